/*
 * Shows the signed-in user's profile and opens an editor for it. onCreate adjusts the layout by
 * the userType extra and requests the profile from UserInfoService. The reply arrives at
 * TaskHandler as a JSON string and is parsed into userInfo, and initView then fills the views and
 * copies the avatar into the locally stored user. The edit button works only once userInfo is set,
 * and returning from the editor with request code 500 sends the same request again, so the screen
 * refreshes through the same handler path.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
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
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_userinfo.UserInfo;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Map;

import org.xutils.ex.DbException;

public class UserInfoActivity extends BaseActivity
{
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.editinfo)
    LinearLayout editinfo;
    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_useraddress)
    TextView tvUseraddress;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.ll_gender)
    LinearLayout llGender;
    @Bind(R.id.tv_name)
    TextView tvName;
    private TaskHandler myhandler;
    private String intentSelect = "";
    private String intentStr;
    private UserInfo userInfo;
    private String imgPath;
    private int userType;
    private ArrayList<Map<String, Object>> graduateInfo;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        // Without the extra, userType is 0: 0 shows the gender row, 1 relabels the name row and
        // hides gender, and any other value leaves the layout as inflated.
        userType = getIntent().getIntExtra("userType", 0);
        if (userType == 0)
        {
            llGender.setVisibility(View.VISIBLE);
        }
        else if (userType == 1)
        {
            tvName.setText("公司名称");
            llGender.setVisibility(View.GONE);
        }
        UserInfoService.getUserCenterDetailInfo(UserInfoActivity.this, myhandler);
    }

    @OnClick({R.id.back, R.id.editinfo})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.editinfo:
                // Tapping edit before the first reply has been parsed does nothing, since userInfo
                // is still null.
                if (userInfo != null)
                {
                    Intent intent = new Intent(UserInfoActivity.this, UserEditInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", userInfo.getUser());
                    bundle.putString("intentSelect", intentSelect);
                    bundle.putString("intentStr", intentStr);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 500);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode, including a cancelled editor, reloads the profile when the request code
        // is 500.
        if (requestCode == 500)
        {
            //进行网络请求，获取数据并填充
            UserInfoService.getUserCenterDetailInfo(UserInfoActivity.this, myhandler);
        }
    }

    /**
     * 填充view数据
     */
    private void initView()
    {
        //头像
        KUser user = userInfo.getUser();
        if (user != null)
        {
            imgPath = user.getAvatar();
            if (!TextUtils.isEmpty(imgPath))
            {
                // Avatars from one image host get "-middle" appended, and others have "_o."
                // swapped for "_f.", so "a_o.jpg" becomes "a_f.jpg"; an empty path skips loading
                // and leaves the view's current image.
                if (imgPath.contains("https://pic.appbackend.example/"))
                {
                    imgPath = imgPath + "-middle";
                }
                else
                {
                    imgPath = imgPath.replace("_o.", "_f.");
                }
                Glide.with(UserInfoActivity.this).load(imgPath)
                        .error(R.drawable.ic_user_img_female).into(ivHeadimg);
            }
            //个人名称
            tvUsername.setText(user.getUsername());
            //性别
            tvSex.setText(user.getGender() == 0 ? "男" : "女");
            //个人介绍
            tvContent.setText(user.getDescription());
            // 所在地
            tvUseraddress.setText(user.getDistrict() != null ? user.getDistrict().getDistrictdesc() : "");

            try
            {
                // The stored record is written back whenever it exists, but the icon is copied
                // only when the profile has a district; a DbException is printed and the views
                // stay filled.
                UserBean ub1 = UserBeanService.loadUser(UserStatus.getUserId(UserInfoActivity.this));
                if (ub1 != null)
                {
                    if (user.getDistrict() != null)
                    {
                        ub1.setUsericon(user.getAvatar());
                    }
                    UserBeanService.updateUser(ub1);
                }
            }
            catch (DbException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Nulls the bound views; TaskHandler tests tvUsername afterwards so that a late reply is
        // skipped.
        ButterKnife.unbind(this);
    }

    /**
     * Reaches the activity only through a SoftReference and stops once that reference has been
     * cleared.
     */
    public static class TaskHandler extends Handler
    {
        SoftReference<UserInfoActivity> myReference;

        public TaskHandler(UserInfoActivity activity)
        {
            myReference = new SoftReference<UserInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            UserInfoActivity activity = myReference.get();
            if (activity == null)
            {
                return;
            }

            switch (msg.what)
            {
                case 1:
                    // Only message 1 is handled, and the reply is parsed and shown only when it
                    // carries a body and the views are still bound, so a reply that arrives after
                    // onDestroy is dropped.
                    if (msg.obj != null)
                    {
                        if (activity.tvUsername != null)
                        {
                            // msg.obj must be a JSON String here; the cast fails on any other
                            // type.
                            activity.userInfo = JSON.parseObject((String) msg.obj, UserInfo.class);
                            activity.initView();
                        }
                    }
                    break;
            }
        }
    }
}
