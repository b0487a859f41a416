/*
 * Shows the last screen of the complaint flow, with its own layout and a stronger colour for the
 * notice. onCreate reads the order details forwarded by the second step and fills the title,
 * notice and hint. onClick closes the screen or opens ComplainActivity with the same details.
 * onDestroy broadcasts ComplainClose as each step does.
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

public class ComplainThirdActivity extends TurnDownActivity {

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
        // Unlike the second step, this uses its own layout, set before binding so the bound views
        // exist.
        setContentView(R.layout.activity_order_complainthird);
        Intent intent = getIntent();
        // orderfor and order_total stay strings as passed from the second step. getStringExtra
        // yields null if the key is missing or holds another type.
        orderfor = intent.getStringExtra("orderfor");
        // A missing order id defaults to 0.
        orderid = intent.getIntExtra("order_id",0);
        ordertitle = intent.getStringExtra("order_title");
        ordertag = intent.getStringExtra("order_tag");
        ordertotal = intent.getStringExtra("order_total");

        ordertype = intent.getIntExtra("ordertype",0);

        ButterKnife.bind(this);
        tvTitle.setText(R.string.tv_task_complain_third);
        // The notice heading and its body share this tint, which differs from the second step's.
        tvNotice.setTextColor(Color.parseColor("#ff2a42"));
        // complain03 is this step's notice text, and complainhint repeats the common hint.
        InputStream is_notice = getResources().openRawResource(R.raw.complain03);
        tvContentfornotice.setText(UserInfoService.getString(is_notice));

        InputStream is_hint = getResources().openRawResource(R.raw.complainhint);
        tvContentforhint.setText(UserInfoService.getString(is_hint));

        tvContentfornotice.setTextColor(Color.parseColor("#ff2a42"));

        try {
            is_notice.close();
            is_hint.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns the same layout that onCreate sets, so keep the two in step.
     */
    @Override
    protected int getLayoutSubId() {
        return R.layout.activity_order_complainthird;
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy whenever this screen ends, whether it is finished or left on
        // the stack and later destroyed.
        Intent intent = new Intent("ComplainClose");
        sendBroadcast(intent);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.bt_appeal_continue, R.id.bt_appeal_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel finish only this step, returning to the second step beneath it.
            case R.id.back:
                finish();
                break;
            case R.id.bt_appeal_continue:
                // Continue opens ComplainActivity with the same six extras, and this screen stays
                // on the back stack.
                Intent appeal = new Intent(ComplainThirdActivity.this, ComplainActivity.class);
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
