/*
 * Order-detail helpers for two server actions: rating the other party of an order and filing a
 * complaint. newEvaluateOther builds a modal rating dialog whose radio rows set the shared static
 * score. Its confirm button passes that score and the typed text to newEvaluating, which posts
 * them and reports the outcome to the caller's Handler. complain posts the complaint with its
 * image files and finishes the calling activity when the server accepts it.
 */
package com.telmevik.kuaims.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.MyCustomDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 订单详情工具类
 */

public class OrderDetailUtils {
	/**
	 * Static, but reset to 5 each time a new dialog opens;
	 * default 5 means the -1 check below never fires unless something else sets -1.
	 */
	private static int score = 5;
	/**
	 * 评价对话框
	 * @param ct
	 * @param orderid
	 * @param usertype
	 * @param toUserId
	 * @param username
	 * @param myHandler
	 */
	public static void newEvaluateOther(final Context ct, final String orderid, final int usertype, final String toUserId,
			String username, final Handler myHandler) {
		// A new dialog starts at 5 even if the previous one ended on 3 or 1, because the static
		// field keeps its last value between dialogs.
		score = 5;
		LayoutInflater inflater = (LayoutInflater) ct
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dg_view = inflater.inflate(R.layout.dialog_user_evaluation, null);
		final MyCustomDialog paydialog = new MyCustomDialog(ct,
				dg_view, R.style.mydialog);
		// Touching outside does not close the dialog; only the back view or a confirm with content
		// dismisses it.
		paydialog.setCanceledOnTouchOutside(false);
		View back = dg_view.findViewById(R.id.back);
		View ll_evaluate01 = dg_view.findViewById(R.id.ll_evaluate01);
		View ll_evaluate02 = dg_view.findViewById(R.id.ll_evaluate02);
		View ll_evaluate03=dg_view.findViewById(R.id.ll_evaluate03);
		final RadioButton rb_evaluate01 = (RadioButton) dg_view.findViewById(R.id.rb_evaluate01);
		final RadioButton rb_evaluate02 = (RadioButton) dg_view.findViewById(R.id.rb_evaluate02);
		final RadioButton rb_evaluate03 = (RadioButton) dg_view.findViewById(R.id.rb_evaluate03);
		TextView title = (TextView) dg_view.findViewById(R.id.tv_person);
		TextView bt_confirm = (TextView) dg_view.findViewById(R.id.tv_confirm);
		final EditText et_content = (EditText) dg_view
				.findViewById(R.id.et_content);
		
		final RadioGroup rg_evaluate=(RadioGroup)dg_view.findViewById(R.id.rg_evaluate);
		title.setText("评价" + username);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				paydialog.dismiss();

			}
		});
		// Each row forwards its click to its radio button, which fires the group listener below
		// and so updates score.
		ll_evaluate01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				rb_evaluate01.setChecked(true);			
				
			}
		});
		ll_evaluate02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				rb_evaluate02.setChecked(true);				
			}
		});
		ll_evaluate03.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				rb_evaluate03.setChecked(true);				
			}
		});
		rg_evaluate.getCheckedRadioButtonId();
		bt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Content is required. Text that is empty after trimming shows a prompt and keeps
				// the dialog open. Otherwise the request is sent and the dialog closes at once,
				// before the server replies.
				if (score == -1) {
					T.showShort(ct, "请选择评价~");
				} else {
					if (et_content.getText().toString().trim().length() > 0) {
						newEvaluating(ct, orderid, usertype, score,
								toUserId, et_content.getText().toString()
								.trim(), myHandler);
						paydialog.dismiss();
					} else {
						T.showShort(ct, "请输入评价内容，谢谢~");
					}

				}
			}
		});
		rg_evaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the choices to degrees: the first to 5, the second to 3, the third to 1.
				// Any other id leaves score unchanged.
				switch(checkedId){
				case R.id.rb_evaluate01:
					score = 5;
					break;
				case R.id.rb_evaluate02:
					score = 3;
					break;
				case R.id.rb_evaluate03:
					score = 1;
					break;
				default:
					break;
				}
				
			}
		});

		paydialog.show();
	}

	/**
	 * 接口请求
	 * @param ct
	 * @param orderid
	 * @param usertype
	 * @param score
	 * @param toUserId
	 * @param content
	 * @param myHandler
	 */
	private static void newEvaluating(final Context ct, String orderid, int usertype,
			final int score, String toUserId, String content,
			final Handler myHandler) {

		// Builds the request from the stored user id and the dialog's values. On code 10000 the
		// reply reaches myHandler as what 1 with the server's message. On any other code or on a
		// network error it arrives as what 0 with a fixed failure text.
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("userid", UserStatus.getUserId(ct));
		requestMap.put("orderid", orderid);
		requestMap.put("degree", score);//好评5星，中评3星，差评1星
		requestMap.put("content", content);

		String url = "https://api.service.example/api/v5/auth/order/comment";
		XUtil.Post(url, requestMap, new MyCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				Log.e("--hh", "评价---》 \n " + result);
				if ("10000".equals(jsonObject.get("code"))) {

					myHandler.obtainMessage(1, jsonObject.get("message"))
							.sendToTarget();
				} else {

					myHandler.obtainMessage(0, "评价失败了").sendToTarget();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				myHandler.obtainMessage(0, "评价失败了").sendToTarget();
			}
		});
	}

	/**
	 * Sends the complaint with the order ids, the complainant's name, identity number and mobile,
	 * and the current user id. The Handler only receives network errors, as what 0; server
	 * replies, accepted or rejected, are shown as a toast.
	 */
	public static void complain(final Context ct, String orderid,
			String userorderid, String realname, String identity,
			String mobile, String content, String img_path01,
			String img_path02, final Handler handler) {

		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("orderid", orderid);
		requestMap.put("userorderid", userorderid);
		requestMap.put("username", realname);
		requestMap.put("usercard", identity);
		requestMap.put("content", content);
		requestMap.put("mobile", mobile);
		requestMap.put("uid", UserStatus.getUserId(ct));

		// If either path is null, the File constructor throws NullPointerException before any put,
		// so neither img key is sent. The exception is printed and the request still goes out.
		try {
			File file01 = new File(img_path01);
			File file02 = new File(img_path02);

			requestMap.put("img1", file01);
			requestMap.put("img2", file02);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "https://api.service.example/app/user_get_order/inst_appeal";
		XUtil.Post(url, requestMap, new MyCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				T.showShort(ct, jsonObject.getString("message"));
				// On code 10000 ct is cast to Activity to finish it, so callers must pass an
				// Activity.
				if ("10000".equals(jsonObject.getString("code"))) {
					((Activity) ct).finish();
				}
				Log.i("test", jsonObject.getString("message"));
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("test", "举报未知错误");
				handler.obtainMessage(0, "未知错误！").sendToTarget();
			}
		});
	}
}
