package com.zenlador.kim.callback;

/**
 * Login outcome, reported as exactly one of success or failure with a message.
 */
public interface RetLogin {
    void sucess(String s);
    void failed(String s);
}
