/*
 * Shows the company home screen in one of two modes picked by UserStatus.getUserType. User type 1
 * sees the company panel with groups that can be renamed or deleted by swiping. Other users see a
 * personal panel with the same groups, or, when they have no company, a pending join request they
 * can cancel, accept or refuse. Every onResume asks UserInfoService for company data and shows a
 * progress dialog. Each service call here passes myhandler, so results arrive in
 * TaskHandler.handleMessage, which fills the views and the shared fields company, companyInfo and
 * waitMsg, and may start a follow-up request.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.adapter.CompanyGroupAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.bean_company.CompanyInfo;
import com.telmevik.kuaims.entity.bean_company.WaitMsgReq;
import com.telmevik.kuaims.entity.model.KBundle;
import com.telmevik.kuaims.entity.model.KCompany;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.StringUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * @ClassName: CompanyMainActivity
 * @Description:企业版主页
 */
public class CompanyMainActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.iv_report)
    ImageView ivReport;
    @Bind(R.id.ll_showmenu)
    LinearLayout llShowmenu;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.tv_release_by)
    TextView tvReleaseBy;
    @Bind(R.id.ll_creategroup)
    LinearLayout llCreategroup;
    @Bind(R.id.ll_customer)
    LinearLayout llCustomer;
    @Bind(R.id.ll_notice)
    LinearLayout llNotice;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.iv_msg_hint)
    TextView ivMsgHint;
    @Bind(R.id.lv_group_company)
    SwipeMenuListView lvGroupCompany;
    @Bind(R.id.ll_company)
    LinearLayout llCompany;
    @Bind(R.id.iv_headimg)
    CircleImageView ivHeadimg;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_mobile)
    ImageView ivMobile;
    @Bind(R.id.iv_chat)
    ImageView ivChat;
    @Bind(R.id.lv_group_personal)
    ListView lvGroupPersonal;
    @Bind(R.id.ll_personal)
    LinearLayout llPersonal;
    @Bind(R.id.ll_data)
    LinearLayout llData;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.bt_cancel)
    Button btCancel;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.ll_wait_msg)
    LinearLayout llWaitMsg;
    /**
     * This is created in onCreate, before onResume sends the first request. Every service call
     * receives it, so network results return to the main thread through TaskHandler.
     */
    private TaskHandler myhandler;
    /**
     * onResume and group deletion show this dialog, and every handled message code dismisses it,
     * so any reply clears it.
     */
    private CustomProgressDialog cpd_network;
    /**
     * This stays null until the first company-info reply that contains a company. The phone and
     * chat clicks check it before they use it.
     */
    private  KCompany company ;
    /**
     * This holds the last parsed company-info reply. The chat action reads the company id, head
     * and name from it.
     */
    private CompanyInfo companyInfo;
    /**
     * The company list and the personal list use this one adapter, so a single setData call
     * updates both.
     */
    private CompanyGroupAdapter companyGroupAdapter;
    private PopupWindow pop_groupmenu;
    /**
     * Message code 9 sets this. The confirm actions of the cancel, agree and refuse buttons read
     * its member id and do nothing while it is null.
     */
    private WaitMsgReq.ResultBean waitMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init methods below dereference the @Bind fields, so binding must come before them.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        initView();
        initListView();
        initPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag passed is 1 for user type 1 and 0 for every other type. Calling it on each
        // resume refreshes the groups and notice after the user returns from the create-group,
        // notice or message screens.
        UserInfoService.getCompanyInfo(this, UserStatus.getUserType(this) != 1 ? 0 : 1, myhandler);
        // The handler dismisses this dialog when the reply arrives, whichever message code it
        // carries.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * These are the eleven ids the view binder wires to this method, and it switches on the
     * clicked view's id.
     */
    @OnClick({R.id.back, R.id.bt_cancel, R.id.iv_mobile, R.id.bt_agree, R.id.ll_showmenu, R.id.ll_creategroup, R.id.ll_customer, R.id.ll_notice, R.id.ll_message, R.id.iv_chat, R.id.bt_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回键
                finish();
                break;
            // managerCompanyMsg takes an action code: this screen sends 2 to cancel its own
            // request, 1 to accept an invitation and 0 to refuse one, each for waitMsg's member
            // id.
            case R.id.bt_cancel:
                //取消按钮
                new CustomAlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("确定要取消申请吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (waitMsg != null) {
                                    UserInfoService.managerCompanyMsg(CompanyMainActivity.this, 2, waitMsg.getMemberid(), 0, myhandler);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            // UserStatus.canPhone decides, from the viewer id and the company user's authorization
            // and show-mobile settings, whether the number may be shown. When it returns false,
            // nothing happens.
            case R.id.iv_mobile:
                //拨打手机
                if (company != null && UserStatus.canPhone(this,AppData.myid,company.getUserid()+"",company.getUser().getAuthorized(),company.getUser().getShowMobile()))
                new CustomAlertDialog(this).builder()
                        .setMsg(company.getUser().getMobile())
                        .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //调用拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + company.getUser().getMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.bt_agree:
                //同意加入按钮
                new CustomAlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("确定要同意对方的邀请吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (waitMsg != null) {
                                    UserInfoService.managerCompanyMsg(CompanyMainActivity.this, 1, waitMsg.getMemberid(), 0, myhandler);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            // llShowmenu stays INVISIBLE until a company reply with groups arrives for a
            // non-type-1 user. The popup is anchored under ivReport.
            case R.id.ll_showmenu:
                //右上角群菜单
                if (pop_groupmenu != null)
                    pop_groupmenu.showAsDropDown(ivReport);
                break;
            case R.id.ll_creategroup:
                //新建分组
                Intent create = new Intent(this, CompanyCreateGroupActivity.class);
                startActivity(create);
                break;
            case R.id.ll_customer:
                //顾客库
                startActivity(new Intent(this, CompanyCustomerActivity.class));
                break;
            case R.id.ll_notice:
                //企业公告
                startActivity(new Intent(this, CompanyNoticeActivity.class));
                break;
            case R.id.ll_message:
                //消息中心
                startActivity(new Intent(this, CompanyMsgActivity.class));
                break;
            // Chat opens only for a logged-in user with a stored user id whom UserStatus.canChat
            // allows. A user who is not logged in gets a prompt, and a logged-in user without an
            // id gets no feedback.
            case R.id.iv_chat:
                if (UserStatus.getUserLoginStatus(this)) {
                    // 判断登录状态
                    if (!TextUtils.isEmpty(UserStatus.getUserId(this))) {
                        if (company != null && UserStatus.canChat(this,AppData.myid,company.getUserid()+"",company.getUser().getAuthorized(),company.getUser().getShowChat())) {
                            // company is the same object as companyInfo.getCompany(), because the
                            // handler assigns one from the other. The row's from is the company's
                            // user id, to and mid are the current user's id, and xid is the
                            // company id.
                            HotListViewRow item = new HotListViewRow();
                            item.setType(HotListViewRow.Type.Chat_Company);
                            item.setFrom(companyInfo.getCompany().getUserid());
                            item.setTo(Long.parseLong(AppData.myid));
                            item.setHead(companyInfo.getCompany().getHead());
                            item.setNick(companyInfo.getCompany().getName());
                            item.setXid(companyInfo.getCompany().getCompanyid());// companyid
                            item.setMid(Long.parseLong(AppData.myid));
                            Intent it = new Intent();
                            it.setClass(this, ChatActivity.class);
                            Bundle b = new Bundle();
                            // ChatActivity receives the whole row as one serializable extra under
                            // the key "chat".
                            b.putSerializable("chat", item);
                            it.putExtras(b);
                            startActivity(it);
                        }
                    }
                } else {
                    T.showShort(this, "请先登录");
                }
                break;
            case R.id.bt_refuse:
                //拒绝按钮
                new CustomAlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("确定要拒绝对方的邀请吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (waitMsg != null) {
                                    UserInfoService.managerCompanyMsg(CompanyMainActivity.this, 0, waitMsg.getMemberid(), 0, myhandler);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Hides every optional section first, and later handler replies reveal whichever ones apply.
     * llShowmenu is INVISIBLE instead of GONE, so it keeps its space in the header.
     */
    private void initView() {
        ivNothing.setImageResource(R.drawable.ic_nothing_company);
        tvNothingSecond.setVisibility(View.GONE);
        llShowmenu.setVisibility(View.INVISIBLE);
        llPersonal.setVisibility(View.GONE);
        llUserNodata.setVisibility(View.GONE);
        llWaitMsg.setVisibility(View.GONE);
        // Type 1 shows the company data panel at once and gets the empty text about having no
        // members. Other types start with the data panel hidden and get the text about having no
        // company.
        if (UserStatus.getUserType(this) == 1) {
            tvNothing.setText(R.string.tv_company_no_member);
            llData.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.VISIBLE);
        } else {
            tvNothing.setText(R.string.tv_company_no_company);
            llCompany.setVisibility(View.GONE);
            llData.setVisibility(View.GONE);
        }
    }

    /**
     * Only the company list gets a swipe menu, while the personal list shows the same adapter
     * without one.
     */
    private void initListView() {
        // 设置adapter
        companyGroupAdapter = new CompanyGroupAdapter(this);
        lvGroupCompany.setAdapter(companyGroupAdapter);
        lvGroupPersonal.setAdapter(companyGroupAdapter);
        // 设置菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建“编辑”项
                SwipeMenuItem editItem = new SwipeMenuItem(CompanyMainActivity.this);
                editItem.setBackground(new ColorDrawable(Color.parseColor("#EA7E26")));
                // The 90 dp width is converted to pixels so the buttons keep the same physical
                // size on screens of any density.
                editItem.setWidth(OtherUtils.dp2px(CompanyMainActivity.this, 90));
                editItem.setTitle("修改\r\n名称");
                editItem.setTitleSize(14);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);
                // 创建“删除”项
                SwipeMenuItem deleteItem = new SwipeMenuItem(CompanyMainActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#EA3E28")));
                deleteItem.setWidth(OtherUtils.dp2px(CompanyMainActivity.this, 90));
                deleteItem.setTitle("删除\r\n分组");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

            }
        };
        lvGroupCompany.setMenuCreator(creator);
        lvGroupCompany.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //编辑
                        final View inputView = getLayoutInflater().inflate(R.layout.dialog_user_input_single, null);
                        final MyCustomDialog inputdialog = new MyCustomDialog(CompanyMainActivity.this, inputView, R.style.mydialog);
                        TextView tv_title = (TextView) inputView.findViewById(R.id.tv_title);
                        TextView tv_msg = (TextView) inputView.findViewById(R.id.tv_msg);
                        tv_title.setText("编辑分组");
                        tv_msg.setText("请输入新的分组名称");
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
                                //确认
                                String content = et_content.getText().toString().trim();
                                if (TextUtils.isEmpty(content)) {
                                    T.showShort(CompanyMainActivity.this, "请输入新分组名");
                                } else if (content.length() < 2) {
                                    T.showShort(CompanyMainActivity.this, "请确认新分组名称至少2个字");
                                } else if (OtherUtils.isContainPhoneNumber(content)) {
                                    T.showShort(CompanyMainActivity.this, "新分组名不能包含电话号码。");
                                } else {
                                    //发送请求网络修改
                                    UserInfoService.editCompanyGroupName(CompanyMainActivity.this, companyGroupAdapter.data.get(position).getBundleid(), content, myhandler);
                                    inputdialog.dismiss();
                                }
                            }
                        });
                        inputdialog.show();
                        break;
                    case 1:
                        //删除
                        new CustomAlertDialog(CompanyMainActivity.this).builder()
                                .setTitle("提示")
                                .setMsg("确定删除该分组吗？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //发送网络请求,删除分组
                                        if (companyGroupAdapter.data.get(position).getIsDefault() == 0) {
                                            UserInfoService.deleteCompanyGroup(CompanyMainActivity.this, companyGroupAdapter.data.get(position).getBundleid(), myhandler);
                                            OtherUtils.checkProgressDialogShow(CompanyMainActivity.this, cpd_network);
                                        } else {
                                            T.showShort(CompanyMainActivity.this, "默认分组不能删除。");
                                        }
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
    //根据待办状态更新界面
    private void updateUiByStatus(int status) {
        switch (status) {
            case 1:
                llWaitMsg.setVisibility(View.GONE);
                break;
            case 2:
                llWaitMsg.setVisibility(View.VISIBLE);
                if (waitMsg != null) {
                    tvMessage.setText("您已申请加入" + waitMsg.getCompanyname());
                }
                btAgree.setVisibility(View.GONE);
                btRefuse.setVisibility(View.GONE);
                btCancel.setVisibility(View.VISIBLE);
                break;
            case 3:
                llWaitMsg.setVisibility(View.VISIBLE);
                tvMessage.setText("有管理者邀请您加入" + waitMsg.getCompanyname() + "，是否同意？");
                btAgree.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                break;
            case 0: //无待办
                break;
        }
    }
    private void initPopupWindow() {
        // 获取菜单布局的视图
        View menuView = getLayoutInflater().inflate(R.layout.pop_user_groupmenu,
                null);
        // 创建弹出菜单
        pop_groupmenu = new PopupWindow(menuView, (int) StringUtil.getRawSize(null,
                TypedValue.COMPLEX_UNIT_DIP, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background set closes when the user taps outside it or presses
        // back. The BitmapDrawable only supplies that background.
        pop_groupmenu.setFocusable(true);
        // 背景设为透明
        pop_groupmenu.setBackgroundDrawable(new BitmapDrawable());

        TextView tv_addmember = (TextView) menuView.findViewById(R.id.tv_addmember);
        TextView tv_myworkcard = (TextView) menuView.findViewById(R.id.tv_myworkcard);
        TextView tv_quitcompany = (TextView) menuView.findViewById(R.id.tv_quitcompany);

        // This screen hides the add-member entry and offers only the work card and quitting the
        // company.
        tv_addmember.setVisibility(View.GONE);
        tv_myworkcard.setVisibility(View.VISIBLE);
        tv_quitcompany.setVisibility(View.VISIBLE);

        tv_quitcompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出企业
                new CustomAlertDialog(CompanyMainActivity.this).builder()
                        .setTitle("提示")
                        .setMsg(R.string.hint_for_company_manager_quit)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //退出
                                int userid = Integer.valueOf(UserStatus.getUserId(CompanyMainActivity.this));
                                UserInfoService.exitCompany(CompanyMainActivity.this, userid, UserStatus.getUserType(CompanyMainActivity.this), myhandler);
                            }
                        }).setNegativeButton("取消", null)
                        .show();
                // The popup closes as soon as the confirm dialog appears, whether or not the user
                // then confirms.
                if (pop_groupmenu != null) {
                    pop_groupmenu.dismiss();
                }
            }
        });
        tv_myworkcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的名片
                startActivity(new Intent(CompanyMainActivity.this, WorkCardActivity.class));
                if (pop_groupmenu != null) {
                    pop_groupmenu.dismiss();
                }
            }
        });
    }

    /**
     * The class is static, so it keeps no implicit reference to the activity.
     */
    public static class TaskHandler extends Handler {
        SoftReference<CompanyMainActivity> myReference;

        public TaskHandler(CompanyMainActivity fragment) {
            myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the activity only through a soft reference, so queued messages do
            // not keep it strongly reachable. A message that arrives after the activity is gone is
            // dropped.
            final CompanyMainActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            // Message codes handled here: 1 is the company-info reply, 0 means an operation
            // finished and data must be reloaded, 9 is the pending-request reply, and 22 only
            // closes the progress dialog.
            switch (msg.what) {
                //获取企业信息
                case 1:
                    // A null bound view means the views have been cleared, so UI work is skipped,
                    // but the progress dialog is still dismissed below.
                    if (activity.llWaitMsg != null) {
                        if (msg.obj != null) {
                            String obj = (String) msg.obj;
                            // The reply is a JSON string parsed with fastjson. If the parse yields
                            // null, the views are left unchanged.
                            activity.companyInfo = JSON.parseObject(obj, CompanyInfo.class);
                            if (activity.companyInfo != null) {
                                activity.llWaitMsg.setVisibility(View.GONE);
                                activity.ivMsgHint.setVisibility(View.GONE);
                                // The badge shows only when there are unread messages. For
                                // example, newmsg 3 shows "3", and 0 leaves it hidden.
                                if (activity.companyInfo.getNewmsg() > 0) {
                                    activity.ivMsgHint.setVisibility(View.VISIBLE);
                                    activity.ivMsgHint.setText(activity.companyInfo.getNewmsg() + "");
                                }
                              //分组
                                List<KBundle> groups = activity.companyInfo.getBundles();
                                // An empty or missing group list leaves the adapter's earlier data
                                // in place. For non-type-1 users, the personal panel and the menu
                                // appear only when groups exist.
                                if (groups != null && groups.size() > 0) {
                                    //获取分组成功
                                    activity.companyGroupAdapter.setData(groups);
                                    activity.companyGroupAdapter.notifyDataSetChanged();
                                    if (UserStatus.getUserType(activity) != 1) {
                                        activity.llData.setVisibility(View.VISIBLE);
                                        activity.llPersonal.setVisibility(View.VISIBLE);
                                        activity.llShowmenu.setVisibility(View.VISIBLE);
                                    }
                                }
                                //企业
                                activity.company = activity.companyInfo.getCompany();
                                if (activity.company != null) {
                                    activity.tvCompanyName.setText(activity.company.getName() + "");
                                    String notice = activity.company.getNotice();
                                    if (!TextUtils.isEmpty(notice)) {
                                        // The last 16 characters of the notice go into tvReleaseBy
                                        // and the rest into tvNotice. For example, a 25-character
                                        // notice puts characters 0 to 8 in tvNotice and 9 to 24 in
                                        // tvReleaseBy. A notice of 16 characters or fewer leaves
                                        // both views unchanged.
                                        if (notice.length() > 16) {
                                            activity.tvNotice.setText(notice.substring(0, notice.length() - 16));
                                            activity.tvReleaseBy.setText(notice.substring(notice.length() - 16, notice.length()));
                                        }
                                    } else {
                                        // With no notice, the company description takes its place
                                        // and the release line is hidden.
                                        activity.tvNotice.setText(activity.company.getDescription());
                                        activity.tvReleaseBy.setVisibility(View.GONE);
                                    }
                                }


                            }
                        } else {
                            //没有企业信息时显示无数据界面
                            activity.llData.setVisibility(View.GONE);
                            // A null reply means the user has no company, so the no-data panel
                            // replaces the data panel and the menu is hidden again.
                            activity.llUserNodata.setVisibility(View.VISIBLE);
                            activity.llShowmenu.setVisibility(View.INVISIBLE);
                            //如果用户身份不是管理员，并且也没有公司，请求待办信息
                            if (UserStatus.getUserType(activity) != 1) {
                                activity.tvCompanyName.setText("我的公司");
                                UserInfoService.getWaitMsg(activity, activity.myhandler);
                            }
                        }
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                //操作完成后重新获取企业信息
                case 0:
                    if (activity.llWaitMsg != null) {
                        // Reloading hides the request panel at once. If the user still has no
                        // company, the reply to that reload may show it again through the
                        // pending-request query.
                        UserInfoService.getCompanyInfo(activity, UserStatus.getUserType(activity) != 1 ? 0 : 1, activity.myhandler);
                        activity.llWaitMsg.setVisibility(View.GONE);
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                //待办信息
                case 9:
                    // Here msg.obj is already a WaitMsgReq.ResultBean, not a JSON string, and it
                    // replaces any earlier waitMsg.
                    if (msg.obj != null && activity.llData != null) {
                        activity.waitMsg = (WaitMsgReq.ResultBean) msg.obj;
                        // Status 0 means nothing is pending, so the no-data panel from code 1
                        // stays visible.
                        if (activity.waitMsg != null && activity.waitMsg.getStatus() != 0) {
                            activity.llUserNodata.setVisibility(View.GONE);
                            activity.llData.setVisibility(View.GONE);
                            activity.updateUiByStatus(activity.waitMsg.getStatus());
                        }
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);

                    break;
                // Code 22 carries no data, and handling it only closes the progress dialog.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
