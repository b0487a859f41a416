/*
 * Lets a user create or edit a case with a month range, a title, a description and up to three
 * images. onCreate reads the "CASE" id from the intent: a positive id switches to edit mode and
 * requests the details, which TaskHandler later copies into the form; otherwise the form starts
 * empty. Text watchers, date pickers, the image grid callbacks and the handler all write the
 * shared fields dateStrFrom, dateStrTo, title, content and filenames. Confirm validates those
 * fields in a fixed order and then posts them to an add or update endpoint. Camera, gallery and
 * crop results come back through onActivityResult and end as a path added to the grid.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.model.KCase;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.mywidget.mypopwin.DatePickerPopWin;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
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

/**
 *    我的-案例编辑
 */

public class UserCaseActivity extends BaseActivity{

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title_type)
    TextView tvTitleType;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_company_name)
    XEditText etCompanyName;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    /**
     * Built in onCreate with a column count of 3, so unlike the fields above it is not filled by
     * ButterKnife.
     */
    MultiGridView gvImgs;

    private InputMethodManager imm;
    /**
     * The dates hold year and month joined by a dash without padding, e.g. year 2021 and month 3
     * become "2021-3"; in edit mode they hold whatever the server returned.
     */
    private String dateStrFrom,dateStrTo,title,content; // 时间
    /**
     * Today as yyyy-MM-dd, used as the initial selection of both pickers; it stays null if
     * formatting throws.
     */
    private String nowDateString;


    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;
    //用户拍照储存图片文件
    private List<String> filenames = new ArrayList<>();
    /**
     * The camera photo, kept until the crop result (request code 9) arrives and deletes it.
     */
    private File tempFile;
    /**
     * Greater than zero means editing that case; 0, the default when the extra is absent, means
     * adding.
     */
    private int userCaseId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_case;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound view field is null until this call, so it must precede
        // initaddTextChangedListener and the title text setup below.
        ButterKnife.bind(this);
        // The handler exists before any request is sent, so the detail reply has a receiver.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this,"正在加载中");
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        initaddTextChangedListener();

        try {
            nowDateString = DateUtils.formatDateBy(new Date(),"yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }

        userCaseId = getIntent().getIntExtra("CASE",0);
        if(userCaseId > 0){ //大于0为编辑，请求详情，填充数据
            tvTitleType.setText(R.string.activity_usercase_title_edit);
            tvConfirm.setText(R.string.tv_edit_confirm);

            Map<String,Object> mydata = new HashMap<String, Object>();
            mydata.put("projectid",userCaseId);
            mydata.put("userid", AppData.myid);
            String url = "https://api.service.example/api/v5/auth/project/detail";
            // The reply arrives on myhandler as message 1 and fills the form; the progress dialog
            // shown next is dismissed there.
            UserInfoService.getUserCaseEduWorkDetail(this,url,mydata, myhandler);
            OtherUtils.checkProgressDialogShow(this,cpd_network);
        }else { //小于等于0为新增，不用请求详情
            tvTitleType.setText(R.string.activity_usercase_title_add);
            tvConfirm.setText(R.string.tv_add_confirm);
        }

        // TaskHandler's case 1 calls gvImgs.setFilenamesData, so the grid must be assigned here in
        // onCreate.
        gvImgs = new MultiGridView(this,3);
        llImgs.addView(gvImgs);
        gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
            @Override
            public boolean onFinishClick(List<String> addFiles) {
                // The grid passes its current list, which becomes filenames; the minimum image
                // count and the attach fields are checked against it.
                filenames = addFiles;
                return false;
            }
        });

        gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
            @Override
            public boolean onDeleteClick(List<String> deleteName) {
                filenames = deleteName;
                return false;
            }
        });
    }

    @OnClick({R.id.back,R.id.tv_confirm,R.id.tv_from,R.id.tv_to,
            R.id.iv_img_01,R.id.iv_img_02,R.id.iv_img_03,R.id.iv_cancel_01,R.id.iv_cancel_02,R.id.iv_cancel_03})

    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.tv_confirm:
                // Submitting is refused while the grid reports busy, so images still in progress
                // cannot be left out of the attach fields.
                if(gvImgs == null || gvImgs.getBusy()){
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                    break;
                }

                checkOrderData();
                break;

            case R.id.tv_from:
                Log.e("--hh","          ---> " + (Calendar.getInstance().get(Calendar.YEAR) + (1)));
                DatePickerPopWin pop_from = new DatePickerPopWin.Builder(this,
                        new DatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String dateDesc, String dateString) {

                                // A date later than now is rejected with a toast and the previous
                                // start date is kept.
                                if (isOverdue(dateString)){
                                    T.showShort(UserCaseActivity.this,"选择的日期不能大于当前日期");
                                }else {
                                    // Checked against the current end date: with the end at
                                    // "2021-3", picking 2021 and 5 makes start after end, so the
                                    // toast shows and dateStrFrom is unchanged; an unset end date
                                    // never blocks.
                                    if (compareDate(year + "-" + month,dateStrTo)){
                                        T.showShort(UserCaseActivity.this,R.string.toast_check_usercase_date);
                                        return;
                                    }

                                    dateStrFrom = year + "-" + month;
                                    tvFrom.setText(year + "年" + month + "月");
                                }
                            }
                        }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(16) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1980) //min year in loop
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
                        .dateChose(nowDateString) // date chose when init popwindow
                        .build();


                pop_from.showPopWin(UserCaseActivity.this);
                break;

            case R.id.tv_to:
                DatePickerPopWin pop_to = new DatePickerPopWin.Builder(this,
                        new DatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String dateDesc, String dateString) {

                                if (isOverdue(dateString)){
                                    T.showShort(UserCaseActivity.this,"选择的日期不能大于当前日期");
                                }else {
                                    // Mirror of the start picker: the candidate end date must not
                                    // fall before the chosen start, and an unset start never
                                    // blocks.
                                    if (compareDate(dateStrFrom,year + "-" + month)){
                                        T.showShort(UserCaseActivity.this,R.string.toast_check_usercase_date);
                                        return;
                                    }

                                    dateStrTo = year + "-" + month;
                                    tvTo.setText(year + "年" + month + "月");
                                }
                            }
                        }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(16) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1980) //min year in loop
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
                        .dateChose(nowDateString) // date chose when init popwindow
                        .build();


                pop_to.showPopWin(this);
                break;
        }

    }

    /**
     * 打开图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 7 is the camera. Its output path is read from the "img_path" preference and then
        // cleared, so a later result cannot pick up the same stale path.
        if (requestCode == 7) {//拍照
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", "");

            tempFile = new File(path);

            // A missing file means no photo was taken, reported as a cancelled capture.
            if (tempFile.exists()) {
                //裁剪
                int size = ImagesUtil.getImageCropSize(path);
                int windowWidth = UserCaseActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                // The crop side is capped at the screen width, e.g. a crop size of 1080 on a
                // 720-pixel-wide window gives 720; crop is called with 1, 1 and this size.
                size = Math.min(windowWidth, size);
                ImagesUtil.crop(this, Uri.fromFile(tempFile), 1, 1, size);
            } else {
                T.showLong(this, "已取消拍照");
            }

        } else if (requestCode == 8) {   //相册选择
            // Code 8 is a gallery pick; a null intent or URI leaves nothing to do.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {

                    String temp_path = ImagesUtil.getRealPathFromURI(this, uri);
                    // When no file path can be resolved from the URI, the URI's own path is used
                    // instead.
                    if (temp_path == null && uri != null) {
                        temp_path = uri.getPath();
                    }
                    if (temp_path != null)
                        ImagesUtil.compressBitmapByRealName(temp_path);

                    int size = ImagesUtil.getImageCropSize(temp_path);
                    int windowWidth = UserCaseActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                    size = Math.min(windowWidth, size);
                    ImagesUtil.crop(this, uri, 1, 1, size);
                }
            }
        } else if (requestCode == 9) {
            // Code 9 is the crop result: the camera original is removed first, then the cropped
            // image path is read from the same "img_path" key and cleared.
            try {

                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }

                String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
                SharedPreferencesUtil.changeConfig(this, "img_path", "");

                // Only an existing, non-empty path is compressed and added to the grid; any
                // exception is only printed, so a failed crop adds no image.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    ImagesUtil.compressBitmap(path);
                    gvImgs.setAddItem(path);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Keeps title and content in step with every edit, so checkOrderData and uploadOrder read the
     * fields and never the views.
     */
    private void initaddTextChangedListener() {
        // The title input accepts at most 30 characters.
        etCompanyName.setMaxLength(30);
        etCompanyName.setRightMarkerDrawable(null);
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // title is the trimmed text from getNonSeparatorText, so leading or trailing
                // spaces alone count as an empty title.
                title = etCompanyName.getNonSeparatorText().trim();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, e.g. typing "  abc " shows "3/200".
                content = etContent.getText().toString().trim();
                if(content != null){
                    int count = content.length();
                    tvCount.setText(count+"/200");
                }else {
                    tvCount.setText("0/200");
                }
            }
        });
    }

    /**
    *  判断一个时间是不是已经过时
    * */
    private boolean isOverdue(String datestr){
        // Returns true only when the string parses as yyyy-MM-dd HH:mm and lies after the current
        // moment; a parse failure returns false, so that date is accepted.
        Date dateExpire = null;
        try {
            dateExpire = DateUtils.formatDateBy(datestr,"yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateExpire != null && dateExpire.after(new Date());
    }

    /**
     *  比较日期大小
     **/
    private boolean compareDate(String strDateFrom,String strDateTo){
        // An unset side means there is nothing to conflict with, so it returns false.
        if(TextUtils.isEmpty(strDateFrom) || TextUtils.isEmpty(strDateTo)){
            return false;
        }

        Date dateFrom = null,dateTo = null;
        try {
            dateFrom = DateUtils.formatDateBy(strDateFrom,"yyyy-MM");
            dateTo = DateUtils.formatDateBy(strDateTo,"yyyy-MM");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dateFrom == null || dateTo == null){
            return false;
        }
        // Equal months give false, so a range that starts and ends in the same month is allowed.
        return dateFrom.after(dateTo);// 如果dateFrom在dateTo之后 ， 则返回true，否则返回false
    }

    /**
    *  检测编辑的案例信息是否符合要求
    **/
    private void checkOrderData(){
        // Checks run in this order and stop at the first failure with its toast: both dates set,
        // start not after end, title present with at least 2 characters and no phone number, at
        // least one image, content present with at least 6 characters and no phone number.
        if(TextUtils.isEmpty(dateStrFrom)){
            T.showShort(UserCaseActivity.this,R.string.toast_check_usercase_datefrom);
            return;
        }
        if(TextUtils.isEmpty(dateStrTo)){
            T.showShort(UserCaseActivity.this,R.string.toast_check_usercase_dateto);
            return;
        }
        if(compareDate(dateStrFrom,dateStrTo)){
            T.showShort(UserCaseActivity.this,R.string.toast_check_usercase_date);
            return;
        }
        if (TextUtils.isEmpty(title)){
            T.showShort(this,R.string.toast_check_usercase_title);
            return;
        }
        if (title.length() < 2){
            T.showShort(this,R.string.toast_check_usercase_title_less_than_two);
            return;
        }
        if (OtherUtils.isContainPhoneNumber(title)){
            T.showShort(this,R.string.toast_check_usercase_title_contain_phonenumber);
            return;
        }

        // At least one image is required, whether added from the grid or loaded from an existing
        // case.
        if (filenames == null || filenames.size() == 0){
            T.showShort(this,R.string.toast_check_new_bounty_pic_less_than_one);
            return;
        }

        if (TextUtils.isEmpty(content)){
            T.showShort(this,R.string.toast_check_usercase_content);
            return;
        }
        if (content.length() < 6){
            T.showShort(this,R.string.toast_check_usercase_content_less_than_six);
            return;
        }
        if (OtherUtils.isContainPhoneNumber(content)){
            T.showShort(this,R.string.toast_check_usercase_content_contain_phonenumber);
            return;
        }

        uploadOrder();
    }

    /**
     * Sends the validated fields. The add endpoint is the default; a positive userCaseId switches
     * to update and adds projectid.
     */
    private void  uploadOrder(){
        String url = "https://api.service.example/api/v5/auth/project/add";
        Map<String,Object> mydata = new HashMap<String, Object>();
        mydata.put("title",title);
        mydata.put("content",content);
        mydata.put("datefrom", dateStrFrom);
        mydata.put("dateto",dateStrTo);
        mydata.put("userid",UserStatus.getUserId(this));

        if (userCaseId > 0){
            url = "https://api.service.example/api/v5/auth/project/update";
            mydata.put("projectid",userCaseId);
        }

        // Slots without an image are sent as empty strings, e.g. two images fill attach1 and
        // attach2 and send attach3 as "".
        if (filenames.size() == 0){
            mydata.put("attach1","");
            mydata.put("attach2","");
            mydata.put("attach3","");
        }else if (filenames.size() == 1){
            mydata.put("attach1",filenames.get(0));
            mydata.put("attach2","");
            mydata.put("attach3","");
        }else if (filenames.size() == 2){
            mydata.put("attach1",filenames.get(0));
            mydata.put("attach2",filenames.get(1));
            mydata.put("attach3","");
        }else if (filenames.size() == 3){
            mydata.put("attach1",filenames.get(0));
            mydata.put("attach2",filenames.get(1));
            mydata.put("attach3",filenames.get(2));
        }

        UserInfoService.uploadUserCaseEduWork(this,url,mydata,myhandler);
        // The dialog is dismissed when the handler receives message 2 or 22.
        OtherUtils.checkProgressDialogShow(this,cpd_network);
    }

    private void hideInputMethod() {
        imm.hideSoftInputFromWindow(etCompanyName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /**
     * Static, so it holds no implicit reference to the activity. It runs service replies on the
     * thread that created it: 1 carries the detail JSON, 2 ends the request and closes the screen,
     * 22 only dismisses the dialog.
     */
    public static class TaskHandler extends Handler {
        /**
         * A soft reference, so the handler does not keep the activity alive. get() can still
         * return null, in which case this handler ignores the message.
         */
        SoftReference<UserCaseActivity> myReference;
        public TaskHandler(UserCaseActivity activity) {
            myReference = new SoftReference<UserCaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserCaseActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1: // 请求详情列表 成功
                    // back is nulled by the binder's unbind, so a null back skips filling views
                    // that are no longer bound.
                    if(msg.obj != null && activity.back != null){
                        // msg.obj must be a JSON string; fastjson maps it onto KCase.
                        KCase usercase = JSON.parseObject((String)msg.obj, KCase.class);
                        if(usercase != null){
                            activity.dateStrFrom = usercase.getDateFrom();
                            activity.dateStrTo = usercase.getDateTo();
                            activity.title = usercase.getTitle();
                            activity.content = usercase.getMcontent();

                            //添加现有的
                            if(!TextUtils.isEmpty(usercase.getAttach1())){
                                // Empty attachment slots are skipped, so filenames ends up with
                                // between 0 and 3 entries, appended to any already present.
                                activity.filenames.add(usercase.getAttach1());
                            }
                            if(!TextUtils.isEmpty(usercase.getAttach2())){
                                activity.filenames.add(usercase.getAttach2());
                            }
                            if(!TextUtils.isEmpty(usercase.getAttach3())){
                                activity.filenames.add(usercase.getAttach3());
                            }
                            activity.gvImgs.setFilenamesData(activity.filenames);

                            try {
                                // If reformatting a date throws, both labels keep their previous
                                // text, yet dateStrFrom and dateStrTo are already set and still
                                // pass validation.
                                String dateFrom = DateUtils.formatDateStrBy(activity.dateStrFrom,"yyyy年MM月");
                                String dateTo = DateUtils.formatDateStrBy(activity.dateStrTo,"yyyy年MM月");
                                activity.tvFrom.setText(dateFrom + "");
                                activity.tvTo.setText(dateTo + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // setText fires the text watchers, which recompute title and content
                            // from the views (trimmed) and update the counter.
                            activity.etCompanyName.setText(activity.title);
                            activity.etContent.setText(activity.content);
                        }
                    }
                    // The dialog is dismissed even when the reply was empty or did not parse.
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
                case 2: // 网络请求处理结束
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    // Reached when the add or update request finishes; the screen closes and
                    // returns to the previous one.
                    activity.finish();
                    break;
                case 22:
                    // Only the dialog is dismissed here, so the form stays open with its data for
                    // another attempt.
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
            }
        }
    }
}
