/*
 * Shows a full-screen pager of three welcome images and leaves for MainActivity either when the
 * user taps the skip text or when a countdown ends. A Timer on a background thread posts a
 * decreasing number each second to TaskHandler. TaskHandler runs on the main thread and reaches
 * the activity only through a SoftReference. When the number reaches zero, it exits and cancels
 * that Timer. exitActivity is the single way out, so both paths open MainActivity, clear Glide's
 * memory cache and finish.
 */
package com.telmevik.kuaims.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {

    /**
     * Drawables shown in pager order; the length of this array sets the page count, here 3.
     */
    private int[] imageRes = {R.drawable.ic_welcome01, R.drawable.ic_welcome02, R.drawable.ic_welcome03};
    private List<View> views;
    private WelcomePagerAdapter welcomePagerAdapter;
    @Bind(R.id.vp_welcome)
    ViewPager vpWelcome;
    @Bind(R.id.arl_dot_container)
    LinearLayout arlDotContainer;
    @Bind(R.id.tv_jump)
    TextView tvJump;
    private TaskHandler myhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The handler has to exist before initViewPager starts the Timer, because the task sends
        // messages only while myhandler is non-null.
        myhandler=new TaskHandler(this);
        initViewPager();
        SharedPreferencesUtil.changeSp(this, "first_login", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserStatus.isNetworkOpen(this)) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lists are dropped only when the pager was built; the adapter still holds this same list,
        // which is now empty.
        if (views != null) {
            views.clear();
            imageRes = null;
            views = null;
        }
    }

    @OnClick({R.id.tv_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                exitActivity();
                break;
        }
    }

    private void initViewPager() {
        views = new ArrayList<View>();

        for (int i = 0; i < imageRes.length; i++) {
            View welcomeView = getLayoutInflater().inflate(R.layout.include_user_imageview, null);
            ImageView welcome = (ImageView) welcomeView.findViewById(R.id.iv_welcome);
            Glide.with(this).load(imageRes[i]).into(welcome);
            views.add(welcomeView);
        }

        welcomePagerAdapter = new WelcomePagerAdapter(views);
        vpWelcome.setAdapter(welcomePagerAdapter);
        vpWelcome.setOnPageChangeListener(new MyPageChangeListener());
        // With a 1000 ms delay and period and post-decrement, messages carry 5, 4, 3, 2, 1 and 0
        // at about 1 s through 6 s, so the automatic exit comes about six seconds after creation.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int i = 5;

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = i--;
                // The Timer travels inside the message, so the handler can cancel it without
                // needing a field on the activity.
                msg.obj=timer;
                if (myhandler != null) {
                    myhandler.sendMessage(msg);
                }
            }
        }, 1000, 1000);

    }

    /**
     * 退出当前Activity
     */
    private void exitActivity() {
        startActivity(new Intent(this, MainActivity.class));
        Glide.get(this).clearMemory();
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 实现ViewPager的滑动监听
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    }

    private class WelcomePagerAdapter extends PagerAdapter {

        public List<View> data;

        public WelcomePagerAdapter(List<View> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, which is why comparing by identity is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager and stays in data, so the same instance is
            // added again when the page comes back into range.
            container.removeView(data.get(position));
        }

    }

    static public class TaskHandler extends Handler {
        public TaskHandler(WelcomeActivity activity){
            myReference=new SoftReference<WelcomeActivity>(activity);
        }
        SoftReference<WelcomeActivity> myReference;
        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity activity = myReference.get();
            if (msg.what <= 0) {
                // If the user already left through the skip text, isFinishing is true and
                // exitActivity does not run a second time; a null reference means the activity was
                // reclaimed.
                if (activity != null && activity.tvJump != null && !activity.isFinishing()) {
                    activity.exitActivity();
                }
                Timer timer = (Timer) msg.obj;
                // The Timer is cancelled on the zero count whether or not the exit ran, so the
                // background task stops either way.
                timer.cancel();
            }
        }
    }
}
