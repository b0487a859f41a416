/*
 * Shows a company work card. onCreate binds the views, creates a TaskHandler, passes it to
 * UserInfoService.getWorkCard and then shows a loading dialog. Later the handler gets either what
 * 1 or what 22. With what 1 it parses a JSON string into a CompanyWorkCard, fills the avatar,
 * icons and texts, and dismisses the dialog. With what 22 it only dismisses the dialog. The
 * handler reaches the views through the bound fields, which ButterKnife nulls in onDestroy.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.GlideCircleTransform;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.MyScrollView;
import com.telmevik.kuaims.entity.bean_company.CompanyWorkCard;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.OtherUtils;

import java.lang.ref.SoftReference;

public class WorkCardActivity extends Activity {
    @Bind(R.id.iv_headimg)
    CircleImageView ivHeadimg;
    @Bind(R.id.iv_gender)
    ImageView ivGender;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_user_cert)
    ImageView ivUserCert;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_bundle)
    TextView tvBundle;
    @Bind(R.id.sll_content)
    MyScrollView sllContent;
    @Bind(R.id.iv_seal)
    ImageView ivSeal;
    @Bind(R.id.back)
    LinearLayout back;

    /**
     * Created in onCreate before the fetch starts, because getWorkCard receives this instance.
     */
    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_card);
        MyMultiDexApplication.getInstance().addActivity(this);
        // Binding must follow setContentView, because the binder finds the ids in the content that
        // call installs.
        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // The fetch is handed the handler, and TaskHandler.handleMessage is where this class reads
        // what comes back. The dialog is shown only after the request has started.
        UserInfoService.getWorkCard(this, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound field, including back. handleMessage checks back, so a late
        // result does not update the views of a destroyed activity.
        ButterKnife.unbind(this);
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity, and the
     * SoftReference is its only link. If that reference has been cleared, handleMessage returns
     * without doing anything.
     */
    public static class TaskHandler extends Handler {
        SoftReference<WorkCardActivity> myReference;

        public TaskHandler(WorkCardActivity activity) {
            myReference = new SoftReference<WorkCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WorkCardActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The message needs both a payload and live views. After onDestroy, back is
                    // null, so nothing is updated or dismissed.
                    if (msg.obj != null && activity.back != null) {
                        // The payload must be a JSON string, and any other type fails this cast.
                        String obj = (String) msg.obj;
                        CompanyWorkCard companyWorkCard = JSON.parseObject(obj, CompanyWorkCard.class);
                        if (companyWorkCard != null) {
                            String imgPath = companyWorkCard.getHead();
                            if (!TextUtils.isEmpty(imgPath)) {
                                // An avatar URL containing this prefix gets a suffix appended. Any
                                // other URL has every "_o." replaced by "_f.", so "a/p_o.jpg"
                                // loads as "a/p_f.jpg". Both paths fall back to the default male
                                // image on error and crop the image to a circle.
                                if (imgPath.contains("https://pic.app.example/")) {
                                    Glide.with(activity).load(imgPath + "-middle").error(R.drawable.ic_user_img_male).transform(new GlideCircleTransform(activity)).into(activity.ivHeadimg);
                                } else {
                                    Glide.with(activity).load(imgPath.replace("_o.", "_f.")).error(R.drawable.ic_user_img_male).transform(new GlideCircleTransform(activity)).into(activity.ivHeadimg);
                                }
                            }
                            // Usertype 2 gets business icons in both image views. Any other value
                            // counts as a person: gender 1 picks the female icon, and every other
                            // gender the male one.
                            if (companyWorkCard.getUsertype() == 2) {
                                activity.ivUserCert.setImageResource(R.drawable.business_certification_icon);
                                activity.ivGender.setImageResource(R.drawable.business_icon);
                            } else {
                                activity.ivUserCert.setImageResource(R.drawable.person_certification_icon);
                                activity.ivGender.setImageResource(companyWorkCard.getGender() == 1 ? R.drawable.person_female_icon : R.drawable.person_male_icon);
                            }
                            // The certification icon shows only when auth is 1. Otherwise it is
                            // GONE and takes no layout space.
                            activity.ivUserCert.setVisibility(companyWorkCard.getAuth() == 1 ? View.VISIBLE : View.GONE);
                            // Concatenating with an empty string turns each value into text, so a
                            // null field shows as the word null rather than failing.
                            activity.tvUsername.setText("" + companyWorkCard.getNickname());
                            activity.tvCompany.setText("" + companyWorkCard.getCname());
                            activity.tvBundle.setText("" + companyWorkCard.getDeptname());
                        }
                        OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    }
                    break;
                // This case only dismisses the loading dialog, and the card views keep their
                // layout defaults.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
