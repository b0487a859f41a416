/*
 * Keeps one XMPP chat connection for the process through Smack. Login builds and connects it, send
 * stores and delivers outgoing Msgdata, and stanzaListener receives chat messages. Outgoing
 * messages are written with Action.insert before the stanza goes out, and attachments are uploaded
 * by HTTP PUT first. Every received chat message is answered with a Receipt message, and a
 * received Receipt marks the matching row as received. Login, Logout and close replace the
 * connection field under the instance lock; other readers copy it into a local once. The user and
 * pass saved in Config drive Relogin, and are cleared on Logout and when another device takes the
 * account.
 */
package com.zenlador.kim;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zenlador.kim.callback.RecvMsg;
import com.zenlador.kim.callback.RetConnectStatus;
import com.zenlador.kim.callback.RetLogin;
import com.zenlador.kim.callback.RetSend;
import com.zenlador.kim.data.Action;
import com.zenlador.kim.data.CreateChatDatabase;
import com.zenlador.kim.data.Msgdata;
import com.zenlador.kim.utils.Config;
import com.zenlador.kim.utils.Log;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * KIM 聊天核心: 通过 XMPP(Smack) 连接消息服务器, 登录/登出, 收发消息.
 * 服务器地址是设置: 系统属性 kuaims.xmpp.host(默认 Constant.host), kuaims.xmpp.port(默认 5222),
 * kuaims.xmpp.domain(XMPP 域名, 默认 Constant.host). 不要求 TLS.
 * 每条消息的 body 是 Msgdata 的 JSON, details 里是界面层的消息内容.
 */
public class KChat {

    /**
     * 消息类型, 与界面层 ChatRowInfo.ChatType 同名
     */
    public static enum MsgType {
        TXT, IMG, VOICE, MAP
    }

    //消息的业务类型(Msgdata.type_): 聊天消息与回执
    private static final String TYPE_CHAT = "Chat";
    private static final String TYPE_RECEIPT = "Receipt";
    //同一账号只保持一个资源, 其它设备登录时服务器以 conflict 断开本连接
    private static final String RESOURCE = "kim";

    /**
     * This is the single instance handed out by getInstance.
     */
    private static KChat kChat = null;

    private Context context;
    private XMPPTCPConnection connection;
    private KChatOption option = new KChatOption();
    /**
     * Copy-on-write lists let screens add or remove listeners while the Smack listener thread
     * iterates, without ConcurrentModificationException.
     */
    private List<RecvMsg> recvMsgs = new CopyOnWriteArrayList<RecvMsg>();
    private List<RetConnectStatus> connectStatuses = new CopyOnWriteArrayList<RetConnectStatus>();

    private KChat(Context context) {
        // The application context is kept because the singleton lives as long as the process, and
        // holding an Activity here would keep that Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized KChat getInstance(Context context) {
        if (kChat == null) {
            // The first caller's context is used; later calls ignore their argument.
            kChat = new KChat(context);
        }
        return kChat;
    }

    //初始化全局变量: 应用名, 图标(通知用), 消息库
    public void init() {
        ApplicationInfo info = context.getApplicationInfo();
        // Prefixing with "" turns the CharSequence label into a String.
        Constant.appname = "" + context.getPackageManager().getApplicationLabel(info);
        Constant.appicon = info.icon;
        // Opening the database for writing once at init creates or upgrades the message tables. It
        // is closed straight away because later code opens its own.
        new CreateChatDatabase(context).getWritableDatabase().close();
        Log.i("kim", "init:" + host() + ":" + port() + " domain=" + domain());
    }

    public KChatOption getOption() {
        return option;
    }

    static String host() {
        return System.getProperty("kuaims.xmpp.host", Constant.host);
    }

    static int port() {
        // A non-numeric value in the property throws NumberFormatException.
        return Integer.parseInt(System.getProperty("kuaims.xmpp.port", "5222"));
    }

    static String domain() {
        return System.getProperty("kuaims.xmpp.domain", Constant.host);
    }

    //检测是否已连接并登录
    public boolean CheckRun(Context ct) {
        XMPPTCPConnection c = connection;
        // The field is read once into a local, so a concurrent close that nulls it cannot cause a
        // NullPointerException between the three checks.
        return c != null && c.isConnected() && c.isAuthenticated();
    }

