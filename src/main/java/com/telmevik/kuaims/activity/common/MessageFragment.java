/*
 * Shows the user's conversation list in a swipe-menu list view and reacts to its menus and taps.
 * onViewCreated loads rows from HotSession for the logged-in user into the static mHostList, wraps
 * them in the static MessageAdapter, and installs a two-item swipe menu (pin, delete) plus a tap
 * handler that opens a screen chosen by row type. flushData and top reload the list and give the
 * same list object to the adapter, so mHostList and mAdapter.mhotList must stay one object for
 * positions to match. flushHot then sets the shared red-dot view from MaintainHotList's marks. The
 * root view is inflated once and reused when the view is created again.
 */
package com.telmevik.kuaims.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.CollectActivity;
import com.telmevik.kuaims.activity.message.HotCompanyActivity;
import com.telmevik.kuaims.activity.message.HotSysActivity;
import com.telmevik.kuaims.activity.message.HotTaskActivity;
import com.telmevik.kuaims.adapter.msg.MessageAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.im.action.DelBusiness;
import com.telmevik.kuaims.im.action.HotSession;
import com.telmevik.kuaims.im.action.MaintainHotList;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.library2.PullToRefreshSwipeMenuListView;
import com.telmevik.kuaims.util.library2.swipemenu.bean.SwipeMenu;
import com.telmevik.kuaims.util.library2.swipemenu.bean.SwipeMenuItem;
import com.telmevik.kuaims.util.library2.swipemenu.interfaces.OnMenuItemClickListener;
import com.telmevik.kuaims.util.library2.swipemenu.interfaces.OnSwipeListener;
import com.telmevik.kuaims.util.library2.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives the view; onViewCreated reuses
     * whatever it already holds when no user id is stored.
     */
    public static List<HotListViewRow> mHostList = new ArrayList<HotListViewRow>();

    private View usercenter_bar;
    public static MessageAdapter mAdapter;

    @Bind(R.id.ll_titile_head)
    LinearLayout usercenterBar;//标题
    @Bind(R.id.listView)
    PullToRefreshSwipeMenuListView mListView;//列表数据
    @Bind(R.id.msg_title)
    TextView msgTitle;//消息标题

    View mView;//布局

    private Handler mHandler;

    private Handler handler;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getUrl() {
        return null;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset only when Constants.is_network is true; otherwise the text set
        // earlier stays.
        if (Constants.is_network) {
            String msgString = "消息";
            msgTitle.setText(msgString);
        }

    }

    /**
     * Reloads the list for AppData.myid and redraws. It does nothing until onViewCreated has
     * stored viewx, or while the stored user id or AppData.myid is empty; a non-numeric
     * AppData.myid makes Long.parseLong throw NumberFormatException.
     */
    public void flushData() {
        if (viewx != null) {
            if (!TextUtils.isEmpty(UserStatus.getUserId(getActivity())) && AppData.myid != null && !"".equals(AppData.myid)) {
                // The new list goes to both fields at once, so the adapter and the click handlers
                // index the same rows.
                mAdapter.mhotList = mHostList = HotSession
                        .homeHotList(viewx.getContext(), Long.parseLong(AppData.myid));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The root view from onViewCreated, kept for its Context in flushData and top; null before the
     * first onViewCreated.
     */
    private View viewx;

    @Override
    protected void onObtainData(String data, int requestName) {

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        viewx = view;
        // Stores the bound title view in the static AppData.msgTitle, which keeps pointing at it
        // after onDestroyView clears the fragment's own field.
        AppData.msgTitle = msgTitle;
        if (AppData.msgTitle != null) {
            String msgString = "消息";
            AppData.msgTitle.setText(msgString);
        }
        Log.e("zxf", "用户id:" + UserStatus.getUserId(view.getContext()));
        // The list is reloaded only when a user id is stored; without one, the static mHostList
        // keeps rows from any earlier load, or stays empty.
        if (!TextUtils.isEmpty(UserStatus.getUserId(getActivity()))
                && !"".equals(UserStatus.getUserId(view.getContext()))) {
            mHostList = HotSession.homeHotList(view.getContext(),
                    Long.parseLong(UserStatus.getUserId(view.getContext())));
        }

        // Replaces the bound field with the list view found in the view passed to this method.
        mListView = (PullToRefreshSwipeMenuListView) view.findViewById(R.id.listView);

        // A new adapter over the current mHostList is made each time the view is created,
        // overwriting the static field.
        mAdapter = new MessageAdapter(view.getContext(), mHostList);
        mListView.setAdapter(mAdapter);

        mHandler = new Handler();

        // The order of the addMenuItem calls fixes the index passed to onMenuItemClick: the pin
        // item is 0 and the delete item is 1.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(view.getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(227, 114, 38)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("置顶");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(view.getContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Menu positions index mHostList directly, unlike the tap handler below, which
                // subtracts one.
                HotListViewRow item = mHostList.get(position);
                switch (index) {
                    case 0:// 置顶
                        top(item);
                        break;
                    case 1:// 删除, 不能删除拉下来的公司、任务、系统
                        // These row types are refused with a toast; only other types are deleted.
                        if (item.getType() == HotListViewRow.Type.Company
                                || item.getType() == HotListViewRow.Type.Sys
                                || item.getType() == HotListViewRow.Type.Task
                                || item.getType() == HotListViewRow.Type.Collect) {
                            T.showShort(view.getContext(), "不能删除!");
                        } else {
                            // Deletion runs in this order: remove the row from MaintainHotList and
                            // its chat through DelBusiness, drop it from the in-memory list and
                            // redraw, then update the marks and the red dot using the removed
                            // item's from and to.
                            MaintainHotList.del(item, getActivity());
                            DelBusiness.Chat(view.getContext(), item.getId());

                            mHostList.remove(position);
                            mAdapter.notifyDataSetChanged();

                            MaintainHotList.remark(item.getFrom(), item.getTo(), getContext());
                            flushHot(item, getContext());
                        }
                        break;
                }
            }
        });

        mListView.setOnSwipeListener(new OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tap positions are one ahead of mHostList, so position 1 opens the row at index
                // 0; position 0 would give index -1 and make get throw.
                HotListViewRow item = mHostList.get(position - 1);
                Intent it = new Intent();
                // Company, Task and Sys rows open their own screens with no extras; chat-type rows
                // open ChatActivity with the row as serializable extra "chat", after setting its
                // nick from its name; Collect opens CollectActivity.
                if (item.getType() == HotListViewRow.Type.Company) {
                    it.setClass(view.getContext(), HotCompanyActivity.class);
                    startActivity(it);
                } else if (item.getType() == HotListViewRow.Type.Task) {
                    it.setClass(view.getContext(), HotTaskActivity.class);
                    startActivity(it);
                } else if (item.getType() == HotListViewRow.Type.Sys) {
                    it.setClass(view.getContext(), HotSysActivity.class);
                    startActivity(it);

                } else if (item.getType() == HotListViewRow.Type.TempChat
                        || item.getType() == HotListViewRow.Type.ChatNotify
                        || item.getType() == HotListViewRow.Type.Chat_Company
                        || item.getType() == HotListViewRow.Type.Chat_Task) {
                    it.setClass(view.getContext(), ChatActivity.class);
                    Bundle b = new Bundle();
                    item.setNick(item.getName());
                    b.putSerializable("chat", item);
                    it.putExtras(b);
                    startActivity(it);
                } else if (item.getType() == HotListViewRow.Type.TempChat) {

                    it.setClass(view.getContext(), ChatActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("chat", item);
                    it.putExtras(b);
                    startActivity(it);
                } else if (item.getType() == HotListViewRow.Type.Collect) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }
            }

        });

    }

    // 是否显示消息view的小红点, 并且考虑 系统，任务，公司的消息
    public void flushHot(HotListViewRow hotListViewRow, Context ct) {
        // The red dot is shown if MaintainHotList.mark_show accepts this row; otherwise it is
        // shown when any of the system, task or company counters from read_business_remark is
        // above 0, and hidden when all are 0 or less. Each branch skips the change when
        // AppData.msg_hot_view is null.
        if (MaintainHotList.mark_show(hotListViewRow, ct)) {
            if (AppData.msg_hot_view != null) {
                AppData.msg_hot_view.setVisibility(View.VISIBLE);
            }
        } else {
            // read_business_remark is called anew for each counter, up to three times.
            if (MaintainHotList.read_business_remark(getContext()).getSys() > 0L
                    || MaintainHotList.read_business_remark(getContext()).getTask() > 0L
                    || MaintainHotList.read_business_remark(getContext()).getCompany() > 0L) {
                if (AppData.msg_hot_view != null) {
                    AppData.msg_hot_view.setVisibility(View.VISIBLE);
                }
            } else {
                if (AppData.msg_hot_view != null) {
                    AppData.msg_hot_view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields that ButterKnife bound. The cached mView is kept, and the next
        // onCreateView binds it again.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the parent from a previous creation; it is
        // detached first because a view can have only one parent, and adding it again would throw.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_message, container, false);
        }
        // Bound on every call, since onDestroyView unbinds the fields.
        ButterKnife.bind(this, mView);

        return mView;
    }

    @OnClick(R.id.ll_titile_head)
    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so a title-bar click reaches here and does
        // nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void top(HotListViewRow item) {
        // Pins only for a logged-in user with a stored id. The reload then parses AppData.myid, so
        // that must be numeric too, and it uses viewx, which onViewCreated sets before any menu
        // click.
        if (UserStatus.getUserLoginStatus(getActivity()) && !TextUtils.isEmpty(UserStatus.getUserId(getActivity()))) {
            MaintainHotList.top(item.getFrom(), item.getTo(), getActivity());
            mAdapter.mhotList = mHostList = HotSession
                    .homeHotList(viewx.getContext(), Long.parseLong(AppData.myid));
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Converts dp to pixels with the display density and truncates: 90 dp at density 2.0 gives
     * 180, and at 1.5 gives 135.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
