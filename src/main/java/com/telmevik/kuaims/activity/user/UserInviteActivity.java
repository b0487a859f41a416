/*
 * Shows the current user's invite data: an invite code equal to their user id, the user who
 * referred them or a button to enter a referrer code, and a paged, pull-to-refresh list of users
 * they invited. initData posts the user id with page and pagesize. Its callback parses the
 * response and passes it to populateData, which replaces or appends adapter rows depending on
 * page. onRefresh and onLoadMore set page before calling initData. The count from the last
 * response decides whether more pages are requested. Tapping a row opens that user's profile.
 */
package com.telmevik.kuaims.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.Info;
import com.telmevik.kuaims.service.user.ShareInfo;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;
import com.xw.repo.xedittext.XEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UserInviteActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
    @Bind(R.id.share)
    LinearLayout share;
    @Bind(R.id.ll_invite_me_code)
    LinearLayout llInviteMeCode;
    @Bind(R.id.xlv_invite)
    XListView lvInvite;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_myworkcard)
    TextView tvInviteCode;
    @Bind(R.id.nodata_barrier)
    View noDataBarrier;
    @Bind(R.id.tv_dept_name)
    TextView tvUsername;
    @Bind(R.id.tv_dept_member_count)
    TextView tvMobile;
    @Bind(R.id.tv_count)
    TextView tvCount;

    private ClipboardManager myClipboard;
    private CustomProgressDialog cpd_network;
    /**
     * Rows asked for per request. A response with exactly this many rows is taken as a sign that
     * more may follow.
     */
    private int pagesize = 30;
    /**
     * 1-based page number for the next request. Page 1 replaces the list; later pages are
     * appended.
     */
    private int page = 1;
    /**
     * Total invited users reported by the last response. It is used for the counter and to stop
     * loading more.
     */
    private int count;
    private InviteAdapter inviteAdapter;//邀请列表适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinvite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinvite);
        ButterKnife.bind(this);
        cpd_network = new CustomProgressDialog(this, "");
        tvNothing.setText("还未邀请其他人~~");
        ivNothing.setImageResource(R.drawable.ic_no_invite);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        lvInvite.setXListViewListener(this);
        // Pull-to-load starts off and is switched on only after a full page arrives.
        lvInvite.setPullLoadEnable(false);
        lvInvite.setPullRefreshEnable(true);
        inviteAdapter = new InviteAdapter();
        lvInvite.setAdapter(inviteAdapter);
        lvInvite.setOnItemClickListener(this);

        // The invite code shown here, and copied later, is the user id itself.
        tvInviteCode.setText("我的邀请码：" + UserStatus.getUserId(this));
        initData();
    }

    //数据请求
    private void initData() {
        // The progress dialog shown here is dismissed in both the success and the error callback.
        OtherUtils.checkProgressDialogShow(this, cpd_network);

        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("userid", UserStatus.getUserId(this));
        requestParam.put("pagesize", pagesize);
        requestParam.put("page", page);
        String url = "https://api.app.example/api/v5/auth/user/myreferrer";
        XUtil.Post(url, requestParam, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The response's result is itself a JSON string holding "list" (the invited users)
                // and "upuser" (who referred this user); count comes from the outer object.
                NormalBaseDataListReq normalBaseDataListReq = JSONObject.parseObject(result, NormalBaseDataListReq.class);
                String dataStr = normalBaseDataListReq.getResult();
                count = normalBaseDataListReq.getCount();
                String dataListStr = JSONObject.parseObject(dataStr).getString("list");
                String dataUpuserStr = JSONObject.parseObject(dataStr).getString("upuser");

                List<KUser> kUsers = JSONObject.parseArray(dataListStr, KUser.class);
                KUser kUser = JSONObject.parseObject(dataUpuserStr, KUser.class);
                // With pagesize 30, a page of 30 rows enables pull-to-load, while a page of 12
                // rows disables it.
                lvInvite.setPullLoadEnable(kUsers.size() == pagesize);
                populateData(kUser,kUsers);
                OtherUtils.checkProgressDialogDismiss(UserInviteActivity.this, cpd_network);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("test", "我的邀请请求数据失败!");
                OtherUtils.checkProgressDialogDismiss(UserInviteActivity.this, cpd_network);
            }
        });

    }

    //填充数据
    private void populateData(KUser kUser ,List<KUser> kUsers) {
        // If upuser is absent, kUser is null and reading its name throws. The catch then hides the
        // referrer row and shows the add button, so a user without a referrer is offered to enter
        // one.
        try {
            tvAdd.setVisibility(View.GONE);
            llInviteMeCode.setVisibility(View.VISIBLE);
            tvUsername.setText(kUser.getUsername());
            tvMobile.setText(kUser.getMobile());
        } catch (Exception e) {
            llInviteMeCode.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }

        // When count is 0 the list is hidden and the empty placeholder is shown; the adapter keeps
        // whatever rows it already had.
        if (count > 0) {
            tvCount.setText("邀请人数: " + count);
            //有数据
            lvInvite.setVisibility(View.VISIBLE);
            noDataBarrier.setVisibility(View.GONE);
            // A refresh at page 1 replaces all rows, so repeated refreshes do not duplicate them;
            // later pages are appended in the order they arrive.
            if (page == 1) {
                inviteAdapter.removeAndAdd(kUsers);
            } else {
                inviteAdapter.addUser(kUsers);
            }
            inviteAdapter.notifyDataSetChanged();
        } else {
            lvInvite.setVisibility(View.GONE);
            noDataBarrier.setVisibility(View.VISIBLE);
        }
    }

    class InviteAdapter extends BaseAdapter {
        /**
         * Rows in display order. They change only through addUser and removeAndAdd, and callers
         * must follow either one with notifyDataSetChanged.
         */
        private List<KUser> tempUser = new ArrayList<>();

        @Override
        public int getCount() {
            return tempUser.size();
        }

        public void addUser(List<KUser> users) {
            tempUser.addAll(users);
        }

        public void removeAndAdd(List<KUser> users) {
            tempUser.clear();
            tempUser.addAll(users);
        }

        @Override
        public Object getItem(int position) {
            return tempUser.get(position);
        }

        @Override
        public long getItemId(int position) {
            return tempUser.get(position).getUserid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder reuses convertView when one is given. Both text views are set on every
            // call, so a recycled row never shows the previous user.
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(
                    UserInviteActivity.this, convertView, R.layout.listview_item_company_member);
            viewHolder.getTextView(R.id.tv_dept_name).setText(tempUser.get(position).getUsername());
            viewHolder.getTextView(R.id.tv_dept_member_count).setText(tempUser.get(position).getMobile());
            return viewHolder.convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's user is passed to the profile screen as its user id and user type.
        KUser user = (KUser) parent.getItemAtPosition(position);
        Intent intent = new Intent(UserInviteActivity.this,UserPageProActivity.class);
        intent.putExtra("userId",user.getUserid());
        intent.putExtra("type",user.getUserType());
        UserInviteActivity.this.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.share, R.id.tv_copy, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.share:
                // Sharing is skipped when no user id is stored, and also when no local user record
                // exists for it. The share picture is that record's user icon, and the shared link
                // carries the user id.
                if (!UserStatus.getUserId(this).equals("")) {
                    try {
                        UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(this));
                        if (userBean != null) {
                            String shareTitle = "我是:" + UserStatus.getUserName(this);
                            shareTitle = shareTitle + ",我在" + getString(R.string.app_name);
                            shareTitle = shareTitle + ",快来加入快马仕吧！";
                            String shareContent = "我在快马仕，赶紧和我一起发布技能服务赚钱吧！";
                            ShareInfo.showShare(this, new Info()
                                    .setContent(shareContent)
                                    .setTitle(shareTitle)
                                    .setPic(userBean.getUsericon())
                                    .setUrl("https://api.app.example/api/v1/user/h5invite" + "?userid=" + UserStatus.getUserId(this)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_copy:
                // The copied text is a label followed by the user id, the same code shown on
                // screen.
                myClipboard.setPrimaryClip(ClipData.newPlainText("text", "邀请码:" + UserStatus.getUserId(this)));
                Toast.makeText(this, "邀请码已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_add:

                final View input_view = getLayoutInflater().inflate(R.layout.dialog_user_input_single, null);
                final MyCustomDialog inputdialog = new MyCustomDialog(this, input_view, R.style.mydialog);
                final TextView tv_title = (TextView) input_view.findViewById(R.id.tv_title);
                final TextView tv_msg = (TextView) input_view.findViewById(R.id.tv_msg);

                tv_title.setVisibility(View.GONE);
                tv_msg.setText("请输入邀请人邀请码");
                final XEditText et_content = (XEditText) input_view.findViewById(R.id.et_content);
                input_view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                        inputdialog.dismiss();
                    }
                });

                // Input is capped at 8 characters, the same upper bound the 5-to-8-digit check
                // below enforces.
                et_content.setMaxLength(8);
                et_content.setRightMarkerDrawable(null);
                input_view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//确定
                        final String refid = et_content.getText().toString();
                        if (!TextUtils.isEmpty(et_content.getText().toString())) {
                            // Only 5 to 8 digits pass. For example, "12345" is sent, while "1234"
                            // or "12a45" shows an invalid-code toast and moves the cursor to the
                            // end.
                            if (Pattern.matches("^\\d{5,8}$", refid)) {
                                // The code and user id are sent as query parameters of a GET with
                                // no parameter map.
                                String url = "https://api.app.example/api/v5/auth/user/updaterefid" + "?refid=" + refid + "&userid=" + UserStatus.getUserId(UserInviteActivity.this);
                                XUtil.Get(url, null, new MyCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        JSONObject jsonObject = JSONObject.parseObject(result);
                                        Toast.makeText(UserInviteActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        // The server's message is always shown. Only code "20"
                                        // calls initData to redraw the referrer row, and the
                                        // dialog closes either way.
                                        if (jsonObject.getString("code").equals("20")) {
                                            initData();//刷新
                                        }
                                        inputdialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Log.i("test", "添加推荐人解析失败");
                                        inputdialog.dismiss();
                                    }
                                });
                            } else {
                                Toast.makeText(UserInviteActivity.this, "邀请码无效", Toast.LENGTH_SHORT).show();
                                et_content.setSelection(refid.length());
                            }
                        } else {
                            Toast.makeText(UserInviteActivity.this, "请输入邀请人邀请码", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                inputdialog.show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes populateData replace the list. Since initData is asynchronous,
        // stopRefresh runs before the response arrives.
        page = 1;
        initData();
        lvInvite.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (inviteAdapter != null) {
            // Once the adapter holds count rows, nothing more is requested. Otherwise the next
            // page comes from the rows held: with 60 rows and pagesize 30, page = 60 / 30 + 1 = 3.
            if (inviteAdapter.getCount() >= count) {
                lvInvite.setPullLoadEnable(false);
            } else {
                page = inviteAdapter.getCount() / pagesize + 1;
                initData();
            }
            // As with refresh, the load-more indicator stops right away, not when the response
            // comes.
            lvInvite.stopLoadMore();
        }
    }
}
