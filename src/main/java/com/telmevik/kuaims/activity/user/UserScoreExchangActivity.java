/*
 * Shows the user's points balance and a list of items that can be bought with points, and runs the
 * exchange for one item. onCreate shows a progress dialog and takes the starting balance from the
 * "score" extra or the stored value. It then starts initDate, whose response replaces the item
 * list and balance and builds the list adapter once. Tapping an item's exchange view either opens
 * a password dialog that calls scoreExchange or shows a shortage alert. The balance in scored is
 * shared by the list, the exchange callback and onDestroy, which reports whether it now differs
 * from the starting value in preScored.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.common.BridgeWebViewActivity;
import com.telmevik.kuaims.entity.ScoreExchangeItem;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.List;

public class UserScoreExchangActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.iv_score)
    ImageView ivScore;
    @Bind(R.id.lv_score_exchange)
    ListView lvScoreExchange;
    /**
     * Replaced whole by each initDate response. The adapter reads this field directly, so it may
     * be null until the first response arrives.
     */
    private List<ScoreExchangeItem> scoreExchangeItems;
    /**
     * Current points balance that decides whether an exchange may start. It is set from the intent
     * or the stored value, then from the server's count after each list load or successful
     * exchange.
     */
    private int scored;
    private BaseAdapter myAdapter;
    /**
     * Position of the last tapped row, read later by scoreExchange to pick that item's seqid.
     */
    private int index;
    /**
     * Reported back to the caller in onDestroy. It reflects only the outcome of the most recent
     * exchange attempt.
     */
    private boolean exchangeSuccess;
    private CustomProgressDialog pb;
    /**
     * Balance at start, compared with scored in onDestroy to set scoreHasChanged.
     */
    private int preScored;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userscoreexchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userscoreexchange);
        ButterKnife.bind(this);
        pb = new CustomProgressDialog(this, "");
        pb.show();
        // A missing or empty extra shows "0" in the header but uses the stored balance for checks,
        // so the header and scored can differ until the text is rewritten later. A non-numeric
        // extra makes Integer.valueOf throw NumberFormatException.
        String score = getIntent().getStringExtra("score");
        if (TextUtils.isEmpty(score)) {
            tvScore.setText("0");//默认值为0
            scored = UserStatus.getUserScore(this);
        } else {
            tvScore.setText(score);
            scored = Integer.valueOf(score);
        }
        // Taken only after scored is set above, so it holds the opening balance whichever source
        // supplied it.
        preScored = scored;
        initView();
        initDate();
    }

    private void initView() {
        ivScore.setImageResource(R.drawable.record_icon);
        // The footer reuses the row layout, but its image gets a fixed drawable and opens a web
        // page instead of starting an exchange.
        View footerView = View.inflate(this, R.layout.listitem_service_score_special, null);
        //给体会活动添加了监听
        ImageView iv = (ImageView) footerView.findViewById(R.id.iv_img_special);
        iv.setImageResource(R.drawable.ic_score_exchange_footer);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserScoreExchangActivity.this, BridgeWebViewActivity.class);
                intent.putExtra("detailUri", "https://m.scoreshop.example/wap/user_integral?uid=" + UserStatus.getUserId(UserScoreExchangActivity.this) + "&gid=" + OtherUtils.getImei(UserScoreExchangActivity.this));
                intent.putExtra("newsTitle", "幸运大转盘");
                intent.putExtra("pageType", "prize");
                // Request code 100 is matched in onActivityResult. That reloads the list and
                // balance when the page returns, whatever the result code.
                startActivityForResult(intent, 100);
            }
        });
        lvScoreExchange.addFooterView(footerView);
        //给listview添加脚部
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            initDate();
        }
    }

    /**
     * Fetches the item list and balance for the current user. It runs once at start and again
     * after the footer page closes.
     */
    private void initDate() {
        XUtil.Get("https://api.scoreshop.example/api/v6/auth/user/commoditylist?userid=" + UserStatus.getUserId(this), null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataListReq dataListReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                scoreExchangeItems = JSONArray.parseArray(dataListReq.getResult(), ScoreExchangeItem.class);
                // The response's count is taken as the balance and saved through UserStatus, so a
                // later opening without a "score" extra starts from it.
                scored = dataListReq.getCount();
                UserStatus.setUserScore(UserScoreExchangActivity.this, scored);
                // The adapter is created and attached only on the first successful load. Later
                // loads only swap scoreExchangeItems and rewrite the header, because the adapter
                // reads the field on each call. On the first load the header keeps the text set in
                // onCreate.
                if (myAdapter == null) {
                    myAdapter = new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return scoreExchangeItems == null ? 0 : scoreExchangeItems.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return scoreExchangeItems.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            final ScoreExchangeItem scoreExchangeItem = scoreExchangeItems.get(position);
                            // The holder is built from convertView and the row layout, and its
                            // convertView is what this row returns.
                            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserScoreExchangActivity.this, convertView, R.layout.listitem_service_score_special);
                            Picasso.with(UserScoreExchangActivity.this).load(scoreExchangeItem.getImg()).into(viewHolder.getImageView(R.id.iv_img_special));
                            // The position is stored as the tag so the click handler can read
                            // which row was tapped. scoreExchangeItem is captured for the points
                            // check.
                            viewHolder.getView(R.id.v_exchange, View.class).setTag(position);
                            viewHolder.getView(R.id.v_exchange, View.class).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    index = (int) v.getTag();
                                    final int needintegral = scoreExchangeItem.getNeedintegral();
                                    // Example: with scored 500, an item needing 300 opens the
                                    // password dialog, while one needing 600 shows the shortage
                                    // alert. Equality, 300 against 300, also opens the dialog.
                                    if (scored >= needintegral) {
                                        // 兑换
                                        View dialogView = View.inflate(UserScoreExchangActivity.this, R.layout.dialog_user_change_mobile, null);
                                        final MyCustomDialog inputdialog = new MyCustomDialog(UserScoreExchangActivity.this, dialogView, R.style.mydialog);
                                        TextView number = (TextView) dialogView.findViewById(R.id.textView16);
                                        number.setText(UserStatus.getMobile(UserScoreExchangActivity.this) + "");
                                        final EditText password = (EditText) dialogView.findViewById(R.id.editText);
                                        dialogView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String passwords = password.getText().toString();
                                                // An empty password never reaches the server.
                                                // Otherwise the dialog is handed to scoreExchange,
                                                // which closes it only on success.
                                                if (TextUtils.isEmpty(passwords)) {
                                                    T.showShort(UserScoreExchangActivity.this, "请输入支付密码");
                                                } else {
                                                    scoreExchange(passwords, inputdialog);
                                                }
                                            }
                                        });
                                        inputdialog.show();
                                    } else {
                                        CustomAlertDialog dialog = new CustomAlertDialog(UserScoreExchangActivity.this).builder();
                                        dialog.setTitle("提示").setMsg("您的积分不足").setPositiveButton(null, null).show();
                                    }
                                }
                            });
                            return viewHolder.convertView;
                        }
                    };
                    lvScoreExchange.setAdapter(myAdapter);
                } else {
                    tvScore.setText(String.valueOf(scored));
                }
                // Dismissed here and in onError, closing the dialog shown in onCreate whichever
                // way the request ends.
                pb.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("test", "积分兑换列表出错了");
                pb.dismiss();
            }
        });
    }

    /**
     * Looks up the item at index, sends its seqid with the password passed through MD5.MD5Encode,
     * and shows the server's message whatever the outcome. It requires scoreExchangeItems to still
     * hold an entry at index.
     */
    private void scoreExchange(String inputPassword, final MyCustomDialog inputdialog) {
        int seqid = scoreExchangeItems.get(index).getSeqid();
        XUtil.Get("https://api.scoreshop.example/api/v6/auth/user/integralchange?userid=" + UserStatus.getUserId(this) + "&seqid=" + seqid + "&paypassword=" + MD5.MD5Encode(inputPassword), null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataListReq normalBaseDataListReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                Toast.makeText(UserScoreExchangActivity.this, normalBaseDataListReq.getMessage(), Toast.LENGTH_SHORT).show();
                // Response code 20 is the only one treated as success. The returned count then
                // becomes the new balance in the field, the header and UserStatus, and the dialog
                // closes. Any other code leaves the dialog open so the password can be entered
                // again.
                if (normalBaseDataListReq.getCode() == 20) {
                    scored = normalBaseDataListReq.getCount();
                    tvScore.setText(String.valueOf(normalBaseDataListReq.getCount()));
                    UserStatus.setUserScore(UserScoreExchangActivity.this, normalBaseDataListReq.getCount());
                    exchangeSuccess = true;
                    inputdialog.dismiss();
                } else {
                    exchangeSuccess = false;
                    T.showShort(UserScoreExchangActivity.this, normalBaseDataListReq.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error only a log line is written. The dialog stays open and the
                // balance is unchanged.
                Log.i("test", "积分兑换失败了" + ex.getMessage());
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_tip, R.id.iv_score})
    public void onClick(View view) {
        // One handler serves all three bound views and picks its action by view id. The binder's
        // debouncing listeners call it.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tip:
                Intent intents = new Intent(this, SmartLibDetailActivity.class);
                intents.putExtra("detailUri", "https://m.scoreshop.example/wap/user_integral/integral_about");
                intents.putExtra("newsTitle", "兑换须知");
                startActivity(intents);
                break;
            case R.id.iv_score:
                startActivity(new Intent(this, UserScoreLogActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Builds the result for whoever started this screen for a result. Example: opened with
        // score "120", one exchange returns count 20, so exchangeSuccess is true, scoreHasChanged
        // is true and score is "20".
        Intent intent = new Intent();
        intent.putExtra("exchangeSuccess", exchangeSuccess);
        intent.putExtra("scoreHasChanged", preScored != scored);
        intent.putExtra("score", String.valueOf(scored));
        setResult(Activity.RESULT_OK, intent);
    }
}
