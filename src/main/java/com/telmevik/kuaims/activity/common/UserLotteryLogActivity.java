/*
 * Shows the user's prize-win history as a paged list and lets the user claim prizes. onCreate
 * shows a progress dialog, builds the detail popup once, sets up the list and loads page 1. Each
 * response either adds rows to the shared userLotteryItems list or, when the count is empty, swaps
 * the list for a placeholder. Load-more requests work out the next page from how many rows are
 * held, and the loading flag keeps them from overlapping. A claim button either opens the address
 * screen for wintype 3, whose return reloads from page 1, or calls the claim endpoint and updates
 * that row in place.
 */
package com.telmevik.kuaims.activity.common;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.user.UserPrizeAddressActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.UserLotteryItem;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.StringUtil;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

public class UserLotteryLogActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	@Bind(R.id.lv_accountlog)
	XListView lvAccountlog;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_nothing)
	ImageView ivNothing;
	@Bind(R.id.tv_nothing)
	TextView tvNothing;
	@Bind(R.id.ll_parent)
	View llParent;
	@Bind(R.id.nodata_barrier)
	View nodataBarrier;
	/**
	 * One-based page index sent with the next list request; it is set back to 1 before a full
	 * reload.
	 */
	private int page = 1;
	private static final int PAGESIZE = 10;
	private List<UserLotteryItem> userLotteryItems = new ArrayList<>();
	private CustomProgressDialog pb;
	/**
	 * Total record count from the last list response; onLoadMore compares it with the number of
	 * rows held.
	 */
	private int count;
	/**
	 * Single detail popup, created on the first initPopupWindow call and refilled for each clicked
	 * row.
	 */
	private PopupWindow mypop;
	/**
	 * True while a list request is in flight; onLoadMore waits for it before asking for another page.
	 */
	private boolean loading;

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_account_log;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_account_log);
		ButterKnife.bind(this);
		pb = new CustomProgressDialog(this,"");
		pb.show();
		initPopupWindow(null);
		initView();
		initData();
	}

	private void initView() {
		tvTitle.setText("中奖记录");
		tvNothing.setText("暂无中奖记录");
		ivNothing.setImageResource(R.drawable.ic_no_score_exchange);
		lvAccountlog.setXListViewListener(this);
		// Both pull gestures start off; initData turns load-more on only after a full page has
		// arrived.
		lvAccountlog.setPullRefreshEnable(false);
		lvAccountlog.setPullLoadEnable(false);
		lvAccountlog.setAdapter(myAdapter);
		lvAccountlog.setOnItemClickListener(this);
	}

	@OnClick(R.id.back)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	private void initData() {
		loading = true;
		// The query carries the user id, page size and page. Both callbacks clear loading and
		// dismiss the progress dialog.
		XUtil.Get("https://api.lottery-service.example/api/v6/auth/user/integralWinList?userid=" + UserStatus.getUserId(this) + "&pagesize=" + PAGESIZE + "&page=" + page, null, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				loading = false;
				NormalBaseDataListReq baseDataListReq = JSON.parseObject(result, NormalBaseDataListReq.class);
				count = baseDataListReq.getCount();
				// A count of zero or less leaves the adapter untouched, hides the list and shows
				// the no-data barrier.
				if (count > 0) {
					List<UserLotteryItem> userLotteryItems = JSONArray.parseArray(baseDataListReq.getResult(), UserLotteryItem.class);
					// A full page means more rows may follow: 10 rows turn load-more on, 7 turn it
					// off.
					lvAccountlog.setPullLoadEnable(userLotteryItems.size() == PAGESIZE);
					// Page 1 replaces the cached rows, so a reload after an address claim does not
					// duplicate them; later pages append.
					if (page == 1) {
						UserLotteryLogActivity.this.userLotteryItems.clear();
					}
					UserLotteryLogActivity.this.userLotteryItems.addAll(userLotteryItems);
					myAdapter.notifyDataSetChanged();
				} else {
					nodataBarrier.setVisibility(View.VISIBLE);
					lvAccountlog.setVisibility(View.GONE);
				}

				pb.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				loading = false;
				Log.i("test", "兑换奖品初始化出错了");
				pb.dismiss();
			}
		});
	}

	private void receivePrize(int seqid, final TextView textView, final Button button, final int position) {
		XUtil.Get("https://api.lottery-service.example/api/v6/auth/user/pickPrize?seqid=" + seqid + "&userid=" + UserStatus.getUserId(this), null, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("test", result);
				JSONObject jsonObject = JSON.parseObject(result);
				// A code of 20 counts as success; any other code shows the server's message in a
				// toast.
				if (jsonObject.getInteger("code") == 20) {
					//领奖成功,更新数据
					UserLotteryItem userLotteryItem = userLotteryItems.get(position);
					JSONObject rs = JSON.parseObject(jsonObject.getString("result"));
					// The row's own button and text view, passed in from getView, are updated
					// directly, and the cached item is patched as well, so a later rebind shows
					// the same state without a refetch. The status-to-label mapping matches the
					// one in getView.
					button.setEnabled(false);
					button.setText(rs.getInteger("status") == 0 ? "领取" : rs.getInteger("status") == 1 ? "发货中" : "已领取");
					userLotteryItem.setStatus(rs.getInteger("status"));
					userLotteryItem.setContent(rs.getString("content"));
					textView.setText(rs.getString("content"));
				} else {
					//领奖失败
					Toast.makeText(UserLotteryLogActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
				}


			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("test", "领取奖品失败了!");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 is the one used when opening the address screen. Any result code
		// triggers a full reload from page 1, so changed statuses appear.
		if (requestCode == 100) {
			page = 1;
			initData();
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// With 20 rows held and a count of 20, a toast says there is nothing more. With 20 of 35
		// held and no request pending, page becomes 20/10+1 = 3.
		if (myAdapter.getCount() >= count) {
			Toast.makeText(this, "没有更多的中奖记录了", Toast.LENGTH_SHORT).show();
		} else if (!loading) {
			page = (myAdapter.getCount() / PAGESIZE) + 1;
			initData();
		}
		// Runs on every path, so the footer's loading state always ends.
		lvAccountlog.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition maps the list position to the adapter item; only rows that isEnabled
		// accepts get here.
		UserLotteryItem userLotteryItem = (UserLotteryItem) parent.getItemAtPosition(position);
		initPopupWindow(userLotteryItem);
		mypop.showAtLocation(llParent, Gravity.CENTER, 0, 0);
	}

	BaseAdapter myAdapter = new BaseAdapter() {
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// The button state and click listener are set on every call, because a row view may be
			// reused for a different position.
			final UserLotteryItem userLotteryItem = userLotteryItems.get(position);
			CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserLotteryLogActivity.this, convertView, R.layout.listview_user_prize);
			viewHolder.getTextView(R.id.tv_time).setText(userLotteryItem.getLogdate());
			final TextView textView = viewHolder.getTextView(R.id.tv_gategory);
			viewHolder.getTextView(R.id.tv_gategory).setText(userLotteryItem.getContent());
			final Button button = viewHolder.getView(R.id.tv_select, Button.class);
			// Only items with status 0 keep an active button.
			button.setEnabled(userLotteryItem.getStatus() == 0);
			button.setText(userLotteryItem.getStatus() == 0 ? "领取" : userLotteryItem.getStatus() == 1 ? "发货中" : "已领取");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// wintype 3 items open UserPrizeAddressActivity with their seqid under request
					// code 100; every other type calls receivePrize with this row's views and
					// position.
					if (userLotteryItem.getWintype() == 3) {
						Intent intent = new Intent(UserLotteryLogActivity.this, UserPrizeAddressActivity.class);
						intent.putExtra("seqid", userLotteryItem.getSeqid());
						startActivityForResult(intent, 100);
					} else {
						receivePrize(userLotteryItem.getSeqid(), textView, button, position);
					}
				}
			});
			return viewHolder.convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			UserLotteryItem userLotteryItem = userLotteryItems.get(position);
			// Only items with wintype 3 and status 1 are clickable rows, so only those open the
			// detail popup.
			return userLotteryItem.getWintype() == 3 && userLotteryItem.getStatus() == 1;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return userLotteryItems.get(position);
		}

		@Override
		public int getCount() {
			return userLotteryItems.size();
		}
	};
	/**
	 * Holder for the popup's text fields, created together with mypop.
	 */
	private ViewHolder viewHolder;

	/**
	 * 实物详情领奖
	 */
	private void initPopupWindow(final UserLotteryItem userLotteryItem) {
		if (mypop == null) {
			View contentView = getLayoutInflater().inflate(R.layout.pop_user_prize_detail, null);
			// The width is 260 in dip units, passed through StringUtil.getRawSize and cast to int;
			// the height wraps the content.
			mypop = new PopupWindow(contentView, (int) StringUtil.getRawSize(this, TypedValue.COMPLEX_UNIT_DIP, 260), ViewGroup.LayoutParams.WRAP_CONTENT);
			mypop.setFocusable(true);
			// Being focusable with a background drawable lets the popup take touches and close on
			// an outside tap.
			mypop.setBackgroundDrawable(new BitmapDrawable());
			mypop.setAnimationStyle(R.style.popanimation1);
			viewHolder = new ViewHolder(contentView);
		}
		// A null item, as in the call from onCreate, only builds the popup. Otherwise the six
		// fields are filled from the item and its user address.
		if (userLotteryItem != null && viewHolder != null) {
			viewHolder.tvName.setText(userLotteryItem.getContent());
			viewHolder.tvUsername.setText(userLotteryItem.getUseraddress().getUserName());
			viewHolder.tvMobile.setText(userLotteryItem.getUseraddress().getMobile());
			viewHolder.tvAddr.setText(userLotteryItem.getUseraddress().getDistrict());
			viewHolder.tvDetailAddress.setText(userLotteryItem.getUseraddress().getAddress());
			viewHolder.tvRemarks.setText(userLotteryItem.getRemark());
		}
	}


	/**
	 * Holds the popup content's six text views; the constructor binds them from the given view
	 * through ButterKnife.
	 */
	static
	class ViewHolder {
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.tv_username)
		TextView tvUsername;
		@Bind(R.id.tv_mobile)
		TextView tvMobile;
		@Bind(R.id.tv_addr)
		TextView tvAddr;
		@Bind(R.id.tv_detail_address)
		TextView tvDetailAddress;
		@Bind(R.id.tv_remarks)
		TextView tvRemarks;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
