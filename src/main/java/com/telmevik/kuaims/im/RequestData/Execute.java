/*
 * Sends company membership decisions to the server: answering invitations or applications and
 * leaving a company. Each method builds its own local parameter map, posts it with XUtil and
 * reports the server's message as a toast. Only when the reply code is "10000" does it send an
 * empty what 0 message to the handler; a network error only shows a generic toast. company picks
 * its endpoint and parameters from the stored user's type.
 */
package com.telmevik.kuaims.im.RequestData;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.data.ServerResult;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Execute {

    /**
     * 拒绝入驻公司结构
     */
    public static void reject(String uid, String groupid, String user_invited, int is_agree, final Context ct, final Handler handler) {
        // Posts to company_agree_user without a msgid. The reply is read with org.json rather than
        // fastjson; for any code other than "10000" the toast prefixes the message and the handler
        // is not called, and a malformed reply is only printed.
        Map<String, Object> data = new HashMap<String, Object>();
        String url;
        data.put("uid", uid);
        data.put("groupid", groupid);
        data.put("user_invited", user_invited);
        data.put("is_agree", is_agree);
        url = "https://api.service.example/app/user/company_agree_user";
        new LOG().setM(LOG.men.hjj).e("url=" + url + "data=" + data.toString());
        XUtil.Post(url, data, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                new LOG().setM(LOG.men.hjj).e("返回结果:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if ("10000".equals(json.optString("code"))) {
                        Toast.makeText(ct, json.optString("message"), Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(0);
                    } else {
                        Toast.makeText(ct, "加入公司失败:" + json.optString("message"), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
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
     * Posts uid, groupid and is_agree to user_agree_company.
     */
    public static void quitcompany(long uid, long groupid, long user_invited, int is_agree, final Context ct, final Handler handler) {

        Map<String, Object> data = new HashMap<String, Object>();
        String url;
        data.put("uid", uid);
        data.put("groupid", groupid);
        data.put("is_agree", is_agree);

        url = "https://api.service.example/app/user/user_agree_company";
        new LOG().setM(LOG.men.hjj).e("url=" + url + "data=" + data.toString());
        XUtil.Post(url, data, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ServerResult serviceInfoReq = JSON.parseObject(result, ServerResult.class);
                // The server message is shown for every reply, before the code is checked.
                T.showShort(ct, serviceInfoReq.getMessage());
                if ("10000".equals(serviceInfoReq.getCode())) {
                    new LOG().setM(LOG.men.hjj).e("成功获取:" + serviceInfoReq.getResult().toString());
                    handler.sendEmptyMessage(0);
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
     * 公司加入方法
     * 如果是个人,则请求从信息处请求接口:user_agree_company,参数:uid,msgid,groupid,is_agree
     * 如果是公司,则请求从信息处请求接口:company_agree_user,参数:uid,msgid,groupid,user_invited,is_agree
     */
    public static void company(long uid, long groupid, long user_invited, int is_agree, final Context ct, final long msgid, final Handler handler) {
        // Stays 0 if the stored user cannot be loaded, so the request then goes out as the
        // personal user_agree_company call.
        int ret = 0;
        try {
            ret = UserBeanService.loadUser(UserStatus.getUserId(ct)).getUsertype();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> data = new HashMap<String, Object>();
        String url = "";
        // Type 0 replies as a person; type 1 replies as a company and adds user_invited. Any other
        // type leaves url empty and the map empty, and the post below is still made.
        if (ret == 0) {
            url = "https://api.service.example/app/user/user_agree_company";
            data.put("uid", uid);
            data.put("msgid", msgid);
            data.put("groupid", groupid);
            data.put("is_agree", is_agree);
            new LOG().setM(LOG.men.hjj).e("个人拒绝公司邀请:" + url + data.toString());
        } else if (ret == 1) {
            url = "https://api.service.example/app/user/company_agree_user";
            data.put("uid", uid);
            data.put("msgid", msgid);
            data.put("groupid", groupid);
            data.put("user_invited", user_invited);
            data.put("is_agree", is_agree);

            new LOG().setM(LOG.men.hjj).e("公司拒绝个人申请:" + url + data.toString());
        }
        new LOG().setM(LOG.men.hjj).e("url=" + url + "data=" + data.toString());
        XUtil.Post(url, data, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ServerResult serviceInfoReq = JSON.parseObject(result, ServerResult.class);
                T.showShort(ct, serviceInfoReq.getMessage());
                if ("10000".equals(serviceInfoReq.getCode())) {
                    new LOG().setM(LOG.men.hjj).e("成功获取:" + serviceInfoReq.getResult().toString());
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);

            }
        });

    }


}
