/*
 * Static helpers that POST form maps to the shop API through XUtil and report back to a caller's
 * Handler. Each call parses the response, using fastjson beans or org.json, and treats code 20 as
 * success. On success it posts a Message whose what tells the caller which result arrived;
 * otherwise it shows a short toast with the server's message. Across these methods what 22 signals
 * failure, 1 carries list or detail data, 2 marks a successful publish, edit or cooperation
 * request, and 0 a successful delete or status change. Nothing is kept between calls, and a null
 * Handler only suppresses the messages, not the toasts.
 */
package com.telmevik.kuaims.service.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索云资源共用的接口服务
 *
 */
public class ResourceService {

	/**
	 * 方法描述：搜索资源通知服务<br>
	 * 返回信息：void
	 */
	public static void searchData(final Context ct, final String url, Map<String, Object> mydata, final Handler myhandler, final int what) {
		// The caller supplies the url, so one callback serves all three search kinds; what picks
		// the branch and is echoed back as the Message's what.
		XUtil.Post(url, mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// code stays 0 when what is not 13, 14 or 15, so such calls never reach the
				// handler.
				int code=0;
				String message = null;
				// A fresh Message is built here rather than taken from obtainMessage, and it is
				// only sent on success, with the parsed NormalBaseDataListReq as obj.
				Message msg = new Message();
				// All three branches parse into the same NormalBaseDataListReq and differ only in
				// the what they accept; for example, what 14 for a talent search yields msg.what
				// 14 with the list response attached.
				switch (what) {
				case 13://搜索云服务通知
					NormalBaseDataListReq cloudServiceReq = JSON.parseObject(result, NormalBaseDataListReq.class);
					code = cloudServiceReq.getCode();
					message = cloudServiceReq.getMessage();
					msg.obj = cloudServiceReq;
					break;
				case 14://搜索人才通知
					NormalBaseDataListReq cloudPersonRReq = JSON.parseObject(result, NormalBaseDataListReq.class);
					code = cloudPersonRReq.getCode();
					message = cloudPersonRReq.getMessage();
					msg.obj = cloudPersonRReq;
					break;
				case 15://搜索企业通知
					NormalBaseDataListReq cloudCompanyRReq = JSON.parseObject(result, NormalBaseDataListReq.class);
					code = cloudCompanyRReq.getCode();
					message = cloudCompanyRReq.getMessage();
					msg.obj = cloudCompanyRReq;
					break;
				default:
					break;
				}
				// Server code 20 is success; any other code shows the server's message instead of
				// notifying the handler.
				if(code==20){
					if(myhandler!=null){
						msg.what = what;
						myhandler.sendMessage(msg);
					}
				}else{
					T.showShort(ct, message);
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// A network or callback error sends only the empty message 22, with no toast.
				if(myhandler!=null)myhandler.sendEmptyMessage(22);
			}
		});
	}

	/**
	 * 方法描述：云商服务 通知服务
	 * 返回信息：void
	 */
	public static void releaseService(final Context ct,Map<String, Object> data, final Handler myhandler) {
		// Publishes a new service: on code 20 the handler gets 2, otherwise 22, and in both cases
		// the server message is toasted after the handler call.
		String url = "https://api.shop.example/api/v6/auth/service/publish";
		XUtil.Post(url, data, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataReq obj = JSON.parseObject(result, NormalBaseDataReq.class);
				if (obj.getCode() == 20) {
					if (myhandler != null) myhandler.sendEmptyMessage(2);
				} else {
					if (myhandler != null) myhandler.sendEmptyMessage(22);
				}
				T.showShort(ct, obj.getMessage());
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// A transport error toasts the generic return-error string and also sends 22, so
				// the caller gets the same failure signal as for a rejected publish.
				T.showShort(ct, R.string.toast_all_returnError);
				if (myhandler != null) myhandler.sendEmptyMessage(22);
			}
		});
	}

	/**
	 * 方法描述：我的服务 搜索接口
	 * 返回信息：void
	 */
	public static void SearchService(final Context ct, Map<String, Object> mydata, final Handler myhandler) {
		// Unlike the other calls here, the response code is not checked: whatever parses is sent
		// as what 1, so the receiver must inspect getCode itself.
		String url = "https://api.shop.example/api/v1/service/searchlist";
		XUtil.Post(url, mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataListReq cloudServiceReq = JSON.parseObject(result, NormalBaseDataListReq.class);
				if (myhandler!=null) {
					// obtainMessage takes a pooled Message that is already targeted at myhandler.
					Message msg = myhandler.obtainMessage();
					msg.what =1;
					msg.obj = cloudServiceReq;
					myhandler.sendMessage(msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				T.showShort(ct, R.string.toast_all_returnError);
				if (myhandler != null) myhandler.sendEmptyMessage(22);
			}
		});
	}
	
	/**
	 * 方法描述：编辑服务
	 * 返回信息：void
	 */
	public static void editMyService(final Context ct, Map<String, Object> data, final Handler myhandler) {
		// Same contract as releaseService: 2 on code 20, 22 otherwise, then the server message as
		// a toast.
		String url = "https://api.shop.example/api/v6/auth/service/update";
		XUtil.Post(url, data, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataReq obj = JSON.parseObject(result, NormalBaseDataReq.class);
				if (obj.getCode() == 20) {
					if (myhandler != null) myhandler.sendEmptyMessage(2);
				} else {
					if (myhandler != null) myhandler.sendEmptyMessage(22);
				}
				T.showShort(ct, obj.getMessage());
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				T.showShort(ct, R.string.toast_all_returnError);
				if (myhandler != null) myhandler.sendEmptyMessage(22);
			}
		});
	}
	
	/**
	 * 方法描述：删除我的服务
	 * 返回信息：void
	 */
	public static void deleteMyService(final Context ct, int serviceid, final Handler myhandler) {
		// serviceid comes from the caller while userid is read from UserStatus for this context,
		// so the caller only needs the service id.
		String url = "https://api.shop.example/api/v5/auth/service/del";
		Map<String,Object> mydata = new HashMap<String, Object>();
		mydata.put("serviceid", serviceid);
		mydata.put("userid", UserStatus.getUserId(ct));
		XUtil.Post(url, mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataReq obj = JSON.parseObject(result, NormalBaseDataReq.class);
				// Success sends the empty message 0 with no toast; a rejection only toasts, and
				// the handler hears nothing.
				if (obj.getCode() == 20) {
					if (myhandler != null) myhandler.sendEmptyMessage(0);
				} else {
					T.showShort(ct,obj.getMessage());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				T.showShort(ct,R.string.toast_all_returnError);
				if (myhandler != null) myhandler.sendEmptyMessage(22);
			}
		});
	}

	/**
	 *方法描述：获取云商服务（我的）
	 * 返回信息：void
	 */
	public static void getMyCloudServiceList(final Context ct, final Handler myhandler){
		// Only the current user's id is posted; the list comes back in the result field.
		String url = "https://api.shop.example/api/v1/user/myservices";
		Map<String,Object> mydata = new HashMap<String, Object>();
		mydata.put("userid", UserStatus.getUserId(ct));
		XUtil.Post(url, mydata, new MyCallBack<String>(){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataReq cloudServiceReq = JSON.parseObject(result, NormalBaseDataReq.class);
				// A non-20 code is dropped silently, with no toast and no message.
				if (cloudServiceReq.getCode() == 20){
					if (myhandler!=null) {
						Message msg = myhandler.obtainMessage();
						msg.what =1;
						// Only getResult() is passed as obj, not the whole response bean as in
						// SearchService.
						msg.obj = cloudServiceReq.getResult();
						myhandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				T.showShort(ct, R.string.toast_all_returnError);
				if (myhandler != null) myhandler.sendEmptyMessage(22);
			}
		});
	}

	/**
	 * 方法描述：我的服务调到详情页的接口
	 * 返回信息：void
	 */
	public static void getMyServiceInfo(final Context ct, int serviceid, final Handler myhandler) {
		// Looks up one service of the current user; on code 20 the handler receives the result
		// payload as what 1.
		String url = "https://api.shop.example/api/v1/service/udetail";
		Map<String, Object> mydata = new HashMap<String, Object>();
		mydata.put("serviceid", serviceid);
		mydata.put("userid", UserStatus.getUserId(ct));
		XUtil.Post(url, mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataReq detailReq = JSON.parseObject(result, NormalBaseDataReq.class);
				if (detailReq.getCode() == 20) {
					if (myhandler!=null) {
						Message msg = myhandler.obtainMessage();
						msg.what =1;
						msg.obj = detailReq.getResult();
						myhandler.sendMessage(msg);
					}
				} else {
					T.showShort(ct,detailReq.getMessage());
				}
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// On a transport error only a toast is shown; this method sends the handler no 22.
				T.showShort(ct,R.string.toast_all_returnError);
			}
		});
	}
	
	
	/**
	 * 方法描述：改变我的服务的状态(上下架)
	 * 返回信息：void
	 */
	public static void changeMyServiceStatus(final Context ct, final String action, int serice_id, final Handler myhandler) {
		// action is both posted to the server and used afterwards to pick the confirmation toast.
		String url = "https://api.shop.example/api/v5/auth/service/changestate";
		Map<String, Object> mydata = new HashMap<>();
		mydata.put("userid", UserStatus.getUserId(ct));
		mydata.put("serviceid", serice_id);
		mydata.put("action", action);
		XUtil.Post(url, mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					// Parsed with org.json rather than fastjson; optInt yields 0 for a missing
					// code, which falls into the message-toast branch.
					JSONObject obj = new JSONObject(result);
					int code = obj.optInt("code");
					String message = obj.optString("message");
					if (code == 20) {
						if (myhandler != null) {
							// The handler is told 0 before the toast, whichever action was
							// applied.
							myhandler.sendEmptyMessage(0);
						}
						// Only putaway, soldout, notest and istest have a toast; any other action
						// succeeds silently apart from the 0 message.
						switch (action) {
							case "putaway": {
								T.showShort(ct, "您的服务已上架");
								break;
							}
							case "soldout": {
								T.showShort(ct, "您的服务已下架");
								break;
							}
							case "notest": {
								T.showShort(ct, "您已选择该服务停止试用");
								break;
							}
							case "istest": {
								T.showShort(ct, "您已选择该服务开启试用");
								break;
							}
						}
					}else {
						T.showShort(ct, message);
					}
				} catch (JSONException e) {
					// A body that is not JSON is only logged, and neither the handler nor a toast
					// is triggered.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				T.showShort(ct, R.string.toast_all_returnError);
			}
		});
	}
	/**
	 * 方法描述：提交合作订单信息及状态
	 * 返回信息：void
	 */
	public static void cooperateService(final Context ct, Map<String, Object> data, final Handler myhandler){
		// Submits a cooperation order; on success the seller id and the new order id are read from
		// the result object and handed to the caller.
		String url = "https://api.shop.example/api/v6/auth/service/apply";
		XUtil.Post(url, data, new MyCallBack<String>(){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.optInt("code");
					String message = obj.optString("message");
					if (code == 20) {
						if (myhandler!=null) {
							// This local map shadows the data parameter and carries userid and
							// orderid as strings under what 2.
							Map<String,String> data = new HashMap<>();
							// getJSONObject and getString throw JSONException when result or
							// either key is missing; the catch below then only logs, and the
							// handler gets no message.
							data.put("userid", obj.getJSONObject("result").getString("userid"));//卖家编号
							data.put("orderid", obj.getJSONObject("result").getString("orderid"));//合作订单编号
							Message msg = new Message();
							msg.what = 2;
							msg.obj = data;
							myhandler.sendMessage(msg);
						}
					} else {
						// 其余操作返回异常显示相关返回异常信息
						if (myhandler != null) myhandler.sendEmptyMessage(22);
						// On failure, 22 is sent first and then the server message is toasted.
						T.showShort(ct, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// Transport errors follow the same order: 22 first, then the generic error toast.
				if (myhandler != null) myhandler.sendEmptyMessage(22);
				T.showShort(ct, R.string.toast_all_returnError);
			}
		});
	}
}
