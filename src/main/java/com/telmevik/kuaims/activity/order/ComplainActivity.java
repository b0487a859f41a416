/*
 * Shows a screen where the user files a complaint about one order and sends it to a server. The
 * order's id, title, tag, total, type and complaint target come in through Intent extras and are
 * shown at the top. Text watchers copy each input box into a String field as the user types;
 * confirming checks those fields in a fixed order and, if all pass, builds a map and hands it to
 * TaskLibService together with a TaskHandler. The handler's reply dismisses the progress dialog
 * and, for one message code, opens the order detail screen and closes this one. Photos are added
 * through camera, gallery and crop results that share a file path saved in shared preferences
 * under "img_path".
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单申诉
 */
public class ComplainActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.back) LinearLayout back;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_contentforhint) TextView tvContentforhint;
	@Bind(R.id.tv_order_title) TextView tvOrderTitle;
	@Bind(R.id.tv_tag) TextView tvTag;
	@Bind(R.id.tv_price_name) TextView tvPriceName;
	@Bind(R.id.tv_price) TextView tvPrice;
	@Bind(R.id.tv_id_name) TextView tvIdName;
	@Bind(R.id.et_order_id) EditText etOrderId;
	@Bind(R.id.et_true_name) EditText etTrueName;
	@Bind(R.id.et_user_ID) XEditText etUserID;
	@Bind(R.id.et_user_phonenumber) XEditText etUserPhonenumber;
	@Bind(R.id.et_content) XEditText etContent;
	@Bind(R.id.tv_total) TextView tvTotal;
	@Bind(R.id.ll_imgs) LinearLayout llImgs;
	@Bind(R.id.tv_agreement) TextView tvAgreement;
	@Bind(R.id.tv_cancel) Button tvCancel;
	@Bind(R.id.tv_confirm) Button tvConfirm;
	@Bind(R.id.iv_img_01) ImageView ivImg_01;
	@Bind(R.id.iv_cancel_01) ImageView ivCancel_01;
	@Bind(R.id.iv_img_02) ImageView ivImg_02;
	@Bind(R.id.iv_cancel_02) ImageView ivCancel_02;
	@Bind(R.id.ll_parent) LinearLayout llParent;


	/**
	 * Shown by uploadComplain right after the request is handed off, and dismissed by TaskHandler
	 * when a reply message arrives.
	 */
	private CustomProgressDialog cpd_network;
	private TaskHandler myhandler;
	private InputMethodManager imm;
	private File tempFile;//拍照临时文件
	private String complain_img01, complain_img02;
	private String complain_filename01, complain_filename02;
	/**
	 * The input fields start as "" rather than null, so the TextUtils.isEmpty checks treat an
	 * untouched box as empty.
	 */
	private String content = "";
	private String realname = "";
	private String idcard = "";
	private String oid = "";
	private String mobile = "";
	private String orderfor;//申诉对象
	/**
	 * Stays 0 when the "order_id" extra is missing. It is sent with the request and passed back to
	 * the order detail screen.
	 */
	private int orderid;//订单id
	private String ordertitle, ordertag, ordertotal;//订单相关
	private int ordertype;
	/**
	 * Replaced, not appended to, by the grid's add and delete callbacks, so it always holds the
	 * grid's latest list. uploadComplain reads its first two entries.
	 */
	private List<String> filenames = new ArrayList<>();
	private int fg_img = 0;

	MultiGridView gvImgs;


	/**
	 * The handler holds the activity only through a SoftReference, so a pending message does not
	 * keep a closed activity alive. If the reference has been cleared, the message is dropped.
	 */
	public static class TaskHandler extends Handler {

		SoftReference<ComplainActivity> myReference;

		public TaskHandler(ComplainActivity fragment) {
			myReference = new SoftReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			ComplainActivity activity = myReference.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				// Code 2 dismisses the dialog, opens MyOrderDetailReceiveActivity for the same
				// orderid and finishes this screen. Code 22 only dismisses the dialog, leaving the
				// form as it was so the user can try again.
				case 2:
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
					Intent orderdetail = new Intent(activity, MyOrderDetailReceiveActivity.class);
					orderdetail.putExtra("order_id", activity.orderid);
					activity.startActivity(orderdetail);
					activity.finish();
					break;
				case 22:
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_complain;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must come before initView and the text watchers, because both use the bound
		// views. The image grid is created afterwards and added into the bound llImgs.
		ButterKnife.bind(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		cpd_network = new CustomProgressDialog(this, "正在加载中");
		myhandler = new TaskHandler(this);
		initView();
		initAddTextChangedListener();
		gvImgs = new MultiGridView(this, 2);
		llImgs.addView(gvImgs);
		gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
			@Override
			public boolean onFinishClick(List<String> filenames) {
				ComplainActivity.this.filenames = filenames;
				return false;
			}
		});
		gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
			@Override
			public boolean onDeleteClick(List<String> filenames) {
				ComplainActivity.this.filenames = filenames;
				return false;
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An Intent with the action "ComplainClose" is broadcast every time this activity is
		// destroyed, whether it was closed by back, by cancel or after a reply.
		sendBroadcast(new Intent("ComplainClose"));
	}

	@Override
	@OnClick({R.id.back, R.id.iv_img_01, R.id.iv_cancel_01, R.id.iv_img_02, R.id.iv_cancel_02,
			R.id.tv_agreement, R.id.tv_cancel, R.id.tv_confirm})
	public void onClick(View v) {
		// Back and cancel both close the screen without saving. Confirm only validates at first;
		// the upload starts from checkComplainData.
		switch (v.getId()) {
			case R.id.back:
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_confirm: //申诉
				checkComplainData();
				break;
			case R.id.tv_agreement:
				Intent safecenter = new Intent(this, SmartLibDetailActivity.class);
				safecenter.putExtra("detailUri", "https://complaint-rules.example/about/reporting_rules.html");
				safecenter.putExtra("newsTitle", "交易举报规则");
				startActivity(safecenter);
				break;
			default:
				break;
		}
	}

	/**
	 * Activity回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Three request codes share one flow. For code 7 the picture path is read from "img_path"
		// and then cleared, and an existing file is cropped. Code 8 takes the picked image's Uri
		// from the result, compresses it and crops it. Code 9 deletes tempFile, reads "img_path"
		// again and, if that file exists, compresses it and adds it to the grid. The crop size is
		// the smaller of screen width and the image's crop size; for example, a width of 1080 and
		// a crop size of 800 gives a square crop of 800.
		String path;
		//调用系统相机拍照
		if (requestCode == 7) {
			//从共享参数读取文件名
			path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");

			//保存了以后要清空临时文件名
			SharedPreferencesUtil.changeConfig(this, "img_path", "");
			tempFile = new File(path);
			if (tempFile.exists()) {
				//裁剪框大小取屏幕宽度和图片裁剪尺寸中的较小值
				int size = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
				//裁剪图片
				ImagesUtil.crop(this, Uri.fromFile(tempFile), 1, 1, size);
			} else {
				T.showLong(this, "已取消拍照");
			}
		}
		//调用系统相册
		else if (requestCode == 8) {
			// A cancelled pick can return a null Intent or a null Uri; either case skips the
			// branch quietly.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					path = ImagesUtil.getRealPathFromURI(this, uri);
					// When no real file path can be resolved, the Uri's own path is used instead.
					// Compression is skipped only when both give null.
					if (path == null && uri != null) {
						path = uri.getPath();
					}
					if (path != null) {
						//压缩图片
						ImagesUtil.compressBitmapByRealName(path);
					}
					//裁剪框大小取屏幕宽度和图片裁剪尺寸中的较小值
					int size = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
					//裁剪图片
					ImagesUtil.crop(this, uri, 1, 1, size);
				}
			}
		}
		//裁剪完成后回调
		else if (requestCode == 9) {
			try {
				// The camera's temporary file is deleted once cropping is done. The cropped image
				// is read from the path saved under "img_path", which is then cleared so a later
				// result cannot reuse it.
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
				//从共享参数读取文件名
				path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
				//保存了以后要清空临时文件名
				SharedPreferencesUtil.changeConfig(this, "img_path", "");
				if (!TextUtils.isEmpty(path) && new File(path).exists()) {
					ImagesUtil.compressBitmap(path);
					gvImgs.setAddItem(path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		//设置填写说明
		InputStream is_hint = getResources().openRawResource(R.raw.complainhint);
		// The help text comes from a raw resource and is read in full before the stream is closed.
		// A failure to close is only printed.
		tvContentforhint.setText(UserInfoService.getString(is_hint));
		try {
			is_hint.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = getIntent();
		orderfor = intent.getStringExtra("orderfor");
		orderid = intent.getIntExtra("order_id", 0);
		ordertitle = intent.getStringExtra("order_title");
		ordertag = intent.getStringExtra("order_tag");
		ordertotal = intent.getStringExtra("order_total");
		ordertype = intent.getIntExtra("ordertype", 0);

		tvOrderTitle.setText(ordertitle);
		tvTag.setText(ordertag);
		// "元" is appended as-is, so a missing "order_total" extra shows "null元".
		tvPrice.setText(ordertotal + "元");
		//根据订单类型设置价格标签
		tvPriceName.setText(ordertype == 1 ? R.string.tv_mytask_price : R.string.tv_mytask_bounty);
	}

	/**
	 * 添加输入变化监听器
	 */
	private void initAddTextChangedListener() {
		//申诉编号填写
		etOrderId.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				oid = etOrderId.getText().toString();
			}
		});
		//申诉编号联系的真实姓名
		etTrueName.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Allowed characters are digits, ASCII letters and the CJK range given here; the *
				// also lets the empty string match. Calling setText inside afterTextChanged runs
				// this watcher again, but the new text matches, so it does not loop.
				Pattern pattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
				Matcher isCharacter = pattern.matcher(editable);
				if (!isCharacter.matches()) {
					// On a mismatch, bad characters are dropped and the cursor moves to the
					// end. Text shorter than 2 characters is cleared instead. For example, "张!三"
					// becomes "张三".
					if (etTrueName.getText().toString().length() < 2) {
						etTrueName.setText("");
					} else {
						etTrueName.setText(editable.toString().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", ""));
						etTrueName.setSelection(etTrueName.getText().toString().length());
					}
				}
				realname = etTrueName.getText().toString();
			}
		});
		//申诉的身份证号
		etUserID.setPattern(new int[]{6, 8, 4});
		etUserID.setMaxLength(20);
		etUserID.setRightMarkerDrawable(null);
		etUserID.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// idcard keeps the digits without separators, trimmed, and that is the form
				// OtherUtils.isIdCard checks.
				idcard = etUserID.getNonSeparatorText().trim();
			}
		});
		//申诉的手机号
		etUserPhonenumber.setPattern(new int[]{3, 4, 4});
		etUserPhonenumber.setMaxLength(13);
		etUserPhonenumber.setRightMarkerDrawable(null);
		etUserPhonenumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				mobile = etUserPhonenumber.getNonSeparatorText();
			}
		});
		//申诉的描述
		etContent.setMaxLength(500);
		etContent.setRightMarkerDrawable(null);
		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The counter shows the untrimmed length, but content is trimmed. So leading and
				// trailing spaces count toward the display and not toward the 100-character
				// minimum.
				tvTotal.setText(etContent.getNonSeparatorText().length() + "/500");
				content = etContent.getNonSeparatorText().trim();
			}
		});
	}

	/**
	 * 检查申诉数据输入框
	 */
	private void checkComplainData() {
		// Checks run in this order and stop at the first failure, which shows a toast. For
		// example, with every field filled in but content only 99 characters long, the last check
		// fails and nothing is uploaded.
		if (TextUtils.isEmpty(oid)) {
			T.showShort(this, R.string.toast_check_task_complain_oid);
		} else if (TextUtils.isEmpty(realname)) {
			T.showShort(this, R.string.toast_check_task_complain_realname);
		} else if (TextUtils.isEmpty(idcard)) {
			T.showShort(this, R.string.toast_check_task_complain_idcard_nothing);
		} else if (OtherUtils.isIdCard(idcard) == false) {
			T.showShort(this, R.string.toast_check_task_complain_idcard);
		} else if (TextUtils.isEmpty(mobile)) {
			T.showShort(this, R.string.toast_check_task_complain_mobile);
		} else if (TextUtils.isEmpty(content)) {
			T.showLong(this, R.string.toast_check_task_complain_content_nothing);
		} else if (content.length() < 100) {
			T.showLong(this, R.string.toast_check_task_complain_content);
		} else {
			uploadComplain();
		}
	}

	/**
	 * 将申诉内容上传服务器
	 */
	private void uploadComplain() {
		Map<String, Object> mydata = new HashMap<>();
		mydata.put("orderid", orderid);
		mydata.put("userorderid", oid);
		mydata.put("username", realname);
		mydata.put("userid", UserStatus.getUserId(this));
		mydata.put("appealto", orderfor);
		mydata.put("mobile", mobile);
		mydata.put("idcard", idcard);
		mydata.put("content", content);
		// With no photos, both attachments are sent as ""; with one photo, only attach1 is filled;
		// with two, both are filled in list order.
		if (filenames.size() == 0) {
			mydata.put("attach1", "");
			mydata.put("attach2", "");
		} else if (filenames.size() == 1) {
			mydata.put("attach1", filenames.get(0));
			mydata.put("attach2", "");
		} else if (filenames.size() == 2) {
			mydata.put("attach1", filenames.get(0));
			mydata.put("attach2", filenames.get(1));
		}
		// The dialog is shown after the request is handed off. It stays up until TaskHandler gets
		// a reply.
		TaskLibService.ordertakebyComplainTask(this, mydata, myhandler);
		OtherUtils.checkProgressDialogShow(this, cpd_network);
	}

	/**
	 * 收起键盘
	 */
	private void hideInputMethod() {
		imm.hideSoftInputFromWindow(etOrderId.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etTrueName.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etUserID.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etUserPhonenumber.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
	}

	private void uploadToQiNiu() {
	}

}
