/*
 * Lets the user fill in and publish a bounty order from one of two pages held in a ViewPager: a
 * business page at position 0 and a task page at position 1. A radio group and the pager are kept
 * in step, and currIndex records which page is active. Both pages share one set of order fields;
 * each page's submit button reloads them from its own views, validates them in a fixed order and
 * sends a map to TaskLibService.releaseTask. Replies arrive as TaskHandler messages, which dismiss
 * the progress dialog, offer payment and run PayTask or the UPPayAssistEx plugin. While an image
 * grid is busy uploading, back navigation is held and that page's submit is refused.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ipayment.PayResult;
import com.telmevik.kuaims.activity.user.UserInputActivity;
import com.telmevik.kuaims.activity.user.UserMapShowActivity;
import com.telmevik.kuaims.activity.user.UserTagsEditActivity;
import com.telmevik.kuaims.adapter.MyViewPagerAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.hongsirtest_entity.Order;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.IndexViewPager;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectPayPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectSinglePopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectUnitPopWin;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.db.TagBeanService;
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

import org.xutils.ex.DbException;

/**
 * 发布一个悬赏任务
 */
public class NewBountyTaskBusinessActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener ,ViewPager.OnPageChangeListener,View.OnClickListener{
    /**
     * Bound by the generated ViewBinder. Besides closing the page on click, back != null is the
     * handler's test that the views are still bound before it touches them.
     */
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.rg_smartLib_indicator)
    RadioGroup rgIndicator;
    /**
     * Holds businessView at position 0 and taskView at position 1, the same indexes stored in
     * currIndex.
     */
    @Bind(R.id.vp_interest_list)
    IndexViewPager vpOrderList;

    /**
     * The task page's views, from tvUnit to ivAddress, are looked up inside taskView by initView
     * rather than bound by ButterKnife, because they live in an inflated pager page.
     */
    TextView tvUnit;//单位
    TextView tvAgreement;//协议
    TextView tvContent;//内容
    XEditText etStreet;//街道
    XEditText etTitle;//标题
    EditText etPrice;//价格
    Button btConfirm;//确定按钮
    TextView tvExpiredate;//期限
    TextView tvAddress;//地址
    ImageView ivAddress;//位置

    LinearLayout llImgs;
    /**
     * businessView and taskView are the two inflated pager pages; every page-specific view is
     * found inside one of them.
     */
    View businessView;
    View taskView;
    /**
     * 0 while the business page is shown, 1 for the task page. onActivityResult uses it to choose
     * which page receives an image, text or address, and uploadBountyInfo uses it to choose the
     * order type.
     */
    private int currIndex = 0;

    private ArrayList<View> viewContainter = new ArrayList<> ();
    /**
     * Top-level tags and the children of the first top-level tag, loaded by initData and handed to
     * the tag editor by ToTagSelect.
     */
    private ArrayList<TagBean> firstTags;
    private ArrayList<TagBean> secondTags;

    /**
     * Copy of price taken when the server returns the new order id; it survives clearCachedData,
     * which empties price, so the payment chooser in message 12 still has the amount.
     */
    private String pay_price;
    /**
     * Shared time stamp for the popup-opening clicks. It is updated on every such click, even an
     * ignored one, so clicks at 1000, 1400 and 1800 ms open the popup once: each later click falls
     * within 500 ms of the one before.
     */
    private long lastClickTime = 0;
    private String title;//标题
    private String content; //任务详细内容
    /**
     * Both pages write into the same title, price, addr and content fields. Each page's submit
     * reloads them from its own views first.
     */
    private String price;  //费用
    /**
     * Starts as the default unit and is reset to it by clearCachedData; both pages' unit pickers
     * write it.
     */
    private String unit = "次";  //单位
    private String traintime;  //培训
    /**
     * Tag code chosen on the business page; 0 means none, which checkBusinessIsOk rejects.
     */
    private int tag;
    /**
     * Set by either page's district popup or by a map result whose description matches a stored
     * district; each submit clears it when its own address label is empty.
     */
    private String districtcode;//地区代码
    /**
     * Days, set to 10, 30 or 90 by the period picker or restored from the cache; 0 means no period
     * chosen and blocks both submits.
     */
    private int expiredate;   //有效期
    /**
     * Position in Constants.Unit of the last chosen unit, used to preselect the unit picker on
     * either page.
     */
    private int select_unit;//选择单位
    /**
     * Picker index 0, 1 or 2 of the last chosen period, shared by both pages' pickers; -1 until a
     * choice is made.
     */
    private int bounty_time = -1;//悬赏期限
    /**
     * Camera photo from request 7, cropped afterwards and deleted when the crop result arrives as
     * request 9.
     */
    private File tempFile = null;
    private String addr;
    /**
     * Coordinates from the map screen; uploadBountyInfo sends them only when both are above 0, so
     * the default 0 means no position.
     */
    private double lat;
    private double lng;
    private String about;
    /**
     * 1 when the business page's training question was answered yes; it turns on the training
     * checks and the trainaddress and traintime entries.
     */
    private int needtrain= 0;
    private int fg_img;
    private int ordertype;

    /**
     * Snapshot of the form written to disk by putCacheOrderInfo; getOrderInfo fills it, and the
     * image grid listeners keep its file list current.
     */
    private Order order = new Order ();
    /**
     * List that the running submit validates and uploads; each submit first replaces it with its
     * own page's list, taskFilenames or businessFilenames.
     */
    private List<String> filenames = new ArrayList<> ();
    private List<String> taskFilenames;
    private List<String> businessFilenames;
    /**
     * Id of the order the server created in this session; when it is above 0, leaving with back
     * opens the release list first.
     */
    private int order_id;
    private final String mMode = "00";

    /**
     * Shown by uploadBountyInfo and dismissed by the handler messages that end a request.
     */
    private CustomProgressDialog cpd_network;
    /**
     * Passed to TaskLibService and the pay dialogs so that their replies come back to this
     * activity as messages.
     */
    private TaskHandler myhandler;
    private InputMethodManager imm;
    
    MultiGridView gvImgs;
    XEditText etBusinessTitle;
    TextView tvBusinessUnit;
    TextView tvBusinessTag;
    TextView tvBusinessContent;
    TextView tvBusinessExpiredate;
    EditText etBusinessPrice;
    TextView tvBusinessAddress;
    TextView tvBusinessAgreement;
    ImageView ivBusinessaddress;
    LinearLayout llBusinessImgs;
    Button btBusinessConfirm;
    TextView tvBusinessEdu;
    XEditText etBusinessEducationtime;
    XEditText etBusinessEducationaddr;
    LinearLayout llBusinessEducationaddr;
    MultiGridView gvBusinessImgs;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newbounty_business;
    }

    /**
     * The order matters: ButterKnife.bind fills rgIndicator and vpOrderList, which initViewPager
     * needs; initViewPager inflates the two pages that initView searches; and the text watchers
     * attach to views found by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        ButterKnife.bind (this);
        myhandler = new TaskHandler (this);
        // Loads the tag lists from the local database before any view is built.
        initData ();
        cpd_network = new CustomProgressDialog (this,"正在加载中");
        imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
        initViewPager ();
        initView ();
        initaddTextChangedListener ();
        UserInfoService.getUserCenterInfo(this,null);
    }

    @Override
    protected void onPause() {
        super.onPause ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
    }

    /**
     * Both grids must exist and be idle. If an order was released here (order_id above 0), the
     * release list is opened with currIndex 1 before this activity closes.
     */
    @Override
    public void onBackPressed() {
        // While uploads are still in progress only a toast is shown and the page stays.
        boolean businessUploadDone = gvBusinessImgs!=null&&!gvBusinessImgs.getBusy();
        boolean taskUploadDone = gvImgs!=null&&!gvImgs.getBusy();
        if(businessUploadDone&&taskUploadDone) {
            if (order_id > 0) {
                Intent myRelease = new Intent(this, OrderReleaseListActivity.class);
                myRelease.putExtra("currIndex",1);
                startActivity(myRelease);
            }
            super.onBackPressed();
        }else {
            T.showShort(this,R.string.toast_check_waiting_for_upload);
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves back and the clickable views of both pages. The upload flags are
        // read once up front, and a grid that does not exist counts as not done.
        long currentTime = System.currentTimeMillis ();
        boolean businessUploadDone,taskUploadDone;
        businessUploadDone = gvBusinessImgs!=null&&!gvBusinessImgs.getBusy();
        taskUploadDone = gvImgs!=null&&!gvImgs.getBusy();
        switch (view.getId()) {
            case R.id.back:
                // Unlike onBackPressed, this closes without opening the release list even when an
                // order was released.
                if(businessUploadDone&&taskUploadDone) {
                    finish();
                }else{
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            // Opens the text editor with the current text. The edited text comes back through the
            // branch of onActivityResult that tests resultCode 100 and is written to the page
            // named by currIndex.
            case R.id.tv_content:
                Intent content = new Intent(this,UserInputActivity.class);
                content.putExtra("max_lines",500);
                content.putExtra("min_lines",10);
                content.putExtra("title","悬赏详情");
                content.putExtra("input_tip","10-500个字符");
                this.content = tvContent.getText().toString();
                content.putExtra("content",this.content);
                startActivityForResult(content,101);
                break;
            case R.id.tv_expiredate:
                // Ignores a click within 500 ms of the previous popup click, so a double tap does
                // not stack two popups.
                if (currentTime - lastClickTime > 500) {
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int result) {
                            // Index 0, 1 or 2 maps to 10, 30 or 90 days; any other index is stored
                            // in bounty_time but leaves expiredate and the label unchanged.
                            bounty_time = result;
                            switch (bounty_time) {
                                case 0:
                                    tvExpiredate.setText ("10天");
                                    expiredate = 10;
                                    break;
                                case 1:
                                    tvExpiredate.setText ("30天");
                                    expiredate = 30;
                                    break;
                                case 2:
                                    tvExpiredate.setText ("90天");
                                    expiredate = 90;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).setShowThird (true).setFirstText ("10天").setSecondText ("30天").setThirdText ("90天").setValue (bounty_time).build ();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod ();
                }
                lastClickTime = currentTime;
                break;
            case R.id.bt_confirm:
                // Only the task grid has to be idle for the task page's submit.
                if(taskUploadDone) {
                    checkBountyIsOk();
                }else{
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.tv_unit:
                if (currentTime - lastClickTime > 500) {
                    SelectUnitPopWin pop_useraddr = new SelectUnitPopWin.Builder(this, new SelectUnitPopWin.OnUnitSelectListener() {
                        @Override
                        public void onSelectCompleted(int position, String name) {
                            // unit and select_unit are shared with the business page's picker, so
                            // a submit sends whichever unit was chosen last on either page.
                            select_unit = position;
                            unit = name;
                            tvUnit.setText (unit+"");
                        }
                    }).setArray(Constants.Unit).setValue(select_unit).build();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod ();
                }
                lastClickTime = currentTime;
                break;
            case R.id.tv_agreement:
                // Opens the user agreement page in SmartLibDetailActivity.
                Intent agree = new Intent(this,SmartLibDetailActivity.class);
                agree.putExtra("detailUri","https://zenlador.com/about/user_protocol.html");
                agree.putExtra("newsTitle","快马仕用户协议");
                startActivity(agree);
                break;
            case R.id.tv_business_unit:
                if (currentTime - lastClickTime > 500) {
                    SelectUnitPopWin pop_useraddr = new SelectUnitPopWin.Builder(this, new SelectUnitPopWin.OnUnitSelectListener() {
                        @Override
                        public void onSelectCompleted(int position, String name) {
                            // Writes the same shared unit fields as the task page's picker, but
                            // updates only the business label.
                            select_unit = position;
                            unit = name;
                            tvBusinessUnit.setText (unit+"");
                        }
                    }).setArray(Constants.Unit).setValue(select_unit).build();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod ();
                }
                lastClickTime = currentTime;
                break;
            case R.id.tv_business_tag:
                // Request 500; on RESULT_OK, onActivityResult takes the chosen tag's name and
                // code.
                Intent tagintent = new Intent(this,UserTagsEditActivity.class);
                tagintent.putExtra("sceneMode","needuse");
                startActivityForResult(tagintent,500);
                hideInputMethod ();
                break;
            case R.id.tv_business_content:
                // Same editor flow as the task page's content, with request 101, but with sample
                // texts as the input tip.
                Intent input = new Intent(this,UserInputActivity.class);
                input.putExtra("max_lines",500);
                input.putExtra("min_lines",10);
                input.putExtra("title","悬赏详情");
                input.putExtra("input_tip","10-500个字符\r\n例1：推广消费5笔，每笔消费满200元。完成业务要求经确认后提供服务验证码。\r\n例2：推广完成5份合同。完成业务要求经确认后提供服务验证码。");
                this.content = tvBusinessContent.getText().toString();
                input.putExtra("content",this.content);
                startActivityForResult(input,101);
                break;
            case R.id.tv_business_edu:
                // Yes sets needtrain to 1 and shows the training time and address inputs; No sets
                // it to 0 and hides them. Hiding does not clear traintime or addr, but
                // checkBusinessIsOk checks them only when needtrain is 1.
                new CustomAlertDialog (this).builder ().setTitle ("提示").setMsg (R.string.tv_new_bounty_business_edu)
                        .setPositiveButton ("是", new View.OnClickListener () {
                            @Override
                            public void onClick(View v) {
                                tvBusinessEdu.setText("是");
                                needtrain = 1;
                                etBusinessEducationtime.setVisibility(View.VISIBLE);
                                llBusinessEducationaddr.setVisibility(View.VISIBLE);
                            }
                        }).setNegativeButton ("否", new View.OnClickListener () {

                    @Override
                    public void onClick(View v) {
                        tvBusinessEdu.setText("否");
                        needtrain = 0;
                        etBusinessEducationtime.setVisibility(View.GONE);
                        llBusinessEducationaddr.setVisibility(View.GONE);
                    }
                }).show ();
                break;
            case R.id.iv_business_address:
                // Uses request code 1313 like the task page's map icon; the result goes to the
                // page named by currIndex.
                Intent useraddr = new Intent (this, UserMapShowActivity.class);
                startActivityForResult (useraddr,1313);
                break;
            case R.id.tv_business_address:
                if (currentTime - lastClickTime > 500) {
                    // districtcode is taken even when desc is null; the label changes only for a
                    // non-null description.
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            districtcode = code;
                            if (desc != null) {
                                tvBusinessAddress.setText(desc);
                            }
                        }
                    }).textConfirm("确定").textCancel("取消").isNeedAllDistrict (false).btnTextSize(16).viewTextSize(16).colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900")).build();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod ();
                }
                lastClickTime = currentTime;
                break;
            case R.id.tv_business_expiredate:
                if (currentTime - lastClickTime > 500) {
                    SelectSinglePopWin pop_useraddr = new SelectSinglePopWin.Builder(this, new SelectSinglePopWin.OnSingleListener() {
                        @Override
                        public void onSelectCompleted(int result) {
                            // Same mapping as the task page, writing the business label; because
                            // bounty_time is shared, either picker opens at the last choice made
                            // on either page.
                            bounty_time = result;
                            switch (bounty_time) {
                                case 0:
                                    tvBusinessExpiredate.setText ("10天");
                                    expiredate = 10;
                                    break;
                                case 1:
                                    tvBusinessExpiredate.setText ("30天");
                                    expiredate = 30;
                                    break;
                                case 2:
                                    tvBusinessExpiredate.setText ("90天");
                                    expiredate = 90;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).setShowThird (true).setFirstText ("10天").setSecondText ("30天").setThirdText ("90天").setValue (bounty_time).build ();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod ();
                }
                lastClickTime = currentTime;
                break;
            case R.id.tv_business_agreement:
                Intent agreement = new Intent(this,SmartLibDetailActivity.class);
                agreement.putExtra("detailUri","https://zenlador.com/about/user_protocol.html");
                agreement.putExtra("newsTitle","快马仕用户协议");
                startActivity(agreement);
                break;
            case R.id.bt_business_confirm:
                // Only the business grid has to be idle for this submit.
                if(businessUploadDone) {
                    checkBusinessIsOk();
                }else{
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;

            case R.id.tv_address:
                // Same district popup as on the business page, writing the task page's label.
                if (currentTime - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            districtcode = code;
                            if (desc != null) {
                                tvAddress.setText(desc);
                            }
                        }
                    }).textConfirm("确定").textCancel("取消").isNeedAllDistrict (false).btnTextSize(16).viewTextSize(16).colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900")).build();
                    pop_useraddr.showPopWin(this);
                    hideInputMethod ();
                }
                lastClickTime = currentTime;
                break;
            case R.id.iv_address:
                Intent intent = new Intent (this, UserMapShowActivity.class);
                startActivityForResult (intent,1313);
                break;
            default:
                break;
        }
    }

    /**
     * Branches are tested in order and only the first match runs. Requests 7, 8 and 9 come first;
     * after them, any result with resultCode 100 is treated as edited content whatever its request
     * code, before requests 10, 1313 and 500 are tried.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7) {
            // The photo path is read from the config key img_path, and the key is cleared at once
            // so that a later result cannot pick up a stale path.
            String path = SharedPreferencesUtil.getValueFromConfig (this, "img_path");
            SharedPreferencesUtil.changeConfig (this, "img_path", "");
            tempFile = new File (path);
            if (tempFile.exists ()) {
                // The crop side is the smaller of the screen width and the size ImagesUtil
                // suggests for the file: a 1080-pixel-wide screen and a suggested 1500 give 1080.
                int cropSize = Math.min (getWindowManager ().getDefaultDisplay ().getWidth (), ImagesUtil.getImageCropSize (path));
                ImagesUtil.crop (this, Uri.fromFile (tempFile), 1, 1, cropSize);
            } else {
                T.showLong (this, "已取消拍照");
            }
        } else if (requestCode == 8) {
            if (data != null) {
                Uri contentUri = data.getData ();
                if (contentUri != null) {
                    // When the content Uri cannot be resolved to a file path, the Uri's own path
                    // is used instead; a resolved path is compressed before cropping.
                    String temp_path = ImagesUtil.getRealPathFromURI (this, contentUri);
                    if (temp_path == null && contentUri != null) {
                        temp_path = contentUri.getPath ();
                    }
                    if (temp_path != null) {
                        ImagesUtil.compressBitmapByRealName (temp_path);
                    }
                    int cropSize = Math.min (getWindowManager ().getDefaultDisplay ().getWidth (), ImagesUtil.getImageCropSize (temp_path));
                    ImagesUtil.crop (this, contentUri, 1, 1, cropSize);
                }
            }
        } else if (requestCode == 9) {
            try {
                // The crop result. The camera temp file is no longer needed, and the cropped image
                // path is again read from img_path and cleared. The image goes to the task grid
                // when currIndex is 1, otherwise to the business grid.
                if (tempFile != null && tempFile.exists ()) {
                    tempFile.delete ();
                }
                String imgPath = SharedPreferencesUtil.getValueFromConfig (this, "img_path");
                SharedPreferencesUtil.changeConfig (this, "img_path", "");
                if (!TextUtils.isEmpty (imgPath) && new File (imgPath).exists ()) {
                    ImagesUtil.compressBitmap (imgPath);
                    if(currIndex == 1) {
                        gvImgs.setAddItem (imgPath);
                    }else{
                        gvBusinessImgs.setAddItem(imgPath);
                    }
                }
            } catch (Exception e) {
                // Any failure is printed and dropped, leaving the grids unchanged.
                e.printStackTrace ();
            }
        } else if (resultCode == 100){
            // An empty text is ignored, so the label keeps its previous content.
            content = data.getStringExtra("content");
            if(!TextUtils.isEmpty(content)){
                if(currIndex == 1) {
                    tvContent.setText(content);
                }else{
                    tvBusinessContent.setText(content);
                }
            }
        } else if(requestCode == 10){
            // Result of the payment plugin, matched without regard to case; only success closes
            // the activity, while fail and cancel leave the form open with a toast.
            String msg = "";
            String str = data.getExtras().getString("pay_result");
            if(str.equalsIgnoreCase("success")){
                msg = "支付成功！";
                finish();
            }else if(str.equalsIgnoreCase("fail")){
                msg = "支付失败！";
            }else if(str.equalsIgnoreCase("cancel")){
                msg = "用户取消了支付";
            }
            T.showLong (NewBountyTaskBusinessActivity.this, msg);
        }else  if(requestCode == 1313 && resultCode == 1313){
            // The map screen returns street, description and coordinates. A description that
            // matches a stored district replaces both the page's district label and districtcode.
            // The street goes to etStreet on the task page or to the training address on the
            // business page; that setText fires the field's watcher, which writes addr again from
            // the field.
            addr = data.getStringExtra("addr");
            about = data.getStringExtra("about");
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            if (!TextUtils.isEmpty(about)) {
                DistrictBean districtBean = DistrictBeanService.getBeanByDesc(about);
                if (districtBean != null) {
                    if(currIndex == 1) {
                        tvAddress.setText(districtBean.getDesc());
                    } else {
                        tvBusinessAddress.setText(districtBean.getDesc());
                    }
                    districtcode = districtBean.getDistrictcode();
                }
            }
            if (!TextUtils.isEmpty(addr)) {
                if(currIndex == 1) {
                    etStreet.setText(addr);
                }else{
                    etBusinessEducationaddr.setText(addr);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == 500){
            TagsBean selectedTag = data.getParcelableExtra("selectTag");
            tvBusinessTag.setText(selectedTag.getTag_name());
            // An empty F_id gives tag 0, which checkBusinessIsOk rejects; an F_id of 12 gives tag
            // 12.
            tag = !TextUtils.isEmpty(selectedTag.getF_id())?Integer.parseInt(selectedTag.getF_id()):0;
        }
    }

    /**
     * 实现EditText的addTextChangedListener监听,以及changeText事件
     */
    private void initaddTextChangedListener() {
        // Each watcher copies its trimmed text into a shared field after every edit. Title, price
        // and addr are written from both pages, so until a submit reloads them from its own page
        // they hold whatever was typed last on either page. Title fields are limited to 30
        // characters.
        etTitle.setMaxLength (30);
        etTitle.setRightMarkerDrawable (null);
        etTitle.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                title = etTitle.getNonSeparatorText ().trim ();
            }
        });

        etPrice.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                price = etPrice.getText ().toString ().trim ();
            }
        });


        // Street and training address are capped at 50 characters, and training time at 30.
        etStreet.setMaxLength (50);
        etStreet.setRightMarkerDrawable (null);
        etStreet.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addr = etStreet.getNonSeparatorText ().trim ();
            }
        });

        etBusinessPrice.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                price = etBusinessPrice.getText ().toString ().trim ();
            }
        });

        etBusinessTitle.setMaxLength (30);
        etBusinessTitle.setRightMarkerDrawable (null);
        etBusinessTitle.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                title = etBusinessTitle.getNonSeparatorText ().trim ();
            }
        });

        etBusinessEducationtime.setMaxLength (30);
        etBusinessEducationtime.setRightMarkerDrawable (null);
        etBusinessEducationtime.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                traintime = etBusinessEducationtime.getText ().toString ().trim ();
            }
        });


        etBusinessEducationaddr.setMaxLength (50);
        etBusinessEducationaddr.setRightMarkerDrawable (null);
        etBusinessEducationaddr.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addr = etBusinessEducationaddr.getText ().toString ().trim ();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // htv_insurance selects page 0, the business page, and htv_strategy selects page 1, the
        // task page; moving the pager then also triggers onPageSelected, which sets currIndex
        // again.
        switch (checkId) {
            case R.id.htv_insurance:
                currIndex = 0;
                vpOrderList.setCurrentItem (0);
                break;
            case R.id.htv_strategy:
                currIndex = 1;
                vpOrderList.setCurrentItem (1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the radio group in step with the pager; this relies on the group's child order
     * matching the page order.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgIndicator.getChildAt (position)).setChecked (true);
        currIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        // Business is added first and task second; these positions are the currIndex values used
        // throughout.
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        businessView = inflater.inflate (R.layout.viewpager_bounty_business,null);
        taskView = inflater.inflate (R.layout.viewpager_bounty_task,null);

        viewContainter.add (businessView);
        viewContainter.add (taskView);

        vpOrderList.setAdapter (new MyViewPagerAdapter(viewContainter));
        vpOrderList.setOnPageChangeListener (this);

        // The listener is attached before the initial check, so checking button 0 also runs
        // onCheckedChanged and shows the business page.
        rgIndicator.setOnCheckedChangeListener(this);
        ((RadioButton) rgIndicator.getChildAt (currIndex)).setChecked (true);
        vpOrderList.setCurrentItem (currIndex);

        vpOrderList.setScanScroll (false);
    }

    /**
     * Static, holding only a SoftReference to the activity, so a pending message does not keep the
     * activity strongly reachable. A message that arrives after the activity is gone is ignored.
     */
    public static class TaskHandler extends Handler {

        SoftReference<NewBountyTaskBusinessActivity> myReference;

        public TaskHandler(NewBountyTaskBusinessActivity activity) {
            this.myReference = new SoftReference<> (activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final NewBountyTaskBusinessActivity activity = myReference.get ();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // Refreshes user info, closes the progress dialog and leaves the page.
                    UserInfoService.getUserCenterInfo(activity,null);
                    OtherUtils.checkProgressDialogDismiss (activity, activity.cpd_network);
                    activity.finish();
                    break;

                case 22:
                    // Only closes the progress dialog.
                    OtherUtils.checkProgressDialogDismiss (activity, activity.cpd_network);
                    break;

                case 2:
                    // The release succeeded, and obj carries the new order id, which the pay hint
                    // dialog gets together with the current price. pay_price keeps that price
                    // before clearCachedData empties price. With the views unbound, the id and
                    // form are left untouched.
                    if(activity.back!=null) {
                        if(msg.obj!=null) {
                            activity.order_id = (int) msg.obj;
                            TaskLibService.dialogPayHint(activity,activity.order_id,activity.price,activity.myhandler);
                        }
                        activity.pay_price = activity.price;
                        activity.clearCachedData ();
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;

                case 11:
                    // Closes the progress dialog, then offers to pay the order from balance using
                    // order_id.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    TaskLibService.dialogBalancePay(activity, activity.order_id,activity.cpd_network,activity.myhandler);
                    break;

                // 12 means choose a payment channel.
                case 12:
                    // The stored amount is parsed as a float and truncated to an int, so 500.75 is
                    // passed as 500. Without an amount the activity closes instead of showing the
                    // channel chooser.
                    if(activity.pay_price!=null && !"".equals(activity.pay_price)) {
                        SelectPayPopWin pop_pay = new SelectPayPopWin.Builder(activity).setOrderId(activity.order_id).setMoney(Float.valueOf(activity.pay_price).intValue()).setType("payorder").setHandler(activity.myhandler).setProgressDialog(activity.cpd_network).build();
                        pop_pay.showPopWin(activity);
                    }else{
                        activity.finish();
                    }
                    break;
                case 188:
                    // obj holds the payment string for PayTask. pay blocks until the payment ends,
                    // so it runs on a new thread, and its result is posted back as message 18 to
                    // be handled on this handler's thread.
                    if(msg.obj !=null && activity.back!=null) {
                        final String payInfo = (String) msg.obj;
                        Runnable payRunnable = new Runnable ( ) {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask (activity);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay (payInfo, true);

                                Message msg = new Message ( );
                                msg.what = 18;
                                msg.obj = result;
                                activity.myhandler.sendMessage (msg);
                            }
                        };

                        Thread payThread = new Thread (payRunnable);
                        payThread.start ( );
                    }
                    break;
                case 18:
                    // Only the success status closes the activity; the pending and failure
                    // statuses leave it open with a toast.
                    PayResult payResult = new PayResult ((String) msg.obj);
                    payResult.getResult ();
                    String resultStatus = payResult.getResultStatus ();
                    String result_msg;
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals (resultStatus, "9000")) {
                        result_msg = "支付成功";
                        activity.finish ();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals (resultStatus, "8000")) {
                            result_msg = "支付结果确认中";
                        } else {
                            // 其他值就可以判断为支付失败
                            result_msg = "支付失败";
                        }
                    }
                    T.showLong (activity, result_msg);
                    break;
                case 58:
                    // A non-empty obj with the views bound starts the UPPayAssistEx plugin with
                    // it; an empty one shows a network error toast; a non-empty one after unbind
                    // is dropped silently.
                    String tn = (String) msg.obj;
                    if (!TextUtils.isEmpty(tn) && activity.back!=null) {
                        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, "00");
                    }else {
                        if (TextUtils.isEmpty(tn)){
                            T.showShort(activity,"网络连接失败,请重试!");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up each page's views inside its inflated page and routes their clicks to onClick, then
     * labels both unit fields, creates one image grid per page and attaches the text watchers.
     * initViewPager must have run first.
     */
    private void initView() {
        tvBusinessTag = (TextView) businessView.findViewById (R.id.tv_business_tag);
        tvBusinessUnit = (TextView) businessView.findViewById (R.id.tv_business_unit);
        tvBusinessExpiredate = (TextView) businessView.findViewById (R.id.tv_business_expiredate);
        tvBusinessAgreement = (TextView)businessView.findViewById (R.id.tv_business_agreement);
        tvBusinessAddress = (TextView)businessView.findViewById (R.id.tv_business_address);
        tvBusinessContent = (TextView) businessView.findViewById (R.id.tv_business_content);
        tvBusinessEdu = (TextView) businessView.findViewById (R.id.tv_business_edu);
        etBusinessEducationtime = (XEditText) businessView.findViewById (R.id.et_business_educationtime);
        etBusinessEducationaddr = (XEditText) businessView.findViewById (R.id.et_business_educationaddr);
        etBusinessTitle = (XEditText)businessView.findViewById (R.id.et_business_title);
        etBusinessPrice = (EditText)businessView.findViewById (R.id.et_business_price);
        ivBusinessaddress = (ImageView)businessView.findViewById (R.id.iv_business_address);
        llBusinessImgs = (LinearLayout) businessView.findViewById (R.id.ll_business_imgs);
        llBusinessEducationaddr = (LinearLayout) businessView.findViewById (R.id.ll_business_educationaddr);
        btBusinessConfirm = (Button)businessView.findViewById (R.id.bt_business_confirm);
        tvBusinessTag.setOnClickListener(this);
        tvBusinessUnit.setOnClickListener(this);
        tvBusinessExpiredate.setOnClickListener(this);
        tvBusinessAgreement.setOnClickListener(this);
        tvBusinessAddress.setOnClickListener(this);
        tvBusinessContent.setOnClickListener(this);
        tvBusinessEdu.setOnClickListener(this);
        ivBusinessaddress.setOnClickListener(this);
        btBusinessConfirm.setOnClickListener(this);

        tvUnit = (TextView) taskView.findViewById (R.id.tv_unit);
        tvExpiredate = (TextView) taskView.findViewById (R.id.tv_expiredate);
        tvAgreement = (TextView)taskView.findViewById (R.id.tv_agreement);
        tvAddress = (TextView)taskView.findViewById (R.id.tv_address);
        tvContent = (TextView)taskView.findViewById (R.id.tv_content);
        etTitle = (XEditText)taskView.findViewById (R.id.et_title);
        etPrice = (EditText)taskView.findViewById (R.id.et_price);
        etStreet = (XEditText)taskView.findViewById (R.id.et_street);
        ivAddress = (ImageView)taskView.findViewById (R.id.iv_address);
        llImgs = (LinearLayout) taskView.findViewById (R.id.ll_imgs);
        btConfirm = (Button)taskView.findViewById (R.id.bt_confirm);
        back.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvExpiredate.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        ivAddress.setOnClickListener(this);
        btConfirm.setOnClickListener(this);

        // Both unit labels start with the default unit.
        tvBusinessUnit.setText (unit+"");
        tvUnit.setText (unit+"");

        // Each grid writes its file list into the shared filenames field and into its own page's
        // list, which that page's submit uses.
        gvImgs = new MultiGridView (NewBountyTaskBusinessActivity.this,3);
        llImgs.addView(gvImgs);
        // The task grid's add and delete callbacks both replace filenames, taskFilenames and the
        // cached order's list with the grid's current list.
        gvImgs.setOnAddImageListener (new MultiGridView.OnAddImageListener () {
            @Override
            public boolean onFinishClick(List<String> filenames) {
                NewBountyTaskBusinessActivity.this.filenames = filenames;
                taskFilenames = filenames;
                order.setFilenames (filenames);
                return false;
            }
        });
        gvImgs.setOnDeleteImageListener (new MultiGridView.OnDeleteImageListener () {
            @Override
            public boolean onDeleteClick(List<String> filenames) {
                NewBountyTaskBusinessActivity.this.filenames = filenames;
                taskFilenames = filenames;
                order.setFilenames (filenames);
                return false;
            }
        });

        gvBusinessImgs = new MultiGridView (NewBountyTaskBusinessActivity.this,3);
        llBusinessImgs.addView(gvBusinessImgs);
        // The business grid works the same way but writes businessFilenames.
        gvBusinessImgs.setOnAddImageListener (new MultiGridView.OnAddImageListener () {
            @Override
            public boolean onFinishClick(List<String> filenames) {
                NewBountyTaskBusinessActivity.this.filenames = filenames;
                businessFilenames = filenames;
                order.setFilenames (filenames);
                return false;
            }
        });
        gvBusinessImgs.setOnDeleteImageListener (new MultiGridView.OnDeleteImageListener () {
            @Override
            public boolean onDeleteClick(List<String> filenames) {
                NewBountyTaskBusinessActivity.this.filenames = filenames;
                businessFilenames = filenames;
                order.setFilenames (filenames);
                return false;
            }
        });

        initaddTextChangedListener();
    }

    /**
     * 获取服务的信息
     */
    private void getOrderInfo() {

        // Copies the shared fields into order for caching. The address description comes from the
        // task page's label, so the snapshot reflects the task page.
        order.setTitle (title);
        order.setPrice (price);
        order.setUnit (unit);
        order.setContent(content);
        order.setExpiretime (expiredate);
        if (tvAddress != null) {
            order.setUser_addr_desc (tvAddress.getText ().toString ());
        }
        order.setUser_address (districtcode);
        order.setAddr (addr);
        order.setLat (lat);
        order.setLng (lng);
        order.setFilenames (filenames);
    }

    /**
     * 获取缓存的服务信息，刷新文件内容
     */
    private void getCacheServiceInfo() {
        // Restores a snapshot saved under neworder into the task page: grid, title, price, unit,
        // district, content, period and street. Setting a field's text fires its watcher, which
        // writes the same value back to the shared field.
        Order order = (Order) SerializableSaveDisk.readObjectFromFile ("neworder");
        if (order != null) {
            if (gvImgs != null && order.getFilenames () != null && order.getFilenames ().size () > 0) {
                this.filenames = order.getFilenames ();
                taskFilenames = this.filenames;
                gvImgs.setFilenamesData (order.getFilenames ());
            }
            title = order.getTitle ();
            if (title != null) {
                etTitle.setText (title);
            }
            price = order.getPrice ();
            if (price != null) {
                etPrice.setText (price);
            }
            String unit_temp = order.getUnit ();
            if (!TextUtils.isEmpty (unit_temp)) {
                tvUnit.setText (unit_temp);
                unit = unit_temp;
            }
            // The district is restored only when it has a code; its label is taken from the stored
            // description.
            if (!TextUtils.isEmpty (order.getUser_address ())) {
                tvAddress.setText (order.getUser_addr_desc ());
                districtcode = order.getUser_address ();
            }
            content = order.getContent ();
            if (!TextUtils.isEmpty (content)) {
                tvContent.setText (content);
            }
            expiredate = order.getExpiretime ();
            // Maps the stored days back to the picker index, so 30 gives index 1; any other value
            // leaves bounty_time and the label unchanged.
            switch (expiredate) {
                case 10:
                    bounty_time = 0;
                    tvExpiredate.setText ("10天");
                    break;
                case 30:
                    bounty_time = 1;
                    tvExpiredate.setText ("30天");
                    break;
                case 90:
                    bounty_time = 2;
                    tvExpiredate.setText ("90天");
                    break;
                default:
                    break;
            }

            lat = order.getLat ();
            lng = order.getLng ();
            addr = order.getAddr ();
            if (!TextUtils.isEmpty (addr)) {
                etStreet.setText (addr);
            }
        }
    }

    /**
     * 放置缓存内容
     */
    private void putCacheOrderInfo() {
        // Fills order from the current fields and writes it to disk under neworder, the name
        // getCacheServiceInfo reads.
        getOrderInfo ();
        if (this.order != null) {
            SerializableSaveDisk.writeObjectToFile (this.order, "neworder");
        }
    }

    /**
     * 检查我的悬赏
     */
    private void checkBountyIsOk() {
        // Reloads the shared fields from the task page, since the watchers may have left values
        // typed on the business page in them, then checks them in a fixed order; the first failure
        // shows a toast and stops.
        title = etTitle.getNonSeparatorText ().trim ();
        price = etPrice.getText ().toString ().trim ();
        addr = etStreet.getNonSeparatorText ().trim ();
        content = tvContent.getText ().toString ();
        filenames = taskFilenames;
        // An empty district label clears districtcode, so a code picked on the business page is
        // not sent from here.
        if (TextUtils.isEmpty (tvAddress.getText ())) { districtcode = ""; }
        if (TextUtils.isEmpty(title)) {
            T.showShort (this,R.string.toast_check_new_bounty_title_nothing);
        } else if (title.length () < 3) {
            T.showShort (this,R.string.toast_check_new_bounty_title_less_than_three);
        } else if (OtherUtils.isOnlyContainPhoneNumber(title)) {
            T.showShort (this,R.string.toast_check_new_bounty_title_contain_phonenumber);
        } else if (TextUtils.isEmpty(price)) {
            T.showShort (this,R.string.toast_check_new_bounty_price_nothing);
        } else {
            float f_total;
            // A price that is not a number, such as 12a, gets the same toast as an empty one. The
            // accepted range is 500 to 50000 inclusive: 499.99 is refused, while 500 and 50000
            // pass.
            try {
                f_total = Float.valueOf (price);
            } catch (NumberFormatException e) {
                T.showShort (this,R.string.toast_check_new_bounty_price_nothing);
                return;
            }
            if (f_total < 500) {
                T.showShort (this,R.string.toast_check_new_bounty_price_less_than_hundred);
            } else if (f_total > 50000) {
                T.showShort(this,R.string.toast_check_new_bounty_price_more_than_fifty_thousand);
            } else if (TextUtils.isEmpty(unit)) {
                T.showShort(this,R.string.toast_check_new_bounty_unit);
            }  else if (TextUtils.isEmpty (districtcode)) {
                T.showShort(this,R.string.toast_check_new_bounty_useraddress);
            } else if (TextUtils.isEmpty (addr)) {
                T.showShort(this,R.string.toast_check_new_bounty_street);
            } else if (OtherUtils.isContainPhoneNumber(addr)) {
                T.showShort (this,R.string.toast_check_new_bounty_street_contain_phonenumber);
            }else if (TextUtils.isEmpty(content)) {
                T.showShort(this,R.string.toast_check_new_bounty_content_nothing);
            } else if (content.length () < 10){
                T.showShort (this,R.string.toast_check_new_bounty_content_less_than_ten);
            } else if (OtherUtils.isContainPhoneNumber(content)) {
                T.showShort (this,R.string.toast_check_new_bounty_content_contain_phonenumber);
            } else if (expiredate == 0) {
                T.showShort (this,R.string.toast_check_new_bounty_expiredate_nothing);
            } else if (null == filenames || filenames.size () == 0) {
                T.showShort (this,R.string.toast_check_new_bounty_pic_less_than_one);
            } else {
                uploadBountyInfo();
            }
        }
    }

    private void checkBusinessIsOk() {
        // Same pattern for the business page; addr comes from the training address field, since
        // this page has no street field.
        title = etBusinessTitle.getNonSeparatorText ().trim ();
        price = etBusinessPrice.getText ().toString ().trim ();
        addr = etBusinessEducationaddr.getText ().toString ().trim ();
        content = tvBusinessContent.getText ().toString ();
        filenames = businessFilenames;
        // Same rule as on the task page: an empty label clears districtcode.
        if (TextUtils.isEmpty (tvBusinessAddress.getText ())) { districtcode = ""; }
        if (TextUtils.isEmpty(title)) {
            T.showShort (this,R.string.toast_check_new_bounty_title_nothing);
        }else if (title.length () < 3) {
            T.showShort (this,R.string.toast_check_new_bounty_title_less_than_three);
        } else if (OtherUtils.isOnlyContainPhoneNumber(title)) {
            T.showShort (this,R.string.toast_check_new_bounty_title_contain_phonenumber);
        } else if (TextUtils.isEmpty(price)) {
            T.showShort (this,R.string.toast_check_new_bounty_business_price_nothing);
        } else {
            float f_total;
            try {
                f_total = Float.valueOf (price);
            } catch (NumberFormatException e) {
                T.showShort (this,R.string.toast_check_new_bounty_business_price_nothing);
                return;
            }
            if (f_total < 500) {
                T.showShort (this,R.string.toast_check_new_bounty_price_less_than_hundred);
            } else if (f_total > 50000) {
                T.showShort(this,R.string.toast_check_new_bounty_price_more_than_fifty_thousand);
            } else if (TextUtils.isEmpty(unit)) {
                T.showShort(this,R.string.toast_check_new_bounty_unit);
            } else if (tag == 0) {
                T.showShort(this,R.string.toast_check_new_bounty_tag_nothing);
            } else if (TextUtils.isEmpty(content)) {
                T.showShort(this,R.string.toast_check_new_bounty_content_nothing);
            }else if (content.length () < 10){
                T.showShort (this,R.string.toast_check_new_bounty_content_less_than_ten);
            } else if (OtherUtils.isContainPhoneNumber(content)) {
                T.showShort (this,R.string.toast_check_new_bounty_content_contain_phonenumber);
            } else {
                // Training time, training address and its phone-number check apply only when
                // needtrain is 1, and each failure returns at once; district, period and pictures
                // are checked after them.
                if(needtrain==1){
                    if(TextUtils.isEmpty(traintime)){
                        T.showShort(this,R.string.toast_check_new_bounty_traintime_nothing);
                        return;
                    }else if(TextUtils.isEmpty (addr)) {
                        T.showShort(this,R.string.toast_check_new_bounty_trainaddr_nothing);
                        return;
                    } else if (OtherUtils.isContainPhoneNumber(addr)) {
                        T.showShort (this,R.string.toast_check_new_bounty_street_contain_phonenumber);
                        return;
                    }
                }
                if (TextUtils.isEmpty (districtcode)) {
                    T.showShort(this,R.string.toast_check_new_bounty_useraddress);
                }else if (expiredate == 0) {
                    T.showShort (this,R.string.toast_check_new_bounty_expiredate_nothing);
                } else if (null == filenames || filenames.size () == 0) {
                    T.showShort (this,R.string.toast_check_new_bounty_pic_less_than_one);
                } else {
                    uploadBountyInfo();
                }
            }
        }
    }

    /**
     * Builds the request map from the shared fields and sends it; the handler messages that answer
     * the request close the progress dialog shown here.
     */
    private void uploadBountyInfo() {
        Map<String, Object> data = new HashMap<> ();
        data.put ("content", content);
        // With no street or training address, the user's district from UserStatus is sent as the
        // address, as happens on the business page when training is off.
        data.put("address", TextUtils.isEmpty(addr) ? UserStatus.getDistrict(this) : addr);
        data.put("districtcode", districtcode);
        data.put ("expireperiod", expiredate);
        data.put ("price", price);
        data.put ("title", title);
        // Coordinates are sent only when both are above 0; with the default 0 from no map pick,
        // neither key is present.
        if (lat > 0 && lng > 0) {
            data.put ("latitude", lat);
            data.put ("longitude", lng);
        }
        data.put ("unit", unit);
        data.put ("userid", UserStatus.getUserId(this));
        data.put("fromdevice", 2);
        // Images are keyed from img1, so three files give img1, img2 and img3; the submit checks
        // guarantee at least one.
        for (int j = 0; j < filenames.size(); j++) {
            data.put("img"+(j+1),filenames.get (j));
        }
        data.put("needtrain",needtrain);
        // The task page sends order type 0. The business page sends order type 3 with its tag
        // code, plus the training address and time when training was requested.
        if(currIndex == 1){
            data.put("ordertype",0);
        }else {
            data.put("tagcode", tag);
            data.put("ordertype", 3);
            if(needtrain==1) {
                data.put("trainaddress", addr);
                data.put("traintime", traintime);
            }
        }
        TaskLibService.releaseTask (this, data, myhandler);
        // The dialog is shown after the request is started; handler messages dismiss it.
        OtherUtils.checkProgressDialogShow (this,cpd_network);
    }

    private void clearCachedData() {
        // Called after a successful release. It resets the shared fields to their starting values,
        // including unit to the default, and nulls all three picture lists, so a later submit
        // finds no pictures until a grid reports again. Only the task page's fields and labels are
        // emptied; the business page's views keep their text.
        filenames = taskFilenames = businessFilenames = null;
        title = "";
        content = "";
        districtcode = "";
        price = "";
        unit = "次";//单位
        expiredate = 0;
        addr = "";
        about ="";
        lat = 0;
        lng = 0;

        etTitle.setText("");
        etStreet.setText("");
        tvContent.setText("");
        etPrice.setText ("");
        tvUnit.setText ("");
        tvAddress.setText ("");
        tvExpiredate.setText ("");
        etStreet.setText ("");
    }

    /**
     * 收起键盘
     */
    private void hideInputMethod(){
        // Hides the keyboard using the window tokens of several input fields; it runs after a
        // popup or the tag editor is opened.
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etBusinessEducationtime.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etBusinessEducationaddr.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etStreet.getWindowToken(), 0);
    }

    /**
     * Loads the top-level tags (parent id 0) and then the children of the first of them. A
     * database error is printed, leaving the lists null or only the first one filled.
     */
    private void initData()  {
        try {
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId ("0");
            if(firstTags!=null && firstTags.size ( )>0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId (firstTags.get (0).getTagid ( ));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the tag editor with both tag lists in a bundle under the extra named bundle, for the
     * given request code, using the magnify_fade_in and shrink_fade_out transition.
     */
    private void ToTagSelect(int requestCode) {
        Intent intent = new Intent(this, UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }
}
