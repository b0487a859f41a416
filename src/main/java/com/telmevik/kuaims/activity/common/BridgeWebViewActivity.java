/*
 * Shows a server page in a BridgeWebView with a shortened title bar, a share action and an
 * optional accept-prize button. onCreate reads the page address and title from the intent, loads
 * the page and sets up three links to it. A progress client hides the spinner. A JavaScript object
 * named cbk receives the page description after each load. A showService bridge handler opens
 * service details. showTitle splits the description into title_page and pic_page, which the share
 * action reads later.
 */
package com.telmevik.kuaims.activity.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.view.CircleLoadingView;
import com.telmevik.kuaims.mywidget.bridgewebview.BridgeHandler;
import com.telmevik.kuaims.mywidget.bridgewebview.BridgeWebView;
import com.telmevik.kuaims.mywidget.bridgewebview.CallBackFunction;
import com.telmevik.kuaims.service.user.Info;
import com.telmevik.kuaims.service.user.ShareInfo;
import com.telmevik.kuaims.util.XUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BridgeWebViewActivity extends BaseActivity {


    @Bind(R.id.pb_progress)
    CircleLoadingView pbProgress;
    private WebSettings settings;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_smartlib_title)
    TextView tvTitle;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    private BridgeWebView detailWebView;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.ll_text_setting)
    LinearLayout llTextSetting;
    @Bind(R.id.tv_accept_prize)
    TextView tvAcceptPrize;
    /**
     * Relative address from the detailUri extra; it goes through XUtil.serverUrl for loading and
     * is used again when sharing.
     */
    String url = "";
    String newsTitle = "";


    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner is hidden once loading passes 70 percent rather than at completion; the
            // null check covers callbacks that arrive after views are unbound.
            if (newProgress > 70 && pbProgress != null) {
                pbProgress.stop();
                pbProgress.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Labels follow the order of the five WebSettings.TextSize constants, so a chosen index maps
     * straight to values()[index].
     */
    String[] textSizeNames = new String[]{"最小", "较小", "中等", "较大", "特大"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge_web_view);
        ButterKnife.bind(this);
        if (pbProgress != null) {
            pbProgress.start();
        }
        url = getIntent().getStringExtra("detailUri");
        newsTitle = getIntent().getStringExtra("newsTitle");
        // A prize page swaps the text-setting row for the accept-prize button.
        if ("prize".equals(getIntent().getStringExtra("pageType"))) {
            llTextSetting.setVisibility(View.GONE);
            tvAcceptPrize.setVisibility(View.VISIBLE);
        }
        // Titles longer than ten characters are cut: a 12-character title shows its first 10
        // characters followed by three dots.
        if (newsTitle.length() > 10) {
            tvTitle.setText(newsTitle.substring(0, 10) + "...");
        } else {
            tvTitle.setText(newsTitle);
        }
        // The view is created with the application context and attached in code to llContent,
        // which is why onDestroy detaches it and calls destroy.
        detailWebView = new BridgeWebView(getApplicationContext());
        detailWebView.loadUrl(XUtil.serverUrl(url));
        llContent.addView(detailWebView);

        settings = detailWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置编码
        settings.setDefaultTextEncodingName("utf-8");
        detailWebView.setWebChromeClient(chromeClient);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        detailWebView.addJavascriptInterface(new CallBack(), "cbk");
        detailWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every page load, this reads the content attribute of the element with id
                // description and passes it to cbk.showTitle.
                view.loadUrl("javascript:function getTitle(){return document.getElementById(\"description\").getAttribute(\"content\");};cbk.showTitle(getTitle());");
            }
        });
        detailWebView.registerHandler("showService", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                //获得服务id
                Pattern pat = Pattern.compile("(\\d+)");
                Matcher m = pat.matcher(data);
                if (m.find()) {
                    Intent detail = new Intent(BridgeWebViewActivity.this, ServiceDetailActivity.class);
                    detail.putExtra("serviceid", m.group(1));
                    startActivity(detail);
                }
                function.onCallBack("showService exe, response data from Java");
            }

        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bridge_web_view;
    }

    public void showTextSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog starts on the current size, NORMAL unless it was changed, which is index 2.
        final int checkedItem = settings.getTextSize().ordinal();
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            int clickItemIndex = checkedItem;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        WebSettings.TextSize ts = WebSettings.TextSize.values()[clickItemIndex];
                        settings.setTextSize(ts);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    default:
                        // List taps pass a non-negative which, while the buttons use negative
                        // constants, so only item taps change the remembered index, and OK applies
                        // it.
                        clickItemIndex = which;
                        break;
                }
            }
        };
        builder.setTitle("设置字体大小");
        builder.setSingleChoiceItems(textSizeNames, checkedItem, clickListener);
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", clickListener);
        builder.show();
    }

    private String title_page = "", pic_page = "";

    @OnClick({R.id.back, R.id.ll_text_setting, R.id.tv_accept_prize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_text_setting:
                String str = title_page;
                str += "";
                // Shares the title and picture from the page description, the WebView's own title,
                // and the address with _wap replaced, so news_wap/1 becomes news_wap_web/1.
                ShareInfo.showShare(this, new Info().setContent(str).setTitle(detailWebView.getTitle()).setPic(pic_page).setUrl(url.replace("_wap", "_wap_web")));
                break;
            case R.id.tv_accept_prize:
                startActivity(new Intent(this, UserLotteryLogActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (llContent != null) {
            // The WebView is detached from the container before destroy, so the container does not
            // keep holding a destroyed view.
            llContent.removeAllViews();
        }
        detailWebView.destroy();
    }

    private class CallBack {
        @JavascriptInterface
        public void showTitle(String title) {
            // 页面描述格式为 "标题|图片"
            String[] parts = title.split("[|]");
            title_page = parts[0];
            if (parts.length > 1) {
                pic_page = parts[1];
            }
        }
    }
}
