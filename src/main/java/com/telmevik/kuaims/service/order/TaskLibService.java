/*
 * Wraps the app's task and order endpoints as static helpers. Each request method builds a
 * parameter map, often adding the signed-in user id from UserStatus, posts it with XUtil.Post, and
 * parses the JSON reply with fastjson or org.json. It then reports the outcome to the caller's
 * Handler as a message code: usually 1 with data, 0 or 2 for success, 22 for a rejection or
 * transport error, and 11 for a failed balance payment. Messages for the user appear as toasts
 * through T. The dialog helpers inflate their layouts through the passed Context, which must be an
 * Activity, and post only when the user confirms; dialogBalancePay passes the request to
 * taskBalancePay, which can open a recharge prompt. The only shared state written is
 * Constants.is_receive.
 */
package com.telmevik.kuaims.service.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.order.OrderReleaseListActivity;
import com.telmevik.kuaims.activity.user.UserRechargeActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.tasklist_entity.TaskReq;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so callers never create an instance and each call's state
 * lives in its own anonymous callback.
 */
public class TaskLibService {

    /**
     * Posts the caller's url and map as given. Unlike the other calls here, success is read as the
     * string code "10000". On that code, the parsed result goes to the handler as what 7 with
     * getResult() as obj.
     */
    public static void getSearchData(final Context ct, String url, Map<String, Object> data, final Handler handler) {
        XUtil.Post(url, data, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                TaskReq taskReq = JSON.parseObject(result, TaskReq.class);
                // The server message is toasted before the code check, so it appears for success
                // and rejection alike.
                T.showShort(ct, taskReq.getMessage());
                // Any other code sends nothing to the handler, so a caller waiting for what 7 gets
                // no signal for a rejected search.
                if ("10000".equals(taskReq.getCode())) {
                    if (handler != null) {
                        Message msg = handler.obtainMessage(7, taskReq.getResult());
                        handler.sendMessage(msg);
                    }
                }
            }

            // Transport errors only toast here; the handler receives no message from this method
            // on failure.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
            }
        });
    }

    /**
     * 发布成功后台返回OrderId给前端,根据OrderId查询订单详情
     *
     * @param ct
     * @param data
     * @param myhandler
     */
    public static void releaseTask(final Context ct, Map<String, Object> data, final Handler myhandler) {
        // The reply is read with org.json rather than a fastjson bean because the order id sits
        // inside the nested result field.
        String url = "https://api.taskhub.example/api/v7/auth/order/publish";
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // optInt gives 0 when code is missing or not numeric, and 0 goes to the
                    // failure branch below.
                    int code = jobj.optInt("code");
                    String message = jobj.optString("message");

                    if (code == 20) {
                        // The result field is read as text and parsed a second time, so it must
                        // itself be JSON object text. For example, result {"orderid":15} sends
                        // what 2 with obj 15, and a missing orderid key gives 0.
                        int order_id = new JSONObject(jobj.optString("result")).optInt("orderid");

                        if (myhandler != null) {
                            Message msg = myhandler.obtainMessage(2, order_id);
                            myhandler.sendMessage(msg);
                        }
                    } else {
                        // Any code other than 20 toasts the server text and sends 22, so the
                        // caller can close its waiting UI.
                        T.showShort(ct, message);
                        if (myhandler != null) {
                            myhandler.sendEmptyMessage(22);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse only prints the trace, and the handler then
                    // hears nothing at all.
                    e.printStackTrace();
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
     * @param ct
     * @param mydata    请求数据
     * @param myhandler
     */
    public static void getBountyTask(final Context ct, Map<String, Object> mydata, final Handler myhandler) {
        // The caller's map is posted unchanged, and a successful reply is forwarded whole so the
        // caller can read both list items and paging data from it.
        String url = "https://api.taskhub.example/api/v1/rewardorder/list";
        XUtil.Post(url, mydata, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // fastjson maps the reply onto NormalBaseDataListReq, where getCode is an int
                // compared with 20 below.
                NormalBaseDataListReq bountyTaskReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                int code = bountyTaskReq.getCode();
                String message = bountyTaskReq.getMessage();

                if (code == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = bountyTaskReq;
                        myhandler.sendMessage(msg);
                    }
                } else {
                    // A rejection only toasts, while onError below also sends 22. A caller's
                    // waiting state is therefore cleared only by transport errors.
                    T.showShort(ct, message);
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
     * 根据orderId查询订单详情
     *
     * @param ct
     * @param orderId   orderId
     * @param myhandler
     */
    public static void getTaskInfo(final Context ct, int orderId, final Handler myhandler) {
        // Only the order id is posted; this endpoint gets no user id.
        String url = "https://api.taskhub.example/api/v1/order/frontdetail";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("orderid", orderId);

        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Unlike most callbacks here, super.onSuccess is not called before parsing.
                NormalBaseDataReq taskOrderDetailReq = JSON.parseObject(result, NormalBaseDataReq.class);
                // The result text is turned into a KOrder before the code check, and that order is
                // sent as what 1 only when the code is 20.
                KOrder orderdetail = JSON.parseObject(taskOrderDetailReq.getResult(), KOrder.class);
                if (20 == taskOrderDetailReq.getCode()) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage(1, orderdetail);
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, taskOrderDetailReq.getMessage());
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }

            }

            // super.onError is also skipped, so whatever MyCallBack does on errors does not run
            // for this request.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }


    /**
     * 获取发布的任务详情
     *
     * @param ct
     * @param oid       orderId
     * @param myhandler
     */
    public static void getMyReleaseTaskInfo(final Context ct, int oid, final Handler myhandler) {
        // Looks up the order for the signed-in user, posting userid together with orderid.
        String url = "https://api.taskhub.example/api/v1/employer/orderdetail";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq detail = JSON.parseObject(result, NormalBaseDataReq.class);
                int code = detail.getCode();
                String message = detail.getMessage();
                // Code 20 sends the parsed KOrder as what 1. Parsing happens only inside the
                // handler check, so with a null handler the result is never parsed.
                if (code == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.what = 1;
                        KOrder order = JSON.parseObject(detail.getResult(), KOrder.class);
                        msg.obj = order;
                        myhandler.sendMessage(msg);
                    }
                } else {
                    // A rejection here only toasts and sends no 22, so the caller's waiting state
                    // is cleared only by the onError path.
                    T.showShort(ct, message);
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
     * 获取接的任务详情
     *
     * @param ct
     * @param oid       orderId
     * @param isfront   0（前台详情） 1（服务商详情）
     * @param myhandler
     */
    public static void getMyReceiveTaskInfo(final Context ct, int oid, int isfront, final Handler myhandler) {
        // isfront picks the endpoint: 0 uses the same front detail endpoint as getTaskInfo, and 1
        // uses the service-provider detail endpoint. Only these two values assign a url.
        String url = "";
        switch (isfront) {
            case 0:
                url = "https://api.taskhub.example/api/v1/order/frontdetail";
                break;
            case 1:
                url = "https://api.taskhub.example/api/v1/facilitator/forderdetail";
                break;
        }
        Map<String, Object> mydata = new HashMap<>();
        // Both endpoints receive userid and orderid, whereas getTaskInfo sends only orderid to the
        // front endpoint.
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);

        XUtil.Post(url, mydata, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq detail = JSON.parseObject(result, NormalBaseDataReq.class);
                // Code 20 sends the KOrder as what 1; other codes toast and send 22, the same
                // contract as getTaskInfo.
                if (detail.getCode() == 20) {
                    if (myhandler != null) {
                        Message msg = myhandler.obtainMessage();
                        msg.what = 1;
                        KOrder order = JSON.parseObject(detail.getResult(), KOrder.class);
                        msg.obj = order;
                        myhandler.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, detail.getMessage());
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
     * @param ct
     * @param orderid   orderId
     * @param myhandler
     */
    public static void receiveTask(final Context ct, int orderid, final Handler myhandler) {
        // Applies for the order as the current user. Success is what 2 with no obj; rejections and
        // transport errors are what 22.
        String url = "https://api.taskhub.example/api/v5/auth/order/apply";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("orderid", orderid);
        mydata.put("userid", UserStatus.getUserId(ct));
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq recv = JSON.parseObject(result, NormalBaseDataReq.class);
                if (recv.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
                    T.showShort(ct, recv.getMessage());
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



    /*********************** 任务合作 ***************************/

    /**
     * 工作可以合作
     *
     * @param ct
     * @param action    action
     * @param oid       orderid
     * @param myhandler (0 : 同意合作 或 拒绝合作)
     */
    public static void isCooperate(final Context ct, String action, int oid, final Handler myhandler) {
        // action is passed through unchanged and the reply only chooses between what 0 and what
        // 22. The caller must therefore remember whether it sent an agree or a refuse.
        String url = "https://api.taskhub.example/api/v5/auth/service/employeeconfirm";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("action", action);
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);

        XUtil.Post(url, mydata, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                NormalBaseDataReq cooperate = JSON.parseObject(result, NormalBaseDataReq.class);
                // The message text is toasted only on a rejection; success passes silently to the
                // handler.
                if (cooperate.getCode() == 20) {

                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                } else {
                    T.showShort(ct, cooperate.getMessage());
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
     * Sends no request itself; it only reports the user's choice. what 0 means back or the back
     * key, and what 12 means confirm. ct is cast to Activity for its layout inflater, so any other
     * Context throws a ClassCastException.
     */
    public static void dialogPayHint(final Context ct, final int oid, String money, final Handler myhandler) {
        View payView = ((Activity) ct).getLayoutInflater().inflate(R.layout.dialog_pay, null);

        final MyCustomDialog paydialog = new MyCustomDialog(ct, payView, R.style.mydialog);

        TextView tv_confirm = (TextView) payView.findViewById(R.id.tv_confirm);
        CheckBox box = (CheckBox) payView.findViewById(R.id.cb_agreement);
        TextView tv_message = (TextView) payView.findViewById(R.id.tv_message);
        // The money string is inserted as given, with no formatting. For example, money "30" and
        // oid 7 put 30 and 7 into the prompt text.
        tv_message.setText("该悬赏需要支付赏金" + money + "元，是否立即去支付(编号：" + oid + ")");
        payView.findViewById(R.id.back).setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (myhandler != null) {
                            myhandler.sendEmptyMessage(0);
                        }
                        // The handler message is sent before the dialog is dismissed, so the
                        // caller's handler may run while the dialog is still closing.
                        paydialog.dismiss();
                    }
                });
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (myhandler != null) {
                    // what 12 is the caller's signal to start the actual payment, for example
                    // through dialogBalancePay.
                    myhandler.sendEmptyMessage(12);
                }
                paydialog.dismiss();
            }
        });

        paydialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled. One back press delivers both a down and an up event,
                // and this sends what 0 once instead of twice.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                    paydialog.dismiss();
                }
                // Returning false leaves the key event unconsumed, so the dialog's default back
                // handling still runs after the dismiss above.
                return false;

            }
        });

        // Outside taps cannot close the prompt, so every way out sends a message to the handler.
        paydialog.setCanceledOnTouchOutside(false);
        paydialog.show();

    }

    /**
     * 提示用户交付佣金订单
     *
     * @param ct
     * @param myhandler(0:支付成功/11:支付失败;22:网络错误)
     */
    public static void dialogBalancePay(final Context ct, final int oid, final CustomProgressDialog cpd_network, final Handler myhandler) {

        // Asks for the pay password and hands the request to taskBalancePay, whose codes 0, 11 and
        // 22 reach myhandler. Cancelling from here sends no handler message.
        View check = ((Activity) ct).getLayoutInflater().inflate(R.layout.dialog_user_checkpaypassword, null);

        final MyCustomDialog checkdialog = new MyCustomDialog(ct, check, R.style.mydialog);

        final EditText et_password = (EditText) check.findViewById(R.id.et_paypassword);

        TextView tv_confirm = (TextView) check.findViewById(R.id.tv_confirm);

        View back = check.findViewById(R.id.back);

        // Outside taps cannot close this dialog. Unlike dialogPayHint, no key listener is set, so
        // the system back key follows the dialog's default behaviour without telling the handler.
        checkdialog.setCanceledOnTouchOutside(false);
        //取消
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkdialog.dismiss();

                // The match is by exact class-name string, so only that activity, and not a
                // subclass, is sent to the release list at currIndex 1. Other callers just see the
                // dialog close.
                if (ct.getClass().getName().equals("com.telmevik.kuaims.activity.order.NewBountyTaskActivity")) {
                    Intent orderDetail = new Intent(ct, OrderReleaseListActivity.class);
                    orderDetail.putExtra("currIndex", 1);
                    ct.startActivity(orderDetail);
                }
            }
        });
        //余额支付
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String password = et_password.getText().toString();

                // An empty password shows a toast, keeps the dialog open and starts no request.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(ct, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "https://api.taskhub.example/api/v5/auth/balance/pay";
                    Map<String, Object> data = new HashMap<>();
                    data.put("userid", UserStatus.getUserId(ct));
                    data.put("orderid", oid);
                    // Only the MD5Encode digest of the password is put into the request map; the
                    // typed text itself is not.
                    data.put("paypassword", MD5.MD5Encode(password));
                    // The request starts before the progress dialog is shown and the password
                    // dialog dismissed. Nothing here dismisses cpd_network, so the caller's
                    // handler must hide it when a result arrives.
                    taskBalancePay(ct, url, data, myhandler);
                    OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
                    checkdialog.dismiss();
                }
            }
        });

        checkdialog.show();
    }

    /**
     * 余额支付请求
     *
     * @param ct
     * @param url
     * @param data
     * @param myhandler
     */
    public static void taskBalancePay(final Context ct, String url, Map<String, Object> data, final Handler myhandler) {


        // The reply has three outcomes: code 20 is success, code 75 opens a recharge prompt, and
        // any other code is a failure reported as what 11.
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.optInt("code");
                    String message = obj.optString("message");

                    if (code == 20) {
                        // This uses the same exact-name check as dialogBalancePay, so after a
                        // successful payment from that activity the release list opens at index 1.
                        if (ct.getClass().getName().equals("com.telmevik.kuaims.activity.order.NewBountyTaskActivity")) {
                            Intent orderDetail = new Intent(ct, OrderReleaseListActivity.class);
                            orderDetail.putExtra("currIndex", 1);
                            ct.startActivity(orderDetail);
                        }

                        if (myhandler != null) {
                            // what 0 is sent after any navigation, and the server message is
                            // toasted last.
                            myhandler.sendEmptyMessage(0);
                        }
                        T.showShort(ct, message);
                    } else if (code == 75) {
                        // For code 75 the handler gets nothing until a button is pressed, and both
                        // buttons then send what 0. The caller therefore cannot tell this outcome
                        // from a success by the message code alone.
                        new CustomAlertDialog(ct).builder()
                                .setTitle("提示")
                                .setMsg("" + message)
                                .setPositiveButton("去充值", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // Opening recharge does not re-run the payment; nothing
                                        // here retries it after the user tops up.
                                        ct.startActivity(new Intent(ct, UserRechargeActivity.class));
                                        if (myhandler != null) {
                                            myhandler.sendEmptyMessage(0);
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The negative button always opens the release list at index 1,
                                // whichever activity started the payment, unlike the name-checked
                                // navigation on success.
                                Intent orderDetail = new Intent(ct, OrderReleaseListActivity.class);
                                orderDetail.putExtra("currIndex", 1);
                                ct.startActivity(orderDetail);

                                if (myhandler != null) {
                                    myhandler.sendEmptyMessage(0);
                                }
                            }
                        }).show();
                    } else {
                        // Other codes use a long toast and what 11, which keeps a refused payment
                        // apart from the network error code 22.
                        T.showLong(ct, message);
                        if (myhandler != null) {
                            myhandler.sendEmptyMessage(11);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON only prints the trace and sends nothing, leaving
                    // any progress dialog to the caller.
                    e.printStackTrace();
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
     * Cancels the order as the current user. Success is what 0; rejections and transport errors
     * are what 22.
     */
    public static void orderforCancelTask(final Context ct, int oid, final Handler myhandler) {
        String url = "https://api.taskhub.example/api/v5/auth/order/cancel";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq cancelReq = JSON.parseObject(result, NormalBaseDataReq.class);
                if (cancelReq.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                } else {
                    T.showShort(ct, cancelReq.getMessage());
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
     * @param ct
     * @param oid       orderid
     * @param type      type
     * @param myhandler
     */
    public static void orderforDeleteTask(final Context ct, int oid, int type, final Handler myhandler) {
        // type is sent as given. Success is reported as what 2, while orderforCancelTask reports
        // what 0, so a handler shared by both must tell them apart by its own context.
        String url = "https://api.taskhub.example/api/v5/auth/order/delete";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);
        mydata.put("type", type);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq cancelReq = JSON.parseObject(result, NormalBaseDataReq.class);
                if (cancelReq.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
                    T.showShort(ct, cancelReq.getMessage());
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
     * 订单挑选排队者                    （接受者）
     *
     * @param ct
     * @param mydata    请求数据
     * @param myhandler
     */
    public static void orderforSelectQueuer(final Context ct, Map<String, Object> mydata, final Handler myhandler) {
        // The caller builds the whole request map; nothing is added here, not even the user id.
        String url = "https://api.taskhub.example/api/v5/auth/order/select";

        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                // Success is what 0 with no data; rejections toast the server text and send 22.
                if (evaluateReq.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                } else {
                    T.showShort(ct, evaluateReq.getMessage());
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
     * @param ct
     * @param mydata
     * @param myhandler
     */
    public static void orderforCancelSelect(final Context ct, Map<String, Object> mydata, final Handler myhandler) {

        // Also takes a complete map from the caller and gives the same replies as
        // orderforSelectQueuer: what 0 on success and 22 otherwise.
        String url = "https://api.taskhub.example/api/v5/auth/order/refuse";

        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                if (evaluateReq.getCode() == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    }
                } else {
                    T.showShort(ct, evaluateReq.getMessage());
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
     * 取消排队，没有handler时关闭当前页面
     *
     * @param ct
     * @param mydata    请求数据
     * @param myhandler 0:取消成功        22: 所有错误
     */
    public static void ordertakebyCancelQueue(final Context ct,
                                              Map<String, Object> mydata,
                                              final Handler myhandler) {
        // The caller supplies the whole request map; no user id is added here.
        String url = "https://api.taskhub.example/api/v5/auth/order/cancelqueue";

        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                super.onSuccess(result);

                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);

                if (evaluateReq.getCode() == 20) {
                    // With no handler, success finishes ct, which must then be an Activity.
                    // Rejections without a handler only toast and leave the page open.
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(0);
                    } else {
                        ((Activity) ct).finish();
                    }
                } else {
                    T.showShort(ct, evaluateReq.getMessage());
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
     * 同意订单
     *
     * @param ct
     * @param oid       orderid
     * @param myhandler 2:同意成功        22:所有错误
     */
    public static void ordertakebyAgreeTask(final Context ct, int oid, final Handler myhandler) {

        // Agrees to the order as the current user. Success is what 2; rejections and transport
        // errors are what 22.
        String url = "https://api.taskhub.example/api/v5/auth/order/agree";

        Map<String, Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                int code = evaluateReq.getCode();
                String message = evaluateReq.getMessage();
                if (code == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    // Constants.is_receive is set only inside the handler check, so a call with no
                    // handler leaves this shared flag unchanged even on success.
                    Constants.is_receive = true;
                    }
                } else {
                    T.showShort(ct, message);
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
     * 拒绝订单
     *
     * @param ct
     * @param oid       orderid
     * @param myhandler 2:拒绝工作成功      22:所有错误
     */
    public static void ordertakebyRefuseTask(final Context ct, int oid, final Handler myhandler) {
        // Works like ordertakebyAgreeTask but writes no shared flag on success.
        String url = "https://api.taskhub.example/api/v5/auth/order/srefuse";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(ct));
        mydata.put("orderid", oid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                int code = evaluateReq.getCode();
                String message = evaluateReq.getMessage();
                if (code == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
                    T.showShort(ct, message);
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
     * 我发布的任务、我接受的任务及下面的子项
     *
     * @param ct
     * @param url       地址
     * @param mydata    请求数据
     * @param myhander
     */
    public static void getMyTaskList(final Context ct, String url, Map<String, Object> mydata, final Handler myhander) {
        // The caller also supplies the url, so one method serves both order lists. A successful
        // reply is forwarded whole as what 1.
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataListReq myTaskReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                if (myTaskReq.getCode() == 20) {

                    if (myhander != null) {
                        Message msg = myhander.obtainMessage();
                        msg.what = 1;
                        msg.obj = myTaskReq;
                        myhander.sendMessage(msg);
                    }
                } else {
                    T.showShort(ct, myTaskReq.getMessage());
                    if (myhander != null) {
                        myhander.sendEmptyMessage(22);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhander != null) {
                    myhander.sendEmptyMessage(22);
                }
            }
        });
    }

    /**
     * 冻结订单
     *
     * @param ct
     * @param mydata    请求数据
     * @param myhandler 2:冻结成功                   22:所有错误返回信息
     */
    public static void ordertakebyComplainTask(final Context ct, Map<String, Object> mydata,
                                               final Handler myhandler) {
        // mydata is sent unchanged; this method adds no user id.
        String url = "https://api.taskhub.example/api/v6/auth/order/freezeorder";
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                int code = evaluateReq.getCode();
                String message = evaluateReq.getMessage();
                // The server message is toasted before the branch, so it appears on success as
                // well as on failure.
                T.showShort(ct, message);
                if (code == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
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
     * @param ct
     * @param oid       orderid
     * @param myhandler (0:验证成功        22:验证失败)
     */
    public static void ordertakebyCompleteTask(final Context ct, final int oid, final CustomProgressDialog cpd_network,
                                               final Handler myhandler) {
        // Shows a verification-code dialog and posts only from the confirm button. ct is cast to
        // Activity for both inflating and the progress dialog, so it must be one.
        View completeView = ((Activity) ct).getLayoutInflater().inflate(R.layout.dialog_user_complete,
                null);

        final MyCustomDialog completeDialog = new MyCustomDialog(ct, completeView, R.style.mydialog);

        final EditText et_workcode = (EditText) completeView.findViewById(R.id.et_workcode);

        TextView tv_agreement = (TextView) completeView.findViewById(R.id.tv_agreement);
        TextView tv_confirm = (TextView) completeView.findViewById(R.id.tv_confirm);

        View back = completeView.findViewById(R.id.back);

        // Outside taps cannot close the dialog; back and a successful or failed request are the
        // ways it closes.
        completeDialog.setCanceledOnTouchOutside(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through back sends no handler message, so the caller sees nothing for a
                // cancelled confirmation.
                completeDialog.dismiss();
            }
        });

        //服务验证码说明
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the explanation page as SmartLibDetailActivity with a page address and
                // title as extras, leaving this dialog open underneath.
                Intent safecenter = new Intent(ct, SmartLibDetailActivity.class);
                safecenter.putExtra("detailUri", "https://www.taskhub.example/about/service_verification.html");
                safecenter.putExtra("newsTitle", "服务验证码使用说明");
                ct.startActivity(safecenter);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String workcode = et_workcode.getText().toString();

                // An empty code shows a toast and sends no request; the dialog stays open.
                if (TextUtils.isEmpty(workcode)) {
                    T.showShort(ct, "请输入服务验证码");
                } else {

                    String url = "https://api.taskhub.example/api/v5/auth/order/validatecode";
                    Map<String, Object> mydata = new HashMap<>();
                    mydata.put("userid", UserStatus.getUserId(ct));
                    mydata.put("orderid", oid);
                    // The code is sent exactly as typed, with no trimming, so stray spaces reach
                    // the server.
                    mydata.put("code", workcode);

                    // Each confirm press builds a new map and posts again with the current text,
                    // so repeated presses send repeated requests.
                    XUtil.Post(url, mydata, new MyCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            NormalBaseDataReq completeReq = JSON.parseObject(result, NormalBaseDataReq.class);

                            if (completeReq.getCode() == 20) {

                                if (myhandler != null) {
                                    myhandler.sendEmptyMessage(0);
                                }
                                // Only success and transport errors dismiss the dialog. A rejected
                                // code leaves it open, so the user can correct the code and retry.
                                completeDialog.dismiss();
                            } else {
                                T.showShort(ct, completeReq.getMessage());
                                if (myhandler != null) {
                                    myhandler.sendEmptyMessage(22);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // Transport errors close the dialog before the toast and what 22, so a
                            // retry means reopening it.
                            completeDialog.dismiss();
                            T.showShort(ct, R.string.toast_all_returnError);
                            if (myhandler != null) {
                                myhandler.sendEmptyMessage(22);
                            }
                        }
                    });
                    // The progress dialog is shown after the post starts, and nothing here hides
                    // it. The caller must hide it when it receives what 0 or 22.
                    OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
                }

            }
        });
        completeDialog.show();
    }

    /*****************************************
     ********************评价************************
     ******************************************/

    /**
     * 点击“评价”功能完成
     *
     * @param ct
     * @param mydata    请求数据
     * @param myhandler
     */
    public static void evaluating(final Context ct, Map<String, Object> mydata,
                                  final Handler myhandler) {
        // All review content comes from the caller's map; nothing is added here.
        String url = "https://api.taskhub.example/api/v6/auth/order/comment";

        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                int code = evaluateReq.getCode();
                String message = evaluateReq.getMessage();
                // Success is what 2 and rejection is what 22; neither carries data.
                if (code == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                } else {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(22);
                    }
                }
                // The server message is toasted after the handler message in both branches.
                T.showShort(ct, message);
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
     * @param ct
     * @param myhandler 2:评价回复成功
     */
    public static void evaluatingReply(final Context ct, int commentid, String content, final Handler myhandler) {

        // Unlike most requests here, no user id is added; only commentid and content are posted.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("commentid", commentid);
        requestMap.put("content", content);
        String url = "https://api.taskhub.example/api/v5/auth/order/commentreply";
        XUtil.Post(url, requestMap, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq evaluateReq = JSON.parseObject(result, NormalBaseDataReq.class);
                int code = evaluateReq.getCode();
                String message = evaluateReq.getMessage();
                if (code == 20) {
                    if (myhandler != null) {
                        myhandler.sendEmptyMessage(2);
                    }
                    // On success the server text is replaced by a fixed confirmation before the
                    // toast. A rejection toasts the server text and sends no handler message.
                    message = "回复评价成功！";
                }
                T.showShort(ct, message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport errors only toast here; the handler receives nothing from this method
                // on failure.
                T.showShort(ct, R.string.toast_all_returnError);
            }
        });

    }

    /**
     * 查看评论
     *
     * @param ct
     * @param orderid   OrderId
     * @param myhandler 1:评论数据        22:网络错误
     */
    public static void dialogEvaluationShow(final Context ct, int orderid, final Handler myhandler) {
        // No dialog is built here; this method only fetches the comments for the given order id.
        String url = "https://api.taskhub.example/api/v5/auth/order/getcomment";
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("orderid", orderid);
        XUtil.Post(url, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                NormalBaseDataReq evaluateShowReq = JSON.parseObject(result, NormalBaseDataReq.class);

                // The parsed reply goes to the handler as what 1 whatever its code, so the handler
                // must check getCode itself. With no handler, the reply is parsed and dropped.
                if (myhandler != null) {
                    Message msg = myhandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = evaluateShowReq;
                    myhandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only transport errors produce what 22 here; a rejection still arrives as what 1.
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                if (myhandler != null) {
                    myhandler.sendEmptyMessage(22);
                }
            }
        });
    }

}
