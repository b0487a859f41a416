/*
 * Shows a company's customers in a swipe list and lets the user call or chat with each one.
 * onCreate binds the views and asks UserInfoService for page 1 (10 rows), passing a TaskHandler to
 * receive the reply. It then shows a loading dialog and sets up the adapter and swipe menu. The
 * handler parses the JSON reply into KUser rows and either fills the adapter or shows the
 * empty-state panel. On either outcome it dismisses the dialog. Both swipe actions read the
 * customer from the adapter's data list at the swiped position.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.adapter.CompanyCustomerAdapter;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

public class CompanyCustomerActivity extends BaseActivity {
    /**
     * These are the only msg.what codes TaskHandler acts on. Any other code is ignored.
     */
    protected static final int LOAD = 1;
    protected static final int LOADFAILED = 22;
    /**
     * Shown right after the request is sent. It is dismissed on every LOAD or LOADFAILED message.
     */
    private CustomProgressDialog cpd_network;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.lv_customer)
    SwipeMenuListView lvCustomer;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    /**
     * Created in initListView. Both the handler's LOAD branch and the swipe actions read it, so it
     * must exist before any reply is handled.
     */
    private CompanyCustomerAdapter companyCustomerAdapter;
    private TaskHandler myhandler;

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_customer;
    }

    /**
     * Static, so it holds no implicit reference to the activity. The activity is reached only
     * through a SoftReference. Once that reference is cleared, pending messages are dropped.
     */
    public static class TaskHandler extends Handler {

        SoftReference<CompanyCustomerActivity> myReference;

        public TaskHandler(CompanyCustomerActivity fragment) {
            myReference = new SoftReference<CompanyCustomerActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            CompanyCustomerActivity activity=myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case LOAD:
                    // `back` is null after unbind, so this skips updating views that are no longer
                    // bound.
                    if (msg.obj != null && activity.back != null) {
                        String obj = (String) msg.obj;
                        // A null or empty payload skips both branches below. The current rows stay
                        // and only the dialog is dismissed.
                        if (obj != null && !"".equals(obj)) {
                            List<KUser> bundles = JSON.parseArray(obj, KUser.class);
                            // For example, a reply of "[]" parses to an empty list and takes the
                            // else branch, which shows the empty-state panel.
                            if (bundles != null && bundles.size() > 0) {
                                activity.companyCustomerAdapter.setData(bundles);
                                activity.companyCustomerAdapter.notifyDataSetChanged();
                                activity.llUserNodata.setVisibility(View.GONE);
                                activity.lvCustomer.setVisibility(View.VISIBLE);
                            } else {
                                // The old rows are removed so that an empty reload does not leave
                                // stale customers that the swipe actions could still index.
                                activity.companyCustomerAdapter.data.clear();
                                activity.companyCustomerAdapter.notifyDataSetChanged();
                                activity.llUserNodata.setVisibility(View.VISIBLE);
                                activity.lvCustomer.setVisibility(View.GONE);
                            }
                        }
                    }
                    // This runs for every LOAD message, including ones whose payload was skipped
                    // above.
                    if (activity.cpd_network != null) {
                        activity.cpd_network.dismiss();
                    }
                    break;
                // On failure the rows already shown are kept and only the dialog is closed.
                case LOADFAILED:
                    if (activity.cpd_network != null) {
                        activity.cpd_network.dismiss();
                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");

        // The empty-state panel is configured here but only becomes visible when a LOAD reply
        // yields no customers.
        ivNothing.setImageResource(R.drawable.ic_nothing_favorite);
        tvNothing.setText(R.string.hint_for_nodata_customer);

        // Only the first page of 10 is requested here, and no further pages are fetched in this
        // class.
        UserInfoService.getCompanyCustomer(this, 1, 10, myhandler);
        if(cpd_network!=null){
            cpd_network.show();
        }
        // The adapter is created after the request is sent. The LOAD branch dereferences
        // companyCustomerAdapter, so the reply must not be handled before onCreate returns.
        initListView();
    }

    /**
     * Attaches the adapter and gives every row two swipe buttons. The button's index in the click
     * listener selects between dialing and chatting.
     */
    private void initListView() {
        companyCustomerAdapter = new CompanyCustomerAdapter(this);
        lvCustomer.setAdapter(companyCustomerAdapter);

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // The order of addMenuItem calls sets the indexes: the call item is 0 and the chat
            // item is 1. These must match the cases in onMenuItemClick.
            @Override
            public void create(SwipeMenu menu) {
                // create "call" item
                SwipeMenuItem call = new SwipeMenuItem(
                        CompanyCustomerActivity.this);

                call.setBackground(new ColorDrawable(Color
                        .parseColor("#7AC7FF")));
                // 90 dp is converted to pixels so each button keeps the same physical width on any
                // screen density.
                call.setWidth(OtherUtils.dp2px(CompanyCustomerActivity.this, 90));
                // The "\r\n" puts the title on two lines.
                call.setTitle("联系\r\n客户");

                call.setTitleSize(14);
                call.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(call);

                // create "chat" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        CompanyCustomerActivity.this);

                openItem.setBackground(new ColorDrawable(Color
                        .parseColor("#EA3E28")));
                openItem.setWidth(OtherUtils.dp2px(CompanyCustomerActivity.this, 90));

                // set item title
                openItem.setTitle("嘛事\r\n聊天");

                openItem.setTitleSize(14);

                openItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        lvCustomer.setMenuCreator(creator);
        lvCustomer.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                switch (index) {
                    case 0:
                        // `position` indexes the adapter's data list. A customer with no mobile
                        // number gets no dialog.
                        final String mobile = companyCustomerAdapter.data.get(position).getMobile();
                        if (TextUtils.isEmpty(mobile))
                            return false;
                        new CustomAlertDialog(CompanyCustomerActivity.this).builder()
                                .setMsg(mobile)
                                .setPositiveButton(getString(R.string.bt_mobile_call),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent =
                                                        new Intent(Intent.ACTION_DIAL);
                                                // ACTION_DIAL only opens the dialer with the number
                                                // filled in. The user still places the call, so no
                                                // call-phone permission is needed.
                                                Uri uri = Uri.parse("tel:" + mobile);
                                                intent.setData(uri);
                                                startActivity(intent);
                                            }
                                        })
                                .setNegativeButton("取消", null).show();
                        break;
                    case 1:

                        // Chat needs a logged-in user with a non-empty id. That id is parsed with
                        // Long.parseLong below, so it must be a decimal number or the parse
                        // throws.
                        if (!UserStatus.getUserLoginStatus(CompanyCustomerActivity.this)
                                || TextUtils.isEmpty(UserStatus
                                .getUserId(CompanyCustomerActivity.this)))
                            return false;

                        final KUser userInfo = companyCustomerAdapter.data.get(position);
                        if (userInfo == null)
                            return false;

                        // The chat row runs from the customer to the current user, and mid is also
                        // the current user's id.
                        HotListViewRow item = new HotListViewRow();
                        item.setType(HotListViewRow.Type.Chat_Task);
                        item.setFrom(userInfo.getUserid());
                        item.setTo(Long.parseLong(UserStatus
                                .getUserId(CompanyCustomerActivity.this)));
                        item.setHead(userInfo.getAvatar());
                        item.setNick(userInfo.getUsername());
                        item.setMid(Long.parseLong(UserStatus.getUserId(
                                CompanyCustomerActivity.this)));

                        Intent it = new Intent();
                        it.setClass(CompanyCustomerActivity.this, ChatActivity.class);
                        Bundle b = new Bundle();
                        // ChatActivity receives the row as a Serializable under the key "chat".
                        b.putSerializable("chat", item);
                        it.putExtras(b);
                        startActivity(it);
                        break;
                    default:

                        break;
                }
                // Each case that does not exit early falls through to this return false.
                return false;
            }
        });
    }

}
