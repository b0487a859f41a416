/*
 * Shows the members of one company group, named and identified by the intent extras. The local
 * user record decides which list is visible: company users (type 1) get a swipe list, and anyone
 * else gets a plain list. Both lists share one adapter. onResume asks UserInfoService for the
 * group detail each time, and the static TaskHandler fills the adapter from the reply and closes
 * the progress dialog. Swipe actions open the group-move screen, rename a member through a dialog,
 * or remove a member after confirmation, and their server replies also come back through the same
 * handler.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.CompanyMemberAdapter;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_company.MemberReq;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

import org.xutils.ex.DbException;

public class CompanyMemberActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.lv_detail_company)
    SwipeMenuListView lvDetailCompany;
    @Bind(R.id.lv_detail_personal)
    ListView lvDetailPersonal;

    /**
     * Receives UserInfoService replies: what 0 asks for the member list again, 1 carries the list,
     * and 22 only closes the progress dialog.
     */
    private TaskHandler myhandler;
    /**
     * Shown on each request from onResume or what 0, and dismissed by what 1 and what 22.
     */
    private CustomProgressDialog cpd_network;
    /**
     * Shared by both list views, so whichever list is visible shows the same rows, and the swipe
     * callbacks read a member's ids from its data by row position.
     */
    private CompanyMemberAdapter companyMemberAdapter;
    private String bundleName = "";
    /**
     * Comes from the "bundle_id" extra and defaults to 0 if the extra is absent; it is the group
     * id sent with every detail request.
     */
    private int bundleId;
    /**
     * Stays 0 when no user is loaded or the database read fails, which selects the plain,
     * read-only list.
     */
    private int userType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_group_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initListView, which use the bound tvGroupName and list
        // fields.
        ButterKnife.bind(this);
        // Created before initListView because the swipe and dialog listeners pass this handler to
        // UserInfoService.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        initView();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from CompanyGroupActivity after a move, so
        // the member list is fetched fresh each time.
        UserInfoService.getCompanyGroupDetail(this, bundleId, myhandler);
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

    private void initView() {
        try {
            // A DbException is only printed, and userType keeps its default of 0.
            UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(this));
            if (userBean != null) {
                userType = userBean.getUsertype();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        bundleName = getIntent().getStringExtra("bundle_name");
        bundleId = getIntent().getIntExtra("bundle_id", 0);
        // Concatenation turns a missing "bundle_name" extra into the text "null" instead of
        // throwing.
        tvGroupName.setText("" + bundleName);

        // Only userType 1 shows the swipe list with the move, rename and delete actions; every
        // other value shows the plain list.
        if (userType == 1) {//企业用户有移动分组,修改备注,删除成员功能
            lvDetailCompany.setVisibility(View.VISIBLE);
            lvDetailPersonal.setVisibility(View.GONE);
        } else {//普通用户无任何操作
            lvDetailCompany.setVisibility(View.GONE);
            lvDetailPersonal.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        companyMemberAdapter = new CompanyMemberAdapter(this);
        lvDetailCompany.setAdapter(companyMemberAdapter);
        // Both views get the same adapter, so a single setData in the handler updates whichever
        // list is visible.
        lvDetailPersonal.setAdapter(companyMemberAdapter);

        // The three items are added in the order move, edit, delete, and that order gives the
        // index values 0, 1 and 2 that the click listener switches on.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "move" item
                SwipeMenuItem moveItem = new SwipeMenuItem(CompanyMemberActivity.this);
                moveItem.setBackground(new ColorDrawable(Color.parseColor("#7AC7FF")));
                // Each item is 90 dp wide, converted to pixels for the screen density.
                moveItem.setWidth(OtherUtils.dp2px(CompanyMemberActivity.this, 90));
                // The \r\n line break shows the two-character words as two lines inside the narrow
                // item.
                moveItem.setTitle("移动\r\n分组");
                moveItem.setTitleSize(14);
                moveItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(moveItem);

                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(CompanyMemberActivity.this);
                editItem.setBackground(new ColorDrawable(Color.parseColor("#EA7E26")));
                editItem.setWidth(OtherUtils.dp2px(CompanyMemberActivity.this, 90));
                editItem.setTitle("修改\r\n备注");
                editItem.setTitleSize(14);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(CompanyMemberActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#EA3E28")));
                deleteItem.setWidth(OtherUtils.dp2px(CompanyMemberActivity.this, 90));
                deleteItem.setTitle("删除\r\n成员");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvDetailCompany.setMenuCreator(creator);
        // listener item click event
        lvDetailCompany.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //移动分组
                        Intent group = new Intent(CompanyMemberActivity.this, CompanyGroupActivity.class);
                        // Passes the row's company id and user id so CompanyGroupActivity knows
                        // which member to move and within which company.
                        group.putExtra("company_id", companyMemberAdapter.data.get(position).getCompanyid());
                        group.putExtra("objuserid", companyMemberAdapter.data.get(position).getUserid());
                        startActivity(group);
                        break;
                    case 1:
                        //编辑备注
                        View inputView = getLayoutInflater().inflate(R.layout.dialog_user_input_single, null);
                        final MyCustomDialog inputdialog = new MyCustomDialog(CompanyMemberActivity.this, inputView, R.style.mydialog);
                        TextView tv_title = (TextView) inputView.findViewById(R.id.tv_title);
                        TextView tv_msg = (TextView) inputView.findViewById(R.id.tv_msg);
                        tv_title.setText("编辑备注");
                        tv_msg.setText("请输入新的备注名称");
                        final EditText et_content = (EditText) inputView.findViewById(R.id.et_content);

                        inputView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputdialog.dismiss();
                            }
                        });
                        inputView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text is trimmed, so an empty or all-space entry shows a
                                // toast and leaves the dialog open.
                                String content = et_content.getText().toString().trim();
                                if (null != content && !"".equals(content)) {
                                    //查询该成员的id
                                    int memberid = companyMemberAdapter.data.get(position).getMemberid();
                                    // The server reply comes back through myhandler.
                                    UserInfoService.editCompanyGroupMemberName(CompanyMemberActivity.this, memberid,
                                            content, myhandler);
                                    // The dialog closes only after a non-empty rename has been
                                    // sent.
                                    inputdialog.dismiss();
                                } else {
                                    T.showShort(CompanyMemberActivity.this, "请输入变更备注！");
                                }
                            }
                        });
                        inputdialog.show();
                        break;
                    case 2:
                        //删除企业成员
                        new CustomAlertDialog(CompanyMemberActivity.this).builder()
                                .setTitle("提示")
                                .setMsg(R.string.hint_for_company_manager_dismiss)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the member id when the user confirms, then sends
                                        // the removal request, whose reply arrives through
                                        // myhandler.
                                        int memberid = companyMemberAdapter.data.get(position).getMemberid();
                                        UserInfoService.exitCompany(CompanyMemberActivity.this, memberid, 1, myhandler);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Static, with only a SoftReference to the activity, so queued messages do not hold the
     * activity through an inner-class reference. get() can still return null, and handleMessage
     * then drops the message.
     */
    public static class TaskHandler extends Handler {
        SoftReference<CompanyMemberActivity> myReference;

        public TaskHandler(CompanyMemberActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CompanyMemberActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    //请求群组成员详情
                    UserInfoService.getCompanyGroupDetail(activity, activity.bundleId, activity.myhandler);
                    //显示请求等待框
                    OtherUtils.checkProgressDialogShow(activity, activity.cpd_network);
                    break;
                case 1:
                    //成员详情
                    if (null != msg.obj && null != activity.back) {
                        // Unchecked cast: the sender of what 1 must put a List of
                        // MemberReq.ResultBean in obj.
                        List<MemberReq.ResultBean> bundles = (List<MemberReq.ResultBean>) msg.obj;
                        if (bundles != null && bundles.size() > 0) {
                            activity.companyMemberAdapter.setData(bundles);
                            activity.companyMemberAdapter.notifyDataSetChanged();
                        } else {
                            // An empty list clears the adapter's rows, so members from an earlier
                            // fetch do not stay on screen.
                            activity.companyMemberAdapter.data.clear();
                            activity.companyMemberAdapter.notifyDataSetChanged();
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
