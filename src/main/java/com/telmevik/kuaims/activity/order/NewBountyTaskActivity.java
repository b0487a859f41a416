/*
 * Collects a new bounty task (title, price, unit, district, street address with optional map
 * coordinates, detail text, expiry period and images) and submits it. Form state lives in plain
 * fields, kept in step by text watchers, pop-up pickers and onActivityResult. A copy in an Order
 * is written to disk on pause and destroy and read back in onCreate, so a half-filled form
 * survives leaving the page. Confirm runs checkOrderData, which stops at the first failing rule
 * with a toast; uploadOrder then sends a key/value map through TaskLibService with TaskHandler as
 * the callback. TaskHandler drives the later steps by message code: storing the order id, balance
 * payment, the pay pop-up, PayTask on a worker thread and UnionPay.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ipayment.PayResult;
import com.telmevik.kuaims.activity.user.UserInputActivity;
import com.telmevik.kuaims.activity.user.UserMapShowActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.hongsirtest_entity.Order;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectPayPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectSinglePopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectUnitPopWin;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布新悬赏 相关Activity
 */
public class NewBountyTaskActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_address_title)
    TextView tvAddressTitle;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.et_title)
    XEditText etTitle;   //标题
    @Bind(R.id.et_price)
    EditText etPrice;    //单价
    @Bind(R.id.tv_unit)
    TextView tvUnit;    //单位
    @Bind(R.id.tv_task_address)
    TextView tvTaskAddress;    //省市区
    @Bind(R.id.et_street)
    XEditText etStreet;    //街道地址
    @Bind(R.id.iv_useraddress)
    ImageView ivUseraddress;    //地图
    @Bind(R.id.tv_content)
    TextView tvContent;    //详情
    @Bind(R.id.tv_is_many)
    TextView tvIsMany;
    @Bind(R.id.tv_info_expiredate)
    TextView tvInfoExpiredate;
    @Bind(R.id.tv_expiredate)
    TextView tvExpiredate;    //过期时间
    @Bind(R.id.tv_need_cert)
    TextView tvNeedCert;
    @Bind(R.id.tv_is_invoice)
    TextView tvIsInvoice;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.ll_parent)
    RelativeLayout llParent;

    /**
     * Not bound from the layout: onCreate builds the grid and adds it into llImgs, so code that
     * runs before that must check it for null.
     */
    MultiGridView gvImgs;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;

    /**
     * Passed as the mode argument to UPPayAssistEx.startPayByJAR when message 58 arrives.
     */
    private final String mMode = "00";

    /**
     * Shared by the expiry, unit and district pickers. A click on any of them within 500 ms of the
     * previous click on any of them is ignored, and the timestamp is updated even for an ignored
     * click.
     */
    private long lastClickTime = 0;//过期时间/单位/省市区/地图记录
    private String unit = "次";//次 单位默认是次
    /**
     * Days chosen, 10, 30 or 90. Zero means none yet, and checkOrderData rejects it.
     */
    private int expiredate; //过期时间
    /**
     * Stays -1 until a choice is made or restored from the cache. It is passed to the picker as
     * its preselected value.
     */
    private int bounty_time = -1;//过期时间选项 取值：0 ：10天  1 ：30天   2：90天

    private File tempFile = null;//最新拍的照片
    /**
     * One instance is reused: the image listeners update its filenames directly, and getOrderInfo
     * overwrites the rest before each save.
     */
    private Order order = new Order();    //新订单实体Bean
    private int fg_img;
    private TaskHandler myhandler;
    /**
     * Set from message 2. Once above zero, leaving with the system back key opens the release
     * list.
     */
    private int order_id;    //订单ID
    /**
     * A copy of price taken at submission, because clearCachedData blanks price right after.
     * Message 12 reads it.
     */
    private String pay_price;
    private CustomProgressDialog cpd_network;
    private String content;
    private String price;
    private String title;



    @Override
    public int getLayoutId() {
        return R.layout.activity_new_bounty_task;
    }

    private InputMethodManager imm;
    private String addr;
    private String about;
    private double lat;
    private double lng;
    private String districtcode;
    /**
     * Kept in step with the grid by its add and delete listeners. At least one entry is required
     * to submit, and uploadOrder sends the entries as img1, img2 and so on.
     */
    private List<String> filenames = new ArrayList<>();
    /**
     * Index of the last unit chosen in Constants.Unit, handed back to the picker as its
     * preselected row.
     */
    private int select_unit; //选择单位

    /**
     * Order matters: binding must come before any view access, and the grid is created and
     * attached before getCacheServiceInfo so cached image names can be pushed into it. The user's
     * own district is shown first, then the cache overrides it when it holds a district code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);
        //正在加载中
        cpd_network = new CustomProgressDialog(this, "正在加载中");

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //不同的 编辑框不同的功能
        initaddTextChangedListener();
        gvImgs = new MultiGridView(this, 3);
        llImgs.addView(gvImgs);
        // Add and delete both replace the activity's list and the order's list with the grid's
        // current list.
        gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
            @Override
            public boolean onFinishClick(List<String> filenames) {
                NewBountyTaskActivity.this.filenames = filenames;
                order.setFilenames(filenames);
                return false;
            }
        });
        gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
            @Override
            public boolean onDeleteClick(List<String> filenames) {
                NewBountyTaskActivity.this.filenames = filenames;
                order.setFilenames(filenames);
                return false;
            }
        });

        districtcode = UserStatus.getDistrictcode(this);
        String desc = DistrictBeanService.getDesc(districtcode);
        if (desc != null) {
            tvTaskAddress.setText(desc);
        }
        getCacheServiceInfo();
        // Shows the default unit unless the cache restore has already replaced unit.
        tvUnit.setText(unit);

        //更新 用户信息
        UserInfoService.getUserCenterInfo(this, null);
    }

    /**
     * Saving on every pause keeps input while picker, map and image screens are in front, not only
     * when the page closes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        putCacheOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        putCacheOrderInfo();
    }

    /**
     * After a submission (order_id above zero), it opens OrderReleaseListActivity with currIndex 1
     * and then closes this page.
     */
    @Override
    public void onBackPressed() {
        // While uploads are still in progress only a toast is shown and the page stays.
        if (gvImgs != null && !gvImgs.getBusy()) {
            if (order_id > 0) {
                //点击之后，才导向到我发布的悬赏
                Intent myRelease = new Intent(this, OrderReleaseListActivity.class);
                myRelease.putExtra("currIndex", 1);
                startActivity(myRelease);
            }
            super.onBackPressed();
        } else {
            T.showShort(this, R.string.toast_check_waiting_for_upload);
        }
    }

    @OnClick({R.id.back, R.id.tv_content, R.id.tv_expiredate, R.id.bt_confirm, R.id.iv_useraddress, R.id.tv_unit, R.id.tv_task_address, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            // Unlike the system back key, this button only finishes and never opens the release
            // list.
            case R.id.back:
                if (gvImgs != null && !gvImgs.getBusy()) {
                    finish();
                } else {
                    T.showShort(this, R.string.toast_check_waiting_for_upload);
                }
                break;
            // The launch uses request code 101, but onActivityResult picks the returned text up by
            // result code 100, not by this request code.
            case R.id.tv_content:
                //跳转新任务输入详情
                Intent input = new Intent(this, UserInputActivity.class);
                input.putExtra("max_lines", 500);
                input.putExtra("min_lines", 10);
                input.putExtra("title", "悬赏详情");
                input.putExtra("input_tip", "10-500个字符");
                content = tvContent.getText().toString();
                input.putExtra("content", content);
                startActivityForResult(input, 101);
                break;

            // Example: picking the second row gives result 1, so the label shows "30天" and
            // expiredate becomes 30. A second tap 300 ms after the first is dropped.
            case R.id.tv_expiredate:
                long time_expiredate = System.currentTimeMillis();
                if (time_expiredate - lastClickTime > 500) {
                    //点击事件过滤掉
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int result) {
                            bounty_time = result;
                            switch (bounty_time) {
                                case 0:
                                    tvExpiredate.setText("10天");
                                    expiredate = 10;
                                    break;

                                case 1:
                                    tvExpiredate.setText("30天");
                                    expiredate = 30;
                                    break;

                                case 2:
                                    tvExpiredate.setText("90天");
                                    expiredate = 90;
                                    break;

                                default:
                                    break;
                            }

                        }
                    }).setShowThird(true).setFirstText("10天").setSecondText("30天").setThirdText("90天").setValue(bounty_time).build();

                    pop_useraddr.showPopWin(this);
                    hideInputMethod();
                }
                lastClickTime = time_expiredate;
                break;

            // Submitting is blocked while the grid reports uploads in progress.
            case R.id.bt_confirm:
                //确定按钮
                if (gvImgs != null && !gvImgs.getBusy()) {
                    checkOrderData();
                } else {
                    T.showShort(this, R.string.toast_check_waiting_for_upload);
                }

                break;

            // The result is applied only when both the request code and the result code are 1313.
            case R.id.iv_useraddress:
                //点击地图按钮
                Intent useraddr = new Intent(this, UserMapShowActivity.class);
                startActivityForResult(useraddr, 1313);
                break;

            case R.id.tv_unit: { //单位
                long time_unit = System.currentTimeMillis();
                if (time_unit - lastClickTime > 500) {
                    //点击事件过滤掉
                    SelectUnitPopWin pop_useraddr = new SelectUnitPopWin.Builder(this, new SelectUnitPopWin.OnUnitSelectListener() {
                        @Override
                        public void onSelectCompleted(int position, String name) {
                            select_unit = position;
                            unit = name;
                            tvUnit.setText("" + unit);
                        }
                    }).setArray(Constants.Unit).setValue(select_unit).build();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod();
                }
                lastClickTime = time_unit;
                break;
            }

            // The district code is taken even when desc is null; only the label update is skipped.
            case R.id.tv_task_address: {
                long time_addr = System.currentTimeMillis();
                if (time_addr - lastClickTime > 500) {
                    //点击事件过滤掉
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            districtcode = code;
                            if (desc != null) {
                                tvTaskAddress.setText(desc);
                            }
                        }
                    }).textConfirm("确定").textCancel("取消")
                            .isNeedAllDistrict(false)
                            .btnTextSize(16).viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900")).build();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod();
                }
                lastClickTime = time_addr;
                break;
            }

            // Opens the user agreement page in SmartLibDetailActivity with a fixed title.
            case R.id.tv_agreement:   //用户协议
                Intent agreement = new Intent(this, SmartLibDetailActivity.class);
                agreement.putExtra("detailUri", "https://bounty.example/about/user_protocol.html");
                agreement.putExtra("newsTitle", "悬赏平台用户协议");
                startActivity(agreement);
                break;

            default:
                break;
        }
    }

    /**
     * Branches form one else-if chain. Requests 7, 8 and 9 handle the image flow. Any result with
     * result code 100 is then taken as detail text before requests 10 and 1313 are checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fg_img is loaded from preferences only while it is still 0.
        if (fg_img == 0) {
            fg_img = SharedPreferencesUtil.getIntValueFromConfig(this, "fg_img", 0);
        }
        // The captured photo's path is read from the img_path preference and cleared so it is not
        // reused. A missing file is treated as a cancelled capture. The crop is square, with size
        // min(screen width, ImagesUtil.getImageCropSize). Example: a width of 1080 and a crop size
        // of 720 give 720.
        if (requestCode == 7) {
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", "");
            tempFile = new File(path);
            if (tempFile.exists()) {
                int cropSize = Math.min(this.getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
                ImagesUtil.crop(this, Uri.fromFile(tempFile), 1, 1, cropSize);
            } else {
                T.showLong(this, "已取消拍照");
            }

        } else if (requestCode == 8) {

            // When the content URI cannot be resolved to a file path, the URI's own path is used
            // instead. The file is compressed before cropping, and the same square size rule
            // applies.
            if (data != null) {
                Uri contentUri = data.getData();
                if (contentUri != null) {
                    String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
                    if (temp_path == null && contentUri != null) {
                        temp_path = contentUri.getPath();
                    }
                    if (temp_path != null) {
                        ImagesUtil.compressBitmapByRealName(temp_path);
                    }
                    int cropSize = Math.min(this.getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(temp_path));
                    ImagesUtil.crop(this, contentUri, 1, 1, cropSize);
                }

            }

        } else if (requestCode == 9) {
            // The crop output path again comes through img_path. The earlier photo in tempFile is
            // deleted, and the cropped file is compressed and added to the grid. Any exception is
            // printed and the image is skipped.
            try {
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                String imgPath = SharedPreferencesUtil.getValueFromConfig(this, "img_path");

                SharedPreferencesUtil.changeConfig(this, "img_path", "");
                if (!TextUtils.isEmpty(imgPath)) {
                    if (new File(imgPath).exists()) {
                        ImagesUtil.compressBitmap(imgPath);
                        gvImgs.setAddItem(imgPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == 100) {
            content = data.getStringExtra("content");
            tvContent.setText("" + content);

        } else if (requestCode == 10) {
            // Only "success" closes the page. Other values show a toast and keep the form.
            String msg = "";
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            T.showLong(this, msg);


        } else if (requestCode == 1313 && resultCode == 1313) {
            // Coordinates default to 0 when missing, and the about text selects a district by its
            // description. Setting the street text fires its watcher, which stores the trimmed
            // text back into addr.
            addr = data.getStringExtra("addr");
            about = data.getStringExtra("about");
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            if (!TextUtils.isEmpty(about)) {
                DistrictBean districtBean = DistrictBeanService.getBeanByDesc(about);
                if (districtBean != null) {
                    tvTaskAddress.setText(districtBean.getDesc());
                    districtcode = districtBean.getDistrictcode();
                }
            }
            if (!TextUtils.isEmpty(addr)) {
                etStreet.setText("" + addr);
            }
        }
    }

    //设置各个编辑框功能
    private void initaddTextChangedListener() {
        etTitle.setMaxLength(30);

        etTitle.setRightMarkerDrawable(null);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                title = etTitle.getNonSeparatorText().trim();
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                price = etPrice.getText().toString().trim();
            }
        });

        etStreet.setMaxLength(50);

        etStreet.setRightMarkerDrawable(null);
        etStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                addr = etStreet.getNonSeparatorText().trim();
            }
        });
    }

    //订单信息 实体bean数据填充
    private void getOrderInfo() {
        order.setTitle(title);
        order.setPrice(price);
        order.setUnit(unit);
        order.setContent(content);
        order.setExpiretime(expiredate);
        if (tvTaskAddress != null) {
            order.setUser_addr_desc(tvTaskAddress.getText().toString());
        }
        order.setUser_address(districtcode);
        order.setAddr(addr);
        order.setLat(lat);
        order.setLng(lng);
        order.setFilenames(filenames);
    }

    /**
     * The local order shadows the field, so the object read from disk is only a source of values.
     * Each part is applied only when present. Expiry 10, 30 or 90 is mapped back to picker index
     * 0, 1 or 2; any other value is kept in expiredate while bounty_time stays -1.
     */
    private void getCacheServiceInfo() {
        Order order = (Order) SerializableSaveDisk.readObjectFromFile("neworder");
        if (order != null) {
            if (gvImgs != null) {
                if (order.getFilenames() != null && order.getFilenames().size() > 0) {
                    filenames = order.getFilenames();
                    gvImgs.setFilenamesData(order.getFilenames());
                }
            }
            title = order.getTitle();
            if (title != null) {
                etTitle.setText(title);
            }
            price = order.getPrice();
            if (price != null) {
                etPrice.setText(price);
            }
            String unit_temp = order.getUnit();
            if (!TextUtils.isEmpty(unit_temp)) {
                tvUnit.setText(unit_temp);
                unit = unit_temp;
            }
            if (!TextUtils.isEmpty(order.getUser_address())) {
                tvTaskAddress.setText(order.getUser_addr_desc());
                districtcode = order.getUser_address();
            }
            content = order.getContent();
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
            expiredate = order.getExpiretime();
            switch (expiredate) {
                case 10:
                    bounty_time = 0;
                    tvExpiredate.setText("10天");
                    break;

                case 30:
                    bounty_time = 1;
                    tvExpiredate.setText("30天");
                    break;

                case 90:
                    bounty_time = 2;
                    tvExpiredate.setText("90天");
                    break;

                default:
                    break;
            }
            lat = order.getLat();
            lng = order.getLng();
            addr = order.getAddr();
            if (!TextUtils.isEmpty(addr)) {
                etStreet.setText(addr);
            }
        }
    }

    /**
     * Refreshes order from the fields and then writes it under the name getCacheServiceInfo reads.
     */
    private void putCacheOrderInfo() {
        getOrderInfo();
        if (order != null) {
            SerializableSaveDisk.writeObjectToFile(order, "neworder");
        }
    }


    /**
     * Rules are checked in order, and only the first failure is shown. Price examples: "450" fails
     * the minimum of 500, "abc" throws and gets the empty-price toast, and "1200.5" passes. The
     * title needs at least 3 characters and the content at least 10.
     */
    private void checkOrderData() {

        if (TextUtils.isEmpty(title)) {
            T.showShort(this, R.string.toast_check_new_bounty_title_nothing);
        } else if (title.length() < 3) {
            T.showShort(this, R.string.toast_check_new_bounty_title_less_than_three);
        } else if (OtherUtils.isOnlyContainPhoneNumber(title)) {
            T.showShort(this, R.string.toast_check_new_bounty_title_contain_phonenumber);
        } else if (TextUtils.isEmpty(price)) {
            T.showShort(this, R.string.toast_check_new_bounty_price_nothing);
        } else {
            float f_total;
            try {
                f_total = Float.valueOf(price);
            } catch (NumberFormatException e) {
                T.showShort(this, R.string.toast_check_new_bounty_price_nothing);
                return;
            }
            if (f_total < 500) {
                T.showShort(this, R.string.toast_check_new_bounty_price_less_than_hundred);
            } else if (f_total > 50000) {
                T.showShort(this, R.string.toast_check_new_bounty_price_more_than_fifty_thousand);
            } else if (TextUtils.isEmpty(unit)) {
                T.showShort(this, R.string.toast_check_new_bounty_unit);
            } else if (TextUtils.isEmpty(districtcode)) {
                T.showShort(this, R.string.toast_check_new_bounty_useraddress);
            } else if (TextUtils.isEmpty(addr)) {
                T.showShort(this, R.string.toast_check_new_bounty_street);
            } else if (OtherUtils.isContainPhoneNumber(addr)) {
                T.showShort(this, R.string.toast_check_new_bounty_street_contain_phonenumber);
            } else if (TextUtils.isEmpty(content)) {
                T.showShort(this, R.string.toast_check_new_bounty_content_nothing);
            } else if (content.length() < 10) {
                T.showShort(this, R.string.toast_check_new_bounty_content_less_than_ten);
            } else if (OtherUtils.isContainPhoneNumber(content)) {
                T.showShort(this, R.string.toast_check_new_bounty_content_contain_phonenumber);
            } else if (expiredate == 0) {
                T.showShort(this, R.string.toast_check_new_bounty_expiredate_nothing);
            } else if (filenames == null || filenames.size() <= 0) {
                T.showShort(this, R.string.toast_check_new_bounty_pic_less_than_one);
            } else {
                //点击确定之后，马上提交请求和任务走起
                uploadOrder();
            }
        }
    }

    /**
     * Latitude and longitude are sent only when both are above 0. Images go out as numbered keys;
     * for example, two names become img1 and img2. The progress dialog is shown after the request
     * is handed to TaskLibService.
     */
    private void uploadOrder() {
        Map<String, Object> data = new HashMap<>();
        data.put("content", content);
        data.put("districtcode", districtcode);
        data.put("expireperiod", expiredate);
        data.put("price", price);
        data.put("title", title);
        if (lat > 0 && lng > 0) {
            data.put("latitude", lat);
            data.put("longitude", lng);
        }
        data.put("address", addr);
        data.put("unit", unit);
        data.put("userid", UserStatus.getUserId(this));
        data.put("fromdevice", 2);
        for (int j = 0; j < filenames.size(); j++) {
            data.put("img" + (j + 1), filenames.get(j));
        }

        TaskLibService.releaseTask(this, data, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * Runs after a successful submission, so the next putCacheOrderInfo writes a blank order and a
     * later visit starts empty. filenames becomes null, which the cache reader tolerates.
     */
    private void clearCachedData() {
        filenames = null;
        title = "";
        content = "";
        districtcode = "";
        price = "";
        unit = "次";//次 单位默认是次
        expiredate = 0;
        addr = "";
        about = "";
        lat = 0;
        lng = 0;

        etTitle.setText("");
        etStreet.setText("");
        tvContent.setText("");
        etPrice.setText("");
        tvUnit.setText("");
        tvTaskAddress.setText("");
        tvExpiredate.setText("");
        etStreet.setText("");

    }


    /**
     * Called before each picker opens, so the keyboard does not cover it; it uses the title and
     * price window tokens.
     */
    private void hideInputMethod() {
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
    }

    /**
     * 发布新悬赏 相关handler
     */
    public static class TaskHandler extends Handler {
        SoftReference<NewBountyTaskActivity> myReference;
        public TaskHandler(NewBountyTaskActivity activity){
            myReference = new SoftReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final NewBountyTaskActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Code 0 refreshes user info, dismisses the dialog and closes the page.
                case 0:
                    //更新用户信息
                    UserInfoService.getUserCenterInfo(activity, null);
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.finish();
                    break;

                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;

                // Parses the string the worker thread posted as code 18. Only a successful status
                // closes the page.
                case 18: {
                    // 支付宝返回
                    PayResult payResult = new PayResult((String) msg.obj);
                    String result_msg = "";
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result_msg = "支付成功";
                        activity.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000” 代表支付结果确认中
                        result_msg = "支付结果确认中";
                    } else {
                        // 其他值就可以判断为支付失败
                        result_msg = "支付失败";
                    }
                    T.showLong(activity, result_msg);
                    break;
                }

                // With a non-empty tn, UnionPay payment starts; an empty tn shows a network toast.
                // When back is null, nothing happens.
                case 58: {
                    String tn = (String) msg.obj;
                    if (!TextUtils.isEmpty(tn) && activity.back != null) {
                        //银联返回
                        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, activity.mMode);
                    } else {
                        if (TextUtils.isEmpty(tn))
                            T.showShort(activity, "网络连接失败,请重试!");
                    }
                    break;
                }

                // pay blocks, so it runs on a new thread and posts its result back through
                // myhandler. The runnable keeps a strong reference to the activity until pay
                // returns.
                case 188:
                    // 在子线程中调用支付宝支付，结果以消息18返回
                    if (msg.obj != null && activity.back != null) {
                        final String payInfo = (String) msg.obj;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                String result = alipay.pay(payInfo, true);
                                Message resultMsg = new Message();
                                resultMsg.what = 18;
                                resultMsg.obj = result;
                                activity.myhandler.sendMessage(resultMsg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;

                case 11:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    TaskLibService.dialogBalancePay(activity, activity.order_id, activity.cpd_network, activity.myhandler);
                    break;

                // The stored price string is parsed as a float and cut to an int, so "1200.5"
                // becomes 1200. With no stored price, the page just closes.
                case 12://跳转到支付界面
                    if (activity.pay_price != null && !"".equals(activity.pay_price)) {
                        SelectPayPopWin pop_pay = new SelectPayPopWin.Builder(activity)
                                .setOrderId(activity.order_id)
                                .setMoney(Float.valueOf(activity.pay_price).intValue())
                                .setType("payorder")
                                .setHandler(activity.myhandler)
                                .setProgressDialog(activity.cpd_network)
                                .build();
                        pop_pay.showPopWin(activity);
                    } else {
                        activity.finish();
                    }
                    break;

                // msg.obj carries the new order id as an int. price is copied into pay_price
                // before clearCachedData blanks it, and the dialog is dismissed in every case.
                case 2:
                    if (activity.back != null) {
                        if (msg.obj != null) {
                            activity.order_id = (int) msg.obj;
                            TaskLibService.dialogPayHint(activity, activity.order_id, activity.price, activity.myhandler);
                        }
                        activity.pay_price = activity.price;
                        activity.clearCachedData();
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;

                default:
                    break;
            }
        }
    }
}
