/*
 * Shows a live camera preview and, when the shutter is pressed, writes the captured JPEG to the
 * path the caller passed, then finishes with that path as the result. The camera is opened in
 * onResume and released in onPause, so it is reopened each time the screen returns to the
 * foreground. The preview is started from both onResume and surfaceCreated, because either one may
 * run last. A failed save keeps the screen open, re-enables the shutter and restarts the preview
 * so the user can try again.
 */
package com.telmevik.kuaims.activity.common;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：取景后把照片存到调用方给的路径（extra "dir"），
 * 成功时以 RESULT_OK 返回，照片路径放在 extra "src" 里；调用方给了 extra "result_code" 时
 * 以它返回，路径同时放在 "image_path" 里（证件照的页面按结果码 7 和 "image_path" 读）
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private SurfaceView svCamera;
    private Button btTake;
    /**
     * Null while no camera is held. Every use checks for null, because opening can fail and
     * onPause clears it.
     */
    private Camera camera;
    /**
     * 照片要存放的完整路径
     */
    private String dir;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dir = getIntent().getStringExtra("dir");
        svCamera = (SurfaceView) findViewById(R.id.sv_camera);
        btTake = (Button) findViewById(R.id.bt_take);
        btTake.setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        SurfaceHolder holder = svCamera.getHolder();
        holder.addCallback(this);
        // Push-buffer surfaces are what camera preview needs on older Android versions; newer
        // versions ignore this setting.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() returns null when there is no back-facing camera, and it throws when the
        // camera is busy, so the next check covers both ways it can fail.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            btTake.setEnabled(false);
            return;
        }
        // Rotates only the on-screen preview by 90 degrees so a portrait screen shows it upright;
        // the saved JPEG is not rotated by this call.
        camera.setDisplayOrientation(90);
        startPreview(svCamera.getHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera for other apps; onResume opens it again because camera
        // is now null.
        releaseCamera();
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is nulled so that onResume
            // reopens the camera and the other callbacks skip it.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_take:
                if (camera != null) {
                    // 拍照期间不能再按
                    btTake.setEnabled(false);
                    // Only the JPEG callback is given; the shutter and raw callbacks are null. The
                    // preview stops after a capture, which is why the failure path restarts it.
                    camera.takePicture(null, null, pictureCallback);
                }
                break;
            case R.id.bt_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * 把拍到的 JPEG 写到 dir，再把路径交回调用方
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera c) {
            File file = new File(dir);
            // Creates any missing parent folders first; otherwise opening the stream would fail
            // for a path in a folder that does not exist yet.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(CameraActivity.this, "照片保存失败", Toast.LENGTH_SHORT).show();
                btTake.setEnabled(true);
                // takePicture left the preview stopped, so it is restarted here before the user
                // tries again.
                startPreview(svCamera.getHolder());
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("src", dir);
            intent.putExtra("image_path", dir);
            // When the caller sends no "result_code", the result is RESULT_OK. A caller that
            // passes 7 gets 7 back, with the path in both extras.
            setResult(getIntent().getIntExtra("result_code", RESULT_OK), intent);
            finish();
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where onResume ran before the surface existed, which made its own
        // startPreview call too early to show anything.
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview is stopped here; the camera itself is released in onPause.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
