/*
 * Gives every request callback a default: success and finish do nothing, and errors and
 * cancellations are logged under the tag "XUtil". A subclass that overrides onError should call
 * super to keep the log, as ImagesUtil does.
 */
package com.telmevik.kuaims.util;

import android.util.Log;

import org.xutils.common.Callback;

/**
 * XUtil 请求的回调。调用方只覆写需要的方法（多为 onSuccess 和 onError），
 * 其余方法这里给出默认处理。
 */
public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

	@Override
	public void onSuccess(ResultType result) {
	}

	/**
	 * 请求失败：记录日志
	 */
	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Log.e("XUtil", "请求失败", ex);
	}

	@Override
	public void onCancelled(CancelledException cex) {
		Log.i("XUtil", "请求已取消");
	}

	@Override
	public void onFinished() {
	}
}
