/*
 * Static helper for two dialogs. The first records a short clip with audio, plays it back on the
 * same surface, and sends the file path to a caller's Handler. The second plays a video, using a
 * cached local copy when one exists and the server address otherwise. All recording state lives in
 * static fields shared across calls, so Record must run first to set ctx, the views and
 * surfaceHolder before StartRecord, StopRecord or showVideo are used. The Record button's label
 * ("录制" or "停止") is the recording state and isrecord mirrors it. isPlay decides whether StopRecord
 * stops the player or the recorder, and file holds the last output path.
 */
package com.telmevik.kuaims.im.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.im.Tools;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.XUtil;

import java.io.File;
import java.io.IOException;

public class Video {
    // 布局View
    private static SurfaceHolder surfaceHolder;
    private static SurfaceView surfaceView;
    private static TextView cen;
    private static Button Record;
    private static Button Playx;
    private static Button Send;
    // 录制、播放视频
    private static MediaRecorder mediaRecorder = null;
    private static Camera camera = null;
    private static boolean previewRunning = false;

    private static File videoFile;
    private static String file;
    private static Handler handler;
    private static AlertDialog alertdialog;

    /**
     * 显示视频录制窗口，点击发送后通过handler回传视频文件路径
     */
    public static void Record(final Activity activity, final Handler resultHandler) {
        // ctx is used by the toasts in the listeners and in showVideo, so it must be set before
        // any click can happen.
        handler = resultHandler;
        ctx = activity;

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_chat_video,
                null);
        alertdialog = new android.app.AlertDialog.Builder(activity).create();
        alertdialog.setView(view, 0, 0, 0, 0);
        alertdialog.show();

