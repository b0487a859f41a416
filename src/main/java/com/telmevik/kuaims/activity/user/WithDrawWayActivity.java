/*
 * Lets the user pick a withdrawal method for a balance passed in as the "money" extra, along with
 * "realName". On confirm, the balance is checked against the stored "withdrawmin" minimum, and
 * both extras are forwarded to the Alipay or UnionPay screen matching the checked radio button.
 * Other taps open the withdrawal rules page, open the withdrawal log, or close the screen.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;

public class WithDrawWayActivity extends BaseActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.rg_way)
    RadioGroup rgWay;
    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    private String realName;
    private String balance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawway;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawway);
        ButterKnife.bind(this);
        // Both extras are kept as strings; balance is parsed only inside checkBanlance.
        balance = getIntent().getStringExtra("money");
        realName = getIntent().getStringExtra("realName");

        String tip = getString(R.string.tv_withdraw_hint);
        // The hint resource holds HTML markup, which Html.fromHtml renders as styled text.
        tvWithdraw.setText(Html.fromHtml(tip));
    }

    @OnClick({R.id.back, R.id.bt_confirm,R.id.tv_withdraw,R.id.ll_withdrawlog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_confirm:
                if (checkBanlance()){
                    Intent intent = null;
                    // If neither radio button is checked, intent stays null and no screen is
                    // started.
                    switch (rgWay.getCheckedRadioButtonId()){
                        case R.id.rb_Alipay:
                            intent = new Intent(this, UserWithdrawAliActivity.class);
                            intent.putExtra("realName",realName);
                            intent.putExtra("money",balance);
                            break;
                        case R.id.rb_Unionpay:
                            intent = new Intent(this, UserWithDrawUnionActivity.class);
                            intent.putExtra("realName",realName);
                            intent.putExtra("money",balance);
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }else{
                    // The toast quotes the same stored minimum that checkBanlance compared
                    // against.
                    T.showShort(this,"余额必须满"+ SharedPreferencesUtil.getIntSpVal(this,"withdrawmin")+"元才能提现");
                }
                break;
            case R.id.tv_withdraw:
                Intent intentTip = new Intent(this, SmartLibDetailActivity.class);
                intentTip.putExtra("detailUri","https://service.example/about/present_rules.html");
                intentTip.putExtra("newsTitle","提现规则");
                startActivity(intentTip);
                break;
            case R.id.ll_withdrawlog:
                startActivity(new Intent(this,UserWithdrawLogActivity.class));
                break;
        }
    }

    /**
     * A missing or empty balance counts as 0. Otherwise it is parsed as a float, and non-numeric
     * text throws NumberFormatException. The test is inclusive: with withdrawmin 100, "100" passes
     * and "99.5" fails.
     */
    private boolean checkBanlance() {
        float money = 0;
        if (!TextUtils.isEmpty(balance)){
            money = Float.parseFloat(balance);
        }
        return money >= SharedPreferencesUtil.getIntSpVal(this,"withdrawmin");
    }
}
