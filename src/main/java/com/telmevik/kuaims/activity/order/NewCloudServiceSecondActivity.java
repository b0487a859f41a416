/*
 * Second step of a multi-screen form for a new service record: it collects process, schedule and
 * remark text plus photos, validates them and moves on to the third screen. Text watchers keep
 * trimmed copies of each field in process, remark and schedule. A MultiGridView placed inside
 * llImgs reports the current image list through its add and delete callbacks into filenames. These
 * four values are copied into a Service object and serialized under the key "newskill" whenever
 * the activity pauses or is destroyed, and read back in onCreate to refill the inputs. The buttons
 * and the back key only show a waiting toast while the grid is missing or busy.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.telmevik.kuaims.entity.hongsirtest_entity.Service;
import com.telmevik.kuaims.mywidget.CleanableEditText;
import com.telmevik.kuaims.mywidget.multigridview.MultiGridView;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewCloudServiceSecondActivity extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;          //取消
    @Bind(R.id.tv_last_step)
    TextView tvLastStep;        //上一步
    @Bind(R.id.ll_title)
    LinearLayout llTitle;       //title
    @Bind(R.id.et_service_process)
    CleanableEditText etServiceProcess; //服务过程
    @Bind(R.id.et_service_remark)
    CleanableEditText etServiceRemark;  //备注
    @Bind(R.id.et_service_schedule)
    CleanableEditText etServiceSchedule;      //安排
    @Bind(R.id.bt_next_step)
    Button btNextStep;          //下一步
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;        //图片
    /**
     * Built in onCreate rather than bound, so it is null until then, which is why every navigation
     * handler tests it for null.
     */
    MultiGridView gvImgs;

    /**
     * Kept current by the field's watcher; validation and caching read these strings, not the
     * views.
     */
    private String process;     //服务过程
    private String remark;      //备注
    private String schedule;          //安排
    private InputMethodManager imm;
    /**
     * Replaced in getCacheServiceInfo by the cached object or a new one, so the instance created
     * here is never written to disk.
     */
    private Service service=new Service();



    /**
     * Camera output file from the camera result, remembered so that the crop result can delete it.
     */
    private File tempFile=null;
    /**
     * Replaced wholesale by the grid callbacks on each add or delete rather than edited in place.
     */
    private List<String> filenames=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_cloud_service_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first because the watchers and addView below dereference the bound
        // fields.
        ButterKnife.bind(this);

        imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Watchers are attached before the cached text is restored, so the setText calls in
        // getCacheServiceInfo also refresh the mirrored strings.
        initaddTextChangedListener();

        gvImgs = new MultiGridView(this,3);
        llImgs.addView(gvImgs);

        //设置图片回调监听
        gvImgs.setOnAddImageListener(new MultiGridView.OnAddImageListener() {
            @Override
            public boolean onFinishClick(List<String> filenames1) {
                // Both grid callbacks store the list in filenames and in service and return false,
                // so the next cache write includes the change.
                filenames = filenames1;
                service.setFilenames(filenames);
                return false;
            }
        });

        gvImgs.setOnDeleteImageListener(new MultiGridView.OnDeleteImageListener() {
            @Override
            public boolean onDeleteClick(List<String> filenames1) {
                filenames = filenames1;
                service.setFilenames(filenames);
                return false;
            }
        });

        // Runs last so that gvImgs already exists and the restored file list can be shown in it.
        getCacheServiceInfo();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saving here persists the entries each time the activity leaves the foreground, before
        // the system may kill it.
        putCacheServiceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        putCacheServiceInfo();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_last_step, R.id.bt_next_step})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                 // Proceeds only when gvImgs exists and is not busy; otherwise the waiting toast
                 // is shown and the screen stays.
                 if (!(gvImgs==null || gvImgs.getBusy())){
                     hideInputMethod();
                     finish();
                 }else {
                     T.showShort(this,R.string.toast_check_waiting_for_upload);
                 }
                break;
            case R.id.tv_last_step:
                 if (!(gvImgs==null || gvImgs.getBusy())){
                    // The previous step is opened as a new activity and this one finishes; the
                    // cache written in onPause lets this screen restore its entries when reopened.
                    Intent intent=new Intent(NewCloudServiceSecondActivity.this,NewCloudServiceActivity.class);
                    startActivity(intent);
                    hideInputMethod();
                    finish();
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }
                break;
            case R.id.bt_next_step:
                if (!(gvImgs==null || gvImgs.getBusy())){
                    // Validation decides whether to leave; any failure stays on this screen with a
                    // toast.
                    checkServiceData();
                }else {
                    T.showShort(this,R.string.toast_check_waiting_for_upload);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7) {// 当选择拍照时调用
            // The photo path travels through the config key "img_path" and is cleared at once, so
            // a later result cannot pick up a stale path.
            String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
            SharedPreferencesUtil.changeConfig(this, "img_path", "");
            tempFile = new File(path);
            if (tempFile.exists()) {
                // Crop width is the smaller of the screen width and the size ImagesUtil reports
                // for the image; for example, a 1080-pixel screen and a crop size of 720 give 720.
                int width_photo = getWindowManager().getDefaultDisplay().getWidth();
                int cropsize = ImagesUtil.getImageCropSize(path);
                width_photo = width_photo > cropsize ? cropsize : width_photo;
                ImagesUtil.crop(this, Uri.fromFile(tempFile),1,1,width_photo);
            } else {
                T.showLong(this,"已取消拍照");
            }

        } else if (requestCode == 8) {// 当选择从本地获取图片时
            if (data != null) {
                Uri uri = data.getData();
                if (null != uri) {
                    String temp_path = ImagesUtil.getRealPathFromURI(this, uri);
                    // When no real file path can be resolved from the content URI, the URI's own
                    // path is used instead.
                    if ((null == temp_path) && (uri != null))
                        temp_path = uri.getPath();
                    if (temp_path != null)
                        ImagesUtil.compressBitmapByRealName(temp_path);
                    int width_photo = getWindowManager().getDefaultDisplay().getWidth();
                    int cropsize = ImagesUtil.getImageCropSize(temp_path);
                    width_photo = width_photo > cropsize ? cropsize : width_photo;
                    ImagesUtil.crop(this, uri,1,1,width_photo);
                }
            }
        }else if (requestCode == 9) {// 返回裁剪后的图片
            try{
                // The original camera file is removed once cropping returns; tempFile stays null
                // after a gallery pick, so nothing is deleted then.
                if (tempFile!=null && tempFile.exists())
                    tempFile.delete();
                String path = SharedPreferencesUtil.getValueFromConfig(this, "img_path");
                SharedPreferencesUtil.changeConfig(this,"img_path", "");
                // The crop output path also comes through "img_path"; an empty value or a missing
                // file ends handling without adding anything.
                if (TextUtils.isEmpty(path) || (! new File(path).exists()))
                    return ;
                ImagesUtil.compressBitmap(path);

                gvImgs.setAddItem(path);
            } catch (Exception e) {
                // Any failure during compression or adding is printed and swallowed, and no image
                // is added.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same behaviour as the back-step button, so the back key also reopens the previous step
        // instead of simply closing.
        if (!(gvImgs==null || gvImgs.getBusy())){
            Intent intent=new Intent(NewCloudServiceSecondActivity.this,NewCloudServiceActivity.class);
            startActivity(intent);
            hideInputMethod();
            finish();
        }else {
            T.showShort(this,R.string.toast_check_waiting_for_upload);
        }
    }

    private void initaddTextChangedListener(){
        etServiceProcess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit trims the whole text, so leading or trailing spaces never count toward
                // the length checks in checkServiceData.
                process=etServiceProcess.getText().toString().trim();
            }
        });

        etServiceRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                remark=etServiceRemark.getText().toString().trim();
            }
        });

        etServiceSchedule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                schedule=etServiceSchedule.getText().toString().trim();
            }
        });

    }

    /**
     * Copies the mirrored strings and the image list into service; it runs just before each cache
     * write so that the file matches the screen.
     */
    private void getServiceInfo(){
        service.setProcess(process);
        service.setRemark(remark);
        service.setSchedule(schedule);
        service.setFilenames(filenames);
    }

    //从本地读取一些信息
    private void getCacheServiceInfo() {

        // A null result takes the else branch and starts from an empty Service.
        service= (Service) SerializableSaveDisk.readObjectFromFile("newskill");
        if(service!=null) {
            process=service.getProcess();
            remark=service.getRemark();
            schedule=service.getSchedule();
            // The cached list is handed to the grid only when it is non-empty; otherwise filenames
            // keeps its empty list.
            if (gvImgs!=null && service.getFilenames()!=null && service.getFilenames().size()>0){
                filenames=service.getFilenames();
                gvImgs.setFilenamesData(filenames);
            }

            // Setting the text fires the watchers, which store the trimmed text again.
            if (!TextUtils.isEmpty(process))
                etServiceProcess.setText(process);
            if (!TextUtils.isEmpty(remark))
                etServiceRemark.setText(remark);
            if (!TextUtils.isEmpty(schedule))
                etServiceSchedule.setText(schedule);
        } else {
            // 没有缓存时使用新的对象
            service=new Service();
        }
    }


    //将输入的消息持久化到本地
    private void putCacheServiceInfo() {
        getServiceInfo();
        if(service!=null) {
            // Uses the same key that getCacheServiceInfo reads, so the next launch restores these
            // values.
            SerializableSaveDisk.writeObjectToFile(service,"newskill");
        }

    }

    private void hideInputMethod(){

        // Called before every finish so that the keyboard does not remain open after the screen
        // closes.
        imm.hideSoftInputFromWindow(etServiceProcess.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etServiceRemark.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etServiceSchedule.getWindowToken(), 0);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its toast: process, then
     * schedule, then remark, then images. For example, a 13-character process such as "replaced
     * pump" passes the length test while a 9-character one fails; schedule needs at least 3
     * characters. Remark is optional, but when filled it must not contain a phone number or emoji.
     */
    private void checkServiceData(){
        if(TextUtils.isEmpty(process)){
            T.showShort(this,R.string.toast_check_new_service_process_nothing);
            return;
        }else if (process.length()<10){
            T.showShort(this,R.string.toast_check_new_service_process_less_than_ten);
            return;
        }else if(OtherUtils.isContainPhoneNumber(process)){
            T.showShort(this,R.string.toast_check_new_service_process_contaion_phonenumber);
            return;
        }else if(OtherUtils.containsEmoji(process)){
            T.showShort(this,R.string.toast_check_new_service_process_contaion_Emoji);
            return;
        }else if (TextUtils.isEmpty(schedule)){
            T.showShort(this,R.string.toast_check_new_service_schedule_nothing);
            return;
        }else if (schedule.length()<3){
            T.showShort(this,R.string.toast_check_new_service_schedule_less_than_ten);
            return;
        }else if(OtherUtils.isContainPhoneNumber(schedule)){
            T.showShort(this,R.string.toast_check_new_service_schedule_contaion_phonenumber);
            return;
        }else if(OtherUtils.containsEmoji(schedule)){
            T.showShort(this,R.string.toast_check_new_service_schedule_contaion_Emoji);
            return;
        }else {
            if (!TextUtils.isEmpty(remark)){
                if (OtherUtils.isContainPhoneNumber(remark)){
                    T.showShort(this,R.string.toast_check_new_service_special_contaion_phonenumber);
                    return;
                }else if (OtherUtils.containsEmoji(remark)){
                    T.showShort(this,R.string.toast_check_new_service_special_contaion_Emoji);
                    return;
                }
            }
        }

        // At least one image is required.
        if (filenames==null || filenames.size()==0){
            T.showShort(this,R.string.toast_check_new_service_pic_less_than_one);
            return;
        }

        // On success the third screen starts and this one finishes; onPause then caches the
        // entries.
        Intent intent=new Intent(NewCloudServiceSecondActivity.this,NewCloudServiceThirdActivity.class);
        startActivity(intent);
        hideInputMethod();
        finish();
    }


}
