/*
 * A form for adding a user address: a short name, a province/city/district picked from a popup,
 * and a detailed address. The layout is supplied through getLayoutId, and onCreate binds the
 * views, sets input limits and watchers, and fetches the input method manager. On confirm the
 * three inputs are checked in order. If all are present, they go to
 * UserInfoService.uploadUserAddress in a map together with the user id. The district code and
 * description come only from the picker's callback.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.useraddress_entity.UserAddressReq;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.util.HashMap;
import java.util.Map;

public class AddUserAddressActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_addrname)
    XEditText etAddrname;
    @Bind(R.id.tv_district)
    TextView tvDistrict;
    @Bind(R.id.et_address)
    XEditText etAddress;
    @Bind(R.id.view_background)
    View viewBackground;
    @Bind(R.id.ll_parent)
    RelativeLayout llParent;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private String title; //地址名称
    private String district_desc;//省市区 文字
    private String district; //地址区域 代码
    private String address;//详细地址
    private UserAddressReq.ResultBean addressBean;
    /**
     * Time in milliseconds of the last tap on the district view, used to throttle opening the
     * picker.
     */
    private long lastClickTime;
    /**
     * Set in onCreate; hideInputMethod depends on it being non-null.
     */
    private InputMethodManager imm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_addaddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Caps the input lengths and keeps title and address updated as the user types.
        initaddTextChangedListener();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    @OnClick({R.id.back, R.id.bt_confirm, R.id.tv_district})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_confirm:
                // Both values are read again from the fields here, replacing whatever the watchers
                // last stored.
                title = etAddrname.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                // The first empty field stops the check with its own toast. district stays null
                // until the picker completes, and TextUtils.isEmpty treats null as empty.
                if (TextUtils.isEmpty(title)) {
                    T.showShort(this, "请输入您的地址简称");
                } else if (TextUtils.isEmpty(district)) {
                    T.showShort(this, "请点击选择省市区");
                } else if (TextUtils.isEmpty(address)) {
                    T.showShort(this, "请输入详细地址");
                } else {
                    Map<String, Object> data = new HashMap<>();
                    // Uses AppData.myid when it is non-empty, otherwise falls back to the stored
                    // user id.
                    data.put("userid", !TextUtils.isEmpty(AppData.myid) ? AppData.myid : UserStatus.getUserId(this));
                    data.put("title", title);
                    data.put("districtCode", district);
                    data.put("districtDesc", district_desc);
                    data.put("address", address);
                    UserInfoService.uploadUserAddress(this, data);
                }

                break;
            case R.id.tv_district:
                long time_addr = System.currentTimeMillis();
                // Opens the picker only if more than 500 ms have passed since the last tap. Taps
                // at 1000, 1300 and 1700 ms open it only at 1000, because lastClickTime is updated
                // even on ignored taps.
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            //code地区编码，name最后一级地区名称，desc完整描述
                            district = code;
                            // The code and description are always stored, but the label changes
                            // only when the description is non-null.
                            district_desc = desc;
                            if (desc != null) {
                                tvDistrict.setText(desc);
                            }
                        }
                    }).textConfirm("确定")//text of confirm button
                            .textCancel("取消")//text of cancel button
                            .isNeedAllDistrict(false)//select to end of district may need add the word "全部"(全市、全县)
                            .btnTextSize(16)// button text size
                            .viewTextSize(20)// pickers view text size
                            .colorCancel(Color.parseColor("#999999"))//color of cancel button
                            .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_addr;
                // Runs on every district tap, ignored ones included, so the keyboard does not
                // cover the picker.
                hideInputMethod();
                break;

        }

    }

    private void initaddTextChangedListener() {
        // Limits the address name to 10 characters and the detailed address to 30.
        etAddrname.setMaxLength(10);
        etAddress.setMaxLength(30);
        etAddrname.setRightMarkerDrawable(null);//取消边界线
        etAddress.setRightMarkerDrawable(null);//取消边界线
        etAddrname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text without separators after each edit; confirm re-reads the
                // plain text anyway.
                title = etAddrname.getNonSeparatorText().trim();

            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the name watcher, but for the detailed address.
                address = etAddress.getNonSeparatorText().trim();

            }
        });

    }

    /**
     * Hides the soft keyboard using each field's window token, since either field may be the one
     * that opened it.
     */
    private void hideInputMethod() {
        imm.hideSoftInputFromWindow(
                etAddrname.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(
                etAddress.getWindowToken(), 0);
    }
}
