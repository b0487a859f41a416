/*
 * Lets a logged-in user request a service by entering a unit price, a number of copies, a
 * description, an address, a planned completion time and an invoice flag. onCreate reads the
 * service data from intent extras into static fields and fills the form. Text watchers and
 * listeners keep price, copies, user_address and needinvoice in step with the widgets, and the
 * description comes back from UserInputActivity through onActivityResult. cooperateService
 * validates everything, asks for confirmation and posts a map through ResourceService. TaskHandler
 * then reacts to message codes 2 and 22. SendTo is a separate static helper that pushes a
 * notification chat message through ConnectKimService.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenlador.kim.KChat;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.RetSend;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.user.UserInputActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DatePickerPopWin;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServieCooperateActivity extends BaseActivity{
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.iv_count_reduce)
    ImageView ivCountReduce;
    @Bind(R.id.et_count)
    EditText etCount;
    @Bind(R.id.iv_count_add)
    ImageView ivCountAdd;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.et_user_address)
    EditText etUserAddress;
    @Bind(R.id.tv_expiredate)
    TextView tvExpiredate;
    @Bind(R.id.cb_receipt)
    CheckBox cbReceipt;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.view_background)
    View viewBackground;
    @Bind(R.id.ll_parent)
    RelativeLayout llParent;
    @Bind(R.id.tv_unit)
    TextView tvUnit;


    /**
     * Receives the outcome of ResourceService.cooperateService. It is created in onCreate with a
     * soft reference back to this activity.
     */
    private TaskHandler myhandler;
    /**
     * Shown when the request is sent, and dismissed by TaskHandler on message 2 or 22.
     */
    private CustomProgressDialog cpd_network;

    /**
     * pricture, serviceid, price, unit and title are static. This lets the static TaskHandler read
     * price, unit and pricture without an instance, but opening another instance overwrites them.
     */
    private static String pricture;
    private static int serviceid;
    private static int price;
    /**
     * The minus and plus buttons keep copies within 1 to 9999. Text typed into etCount can set
     * other values through its watcher.
     */
    private int copies = 1;
    private String expiredate;
    /**
     * 0 or 1, mirrored from cbReceipt by its change listener.
     */
    private int needinvoice =0;
    private static String unit;
    private static String title;
    private String content;
    private String user_address;
    private InputMethodManager imm;
    /**
     * Initial date handed to the date picker. It stays null if formatting fails in onCreate.
     */
    private String nowDateString = null;

