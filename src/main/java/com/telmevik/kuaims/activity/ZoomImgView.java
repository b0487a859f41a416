/*
 * Pages through a list of images at full screen. onCreate reads the paths and the start index from
 * the intent, builds one ImageView per page when the ViewPager asks for it, and keeps the
 * "n/total" label in step with the selected page. Tapping any image closes the screen.
 */
package com.telmevik.kuaims.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：显示 intent 的 "bundle" 里 "path" 列表中的图片（网址或本地路径），从 "imgIndex" 那张开始，
 * 左右滑动翻看，点击图片关闭
 */
public class ZoomImgView extends Activity {

    private ViewPager vpZoomImg;
    private TextView tvIndex;
    private List<CharSequence> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomimg);
        vpZoomImg = (ViewPager) findViewById(R.id.vp_zoomimg);
        tvIndex = (TextView) findViewById(R.id.tv_zoomimg_index);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle or its "path" list, paths stays empty and the pager shows no pages.
        if (bundle != null && bundle.getCharSequenceArrayList("path") != null) {
            paths = bundle.getCharSequenceArrayList("path");
        }
        int imgIndex = getIntent().getIntExtra("imgIndex", 0);
        // Example: with three paths, imgIndex 5 starts at the first image.
        if (imgIndex < 0 || imgIndex >= paths.size()) {
            imgIndex = 0;
        }

        vpZoomImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so a view matches only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ZoomImgView.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The path is loaded as a string, and the loading drawable shows until the image
                // arrives.
                Glide.with(ZoomImgView.this).load(String.valueOf(paths.get(position)))
                        .placeholder(R.drawable.ic_zoomimg_loading).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed, so only the nearby ones stay in the
                // container.
                container.removeView((View) object);
            }
        });
        vpZoomImg.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vpZoomImg.setCurrentItem(imgIndex);
        // Setting page 0 reports no page change, so the label is set directly here.
        showIndex(imgIndex);
    }

    /**
     * 多于一张时显示 "第几张/共几张"
     */
    private void showIndex(int position) {
        // Example: position 1 of three paths shows "2/3"; with a single image the label is hidden.
        if (paths.size() > 1) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText((position + 1) + "/" + paths.size());
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }
}
