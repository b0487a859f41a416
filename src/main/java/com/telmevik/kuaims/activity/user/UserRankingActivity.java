/*
 * Shows two user rankings, reputation and contribution, on one screen, with a radio group choosing
 * which list is visible. onCreate asks UserInfoService for the reputation ranking, and the
 * contribution ranking is requested only when its tab is first checked. Replies arrive on
 * TaskHandler, which builds the matching adapter from the reply bean, attaches it to its list and
 * dismisses the progress dialog. Tapping a row in either list opens UserPageProActivity for that
 * row's user.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.UserContributeAdapter;
import com.telmevik.kuaims.adapter.UserReputationAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.ranking_entity.ContributeBean;
import com.telmevik.kuaims.entity.ranking_entity.ReputationBean;
import com.telmevik.kuaims.entity.ranking_entity.UserInfoBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class UserRankingActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.lv_user_reputation_data)
    StickyListHeadersListView lvUserReputationData;  //声望排行数据
    @Bind(R.id.lv_user_contribute_data)
    StickyListHeadersListView lvUserContributeData;  //贡献排行数据

    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.back)
    LinearLayout back;

    /**
     * Passed to every getRanking call; TaskHandler receives the replies and writes back into this
     * activity's adapter fields and lists.
     */
    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network; //加载中……
    /**
     * Stays null until TaskHandler handles a reputation reply; onCheckedChanged uses null to mean
     * "not loaded yet, fetch it".
     */
    private UserReputationAdapter userreputationAdapter;
    /**
     * Same role as userreputationAdapter, but for the contribution list, and set by TaskHandler's
     * case 3.
     */
    private UserContributeAdapter usercontributeAdapter;
    private String myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new UserRankingActivity.TaskHandler(this);
        // TextUtils.isEmpty covers both null and empty, so the query always carries a userid. When
        // no user id is stored, the fixed value "9" is sent.
        myId = TextUtils.isEmpty(UserStatus.getUserId(this))?"9":UserStatus.getUserId(this);
        cpd_network = new CustomProgressDialog(this, "");
        lvUserReputationData.setOnItemClickListener(this);
        lvUserContributeData.setOnItemClickListener(this);
        rgGroup.setOnCheckedChangeListener(this);
        // Shown before the request; TaskHandler dismisses it after any reply, including one with
        // no data.
        OtherUtils.checkProgressDialogShow(this,cpd_network);
        UserInfoService.getRanking(this, Constants.XiongWei+"/api/v1/user/ranking/credit?userid="+myId,
                "reputation", this.myhandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_ranking;
    }


    @OnClick({ R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.rb_reputation:
                if (userreputationAdapter == null) {
                    OtherUtils.checkProgressDialogShow(this, cpd_network);
                    UserInfoService.getRanking(this,
                            "https://api.service.example/api/v1/user/ranking/credit?userid="+myId,
                            "reputation", this.myhandler);
                }
                // Both lists stay in the layout and keep their adapters; GONE on one and VISIBLE
                // on the other gives the tab effect without rebuilding data.
                lvUserContributeData.setVisibility(View.GONE);
                lvUserReputationData.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_contribute:
                if (usercontributeAdapter == null) {
                    OtherUtils.checkProgressDialogShow(this, cpd_network);
                    UserInfoService.getRanking(this,
                            "https://api.service.example/api/v1/user/ranking/contribution?userid="+myId,
                            "contribute", this.myhandler);
                }
                lvUserContributeData.setVisibility(View.VISIBLE);
                lvUserReputationData.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // One listener serves both lists. The cast relies on each ranking adapter returning a
        // UserInfoBean from getItemAtPosition.
        UserInfoBean bean = (UserInfoBean)adapterView.getItemAtPosition(position);
        Intent it=new Intent(this, UserPageProActivity.class);
        it.putExtra("type",bean.getUserType());
        it.putExtra("userId",bean.getUserid());
        startActivity(it);
    }

    /**
     * 主线程handler
     */
    public static class TaskHandler extends Handler {
        /**
         * The soft reference lets the activity be collected while a reply is pending. get() can
         * then return null, and such a reply is dropped.
         */
        SoftReference<UserRankingActivity> myReference;

        /**
         * The class is static, so it holds no hidden reference to the activity; the soft reference
         * is its only link.
         */
        public TaskHandler(UserRankingActivity paramTasks) {
            this.myReference = new SoftReference(paramTasks); }

        @Override
        public void handleMessage(Message msg) {
            UserRankingActivity tmp = myReference.get();
            if (tmp == null) {
                return;
            }

            // A reply with null obj skips adapter creation but still falls through to the dismiss
            // below, so the dialog closes even when no data came back.
            if (msg.obj != null) {
                switch (msg.what) {
                    // 声望
                    case 2:
                        // what 2 is treated as the reputation reply. combineData gives the flat
                        // row list, and getPersonListSize is passed on to the adapter alongside
                        // it.
                        final ReputationBean reputation_bean = (ReputationBean) msg.obj;
                        List<UserInfoBean> reputationList = reputation_bean.combineData();
                        tmp.userreputationAdapter = new UserReputationAdapter(tmp,reputationList,reputation_bean.getPersonListSize());
                        tmp.lvUserReputationData.setAdapter(tmp.userreputationAdapter);
                        break;
                    // 贡献
                    case 3:
                        // what 3 is the contribution counterpart of case 2, filling
                        // usercontributeAdapter and lvUserContributeData the same way.
                        final ContributeBean contribute_bean = (ContributeBean) msg.obj;
                        List<UserInfoBean> contributeList = contribute_bean.combineData();
                        tmp.usercontributeAdapter = new UserContributeAdapter(tmp,contributeList,contribute_bean.getPersonListSize());
                        tmp.lvUserContributeData.setAdapter(tmp.usercontributeAdapter);
                        break;
                }
            }
            // Runs for every reply that reaches a live activity, whatever its what code.
            OtherUtils.checkProgressDialogDismiss(tmp, tmp.cpd_network);
        }
    }
}
