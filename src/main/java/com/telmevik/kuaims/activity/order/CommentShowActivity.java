/*
 * Shows the comments on one order and lets the current user answer a comment addressed to them.
 * onCreate binds the views, reads the order id from the intent and asks TaskLibService for the
 * comments, and results come back as messages to TaskHandler. The handler fills the list and, when
 * it finds a comment for the current user that has no reply, stores its id and shows the reply
 * bar. The confirm button sends the text the watcher keeps in content for that stored id. A
 * progress dialog is shown before each request, and the handler dismisses it when the reply
 * arrives.
 */
package com.telmevik.kuaims.activity.order;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.adapter.OrderCommentAdapter;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.model.KOrderComment;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.List;

public class CommentShowActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.lv_evaluation)
    ListView lvEvaluation;
    @Bind(R.id.ll_reply)
    LinearLayout llReply;
    @Bind(R.id.et_input)
    XEditText etInput;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Passed to every TaskLibService call, so all responses arrive on this handler.
     */
    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;
    private InputMethodManager imm;


    private OrderCommentAdapter orderCommentAdapter;

    /**
     * Stays null until the user first edits the input, and always holds the trimmed text.
     */
    private String content;
    private int orderid;
    /**
     * Set only by the handler when a comment for the user still lacks a reply, and sent with the
     * reply text.
     */
    private int commentid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_show;// 指定该activity所使用的主布局
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        orderCommentAdapter = new OrderCommentAdapter(this);
        // Falls back to 0 when the intent carries no order id.
        orderid = getIntent().getIntExtra("order_id", 0);
        // The request starts before the dialog is shown, and the handler dismisses the dialog when
        // the result comes in.
        TaskLibService.dialogEvaluationShow(this, orderid, myhandler);
        OtherUtils.checkProgressDialogShow(this,cpd_network);
        etInput.setMaxLength(200);
        etInput.setRightMarkerDrawable(null);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Separators that XEditText inserts are removed and the text is trimmed, so input
                // made only of spaces leaves content empty.
                content = etInput.getNonSeparatorText().trim();
            }
        });
    }

    @OnClick({R.id.back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_confirm:
                // isEmpty is true for both null and "", so pressing confirm before typing anything
                // shows the prompt and sends nothing.
                if (!TextUtils.isEmpty(content)) {
                    TaskLibService.evaluatingReply(this, commentid, content, myhandler);
                    OtherUtils.checkProgressDialogShow(this,cpd_network);
                    // Hides the keyboard while the reply request runs.
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                } else {
                    T.showShort(this, "请输入回复内容。");
                }
                break;
        }
    }


    // 处理结果
    public static class TaskHandler extends Handler {
        /**
         * A soft reference keeps the handler from holding the activity alive, so queued messages
         * do not pin a closed screen.
         */
        SoftReference<CommentShowActivity> myReference;

        public TaskHandler(CommentShowActivity activity) {
            myReference = new SoftReference<CommentShowActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentShowActivity activity = myReference.get();
            // Ignores the message if the activity has already been collected.
            if (activity == null) {
                return;
            }
            List<KOrderComment> comments;
            switch (msg.what) {
                //查看评价
                case 1:
                    // A null back view means the views are unbound, so the list is not touched
                    // then. The dialog is still dismissed below.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataReq evaluateReq = (NormalBaseDataReq) msg.obj;
                        // Code 20 has its result parsed. Any other code only shows the server's
                        // message.
                        if (evaluateReq.getCode() == 20) {
                            comments = JSON.parseArray(evaluateReq.getResult(), KOrderComment.class);
                            if (comments != null && comments.size() > 0) {

                                // The footer is added only when there is exactly one comment, and
                                // the footer-count check stops a repeated response from adding a
                                // second footer. It is added before setAdapter, which older
                                // ListView versions require.
                                if (comments.size() == 1&&activity.lvEvaluation.getFooterViewsCount()==0) {
                                    TextView foot=new TextView(activity);
                                    foot.setText("对方还没有评价你");
                                    foot.setTextColor(activity.getResources().getColor(R.color.selector_pop_cancel_textview));
                                    foot.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                                    foot.setHeight(OtherUtils.dp2px(activity,50));
                                    foot.setGravity(Gravity.CENTER);
                                    foot.setBackgroundColor(Color.WHITE);
                                    activity.lvEvaluation.addFooterView(foot);
                                }
                                activity.lvEvaluation.setAdapter(activity.orderCommentAdapter);
                                activity.orderCommentAdapter.setData(comments);
                                activity.orderCommentAdapter.notifyDataSetChanged();

                                // Stops at the first comment for the current user that has no
                                // reply. For comments [for someone else, for me with no reply],
                                // j=0 hides the bar and j=1 stores that id and shows it. If
                                // nothing matches, the bar ends hidden.
                                for (int j = 0; j < comments.size(); j++) {
                                    String myid = UserStatus.getUserId(activity);
                                    // Appending "" turns the recipient id into a string so it can
                                    // be compared with the stored user id.
                                    String commentfor = comments.get(j).getCommentFor() + "";
                                    String reply = comments.get(j).getReply();
                                    if (myid != null && myid.equals(commentfor) && (reply == null || "".equals(reply))) {
                                        activity.commentid = comments.get(j).getCommentid();
                                        activity.llReply.setVisibility(View.VISIBLE);
                                        break;
                                    }else{
                                        activity.llReply.setVisibility(View.GONE);
                                    }
                                }

                            }
                        } else {
                            T.showShort(activity, evaluateReq.getMessage());
                        }
                    }
                    // Runs whatever the outcome, so the dialog never stays up after a response.
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;


                //提交评价
                case 2:

                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    // Closes the screen after the reply result arrives.
                    activity.finish();

                    break;

                // For this message the dialog is only dismissed, and the screen stays open.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
            }
        }
    }
}
