/*
 * Records camera video into a fixed file on external storage and plays it back on the same
 * SurfaceView, with a seek bar that follows playback. One click listener serves the start, stop
 * and play buttons and switches on the view id. The surface callbacks keep surfaceHolder current,
 * and both recording and playback need it. The isPlay flag decides whether stop ends the recording
 * or the playback, and a 10 ms timer reads the same flag to move the seek bar or to release a
 * player that has been stopped.
 */
package com.telmevik.kuaims.im.dialog;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.MyMultiDexApplication;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class TestBasicVideo extends Activity implements SurfaceHolder.Callback {
    private MediaRecorder mediarecorder;// 录制视频的类
    private SurfaceView surfaceview;// 显示视频的控件
    // 用来显示视频的一个接口，用mediarecorder录制视频需要一个预览界面
    private SurfaceHolder surfaceHolder;
    private Button start;// 开始录制的按钮
    private Button stop;// 停止录制的按钮
    private Button play;// 播放录制的视频
    Camera camera;
    LocalSocket receiver, sender;
    LocalServerSocket lss;
    /**
     * Set to true by play and to false by stop or by a failed create; stop and the timer task both
     * read it to choose what to act on.
     */
    boolean isPlay = false;
    private SeekBar skb_video = null; // 进度条
    /**
     * Player for the current playback; each play click replaces it, and the timer task releases it
     * and sets it to null once isPlay is false.
     */
    MediaPlayer m = null;
    Timer mTimer;
    TimerTask mTimerTask;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.dialog_chat_video2);

        MyMultiDexApplication.getInstance().addActivity(this);
        init();


        mTimer = new Timer();
        // Runs on the Timer's own thread, not the UI thread. During playback it copies the
        // position in milliseconds into the seek bar, whose max is the duration in milliseconds.
        // After a stop it releases the player on the next tick.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (m == null) {

                } else {
                    if (isPlay) {
                        skb_video.setProgress(m.getCurrentPosition());
                    } else {
                        m.release();
                        m = null;
                    }
                }
            }
        };
        // A delay of 0 and a period of 10 ms give about 100 ticks per second.
        mTimer.schedule(mTimerTask, 0, 10);

        // The timer only reads skb_video once m is non-null, which needs a play click, so this
        // lookup has already run by then.
        skb_video = (SeekBar) findViewById(R.id.SeekBarx);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }

    /**
     * Releases the recorder before the camera. When nothing is held it does nothing, so it can be
     * called again. It runs before each new recording and after a failed prepare or start.
     */
    private void releaseRecorder() {
        if (mediarecorder != null) {
            mediarecorder.release();
            mediarecorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * 初始化按钮和SurfaceView
     */
    private void init() {
        start = (Button) findViewById(R.id.start);
        stop = (Button) findViewById(R.id.stop);
        play = (Button) findViewById(R.id.play);
        start.setOnClickListener(new TestVideoListener());
        stop.setOnClickListener(new TestVideoListener());
        play.setOnClickListener(new TestVideoListener());
        surfaceview = (SurfaceView) findViewById(R.id.surfaceView);
        SurfaceHolder holder = surfaceview.getHolder();// 取得holder
        holder.addCallback(this); // holder加入回调接口
        // PUSH_BUFFERS is needed for camera preview on older Android releases and is ignored on
        // newer ones.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceview = null;
        surfaceHolder = null;
        mediarecorder = null;
    }

    /**
     * 按钮的监听
     */
    class TestVideoListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.start:
                    // Frees any recorder and camera left from an earlier recording so that
                    // Camera.open(0) can get the device.
                    releaseRecorder();
                    mediarecorder = new MediaRecorder();// 创建mediarecorder对象

                    camera = Camera.open(0);
                    if (camera != null) {
                        // The camera must be unlocked before setCamera so that MediaRecorder can
                        // take control of it.
                        camera.setDisplayOrientation(90);
                        camera.unlock();
                        mediarecorder.setCamera(camera);
                    }


                    // MediaRecorder needs this order: source, then output format, then encoder and
                    // rates. Calling them out of order throws IllegalStateException.
                    mediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    mediarecorder.setOrientationHint(90);//视频旋转90度
                    mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    // 5242880 = 5 × 1024 × 1024 bits per second, about 5 Mbit/s.
                    mediarecorder.setVideoEncodingBitRate(5242880);
                    mediarecorder.setVideoFrameRate(30);

                    // Needs surfaceCreated to have run first, so that surfaceHolder is non-null.
                    mediarecorder.setPreviewDisplay(surfaceHolder.getSurface());
                    mediarecorder.setOutputFile("/sdcard/h264.mp4");
                    // If either prepare or start fails, both the recorder and the camera are
                    // released, so the next start click begins with nothing held.
                    try {
                        mediarecorder.prepare();
                        mediarecorder.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        releaseRecorder();
                    } catch (IOException e) {
                        e.printStackTrace();
                        releaseRecorder();
                    }
                    break;
                case R.id.stop:
                    Log.i("", "stop----");
                    // When nothing is playing, stop ends the recording and frees the camera.
                    // During playback it only stops the player.
                    if (!isPlay) {
                        if (mediarecorder != null) {
                            // 停止录制
                            mediarecorder.stop();
                            // 释放资源
                            mediarecorder.release();
                            mediarecorder = null;
                        }

                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }
                    } else {
                        if (m != null) {
                            // isPlay is cleared before the stop so the timer task releases this
                            // player on its next tick.
                            isPlay = false;
                            m.stop();
                        }
                    }

                    break;
                case R.id.play:
                    Log.i("", "play");
                    // isPlay is set before the new player is assigned so the timer does not
                    // release it as soon as it appears.
                    isPlay = true;
                    if (m != null) {
                        // m is set to null before release so the timer thread never reads a player
                        // that has already been released.
                        MediaPlayer old = m;
                        m = null;
                        old.release();
                    }
                    Uri uri = Uri.parse("/sdcard/h264.mp4");
                    // create prepares the player synchronously and returns null if the file cannot
                    // be opened, so that case clears isPlay and skips playback.
                    m = MediaPlayer.create(TestBasicVideo.this, uri);
                    if (m == null) {
                        isPlay = false;
                        break;
                    }
                    // The duration becomes the seek bar max. For example, a 12 s clip gives a max
                    // of 12000, and the timer's positions fall between 0 and 12000.
                    skb_video.setMax(m.getDuration());
                    m.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    m.setDisplay(surfaceHolder);
                    m.start();
                    break;
            }
        }
    }
}
