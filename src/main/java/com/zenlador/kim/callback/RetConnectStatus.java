package com.zenlador.kim.callback;

/**
 * Reports connection-level events: another device taking the session, or a network error.
 */
public  interface RetConnectStatus {
    void OtherDeviceConnect(String mid);
    void InternetConnectError(String s);
}