    //登录,成功后保存账号用于断线重登
    public void Login(Context ct, String user, String pass, RetLogin ret) {
        // connect and login block on network I/O inside this lock, so callers run Login off the
        // main thread, as Relogin does.
        synchronized (this) {
            // Any earlier connection is torn down first, so only one connection ever holds the
            // listeners.
            close();
            try {
                XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                        .setUsernameAndPassword(user, pass)
                        .setServiceName(domain())
                        .setHost(host())
                        .setPort(port())
                        .setResource(RESOURCE)
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .setSendPresence(true)
                        .build();
                XMPPTCPConnection c = new XMPPTCPConnection(config);
                // Only chat-type messages reach stanzaListener. Receipts are sent as chat type
                // too, so they arrive here as well.
                c.addAsyncStanzaListener(stanzaListener, MessageTypeFilter.CHAT);
                c.addConnectionListener(connectionListener);
                if (option.isReconnect()) {
                    ReconnectionManager.getInstanceFor(c).enableAutomaticReconnection();
                } else {
                    ReconnectionManager.getInstanceFor(c).disableAutomaticReconnection();
                }
                // The connection is stored before connect, so the failure path's close, or a
                // Logout waiting on the lock, can dispose of it.
                connection = c;
                c.connect();
                c.login();
                // Credentials are saved only after login succeeds, so a failed attempt leaves the
                // previously saved pair in place.
                Config.save("user", user, context);
                Config.save("pass", pass, context);
                Log.i("kim", "登录成功:" + c.getUser());
            } catch (Exception e) {
                Log.i("kim", e);
                close();
                // The callback is optional here; Relogin passes null, so its failures are only
                // logged.
                if (ret != null) ret.failed("" + e.getMessage());
                return;
            }
        }
        // Success is reported outside the lock, so a slow callback does not hold up other Login or
        // Logout calls.
        if (ret != null) ret.sucess("登录成功");
    }

