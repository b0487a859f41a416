/*
 * Hosts a web page inside a layout container, using a WebView built in code, and links it to a
 * JSBridge service so page scripts can call into the app. onCreate reads the URL, title and page
 * type from the intent and shortens long titles. createGapView then builds the WebView, its
 * clients and the bridge, and loads the server URL. Bridge URLs are forwarded only from pages on
 * the same host as the start URL. The buttons close the screen, open a share sheet from page data,
 * or open the lottery log, and onDestroy detaches and destroys the WebView.
 */
package com.telmevik.kuaims.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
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

import com.netease.JSBridge.LDJSActivityInterface;
import com.netease.JSBridge.LDJSService;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.CircleLoadingView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.service.user.Info;
import com.telmevik.kuaims.service.user.ShareInfo;
import com.telmevik.kuaims.util.XUtil;

/**
 * js调用安卓代码activity
 *
 */
public class JS2AndroidWebViewActivity extends BaseActivity implements LDJSActivityInterface {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.pb_progress)
    CircleLoadingView pbProgress;
    @Bind(R.id.tv_smartlib_title)
    TextView tvTitle;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.ll_text_setting)
    LinearLayout llTextSetting;
    @Bind(R.id.tv_accept_prize)
    TextView tvAcceptPrize;

    private WebView detailWebView;
    private WebSettings settings;
    private boolean isWebviewStarted = false;
    private String pageUrl;
    /**
     * Replaced in onCreate by the intent's URL, which then serves as the home host for
     * isTrustedOrigin and as the base of the shared link.
     */
    String url = "http://app.example/wap/activities/cs";
    String newsTitle = "";

    private class CallBack {
        @JavascriptInterface
        public void showTitle(String title) {
            // "[|]" is a regex character class, so the pipe is matched literally instead of acting
            // as alternation.
            JS2AndroidWebViewActivity.this.title_page = title.split("[|]")[0];
            JS2AndroidWebViewActivity.this.pic_page = title.split("[|]")[1];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bridge_web_view;
    }

    protected LDJSService jsBridgeService;
    protected WebViewClient _webviewClient;
    protected WebChromeClient _webviewChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge_web_view);
        ButterKnife.bind(this);
        if (pbProgress != null) {
            pbProgress.start();
        }
        url = getIntent().getStringExtra(Constants.EXTRA_URL);
        newsTitle = getIntent().getStringExtra(Constants.NEWS_Title);
        String pageType = getIntent().getStringExtra("pageType");
        // Prize pages swap the text-setting row for the accept-prize label.
        if("prize".equals(pageType)){
            llTextSetting.setVisibility(View.GONE);
            tvAcceptPrize.setVisibility(View.VISIBLE);
        }

        // Example: a 12-character title shows its first 10 characters followed by "...".
        if (newsTitle.length() > 10) {
            tvTitle.setText(newsTitle.substring(0, 10) + "...");
        } else {
            tvTitle.setText(newsTitle);
        }
        createGapView();
    }

    /**
     * Five labels in the order of WebSettings.TextSize, so a list index is also the enum ordinal.
     */
    String[] textSizeNames = new String[]{"最小", "较小", "中等", "较大", "特大"};

    /**
     * 字体设置
     */
    public void showTextSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final int checkedItem = settings.getTextSize().ordinal();

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            // One listener serves the list and both buttons. List taps pass which >= 0 and only
            // record the index, the positive button (a negative constant) applies the recorded
            // size, and cancel changes nothing.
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
                        clickItemIndex = which;
                }
            }
        };
        builder.setTitle("设置字体大小");
        builder.setSingleChoiceItems(textSizeNames, checkedItem, clickListener);
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", clickListener);
        builder.show();
    }

    /**
     * Filled by CallBack.showTitle; stays empty until the page calls it.
     */
    private String title_page="";
    private String pic_page="";
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 70 && pbProgress != null) {
                pbProgress.stop();
                pbProgress.setVisibility(View.GONE);
            }

        }
    };

    @OnClick({R.id.back, R.id.ll_text_setting,R.id.tv_accept_prize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_text_setting:
                String shareContent="";
                shareContent+=title_page;
                // The share uses the WebView's current title, the parts from showTitle, and the
                // URL with "_wap" replaced by "_wap_web".
                Info info=new Info().setContent(shareContent).setTitle(detailWebView.getTitle()).setPic(pic_page).setUrl(url.replace("_wap","_wap_web"));
				ShareInfo.showShare(this, info);
                break;
            case R.id.tv_accept_prize://领取奖品
                startActivity(new Intent(this,UserLotteryLogActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (llContent != null) {
            // Removes the WebView from its container before destroy, so the view is detached when
            // it is destroyed.
            llContent.removeAllViews();
        }
        detailWebView.destroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void createGapView() {

        if (detailWebView == null) {
            // Built with the application context rather than the activity. It is created only
            // once; later calls only re-add it and reload.
            detailWebView = new WebView(getApplicationContext(), null);

            detailWebView.getSettings().setJavaScriptEnabled(true);

            // LOAD_NO_CACHE makes every load fetch from the network and skip the cache.
            detailWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            _webviewClient = new WebViewClient() {
                public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Records the URL of the page being loaded so that shouldOverrideUrlLoading
                    // can check its host.
                    pageUrl = url;
                    isWebviewStarted = true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pageUrl = url;
                    // The flag pairs each finish with a start, so the bridge's finish call and
                    // ready event fire once per started load even if finish is reported twice.
                    if (isWebviewStarted) {
                        jsBridgeService.onWebPageFinished();

                        jsBridgeService.readyWithEventName("LDJSBridgeServiceReady");
                    }
                    isWebviewStarted = false;
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // about: URLs and bridge URLs return true and are not loaded, and any other
                    // URL returns false so the WebView loads it itself. A bridge URL from a page
                    // on another host is consumed without being handled.
                    boolean consumed = true;
                    if (!url.startsWith("about:")) {
                        if (url.startsWith("ldjsbridge")) {
                            if (isTrustedOrigin(pageUrl)) {
                                jsBridgeService.handleURLFromWebview(url);
                            }
                        } else {
                            consumed = false;
                        }
                    }

                    return consumed;
                }

            };

            detailWebView.setWebViewClient(_webviewClient);

            _webviewChromeClient=new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress > 70 && pbProgress != null) {
                        pbProgress.stop();
                        pbProgress.setVisibility(View.GONE);
                    }

                }
            };
            detailWebView.setWebChromeClient(_webviewChromeClient);
        }
        // Runs on every call; the WebView comes from code, not from the layout.
        llContent.addView(detailWebView);

        if (jsBridgeService == null) {
            // The bridge takes the WebView, this activity as its LDJSActivityInterface, and the
            // plugin config file name.
            jsBridgeService = new LDJSService(detailWebView, this, "PluginConfig.json");
        }

        if (!TextUtils.isEmpty(url)) {
            // Nothing is loaded when the intent supplied no URL.
            detailWebView.loadUrl(XUtil.serverUrl(url));
        }
    }

    private boolean isTrustedOrigin(String pageUrl) {
        // Hosts are compared ignoring case, so "Host" and "host" match. An empty URL on either
        // side, or a page URL with no host, gives false.
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String homeHost = Uri.parse(XUtil.serverUrl(url)).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(homeHost);
    }

    @Override
    public Activity getActivity() {
        // The bridge gets the activity itself here, but getContext hands it the application
        // context.
        return this;

    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

}
