/*
 * Runs the user settings screen. On creation it binds the views, shows the app version and the
 * combined size of two cache folders, and sets the two toggles from stored preferences. onClick
 * routes each row by id: most rows open another screen, while others clear the caches, start a
 * version check, offer a dial to customer service or log out after confirmation. Flipping a toggle
 * sends the inverse of its current value to the server through UserInfoService. TaskHandler
 * updates the stored preference and the in-memory switcher field only when a reply message comes
 * back, so the listeners and the handler share switcher_mymobile and switcher_openvoice.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.SwitcherButton;
import com.telmevik.kuaims.service.common.CheckVersionTask;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.FileUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 设置
 */
public class UserSettingActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.openmytel)
    SwitcherButton openmytel;
    @Bind(R.id.openvoice)
    SwitcherButton openvoice;
    @Bind(R.id.acceptcomperation)
    SwitcherButton acceptComperation;

    @Bind(R.id.expose_age)
    SwitcherButton exposeAge;
    @Bind(R.id.ll_pushmsg)
    LinearLayout llPushmsg;
    @Bind(R.id.ll_changelogin)
    LinearLayout llChangelogin;
    @Bind(R.id.ll_changepay)
    LinearLayout llChangepay;
    @Bind(R.id.ll_changephone)
    LinearLayout llChangephone;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.ll_deletecache)
    LinearLayout llDeletecache;
    @Bind(R.id.tv_versioncode)
    TextView tvVersioncode;
    @Bind(R.id.ll_versionupdate)
    LinearLayout llFeedback;
    @Bind(R.id.ll_agreement)
    LinearLayout llAgreement;
    @Bind(R.id.ll_quitlogin)
    LinearLayout llQuitlogin;
    @Bind(R.id.ll_show_age)
    View llShowAge;

    @Bind(R.id.tg_show_phone)
    ToggleButton tgShowPhone;
    @Bind(R.id.tg_show_chat)
    ToggleButton tgShowChat;
    @Bind(R.id.tg_open_voice)
    ToggleButton tgOpenVoice;

    /**
     * Each holds the stored preference, where 1 means on. They stay 0 until initToggle loads them.
     * The toggle listeners read them to choose whether to ask for confirmation, and TaskHandler
     * flips them after a reply.
     */
    private int switcher_mymobile = 0, switcher_openvoice = 0;
    /**
     * Passed to UserInfoService with every config change. Replies with what 2 or 3 update the
     * switcher fields.
     */
    private TaskHandler myhandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used below; otherwise llShowAge, tvCache and the
        // toggles would still be null.
        ButterKnife.bind(this);

        // Created before initToggle, so the toggle listeners always find a handler to pass on.
        myhandler = new TaskHandler(this);

        // The age row is hidden on every launch; nothing in this class shows it again.
        llShowAge.setVisibility(View.GONE);

        //初始化view
        tvVersioncode.setText("当前版本 " + CheckVersionTask.versionname);

        //初始化缓存
        File objfile01 = new File(Constants.MSG_DIR);
        // The label starts at "0.00KB" and only changes if a folder exists. dirsize adds up both
        // folders. For example, 2048 bytes of messages plus 1024 bytes of disk cache gives 3072
        // bytes, which is then formatted. If only the second folder exists, dirsize starts from 0
        // and counts only that one.
        File objfile02 = new File(Constants.DISK_CACHE_PATH);
        long dirsize = 0;
        tvCache.setText("0.00KB");
        if (objfile01.exists()) {
            //文件夹存在
            dirsize = FileUtils.getFolderSize(objfile01);
            tvCache.setText(FileUtils.getFormatSize(dirsize));
        }

        if (objfile02.exists()) {
            dirsize = dirsize + FileUtils.getFolderSize(objfile02);
            tvCache.setText(FileUtils.getFormatSize(dirsize));
        }

        // Runs last, after the views are bound and the handler exists.
        initToggle();

    }

    @OnClick({R.id.back, R.id.ll_addressmanage, R.id.ll_changelogin, R.id.ll_changepay, R.id.ll_changephone,
            R.id.ll_deletecache, R.id.ll_versionupdate, R.id.ll_agreement, R.id.ll_feedback, R.id.ll_recentLogin,
            R.id.ll_custom_service, R.id.ll_quitlogin})
    public void onClick(View view) {
        // Each case matches one id from the annotation list above. Any other id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_addressmanage:
                startActivity(new Intent(this, UserAddressDetailActivity.class));
                break;
            case R.id.ll_changelogin:
                startActivity(new Intent(this, UserChangeLoginActivity.class));
                break;
            case R.id.ll_changepay:
                startActivity(new Intent(this, UserChangePayActivity.class));
                break;
            case R.id.ll_changephone:
                // The user is loaded from the local database by the stored user id. A DbException
                // is only printed and leaves userBean null.
                UserBean userBean = null;
                try {
                    userBean = UserBeanService.loadUser(UserStatus.getUserId(this));
                } catch (DbException e) {
                    e.printStackTrace();
                }

                if (userBean != null) {
                    // Only a user whose hascert equals 1 may open the change-mobile screen. Any
                    // other value shows the toast about identity verification.
                    if (userBean.getHascert() == 1) {
                        startActivity(new Intent(this, UserChangeMobileActivity.class));
                    } else {
                        Toast.makeText(this, "未认证不能修改，请先完成实名认证！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no local user the row is disabled, so later taps on it do nothing.
                    llChangephone.setEnabled(false);
                }
                break;
            case R.id.ll_recentLogin:
                startActivity(new Intent(this, RecentLoginActivity.class));
                break;
            case R.id.ll_deletecache:
                //删除缓存
                int balance = 0;
                // The two return values are added together. The code treats a sum of 0 as success
                // and resets the label. Any nonzero result from either call, for example 0 + 1 =
                // 1, shows the failure toast and leaves the old size on screen.
                balance += FileUtils.deleteFolderFile(Constants.MSG_DIR, true);
                balance += FileUtils.deleteFolderFile(Constants.DISK_CACHE_PATH, true);
                if (balance == 0) {
                    tvCache.setText("0.00KB");
                } else {
                    T.showShort(this, "删除缓存失败！");
                }
                break;
            case R.id.ll_versionupdate:
                //版本更新
                new Thread(new CheckVersionTask(1, this)).start();
                // This reads the static versionname right after the thread starts, not after
                // CheckVersionTask has finished, so it shows whatever value is set at that moment.
                tvVersioncode.setText("当前版本 " + CheckVersionTask.versionname);
                break;
            case R.id.ll_agreement: {
                Intent intent = new Intent(this, RuleDetailActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_feedback: {
                startActivity(new Intent(this, UserFeedBackActivity.class));
                break;
            }
            case R.id.ll_custom_service:
                // Dialog with the service number as its message. The positive button opens a dial,
                // and the negative button closes the dialog with no action.
                new CustomAlertDialog(this).builder()
                        .setMsg(R.string.customer_service_tel)
                        .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //联系客服
                                Intent phone = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL opens the dialer with the number filled in. The user
                                // still has to place the call.
                                Uri phonenumber = Uri.parse("tel:" + getString(R.string.customer_service_tel));
                                phone.setData(phonenumber);
                                startActivity(phone);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.ll_quitlogin:
                new CustomAlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("您确定要退出登录吗?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logout runs in this order: mark the login status "loginoff",
                                // clear the stored user id, log out of the messaging connection,
                                // open the login screen, set Constants.is_update, then finish this
                                // screen.
                                UserStatus.setUserLoginStatus(UserSettingActivity.this, "loginoff");
                                UserStatus.setUserId(UserSettingActivity.this, "");
                                //退出登录
                                ConnectKimService.getInstance().logout();
                                startActivity(new Intent(UserSettingActivity.this, UserLoginActivity.class));
                                Constants.is_update = true;
                                finish();
                            }
                        }).setNegativeButton("取消", null)
                        .show();
                break;
        }

    }

    /**
     * 更改配置状态
     *
     * @param switcher 0|1
     */
    private void changeUserConfigStatus(int switcher, String url) {
        // Builds the request with the current user id and needshow set to the inverse of switcher.
        // A current value of 1 sends 0, and 0 sends 1. Local state is left alone here; TaskHandler
        // changes it once a reply arrives.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("userid", UserStatus.getUserId(this));
        int value = switcher == 1 ? 0 : 1;
        data.put("needshow", value);
        UserInfoService.ChangeUserConfigSwitcher(this, url, data, myhandler);
    }

    /**
     * 初始化开关按钮,并理事件
     */
    private void initToggle() {
        // Both values are read from stored preferences before either toggle is touched.
        this.switcher_openvoice = UserStatus.getUserOpenVoice(this);
        this.switcher_mymobile = UserStatus.getUserShowMobile(this);

        // The visual state is set before the listener is attached, so this initial setToggleOn or
        // setToggleOff does not send a request.
        if (switcher_mymobile == 1) {
            tgShowPhone.setToggleOn();
        } else {
            tgShowPhone.setToggleOff();
        }
        tgShowPhone.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                // Switching off a shown mobile (value 1) needs confirmation, while switching it on
                // sends at once. Confirming posts to the showmobile endpoint. Cancelling flips the
                // widget back: if on is true it is turned off, otherwise on. setCancelable(false)
                // forces the user to pick one button.
                if (switcher_mymobile == 1) {
                    new CustomAlertDialog(UserSettingActivity.this).builder()
                            .setTitle("提示")
                            .setMsg(R.string.hint_for_close_phone)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeUserConfigStatus(switcher_mymobile,
                                            "https://api.app.example/api/v1/user/showmobile");
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (on) {
                                tgShowPhone.setToggleOff();
                            } else {
                                tgShowPhone.setToggleOn();
                            }
                        }
                    }).setCancelable(false).show();
                } else {
                    changeUserConfigStatus(switcher_mymobile, "https://api.app.example/api/v1/user/showmobile");
                }
            }
        });

        if (switcher_openvoice == 1) {
            tgOpenVoice.setToggleOn();
        } else {
            tgOpenVoice.setToggleOff();
        }
        tgOpenVoice.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                // Same pattern as the mobile toggle. Turning off from value 1 asks first, and any
                // other value sends directly. This one posts to the showchat endpoint and reverts
                // the widget on cancel.
                if (switcher_openvoice == 1) {
                    //关闭消息电话提醒
                    new CustomAlertDialog(UserSettingActivity.this).builder()
                            .setTitle("提示")
                            .setMsg(R.string.hint_for_close_voice)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeUserConfigStatus(switcher_openvoice,
                                            "https://api.app.example/api/v1/user/showchat");
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (on) {
                                tgOpenVoice.setToggleOff();
                            } else {
                                tgOpenVoice.setToggleOn();
                            }
                        }
                    }).setCancelable(false).show();
                } else {
                    changeUserConfigStatus(switcher_openvoice, "https://api.app.example/api/v1/user/showchat");
                }
            }
        });
    }

    /**
     * Static, and holds the activity only through a SoftReference, so a pending reply does not
     * keep the activity strongly reachable.
     */
    public static class TaskHandler extends Handler {
        SoftReference<UserSettingActivity> myReference;

        public TaskHandler(UserSettingActivity activity) {
            this.myReference = new SoftReference<UserSettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the referent is cleared. The reply is then dropped.
            UserSettingActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            // what 2 flips the voice setting and what 3 flips the mobile setting; any other code
            // is ignored. Each case stores the inverse of the field, then reads it back, so the
            // field matches what was saved. For example, switcher_openvoice 1 stores 0 and becomes
            // 0.
            switch (msg.what) {
                case 2:
                    //语音开关
                    UserStatus.setUserOpenVoice(activity, activity.switcher_openvoice == 1 ? 0 : 1);
                    activity.switcher_openvoice = UserStatus.getUserOpenVoice(activity);
                    break;
                case 3:
                    //我的手机
                    UserStatus.setUserShowMobile(activity, activity.switcher_mymobile == 1 ? 0 : 1);
                    activity.switcher_mymobile = UserStatus.getUserShowMobile(activity);
                    break;
            }
        }
    }
}
