/*
 * Shows the first screen of the complaint flow for an order and passes the order's details on.
 * onCreate copies the order extras from the launching intent into fields, sets the title and fills
 * the notice and hint views from raw text resources. onClick either closes the screen or opens
 * ComplainSecondActivity with the same details. However the screen closes, onDestroy broadcasts a
 * ComplainClose intent.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.TurnDownActivity;
import com.telmevik.kuaims.service.user.UserInfoService;

import java.io.InputStream;

public class ComplainFirstActivity extends TurnDownActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.tv_contentfornotice)
    TextView tvContentfornotice;
    @Bind(R.id.tv_contentforhint)
    TextView tvContentforhint;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * This class never calls setContentView, so this override is the only place it names its
     * layout.
     */
    @Override
    public int getLayoutSubId() {
        return R.layout.activity_order_complainfirst;
    }

    private int orderid;

    private String orderfor;
    private String ordertitle;
    private String ordertag;
    private String ordertotal;

    private int ordertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout's views to exist already, so it comes after super.onCreate.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // orderfor and order_total arrive as ints but are kept as strings. For example, an extra
        // of 5 becomes "5", and a missing extra becomes "0". The later steps read these keys with
        // getStringExtra, so they must stay strings.
        orderfor = "" + intent.getIntExtra("orderfor", 0);
        // A missing order id defaults to 0 and is passed on unchanged.
        orderid = intent.getIntExtra("order_id", 0);
        ordertitle = intent.getStringExtra("order_title");
        ordertag = intent.getStringExtra("order_tag");
        ordertotal = ""+intent.getIntExtra("order_total",0);
        ordertype = intent.getIntExtra("ordertype",0);

        // The title marks this as step 1 of 3. The later steps take their titles from string
        // resources instead.
        tvTitle.setText("交易举报 1/3");

        // complain01 supplies this step's notice text and complainhint the hint that every step
        // shows. Each is read fully through UserInfoService.getString before it is closed below.
        InputStream is_notice = getResources().openRawResource(R.raw.complain01);
        tvContentfornotice.setText(UserInfoService.getString(is_notice));

        InputStream is_hint = getResources().openRawResource(R.raw.complainhint);
        tvContentforhint.setText(UserInfoService.getString(is_hint));

        try {
            is_notice.close();
            is_hint.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Every step sends this same action as it is destroyed. That covers back, cancel or a
        // system finish, so a receiver for ComplainClose hears of each step closing.
        Intent intent = new Intent("ComplainClose");
        sendBroadcast(intent);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.bt_appeal_continue, R.id.bt_appeal_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel act the same way and simply finish this step.
            case R.id.back:
                finish();
                break;
            case R.id.bt_appeal_continue:
                // Continue does not finish this screen, so leaving the second step returns here.
                Intent appeal = new Intent(ComplainFirstActivity.this, ComplainSecondActivity.class);
                // The same six keys are forwarded so each later step sees identical order details.
                appeal.putExtra("order_id",orderid);
                appeal.putExtra("orderfor",orderfor);
                appeal.putExtra("order_title",ordertitle);
                appeal.putExtra("order_tag",ordertag);
                appeal.putExtra("order_total",ordertotal);

                appeal.putExtra("ordertype",ordertype);

                startActivity(appeal);
                break;
            case R.id.bt_appeal_cancel:
                finish();
                break;
        }
    }
}
