/*
 * Static helpers for the chat screens, layered on the base Tools class it extends: a connectivity
 * check, a notification sound, a permission check that asks when the permission is missing, size
 * and drawable conversion, a background file download and voice playback. The download and the
 * playback report back through a Handler, with message 0 for success and 1 for failure, so callers
 * handle both results on that handler's thread. The only shared state is mediaPlayer, which each
 * PlayVoice call replaces.
 */
package com.telmevik.kuaims.im;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 聊天界面用的工具: 在 KIM 的 Tools(文件名, amr 时长, 通知)之上加上网络, 声音, 文件下载, 尺寸换算.
 */
public class Tools extends com.zenlador.kim.Tools {

	/**
	 * 正在播放语音的播放器, 界面离开时停止
	 */
	public static MediaPlayer mediaPlayer;

	//网络是否可用
	public static boolean isOnline(Context ct) {
		ConnectivityManager cm = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// isConnectedOrConnecting also returns true while a network is still coming up. If there
		// is no active network, the null check returns false.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	//新消息提示音
	public static void startAlarm(Context ct) {
		Ringtone r = RingtoneManager.getRingtone(ct, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// getRingtone returns null when no notification sound can be resolved, and then nothing
		// plays.
		if (r != null) {
			r.play();
		}
	}

	//清除本应用的消息通知
	public static void X(Context ct) {
		NotificationManager nm = (NotificationManager) ct.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, not only chat ones.
		nm.cancelAll();
	}

	//是否有权限; 没有时(6.0 以上)向用户申请, 并返回 false
	public static boolean checkpermission(Activity activity, String permission) {
		if (activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		// Below API 23 permissions are granted at install, so there is nothing to ask. On 23 and
		// above the request uses code 1, so the answer arrives in the activity's
		// onRequestPermissionsResult with requestCode 1. This method still returns false, so
		// callers act after that answer.
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(new String[]{permission}, 1);
		}
		return false;
	}

	public static int dp2px(int dp, Context ct) {
		float scale = ct.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28
		// px.
		return (int) (dp * scale + 0.5f);
	}

	public static Bitmap drawableToBitamp(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// This is the drawable's own bitmap, not a copy.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a natural size, such as colour drawables, report -1. The clamp to 1
		// keeps createBitmap from failing on a non-positive size.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// setBounds changes the drawable passed in, not only the bitmap drawn here.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 下载聊天文件 url 到 path(后台线程); 完成给 handler 发 0, 失败发 1
	 */
	public static void downChatFile(final String url, final String path, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(path);
				// Bytes go to a .tmp file that is renamed when complete, so the target path never
				// holds a half-written file.
				File tmp = new File(path + ".tmp");
				HttpURLConnection http = null;
				try {
					// getParentFile is null for a bare file name, and then there is no directory
					// to create.
					if (file.getParentFile() != null && !file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					// The address fetched is what the inherited fileUrl makes of url.
					http = (HttpURLConnection) new URL(fileUrl(url)).openConnection();
					// Any status other than 200, including redirects and 206, is treated as a
					// failure. The finally block below still disconnects.
					if (http.getResponseCode() != 200) {
						handler.sendEmptyMessage(1);
						return;
					}
					InputStream in = http.getInputStream();
					OutputStream out = new FileOutputStream(tmp);
					try {
						byte[] buf = new byte[8192];
						int n;
						// read returns -1 at end of stream, which ends the loop.
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
					tmp.renameTo(file);
					handler.sendEmptyMessage(0);
				} catch (IOException e) {
					e.printStackTrace();
					// On an I/O error the partial temp file is removed, and the final path is
					// never created.
					tmp.delete();
					handler.sendEmptyMessage(1);
				} finally {
					if (http != null) {
						http.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * 播放语音 path(先停掉正在播放的); 播完给 handler 发 0, 出错发 1
	 */
	public static void PlayVoice(String path, Context ct, final Handler handler) throws IOException {
		// Only one voice plays at a time; the previous player is stopped and released before the
		// new one starts.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		final MediaPlayer player = new MediaPlayer();
		// The player is stored before prepare, so the next call or a leaving screen can stop it.
		mediaPlayer = player;
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				handler.sendEmptyMessage(0);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				handler.sendEmptyMessage(1);
				// Returning true marks the error as handled, which keeps MediaPlayer from also
				// calling the completion listener and sending 0.
				return true;
			}
		});
		player.setDataSource(path);
		// prepare is synchronous. It blocks the calling thread until the file is ready, and any
		// IOException propagates to the caller.
		player.prepare();
		player.start();
	}
}
