/*
 * Wraps the app's user, account, address, ranking and company-group HTTP calls as static methods.
 * Each method posts a form map with XUtil, parses the JSON reply with fastjson and reports back
 * later from the request callback. No method returns a result. The caller learns the outcome from
 * a Handler message whose what value it must match, from a server message handed to T.showShort,
 * or from the calling Activity being finished. Most replies count as successful only when their
 * code is 20; login alone expects 23. Login and register also write shared state that later calls
 * read: the token in SpUtils, AppData.myid, Constants.kUser, the UserStatus values and the local
 * UserBean row kept by UserBeanService.
 */
package com.telmevik.kuaims.service.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.RetLogin;
import com.telmevik.kuaims.activity.user.UserWithdrawLogActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_company.CompanyGroupReq;
import com.telmevik.kuaims.entity.bean_company.MemberReq;
import com.telmevik.kuaims.entity.bean_company.WaitMsgReq;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.entity.ranking_entity.UserContributeReq;
import com.telmevik.kuaims.entity.ranking_entity.UserReputationReq;
import com.telmevik.kuaims.entity.register_entity.RegisterReq;
import com.telmevik.kuaims.entity.useraddress_entity.UserAddressReq;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.im.data.Constant;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.SpUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * Holds no fields of its own. Every method is static and returns as soon as the request is queued,
 * so the Context, Handler and maps it captures are only used later, when the callback runs.
 */
public class UserInfoService {

