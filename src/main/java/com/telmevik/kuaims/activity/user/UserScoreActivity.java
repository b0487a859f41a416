/*
 * Shows the user's score above a three-page ViewPager kept in step with a RadioGroup. Pages are
 * ScoreTaskViewPager objects built on first request and cached by position. Each page gets tvScore
 * and this activity as its press listener, and a pressed task routes through onPressSetting to an
 * editing or auth screen started with request 100. The score icon opens the exchange screen with
 * request 200. When either returns, pages 0 and 1 reload via initDate.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.common.UserCenterFragment;
import com.telmevik.kuaims.activity.view.ScoreTaskViewPager;

import java.util.HashMap;
import java.util.Map;

public class UserScoreActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, ScoreTaskViewPager.pressItemSettingListener {

    /**
     * Set when a radio check moves the pager, so the resulting onPageSelected does not check the
     * radio again; cleared after each page selection.
     */
    private boolean isCheckByCode;
    /**
     * Keyed by page position 0 to 2; entries survive destroyItem, so a page object is built once
     * and reused.
     */
    private Map<Integer, ScoreTaskViewPager> pageCache = new HashMap<>();

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_score)
    ImageView ivScore;
    @Bind(R.id.vp_score)
    ViewPager vp;
    @Bind(R.id.rg_comment_indicator1)
    RadioGroup rg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userscore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userscore);

        // Binding follows setContentView so the views exist to be found.
        ButterKnife.bind(this);

        initView();

        // Listeners are attached after the adapter is set in initView.
        rg.setOnCheckedChangeListener(this);
        vp.setOnPageChangeListener(this);

    }

    private void initView() {
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at three pages, one per radio button handled in onCheckedChanged.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes only the view; the cached page object stays in pageCache.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // On first request a page gets its position, tvScore and this activity as its
                // press listener.
                ScoreTaskViewPager viewPager = pageCache.get(position);
                if (viewPager == null) {
                    viewPager = new ScoreTaskViewPager(UserScoreActivity.this, position, tvScore, UserScoreActivity.this);
                    pageCache.put(position, viewPager);
                }
                // The root view is both added and returned, so isViewFromObject's identity check
                // matches it.
                View rootView = pageCache.get(position).getRootView();
                container.addView(rootView);
                return rootView;
            }
        });
    }

    @OnClick({R.id.back, R.id.iv_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_score:
                Intent intent_scoreExchange = new Intent(UserScoreActivity.this, UserScoreExchangActivity.class);
                // An empty score text is sent as "0".
                if (TextUtils.isEmpty(tvScore.getText().toString())) {
                    intent_scoreExchange.putExtra("score", "0");
                } else {
                    intent_scoreExchange.putExtra("score", tvScore.getText().toString());
                }
                // Request 200 is handled in onActivityResult.
                startActivityForResult(intent_scoreExchange, 200);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For a tap on the middle button, onCheckedChanged sets the flag and calls
        // setCurrentItem(1); onPageSelected(1) then skips the radio update and clears the flag. A
        // swipe arrives with the flag false and checks the child at the same index.
        if (!isCheckByCode) {
            ((RadioButton) rg.getChildAt(position)).setChecked(true);
        }
        isCheckByCode = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Set before setCurrentItem so the onPageSelected it may trigger sees it.
        isCheckByCode = true;
        switch (checkedId) {
            case R.id.rb_goodmark1:
                vp.setCurrentItem(0);
                break;
            case R.id.rb_middlemark1:
                vp.setCurrentItem(1);
                break;
            case R.id.rb_badmark1:
                vp.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPressSetting(String target) {
        // Each target key opens a screen, every one with request code 100; the four auth keys all
        // open CertMainActivity, and an unknown key does nothing.
        if ("info_base".equals(target)) {
            Intent editinfo = new Intent(UserScoreActivity.this, UserEditInfoActivity.class);
            editinfo.putExtra("userInfo", UserCenterFragment.userInfo);
            startActivityForResult(editinfo, 100);
        } else if ("info_tag".equals(target)) {
            // 选择技能标签
            Intent intent = new Intent(UserScoreActivity.this, UserServiceTagsActivity.class);
            intent.putExtra("fromScore", true);
            startActivityForResult(intent, 100);
        } else if ("info_yx".equals(target)) {
            // 编辑意向
            Intent intent = new Intent(UserScoreActivity.this, UserServiceTagsActivity.class);
            intent.putExtra("userInfo", UserCenterFragment.userInfo);
            intent.putExtra("index", 2);
            intent.putExtra("fromScore", true);
            startActivityForResult(intent, 100);
        } else if ("info_edu".equals(target)) {
            // 教育背景
            Intent intent_edu = new Intent(UserScoreActivity.this, UserEducationActivity.class);
            startActivityForResult(intent_edu, 100);
        } else if ("info_work".equals(target)) {
            // 工作背景
            Intent intent_edu = new Intent(UserScoreActivity.this, UserWorkActivity.class);
            startActivityForResult(intent_edu, 100);
        } else if ("person_idauth".equals(target)) {
            Intent intent = new Intent(UserScoreActivity.this, CertMainActivity.class);
            startActivityForResult(intent, 100);
        } else if ("geti_idauth".equals(target)) {
            Intent intent = new Intent(UserScoreActivity.this, CertMainActivity.class);
            startActivityForResult(intent, 100);
        } else if ("comp_idauth".equals(target)) {
            Intent intent = new Intent(UserScoreActivity.this, CertMainActivity.class);
            startActivityForResult(intent, 100);
        } else if ("cardauth".equals(target)) {
            Intent intent = new Intent(UserScoreActivity.this, CertMainActivity.class);
            startActivityForResult(intent, 100);
        } else if ("recharge".equals(target)) {
            Intent intent = new Intent(UserScoreActivity.this, UserRechargeActivity.class);
            startActivityForResult(intent, 100);
        } else if ("recomend_reg".equals(target)) {
            Intent intent = new Intent(UserScoreActivity.this, UserInviteActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes do the same work whatever resultCode is: reload the first two cached
        // pages. Page 2 is not refreshed.
        if (requestCode == 100) {
            pageCache.get(0).initDate();
            pageCache.get(1).initDate();
        } else if (requestCode == 200) {
            pageCache.get(0).initDate();
            pageCache.get(1).initDate();
        }
    }
}
