/*
 * Lets the user add a training entry with a month range, a text with a counter against 200
 * characters and an optional certificate picture, or edit an existing entry when the intent
 * carries a positive "EDU" id. onCreate requests the existing entry through UserInfoService.
 * onClick opens the date pickers and image selection, and onActivityResult hands a picked or
 * captured image to ImagesUtil for upload. checkOrderData validates the input before uploadOrder
 * posts it to the add or update endpoint. Each network and upload result returns as a Message to
 * TaskHandler, which writes isBusy, usercase_filename01, the date strings and content on the
 * activity.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.model.KEducation;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;
import com.telmevik.kuaims.mywidget.mypopwin.DatePickerPopWin;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息-教育下培训的添加
 * 
 */
public class UserEducationActivity extends BaseActivity {
	@Bind(R.id.back)
	LinearLayout back; // 返回手机上一界面

	@Bind(R.id.tv_title_type)
	TextView tvTitleType; // 类型：编辑；添加

	@Bind(R.id.tv_from)
	TextView tvFrom;

	@Bind(R.id.tv_to)
	TextView tvTo;

	@Bind(R.id.tv_count)
	TextView tvCount; // 输入长度提示框

	@Bind(R.id.et_content)
	EditText etContent; // 详细内容

	@Bind(R.id.iv_img)
	ProcessImageView ivImg; // 用户证书图片

	@Bind(R.id.iv_cancel)
	ImageView ivCancel;
	
	@Bind(R.id.tv_confirm)
	Button tvConfirm; // 确定

	@Bind(R.id.ll_parent)
	LinearLayout llParent;

	private InputMethodManager imm;

	/**
	 * Zero means add mode. onCreate reads it from the "EDU" extra, defaulting to 0, and
	 * uploadOrder switches to the update endpoint and sends trainingid only when it is positive.
	 */
	private int userEduId = 0; // 用户教育下信息id

	/**
	 * Picked dates are stored as year-month without zero padding; picking May 2021 gives "2021-5".
	 * In edit mode they hold whatever getDateFrom and getDateTo return.
	 */
	private String dateStrFrom; // 开始日期
	private String dateStrTo; // 结束日期
	private String nowDateString; // 当前日期
	private String content; // 详细内容

	private String useredu_path01; // 重新选择该证件图片路径
	/**
	 * Holds the full image URL once an upload succeeds or a loaded entry has an attachment.
	 * iv_cancel resets it to "", and uploadOrder sends it as attach1 only when it is not empty.
	 */
	private String usercase_filename01; // 七牛储存图片名称

	/**
	 * True while upload progress is below 100; confirm and image selection are refused meanwhile.
	 * FAIL_UPLOAD or a progress of 100 resets it.
	 */
	private boolean isBusy = false;
	
	/**
	 * Written by uploadOrder and read again by the confirm dialog's listener, which runs after
	 * uploadOrder has returned.
	 */
	private String url;

