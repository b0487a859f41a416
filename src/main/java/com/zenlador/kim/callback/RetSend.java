package com.zenlador.kim.callback;

//发送消息接口回调

public interface RetSend {
    /**
     * Outcome of a send; id2 is passed through so the caller can match the result to its own item.
     */
    void sucess(String code, String data, String uuid, String id2);
    //上传进度
    void progress(double percent,String data,String id2);
    //上传完成
    void upok(String data,String data2,String id2);
    //上传失败
    void upno(String data,String data2,String id2);

    /**
     * Called when the send or upload fails, with the same id2 as the other callbacks.
     */
    void failed(String data, String data2, String id2);
}
