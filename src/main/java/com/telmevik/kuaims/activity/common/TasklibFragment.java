/*
 * Shows a task library as tabs: a TabPageIndicator over a ViewPager, with one page per tag in
 * recommentTags. Index 0 of that list is a 推荐 tag added locally before the server's default tags.
 * onObtainData parses the response for request 0 into the order list, the tag lists and the
 * banners, then refreshes the adapter and the indicator. Pages are built lazily by
 * BasePagerFactory and cached per tag in pageCache. Tag edits come back from TagsEditPopulwindow
 * on dismiss, are applied locally and are sent to the server. A location broadcast reaches
 * TaskHandler, which updates the city label.
 */
package com.telmevik.kuaims.activity.common;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.SearchMainActivity;
import com.telmevik.kuaims.activity.view.BasePager;
import com.telmevik.kuaims.activity.view.BasePagerFactory;
import com.telmevik.kuaims.activity.view.TagsEditPopulwindow;
import com.telmevik.kuaims.activity.view.viewpagerindicator.TabPageIndicator;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.taskentity.OrderListBean;
import com.telmevik.kuaims.entity.taskentity.PicBean;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.entity.taskentity.TaskLibReq;
import com.telmevik.kuaims.service.broadcastreceiver.MyBroadcastReceiver;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.StringUtil;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 任务库
 */
public class TasklibFragment extends BaseFragment implements TagsEditPopulwindow.DismissListener {
	private static final String STR_SET = "str_set";
	/**
	 * Set to false whenever the area popup switches between the city view and the nationwide view.
	 */
	public static boolean isInit = true;
	/**
	 * 0:lacation area, 1:nation area
	 */
	public static int is_all_area = 0;
	@Bind(R.id.tv_location)
	TextView tvLocation;
	@Bind(R.id.v_moretag)
	View vMoretag;
	@Bind(R.id.ll_search)
	LinearLayout llSearch;
	@Bind(R.id.vp_task_from_tags)
	ViewPager vpTaskFromTags;
	@Bind(R.id.tpi_pageindicator)
	TabPageIndicator pageIndicator;
	private List<OrderListBean> taskList;
	private View myView;
	/**
	 * Either popup option flips this flag. While it is false the popup offers only the nationwide
	 * option, and while it is true only the city option.
	 */
	private boolean isSelectedNation;//是否选中全国
	/**
	 * Pagers are keyed by tag in a HashMap, so lookups go by TagsBean's equals and hashCode.
	 * Entries outlive destroyItem and are dropped only by onFragmentPause.
	 */
	private Map<TagsBean, BasePager> pageCache = new HashMap<>();
	/**
	 * Feeds the adapter, the tab titles and the page listener. It is null until the first
	 * response, so until then the adapter reports zero pages.
	 */
	private List<TagsBean> recommentTags;  // 默认推荐标签。
	private List<TagsBean> leaveTags;// 用户自选标签
	private TagsEditPopulwindow tagsEditPopulwindow;

