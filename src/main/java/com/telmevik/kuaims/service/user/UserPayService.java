/*
 * Payment helpers: unionPay and aliPay post the order to the shop API and forward the returned tn
 * or Alipay order string to a Handler, while payForAlipay builds and signs an Alipay order locally
 * and runs the SDK payment on a worker thread. getOrderInfo produces the quoted key=value string
 * that payForAlipay signs, and getOutTradeNo makes a 15-character order number for it. The
 * payResult methods only tell the recharge screen's handler to show success. The network calls
 * treat code 20 as success, and the what values 58, 188, 18 and 2 tell the receiver which step
 * finished.
 */
package com.telmevik.kuaims.service.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.ipayment.SignUtils;
import com.telmevik.kuaims.activity.user.UserRechargeActivity;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.XUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户支付相关的服务
 */
public class UserPayService {
	
	/***********************************************************************************************
	 * 银联支付
	 ***********************************************************************************************/
	/**
	 * 方法描述：获取银联支付流水号tn
	 * 返回信息：void
	 */
	public static void unionPay(final Context ct, String userid, int orderid, float money, String type, final Handler myhandler){
		// money is posted as a float and device is fixed to android; aliPay posts the same field
		// set.
		Map<String, Object> mydata = new HashMap<>();
		mydata.put("userid", userid);
		mydata.put("orderid", orderid);
		mydata.put("money", money);
		mydata.put("type", type);
		mydata.put("device", "android");
		XUtil.Post("https://api.shop.example/api/pay/unionPayAppConsume", mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				JSONObject jobj;
				try {
					jobj = new JSONObject(result);
					int code = jobj.optInt("code");
					if (code == 20) {
						// result is read as a string and reparsed; this also accepts a nested
						// object, since optString returns its JSON text. tn is empty when absent.
						String res = jobj.optString("result");
						String data = new JSONObject(res).optString("tn");
						if (myhandler!=null) {
							// obtainMessage(58, tn) sets what and obj in one call.
							final Message msg = myhandler.obtainMessage(58,data);
							myhandler.sendMessage(msg);
						}
					} else {
						T.showShort(ct, jobj.optString("message"));
					}
				} catch (JSONException e) {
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
	
	
	/***********************************************************************************************
	 * 支付宝支付
	 ***********************************************************************************************/
	/**
	 * 钱包支付宝统一下单接口
	 * 返回信息：void
	 */
	public static void aliPay(final Context ct, String userid, int orderid, float money, String type, final Handler myhandler){
		Map<String, Object> mydata = new HashMap<>();
		mydata.put("userid", userid);
		mydata.put("orderid", orderid);
		mydata.put("money", money);
		mydata.put("type", type);
		mydata.put("device", "android");
		XUtil.Post("https://api.shop.example/api/pay/aliPayAppConsume", mydata, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				JSONObject jobj;
				try {
					jobj = new JSONObject(result);
					int code = jobj.optInt("code");
					// Unlike unionPay, a non-20 code shows no toast and sends nothing.
					if (code == 20) {
						String res = jobj.optString("result");
						String data = new JSONObject(res).optString("data");
						if (myhandler!=null) {
							// The order string prepared by the server goes to the handler as what
							// 188.
							Message msg = myhandler.obtainMessage(188,data);
							myhandler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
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
	* 支付宝需要的字符串
	* Desc: 签名订单信息并在后台线程调起支付宝支付
	 */
	public static void payForAlipay(final Context ct, String title, String price, String PARTNER, String RSA_PRIVATE, String SELLER, String out_trade_no, UserRechargeActivity.TaskHandler mHandler) {
		// 判断partner、私钥或seller是否为空
		if (TextUtils.isEmpty(PARTNER)
				|| TextUtils.isEmpty(RSA_PRIVATE)
				|| TextUtils.isEmpty(SELLER)) {
			// A missing partner, key or seller stops here with a warning dialog, and no order is
			// built or signed.
			new AlertDialog.Builder(ct)
					.setTitle("警告")
					.setMessage("需要配置PARTNER" + " | RSA_"
							+ "PRIVATE| SELLER")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialoginterface,
										int i) {
									return;
								}
							}).show();
			return;
		}
		// title is used for both subject and body.
		String orderInfo = getOrderInfo(title, title, price,PARTNER,SELLER,out_trade_no);

		// The signature is URL-encoded before it is appended; if encoding fails, the raw signature
		// is kept.
		String sign = SignUtils.sign(orderInfo,RSA_PRIVATE);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ "sign_type=\"RSA\"";

		// The Runnable runs on a new thread because PayTask.pay blocks until the payment ends; ct
		// must be an Activity, or the cast fails on that thread.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask((Activity)ct);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.what = 18;
				msg.obj = result;
				// The raw result string is returned as what 18, and TaskHandler is left to
				// interpret it.
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	/**
	* getOrderInfo
	* 获取订单参数信息
	* 涉及字段封装
	 */
	public static String getOrderInfo(String subject, String body, String price,String PARTNER,String SELLER,String out_trade_no) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "https://api.shop.example/app/pay_recharge_ali/recharge_callback" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付成功后的跳转地址
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Every value is wrapped in double quotes and joined with &; for example, partner p,
		// seller s and trade number 1 give a string starting
		// partner="p"&seller_id="s"&out_trade_no="1".
		return orderInfo;
	}
	
	/**
	* getOutTradeNo
	* 获取订单号
	 */
	public static String getOutTradeNo() {
		// 时间戳加随机数，截取前15位
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		// MMddHHmmss gives 10 digits, for example 0312142530 at 14:25:30 on 12 March; the random
		// int is appended and the first 15 characters are kept, so only the first five characters
		// of the random part survive.
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	* payResult
	* 银联支付结果接口
	 */
	public static void payResult(int paytype,boolean ispaytask,String tn,UserRechargeActivity.TaskHandler handler,String orderid,String title,String msgfrom,String msgto){
		//支付成功UI显示
		if (handler!=null){
			// Only handler is read; every other argument is ignored, and the call always sends 2.
			handler.sendEmptyMessage(2);
		}
	}

	/**
	* payResultForAlipay
	* 描述：支付宝返回支付成功回调
	 */
	public static void payResultForAlipay(Handler handler) {
		//支付成功UI显示
		if (handler!=null){
			// Sends the same 2 as payResult, so both payment paths end in the one success display.
			handler.sendEmptyMessage(2);
		}
	}
}
