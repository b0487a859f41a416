/*
 * Holds two reconnect flags for the chat service, both on by default, with setters that return
 * this for chaining.
 */
package com.zenlador.kim;

public class KChatOption {
    private boolean relogin = true;//登录后连接断开系统自动重连
    private boolean reconnect = true;//登录后连接断开KIM服务自动重连
    public boolean isRelogin() {
        return relogin;
    }
    public KChatOption setRelogin(boolean relogin) {
        this.relogin = relogin;
        return this;
    }
    public boolean isReconnect() {
        return reconnect;
    }
    public KChatOption setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }
}