    /**
     * 首页搜索
     *
     * @param ct          上下文
     * @param mydata      绑定的数据
     * @param myhandler   handler
     */
    public static void SearchUser(final Context ct, Map<String,Object> mydata, final Handler myhandler) {
        // Posts the caller's search map unchanged and forwards the whole parsed
        // NormalBaseDataListReq, code and all, as msg.obj. Unlike most methods here the reply code
        // is not checked, so the receiver must inspect it itself.
        String  url = "https://api.appserver.example/api/v1/user/searchlist";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataListReq searchServiceReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                // A null handler is accepted; the reply is then parsed and dropped with no other
                // effect.
                if (myhandler != null) {
                    Message msg = myhandler.obtainMessage();
                    // what 1 marks a parsed reply here, so the receiver casts msg.obj back to
                    // NormalBaseDataListReq and reads the code from it.
                    msg.what = 1;
                    msg.obj = searchServiceReq;
                    myhandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request sends what 22. Several methods below also send 22 when the
                // server rejects a call, so a receiver cannot tell a network failure from a
                // rejection by the what value alone.
                super.onError(ex, isOnCallback);
            if (myhandler != null) {
                myhandler.sendEmptyMessage(22);
            }
            }
        });
    }

    /**
     * 服务注册
     * @param ct
     * @param mydata
     * @param myhandler
     */
    public static void userRegister(final Context ct, final Map<String,Object> mydata, final Handler myhandler) {
        // Registers an account. On code 20 it stores the returned token and user id, creates a
        // local UserBean from the submitted form if none exists for that id, and sends what 1. Any
        // other code shows the server message and sends what 22. The map must hold mobile and
        // password as Strings and regType as an Integer, because the callback casts them.
        String  url = "https://api.appserver.example/api/v1/user/register";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Rewrites an empty result value into the text {} before parsing. For example,
                // "result":"" becomes "result":"{}", so the nested parse of getResult() below
                // receives an empty JSON object rather than empty text.
                result = result.replace("result\":\"\"","result\":\"{}\"");
                NormalBaseDataReq register = JSON.parseObject(result, NormalBaseDataReq.class);
                if (register.getCode() == 20) {
                    // The token is saved only on code 20 here, whereas userLogin saves it before
                    // checking the code.
                    SpUtils.put(ct, Constant.TOKEN,register.getToken());
                    RegisterReq registerreq = JSON.parseObject(register.getResult(), RegisterReq.class);
                    // AppData.myid is set before the database work, so other code sees the new id
                    // even if the local insert below throws DbException.
                    AppData.myid = registerreq.getUserid()+"";
                    String userid =AppData.myid;
                    // The mobile number doubles as the local username; the server reply supplies
                    // only the id.
                    String username = (String) mydata.get("mobile");
                    String mobile = (String) mydata.get("mobile");
                    String password = (String) mydata.get("password");
                    // Unboxing cast: a missing regType key throws NullPointerException and a
                    // non-Integer value throws ClassCastException inside the callback.
                    int type = (Integer) mydata.get("regType");
                    try {
                        UserBean ub = UserBeanService.loadUser(userid);
                        // An existing row for this id is left untouched, including its stored
                        // password. In that case UserStatus.setUserId is skipped too, so the saved
                        // current-user id changes only when a new row is created.
                        if (ub == null) {
                            UserBean ub1 = new UserBean();
                            ub1.setMobile(mobile);
                            ub1.setUserid(userid);
                            ub1.setUsername(username);
                            ub1.setUsertype(type);
                            ub1.setPassword(password);
                            UserBeanService.addUser(ub1);
                            UserStatus.setUserId(ct,userid);//保存登陆的用户id
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    T.showShort(ct, "欢迎您！您已注册成功");
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(1);
                    }
                }else{
                    // A rejected registration shows the server's own message and then sends the
                    // same 22 that a network failure sends.
                    T.showShort(ct,  register.getMessage());
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 用户登录
     * @param ct
     * @param mydata
     * @param myhandler
     */
    public static void userLogin(final Context ct, final Map<String,Object> mydata, final Handler myhandler) {
        // Logs in with the caller's map and expects code 23 for success. It then mirrors the
        // server's KUser into the local UserBean row, saves the session markers, starts the
        // chat-service login and sends what 1. Any other code shows the server message and sends
        // what 57; a transport failure sends what 22. The password stored locally and used for the
        // chat login comes from the submitted map, not from the reply.
        String  url = "https://api.appserver.example/api/v1/user/userlogin";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq loginReq = JSON.parseObject(result, NormalBaseDataReq.class);
                // The token and Constants.kUser are written before the code check. A rejected
                // login therefore still overwrites the stored token and the shared KUser with
                // whatever the reply held.
                SpUtils.put(ct,Constant.TOKEN,loginReq.getToken());
                KUser login = JSON.parseObject(loginReq.getResult(), KUser.class);
                Constants.kUser=login;
                // Login success is code 23, not the 20 that the other calls in this class check,
                // so this comparison must not be aligned with theirs.
                if (loginReq.getCode() == 23) {
                    // Assumes getDistrict() is non-null on success. The empty-string prefix turns
                    // the code and description into Strings, so a null description becomes the
                    // text "null".
                    String districtcode = "" + login.getDistrict().getDistrictcode();
                    String districtdesc = "" + login.getDistrict().getDistrictdesc();
                    String user_avatar = login.getAvatar();
                    String username = login.getUsername();
                    String mobile = login.getMobile();
                    // The password is read from the pwd key of the request map, whereas
                    // userRegister reads password. Both the local row and the chat login below use
                    // this value.
                    String password = (String) mydata.get("pwd");
                    String userid = "" + login.getUserid();
                    int companyid = login.getCompanyid();
                    int usertype = login.getUserType();
                    int hasauthorized = login.getAuthorized();
                    int is_show_gps = login.getShowGps();
                    int is_show_mobile = login.getShowMobile();
                    int is_show_chat = login.getShowChat();
                    // A missing balance is stored as 0. Otherwise intValue() keeps only the whole
                    // part of a decimal amount, e.g. 12.75 becomes 12.
                    int account_balance = 0 ;
                    if(login.getAccountBalance()!=null){
                        account_balance=login.getAccountBalance().intValue();
                    }
                    String xiaomi = login.getXiaomi();

                    // Set before the database step, so the avatar URL is available even when the
                    // local upsert fails.
                    AppData.myhead_url = user_avatar;
                    try {
                        // Upsert: both branches copy the same set of fields. A new row is added
                        // when the id is unknown; otherwise the existing row is rewritten with
                        // updateUser. A field added to one branch must also be added to the other,
                        // or the two paths will store different data.
                        UserBean userBean = UserBeanService.loadUser(userid);
                        if(userBean==null){
                            UserBean userBean1 = new UserBean();
                            userBean1.setDistrictdesc(districtdesc);
                            userBean1.setDistrictcode(districtcode);
                            userBean1.setUsericon(user_avatar);
                            userBean1.setUsername(username);
                            userBean1.setMobile(mobile);
                            userBean1.setPassword(password);
                            userBean1.setUserid(userid);
                            userBean1.setCompanyid(companyid);
                            userBean1.setHascert(hasauthorized);
                            userBean1.setShowgps(is_show_gps);
                            userBean1.setShowmobile(is_show_mobile);
                            userBean1.setShowchat(is_show_chat);
                            userBean1.setUsertype(usertype);
                            userBean1.setIs_test(xiaomi);
                            // The account balance is kept in the receivemsg column of the local
                            // row, so code reading the balance locally must read that column.
                            userBean1.setReceivemsg(account_balance);
                            // The selected city and its code come from UserStatus rather than from
                            // the reply, so the device's current choice is carried into the row on
                            // every login.
                            userBean1.setSelect_city(UserStatus.getSelectCity(ct));
                            userBean1.setSelect_citycode(UserStatus.getSelectCityCode(ct));
                            UserBeanService.addUser(userBean1);
                        }else{
                            userBean.setDistrictdesc(districtdesc);
                            userBean.setDistrictcode(districtcode);
                            userBean.setUsericon(user_avatar);
                            userBean.setUsername(username);
                            userBean.setMobile(mobile);
                            userBean.setPassword(password);
                            userBean.setUserid(userid);
                            userBean.setCompanyid(companyid);
                            userBean.setHascert(hasauthorized);
                            userBean.setShowgps(is_show_gps);
                            userBean.setShowmobile(is_show_mobile);
                            userBean.setShowchat(is_show_chat);
                            userBean.setUsertype(usertype);
                            userBean.setIs_test(xiaomi);
                            userBean.setReceivemsg(account_balance);
                            userBean.setSelect_city(UserStatus.getSelectCity(ct));
                            userBean.setSelect_citycode(UserStatus.getSelectCityCode(ct));
                            UserBeanService.updateUser(userBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    // These session markers are written even when the upsert above failed, so they
                    // depend only on the server reply.
                    UserStatus.setUserId(ct,userid);
                    SharedPreferencesUtil.changeSp(ct, "mobile", mobile);
                    UserStatus.setUserLoginStatus(ct, "loginon");//保存登陆状态

                    // getUserAddressData reads the current id from AppData.myid rather than
                    // UserStatus, so it relies on this assignment.
                    AppData.myid = userid;
                    try {
                        // The chat login starts only after the HTTP login has succeeded, and it
                        // does not gate that login. what 1 is sent below whether this call later
                        // succeeds, fails or throws. Its outcome only changes the text of
                        // AppData.msgTitle when that view exists.
                        ConnectKimService.getInstance().login("" + login.getUserid(), password, new RetLogin.Stub() {
                            @Override
                            public void sucess(String alt) throws RemoteException {
                                Log.i("smack","登陆成功!");
                                if (AppData.msgTitle != null)
                                    AppData.msgTitle.setText("消息");
                            }

                            @Override
                            public void failed(String alt) throws RemoteException {
                                Log.i("smack","登陆失败!");
                                if (AppData.msgTitle != null)
                                    AppData.msgTitle.setText("消息离线");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(1);
                    }
                }else{
                    T.showShort(ct,  loginReq.getMessage());
                    if (myhandler != null) {
                        // 57 is used only for a refused login, distinct from the 22 sent on a
                        // transport failure below. The caller can therefore tell a rejection from
                        // an unreachable server.
                        myhandler.sendEmptyMessage(57);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 个人中心隐私开关实体(上传)
     * @param ct
     * @param url
     * @param mydata
     * @param handler
     */
    public static void ChangeUserConfigSwitcher(final Context ct, final String url, final Map<String,Object> mydata, final Handler handler) {
        // Posts one privacy switch to the endpoint the caller supplies. On code 20 it picks the
        // what value from the URL text: 3 when the URL contains showmobile, 2 for any URL without
        // that substring. On any other code, or a failed request, only a message is shown, so the
        // handler hears only about successes.
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq showmobile = JSON.parseObject(result, NormalBaseDataReq.class);
                // The URL check is a plain substring match: any path containing showmobile,
                // wherever it appears, yields 3.
                if (20 == showmobile.getCode()) {
                    if (handler != null) {
                        handler.sendEmptyMessage(url.contains("showmobile") ? 3 : 2);//isshowmobile 存在3
                    }
                } else {
                    T.showShort(ct, showmobile.getMessage());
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
     * 重置用户登录密码
     * @param ct
     * @param url
     * @param mydata
     * @param myhandler
     */
    public static void resetUserLoginPassword(final Context ct, String url,Map<String,Object> mydata, final Handler myhandler) {
        // Posts the reset form to the caller-supplied URL. Code 20 sends what 4, any other code
        // what 6, and the server message is shown in both cases after the handler message is sent.
        // A transport failure sends what 22 and shows nothing.
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq find = JSON.parseObject(result, NormalBaseDataReq.class);
                // Both reply outcomes reach the handler here, unlike most methods in this class,
                // where only success does.
                if (find.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(4);
                    }
                }else{
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(6);
                    }
                }
                T.showShort(ct, find.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 修改用户登录密码
     * @param ct
     * @param mydata
     */
    public static void ChangeUserLoginPassword(final Context ct, final Map<String,Object> mydata) {
        // Changes the login password. On code 20 it writes the newpwd value of the submitted map
        // into the current user's local row and finishes the screen. The Context must be an
        // Activity, because success casts it to Activity. The server message is shown for every
        // reply, before the code is checked.
        String url = "https://api.appserver.example/api/v1/user/changepwd";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq password = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, password.getMessage());
                if (20 == password.getCode()) {
                    try {
                        // The row is looked up by the id saved in UserStatus. If no row exists the
                        // local copy is skipped, and a DbException is only printed; in both cases
                        // the screen still finishes.
                        UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(ct));
                        if(userBean!=null){
                            userBean.setPassword((String) mydata.get("newpwd"));
                            UserBeanService.updateUser(userBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    ((Activity)ct).finish();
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
     * 设置用户支付密码
     * @param ct
     * @param mydata
     */
    public static void ChangeUserPayPassword(final Context ct, final Map<String,Object> mydata) {
        // Same flow as the login-password change, but the base URL comes from Constants.XiongWei.
        // Success only marks the local row with hassetpaypwd 1; the pay password itself is not
        // written locally.
        String url = Constants.XiongWei + "/api/v1/user/changepaypwd";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq paypassword = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, paypassword.getMessage());
                if (20 == paypassword.getCode()) {
                    try {
                        UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(ct));
                        if(userBean!=null){
                            userBean.setHassetpaypwd(1);
                            UserBeanService.updateUser(userBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    ((Activity)ct).finish();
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
     * 更换手机号
     * @param ct
     * @param mydata
     */
    public static void ChangeUserMobile(final Context ct, final Map<String,Object> mydata) {
        // Same flow again, with Constants.XiongWei as the base. Success copies the newmobile entry
        // of the submitted map into the local row, and that entry must be a String or the cast
        // fails.
        String url = Constants.XiongWei + "/api/v1/user/changemobile";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq mobile = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, mobile.getMessage());
                if (20 == mobile.getCode()) {
                    try {
                        UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(ct));
                        if(userBean!=null){
                            userBean.setMobile((String) mydata.get("newmobile"));
                            UserBeanService.updateUser(userBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    ((Activity)ct).finish();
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
     * Requests a verification code with a GET, passing String-only parameters. On code 20 it
     * starts a once-per-second countdown that streams the remaining seconds to the handler as what
     * values, and it makes the trigger view unclickable. A rejected request leaves the view
     * clickable. The server message is shown for every reply, and a failed request leaves the view
     * as it was.
     */
    public static void getMobileCode(final Context ct, String url, Map<String,String> mydata, final View view, final Handler handler) {
        XUtil.Get(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq showmobile = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, showmobile.getMessage());
                if (20 == showmobile.getCode()) {
                    // A new Timer, with its own background thread, is created for each successful
                    // request. This method keeps no reference to it after returning, so stopping
                    // it is left to whoever reads msg.obj.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        // Per-task counter, touched only on the timer thread. The post-decrement
                        // sends the value before lowering it. The first tick, 1000 ms after
                        // scheduling, sends what 180, the next 179, and so on, one per second,
                        // reaching 0 at the 181st tick, about three minutes in.
                        int i = 180;
                        @Override
                        public void run() {
                            // A fresh Message is built instead of using obtainMessage. This still
                            // works because sendMessage sets the handler as its target and queues
                            // it for the handler's own thread.
                            Message msg = new Message();
                            msg.what = i--;
                            msg.obj = timer;
                            if(handler!=null){
                                handler.sendMessage(msg);
                            }
                        }
                    }, 1000, 1000);
                    // Clickability is only turned off here. Nothing in this method turns it back
                    // on when the countdown ends, so the receiver of the ticks has to do it.
                    view.setClickable(false);
                }else{
                    view.setClickable(true);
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
     * 查询用户类型与认证状态-用户中心
     * @param ct
     * @param myhandler
     */
    public static void getUserCertData(final Context ct, final Handler myhandler) {
        // Looks up certification state for the id saved in UserStatus. On code 20 the raw result
        // payload, not the wrapper, goes to the handler as what 1, and the receiver parses it.
        // Other codes and failed requests only show a message.
        String url = "https://api.appserver.example/api/v5/auth/userauth";
        Map<String,Object> data = new HashMap<>();
        data.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq usercert = JSON.parseObject(result, NormalBaseDataReq.class);
                if (usercert.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, usercert.getResult());
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, usercert.getMessage());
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
     * Posts a certification form to the caller's URL. Code 20 sends what 2; any other code, or a
     * failed request, sends what 22, and the message is shown first either way.
     */
    public static void uploadUserCert(final Context ct, String url, Map<String,Object> data, final Handler myhandler) {
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq cert = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, cert.getMessage());
                if (cert.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                }else{
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 查询用户类型更换状态-用户中心
     * @param ct
     * @param myhandler
     */
    public static void changeUserTypeCert(final Context ct, final Handler myhandler) {
        // Unlike getUserCertData, this sends the whole NormalBaseDataReq as what 1 whatever its
        // code, so the receiver must read getCode() itself. Only a failed request sends what 22.
        String url = "https://api.appserver.example/api/v5/auth/change";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq change = JSON.parseObject(result, NormalBaseDataReq.class);
                if (myhandler != null) {
                    Message msg = myhandler.obtainMessage(1, change);
                    myhandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 添加用户服务地址用户中心
     * @param ct
     * @param data
     */
    public static void uploadUserAddress(final Context ct, Map<String,Object> data) {
        // Adds a service address and finishes the calling Activity on code 20. No handler is
        // involved, so the finished Activity is the only success signal. Other codes leave the
        // screen open with the server message shown.
        String url = "https://api.appserver.example/api/v5/auth/address/add";
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq address = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, address.getMessage());
                if (20 == address.getCode()) {
                    ((Activity)ct).finish();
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
     * 查看用户服务地址-用户中心
     * @param ct
     * @param myhandler
     */
    public static void getUserAddressData(final Context ct, final Handler myhandler) {
        // Reads the user id from AppData.myid, which userLogin and userRegister set, rather than
        // from UserStatus like the neighbouring methods. The request therefore carries whatever
        // AppData.myid holds in this process.
        String url = "https://api.appserver.example/api/v1/address/list";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("userid", AppData.myid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // super.onSuccess is not called here, unlike most callbacks. On code 20 the result
                // list goes out as what 1; any other code sends what 3 and shows no message.
                UserAddressReq useraddress = JSON.parseObject(result, UserAddressReq.class);
                if (20 == useraddress.getCode()) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, useraddress.getResult());
                        myhandler.sendMessage(msg);
                    }
                }else{
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(3);
                    }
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
     * Deletes the address described by the caller's map. Only code 20 reaches the handler, as what
     * 2, so the caller updates its list only on success. The server message is shown for every
     * reply.
     */
    public static void deleteUserAddressData(final Context ct, Map<String,Object> data, final Handler handler) {
        String url = "https://api.appserver.example/api/v5/auth/address/delete";
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq delete = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, delete.getMessage());
                if (20 == delete.getCode()) {
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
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
     * Reads the whole stream as GBK text, line by line, and returns it with a \n after every line,
     * including the last. For example, a stream holding a\r\nb gives "a\nb\n". A read error is
     * printed and the text read so far is returned. The stream is not closed here.
     */
    public static String getString(InputStream inputStream){
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "gbk");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 查看个人中心-统计信息
     * @param ct
     * @param myhandler
     */
    public static void getUserCenterInfo(final Context ct, final Handler myhandler) {
        // Fetches the profile summary for the UserStatus id. With a handler, the raw result goes
        // out as what 1. With a null handler, the result is parsed as a KUser and only its account
        // balance is saved through UserStatus, so the method also works as a silent balance
        // refresh. Other codes show the message and send what 22.
        String url = "https://api.appserver.example/api/v5/auth/user/myhome";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataReq usercenter = JSON.parseObject(result, NormalBaseDataReq.class);
                if (20 == usercenter.getCode()) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, usercenter.getResult());
                        myhandler.sendMessage(msg);
                    }else {
                        // Example: a balance of 35.9 is stored as 35 by intValue(). A null user or
                        // a null balance leaves the saved value unchanged.
                        KUser user = JSON.parseObject(usercenter.getResult(),KUser.class);
                        if(user!=null && user.getAccountBalance()!=null){
                            UserStatus.setUserAccountBalance(ct, user.getAccountBalance().intValue());
                        }
                    }
                }else{
                    T.showShort(ct, usercenter.getMessage());
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 查看个人中心-详细信息
     * @param ct
     * @param myhandler
     */
    public static void getUserCenterDetailInfo(final Context ct, final Handler myhandler) {
        // Same request shape as getUserCenterInfo, sent to the detail endpoint. A rejected code
        // only shows a message, and with a null handler the result is simply dropped.
        String url = "https://api.appserver.example/api/v5/auth/user/detail";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataReq userInfoDetail = JSON.parseObject(result, NormalBaseDataReq.class);
                if (20 == userInfoDetail.getCode()) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, userInfoDetail.getResult());
                        myhandler.sendMessage(msg);
                    }
                }else{
                    T.showShort(ct, userInfoDetail.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * Submits a withdrawal to the caller's URL, so the Context must be an Activity. On code 20 it
     * opens UserWithdrawLogActivity and then finishes the calling screen, so the log screen takes
     * the form's place. The server message is shown for every reply.
     */
    public static void withDraw(final Context ct, String url, Map<String,Object> mydata) {
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq withdraw = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, withdraw.getMessage());
                if(withdraw.getCode() == 20){
                    Intent withdrawlog = new Intent(ct, UserWithdrawLogActivity.class);
                    ct.startActivity(withdrawlog);
                    ((Activity)ct).finish();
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
     * 添加意见反馈
     * @param ct
     * @param data
     */
    public static void addFeedBack(final Context ct, Map<String,Object> data) {
        // Posts feedback and finishes the calling Activity on code 20. The server message is shown
        // for every reply, and other codes leave the form open.
        String url = "https://api.appserver.example/api/v6/auth/user/addfeedback";
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq feedback = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, feedback.getMessage());
                if(feedback.getCode() == 20){
                    ((Activity)ct).finish();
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
     * Same flow as addFeedBack, used for a report, with the base URL taken from
     * Constants.XiongWei.
     */
    public static void addInfoReport(final Context ct, Map<String,Object> data) {
        String url = Constants.XiongWei + "/api/v5/auth/report/add";
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq feedback = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, feedback.getMessage());
                if(feedback.getCode() == 20){
                    ((Activity)ct).finish();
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
     * 上传用户的经纬度
     */
    public static void uploadUserGPS(final Context ct) {
        // Sends the last coordinates saved in UserStatus for the current user. The keys uid,
        // lontitude and latitude are the field names sent, so renaming any of them changes the
        // request itself.
        String url = "https://api.appserver.example/app/user_detail/update_user_gps";
        Map<String,Object> data = new HashMap<>();
        data.put("uid", UserStatus.getUserId(ct));
        data.put("lontitude", UserStatus.getLontitude(ct));
        data.put("latitude", UserStatus.getLatitude(ct));
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // This reply is read with org.json instead of fastjson, and code is taken as
                    // text. Only the string 10001 shows the server message. Every other code, and
                    // any reply that fails to parse, produces nothing visible.
                    JSONObject obj = new JSONObject(result);
                    String code = obj.optString("code");
                    String message = obj.optString("message");
                    if("10001".equals(code)){
                        T.showShort(ct, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures get only the base-class handling, so this upload has no visible outcome
                // on error.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取等级排行列表
     * @param ct
     * @param data_type
     * @param myhandler
     */
    public static void getRanking(final Context ct, String url, final String data_type, final Handler myhandler) {
        // Posts with no body and parses the reply according to data_type. The text reputation
        // selects UserReputationReq and sends its result as what 2. Any other value, including
        // null, selects UserContributeReq and sends what 3. A non-20 code in either branch sends
        // what 0; a failed request only shows a message.
        XUtil.Post(url, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if ("reputation".equals(data_type)) {
                    UserReputationReq userreputation = JSON.parseObject(result, UserReputationReq.class);
                    if (20 == userreputation.getCode()) {
                        if (myhandler != null) {
                            Message msg = myhandler.obtainMessage(2, userreputation.getResult());
                            myhandler.sendMessage(msg);
                        }
                    } else {
                        if (myhandler != null) {
                            myhandler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    UserContributeReq usercontribute = JSON.parseObject(result, UserContributeReq.class);
                    if (20 == usercontribute.getCode()) {
                        if (myhandler != null) {
                            Message msg = myhandler.obtainMessage(3, usercontribute.getResult());
                            myhandler.sendMessage(msg);
                        }
                    } else {
                        if (myhandler != null) {
                            myhandler.sendEmptyMessage(0);
                        }
                    }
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
     * 查看单位简介编辑界面
     * @param ct
     * @param type
     * @param myhandler
     */
    public static void getCompanyInfo(final Context ct, int type, final Handler myhandler) {
        // Asks for the company profile of the UserStatus user for the given type. Both reply
        // outcomes send what 1: code 20 carries the result, and any other code carries a null obj.
        // The receiver must therefore treat a null obj as "no company data". A failed request
        // sends what 22.
        String url = "https://api.appserver.example/api/v1/company/getinfobyuserid";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("type",type);
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq companyInfoReq = JSON.parseObject(result, NormalBaseDataReq.class);
                // No server message is shown on a rejected code; the null obj is the only sign of
                // it.
                if (companyInfoReq.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, companyInfoReq.getResult());
                        myhandler.sendMessage(msg);
                    }
                } else {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, null);
                        myhandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 单位客户-我的客户列表
     * @param ct
     * @param companyid
     * @param myhandler
     */
    public static void getCompanyGroupInfo(final Context ct, int companyid, final Handler myhandler) {
        // Lists the groups of the given company. The result goes out as what 1, and a rejected
        // code only shows the server message.
        String url = "https://api.appserver.example/api/v1/company/listbundle";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("companyid",companyid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CompanyGroupReq companyGroupReq = JSON.parseObject(result, CompanyGroupReq.class);
                if (companyGroupReq.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, companyGroupReq.getResult());
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, companyGroupReq.getMessage());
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
     * 群组间成员移动
     * @param ct
     * @param targetbundleid  目标群组id
     * @param uids  用户成员id
     * @param myhandler
     */
    public static void moveCompanyGroup(final Context ct, int targetbundleid, Integer[] uids, final Handler myhandler) {
        // Moves the members in uids into the target group on behalf of the UserStatus user. The
        // Integer array goes into the map as a single value, so its form encoding is decided by
        // XUtil.Post. Success sends what 2.
        String url = "https://api.appserver.example/api/v5/auth/company/movebundle";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("targetbundleid",targetbundleid);
        mydata.put("uids",uids);
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq move = JSON.parseObject(result, NormalBaseDataReq.class);
                if (move.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
                    T.showShort(ct, move.getMessage());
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
     * 群组名称的编辑修改
      * @param ct
     * @param bundleid
     * @param name
     * @param myhandler
     */
    public static void editCompanyGroupName(final Context ct, int bundleid, String name, final Handler myhandler) {
        // Renames a group. Code 20 sends what 0; other codes only show the message, and a failed
        // request sends nothing to the handler.
        String url = "https://api.appserver.example/api/v5/auth/company/editbundle";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("bundleid",bundleid);
        mydata.put("name",name);
        String my_userid = UserStatus.getUserId(ct);
        // uid is added only when a non-empty user id is saved. Without one, the request goes out
        // with no uid field at all rather than an empty value.
        if(my_userid!=null && !"".equals(my_userid)){
            mydata.put("uid", my_userid);
        }
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq move = JSON.parseObject(result, NormalBaseDataReq.class);
                if (move.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                } else {
                    T.showShort(ct, move.getMessage());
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
     * 用户群组昵称编辑
     * @param ct
     * @param memberid  用户在群组中的id
     * @param name
     * @param myhandler
     */
    public static void editCompanyGroupMemberName(final Context ct, int memberid, String name, final Handler myhandler) {
        // Sets a member's nickname within a group, keyed by memberid alone with no user id. The
        // message is shown for every reply, and code 20 sends what 0.
        String url = "https://api.appserver.example/api/v5/auth/company/editmembernickname";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("memberid",memberid);
        mydata.put("name",name);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editmember = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, editmember.getMessage());
                if (editmember.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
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
     * 发布单位主页公告
     * @param ct
     * @param notice
     * @param myhandler
     */
    public static void releaseCompanyNotice(final Context ct, String notice, final Handler myhandler) {
        // Publishes a notice on behalf of the UserStatus user. The server message is shown for
        // every reply, and code 20 sends what 2.
        String url = "https://api.appserver.example/api/v5/auth/company/notice";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("notice",notice);
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editmember = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, editmember.getMessage());
                if (editmember.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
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
     * 创建客户群组
     * @param ct
     * @param companyid
     * @param content 客户群组名称
     * @param myhandler
     */
    public static void createCompanyGroup(final Context ct, int companyid,String content, final Handler myhandler) {
        // Creates a group named by content under companyid, sending the current id under uid
        // rather than userid. Success sends what 2.
        String url = "https://api.appserver.example/api/v5/auth/company/addbundle";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("companyid",companyid);
        mydata.put("name",content);
        mydata.put("uid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editmember = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, editmember.getMessage());
                if (editmember.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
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
     * 删除客户群组
     * @param ct
     * @param bundleid 群组id
     * @param myhandler
     */
    public static void deleteCompanyGroup(final Context ct, int bundleid, final Handler myhandler) {
        // Deletes a group; success sends what 0. Unlike the other group edits, a failed request
        // sends what 22 before showing the message.
        String url = "https://api.appserver.example/api/v5/auth/company/delbundle";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("bundleid",bundleid);
        mydata.put("uid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editmember = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, editmember.getMessage());
                if (editmember.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
                T.showShort(ct, R.string.toast_all_returnError);
            }
        });
    }

    /**
     * 群组内人员详情
     * @param ct
     * @param bundleid
     * @param myhandler
     */
    public static void getCompanyGroupDetail(final Context ct, int bundleid, final Handler myhandler) {
        // Lists the members of one group, parsed as MemberReq. The result goes out as what 1; a
        // failed request sends what 22.
        String url = "https://api.appserver.example/api/v1/company/listmember";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("bundleid",bundleid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MemberReq memberReq = JSON.parseObject(result, MemberReq.class);
                if (memberReq.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, memberReq.getResult());
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, memberReq.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 用户客户列表
     * @param ct
     * @param myhandler
     */
    public static void getCompanyCustomer(final Context ct, int page, int pagesize,final Handler myhandler) {
        // Loads one page of the current user's customers. page and pagesize are posted exactly as
        // given, so all paging state stays with the caller. The result goes out as what 1.
        String url = "https://api.appserver.example/api/v1/company/listcustomer";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("page",page);
        mydata.put("pagesize",pagesize);
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataListReq customerReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                if (customerReq.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, customerReq.getResult());
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, customerReq.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 进入单位
     * @param ct
     * @param companyuserid 公司用户id
     * @param objuserid  目标用户（个人）id
     * @param myhandler
     */
    public static void EnterCompany(final Context ct, String companyuserid, String objuserid, int type , String username, final Handler myhandler) {
        // Sends a join request. The companyuserid argument is posted under the companyid key, and
        // objuserid under uid. Success sends what 2.
        String url = "https://api.appserver.example/api/v5/auth/company/join";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("companyid",companyuserid);
        mydata.put("type",type);
        mydata.put("uid",objuserid);
        mydata.put("username",username);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq enter = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, enter.getMessage());
                if (enter.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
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
     * 进入单位请求统计
     * @param ct
     * @param myhandler
     */
    public static void getWaitMsg(final Context ct, final Handler myhandler) {
        // Fetches pending join-request data for the current user. It sends the WaitMsgReq result
        // as what 9, unlike the what 1 used by the other loads in this class.
        String url = "https://api.appserver.example/api/v1/company/wait";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WaitMsgReq waitMsgReq = JSON.parseObject(result, WaitMsgReq.class);
                if (waitMsgReq.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.obj = waitMsgReq.getResult();
                        msg.what = 9;
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, waitMsgReq.getMessage());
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
     * 单位待审批人员列表
     * @param ct
     * @param companyid 单位id
     * @param myhandler
     */
    public static void getCompanyMsgWait(final Context ct, int companyid, final Handler myhandler) {
        // Lists members awaiting approval for companyid. The result goes out as what 1; a failed
        // request sends what 22.
        String url = "https://api.appserver.example/api/v1/company/checklist";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("companyid",companyid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq companymsg = JSON.parseObject(result, NormalBaseDataReq.class);
                if (companymsg.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.obj = companymsg.getResult();
                        msg.what = 1;
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, companymsg.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 单位人员加入管理
     * @param ct
     * @param action
     * @param memberid
     * @param type 该成员原身份0.管理员 1.成员
     * @param myhandler
     */
    public static void managerCompanyMsg(final Context ct, int action, int memberid,int type, final Handler myhandler) {
        // All three actions share one request body of memberid and type. Code 20 sends what 0
        // whichever endpoint was used, so the receiver cannot tell which action succeeded from the
        // message alone.
        String url = null;
        switch (action) {
            case 0://0.拒绝
                url = "https://api.appserver.example/api/v5/auth/company/reject";
                break;
            case 1://1.同意
                url = "https://api.appserver.example/api/v5/auth/company/agree";
                break;
            case 2://2.删除
                url = "https://api.appserver.example/api/v5/auth/company/cancel";
                break;
        }
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("memberid",memberid);
        mydata.put("type",type);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editmember = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, editmember.getMessage());
                if (editmember.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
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
     * 单位成员退出
     * @param ct
     * @param memberid
     * @param type 该成员原身份0.管理员 1.成员
     * @param myhandler
     */
    public static void exitCompany(final Context ct, int memberid,int type, final Handler myhandler) {
        // Same request body as managerCompanyMsg, posted to the exit endpoint. The message is
        // shown for every reply, and success sends what 0.
        String url = "https://api.appserver.example/api/v5/auth/company/exit";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("memberid",memberid);
        mydata.put("type",type);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editmember = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, editmember.getMessage());
                if (editmember.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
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
     * Fetches the work card for the current user and sends the raw result as what 1. Other codes
     * and failed requests only show a message.
     */
    public static void getWorkCard(final Context ct, final Handler myhandler) {
        String url = "https://api.appserver.example/api/v1/company/getcardbyuserid";
        Map<String,Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));

        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq workcard = JSON.parseObject(result, NormalBaseDataReq.class);
                if (workcard.getCode() == 20) {
                    if (myhandler != null) {
                        // Built directly rather than through obtainMessage; sendMessage still
                        // routes it to this handler.
                        Message msg = new Message();
                        msg.obj = workcard.getResult();
                        msg.what = 1;
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, workcard.getMessage());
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
     * 个人信息编辑
     * @param ct
     * @param mydata
     * @param myhandler
     */
    public static void editUserInfo(final Context ct, final Map<String,Object> mydata, final Handler myhandler) {
        // Saves profile edits from the caller's map. Code 20 sends what 2. Other codes and failed
        // requests send what 22, a rejection only after the server message is shown. The local
        // UserBean row is not touched by this method.
        String url = "https://api.appserver.example/api/v6/auth/user/modify";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq editinfo = JSON.parseObject(result, NormalBaseDataReq.class);
                if (editinfo.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
                    T.showShort(ct, editinfo.getMessage());
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     *  用户获奖荣誉等上传
     * @param ct
     * @param url
     * @param data
     * @param myhandler
     */
    public static void uploadUserCaseEduWork(final Context ct, String url, Map<String,Object> data, final Handler myhandler) {
        // Posts one entry to the caller-supplied URL, with the same outcome values as
        // uploadUserCert: 2 on success, 22 on rejection or failure, and the message shown first.
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq usercase = JSON.parseObject(result, NormalBaseDataReq.class);
                T.showShort(ct, usercase.getMessage());
                if (usercase.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                }else{
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 获取用户获奖荣誉，学历等详情
     * @param ct
     * @param myhandler
     */
    public static void getUserCaseEduWorkDetail(final Context ct, String url, Map<String,Object> data, final Handler myhandler) {
        // Fetches detail from the caller's URL and forwards the raw result as what 1. A rejected
        // code sends nothing and shows nothing. A failed request prints the stack trace, shows a
        // message and sends what 22.
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq usercase = JSON.parseObject(result, NormalBaseDataReq.class);
                if (usercase.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = usercase.getResult();
                        myhandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 用户关注列表接口
     * @param ct
     * @param url
     * @param mydata
     * @param myhandler
     */
    public static void InterestByUser(final Context ct, String url,Map<String,Object> mydata, final Handler myhandler) {
        // Loads the follow list from the caller's URL. On code 20 the whole NormalBaseDataListReq
        // goes out as what 1, as in SearchUser, so the receiver reads the list from the wrapper.
        // Other codes show the message and send what 22, and a failed request also sends 22.
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataListReq searchServiceReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                if (searchServiceReq.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = searchServiceReq;
                        myhandler.sendMessage(msg);
                    }
                }else{
                    T.showShort(ct, searchServiceReq.getMessage());
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            if (myhandler != null) {
                myhandler.sendEmptyMessage(22);
            }
            }
        });
    }
}
