/*
 * Collects a professional certificate's name, number and photo, uploads the photo through
 * ImagesUtil, and posts all three to a certification endpoint. onCreate fills the form from a
 * CertificationData passed in the intent when zhi_id is positive, or otherwise from the draft file
 * named certification. Picking an image lands in onActivityResult, which starts an upload at once
 * if a user token exists and otherwise requests one first. TaskHandler then receives progress,
 * token, success, failure and submit-reply messages and writes back into this activity's fields.
 * The isBusy flag is set when an upload starts and cleared by the success or failure message;
 * while it is set, picking another image and submitting are both refused.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.hongsirtest_entity.CertificationData;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：执业证书认证
 */
public class CertUserProfessionActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_cfname)
    XEditText etCfname;
    @Bind(R.id.et_cfnumber)
    XEditText etCfnumber;
    @Bind(R.id.iv_profession)
    ProcessImageView ivProfession;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Receives every asynchronous result: upload progress and outcome, the fetched token, and the
     * submit reply.
     */
    private TaskHandler myhandler;
    //获取焦点软键盘同时出现解决
    private InputMethodManager imm;

    //防止重复点击
    private boolean isBusy = false;
    /**
     * Shown when the form is submitted and dismissed by message 22 or 2 in TaskHandler.
     */
    private CustomProgressDialog cpd_network;
    /**
     * Remote address of the uploaded photo, set only by the upload-success message. Submission
     * refuses to go on while it is empty.
     */
    private String filename;
    /**
     * Local path of the chosen photo; it is the source for the upload and for the preview once the
     * upload succeeds.
     */
    private String cf_path = "";
    /**
     * Positive when an existing certificate is being edited; it is then sent as authid.
     */
    private int id = 0;
    /**
     * Kept equal to the trimmed field text by the watchers; validation reads these two fields, not
     * the views.
     */
    private String cardname = "";//证书名称
    private String card_num = "";//证书编号

    //待提交
    private CertificationData certificationData = new CertificationData();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profession_cert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the watchers are added and the cached data is written into
        // them below.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initaddTextChangedListener();
        // A missing extra gives 0, which takes the draft-file branch.
        id = getIntent().getIntExtra("zhi_id", 0);
        if (id > 0) {
            // This local shadows the certificationData field, so only the form and the path fields
            // are filled here and the field is not touched.
            CertificationData certificationData = (CertificationData) getIntent().getSerializableExtra("cert_edit");
            getCacheCertInfo(certificationData);
        } else {
            CertificationData certificationData = (CertificationData) SerializableSaveDisk.readObjectFromFile("certification");
            getCacheCertInfo(certificationData);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (id == 0) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (id == 0) {
        }
    }

    @OnClick({R.id.back, R.id.iv_profession, R.id.iv_cancel, R.id.bt_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_profession: //添加证书正面照片
                // While an upload runs, the picker is not opened and a wait toast is shown
                // instead; the keyboard is hidden either way.
                if (!isBusy) {
                    ImagesUtil.selectImageByCert(this, llParent);
                } else {
                    T.showShort(CertUserProfessionActivity.this, R.string.toast_check_waiting_for_upload);
                }
                hideInputMethod();
                break;
            case R.id.iv_cancel: //提交前取消图片
                // Clearing both filename and cf_path makes the submit check fail until a new photo
                // is uploaded.
                ivProfession.setImageResource(R.drawable.ic_upload_pic);
                ivCancel.setVisibility(View.GONE);
                filename = "";
                cf_path = "";
                break;
            case R.id.bt_confirm:
                // Submit is refused during an upload because filename is only set once the
                // upload-success message arrives.
                if (!isBusy) {
                    getProfessionCertData();
                } else {
                    T.showShort(CertUserProfessionActivity.this, R.string.toast_check_waiting_for_upload);
                }
                break;
        }
    }

    //////////////////////////////////////////////////七牛开始////////////////////////////////////////////////////////////////

    /**
     * 点击拍照或者相册后，上传后选择或拍摄的图片到七牛
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 7 delivers the path directly in the image_path extra. Request code 8
        // instead returns a content URI, which is resolved below.
        if (resultCode == 7) {
            if (data != null) {
                cf_path = data.getStringExtra("image_path");
            }
        } else if (requestCode == 8 && data != null) {
            Uri localUri = data.getData();
            if (localUri == null) {
                return;
            }
            // Falls back to the URI's own path when no real path is found, and compresses the file
            // if a path exists. cf_path is then set to Constants.capturePath whether or not a path
            // was found.
            String mPath = ImagesUtil.getRealPathFromURI(this, localUri);
            if (mPath == null && localUri != null) {
                mPath = localUri.getPath();
            }
            if (mPath != null) {
                ImagesUtil.compressBitmapByRealName(mPath);
            }
            cf_path = Constants.capturePath;
        }
        // Nothing is uploaded unless cf_path names an existing file. With no earlier image,
        // cf_path is still "", and new File("") does not exist, so this returns.
        if (cf_path == null || !new File(cf_path).exists()) {
            return;
        }
        String token = UserStatus.getUserToken(this);
        if (!TextUtils.isEmpty(token)) {
            // This local name shadows the filename field; the field only gets the remote address
            // when TaskHandler handles SUCCESS_UPLOAD.
            String filename = OtherUtils.setEncryptFileName();
            // Message 20 sets it as well once a fetched token starts the upload.
            isBusy = true;
            try {
                ImagesUtil.uploadToQiNiu(ImagesUtil.getByteArrayFromFile(cf_path), filename, token, myhandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a token, the result of this request arrives as UPDATE_QINIU_TOKEN, and the
            // handler then starts the same upload.
            ImagesUtil.getQiNiuToken(this, myhandler);
        }
    }

    /**
     * Caps both fields at 30 characters and removes their right-hand marker. After every edit,
     * including edits made by setText, the watchers copy the text with separators removed and
     * trimmed into cardname and card_num.
     */
    private void initaddTextChangedListener() {
        etCfname.setMaxLength(30);
        etCfnumber.setMaxLength(30);
        etCfname.setRightMarkerDrawable(null);
        etCfnumber.setRightMarkerDrawable(null);
        etCfname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cardname = etCfname.getNonSeparatorText().trim();
            }
        });

        etCfnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                card_num = etCfnumber.getNonSeparatorText().trim();
            }
        });
    }

    /**
     * Copies the current form state into certificationData, including both the local path and the
     * remote address.
     */
    private void getCertInfo() {
    	
        certificationData.setCertificationName(cardname);
        certificationData.setCertificationIdcard(card_num);
        certificationData.setCertificationImg01(cf_path);
        certificationData.setCertificationFilename(filename);
    }

    /**
     * A null argument leaves the form untouched. A non-empty remote address shows that image
     * together with the cancel button; otherwise the placeholder is shown. The name and number
     * only replace the current values when they are non-empty.
     */
    private void getCacheCertInfo(CertificationData certificationData) {
        if (certificationData != null) {
        	
            cf_path = certificationData.getCertificationImg01();
            filename = certificationData.getCertificationFilename();
            if (!TextUtils.isEmpty(filename)) {
                ivCancel.setVisibility(View.VISIBLE);
                ImagesUtil.displayImage(this, filename, ivProfession);
            } else {
                ivProfession.setImageResource(R.drawable.ic_upload_pic);
                ivCancel.setVisibility(View.GONE);
            }
            String temp_username = certificationData.getCertificationName();
            if (!TextUtils.isEmpty(temp_username)) {
                cardname = temp_username;
                etCfname.setText(cardname);
            }
            String temp_usercard = certificationData.getCertificationIdcard();
            if (!TextUtils.isEmpty(temp_usercard)) {
                card_num = temp_usercard;
                etCfnumber.setText(card_num);
            }

        }
    }

    /**
     * Saves the current form as the draft that onCreate reads back when no id is given.
     */
    private void putCacheCertInfo() {
        getCertInfo();
        if (certificationData != null) {
        	
            SerializableSaveDisk.writeObjectToFile(certificationData, "certification");
        }
    }

    /**
     * Resets the form after a successful submit. setText("") also fires the watchers, which set
     * cardname and card_num to empty again.
     */
    private void clearCache() {
        cardname = "";
        card_num = "";
        filename = "";
        etCfname.setText("");
        etCfnumber.setText("");
        ivProfession.setImageResource(R.drawable.ic_upload_pic);
        ivCancel.setVisibility(View.GONE);
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty name, name under
     * 2 characters, empty number, number under 2 characters, no uploaded photo. For example, name
     * "AB", number "7" and an uploaded photo fail only at the number-length check.
     */
    private void getProfessionCertData() {

        if (TextUtils.isEmpty(cardname)) {
            T.showShort(CertUserProfessionActivity.this, R.string.toast_profession_name);
        } 
        
        else if(cardname.length()<2)
        {
        	T.showShort(CertUserProfessionActivity.this, "证书名称不少于2个字符");
        }
        
        
        else if (TextUtils.isEmpty(card_num)) {
            T.showShort(CertUserProfessionActivity.this, R.string.toast_profession_num);
        } 
        
        else if(card_num.length()<2)
        {
          T.showShort(CertUserProfessionActivity.this, "证书编号不少于2个字符");
        }
        
        
        else if (TextUtils.isEmpty(filename)) {
            T.showShort(CertUserProfessionActivity.this, R.string.toast_profession_pic);
        } else {

            // authid is only added when editing an existing certificate. attach1 carries the
            // remote photo address, not the local path.
            Map<String, Object> mydata = new HashMap<String, Object>();

            if (id > 0) {
                mydata.put("authid", id);
            }
            mydata.put("userid", UserStatus.getUserId(this));
            mydata.put("certname", cardname);
            mydata.put("certnum", card_num);
            if (!TextUtils.isEmpty(filename)) {
                mydata.put("attach1", filename);
            }

            String url = "https://api.certapp.example/api/v6/auth/certauth";
            // The dialog is shown after the request is handed off; message 22 or 2 dismisses it.
            UserInfoService.uploadUserCert(CertUserProfessionActivity.this, url, mydata, myhandler);
            OtherUtils.checkProgressDialogShow(CertUserProfessionActivity.this, cpd_network);
        }
    }

    /**
     * Asks the input manager to hide the keyboard for the windows of both text fields.
     */
    private void hideInputMethod() {
        imm.hideSoftInputFromWindow(etCfname.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCfnumber.getWindowToken(), 0);
    }

    /**
     * Static, with a soft reference, so pending messages do not hold the activity strongly. The
     * cases read and write the activity's fields directly.
     */
    static public class TaskHandler extends Handler {
        SoftReference<CertUserProfessionActivity> myReference;

        public TaskHandler(CertUserProfessionActivity myact) {
            myReference = new SoftReference<CertUserProfessionActivity>(myact);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns null once the activity has been reclaimed; the message is then ignored.
            final CertUserProfessionActivity mact = myReference.get();
            if (mact == null) {
                return;
            }
            switch (msg.what) {
                // msg.obj carries an Integer progress value that drives the image view's progress
                // display.
                case Constants.PROGRESS://上传进度
                    if (msg.obj != null) {
                        int progress = (Integer) msg.obj;
                        mact.ivProfession.setProgress(progress);
                    }
                    break;
                // msg.obj is the stored key, and the remote address is the fixed host prefix plus
                // that key: key "k1" gives prefix + "k1". The preview is loaded from the local
                // file, not from the remote address.
                case Constants.SUCCESS_UPLOAD://上传七牛成功问题处理//预览上传的图片//保存已经上传到服务器的图片路径
                    if (msg.obj != null) {
                        mact.isBusy = false;
                        mact.filename = "https://authimg.certapp.example/" + msg.obj;
                        mact.ivCancel.setVisibility(View.VISIBLE);
                        Glide.with(mact).load(new File(mact.cf_path)).into(mact.ivProfession);
                    }
                    break;
                // Message 22 only closes the dialog and leaves the form as it is.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(mact, mact.cpd_network);
                    break;
                // Message 2 clears the form, closes the dialog and leaves the screen.
                case 2:// 请求成功 跳转页面
                    mact.clearCache();
                    OtherUtils.checkProgressDialogDismiss(mact, mact.cpd_network);
                    mact.finish();
                    break;
                // The token is read back through UserStatus rather than from the message, and a
                // fresh random name is used for the upload.
                case Constants.UPDATE_QINIU_TOKEN:// 获取七牛token请求成功 七牛返回key
                    String uuid = OtherUtils.setEncryptFileName();
                    mact.isBusy = true;
                    try {
                        ImagesUtil.uploadToQiNiu(ImagesUtil.getByteArrayFromFile(mact.cf_path), uuid, UserStatus.getUserToken(mact), mact.myhandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Clearing isBusy lets the user pick and upload again after the failure toast.
                case Constants.FAIL_UPLOAD://QN处理失败
                    mact.isBusy = false;
                    T.showShort(mact, R.string.hint_for_fail_upload_qiniu);
                    break;
            }
        }
    }
}
