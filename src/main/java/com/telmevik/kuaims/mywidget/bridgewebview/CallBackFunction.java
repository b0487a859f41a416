package com.telmevik.kuaims.mywidget.bridgewebview;

/**
 * CallBack Function
 */
public interface CallBackFunction {

    /**
     * callback 向Js传递参数
     */
    void onCallBack(String data);

}
