/*
 * Shows one service in a three-page ViewPager kept in step with a RadioGroup, and handles the
 * back, share, chat, phone, apply and favourite actions. The service id comes from a link URI's
 * "id" query parameter or otherwise from the "serviceid" extra. Pages are built lazily by
 * ServiceDetailFactory and cached by position. On the first non-back click, page 0 is cast to
 * ServiceHomeViewPager to supply the ServiceBean. Page callbacks push the favourite state into
 * toCollect and open the login screen with request code 400, after which myId is reloaded. Each
 * action except back and share passes through checkLogin, which needs a logged-in user and a
 * loaded bean, then applies a per-action rule from UserStatus.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.activity.view.ServiceDetailFactory;
import com.telmevik.kuaims.activity.view.ServiceHomeViewPager;
import com.telmevik.kuaims.activity.view.ServiceViewPager;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.service_detail_bean.ServiceBean;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.service.user.Info;
import com.telmevik.kuaims.service.user.ShareInfo;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceDetailActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.vp_service_detail)
    ViewPager vpServiceDetail;
    @Bind(R.id.iv_ic_favor)
    ImageView ivIcFavor;
    @Bind(R.id.tv_ic_fovor)
    TextView tvIcFavor;
    /**
     * Favourite state reported by a page or flipped after a successful toggle: 0 means not
     * favourited, and any other value is treated as favourited.
     */
    private int toCollect;
    private String myId;

    private ServiceBean serviceBean;
    private int isOtherAuth; //是否是认证用户
    private Integer showChat;
    /**
     * Set as soon as the unauthorised-apply record request is sent, so that request goes out at
     * most once per activity instance.
     */
    private boolean isChecked;  //当前用户记录监听未认证服务申请器
    private int pageIndex; // viewPager的选中的页面下标
    private Integer showMobile;
    private String serviceid;
    private Uri uri;

    /**
     * Keyed by page position 0 to 2. Entries are never removed, so a page the pager destroys is
     * reused with its state when it is instantiated again.
     */
    private Map<Integer, ServiceViewPager> pageCache = new HashMap<>();
    private PagerAdapter myPageAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ServiceViewPager viewPager = pageCache.get(position);
            if (viewPager == null) {
                // The callback ties the page to this activity: favourite state reported by the
                // page updates the button, and a report request opens login with code 400.
                viewPager = ServiceDetailFactory.getServiceDetailViewPager(ServiceDetailActivity.this, serviceid, new BackCollectStatus() {
                    @Override
                    public void onBackCollectStatus(int toCollect) {
                        ServiceDetailActivity.this.toCollect = toCollect;
                        changeCollectionStatus(toCollect);
                    }

                    @Override
                    public void onInfoReport() {
                        ServiceDetailActivity.this.startActivityForResult(new Intent(ServiceDetailActivity.this, UserLoginActivity.class), 400);
                    }
                }, position);


                pageCache.put(position, viewPager);
            }
            // destroyItem detaches this root view from the container, which is what allows the
            // cached view to be added again later.
            View rootView = pageCache.get(position).getRootView();
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at three pages, one for each radio id handled in onCheckedChanged.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so identity comparison is
            // enough here.
            return view == object;
        }
    };

    /**
     * Lets a page built by ServiceDetailFactory report the favourite state it loaded, and ask the
     * activity to start login when a report needs a signed-in user.
     */
    public interface BackCollectStatus {
        void onBackCollectStatus(int toCollect);

        void onInfoReport();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners below are set, because rgGroup and vpServiceDetail are
        // null until bound.
        ButterKnife.bind(this);

        uri = getIntent().getData();
        // A link launch carries the id in the URI. Otherwise it comes from the extra, and
        // serviceid stays null if the extra is absent.
        if (uri != null) {
            serviceid = uri.getQueryParameter("id");
        } else {
            serviceid = getIntent().getStringExtra("serviceid");
        }

        myId = UserStatus.getUserId(this);
        rgGroup.setOnCheckedChangeListener(this);
        vpServiceDetail.setAdapter(myPageAdapter);
        vpServiceDetail.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < pageCache.size(); i++) {
            pageCache.get(i).destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first key event, so a held back key does not
        // trigger this again. Launches from a link also start MainActivity, so back leads into the
        // app.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            if (uri != null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.share, R.id.ll_communication, R.id.ll_phone, R.id.ll_favor, R.id.tv_apply_for})
    public void onClick(View view) {
        // The bean is fetched from page 0 on the first click other than back, so back never
        // depends on page 0 being built. If the page has not loaded yet, the bean stays null and
        // later checks reject the action.
        if (serviceBean == null && view.getId() != R.id.back) {
            serviceBean = ((ServiceHomeViewPager) pageCache.get(0)).getServiceBean();
            if (serviceBean != null) {
                showMobile = serviceBean.getUser().getShowMobile();
                showChat = serviceBean.getUser().getShowChat();
            }
        }
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("showMobile", showMobile);
                intent.putExtra("showChat", showChat);
                // Result code 400 hands showMobile and showChat back to the caller. Both are null
                // if no bean was ever loaded.
                setResult(400, intent);
                finish();
                if (uri != null) {
                    startActivity(new Intent(this, MainActivity.class));
                }

                break;
            case R.id.share:
                String content = "你的需要，由我代劳！我在快马仕发布了服务，赶紧来雇佣吧！";
                // Share needs the loaded bean; a click before page 0 delivers it shows an error
                // toast instead.
                if (serviceBean == null) {
                    T.showShort(this, R.string.toast_all_returnError);
                    break;
                }
                // The share link is built from serviceid, while the title and picture come from
                // the loaded bean.
                ShareInfo.showShare(this, new Info().setContent(content).setTitle(serviceBean.getTitle())
                        .setPic(serviceBean.getImg1()).setUrl("https://api.app.example/api/v1/share/service/h5details?serviceid=" + serviceid));
                break;
            case R.id.ll_communication:
                // When the bean is null, checkLogin shows the error toast and returns false, so
                // the body runs only with a bean and a non-null user.
                if ((serviceBean == null || serviceBean.getUser() != null) && checkLogin(1)) {
                    HotListViewRow item = new HotListViewRow();
                    item.setType(HotListViewRow.Type.Chat_Task);
                    item.setFrom(serviceBean.getUser().getUserid());
                    // myId was just refreshed by checkLogin and checked as non-empty, so it can be
                    // parsed as a long.
                    item.setTo(Long.parseLong(myId));
                    item.setHead(serviceBean.getUser().getAvatar());
                    item.setNick(serviceBean.getUser().getUsername());

                    item.setMid(Long.parseLong(myId));

                    Intent it = new Intent();
                    it.setClass(this, ChatActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("chat", item);
                    it.putExtras(b);
                    startActivity(it);
                }
                break;
            case R.id.ll_phone:
                if ((serviceBean == null || serviceBean.getUser() != null) && checkLogin(2)) {
                    new CustomAlertDialog(this).builder()
                            .setMsg(serviceBean.getUser().getMobile())
                            .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent phoneIntent = new Intent(
                                            "android.intent.action.DIAL");
                                    // The DIAL action opens the dialer with the number filled in;
                                    // it does not place the call.
                                    Uri phonenumber = Uri.parse("tel:" + serviceBean.getUser().getMobile());

                                    phoneIntent.setData(phonenumber);

                                    startActivity(phoneIntent);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.tv_apply_for:
                // checkLogin(3) applies the apply rules: not your own service and not an
                // unauthorised owner. The bean fields are then passed as extras to
                // ServieCooperateActivity.
                if (checkLogin(3)) {
                    Intent applyIntent = new Intent(this, ServieCooperateActivity.class);
                    applyIntent.putExtra("service_id", serviceBean.getServiceid());
                    applyIntent.putExtra("content", serviceBean.getContent());
                    applyIntent.putExtra("unit", serviceBean.getUnit());
                    applyIntent.putExtra("price", serviceBean.getPrice());
                    applyIntent.putExtra("title", serviceBean.getTitle());
                    applyIntent.putExtra("picture", serviceBean.getImg1());
                    startActivity(applyIntent);
                }
                break;
            case R.id.ll_favor:
                if (checkLogin(0)) {

                    // doattention asks for the opposite of the current state. For example,
                    // toCollect 0 sends doattention=1 to add the favourite, and toCollect 1 sends
                    // 0 to remove it.
                    XUtil.Get(Constants.url_user_attention
                            + "?serviceid=" + serviceid
                            + "&userid=" + AppData.myid + "&doattention=" + (toCollect == 0 ? 1 : 0), null, new MyCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {

                            NormalBaseDataReq collect = JSON.parseObject(result, NormalBaseDataReq.class);
                            String s;
                            // Code 20 is the success case. Only then is toCollect flipped, the
                            // button redrawn and Constants.is_update set.
                            if (collect.getCode() == 20) {
                                toCollect = toCollect == 0 ? 1 : 0;
                                changeCollectionStatus(toCollect);
                                Constants.is_update = true;
                                // The generic success message is replaced by the add or remove
                                // text chosen from the new toCollect; any other server message is
                                // shown as it is.
                                s = collect.getMessage().equals("操作成功") ? toCollect == 1 ? "收藏成功" : "取消收藏成功" : collect.getMessage();
                            } else {

                                s = collect.getMessage().equals("操作成功") ? toCollect == 1 ? "收藏成功" : "取消收藏成功" : collect.getMessage();
                            }
                            new CustomAlertDialog(ServiceDetailActivity.this).builder().setTitle("提示").setMsg(s).setMsgGravity(Gravity.CENTER).setPositiveButton(null, null).show();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Failures are left to MyCallBack's default handling, so no dialog
                            // appears and the state stays unchanged.
                            super.onError(ex, isOnCallback);
                        }
                    });
                }
                break;
        }
    }


    /**
     * Only 0 shows the not-favourited icon and label; any other value shows the favourited ones.
     */
    private void changeCollectionStatus(int toCollect) {
        if (toCollect == 0) {
            ivIcFavor.setImageResource(R.drawable.ic_uncollection);
            tvIcFavor.setText("收藏");
        } else {
            ivIcFavor.setImageResource(R.drawable.ic_collection);
            tvIcFavor.setText("取消收藏");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request (400) is handled, whatever the result code, so myId picks up a
        // user who has just logged in.
        if (requestCode == 400) {
            myId = UserStatus.getUserId(this);
        }
    }

    /**
     * operateIndex selects the rule: 0 favourite, 1 chat, 2 phone, anything else apply. It returns
     * true only when the action may go ahead, and shows a toast or opens login otherwise.
     */
    private boolean checkLogin(int operateIndex) {
        myId = UserStatus.getUserId(this);
        // The login screen is started without a request code, but myId is refreshed at the top of
        // every call, so the next attempt sees the new user.
        if (!UserStatus.getUserLoginStatus(this) || TextUtils.isEmpty(UserStatus.getUserId(this))) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return false;
        }
        if (serviceBean == null) {
            T.showShort(this, R.string.toast_all_returnError);
            return false;
        }
        // The owner's flags are cached in fields so that the back action's result can carry
        // showChat and showMobile.
        isOtherAuth = serviceBean.getUser().getAuthorized();
        showChat = serviceBean.getUser().getShowChat();
        showMobile = serviceBean.getUser().getShowMobile();
        // The owner's numeric id is turned into a string so it can be compared with myId.
        String userId = "" + serviceBean.getUser().getUserid();
        boolean flag = false;

        if (operateIndex == 0) {
            flag = UserStatus.canCollectService(this, myId, userId, isOtherAuth);
        } else if (operateIndex == 1) {
            flag = UserStatus.canChat(this, myId, userId, isOtherAuth, showChat);
        } else if (operateIndex == 2) {
            flag = UserStatus.canPhone(this, myId, userId, isOtherAuth, showMobile);
        } else {
            // Apply is refused for your own service, and for an unauthorised owner, where the
            // attempt is also recorded once. Otherwise it is allowed.
            if (myId.equals(userId)) {
                T.showShort(this, R.string.toast_check_cannot_cooperate_for_isme);
            } else if (isOtherAuth == 0) {
                T.showShort(this, R.string.toast_check_cannot_cooperate_for_other_unauth);
                // 未认证用户存储未认证服务申请器接口
                if (!isChecked) {
                    // Sent without waiting for the reply; the outcome is only logged and the
                    // action stays refused.
                    XUtil.Get("https://api.app.example/api/v1/service/recordunauthserviceapply"
                            + "?serviceid=" + serviceBean.getServiceid()
                            + "&userid=" + UserStatus.getUserId(this), null, new MyCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {
                            Log.i("test", "Success");
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Log.i("test", "Fail");
                        }
                    });
                    // Set whether or not the request succeeds, so a failed record is not retried.
                    isChecked = true;
                }

            } else {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // An id not listed leaves pageIndex unchanged, so the pager stays on its current page.
        switch (checkId) {
            case R.id.rb_service_home:
                pageIndex = 0;
                break;
            case R.id.rb_service_detail:
                pageIndex = 1;
                break;
            case R.id.tv_service_comment:
                pageIndex = 2;
                break;
        }
        // This triggers onPageSelected, which checks the button that is already checked, so no
        // further change event follows.
        vpServiceDetail.setCurrentItem(pageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Relies on the RadioGroup's child order matching the page positions 0 to 2.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
