/*
 * Shows one of four per-user lists: cases, work history, education/training, or recommendations
 * and media reports. The intent's "Type" extra picks the list, and also sets the title,
 * empty-state text and image, and fetch path. onCreate binds views, sets up the swipe menu,
 * chooses the path and starts the fetch. The fetch callback parses the list, installs an adapter
 * and toggles the empty-state barrier. Swiping a row offers edit, which opens the matching editor,
 * and delete, which confirms and then posts a request. Every return from an editor triggers a
 * fresh fetch, so additions and edits show up through a reload.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.CaseAdapter;
import com.telmevik.kuaims.adapter.MediaAdapter;
import com.telmevik.kuaims.adapter.WorkAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KCase;
import com.telmevik.kuaims.entity.model.KEducation;
import com.telmevik.kuaims.entity.model.KMedia;
import com.telmevik.kuaims.entity.model.KWork;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCaseWorkEduActivity extends BaseActivity {

    @Bind(R.id.lvCase)
    SwipeMenuListView lvCase;
    @Bind(R.id.tv_title)
    TextView textTitle;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.nodata_barrier)
    View noDataBarrier;

    /**
     * Only the list matching type is ever filled; the other three stay null for the life of the
     * screen.
     */
    private List<KCase> kCases;
    private List<KWork> kWorks;
    private List<KEducation> kEducations;
    private List<KMedia> kMedias;
    /**
     * Together these turn a server month such as "2018-09" into the display form "2018年09月". The
     * first parses, the second formats.
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月");

    /**
     * A single dialog serves every delete; its message and positive action are replaced each time
     * a delete is chosen, so it acts for the last row chosen.
     */
    private CustomAlertDialog alert;
    private CustomProgressDialog pd;

    /**
     * These adapter fields also drive the three-entry limit in onClick, so they must point at the
     * adapter currently over the list.
     */
    private BaseAdapter caseAdapter;
    private BaseAdapter workAdapter;
    private BaseAdapter educaAdapter;
    private MediaAdapter mediaAdapter;

    /**
     * Holds the path and query prefix chosen by initParam; initDate appends the user id to it.
     */
    private String request;
    private String type;
    /**
     * Stays 0 until a swipe menu item is pressed, then holds the last pressed index (0 edit, 1
     * delete).
     */
    private int pressIndex;

    /**
     * Returns the same layout that onCreate also sets directly.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_usercase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercase);
        ButterKnife.bind(this);
        // Every branch calls equals on type, so an intent without the "Type" extra ends in a
        // NullPointerException here.
        type = getIntent().getStringExtra("Type");
        pd = new CustomProgressDialog(this, "");
        OtherUtils.checkProgressDialogShow(this, pd);
        // initListView needs lvCase bound first. initParam must run before initDate, because the
        // fetch URL is built from request.
        initListView();
        initParam();
        initDate();
        // The alert is only used from swipe-menu delete actions, which need a loaded list, so
        // building it after the fetch starts still precedes its first use.
        alert = new CustomAlertDialog(this).builder().setTitle("提示").setNegativeButton(null, null);
    }

    /**
     * Any type other than CASE, WORK or EDU falls through to the media setup, so unknown values
     * behave as media.
     */
    @NonNull
    private String initParam() {
        if (type.equals(Constants.CASE)) {
            textTitle.setText("我的案例");
            tvNothing.setText("我的案例还是空空的，赶快添加吧~~");
            ivNothing.setImageResource(R.drawable.no_case);
            // Each path ends with "userid=", so the caller only has to concatenate the user id.
            request = "/api/v5/auth/user/projectlist?userid=";
        } else if (type.equals(Constants.WORK)) {
            textTitle.setText("工作经历");
            tvNothing.setText("工作经历还是空空的，赶快添加吧~~");
            ivNothing.setImageResource(R.drawable.no_work);
            request = "/api/v5/auth/user/carrerlist?userid=";
        } else if (type.equals(Constants.EDU)) {
            textTitle.setText("教育培训经历");
            tvNothing.setText("教育培训经历还是空空的，赶快添加吧~~");
            ivNothing.setImageResource(R.drawable.no_edu);
            request = "/api/v5/auth/user/traininglist?userid=";
        } else {
            textTitle.setText("推荐/媒体报道");
            tvNothing.setText("推荐/媒体报道还是空空的，赶快添加吧~~");
            ivNothing.setImageResource(R.drawable.no_media);
            request = "/api/v5/auth/user/medialist?userid=";
        }
        return request;
    }

    /**
     * The URL is the fixed host plus request plus the current user id, and no parameter map is
     * passed. A failed request only hides the progress dialog, so the list keeps whatever it last
     * showed.
     */
    private void initDate() {
        // 加载Json数据
        XUtil.Get("https://api.sample-host.example" + request + UserStatus.getUserId(this), null,
                new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The response wrapper is parsed first; its result value is then parsed
                        // again per type in inflateDate.
                        NormalBaseDataListReq baseDataListReq = JSONObject.parseObject(result, NormalBaseDataListReq.class);
                        inflateDate(baseDataListReq);
                        // The dialog is dismissed only after the list has been filled.
                        OtherUtils.checkProgressDialogDismiss(UserCaseWorkEduActivity.this, pd);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        OtherUtils.checkProgressDialogDismiss(UserCaseWorkEduActivity.this, pd);
                    }
                });
    }

    /**
     * Chooses the branch by type, parses the wrapper's result into that type's list field, and
     * shows the empty-state barrier when the list is null or empty. When the list is empty, no
     * adapter is set, so lvCase keeps its previous adapter.
     */
    private void inflateDate(NormalBaseDataListReq baseDataListReq) {
        if (type.equals(Constants.CASE)) {
            kCases = JSONObject.parseArray(baseDataListReq.getResult(), KCase.class);
            if (kCases != null && kCases.size() > 0) {
                noDataBarrier.setVisibility(View.GONE);
                // The list field has just been replaced with a new object, so the case, work and
                // media lists get a fresh adapter over it (one built over the old list would not
                // show an added entry).
                caseAdapter = new CaseAdapter(this, kCases);
                lvCase.setAdapter(caseAdapter);
            } else {
                noDataBarrier.setVisibility(View.VISIBLE);
            }
        }
        else if (type.equals(Constants.WORK)) {
            kWorks = JSONObject.parseArray(baseDataListReq.getResult(), KWork.class);
            if (kWorks != null && kWorks.size() > 0) {
                noDataBarrier.setVisibility(View.GONE);
                workAdapter = new WorkAdapter(this, kWorks);
                lvCase.setAdapter(workAdapter);
            } else {
                noDataBarrier.setVisibility(View.VISIBLE);
            }
        }
        else if (type.equals(Constants.EDU)) {
            // Any exception in the education branch is caught here and only logged, so the adapter
            // and barrier stay as they were.
            try {
                kEducations = JSONObject.parseArray(baseDataListReq.getResult(), KEducation.class);
                if (kEducations != null && kEducations.size() > 0) {
                    noDataBarrier.setVisibility(View.GONE);
                    // An existing education adapter is reused only after some swipe action; it
                    // reads the kEducations field on every call, so notifying it is enough to show
                    // the newly parsed list.
                    if (educaAdapter != null && pressIndex != 0) {
                        noDataBarrier.setVisibility(View.GONE);
                        educaAdapter.notifyDataSetChanged();
                    } else {

                        educaAdapter = new BaseAdapter() {
                            @Override
                            public int getCount() {
                                // Reads the field, not a captured list, so reassigning kEducations
                                // in a later reload is seen by this same adapter.
                                return kEducations == null ? 0 : kEducations.size();
                            }

                            @Override
                            public Object getItem(int position) {
                                return kEducations.get(position);
                            }

                            @Override
                            public long getItemId(int position) {
                                // Every row reports id 0, so rows cannot be told apart by item id.
                                return 0;
                            }

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                KEducation listBean = kEducations.get(position);
                                // The holder reuses convertView when one is given and otherwise
                                // inflates listview_graduate.
                                CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserCaseWorkEduActivity.this, convertView, R.layout.listview_graduate);
                                String fromDate;
                                // A date that does not match "yyyy-MM" throws, is printed, and
                                // skips setting the period text; the detail text below is still
                                // set.
                                try {
                                    fromDate = dateFormat2.format(dateFormat1.parse(listBean.getDateFrom()));
                                    String toDate = dateFormat2.format(dateFormat1.parse(listBean.getDateTo()));
                                    viewHolder.getTextView(R.id.tv_graduate_period).setText(fromDate + " ~ " + toDate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The detail text is set outside the try, so a bad date does not
                                // blank the content.
                                viewHolder.getTextView(R.id.tv_graduate_detail).setText(listBean.getMcontent());
                                return viewHolder.convertView;
                            }
                        };
                    }
                    lvCase.setAdapter(educaAdapter);
                } else {
                    noDataBarrier.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                Log.i("test", "时间解析出了");
            }
        }
        else {
            // Same shape as the case and work branches: a new MediaAdapter over the newly parsed
            // list.
            kMedias = JSONObject.parseArray(baseDataListReq.getResult(), KMedia.class);
            if (kMedias != null && kMedias.size() > 0) {
                noDataBarrier.setVisibility(View.GONE);
                mediaAdapter = new MediaAdapter(this, kMedias);
                lvCase.setAdapter(mediaAdapter);
            } else {
                noDataBarrier.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.back, R.id.ll_add})
    public void onClick(View view) {
        // Only the back and add views are wired to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_add:
                if (type.equals(Constants.CASE)) {
                    // The limit is three entries: with three loaded, getCount() is 3 and the toast
                    // is shown. With a null adapter, because nothing has loaded yet or the first
                    // result was empty, the add screen opens without a check.
                    if (caseAdapter != null && caseAdapter.getCount() >= 3) {
                        Toast.makeText(this, "只能添加三条哦", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each type has its own request code (100, 200, 300, 400), but
                        // onActivityResult does not read it.
                        startActivityForResult(new Intent(this, UserCaseActivity.class), 100);
                    }
                } else if (type.equals(Constants.WORK)) {
                    if (workAdapter != null && workAdapter.getCount() >= 3) {
                        Toast.makeText(this, "只能添加三条哦", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(new Intent(this, UserWorkActivity.class), 200);
                    }
                } else if (type.equals(Constants.EDU)) {
                    if (educaAdapter != null && educaAdapter.getCount() >= 3) {
                        Toast.makeText(this, "只能添加三条哦", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(new Intent(this, UserEducationActivity.class), 300);
                    }
                } else {
                    if (mediaAdapter != null && mediaAdapter.getCount() >= 3) {
                        Toast.makeText(this, "只能添加三条哦", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(new Intent(this, UserMediaActivity.class), 400);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one map per education entry: "time" holds the converted range, "content" the text,
     * and "usercert" either a drawable id (when attach1 is non-empty) or the training id. A date
     * that fails to parse aborts the whole call with ParseException.
     */
    private ArrayList<Map<String, Object>> getGraduateInfo(List<KEducation> kEducations) throws ParseException {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (KEducation listBean : kEducations) {
            Map<String, Object> map = new HashMap<>();
            String fromDate = dateFormat2.format(dateFormat1.parse(listBean.getDateFrom()));
            String toDate = dateFormat2.format(dateFormat1.parse(listBean.getDateTo()));
            // The entity's own dates are overwritten with the display form. A second pass over the
            // same entities would throw, because "2018年09月" does not parse as "yyyy-MM".
            listBean.setDateFrom(fromDate);
            listBean.setDateTo(toDate);
            map.put("time", fromDate + " ~ " + toDate);
            map.put("content", listBean.getMcontent());
            if (!TextUtils.isEmpty(listBean.getAttach1())) {
                map.put("usercert", R.drawable.ic_specail_cert);
            } else {
                map.put("usercert", listBean.getTrainingid());
            }
            list.add(map);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initDate();
    }

    /**
     * Installs the swipe menu and its handler on lvCase; handlers read the type-specific list at
     * click time, so they rely on a fetch having filled it.
     */
    private void initListView() {

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Index 0 (edit) and index 1 (delete) in the listener below are these two items.
            @Override
            public void create(SwipeMenu menu) {
                String[] titles = {"编辑", "删除"};
                String[] colors = {"#EA7E26", "#EA3E28"};
                for (int i = 0; i < titles.length; i++) {
                    SwipeMenuItem item = new SwipeMenuItem(UserCaseWorkEduActivity.this);
                    item.setBackground(new android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor(colors[i])));
                    // Each button is 90dp wide, converted to pixels for the current screen
                    // density.
                    item.setWidth(OtherUtils.dp2px(UserCaseWorkEduActivity.this, 90));
                    item.setTitle(titles[i]);
                    item.setTitleSize(14);
                    item.setTitleColor(android.graphics.Color.WHITE);
                    menu.addMenuItem(item);
                }
            }
        };
        // set creator
        lvCase.setMenuCreator(creator);

        // step 2. listener item click event
        lvCase.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Recording the swipe action index makes the next reload of the education list
                // notify its existing adapter, which reads the current list.
                pressIndex = index;
                switch (index) {
                    case 0:
                        // edit
                        if (type.equals(Constants.CASE)) {
                            Intent intent = new Intent(UserCaseWorkEduActivity.this, UserCaseActivity.class);
                            // Case, work and education editors receive just the entry's id under a
                            // type-named key.
                            intent.putExtra("CASE", kCases.get(position).getProjectid());
                            startActivityForResult(intent, 100);
                        } else if (type.equals(Constants.WORK)) {
                            Intent intent = new Intent(UserCaseWorkEduActivity.this, UserWorkActivity.class);
                            intent.putExtra("WORK", kWorks.get(position).getCareerid());
                            startActivityForResult(intent, 200);
                        } else if (type.equals(Constants.EDU)) {
                            Intent intent = new Intent(UserCaseWorkEduActivity.this, UserEducationActivity.class);
                            intent.putExtra("EDU", kEducations.get(position).getTrainingid());
                            startActivityForResult(intent, 300);
                        } else {
                            Intent intent = new Intent(UserCaseWorkEduActivity.this, UserMediaActivity.class);
                            // Media entries are passed whole as a Parcelable, with isEdit marking
                            // an edit rather than an add.
                            intent.putExtra("MEDIA", (Parcelable) kMedias.get(position));
                            intent.putExtra("isEdit", true);
                            startActivityForResult(intent, 400);
                        }
                        break;
                    case 1:
                        // delete
                        final Map<String, Object> requestParam = new HashMap<>();
                        requestParam.put("userid", UserStatus.getUserId(UserCaseWorkEduActivity.this));

                        if (type.equals(Constants.CASE)) {
                            // For cases the project id is read when the user confirms, not when
                            // the menu is pressed, so it uses kCases as it is at that moment.
                            alert.setMsg("是否删除该案例?").setPositiveButton(null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestParam.put("projectid", kCases.get(position).getProjectid());
                                    // The posted map carries userid and projectid.
                                    XUtil.Post("https://api.sample-host.example/api/v5/auth/project/delete", requestParam, new MyCallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            JSONObject jsonObject = JSONObject.parseObject(result);
                                            String code = jsonObject.getString("code");
                                            Toast.makeText(UserCaseWorkEduActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            // The row is removed locally only when the response
                                            // code string is "20". The server's message is shown
                                            // as a toast either way, and failures are only logged.
                                            if ("20".equals(code)) {
                                                kCases.remove(position);
                                                caseAdapter.notifyDataSetChanged();
                                                // The barrier reappears once the last entry is
                                                // removed, e.g. one case left, removed, size 0, so
                                                // the barrier becomes VISIBLE.
                                                noDataBarrier.setVisibility(kCases.size() == 0 ? View.VISIBLE : View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.i("test", "案例删除失败！");
                                        }
                                    });
                                }
                            }).show();
                        }
                        else if (type.equals(Constants.WORK)) {
                            // Unlike the case branch, the career id is taken when the menu is
                            // pressed, before the dialog is shown.
                            requestParam.put("careerid", kWorks.get(position).getCareerid());
                            alert.setMsg("是否删除该工作经历 ?").setPositiveButton(null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    XUtil.Post("https://api.sample-host.example/api/v5/auth/carrer/delete", requestParam, new MyCallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            JSONObject jsonObject = JSONObject.parseObject(result);
                                            String code = jsonObject.getString("code");
                                            Toast.makeText(UserCaseWorkEduActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            if ("20".equals(code)) {
                                                kWorks.remove(position);
                                                workAdapter.notifyDataSetChanged();
                                                noDataBarrier.setVisibility(kWorks.size() == 0 ? View.VISIBLE : View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.i("test", "工作经历删除失败！");
                                        }
                                    });
                                }
                            }).show();
                        }
                        else if (type.equals(Constants.EDU)) {
                            // The training id is captured before confirmation; on success the
                            // shared anonymous adapter is notified, since it reads kEducations
                            // directly.
                            requestParam.put("trainingid", kEducations.get(position).getTrainingid());
                            alert.setMsg("是否删除该教育培训 ?").setPositiveButton(null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    XUtil.Post("https://api.sample-host.example/api/v5/auth/training/delete", requestParam, new MyCallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            JSONObject jsonObject = JSONObject.parseObject(result);
                                            String code = jsonObject.getString("code");
                                            Toast.makeText(UserCaseWorkEduActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            if ("20".equals(code)) {
                                                kEducations.remove(position);
                                                educaAdapter.notifyDataSetChanged();
                                                noDataBarrier.setVisibility(kEducations.size() == 0 ? View.VISIBLE : View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.i("test", "学历删除失败！");
                                        }
                                    });
                                }
                            }).show();
                        }
                        else {
                            // Media entries are deleted by keyid, captured before the dialog
                            // opens.
                            requestParam.put("keyid", kMedias.get(position).getKeyid());
                            alert.setMsg("是否删除该推荐或媒体报道 ?").setPositiveButton(null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    XUtil.Post("https://api.sample-host.example/api/v5/auth/media/delete", requestParam, new MyCallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            JSONObject jsonObject = JSONObject.parseObject(result);
                                            String code = jsonObject.getString("code");
                                            Toast.makeText(UserCaseWorkEduActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            if ("20".equals(code)) {
                                                kMedias.remove(position);
                                                mediaAdapter.notifyDataSetChanged();
                                                noDataBarrier.setVisibility(kMedias.size() == 0 ? View.VISIBLE : View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.i("test", "媒体推荐删除失败！");
                                        }
                                    });
                                }
                            }).show();
                        }
                        break;
                }
                // Returns false for both menu items and for any other index.
                return false;
            }
        });
    }
}
