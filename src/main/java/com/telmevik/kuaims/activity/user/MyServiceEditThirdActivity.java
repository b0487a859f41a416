/*
 * Runs the third step of editing a service. It takes a Service from the "service" intent extra,
 * copies its fields into locals, and collects a description and ability images. The description
 * can be typed or returned from RichEditorActivity. The images are picked by camera or album,
 * cropped, then shown in a MultiGridView. Confirm checks the locals in a fixed order and sends one
 * edit request through ResourceService. TaskHandler then dismisses the progress dialog, and for
 * message 2 also closes the page. "Last step" and Back write the description and images back into
 * the Service and hand it to MyServiceEditSecondActivity. Leaving or confirming is blocked while
 * the grid reports it is busy.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.entity.hongsirtest_entity.Service;
import com.telmevik.kuaims.mywidget.CleanableEditText;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyServiceEditThirdActivity extends BaseActivity {

	@Bind(R.id.bt_confirm)
	Button btConfirm;
	@Bind(R.id.bt_edit)
	Button btEdit;

	@Bind(R.id.ll_title)
	LinearLayout llTitle;

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_agreement)
	TextView tvAgreement;

	@Bind(R.id.tv_cancel)
	TextView tvCancel;

	@Bind(R.id.tv_last_step)
	TextView tvLastStep;

	/**
	 * Created in onCreate and passed to ResourceService.editMyService, which reports back through
	 * it.
	 */
	private TaskHandler myhandler;

	private int serviceid;// 服务订单id
	/**
	 * Shown after the edit request is sent in uploadData, and dismissed by TaskHandler for message
	 * 2 or 22.
	 */
	private CustomProgressDialog cpd_network;// 载入动画
	private String tag;// 分类
	private String title;// 标题
	private String price;// 价格
	private String unit = "次";// 单位

	private String duration;// 时长
	private int partTime;// 是否全职
	private String schedule;// 档期
	/**
	 * Like the other locals from serviceid to content, this is filled from the incoming Service in
	 * getCacheServiceInfo and then read by uploadService and uploadData.
	 */
	private int service_way = 0;// 服务方式
	private String user_address;// 用户地址
	private String service_range;// 服务范围
	private String certNames;// 专业技能
	private int hascert;// 是否具备资质

	private String process;// 服务标准
	private String remark;// 特别说明

	/**
	 * Has three writers: the incoming Service, the text watcher on the editor, and a successful
	 * rich-editor result. Whichever ran last is what gets checked and sent.
	 */
	private String content;// 服务说明

	private InputMethodManager imm;

	@Bind(R.id.et_service_detail)
	CleanableEditText etServiceDetail;

	@Bind(R.id.ll_imgs)
	LinearLayout llImgs;
	/**
	 * Not bound by ButterKnife; it is built in onCreate and placed inside llImgs.
	 */
	MultiGridView gvImgs;

	/**
	 * Read from the "fg_img" config value the first time a result arrives while it is still 0.
	 */
	private int fg_img = 0;

	/**
	 * Keeps the camera photo so it can be deleted once the crop result comes back.
	 */
	private File tempFile = null;

	/**
	 * Replaced by the intent extra in getCacheServiceInfo.
	 */
	private Service service = new Service();
	/**
	 * Filled only from the incoming Service and sent as img1 to img3. abilityFilenames instead
	 * follows the grid and is sent as ability1 to ability3.
	 */
	private List<String> filenames = new ArrayList<>();
	private List<String> abilityFilenames = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_cloud_service_third;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initaddTextChangedListener, which uses tvTitle, btConfirm and
		// etServiceDetail.
		ButterKnife.bind(this);

		myhandler = new TaskHandler(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		cpd_network = new CustomProgressDialog(this, "正在加载中");
		initaddTextChangedListener();

		// The grid must exist before getCacheServiceInfo, which loads the existing ability images
		// into it.
		gvImgs = new MultiGridView(this, 3);
		llImgs.addView(gvImgs);
		// After each add, and after each delete below, the grid's list becomes abilityFilenames
		// and is also stored in service, so the two stay in step.
		gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
			@Override
			public boolean onFinishClick(List<String> _filenames) {
				abilityFilenames = _filenames;
				service.setAbilityFilenames(abilityFilenames);
				return false;
			}
		});

		gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
			@Override
			public boolean onDeleteClick(List<String> _filenames) {
				abilityFilenames = _filenames;
				service.setAbilityFilenames(abilityFilenames);
				return false;
			}
		});
		// Runs last because it needs the grid and the bound editor already set up.
		getCacheServiceInfo();
	}

	@OnClick({R.id.tv_last_step, R.id.tv_cancel, R.id.bt_edit, R.id.bt_confirm, R.id.tv_agreement})
	public void onClick(View btn) {

		switch (btn.getId()) {
			// 取消
			case R.id.tv_cancel:
				// Finishes without handing anything back to step two, so edits made on this page
				// are not passed on.
				if (gvImgs != null && !gvImgs.getBusy()) {
					finish();
				} else {
					T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_waiting_for_upload);
				}
				break;
			// 返回编辑第二页面
			case R.id.tv_last_step:
				if (gvImgs != null && !gvImgs.getBusy()) {
					// Writes the page's input into service first, so the Service sent to step two
					// carries the current description and images. Calling finish afterwards keeps
					// this page off the back stack.
					getServiceInfo();
					Intent second = new Intent(MyServiceEditThirdActivity.this, MyServiceEditSecondActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("service", service);
					second.putExtras(bundle);
					startActivity(second);
					finish();
				} else {
					T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_waiting_for_upload);
				}
				break;
			case R.id.bt_edit:
				Intent rickeditor = new Intent(this, RichEditorActivity.class);
				rickeditor.putExtra("content", content);
				// The result comes back under request code 100, and onActivityResult reads it from
				// the "result" extra.
				startActivityForResult(rickeditor, 100);
				break;
			case R.id.bt_confirm:
				// 校验信息
				if (gvImgs != null && !gvImgs.getBusy()) {
					uploadService();
				} else {
					T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_waiting_for_upload);
				}
				break;
			case R.id.tv_agreement:
				Intent agreement = new Intent(this, SmartLibDetailActivity.class);
				// Opens the user agreement in SmartLibDetailActivity, passing its address and
				// title as extras.
				agreement.putExtra("detailUri", "https://app.example/about/user_protocol.html");
				agreement.putExtra("newsTitle", "样例用户协议");
				startActivity(agreement);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// While images are uploading only a toast is shown and the page stays.
		if (gvImgs != null && !gvImgs.getBusy()) {
			super.onBackPressed();
			// Makes the same hand-off to step two as the last-step button.
			getServiceInfo();
			Intent second = new Intent(MyServiceEditThirdActivity.this, MyServiceEditSecondActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("service", service);
			second.putExtras(bundle);
			startActivity(second);
			finish();
		} else {
			T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_waiting_for_upload);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fg_img == 0) {
			fg_img = SharedPreferencesUtil.getIntValueFromConfig(this, "fg_img", 0);
		}
		if (requestCode == 7) {
			// 相机返回
			String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
			// The path is cleared as soon as it is read, so a later result cannot pick up this
			// photo again.
			SharedPreferencesUtil.changeConfig(this, "img_path", "");
			tempFile = new File(path);
			if (tempFile.exists()) {
				// The crop size is the smaller of the screen width and the image's own crop size,
				// for example min(1080, 800) = 800, and the crop is square (1:1).
				int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
				ImagesUtil.crop(this, Uri.fromFile(tempFile), 1, 1, cropSize);
			} else {
				// 取消拍照
				T.showLong(MyServiceEditThirdActivity.this, "已取消拍照");
			}
		} else if (requestCode == 8) {
			// 相册返回
			if (data != null) {
				Uri contentUri = data.getData();
				if (contentUri != null) {
					// Uri转真实路径
					String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
					// 取不到真实路径时使用Uri自身的路径
					if (temp_path == null && contentUri != null) {
						temp_path = contentUri.getPath();
					}
					if (temp_path != null) {
						// An album image is compressed in place before it is cropped.
						ImagesUtil.compressBitmapByRealName(temp_path);
					}
					int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(temp_path));
					ImagesUtil.crop(this, contentUri, 1, 1, cropSize);
				}
			}
		} else if (requestCode == 9) {
			// 裁剪后
			try {
				// The cropped image lives at a new path, read from the same "img_path" key, so the
				// original camera file is no longer needed.
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
				String imgPath = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
				SharedPreferencesUtil.changeConfig(this, "img_path", "");
				// 判断路径
				if (!TextUtils.isEmpty(imgPath) && (new File(imgPath)).exists()) {
					ImagesUtil.compressBitmap(imgPath);
					// Only a path that is non-empty and exists on disk is compressed and added to
					// the grid.
					gvImgs.setAddItem(imgPath);
				}
			} catch (Exception e) {
				// Any failure is only logged, and the image does not appear in the grid.
				e.printStackTrace();
			}
		} else if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				// A cancelled editor leaves content unchanged.
				content = data.getStringExtra("result");
			}
		}
	}

	private void initaddTextChangedListener() {
		// Besides adding the watcher, sets the title text and the confirm button label.
		tvTitle.setText(R.string.title_activity_my_service_edit);

		btConfirm.setText(R.string.tv_userfindpassword_confirm);

		etServiceDetail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				// Stores the trimmed text on every edit, so the length checks in uploadService
				// count characters without leading or trailing spaces.
				content = etServiceDetail.getText().toString().trim();
			}
		});
	}


	// 将当前页的输入写回service
	private void getServiceInfo() {
		// Only these two values change on this page; the other Service fields are passed on as
		// received.
		service.setContent(content);
		service.setAbilityFilenames(abilityFilenames);
	}

	private void getCacheServiceInfo() {
		// The fields are copied out so that validation and upload read the locals rather than the
		// Service.
		service = (Service) getIntent().getExtras().getSerializable("service");
		if (service != null) {
			serviceid = service.getServiceid();
			tag = service.getTag();
			title = service.getTitle();
			price = service.getPrice();
			unit = service.getUnit();
			duration = service.getDuration();
			partTime = service.getIs_full_time();
			schedule = service.getSchedule();
			service_way = service.getService_way();
			user_address = service.getUser_address();
			service_range = service.getService_range();

			certNames = service.getPracticeauth();
			process = service.getProcess();
			remark = service.getRemark();
			content = service.getContent();

			// Replaced only when the Service has a non-empty list; otherwise the empty list stays
			// and uploadData sends blank img slots.
			if (gvImgs != null && service.getFilenames() != null && service.getFilenames().size() > 0) {
				filenames = service.getFilenames();
			}
			if (service.getAbilityFilenames() != null && service.getAbilityFilenames().size() > 0) {
				abilityFilenames = service.getAbilityFilenames();
				// Shows the images already saved so the user edits them rather than starting from
				// nothing.
				gvImgs.setFilenamesData(abilityFilenames);
			}
		}
	}

	private void uploadService() {
		// The checks run in a fixed order. The first one that fails shows its toast and stops, and
		// uploadData runs only when every check passes.
		if (TextUtils.isEmpty(title)) {
			T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_title_nothing);
		} else if (title.length() < 3) {
			T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_title_less_than_three);
		} else if (TextUtils.isEmpty(user_address)) {
			T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_useraddress);
		}
		else if (TextUtils.isEmpty(service_range)) {
			T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_range);
		} else if (TextUtils.isEmpty(price)) {
			T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_price_nothing);
		} else {
			// The price is parsed as a float and must lie between 10 and 50000 inclusive. For
			// example, "9.5" is rejected while "10" and "50000" pass.
			float f_total = Float.valueOf(price);
			if (f_total < 10) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_price_less_than_ten);
			} else if (f_total > 50000) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_price_more_than_fifty_thousand);
			} else if (TextUtils.isEmpty(unit)) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_unit);
			} else if (TextUtils.isEmpty(duration)) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_duration_nothing);
			} else if (TextUtils.isEmpty(process)) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_process_nothing);
			} else if (TextUtils.isEmpty(schedule)) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_schedule_nothing);
			} else if (TextUtils.isEmpty(content)) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_content_nothing);
			} else if (content.length() < 10) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_content_less_than_ten);
			} else if (OtherUtils.isContainPhoneNumber(content)) {
				T.showShort(MyServiceEditThirdActivity.this, R.string.toast_check_new_service_content_contaion_phonenumber);
			} else {
				uploadData();
			}
		}
	}

	private void uploadData() {
		// Each key is a request field name. Values come from the locals, and flow, address and
		// coordinates come from the Service.
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("serviceid", serviceid);
		data.put("serviceidcode", user_address);// 服务区域
		data.put("covercode", service_range);// 覆盖区域
		data.put("title", title);
		data.put("price", price);
		data.put("unit", unit);
		data.put("userid", UserStatus.getUserId(this));
		data.put("content", content);
		data.put("flow", service.getTotalby());
		data.put("standard", process);
		data.put("parttime", partTime);
		data.put("workmethod", service_way);// 服务方式
		data.put("duration", duration);
		data.put("worktime", schedule);
		data.put("address", service.getAddr());
		data.put("latitude", service.getLat());
		data.put("longitude", service.getLng());
		// hascert is derived from certNames rather than from the hascert field. For example,
		// certNames "x" gives hascert 1 plus a certNames entry, while an empty value gives 0 and
		// no certNames key.
		if (!TextUtils.isEmpty(certNames)) {
			data.put("hascert", 1);
			data.put("certNames", certNames);
		} else {
			data.put("hascert", 0);
		}
		// The special key is added only when a remark exists.
		if (!TextUtils.isEmpty(remark)) {
			data.put("special", remark);
		}
		// Up to three names fill the slots in order, with empty strings padding the rest. For
		// example, two names give ability1, ability2 and an empty ability3. A list of more than
		// three adds no ability keys. The img slots below follow the same rule.
		if (abilityFilenames.size() == 0) {
			data.put("ability1", "");
			data.put("ability2", "");
			data.put("ability3", "");
		} else if (abilityFilenames.size() == 1) {
			data.put("ability1", abilityFilenames.get(0));
			data.put("ability2", "");
			data.put("ability3", "");
		} else if (abilityFilenames.size() == 2) {
			data.put("ability1", abilityFilenames.get(0));
			data.put("ability2", abilityFilenames.get(1));
			data.put("ability3", "");
		} else if (abilityFilenames.size() == 3) {
			data.put("ability1", abilityFilenames.get(0));
			data.put("ability2", abilityFilenames.get(1));
			data.put("ability3", abilityFilenames.get(2));
		}

		if (filenames.size() == 0) {
			data.put("img1", "");
			data.put("img2", "");
			data.put("img3", "");
		} else if (filenames.size() == 1) {
			data.put("img1", filenames.get(0));
			data.put("img2", "");
			data.put("img3", "");
		} else if (filenames.size() == 2) {
			data.put("img1", filenames.get(0));
			data.put("img2", filenames.get(1));
			data.put("img3", "");
		} else if (filenames.size() == 3) {
			data.put("img1", filenames.get(0));
			data.put("img2", filenames.get(1));
			data.put("img3", filenames.get(2));
		}
		// The request is sent first and the progress dialog shown after it; the dialog is closed
		// later from TaskHandler.
		ResourceService.editMyService(MyServiceEditThirdActivity.this, data, myhandler);
		OtherUtils.checkProgressDialogShow(MyServiceEditThirdActivity.this, cpd_network);
	}

	private void uploadToQiNiu() {
		OtherUtils.setFileName();
	}

	/**
	 * Static, and it holds the activity only through a SoftReference, so a pending message does
	 * not keep the activity strongly reachable. If the reference has been cleared, the message is
	 * dropped.
	 */
	public static class TaskHandler extends Handler {
		SoftReference<MyServiceEditThirdActivity> myReference;

		public TaskHandler(MyServiceEditThirdActivity activity) {
			myReference = new SoftReference<MyServiceEditThirdActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MyServiceEditThirdActivity activity = myReference.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				// Message 2 dismisses the dialog and closes the page. Message 22 only dismisses
				// it, so the user stays on the page. Any other code is ignored.
				case 2:
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
					activity.finish();
					break;
				case 22:
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
					break;
			}
		}
	}
}
