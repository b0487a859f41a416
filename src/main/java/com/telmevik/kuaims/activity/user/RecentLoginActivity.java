/*
 * Lists the times and device types of the current user's recent logins. onCreate sets up the
 * empty-state panel and the back button, then initDate fetches the login history for the stored
 * user id through XUtil.Get. When the reply has code 20, an empty result shows the no-data panel;
 * otherwise an inline adapter fills the list, which is then disabled, so rows only display.
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.RecentLoginReq;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.List;

public class RecentLoginActivity extends BaseActivity {

    private ListView lvRecentLog;


    /**
     * Set only by a successful reply; the inline adapter reads it again on every getView call.
     */
    private List<RecentLoginReq.ResultBean> resultBeans;
    private View viewBarrier;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recentlogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentlogin);

        lvRecentLog = (ListView) findViewById(R.id.lv_recentLog);
        viewBarrier = findViewById(R.id.nodata_barrier);
        ((ImageView) findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_recent_login);
        ((TextView) findViewById(R.id.tv_nothing)).setText("暂无最近登录设备信息");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initDate();
    }

    private void initDate() {
        // The user id is appended to the query string, and the parameter argument is null, so the
        // URL carries the whole request.
        XUtil.Get(Constants.XiongWei + "/api/v1/user/loginhis?userid=" + UserStatus.getUserId(this), null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                RecentLoginReq loginReq = JSONArray.parseObject(result, RecentLoginReq.class);
                // Only code 20 is handled; for any other code the list and the panel keep their
                // layout state.
                if (loginReq.getCode() == 20) {
                    resultBeans = loginReq.getResult();
                    // An empty list swaps the list for the no-data barrier view.
                    if (resultBeans.size() < 1) {//数据为空
                        viewBarrier.setVisibility(View.VISIBLE);
                        lvRecentLog.setVisibility(View.GONE);
                    } else {
                        // The adapter is created only once there is data; getItem and getItemId
                        // return fixed values, and rows are built from resultBeans by position.
                        lvRecentLog.setAdapter(new BaseAdapter() {
                            @Override
                            public int getCount() {
                                return resultBeans == null ? 0 : resultBeans.size();
                            }

                            @Override
                            public Object getItem(int position) {
                                return null;
                            }

                            @Override
                            public long getItemId(int position) {
                                return 0;
                            }

                            @Override
                            public View getView(int position, View view, ViewGroup viewGroup) {
                                RecentLoginReq.ResultBean bean = resultBeans.get(position);
                                // Reuses the company-member row layout: its department-name field
                                // shows the login date and its member-count field shows the
                                // device.
                                CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(RecentLoginActivity.this, view, R.layout.listview_item_company_member);
                                viewHolder.getTextView(R.id.tv_dept_name).setText(bean.getLogdate());
                                // Device codes: 0 shows iOS and 1 shows Android; any other value,
                                // for example 2, shows the web site label.
                                viewHolder.getTextView(R.id.tv_dept_member_count).setText(bean.getDevice() == 0 ? "IOS设备" : bean.getDevice() == 1 ? "Android设备" : "web网站");
                                return viewHolder.convertView;
                            }
                        });
                        // Disabling the list blocks row taps and selection.
                        lvRecentLog.setEnabled(false);
                    }
                }

            }

            // Errors only get MyCallBack's default handling; no empty panel or message is shown
            // here.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


}
