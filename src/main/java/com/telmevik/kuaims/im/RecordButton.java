/*
 * Implements a press-to-talk button. A press takes transient audio focus, picks a new timestamped
 * AMR file, starts a MediaRecorder and shows a dialog holding a microphone image. Release stops
 * recording and hands the file path to the listener only when the press lasted at least
 * MIN_INTERVAL_TIME and the file exists; cancel deletes the file instead. While recording,
 * ObtainDecibelThread samples loudness every 200 ms and posts a level from 0 to 3 to
 * ShowVolumeHandler, which swaps the static image. stopRecording and the sampler lock the same
 * monitor, so amplitude is never read from a released recorder, and its null checks make repeated
 * stops harmless.
 */
package com.telmevik.kuaims.im;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.T;

import java.io.File;
import java.io.IOException;

public class RecordButton extends Button {

	/**
	 * Presses shorter than this many milliseconds are discarded.
	 */
	private final static int MIN_INTERVAL_TIME = 2000;// 2s
	// 录音最长时间
	private final static int MAX_INTERVAL_TIME = 60000;
	private Dialog recordIndicator;
	/**
	 * Static so the static handler can reach it; each recording replaces it with a fresh view.
	 */
	private static ImageView view;
	/**
	 * Indexed by the 0–3 level that the sampler posts.
	 */
	private static int[] res = { R.drawable.mic_2, R.drawable.mic_3,
			R.drawable.mic_4, R.drawable.mic_5 };

	/**
	 * A Handler built with no looper argument binds to the constructing thread's looper, here the
	 * UI thread that creates the view.
	 */
	private Handler volumeHandler;
	private OnFinishedRecordListener finishedListener;

	private MediaRecorder recorder;

	private long startTime;

	public interface OnFinishedRecordListener {
		public void onFinishedRecord(String audioPath);
	}

	public RecordButton(Context context) {
		super(context);
		// ct is static and only this constructor sets it; the other constructors leave whatever
		// value an earlier instance stored.
		ct = context;
		init();
	}

	public static Context ct; // 为了能在静态方法内调用

	/**
	 * OnDismissListener是当diaplog消失之后执行的操作
	 */
	private String mFileName = Constants.MSG_DIR_VOICE + File.separator
			+ System.currentTimeMillis() + ".amr";
	/**
	 * This fires however the dialog closes. finishRecord and cancelRecord have already stopped the
	 * recorder by then, so this second call finds both fields null and does nothing.
	 */
	private DialogInterface.OnDismissListener onDismiss = 
			
