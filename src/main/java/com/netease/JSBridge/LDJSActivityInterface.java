/*
 * Lets the bridge reach its hosting screen: the web view can be created, and plugins get its
 * activity and context.
 */
package com.netease.JSBridge;

import android.app.Activity;
import android.content.Context;

/**
 * The screen that hosts a JS bridge web view: it creates the view and gives the plugins its
 * activity and context.
 */
public interface LDJSActivityInterface {

    void createGapView();

    Activity getActivity();

    Context getContext();
}
