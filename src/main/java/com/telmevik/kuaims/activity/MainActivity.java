/*
 * Hosts the app's main screen: four tab fragments share one container, and a floating release menu
 * opens publishing screens for tasks and services. onCreate wires the views, fragments, location
 * client, network popup and IM connection listener, then logs in again in the background with the
 * stored user and may open the release menu once on a new day. Tab changes from the RadioGroup go
 * through onCheckedChanged into hindFragment, which shows one fragment, hides the other three and
 * sends logged-out users to registration. The release menu state lives in isFloatViewOn and is
 * flipped only when the scale animation ends. Receivers and IM listeners are registered in
 * onCreate or onResume and removed in onPause or onDestroy.
 */
package com.telmevik.kuaims.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.zenlador.kim.Constant;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.RecvMsg;
import com.telmevik.kuaims.RetConnectStatus;
import com.telmevik.kuaims.activity.common.MessageFragment;
import com.telmevik.kuaims.activity.common.SmartFragment;
import com.telmevik.kuaims.activity.common.UserCenterFragment;
import com.telmevik.kuaims.activity.common.UserSourceFragment;
import com.telmevik.kuaims.activity.order.NewBountyTaskActivity;
import com.telmevik.kuaims.activity.order.NewBountyTaskBusinessActivity;
import com.telmevik.kuaims.activity.order.NewCloudServiceActivity;
import com.telmevik.kuaims.activity.user.CertMainActivity;
import com.telmevik.kuaims.activity.user.UserEditInfoActivity;
import com.telmevik.kuaims.activity.user.UserRegisterActivity;
import com.telmevik.kuaims.activity.view.CircleLoadingView;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.im.Tools;
import com.telmevik.kuaims.im.action.HotSession;
import com.telmevik.kuaims.im.action.MaintainHotList;
import com.telmevik.kuaims.im.action.SaveMsg;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.HandyTextView;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.service.broadcastreceiver.MyBroadcastReceiver;
import com.telmevik.kuaims.service.common.CheckVersionTask;
import com.telmevik.kuaims.service.common.MyLocationListenner;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.LocationService;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.SpUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.ex.DbException;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.fl_content)  FrameLayout  flContent;
    @Bind(R.id.htv_userlib) HandyTextView htvUserlib;
    @Bind(R.id.htv_smartlib) HandyTextView htvSmartlib;
    @Bind(R.id.htv_message) HandyTextView htvMessage;
    @Bind(R.id.htv_center) HandyTextView htvCenter;
    @Bind(R.id.main_rg)    RadioGroup  mainRg;
    @Bind(R.id.btn_msg)    TextView btnMsg;
    @Bind(R.id.pb_progress) CircleLoadingView pbProgress;
    @Bind(R.id.iv_release)         ImageView           ivRelease;
    @Bind(R.id.iv_release_task)    ImageView           ivReleaseTask;
    @Bind(R.id.ll_realse_task)     LinearLayout llRealseTask;
    @Bind(R.id.iv_release_service) ImageView           ivReleaseService;
    @Bind(R.id.ll_realse_service)        LinearLayout llRealseService;
    @Bind(R.id.v_barrier)          RelativeLayout vBarrier;

    /**
     * Static so other code can reach the popup built in onCreate; onDestroy sets it back to null.
     */
    public static FailNetWorkPopWin failNetWorkPopWin;

    /**
     * True while the release menu is open; scalAnimation reads it to choose the animation
     * direction and flips it only in onAnimationEnd, so it keeps the old state for the whole 350
     * ms animation.
     */
    private boolean isFloatViewOn;
    public  boolean isAnimationEnd = true;

    private MyBroadcastReceiver       hongsirBroadcastReceiver;
    public  CircleLoadingView         loadView;
    private SmartFragment             smartFragment;
    private UserSourceFragment        userSourceFragment;
    private Bundle                    saveinstance;
    private UserCenterFragment        userCenterFragment;
    private MessageFragment           messageFragment;
    private TaskHandler myhandler;
    private RetConnectStatus retConnectStatus;
    private RecvMsg recvMsg;

    IntentFilter     fail_network;
    private web_status_board wsb;
    public         LocationClient   mLocationClient = null;
    public         BDLocationListener myListener      = new MyLocationListenner();

    /**
     * Last tab chosen through onCheckedChanged; the network recovery callback uses it to show that
     * tab again after the fragments reload.
     */
    private int prePageId = R.id.htv_userlib;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        saveinstance = savedInstanceState;
        ButterKnife.bind(this);
        initMyReceiver();
        initFragment();
        myhandler = new TaskHandler(this);
        // Sets a shared field on Constants at startup, before the IM listeners below are added.
        Constants.m = LOG.men.zxf;
        mainRg.setOnCheckedChangeListener(this);
        loadView = (CircleLoadingView) findViewById(R.id.pb_progress);

        // This filter and wsb are only built here; onResume registers them and onPause unregisters
        // them, so network status broadcasts reach the screen only while it is in front.
        fail_network = new IntentFilter();
        fail_network.addAction("com.example.web");
        wsb = new web_status_board();

        // The map SDK is set up before the location client is made, and the client is configured
        // by initLocation before it is handed to AppData and asked for a location.
        SDKInitializer.initialize(getApplication());
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        AppData.setLocationClient(mLocationClient);
        LocationService.refreshCurrLocation();

        AppData.setMainActivity(this);
        new Thread(new CheckVersionTask(this)).start();
        AppData.msg_hot_view = btnMsg;
        // When the network comes back, every fragment reloads its data and the last tab is shown
        // again; onCheckedChanged ignores its group argument, so passing null is fine.
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                clearFragmentAsNoSinal();
                onCheckedChanged(null, prePageId);
            }
        }).build();

        String my_userid = UserStatus.getUserId(this);
        // Background login for a user marked as logged in: the stored mobile number and password
        // are sent with device type 2, and the IMEI also serves as guid, or a generated GUID when
        // the IMEI is empty. The result goes to myhandler, which clears the session for message
        // codes 57 and 22.
        if (UserStatus.getUserLoginStatus(this)) {
            UserBean userBean = null;
            try {
                userBean = UserBeanService.loadUser(my_userid);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (userBean != null) {
                Map<String, Object> data = new HashMap<>();
                data.put("mobile", userBean.getMobile());
                data.put("fromdevice", 2);
                data.put("pwd", userBean.getPassword());
                data.put("imei", OtherUtils.getImei(this));
                if (TextUtils.isEmpty(OtherUtils.getImei(this))) {
                    data.put("guid", OtherUtils.getGUid(this));
                } else {
                    data.put("guid", OtherUtils.getImei(this));
                }
                UserInfoService.userLogin(this, data, myhandler);
            }
        }
        //这里添加注册网络监听器
        ConnectKimService.getInstance().addConnectListener(retConnectStatus = new RetConnectStatus.Stub() {
            @Override
            public void OtherDeviceConnect(final String s) throws RemoteException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppData.msgTitle != null) {
                            AppData.msgTitle.setText(s);
                        }
                        // Closes every screen but this one, then broadcasts "otherlogin" to the
                        // receiver made in initMyReceiver and resets to the first tab.
                        MyMultiDexApplication.getInstance().exitAllBut("com.telmevik.kuaims.activity.MainActivity");
                        Intent broadcast = new Intent("otherlogin");
                        sendBroadcast(broadcast);
                        if (mainRg.getCheckedRadioButtonId() != R.id.htv_userlib) {
                            ((RadioButton) mainRg.getChildAt(0)).setChecked(true);
                        }
                    }
                });

            }

            @Override
            public void InternetConnectError(String s) throws RemoteException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppData.msgTitle != null) {
                            AppData.msgTitle.setText("消息离线");
                        }
                    }
                });

            }


        });
        // Calendar.DATE is the day of the month, 1 to 31, so a stored 0 means no day was saved
        // yet. For example, stored 14 and today 15 differ, so 15 is saved and the release menu
        // opens once; a second launch on the 15th does nothing.
        Integer dateIndex = SpUtils.getInt(this, "dateIndex");
        if (dateIndex == 0) {
            dateIndex = getCurrentDateIndex();
            SpUtils.put(this, "dateIndex", dateIndex);
            changeFloatViewStatus();

        } else {
            Integer current = getCurrentDateIndex();
            if (current.compareTo(dateIndex) != 0) {
                SpUtils.put(this, "dateIndex", current);
                changeFloatViewStatus();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ((RadioButton) mainRg.getChildAt(0)).setChecked(true);

    }

    /**
     * Reloads each fragment after the network comes back: new banners for the first two, a cleared
     * page cache and fresh adapter so the pager rebuilds its pages, and a direct onResume so the
     * user center fetches again.
     */
    private void clearFragmentAsNoSinal() {
        userSourceFragment.initBanner();
        userSourceFragment.onRefresh();
        smartFragment.initQuebooBanner();
        smartFragment.pageCache.clear();
        smartFragment.vpSmart.setAdapter(smartFragment.SmartAdapter);
        userCenterFragment.onResume();
    }

    @NonNull
    private Integer getCurrentDateIndex() {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        return now.get(Calendar.DATE);
    }

    /**
     * Shows the unread dot when any of the system, task or company counters is above zero; this
     * method never hides it, so it stays until other code hides it.
     */
    public void flush_hot() {
        if (MaintainHotList.read_business_remark(this).getSys() > 0 || MaintainHotList.read_business_remark(this).getTask() > 0 || MaintainHotList.read_business_remark(this).getCompany() > 0) {
            if (btnMsg != null) {
                btnMsg.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wsb != null && fail_network != null) {
            registerReceiver(wsb, fail_network);
        }
        // One-time prompt after registration: the flag is cleared right after the dialog is shown,
        // so it appears once even if the user cancels.
        if (Constants.is_register) {
            new CustomAlertDialog(this).builder().setTitle("提示").setMsg("是否去完善您的资料？").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent editinfo = new Intent(MainActivity.this, UserEditInfoActivity.class);
                    editinfo.putExtra("userType", UserStatus.getUserType(MainActivity.this));
                    startActivity(editinfo);
                }
            }).setNegativeButton("取消", null).show();
            Constants.is_register = false;
        }
        // A pending update sends the user back to the first tab, and the flag is cleared so later
        // resumes don't repeat it.
        if (Constants.is_update && mainRg.getCheckedRadioButtonId() != R.id.htv_userlib) {
            ((RadioButton) mainRg.getChildAt(0)).setChecked(true);
            Constants.is_update = false;
        }
        // When the counter exceeds 1, the RadioGroup child at index 3 is selected, now_hot is set
        // to 3, the counter is reset and the unread dot is hidden.
        if (Constant.it > 1) {
            ((RadioButton) mainRg.getChildAt(3)).setChecked(true);
            Constants.now_hot = 3;
            Constant.it = 0;
            if (btnMsg != null) {
                btnMsg.setVisibility(View.GONE);
            }

        }
        // Rebuilds the message list from the stored hot sessions of the logged-in user;
        // Long.parseLong needs the user id to be numeric. The fresh list goes into both the
        // adapter and MessageFragment's static field before the adapter is notified.
        if (UserStatus.getUserLoginStatus(this) && !TextUtils.isEmpty(UserStatus.getUserId(this)) && MessageFragment.mAdapter != null && MessageFragment.mAdapter.mhotList != null) {
            MessageFragment.mAdapter.mhotList = MessageFragment.mHostList = HotSession.homeHotList(this, Long.parseLong(UserStatus.getUserId(this)));
            MessageFragment.mAdapter.notifyDataSetChanged();
        }
        flush_hot();
        // The listener of the last resume is taken out, so one is registered. It stays while other
        // screens are shown, since it saves what arrives, and goes at destroy.
        if (recvMsg != null) {
            ConnectKimService.getInstance().removeRecvMsgListener(recvMsg);
        }
        // Messages arrive on a binder thread: the chat log is saved and the alert fired there, and
        // only the dot and the message fragment refresh are posted to the UI thread. Messages are
        // dropped while nobody is logged in.
        ConnectKimService.getInstance().addRecvMsgListener(recvMsg = new RecvMsg.Stub() {
            @Override
            public void data(String s) {
                try {
                    if (UserStatus.getUserLoginStatus(MainActivity.this)) {
                        SaveMsg.SaveChatLog(MainActivity.this, s);
                        Tools.startAlarm(MainActivity.this);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btnMsg != null) {
                                    btnMsg.clearAnimation();
                                    btnMsg.setVisibility(View.VISIBLE);
                                }
                                if (messageFragment != null) {
                                    messageFragment.flushData();
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // Pairs with the registration in onResume; both depend on the same non-null wsb.
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
    }

    private void initMyReceiver() {
        // Listens for the "otherlogin" broadcast that OtherDeviceConnect sends; removed again in
        // onDestroy.
        hongsirBroadcastReceiver = new MyBroadcastReceiver(null);
        IntentFilter intentFilter = new IntentFilter("otherlogin");
        registerReceiver(hongsirBroadcastReceiver, intentFilter);
    }

    private void unRegisterMyReceiver() {
        if (hongsirBroadcastReceiver != null) {
            unregisterReceiver(hongsirBroadcastReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        // Records the value 2 under "first_login" in preferences before teardown.
        SharedPreferencesUtil.changeSp(this, "first_login", 2);
        super.onDestroy();
        unRegisterMyReceiver();
        // Both IM listeners are removed here, because the message listener is kept on purpose
        // across onPause.
        ConnectKimService.getInstance().removeConnectListener(retConnectStatus);
        if (recvMsg != null) {
            ConnectKimService.getInstance().removeRecvMsgListener(recvMsg);
        }
        // Stops the 10-minute location updates that initLocation set up.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (failNetWorkPopWin != null) {
            failNetWorkPopWin = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background rather than finishing, so this activity and
        // its fragments stay alive; the tab is reset to the first one for the next return.
        moveTaskToBack(true);
        if (mainRg != null && mainRg.getCheckedRadioButtonId() != R.id.htv_userlib) {
            ((RadioButton) mainRg.getChildAt(0)).setChecked(true);
        }

    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // All four fragments are added to the same container in one transaction; from then on they
        // are only shown and hidden, never replaced, so each keeps its views and state while
        // hidden.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        userSourceFragment = new UserSourceFragment();
        smartFragment = new SmartFragment();
        messageFragment = new MessageFragment();
        userCenterFragment = new UserCenterFragment();
        fragmentTransaction.add(R.id.fl_content, userSourceFragment);
        fragmentTransaction.add(R.id.fl_content, smartFragment);
        fragmentTransaction.add(R.id.fl_content, messageFragment);
        fragmentTransaction.add(R.id.fl_content, userCenterFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // prePageId is updated even when hindFragment redirects a logged-out user; the redirect
        // re-checks the first tab, which calls back here and overwrites it with the first tab's
        // id.
        hindFragment(checkedId);
        prePageId = checkedId;
    }

    private void hindFragment(int id) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Clearing the animation drops any rotation kept by fillAfter, so the release icon returns
        // to its start angle on every tab switch.
        ivRelease.clearAnimation();
        ivRelease.setVisibility(View.VISIBLE);
        // now_hot records the visible tab: 1 for the user library, 2 for the smart library and 4
        // for the message or center tab when logged in. commitAllowingStateLoss avoids an
        // exception when a switch happens after state was saved, for example from onStart or the
        // recovery callback.
        switch (id) {
            case R.id.htv_userlib:
                Constants.now_hot = 1;
                fragmentTransaction.show(userSourceFragment);
                fragmentTransaction.hide(smartFragment);
                fragmentTransaction.hide(messageFragment);
                fragmentTransaction.hide(userCenterFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.htv_smartlib:
                Constants.now_hot = 2;
                fragmentTransaction.show(smartFragment);
                fragmentTransaction.hide(messageFragment);
                fragmentTransaction.hide(userSourceFragment);
                fragmentTransaction.hide(userCenterFragment);
                fragmentTransaction.commitAllowingStateLoss();

                break;
            case R.id.htv_message:
                fragmentTransaction.show(messageFragment);
                fragmentTransaction.hide(smartFragment);
                fragmentTransaction.hide(userSourceFragment);
                fragmentTransaction.hide(userCenterFragment);
                fragmentTransaction.commitAllowingStateLoss();
                // The message and center tabs need a logged-in user with a non-empty id. Otherwise
                // registration opens and the first tab is checked, which runs hindFragment again
                // and covers the fragment just shown.
                if (UserStatus.getUserLoginStatus(MainActivity.this) && !TextUtils.isEmpty(UserStatus.getUserId(MainActivity.this))) {
                    if (UserStatus.getUserLoginStatus(this)) {
                        Constants.now_hot = 4;

                    }

                } else {
                    startActivity(new Intent(this, UserRegisterActivity.class));
                    mainRg.clearAnimation();
                    ((RadioButton) mainRg.getChildAt(0)).setChecked(true);
                }

                break;
            case R.id.htv_center:
                fragmentTransaction.show(userCenterFragment);
                fragmentTransaction.hide(messageFragment);
                fragmentTransaction.hide(smartFragment);
                fragmentTransaction.hide(userSourceFragment);
                fragmentTransaction.commitAllowingStateLoss();
                if (UserStatus.getUserLoginStatus(MainActivity.this) && !TextUtils.isEmpty(UserStatus.getUserId(MainActivity.this))) {

                    if (UserStatus.getUserLoginStatus(this)) {
                        Constants.now_hot = 4;

                    }

                } else {
                    startActivity(new Intent(this, UserRegisterActivity.class));
                    mainRg.clearAnimation();
                    ((RadioButton) mainRg.getChildAt(0)).setChecked(true);
                }

                break;
        }
    }

    @OnClick({R.id.iv_release, R.id.v_barrier, R.id.ll_realse_task, R.id.ll_realse_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_release:
                changeFloatViewStatus();
                break;
            case R.id.v_barrier:
                changeFloatViewStatus();
                break;
            case R.id.ll_realse_task:
                // A logged-out user is sent to registration and the menu is toggled closed.
                if (!UserStatus.getUserLoginStatus(MainActivity.this) || TextUtils.isEmpty(UserStatus.getUserId(MainActivity.this))) {
                    startActivity(new Intent(this, UserRegisterActivity.class));
                    changeFloatViewStatus();
                    return;
                }
                // Users who may not publish tasks get a dialog; both buttons toggle the menu, and
                // the negative one opens certification first.
                if (!UserStatus.canReleaseTask(UserStatus.getUserId(MainActivity.this))) {
                    new CustomAlertDialog(this).builder()
                            .setNegativeButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MainActivity.this, CertMainActivity.class));
                                    changeFloatViewStatus();
                                }
                            }).setPositiveButton(getString(R.string.bt_remind_me_later), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeFloatViewStatus();
                        }
                    })
                            .setTitle("提示")
                            .setMsg(R.string.toast_check_new_bounty_can).show();
                    return;
                }
                // Closes the menu at once, with no animation, before opening the publish screen:
                // the state is set to closed, executeFloatView(true) hides both items and clears
                // their animations, and the barrier is hidden.
                isFloatViewOn = false;
                executeFloatView(true);
                vBarrier.setVisibility(View.INVISIBLE);
                // User type 0 gets the personal task form; any other type gets the business form.
                if (UserStatus.getUserType(MainActivity.this) == 0) {
                    startActivity(new Intent(this, NewBountyTaskActivity.class));

                } else {
                    startActivity(new Intent(this, NewBountyTaskBusinessActivity.class));
                }
                break;
            case R.id.ll_realse_service:
                // Same checks as the task branch, but with the service permission and message.
                if (!UserStatus.getUserLoginStatus(MainActivity.this) || TextUtils.isEmpty(UserStatus.getUserId(MainActivity.this))) {
                    startActivity(new Intent(this, UserRegisterActivity.class));
                    changeFloatViewStatus();
                    return;
                }
                if (!UserStatus.canReleaseService(UserStatus.getUserId(MainActivity.this))) {
                    new CustomAlertDialog(this).builder()
                            .setNegativeButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MainActivity.this, CertMainActivity.class));
                                    changeFloatViewStatus();
                                }
                            }).setPositiveButton(getString(R.string.bt_remind_me_later), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeFloatViewStatus();
                        }
                    })
                            .setTitle("提示")
                            .setMsg(R.string.toast_check_new_service_can).show();
                    return;
                }
                // Closes the menu at once, the same way as the task branch, before opening the
                // service form.
                isFloatViewOn = false;
                executeFloatView(true);
                vBarrier.setVisibility(View.INVISIBLE);
                startActivity(new Intent(this, NewCloudServiceActivity.class));
                break;

        }
    }

    /**
     * Starts one open or close cycle. The release icon and barrier are disabled until
     * executeFloatView runs at the end of the animation, so extra taps can't start an overlapping
     * cycle. The banner stops rolling while the menu is open and rolls again on close.
     */
    private void changeFloatViewStatus() {
        ivRelease.setEnabled(false);
        vBarrier.setEnabled(false);
        if (!isFloatViewOn) {
            vBarrier.setVisibility(View.VISIBLE);
            if (userSourceFragment != null && userSourceFragment.slideshowView != null) {
                userSourceFragment.slideshowView.setAutoRoll(false);
            }


        } else {
            if (userSourceFragment != null && userSourceFragment.slideshowView != null) {
                userSourceFragment.slideshowView.setAutoRoll(true);
            }
        }
        rotateAnimation(ivRelease, isFloatViewOn);
        scalAnimation();
    }

    /**
     * Brings the menu back to a resting state after an animation or an instant close. The
     * parameter is the state before the toggle: true, meaning it was open, clears animations and
     * hides both items; false leaves them visible. Every control is enabled again.
     */
    private void executeFloatView(boolean isFloatViewOn) {
        ivRelease.setEnabled(true);
        llRealseService.setEnabled(true);
        llRealseTask.setEnabled(true);
        vBarrier.setEnabled(true);
        llRealseService.setEnabled(true);
        llRealseTask.setEnabled(true);
        if (isFloatViewOn) {
            ivRelease.clearAnimation();
            llRealseService.clearAnimation();
            llRealseTask.clearAnimation();
        }
        llRealseService.setVisibility(isFloatViewOn ? View.INVISIBLE : View.VISIBLE);
        llRealseTask.setVisibility(isFloatViewOn ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * flag false状态是手风琴关闭的状态
     * flag true 状态是手风琴打开的状态
     */
    private void rotateAnimation(View v, boolean flag) {
        // Closed to open turns the icon from 0 to 135 degrees; open to closed turns it from 135 to
        // 270. fillAfter keeps the end angle after the 350 ms animation.
        RotateAnimation animation = new RotateAnimation(flag ? 135 : 0, flag ? 270 : 135,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(350);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    /**
     * Both items use one animation object. Opening scales them from 0 to 1 with an overshoot;
     * closing scales them from 1 to 0. They are disabled until the end.
     */
    private void scalAnimation() {
        llRealseService.setEnabled(false);
        llRealseTask.setEnabled(false);
        ScaleAnimation animation = new ScaleAnimation(isFloatViewOn ? 1f : 0f, isFloatViewOn ? 0f : 1f, isFloatViewOn ? 1f : 0f, isFloatViewOn ? 0f : 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(350);
        animation.setFillAfter(true);
        if (!isFloatViewOn) {
            animation.setInterpolator(new OvershootInterpolator());
        }
        llRealseTask.startAnimation(animation);
        llRealseService.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On close the barrier is hidden only after the shrink ends, so it catches taps
                // for the whole animation.
                if (isFloatViewOn) {
                    vBarrier.setVisibility(View.INVISIBLE);
                }
                executeFloatView(isFloatViewOn);
                llRealseTask.clearAnimation();
                llRealseService.clearAnimation();
                // The state flips only here, which is why changeFloatViewStatus and
                // executeFloatView both read the value from before the toggle.
                isFloatViewOn = !isFloatViewOn;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void translateAnimation(final boolean isShowOn) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, isShowOn ? 1 : 0,
                Animation.RELATIVE_TO_PARENT, isShowOn ? 0 : 1);
        translateAnimation.setDuration(800);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Turns on GPS in battery-saving mode, asks for bd09ll coordinates with a street address, and
     * sets the scan span to 600000 ms, a new fix every 10 minutes.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setScanSpan(600000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Static and holding only a SoftReference, so queued login results do not keep the activity
     * strongly reachable.
     */
    public static class TaskHandler extends Handler {
        SoftReference<MainActivity> myReference;

        public TaskHandler(MainActivity mainActivity) {
            myReference = new SoftReference<MainActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = myReference.get();
            switch (msg.what) {
                // Codes 57 and 22 do the same thing: mark the login state as "loginoff", clear the
                // stored user id and log out of the IM connection.
                case 57:
                    SharedPreferencesUtil.changeConfig(mainActivity, "state", "loginoff");
                    UserStatus.setUserId(mainActivity, "");
                    ConnectKimService.getInstance().logout();
                    break;

                case 22:
                    SharedPreferencesUtil.changeConfig(mainActivity, "state", "loginoff");
                    UserStatus.setUserId(mainActivity, "");
                    ConnectKimService.getInstance().logout();
                    break;
            }
        }
    }

    /**
     * Acts on the "status" extra of the "com.example.web" broadcast: "ok" sets the message title
     * back to its normal text, "no" shows the network failure popup, and "sucess", "link_error"
     * and "other" each call Tools.X. Any other value does nothing.
     */
    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            String w_status = b.getString("status");
            if (w_status.equals("ok")) {
                if (AppData.msgTitle != null) {
                    AppData.msgTitle.setText("消息");
                }
            } else if (w_status.equals("no")) {
                OtherUtils.checkPopupWinShow(MainActivity.this, failNetWorkPopWin);
            } else if (w_status.equals("sucess")) {
                Tools.X(MainActivity.this);
            } else if (w_status.equals("link_error")) {
                Tools.X(MainActivity.this);
            } else if (w_status.equals("other")) {
                Tools.X(MainActivity.this);
            }
        }
    }
}