			new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {

			stopRecording();

		}
	};

	/**
	 * 请求音频焦点的时候,将其它音频暂停
	 */
	@TargetApi(8)
	public static boolean muteAudioFocus(Context context, boolean bMute) {
		// With no context the method returns false without touching audio.
		if (context == null) {
			android.util.Log.d("ANDROID_LAB", "context is null.");
			return false;
		}
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		boolean bool = false;
		if (bMute) {
			// 第一个null可以是OnAudioFocusChangeListener,
			// 用来监听焦点的变化,也可以是null
			// 请求的是短暂的音频焦点 AUDIOFOCUS_GAIN_TRANSIENT
			int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			// The result is true only when the focus request is granted.
			bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? true
					: false;
		} else {
			int result = am.abandonAudioFocus(null);
			bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? true
					: false;
		}
		android.util.Log.d("ANDROID_LAB", "pauseMusic bMute=" + bMute
				+ " result=" + bool);
		return bool;
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
		finishedListener = listener;
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		volumeHandler = new ShowVolumeHandler();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a recording is running, returning true consumes the whole gesture, so the later UP
		// and CANCEL events still reach this view.
		if (mFileName != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Focus is requested before recording starts, so other playback pauses first.
				muteAudioFocus(ct, true);
				initDialogAndStartRecord();
				
				break;
			case MotionEvent.ACTION_UP:
				finishRecord();
				muteAudioFocus(ct, false);
				break;
			case MotionEvent.ACTION_CANCEL:
				cancelRecord();
				break;

			default:
				break;
			}
			return true;
		} else {
			return false;
		}

	}

	// 初始化对话框，并且启动录音
	private void initDialogAndStartRecord() {

		/*
		 * 增加SD卡位置检测
		 */
		File dir2 = new File(Constants.MSG_DIR);

		if (!dir2.exists()) {

			// mkdir creates only the last path segment.
			dir2.mkdir();

			new LOG().setM(LOG.men.hjj).e("SD卡路径不存在,重新创建路劲!");
		}

		// Each press gets a new name built from the current millisecond count.
		mFileName = Constants.MSG_DIR_VOICE + File.separator
				+ System.currentTimeMillis() + ".amr";

		startTime = System.currentTimeMillis();

		recordIndicator = new Dialog(getContext(),
				R.style.like_toast_dialog_style);
		view = new ImageView(getContext());
		view.setImageResource(R.drawable.mic_2);
		recordIndicator.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));
		recordIndicator.setOnDismissListener(onDismiss);
		WindowManager.LayoutParams lp = recordIndicator.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		try {
			// If starting fails, the recorder is released, any partial file is removed and no
			// dialog is shown.
			startRecording();
		} catch (Exception e) {
			e.printStackTrace();
			new LOG().setM(LOG.men.hjj).e("启动录音异常!"+e.toString());
			stopRecording();
			new File(mFileName).delete();
			return;
		}
		recordIndicator.show();

		setText("松开 发送");

	}

	// 录音完成，结束对话框，提示发送
	private void finishRecord() {
		stopRecording();
		recordIndicator.dismiss();
		setText("按住 说话");
		// A 1500 ms press gives 1500 < 2000, so the user sees a toast and the file is deleted. A
		// 2500 ms press reaches the listener.
		if (System.currentTimeMillis() - startTime < MIN_INTERVAL_TIME) {
			Toast.makeText(getContext(), "时间太短！", Toast.LENGTH_SHORT).show();
			// 出错之后的文件删除
			File file = new File(mFileName);
			if (file.exists()) {
				file.delete();
			}
		} else if (finishedListener != null && new File(mFileName).exists()) {
			finishedListener.onFinishedRecord(mFileName);
		}
	}

	// 取消录音，结束对话框，删除文件
	private void cancelRecord() {
		stopRecording();
		recordIndicator.dismiss();
		Toast.makeText(getContext(), "取消录音！", Toast.LENGTH_SHORT).show();
		File file = new File(mFileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 开始录音
	 */

	private void startRecording() throws IllegalStateException, IOException {

		/*
		 * 增加SD卡位置检测
		 */
		File dir2 = new File(Constants.MSG_DIR_VOICE);

		if (!dir2.exists()) {
			dir2.mkdir();
			new LOG().setM(LOG.men.hjj).e("SD卡路径不存在2,重新创建路劲!");
		}

		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 麦克风
		// MediaRecorder requires this order: source, then format, then output file and encoder,
		// all before prepare.
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 保存格式
		recorder.setOutputFile(mFileName);// 保存文件路径
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// At the limit the recorder stops capturing on its own; the file is still delivered when
		// the finger lifts.
		recorder.setMaxDuration(MAX_INTERVAL_TIME);
		recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
			public void onInfo(MediaRecorder mr, int what, int extra) {

				new LOG().setM(LOG.men.hjj).e("录音错误:OnInfoListener:"+what+"/"+extra);
				
				// 800: MEDIA_RECORDER_INFO_MAX_DURATION_REACHED 最大输入时长
                if(what == 800)
                {
                	
                	//超出最大录音时长
                	T.showShort(ct,"超出最大录音时长!");
                }
               

			}
		});

		new LOG().setM(LOG.men.hjj).e("录音文件位置:"+mFileName);
		
		recorder.prepare();
		recorder.start();

		// The sampler starts only after start succeeds, so a failed start leaves thread null.
		thread = new ObtainDecibelThread();
		thread.start();

	}

	private ObtainDecibelThread thread;

	/**
	 * 结束录音
	 */

	private synchronized void stopRecording() {
		
		// The flag is cleared first, and the sampler rechecks it under this same lock before each
		// read.
		if (thread != null) {

			thread.exit();
			thread = null;

		}

		if (recorder != null) {

			try {

				recorder.setOnErrorListener(null);
				recorder.setOnInfoListener(null);
				recorder.setPreviewDisplay(null);
				
				// stop throws RuntimeException if no valid audio was captured; the recorder is
				// still released and cleared afterwards.
				recorder.stop();

			} catch (Exception e) {

			} finally {
				// release runs even when stop throws, so the recorder is always freed and cleared.
				recorder.release();
				recorder = null;
			}

		}

	}

	private class ObtainDecibelThread extends Thread {
		/**
		 * volatile because exit is called from the UI thread while run reads the flag on this
		 * thread.
		 */
		private volatile boolean running = true;

		public void exit() {
			running = false;
		}

		@Override
		public void run() {
			while (running) {
				// 停止一段时间再去录制取得的振幅
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				int x;
				synchronized (RecordButton.this) {
					// Because this check runs under the lock, a recorder released by stopRecording
					// is never queried.
					if (recorder == null || !running) {
						break;
					}
					x = recorder.getMaxAmplitude();
				}
				if (x != 0) {
					// f is 10·log10(x). For example, x=100 gives 20 and level 0, x=1000 gives 30
					// and level 1, x=3000 gives 34 and level 2, and x=10000 gives 40 and level 3.
					// Zero is skipped because log(0) is negative infinity.
					int f = (int) (10 * Math.log(x) / Math.log(10));
					if (f < 26)
						volumeHandler.sendEmptyMessage(0);
					else if (f < 32) {
						volumeHandler.sendEmptyMessage(1);
					} else if (f < 38)
						volumeHandler.sendEmptyMessage(2);
					else
						volumeHandler.sendEmptyMessage(3);
				}
			}
		}

	}

	static class ShowVolumeHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is always 0–3 from the sampler, matching the four entries of res.
			view.setImageResource(res[msg.what]);
		}
	}
}
