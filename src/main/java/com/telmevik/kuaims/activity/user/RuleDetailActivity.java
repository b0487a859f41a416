/*
 * Menu of platform rules and guides. Each of the seventeen rows opens SmartLibDetailActivity with
 * a page address under "detailUri" and a heading under "newsTitle". onCreate binds the rows to
 * onClick and makes the back button finish the screen. onClick builds one intent, fills the two
 * extras according to the tapped row's id and starts it.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;

public class RuleDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ruledetail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruledetail);
        // Binding attaches onClick to every rule row; the back button is wired by hand because it
        // is not in the @OnClick list.
        ButterKnife.bind(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_about,R.id.ll_regist_rule,R.id.ll_user_rule,R.id.ll_copyright,R.id.ll_try,R.id.ll_contribute
,R.id.ll_private,R.id.ll_conprehesion,R.id.ll_servicecode,R.id.ll_inforeport,R.id.ll_orderreport,R.id.ll_crashrule
,R.id.ll_chargerule,R.id.ll_releaseorder,R.id.ll_releaseservice,R.id.ll_enterpriserule,R.id.ll_chart_rule})
    public void onClick(View view){
        // The intent is built before the switch, so each case only adds its two extras.
        Intent intent = new Intent(this, SmartLibDetailActivity.class);
        // Every bound id has a case; an id without one would still start the detail screen with no
        // extras, because startActivity runs after the switch.
        switch (view.getId()){
            case R.id.ll_about: {
                // Every case sets the same two keys, detailUri with a page under the rules site
                // and newsTitle with the heading to display.
                intent.putExtra("detailUri", "https://rules.example/about/about_us.html");
                intent.putExtra("newsTitle", "关于示例平台");
                break;
            }
            case R.id.ll_regist_rule: {

                intent.putExtra("detailUri", "https://rules.example/about/register.html");
                intent.putExtra("newsTitle", "注册规则");
                break;
            }
            case R.id.ll_user_rule: {

                intent.putExtra("detailUri", "https://rules.example/about/user_protocol.html");
                intent.putExtra("newsTitle", "示例平台用户协议");
                break;
            }
            case R.id.ll_copyright: {

                intent.putExtra("detailUri", "https://rules.example/about/copyright.html");
                intent.putExtra("newsTitle", "版权声明");
                break;
            }
            //服务试用
            case R.id.ll_try: {

                intent.putExtra("detailUri", "https://rules.example/about/service_trial.html");
                intent.putExtra("newsTitle", "服务试用规则");
                break;
            }
            //贡献值说明
            case R.id.ll_contribute: {

                intent.putExtra("detailUri", "https://rules.example/about/value_description.html");
                intent.putExtra("newsTitle", "贡献值说明");
                break;
            }
            //隐私条款
            case R.id.ll_private: {

                intent.putExtra("detailUri", "https://rules.example/about/privacy.html");
                intent.putExtra("newsTitle", "隐私条款");
                break;
            }
            //好评度说明
            case R.id.ll_conprehesion: {

                intent.putExtra("detailUri", "https://rules.example/about/praise_degree.html");
                intent.putExtra("newsTitle", "好评度说明");
                break;
            }
            //服务验证码使用规则
            case R.id.ll_servicecode: {
                intent.putExtra("detailUri", "https://rules.example/about/service_verification.html");
                intent.putExtra("newsTitle", "服务验证码使用说明");
                break;
            }
            //信息举报规则
            case R.id.ll_inforeport: {
                intent.putExtra("detailUri", "https://rules.example/about/information_report.html");
                intent.putExtra("newsTitle", "信息举报规则");
                break;
            }
            //交易举报规则
            case R.id.ll_orderreport: {
                // The trade report case points to a page named for reporting rules, while the
                // information report case above has its own page.
                intent.putExtra("detailUri", "https://rules.example/about/reporting_rules.html");
                intent.putExtra("newsTitle", "交易举报规则");
                break;
            }
            //提现规则
            case R.id.ll_crashrule: {
                intent.putExtra("detailUri", "https://rules.example/about/present_rules.html");
                intent.putExtra("newsTitle", "提现规则");
                break;
            }
            //充值规则
            case R.id.ll_chargerule: {
                intent.putExtra("detailUri", "https://rules.example/about/recharge.html");
                intent.putExtra("newsTitle", "充值规则");
                break;
            }
            //嘛事儿使用规则
            case R.id.ll_chart_rule: {
                intent.putExtra("detailUri", "https://rules.example/about/well_thing.html");
                intent.putExtra("newsTitle", "嘛事儿使用规则");
                break;
            }
            //雇主入门
            case R.id.ll_releaseorder: {
                // The two introduction cases, for employers and for service providers, follow the
                // same pattern.
                intent.putExtra("detailUri", "https://rules.example/about/introduction_employers.html");
                intent.putExtra("newsTitle", "雇主入门");
                break;
            }
            //服务商入门
            case R.id.ll_releaseservice: {
                intent.putExtra("detailUri", "https://rules.example/about/introduction_service.html");
                intent.putExtra("newsTitle", "服务商入门");
                break;
            }

            //公司成员协议
            case R.id.ll_enterpriserule:{
                // Like every other case, only the address and the title are passed.
                intent.putExtra("detailUri", "https://rules.example/about/member_agreement.html");
                intent.putExtra("newsTitle", "公司成员协议");
                break;
            }

        }
        // Runs for every tap, so each row always opens exactly one detail screen.
        startActivity(intent);
    }

}
