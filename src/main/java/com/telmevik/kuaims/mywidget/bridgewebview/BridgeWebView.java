package com.telmevik.kuaims.mywidget.bridgewebview;

public class BridgeWebView extends android.webkit.WebView {
public BridgeWebView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