//通过 IM 发送通知消息
    public static void SendTo(Context ct, long to,String title,long xid, String txt) {

        // Sends nothing unless the user is logged in and has a non-empty id. The id is parsed as a
        // long, so a non-numeric id throws NumberFormatException here.
        if (UserStatus.getUserLoginStatus(ct)&&!TextUtils.isEmpty(UserStatus.getUserId(ct))){
        // Builds a TXT message of session type ChatNotify from the current user to the given
        // recipient. The whole object is serialized with fastjson as the payload.
        ChatRowInfo msg = new ChatRowInfo();
        msg.setFrom(Long.parseLong(UserStatus.getUserId(ct)));
        msg.setFrom_head(AppData.myhead_url);
        msg.setFrom_nick(UserStatus.getUserName(ct));
        msg.setType(ChatRowInfo.ChatType.TXT);
        msg.setStype(ChatRowInfo.SessionType.ChatNotify);
        // The send time is the current epoch milliseconds as a string.
        msg.setTime(""+System.currentTimeMillis());
            msg.setTitle(title);
            msg.setXid(xid);
        msg.setTo(to);
        msg.setContent(txt);
        msg.setRemark(false);
        String id="0";

        // Every callback method is empty, so the caller never learns whether the send succeeded or
        // failed.
        ConnectKimService.getInstance().SendMessage(KChat.MsgType.TXT.toString(), ""+to, JSON.toJSONString(msg), "", "", new RetSend.Stub()
		{

			@Override
			public void sucess(String alt, String id, String uuid, String notifytime) throws RemoteException {

			}

			@Override
			public void failed(String alt, String id, String notifytime) throws RemoteException {

			}

			@Override
			public void upok(String filepath, String id, String notifytime) throws RemoteException {

			}

			@Override
			public void upno(String filepath, String id, String notifytime) throws RemoteException {

			}

			@Override
			public void progress(double percent, String id, String notifytime) throws RemoteException {

			}

		}, id);

        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_servie_cooperate;
    }
    /**
     * Set to the most recently created instance in onCreate.
     */
    private static Context ct =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ct = this;
        // bind must run before initListener and the setText calls below, because they dereference
        // the bound fields.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The watchers are registered before etPrice and etCount get their text, so those setText
        // calls already run the watchers. With a price extra of 0, the text "0" sets price back to
        // 0.
        initListener();
        Date date = new Date();
        try {
            // If formatting throws, nowDateString stays null and the picker receives null as its
            // preselected date.
            nowDateString = DateUtils.formatDateBy(date, "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }

        pricture = getIntent().getStringExtra("picture");
        // A missing service_id or price extra becomes 0. A missing unit extra makes the label read
        // "元/null".
        serviceid = getIntent().getIntExtra("service_id",0);
        price = getIntent().getIntExtra("price",0);
        title = getIntent().getStringExtra("title");
        unit = getIntent().getStringExtra("unit");
        etPrice.setText(price+"");
        tvUnit.setText("元/"+unit);
        etCount.setText(copies+"");
        // This is a second price watcher, added after the one from initListener, so it runs last
        // and its result wins. It does not trim, so text such as " 12" ends as Integer.MAX_VALUE
        // even though the first watcher parsed 12.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = etPrice.getText().toString();
                // Empty text leaves price unchanged. Deleting "50" one character at a time sets
                // price to 5 and then keeps 5.
                if (!TextUtils.isEmpty(money)){
                    try {
                        price = Integer.valueOf(money);
                    } catch (NumberFormatException e) {
                        // Text too large for an int, for example "99999999999", becomes
                        // Integer.MAX_VALUE, which later fails the upper bound in
                        // cooperateService.
                        price = Integer.MAX_VALUE;
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_content, R.id.tv_expiredate, R.id.bt_confirm,R.id.iv_count_reduce, R.id.iv_count_add })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //标题栏返回按钮的点击事件
                finish();
                break;
            case R.id.tv_content:
                //添加需求描述的点击事件
                Intent input = new Intent(ServieCooperateActivity.this,UserInputActivity.class);
                content = tvContent.getText().toString();
                input.putExtra("max_lines",500);
                input.putExtra("min_lines",10);
                input.putExtra("title","需求描述");
                input.putExtra("content",content);
                input.putExtra("input_tip","10-500个字符");
                startActivityForResult(input,101);
                hideInputMethod();
                break;
            case R.id.tv_expiredate:
                //添加计划完工时间的点击事件
                DatePickerPopWin pop_from = new DatePickerPopWin.Builder(ServieCooperateActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String time, String dateDesc) {
                        // A picked time earlier than now is rejected. isOverdue returns false when
                        // parsing fails, so an unparsable dateDesc is accepted.
                        if (!isOverdue(dateDesc)){
                            expiredate = dateDesc;
                            tvExpiredate.setText(dateDesc);
                        }else {
                            T.showShort(ServieCooperateActivity.this,"请选择合适的计划完工");
                        }

                    }
                }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(16) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1980) //min year in loop
                        .showDay(true)
                        .showTime(true)
                        .dateChose(nowDateString)
                        .build();

                pop_from.showPopWin(ServieCooperateActivity.this);
                hideInputMethod();
                break;
            case R.id.bt_confirm:
                //申请服务按钮的点击事件
                cooperateService();
                hideInputMethod();
                break;
            case R.id.iv_count_reduce:
                // Copies never drop below 1. The setText call triggers the etCount watcher, which
                // parses the same number back into copies.
                if (copies > 1){
                    copies = copies -1;
                    etCount.setText(copies+"");
                }
                hideInputMethod();
                break;
            case R.id.iv_count_add:
                // Upper limit of 9999 copies, applied to button presses only.
                if (copies < 9999){
                    copies = copies +1;
                    etCount.setText(copies+"");
                }
                hideInputMethod();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, and data is dereferenced without a null check when the code
        // is 100.
        if (resultCode == 100){
            content = data.getStringExtra("content");
            // A missing content extra leaves content null, but the view shows the text "null".
            tvContent.setText(""+content);
        }
    }

    private void initListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before parsing, so " 12" gives 12 here. The watcher added in onCreate
                // then runs afterwards.
                String  money = etPrice.getText().toString().trim();
                if (money != null && !"".equals(money)){
                    try {
                        price = Integer.valueOf((money));
                    } catch (NumberFormatException e) {
                        price = Integer.MAX_VALUE;
                    }
                }
            }
        });


        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp_copies = etCount.getText().toString();
                // Empty or unparsable text leaves copies at its last value. The request sends the
                // etCount text itself rather than copies.
                if (temp_copies != null && temp_copies.length() >0){
                    try {
                        copies = Integer.valueOf(temp_copies);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        etUserAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Allows only digits, Latin letters and characters in U+4E00 to U+9FA5. On a
                // mismatch bad characters are removed, so "a-b" becomes "ab", or the field is
                // cleared if it has fewer than 2 characters. The setText call fires this watcher
                // again, and the new text is rechecked.
                Pattern pattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
                Matcher isCharacter = pattern.matcher(s);//匹配方法
                if (!isCharacter.matches()){
                    // The length check applies to the whole current text, so a lone "-" is cleared
                    // rather than filtered.
                    if (etUserAddress.getText().toString().length() < 2){
                        etUserAddress.setText("");
                    }else {
                        etUserAddress.setText(s.toString().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", ""));
                        etUserAddress.setSelection(etUserAddress.getText().toString().length());
                    }
                }
                // Runs on every edit, including the nested pass caused by setText, so user_address
                // ends up holding the filtered text.
                user_address = etUserAddress.getText().toString();
            }
        });

        cbReceipt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    needinvoice = 1;
                }else {
                    needinvoice = 0;
                }
            }
        });
    }
    private void cooperateService(){
        // The checks run in order, and the first failure shows a toast and stops. Price must be
        // within 10 to 49999 inclusive: 10 passes, while 9 and 50000 fail.
        if(price < 10){
            T.showShort(ServieCooperateActivity.this, R.string.toast_check_new_service_price_less_than_ten);
        }else  if(price > 49999){
            T.showShort(ServieCooperateActivity.this, R.string.toast_check_new_service_price_more_than_fifty_thousand);
        }else if(TextUtils.isEmpty(content)){
            T.showShort(ServieCooperateActivity.this, R.string.toast_check_new_service_content_nothing);
        }else if (content.length() < 10){
            T.showShort(ServieCooperateActivity.this, R.string.toast_check_new_service_content_less_than_ten);
        }else  if (TextUtils.isEmpty(user_address)){
            T.showShort(ServieCooperateActivity.this, "请输入您的执行地址");
        }else if (TextUtils.isEmpty(expiredate)){
            T.showShort(ServieCooperateActivity.this, "请选择计划完工工期");
        }else {
            Date date = null;
            try {
                // If parsing fails, date stays null and the past-time check below is skipped.
                DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                date = format1.parse(expiredate);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Checked again because time passes between picking a date and confirming.
            if (date != null && date.before(new Date())){
                T.showShort(ServieCooperateActivity.this, "当前计划完工已过期，请重新选择");
            }else {

                // The request is built and sent only when the user taps the positive button.
                // Cancel does nothing.
                new CustomAlertDialog(ServieCooperateActivity.this).builder().setTitle("提示").setMsg("确定要申请服务吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> mydata = new HashMap<String, Object>();
                        mydata.put("address",user_address);//执行地址
                        mydata.put("content",content);//需求描述
                        // copies and expiredate are taken from the widget texts at the moment of
                        // confirmation.
                        mydata.put("copies",etCount.getText().toString().trim());//份数
                        mydata.put("expiredate",tvExpiredate.getText().toString().trim());//计划完工时间
                        // The source device code is fixed at 2.
                        mydata.put("fromdevice",2);//来源
                        mydata.put("needinvoice",needinvoice);//需要发票与否 0不需要 1需要
                        mydata.put("price",price);//单价
                        mydata.put("serviceid",serviceid);//服务ID
                        mydata.put("userid", UserStatus.getUserId(ServieCooperateActivity.this));//合作方ID
                        // The outcome arrives at myhandler, and TaskHandler acts only on codes 2
                        // and 22. The progress dialog is shown after the call returns.
                        ResourceService.cooperateService(ServieCooperateActivity.this, mydata, myhandler);
                        if (cpd_network != null)
                            cpd_network.show();
                    }
                }).setNegativeButton("取消", null).show();
            }

        }
    }

    private void hideInputMethod(){
        // Hides the soft keyboard through both editable fields' window tokens, whichever of them
        // currently has it open.
        imm.hideSoftInputFromWindow(etCount.getWindowToken(), 0); //隐藏键盘
        imm.hideSoftInputFromWindow(etUserAddress.getWindowToken(), 0); //隐藏键盘

    }

    /**
     * Returns true only when expiredate parses in the format yyyy-MM-dd HH:mm and lies before the
     * current time. A parse failure returns false.
     */
    private boolean isOverdue(String expiredate){
        Date dateExpire = null;
        try {
            dateExpire = DateUtils.formatDateBy(expiredate,"yyyy-MM-dd HH:mm");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (dateExpire != null && dateExpire.before(new Date())){
            return true;
        }
        return false;
    }

    /**
     * A static class holding only a SoftReference, so pending messages do not strongly reference
     * the activity. Messages arriving after the activity is gone or finishing are dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<ServieCooperateActivity> myReference;

        public TaskHandler(ServieCooperateActivity fragment) {
            myReference = new SoftReference<ServieCooperateActivity>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            final ServieCooperateActivity activity = myReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // On failure, only the progress dialog is dismissed and no message is shown.
                case 22: { // 处理失败
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                }
                case 2: // 申请成功
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    Map orderdata = (Map) msg.obj;
                    // Built from the static fields. With price 100, unit "h" and pricture null, it
                    // reads "100;h;null".
                    String xid = price+";"+unit+";"+pricture;
                    // Both buttons finish the activity. The positive button first opens
                    // OrderReleaseListActivity.
                    new CustomAlertDialog(activity).builder().setTitle("提示").setMsg("申请成功，是否查看").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent orderlist = new Intent(activity,OrderReleaseListActivity.class);
                            activity.startActivity(orderlist);
                            activity.finish();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).show();

                    break;
                default:
                    break;
            }
        }
    }
}
