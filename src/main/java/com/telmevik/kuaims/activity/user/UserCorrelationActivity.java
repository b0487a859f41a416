/*
 * Shows one profile entry full screen: a work, education, service-case or media record, chosen by
 * the "pageType" extra. onCreate sets the heading text from the type, then initData reads the
 * "data" extra as the matching model. initData fills the title, the date range, the content and up
 * to three photos. Each photo is loaded with a "-middle" suffix, and the same URL with "-large" is
 * collected in picCache. Tapping a photo opens ZoomImgView with that list and the tapped index.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.model.KCase;
import com.telmevik.kuaims.entity.model.KEducation;
import com.telmevik.kuaims.entity.model.KMedia;
import com.telmevik.kuaims.entity.model.KWork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UserCorrelationActivity extends Activity {

    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_graduate_detail)
    TextView tvGraduateDetail;
    @Bind(R.id.iv_photo1)
    ImageView ivPhoto1;
    @Bind(R.id.iv_photo2)
    ImageView ivPhoto2;
    @Bind(R.id.iv_photo3)
    ImageView ivPhoto3;
    @Bind(R.id.tv_tip)
    TextView tvTip;

    /**
     * Dates arrive as yyyy-MM and are shown in the second pattern; for example, "2016-03" becomes
     * "2016年03月".
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月");
    private ArrayList<CharSequence> picCache;
    private String pageType;
    private KEducation kEdu;
    private KWork kWork;
    private KCase kCase;
    private KMedia kMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercorrelation);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // initData calls pageType.equals, so this extra must be present or initData throws.
        pageType = intent.getStringExtra("pageType");

        if (Constants.WORK.equals(pageType)) {
            tvTip.setText("工作经历");
        } else if (Constants.EDU.equals(pageType)) {
            tvTip.setText("教育培训经历");
        } else if (Constants.CASE.equals(pageType)) {
            tvTip.setText("服务案例");
        } else if (Constants.MEDIA.equals(pageType)) {
            tvTip.setText("推荐人/媒体报道");
        }

        initData(intent);
    }

    private void initData(Intent intent) {
        // For a case, picCache is always created, even with no attachments. For education it is
        // created only when attach1 is set. For work and media it stays null.
        if (pageType.equals(Constants.CASE)) {
            kCase = intent.getParcelableExtra("data");
            picCache = new ArrayList<>();
            // A date that does not parse is caught and logged. tvServiceTime then keeps its layout
            // text, and the rest of the page still fills in.
            try {
                String fromDate = dateFormat2.format(dateFormat1.parse(kCase.getDateFrom()));
                String toDate = dateFormat2.format(dateFormat1.parse(kCase.getDateTo()));
                tvServiceTime.setText(fromDate + " ~ " + toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setText(kCase.getTitle());
            tvGraduateDetail.setText(kCase.getMcontent());
            if (!TextUtils.isEmpty(kCase.getAttach1())) {
                ivPhoto1.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(kCase.getAttach1() + "-middle")
                        .config(Bitmap.Config.RGB_565)
                        .into(ivPhoto1);
                // picCache only gets entries for non-empty attachments, added in the order
                // attach1, attach2, attach3.
                picCache.add(kCase.getAttach1() + "-large");
            }
            if (!TextUtils.isEmpty(kCase.getAttach2())) {
                ivPhoto2.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(kCase.getAttach2() + "-middle")
                        .config(Bitmap.Config.RGB_565)
                        .into(ivPhoto2);
                picCache.add(kCase.getAttach2() + "-large");
            }

            if (!TextUtils.isEmpty(kCase.getAttach3())) {
                ivPhoto3.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(kCase.getAttach3() + "-middle")
                        .config(Bitmap.Config.RGB_565)
                        .into(ivPhoto3);
                picCache.add(kCase.getAttach3() + "-large");
            }
        } else if (pageType.equals(Constants.WORK)) {
            kWork = intent.getParcelableExtra("data");
            try {
                String fromDate = dateFormat2.format(dateFormat1.parse(kWork.getDateFrom()));
                String toDate = dateFormat2.format(dateFormat1.parse(kWork.getDateTo()));
                tvServiceTime.setText(fromDate + " ~ " + toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTitle.getPaint().setFakeBoldText(true);
            // The title joins the company name and the job title with three spaces between them.
            tvTitle.setText(kWork.getCompanyname() + "   " + kWork.getJobtitle());
            tvGraduateDetail.setText(kWork.getMcontent());

        } else if (pageType.equals(Constants.EDU)) {
            // Education data is read as a Serializable, while the other types are read as
            // Parcelables, so the sender must put the matching kind of extra.
            kEdu = (KEducation) intent.getSerializableExtra("data");
            try {
                String fromDate = dateFormat2.format(dateFormat1.parse(kEdu.getDateFrom()));
                String toDate = dateFormat2.format(dateFormat1.parse(kEdu.getDateTo()));
                tvServiceTime.setText(fromDate + " ~ " + toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For education the detail line is hidden and the content goes into the title instead.
            tvGraduateDetail.setVisibility(View.GONE);
            tvTitle.setText(kEdu.getMcontent());
            if (!TextUtils.isEmpty(kEdu.getAttach1())) {
                picCache = new ArrayList<>();
                ivPhoto1.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(kEdu.getAttach1() + "-middle")
                        .config(Bitmap.Config.RGB_565)
                        .into(ivPhoto1);

                picCache.add(kEdu.getAttach1() + "-large");
            }

        } else if (pageType.equals(Constants.MEDIA)) {
            kMedia = intent.getParcelableExtra("data");
            // Media entries have no date range, so the time line is hidden.
            tvServiceTime.setVisibility(View.GONE);
            tvTitle.setText(kMedia.getTitle());
            tvGraduateDetail.setText(kMedia.getMcontent());
        }
    }

    @OnClick({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_cancel,
            R.id.tv_title, R.id.tv_service_time, R.id.tv_graduate_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            // Indices 0, 1 and 2 match the positions photos 1 to 3 take in picCache when all three
            // are present.
            case R.id.iv_photo1:
                clickMethod(0);
                break;
            case R.id.iv_photo2:
                clickMethod(1);
                break;
            case R.id.iv_photo3:
                clickMethod(2);
                break;
            // finish() falls through to default. Clicks on the title, time and detail views also
            // reach default and do nothing.
            case R.id.iv_cancel:
                finish();
            default:
                break;
        }
    }

    private void clickMethod(int index) {
        Intent zoomimg = new Intent(UserCorrelationActivity.this, ZoomImgView.class);
        Bundle bundle = new Bundle();
        // The URL list goes inside a nested Bundle under "path", and the index goes directly on
        // the intent as "imgIndex".
        bundle.putCharSequenceArrayList("path", picCache);
        zoomimg.putExtra("imgIndex", index);
        zoomimg.putExtra("bundle", bundle);
        startActivity(zoomimg);
    }
}
