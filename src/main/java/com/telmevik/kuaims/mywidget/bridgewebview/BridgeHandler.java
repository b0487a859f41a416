package com.telmevik.kuaims.mywidget.bridgewebview;

/**
 * Bridge Handler
 */
public interface BridgeHandler {

    /**
     * 数据与Js之间的传递，处理Js过来的 Message
     *
     * @param data            对于java层级来讲是Js传递过来的数据
     * @param callBackFunctio Js函数
     */
    void handler(String data, CallBackFunction callBackFunctio);

}
