package com.telmevik.kuaims.mywidget.bridgewebview;

/**
 * JsData transfer Protocal
 */
public interface WebViewJavascriptBridge {

    /** Send data to Js **/
    void send(String data);

    /**
     * Response Js named callback with Data
     * 
     * @param data data transfer.
     * @param responseCallback The Js function.
     */
    void send(String data, CallBackFunction responseCallback);

}