	/**
	 * Page change listener: pauses the previously shown pager and resumes the selected one.
	 */
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		// The pager resumed by the last selection. It is null before any selection, or when that
		// tag had no cached pager yet.
		BasePager lastPager;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			BasePager basePager = null;
			if (lastPager != null) {
				lastPager.onPause();
			}
			// The pager is null if instantiateItem has not yet built a page for this tag. In that
			// case nothing is resumed and lastPager is cleared, so the next selection pauses
			// nothing.
			basePager = pageCache.get(recommentTags.get(position));
			if (basePager != null) {
				basePager.onResume();
			}
			lastPager = basePager;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
	/**
	 * Each page object is the pager's View itself, which is why isViewFromObject compares by
	 * identity and destroyItem can remove the object directly.
	 */
	private PagerAdapter myPagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return recommentTags == null ? 0 : recommentTags.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached. Its pager stays in pageCache, and the same view is added
			// again when the tab comes back.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TagsBean recommentTagBean = recommentTags.get(position);
			// cache data
			if (pageCache.get(recommentTagBean) == null) {
				// Pagers are built once per tag, with the banners current at that moment, and are
				// reused until the cache is cleared.
				BasePager iml = BasePagerFactory.getIml(myView.getContext(), recommentTagBean, slider_banner);
				pageCache.put(recommentTagBean, iml);
			}
			BasePager basePager = pageCache.get(recommentTagBean);
			View v = basePager.getView();
			container.addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return recommentTags.get(position).getTag_name();
		}
	};
	private TaskHandler myhandler;
	private MyBroadcastReceiver hongsirBroadcastReceiver;
	private List<PicBean> slider_banner;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tasklib;
	}

	@Override
	protected String getUrl() {
		// Reads uid and district through myView's context, so this works only once onViewCreated
		// has stored myView.
		String uid = UserStatus.getUserId(myView.getContext());
		String district =  UserStatus.getDistrictcode(myView.getContext());
		return "https://api.taskapp.example/app/order_list/order_firstsite/1/10?uid=" + uid + "&district=" + district;
	}

	@Override
	protected void onObtainData(String result, int requestName) {
		// A null result leaves the location label disabled, as onViewCreated set it.
		if (result != null) {
			tvLocation.setText(UserStatus.getCity(myView.getContext()));
			tvLocation.setEnabled(true);
			// Only request 0 carries the task list. Any other request id just refreshes the
			// location label.
			if (requestName == 0){
				TaskLibReq taskLibReq = JSON.parseObject(result, TaskLibReq.class);
				 TaskLibReq.ResultBean resultBean = taskLibReq.getResult();
				taskList = resultBean.getOrder_list(); //网络请求回来数据 全部任务
				leaveTags = resultBean.getRecommend_tags();   //剩余的自选标签
				recommentTags = resultBean.getDefault_tags();//恒定的推荐
				//加入推荐标签
				TagsBean recommendTag = new TagsBean("0", "推荐");
				// The tag is inserted into the list from the parser, so every server tag moves one
				// position right. For example, defaults [A, B] become [推荐, A, B], with A at page
				// 1.
				recommentTags.add(0,recommendTag);

				slider_banner = resultBean.getSlider_banner();// 轮播图
				myPagerAdapter.notifyDataSetChanged();
				pageIndicator.notifyDataSetChanged();
				// The page listener is set on the indicator, which initStatus attached to the
				// ViewPager. Tab 0 is then marked selected through the indicator.
				pageIndicator.setOnPageChangeListener(pageListener);
				pageIndicator.onPageSelected(0);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		myView = view;
		// One popup is created per view and reused for every edit. This fragment receives its
		// dismiss callback.
		tagsEditPopulwindow = new TagsEditPopulwindow(myView.getContext());
		tagsEditPopulwindow.setOnDismissListener(this);
		// The label stays disabled until onObtainData gets a non-null result, so the area popup
		// cannot open before data loads.
		tvLocation.setEnabled(false);
		initStatus();
		initMyReceiver();
	}

	private void initStatus() {
		vpTaskFromTags.setAdapter(myPagerAdapter);
		pageIndicator.setViewPager(vpTaskFromTags);
	}

	private void initMyReceiver() {
		myhandler = new TaskHandler(this);
		hongsirBroadcastReceiver = new MyBroadcastReceiver(myhandler);
		// Intents with this action reach MyBroadcastReceiver, which holds myhandler. This
		// registration pairs with unRegisterMyReceiver in onDestroy.
		IntentFilter intentFilter = new IntentFilter("baidulocation");
		myView.getContext().registerReceiver(hongsirBroadcastReceiver, intentFilter);
	}

	private void unRegisterMyReceiver() {
		if (hongsirBroadcastReceiver != null) {
			myView.getContext().unregisterReceiver(hongsirBroadcastReceiver);
		}
	}

	@Override
	public void onDismissListener(boolean isNeedUpdata) {
		// Both lists are read even when isNeedUpdata is false, but only a true flag changes the
		// tabs or contacts the server.
		List<TagsBean> userFavorTags = tagsEditPopulwindow.getUserFavorTags();
		final List<TagsBean> remainderTags = tagsEditPopulwindow.getUserRemainderTags();
		tagsEditPopulwindow.ncoTagdisplay.getStrSet();
		if (isNeedUpdata) {
			updateUI(userFavorTags, remainderTags);
			StringBuffer buffer = new StringBuffer();
			// Index 0 is left out of the upload. recommentTags, which the popup is given, starts
			// with the locally added 推荐 tag.
			for (int i = 1; i < userFavorTags.size(); i++) {
				buffer.append(userFavorTags.get(i).getF_id()).append(",");
			}
			// drop the trailing comma, if any tag was appended
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length()-1);
			}

			// Example: favor tags [推荐, A with f_id 5, B with f_id 9] give get_tags=5,9. With only
			// the 推荐 tag, the parameter is empty.
			XUtil.Get("https://api.taskapp.example/app/order_list/oper_tags?uid=" + UserStatus.getUserId(myView.getContext()) + "&get_tags=" + buffer.toString(), null, new MyCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					String code = (String) JSON.parseObject(result).get("code");
					if ("10000".equals(code)) {
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// A failed upload is only logged, and the tab order set by updateUI stays in
					// place.
					Log.i("test", "推送数据失败");
				}
			});
		}
	}

	/**
	 * Replaces the tab lists while keeping the same tag on screen. It remembers the current tag,
	 * attaches the adapter again, then finds that tag in the new order. If the tag was removed, it
	 * falls back to page 0.
	 */
	private void updateUI(List<TagsBean> sortedItems, List<TagsBean> remainderTags) {
		TagsBean lastShowTag = recommentTags.get(vpTaskFromTags.getCurrentItem());
		recommentTags = sortedItems;
		leaveTags = remainderTags;
		// Setting the adapter again rebuilds every page. notifyDataSetChanged alone would keep the
		// existing pages in place, because getItemPosition returns POSITION_UNCHANGED.
		vpTaskFromTags.setAdapter(myPagerAdapter);
		pageIndicator.notifyDataSetChanged();
		int showTagindex = 0;
		for (int i = 0; i < sortedItems.size(); i++) {
			// Tags are matched by reference, not by equals, so only the same TagsBean instance
			// counts. For example, with B shown at 2 and a new order [推荐, B, A], index 1 is
			// selected.
			if (sortedItems.get(i) == lastShowTag) {
				showTagindex = i;
				break;
			}
		}
		vpTaskFromTags.setCurrentItem(showTagindex);
	}

	private BasePager getCurrentPager() {
		BasePager basePager;
		int position = vpTaskFromTags.getCurrentItem();
		// Returns null before the first load, or when the current tag has no cached pager.
		if (recommentTags == null) {
			basePager = null;
		} else {
			TagsBean showColumn = recommentTags.get(position);
			basePager = pageCache.get(showColumn);
		}
		return basePager;
	}

	@OnClick({ R.id.tv_location, R.id.v_moretag, R.id.ll_search })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_search:

				Intent intent = new Intent(myView.getContext(), SearchMainActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_location:

				// A new popup is built on each click, so it reflects the current city and
				// isSelectedNation.
				PopupWindow pop_groupmenu = initPopupWindow();
				pop_groupmenu.showAsDropDown(view);
				break;
			case R.id.v_moretag:
				// The tag editor opens only after the first load has filled both lists. The third
				// argument is their combined size.
				if (recommentTags != null && leaveTags != null){
					tagsEditPopulwindow.setDataAndShow(recommentTags, leaveTags, recommentTags.size()+ leaveTags.size(), view);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Constants.now_hot is reset to 0 on both resume and pause.
		Constants.now_hot = 0;
		// The pager on screen is resumed here because the page listener fires only on selection
		// changes.
		BasePager currentPager = getCurrentPager();
		if (currentPager != null) {
			currentPager.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Constants.now_hot = 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterMyReceiver();
	}

	/**
	 * call this method when fragment onpause
	 */
	public void onFragmentPause() {
		super.onPause();
		BasePager currentPager = getCurrentPager();
		if (currentPager != null) {
			currentPager.onPause();
		}
		// Clearing the cache makes instantiateItem build new pagers through BasePagerFactory on
		// the next layout.
		pageCache.clear();
	}

	// 切换位置和全国
	private PopupWindow initPopupWindow() {
		View menuView = View.inflate(myView.getContext(), R.layout.pop_user_task_addr, null);
		// The size comes from StringUtil.getRawSize with 60 and 30. The popup is focusable, so it
		// takes touches and key events while shown.
		final PopupWindow pop_groupmenu = new PopupWindow(menuView, (int) StringUtil.getRawSize(null, 1, 60), (int) StringUtil.getRawSize(null, 1, 30));
		pop_groupmenu.setFocusable(true);
		// A focusable PopupWindow needs a background so that it closes on an outside touch or a
		// back press on older Android versions.
		pop_groupmenu.setBackgroundDrawable(new BitmapDrawable());
		TextView tvLocationAddr = (TextView) menuView.findViewById(R.id.tv_location_addr);

		tvLocationAddr.setText(UserStatus.getCity(myView.getContext()));
		TextView tvNationAddr = (TextView) menuView.findViewById(R.id.tv_nation_addr);
		// Only the option that differs from the current area is shown.
		if (isSelectedNation) {
			tvLocationAddr.setVisibility(View.VISIBLE);
			tvNationAddr.setVisibility(View.GONE);
		} else {
			tvLocationAddr.setVisibility(View.GONE);
			tvNationAddr.setVisibility(View.VISIBLE);
		}

		tvLocationAddr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TasklibFragment.this.tvLocation.setText(UserStatus.getCity(myView.getContext()));
				isSelectedNation = !isSelectedNation;
				is_all_area = 0;
				isInit = false;
				// Pausing and clearing the cache before initStatus sets the adapter again means
				// every tab gets a new pager, and the view returns to tab 0.
				TasklibFragment.this.onFragmentPause();
				initStatus();
				pageIndicator.setCurrentItem(0);
				pop_groupmenu.dismiss();
			}
		});

		tvNationAddr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same sequence as the city option, but with is_all_area set to 1 and a fixed
				// label.
				TasklibFragment.this.tvLocation.setText("全国");
				isSelectedNation = !isSelectedNation;
				is_all_area = 1;
				isInit = false;
				TasklibFragment.this.onFragmentPause();
				initStatus();
				pageIndicator.setCurrentItem(0);
				pop_groupmenu.dismiss();
			}
		});

		return pop_groupmenu;
	}


	/**
	 * Holds the fragment through a SoftReference and drops messages once the fragment has been
	 * reclaimed. Because the class is static, it keeps no implicit reference to the fragment.
	 */
	public static class TaskHandler extends Handler {
		SoftReference<TasklibFragment> myReference;

		public TaskHandler(TasklibFragment activity) {
			myReference = new SoftReference<TasklibFragment>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TasklibFragment activity = myReference.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				// A message with what 1 carries the city name in obj. After the label changes, the
				// user is loaded from the local database by uid, and GPS is uploaded only if
				// showgps is 1.
				case 1:
					if (msg.obj != null) {
						String city = (String) msg.obj;
						activity.tvLocation.setText("" + city);
						try {
							UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(activity.myView.getContext()));
							if (userBean != null && userBean.getShowgps() == 1) {
								UserInfoService.uploadUserGPS(activity.myView.getContext());
							}
						} catch (DbException e) {
							// A database failure only prints the stack trace; the label has
							// already been updated.
							e.printStackTrace();
						}
					}
					break;

				default:
					break;
			}
		}
	}

}