    //用保存的账号重新登录(网络恢复,连接断开时)
    public void Relogin(Context ct) {
        final String user = Config.read("user", context);
        final String pass = Config.read("pass", context);
        // An empty saved user means Logout or a conflict cleared the account. A live,
        // authenticated connection needs nothing more.
        if ("".equals(user) || CheckRun(ct)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Login(context, user, pass, null);
            }
        }).start();
    }

    //登出,清除保存的账号,不再自动重登
    public void Logout(Context ct) {
        // With the saved pair cleared, later Relogin calls return early, and conflict handling has
        // nothing left to restore.
        Config.save("user", "", context);
        Config.save("pass", "", context);
        synchronized (this) {
            close();
        }
    }

    private void close() {
        XMPPTCPConnection c = connection;
        // The field is nulled first, so senders and the stanza listener stop using the connection
        // while it is torn down.
        connection = null;
        if (c != null) {
            // Listeners are detached and automatic reconnection is turned off before
            // disconnecting. So this deliberate disconnect neither reaches connectionListener nor
            // gets revived by ReconnectionManager.
            c.removeAsyncStanzaListener(stanzaListener);
            c.removeConnectionListener(connectionListener);
            ReconnectionManager.getInstanceFor(c).disableAutomaticReconnection();
            if (c.isConnected()) {
                c.disconnect();
            }
        }
    }

    //标记消息为已读
    public static void MarkChat(String msgid, Context ct) {
        // This opens its own database each call. It sets mark to "1" on rows whose msgid matches;
        // an unknown msgid changes no rows.
        SQLiteDatabase db = new CreateChatDatabase(ct).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("mark", "1");
        db.update("msg", cv, "msgid=?", new String[]{msgid});
        db.close();
    }

    public void addRecvMsgListener(RecvMsg recvMsg) {
        recvMsgs.add(recvMsg);
    }

    public void removeRecvMsgListener(RecvMsg recvMsg) {
        recvMsgs.remove(recvMsg);
    }

    public void addConnectStatusListener(RetConnectStatus retConnectStatus) {
        connectStatuses.add(retConnectStatus);
    }

    public void removeConnectStatusListener(RetConnectStatus retConnectStatus) {
        connectStatuses.remove(retConnectStatus);
    }

    //发送消息(文字,图片,语音); 有文件时先上传
    public void SendMessage(Context ct, String msgType, String to_, String content, File file, String filename, RetSend ret, String id) {
        // Both steps run on the caller's thread, including any upload, so this blocks until the
        // stanza is handed over.
        Msgdata msgdata = create(msgType, to_, content, id);
        send(msgdata, file, filename, ret);
    }

    //发送地图消息: 经纬度,地址和地图截图文件
    public void SendMessage(Context ct, String msgType, String to_, String content, String lontitude, String latitude, String addr, File file, String filename, RetSend ret, String id) {
        // The Msgdata setters return the same object, which lets the map fields chain onto
        // create's result.
        Msgdata msgdata = create(msgType, to_, content, id).setLng(lontitude).setLat(latitude).setAddr(addr);
        try {
            send(msgdata, file, filename, ret);
        } finally {
            // 调用方在本线程准备了消息循环并在返回后进入 loop(), 发送完成即退出该循环
            Looper looper = Looper.myLooper();
            // Quitting the main looper is not allowed, so only a worker thread's looper is ended.
            if (looper != null && looper != Looper.getMainLooper()) {
                looper.quit();
            }
        }
    }

    private Msgdata create(String msgType, String to_, String content, String id) {
        String myid = Config.read("user", context);
        return new Msgdata()
                .setMsgid(UUID.randomUUID().toString())
                .setMsgtype(MsgType.valueOf(msgType).toString())
                .setType_(TYPE_CHAT)
                .setFrom_(myid)
                .setMid(myid)
                .setTo_(to_)
                .setDetails(content)
                .setTimestamp("" + System.currentTimeMillis())
                .setId2(id);
    }

    private void send(Msgdata msgdata, File file, String filename, RetSend ret) {
        String id = msgdata.getId2();
        XMPPTCPConnection c = connection;
        // When not logged in, nothing is stored or uploaded, and ret gets the message JSON so the
        // caller can show it as failed. ret must be non-null on this path and all the later ones.
        if (c == null || !c.isAuthenticated()) {
            ret.failed(JSON.toJSONString(msgdata), id, msgdata.getTimestamp());
            return;
        }
        String myid = Config.read("user", context);
        // The message only carries an attachment when the file exists as a regular file; otherwise
        // it goes without one.
        if (file != null && file.isFile()) {
            msgdata.setFile(filename).setLength("" + file.length());
            // The URL is the per-type base plus the file name. For example, a VOICE message with
            // file name a.amr goes under the voice base.
            String url = fileBase(msgdata.getMsgtype()) + filename;
            if (upload(file, url, ret, id, msgdata.getTimestamp())) {
                ret.upok(url, id, msgdata.getTimestamp());
            } else {
                ret.upno(file.getAbsolutePath(), id, msgdata.getTimestamp());
                ret.failed(JSON.toJSONString(msgdata), id, msgdata.getTimestamp());
                return;
            }
        }
        // 先重发发给此人但未收到回执的消息
        Action.norec(true, myid, msgdata.getTo_(), c, context, new Intent(Constant.send_client));
        // The JSON is built before setBody, so it does not contain its own body. fastjson leaves
        // null fields out by default.
        msgdata.setBody(JSON.toJSONString(msgdata));
        // The message is stored before sending, so it is on record even when sendStanza fails
        // below.
        Action.insert(myid, msgdata, context);
        Message message = new Message();
        message.setSubject("您有一条新消息");
        message.setType(Message.Type.chat);
        message.setStanzaId(msgdata.getMsgid());
        message.setBody(msgdata.getBody());
        message.setTo(msgdata.getTo_() + "@" + c.getServiceName());
        try {
            // Success here means Smack accepted the stanza, not that the peer got it. Delivery is
            // signalled later by the peer's Receipt.
            c.sendStanza(message);
        } catch (SmackException.NotConnectedException e) {
            Log.i("kim", e);
            ret.failed(msgdata.getBody(), id, msgdata.getTimestamp());
            return;
        }
        ret.sucess(msgdata.getBody(), id, msgdata.getMsgid(), msgdata.getTimestamp());
    }

    //按消息类型取文件服务器地址
    private static String fileBase(String msgType) {
        if (MsgType.VOICE.toString().equals(msgType)) return Constant.QiniuVoiceBase;
        // Map snapshots are images, so MAP shares IMG's base. Any other type, including TXT, falls
        // to the file base.
        if (MsgType.IMG.toString().equals(msgType) || MsgType.MAP.toString().equals(msgType))
            return Constant.QiniuImgBase;
        return Constant.QiniuFileBase;
    }

    /**
     * 把文件 PUT 到 url; 设置了系统属性 kuaims.server 时发往该地址(保留 url 的路径).
     */
    static boolean upload(File file, String url, RetSend ret, String id, String time) {
        HttpURLConnection http = null;
        try {
            URL u = new URL(Tools.fileUrl(url));
            http = (HttpURLConnection) u.openConnection();
            http.setDoOutput(true);
            http.setRequestMethod("PUT");
            // Fixed-length streaming sends Content-Length and avoids buffering the whole file in
            // memory.
            http.setFixedLengthStreamingMode(file.length());
            InputStream in = new FileInputStream(file);
            OutputStream out = http.getOutputStream();
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            try {
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    // Progress is a percentage as a double: 8192 of 16384 bytes gives 50.0. The
                    // length check keeps the division off zero.
                    ret.progress(file.length() > 0 ? done * 100.0 / file.length() : 100, id, time);
                }
            } finally {
                in.close();
                out.close();
            }
            int code = http.getResponseCode();
            // Any 2xx status counts as a successful upload.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            Log.i("kim", e);
            return false;
        } finally {
            if (http != null) http.disconnect();
        }
    }

    //收到聊天消息: 去重,存库,回执,交给监听者
    private StanzaListener stanzaListener = new StanzaListener() {
        @Override
        public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
            Message message = (Message) packet;
            String body = message.getBody();
            // Messages without a body, such as chat-state notifications, are ignored.
            if (body == null) {
                return;
            }
            Msgdata msgdata;
            try {
                msgdata = JSON.parseObject(body, Msgdata.class);
            } catch (Exception e) {
                Log.i("kim", e);
                return;
            }
            if (msgdata == null || msgdata.getMsgid() == null) {
                return;
            }
            // A receipt only marks our own message as received and is not acknowledged in turn, so
            // two clients never bounce receipts back and forth.
            if (TYPE_RECEIPT.equals(msgdata.getType_())) {
                Action.uprec(msgdata.getMsgid(), "1", context);
                return;
            }
            String myid = Config.read("user", context);
            XMPPTCPConnection c = connection;
            // The receipt goes out before the duplicate check. A resent copy is acknowledged again
            // even though it is not stored twice.
            if (c != null) {
                // 回执: 告诉对方已收到这条消息
                Message receipt = new Message();
                receipt.setType(Message.Type.chat);
                // Replying to the full sender address sends the receipt back to the same resource.
                receipt.setTo(message.getFrom());
                receipt.setBody(JSON.toJSONString(new Msgdata().setMsgid(msgdata.getMsgid()).setType_(TYPE_RECEIPT)
                        .setFrom_(myid).setTo_(msgdata.getFrom_())));
                c.sendStanza(receipt);
            }
            // A msgid already known to Action.enabled stops here, so a resent message is neither
            // stored nor delivered twice.
            if (Action.enabled(msgdata.getMsgid(), context)) {
                return;
            }
            Action.insert(myid, msgdata, context);
            Action.uprec(msgdata.getMsgid(), "1", context);
            if (recvMsgs.isEmpty()) {
                // With no screen listening, the raw body becomes a notification instead.
                Notify.toask(context, body);
            }
            for (RecvMsg r : recvMsgs) {
                // Listeners get the raw JSON body on Smack's listener thread, not the main thread.
                r.data(body);
            }
        }
    };

    //连接状态: 被其它设备登录(conflict)或网络错误
    private AbstractConnectionListener connectionListener = new AbstractConnectionListener() {
        @Override
        public void connectionClosedOnError(Exception e) {
            // A conflict stream error means the same account and resource logged in elsewhere.
            if (e instanceof XMPPException.StreamErrorException
                    && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
                // 不再重连,避免两台设备互相挤下线
                XMPPTCPConnection c = connection;
                if (c != null) {
                    ReconnectionManager.getInstanceFor(c).disableAutomaticReconnection();
                }
                // Clearing the saved pair makes later Relogin calls return early, so this device
                // does not log back in on its own.
                Config.save("user", "", context);
                Config.save("pass", "", context);
                for (RetConnectStatus r : connectStatuses) {
                    r.OtherDeviceConnect("在其它设备登陆");
                }
            } else {
                for (RetConnectStatus r : connectStatuses) {
                    r.InternetConnectError("" + e.getMessage());
                }
                // Relogin is used only when Smack's own reconnection is off, so the two never
                // reconnect at the same time.
                if (option.isRelogin() && !option.isReconnect()) {
                    Relogin(context);
                }
            }
        }
    };
}
