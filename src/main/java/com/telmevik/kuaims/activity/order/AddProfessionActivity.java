/*
 * Lets the user pick up to three service qualifications from a list loaded for their account, and
 * returns the picks to the caller. initData posts the user id, turns a code-20 reply into the name
 * list mydata, and seeds select from the comma-separated history extra. ProfessionAdapter draws
 * each name with a checkbox and adds or removes positions in select on each tap. The confirm click
 * joins select's values into one string. select, keyed by list position, is the state all three
 * share, so history must be read before initData runs.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddProfessionActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.lv_profession)
    ListView lvProfession;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    /**
     * Maps list position to name for every checked row. Entries are removed only by a tap on a
     * checked row.
     */
    private ProfessionAdapter professionAdapter;
    private List<String> mydata;
    /**
     * Comma-separated names chosen earlier, read from the launching intent. When it is null or
     * empty, nothing is preselected and getView leaves each checkbox as the layout sets it.
     */
    private String history;
    private Map<Integer, String> select = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_profession;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvNothing.setText("暂未上传服务资质，\r\n请到个人中心进行资质认证");
        history = getIntent().getStringExtra("history");

        initData();
    }


    @OnClick({R.id.back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_confirm://确认
                // Stays empty when nothing is selected, so the caller then gets an empty string.
                String profession = "";
                if (select != null && select.size() > 0) {
                    //透过entrySet取得对应的Map物件，后面可透过getKey和getValue指定要取得的键值。
                    Iterator<Map.Entry<Integer, String>> iter = select.entrySet().iterator();
                    while (iter.hasNext()) {
                        //可利用iter.hasNext()做迴圈至没有值为止
                        Map.Entry<Integer, String> entry = iter.next();
                        entry.getKey();
                        String val = entry.getValue();
                        // Each name gets a trailing comma, and the last one is cut off below:
                        // select {0:"A", 2:"C"} builds "A,C," and returns "A,C". The order follows
                        // the HashMap's iteration, not the tap order.
                        profession += (val + ",");
                    }
                    if (select != null && select.size() > 0) {
                        profession = profession.substring(0, profession.length() - 1);
                    }
                }

                Intent callback = new Intent();
                callback.putExtra("profession", profession);
                // The caller receives result code 201 with the joined names under the "profession"
                // extra. Back finishes without setting a result.
                setResult(201, callback);
                finish();
                break;
        }
    }

    public class ProfessionAdapter extends BaseAdapter {
        private final List<String> action_log;

        public ProfessionAdapter(List<String> action_log) {
            this.action_log = action_log;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return action_log == null ? 0 : action_log.size();
        }

        @Override
        public Object getItem(int i) {
            return action_log.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; selections are tracked by position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            LayoutInflater layoutInflator = (LayoutInflater) getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call without reusing convertView, so each row's
            // listener and checkbox belong only to this position.
            View view = layoutInflator.inflate(
                    R.layout.listview_add_profession,
                    null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            final CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_select);
            String name = action_log.get(position);//取得专业名称
            tv_name.setText(name);
            // Checkbox state is restored from select only when a history was passed in.
            if (history != null && !"".equals(history)) {
                // Rows already in select, filled from history when the list loads or by a tap,
                // show as checked.
                if (select.containsKey(position)) {
                    cb_select.setChecked(true);
                    if (select != null) {
                        // Every checked row is put into select again each time it is drawn; keyed
                        // by position, a redraw only overwrites and never adds a duplicate.
                        select.put(position, name);
                    }
                } else {
                    cb_select.setChecked(false);
                }
            }
            view.setOnClickListener(new View.OnClickListener() {//点击某一项时切换复选框状态
                @Override
                public void onClick(View v) {

                    // The size tests allow at most three entries. With three selected, checking a
                    // fourth only shows the toast, while unchecking still removes. If history
                    // matched more than three names, size exceeds three and every tap, even an
                    // uncheck, only shows the toast.
                    if (select != null && select.size() <= 3) {
                        if (cb_select.isChecked()) {//当此复选框为选中状态时
                            if (select != null && select.size() > 0) {
                                // Removal is by position, the same key that initData and getView
                                // use.
                                select.remove(position);
                            }
                            cb_select.setChecked(false);
                        } else {
                            if (select != null && select.size() == 3) {//最多选择3个专业
                                T.showShort(AddProfessionActivity.this, "最多选择3个服务资质");
                            } else {
                                select.put(position, action_log.get(position));
                                cb_select.setChecked(true);
                            }
                        }
                    } else {
                        T.showShort(AddProfessionActivity.this, "最多选择3个服务资质");
                    }
                }
            });
            return view;
        }

    }


    /**
     * 初始化数据
     */
    private void initData() {

        String url = "https://api.app.example/api/v1/service/practiceinfo";
        Map<String, Object> data = new HashMap<>();
        data.put("userid", UserStatus.getUserId(this));
        // XUtil.Post delivers the reply to onSuccess or onError; only onSuccess changes the
        // screen.
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBaseDataReq profession = JSON.parseObject(result, NormalBaseDataReq.class);
                // Only code 20 is handled. Any other code leaves the list and empty-state views as
                // they were.
                int code = profession.getCode();
                profession.getMessage();
                switch (code) {
                    case 20://获取数据成功
                        mydata = JSON.parseArray(profession.getResult(), String.class);
                        if (mydata != null && mydata.size() > 0) {
                            if (history != null && !"".equals(history)) {
                                // Matching is by exact name: history "A,C" against mydata
                                // ["A","B","C"] puts {0:"A", 2:"C"} in select before the adapter
                                // first draws, so those rows appear checked.
                                List<String> picked = Arrays.asList(history.split(","));
                                for (int i = 0; i < mydata.size(); i++) {
                                    if (picked.contains(mydata.get(i))) {
                                        select.put(i, mydata.get(i));
                                    }
                                }
                            }
                            professionAdapter = new ProfessionAdapter(mydata);
                            lvProfession.setAdapter(professionAdapter);
                            llUserNodata.setVisibility(View.GONE);
                            lvProfession.setVisibility(View.VISIBLE);
                            tvConfirm.setVisibility(View.VISIBLE);
                        } else {
                            llUserNodata.setVisibility(View.VISIBLE);
                            lvProfession.setVisibility(View.GONE);
                            // With no qualifications, the empty-state text set in onCreate is
                            // shown and confirm is hidden but keeps its space.
                            tvConfirm.setVisibility(View.INVISIBLE);
                        }


                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });


    }

}