        // Cancelling the dialog calls StopRecord, which ends whichever of recording or playback is
        // active.
        alertdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                StopRecord();
            }
        });
        // 构建View
        cen = (TextView) view.findViewById(R.id.cen);
        Record = (Button) view.findViewById(R.id.Record);
        Playx = (Button) view.findViewById(R.id.Playx);
        Playx.setClickable(true);
        Send = (Button) view.findViewById(R.id.Send);
        surfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                surfaceHolder = holder;

            }

            // Releases the recorder and camera and resets the label and isrecord, so the next
            // Record click starts a new recording.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceView = null;
                surfaceHolder = null;
                releaseRecorder();
                isrecord = false;
                Record.setText("录制");
                mediaRecorder = null;
            }
        });
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 添加监听事件
        Record.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The state is read from the label text, so the literals here must match the
                // setText calls exactly.
                if (Record.getText().equals("录制")) {
                    StartRecord();
                    Log.e("zxf", "开始录制视频!");
                    cen.setVisibility(View.GONE);
                    Record.setText("停止");
                    isrecord = true;
                } else if (Record.getText().equals("停止")) {
                    StopRecord();// 录制视频开关
                    Record.setText("录制");
                    Log.e("zxf", "停止录制视频!");
                    isrecord = false;
                }
            }
        });

        Playx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Playback is refused while recording, because the preview and the player share
                // one surface.
                if (isrecord) {
                    T.showShort(ctx, "请先停止录制视频!");
                } else {
                    showVideo();
                }
            }
        });

        Send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sending needs three things: a path, a file at that path, and no recording in
                // progress. If any is missing, a toast is shown and the dialog stays open.
                if (file == null) {
                    T.showShort(ctx, "请先录制视频!");
                } else {
                    File _file = new File(file);
                    if (!_file.exists()) {
                        T.showShort(ctx, "请先录制视频!");
                    } else {
                        if (isrecord) {
                            T.showShort(ctx, "请先停止录制视频!");
                        } else {
                            // Recording is already stopped at this point, so StopRecord only ends
                            // any playback that is running.
                            StopRecord();
                            isrecord = false;

                            // The receiver gets what = 1 and the path as a String in obj.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = file;
                            resultHandler.sendMessage(msg);

                            alertdialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the default camera and binds its preview to the current holder. If binding fails, the
     * camera is released and left null.
     */
    private static void prepareCamera() {
        // get the Camera instance
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
            camera.release();
            camera = null;
        }
    }

    private static boolean isPlay = false;
    private static boolean isrecord = false;
    private static MediaPlayer m = null;

    /**
     * 开始录制视频
     */
    public static void StartRecord() {
        // The QUALITY_HIGH profile supplies only the audio bit rate, channels and sample rate; the
        // video settings below are fixed.
        CamcorderProfile mProfile = CamcorderProfile
                .get(CamcorderProfile.QUALITY_HIGH);
        mediaRecorder = new MediaRecorder();
        camera = Camera.open(0);//打开摄像头
        if (camera != null) {
            camera.setDisplayOrientation(90);//视频旋转90度
            // The camera is unlocked before setCamera so that the recorder can take it over.
            camera.unlock();//解锁
            mediaRecorder.setCamera(camera);
        }
        // Sources come before the output format, and the encoders and rates come after it; any
        // other order throws IllegalStateException.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOrientationHint(90);//视频旋转90度
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        // About 5 Mbit/s (5 × 1024 × 1024) at 640×480, 30 frames per second.
        mediaRecorder.setVideoEncodingBitRate(5242880);
        mediaRecorder.setVideoSize(640, 480);
        mediaRecorder.setAudioEncodingBitRate(mProfile.audioBitRate);
        mediaRecorder.setAudioChannels(mProfile.audioChannels);
        mediaRecorder.setAudioSamplingRate(mProfile.audioSampleRate);
        mediaRecorder.setVideoFrameRate(30);
        // 20000 ms is 20 seconds; the recorder stops capturing by itself when this limit is
        // reached.
        mediaRecorder.setMaxDuration(20000);//设置最长录制时间
        // Needs surfaceHolder from the surface callbacks; it is null once the surface is
        // destroyed.
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());// 预览

        // mkdir creates only the last level, so the parent MSG_DIR is created before
        // MSG_DIR_VIDEO.
        if (!(new File(Constants.MSG_DIR)).exists()) {
            (new File(Constants.MSG_DIR)).mkdir();
        }

        File video_path = new File(Constants.MSG_DIR_VIDEO + File.separator);
        if (!video_path.exists()) {
            video_path.mkdir();
        }

        // The name is the current millisecond count. For example, 1234 gives MSG_DIR_VIDEO +
        // "/1234.mp4", so each recording gets a new file.
        file = Constants.MSG_DIR_VIDEO + File.separator
                + System.currentTimeMillis() + ".mp4";
        Log.e("zxf", file);
        mediaRecorder.setOutputFile(file);// 以当前时间命名保存到视频目录下
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            file = null;
        }
    }

    /**
     * Releases without calling stop. Used after a failed start and when the surface is destroyed.
     */
    private static void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * 停止录制视频并释放资源
     */
    public static void StopRecord() {
        // When isPlay is true, only the player is stopped and the flag cleared; the recorder is
        // left untouched.
        if (!isPlay) {
            if (mediaRecorder != null) {
                // 停止录制
                mediaRecorder.stop();
                // 释放资源
                mediaRecorder.release();
                mediaRecorder = null;
            }

            if (camera != null) {
                camera.release();
                camera = null;
            }
        } else {
            if (m != null) {
                isPlay = false;
                // The player object is kept after stop; showVideo resets and reuses it.
                m.stop();
            }
        }
    }

    private static Activity ctx;

    /**
     * 播放录制的视频
     */
    private static void showVideo() {
        // Uses the same three checks as Send: a path, a file on disk, and no recording in
        // progress.
        if (file == null) {
            T.showShort(ctx, "请先录制视频!");
        } else {
            File _file = new File(file);
            if (!_file.exists()) {
                T.showShort(ctx, "请先录制视频!");
            } else {
                if (isrecord) {
                    T.showShort(ctx, "请先停止录制视频!");
                } else {
                    Log.i("", "play");
                    // isPlay is set before prepare so that StopRecord treats this as playback; an
                    // IOException clears it again.
                    isPlay = true;
                    if (m == null) {
                        m = new MediaPlayer();
                    }
                    // reset returns a player that has already been used to idle, which
                    // setDataSource requires.
                    m.reset();
                    try {
                        m.setDataSource(file);
                        m.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        m.setDisplay(surfaceHolder);
                        // prepare is synchronous, so start can follow it directly.
                        m.prepare();
                        m.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        isPlay = false;
                    }
                }
            }

        }
    }

    /**
     * 播放指定视频，本地已有缓存时播放本地文件
     */
    public static void play(String url, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_chat_video_player,
                null);
        final AlertDialog alertdialog = new android.app.AlertDialog.Builder(activity).create();
        alertdialog.setView(view, 0, 0, 0, 0);
        alertdialog.show();

        VideoView videoView = (VideoView) view.findViewById(R.id.VideoView01);
        MediaController mediaController = new MediaController(view.getContext());
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        ProgressDialog proDialog = ProgressDialog.show(activity, "提示",
                "视频加载中...");

        // The cache path is MSG_DIR_VIDEO plus the name getFileName2 returns for the url. If no
        // file is there, the address from XUtil.serverUrl is played instead.
        String path = Constants.MSG_DIR_VIDEO + Tools.getFileName2(url);
        File f = new File(path);
        if (!f.exists()) {
            videoView.setVideoPath(XUtil.serverUrl(url));
        } else {
            videoView.setVideoPath(path);
        }
        // The VideoView takes focus so that the attached MediaController responds to input.
        videoView.requestFocus();
        videoView.start();
        proDialog.dismiss();
    }
}
