/*
 * Runs a one-to-one chat screen for the conversation row passed in the "chat" extra. Text, emoji,
 * voice and image sends follow one path: build a ChatRowInfo, write it locally with WriteChat,
 * reload and redraw the list, then send it through ConnectKimService, whose RetSend callback
 * stores the result and redraws on the UI thread. Incoming messages come through a listener added
 * in onResume and removed in onPause. A broadcast receiver with the same lifetime drives the
 * network banner. Conversation, user, adapter and rows are static fields read by the callbacks and
 * by flushChat.
 */
package com.telmevik.kuaims.activity.message;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenlador.kim.KChat;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.RecvMsg;
import com.telmevik.kuaims.RetSend;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.common.BridgeWebViewActivity;
import com.telmevik.kuaims.activity.common.CameraActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.user.UserRegisterActivity;
import com.telmevik.kuaims.adapter.msg.ChatAdapter;
import com.telmevik.kuaims.adapter.msg.ChatDictAdapter;
import com.telmevik.kuaims.adapter.msg.FaceAdapter;
import com.telmevik.kuaims.adapter.msg.FacePageAdapter;
import com.telmevik.kuaims.adapter.msg.FacePageAsync;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.message_hot_entity.BaseDataReq;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.im.Face;
import com.telmevik.kuaims.im.RecordButton;
import com.telmevik.kuaims.im.RequestData.Business;
import com.telmevik.kuaims.im.Tools;
import com.telmevik.kuaims.im.action.MaintainHotList;
import com.telmevik.kuaims.im.action.MarkChat;
import com.telmevik.kuaims.im.action.SaveMsg;
import com.telmevik.kuaims.im.action.ShowChat;
import com.telmevik.kuaims.im.action.WriteChat;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.Constant;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.im.data.Shortcut;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.SpUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ChatActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Grid icons for the tools panel. Index i lines up with label[i] and with the position switch
     * in onItemClick: 0 album, 1 camera, 2 shortcut popup, 3 map.
     */
    private int[] icon = {R.drawable.ic_pic_btn, R.drawable.ic_camera_btn,
            R.drawable.ic_more_info, R.drawable.gps};
    /**
     * Filled from string resources in init before getData pairs each entry with icon.
     */
    private String[] label = new String[4];
    /**
     * Static record of the signed-in user; its username becomes from_nick on each outgoing
     * message. It is saved and restored through the instance-state bundle under "userbean".
     */
    private static UserBean userBean;
    /**
     * Static rows of the open conversation. Each ShowChat.item call replaces them before they are
     * handed to chatAdapter.
     */
    private static List<ChatRowInfo> chatRowInfo = new ArrayList<>();
    private PopupWindow mypop01;
    /**
     * Static conversation row from the "chat" extra. Its from id is both the target of every send
     * and the filter for incoming messages. Being static, it is overwritten for all instances when
     * another ChatActivity starts.
     */
    private static HotListViewRow hotListViewRow;
    /**
     * Derived from hotListViewRow's type in init and passed to every ShowChat reload.
     */
    static ChatRowInfo.SessionType sessionType;
    List<Map<String, Object>> tools_icon;
    /**
     * Request codes 11, 12 and 13 tie the startActivityForResult calls in onItemClick to the
     * matching branches of onActivityResult.
     */
    private int MAP_REQUEST = 11;
    private int CAMERA_REQUSET = 12;
    private int PHOTO_REQUSET = 13;
    /**
     * Static holder for the last outgoing message built by the voice, camera, album and text
     * paths. sendFace builds its own local row instead.
     */
    static ChatRowInfo msg;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.chat_list)
    ListView chatList;
    @Bind(R.id.change_to_voice)
    ImageView changeToVoice;
    @Bind(R.id.msg_text)
    TextView msgText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.more_tools)
    GridView moreTools;
    InputMethodManager imm;
    @Bind(R.id.send_btn)
    Button sendBtn;
    @Bind(R.id.close)
    Button closeBtn;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.txt)
    TextView txt;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.face_icon)
    ImageView faceIcon;
    @Bind(R.id.guest)
    ImageView guest;
    @Bind(R.id.input_voice)
    RecordButton inputVoice;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_fail_network)
    LinearLayout llFailNetwork;
    /**
     * Network-status receiver, created anew on each onResume and unregistered in onPause.
     */
    private web_status_board wsb;
    @Bind(R.id.myface)
    ViewPager myface;
    private View pager1;
    private View pager2;
    private View pager3;
    private FaceAdapter faceAdapter;
    /**
     * The three emoji pages shown by the myface ViewPager, in page order.
     */
    private List<View> pagerList;
    /**
     * faces holds every emoji found in the face1 folder; faces2 holds the slice for the page being
     * built.
     */
    private List<String> faces;
    private List<String> faces2;
    private FacePageAdapter facePageAdapter;
    private FacePageAdapter facePageAdapter2;
    private FacePageAdapter facePageAdapter3;
    @Bind(R.id.dot1)
    View dot1;
    @Bind(R.id.dot2)
    View dot2;
    @Bind(R.id.dot3)
    View dot3;
    @Bind(R.id.face_more)
    LinearLayout faceMore;
    /**
     * Built once in init and reused by every registerReceiver call in onResume.
     */
    IntentFilter fail_network;
    /**
     * The message listener added in onResume, removed again in onPause.
     */
    private RecvMsg recvMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops Glide's in-memory image cache once the screen is destroyed.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also clears the Glide memory cache on back, since the screen is finishing.
        Glide.get(this).clearMemory();
    }

    /**
     * Each resume rebuilds the live state in order. It hides the hot-list badge when there are no
     * unread business remarks, registers the receiver and sets the banner. It then marks the
     * conversation read, refuses a chat with oneself and adds the incoming-message listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        int remark_count = 0;
        // The sys, task and company unread counts are summed from three separate reads. For
        // example 0 + 2 + 0 = 2 leaves the badge alone, while a total of 0 hides it.
        remark_count += MaintainHotList.read_business_remark(this).getSys();
        remark_count += MaintainHotList.read_business_remark(this).getTask();
        remark_count += MaintainHotList.read_business_remark(this).getCompany();
        if (remark_count < 1) {
            if (AppData.msg_hot_view != null)
                AppData.msg_hot_view.setVisibility(View.GONE);
        }
        wsb = new web_status_board();
        // Registered on each resume; onPause must unregister it before the next resume registers a
        // fresh one.
        registerReceiver(wsb, fail_network);
        // Both calls log the top running task, see the methods below; their return values are not
        // used here.
        isTopActivy(com.telmevik.kuaims.im.dialog.Map.class.getName());
        isRunActivity();
        // AppData.kim selects the banner: 1 shows the signed-in-elsewhere text, 2 the disconnected
        // text, 0 hides it. Any other value leaves the banner as it was.
        if (AppData.kim == 1) {
            llFailNetwork.setVisibility(View.VISIBLE);
            tvStatus.setText("在其它设备登陆");
        } else if (AppData.kim == 2) {
            llFailNetwork.setVisibility(View.VISIBLE);
            tvStatus.setText("网络连接断开");
        } else if (AppData.kim == 0) {
            llFailNetwork.setVisibility(View.GONE);
        }
        // When Constants.is_network is true the banner is hidden, even if the kim check above just
        // showed it.
        if (Constants.is_network) {
            llFailNetwork.setVisibility(View.GONE);
        }
        // Marks this conversation read in the hot list every time the screen returns.
        MaintainHotList.remark(hotListViewRow.getFrom(), hotListViewRow.getTo(),
                this);
        // A conversation whose from and to both equal the signed-in id is refused. The empty-id
        // test comes first so Long.parseLong is not reached for an empty id.
        if (!"".equals(AppData.myid) && hotListViewRow.getFrom() == Long.parseLong(AppData.myid) && hotListViewRow.getTo() == Long.parseLong(AppData.myid)) {
            T.showLong(this, "您不能和自己聊天!");
            finish();
        }
        // A new listener is added on every resume and removed in onPause, so only one is
        // registered while the screen is shown.
        ConnectKimService.getInstance().addRecvMsgListener(recvMsg = new RecvMsg.Stub() {

            @Override
            public void data(String data) {
                try {
                    // The "hot" preference flag is set to true for every incoming message, before
                    // any parsing.
                    SpUtils.put(ChatActivity.this, "hot", true);
                    Log.e("chat", "Chat监听方法里有:" + Constants.now_hot);
                    JSONObject obj = new JSONObject(data);
                    com.alibaba.fastjson.JSONObject details = JSON.parseObject(obj.getString("details"));
                    ChatRowInfo msgdata = JSON.parseObject(details.toString(), ChatRowInfo.class);
                    String uuid = obj.getString("msgid");
                    msgdata.setUuid(uuid);
                    // Every incoming message is stored locally, whichever conversation it belongs
                    // to.
                    SaveMsg.SaveChatLog(ChatActivity.this, data);
                    // Only a message from this conversation's peer to the signed-in user redraws
                    // the screen; anything else sounds the alarm. For example, while chatting with
                    // user 7, a message from 7 to me redraws, but one from 9 rings.
                    if (msgdata.getTo() == Long.parseLong(AppData.myid) && msgdata.getFrom() == hotListViewRow.getFrom()) {
                        ChatActivity.this.runOnUiThread(runnable);
                    } else {
                        Tools.startAlarm(ChatActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posted to the UI thread for messages in the open conversation. It shows the hot-list badge,
     * redraws the list and marks the conversation read again after the new arrival.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // chatAdapter is static and built in init, so this check skips the badge and redraw
            // while no adapter exists.
            if (chatAdapter != null) {
                if (AppData.msg_hot_view != null) {
                    AppData.msg_hot_view.clearAnimation();
                    AppData.msg_hot_view.setVisibility(View.VISIBLE);
                }
                flushChat();
            }
            MaintainHotList.remark(hotListViewRow.getFrom(), hotListViewRow.getTo(), ChatActivity.this);
        }
    };

    /**
     * Reloads the open conversation from local storage and moves the list to its newest rows. It
     * is called from onStart, after network recovery, after the map returns and from the send
     * callbacks on the UI thread.
     */
    public void flushChat() {
        if (more != null)
            more.setVisibility(View.VISIBLE);
        // Without a conversation row the previous static list is kept and redrawn.
        if (hotListViewRow != null)
            chatRowInfo = ShowChat.item(this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
        if (chatAdapter != null) {
            chatAdapter.setChatRowInfos(chatRowInfo);
            chatAdapter.notifyDataSetChanged();
        }
        // Selecting position getCount(), one past the last row index, moves the list to its newest
        // messages.
        if (chatList != null)
            chatList.setSelection(chatAdapter.getCount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, where the adapter is built, so the first flushChat fills the
        // list before the screen shows. It runs again each time the screen returns from stopped.
        flushChat();
    }

    @Override
    public void onPause() {
        // Undoes what onResume set up. The receiver and listener must be removed here, because
        // onResume adds new ones on every resume.
        super.onPause();
        unregisterReceiver(wsb);
        ConnectKimService.getInstance().removeRecvMsgListener(recvMsg);
        if (Tools.mediaPlayer != null) {
            // Stops any voice message still playing through the shared Tools player when the
            // screen leaves the foreground.
            Tools.mediaPlayer.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The conversation must be read before init, which dereferences hotListViewRow throughout.
        hotListViewRow = (HotListViewRow) getIntent().getSerializableExtra("chat");

        // A signed-out user is sent to registration, but init still runs for this screen.
        if (!UserStatus.getUserLoginStatus(this)) {
            startActivity(new Intent(this, UserRegisterActivity.class));
        }
        init();
    }

    /**
     * Supplies the chat layout id to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    /**
     * Builds one map per tool with keys "img" and "value" for the SimpleAdapter in init. label
     * must already be filled, or every caption is null.
     */
    public List<Map<String, Object>> getData() {
        tools_icon = new ArrayList<>();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", icon[i]);
            map.put("value", label[i]);
            tools_icon.add(map);
        }
        return tools_icon;
    }

    /**
     * Static adapter shared with the send callbacks and the incoming-message runnable. The null
     * checks around it cover calls made while no adapter exists.
     */
    private static ChatAdapter chatAdapter;

    /**
     * Sets up the screen in a fixed order: emoji pages, tool captions, receiver filter, user load
     * with a self-chat check, tool grid, chat adapter, read mark, session type, then the input
     * listeners. It needs hotListViewRow from onCreate and the fields already bound by
     * ButterKnife.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void init() {
        initFacePage();
        label[0] = this.getResources().getString(R.string.msg_alert_photos);
        label[1] = this.getResources().getString(R.string.msg_alert_camera);
        label[2] = this.getResources().getString(R.string.msg_alert_action);
        label[3] = this.getResources().getString(R.string.msg_alert_gps);
        fail_network = new IntentFilter();
        // Only broadcasts with this action reach web_status_board.
        fail_network.addAction("com.example.chat.web");
        if (UserStatus.getUserLoginStatus(this)) {
            try {
                // The stored id is parsed and re-formatted as a decimal string before lookup. A
                // failed load is only printed and leaves userBean as before, yet every send path
                // reads getUsername from it.
                userBean = UserBeanService.loadUser("" + Long.parseLong(UserStatus.getUserId(this)));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (!"".equals(AppData.myid)&&hotListViewRow.getFrom() == Long.parseLong(AppData.myid) && hotListViewRow.getTo() == Long.parseLong(AppData.myid)) {
                T.showLong(this, "您不能和自己聊天!");
                finish();
            }
        }
        // The nickname is copied into the name field, which later becomes each outgoing message's
        // title.
        hotListViewRow.setName(hotListViewRow.getNick());
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getData must run before the SimpleAdapter is built, because it assigns tools_icon.
        getData();
        String[] from = {"img", "value"};
        SimpleAdapter sim_adapter = new SimpleAdapter(this, tools_icon, R.layout.gridview_chat_more_tools, from,
                new int[]{R.id.img, R.id.value});
        moreTools.setAdapter(sim_adapter);
        moreTools.setOnItemClickListener(this);
        // The adapter's handler receives what == 0 messages carrying a row position in arg1. It
        // redraws and selects that row only when the visibility test below passes.
        chatAdapter = new ChatAdapter(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    if (chatList != null &&
                            chatList.getLastVisiblePosition() <= msg.arg1 &&
                            chatList.getFirstVisiblePosition() >= msg.arg1) {
                        chatAdapter.notifyDataSetChanged();
                        chatList.setSelection(msg.arg1);
                    }
                }
            }
        });
        chatList.setAdapter(chatAdapter);
        // Marks the conversation read and writes the row back to the stored hot list.
        hotListViewRow.setRemark(true);        //设置已阅读
        MaintainHotList.write(hotListViewRow, this);    //更新数据库热聊字段
        // The hot-list type name must also name a SessionType constant, or valueOf throws and init
        // stops here.
        sessionType = ChatRowInfo.SessionType.valueOf(hotListViewRow.getType().toString());
        MarkChat.item(this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
        back.setOnClickListener(this);
        File voice_dir = new File(Constants.MSG_DIR_VOICE);
        // mkdir creates only the last folder, so the parent of MSG_DIR_VOICE must already exist.
        if (!voice_dir.exists()) {
            voice_dir.mkdir();
        }
        // Hands this activity to the record button before its finish listener is set.
        inputVoice.ct = this;
        inputVoice.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

            @Override
            public void onFinishedRecord(final String audioPath) {
                if (!UserStatus.getUserLoginStatus(ChatActivity.this)) {
                    Toast.makeText(ChatActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(UserStatus.getUserId(ChatActivity.this))) {
                    Toast.makeText(ChatActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Tools.isOnline(ChatActivity.this)) {
                    T.showShort(ChatActivity.this, "发送失败,无网络连接!");
                } else {
                    msg = new ChatRowInfo();
                    // ChatNotify conversations are sent as Chat_Task; every other type maps to the
                    // SessionType of the same name. The same choice is repeated in each send path.
                    if (hotListViewRow.getType() == HotListViewRow.Type.ChatNotify) {
                        msg.setStype(ChatRowInfo.SessionType.Chat_Task);
                    } else
                        msg.setStype(ChatRowInfo.SessionType
                                .valueOf(hotListViewRow.getType().toString()));
                    msg.setFrom_head(hotListViewRow.getHead()).setRemark(false).setFrom(
                            Long.parseLong(UserStatus.getUserId(ChatActivity.this)))
                            .setFrom_nick(userBean.getUsername()).setType(ChatRowInfo.ChatType.VOICE)
                            .setTime("" + System.currentTimeMillis())
                            .setTitle(hotListViewRow.getName()).setXid(hotListViewRow.getXid()).setTo(hotListViewRow.getFrom());
                    // The duration falls back to "1" if reading the AMR file throws. Otherwise the
                    // '' marks are stripped from the reported length.
                    String len = "1";
                    try {
                        len = Tools.getAmrDuration2(new File(audioPath)).replace("''", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The content is the remote voice base plus the local file name, and the same
                    // name is given to the upload below.
                    msg.setVoiceDuration(len).setContent(Constant.QiniuVoiceBase + Tools.getFileName(audioPath)).setRemark(true);
                    String id = String.valueOf(WriteChat.chat(ChatActivity.this, msg));        //将记录写入本地库,并返回数据库主键ID
                    // Reloading from storage right after the write shows the new row before the
                    // upload starts.
                    chatRowInfo = ShowChat.item(ChatActivity.this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
                    chatAdapter.setChatRowInfos(chatRowInfo);
                    chatAdapter.notifyDataSetChanged();
                    if (chatList != null)
                        chatList.setSelection(chatAdapter.getCount());
                    // The stored row keeps the conversation's head, but the JSON sent carries the
                    // user's own avatar URL, so this must stay after the write.
                    msg.setFrom_head(AppData.myhead_url);
                    // Sends the voice file and its name with the serialized row, passing the
                    // stored row's id last.
                    ConnectKimService.getInstance().SendMessage(KChat.MsgType.VOICE.toString(), "" + hotListViewRow.getFrom(), JSON.toJSONString
                            (msg), audioPath, Tools.getFileName(audioPath), new RetSend.Stub() {

                        @Override
                        public void sucess(String data, String id, String uuid, String notifytime) {
                            // Success stores the server uuid and notify time with state 1.
                            WriteChat.update_state_time(id, uuid, 1, notifytime, ChatActivity.this);
                            if (chatAdapter != null) {
                                ChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Waits 500 ms on the UI thread before redrawing the
                                            // list.
                                            Thread.sleep(500);
                                            ChatActivity.this.flushChat();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void failed(String data, String id, String notifytime) {
                            // Failure stores state -1 without a uuid, redraws the list and shows a
                            // failure toast.
                            WriteChat.update_state_time(id, null, -1, notifytime, ChatActivity.this);
                            if (chatAdapter != null) {
                                ChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatActivity.this.flushChat();
                                    }
                                });
                            }
                            T.showShort(ChatActivity.this, "发送失败!");
                        }

                        @Override
                        public void upno(String obj, String id, String notifytime) {
                        }

                        @Override
                        public void upok(String data, String id, String notifytime) {
                        }

                        @Override
                        public void progress(double percent, String obj, String notifytime) {
                        }
                    }, id);
                }
            }
        });

        msgText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    sendBtn.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                }
            }
        });

        title.setText(hotListViewRow.getNick().isEmpty() ? "" : hotListViewRow.getNick().toString());
        msgText.addTextChangedListener(new TextWatcher() {

            // Typing with text present gives the send button its filled style and shows it;
            // clearing the text gives it the alternate style but leaves it visible. For example,
            // typing "a" shows send, and deleting it only restyles send. Either way the more
            // button and tool grid are hidden.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    sendBtn.setBackground(getResources().getDrawable(R.drawable.bg_chat_row_border));
                    if (sendBtn.getVisibility() == View.GONE)
                        sendBtn.setVisibility(View.VISIBLE);
                } else {
                    sendBtn.setBackground(getResources().getDrawable(R.drawable.bg_chat_row_alt_border));
                }
                more.setVisibility(View.GONE);
                moreTools.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On gaining focus it shows send only if text exists, and hides the tool and emoji panels
        // and resets the emoji icon. On losing focus with an empty box it swaps send back for the
        // more button.
        msgText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (msgText.getText().length() > 0) {
                        sendBtn.setVisibility(View.VISIBLE);
                        more.setVisibility(View.GONE);
                    }
                    if (moreTools.getVisibility() == View.VISIBLE) {
                        moreTools.setVisibility(View.GONE);
                    }
                    if (faceMore.getVisibility() == View.VISIBLE) {
                        faceMore.setVisibility(View.GONE);
                    }
                    faceIcon.setBackground(getResources().getDrawable(R.drawable.ic_face_small));
                } else if (msgText.getText().length() < 1) {
                    sendBtn.setVisibility(View.GONE);
                    if (more.getVisibility() == View.GONE) {
                        more.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Builds three GridView pages of at most ten emoji each from the face1 folder, then wires the
     * ViewPager and its three dots. A tap on any emoji calls sendFace.
     */
    private void initFacePage() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        pager1 = layoutInflater.inflate(R.layout.viewpager_message, null);
        pager2 = layoutInflater.inflate(R.layout.viewpager_message, null);
        pager3 = layoutInflater.inflate(R.layout.viewpager_message, null);
        faces = new ArrayList<>();
        faces2 = new ArrayList<>();
        GridView face1 = (GridView) pager1.findViewById(R.id.face);
        String url = Constants.FACE_DIR + File.separator + "face1";
        faces = Face.All(new File(url));
        // Pages take indices 0-9, 10-19 and 20-29. For example, with 25 emoji, page one shows 0-9,
        // page two 10-19 and page three 20-24; anything from index 30 on is never shown.
        if (faces.size() > 0 && faces.size() < 10) {
            // subList returns views backed by faces, so faces must not be structurally changed
            // while the adapters hold these slices.
            faces2 = faces.subList(0, faces.size());
        } else if (faces.size() > 0 && faces.size() >= 10) {
            faces2 = faces.subList(0, 10);
        }
        facePageAdapter = new FacePageAdapter(faces2, this,
                new FacePageAsync() {
                    @Override
                    public void action(String face) {
                        sendFace(face);
                    }
                });
        face1.setAdapter(facePageAdapter);
        facePageAdapter.notifyDataSetChanged();
        GridView face2 = (GridView) pager2.findViewById(R.id.face);
        if (faces.size() > 9 && faces.size() < 20) {
            faces2 = faces.subList(10, faces.size());
        } else if (faces.size() > 9 && faces.size() >= 20) {
            faces2 = faces.subList(10, 20);
        }
        facePageAdapter2 = new FacePageAdapter(faces2, this,
                new FacePageAsync() {
                    @Override
                    public void action(String face) {
                        sendFace(face);
                    }
                });
        face2.setAdapter(facePageAdapter2);
        facePageAdapter2.notifyDataSetChanged();
        GridView face3 = (GridView) pager3.findViewById(R.id.face);
        if (faces.size() > 19 && faces.size() < 30) {
            faces2 = faces.subList(20, faces.size());
        } else if (faces.size() > 19 && faces.size() >= 30) {
            faces2 = faces.subList(20, 30);
        }
        facePageAdapter3 = new FacePageAdapter(faces2, this,
                new FacePageAsync() {
                    @Override
                    public void action(String face) {
                        sendFace(face);
                    }
                });
        face3.setAdapter(facePageAdapter3);
        facePageAdapter3.notifyDataSetChanged();
        pagerList = new ArrayList<>();
        pagerList.add(pager1);
        pagerList.add(pager2);
        pagerList.add(pager3);
        faceAdapter = new FaceAdapter(pagerList);
        myface.setAdapter(faceAdapter);
        myface.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll, position is the leftmost visible page. That page's dot gets
                // arl_dot_normal and the other two get arl_dot_current.
                switch (position) {
                    case 0:
                        dot1.setBackground(getResources().getDrawable(R.drawable.arl_dot_normal));
                        dot2.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        dot3.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        break;
                    case 1:
                        dot2.setBackground(getResources().getDrawable(R.drawable.arl_dot_normal));
                        dot1.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        dot3.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        break;
                    case 2:
                        dot3.setBackground(getResources().getDrawable(R.drawable.arl_dot_normal));
                        dot2.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        dot1.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        break;
                    case 3:
                        dot2.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        dot3.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        dot1.setBackground(getResources().getDrawable(R.drawable.arl_dot_current));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the static conversation and user under "chat" and "userbean" so they survive a
        // recreated process.
        outState.putSerializable("chat", hotListViewRow);
        outState.putSerializable("userbean", userBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // On recreation this runs after onCreate and onStart, so init has already used the row
        // taken from the intent extra.
        hotListViewRow = (HotListViewRow) savedInstanceState.getSerializable("chat");
        userBean = (UserBean) savedInstanceState.getSerializable("userbean");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Sends an emoji as a TXT message whose content is "face1;" followed by the name from
     * getFileName2. Unlike the other paths, it appends the row directly to
     * ChatAdapter.chatRowInfos instead of reloading from storage.
     */
    private void sendFace(final String s) {
        if (!Tools.isOnline(this)) {
            T.showShort(this, "发送失败,无网络连接!");
        } else {
            String p = "face1;" + Tools.getFileName2(String.valueOf(s));
            // A local row is used here, so the static msg field is left as it was.
            ChatRowInfo msg = new ChatRowInfo();
            msg.setFrom_head(hotListViewRow.getHead());
            msg.setFrom(Long.parseLong(UserStatus.getUserId(this))).setFrom_nick(
                    userBean.getUsername()).setType(ChatRowInfo.ChatType.EMOTION);
            if (hotListViewRow.getType() == HotListViewRow.Type.ChatNotify) {
                msg.setStype(ChatRowInfo.SessionType.Chat_Task);
            } else
                msg.setStype(ChatRowInfo.SessionType
                        .valueOf(hotListViewRow.getType().toString()));
            msg.setTime("" + System.currentTimeMillis()).setTitle(hotListViewRow.getName()).setXid(hotListViewRow.getXid()).setContent(p).setTo(hotListViewRow.getFrom());
            Log.e("chat", hotListViewRow.getFrom() + JSON.toJSONString(msg));
            msg.setRemark(true);
            msg.setFrom_head(hotListViewRow.getHead());
            String id = String.valueOf(WriteChat.chat(this, msg));        //将记录写入本地库,并返回数据库主键ID
            ChatAdapter.chatRowInfos.add(msg);
            chatAdapter.notifyDataSetChanged();
            if (chatList != null)
                chatList.setSelection(chatAdapter.getCount());
            // As in the other paths, the own avatar URL is set only after the local write.
            msg.setFrom_head(AppData.myhead_url);
            ConnectKimService.getInstance().SendMessage(KChat.MsgType.TXT.toString(), "" + hotListViewRow.getFrom(), JSON.toJSONString
                    (msg), "", "", new RetSend.Stub() {

                @Override
                public void sucess(String data, String id, String uuid, String notifytime) {
                    WriteChat.update_state_time(id, uuid, 1, notifytime, ChatActivity.this);
                    // Success reloads the rows before posting the redraw to the UI thread.
                    chatRowInfo = ShowChat.item(ChatActivity.this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
                    chatAdapter.setChatRowInfos(chatRowInfo);
                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            flushChat();
                        }
                    });
                }

                @Override
                public void failed(String data, String id, String notifytime) {
                    WriteChat.update_state_time(id, null, -1, notifytime, ChatActivity.this);
                    if (chatAdapter != null) {
                        ChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                flushChat();
                                T.showShort(ChatActivity.this, "发送失败！");
                            }
                        });
                    }
                }

                @Override
                public void upno(String obj, String id, String notifytime) {
                }

                @Override
                public void upok(String data, String id, String notifytime) {
                }

                @Override
                public void progress(double percent, String obj, String notifytime) {
                }
            }, id);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results other than RESULT_OK fall through untouched. The map only needs a redraw, while
        // camera and album results are re-encoded into PHOTO_DIR and sent as IMG messages.
        if (requestCode == MAP_REQUEST && resultCode == RESULT_OK) {
            flushChat();
        } else if (requestCode == CAMERA_REQUSET && resultCode == RESULT_OK) {
            // CameraActivity returns the captured file in the "src" extra; a missing or empty path
            // ends here silently.
            String capturePathIM = data.getStringExtra("src");
            if (capturePathIM == null || capturePathIM.equals("")) {
                return;
            }
            if (!UserStatus.getUserLoginStatus(this)) {
                Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                return;
            } else if ("".equals(UserStatus.getUserId(this))) {
                Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Tools.isOnline(this)) {
                T.showShort(this, "发送失败,无网络连接!");
            } else {
                String img_src = capturePathIM;
                // The capture is loaded with ImagesUtil.getimage and rewritten under a
                // millisecond-timestamp name that keeps the original extension. For example,
                // photo.jpg becomes <millis>.jpg in PHOTO_DIR.
                Bitmap bmp = ImagesUtil.getimage(img_src);
                img_src = Constants.PHOTO_DIR + File.separator + System.currentTimeMillis() + "." + Tools.getFileName(img_src).substring(Tools.getFileName(img_src).lastIndexOf(".") + 1);
                ImagesUtil.saveBitmap2File(bmp, img_src);
                msg = new ChatRowInfo();
                if (hotListViewRow.getType() == HotListViewRow.Type.ChatNotify) {
                    msg.setStype(ChatRowInfo.SessionType.Chat_Task);
                } else
                    msg.setStype(ChatRowInfo.SessionType
                            .valueOf(hotListViewRow.getType().toString()));
                msg.setFrom(Long.parseLong(UserStatus.getUserId(this))).setFrom_nick(
                        userBean.getUsername()).setType(ChatRowInfo.ChatType.IMG)
                        .setTime("" + System.currentTimeMillis())
                        .setTitle(hotListViewRow.getName()).setXid(hotListViewRow.getXid()).setTo(hotListViewRow.getFrom());
                // A second timestamp name is built and the file renamed to it. That name is used
                // for both the content URL and the upload.
                String img_src2 = System.currentTimeMillis() + "." + Tools.getFileName(img_src).substring(Tools.getFileName(img_src).lastIndexOf(".") + 1);
                File temp = new File(img_src);
                File temp2 = new File(Constants.PHOTO_DIR + File.separator + Tools.getFileName(img_src2));
                temp.renameTo(temp2);
                msg.setContent(Constant.QiniuImgBase + Tools.getFileName(img_src2)).setFrom_head(hotListViewRow.getHead()).setRemark(true);
                String id = String.valueOf(WriteChat.chat(this, msg));        //将记录写入本地库,并返回数据库主键ID
                chatRowInfo = ShowChat.item(this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
                chatAdapter.setChatRowInfos(chatRowInfo);
                chatAdapter.notifyDataSetChanged();
                if (chatList != null)
                    chatList.setSelection(chatAdapter.getCount());
                msg.setFrom_head(AppData.myhead_url);
                ConnectKimService.getInstance().SendMessage(KChat.MsgType.IMG.toString(), "" + hotListViewRow.getFrom(), JSON.toJSONString
                        (msg), temp2.getAbsolutePath(), img_src2, new RetSend.Stub() {

                    @Override
                    public void sucess(String data, String id, String uuid, String notifytime) {
                        WriteChat.update_state_time(id, uuid, 1, notifytime, ChatActivity.this);
                        if (chatAdapter != null) {
                            ChatActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    flushChat();
                                }
                            });
                        }
                    }

                    @Override
                    public void failed(String data, String id, String notifytime) {
                        WriteChat.update_state_time(id, null, -1, notifytime, ChatActivity.this);
                        if (chatAdapter != null) {
                            ChatActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    flushChat();
                                }
                            });
                        }
                        T.showShort(ChatActivity.this, "发送失败!");
                    }

                    @Override
                    public void upno(String obj, String id, String notifytime) {
                        // upno only shows a toast; the stored row's state is not changed here.
                        T.showShort(ChatActivity.this, "网络连接失败,请稍后再试!");
                    }

                    @Override
                    public void upok(String data, String id, String notifytime) {
                    }

                    @Override
                    public void progress(double percent, String obj, String notifytime) {
                    }
                }, id);
            }
        } else if (requestCode == PHOTO_REQUSET && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    // The picked content URI is resolved to a file path, falling back to the URI's
                    // own path when no real path is found.
                    Uri contentUri = data.getData();
                    String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
                    if (temp_path == null) {
                        temp_path = contentUri.getPath();
                    }
                    // A missing file ends with a toast before any login or network check.
                    if (!(new File(temp_path).exists())) {
                        T.showLong(this, "图片不存在,发送失败!");
                        return;
                    }
                    if (!UserStatus.getUserLoginStatus(this)) {
                        Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("".equals(UserStatus.getUserId(this))) {
                        Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!Tools.isOnline(this)) {
                        T.showShort(this, "发送失败,无网络连接!");
                    } else {
                        Bitmap bmp = ImagesUtil.getimage(temp_path);
                        // Album pictures are always saved under a .jpg name, whatever their source
                        // type.
                        String pr = "jpg";
                        String path = Constants.PHOTO_DIR + File.separator + System.currentTimeMillis() + "." + pr;
                        ImagesUtil.saveBitmap2File(bmp, path); //保存图片
                        msg = new ChatRowInfo();
                        if (hotListViewRow.getType() == HotListViewRow.Type.ChatNotify) {
                            msg.setStype(ChatRowInfo.SessionType.Chat_Task);
                        } else
                            msg.setStype(ChatRowInfo.SessionType
                                    .valueOf(hotListViewRow.getType().toString()));
                        msg.setFrom(Long.parseLong(UserStatus.getUserId(this))).setFrom_head(hotListViewRow.getHead()).setFrom_nick(
                                userBean.getUsername()).setType(ChatRowInfo.ChatType.IMG)
                                .setTime("" + System.currentTimeMillis())
                                .setTitle(hotListViewRow.getName()).setXid(hotListViewRow.getXid()).setTo(hotListViewRow.getFrom());
                        String img_src2 = System.currentTimeMillis() + "." + pr;
                        File temp = new File(path);
                        File temp2 = new File(Constants.PHOTO_DIR + File.separator + Tools.getFileName(img_src2));
                        // The rename result is only logged; the message goes on to use the new
                        // name either way.
                        boolean s = temp.renameTo(temp2);//格式化文件名
                        if (s)
                            Log.e("chat", "重命名成功!");
                        msg.setContent(Constant.QiniuImgBase + img_src2).setRemark(true);
                        String id = String.valueOf(WriteChat.chat(this, msg));        //将记录写入本地库,并返回数据库主键ID
                        chatRowInfo = ShowChat.item(this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
                        chatAdapter.setChatRowInfos(chatRowInfo);
                        chatAdapter.notifyDataSetChanged();
                        if (chatList != null)
                            chatList.setSelection(chatAdapter.getCount());
                        msg.setFrom_head(AppData.myhead_url);
                        ConnectKimService.getInstance().SendMessage(KChat.MsgType.IMG.toString(), "" + hotListViewRow.getFrom(), JSON.toJSONString
                                (msg), temp2.getAbsolutePath(), img_src2, new RetSend.Stub() {

                            @Override
                            public void sucess(String data, String id, String uuid, String notifytime) {
                                WriteChat.update_state_time(id, uuid, 1, notifytime, ChatActivity.this);
                                if (chatAdapter != null) {
                                    chatRowInfo = ShowChat.item(ChatActivity.this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
                                    chatAdapter.setChatRowInfos(chatRowInfo);
                                    ChatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            flushChat();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void failed(String data, String id, String notifytime) {
                                WriteChat.update_state_time(id, null, -1, notifytime, ChatActivity.this);
                                if (chatAdapter != null) {
                                    ChatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            flushChat();
                                            T.showShort(ChatActivity.this, "发送失败！");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void upno(String obj, String id, String notifytime) {
                                ChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        T.showShort(ChatActivity.this, "网络连接失败,请稍后再试!");
                                    }
                                });

                            }

                            @Override
                            public void upok(String data, String id, String notifytime) {
                            }

                            @Override
                            public void progress(double percent, String obj, String notifytime) {
                            }
                        }, id);
                    }
                } else {
                    Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e1) {
                // Any exception in the album path is only printed, so such a failure shows no
                // toast.
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String out_file_path;
        File dir;
        SimpleDateFormat sDateFormat;
        String msgdate;
        // Positions follow the icon array: 0 opens the album picker, 1 the camera, 2 the shortcut
        // popup at the tapped cell, 3 the map screen for this conversation.
        switch (position) {
            case 0: {
                // Without storage-read permission only a toast is shown and nothing is started.
                if (Tools.checkpermission(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent getImage = new Intent(Intent.ACTION_PICK);
                    getImage.setType("image/*");
                    startActivityForResult(getImage, PHOTO_REQUSET);
                } else {
                    T.showShort(this, "请先打开相册权限");
                }
            }
            break;
            case 1: {
                if (Tools.checkpermission(ChatActivity.this, Manifest.permission.CAMERA)) {
                    out_file_path = Constants.MSG_DIR_IMG;
                    // MSG_DIR is created with mkdir, then the image folder with mkdirs to cover
                    // any missing parents.
                    File temp_file = new File(Constants.MSG_DIR);
                    if (!temp_file.exists())
                        temp_file.mkdir();
                    dir = new File(out_file_path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    msgdate = sDateFormat.format(new Date());
                    // The name joins the user id and a 14-digit, second-precision timestamp. For
                    // example, user 42 gives "42_" then yyyyMMddHHmmss, with ".jpg" added below.
                    String file_name = UserStatus.getUserId(ChatActivity.this) + "_" + msgdate;
                    String capturePathIM = out_file_path + "/" + file_name + ".jpg";
                    Intent it = new Intent(this, CameraActivity.class);
                    // The intended path goes to CameraActivity in the "dir" extra; the result
                    // branch reads the saved file from "src".
                    it.putExtra("dir", capturePathIM);
                    startActivityForResult(it, CAMERA_REQUSET);
                } else {
                    T.showShort(this, "请先打开相机权限");
                }
            }
            break;
            case 2: {
                initPopupWindow02(view);
            }
            break;
            case 3: {
                Bundle b = new Bundle();
                // The map screen receives this conversation row under "to".
                b.putSerializable("to", hotListViewRow);
                Intent it = new Intent(this, com.telmevik.kuaims.im.dialog.Map.class).putExtras(b);
                startActivityForResult(it, MAP_REQUEST);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Shows a popup of shortcut phrases near the bottom of the screen. Picking one fills the text
     * box and leaves voice mode, but does not send.
     */
    private void initPopupWindow02(View v) {
        View contentView = this.getLayoutInflater().inflate(
                R.layout.pop_dict_send, null);
        mypop01 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mypop01.setFocusable(true);
        // A background drawable is set so the focusable popup can be dismissed by touches outside
        // it.
        mypop01.setBackgroundDrawable(new BitmapDrawable());
        mypop01.setAnimationStyle(R.style.FadeInPopWin);
        ListView dict_list = (ListView) contentView.findViewById(R.id.dict_list);
        List<Shortcut> data = new ArrayList<>();
        ChatDictAdapter chatDictAdapter = new ChatDictAdapter(
                contentView.getContext(), data);
        dict_list.setAdapter(chatDictAdapter);
        mypop01.setOnDismissListener(new poponDismissListener());
        int type = 0;
        if (hotListViewRow.getType().equals(HotListViewRow.Type.Chat_Task)) {
            type = 0;
        } else if (hotListViewRow.getType().equals(HotListViewRow.Type.Chat_Company)) {
            type = 0;
        }
        // Login and network are checked after the popup is built; if either check fails the popup
        // is never shown.
        if (!UserStatus.getUserLoginStatus(this)) {
            Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(UserStatus.getUserId(this))) {
            Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tools.isOnline(this)) {
            T.showShort(this, "发送失败,无网络连接!");
        } else {
            // The fetched shortcut list replaces the adapter's initially empty list before the
            // popup is shown.
            chatDictAdapter.data = Business
                    .shortcut(v.getContext(), type);
            chatDictAdapter.notifyDataSetChanged();
            mypop01.showAtLocation(dict_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10);
            dict_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The chosen phrase's getContext text fills msgText; the user still has to
                    // press send.
                    msgText.setText(chatDictAdapter.data.get(position)
                            .getContext());
                    mypop01.dismiss();
                    if (chatList != null)
                        chatList.setSelection(chatAdapter.getCount());
                    inputVoice.setVisibility(View.GONE);
                    msgText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Dismiss listener attached to the shortcut popup; it takes no action.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
        }
    }

    /**
     * Maps the "status" extra onto the banner. "ok" hides it and reloads the chat, while "sucess"
     * only hides it. "no" shows it with its current text, and "link_error" and "other" show it
     * with the disconnected and signed-in-elsewhere texts. Other values change nothing.
     */
    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getExtras().getString("status");
            if (s.equals("ok")) {
                llFailNetwork.setVisibility(View.GONE);
                flushChat();
            } else if (s.equals("no")) {
                llFailNetwork.setVisibility(View.VISIBLE);
            } else if (s.equals("sucess")) {
                llFailNetwork.setVisibility(View.GONE);
            } else if (s.equals("link_error")) {
                llFailNetwork.setVisibility(View.VISIBLE);
                tvStatus.setText("网络连接断开");
            } else if (s.equals("other")) {
                llFailNetwork.setVisibility(View.VISIBLE);
                tvStatus.setText("在其它设备登陆");
            }
        }
    }

    /**
     * Logs the base activity of the most recent task, then returns true in every case.
     */
    public boolean isRunActivity() {
        ActivityManager am = (ActivityManager) MyMultiDexApplication.context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for at most one task, the most recent.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            Log.e("chat", "所有活动的页面:" + info.baseActivity);
        }
        return true;
    }

    /**
     * Compares the short class name of the most recent task's top activity with cmdName. It
     * returns true only on an exact string match, and false when no task list is returned.
     */
    public boolean isTopActivy(String cmdName) {
        ActivityManager manager = (ActivityManager) MyMultiDexApplication.context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String cmpNameTemp = null;
        if (null != runningTaskInfos) {
            cmpNameTemp = (runningTaskInfos.get(0).topActivity).getShortClassName();
            Log.e("chat", "当前栈顶的类:" + cmpNameTemp);
        }
        if (null == cmpNameTemp) {
            return false;
        }
        return cmpNameTemp.equals(cmdName);
    }

    @Override
    @OnClick({R.id.back, R.id.change_to_voice, R.id.msg_text, R.id.send_btn,
            R.id.close, R.id.more, R.id.txt, R.id.face_icon, R.id.guest})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.guest: {//跳转到该用户的个人主页
                joinGuestHomepage(this, String.valueOf(hotListViewRow.getFrom()));
                break;
            }
            case R.id.txt: {
                Intent it = new Intent();
                it.setClass(this, BridgeWebViewActivity.class);
                it.putExtra("detailUri", "http://www.chatapp.example/api/active_info?news_id=23");
                it.putExtra("newsTitle", getString(R.string.msg_chat_rule));
                startActivity(it);
            }
            break;
            case R.id.close:
                // The rules link and its close button are hidden together.
                txt.setVisibility(View.GONE);
                closeBtn.setVisibility(View.GONE);
                break;
            case R.id.change_to_voice:
                // Switching input mode first hides the keyboard and both panels. It then toggles
                // between the record button and the text box, swapping the mode icon to match.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (moreTools.getVisibility() == View.VISIBLE)
                    moreTools.setVisibility(View.GONE);
                if (faceMore.getVisibility() == View.VISIBLE) {
                    faceMore.setVisibility(View.GONE);
                    faceIcon.setBackground(view.getResources().getDrawable(R.drawable.ic_face_small));
                }
                if (inputVoice.getVisibility() == View.GONE) {
                    if (msgText.getVisibility() == View.VISIBLE)
                        msgText.setVisibility(View.GONE);
                    inputVoice.setVisibility(View.VISIBLE);
                    changeToVoice.setBackground(view.getResources().getDrawable(R.drawable.ic_keyword));
                } else if (inputVoice.getVisibility() == View.VISIBLE) {
                    inputVoice.setVisibility(View.GONE);
                    if (msgText.getVisibility() == View.GONE)
                        msgText.setVisibility(View.VISIBLE);
                    changeToVoice.setBackground(view.getResources().getDrawable(R.drawable.ic_change_record_btn));
                }
                break;
            case R.id.msg_text: {
                if (faceMore.getVisibility() == View.VISIBLE) {
                    faceMore.setVisibility(View.GONE);
                    faceIcon.setBackground(view.getResources().getDrawable(R.drawable.ic_face_small));
                }
                if (moreTools.getVisibility() == View.VISIBLE)
                    moreTools.setVisibility(View.GONE);
            }
            break;
            case R.id.face_icon: {
                // Toggles the emoji panel and its icon. It also hides the tools, drops text focus
                // and the keyboard, and leaves voice mode so the panel sits under a text box.
                if (faceMore.getVisibility() == View.GONE) {
                    faceMore.setVisibility(View.VISIBLE);
                    faceIcon.setBackground(view.getResources().getDrawable(R.drawable.ic_keyword));
                } else if (faceMore.getVisibility() == View.VISIBLE) {
                    faceMore.setVisibility(View.GONE);
                    faceIcon.setBackground(view.getResources().getDrawable(R.drawable.ic_face_small));
                }
                if (moreTools.getVisibility() == View.VISIBLE)
                    moreTools.setVisibility(View.GONE);
                msgText.clearFocus();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (inputVoice.getVisibility() == View.VISIBLE) {
                    inputVoice.setVisibility(View.GONE);
                    msgText.setVisibility(View.VISIBLE);
                    changeToVoice.setBackground(view.getResources().getDrawable(R.drawable.ic_change_record_btn));
                }
            }
            break;
            case R.id.more: {
                // Toggles the tool grid, closing the emoji panel first so only one panel shows.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (faceMore.getVisibility() == View.VISIBLE) {
                    faceMore.setVisibility(View.GONE);
                    faceIcon.setBackground(view.getResources().getDrawable(R.drawable.ic_face_small));
                }
                if (moreTools.getVisibility() == View.GONE) {
                    moreTools.setVisibility(View.VISIBLE);
                } else if (moreTools.getVisibility() == View.VISIBLE) {
                    moreTools.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.send_btn: {
                // When online, the send button is hidden first, even if the box is empty. Then a
                // TXT row is stored, the box cleared, the list reloaded and the message sent.
                if (!Tools.isOnline(this)) {
                    T.showShort(this, "发送失败,无网络连接!");
                } else {
                    sendBtn.setVisibility(View.GONE);
                    if (!msgText.getText().toString().equals("")) {
                        if (UserStatus.getUserId(this) == null) {
                            Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                            return;
                        } else if ("".equals(UserStatus.getUserId(this))) {
                            Toast.makeText(this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        msg = new ChatRowInfo();
                        if (hotListViewRow.getType() == HotListViewRow.Type.ChatNotify) {
                            msg.setStype(ChatRowInfo.SessionType.Chat_Task);
                        } else
                            msg.setStype(ChatRowInfo.SessionType.valueOf(hotListViewRow.getType().toString()));
                        msg.setFrom_head(hotListViewRow.getHead()).setFrom(Long.parseLong(
                                UserStatus.getUserId(this)))
                                .setFrom_nick(
                                        userBean.getUsername()).setType(ChatRowInfo.ChatType.TXT)
                                .setTime("" + System.currentTimeMillis())
                                .setTitle(hotListViewRow.getName()).setXid(hotListViewRow.getXid()).setContent(msgText
                                        .getText().toString())
                                .setTo(hotListViewRow.getFrom());
                        new LOG().setM(LOG.men.hjj).e(hotListViewRow.getFrom() + JSON.toJSONString(msg));
                        // State 0 is stored with the row; the callbacks later set it to 1 or -1.
                        msg.setState(0).setRemark(true);
                        // The text is already copied into msg, so the box can be cleared before
                        // the send starts.
                        msgText.setText("");
                        msgText.setFocusable(true);
                        String id = String.valueOf(WriteChat.chat(this, msg));        //将记录写入本地库,并返回数据库主键ID
                        chatRowInfo = ShowChat.item(this, hotListViewRow.getFrom(), hotListViewRow.getXid(), sessionType);
                        chatAdapter.setChatRowInfos(chatRowInfo);
                        chatAdapter.notifyDataSetChanged();
                        if (chatList != null)
                            chatList.setSelection(chatAdapter.getCount());
                        msg.setFrom_head(AppData.myhead_url);
                        ConnectKimService.getInstance().SendMessage(KChat.MsgType.TXT.toString(), "" + hotListViewRow.getFrom(), JSON.toJSONString
                                (msg), "", "", new RetSend.Stub() {

                            @Override
                            public void sucess(String data, String id, String uuid, String notifytime) {
                                try {
                                    // The reply's "details" is parsed before the state update. If
                                    // that throws, the update and the redraw are both skipped.
                                    JSONObject obj = new JSONObject(data);
                                    JSON.parseObject(obj.getString("details"));
                                    WriteChat.update_state_time(id, uuid, 1, notifytime, ChatActivity.this);
                                    if (chatAdapter != null) {
                                        ChatActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                flushChat();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed(String data, String id, String notifytime) {
                                WriteChat.update_state_time(id, null, -1, notifytime, ChatActivity.this);
                                if (chatAdapter != null) {
                                    ChatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            flushChat();
                                            T.showShort(ChatActivity.this, "发送失败!");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void upno(String obj, String id, String notifytime) {
                                T.showShort(ChatActivity.this, "网络连接失败,请稍后再试!");
                            }

                            @Override
                            public void upok(String data, String id, String notifytime) {
                            }

                            @Override
                            public void progress(double percent, String obj, String notifytime) {
                            }
                        }, id);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 加入客人主页
     *
     * @param ct  上下文
     * @param uid 加入朋友的用户ID
     */
    public static void joinGuestHomepage(final Context ct, final String uid) {
        // Posts the user id to the basic-info endpoint. On code "20", userType 0, 1 or 2 opens
        // UserPageProActivity with that type and the id as an int; any other type or code does
        // nothing.
        Map<String, Object> data = new HashMap<>();
        data.put("userid", uid);
        String url = "https://api.chatapp.example/api/v1/user/getbasicinfo";
        XUtil.Post(url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BaseDataReq ret = JSON.parseObject(result, BaseDataReq.class);
                if (ret.getCode().equals("20")) {
                    // For example, userType 1 for uid "7" starts UserPageProActivity with type 1
                    // and userId 7.
                    int x = JSON.parseObject(ret.getResult().toString()).getIntValue("userType");
                    if (x == 0) {
                        Intent it = new Intent(ct, UserPageProActivity.class);
                        it.putExtra("type", x);
                        it.putExtra("userId", Integer.parseInt(uid));
                        ct.startActivity(it);
                    } else if (x == 1) {
                        Intent it = new Intent(ct, UserPageProActivity.class);
                        it.putExtra("type", x);
                        it.putExtra("userId", Integer.parseInt(uid));
                        ct.startActivity(it);
                    } else if (x == 2) {
                        Intent it = new Intent(ct, UserPageProActivity.class);
                        it.putExtra("type", x);
                        it.putExtra("userId", Integer.parseInt(uid));
                        ct.startActivity(it);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error shows only the generic error toast.
                super.onError(ex, isOnCallback);
                T.showShort(ct, R.string.toast_all_returnError);
            }

        });
    }

    /**
     * Coordinates of the last touch down (x1, y1) and touch up (x2, y2), compared by onTouchEvent.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * 触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // A move of more than 50 pixels is sorted by direction, testing vertical before
            // horizontal: up, down, left, then right. For example, down at y 300 and up at y 200
            // matches the first test. The event always goes on to the default handling.
            if (y1 - y2 > 50) {
            } else if (y2 - y1 > 50) {
            } else if (x1 - x2 > 50) {
            } else if (x2 - x1 > 50) {
            }
        }
        return super.onTouchEvent(event);
    }
}
