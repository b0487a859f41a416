/*
 * Builds a wrap-around image banner on a ViewPager. setItems loads one ImageView per banner
 * through Picasso. When there are two or more items, it also adds a copy of the last item in front
 * and a copy of the first at the end. A delayed runnable advances the pager every ROLL_DELAY while
 * autoRoll is set and no finger is down. The page-change callbacks map the two copy pages back to
 * their real pages, so swiping or rolling past either end wraps around. Taps on real pages report
 * the item index to the registered listener.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;

import java.util.ArrayList;
import java.util.List;

public class AutoRollView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Milliseconds between automatic advances, so four seconds.
     */
    private static final long ROLL_DELAY = 4000;
    private ViewPager viewPager;
    private TextView tv_title;
    private List<ImageView> ivs;
    private String[] titles;
    /**
     * The page the pager should rest on once scrolling stops, already mapped from a copy page to
     * its real page.
     */
    private int pos;
    private boolean autoRoll;
    private MyRunnable runner = new MyRunnable();
    private Handler handler = new Handler();
    /**
     * True while a finger is down on the pager. The roll runnable skips advancing then, but it
     * keeps rescheduling itself.
     */
    private boolean isTouching;
    private int prePostion = 1;
    private GestureDetector gestureDetector;
    private AutoRollViewClickListener listener;

    private OnTouchListener touchListener = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Every event also goes to the gesture detector. Returning false leaves the pager free
            // to handle the swipe itself.
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    break;
            }
            return false;
        }
    };

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap fires this view's own click handling through performClick.
            performClick();
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }
    };

    /**
     * Only the attribute-set constructor is declared, so this view is built from layout XML or
     * with explicit attributes.
     */
    public AutoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 设置是否自动滚动
     */
    public void setAutoRoll(boolean autoRoll) {
        this.autoRoll = autoRoll;
        // Posts the runner regardless of the flag. If autoRoll is false when the runner runs, it
        // does nothing and does not repost.
        handler.postDelayed(runner, ROLL_DELAY);
    }

    private void init() {
        //初始化视图
        View view = View.inflate(getContext(), R.layout.view_autoroll, this);
        viewPager = (ViewPager) view.findViewById(R.id.arl_view_pager);
        tv_title  = (TextView) view.findViewById(R.id.arl_text_view);
        viewPager.setOnTouchListener(touchListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * 销毁变量所占的资源
     */
    public void destroy() {
        ivs = null;
    }

    public void setItems(List<SliderBannerBean> items, boolean isFitXY) {
        // Null or empty input returns early and leaves any earlier pages in place.
        if (items == null || items.size() < 1) {
            return;
        }

        ivs = new ArrayList<ImageView>();

        // With n items the list holds n + 2 pages. For n = 3, pages 0 to 4 show items 2, 0, 1, 2,
        // 0, so pages 0 and 4 are copies of real pages 3 and 1.
        if (items.size() >= 2) {
            for (int i = 0; i < items.size() + 2; i++) {
                ImageView iv = new ImageView(getContext());
                if (isFitXY) {
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (i == 0) { // 第0个显示最后一张图片
                    // RGB_565 uses half the bitmap memory per pixel of ARGB_8888. The two policies
                    // skip both reading from and writing to Picasso's memory cache.
                    Picasso.with(getContext()).
                        load(items.get(
                        items.size() - 1).
                        getF_img()).
                        config(Bitmap.Config.RGB_565).
                        memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                        into(iv);
                } else if (i == items.size() + 1) { // 最后一个显示第一张图片
                    Picasso.with(getContext()).
                        load(items.get(0).
                        getF_img()).
                        config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                        into(iv);
                } else { // 中间的真实图片
                    Picasso.with(getContext()).
                        load(items.get(i - 1).
                        getF_img()).config(Bitmap.Config.RGB_565).
                        memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                        into(iv);
                    // Only real pages get a click listener, so a tap on a copy page reports
                    // nothing.
                    initDotAndEvent(i, iv);
                }
                ivs.add(iv);
            }
        } else { // 只有一条信息
            // A single item gets one page, with no copies and no click listener.
            ImageView iv = new ImageView(getContext());
            if (isFitXY) {
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            Picasso.with(getContext()).
                load(items.get(0).getF_img()).
                config(Bitmap.Config.RGB_565).
                memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                into(iv);
            ivs.add(iv);
        }
        viewPager.setAdapter(new MyAdapter());
        // Page 1 is the first real item when copies exist.
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(this);
        handler.postDelayed(runner, ROLL_DELAY);
    }

    private void initDotAndEvent(int i, ImageView iv) {
        final int index = i;
        iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    // Page i shows items.get(i - 1), so subtracting one reports the item index.
                    // For example, page 3 reports 2.
                    listener.onAutoRollViewClick(index - 1);
                }
            }
        });
    }

    public void setOnAutoRollViewClickListener(AutoRollViewClickListener listener) {
        this.listener = listener;
    }

    public interface AutoRollViewClickListener {
        public void onAutoRollViewClick(int position);
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // There are zero pages before setItems runs and after destroy.
            return ivs == null ? 0 : ivs.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt ImageViews, and each view serves as its own key, which
            // isViewFromObject compares by identity.
            container.addView(ivs.get(position));
            return ivs.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(ivs.get(position));
        }
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Removing queued copies first means that repeated posts from setItems and setAutoRoll
            // collapse into a single loop once this runs.
            handler.removeCallbacks(runner);
            if (autoRoll) {
                if (!isTouching) {
                    // Advancing onto a copy page is expected. onPageSelected maps it, and the idle
                    // callback then moves to the real page.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                handler.postDelayed(this, ROLL_DELAY);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // 滑动停止后从首尾的占位页跳回对应的真实页
        if (arg0 == 0) {
            // After onPageSelected, pos is 1 or the last real page when a copy was reached. For n
            // = 3, landing on page 4 gives pos 1. Passing false makes the move instant, so it is
            // hidden by the identical image.
            if (pos == 1 || pos == ivs.size() - 2) {
                viewPager.setCurrentItem(pos, false);
            }
        }

    }

    @Override
    public void onPageSelected(int arg0) {
        pos = arg0;
        // Copy page 0 maps to the last real page, ivs.size() - 2, and the trailing copy maps to
        // page 1. With five pages, 0 becomes 3 and 4 becomes 1.
        if (pos == 0) {
            pos = ivs.size() - 2;
        } else if (pos == ivs.size() - 1) {
            pos = 1;
        }
        prePostion = pos;
    }
}
