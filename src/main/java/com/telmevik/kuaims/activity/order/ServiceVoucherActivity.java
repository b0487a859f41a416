/*
 * Shows one service voucher that arrives in the launching Intent under the extra "voucher".
 * onCreate inflates the layout, registers the activity with the application instance and binds the
 * view fields through the generated binder. It then fills in the owner's identity and the
 * voucher's title, dates, prices and content. If the extra is absent, every view keeps the content
 * defined in the layout. The back view closes the page.
 */
package com.telmevik.kuaims.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.MyScrollView;
import com.telmevik.kuaims.entity.bean_task_lib.ServiceVoucher;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.MyMultiDexApplication;

/**
 * 服务券页面
 */


public class ServiceVoucherActivity extends Activity {

    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.iv_gender)
    ImageView ivGender;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_district_desc)
    TextView tvDistrictDesc;
    @Bind(R.id.iv_user_cert)
    ImageView ivUserCert;
    @Bind(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_startdate)
    TextView tvStartdate;
    @Bind(R.id.tv_expiredate)
    TextView tvExpiredate;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.sll_content)
    MyScrollView sllContent;
    @Bind(R.id.iv_seal)
    ImageView ivSeal;
    @Bind(R.id.back)
    LinearLayout back;
    /**
     * Holds the voucher read from the Intent. It is null when no "voucher" extra was passed, and
     * it is used only within onCreate.
     */
    private ServiceVoucher serviceVoucher;

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back id is handled, and any other id falls through without effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_voucher);
        MyMultiDexApplication.getInstance().addActivity(this);
        // Binding must come after setContentView, because the binder finds every required view in
        // the inflated layout.
        ButterKnife.bind(this);
        serviceVoucher = (ServiceVoucher) getIntent().getSerializableExtra("voucher");
        if (serviceVoucher != null) {
            // Appending "" converts the value to a String for setText. A null value shows as the
            // text "null".
            tvUsername.setText(serviceVoucher.getUsername() + "");
            ImagesUtil.displayImageOnPage(this, serviceVoucher.getAvatar(), R.drawable.ic_user_img_female, ivHeadimg);
            // A userType of 1 selects the company icons and 2 selects the business icons. Any
            // other value is treated as a person, where gender 1 shows the female icon and any
            // other gender shows the male icon.
            if (serviceVoucher.getUserType() == 1) {
                ivGender.setImageResource(R.drawable.company_icon);
                ivUserCert.setImageResource(R.drawable.company_certification_icon);
            } else if (serviceVoucher.getUserType() == 2) {
                ivGender.setImageResource(R.drawable.business_icon);
                ivUserCert.setImageResource(R.drawable.business_certification_icon);
            } else {
                ivGender.setImageResource(serviceVoucher.getGender() == 1 ?
                        R.drawable.person_female_icon : R.drawable.person_male_icon);
                ivUserCert.setImageResource(R.drawable.person_certification_icon);
            }
            // Every branch sets a certification icon, but it is shown only when authorized is 1
            // and is removed from the layout otherwise.
            ivUserCert.setVisibility(serviceVoucher.getAuthorized() == 1 ? View.VISIBLE : View.GONE);
            tvDistrictDesc.setText(serviceVoucher.getDistrictdesc() + "");
            tvTitle.setText(serviceVoucher.getTitle() + "");
            tvStartdate.setText(serviceVoucher.getCreatedate() + "");
            tvExpiredate.setText(serviceVoucher.getExpiredate() + "");
            tvPrice.setText(serviceVoucher.getSumprice() + "元");
            // Builds the breakdown line beside the total. For example, price 50, unit "次" and qty
            // 3 give "（50元/次 × 3）". The total above comes from sumprice and is not recomputed
            // here.
            tvUnit.setText("（" + serviceVoucher.getPrice() + "元/" + serviceVoucher.getUnit() + " × " + serviceVoucher.getQty() + "）");
            tvContent.setText(serviceVoucher.getContent() + "");
        }
    }
}
