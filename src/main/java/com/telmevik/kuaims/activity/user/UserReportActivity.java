/*
 * Builds a report against another user. The report's key id, target user and key type come from
 * intent extras. Six report categories are shown in a grid: picking one disables that item and
 * re-enables the previous pick. The typed text is trimmed and counted against a 200 limit. On
 * confirm, addReport checks the category, text and target state filled in by these listeners, then
 * hands a key map to UserInfoService.addInfoReport.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.view.GridItemView;
import com.telmevik.kuaims.entity.InfoReportKindBean;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserReportActivity extends BaseActivity implements GridItemView.OnItemClickListener {

    /**
     * From the "reportId" extra; sent as "keyid".
     */
    private String order_id;
    /**
     * From the "reportWho" extra; the default of -1 marks it missing, and addReport then refuses
     * to submit.
     */
    private int order_for;
    private View previousView;
    /**
     * Null until a grid item is picked, which blocks submission.
     */
    private String currentLabel;
    /**
     * View id of the picked grid item, sent as "type".
     */
    private int currentIndex;
    /**
     * Trimmed text without separators; null until the first text change, which is why addReport
     * uses TextUtils.isEmpty.
     */
    private String content;
    /**
     * From the "type" extra, sent as "keytype"; -1 when absent and not checked before sending.
     */
    int type;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    XEditText etContent;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.giv_kind)
    GridItemView giv;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.tv_text_count)
    TextView tvTextCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the giv and etContent calls below, which would otherwise hit
        // null fields.
        ButterKnife.bind(this);

        order_id = getIntent().getStringExtra("reportId");
        order_for = getIntent().getIntExtra("reportWho", -1);
        type = getIntent().getIntExtra("type", -1);

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width minus a 30 dp margin, e.g. 1080 px at density 3 gives 1080 - 90 = 990.
        width = manager.getDefaultDisplay().getWidth() - dpToPx(UserReportActivity.this, 30);

        giv.setInfoReportKindBeans(initInfoReportKindData());
        giv.setOnItemClickListerner(this);

        // The 200 cap matches the "/200" shown by the counter.
        etContent.setMaxLength(200);
        etContent.setRightMarkerDrawable(null);
        etContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  abc " shows 3/200.
                content = etContent.getNonSeparatorText().trim();
                tvTextCount.setText(content.length() + "/200");
            }
        });
    }

    /**
     * Static, so the value is shared by every instance and replaced by each onCreate.
     */
    public static int width;


    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before the int cast, e.g. 30 dp at density 2.75 gives 82.5
        // + 0.5 = 83.
        return (int) (dpValue * scale + 0.5f);
    }

    // 初始化问题标签
    private List<InfoReportKindBean> initInfoReportKindData() {
        List<InfoReportKindBean> reportBean = new ArrayList<>();
        reportBean.add(new InfoReportKindBean(1, "虚假广告"));
        reportBean.add(new InfoReportKindBean(2, "色情低俗"));
        reportBean.add(new InfoReportKindBean(3, "政治敏感"));
        reportBean.add(new InfoReportKindBean(4, "人身攻击"));
        reportBean.add(new InfoReportKindBean(5, "盗用作品"));
        reportBean.add(new InfoReportKindBean(6, "其他"));
        return reportBean;
    }

    @OnClick({R.id.back, R.id.bt_confirm, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_confirm:
                addReport();
                break;
            case R.id.tv_agreement:
                Intent safecenter = new Intent(UserReportActivity.this, SmartLibDetailActivity.class);
                safecenter.putExtra("detailUri", "https://reports.example/about/information_report.html");
                safecenter.putExtra("newsTitle", "信息举报规则");
                startActivity(safecenter);
                break;
        }
    }

    private void addReport() {
        // Checks run in order and only the first failure shows a toast; e.g. a target and category
        // with 5 characters of text stop at the under-10-characters message.
        if (order_for == -1) {
            T.showShort(UserReportActivity.this, "被举报人不能为空");
        } else if (currentLabel == null) {
            T.showShort(UserReportActivity.this, "请选择举报类型");
        } else if (TextUtils.isEmpty(content)) {
            T.showShort(UserReportActivity.this, "请详细填写举报内容");
        } else if (content.length() < 10) {
            T.showShort(UserReportActivity.this, "举报内容不得少于10个字符");

        } else {

            // Sender id, target user, key id and type, trimmed text, and the picked item's view id
            // and label.
            Map<String, Object> data = new HashMap<>();
            data.put("reportby", UserStatus.getUserId(UserReportActivity.this));
            data.put("userid", order_for);
            data.put("keyid", order_id);
            data.put("content", content);
            data.put("keytype", type);
            data.put("type", currentIndex);
            data.put("typename", currentLabel);


            // The activity is not closed here.
            UserInfoService.addInfoReport(UserReportActivity.this, data);
        }
    }

    @Override
    public void onItemClick(View v, String text) {
        // Re-enabling the old item and disabling the new one keeps exactly one item marked as
        // picked.
        if (previousView != null) {
            previousView.setEnabled(true);
        }
        v.setEnabled(false);
        currentLabel = text;
        currentIndex = v.getId();
        previousView = v;
    }
}
