/*
 * Runs a screen with two pages, chosen by the "index" extra. Page 1 edits a list of service tags:
 * it draws one row per tag plus an add row, and uses UserTagsEditActivity with request code 100 to
 * add a tag and 200 to replace one. Page 2 edits a single intent chosen from three check boxes, a
 * description of at least 10 characters, up to three images and, for user type 1, a company
 * address, and posts them to the server. onActivityResult serves both pages as well as the camera,
 * gallery, image and map flows. On each page the confirm button appears once something changes,
 * and pageIndex records which section is showing.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.ex.DbException;

public class UserServiceTagsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        MultiGridView.OnAddImageListener, MultiGridView.OnDeleteImageListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.ll_service_tag)
    LinearLayout llServiceTag;
    @Bind(R.id.sv_intent_tag)
    View llIntentTag;
    @Bind(R.id.rg_smartLib_indicator)
    RadioGroup rgSmartLibIndicator;
    @Bind(R.id.tv_employee)
    CheckBox tvEmployee;
    @Bind(R.id.tv_cooperation)
    CheckBox tvCooperation;
    @Bind(R.id.tv_crowdsourcing)
    CheckBox tvCrowdSourcing;
    @Bind(R.id.iv_employee)
    ImageView ivEmployee;
    @Bind(R.id.iv_cooperation)
    ImageView ivCooperation;
    @Bind(R.id.iv_crowdsourcing)
    ImageView ivCrowdsourcing;
    @Bind(R.id.et_content)
    EditText xet;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    @Bind(R.id.ll_company_address)
    LinearLayout llCompanyAddress;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.bt_inttent_confirm)
    Button btInttentConfirm;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_title_tip)
    TextView tvTitleTip;
    /**
     * Created only in the page-2 branch of onCreate.
     */
    private CustomProgressDialog cpd_network;
    /**
     * The bean of the tag label that was tapped for editing. The request-code-200 branch of
     * onActivityResult uses it to find the position to replace.
     */
    private TagsBean tagsBean;
    /**
     * primaryKey counts up from 1 and keys the delete icons; primaryKey2 counts down from -1 and
     * keys the labels, so both kinds of key share tagsMap without clashing. For example, the first
     * two tags get label keys -1 and -2 and delete keys 1 and 2. Neither counter is ever reset, so
     * a rebuild keeps issuing fresh keys.
     */
    private int primaryKey, primaryKey2;
    /**
     * Current service tags in display order. Tag rows are added to llContainer in this same order,
     * which the replace path in onActivityResult relies on.
     */
    private List<TagsBean> tagsBeans = new ArrayList<>();
    /**
     * Rows waiting to be added to llContainer: the tag rows followed by one add row.
     */
    private ArrayList<View> tagViews = new ArrayList<>();
    /**
     * Baseline of tags that showCommitButton compares against; only requestTags fills it.
     */
    private List<TagsBean> tagsRemain = new ArrayList<>();
    private ArrayList<TagBean> firstTags, secondTags;
    /**
     * tagsMap maps both label keys and delete keys to their bean. viewFlag maps delete keys to
     * their row view, and viewId maps each label TextView to its current label key.
     */
    private Map<Integer, TagsBean> tagsMap = new HashMap<>();
    private Map<Integer, View> viewFlag = new HashMap<>();
    private Map<TextView, Integer> viewId = new HashMap<>();
    private int userType;
    private KUser userInfo;
    /**
     * preIntentDesc holds the text last typed into xet and is restored when a box is ticked again.
     * preDesc holds the description last loaded or saved.
     */
    private String preIntentDesc = "", preDesc = "";
    /**
     * State of the tapped CheckBox read at the start of onClick, after the box has already toggled
     * itself.
     */
    private boolean checked;
    private TextView editTagView;//之前正在编辑的标签
    /**
     * Camera output file kept from the request-code-7 branch so that the request-code-9 branch can
     * delete it.
     */
    private File tempFile;
    private Handler handler = new Handler();
    /**
     * Defaults to true. When set, a successful intent save or a page-1 confirm also closes the
     * screen.
     */
    private boolean fromScore;
    /**
     * Cleared by each accepted tap on an intent box and set again by delay's runnable 200 ms
     * later. While it is false, further box taps are undone.
     */
    private boolean toEnable = true;
    private MultiGridView gvImags;
    /**
     * Coordinates returned by the map picker (request code 400), or 0 when it returned none; they
     * are sent with the intent.
     */
    private double lng, lat;
    private int isUserAuthor; // 用户认证信息状态
    private int pageIndex; // 最终返回显示哪个 页面
    /**
     * Address returned by the map picker; it stays null until one is picked and is sent as
     * "street" as it stands.
     */
    private String addr;
    /**
     * Image names sent as intentimg1 to intentimg3. The list is replaced whenever the grid reports
     * an add or a delete.
     */
    private List<String> filenames;
    @Override
    public int getLayoutId() {
        return R.layout.activity_userservicetags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userservicetags);
        // Binding must happen before any field below is used, starting with the radio-group
        // listener.
        ButterKnife.bind(this);
        rgSmartLibIndicator.setOnCheckedChangeListener(this);
        // Any value other than 1 takes the page-2 branch below, and choicePage acts only on 2; the
        // default is 2.
        pageIndex = getIntent().getIntExtra("index", 2); // [1,2]
        fromScore = getIntent().getBooleanExtra("fromScore", true);
        tvTitleTip.setText(pageIndex == 1 ? "服务标签" : "选择意向");
        if (pageIndex == 1) {
            // Page 1 starts from the tags passed in by the caller. A missing or empty list leaves
            // tagsBeans empty, so only the add row is shown.
            ArrayList<TagsBean> tagsBeans = getIntent().getParcelableArrayListExtra("tagsBeans");
            if (tagsBeans != null && tagsBeans.size() > 0) {
                this.tagsBeans.addAll(tagsBeans);
            }
            initTagsData();
            initTagDisplay();
        } else {
            // The grid and userInfo must exist before initIntentTag reads them, and initIntentTag
            // dismisses the dialog shown here.
            isUserAuthor = UserStatus.isUserAuthor(this);
            cpd_network = new CustomProgressDialog(this, "");
            OtherUtils.checkProgressDialogShow(this, cpd_network);
            gvImags = new MultiGridView(this, 3);
            llImgs.addView(gvImags);
            gvImags.setOnAddImageListener(this);
            gvImags.setOnDeleteImageListener(this);
            userType = UserStatus.getUserType(this);
            userInfo = (KUser) getIntent().getSerializableExtra("userInfo");
            // A missing userInfo extra is replaced by a new KUser, so the getters in initIntentTag
            // always have an object to call.
            if (userInfo == null) {
                userInfo = new KUser();
            }
            tvTip.setText("选择您的意向,方便用户更精准地找到您!(单选)");
            initIntentTag();
        }
        choicePage(pageIndex);
    }

    // 选择 刚刚进入我的页面显示的 子界面
    private void choicePage(int index) {
        // For page 2 this checks the group's second child, which fires onCheckedChanged if that
        // button was not already checked. For page 1 nothing is checked here, so the initial
        // section visibility is whatever the layout sets.
        if (index == 2) {
            ((RadioButton) rgSmartLibIndicator.getChildAt(1)).setChecked(true);
        }
    }

    // 初始化 用户意向
    private void initIntentTag() {
        // The company address row is shown only for user type 1. Types 1 and 2 get the different
        // box labels below, and checkPreData picks the person hints only for type 0.
        llCompanyAddress.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        tvCompanyAddress.setText(TextUtils.isEmpty(userInfo.getStreet()) ? "请选择公司所在地" : userInfo.getStreet());
        if (userType == 1 || userType == 2) {
            tvEmployee.setText("我要招聘");
            tvCooperation.setText("我要合作");
            tvCrowdSourcing.setText("我要众包");
        }
        // Each box and its marker icon follow the stored flag, where 1 means that intent is set.
        tvEmployee.setChecked(userInfo.getIntentZw() == 1);
        ivEmployee.setVisibility(userInfo.getIntentZw() == 1 ? View.VISIBLE : View.GONE);
        tvCooperation.setChecked(userInfo.getIntentHz() == 1);
        ivCooperation.setVisibility(userInfo.getIntentHz() == 1 ? View.VISIBLE : View.GONE);
        tvCrowdSourcing.setChecked(userInfo.getIntentZb() == 1);
        ivCrowdsourcing.setVisibility(userInfo.getIntentZb() == 1 ? View.VISIBLE : View.GONE);
        // Only the first checked box, in the order employee, cooperation, crowdsourcing, sets the
        // hint. With none checked, the hint stays as the layout has it.
        if (tvEmployee.isChecked()) {
            checkPreData(true, R.id.tv_employee);
        } else if (tvCooperation.isChecked()) {
            checkPreData(true, R.id.tv_cooperation);
        } else if (tvCrowdSourcing.isChecked()) {
            checkPreData(true, R.id.tv_crowdsourcing);
        }
        if (!TextUtils.isEmpty(userInfo.getIntentdesc())) {
            // This setText runs before the watcher is attached, so it neither records text nor
            // shows the confirm button.
            xet.setText(preIntentDesc = preDesc = userInfo.getIntentdesc());
        }
        btInttentConfirm.setVisibility(View.INVISIBLE);
        // preData snapshots the loaded selection, for example "zw" or "none"; with "none" the
        // description box starts disabled.
        preData = MergeIntentTagResult();
        xet.setEnabled(!"none".equals(preData));
        // Images are read only when the first one is present. The second and third are checked
        // independently, so a stored third image with no second becomes the list's second entry.
        List<String> requestImg = new ArrayList<>();
        if (!TextUtils.isEmpty(userInfo.getIntentimg1())) {
            requestImg.add(userInfo.getIntentimg1());
            if (!TextUtils.isEmpty(userInfo.getIntentimg2())) {
                requestImg.add(userInfo.getIntentimg2());
            }
            if (!TextUtils.isEmpty(userInfo.getIntentimg3())) {
                requestImg.add(userInfo.getIntentimg3());
            }
            gvImags.setFilenamesData(requestImg);
        }
        // filenames starts as this list even when it is empty, so saving sends the stored images
        // unless the grid reports a change.
        this.filenames = requestImg;
        xet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records whether the text had exactly one character before this change, so that
                // deleting that last character still stores the empty text.
                isLast = s.length() == 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is otherwise ignored, which keeps the remembered description when
                // checkPreData empties the box on untick. For example, deleting "a" stores "", but
                // clearing "abc" via setText("") keeps "abc".
                if (!TextUtils.isEmpty(s.toString()) || isLast) {
                    preIntentDesc = s.toString();
                }
                // Any text change, including checkPreData's setText, fades the confirm button in.
                if (btInttentConfirm.getVisibility() == View.INVISIBLE || btInttentConfirm.getVisibility() == View.GONE) {
                    fadeInAndOut(btInttentConfirm, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cpd_network.dismiss();
    }

    private boolean isLast;

    /**
     * 选择显示页面之后回调方法
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Swaps the two sections and records the page; onActivityResult applies tag results only
        // while pageIndex is 1. Any other id leaves the sections and pageIndex unchanged.
        switch (checkedId) {
            case R.id.htv_insurance:
                llServiceTag.setVisibility(View.VISIBLE);
                llIntentTag.setVisibility(View.GONE);
                pageIndex = 1;
                break;
            case R.id.htv_strategy:
                llServiceTag.setVisibility(View.GONE);
                llIntentTag.setVisibility(View.VISIBLE);
                pageIndex = 2;
                break;
        }
    }

    /**
     * @param view      被隐藏的View
     * @param isToShown 是否需要显示
     */
    private void fadeInAndOut(final View view, final boolean isToShown) {
        // Cancels any running fade so the new one starts from its own start alpha.
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(isToShown ? 0 : 1, isToShown ? 1 : 0);
        animation.setDuration(300);
        // fillAfter keeps the final alpha after the animation ends. The visibility itself changes
        // only in onAnimationEnd, 300 ms later, so until then getVisibility still reports the old
        // state.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding uses INVISIBLE, which the visibility checks in this class treat the same
                // as GONE.
                view.setVisibility(isToShown ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * With "none" selected, no description is needed. Otherwise the text must be non-empty and at
     * least 10 chars by String.length: an empty box gets the first toast and "abc" gets the
     * second.
     */
    private boolean validate(String tagSelect) {
        if (!"none".equals(tagSelect)) {
            String tempStr = xet.getText().toString();
            if (TextUtils.isEmpty(tempStr)) {
                Toast.makeText(this, "请填写意向详情", Toast.LENGTH_SHORT).show();
                return false;
            } else if (tempStr.length() < 10) {
                Toast.makeText(this, "意向详情不得少于10个字符", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Disables the two other boxes and, after 200 ms on the handler's thread, enables them again
     * and reopens the toEnable lock.
     */
    private void delay(final CheckBox firstBox, final CheckBox secondBox) {
        firstBox.setEnabled(false);
        secondBox.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstBox.setEnabled(true);
                secondBox.setEnabled(true);
                toEnable = true;
            }
        }, 200);
    }

    /**
     * Returns true only when isUserAuthor is 1. At 0 it shows a dialog offering verification; its
     * "later" button unticks the box. For any other value nothing happens here and the click is
     * ignored; the caller undoes the toggle the box already took.
     */
    private boolean isUserAuthor(final CheckBox checkBox) {
        boolean b = false;
        if (isUserAuthor == 0) {
            new CustomAlertDialog(this).builder()
                    .setNegativeButton("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(UserServiceTagsActivity.this, CertMainActivity.class));
                        }
                    })
                    .setPositiveButton(getString(R.string.bt_remind_me_later), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(false);
                        }
                    }).setTitle("提示").setMsg(R.string.toast_check_new_intent_can).show();
        } else if (isUserAuthor == 1) {
            b = true;
        }
        return b;
    }

    @OnClick({R.id.back, R.id.bt_confirm, R.id.tv_employee, R.id.tv_cooperation, R.id.tv_crowdsourcing, R.id.ll_company_address, R.id.bt_inttent_confirm})
    public void onClick(View view) {
        // A CheckBox has already flipped its state when the click arrives, so checked holds the
        // new state.
        if (view instanceof CheckBox) {
            checked = ((CheckBox) view).isChecked();
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            /*******************格式化 请求体**************************/
            case R.id.bt_confirm:
                concatRequestBody();
                break;
            case R.id.bt_inttent_confirm:
                // The selection is rebuilt from the boxes at the moment of the tap; for example,
                // only cooperation ticked gives "hz".
                final String tagSelect = MergeIntentTagResult(), separatorText = xet.getText().toString();
                // The phone-number and upload-busy checks run before validate, so a rejected tap
                // sends nothing and leaves the button shown.
                if (OtherUtils.isContainPhoneNumber(separatorText)) {
                    Toast.makeText(this, "意向详情不能包含电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (gvImags.getBusy()) {
                    Toast.makeText(this, R.string.toast_check_waiting_for_upload, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (validate(tagSelect)) {
                    Map<String, Object> requestParam = new HashMap<>();
                    requestParam.put("intention", tagSelect);
                    requestParam.put("intentdesc", separatorText);
                    requestParam.put("latitude", lat);
                    requestParam.put("longitude", lng);
                    requestParam.put("street", addr);
                    requestParam.put("userid", UserStatus.getUserId(this));
                    // A slot the list cannot supply, whether past its end or because the list is
                    // null, throws and is sent as "". For example, with two images, intentimg3 is
                    // "".
                    for (int i = 0; i < 3; i++) {
                        try {
                            requestParam.put("intentimg" + (i + 1), filenames.get(i));
                        } catch (Exception e) {
                            requestParam.put("intentimg" + (i + 1), "");
                        }
                    }
                    XUtil.Post(Constants.XiongWei + "/api/v1/user/showintention", requestParam, new MyCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The server message is toasted for every reply, but only code 20
                            // counts as saved.
                            JSONObject jsonObject = JSON.parseObject(result);
                            Toast.makeText(UserServiceTagsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            if (20 == jsonObject.getInteger("code")) {
                                // On success the baselines move to what was sent. The button fades
                                // out, and the screen closes when fromScore is set, only if the
                                // button is VISIBLE at that moment.
                                preData = tagSelect;
                                preDesc = separatorText;
                                if (btInttentConfirm.getVisibility() == View.VISIBLE) {
                                    fadeInAndOut(btInttentConfirm, false);
                                    if (fromScore) {
                                        finish();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A failed request is only logged; the button and the entered data
                            // stay as they are.
                            Log.i("test", "意图添加失败了!");
                        }
                    });
                }
                break;
            case R.id.tv_employee:
                // The dialog check runs first on every tap; a dropped tap, including one during
                // the 200 ms lock, has its toggle undone.
                if (isUserAuthor(tvEmployee) && toEnable) {
                    toEnable = false;
                    delay(tvCooperation, tvCrowdSourcing);
                    // Ticking clears the other two boxes and their icons, so that at most one
                    // intent is selected.
                    if (checked) {
                        tvCooperation.setChecked(false);
                        tvCrowdSourcing.setChecked(false);
                        ivCooperation.setVisibility(View.GONE);
                        ivCrowdsourcing.setVisibility(View.GONE);
                    }
                    ivEmployee.setVisibility(checked ? View.VISIBLE : View.GONE);
                    checkPreData(checked, R.id.tv_employee);
                } else {
                    tvEmployee.setChecked(!checked);
                }
                break;
            case R.id.tv_cooperation:
                // Same steps as the employee case, with cooperation as the tapped box.
                if (isUserAuthor(tvCooperation) && toEnable){
                toEnable = false;
                delay(tvEmployee, tvCrowdSourcing);
                if (checked) {
                    tvEmployee.setChecked(false);
                    tvCrowdSourcing.setChecked(false);
                    ivEmployee.setVisibility(View.GONE);
                    ivCrowdsourcing.setVisibility(View.GONE);
                }
                ivCooperation.setVisibility(checked ? View.VISIBLE : View.GONE);
                checkPreData(checked, R.id.tv_cooperation);
            } else {
                tvCooperation.setChecked(!checked);
            }
            break;
            case R.id.tv_crowdsourcing:
                // Same steps as the employee case, with crowdsourcing as the tapped box.
                if (isUserAuthor(tvCrowdSourcing) && toEnable) {
                    toEnable = false;
                    delay(tvEmployee, tvCooperation);
                    if (checked) {
                        tvEmployee.setChecked(false);
                        tvCooperation.setChecked(false);
                        ivEmployee.setVisibility(View.GONE);
                        ivCooperation.setVisibility(View.GONE);
                    }
                    ivCrowdsourcing.setVisibility(checked ? View.VISIBLE : View.GONE);
                    checkPreData(checked, R.id.tv_crowdsourcing);
                } else {
                    tvCrowdSourcing.setChecked(!checked);
                }
                break;
            case R.id.ll_company_address:
                // Request code 400 comes back to onActivityResult, which reads addr, lat and lng.
                startActivityForResult(new Intent(this, UserMapShowActivity.class), 400);
                break;
            default:
                break;
        }
    }

    /**
     * When checked, sets the hint for the ticked box: person strings for user type 0, company
     * strings otherwise. It then shows the confirm button and either refills xet with the
     * remembered description or empties and disables it.
     */
    private void checkPreData(boolean checked, int checkId) {
        if (checked) {
            if (checkId == R.id.tv_employee) {
                xet.setHint(userType == 0 ? R.string.person_intent_employee : R.string.company_intent_employee);
            } else if (checkId == R.id.tv_cooperation) {
                xet.setHint(userType == 0 ? R.string.person_intent_cooperation : R.string.company_intent_cooperation);
            } else if (checkId == R.id.tv_crowdsourcing) {
                xet.setHint(userType == 0 ? R.string.person_intent_practise : R.string.company_intent_crowdsourcing);
            }
        } else {
            xet.setHint("请先选择意向");
        }
        if (btInttentConfirm.getVisibility() == View.INVISIBLE || btInttentConfirm.getVisibility() == View.GONE) {
            fadeInAndOut(btInttentConfirm, true);
        }
        xet.setText(checked ? preIntentDesc : "");
        xet.setEnabled(checked);
    }

    /**
     * The selection last loaded or successfully saved, in MergeIntentTagResult's format.
     */
    private String preData;

    /**
     * 合并 意向选择 数据
     */
    private String MergeIntentTagResult() {
        StringBuilder tempIntent = new StringBuilder();
        if (tvEmployee.isChecked()) {
            tempIntent.append("zw").append(",");
        }
        if (tvCooperation.isChecked()) {
            tempIntent.append("hz").append(",");
        }
        if (tvCrowdSourcing.isChecked()) {
            tempIntent.append("zb").append(",");
        }
        if (tempIntent.length() > 0) {
            tempIntent.deleteCharAt(tempIntent.length() - 1);
        } else if (tempIntent.length() == 0) {
            tempIntent.append("none");
        }
        return tempIntent.toString();
    }

    /**
     * 初始化标签数据.
     */
    private void initTagsData() {
        try {
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initTagDisplay() {
        // Clears only the container, not tagViews or the maps, so a caller that rebuilds must
        // clear those first, as the add path does.
        llContainer.removeAllViews();
        for (int i = 0; i < tagsBeans.size(); i++) {
            View view = View.inflate(this, R.layout.tag_item_large, null);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag_name);
            // Each label gets a fresh negative key, each delete icon a fresh positive one, and
            // both keys map to the same bean.
            tvTag.setTag(--primaryKey2);
            tagsMap.put(primaryKey2, tagsBeans.get(i));
            viewId.put(tvTag, primaryKey2);
            tvTag.setText(tagsBeans.get(i).getTag_name());
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap, the label's current key finds its bean, which becomes tagsBean, and
                    // the editor opens with request code 200.
                    editTagView = (TextView) v;
                    int id = viewId.get(editTagView);
                    tagsBean = tagsMap.get(id);
                    ToTagSelect(200);
                }
            });
            view.findViewById(R.id.iv_tag_del).setTag(++primaryKey);
            tagsMap.put(primaryKey, tagsBeans.get(i));
            viewFlag.put(primaryKey, view);
            view.findViewById(R.id.iv_tag_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last remaining tag cannot be deleted.
                    if (tagsBeans.size() < 2) {
                        Toast.makeText(UserServiceTagsActivity.this, "至少保留一个服务标签", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int id = (int) v.getTag();
                    // Removes the bean found by the delete key and its row. showCommitButton(true)
                    // then always shows the confirm button.
                    tagsBeans.remove(tagsMap.get(id));
                    tagsMap.remove(id);
                    checkServiceTag(id);
                    showCommitButton(true);
                }
            });
            tagViews.add(view);
        }
        // The add row is always appended last, after every tag row.
        View view = View.inflate(this, R.layout.tag_add_large, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToTagSelect(100);
            }
        });
        tagViews.add(view);
        initLLContainer();
    }

    /**
     * Opens the tag editor with sceneMode "identityuse". onActivityResult uses the request code to
     * tell an add (100) from a replace (200).
     */
    private void ToTagSelect(int requestCode) {
        Intent intent = new Intent(this, UserTagsEditActivity.class);
        intent.putExtra("sceneMode", "identityuse");
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }

    /**
     * 移除对应的服务标签
     *
     * @param which 需要移除的服务标签的ID.
     */
    private void checkServiceTag(int which) {
        // The row is looked up by the delete-icon key given to it in initTagDisplay or in the
        // replace path.
        llContainer.removeView(viewFlag.get(which));
        viewFlag.remove(which);
    }

    /**
     * 当服务标签改变时需要将提交按钮显现
     *
     * @param isDelete 是否为 删除
     */
    private void showCommitButton(boolean isDelete) {
        // After a delete the button is always shown. Otherwise it compares F_ids with tagsRemain
        // position by position and hides the button only when the sizes and every id match. For
        // example, baseline [a,b] against current [a,c] shows it.
        if (isDelete) {
            btConfirm.setVisibility(View.VISIBLE);
        } else {
            boolean isAllSame = true;
            if (tagsRemain.size() == tagsBeans.size()) {
                for (int i = 0; i < tagsBeans.size(); i++) {
                    if (!tagsRemain.get(i).getF_id().equals(tagsBeans.get(i).getF_id())) {
                        isAllSame = false;
                        break;
                    }
                }
                btConfirm.setVisibility(isAllSame ? View.INVISIBLE : View.VISIBLE);
            } else {
                btConfirm.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化容器的容器
     */
    private void initLLContainer() {
        // Each row gets its own params: full width and wrapped height.
        for (int i = 0; i < tagViews.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llContainer.addView(tagViews.get(i), params);
        }
    }

    /**
     * 格式化 请求体
     */
    private void concatRequestBody() {
        // Builds comma-joined "id:name" pairs and drops the trailing comma; for example, (3,"A")
        // and (5,"B") give "3:A,5:B".
        OtherUtils.checkProgressDialogShow(this, cpd_network);
        StringBuilder requestBodyCore = new StringBuilder();
        for (TagsBean t : tagsBeans) {
            requestBodyCore.append(t.getF_id()).append(":").append(t.getTag_name()).append(",");
        }
        requestBodyCore.deleteCharAt(requestBodyCore.length() - 1);
        // The result goes back with result code 500, and the screen closes, only when fromScore is
        // set.
        if (fromScore) {
            Intent data = new Intent();
            data.putExtra("result", requestBodyCore.toString());
            setResult(500, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch takes every RESULT_OK while page 1 is showing; the image and map branches
        // below are reached only otherwise.
        if (resultCode == RESULT_OK && pageIndex == 1) {
            boolean isSelectedOwn = false;// 是否被自己选中
            TagsBean selectedTag = data.getParcelableExtra("selectTag");
            // Duplicates are checked by F_id. On add (100) any match is rejected. On replace
            // (200), a match whose name equals the tapped label is the same tag picked again and
            // changes nothing; any other match is rejected.
            for (TagsBean t : tagsBeans) {
                if (selectedTag.getF_id().equals(t.getF_id())) {
                    if (requestCode == 200 && editTagView.getText().toString().trim().equals(selectedTag.getTag_name())) {
                        isSelectedOwn = true;
                        break;
                    } else if (requestCode == 200 && !editTagView.getText().toString().trim().equals(selectedTag.getTag_name())) {
                        Toast.makeText(this, "您已经添加过该服务标签", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (requestCode == 100) {
                        Toast.makeText(this, "您已经添加过该服务标签", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // The add path clears all row bookkeeping before rebuilding, because initTagDisplay
            // appends to tagViews and the maps.
            if (requestCode == 100) {
                tagsBeans.add(selectedTag);
                tagsMap.clear();
                viewFlag.clear();
                tagViews.clear();
                viewId.clear();
                initTagDisplay();
                showCommitButton(false);
            } else if (requestCode == 200) {
                if (!isSelectedOwn) {
                    // The bean's index in tagsBeans doubles as the row's child index in
                    // llContainer, because rows are added in that order. The replaced row gets
                    // fresh label and delete keys.
                    int which = tagsBeans.indexOf(tagsBean); // 正在编辑标签的真实下标
                    editTagView.setText(selectedTag.getTag_name());// 纪录之前选中的View显示的服务标签信息
                    tagsBeans.set(which, selectedTag); // 设置数据源更新
                    View view = llContainer.getChildAt(which);
                    view.findViewById(R.id.iv_tag_del).setTag(++primaryKey);
                    tagsMap.put(--primaryKey2, tagsBeans.get(which));
                    viewId.put(editTagView, primaryKey2);
                    tagsMap.put(primaryKey, tagsBeans.get(which));
                    viewFlag.put(primaryKey, view);
                    showCommitButton(false);
                }
            }
        } else if (requestCode == 7) { // 照相
            // Reads the capture path from preferences and crops to 1:1 at the smaller of screen
            // width and ImagesUtil's crop size; for example, 1080 and 800 give 800.
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", ""); // 防止重复加载
            tempFile = new File(path);
            if (tempFile.exists()) {
                int size = Math.min(this.getWindowManager().getDefaultDisplay().getWidth(),
                        ImagesUtil.getImageCropSize(path));
                ImagesUtil.crop(UserServiceTagsActivity.this, Uri.fromFile(tempFile), 1, 1, size);
            } else {
                T.showLong(this, "已取消拍照");
            }
        } else if (requestCode == 8) { // 从相册选取
            // When the real path cannot be resolved, the URI's own path is used, and that file is
            // compressed before cropping.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String temp_path = ImagesUtil.getRealPathFromURI(this, uri);
                    if (temp_path == null && uri != null) {
                        temp_path = uri.getPath();
                    }
                    if (temp_path != null) {
                        ImagesUtil.compressBitmapByRealName(temp_path);
                    }
                    int size = Math.min(this.getWindowManager().getDefaultDisplay().getWidth(),
                            ImagesUtil.getImageCropSize(temp_path));
                    ImagesUtil.crop(UserServiceTagsActivity.this, uri, 1, 1, size);
                }
            }
        } else if (requestCode == 9) {
            // Deletes the camera file, then takes the image path from preferences, clears it, and
            // adds the compressed image to the grid only if the file exists. Any exception is
            // printed.
            try {
                //先删除拍照的临时相册图片-》文件夹中
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                String imgPath = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
                SharedPreferencesUtil.changeConfig(this, "img_path", "");
                if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                    ImagesUtil.compressBitmap(imgPath);
                    gvImags.setAddItem(imgPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 400 && data != null) {
            // An empty address shows the prompt text; missing coordinates default to 0.
            addr = data.getStringExtra("addr");
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            tvCompanyAddress.setText(TextUtils.isEmpty(addr) ? "请选择公司所在地" : addr);
        }
    }

    private void requestTags() {
        // On code "20", splits goodatTags by comma and then by colon into id/name beans; for
        // example, "3:A,5:B" gives two beans. It copies them to tagsRemain as the baseline and
        // redraws the rows.
        String url = Constants.XiongWei + "/api/v1/user/goodattags?userid=" + UserStatus.getUserId(this);
        XUtil.Get(url, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    org.json.JSONObject jsonObjects = new org.json.JSONObject(result);
                    if ("20".equals(jsonObjects.optString("code"))) {
                        org.json.JSONObject entity = new org.json.JSONObject(jsonObjects.optString("result"));
                        String serviceTags = entity.optString("goodatTags");
                        if (!TextUtils.isEmpty(serviceTags)) {
                            String[] tagIds = serviceTags.split(",");
                            for (String s : tagIds) {
                                String[] d = s.split(":");
                                tagsBeans.add(new TagsBean(d[0], d[1]));
                            }
                        }
                        tagsRemain.addAll(tagsBeans);
                        initTagDisplay();
                        OtherUtils.checkProgressDialogDismiss(UserServiceTagsActivity.this, cpd_network);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OtherUtils.checkProgressDialogDismiss(UserServiceTagsActivity.this, cpd_network);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showShort(UserServiceTagsActivity.this, 22);
                OtherUtils.checkProgressDialogDismiss(UserServiceTagsActivity.this, cpd_network);
            }
        });
    }

    @Override
    public boolean onFinishClick(List<String> filenames) {
        this.filenames = filenames;
        if (btInttentConfirm.getVisibility() == View.INVISIBLE || btInttentConfirm.getVisibility() == View.GONE) {
            fadeInAndOut(btInttentConfirm, true);
        }
        return false;
    }

    @Override
    public boolean onDeleteClick(List<String> filenames) {
        this.filenames = filenames;
        if (btInttentConfirm.getVisibility() == View.INVISIBLE || btInttentConfirm.getVisibility() == View.GONE) {
            fadeInAndOut(btInttentConfirm, true);
        }
        return false;
    }
}
