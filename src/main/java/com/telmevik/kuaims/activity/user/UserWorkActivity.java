/*
 * Screen for adding or editing one work-experience entry with company name, job title, description
 * and a from/to month. The int extra "WORK" picks the mode: a positive id requests the stored
 * entry through UserInfoService, and TaskHandler fills the form with it; otherwise the form starts
 * empty. Text watchers copy the trimmed input into string fields, and the date pickers set
 * dateStrFrom and dateStrTo. On confirm, checkOrderData validates those fields in a fixed order,
 * and uploadWork posts them to the add or update URL. Network results return to TaskHandler as
 * message codes 1 (detail loaded), 2 (saved, close the screen) and 22 (just dismiss the dialog).
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.telmevik.kuaims.entity.model.KWork;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DatePickerPopWin;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserWorkActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title_type)
    TextView tvTitleType;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.et_company_name)
    XEditText etCompanyName;
    @Bind(R.id.et_company_job)
    XEditText etCompanyJob;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_confirm)
    Button tvConfirm;

    /**
     * Month strings without zero padding when set by the picker, e.g. "2021-5", or whatever the
     * server sent in edit mode. compareDate parses them with "yyyy-MM".
     */
    private String dateStrFrom;
    private String dateStrTo;
    /**
     * These three fields mirror the trimmed text of the inputs and stay null until a watcher or
     * the detail response sets them.
     */
    private String company_name;
    private String company_job;
    private String content;
    private InputMethodManager imm;// 软键盘管理类,用来隐藏软键盘

    /**
     * A value of 0 or less means add mode; a positive value is sent as careerid in the detail and
     * update requests.
     */
    private int userWorkId;// 工作经历ID

    private CustomProgressDialog cpd_network;// 加载中
    private TaskHandler myhandler;// 任务Handler
    /**
     * Today as "yyyy-MM-dd", used as the picker's starting date. It stays null if formatting
     * throws.
     */
    private String nowDateString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_work;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because the listener setup and the mode branch below use the
        // bound views.
        ButterKnife.bind(this);
        // The handler is created before the detail request so that it can be passed in as the
        // result target.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initaddTextChangedListener();
        try {
            nowDateString = DateUtils.formatDateBy(new Date(), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the extra is missing, the default 0 selects add mode.
        userWorkId = getIntent().getIntExtra("WORK",0);
        if (userWorkId>0){
            // 编辑模式，请求网络
            tvTitleType.setText(R.string.activity_userwork_title_edit);
            tvConfirm.setText(R.string.tv_edit_confirm);
            // 传入用户ID
            Map<String,Object> mydata = new HashMap<String,Object>();
            mydata.put("careerid",userWorkId);
            mydata.put("userid", AppData.myid);
            String url = "https://api.service.example/api/v5/auth/carrer/detail";
            // The response arrives later on myhandler as message 1, which overwrites the form
            // fields.
            UserInfoService.getUserCaseEduWorkDetail(this,url,mydata,myhandler);
        }else{
            // 新增模式
            tvTitleType.setText(R.string.activity_userwork_title_add);
            tvConfirm.setText(R.string.tv_add_confirm);
        }

    }

    @OnClick({R.id.back,  R.id.tv_confirm,R.id.tv_from, R.id.tv_to})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_from:
                DatePickerPopWin pop_from = new DatePickerPopWin.Builder(UserWorkActivity.this,
                        new DatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String time, String dateDesc) {
                                // This rejects a pick later than the current moment. The year cap
                                // alone still allows later months of the current year.
                                if (isOverdue(dateDesc)){
                                    T.showShort(UserWorkActivity.this,"选择的日期不能大于当前日期");
                                }else{
                                    // The candidate start is checked against the current end. If
                                    // no end has been picked, compareDate returns false and the
                                    // start is accepted. Example: end "2020-3" and a pick of
                                    // 2021/5 gives "2021-5" after "2020-3", so a toast is shown
                                    // and the old start is kept.
                                    if (compareDate(year+"-"+month,dateStrTo)){
                                        T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_date);
                                    }else{
                                        // The stored form is unpadded ("2021-5"), while the label
                                        // shows the year and month with Chinese units.
                                        dateStrFrom = year+"-"+month;
                                        tvFrom.setText(year+"年"+month+"月");
                                    }
                                }
                            }
                        })
                        .textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(16) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) // color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1980) //min year in loop
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
                        .dateChose(nowDateString) // date chose when init popwindow
                        .build();
                pop_from.showPopWin(this);
                break;
            case R.id.tv_to:
                DatePickerPopWin pop_to = new DatePickerPopWin.Builder(UserWorkActivity.this,
                        new DatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String time, String dateDesc) {
                                if (isOverdue(dateDesc)){
                                    T.showShort(UserWorkActivity.this, "选择的日期不能大于当前日期");
                                }else{
                                    // Mirror of the start check: the candidate end must not fall
                                    // before the current start, and an unset start lets any end
                                    // through.
                                    if (compareDate(dateStrFrom,year+"-"+month)){
                                        T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_date);
                                    }else{
                                        dateStrTo = year+"-"+month;
                                        tvTo.setText(year+"年"+month+"月");
                                    }
                                }
                            }
                        })
                        .textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(16) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) // color of cancel button
                        .colorConfirm(Color.parseColor("#009900")) //color of confirm button
                        .minYear(1980) //min year in loop
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
                        .dateChose(nowDateString) // date chose when init popwindow
                        .build();
                pop_to.showPopWin(this);
                break;
            case R.id.tv_confirm:
                checkOrderData();
                break;
        }
    }

    private void initaddTextChangedListener() {
        // Company names are capped at 30 characters and job titles at 10. The right marker
        // drawable is cleared on both inputs.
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
                // The stored value is the text from getNonSeparatorText, trimmed. The length and
                // phone-number checks later run on this value, not on the raw input.
                company_name = etCompanyName.getNonSeparatorText().trim();
            }
        });

        etCompanyJob.setMaxLength(10);
        etCompanyJob.setRightMarkerDrawable(null);
        etCompanyJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                company_job = etCompanyJob.getNonSeparatorText().trim();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  abc " displays 3/200.
                content = etContent.getText().toString().trim();
                if (content != null){
                    int count = content.length();
                    tvCount.setText(count + "/200");
                } else {
                    tvCount.setText("0/200");
                }
            }
        });
    }

    /**
     * Parses the picker's dateDesc with "yyyy-MM-dd HH:mm" and returns true only when parsing
     * succeeds and the result is after now. A parse failure returns false, so the pick is
     * accepted.
     */
    private boolean isOverdue(String datestr) {

        boolean flag = false;
        Date dateExpire = null;
        try {
            dateExpire = DateUtils.formatDateBy(datestr, "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date now = new Date();

        if (dateExpire != null && dateExpire.after(now)){
            flag = true;
        }
        return flag;
    }

    /**
     * Returns true only when both strings are non-empty, both parse as "yyyy-MM", and from is
     * strictly after to. Equal months return false, so a job may start and end in the same month.
     * Example: ("2019-12", "2019-3") gives true.
     */
    private boolean compareDate(String from,String to){

        boolean flag = false;
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)){
            Date dateFrom = null;
            Date dateTo = null;

            try {
                dateFrom = DateUtils.formatDateBy(from, "yyyy-MM");
                dateTo = DateUtils.formatDateBy(to, "yyyy-MM");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dateFrom != null && dateTo != null && dateFrom.after(dateTo)) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Runs the checks in order: dates present, dates ordered, then company, job and content. Each
     * text field must be non-empty, meet a minimum length (3, 2 and 6) and contain no phone
     * number. The first check that fails shows its toast and returns, so nothing is uploaded.
     */
    private void checkOrderData() {
        if (TextUtils.isEmpty(dateStrFrom)){
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_datefrom);
            return;
        }
        if (TextUtils.isEmpty(dateStrTo)){
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_dateto);
            return;
        }
        if (compareDate(dateStrFrom,dateStrTo)) {
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_date);
            return;
        }
        if (TextUtils.isEmpty(company_name)) {
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_company);
            return;
        }
        // company_name cannot be null here, because the emptiness check above already returned for
        // null.
        if (company_name.length() < 3) {
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_company_less_than_three);
            return;
        }
        if (OtherUtils.isContainPhoneNumber(company_name)){
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_companyname_contain_phonenumber);
            return;
        }

        if (TextUtils.isEmpty(company_job)) {
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_companyjob);
            return;
        }
        if (company_job.length() < 2) {
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_job_less_than_two);
            return;
        }
        if (OtherUtils.isContainPhoneNumber(company_job)){
            T.showShort(UserWorkActivity.this,R.string.toast_check_userwork_companyjob_contain_phonenumber);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            T.showShort(UserWorkActivity.this, R.string.toast_check_userwork_content);
            return;
        }
        if (content.length() < 6) {
            T.showShort(UserWorkActivity.this, R.string.toast_check_userwork_content_less_than_six);
            return;
        }
        if (OtherUtils.isContainPhoneNumber(content)){
            T.showShort(UserWorkActivity.this, R.string.toast_check_userwork_content_contain_phonenumber);
            return;
        }

        uploadWork();
    }

    /**
     * Add and update send the same fields. Update also switches the URL and adds careerid. Here
     * the user id comes from UserStatus, while the detail request uses AppData.myid.
     */
    private void uploadWork() {
        String url = "https://api.service.example/api/v5/auth/carrer/add";//添加接口

        Map<String, Object> data = new HashMap<String,Object>();
        data.put("companyname",company_name);
        data.put("jobtitle",company_job);
        data.put("content",content);
        data.put("datefrom",dateStrFrom);
        data.put("dateto",dateStrTo);
        data.put("userid", UserStatus.getUserId(UserWorkActivity.this));
        if (userWorkId>0){
            url = "https://api.service.example/api/v5/auth/carrer/update";
            data.put("careerid",userWorkId);
        }
        UserInfoService.uploadUserCaseEduWork(UserWorkActivity.this,url, data, myhandler);
        // The progress dialog is shown after the request is dispatched. TaskHandler dismisses it
        // on code 2 or 22.
        OtherUtils.checkProgressDialogShow(UserWorkActivity.this, cpd_network);
    }

    // 隐藏输入法软键盘
    private void hideInputMethod(){
        imm.hideSoftInputFromWindow(etCompanyJob.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCompanyName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    // 处理网络请求结果
    public static class TaskHandler extends Handler {
        SoftReference<UserWorkActivity> myReference;

        public TaskHandler(UserWorkActivity activity) {
            this.myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserWorkActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // msg.obj must be the JSON string of a KWork. A null back field means the
                    // views are no longer bound, so the message is skipped.
                    if (msg.obj != null && activity.back != null){
                        KWork useredu = JSON.parseObject((String)msg.obj, KWork.class);
                        if (useredu != null){
                            // The raw server dates are stored first. If reformatting them for the
                            // labels throws, the strings stay set but the labels keep their
                            // previous text.
                            activity.dateStrFrom = useredu.getDateFrom();
                            activity.dateStrTo = useredu.getDateTo();
                            activity.company_name = useredu.getCompanyname();
                            activity.company_job = useredu.getJobtitle();
                            activity.content = useredu.getMcontent();

                            try {
                                String dateFrom = DateUtils.formatDateStrBy(activity.dateStrFrom, "yyyy年MM月");
                                String dateTo = DateUtils.formatDateStrBy(activity.dateStrTo, "yyyy年MM月");
                                activity.tvFrom.setText(dateFrom + "");
                                activity.tvTo.setText(dateTo + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // setText fires the text watchers, which store the trimmed text back
                            // into the fields and refresh the counter.
                            activity.etCompanyName.setText(activity.company_name);
                            activity.etCompanyJob.setText(activity.company_job);
                            activity.etContent.setText(activity.content);
                        }
                    }
                    break;
                // Save succeeded: the dialog is dismissed and the screen closes.
                case 2:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.finish();
                    break;
                // The dialog is dismissed but the screen stays open, so the form can be sent
                // again.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
