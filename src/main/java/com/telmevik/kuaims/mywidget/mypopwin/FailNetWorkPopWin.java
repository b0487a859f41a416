/*
 * Shows a full-screen prompt over an activity while the network is unavailable, and lets the user
 * retry. Builder carries the context and an OnRecoverListener into the constructor. The
 * constructor inflates the layout and routes the retry button to onClick, and showPopWin centers
 * the window on the activity's decor view. Each retry checks UserStatus.isNetworkOpen: if it
 * passes, the prompt closes and the listener is told; otherwise a toast appears and the prompt
 * stays up for another try.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.UserStatus;

/**
 * 网络连接失败提示窗。点“重新加载”时若网络已可用，关闭提示并回调 onRecovered；
 * 网络仍不可用时提示用户并保持显示。
 */
public class FailNetWorkPopWin extends PopupWindow implements View.OnClickListener {

    public View contentView;
    private Context mContext;
    private OnRecoverListener mListener;

    /**
     * 网络恢复后的回调，调用者在这里重新请求数据
     */
    public interface OnRecoverListener {
        void onRecovered();
    }

    public static class Builder {
        private Context context;
        private OnRecoverListener listener;

        public Builder(Context context, OnRecoverListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public FailNetWorkPopWin build() {
            return new FailNetWorkPopWin(this);
        }
    }

    public FailNetWorkPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_fail_network, null);
        contentView.findViewById(R.id.bt_retry).setOnClickListener(this);
        setTouchable(true);
        setFocusable(true);
        // Gives the window a non-null background, which PopupWindow needs on older platforms to
        // close on the back key; the empty drawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 在 activity 上居中显示
     */
    public void showPopWin(Activity activity) {
        // With a null activity nothing is shown and no error is raised.
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_retry) {
            if (UserStatus.isNetworkOpen(mContext)) {
                // Closing first means the listener's reload runs with the prompt already gone.
                dismiss();
                mListener.onRecovered();
            } else {
                Toast.makeText(mContext, R.string.toast_network_still_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
