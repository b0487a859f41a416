/*
 * Moves through a chain of activity results and handler messages. Picking an image goes through
 * the camera or the gallery to a 2:1 crop; the cropped file is then compressed and uploaded,
 * either at once with a stored upload token or after a token has been fetched. TaskHandler
 * receives the token, upload and save messages and advances the state. isBusy blocks a new
 * selection or a submit while an upload is running, and background is set only after an upload
 * succeeds, so confirm is refused until then. Paths move between steps through the "img_path"
 * config entry, which is cleared after each read.
 */
package com.telmevik.kuaims.activity.user;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 更换个人中心的背景图：选图（拍照 7 / 相册 8）后按 2:1 裁剪（9），上传到七牛，
 * 再把图片地址以 "background" 提交到用户资料修改接口。提交成功后关闭页面，
 * 个人中心重新读取用户资料时显示新背景。
 */
public class WallPagerChangeActivity extends BaseActivity {
    private ImageView ivWallpaper;
    private CustomProgressDialog cpd_network;
    private TaskHandler myhandler;
    /**
     * The camera's uncropped photo; it is deleted once the crop step returns.
     */
    private File tempFile = null;
    /** 裁剪后等待上传的本地图片 */
    private String wallpaperPath;
    /** 上传成功后的图片地址 */
    private String background;
    /**
     * Set when an upload starts and cleared by the upload's success or failure message.
     */
    private boolean isBusy = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpager_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request, because the upload, token and user-info calls all report
        // back to this handler.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        ivWallpaper = (ImageView) findViewById(R.id.iv_wallpaper);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBusy) {
                    ImagesUtil.selectImage(WallPagerChangeActivity.this);
                } else {
                    T.showShort(WallPagerChangeActivity.this, R.string.toast_check_waiting_for_upload);
                }
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBusy) {
                    T.showShort(WallPagerChangeActivity.this, R.string.toast_check_waiting_for_upload);
                } else if (TextUtils.isEmpty(background)) {
                    T.showShort(WallPagerChangeActivity.this, "请先选择背景图片");
                } else {
                    Map<String, Object> mydata = new HashMap<>();
                    mydata.put("userid", UserStatus.getUserId(WallPagerChangeActivity.this));
                    mydata.put("background", background);
                    UserInfoService.editUserInfo(WallPagerChangeActivity.this, mydata, myhandler);
                    // The progress dialog is dismissed by message 2 (saved) or 22 (failed).
                    OtherUtils.checkProgressDialogShow(WallPagerChangeActivity.this, cpd_network);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {// 拍照返回
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            // The entry is cleared right after it is read so that a later step cannot pick up this
            // stale path.
            SharedPreferencesUtil.changeConfig(this, "img_path", "");
            tempFile = new File(path);
            // No file at the path means the user backed out of the camera.
            if (tempFile.exists()) {
                // The crop size is the smaller of the screen width and the value from
                // getImageCropSize; for example, a 1080 px screen and a value of 1500 give 1080.
                int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
                ImagesUtil.crop(this, Uri.fromFile(tempFile), 2, 1, cropSize);
            } else {
                T.showLong(this, "已取消拍照");
            }
        } else if (requestCode == 8) {// 相册返回
            // A cancelled gallery pick returns no data, and then nothing happens.
            if (data != null && data.getData() != null) {
                Uri contentUri = data.getData();
                String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
                if (temp_path == null) {
                    // When the content URI cannot be resolved to a real file path, the URI's own
                    // path is used instead.
                    temp_path = contentUri.getPath();
                }
                if (temp_path != null) {
                    ImagesUtil.compressBitmapByRealName(temp_path);
                }
                int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(temp_path));
                ImagesUtil.crop(this, contentUri, 2, 1, cropSize);
            }
        } else if (requestCode == 9) {// 裁剪返回，开始上传
            if (tempFile != null && tempFile.exists()) {
                // The uncropped camera photo is no longer needed whether or not the crop
                // succeeded.
                tempFile.delete();
            }
            wallpaperPath = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", "");
            // A cancelled crop leaves the path empty or missing, so no upload starts and isBusy
            // stays false.
            if (!TextUtils.isEmpty(wallpaperPath) && new File(wallpaperPath).exists()) {
                ImagesUtil.compressBitmap(wallpaperPath);
                // Set before the upload begins so that select and confirm are refused until
                // message FAIL_UPLOAD or SUCCESS_UPLOAD arrives.
                isBusy = true;
                String orderToken = UserStatus.getOrderToken(this);
                if (!TextUtils.isEmpty(orderToken)) {
                    // Each upload gets a newly generated file name.
                    ImagesUtil.uploadToQiNiu(wallpaperPath, OtherUtils.setFileName(), orderToken, myhandler);
                } else {
                    // 先取七牛 token，拿到后（what 20）再上传
                    ImagesUtil.getQiNiuToken(this, myhandler);
                }
            }
        }
    }

    public static class TaskHandler extends Handler {
        /**
         * A soft reference, so queued messages do not keep the activity strongly reachable;
         * messages that arrive after it has been collected are dropped below.
         */
        SoftReference<WallPagerChangeActivity> myReference;

        public TaskHandler(WallPagerChangeActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WallPagerChangeActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 2:// 背景已保存
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    T.showShort(activity, "背景已更换");
                    activity.finish();
                    break;
                case Constants.UPDATE_QINIU_TOKEN:// 获取七牛 token 成功
                    // The token has now been stored, so the upload runs with the path that was
                    // saved when the crop returned.
                    ImagesUtil.uploadToQiNiu(activity.wallpaperPath, OtherUtils.setFileName(), UserStatus.getOrderToken(activity), activity.myhandler);
                    break;
                case Constants.FAIL_UPLOAD:
                    // Clearing isBusy lets the user pick an image again after a failed upload.
                    activity.isBusy = false;
                    T.showShort(activity, R.string.hint_for_fail_upload_qiniu);
                    break;
                case 22:// 提交失败
                    // Only the dialog is closed; background is kept, so the user can press confirm
                    // again.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case Constants.SUCCESS_UPLOAD:// 上传成功，msg.obj 是图片在七牛的名字
                    if (msg.obj != null) {
                        // The uploaded key is appended to the image host address. Once background
                        // is set, confirm is accepted.
                        activity.background = "https://pic.images.example/" + msg.obj;
                        activity.isBusy = false;
                        Glide.with(activity).load(activity.background).into(activity.ivWallpaper);
                    }
                    break;
            }
        }
    }
}
