/*
 * Declares a single callback method, sucess, that takes no arguments and returns nothing.
 */
package com.telmevik.kuaims.im.action;

public interface DelCallBack {
    public void sucess();
}
