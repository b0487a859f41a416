/*
 * A bottom popup with three linked wheels for picking a province, city and district from the local
 * district database, reporting the chosen district to a listener. The Builder gathers options and
 * the constructor copies them, then inflates the layout, binds views, loads first-entry lists
 * through initData and attaches adapters. showPopWin shows the window and slides the picker up;
 * when the slide ends it moves the wheels to match a preset code, reloading lower lists on the
 * way. Scrolling the first or second wheel reloads every list below it. Confirm hands the district
 * under the third wheel to the listener and dismissPopWin slides the picker down before
 * dismissing.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.mywidget.wheelview.OnWheelScrollListener;
import com.telmevik.kuaims.mywidget.wheelview.WheelView;
import com.telmevik.kuaims.mywidget.wheelview.adapter.DistrictWheelAdapter;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 城市选择器
 */
public class DistrictPopWin extends PopupWindow implements View.OnClickListener {

	@Bind(R.id.btn_cancel)
	Button btnCancel;
	@Bind(R.id.btn_confirm)
	Button btnConfirm;
	@Bind(R.id.container_picker)
	LinearLayout containerPicker;
	@Bind(R.id.container_toolbar)
	RelativeLayout containerToolbar;
	@Bind(R.id.ll_contentView)
	RelativeLayout llContentView;
	@Bind(R.id.wv_first)
	WheelView wvFirst;
	@Bind(R.id.wv_second)
	WheelView wvSecond;
	@Bind(R.id.wv_third)
	WheelView wvThird;

	/**
	 * Decides, in every lookup below, whether getAllDistrictsByParentCode or
	 * getDistrictsByParentCode is called.
	 */
	private boolean isNeedAll = false;
	private OnDistrictListener mListener;
	private String textCancel;
	private String textConfirm;
	private Context mContext;
	private int btnTextsize;//按钮显示的文字大小
	private int viewTextSize;//能够显示的总文字大小
	/**
	 * Inflated root layout; it becomes the popup's content and is also given this class as click
	 * listener.
	 */
	public View contentView;

	/**
	 * Each list backs one wheel and is replaced, not mutated, on reload, so every reload here also
	 * builds a new adapter from the new list.
	 */
	List<DistrictBean> provinceList = new ArrayList<>();
	List<DistrictBean> cityList = new ArrayList<>();
	List<DistrictBean> districtList = new ArrayList<>();

	/**
	 * Preset district code; showPopWin compares its first 2 characters with province codes, its
	 * first 4 with city codes and the whole code with district codes.
	 */
	private String code = "4205";
	private String province = "";
	private String city = "";
	private String district = "";

	/**
	 * Context and listener are required through the constructor; every other option has a default
	 * and each setter returns this for chaining.
	 */
	public static class Builder {

		// 必须要传的参数
		private Context context;
		private OnDistrictListener listener;
		// 可以不传的参数。有默认值
		private boolean isNeedAll = false;
		private String textCancel = "Cancel";
		private String textConfirm = "Confirm";

		private String code = "4205";

		private int colorCancel = Color.parseColor("#999999");
		private int colorConfirm = Color.parseColor("#303F9F");
		private int btnTextSize = 16;// 按钮显示的文字大小
		private int viewTextSize = 16;// 能够显示的总文字大小

		public Builder(Context context, OnDistrictListener listener) {
			this.context = context;
			this.listener = listener;
		}

		public Builder isNeedAllDistrict(boolean isNeedAll) {
			this.isNeedAll = isNeedAll;
			return this;
		}

		public Builder textCancel(String textCancel) {
			this.textCancel = textCancel;
			return this;
		}

		public Builder textConfirm(String textConfirm) {
			this.textConfirm = textConfirm;
			return this;
		}

		public Builder colorCancel(int colorCancel) {
			this.colorCancel = colorCancel;
			return this;
		}

		public Builder colorConfirm(int colorConfirm) {
			this.colorConfirm = colorConfirm;
			return this;
		}

		public Builder btnTextSize(int textSize) {
			this.btnTextSize = textSize;
			return this;
		}

