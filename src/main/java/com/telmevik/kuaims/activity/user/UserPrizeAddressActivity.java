/*
 * Collects a recipient name, phone, region and detailed address for the prize delivery identified
 * by seqid, and posts them to the server. The name is mirrored into a field by a text watcher.
 * Phone, region text and detail address are read inside validate, so validate must run before the
 * request map is built. The region comes from a DistrictPopWin picker, which writes the chosen
 * address text into the location label. A reply with code 20 closes the screen.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;
import com.xw.repo.xedittext.XEditText;

import java.util.HashMap;
import java.util.Map;

public class UserPrizeAddressActivity extends BaseActivity {

    /**
     * Updated only by the name watcher, so it stays null until the user types. In that case
     * validate rejects it as empty.
     */
    private String username;

    private String mobile;

    private String district;

    /**
     * The region text as displayed in the label. It is sent under the request key "district".
     */
    private String location;

    private String detailAddress;


    /**
     * Time of the last tap on the location label, used for the 500 ms throttle. Its starting value
     * of 0 lets the first tap through.
     */
    private long lastClickTime;

    private View llParent;

    private InputMethodManager imm;

    /**
     * Prize record id from the intent. It defaults to 0 when the extra is absent.
     */
    private int seqid;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_username)
    XEditText tvUsername;
    @Bind(R.id.tv_mobile)
    EditText tvMobile;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_detail_address)
    EditText tvDetailAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userprizeaddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprizeaddress);
        ButterKnife.bind(this);
        seqid = getIntent().getIntExtra("seqid", 0);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    private void initView() {
        // Caps the recipient name at 20 characters through the XEditText API.
        tvUsername.setMaxLength(20);
        tvUsername.setRightMarkerDrawable(null);
        tvUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text without XEditText separators, so a name of only spaces
                // counts as empty in validate.
                username = tvUsername.getNonSeparatorText().trim();
            }
        });
        llParent = findViewById(R.id.ll_parent);
        tvTitle.setText("收货信息");
    }

    @OnClick({R.id.back, R.id.tv_location, R.id.bt_inttent_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_location:
                long time_addr = System.currentTimeMillis();
                // The picker opens only if more than 500 ms have passed since the previous tap.
                // Example: taps at 1000 ms and 1300 ms differ by 300, so the second tap shows
                // nothing.
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String districtCode, String districtName, String address) {
                            district = districtCode;
                            // A null address leaves the label unchanged, so an earlier choice
                            // still shows.
                            if (null != address) {
                                tvLocation.setText(address);
                            }
                        }
                    }).textConfirm("确定") // text of confirm button
                            .textCancel("取消") // text of cancel button
                            .isNeedAllDistrict(false)
                            .btnTextSize(16) // button text size
                            .viewTextSize(16) // picker view text size
                            .colorCancel(Color.parseColor("#999999")) // color of cancel button
                            .colorConfirm(Color.parseColor("#009900"))
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                // This runs on every tap, including suppressed ones, so steady rapid tapping keeps
                // the picker from opening.
                lastClickTime = time_addr;
                View view = getWindow().peekDecorView();
                // peekDecorView can return null before the window's decor exists. Hiding the
                // keyboard is skipped in that case.
                if (view != null) {
                    imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                }
                break;
            case R.id.bt_inttent_confirm:
                // validate also fills mobile, location and detailAddress from the views; the map
                // below depends on those values.
                if (validate()) {
                    Map<String, Object> requestParam = new HashMap<>();
                    requestParam.put("address", detailAddress);
                    requestParam.put("district", location);
                    requestParam.put("mobile", mobile);
                    requestParam.put("seqid", seqid);
                    requestParam.put("userName", username);
                    requestParam.put("userid", UserStatus.getUserId(this));
                    String url = "https://api.app.example" + "/api/v6/auth/user/packageInfo";
                    XUtil.Post(url, requestParam, new MyCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            String message = jsonObject.getString("message");
                            Toast.makeText(UserPrizeAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                            Integer code = jsonObject.getInteger("code");
                            // Only code 20 closes the screen. Any other code shows the message
                            // toast and leaves the form open for another try.
                            if(code == 20) {
                                finish();
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A failed request is only logged. No message reaches the user and the
                            // form stays open.
                            Log.i("test", "获奖提交收货地址出错了");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each check stops at the first empty value and shows a toast: name, then phone, then region
     * label, then detail address. Phone and address are read untrimmed and only tested for
     * emptiness, so " " passes.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(UserPrizeAddressActivity.this, "请填写收货人", Toast.LENGTH_SHORT).show();
            return false;
        }
        mobile = tvMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(UserPrizeAddressActivity.this, "请填写联系电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        location = tvLocation.getText().toString();
        if (TextUtils.isEmpty(location)) {
            Toast.makeText(UserPrizeAddressActivity.this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return false;
        }
        detailAddress = tvDetailAddress.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            Toast.makeText(UserPrizeAddressActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
