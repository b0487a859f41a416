/*
 * Runs the certification form for a company, or for a merchant when user_type is 2. The user
 * enters a manager name, ID number, company name, founding date and licence number, attaches three
 * ID photos and a licence photo, picks industry tags, and then submits. Each chosen photo arrives
 * in onActivityResult, which stores its local path in the slot named by flag and starts an upload.
 * TaskHandler then receives the upload progress, the remote key on success, and the submit
 * outcome. Form state lives in plain fields; getCertInfo copies them into certCompanyData, onPause
 * and onDestroy write that object to disk, and onCreate reads it back.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.hongsirtest_entity.CertCompanyData;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;
import com.telmevik.kuaims.mywidget.mypopwin.DatePickerPopWin;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class CertMyCompanyActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_realname)
    EditText etRealname;
    @Bind(R.id.et_identity)
    XEditText etIdentity;
    @Bind(R.id.iv_identity_01)
    ProcessImageView ivIdentity01;
    @Bind(R.id.iv_cancel_01)
    ImageView ivCancel01;
    @Bind(R.id.iv_identity_02)
    ProcessImageView ivIdentity02;
    @Bind(R.id.iv_cancel_02)
    ImageView ivCancel02;
    @Bind(R.id.iv_identity_03)
    ProcessImageView ivIdentity03;
    @Bind(R.id.iv_cancel_03)
    ImageView ivCancel03;
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.tv_company_create)
    TextView tvCompanyCreate;
    @Bind(R.id.et_company_num)
    XEditText etCompanyNum;
    @Bind(R.id.iv_business_licence)
    ProcessImageView ivBusinessLicence;
    @Bind(R.id.iv_bl_cancel)
    ImageView ivBlCancel;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_realname)
    TextView tvTitleRealname;
    @Bind(R.id.tv_title_idcard)
    TextView tvTitleIdcard;
    @Bind(R.id.tv_title_idcardphoto)
    TextView tvTitleIdcardphoto;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_business_num)
    TextView tvBusinessNum;
    @Bind(R.id.tv_title_business_photo)
    TextView tvTitleBusinessPhoto;
    @Bind(R.id.bt_edit)
    TextView btEdit;
    /**
     * Sent as authid only when greater than zero, so the default 0 leaves the key out of the
     * request.
     */
    private int id;
    /**
     * Mirrors of the form inputs, kept current by the text watchers and the date picker. The
     * submit checks and the saved draft read these strings, not the widgets.
     */
    private String username,usercard,company_name,createdate,company_card;
    /**
     * Remote image URLs, set only when an upload succeeds. Submission requires all four to be
     * non-empty and sends them as attach1 to attach4.
     */
    private String identity_filename01,identity_filename02,identity_filename03,bl_filename;
    /**
     * Local file paths of the chosen images, used to draw thumbnails and as the upload source. A
     * cancel tap empties them.
     */
    private String identity_path01,identity_path02,identity_path03,bl_path;
    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;
    private InputMethodManager imm;
    /**
     * Image slot that the pending pick or upload belongs to: 1 to 3 are the ID photos, 4 is the
     * licence, and 0 means unknown. It is mirrored to the cert_flag preference because a recreated
     * activity starts at 0 and must recover it.
     */
    private int flag=0;
    /**
     * Set to true whenever an upload starts and cleared only by SUCCESS_UPLOAD or FAIL_UPLOAD.
     * While it is set, photo, cancel and submit taps only show a toast.
     */
    private boolean isBusy=false;
    private int user_type=0;//2为商户，其他为企业
    private CertCompanyData certCompanyData=new CertCompanyData();
    /**
     * Time of the previous tap on the date field, used by the 500 ms guard in onClick.
     */
    private long lastClickTime;
    /**
     * Today as yyyy-MM-dd, used as the picker's initial date. It stays null if formatting throws.
     */
    private String nowDateString;
    private ArrayList<TagsBean> tagsBeans=new ArrayList<>();
    /**
     * Raw tag string returned by the tag screen. It is sent unchanged as tags, and submit requires
     * it to be non-empty.
     */
    private String tagResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_company_cert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener setup and the draft restore below, because both
        // touch the bound views.
        ButterKnife.bind(this);
        myhandler=new TaskHandler(this);
        cpd_network=new CustomProgressDialog(this,"正在加载中");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initaddTextChangedListener();
        // The draft saved under "certcompany" on pause is restored, as after the activity was
        // killed during image selection.
        getCacheCertInfo((CertCompanyData) SerializableSaveDisk.readObjectFromFile("certcompany"));
        // Any value other than 2 selects the company wording, including the default 0 used when
        // the extra is absent.
        user_type=getIntent().getIntExtra("user_type",0);
        tvTitle.setText(user_type==2?R.string.tv_user_cert_business_title:R.string.tv_user_cert_company_title);
        tvTitleRealname.setText(user_type==2?R.string.tv_user_business_realname:R.string.tv_user_company_realname);
        tvTitleIdcard.setText(user_type==2?R.string.tv_user_business_identity:R.string.tv_user_company_identity);
        tvTitleIdcardphoto.setText(user_type==2?R.string.tv_user_business_identity_picture:R.string.tv_user_company_identity_picture);
        tvBusinessName.setText(user_type==2?R.string.tv_user_business_name:R.string.tv_user_company_name);
        tvBusinessNum.setText(user_type==2?R.string.tv_user_business_licence:R.string.tv_user_company_licence);
        tvTitleBusinessPhoto.setText(user_type==2?R.string.tv_user_business_licence_pic:R.string.tv_user_company_licence_pic);
        try {
            nowDateString = DateUtils.formatDateBy(new Date(), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the current strings, image paths and remote names to the certcompany file that
        // onCreate reads.
        putCacheCertInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs after back or close, so in that case the file ends up holding the values
        // that clearCache emptied.
        putCacheCertInfo();
    }

    @Override
    public void onBackPressed() {
        // Back discards the draft: the fields are emptied first, so the saves in onPause and
        // onDestroy store an empty form.
        clearCache();
        super.onBackPressed();
    }

    @OnClick({R.id.back, R.id.iv_cancel_01, R.id.bt_confirm, R.id.bt_edit,
            R.id.iv_identity_01, R.id.iv_identity_02, R.id.iv_identity_03,
            R.id.tv_company_create, R.id.iv_business_licence,R.id.iv_bl_cancel,
            R.id.iv_cancel_02,R.id.iv_cancel_03})
    public void onClick(View view) {
        // One handler serves every bound click and branches on the view id. Photo taps, cancels
        // and submit are refused while isBusy is set, but close, the tag editor and the date field
        // are not.
        switch (view.getId()) {
            case R.id.back:// 关闭
                clearCache();
                finish();
                break;
            // Resetting a slot clears both its local path and its remote name, so submit will ask
            // for that photo again.
            case R.id.iv_cancel_01:
                if(!isBusy){
                    ivIdentity01.setImageResource(R.drawable.ic_upload_pic);
                    ivCancel01.setVisibility(View.GONE);
                    identity_filename01="";
                    identity_path01="";
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.iv_cancel_02:
                if(!isBusy){
                    ivIdentity02.setImageResource(R.drawable.ic_upload_pic);
                    ivCancel02.setVisibility(View.GONE);
                    identity_filename02="";
                    identity_path02="";
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.iv_cancel_03:
                if(!isBusy){
                    ivIdentity03.setImageResource(R.drawable.ic_upload_pic);
                    ivCancel03.setVisibility(View.GONE);
                    identity_filename03="";
                    identity_path03="";
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.bt_confirm://提交
                if(!isBusy){
                    getCompanyCertData();
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.bt_edit:// 设置标签
                // The tag screen's result is accepted in onActivityResult only when both the
                // request code and the result code are 500. The current tagsBeans go along with
                // the request.
                Intent tagIntent=new Intent(this,UserServiceTagsActivity.class);
                tagIntent.putExtra("index",1);
                tagIntent.putExtra("fromScore",true);
                tagIntent.putParcelableArrayListExtra("tagsBeans", tagsBeans);
                startActivityForResult(tagIntent,500);
                break;
            case R.id.iv_identity_01://上传身份证
                if(!isBusy){
                    // flag is set, and saved to preferences, right after the chooser opens.
                    // onActivityResult and TaskHandler read it to decide which slot a returned
                    // image belongs to.
                    ImagesUtil.selectImageByCert(this,llParent);
                    flag=1;
                    SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                // The keyboard is hidden even when the tap was refused because an upload is
                // running.
                hideInputMethod();
                break;
            case R.id.iv_identity_02://上传身份证，反面
                if(!isBusy){
                    ImagesUtil.selectImageByCert(this,llParent);
                    flag=2;
                    SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                hideInputMethod();
                break;
            case R.id.iv_identity_03://上传手持身份证
                if(!isBusy){
                    ImagesUtil.selectImageByCert(this,llParent);
                    flag=3;
                    SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                hideInputMethod();
                break;
            case R.id.tv_company_create:// 设置成立日期
                long time_expiredate = System.currentTimeMillis();
                // Taps within 500 ms of the previous tap are ignored. Because lastClickTime
                // updates on every tap, taps at 0, 300 and 700 ms open the picker only once: 300
                // minus 0 and 700 minus 300 are both under 500.
                if (time_expiredate - lastClickTime > 500) {
                    DatePickerPopWin pop_from = new DatePickerPopWin.Builder(this,
                            new DatePickerPopWin.OnDatePickedListener() {
                                @Override
                                public void onDatePickCompleted(int year, int month, int day, String time,
                                                                String dateDesc) {
                                    // The date is joined without zero padding; for example, 2015,
                                    // 3 and 7 give 2015-3-7. That string is both displayed and
                                    // submitted as founddate.
                                    String select_date = year + "-" + month + "-" + day;
                                    // A date that parses to a moment after now is refused, and the
                                    // earlier choice in createdate stays.
                                    if (!isOverdue(select_date)) {
                                        createdate = select_date;
                                        tvCompanyCreate.setText(select_date);
                                    }else {
                                        T.showShort(CertMyCompanyActivity.this,"当前日期不可用，请重新选择");
                                    }
                                }

                            })
                            .textConfirm("确定") // text of confirm button
                            .textCancel("取消") // text of cancel button
                            .btnTextSize(16) // button text size
                            .viewTextSize(16) // pick view text size
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900"))
                            .dateChose(nowDateString) // date chose when init popwindow
                            .minYear(1980).maxYear(Calendar.getInstance().get(Calendar.YEAR)).showDay(true)
                            .showTime(false)
                            .build();

                    pop_from.showPopWin(this);
                    hideInputMethod();
                }
                lastClickTime = time_expiredate;
                break;
            case R.id.iv_business_licence://上传营业执照
                if(!isBusy){
                    ImagesUtil.selectImageByCert(this,llParent);
                    flag=4;
                    SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                hideInputMethod();
                break;
            case R.id.iv_bl_cancel:
                if(!isBusy){
                    ivBusinessLicence.setImageResource(R.drawable.ic_upload_pic);
                    ivBlCancel.setVisibility(View.GONE);
                    bl_filename="";
                    bl_path="";
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tag branch needs both codes to equal 500. Every other result, including cancelled
        // ones, falls through to the image branch.
        if (500 == requestCode && 500 == resultCode) {
            tagResult = data.getStringExtra("result");
            if (!TextUtils.isEmpty(tagResult)) {
                tagsBeans.clear();
                // Items are split on commas, and each item is split on a colon into a first and
                // second part. For example, 3:A,7:B yields two TagsBeans and the button text "A
                // B". An empty result leaves the earlier tags in place.
                String[] result = tagResult.split(",");
                List<String> list = new ArrayList<String>();
                for (String s : result) {
                    String[] tagBean = s.split(":");
                    tagsBeans.add(new TagsBean(tagBean[0], tagBean[1]));
                    list.add(tagBean[1]);
                }
                String str= StringUtils.join(list, " ");
                btEdit.setText(str);
            }
        }else {
            String imgPath="";
            // flag is 0 when the activity was recreated during the pick, so the slot is restored
            // from cert_flag.
            if(flag==0){
                flag= SharedPreferencesUtil.getIntValueFromConfig(this,"cert_flag",0);
            }
            // Result code 7 carries a file path directly in image_path. Request code 8 carries a
            // content Uri, which is resolved and compressed, after which the upload reads
            // Constants.capturePath rather than the resolved path.
            if (resultCode==7) {
                if(data!=null){
                    imgPath=data.getStringExtra("image_path");
                }
            }else if (requestCode==8) {
                if(data!=null){//通过选择获得图片
                    Uri contentUri = data.getData();
                    if (contentUri == null) {
                        // A pick that returns no Uri stops here, and no slot changes.
                        return;
                    }
                    String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
                    // When the Uri cannot be mapped to a real file path, the Uri's own path
                    // component is used instead.
                    if (temp_path == null && contentUri != null) {
                        temp_path = contentUri.getPath();
                    }
                    if (temp_path != null) {
                        ImagesUtil.compressBitmapByRealName(temp_path);
                    }
                    imgPath= Constants.capturePath;
                }
            }
            // The path is stored before the upload so that uploadToQiNiu and the success branch
            // can read it. Any other result still runs this switch with an empty path, which
            // blanks the slot's local path while its remote name stays.
            switch (flag){
                case 1:
                    identity_path01=imgPath;
                    break;
                case 2:
                    identity_path02=imgPath;
                    break;
                case 3:
                    identity_path03=imgPath;
                    break;
                case 4:
                    bl_path=imgPath;
                    break;
            }
            // Without a stored token nothing uploads now; fetching a token posts message 20, which
            // triggers uploadToQiNiu(). isBusy blocks the other image buttons and submit until
            // message 888 or 21 clears it.
            if(imgPath!=null&&new File(imgPath).exists()){
                String userToken = UserStatus.getUserToken(this);
                if (!TextUtils.isEmpty(userToken)) {
                    // A new file name is generated for each upload, so re-picking a slot never
                    // reuses an earlier name.
                    String filename = OtherUtils.setEncryptFileName();
                    isBusy=true;
                    try {
                        ImagesUtil.uploadToQiNiu(ImagesUtil.getByteArrayFromFile(imgPath), filename, userToken, myhandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ImagesUtil.getQiNiuToken(this, myhandler);
                }
            }
        }
    }

    /**
     * Installs the input rules for the four text fields and keeps the matching String fields in
     * step on every edit. The submit checks and the draft rely on those strings, not on the
     * widgets.
     */
    private void initaddTextChangedListener(){
        etRealname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etRealname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only digits, ASCII letters and CJK ideographs are allowed. When an edit breaks
                // that rule, each disallowed character is removed. Text under two characters is
                // cleared instead.
                Pattern pattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
                Matcher isCharacter = pattern.matcher(editable);
                // Calling setText inside afterTextChanged runs this watcher again, and the second
                // pass sees only allowed characters and stops. For example, Li#Ming becomes
                // LiMing, and "#" alone is cleared.
                if ( !isCharacter.matches()){
                    if(etRealname.getText().toString().length()<2){
                        etRealname.setText("");
                    }else{
                        etRealname.setText(editable.toString().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", ""));
                        etRealname.setSelection(etRealname.getText().toString().length());
                    }
                }
                // Read back from the widget so that username holds the cleaned text, not the raw
                // edit.
                username=etRealname.getText().toString();
            }
        });

        // ID input is grouped 6, 8 and 4 with separators, and usercard receives the text without
        // the separators. The right-hand marker icon is removed.
        etIdentity.setPattern(new int[] { 6, 8, 4 });
        etIdentity.setMaxLength(20);
        etIdentity.setRightMarkerDrawable(null);
        etIdentity.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                usercard = etIdentity.getNonSeparatorText();
            }

        });

        etCompanyName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The company name follows the same filtering and clearing rules as the real name.
                // Submit additionally requires at least three characters.
                Pattern pattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
                Matcher isCharacter = pattern.matcher(editable);
                if ( !isCharacter.matches()){
                    if(etCompanyName.getText().toString().length()<2){
                        etCompanyName.setText("");
                    }else{
                        etCompanyName.setText(editable.toString().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", ""));
                        etCompanyName.setSelection(etCompanyName.getText().toString().length());
                    }
                }
                company_name=etCompanyName.getText().toString();
            }
        });

        // The licence number has no grouping pattern. Its separator-free text is trimmed before it
        // is stored in company_card.
        etCompanyNum.setMaxLength(30);
        etCompanyNum.setRightMarkerDrawable(null);
        etCompanyNum.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                company_card = etCompanyNum.getNonSeparatorText().trim();
            }

        });
    }

    /**
     * Copies every form field into the single certCompanyData instance, overwriting each property
     * even with null or empty values. Only putCacheCertInfo calls it.
     */
    private void getCertInfo(){
        certCompanyData.setManagerName(username);
        certCompanyData.setManagerIdcard(usercard);
        certCompanyData.setCompanyName(company_name);
        certCompanyData.setBusinessLicence(company_card);
        certCompanyData.setCreatedate(createdate);

        certCompanyData.setManagerFilename01(identity_filename01);
        certCompanyData.setManagerFilename02(identity_filename02);
        certCompanyData.setManagerFilename03(identity_filename03);
        certCompanyData.setManagerFilename04(bl_filename);

        certCompanyData.setManagerImg01(identity_path01);
        certCompanyData.setManagerImg02(identity_path02);
        certCompanyData.setManagerImg03(identity_path03);
        certCompanyData.setManagerImg04(bl_path);
    }

    /**
     * Restores a saved draft; the parameter shadows the field, and null leaves the form as laid
     * out. A thumbnail is shown only when its saved path still names an existing file, but the
     * remote names are restored regardless. Text fields are set only from non-empty values, and
     * setText fires their watchers, which filter the values again.
     */
    private void getCacheCertInfo(CertCompanyData certCompanyData){
        if(certCompanyData!=null){
            identity_filename01 = certCompanyData.getManagerFilename01();
            identity_filename02 = certCompanyData.getManagerFilename02();
            identity_filename03 = certCompanyData.getManagerFilename03();
            bl_filename = certCompanyData.getManagerFilename04();
            identity_path01 = certCompanyData.getManagerImg01();
            identity_path02 = certCompanyData.getManagerImg02();
            identity_path03 = certCompanyData.getManagerImg03();
            bl_path = certCompanyData.getManagerImg04();

            if(!TextUtils.isEmpty(identity_path01)&&new File(identity_path01).exists()){
                 ivCancel01.setVisibility(View.VISIBLE);
                 ivIdentity01.setImageBitmap(ImagesUtil.getDisplayBitmap(identity_path01));
            }else {
                ivIdentity01.setImageResource(R.drawable.ic_upload_pic);
                ivCancel01.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(identity_path02)&&new File(identity_path02).exists()){
                ivCancel02.setVisibility(View.VISIBLE);
                ivIdentity02.setImageBitmap(ImagesUtil.getDisplayBitmap(identity_path02));
            }else {
                ivIdentity02.setImageResource(R.drawable.ic_upload_pic);
                ivCancel02.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(identity_path03)&&new File(identity_path03).exists()){
                ivCancel03.setVisibility(View.VISIBLE);
                ivIdentity03.setImageBitmap(ImagesUtil.getDisplayBitmap(identity_path03));
            }else {
                ivIdentity03.setImageResource(R.drawable.ic_upload_pic);
                ivCancel03.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bl_path)&&new File(bl_path).exists()){
                ivBlCancel.setVisibility(View.VISIBLE);
                ivBusinessLicence.setImageBitmap(ImagesUtil.getDisplayBitmap(bl_path));
            }else {
                ivBusinessLicence.setImageResource(R.drawable.ic_upload_pic);
                ivBlCancel.setVisibility(View.GONE);
            }
            String temp_username=certCompanyData.getManagerName();
            if(!TextUtils.isEmpty(temp_username)){
                username=temp_username;
                etRealname.setText(username);
            }
            String temp_usercard=certCompanyData.getManagerIdcard();
            if(!TextUtils.isEmpty(temp_usercard)){
                usercard=temp_usercard;
                // Setting the text runs the XEditText change listener, which recomputes usercard
                // from the separator-free text.
                etIdentity.setText(usercard);
            }
            String temp_companyname=certCompanyData.getCompanyName();
            if(!TextUtils.isEmpty(temp_companyname)){
                company_name=temp_companyname;
                etCompanyName.setText(company_name);
            }
            String temp_companycard=certCompanyData.getBusinessLicence();
            if(!TextUtils.isEmpty(temp_companycard)){
                company_card=temp_companycard;
                etCompanyNum.setText(company_card);
            }
            String temp_createdate=certCompanyData.getCreatedate();
            if(!TextUtils.isEmpty(temp_createdate)){
                createdate=temp_createdate;
                tvCompanyCreate.setText(createdate);
            }
        }
    }

    /**
     * Writes a fresh snapshot under the name certcompany, the same name onCreate reads.
     */
    private void putCacheCertInfo(){
        getCertInfo();
        if(certCompanyData!=null){
            SerializableSaveDisk.writeObjectToFile(certCompanyData,"certcompany");
        }
    }

    /**
     * Empties the strings, paths, remote names and widgets, but leaves the tags, flag and isBusy
     * unchanged. The emptied text widgets fire their watchers as well.
     */
    private void clearCache(){
        username="";
        usercard="";
        company_name="";
        createdate="";
        company_card="";

        identity_filename01="";
        identity_filename02="";
        identity_filename03="";
        bl_filename="";

        identity_path01="";
        identity_path02="";
        identity_path03="";
        bl_path="";

        etRealname.setText("");
        etIdentity.setText("");
        etCompanyName.setText("");
        tvCompanyCreate.setText("");
        etCompanyNum.setText("");

        ivIdentity01.setImageResource(R.drawable.ic_upload_pic);
        ivCancel01.setVisibility(View.GONE);
        ivIdentity02.setImageResource(R.drawable.ic_upload_pic);
        ivCancel02.setVisibility(View.GONE);
        ivIdentity03.setImageResource(R.drawable.ic_upload_pic);
        ivCancel03.setVisibility(View.GONE);
        ivBusinessLicence.setImageResource(R.drawable.ic_upload_pic);
        ivBlCancel.setVisibility(View.GONE);
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. For example, a valid ID
     * with no front photo reports just the front-photo toast. Photo checks use the remote names,
     * so a photo that is chosen but still uploading counts as missing.
     */
    private void getCompanyCertData(){
        if(TextUtils.isEmpty(username)){
            T.showShort(this,user_type==2?R.string.toast_businesscert_realname:R.string.toast_companycert_realname);
        }else if(TextUtils.isEmpty(usercard)){
            T.showShort(this,user_type==2?R.string.toast_businesscert_empty_idcard:R.string.toast_companycert_empty_idcard);
        }else if(!OtherUtils.isIdCard(usercard)){
            T.showShort(this,R.string.toast_check_icard);
        }else if(TextUtils.isEmpty(identity_filename01)){
            T.showShort(this,R.string.toast_check_identity_front);
        }else if(TextUtils.isEmpty(identity_filename02)){
            T.showShort(this,R.string.toast_check_identity_back);
        }else if(TextUtils.isEmpty(identity_filename03)){
            T.showShort(this,R.string.toast_check_identity_hand);
        }else if(TextUtils.isEmpty(company_name)){
            T.showShort(this,user_type==2?R.string.toast_businesscert_companyname:R.string.toast_companycert_companyname);
        }else if(company_name.length()<3){
            T.showShort(this,R.string.toast_businesscert_companyname_less_than_three);
        }else if(TextUtils.isEmpty(createdate)){
            T.showShort(this,user_type==2?R.string.toast_businesscert_createdate:R.string.toast_companycert_createdate);
        }else if(TextUtils.isEmpty(company_card)){
            T.showShort(this,R.string.toast_companycert_licence);
        }else if(TextUtils.isEmpty(bl_filename)){
            T.showShort(this,R.string.toast_check_licence_front);
        }else if (TextUtils.isEmpty(tagResult)) {
            // Plays R.anim.bound on the tag field and keeps submit disabled from the animation's
            // start to its end.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bound);
            btEdit.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    btConfirm.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btConfirm.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            T.showShort(this, "请选择行业标签");
        }else{
            //提交
            String url = "https://api.certapp.example/api/v6/auth/companyauth";
            Map<String, Object> mydata = new HashMap<String, Object>();
            if(id>0){
                mydata.put("authid", id);
            }
            // usertype sends user_type exactly as received in the intent, so any value other than
            // 2 goes through unchanged.
            mydata.put("userid", UserStatus.getUserId(this));
            mydata.put("username", username);
            mydata.put("idcard", usercard);
            mydata.put("companyname", company_name);
            mydata.put("certnum", company_card);
            mydata.put("founddate", createdate);
            mydata.put("usertype", user_type);
            mydata.put("tags", tagResult);
            if(!TextUtils.isEmpty(identity_filename01)){mydata.put("attach1", identity_filename01);}
            if(!TextUtils.isEmpty(identity_filename02)){mydata.put("attach2", identity_filename02);}
            if(!TextUtils.isEmpty(identity_filename03)){mydata.put("attach3", identity_filename03);}
            if(!TextUtils.isEmpty(bl_filename)){mydata.put("attach4", bl_filename);}
            // The reply arrives on myhandler: message 2 clears the form and closes the screen, and
            // message 22 only dismisses the progress dialog.
            UserInfoService.uploadUserCert(this, url, mydata, myhandler);
            OtherUtils.checkProgressDialogShow(this, cpd_network);
        }
    }
    private void hideInputMethod(){
        imm.hideSoftInputFromWindow(etRealname.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etIdentity.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCompanyName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCompanyNum.getWindowToken(), 0);
    }

    /**
     * Returns true only for a date strictly after now. If parsing throws, dateExpire stays null
     * and the date is accepted.
     */
    private boolean isOverdue(String selectdate){
        Date dateExpire = null;
        try {
            dateExpire = DateUtils.formatDateBy(selectdate, "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //当前时间
        Date nowDate = new Date();
        if(dateExpire!=null&&dateExpire.after(nowDate)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Called once UPDATE_QINIU_TOKEN arrives. It picks the file from the slot that flag names and
     * reads the token from UserStatus at that moment. isBusy is set before the call.
     */
    private void uploadToQiNiu() {
        String filename = OtherUtils.setEncryptFileName();
        String imgPath="";
        switch (flag){
            case 1:
                imgPath=identity_path01;
                break;
            case 2:
                imgPath=identity_path02;
                break;
            case 3:
                imgPath=identity_path03;
                break;
            case 4:
                imgPath=bl_path;
                break;
        }
        isBusy=true;
        try {
            ImagesUtil.uploadToQiNiu(ImagesUtil.getByteArrayFromFile(imgPath), filename, UserStatus.getUserToken(this), myhandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies network and upload callbacks to the activity on the handler's thread. It reaches the
     * activity through a SoftReference, so the collector may reclaim the activity under memory
     * pressure, and messages then find null and are dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<CertMyCompanyActivity> myReference;

        public TaskHandler(CertMyCompanyActivity activity) {
            myReference = new SoftReference<CertMyCompanyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CertMyCompanyActivity activity = myReference.get();
            // back is null before binding and after unbind, so this test also drops messages that
            // arrive while the views are released.
            if (activity != null && activity.back != null) {
                switch (msg.what) {
                    case 22:
                        OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                        break;
                    case 2:
                        // clearCache runs before finish so that the saves in onPause and onDestroy
                        // store an empty form, not the submitted one.
                        activity.clearCache();
                        OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                        activity.finish();
                        break;
                    case Constants.SUCCESS_UPLOAD:
                        // Clears isBusy, recovers flag if needed, then stores the fixed image host
                        // followed by the returned key in msg.obj as the slot's remote name. The
                        // slot's local bitmap and cancel button are shown with it.
                        activity.isBusy=false;
                        if(activity.flag==0){
                            activity.flag= SharedPreferencesUtil.getIntValueFromConfig(activity,"cert_flag",0);
                        }
                        if (msg.obj != null) {
                            switch (activity.flag){
                                case 1:
                                    activity.identity_filename01= "https://img.certapp.example/" + msg.obj;
                                    activity.ivCancel01.setVisibility(View.VISIBLE);
                                    activity.ivIdentity01.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.identity_path01));
                                    break;
                                case 2:
                                    activity.identity_filename02= "https://img.certapp.example/" + msg.obj;
                                    activity.ivCancel02.setVisibility(View.VISIBLE);
                                    activity.ivIdentity02.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.identity_path02));
                                    break;
                                case 3:
                                    activity.identity_filename03= "https://img.certapp.example/" + msg.obj;
                                    activity.ivCancel03.setVisibility(View.VISIBLE);
                                    activity.ivIdentity03.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.identity_path03));
                                    break;
                                case 4:
                                    activity.bl_filename="https://img.certapp.example/"+msg.obj;
                                    activity.ivBlCancel.setVisibility(View.VISIBLE);
                                    activity.ivBusinessLicence.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.bl_path));
                                    break;
                            }
                        }
                        break;
                    case Constants.PROGRESS:
                        if(activity.flag==0){
                            activity.flag= SharedPreferencesUtil.getIntValueFromConfig(activity,"cert_flag",0);
                        }
                        if(msg.obj!=null){
                            switch (activity.flag){
                                case 1:
                                    // msg.obj is cast to Integer and passed to the
                                    // ProcessImageView of the slot that flag names.
                                    int progress = (Integer) msg.obj;
                                    activity.ivIdentity01.setProgress(progress);
                                    break;
                                case 2:
                                    progress = (Integer) msg.obj;
                                    activity.ivIdentity02.setProgress(progress);
                                    break;
                                case 3:
                                    progress = (Integer) msg.obj;
                                    activity.ivIdentity03.setProgress(progress);
                                    break;
                                case 4:
                                    progress = (Integer) msg.obj;
                                    activity.ivBusinessLicence.setProgress(progress);
                                    break;
                            }
                        }
                        break;
                    case Constants.UPDATE_QINIU_TOKEN:
                        activity.uploadToQiNiu();
                        break;
                    case Constants.FAIL_UPLOAD:
                        // Failure clears isBusy but keeps the slot's path and remote name, so the
                        // user can tap the image and pick again.
                        activity.isBusy=false;
                        T.showShort(activity, R.string.hint_for_fail_upload_qiniu);
                        break;
                }
            }
        }
    }
}
