/*
 * Shows the second screen of the complaint flow. It reuses the first step's layout and changes the
 * title, the notice text and its colour. onCreate reads the order details that the first step
 * forwarded and fills the views from raw resources. onClick closes the screen or opens
 * ComplainThirdActivity with the same details. onDestroy broadcasts ComplainClose, like every
 * step.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.graphics.Color;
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

public class ComplainSecondActivity extends TurnDownActivity {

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

    private int orderid;

    private String orderfor;
    private String ordertitle;
    private String ordertag;
    private String ordertotal;

    private int ordertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first step's layout is reused here. It is set before ButterKnife.bind so the views
        // exist when they are bound.
        setContentView(R.layout.activity_order_complainfirst);
        Intent intent = getIntent();
        // orderfor and order_total are read as strings because the first step sends strings. If a
        // caller put ints under these keys, getStringExtra would return null here.
        orderfor = intent.getStringExtra("orderfor");
        // A missing order id defaults to 0.
        orderid = intent.getIntExtra("order_id",0);
        ordertitle = intent.getStringExtra("order_title");
        ordertag = intent.getStringExtra("order_tag");
        ordertotal = intent.getStringExtra("order_total");

        ordertype = intent.getIntExtra("ordertype",0);

        ButterKnife.bind(this);
        tvTitle.setText(R.string.tv_task_complain_second);
        // The notice heading and its body are both tinted with this colour to mark the second step
        // apart from the first.
        tvNotice.setTextColor(Color.parseColor("#f0810a"));
        // complain02 holds this step's notice, and complainhint is the hint shared by all steps.
        InputStream is_notice = getResources().openRawResource(R.raw.complain02);
        tvContentfornotice.setText(UserInfoService.getString(is_notice));

        InputStream is_hint = getResources().openRawResource(R.raw.complainhint);
        tvContentforhint.setText(UserInfoService.getString(is_hint));

        tvContentfornotice.setTextColor(Color.parseColor("#f0810a"));

        try {
            is_notice.close();
            is_hint.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns the same layout that onCreate sets, so the two must be changed together.
     */
    @Override
    protected int getLayoutSubId() {
        return R.layout.activity_order_complainfirst;
    }

    @Override
    protected void onDestroy() {
        // The broadcast goes out before super.onDestroy, on every way the screen can close.
        Intent intent = new Intent("ComplainClose");
        sendBroadcast(intent);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.bt_appeal_continue, R.id.bt_appeal_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel both only finish this step, which returns to the first step left on
            // the stack.
            case R.id.back:
                finish();
                break;
            case R.id.bt_appeal_continue:
                // The six order values are forwarded exactly as received, with orderfor and
                // order_total still strings.
                Intent appeal = new Intent(ComplainSecondActivity.this, ComplainThirdActivity.class);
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
