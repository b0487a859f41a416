/*
 * Lets a user edit their name, gender, district, description and avatar, then submits the changes
 * through UserInfoService. onCreate reads the KUser extra, and initView fills the form,
 * relabelling or locking fields by user type. onClick routes taps to the pickers, the description
 * editor or the image selector. An avatar change runs as a chain of activity results (camera 7 or
 * gallery 8, then crop 9), followed by an upload whose token, progress and result come back to
 * TaskHandler. TaskHandler owns the busy flag and sets the uploaded file name that confirm later
 * sends, then handles the save reply by updating the local user row and closing the screen.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectSinglePopWin;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class UserEditInfoActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_headimg)
    ProcessImageView ivHeadimg;
    @Bind(R.id.et_username)
    XEditText etUsername;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_useraddress)
    TextView tvUseraddress;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.view_background)
    View viewBackground;
    @Bind(R.id.ll_parent)
    RelativeLayout llParent;
    @Bind(R.id.ll_gender)
    LinearLayout llGender;
    @Bind(R.id.tv_username)
    TextView tvUsername;

    private CustomProgressDialog cpd_network;

    /**
     * username becomes the confirmed name that the save handler writes locally. headimg starts as
     * the shown avatar address and later holds the local path of the cropped image that is being
     * uploaded.
     */
    private String username, headimg, user_desc; // 用户名
    /**
     * 0 is shown as 男 and 1 as 女.
     */
    private int gender;
    /**
     * District code as a string. It is sent as districtcode and stored locally on success, and it
     * stays null when the user info has no district and none is picked.
     */
    private String district;
    /**
     * Set only by a successful avatar upload, to the full image address. When it is non-empty, it
     * is sent as img and saved as the user icon.
     */
    private String filename;

    /**
     * Camera capture file, kept so that the crop result (request 9) can delete it.
     */
    private File tempFile = null;

    private InputMethodManager imm;

    private KUser userInfo;

    /**
     * isBusy is set while upload progress is below 100 and cleared on upload success or failure. Confirm and
     * avatar selection are refused while it is set.
     */
    private boolean isBusy;

    /**
     * Shared by the address and gender taps, so the 500 ms guard spans both pickers.
     */
    private long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_editinfo;
    }

    /**
     * Receives the save reply, the token, and the upload progress and result messages.
     */
    private TaskHandler myhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_editinfo);

        // Must follow setContentView, so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);
        // May be null when the extra is missing. initView then only shows the gender row.
        userInfo = (KUser) getIntent().getSerializableExtra("userInfo");
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initView();
    }

    private void initView() {
        // 设置输入框最大输入长度
        etUsername.setMaxLength(20);
        etUsername.setRightMarkerDrawable(null);

        if (userInfo != null) {
            headimg = userInfo.getAvatar();
            username = userInfo.getUsername();
            gender = userInfo.getGender();
            user_desc = userInfo.getDescription();
            if (userInfo.getDistrict() != null) {
                tvUseraddress.setText(userInfo.getDistrict().getDistrictdesc());
                // The code is turned into a string by concatenating it with "".
                district = userInfo.getDistrict().getDistrictcode() + "";
            }
            Log.i("test", userInfo.toString());
            // 如果当前是公司账号或商户账号，就不显示性别选择按钮
            if (userInfo.getUserType() == 0) {
                // Any non-zero gender shows 女 here.
                tvSex.setText((gender == 0 ? "男" : "女"));
                llGender.setVisibility(View.VISIBLE);
            } else if (userInfo.getUserType() == 1) {
                // Type 1 accounts relabel the name field. An authorized value of 1 also locks it
                // against editing.
                tvUsername.setText("公司名称");
                if (userInfo.getAuthorized() == 1) {
                    // 如果是公司账号并且已认证，就不能修改公司名称
                    etUsername.setEnabled(false);
                }
            } else if (userInfo.getUserType() == 2) {
                tvUsername.setText("商户名称");
                if (userInfo.getAuthorized() == 1) {
                    // 如果是商户账号并且已认证，就不能修改商户名称
                    etUsername.setEnabled(false);
                }
            }

            if (headimg != null && !"".equals(headimg)) {
                // Addresses on the image host are loaded with a "-middle" suffix. Other addresses
                // swap "_o." for "_f.", so a/b_o.jpg is loaded as a/b_f.jpg.
                if (headimg.contains("https://pic.images.example/")) {
                    Glide.with(this).load(headimg+"-middle").error(R.drawable.ic_user_img_female).into(ivHeadimg);
                } else {
                    Glide.with(this).load(headimg.replace("_o.", "_f.")).error(R.drawable.ic_user_img_female).into(ivHeadimg);
                }
            }
            etUsername.setText(username);
            tvContent.setText(user_desc);

        } else {
            // 没有用户信息时显示性别选择
            llGender.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 控件的点击事件
     *
     * @param view view
     */
    @OnClick({R.id.back, R.id.iv_headimg, R.id.tv_content, R.id.tv_sex, R.id.tv_useraddress, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.back:
                finish();// 结束当前activity
                break;
            case R.id.tv_confirm:
                // isBusy stays set while upload progress is below 100, so filename may not yet
                // hold the new avatar.
                if (!isBusy) {
                    uploadUserInfoEdit();// 上传用户信息
                } else {
                    T.showShort(this, com.telmevik.kuaims.R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.tv_content:
                goTextEditText();
                break;
            case R.id.iv_headimg: // 设置头像
                if (!isBusy) {
                    ImagesUtil.selectImage(this);
                } else {
                    T.showShort(this, com.telmevik.kuaims.R.string.toast_check_waiting_for_upload);
                }
                // The keyboard is hidden even when the selector was refused.
                imm.hideSoftInputFromWindow(etUsername.getWindowToken(), 0);
                break;
            case R.id.tv_useraddress:// 选择地区
                long time_addr = System.currentTimeMillis();
                // 加一个类似于点击时长的时间判断
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // The code is always stored, but the label changes only when desc is
                            // non-null.
                            UserEditInfoActivity.this.district = code;
                            if (desc != null) {
                                tvUseraddress.setText(desc);
                            }
                        }
                    }).textConfirm("确定")
                            .textCancel("取消")
                            .isNeedAllDistrict(false)
                            .btnTextSize(16)
                            .viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900"))
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                // Updated even when the tap was ignored, so continuous tapping keeps the pickers
                // suppressed.
                lastClickTime = time_addr;
                imm.hideSoftInputFromWindow(etUsername.getWindowToken(), 0);
                break;

            case R.id.tv_sex: // 选择性別
                long time_gender = System.currentTimeMillis();
                // 加一个类似于点击时长的时间判断
                if (time_gender - lastClickTime > 500) {
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int value) {
                            UserEditInfoActivity.this.gender = value;
                            // Only the values 0 and 1 update the label.
                            switch (gender) {
                                case 0:
                                    tvSex.setText("男");
                                    break;
                                case 1:
                                    tvSex.setText("女");
                                    break;
                            }
                        }
                    })
                            .setShowThird(false)
                            .setFirstText("男")
                            .setSecondText("女")
                            .setValue(gender)
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_gender;
                imm.hideSoftInputFromWindow(etUsername.getWindowToken(), 0);
                break;
        }
    }

    /**
     * 跳转到编辑文本页面
     */
    private void goTextEditText() {
        Intent input = new Intent(this, UserInputActivity.class);
        // Request 101 opens the editor. Its result is recognised below by resultCode 100, not by
        // this request code.
        input.putExtra("max_lines", 100);
        input.putExtra("min_lines", 1);
        input.putExtra("title", "用户简介");
        input.putExtra("input_tip", "1-100个字符");
        input.putExtra("content", tvContent.getText().toString());
        startActivityForResult(input, 101);
    }

    /**
     * 设置头像的回调，然后上传到七牛
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7 is the camera capture. The photo path was saved under the config key img_path, and
        // clearing it after reading stops a stale path from being reused.
        if (requestCode == 7) {
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", "");
            tempFile = new File(path);
            if (tempFile.exists()) {
                // Example: a 1080 px wide screen and a crop size of 2000 give a 1080 px square
                // crop (1:1).
                int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
                ImagesUtil.crop(this, Uri.fromFile(tempFile), 1, 1, cropSize);
            } else {
                T.showLong(this, "已取消拍照");
            }
        } else if (requestCode == 8) {
            if (data != null) {
                Uri contentUri = data.getData();
                if (contentUri != null) {
                    String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
                    // Falls back to the uri's own path when it cannot be resolved. Compression
                    // happens only when a path is known, while the crop always uses contentUri.
                    if (temp_path == null && contentUri != null) {
                        temp_path = contentUri.getPath();
                    }
                    if (temp_path != null) {
                        ImagesUtil.compressBitmapByRealName(temp_path);
                    }
                    int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(temp_path));
                    ImagesUtil.crop(this, contentUri, 1, 1, cropSize);
                }
            }
        } else if (requestCode == 9) {
            try {
                // The crop has finished, so the camera capture file is no longer needed.
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }

                // The crop output path is read from the same img_path key. headimg must hold it
                // before the token message arrives, because TaskHandler uploads headimg.
                headimg = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
                SharedPreferencesUtil.changeConfig(this, "img_path", "");
                if (!TextUtils.isEmpty(headimg) && new File(headimg).exists()) {
                    ImagesUtil.compressBitmap(headimg);
                    String orderToken = UserStatus.getOrderToken(this);
                    // With a cached token the upload starts now. Otherwise the token is fetched
                    // first, and TaskHandler uploads when UPDATE_QINIU_TOKEN arrives.
                    if (!TextUtils.isEmpty(orderToken)) {
                        // This local name is the one passed to the upload. The field filename is
                        // set only when the success message arrives.
                        String filename = OtherUtils.setFileName();
                        ImagesUtil.uploadToQiNiu(headimg, filename, orderToken, myhandler);
                    } else {
                        // 获取七牛token，然后再上传图片
                        ImagesUtil.getQiNiuToken(this, myhandler);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 100) {
            // Any other request that returns resultCode 100 is read as the description editor's
            // result. An empty result still replaces user_desc but leaves the label unchanged.
            user_desc = data.getStringExtra("content");
            if (!TextUtils.isEmpty(user_desc)) {
                tvContent.setText(user_desc);
            }
        }
    }

    /**
     * 上传数据之前的准备工作
     */
    private void uploadUserInfoEdit() {
        //用户名判空
        String username = etUsername.getText().toString().trim();
        // The name is trimmed first, so " ab " becomes "ab", which has length 2 and is rejected.
        if (TextUtils.isEmpty(username)) {
            T.showShort(this, "请输入" + (UserStatus.getUserType(this) == 1 ? "公司名称" : "昵称"));
            return;
        } else if (username.length() < 3) {
            T.showShort(this, (UserStatus.getUserType(this) == 1 ? "公司名称" : "昵称") + "不得少于3个字符");
            return;
        }
        // Checks user_desc, which comes from the initial user info or the editor result, not from
        // tvContent.
        if (TextUtils.isEmpty(user_desc)) {
            T.showShort(this, "请填写简介");
            return;
        } else if (OtherUtils.isContainPhoneNumber(user_desc)) {
            T.showShort(this, "用户简介不能包含电话号码");
            return;
        }

        // 编辑成功后写入本地用户表的是新用户名
        this.username = username;

        // Request fields. districtcode may be null when no district was set.
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("userid", UserStatus.getUserId(this));
        mydata.put("username", username);
        mydata.put("gender", gender);
        mydata.put("desc", user_desc);
        mydata.put("districtcode", district);

        // img is sent only when an avatar was uploaded on this screen.
        if (!TextUtils.isEmpty(filename)) {
            mydata.put("img", filename);
        }
        UserInfoService.editUserInfo(this, mydata, myhandler);

        // The dialog is shown after the request is dispatched, and TaskHandler dismisses it on
        // message 2 or 22.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * Static and holding only a SoftReference, so queued messages do not keep the activity
     * strongly reachable. Messages are dropped once the reference is cleared.
     */
    public static class TaskHandler extends Handler {
        SoftReference<UserEditInfoActivity> myReference;

        public TaskHandler(UserEditInfoActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserEditInfoActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 2:// 用户信息编辑成功
                    // unbind nulls back, so this skips the local update and finish once the views
                    // are gone. The dialog is dismissed either way.
                    if (activity.back != null) {
                        try {
                            // 更新用户表的相关字段
                            UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(activity));
                            if (userBean != null) {
                                // Copies the confirmed name, the district code and the shown
                                // district text. The icon is updated only when an upload
                                // succeeded.
                                userBean.setUsername(activity.username);
                                userBean.setDistrictcode(activity.district);
                                userBean.setDistrictdesc(activity.tvUseraddress.getText().toString());
                                if (activity.filename != null && !"".equals(activity.filename)) {
                                    userBean.setUsericon(activity.filename);
                                }
                                UserBeanService.updateUser(userBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        activity.finish();
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case Constants.UPDATE_QINIU_TOKEN:// 获取七牛token成功
                    // Uploads the cropped image at headimg under a newly generated name, using the
                    // token stored by the fetch.
                    String filename = OtherUtils.setFileName();
                    ImagesUtil.uploadToQiNiu(activity.headimg, filename, UserStatus.getOrderToken(activity), activity.myhandler);
                    break;
                case Constants.FAIL_UPLOAD:
                    // Clears the flag so that confirm and avatar selection work again.
                    activity.isBusy = false;
                    T.showShort(activity, R.string.hint_for_fail_upload_qiniu);
                    break;
                case 22:
                    // Message 22 only dismisses the progress dialog.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case Constants.SUCCESS_UPLOAD:// 上传头像图片成功
                    // isBusy is cleared only when all three guards hold, including the check that
                    // the activity is not destroyed.
                    if (msg.obj != null && activity.ivHeadimg != null && !activity.isDestroyed()) {
                        // 获取上传到七牛之后的图片名字
                        activity.filename = "https://pic.images.example/" + msg.obj;
                        Glide.with(activity).load(activity.filename + "-middle").into(activity.ivHeadimg);
                        activity.isBusy = false;
                    }
                    break;
                case Constants.PROGRESS:// 上传头像图片进度
                    if (msg.obj != null) {
                        // msg.obj holds a boxed Integer percentage. Reaching 100 does not clear
                        // isBusy; only what 888 or 21 does.
                        int progress = (int) msg.obj;
                        activity.ivHeadimg.setProgress(progress);
                        if (progress < 100) {
                            activity.isBusy = true;
                        }
                    }
                    break;
            }
        }
    }
}
