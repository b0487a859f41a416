/*
 * Lists the pending messages for the current user's company. onCreate reads the company id from
 * the locally stored user and sets up the empty-state icon and text. onResume requests the pending
 * messages through UserInfoService and shows a progress dialog. The static TaskHandler parses the
 * JSON reply into CompanyMsg items and switches between the list and the empty-state view. The
 * adapter is given the same handler, so any message it posts goes through the same switch.
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.CompanyMsgAdapter;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_company.CompanyMsg;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

import org.xutils.ex.DbException;

public class CompanyMsgActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.lv_company_msg)
    ListView lvCompanyMsg;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;
    private CompanyMsgAdapter companyMsgAdapter;
    /**
     * Stays 0 when no user is stored or the database read fails; onResume still sends it, but the
     * handler's what 0 case skips the request when it is 0.
     */
    private int companyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        try {
            UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(this));
            if (userBean != null) {
                companyId = userBean.getCompanyid();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Set once here; handler case 1 then only toggles the visibility of the empty-state
        // container.
        ivNothing.setImageResource(R.drawable.ic_nothing_message);
        tvNothing.setText(R.string.hint_for_nodata_message);

        // The adapter receives myhandler, so messages it posts run through
        // TaskHandler.handleMessage.
        companyMsgAdapter = new CompanyMsgAdapter(this, myhandler);
        lvCompanyMsg.setAdapter(companyMsgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求待处理消息
        UserInfoService.getCompanyMsgWait(this, companyId, myhandler);
        // Shown on each resume and closed by handler case 1 or 22.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public static class TaskHandler extends Handler {
        SoftReference<CompanyMsgActivity> myReference;

        public TaskHandler(CompanyMsgActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CompanyMsgActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    //请求待处理消息
                    if (activity.companyId != 0) {
                        UserInfoService.getCompanyMsgWait(activity, activity.companyId, activity.myhandler);
                    }
                    break;
                case 1:
                    //待处理消息
                    if (null != msg.obj && null != activity.back) {
                        // obj must be a JSON array string; fastjson parses it into CompanyMsg
                        // objects.
                        String obj = (String) msg.obj;
                        List<CompanyMsg> bundles = JSON.parseArray(obj, CompanyMsg.class);
                        if (bundles != null && bundles.size() > 0) {
                            activity.companyMsgAdapter.setData(bundles);
                            activity.companyMsgAdapter.notifyDataSetChanged();
                            activity.llUserNodata.setVisibility(View.GONE);
                            activity.lvCompanyMsg.setVisibility(View.VISIBLE);
                        } else {
                            activity.companyMsgAdapter.data.clear();
                            activity.companyMsgAdapter.notifyDataSetChanged();
                            activity.llUserNodata.setVisibility(View.VISIBLE);
                            activity.lvCompanyMsg.setVisibility(View.GONE);
                        }
                    }
                    //关闭请求等待框
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    //关闭等待框
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
