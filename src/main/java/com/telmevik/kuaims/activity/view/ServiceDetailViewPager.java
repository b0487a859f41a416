/*
 * Shows a service's details as a web page. A BridgeWebView that loads the detail page for
 * serviceId is added to the ll_content container, and destroy removes the view from the container
 * and releases it.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.bridgewebview.BridgeWebView;

public class ServiceDetailViewPager extends ServiceViewPager {
    private final String serviceId;//服务ID

    public ServiceDetailViewPager(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;
        pd=new CustomProgressDialog(context, "");
        initData();
    }

    private View rootView;
    private BridgeWebView wvWeb;
    private LinearLayout llContent;
    private CustomProgressDialog pd;

    private void initData() {
        // The dialog is shown and dismissed within this one synchronous call, and loadUrl only
        // starts the page load, so the dialog does not cover the loading itself.
        pd.show();
        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        // The web view is built on the application context, not on the context passed to this
        // page.
        wvWeb = new BridgeWebView(context.getApplicationContext());
        wvWeb.loadUrl(Constants.XiongWei +"/api/v1/service/h5details?serviceid="+serviceId);
        llContent.addView(wvWeb);
        WebSettings settings = wvWeb.getSettings();
        // JavaScript and the GBK default text encoding are set after loadUrl has already been
        // called.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("GBK");
        pd.dismiss();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.viewpager_servicdetail;
    }

    @Override
    protected void onFinishLoadView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void destroy() {
        Log.i("test", "2");
        // The web view is detached from its container before it is destroyed.
        if (llContent != null) {
            llContent.removeAllViews();
        }
        wvWeb.destroy();
    }

    @Override
    public View getRootView() {
        return rootView;
    }


}
