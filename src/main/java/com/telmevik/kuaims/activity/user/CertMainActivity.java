/*
 * Shows the user's real-name verification state and the list of professional certificates, and
 * opens the screens that add either one. onCreate binds the views, sets up the handler, the
 * adapter and the progress dialog. Each onResume requests fresh data through UserInfoService,
 * disables the two add buttons and shows progress. TaskHandler then parses the JSON reply, stores
 * the real-name record in cert, shows the matching status layout, fills the list and turns the
 * buttons back on. onClick reads cert to show the failure reason and to decide whether
 * professional certification may start.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.UserCertificationAdapter;
import com.telmevik.kuaims.entity.bean_cert.NormalCertHomeReq;
import com.telmevik.kuaims.entity.model.KUserAuth;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.actionsheet.ActionSheet;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

public class CertMainActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;             //返回
    @Bind(R.id.ll_realname_add)
    LinearLayout llRealnameAdd;    //添加实名认证
    @Bind(R.id.ll_realname_ok)
    LinearLayout llRealnameOk;     //实名认证已完成
    @Bind(R.id.tv_checkout)
    TextView tvCheckout;           //查看失败原因
    @Bind(R.id.ll_realname_no)
    LinearLayout llRealnameNo;     //实名认证审核不通过
    @Bind(R.id.ll_realname_wait)
    LinearLayout llRealnameWait;   //实名认证待审核
    @Bind(R.id.ll_realname_nothing)
    LinearLayout llRealnameNothing;//无任何数据状态
    @Bind(R.id.ll_certification_add)
    LinearLayout llCertificationAdd;//添加职业资质认证
    @Bind(R.id.lv_certification)
    ListView lvCertification;
    @Bind(R.id.ll_realname)
    LinearLayout llRealname;       //实名布局


    private CustomProgressDialog cpd_network;

    /**
     * The list adapter is created once in onCreate and only gets new data from the handler.
     */
    private UserCertificationAdapter userCertificationAdapter;//认证适配器

    /**
     * Latest real-name record from the server. It stays null until the first reply, or when the
     * reply has no record, and onClick treats null as "not verified".
     */
    private KUserAuth cert;

    /**
     * handler
     */
    private TaskHandler myhandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because the next lines already use lvCertification.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        userCertificationAdapter = new UserCertificationAdapter(this);
        //设置adapter
        lvCertification.setAdapter(userCertificationAdapter);
        // The list stays hidden until a reply carries at least one certificate.
        lvCertification.setVisibility(View.GONE);

        cpd_network = new CustomProgressDialog(this, "");
    }

    @Override
    protected void onResume() {
        // The request is made here rather than in onCreate so the data is reloaded on return from
        // the add screens this activity starts.
        super.onResume();

        //查询用户认证信息
        UserInfoService.getUserCertData(this, myhandler);
        // The add buttons stay disabled while the request runs, because onClick needs cert. The
        // handler turns them back on after a non-null reply.
        setEnable(false);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    @OnClick({R.id.back, R.id.ll_realname_add, R.id.tv_checkout, R.id.ll_certification_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_realname_add:
                //实名认证添加
                if (UserStatus.getUserLoginStatus(this)) {
                    // The indexes of the listener follow the order of the button titles: 0
                    // personal, 1 individual business, 2 company.
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("个人实名认证", "个体户实名认证", "公司实名认证")
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    switch (index) {
                                        case 0://个人实名认证
                                            startActivity(new Intent(CertMainActivity.this, CertUserPersonalActivity.class));
                                            break;
                                        case 1://个体户实名认证
                                            Intent intent = new Intent(CertMainActivity.this, CertMyCompanyActivity.class);
                                            // Both business kinds open the same screen and only
                                            // user_type tells it apart: 2 for an individual
                                            // business here, 1 for a company below.
                                            intent.putExtra("user_type", 2);
                                            startActivity(intent);
                                            break;
                                        case 2://公司实名认证
                                            Intent intent2 = new Intent(CertMainActivity.this, CertMyCompanyActivity.class);
                                            intent2.putExtra("user_type", 1);
                                            startActivity(intent2);
                                            break;

                                    }
                                }
                            }).show();
                }
                break;
            case R.id.tv_checkout:
                //查看失败原因
                if (cert != null) {
                    // Remark is the text the server returned for the last real-name record, shown
                    // after a fixed prefix.
                    String message = cert.getRemark();
                    new CustomAlertDialog(this).builder().setTitle("提示")
                            .setMsg("失败原因：" + message)
                            .setPositiveButton("确定", null).show();
                }
                break;
            // Users of type 1 go straight to the profession screen. Every other user needs a
            // real-name status of 1 or 3. For example, status 2 or a null cert only shows a toast.
            case R.id.ll_certification_add:
                // 职业资质认证添加
                if (UserStatus.getUserType(this) == 1) {
                    startActivity(new Intent(CertMainActivity.this, CertUserProfessionActivity.class));
                } else {
                    // A missing record or a null status counts the same as not verified.
                    if (cert != null && cert.getStatus() != null) {
                        if (cert.getStatus() == 1 || cert.getStatus() == 3) { //实名认证通过或者实名认证待审核
                            startActivity(new Intent(CertMainActivity.this, CertUserProfessionActivity.class));
                        } else {
                            T.showShort(this, "完成实名认证后方可进行服务资质认证");
                        }
                    } else {

                        T.showShort(this, "完成实名认证后方可进行服务资质认证");
                    }
                }

                break;
        }
    }

    /**
     * 根据status 更新界面的UI
     *
     * @param status
     */
    private void updateUiByCertStatus(int status) {
        // Hiding everything first means only the layouts for the current status remain. Status 2
        // shows the container, the add button and the failure block, while 1 and 3 show a single
        // block. Any value other than 1, 2 or 3, such as 0 or 20, falls to the no-data layout.
        hideAllItem();
        switch (status) {
            case 1://已认证
                llRealnameOk.setVisibility(View.VISIBLE);
                break;
            case 2://认证失败
                llRealname.setVisibility(View.VISIBLE);
                llRealnameAdd.setVisibility(View.VISIBLE);
                llRealnameNo.setVisibility(View.VISIBLE);
                break;
            case 3://认证中
                llRealnameWait.setVisibility(View.VISIBLE);
                break;
            case -1:
            case 20://无任何信息
            default:
                llRealname.setVisibility(View.VISIBLE);
                llRealnameAdd.setVisibility(View.VISIBLE);
                llRealnameNothing.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐藏所有实名认证状态布局
     */
    private void hideAllItem() {
        llRealname.setVisibility(View.GONE);
        llRealnameAdd.setVisibility(View.GONE);
        llRealnameNothing.setVisibility(View.GONE);
        llRealnameNo.setVisibility(View.GONE);
        llRealnameOk.setVisibility(View.GONE);
        llRealnameWait.setVisibility(View.GONE);
    }

    /**
     * Only the two add entries are toggled. Back and tv_checkout stay clickable during loading.
     */
    private void setEnable(boolean is) {
        llRealnameAdd.setEnabled(is);
        llCertificationAdd.setEnabled(is);
    }


    /**
     * Holds the activity only through a SoftReference, so a pending reply does not keep it
     * strongly reachable. If the reference has been cleared, the message is dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<CertMainActivity> myReference;

        public TaskHandler(CertMainActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CertMainActivity activity = myReference.get();
            if (activity == null) {
                return;
            }

            // Only what == 1 (the reply from the cert request) is handled. Other codes are ignored
            // and do not dismiss the progress dialog.
            switch (msg.what) {
                case 1://返回用户认证数据
                    // back is set by bind and cleared by unbind, so this check skips the UI work
                    // when the views are not bound. msg.obj is expected to be a JSON String.
                    if (msg.obj != null && activity.back != null) {
                        // A parse that yields null leads to cert being null and to the no-data
                        // layout.
                        NormalCertHomeReq certhome = JSON.parseObject((String) msg.obj, NormalCertHomeReq.class);

                        // 首先根据用户实名认证的状态
                        activity.cert = certhome != null ? certhome.getRealnameAuth() : null;

                        if (activity.cert != null && activity.cert.getStatus() != null) {//直接更新UI的状态
                            //1已认证2认证失败3待审核
                            activity.updateUiByCertStatus(activity.cert.getStatus());
                        } else {//没有认证信息【实名认证添加】
                            // 20 is passed as the value meaning "no record", which
                            // updateUiByCertStatus maps to the add layout.
                            activity.updateUiByCertStatus(20);
                        }
                        // An empty or absent list leaves the adapter and the list's visibility as
                        // they were.
                        if (certhome != null && certhome.getCertificateList() != null && certhome.getCertificateList().size() > 0) {
                            List<KUserAuth> certs = certhome.getCertificateList();
                            activity.userCertificationAdapter.setData(certs);
                            activity.userCertificationAdapter.notifyDataSetChanged();
                            activity.lvCertification.setVisibility(View.VISIBLE);
                        }
                        activity.setEnable(true);
                    } else {
                        // A null reply shows the no-data layout, and the add buttons stay
                        // disabled.
                        if (activity.back != null)
                            activity.updateUiByCertStatus(20);
                    }
                    // The dialog is dismissed on every what == 1 reply, whether or not it carried
                    // data.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