	private TaskHandler myhandler; // 使用软引用的自定义handler
	private CustomProgressDialog cpd_network;

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_education;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);

		// Created in onCreate on the main thread, so its messages are handled there and may touch
		// views. It must exist before the detail request below is handed to it.
		myhandler = new TaskHandler(this);
		cpd_network = new CustomProgressDialog(this, "正在加载中");
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		initaddTextChangedListener();

		try {
			nowDateString = DateUtils.formatDateBy(new Date(), "yyyy-MM-dd");
		} catch (Exception e) {
			e.printStackTrace();
		}

		userEduId = getIntent().getIntExtra("EDU", 0);
		if (userEduId > 0) {
			tvTitleType.setText(R.string.activity_useredu_title_edit);
			tvConfirm.setText(R.string.tv_edit_confirm);

			// The reply reaches TaskHandler as what == 1, which fills the fields and views and
			// then dismisses cpd_network, shown just below.
			Map<String, Object> mydata = new HashMap<>();
			mydata.put("trainingid", userEduId);
			mydata.put("userid", AppData.myid);
			String url = "https://api.service-host.example/api/v5/auth/training/detail";
			UserInfoService.getUserCaseEduWorkDetail(this, url, mydata, myhandler);
			if (cpd_network != null) {
				cpd_network.show();
			}

		} else {
			tvTitleType.setText(R.string.activity_useredu_title_add);
			tvConfirm.setText(R.string.tv_add_confirm);
		}
	}

	@OnClick({ R.id.back, R.id.tv_confirm, R.id.iv_img, R.id.tv_from, R.id.tv_to, R.id.iv_cancel })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		// 确定
		case R.id.tv_confirm:
			// While an image upload is in flight, the entry cannot be submitted before the upload
			// has reported its URL.
			if (!isBusy) {
				checkOrderData();
			} else {
				T.showShort(UserEducationActivity.this, R.string.toast_check_waiting_for_upload);
			}
			break;

		// 点击上传每张图片
		case R.id.iv_img:
			if (!isBusy) {
				ImagesUtil.selectImageByCert(UserEducationActivity.this, llParent);
			} else {
				T.showShort(UserEducationActivity.this, R.string.toast_check_waiting_for_upload);
			}
			// Runs whether or not selection was allowed.
			hideInputMethod();
			break;

		// 开始日期
		case R.id.tv_from:
			DatePickerPopWin pop_from = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
				@Override
				public void onDatePickCompleted(int year, int month, int day, String time, String dateDesc) {
					// Checks run in order. A dateDesc later than now is refused, then a start
					// month after the chosen end month is refused; otherwise the start is stored.
					// For example, year 2019 and month 3 give dateStrFrom "2019-3" and the label
					// 2019年3月. While dateStrTo is empty, compareDate returns false, so any past
					// start is accepted.
					if (isOverdue(dateDesc)) {
						T.showShort(UserEducationActivity.this, "选择的日期不能大于当前日期");
					} else if (compareDate(year + "-" + month, dateStrTo)) {
						T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_date);
					} else {
						dateStrFrom = year + "-" + month;
						tvFrom.setText(year + "年" + month + "月");
					}
				}
			}).textConfirm("确定").textCancel("取消").btnTextSize(16) // button
																	// text
																	// size
					.viewTextSize(16) // pick view text size
					.colorCancel(Color.parseColor("#999999")) // color of cancel
																// button
					.colorConfirm(Color.parseColor("#009900")) // color of
																// confirm button
					.minYear(1980) // min year in loop
					.maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
					.dateChose(nowDateString) // date chose when init popwindow
					.build();
			pop_from.showPopWin(this);
			break;

		// 结束日期
		case R.id.tv_to:
			DatePickerPopWin pop_to = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
				@Override
				public void onDatePickCompleted(int year, int month, int day, String time, String dateDesc) {
					// Mirrors the start picker with the arguments swapped: the new end is compared
					// against dateStrFrom. Choosing 2018-6 after a start of 2019-3 is therefore
					// refused.
					if (isOverdue(dateDesc)) {
						T.showShort(UserEducationActivity.this, "选择的日期不能大于当前日期");
					} else if (compareDate(dateStrFrom, year + "-" + month)) {
						T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_date);
					} else {
						dateStrTo = year + "-" + month;
						tvTo.setText(year + "年" + month + "月");
					}
				}
			}).textConfirm("确定").textCancel("取消").btnTextSize(16) // button text
																	// size
					.viewTextSize(16) // pick view text size
					.colorCancel(Color.parseColor("#999999")) // color of cancel
																// button
					.colorConfirm(Color.parseColor("#009900")) // color of
																// confirm button
					.minYear(1980) // min year in loop
					.maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
					.dateChose(nowDateString) // date chose when init popwindow
					.build();
			pop_to.showPopWin(this);
			break;

		// 删除该用户教育下图片
		case R.id.iv_cancel:
			// Clears only the stored URL and the preview; useredu_path01 keeps its value.
			ivImg.setImageResource(R.drawable.bg_order_addpic);
			ivCancel.setVisibility(View.GONE);
			usercase_filename01 = "";
			break;

		}
	}

	/**
	 * Chooses the image path from the result. A result code of 7 takes "image_path" from the data.
	 * Request code 8 resolves the picked Uri, compresses that file, and then uses
	 * Constants.capturePath as the path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 拍摄照片
		if (resultCode == 7) {
			if (data != null) {
				useredu_path01 = data.getStringExtra("image_path");
			}
		}
		// 选择照片
		else if (requestCode == 8 && data != null) {
			Uri selectedImage = data.getData();
			if (selectedImage == null) {
				return;
			}

			String temp_path = ImagesUtil.getRealPathFromURI(this, selectedImage);
			// Falls back to the Uri's own path when getRealPathFromURI yields null.
			if (temp_path == null && selectedImage != null) {
				temp_path = selectedImage.getPath();
			}
			if (temp_path != null) {
				ImagesUtil.compressBitmapByRealName(temp_path);
			}

			useredu_path01 = Constants.capturePath;
		}

		// The upload starts only for a path that exists as a file. Without a stored user token,
		// getQiNiuToken is called first, and its UPDATE_QINIU_TOKEN reply starts the upload in
		// TaskHandler. Each upload gets a fresh name from setFileName.
		if (!TextUtils.isEmpty(useredu_path01) && new File(useredu_path01).exists()) {
			String userToken = UserStatus.getUserToken(this);
			if (!TextUtils.isEmpty(userToken)) {
				String filename = OtherUtils.setFileName();
				ImagesUtil.uploadToQiNiu(useredu_path01, filename, userToken, myhandler);
			} else {
				ImagesUtil.getQiNiuToken(this, myhandler);
			}
		}
	}

	// 输入内容提示框
	private void initaddTextChangedListener() {

		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// content is refreshed on every edit, so checkOrderData sees the trimmed text; for
				// example, "  abc " shows 3/200.
				content = etContent.getText().toString().trim();
				if (content.length() > 0) {
					int count = content.length();
					tvCount.setText(count + "/200");
				} else {
					tvCount.setText("0/200");
				}
			}
		});
	}

	// 判断日期是否大于当前日期
	private boolean isOverdue(String datestr) {
		// Parses dateDesc with the pattern yyyy-MM-dd HH:mm and returns true only when it lies
		// after the current instant. A parse failure leaves dateExpire null and returns false, so
		// an unparsable date counts as not in the future.
		Date dateExpire = null;
		try {
			dateExpire = DateUtils.formatDateBy(datestr, "yyyy-MM-dd HH:mm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dateExpire != null) { // 过期
			if (dateExpire.after(new Date())) {
				return true;
			} else { // 在当前日期之前
				return false;
			}
		} else {
			return false;
		}
	}

	// 日期比较
	private boolean compareDate(String from, String to) {
		// Returns true only when both strings are non-empty, both parse as yyyy-MM, and from is
		// strictly after to. For example, ("2020-5", "2019-12") gives true, while equal months or
		// an empty side give false, so a same-month range passes.
		boolean isOverRange = false;
		if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
			Date dateFrom = null;
			Date dateTo = null;
			try {
				dateFrom = DateUtils.formatDateBy(from, "yyyy-MM");
				dateTo = DateUtils.formatDateBy(to, "yyyy-MM");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (dateFrom != null && dateTo != null) {
				isOverRange = dateFrom.after(dateTo);
			}
		}
		return isOverRange;
	}

	// 检测所填信息
	private void checkOrderData() {
		// Only the first failing check is reported, in this order: start present, end present,
		// start not after end, content present, at least 6 characters after trimming, and no phone
		// number found by isContainPhoneNumber.
		if (TextUtils.isEmpty(dateStrFrom)) {
			T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_datefrom);
		} else if (TextUtils.isEmpty(dateStrTo)) {
			T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_dateto);
		} else if (compareDate(dateStrFrom, dateStrTo)) {
			T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_date);
		} else if (TextUtils.isEmpty(content)) {
			T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_content);
		} else if (content.length() < 6) {
			T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_content_less_than_six);
		} else if (OtherUtils.isContainPhoneNumber(content)) {
			T.showShort(UserEducationActivity.this, R.string.toast_check_useredu_content_contain_phonenumber);
		} else {
			uploadOrder();
		}
	}

	// 提交教育下和培训类信息
	private void uploadOrder() {

		 // Both branches below send the same map. With a picture, the send waits for the dialog's
		 // confirm button, and cancelling sends nothing.
		 url = "https://api.service-host.example/api/v5/auth/training/add";
		Map<String, Object> data = new HashMap<>();
		data.put("content", content);
		data.put("datefrom", dateStrFrom);
		data.put("dateto", dateStrTo);
		data.put("userid", UserStatus.getUserId(this));

		if (userEduId > 0) {
			url = "https://api.service-host.example/api/v5/auth/training/update";
			data.put("trainingid", userEduId);
		}

		if (TextUtils.isEmpty(usercase_filename01)) {
			data.put("attach1", "");
			UserInfoService.uploadUserCaseEduWork(UserEducationActivity.this, url, data, myhandler);
			if (cpd_network != null) {
				cpd_network.show();
			}
		} else {
			data.put("attach1", usercase_filename01);
			new CustomAlertDialog(UserEducationActivity.this).builder().setTitle("提示")
					.setMsg(R.string.hint_for_useredu_upload_with_pic).setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							UserInfoService.uploadUserCaseEduWork(UserEducationActivity.this, url, data, myhandler);
							if (cpd_network != null) {
								cpd_network.show();
							}
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	// 隐藏手机键盘
	private void hideInputMethod() {
		imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
	}

	/** 使用软引用的自定义handler */
	public static class TaskHandler extends Handler {
		SoftReference<UserEducationActivity> myReference;

		public TaskHandler(UserEducationActivity activity) {
			myReference = new SoftReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final UserEducationActivity activity = myReference.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			// 七牛TOKEN已过期
			case Constants.FAIL_UPLOAD:
				// Clearing isBusy lets confirm and image selection work again.
				activity.isBusy = false;
				T.showShort(activity, R.string.hint_for_fail_upload_qiniu);
				break;

			// 获取七牛TOKEN
			case Constants.UPDATE_QINIU_TOKEN:
				// Retries the upload under a new file name with the token that is now stored.
				String filename = OtherUtils.setFileName();
				ImagesUtil.uploadToQiNiu(activity.useredu_path01, filename, UserStatus.getUserToken(activity), activity.myhandler);
				break;

			// 处理上传七牛进度
			case Constants.PROGRESS:
				if (msg.obj != null) {
					// msg.obj must be an Integer. A value of 42 sets the bar to 42 and isBusy to
					// true, and 100 releases it.
					int progress = (Integer) msg.obj;
					activity.ivImg.setProgress(progress);
					// 是否正在上传到七牛
					if (progress < 100) {
						activity.isBusy = true;
					} else {
						activity.isBusy = false;
					}
				}
				break;

			// 设置七牛图片访问外链
			case Constants.SUCCESS_UPLOAD:
				if (msg.obj != null && activity.ivImg != null && !activity.isDestroyed()) {
					// The preview loads this URL with the "-middle" suffix, while uploadOrder
					// sends the unsuffixed URL as attach1.
					activity.usercase_filename01 = "https://authimg.service-host.example/" + msg.obj;
					Glide.with(activity).load(activity.usercase_filename01 + "-middle").into(activity.ivImg);
					activity.ivCancel.setVisibility(View.VISIBLE);
				}
				break;

			// 请求失败
			case 22:
				// Only dismisses the dialog; the screen stays open with its input so the user can
				// submit again.
				OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
				break;

			// 请求成功后
			case 2:
				// Dismisses the dialog and closes the screen.
				OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
				activity.finish();
				break;

			// 获取用户教育类证件
			case 1:
				// Fills the shared fields first, then the views. formatDateStrBy reformats the
				// date labels to yyyy年MM月; if it throws, the labels stay unset while the fields
				// keep the loaded values. Setting etContent re-runs the text watcher, which
				// updates the counter and re-trims content.
				if (msg.obj != null && activity.back != null && !activity.isDestroyed()) {
					KEducation useredu = JSON.parseObject((String) msg.obj, KEducation.class);
					if (useredu != null) {
					
						activity.dateStrFrom = useredu.getDateFrom();
						activity.dateStrTo = useredu.getDateTo();
						activity.content = useredu.getMcontent();
						activity.usercase_filename01 = useredu.getAttach1();

						try {
							String dateFrom = DateUtils.formatDateStrBy(activity.dateStrFrom, "yyyy年MM月");
							String dateTo = DateUtils.formatDateStrBy(activity.dateStrTo, "yyyy年MM月");
							activity.tvFrom.setText(dateFrom + "");
							activity.tvTo.setText(dateTo + "");
						} catch (Exception e) {
							e.printStackTrace();
						}

						
						activity.etContent.setText(activity.content);
						if (!TextUtils.isEmpty(activity.usercase_filename01)) {
							Glide.with(activity).load(activity.usercase_filename01 + "-middle").into(activity.ivImg);
							activity.ivCancel.setVisibility(View.VISIBLE);
						}
					}
				}
				// Reached even when msg.obj is null or the parse yields null, so the dialog shown
				// in onCreate closes on every path through this branch that does not throw.
				OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
				break;
			}
		}
	}
}
