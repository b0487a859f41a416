/*
 * Splash screen. It shows a bundled welcome image, runs config and token setup, and then asks the
 * server for a start image. If the server returns code 20, the image URL goes to TaskHandler as
 * message 1. That handler loads the Android variant of the image and sends message 3 one second
 * later. Any other code, or a request error, sends message 3 at once. Message 3 opens the
 * first-run or main screen and finishes this activity.
 */
package com.telmevik.kuaims.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.RecyclerImageView;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.lang.ref.SoftReference;

public class LogoActivity extends Activity {
	private RecyclerImageView iv_logo;
	private TaskHandler myhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_logo);
		iv_logo = (RecyclerImageView) findViewById(R.id.iv_logo);
		Glide.with(this).load(R.drawable.ic_welcome).into(iv_logo);
		//第一步
		SharedPreferencesUtil.initConfigFile(this);
		//第二步
		ImagesUtil.getQiNiuToken(this, null);

		myhandler = new TaskHandler(this);
		XUtil.Get("https://api.startapp.example/api/v1/common/start?key=start", null, new MyCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NormalBaseDataReq logo = JSON.parseObject(result, NormalBaseDataReq.class);
				// Only code 20 counts as success here; the result string is stored in AppData and
				// also passed on as the message payload.
				if (logo.getCode() == 20) {
					if (myhandler != null) {
						Message msg = myhandler.obtainMessage();
						msg.obj = logo.getResult();
						msg.what = 1;
						AppData.start_img_url = logo.getResult();
						myhandler.sendMessage(msg);
					}

				} else {
					if (myhandler != null)
						myhandler.sendEmptyMessage(3);// 进入主界面
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				if (myhandler != null) {
					myhandler.sendEmptyMessage(3);
				}
			}

		});
	}

	public static class TaskHandler extends Handler {

		/**
		 * A soft reference lets the activity be collected while messages are still pending;
		 * handleMessage drops a message once the activity is gone or finishing.
		 */
		SoftReference<LogoActivity> myReference;

		public TaskHandler(LogoActivity fragment) {
			this.myReference = new SoftReference<LogoActivity>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			LogoActivity activity = myReference.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			
			case 1:

				if (msg.obj != null && activity.iv_logo != null) {

					// Example: "a/b.jpg" becomes "a/b-android.jpg", and a ".png" name gets
					// "-android.png" the same way.
					String path = ((String) msg.obj).replace(".jpg", "-android.jpg");
					path = path.replace(".png", "-android.png");
					AppData.start_img_url = path;
					Glide.get(activity).clearMemory();
					Glide.with(activity).load(path).into(activity.iv_logo);
				}
				// Sent even when msg.obj is null, so the screen still moves on one second later.
				activity.myhandler.sendEmptyMessageDelayed(3, 1000);
				break;
			case 3:
				//第三步
				if (UserStatus.getFirstLogin(activity) == 0) {
					// 第一次启动
					activity.startActivity(new Intent(activity, WelcomeActivity.class));
				} else {
					activity.startActivity(new Intent(activity, MainActivity.class));
				}
				// Empties Glide's memory cache, which holds the splash images, before this
				// activity finishes.
				Glide.get(activity).clearMemory();
				activity.finish();
				// Called after finish so the fade animations replace the default closing
				// transition.
				activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
			}
		}
	}

}
