/*
 * Screen for rating another party on an order: the user picks one of three ratings, types up to
 * 100 characters, can mark the review anonymous, attaches images and submits. onCreate reads the
 * order id and the rated party's name from the intent, then installs listeners that keep content
 * and filenames current. onActivityResult feeds camera, gallery and crop results into the image
 * grid, using the img_path config value to hand paths between steps. uploadComment turns that
 * state into a request map for TaskLibService.evaluating, and TaskHandler closes the screen with
 * result 101 on reply code 2 or 22.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentOtherActivity extends BaseActivity {

	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.tv_person)
	TextView tvPerson;
	@Bind(R.id.rg_evaluate)
	RadioGroup rgEvaluate;
	@Bind(R.id.rb_evaluate01)
	RadioButton rbEvaluate01;
	@Bind(R.id.rb_evaluate02)
	RadioButton rbEvaluate02;
	@Bind(R.id.rb_evaluate03)
	RadioButton rbEvaluate03;
	@Bind(R.id.ll_evaluate01)
	LinearLayout llEvaluate01;
	@Bind(R.id.ll_evaluate02)
	LinearLayout llEvaluate02;
	@Bind(R.id.ll_evaluate03)
	LinearLayout llEvaluate03;
	@Bind(R.id.et_content)
	XEditText etContent;
	@Bind(R.id.tv_total)
	TextView tvTotal;
	@Bind(R.id.cb_anonymous)
	CheckBox cbAnonymous;
	@Bind(R.id.tv_anonymous)
	TextView tvAnonymous;
	@Bind(R.id.iv_img_01)
	ImageView ivImg01;
	@Bind(R.id.iv_img_02)
	ImageView ivImg02;
	@Bind(R.id.iv_img_03)
	ImageView ivImg03;
	@Bind(R.id.iv_img_04)
	ImageView ivImg04;
	@Bind(R.id.iv_cancel_01)
	ImageView ivCancel01;
	@Bind(R.id.iv_cancel_02)
	ImageView ivCancel02;
	@Bind(R.id.iv_cancel_03)
	ImageView ivCancel03;
	@Bind(R.id.iv_cancel_04)
	ImageView ivCancel04;
	@Bind(R.id.tv_confirm)
	TextView tvConfirm;
	@Bind(R.id.ll_parent)
	LinearLayout llParent;
	@Bind(R.id.ll_imgs)
	LinearLayout llImgs;

	/**
	 * 网络请求loading框
	 */
	private CustomProgressDialog cpd_network;
	/**
	 * 评价对方，处理发表评论的信息
	 */
	private TaskHandler myhandler;
	/**
	 * 输入法控制
	 */
	private InputMethodManager imm;
	/**
	 * 评论内容
	 */
	private String content;
	private int fg_img;
	private String comment_filename01;
	private String comment_filename02;
	private String comment_filename03;
	private String comment_filename04;
	private String comment_img01;
	private String comment_img02;
	private String comment_img03;
	private String comment_img04;
	/**
	 * 拍照图片
	 */
	private File tempFile;
	/**
	 * 订单Id
	 */
	private int order_id;
	/**
	 * 被评价对象
	 */
	private String comment_for;
	/**
	 * Created in onCreate rather than bound, and added into llImgs at runtime; while it reports
	 * busy, submission is refused.
	 */
	MultiGridView gvImgs;
	/**
	 * Starts empty so uploadComment can size-check it before any image is added.
	 */
	private List<String> filenames=new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment_other;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// When the intent has no order_id, 0 is used and sent as orderid unchanged.
		order_id = getIntent().getIntExtra("order_id", 0);
		comment_for = getIntent().getStringExtra("comment_for");

		// 控件、业务参数初始化
		myhandler = new TaskHandler(this);
		cpd_network = new CustomProgressDialog(this, "正在加载中");
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 得到InputMethodManager的实例
		// 被评人信息
		if (comment_for != null) {
			tvPerson.setText("评价 " + comment_for);
		}
		// 设置默认评价为好评
		rbEvaluate01.setChecked(true);
		// 初始化编辑框自动检测
		etContent.setMaxLength(100);
		etContent.setRightMarkerDrawable(null);
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Recomputed after every edit so content mirrors the field; it stays null until
				// the first edit, which uploadComment's isEmpty check treats as empty.
				content = etContent.getNonSeparatorText().trim();
				// The counter shows the trimmed length, e.g. typing "abc  " shows 3/100.
				tvTotal.setText(content.length() + "/100");
			}
		});

		gvImgs = new MultiGridView(this, 4);
		llImgs.addView(gvImgs);
		// 添加或删除图片后同步当前图片列表
		gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
			@Override
			public boolean onFinishClick(List<String> selectImgs) {
				// Both grid callbacks replace filenames with the list they receive, so it follows
				// the grid after each add or delete.
				filenames=selectImgs;
				return false;
			}
		});
		gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
			@Override
			public boolean onDeleteClick(List<String> deleteImgs) {
				filenames=deleteImgs;
				return false;
			}
		});
	}

	@OnClick({ R.id.back, R.id.iv_img_01, R.id.iv_img_02, R.id.iv_img_03,
		R.id.iv_img_04, R.id.iv_cancel_01, R.id.iv_cancel_02,
		R.id.iv_cancel_03, R.id.iv_cancel_04, R.id.tv_confirm,
		R.id.ll_parent, R.id.ll_evaluate01, R.id.ll_evaluate02,
		R.id.ll_evaluate03, R.id.tv_anonymous })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:// 返回
			finish();
				break;
			case R.id.tv_confirm:// 提交
				// The comment is only sent when the grid is not busy; otherwise a toast asks the
				// user to wait.
				if(gvImgs!=null&&!gvImgs.getBusy()){
					uploadComment();
				}else{
					T.showShort(CommentOtherActivity.this,
							R.string.toast_check_waiting_for_upload);
				}
				break;
			case R.id.ll_parent:// 空白处
				// Passing the edit field's window token closes the keyboard opened for it; flag 0
				// adds no extra conditions.
				imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
				break;
			case R.id.ll_evaluate01:// 好评
				rbEvaluate01.setChecked(true);
				break;
			case R.id.ll_evaluate02:// 中评
				rbEvaluate02.setChecked(true);
				break;
			case R.id.ll_evaluate03:// 差评
				rbEvaluate03.setChecked(true);
				break;
			case R.id.tv_anonymous:// 匿名
				cbAnonymous.setChecked(true);
				break;
		}
	}

	/**
	 * 处理拍照或选择照片裁剪后的情况
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: the photo path is read from img_path and cleared at once, so a later
		// result cannot reuse it.
		if (requestCode == 7) { // 拍照返回
			String path = SharedPreferencesUtil.getValueFromConfig(
					CommentOtherActivity.this, "img_path");
			SharedPreferencesUtil.changeConfig(CommentOtherActivity.this,
					"img_path", "");
			tempFile = new File(path);
			// A missing file is taken to mean the capture was cancelled.
			if (tempFile.exists()) {
				Display display = getWindowManager().getDefaultDisplay();
				int screenWidth = display.getWidth();
				int imgWidth = ImagesUtil.getImageCropSize(path);
				// The square crop size is capped by screen width: with a 1080 screen and an image
				// size of 3000 it is 1080, and with 640 it stays 640.
				int cropSize = Math.min(screenWidth, imgWidth);
				ImagesUtil.crop(CommentOtherActivity.this,
						Uri.fromFile(tempFile), 1, 1, cropSize);
			} else {
				T.showLong(CommentOtherActivity.this, "已取消拍照");
			}
		} else if (requestCode == 8) { // 相册选择返回
			if (data != null) {
				Uri contentUri = data.getData();
				if (contentUri != null) {
					String temp_path = ImagesUtil.getRealPathFromURI(
							CommentOtherActivity.this, contentUri);
					// When the content URI can't be resolved to a file path, the URI's own path is
					// used instead.
					if (temp_path == null && contentUri != null) {
						temp_path = contentUri.getPath();
					}
					if (temp_path != null) {
						ImagesUtil.compressBitmapByRealName(temp_path);
					}
					Display display = this.getWindowManager()
							.getDefaultDisplay();
					int screenWidth = display.getWidth();
					int imgWidth = ImagesUtil.getImageCropSize(temp_path);
					int cropSize = Math.min(screenWidth, imgWidth);
					// The crop is given the original content URI, not the resolved path.
					ImagesUtil.crop(CommentOtherActivity.this, contentUri, 1, 1,
							cropSize);
				}
			}

		} else if (requestCode == 9) { // 处理裁剪返回
			try {
				if (tempFile != null && tempFile.exists()) {
					// The uncropped camera photo is removed once the crop returns; for gallery
					// picks tempFile is null, so nothing is deleted.
					tempFile.delete();
				}
				// The cropped image path comes from the same img_path key and is cleared, so each
				// crop result is added at most once.
				String imgPath = SharedPreferencesUtil.getValueFromConfig(
						CommentOtherActivity.this, "img_path");
				SharedPreferencesUtil.changeConfig(CommentOtherActivity.this,
						"img_path", "");
				if (imgPath != null) {
					File f = new File(imgPath);
					if (f.exists()) {
						ImagesUtil.compressBitmap(imgPath);
						// Only an existing file is compressed and added to the grid.
						gvImgs.setAddItem(imgPath);
					}
				}

			} catch (Exception e) {
				// Any failure here is printed and otherwise ignored, and the screen stays open.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 评论内容处理
	 */
	private void uploadComment() {

		// 评论内容判断
		if (TextUtils.isEmpty(content)) {
			T.showShort(CommentOtherActivity.this, "请输入评价内容");
			return;
		} else {

			// 检测评分以及是否匿名
			int de;
			int anonymous;
			if (cbAnonymous.isChecked()) {
				anonymous = 1;
			} else {
				anonymous = 0;
			}
			// Rating maps to degree: good gives 5, medium 3 and poor 1; with none checked it falls
			// back to 5, matching the default set in onCreate.
			if (rbEvaluate01.isChecked()) {
				de = 5;
			} else if (rbEvaluate02.isChecked()) {
				de = 3;
			} else if (rbEvaluate03.isChecked()) {
				de = 1;
			} else {
				de = 5;
			}
			Map<String, Object> mydata = new HashMap<String, Object>();
			mydata.put("anonymous", anonymous);
			mydata.put("content", content);
			mydata.put("degree", de);
			mydata.put("orderid", order_id);
			mydata.put("userid", UserStatus.getUserId(CommentOtherActivity.this));
			// Attachment slots are filled from filenames in order; two images, for example, set
			// attach1 and attach2 and leave attach3 as an empty string, and attach4 is set only
			// for four images.
			if (filenames.size() == 0) {
				mydata.put("attach1", "");
				mydata.put("attach2", "");
				mydata.put("attach3", "");
			} else if (filenames.size() == 1) {
				mydata.put("attach1", filenames.get(0));
				mydata.put("attach2", "");
				mydata.put("attach3", "");
			} else if (filenames.size() == 2) {
				mydata.put("attach1", filenames.get(0));
				mydata.put("attach2", filenames.get(1));
				mydata.put("attach3", "");
			} else if (filenames.size() == 3) {
				mydata.put("attach1", filenames.get(0));
				mydata.put("attach2", filenames.get(1));
				mydata.put("attach3", filenames.get(2));
			} else if (filenames.size() == 4) {
				mydata.put("attach1", filenames.get(0));
				mydata.put("attach2", filenames.get(1));
				mydata.put("attach3", filenames.get(2));
				mydata.put("attach4", filenames.get(3));
			}
			// The reply is delivered to myhandler, which finishes the screen; the keyboard is
			// hidden and the loading dialog shown right after the request is started.
			TaskLibService.evaluating(CommentOtherActivity.this,
					mydata, myhandler);
			imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
			OtherUtils.checkProgressDialogShow(CommentOtherActivity.this,
					cpd_network);
		}
	}

	private void uploadToQiNiu() {
	}

	/**
	 * Holds the activity through a SoftReference so a pending reply does not keep it alive. It is
	 * created in onCreate on the main thread, so its messages run there and may touch views.
	 */
	public static class TaskHandler extends Handler {
		SoftReference<CommentOtherActivity> myReference;

		public TaskHandler(CommentOtherActivity commentOtherActivity) {
			myReference = new SoftReference<CommentOtherActivity>(
					commentOtherActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			CommentOtherActivity activity = myReference.get();
			// If the activity has already been collected, the reply is dropped without feedback.
			if (activity == null) {
				return;
			}
			Intent detail;
			switch (msg.what) {
				// Codes 2 and 22 are handled alike: result 101 with an empty intent, finish, then
				// dismiss the loading dialog.
				case 2:
					detail = new Intent();
					activity.setResult(101, detail);
					activity.finish();
					OtherUtils.checkProgressDialogDismiss(activity,
							activity.cpd_network);
					break;
				case 22:
					detail = new Intent();
					activity.setResult(101, detail);
					activity.finish();
					OtherUtils.checkProgressDialogDismiss(activity,
							activity.cpd_network);
					break;
			}
		}
	}
}
