/*
 * Routes JavaScript bridge calls to native screens: execute matches the method name, and for
 * openViewController reads a "name" and an "options" object from the params to pick and start an
 * activity, passing ids from options as intent extras. openLinkInNewWebView is only acknowledged
 * with success(1). Returning true marks the call handled, while any other method name returns
 * false without touching the callback.
 */
package com.telmevik.kuaims.mywidget.jsplugins;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;
import com.telmevik.kuaims.activity.order.OrderDetailActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.user.UserRegisterActivity;
import com.telmevik.kuaims.activity.user.UserScoreActivity;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.UserStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class LDPNavCtrl extends LDJSPlugin {

    public final static String TAG = "LDPAppInfo";

    @Override
    public boolean execute(String realMethod, LDJSParams args, LDJSCallbackContext callbackContext)
            throws JSONException {
        if (realMethod.equals("openLinkInNewWebView")) {
            callbackContext.success(1);
        } else if (realMethod.equals("openViewController")) {
            // The application context is not an Activity, so each intent started from it below
            // sets FLAG_ACTIVITY_NEW_TASK, since Android refuses startActivity from a non-Activity
            // context without that flag.
            Context ct = MyMultiDexApplication.getContextObject();
            //需要打开某个界面
            if (((String) args.jsonParamForkey("name")).equalsIgnoreCase("openService")) {
                // optString yields an empty string when "sid" is absent, so the isEmpty check
                // skips the launch rather than opening the detail page with no id.
                String s = ((JSONObject) args.jsonParamForkey("options")).optString("sid");
                if (!TextUtils.isEmpty(s)) {
                    Intent detail = new Intent(ct, ServiceDetailActivity.class);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    detail.putExtra("serviceid", s);
                    ct.startActivity(detail);
                }
            } else if (((String) args.jsonParamForkey("name")).equalsIgnoreCase("openTask")) {
                String s = ((JSONObject) args.jsonParamForkey("options")).optString("tid");
                if (!TextUtils.isEmpty(s)) {
                    Intent detail = new Intent(ct, OrderDetailActivity.class);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // tid arrives as a string but the detail screen gets an int, so a non-numeric
                    // value such as "12a" makes parseInt throw NumberFormatException out of
                    // execute.
                    detail.putExtra("orderId", Integer.parseInt(s));
                    ct.startActivity(detail);
                }
            } else if (((String) args.jsonParamForkey("name")).equalsIgnoreCase("openUserCenter")) {
                String s = ((JSONObject) args.jsonParamForkey("options")).optString("uid");
                String usertype = ((JSONObject) args.jsonParamForkey("options")).optString("usertype");
                // Both uid and usertype must be present; if either is missing nothing opens,
                // though the callback below still reports success.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(usertype)) {
                    Intent detail = new Intent(ct, UserPageProActivity.class);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    detail.putExtra("userId", Integer.parseInt(s));
                    detail.putExtra("type", Integer.parseInt(usertype));
                    ct.startActivity(detail);
                }
            } else if (((String) args.jsonParamForkey("name")).equalsIgnoreCase("openIntegral")) {
                // 已登录打开积分页，否则先去注册/登录
                if (UserStatus.getUserLoginStatus(ct) && !TextUtils.isEmpty(UserStatus.getUserId(ct))) {
                    Intent detail = new Intent(ct, UserScoreActivity.class);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ct.startActivity(detail);
                } else {
                    Intent detail = new Intent(ct, UserRegisterActivity.class);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ct.startActivity(detail);
                }
            }
            // Reached for every openViewController call, including unknown names and skipped
            // launches, so JavaScript only learns the call was received, not that a screen opened.
            callbackContext.success(1);
        } else {
            return false;
        }
        return true;
    }
}
