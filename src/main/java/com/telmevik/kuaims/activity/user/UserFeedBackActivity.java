/*
 * Collects a feedback entry, made of a category picked from a bottom popup list, a description, a
 * contact phone and optional images from a grid, and sends it through UserInfoService.addFeedBack.
 * Text listeners copy the two inputs into content and phone as the user types, and the grid's add
 * and delete callbacks replace filenames, so addFeedBack reads only fields. onItemClick keeps
 * curFeedBackBean, preFeedBackBean and each bean's status in step, and the status drives the check
 * mark in the popup rows. onActivityResult handles camera (7), gallery (8) and crop (9) results,
 * passing image paths through the shared-preferences key "img_path".
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户意见反馈
 */
public class UserFeedBackActivity extends BaseActivity implements MultiGridView.OnDeleteImageListener, MultiGridView.OnAddImageListener
        , AdapterView.OnItemClickListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    XEditText etContent;
    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    @Bind(R.id.ll_parent)
    View llParent;
    @Bind(R.id.v_barrier)
    View vBarrier;
    @Bind(R.id.tv_useraddress)
    TextView tvSort;


    /**
     * Created in onCreate and placed inside llImgs; its callbacks are what update filenames.
     */
    private MultiGridView gvImags;
    /**
     * Holds the camera photo from request 7 so it can be deleted once the crop result (9) arrives.
     */
    private File tempFile;
    /**
     * 图片路径
     */
    private List<String> filenames;
    /**
     * 意见内容
     */
    private String content;
    /**
     * Mirrors etPhone without separators; unlike content it is not trimmed.
     */
    private String phone;
    private InputMethodManager imm;
    private PopupWindow popupWindow;

    /**
     * Fixed category list; a bean's index plus one is sent as suggestType, so reordering changes
     * the values sent, e.g. "操作问题" at index 2 sends 3.
     */
    private List<FeedBackBean> sortData = new ArrayList<>();
    /**
     * Null until a category is picked, unless the screen was opened with fromTagSort; addFeedBack
     * refuses to send while it is null.
     */
    private FeedBackBean curFeedBackBean;
    /**
     * Last selected bean, compared by reference in onItemClick so its check mark can be cleared
     * when another is picked.
     */
    private FeedBackBean preFeedBackBean;

    /**
     * Backs the popup list straight from sortData, so notifyDataSetChanged is needed after any
     * status change.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return sortData.size();
        }

        @Override
        public Object getItem(int position) {
            return sortData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; onItemClick looks beans up by position, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedBackBean feedBackBean = sortData.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserFeedBackActivity.this, convertView, R.layout.listview_item_kind);
            viewHolder.getTextView(R.id.tv_text).setText(feedBackBean.getName());
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
            // checked.
            viewHolder.getImageView(R.id.iv_employee).setVisibility(feedBackBean.getStatus() ? View.VISIBLE :View.INVISIBLE);
            return viewHolder.convertView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initaddTextChangedListener and the tvSort use below, as both touch bound
        // fields.
        ButterKnife.bind(this);
        initaddTextChangedListener();
        boolean fromTagSort = getIntent().getBooleanExtra("fromTagSort", false);
        gvImags = new MultiGridView(this, 3);
        // With fromTagSort the first category starts checked and becomes both current and
        // previous, so a later pick clears its mark.
        FeedBackBean feedBackBean = new FeedBackBean("分类不全", fromTagSort);
        sortData.add(feedBackBean);
        sortData.add(new FeedBackBean("功能建议", false));
        sortData.add(new FeedBackBean("操作问题", false));
        sortData.add(new FeedBackBean("其他问题", false));
        if (fromTagSort) {
            curFeedBackBean = feedBackBean;
            preFeedBackBean = feedBackBean;
            tvSort.setText(feedBackBean.getName());
        }
        llImgs.addView(gvImags);
        gvImags.setOnAddImageListener(this);
        gvImags.setOnDeleteImageListener(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Built last because its list reads sortData, which is filled above.
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = View.inflate(this, R.layout.view_popupwindow_sort, null);
        ListView lv = (ListView) view.findViewById(R.id.lv_kind);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setAnimationStyle(R.style.FadeInPopWin);
        // The background together with focusable and outside-touchable settings lets a tap outside
        // the popup close it.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Whatever closes the popup, the barrier shown by onClick is hidden again here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vBarrier.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        curFeedBackBean = (FeedBackBean) parent.getItemAtPosition(position);
        // Reference check: tapping the already selected category changes nothing and only closes
        // the popup.
        if (preFeedBackBean != curFeedBackBean) {
            // A category was selected before: the mark moves from it to the new pick.
            if (preFeedBackBean != null) {
                curFeedBackBean.setStatus(true);
                preFeedBackBean.setStatus(false);
                preFeedBackBean = curFeedBackBean;
                adapter.notifyDataSetChanged();
                tvSort.setText(curFeedBackBean.getName());
            } else {
                // First pick with no previous bean; beans start unchecked in that case, so the
                // toggle sets the mark.
                curFeedBackBean.setStatus(!curFeedBackBean.getStatus());
                preFeedBackBean = curFeedBackBean;
                adapter.notifyDataSetChanged();
                tvSort.setText(curFeedBackBean.getName());
            }
        }
        // Closing the popup also fires the dismiss listener that hides vBarrier.
        popupWindow.dismiss();
    }

    /**
     * 返回当前Activity的布局文件
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @OnClick({R.id.back, R.id.bt_confirm, R.id.tv_useraddress
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_useraddress:
                // The keyboard is hidden first so it does not cover the popup shown at the bottom.
                imm.hideSoftInputFromWindow(llParent.getWindowToken(), 0);
                popupWindow.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
                vBarrier.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.bt_confirm:
                addFeedBack();
                break;
            default:
                break;
        }
    }

    /**
     * 添加用户反馈
     */
    private void addFeedBack() {

        // Checks run in order (category, empty content, under 10 characters, empty phone) and only
        // the first failure is shown; content is trimmed, so "  abc  " counts as 3 characters.
        if (curFeedBackBean == null) {
            T.showShort(this, "请先选择意见类型");
        } else if (TextUtils.isEmpty(content)) {
            T.showShort(this, R.string.toast_check_userfeedback_content_nothing);
        } else if (content.length() < 10) {
            T.showShort(this, R.string.toast_check_userfeedback_content);
        } else if (TextUtils.isEmpty(phone)) {
            T.showShort(this, R.string.toast_check_userfeedback_addr);
        } else {
            Map<String, Object> data = new HashMap<>();
            // e.g. "功能建议" at index 1 is sent as 2.
            data.put("suggestType", sortData.indexOf(curFeedBackBean) + 1);
            // filenames stays null until the grid reports an add or delete, and then no img keys
            // are sent.
            if (filenames != null) {
                // Images are keyed img1, img2 and so on in list order, e.g. two paths give img1
                // and img2.
                for (int j = 0; j < filenames.size(); j++) {
                    data.put("img" + (j + 1), filenames.get(j));
                }
            }
            data.put("userid", AppData.myid);
            data.put("description", content);
            data.put("mobile", phone);
            UserInfoService.addFeedBack(this, data);
        }
    }

    private void initaddTextChangedListener() {
        // Caps the description at 200 characters and the phone at 30.
        etContent.setMaxLength(200);
        etPhone.setMaxLength(30);
        etContent.setRightMarkerDrawable(null);
        etPhone.setRightMarkerDrawable(null);
        etContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed on every change, which is what addFeedBack's length check
                // measures.
                content = etContent.getNonSeparatorText().trim();
            }
        });

        etPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = etPhone.getNonSeparatorText();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照返回
        if (requestCode == 7) {
            // The camera path is read from "img_path" and the key cleared at once, so a stale path
            // is not reused; a missing file is treated as a cancelled capture.
            String path = SharedPreferencesUtil.getValueFromConfig(
                    UserFeedBackActivity.this, "img_path");
            SharedPreferencesUtil.changeConfig(UserFeedBackActivity.this,
                    "img_path", "");
            tempFile = new File(path);
            if (tempFile.exists()) {
                // Crop size is the smaller of screen width and ImagesUtil.getImageCropSize(path),
                // e.g. width 1080 and 800 gives 800.
                int cropSize = Math.min(getWindowManager().getDefaultDisplay()
                        .getWidth(), ImagesUtil.getImageCropSize(path));
                ImagesUtil.crop(UserFeedBackActivity.this,
                        Uri.fromFile(tempFile), 1, 1, cropSize);
            } else {
                T.showLong(UserFeedBackActivity.this, "已取消拍照");
            }
        }
        // 相册返回
        else if (requestCode == 8) {
            if (data != null) {
                Uri contentUri = data.getData();
                if (contentUri != null) {
                    String temp_path = ImagesUtil.getRealPathFromURI(UserFeedBackActivity.this, contentUri);
                    // When the URI cannot be resolved to a real path, its own path is used
                    // instead, and compression runs only when some path was found.
                    if (temp_path == null && contentUri != null) {
                        temp_path = contentUri.getPath();
                    }
                    if (temp_path != null) {
                        ImagesUtil.compressBitmapByRealName(temp_path);
                    }
                    int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth()
                            , ImagesUtil.getImageCropSize(temp_path));
                    ImagesUtil.crop(UserFeedBackActivity.this, contentUri, 1, 1, cropSize);
                }
            }
        } else if (requestCode == 9) {
            try {
                // Crop result: the camera original is no longer needed, so it is deleted first.
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                String imgPath = SharedPreferencesUtil.getValueFromConfig(
                        UserFeedBackActivity.this, "img_path");
                SharedPreferencesUtil.changeConfig(UserFeedBackActivity.this,
                        "img_path", "");
                // Only an existing file at the stored path is compressed and added to the grid;
                // any exception is printed and the result dropped.
                if (!TextUtils.isEmpty(imgPath)) {
                    if (new File(imgPath).exists()) {
                        ImagesUtil.compressBitmap(imgPath);
                        gvImags.setAddItem(imgPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除图片回调接口
     *
     * @param filesName 图片路径
     */
    @Override
    public boolean onDeleteClick(List<String> filesName) {
        // Adopts the grid's list after a delete as the image list addFeedBack sends.
        this.filenames = filesName;
        return false;
    }

    /**
     * 添加图片回调接口
     *
     * @param filesName 图片路径
     */
    @Override
    public boolean onFinishClick(List<String> filesName) {
        // Adopts the grid's list after an add, replacing any earlier one.
        this.filenames = filesName;
        return false;
    }

    /**
     * One popup row: name is the label shown, and status decides whether its check image is
     * visible.
     */
    class FeedBackBean {
        private String name;
        private boolean status;

        public FeedBackBean(String name, boolean status) {
            this.name = name;
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

    }
}
