package com.zenlador.kim.callback;

/**
 * 接口回调
 */

public interface RecvMsg {
    /**
     * Receives one incoming payload as a string per call.
     */
    void data(String data);
}
