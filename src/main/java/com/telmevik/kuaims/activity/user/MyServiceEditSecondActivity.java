/*
 * Second step of editing a service: it collects the progress, schedule and remark text and at
 * least one work photo, then hands a Service to the next or the previous step. onCreate binds the
 * views and adds text watchers that copy each trimmed box into a field. It also adds a
 * MultiGridView whose add and delete callbacks replace filenames, then fills everything from the
 * Service in the launching intent. Leaving by previous step, back or next step is refused while
 * gvImgs.getBusy reports busy; otherwise getServiceInfo copies the fields into the Service, which
 * is sent under "service". onActivityResult crops camera or gallery pictures and adds the cropped
 * file to the grid.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.hongsirtest_entity.Service;
import com.telmevik.kuaims.mywidget.CleanableEditText;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑服务的第二个页面--服务的形式（进度、标准、备注、周期）
 */
public class MyServiceEditSecondActivity extends BaseActivity{

	/**
	 * MyServiceEditSecondActivity$$ViewBinder assigns these fields during ButterKnife.bind, and
	 * its unbind sets them back to null.
	 */
	@Bind(R.id.tv_cancel) TextView tvCancel;
	@Bind(R.id.tv_last_step) TextView tvLastStep;
	@Bind(R.id.ll_title) LinearLayout llTitle;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.et_service_process) CleanableEditText etServiceProcess; 
	@Bind(R.id.et_service_remark) CleanableEditText etServiceRemark;
	@Bind(R.id.et_service_schedule) CleanableEditText etServiceSchedule;
	@Bind(R.id.bt_next_step) Button btNextStep; 
	@Bind(R.id.ll_imgs) LinearLayout llImgs;
	/**
	 * Created in onCreate rather than bound; every busy check treats a null grid as busy.
	 */
	MultiGridView gvImgs;
	private InputMethodManager imm;
	private Service service = new Service();
	/**
	 * process, remark and schedule follow the edit boxes through the text watchers; standard is
	 * only read from the cached Service and written back unchanged.
	 */
	private String process;//进度
	private String standard;//服务标准
	private String remark;//备注描述
	private String schedule;//服务周期
	private File tempFile = null;
	/**
	 * The grid callbacks replace this whole list with the list the grid passes in; they do not
	 * edit it in place.
	 */
	private List<String> filenames = new ArrayList<String>();//工作照

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_cloud_service_second;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initaddTextChangedListener();
		//工作照内容图
		gvImgs = new MultiGridView(this,3);
		llImgs.addView(gvImgs);
		// Both callbacks store the grid's current list in filenames and in the Service at once, so
		// checkServiceData sees the current photo count; each callback returns false.
		gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
			
			@Override
			public boolean onFinishClick(List<String> imgsData) {
				filenames = imgsData;
				service.setFilenames(filenames);				
				return false;
			}
		});
		gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
			@Override
			public boolean onDeleteClick(List<String> imgsData) {
				filenames = imgsData;
				service.setFilenames(filenames);
				return false;

			}
		});
		//从缓存中读取服务数据
		getCacheServiceInfo();
	}	
	
	@OnClick({R.id.tv_last_step,R.id.tv_cancel,R.id.bt_next_step})
	public void onClick(View v) {
		// All three branches use the same guard: getBusy is asked only when the grid exists, and a
		// null grid counts as busy, which keeps the user on this screen.
		switch (v.getId()) {
		case R.id.tv_last_step:
			//判断是否有正在上传的图片，如果有正在上传的图片暂时不让上一步
			boolean isBusy = true;
			if(gvImgs != null) {
				isBusy = gvImgs.getBusy();
			}
			if(!isBusy) {	
				// getServiceInfo must run before putSerializable so that the current text and
				// photos travel back to MyServiceEditActivity.
				getServiceInfo();
				Intent first = new Intent(this,MyServiceEditActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("service",service);
				first.putExtras(bundle);
				this.startActivity(first);
				hideInputMethod();	
				this.finish();
			}else{
				T.showShort(this, R.string.toast_check_waiting_for_upload);
			}
			break;
		case R.id.tv_cancel:
			//判断是否有正在上传的图片，如果有正在上传的图片暂时不让取消
			boolean isBusy2 = true;
			if(gvImgs != null) {
				isBusy2 = gvImgs.getBusy();
			}
			if(!isBusy2) {
				// Cancel closes the screen without writing the fields into the Service and without
				// starting another screen.
				hideInputMethod();				
				this.finish();
			}else{
				T.showShort(this, R.string.toast_check_waiting_for_upload);
			}
			break;
		case R.id.bt_next_step:
			//判断是否有正在上传的图片，如果有正在上传的图片暂时不让下一步
			boolean isBusy3 = true;
			if(gvImgs != null) {
				isBusy3 = gvImgs.getBusy();
			}
			// When the grid is idle, checkServiceData decides whether to move on.
			if(!isBusy3) {
				//检查服务信息通过
				checkServiceData();
			}else{
				T.showShort(this, R.string.toast_check_waiting_for_upload);
			} 
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch reads the photo path saved under "img_path" and clears that entry at once;
		// if no file exists at the path, a message is shown instead of cropping. tempFile is kept
		// so the request-9 branch can delete it later.
		if (requestCode == 7) { // 拍照
			String filepath = SharedPreferencesUtil.getValueFromConfig(MyServiceEditSecondActivity.this, "img_path");
			SharedPreferencesUtil.changeConfig(MyServiceEditSecondActivity.this, "img_path", "");

			tempFile = new File(filepath);
			if (tempFile.exists()) {		
				// 计算图片剪切边长maxOutput
				int maxOutput = Math.min(getWindowManager().getDefaultDisplay().getWidth(),
						ImagesUtil.getImageCropSize(filepath));
				// The crop side is the smaller of the screen width and
				// ImagesUtil.getImageCropSize: on a 1080-pixel-wide screen a crop size of 800
				// gives 800, and 1500 gives 1080.
				ImagesUtil.crop(MyServiceEditSecondActivity.this, Uri.fromFile(tempFile), 1, 1, maxOutput);
			} else {
				T.showLong(this, "已取消拍照");
			}
		} else if (requestCode == 8) { // 从相册
			// When getRealPathFromURI finds no path, the URI's own path is used instead;
			// compression runs only if some path was found, and the crop always works on the
			// original URI.
			if (data != null) {
				Uri photoUri = data.getData();
				if (photoUri != null) {
					String temp_path = ImagesUtil.getRealPathFromURI(this, photoUri);
					if (temp_path == null && photoUri != null) {
						// 通过uri获取不到路径
						temp_path = photoUri.getPath();
					}
					if (temp_path != null) {						
						ImagesUtil.compressBitmapByRealName(temp_path);
					}
					// 计算图片剪切边长maxOutput
					int maxOutput = Math.min(getWindowManager().getDefaultDisplay().getWidth(),
							ImagesUtil.getImageCropSize(temp_path));
					ImagesUtil.crop(MyServiceEditSecondActivity.this, photoUri, 1, 1, maxOutput);
				}
			}
		} else if (requestCode == 9) { // 剪切
			try {
				// Deletes the file kept in tempFile, if there is one, then reads the cropped
				// file's path from "img_path" and clears that entry.
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
				String filename = SharedPreferencesUtil.getValueFromConfig(MyServiceEditSecondActivity.this, "img_path");
				SharedPreferencesUtil.changeConfig(MyServiceEditSecondActivity.this, "img_path", "");

				if (!TextUtils.isEmpty(filename)) {
					File file = new File(filename);
					if (file.exists()) {
						ImagesUtil.compressBitmap(filename);
						// Only a crop file that exists is compressed and added to gvImgs; any
						// exception in this branch is printed and the result is dropped.
						gvImgs.setAddItem(filename);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}

	@Override
	public void onBackPressed() {
		//判断是否有正在上传的图片，如果有正在上传的图片暂时不让取消
		boolean isBusy = true;
		if(gvImgs != null) {
			isBusy = gvImgs.getBusy();
		}
		// Same busy guard as onClick; when the grid is idle, back does what the previous-step
		// button does, after super.onBackPressed has run.
		if(!isBusy) {
			super.onBackPressed();
			getServiceInfo();
			Intent first = new Intent(this,MyServiceEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("service",service);
			first.putExtras(bundle);
			this.startActivity(first);
			hideInputMethod();	
			this.finish();
		}else{
			T.showShort(this, R.string.toast_check_waiting_for_upload);
		}			
	}
			
	/**
	 * 输入框监听事件
	 */
	private void initaddTextChangedListener() {
		// Each watcher reads the whole box again instead of using s and stores the trimmed text,
		// so typing " daily " leaves schedule as "daily".
		tvTitle.setText(R.string.title_activity_my_service_edit);
		etServiceProcess.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				process = etServiceProcess.getText().toString().trim();
			}
		});
		etServiceRemark.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				remark = etServiceRemark.getText().toString().trim();				
			}
		});	
		etServiceSchedule.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				schedule = etServiceSchedule.getText().toString().trim();				
			}
		});	
	}
	
	/**
	 * 服务信息临时缓存
	 */
	private void getServiceInfo() {
		// Copies the five cached fields into the Service; each caller runs it just before it puts
		// the Service into an intent.
		service.setProcess(process);
		service.setStandard(standard);
		service.setRemark(remark);
		service.setSchedule(schedule);
		service.setFilenames(filenames);
	}
	
	/**
	 * 从缓存中读取服务数据
	 */
	private void getCacheServiceInfo() {
		// getExtras must not be null here. A box is filled only when its cached value is
		// non-empty, and setText runs the watcher again, which stores the same trimmed value.
		service = (Service) this.getIntent().getExtras().getSerializable("service");
		if(service != null) {
			process = service.getProcess();
			standard = service.getStandard();
			remark = service.getRemark();
			schedule = service.getSchedule();
			// The grid and filenames take the cached list only when it has at least one entry;
			// otherwise filenames keeps the list it had.
			if(gvImgs != null) {
				if(service.getFilenames() != null && service.getFilenames().size() > 0){
					filenames = service.getFilenames();
					gvImgs.setFilenamesData(filenames);
				}
			}
			if(!TextUtils.isEmpty(process)) {
				etServiceProcess.setText(process);
			}
			if(!TextUtils.isEmpty(remark)) {
				etServiceRemark.setText(remark);
			}
			if(!TextUtils.isEmpty(schedule)) {
				etServiceSchedule.setText(schedule);
			}
		}
	}
	
	/**
	 * 隐藏软键盘
	 */
	private void hideInputMethod() {
		// Called just before finish on every path that leaves this screen.
		imm.hideSoftInputFromWindow(etServiceProcess.getWindowToken(),0);
		imm.hideSoftInputFromWindow(etServiceRemark.getWindowToken(),0);
		imm.hideSoftInputFromWindow(etServiceSchedule.getWindowToken(),0);		
	}
	
	/**
	 * 检查服务输入信息是否合法
	 */
	private void checkServiceData() {
		//1、检查服务进度是否为空,至少10个字
		if (TextUtils.isEmpty(process)) {
			// Checks run in a fixed order and stop at the first failure, so each tap shows at most
			// one message.
			T.showShort(this, R.string.toast_check_new_service_process_nothing);
			return;
		}
		// Length is counted on the trimmed text: a 9-character process stops here, while a
		// 10-character one goes on to the phone-number and emoji checks.
		if(process.length() < 10) {
			T.showShort(this, R.string.toast_check_new_service_process_less_than_ten);
			return;
		}
		//3、手机号验证
		if(OtherUtils.isContainPhoneNumber(process)) {
			T.showShort(this, R.string.toast_check_new_service_process_contaion_phonenumber);
			return;
		}
		//4、表情验证
		if (OtherUtils.containsEmoji(process)) {
			T.showShort(this, R.string.toast_check_new_service_process_contaion_Emoji);
			return;
		}	
				
		//6、检查服务周期是否为空,至少3个字
		if (TextUtils.isEmpty(schedule)) {
			T.showShort(this, R.string.toast_check_new_service_schedule_nothing);
			return;
		}
		// schedule needs at least 3 characters, so "2h" stops here and "2 h" passes.
		if(schedule.length() < 3) {
			T.showShort(this, R.string.toast_check_new_service_schedule_less_than_ten);
			return;
		}
		//7、手机号验证
		if(OtherUtils.isContainPhoneNumber(schedule)) {
			T.showShort(this, R.string.toast_check_new_service_schedule_contaion_phonenumber);
			return;
		}
		//8、表情验证
		if (OtherUtils.containsEmoji(schedule)) {
			T.showShort(this, R.string.toast_check_new_service_schedule_contaion_Emoji);
			return;
		}		
		
		//备注不为空时检查备注内容
		if(!TextUtils.isEmpty(remark)) {
			//4、手机号验证
			if(OtherUtils.isContainPhoneNumber(remark)) {
				// remark is optional: an empty one skips both checks, and a non-empty one gets the
				// same phone-number and emoji tests.
				T.showShort(this, R.string.toast_check_new_service_special_contaion_phonenumber);
				return;
			}
			//5、表情验证
			if (OtherUtils.containsEmoji(remark)) {
				T.showShort(this, R.string.toast_check_new_service_special_contaion_Emoji);
				return;
			}				
		}		
		
		//检查工作照至少一张
		if(filenames == null || filenames.size() == 0) {
			// At least one photo is required, and a null list counts as none.
			T.showShort(this, R.string.toast_check_new_service_pic_less_than_one);
			return;
		}
		// The Service is filled and sent to MyServiceEditThirdActivity only after every rule has
		// passed; this screen then finishes.
		getServiceInfo();
		//如果无异常跳到下一个页面进行发布信息
		Intent third = new Intent(this,MyServiceEditThirdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("service",service);
		third.putExtras(bundle);
		this.startActivity(third);
		hideInputMethod();
		this.finish();
	}
	
	private void uploadToQiNiu() {
		OtherUtils.setFileName();
	}
}
