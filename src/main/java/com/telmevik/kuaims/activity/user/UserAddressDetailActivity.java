/*
 * Shows the user's saved addresses in a swipe-to-delete list, and in picker mode hands the tapped
 * address back to the caller. onCreate binds the views and creates one TaskHandler, which is
 * shared by the adapter and the UserInfoService calls. onResume requests the list, and results
 * come back as handler messages: 1 delivers the list, 2 asks for it again and 3 shows the empty
 * state. Deleting goes through a confirmation dialog that sends the user and address ids to the
 * service with the same handler. The add button opens AddUserAddressActivity only while fewer than
 * five addresses are held.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.UserAddressDetailAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.useraddress_entity.UserAddressReq;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAddressDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    LinearLayout back;
    private UserAddressDetailAdapter uadAdapter;
    @Bind(R.id.lv_addressdetail)
    SwipeMenuListView lvAddressdetail;
    private TaskHandler myhandler;
    @Bind(R.id.additem)
    LinearLayout additem;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;

    private long lastClickTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_addressdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding has just run, so this text fills the shared empty-state layout with an
        // address-specific hint, and the second line of that layout is hidden.
        if (tvNothing != null) {
            tvNothing.setText("添加常用地址可方便快速的发布悬赏任务");
        }
        ((ImageView) findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_address);
        findViewById(R.id.tv_nothing_second).setVisibility(View.GONE);
        // The list starts hidden until handler message 1 brings at least one address.
        lvAddressdetail.setVisibility(View.GONE);
        myhandler = new TaskHandler(this);
        uadAdapter = new UserAddressDetailAdapter(this, myhandler);
        lvAddressdetail.setAdapter(uadAdapter);
        // A missing extra gives -1, so item taps do nothing unless the caller passed flag 1 to use
        // this screen as a picker.
        int flag = getIntent().getIntExtra("flag", -1);
        lvAddressdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (flag == 0x1) {
                    Intent callback = new Intent();
                    Bundle bundle = new Bundle();
                    // Reads from the adapter's addrs by the tapped position, so the list must
                    // match what the adapter shows.
                    bundle.putSerializable("useraddress", uadAdapter.addrs.get(position));
                    callback.putExtras(bundle);
                    // Result code 1315 with the address under the "useraddress" key is what the
                    // calling screen receives before this one closes.
                    setResult(1315, callback);
                    finish();
                }
            }
        });
        initListView();
    }

    //设置listview的item支持滑动删除
    private void initListView() {
        // Every row gets one menu item, so the swipe menu's index 0 is always the delete button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        UserAddressDetailActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#EA3E28")));
                // Width is given in dp and converted to pixels, keeping the red button the same
                // physical size on any screen.
                deleteItem.setWidth(OtherUtils.dp2px(UserAddressDetailActivity.this, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        lvAddressdetail.setMenuCreator(creator);
        lvAddressdetail.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        new CustomAlertDialog(UserAddressDetailActivity.this).builder()
                                .setTitle("提示")
                                .setMsg("您确定要删除该地址吗？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Map<String, Object> data = new HashMap<String, Object>();
                                        // The bean is read when the user confirms, not when the
                                        // menu opened, using the position captured from the swipe.
                                        UserAddressReq.ResultBean bean = uadAdapter.addrs.get(position);
                                        data.put("userid", AppData.myid);
                                        data.put("addressid", bean.getAddressid());
                                        // The result is reported through myhandler rather than
                                        // returned, so the list refreshes only when a message
                                        // arrives.
                                        UserInfoService.deleteUserAddressData(UserAddressDetailActivity.this, data, myhandler);
                                    }
                                }).setNegativeButton("取消", null).show();
                        break;
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate also refreshes the list after returning from
        // AddUserAddressActivity.
        UserInfoService.getUserAddressData(this, myhandler);
    }

    @Override
    @OnClick({R.id.back, R.id.additem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.additem:
                // The limit is five: with five addresses held, the add screen does not open and a
                // toast asks the user to delete one first.
                if (uadAdapter.addrs.size() < 5) {
                    startActivity(new Intent(UserAddressDetailActivity.this, AddUserAddressActivity.class));
                } else {
                    T.showShort(this, "您的常用地址数量已达上限！请删除后添加新的地址。");
                }
                break;
        }
    }


    /**
     * Static with a soft reference so pending messages do not pin the activity. get() may still
     * return null once it is collected, in which case the message is dropped.
     */
    public static class TaskHandler extends Handler {
        /**
         * Held softly so queued messages do not keep a finished activity alive.
         */
        SoftReference<UserAddressDetailActivity> myReference;

        public TaskHandler(UserAddressDetailActivity address) {
            myReference = new SoftReference<UserAddressDetailActivity>(address);
        }

        @Override
        public void handleMessage(Message msg) {
            // After the activity is collected, get() returns null and the message is ignored.
            final UserAddressDetailActivity mytask = myReference.get();
            if (mytask == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Handles the list only while the views are still bound; a null list is
                    // ignored and leaves the current display.
                    if (msg.obj != null && mytask.llUserNodata != null) {
                        List<UserAddressReq.ResultBean> data = (List<UserAddressReq.ResultBean>) msg.obj;
                        // A non-empty list replaces the adapter's data and swaps the empty view
                        // for the list. An empty list clears the data and shows the empty view, so
                        // the count checked in onClick drops to zero.
                        if (data.size() > 0) {
                            mytask.uadAdapter.setData(data);
                            mytask.llUserNodata.setVisibility(View.GONE);
                            mytask.lvAddressdetail.setVisibility(View.VISIBLE);
                        } else {
                            mytask.uadAdapter.addrs.clear();
                            mytask.llUserNodata.setVisibility(View.VISIBLE);
                            mytask.lvAddressdetail.setVisibility(View.GONE);
                        }
                        mytask.uadAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Re-requests the list with the same handler, so the next message 1 or 3
                    // redraws the screen.
                    UserInfoService.getUserAddressData(mytask, mytask.myhandler);
                    break;
                case 3:
                    // Clears the adapter so the limit check and item taps see no addresses while
                    // the empty view is shown.
                    if (mytask.llUserNodata != null) {
                        mytask.llUserNodata.setVisibility(View.VISIBLE);
                        mytask.lvAddressdetail.setVisibility(View.GONE);
                        mytask.uadAdapter.addrs.clear();
                        mytask.uadAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
