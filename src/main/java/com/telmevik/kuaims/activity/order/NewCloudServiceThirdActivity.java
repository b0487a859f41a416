/*
 * Third step of publishing a cloud service: collects the detailed description and skill images,
 * then validates the fields gathered over all steps and sends them to the server. A Service object
 * read from the "newskill" disk cache in onCreate carries values from earlier steps. This screen
 * adds content and skill image names to it and writes it back on each pause and destroy, so the
 * draft survives leaving the page. Confirm runs uploadService, which checks fields in a fixed
 * order, and uploadData then builds the request map. TaskHandler receives the result, and on
 * success clears the draft so the next cached copy is empty.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.user.RichEditorActivity;
import com.telmevik.kuaims.entity.hongsirtest_entity.Service;
import com.telmevik.kuaims.mywidget.CleanableEditText;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布云服务（服务详情）
 *
 */
public class NewCloudServiceThirdActivity extends BaseActivity {
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_last_step)
    TextView tvLastStep;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.et_service_detail)
    CleanableEditText etServiceDetail;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    /**
     * Created in code rather than bound, so it is null until onCreate adds it to llImgs; the click
     * and back handlers check for null before using it.
     */
    MultiGridView gvImgs;

    private String title;
    private String tag;
    private String price;
    /**
     * Default unit, replaced by the cached value whenever a draft exists, even if that value is
     * null.
     */
    private String unit = "次";
    private String duration;
    private String user_address, service_range;
    private String certNames;//资质证书名称
    private String process,  schedule;
    private String remark;
    private String content;
    private CustomProgressDialog cpd_network;
    private TaskHandler myhandler;
    private int is_test = 0;//是否是测试服务
    private int service_way = 0;//服务方式
    private int is_full_time = 0;//是否是全职大学生
    private InputMethodManager imm;
    /**
     * Loaded from the config on the first activity result while it is still zero; a nonzero value
     * is kept from then on.
     */
    private int fg_img = 0; // 添加图片的标志，为0时从配置中读取
    /**
     * Camera photo from request 7, kept so the crop result under request 9 can delete it.
     */
    private File tempFile = null;
    /**
     * Replaced in onCreate by the cached draft, which is null when nothing is cached.
     */
    private Service service = new Service();
    /**
     * Service images come only from the cached draft; this screen does not edit them but sends
     * them as img1, img2 and so on.
     */
    private List<String> filenames = new ArrayList<>();
    /**
     * Skill images, kept in step with the grid through its add and delete listeners.
     */
    private List<String> abilityFilenames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_cloud_service_third;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        etServiceDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps content equal to the trimmed box text, e.g. typing "  abc " gives "abc".
                content = etServiceDetail.getText().toString().trim();
            }
        });

        gvImgs = new MultiGridView(this, 3);
        llImgs.addView(gvImgs);

        gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
            @Override
            public boolean onFinishClick(List<String> filenames) {
                // Both listeners store the grid's current list in the field and in service, so the
                // next putCacheServiceInfo writes the latest selection.
                abilityFilenames = filenames;
                service.setAbilityFilenames(filenames);
                return false;
            }
        });

        gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
            @Override
            public boolean onDeleteClick(List<String> filenames) {
                abilityFilenames = filenames;
                service.setAbilityFilenames(filenames);
                return false;
            }
        });

        // Must run after gvImgs is created: cached service images and skill images are only
        // restored when gvImgs is non-null.
        getCacheServiceInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the draft when the user leaves for the camera, gallery, crop
        // or editor screens.
        putCacheServiceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a successful publish clearCachedData has already run, so this write stores the
        // emptied draft.
        putCacheServiceInfo();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_last_step, R.id.bt_edit, R.id.tv_agreement, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Leaving is refused while the grid reports busy; the toast asks the user to wait
                // for the upload.
                if (gvImgs != null && !gvImgs.getBusy()) {
                    finish();
                } else {
                    T.showShort(this, R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.tv_last_step:
                if (gvImgs != null && !gvImgs.getBusy()) {
                    // Returns to the previous step by starting it again and finishing this screen.
                    Intent first = new Intent(this, NewCloudServiceSecondActivity.class);
                    startActivity(first);
                    finish();
                } else {
                    T.showShort(this, R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.bt_edit:
                // Passes the current text to the editor; the edited text comes back under request
                // 100.
                Intent rickeditor = new Intent(this, RichEditorActivity.class);
                rickeditor.putExtra("content", content);
                startActivityForResult(rickeditor, 100);
                break;
            case R.id.tv_agreement:
                Intent agreement = new Intent(NewCloudServiceThirdActivity.this, SmartLibDetailActivity.class);
                // The detail screen receives the agreement page address and the title to show.
                agreement.putExtra("detailUri", "https://service.example/about/user_protocol.html");
                agreement.putExtra("newsTitle", "云帆用户协议");
                startActivity(agreement);
                break;
            case R.id.bt_confirm:
                // Validation and sending happen in uploadService, and only while no image upload
                // is in progress.
                if (gvImgs != null && !gvImgs.getBusy()) {
                    uploadService();
                } else {
                    T.showShort(this, R.string.toast_check_waiting_for_upload);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While images are uploading only a toast is shown and the page stays.
        if (gvImgs != null && !gvImgs.getBusy()) {
            // The default back handling closes this screen; the previous step is then started
            // explicitly.
            super.onBackPressed();
            Intent first = new Intent(this, NewCloudServiceSecondActivity.class);
            startActivity(first);
            finish();
        } else {
            T.showShort(this, R.string.toast_check_waiting_for_upload);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fg_img == 0) {
            fg_img = SharedPreferencesUtil.getIntValueFromConfig(this, "fg_img", 0);
        }
        if (requestCode == 7) { // 从相机回来
            // The camera path is read and the key reset to empty so a later result cannot pick up
            // the same path.
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", "");
            tempFile = new File(path);
            if (tempFile.exists()) {
                // Crop size is the smaller of the screen width and the size from ImagesUtil, e.g.
                // a width of 1080 and a size of 800 gives 800; the crop is square (1:1).
                int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(path));
                ImagesUtil.crop(this, Uri.fromFile(tempFile), 1, 1, cropSize);
            } else {
                T.showLong(this, "已取消拍照");
            }
        } else if (requestCode == 8) { // 从相册回来
            // A cancelled gallery pick delivers no data, so nothing is done.
            if (data == null) {
                return;
            }
            Uri contentUri = data.getData();
            if (contentUri != null) {
                String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
                // When the content URI cannot be resolved to a file, its path part is used
                // instead; compression is skipped if the path is still null.
                if (temp_path == null && contentUri != null) {
                    temp_path = contentUri.getPath();
                }
                if (temp_path != null) {
                    ImagesUtil.compressBitmapByRealName(temp_path);
                }
                int cropSize = Math.min(getWindowManager().getDefaultDisplay().getWidth(), ImagesUtil.getImageCropSize(temp_path));
                ImagesUtil.crop(this, contentUri, 1, 1, cropSize);
            }
        } else if (requestCode == 9) { // 从裁剪处理回来
            try {
                if (tempFile != null && tempFile.exists()) {
                    // The camera original is removed once the crop returns; only the cropped file
                    // goes to the grid.
                    tempFile.delete();
                }
                // The cropped image's path is read from the same img_path key and reset; only an
                // existing file is compressed and added to the grid.
                String imgPath = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
                SharedPreferencesUtil.changeConfig(this, "img_path", "");
                if (!TextUtils.isEmpty(imgPath) && (new File(imgPath)).exists()) {
                    ImagesUtil.compressBitmap(imgPath);
                    gvImgs.setAddItem(imgPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Editor text replaces content only on RESULT_OK; the edit box is not updated, so
                // a later change in the box overwrites it through the watcher.
                content = data.getStringExtra("result");
            }
        }
    }

    /**
     * 获取服务信息
     */
    private void getServiceInfo() {
        // service is null when no draft was cached; then nothing is copied and putCacheServiceInfo
        // writes nothing.
        if (service == null) {
            return;
        }
        service.setContent(content);
        service.setAbilityFilenames(abilityFilenames);
    }

    /**
     * 获取缓存的服务信息
     */
    private void getCacheServiceInfo() {
        // When no draft is cached this yields null, and every field keeps its initial value.
        service = (Service) SerializableSaveDisk.readObjectFromFile("newskill");
        if (service != null) {
            tag = service.getTag();
            title = service.getTitle();
            price = service.getPrice();
            duration = service.getDuration();
            unit = service.getUnit();
            user_address = service.getUser_address();
            service_range = service.getService_range();
            is_test = service.getIs_test();
            is_full_time = service.getIs_full_time();
            service_way = service.getService_way();
            certNames = service.getPracticeauth();
            process = service.getProcess();
            remark = service.getRemark();
            schedule = service.getSchedule();
            content = service.getContent();

            if (gvImgs != null && service.getFilenames() != null && service.getFilenames().size() > 0) {
                // Only a non-empty cached list replaces the field, so a missing or empty one
                // leaves the initial empty list.
                filenames = service.getFilenames();
            }

            if (gvImgs != null) {
                if (service.getAbilityFilenames() != null && service.getAbilityFilenames().size() > 0) {
                    abilityFilenames = service.getAbilityFilenames();
                    gvImgs.setFilenamesData(abilityFilenames);
                }
            }
        }
    }

    /**
     * 缓存服务信息
     */
    private void putCacheServiceInfo() {
        // Copies the latest content and skill images into service before writing it to the cache.
        getServiceInfo();
        if (service != null) {
            SerializableSaveDisk.writeObjectToFile(service, "newskill");
        }
    }

    /**
     * 上传服务
     */
    private void uploadService() {
        // Checks run in this order and stop at the first failure with its own toast, so one
        // problem is reported at a time.
        if (TextUtils.isEmpty(tag)) {
            T.showShort(this, R.string.toast_check_new_service_tag);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            T.showShort(this, R.string.toast_check_new_service_title_nothing);
            return;
        }
        // For example "ab" is rejected and "abc" passes.
        if (title.length() < 3) {
            T.showShort(this, R.string.toast_check_new_service_title_less_than_three);
            return;
        }

        if (TextUtils.isEmpty(user_address)) {
            T.showShort(this, R.string.toast_check_new_service_useraddress);
            return;
        }

        if (TextUtils.isEmpty(service_range)) {
            T.showShort(this, R.string.toast_check_new_service_range);
            return;
        }

        if (TextUtils.isEmpty(price)) {
            T.showShort(this, R.string.toast_check_new_service_price_nothing);
            return;
        }

        float f_total = Float.valueOf(price);
        // Bounds are inclusive: "10" and "50000" pass, "9.99" and "50000.5" are rejected.
        if (f_total < 10f) {
            T.showShort(this, R.string.toast_check_new_service_price_less_than_ten);
            return;
        } else if (f_total > 50000f) {
            T.showShort(this, R.string.toast_check_new_service_price_more_than_fifty_thousand);
            return;
        }

        if (TextUtils.isEmpty(unit)) {
            T.showShort(this, R.string.toast_check_new_service_unit);
            return;
        }

        // This value comes from the cached service, not from a field of this screen, and is sent
        // as flow.
        if (TextUtils.isEmpty(service.getTotalby())) {
            T.showShort(this, R.string.toast_check_new_service_price_by);
            return;
        }

        if (TextUtils.isEmpty(duration)) {
            T.showShort(this, R.string.toast_check_new_service_duration_nothing);
            return;
        }

        if (TextUtils.isEmpty(process)) {
            T.showShort(this, R.string.toast_check_new_service_process_nothing);
            return;
        }

        if (TextUtils.isEmpty(schedule)) {
            T.showShort(this, R.string.toast_check_new_service_schedule_nothing);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, R.string.toast_check_new_service_content_nothing);
            return;
        }
        // Counts characters of content: nine characters are rejected, ten pass.
        if (content.length() < 10) {
            T.showShort(this, R.string.toast_check_new_service_content_less_than_ten);
            return;
        }
        if (OtherUtils.isContainPhoneNumber(content)) {
            T.showShort(this, R.string.toast_check_new_service_content_contaion_phonenumber);
            return;
        }
        // Reached only when every check above has passed.
        uploadData();
    }

    private void uploadData() {
        // Keys are the server's field names; tagcode, price and the rest come from the draft
        // values loaded in getCacheServiceInfo.
        Map<String, Object> data = new HashMap<>();
        data.put("userid", UserStatus.getUserId(this));
        data.put("tagcode", tag);
        data.put("title", title);
        data.put("price", price);
        data.put("unit", unit);
        data.put("addressdistrict", user_address);
        data.put("servedistrict", service_range);
        data.put("content", content);
        data.put("flow", service.getTotalby());
        data.put("standard", process);
        // special is sent only when a remark exists; with certificate names hascert is 1 and
        // certNames is added, otherwise hascert is 0 and certNames is left out.
        if (!TextUtils.isEmpty(remark)) {
            data.put("special", remark);
        }
        if (!TextUtils.isEmpty(certNames)) {
            data.put("hascert", 1);
            data.put("certNames", certNames);
        } else {
            data.put("hascert", 0);
        }
        data.put("istest", is_test);
        data.put("parttime", is_full_time);
        data.put("workmethod", service_way);
        data.put("duration", duration);
        data.put("worktime", schedule);
        data.put("fromdevice", 2);

        //技能图片
        for (int i = 0; i < abilityFilenames.size(); i++) {
            data.put("ability" + (i + 1), abilityFilenames.get(i));
        }

        //服务相关图片
        for (int i = 0; i < filenames.size(); i++) {
            data.put("img" + (i + 1), filenames.get(i));
        }

        // Address and coordinates come from the cached service.
        data.put("address", service.getAddr());
        data.put("latitude", service.getLat());
        data.put("longitude", service.getLng());

        // The result arrives through myhandler; the progress dialog shown next is dismissed by
        // TaskHandler for both result codes.
        ResourceService.releaseService(this, data, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }


    /**
     * 清除缓存的服务信息
     */
    private void clearCachedData() {
        // Blanks the draft so the cache writes in onPause and onDestroy after finishing store an
        // empty draft; the two image lists become null rather than empty.
        service.setTag("");
        service.setTag_name("");
        service.setTitle("");
        service.setUser_address("");
        service.setService_range("");
        service.setUser_addr_desc("");
        service.setService_range_desc("");
        service.setPrice("");
        service.setUnit("");
        service.setDuration("");
        service.setIs_test(0);
        service.setService_way(0);
        service.setPracticeauth("");
        service.setProcess("");
        service.setStandard("");
        service.setRemark("");
        service.setSchedule("");
        content = "";
        filenames = null;
        abilityFilenames = null;
        service.setAbilityFilenames(null);
        service.setFilenames(null);
        service.setTotalby("");
        service.setAddr("");
        service.setAbout("");
        service.setLat(0.0);
        service.setLng(0.0);
    }

    /**
     * Static and holding the activity through a SoftReference, so a pending message does not keep
     * the activity strongly reachable; if it has been collected the message is dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<NewCloudServiceThirdActivity> myReference;

        public TaskHandler(NewCloudServiceThirdActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final NewCloudServiceThirdActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 2: // 发布成功
                    // The draft is cleared before finishing, so the cache writes that follow in
                    // onPause and onDestroy save the empty draft.
                    activity.clearCachedData();
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.finish();
                    break;
                case 22: // 发布失败
                    // Failure only hides the dialog; the form and draft stay for another attempt.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
