/*
 * Base for screens that close themselves when a "ComplainClose" broadcast arrives. The receiver is
 * registered in onCreate and unregistered in onDestroy. Subclasses supply the layout through
 * getLayoutSubId.
 */
package com.telmevik.kuaims.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class TurnDownActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
	return getLayoutSubId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 注册广播接收器，收到 ComplainClose 广播时关闭当前页面
	IntentFilter intentFilter = new IntentFilter("ComplainClose");
	registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// Pairs with the registration in onCreate; without it the receiver would stay registered and
	// leak the destroyed activity.
	unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

	@Override
	public void onReceive(Context context, Intent intent) {
	    // 收到广播后finish当前页面
	    TurnDownActivity.this.finish();
	}
    };

    protected abstract int getLayoutSubId();

}
