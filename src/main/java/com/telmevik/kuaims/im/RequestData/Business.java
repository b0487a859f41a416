/*
 * Fetches paged message lists and order details from the server and passes results to the caller
 * through an Android Handler; it also reads stored shortcut phrases from the local database.
 * Company, Task and Sys share one flow: put parameters into the static data map, set the static
 * url, show a progress dialog on the caller's Activity, and post with XUtil. On reply they dismiss
 * the dialog, parse a BaseDataReq and, when its code is "20", send the parsed list to the handler.
 * OrderInfo makes the same kind of request but opens an order screen chosen from flags in the
 * reply.
 */
package com.telmevik.kuaims.im.RequestData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.MyOrderDetailQueueActivity;
import com.telmevik.kuaims.activity.order.MyOrderDetailReceiveActivity;
import com.telmevik.kuaims.activity.order.MyOrderDetailReleaseActivity;
import com.telmevik.kuaims.activity.order.OrderDetailActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.QuestionBean;
import com.telmevik.kuaims.entity.message_hot_entity.BaseDataReq;
import com.telmevik.kuaims.im.data.CompanyNotify;
import com.telmevik.kuaims.im.data.Shortcut;
import com.telmevik.kuaims.im.data.SysNotify;
import com.telmevik.kuaims.im.data.TaskNotify;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class Business {

    /**
     * Request parameters shared by every request method here; the map is never cleared, so a
     * request also carries keys left by earlier calls, e.g. OrderInfo after Company still sends
     * pagesize and page.
     */
    static Map<String, Object> data = new HashMap<String, Object>();
    static String url;
    /**
     * Holds the dialog of the latest request; each callback dismisses its own final local copy
     * instead, so a later call replacing this field does not change which dialog an earlier reply
     * closes.
     */
    static CustomProgressDialog cpd_network;


    /**
     * Reads QuestionBean rows of the given type from the local xdb database, ordered by by_
     * ascending, and copies by, context and type into new Shortcut objects. A DbException is only
     * printed, so the caller then gets an empty list rather than an error; ct is not used.
     */
    public static List<Shortcut> shortcut(Context ct, int type) {
        List<Shortcut> shortcuts = new ArrayList<>();
        try {
            List<QuestionBean> qb = AppData.xdb.selector(QuestionBean.class)
                    .where("type_", "=", type).orderBy("by_", false)
                    .findAll();
            for (QuestionBean q : qb) {
                Shortcut sc = new Shortcut();
                sc.setBy(q.getBy());
                sc.setContext(q.getContext());
                sc.setType_(q.getType());
                shortcuts.add(sc);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return shortcuts;

    }

    /**
     * Requests one page of company messages, eight per page. ct must be an Activity, because it is
     * cast for the dialog helpers. The handler gets what 0 with the list in obj and the server's
     * total count in arg1, what 1 when the page is empty, and what 2 on a network error; a reply
     * whose code is not "20" sends nothing.
     */
    public synchronized static void Company(long uid, int page, final Context ct, final Handler handler) {
        data.put("userid", uid);
        data.put("pagesize", 8);
        data.put("page", page);

        url = "https://api.service.example/api/v1/msg/listcompanymsg";

        new LOG().setM(LOG.men.zxf).e("请求参数:" + data.toString());
        final CustomProgressDialog dialog = cpd_network = new CustomProgressDialog(ct, "正在加载中");

        OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Dismissed before parsing, so the dialog closes even if parsing below throws.
                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
                BaseDataReq dataReq = JSON.parseObject(result, BaseDataReq.class);

                new LOG().setM(LOG.men.zxf).e(result);
                if ("20".equals(dataReq.getCode())) {
                    new LOG().setM(LOG.men.zxf).e(dataReq.getMessage());

                    List<CompanyNotify> cr = JSON.parseArray(dataReq.getResult().toString(),
                            CompanyNotify.class);
                    if (cr.size() > 0) {
                        Message msg = new Message();
                        msg.what = 0;
                        // count must be a decimal integer string, or parseInt throws inside the
                        // callback and no message is sent.
                        msg.arg1 = Integer.parseInt(dataReq.getCount());
                        msg.obj = cr;
                        handler.sendMessage(msg);
                        new LOG().setM(LOG.men.zxf).e(JSON.toJSONString(cr));
                    } else {
                        T.showShort(ct, "您暂时没有公司消息");
                        handler.sendEmptyMessage(1);
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Same flow and handler codes as Company, but for order messages from listordermsg parsed as
     * TaskNotify, with its own empty-page toast.
     */
    public static void Task(long uid, int page, final Context ct, final Handler handler) {
        data.put("userid", uid);
        data.put("pagesize", 8);
        data.put("page", page);

        url = "https://api.service.example/api/v1/msg/listordermsg";

        final CustomProgressDialog dialog = cpd_network = new CustomProgressDialog(ct, "正在加载中");

        OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
                BaseDataReq dataReq = JSON.parseObject(result, BaseDataReq.class);
                if ("20".equals(dataReq.getCode())) {
                    new LOG().setM(LOG.men.zxf).e(dataReq.getMessage());

                    Message msg = new Message();

                    List<TaskNotify> cr = JSON.parseArray(dataReq.getResult().toString(),
                            TaskNotify.class);
                    if (cr.size() > 0) {
                        msg.what = 0;
                        msg.obj = cr;
                        msg.arg1 = Integer.parseInt(dataReq.getCount());
                        handler.sendMessage(msg);
                        new LOG().setM(LOG.men.zxf).e(JSON.toJSONString(cr));
                    } else {
                        T.showShort(ct, "您暂时没有消息");
                        handler.sendEmptyMessage(1);
                    }


                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Same flow and handler codes as Company, but for system messages from listsysmsg parsed as
     * SysNotify.
     */
    public static void Sys(long uid, int page, final Context ct, final Handler handler) {
        data.put("userid", uid);
        data.put("page", page);
        data.put("pagesize", 8);

        url = "https://api.service.example/api/v1/msg/listsysmsg";

        final CustomProgressDialog dialog = cpd_network = new CustomProgressDialog(ct, "正在加载中");

        OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
                BaseDataReq dataReq = JSON.parseObject(result, BaseDataReq.class);
                if ("20".equals(dataReq.getCode())) {
                    new LOG().setM(LOG.men.zxf).e(dataReq.getMessage());

                    Message msg = new Message();

                    List<SysNotify> cr = JSON.parseArray(dataReq.getResult().toString(),
                            SysNotify.class);
                    if (cr.size() > 0) {
                        msg.what = 0;
                        msg.obj = cr;
                        msg.arg1 = Integer.parseInt(dataReq.getCount());
                        handler.sendMessage(msg);
                        new LOG().setM(LOG.men.zxf).e(JSON.toJSONString(cr));
                    } else {
                        T.showShort(ct, "您暂时没有系统消息");
                        handler.sendEmptyMessage(1);
                    }


                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
                handler.sendEmptyMessage(2);
            }
        });
    }



    /**
     * Loads one order's detail and opens the matching screen. With push true, an orderstatus above
     * zero opens OrderDetailActivity under the extra key orderId; otherwise a toast says the
     * reward was taken by someone else. handler is not used, so a network error only shows a toast
     * and dismisses the dialog.
     */
    public static void OrderInfo(final int oid, final Context ct, Handler handler, final Boolean push) {
        data.put("orderid", oid);
        data.put("userid",AppData.myid);
        url = "https://api.service.example/api/v1/im/orderdetail";
      final CustomProgressDialog dialog = cpd_network = new CustomProgressDialog(ct, "正在加载中");

        OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);

                BaseDataReq ret = JSON.parseObject(result, BaseDataReq.class);
                if (ret.getCode().equals("20")) {
                    // This local shadows the static request map. All five keys read below must be
                    // present, because unboxing a missing Boolean or Integer throws.
                    JSONObject data = JSON.parseObject(ret.getResult().toString());
                    boolean is_c = data.getBoolean("isordercancel");
                    boolean is_f = data.getBoolean("isorderfor");
                    boolean is_q = data.getBoolean("isorderqueue");
                    boolean is_j = data.getBoolean("isordertakeby");
                    int is_push_ok = data.getInteger("orderstatus");

                    //推送跳转
                    if (push) {
                        if (is_push_ok > 0) {
                            Intent it = new Intent();
                            it.setClass(ct, OrderDetailActivity.class);
                            it.putExtra("orderId", oid);
                            ct.startActivity(it);
                        } else {
                            T.showShort(ct,"该悬赏已被其他人申请,您可进入悬赏任务中心选择更多任务!");
                        }
                    }
                    else  if (!push) {

                        // Flags are checked in this order and the first true one wins, e.g. a
                        // reply with both isorderfor and isorderqueue true opens
                        // MyOrderDetailReleaseActivity; if none is true, no screen opens.
                        if (is_c) {
                            JSON.parseArray(data.getString("logList"));
                            T.showShort(ct,"该交易已取消!");

                        } else if (is_f) {
                            Intent intent = new Intent(ct, MyOrderDetailReleaseActivity.class);
                            intent.putExtra("order_id", oid);
                            ct.startActivity(intent);
                        } else if (is_q) {

                            Intent intent = new Intent(ct, MyOrderDetailQueueActivity.class);
                            intent.putExtra("order_id", oid);
                            // The taker id is added only for a logged-in user with a non-empty
                            // stored id, and that id must parse as an integer.
                            if (UserStatus.getUserLoginStatus(ct) && !"".equals(UserStatus.getUserId(ct))) {
                                intent.putExtra("ordertakeby", Integer.valueOf(UserStatus.getUserId(ct)));
                            }
                            ct.startActivity(intent);
                        } else if (is_j) {
                            Intent intent = new Intent(ct, MyOrderDetailReceiveActivity.class);
                            intent.putExtra("order_id", oid);
                            ct.startActivity(intent);
                        }

                    }




                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
                OtherUtils.checkProgressDialogDismiss((Activity) ct, dialog);
            }
        });
    }






}
