/*
 * Builds the view for one page of the points screen, chosen by position. Pages 0 and 1 show a task
 * list filled from the server, and page 2 shows only the rules text. The constructor inflates the
 * view and then starts the fetch. The response replaces the tasks array, writes the user's point
 * total into the TextView supplied by the caller, and refreshes the adapter.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

/**
 * 描述：积分页的一页。第 0 页新手任务、第 1 页日常任务（从服务器取任务及完成情况，并更新积分数），
 * 第 2 页积分说明。点击未完成的任务把任务的 target 交给 pressItemSettingListener 去完成
 */
public class ScoreTaskViewPager {

    /**
     * 点击未完成任务时回调，target 标明要去的设置项（如 info_base、recharge）
     */
    public interface pressItemSettingListener {
        void onPressSetting(String target);
    }

    private final Context context;
    private final int position;
    /**
     * Shared with the caller; each list page's response overwrites it, so the one that arrives
     * last sets the shown total.
     */
    private final TextView tvScore;
    private final pressItemSettingListener listener;
    private View rootView;
    private ListView lvTask;
    /**
     * Starts empty, so the list shows no rows before the response arrives.
     */
    private JSONArray tasks = new JSONArray();
    /**
     * Stays null on page 2, where initDate also returns early, so the adapter is never touched
     * there.
     */
    private BaseAdapter taskAdapter;

    public ScoreTaskViewPager(Context context, int position, TextView tvScore, pressItemSettingListener listener) {
        this.context = context;
        this.position = position;
        this.tvScore = tvScore;
        this.listener = listener;
        initView();
        initDate();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.view_score_task, null);
        lvTask = (ListView) rootView.findViewById(R.id.lv_score_task);
        TextView tvRule = (TextView) rootView.findViewById(R.id.tv_score_rule);
        if (position == 2) {
            lvTask.setVisibility(View.GONE);
            tvRule.setVisibility(View.VISIBLE);
            return;
        }
        tvRule.setVisibility(View.GONE);
        taskAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return tasks.size();
            }

            @Override
            public Object getItem(int i) {
                return tasks.getJSONObject(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                final JSONObject task = tasks.getJSONObject(i);
                // The holder reuses convertView when one is given.
                CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.listview_score_task);
                viewHolder.getTextView(R.id.tv_task_name).setText(task.getString("title"));
                // A score of 5 shows as "+5仕".
                viewHolder.getTextView(R.id.tv_task_score).setText("+" + task.getIntValue("score") + "仕");
                TextView tvAction = viewHolder.getTextView(R.id.tv_task_action);
                // Only finish == 1 counts as done; any other value, including a missing one (read
                // as 0), shows the to-do action.
                if (task.getIntValue("finish") == 1) {
                    tvAction.setText(R.string.score_task_done);
                    tvAction.setEnabled(false);
                    // The listener is cleared because a recycled row may still carry one from an
                    // unfinished task.
                    tvAction.setOnClickListener(null);
                } else {
                    tvAction.setText(R.string.score_task_todo);
                    tvAction.setEnabled(true);
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPressSetting(task.getString("target"));
                            }
                        }
                    });
                }
                return viewHolder.convertView;
            }
        };
        lvTask.setAdapter(taskAdapter);
    }

    /**
     * 取本页任务（第 0 页 type=1 新手任务，第 1 页 type=2 日常任务）和当前积分
     */
    public void initDate() {
        if (position == 2) {
            return;
        }
        // type is position + 1, so page 0 asks for type 1 and page 1 for type 2.
        String url = "https://api.scoreshop.example/api/v6/auth/user/scoretask?userid=" + UserStatus.getUserId(context) + "&type=" + (position + 1);
        XUtil.Get(url, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject req = JSONObject.parseObject(result);
                // parseObject gives null for an empty body; failures and non-20 codes leave the
                // current rows and score unchanged.
                if (req == null || req.getIntValue("code") != 20) {
                    return;
                }
                JSONObject data = req.getJSONObject("result");
                if (data == null) {
                    return;
                }
                tvScore.setText(String.valueOf(data.getIntValue("score")));
                JSONArray list = data.getJSONArray("list");
                // A missing list is replaced with an empty array, which clears the rows.
                tasks = list == null ? new JSONArray() : list;
                taskAdapter.notifyDataSetChanged();
            }
        });
    }
}