		public Builder viewTextSize(int textSize) {
			this.viewTextSize = textSize;
			return this;
		}

		/**
		 * An empty or null code here makes showPopWin fall back to UserStatus.getDistrictcode.
		 */
		public Builder setCodeData(String code) {
			this.code = code;
			return this;
		}

		/**
		 * Building runs the popup constructor, which inflates the layout and queries the database
		 * immediately.
		 */
		public DistrictPopWin build() {
			return new DistrictPopWin(this);
		}
	}

	/**
	 * On confirm, code receives the entry's district code, name its name and desc its description.
	 */
	public interface OnDistrictListener {
		void onDistrictCompleted(String code, String name, String desc);
	}

	/**
	 * Handles the ids wired by the binder plus the two buttons and content view wired in initView.
	 */
	@Override
	@OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.container_picker, R.id.container_toolbar })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_contentView:
				dismissPopWin();
				// Disabling right after starting the slide-out keeps the same view from triggering
				// a second dismissal during the 400 ms animation.
				llContentView.setEnabled(false);
				break;
			case R.id.btn_cancel:
				dismissPopWin();
				btnCancel.setEnabled(false);
				break;
			case R.id.btn_confirm: {
				// With no entry under the third wheel, for example an empty district list, confirm
				// does nothing and the popup stays open.
				if (districtList == null || wvThird.getCurrentItem() >= districtList.size()) {
					break;
				}
				String address = districtList.get(wvThird.getCurrentItem())
						.getDesc();
				String desc = districtList.get(wvThird.getCurrentItem()).getName();
				String dicode = districtList.get(wvThird.getCurrentItem()).getDistrictcode();
				mListener.onDistrictCompleted(dicode, desc, address);
				dismissPopWin();
				btnConfirm.setEnabled(false);
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Options are copied before initView because initView reads the texts, sizes and isNeedAll.
	 */
	public DistrictPopWin(Builder builder) {
		this.isNeedAll = builder.isNeedAll;
		this.textCancel = builder.textCancel;
		this.textConfirm = builder.textConfirm;
		this.mContext = builder.context;
		this.mListener = builder.listener;
		this.btnTextsize = builder.btnTextSize;
		this.viewTextSize = builder.viewTextSize;
		this.code = builder.code;
		initView();
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * init views
	 */
	private void initView() {
		// Inflated with no parent; binding must come before any field is used and initData must
		// fill the lists before adapters are built from them.
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.pop_user_wheelview, null);
		ButterKnife.bind(this, contentView);
		initData();
		DistrictWheelAdapter listWheelAdapter1 = new DistrictWheelAdapter(
				mContext, provinceList);
		wvFirst.setViewAdapter(listWheelAdapter1);
		wvFirst.setCyclic(false);
		// The first and second wheels share one scroll listener; the third has none because no
		// list depends on it.
		wvFirst.addScrollingListener(district_scrollListener);

		DistrictWheelAdapter listWheelAdapter2 = new DistrictWheelAdapter(mContext,
				cityList);
		wvSecond.setViewAdapter(listWheelAdapter2);
		wvSecond.setCyclic(false);
		wvSecond.addScrollingListener(district_scrollListener);

		DistrictWheelAdapter listWheelAdapter3 = new DistrictWheelAdapter(mContext,
				districtList);
		wvThird.setViewAdapter(listWheelAdapter3);
		wvThird.setCyclic(false);
		wvFirst.setVisibleItems(7);
		wvSecond.setVisibleItems(7);
		wvThird.setVisibleItems(7);


		btnCancel.setText(textCancel);
		btnConfirm.setText(textConfirm);
		btnCancel.setTextSize(btnTextsize);
		btnConfirm.setTextSize(btnTextsize);
		// These calls replace the debouncing listeners the binder put on the two buttons, so their
		// clicks reach onClick directly.
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		contentView.setOnClickListener(this);
		/**设置弹出窗体的View*/
		this.setContentView(contentView);
		/**设置弹出窗体的宽*/
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		/**设置弹出窗体的高*/
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		/**设置弹出窗体可点击*/
		this.setTouchable(true);
		this.setFocusable(true);
		/**设置弹出窗体背景*/
		this.setBackgroundDrawable(new BitmapDrawable());
		/**设置弹出窗体动画效果*/
		this.setAnimationStyle(R.style.FadeInPopWin);
	}

	/**
	 * Loads the children of parent code "1" for the first wheel, then the children of the first
	 * province, then those of the first city. A level is skipped when the list above it is null or
	 * empty, leaving its list as it was; a DbException stops the chain after printing its trace.
	 */
	private void initData() {
		try {
			if (isNeedAll) {
				provinceList = DistrictBeanService.getAllDistrictsByParentCode("1");
			} else {
				provinceList = DistrictBeanService.getDistrictsByParentCode("1");
			}

			if (provinceList != null && provinceList.size() > 0) {
				if (isNeedAll) {
					cityList = DistrictBeanService.getAllDistrictsByParentCode(provinceList.get(0).getDistrictcode());
				} else {
					cityList = DistrictBeanService.getDistrictsByParentCode(provinceList.get(0).getDistrictcode());
				}
			}
			if (cityList != null && cityList.size() > 0) {
				if (isNeedAll) {
					districtList = DistrictBeanService.getAllDistrictsByParentCode(cityList.get(0).getDistrictcode());
				} else {
					districtList = DistrictBeanService.getDistrictsByParentCode(cityList.get(0).getDistrictcode());
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param activity
	 */
	public void showPopWin(Activity activity) {
		// A null activity shows nothing.
		if (null != activity) {
			// Moves from one own-height below (Y 1) to its resting place (Y 0), so the picker
			// slides up over 600 ms.
			TranslateAnimation trans = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,
					0, 0);
			trans.setDuration(600);
			trans.setInterpolator(new AccelerateDecelerateInterpolator());
			trans.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Positioning waits until the slide ends, after the window is shown and the
					// picker has finished moving.
					int mycurrentiem = 0;
					int i;
					if (TextUtils.isEmpty(code)) {
						code = UserStatus.getDistrictcode(mContext);
					}
					// Example: code "420502" gives province "42", city "4205", district "420502";
					// code "4205" leaves district empty so the third wheel goes to index 0; a
					// one-character code leaves all three empty.
					province = code.length() < 2 ? "" : code.substring(0, 2);
					city = code.length() < 4 ? "" : code.substring(0, 4);
					district = code.length() < 6 ? "" : code;
					// When no province code matches, mycurrentiem stays at its previous value, 0
					// here.
					for (i = 0; i < provinceList.size(); i++) {

						if (TextUtils.isEmpty(province)) {
							mycurrentiem = 0;
							break;
						}

						if (province.equals(provinceList.get(i).getDistrictcode())) {
							mycurrentiem = i;
							break;
						}
					}
					wvFirst.setCurrentItem(mycurrentiem);

					//设置第2列的值，用于滚动的


					try {
						// Cities are reloaded by the province prefix of the code, not by the entry
						// now under the first wheel.
						if (isNeedAll) {
							cityList = DistrictBeanService.getAllDistrictsByParentCode(province);
						} else {
							cityList = DistrictBeanService.getDistrictsByParentCode(province);
						}
						DistrictWheelAdapter listWheelAdapter2 = new DistrictWheelAdapter(mContext,
								cityList);
						wvSecond.setViewAdapter(listWheelAdapter2);
					} catch (DbException e) {
						e.printStackTrace();
					}

					// mycurrentiem still holds the province index, so an unmatched city leaves the
					// second wheel at that index.
					for (i = 0; i < cityList.size(); i++) {

						if (TextUtils.isEmpty(city)) {
							mycurrentiem = 0;
							break;
						}

						if (city.equals(cityList.get(i).getDistrictcode())) {
							mycurrentiem = i;
							break;
						}
					}

					wvSecond.setCurrentItem(mycurrentiem);
					// With no city in the code, the city under the second wheel becomes the parent
					// for the district lookup.
					if (TextUtils.isEmpty(city)) {
						city = cityList.get(wvSecond.getCurrentItem())
								.getDistrictcode();
					}

					//设置第3列的值
					try {
						if (isNeedAll) {
							districtList = DistrictBeanService.getAllDistrictsByParentCode(city);
						} else {
							districtList = DistrictBeanService.getDistrictsByParentCode(city);
						}
						DistrictWheelAdapter listWheelAdapter3 = new DistrictWheelAdapter(mContext,
								districtList);
						wvThird.setViewAdapter(listWheelAdapter3);
					} catch (DbException e) {
						e.printStackTrace();
					}

					// Same matching as above; an unmatched district keeps the index chosen for the
					// second wheel.
					for (i = 0; i < districtList.size(); i++) {

						if (TextUtils.isEmpty(district)) {
							mycurrentiem = 0;
							break;
						}
						if (district.equals(districtList.get(i).getDistrictcode())) {
							mycurrentiem = i;
							break;
						}
					}

					wvThird.setCurrentItem(mycurrentiem);

				}
			});
			containerPicker.startAnimation(trans);
		}
	}

	/**
	 * pop消失
	 * 
	 */
	public void dismissPopWin() {
		// Moves from rest (Y 0) to one own-height below (Y 1) over 400 ms with acceleration,
		// sliding the picker out.
		TranslateAnimation trans = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		trans.setDuration(400);
		trans.setInterpolator(new AccelerateInterpolator());
		trans.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The window is dismissed only when the slide ends, so the slide-out stays visible.
			@Override
			public void onAnimationEnd(Animation animation) {
				ButterKnife.unbind(this);
				dismiss();
			}
		});
		containerPicker.startAnimation(trans);

	}

	/**
	 * Reacts only when a scroll finishes, using the wheel's id to decide which lists below it to
	 * reload.
	 */
	OnWheelScrollListener district_scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// First wheel: cities are reloaded for the selected province and the second wheel
			// resets to 0, then districts are reloaded for the first city and the third wheel
			// resets to 0.
			if (wheel.getId() == R.id.wv_first) {
				String province = provinceList.get(wvFirst.getCurrentItem()).getDistrictcode();
				try {
					if (isNeedAll) {
						cityList = DistrictBeanService.getAllDistrictsByParentCode(province);
					} else {
						cityList = DistrictBeanService.getDistrictsByParentCode(province);
					}
					DistrictWheelAdapter listWheelAdapter2 = new DistrictWheelAdapter(mContext,
							cityList);
					wvSecond.setViewAdapter(listWheelAdapter2);
					wvSecond.setCurrentItem(0);

					// An empty city list gives the third wheel an empty adapter. An empty district
					// list also gives the third wheel an empty adapter.
					if (cityList != null && cityList.size() != 0) {
						String monthid = cityList.get(wvSecond.getCurrentItem()).getDistrictcode();
						if (isNeedAll) {
							districtList = DistrictBeanService.getAllDistrictsByParentCode(monthid);
						} else {
							districtList = DistrictBeanService.getDistrictsByParentCode(monthid);
						}
						if (districtList != null) {
							DistrictWheelAdapter listWheelAdapter3 = new DistrictWheelAdapter(mContext,
									districtList);
							wvThird.setViewAdapter(listWheelAdapter3);
							wvThird.setCurrentItem(0);
						}
					} else {
						DistrictWheelAdapter listWheelAdapter3 = new DistrictWheelAdapter(mContext,
								new ArrayList<DistrictBean>());
						wvThird.setViewAdapter(listWheelAdapter3);
						wvThird.setCurrentItem(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (wheel.getId() == R.id.wv_second) {
				//更新第3列的数据
				if (cityList != null && cityList.size() != 0) {
					String city = cityList.get(wvSecond.getCurrentItem()).getDistrictcode();
					try {
						if (isNeedAll) {
							districtList = DistrictBeanService.getAllDistrictsByParentCode(city);
						} else {
							districtList = DistrictBeanService.getDistrictsByParentCode(city);
						}
						DistrictWheelAdapter listWheelAdapter3 = new DistrictWheelAdapter(mContext,
								districtList);
						wvThird.setViewAdapter(listWheelAdapter3);
						wvThird.setCurrentItem(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

}
