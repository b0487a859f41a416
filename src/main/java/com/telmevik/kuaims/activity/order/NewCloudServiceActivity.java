/*
 * Runs the form for publishing a new service: title, category tag, home district and detailed
 * address, service area, integer price with unit, fee breakdown, duration, trial, full-time and
 * delivery-mode choices, and qualifications. Text watchers copy the edit fields into string
 * fields. Popups and child screens opened from onClick write their picks into code and int fields.
 * checkServiceData validates only those fields, never the views. On every pause and destroy the
 * whole state is copied into one Service object and written to the "newskill" cache, and onCreate
 * reads it back, so a half-filled form survives leaving the screen. A valid form opens
 * NewCloudServiceSecondActivity and closes this one.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.user.UserInputActivity;
import com.telmevik.kuaims.activity.user.UserMapShowActivity;
import com.telmevik.kuaims.activity.user.UserTagsEditActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.hongsirtest_entity.Service;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectSinglePopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectUnitPopWin;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.xw.repo.xedittext.XEditText;

import java.util.ArrayList;

import org.xutils.ex.DbException;

public class NewCloudServiceActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.et_title)
    XEditText etTitle;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.tv_useraddress)
    TextView tvUseraddress;
    @Bind(R.id.et_useraddress_detail)
    XEditText etUseraddressDetail;
    @Bind(R.id.iv_useraddress)
    ImageView ivUseraddress;
    @Bind(R.id.tv_service_range)
    TextView tvServiceRange;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_agreement_istest)
    TextView tvAgreementIstest;
    @Bind(R.id.tv_is_test)
    TextView tvIsTest;
    @Bind(R.id.tv_profession)
    TextView tvProfession;
    @Bind(R.id.view_background)
    View viewBackground;
    @Bind(R.id.ll_parent)
    RelativeLayout llParent;
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.et_duration)
    XEditText etDuration;
    @Bind(R.id.tv_service_way)
    TextView tvServiceWay;
    @Bind(R.id.tv_service_totalby)
    TextView tvServiceTotalby;
    //标签
    private ArrayList<TagBean> firstTags;
    /**
     * Children of the first top-level tag. It stays null when there are no top-level tags or the
     * database read fails.
     */
    private ArrayList<TagBean> secondTags;
    private InputMethodManager imm;
    /**
     * Time of the last tap on any row that opens a popup, shared by all such rows. A tap opens its
     * popup only when more than 500 ms have passed since the previous tap on any of those rows, so
     * tapping the unit row 200 ms after the service-area row does nothing.
     */
    private long lastClickTime = 0;
    /**
     * Mirrors of the form. title and price are filled by text watchers and tag by the tag picker.
     * user_address and service_range hold district codes, while their rows show the district
     * description.
     */
    private String tag, title, user_address, service_range, price, unit = "次";
    /**
     * Index of the chosen unit in Constants.Unit, passed back to the unit popup so it opens on the
     * current choice. It is not cached, so after a restart the popup starts at index 0 even when a
     * different cached unit is displayed.
     */
    private int select_unit = 0;
    /**
     * about is the district description returned by the map screen. addr is the detailed address,
     * kept in step with its edit field. totalby is the fee-breakdown text.
     */
    private String about, addr, totalby;
    /**
     * Coordinates from the map screen. They stay 0 until a map result or the cache sets them.
     */
    private double lat, lng;
    // 0 ： 不提供  1：提供
    private int is_test = 0, is_full_time = 0, service_way;
    /**
     * certNames is the qualification text returned by AddProfessionActivity; duration mirrors the
     * trimmed duration field.
     */
    private String certNames,duration;
    /**
     * Single draft object reused for every save. getCacheServiceInfo may replace it with the
     * instance read from the cache.
     */
    private Service service = new Service();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_cloud_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because every later step reads or writes the bound views.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        // Watchers are attached before the cache is restored. As a result, each setText in
        // getCacheServiceInfo also runs a watcher and refreshes title, duration, price and addr
        // from the field's current text, with title, duration and addr trimmed.
        initaddTextChangedListener();

        // Default labels, set before the cache is read so that a cached draft can overwrite them.
        tvUnit.setText(unit);
        tvIsTest.setText("不提供试用");
        tvServiceTime.setText("兼职");
        tvServiceWay.setText("服务商上门");

        getCacheServiceInfo();
        // Resets the fg_img setting only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            SharedPreferencesUtil.changeConfig(this, "fg_img", 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the draft whenever the screen leaves the foreground, including before a child
        // screen opens and when finish() runs.
        putCacheServiceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves again after super.onDestroy(). getServiceInfo null-checks the text views it reads.
        putCacheServiceInfo();
    }



    /**
     * Handles all 13 click ids bound by the view binder. Rows that open popups share the 500 ms
     * guard on lastClickTime. Rows that open child screens use request codes that onActivityResult
     * checks: 500 for the tag, 1313 for the map, 101 for the fee breakdown and 200 for
     * qualifications.
     */
    @OnClick({R.id.back, R.id.tv_tag, R.id.tv_useraddress, R.id.iv_useraddress,R.id.tv_service_totalby,
            R.id.tv_service_range, R.id.tv_unit, R.id.tv_agreement_istest, R.id.tv_is_test,
            R.id.tv_profession, R.id.bt_confirm,R.id.tv_service_time,R.id.tv_service_way})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tag:
                intent = new Intent(this, UserTagsEditActivity.class);
                intent.putExtra("sceneMode", "serviceuse");
                // The result for request 500 is read only when it is RESULT_OK, from a TagsBean
                // extra named selectTag.
                startActivityForResult(intent, 500);

                hideInputMethod();
                break;
            case R.id.bt_confirm:
                checkServiceData();
                break;
            case R.id.tv_useraddress:
                long time_addr = System.currentTimeMillis();
                // Example: taps at 1000 and 1300 ms. The second comes 300 ms later, which is not
                // over 500, so no popup opens. lastClickTime still becomes 1300, so a further tap
                // at 1700 is blocked as well.
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // The code goes into the field checked by validation; the row only
                            // shows the description.
                            user_address = code;
                            tvUseraddress.setText("" + desc);
                        }
                    }).textConfirm("确定").textCancel("取消")
                            .isNeedAllDistrict(false)//不需要"全部"行政区域
                            .btnTextSize(16).viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900"))
                            .build();

                    pop_useraddr.showPopWin(NewCloudServiceActivity.this);
                    hideInputMethod();
                }
                // Updated whether or not the popup opened, so a burst of quick taps keeps pushing
                // the allowed time forward.
                lastClickTime = time_addr;
                break;
            case R.id.iv_useraddress:
                intent = new Intent(this, UserMapShowActivity.class);
                // The map screen must answer with result code 1313 as well; onActivityResult
                // requires both codes to be 1313.
                startActivityForResult(intent, 1313);
                break;

            case R.id.tv_service_range:
                long time = System.currentTimeMillis();
                if (time - lastClickTime > 500) {
                    DistrictPopWin pop_range = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // Service-area code. Unlike the home-district picker, this one offers
                            // the "all" district option.
                            service_range = code;
                            tvServiceRange.setText("" + desc);
                        }
                    }).textConfirm("确定").textCancel("取消")
                            .isNeedAllDistrict(true)//需要"全部"行政区域
                            .btnTextSize(16).viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900"))
                            .build();

                    pop_range.showPopWin(NewCloudServiceActivity.this);
                    hideInputMethod();
                }
                lastClickTime = time;
                break;
            case R.id.tv_unit:
                long time_unit = System.currentTimeMillis();
                if (time_unit - lastClickTime > 500) {
                    SelectUnitPopWin pop_useraddr = new SelectUnitPopWin.Builder(this, new SelectUnitPopWin.OnUnitSelectListener() {
                        @Override
                        public void onSelectCompleted(int position, String name) {
                            // Kept so the popup reopens on the same entry. The unit string, not
                            // this index, is what gets cached and validated.
                            select_unit = position;
                            unit = name;
                            tvUnit.setText("" + unit);
                        }
                    }).setArray(Constants.Unit).setValue(select_unit).build();
                    pop_useraddr.showPopWin(NewCloudServiceActivity.this);
                    hideInputMethod();
                }
                lastClickTime = time_unit;
                hideInputMethod();
                break;
            case R.id.tv_service_totalby:
                intent = new Intent(this, UserInputActivity.class);
                intent.putExtra("max_lines", 80);
                intent.putExtra("min_lines", 5);
                intent.putExtra("title", "服务费用组成");

                intent.putExtra("input_tip", "请填写服务费用组成及金额。例：\r\n\t服务费用：50元\r\n\t工具费用：10元\r\n\t交通费用：10元");
                //给UserInputActivity传递当前的费用组成
                totalby = tvServiceTotalby.getText().toString();
                intent.putExtra("content", totalby);
                // The breakdown comes back with result code 100 and a content extra.
                // onActivityResult checks only that result code, not request code 101.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_service_time:
                long time_is_time = System.currentTimeMillis();
                if (time_is_time - lastClickTime > 500) {
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int result) {
                            // 0 shows part-time and 1 full-time. Any other result changes the
                            // field but leaves the label as it was.
                            is_full_time = result;
                            switch (is_full_time) {
                                case 0:
                                    tvServiceTime.setText("兼职");
                                    break;
                                case 1:
                                    tvServiceTime.setText("全职");
                                    break;
                            }
                        }
                    }).setShowThird(false)
                            .setFirstText("兼职")
                            .setSecondText("全职").setValue(is_full_time).build();
                    pop_useraddr.showPopWin(NewCloudServiceActivity.this);
                    hideInputMethod();
                }
                lastClickTime = time_is_time;
                hideInputMethod();
                break;

            case R.id.tv_service_way:
                long ser_way = System.currentTimeMillis();
                if (ser_way - lastClickTime > 500) {
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int result) {
                            // The values 0 to 2 match the three labels; setShowThird(true) is what
                            // makes the third option available.
                            service_way = result;
                            switch (service_way) {
                                case 0:
                                    tvServiceWay.setText("服务商上门");
                                    break;
                                case 1:
                                    tvServiceWay.setText("雇主上门");
                                    break;
                                case 2:
                                    tvServiceWay.setText("线上服务");
                                    break;
                            }
                        }
                    }).setShowThird(true)
                            .setFirstText("服务商上门")
                            .setSecondText("雇主上门")
                            .setThirdText("线上服务")
                            .setValue(service_way).build();
                    pop_useraddr.showPopWin(NewCloudServiceActivity.this);
                    hideInputMethod();
                }
                lastClickTime = ser_way;
                hideInputMethod();
                break;

            case R.id.tv_profession:
                intent = new Intent(this, AddProfessionActivity.class);
                //给AddProfessionActivity传递资质历史
                intent.putExtra("history", tvProfession.getText().toString().trim());
                // AddProfessionActivity answers with result code 201 and a profession extra.
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_agreement_istest:
                intent = new Intent(this, SmartLibDetailActivity.class);
                intent.putExtra("detailUri", "https://app.example/about/service_trial.html");
                intent.putExtra("newsTitle", "服务试用规则");
                // Opened without expecting a result, so nothing on the form changes.
                startActivity(intent);
                break;
            case R.id.tv_is_test:
                long time_is_test = System.currentTimeMillis();
                if (time_is_test - lastClickTime > 500) {
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int result) {
                            // As with the full-time row, only 0 and 1 update the label.
                            is_test = result;
                            switch (is_test) {
                                case 0:
                                    tvIsTest.setText("不提供试用");
                                    break;
                                case 1:
                                    tvIsTest.setText("提供试用");
                                    break;
                            }
                        }
                    }).setShowThird(false)
                            .setFirstText("不提供试用")
                            .setSecondText("提供试用").setValue(is_test).build();
                    pop_useraddr.showPopWin(NewCloudServiceActivity.this);
                    hideInputMethod();
                }
                lastClickTime = time_is_test;
                hideInputMethod();
                break;
        }
    }


    //隐藏输入法
    private void hideInputMethod() {
        // Each of the three edit fields is passed in turn, so the keyboard closes whichever of
        // them had focus.
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etDuration.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches match on result code and, except for the last one, on request code as well. The
        // last branch accepts result code 100 from any request.
        if(resultCode == RESULT_OK && requestCode == 500){
            TagsBean selectedTag = data.getParcelableExtra("selectTag");
            tvTag.setText(selectedTag.getTag_name());
            // The tag id, not its display name, is what checkServiceData requires.
            tag = selectedTag.getF_id();
        } else if (resultCode == 201 && requestCode == 200) {
            //添加资质
            certNames = data.getStringExtra("profession");
            // A null or blank result clears the qualification row, while certNames keeps exactly
            // what was returned.
            if (certNames == null || "".equals(certNames.trim())) {
                tvProfession.setText("");
            } else {
                tvProfession.setText(certNames);
            }

        } else if (requestCode == 1313 && resultCode == 1313) {
            //地图界面返回来的数据
            addr = data.getStringExtra("addr");
            about = data.getStringExtra("about");
            // Missing coordinates read as 0.
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            if (!TextUtils.isEmpty(about)) {
                // The map's district description is looked up in the local district table. With no
                // match, the home-district code and label stay unchanged.
                DistrictBean districtBean = DistrictBeanService.getBeanByDesc(about);
                if (districtBean != null) {
                    tvUseraddress.setText(districtBean.getDesc());
                    user_address = districtBean.getDistrictcode();
                }
            }
            if (!TextUtils.isEmpty(addr)) {
                // Setting the detail field runs its watcher, which rewrites addr with the trimmed
                // field text.
                etUseraddressDetail.setText("" + addr);
            }

        } else if (resultCode == 100) {
            //客户服务费用组成
            totalby = data.getStringExtra("content");

            tvServiceTotalby.setText("" + totalby);
        }
    }

    //设置最大输入字数
    private void initaddTextChangedListener() {

        // Length caps: title 30 characters, duration 10, detail address 50. The price field gets
        // no cap here.
        etTitle.setMaxLength(30);
        etDuration.setMaxLength(10);
        etTitle.setRightMarkerDrawable(null);
        etDuration.setRightMarkerDrawable(null);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title is trimmed, so a title of only spaces counts as empty in
                // checkServiceData, and "ab " counts as two characters.
                title = etTitle.getNonSeparatorText().trim();
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price is stored untrimmed. A value such as " 20" therefore fails Integer.valueOf
                // later and is reported as not an integer.
                price = etPrice.getText().toString();
            }
        });

        etDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Duration is trimmed like the title, so a duration of only spaces fails the empty
                // check.
                duration = etDuration.getNonSeparatorText().trim();
            }
        });


        etUseraddressDetail.setMaxLength(50);
        etUseraddressDetail.setRightMarkerDrawable(null);
        etUseraddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in this field replaces whatever address the map screen returned.
                addr = etUseraddressDetail.getNonSeparatorText().trim();
            }
        });
    }

    /**
     * Loads the top-level tags (parent id "0") and the children of the first one from the local
     * tag table. A DbException is only printed, which leaves both lists null.
     */
    private void initData() {
        try {
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid());
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void ToTagSelect(int requestCode) {
        Intent intent = new Intent(this, UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("first_tag", firstTags);//添加第一层标签
        bundle.putParcelableArrayList("second_tag", secondTags);//添加第二层标签，默认为第一个一级标签的子标签
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }

    /**
     * Copies every form value into service before it is saved. The three description texts are
     * read from views, guarded against null. All other values come from the mirror fields, so the
     * edit views are never read directly here.
     */
    private void getServiceInfo(){
        service.setTag(tag);
        if (tvTag != null) {
            service.setTag_name(tvTag.getText().toString());
        }
        if (tvUseraddress != null) {
            service.setUser_addr_desc(tvUseraddress.getText().toString());
        }
        if (tvServiceRange != null) {
            service.setService_range_desc(tvServiceRange.getText().toString());
        }
        service.setTitle(title);
        service.setUser_address(user_address);
        service.setService_range(service_range);
        service.setPrice(price);
        service.setTotalby(totalby);
        service.setDuration(duration);
        service.setUnit(unit);
        service.setIs_test(is_test);
        service.setService_way(service_way);
        service.setPracticeauth(certNames);
        service.setIs_full_time(is_full_time);
        service.setLat(lat);
        service.setLng(lng);
        service.setAddr(addr);
        service.setAbout(about);
    }

    /**
     * Restores a draft from the "newskill" cache; when nothing is cached, every field keeps its
     * default. Strings are put back only when present, so defaults such as the unit survive an
     * empty cached value.
     */
    private void getCacheServiceInfo(){
        Service temp_service = (Service) SerializableSaveDisk.readObjectFromFile("newskill");
        if (temp_service != null) {
            service = temp_service;
            tag = service.getTag();
            if(service.getTag_name() != null){
                tvTag.setText(service.getTag_name());
            }
            title = service.getTitle();
            if(title != null){
                // setText fires the title watcher, which stores the trimmed text back into title.
                etTitle.setText(title);
            }
            price = service.getPrice();
            if(price != null){
                etPrice.setText(price);
            }
            totalby = service.getTotalby();
            if(totalby != null){
                tvServiceTotalby.setText(totalby);
            }
            duration = service.getDuration();
            if(duration != null){
                etDuration.setText(duration);
            }

            String unit_temp = service.getUnit();
            if(!TextUtils.isEmpty(unit_temp)){
                tvUnit.setText(unit_temp);
                unit = unit_temp;
            }

            // A district label is restored only when its code is present, so the row never shows a
            // description without a code behind it.
            String gps_code_temp1 = service.getUser_address();
            if(!TextUtils.isEmpty(gps_code_temp1)){
                user_address = gps_code_temp1;
                String temp_addr = service.getUser_addr_desc();
                if(!TextUtils.isEmpty(temp_addr)){
                    tvUseraddress.setText(temp_addr);
                }
            }

            String gps_code_temp2 = service.getService_range();
            if(!TextUtils.isEmpty(gps_code_temp2)){
                service_range = gps_code_temp2;
                String temp_range = service.getService_range_desc();
                if(!TextUtils.isEmpty(temp_range)){
                    tvServiceRange.setText(temp_range);
                }
            }
            is_test = service.getIs_test();
            // Only 1 shows the "provided" label. Any other value shows "not provided", while
            // is_test keeps the cached number.
            tvIsTest.setText(is_test == 1 ? "提供试用" : "不提供试用");
            is_full_time = service.getIs_full_time();
            tvServiceTime.setText(is_full_time == 1 ? "全职" : "兼职");
            service_way = service.getService_way();
            // A cached value outside 0 to 2 leaves the label set in onCreate.
            switch (service_way) {
                case 0:
                    tvServiceWay.setText("服务商上门");
                    break;
                case 1:
                    tvServiceWay.setText("雇主上门");
                    break;
                case 2:
                    tvServiceWay.setText("线上服务");
                    break;
            }
            lat = service.getLat();
            lng = service.getLng();
            addr = service.getAddr();
            about = service.getAbout();
            // Setting the text fires the detail watcher, so addr becomes the trimmed field text.
            if(!TextUtils.isEmpty(addr)){
                etUseraddressDetail.setText(addr);
            }
            // When the cached qualification is blank, certNames keeps its current value and the
            // row stays empty.
            if (service.getPracticeauth() != null && !"".equals(service.getPracticeauth())) {
                certNames = service.getPracticeauth();
                tvProfession.setText(certNames);
            }
        }
    }

    /**
     * Refreshes service from the current state and writes it to the "newskill" cache. It is called
     * from both onPause and onDestroy.
     */
    private void putCacheServiceInfo(){
        getServiceInfo();
        if (service != null) {
            SerializableSaveDisk.writeObjectToFile(service, "newskill");
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so only one
     * problem is reported per tap. Every check reads the mirror fields, not the views.
     */
    private void checkServiceData(){
        if(TextUtils.isEmpty(title)){
            T.showShort(this, R.string.toast_check_new_service_title_nothing);
            return;
        }else if(title.length() < 3){
            T.showShort(this, R.string.toast_check_new_service_title_less_than_three);
            return;
        }else if(OtherUtils.isOnlyContainPhoneNumber(title)){
            T.showShort(this, R.string.toast_check_new_service_title_contain_phonenumber);
            return;
        }else if(TextUtils.isEmpty(tag)){
            T.showShort(this, R.string.toast_check_new_service_tag);
            return;
        }else if(TextUtils.isEmpty(user_address)){
            T.showShort(this, R.string.toast_check_new_service_useraddress);
            return;
        }else if(TextUtils.isEmpty(addr)){
            T.showShort(this, "请填写或选择详细地址");
            return;
        }else if(TextUtils.isEmpty(service_range)){
            T.showShort(this, R.string.toast_check_new_service_range);
            return;
        }else if(TextUtils.isEmpty(price)){
            T.showShort(this, R.string.toast_check_new_service_price_nothing);
            return;
        }else {
            int total;
            try {
                // Example: "12.5" or "20元" throws here and gets the integer-price toast.
                total = Integer.valueOf(price);
            } catch (NumberFormatException e) {
                T.showShort(this, "请输入正确的整数价格");
                return;
            }
            // The accepted range is 10 to 50000 inclusive: "9" and "50001" fail, "10" and "50000"
            // pass.
            if(total < 10){
                T.showShort(this, R.string.toast_check_new_service_price_less_than_ten);
                return;
            }else if(total > 50000){
                T.showShort(this, R.string.toast_check_new_service_price_more_than_fifty_thousand);
                return;
            }
        }
        // These checks run only after the price has passed.
        if(TextUtils.isEmpty(unit)){
            T.showShort(this, R.string.toast_check_new_service_unit);
            return;
        }else if(TextUtils.isEmpty(totalby)){
            T.showShort(this, R.string.toast_check_new_service_price_by);
            return;
        }else if(TextUtils.isEmpty(duration)){
            T.showShort(this, R.string.toast_check_new_service_duration_nothing);
            return;
        }else if(OtherUtils.isContainPhoneNumber(duration)){
            T.showShort(this, R.string.toast_check_new_service_duration_contain_phonenumber);
            return;
        }
        // finish() leads to onPause and onDestroy, which write the validated values to the
        // "newskill" cache.
        Intent second = new Intent(this, NewCloudServiceSecondActivity.class);
        startActivity(second);
        finish();
    }
}
