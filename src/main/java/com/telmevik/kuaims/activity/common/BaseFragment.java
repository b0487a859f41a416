/*
 * Base for fragments that fetch one URL as soon as their view is created and hand the text
 * response to a subclass. onCreateView inflates getLayoutId, binds views, then calls
 * requestData(getUrl()). requestData chooses GET or POST, and every outcome ends in onObtainData
 * with the request code. onDestroyView cancels the pending request before unbinding views.
 */
package com.telmevik.kuaims.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.XUtil;

import java.util.Map;

import org.xutils.common.Callback;

public abstract class BaseFragment extends Fragment {
    /**
     * Request codes are passed back unchanged to onObtainData, so a subclass can tell an initial
     * load from a load-more or refresh reply.
     */
    protected static final int INI_TREQUEST = 0;
    protected static final int LOAD_MORE_REQUEST = 1;
    protected static final int REFRESH_REQUEST = 2;
    /**
     * 请求接口的返回对象
     */
    protected Callback.Cancelable Cancelable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        requestData(getUrl());
        return view;
    }

    protected void requestData(String url) {
        requestData(url, INI_TREQUEST);
    }

    protected void requestData(String url, final int requestName) {
        requestData(url, null, requestName);
    }

    protected void requestData(String url, Map<String, Object> reqParams, final int requestName) {
        // A null parameter map selects GET with no parameters; any map, even an empty one, selects
        // POST.
        if (reqParams == null) {
            // Only the latest request is kept in Cancelable, because each new request replaces the
            // reference.
            Cancelable = XUtil.Get(url, null, new MyCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    onObtainData(result, requestName);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors reach the subclass as a null result with the same request code, so
                    // onObtainData has to accept null.
                    onObtainData(null, requestName);
                }

            });
        } else {
            Cancelable = XUtil.Post(url, reqParams, new MyCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    onObtainData(result, requestName);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    onObtainData(null, requestName);
                }

            });
        }
    }

    protected abstract int getLayoutId();

    protected abstract String getUrl();

    protected abstract void onObtainData(String result, int requestName);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Cancelable != null) {
            Cancelable.cancel();
        }
        ButterKnife.unbind(this);
    }
}
