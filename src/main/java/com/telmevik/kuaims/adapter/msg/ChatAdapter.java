/*
 * Binds chat messages to rows of a ListView. Each message is shown in one of three areas of a
 * single row layout: a system-notification card, a left-hand row for messages the signed-in user
 * received, or a right-hand row for messages that user sent. getView inflates the layout once per
 * recycled view and caches its children in a ViewHolder. On every call it picks the area and
 * content kind, then sets the visibility of every part, so a reused view drops what it showed
 * before. Image and map loads report back through the Handler given to the constructor, and a long
 * press on a text bubble opens a copy popup through showPopupWindow.
 */
package com.telmevik.kuaims.adapter.msg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.order.MyOrderDetailReceiveActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.im.Tools;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.ChatRowInfo.ChatType;
import com.telmevik.kuaims.im.data.ChatRowInfo.SessionType;
import com.telmevik.kuaims.im.dialog.Video;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.RoundImageView;
import com.telmevik.kuaims.mywidget.bubbleview.BubbleTextVew;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.xUtilsImageUtils;
import com.telmevik.kuaims.util.XUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Content kinds are TXT, VOICE, VIDEO, MAP, IMG, FILE and EMOTION, taken from
 * ChatRowInfo.getType(). FILE rows get no content setup on either side.
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * The list is static, so every ChatAdapter instance and the static setter share it. getCount,
     * getItem and getView always read whichever list this field holds at that moment.
     */
    public static List<ChatRowInfo> chatRowInfos = new ArrayList<ChatRowInfo>();
    private Context context;
    private Activity at;
    /**
     * Receives a Message with what = 0 and arg1 = row position each time a map or picture bitmap
     * finishes loading into a row.
     */
    private Handler handler;
    private LayoutInflater mInflater = null;
    /**
     * Holds the path or content string of the picture most recently bound. It is static, so it is
     * shared across instances and overwritten on every IMG row.
     */
    private static String temp_pic;
    /**
     * Captured from getView's parent. showPopupWindow uses it to find the first visible row, so it
     * must not be called before getView has run.
     */
    private ListView listView;

    /**
     * The activity is used both as the Context for inflating and starting activities and as the
     * Activity handed to Video.play.
     */
    public ChatAdapter(Activity activity, Handler handler) {
        this.context = activity;
        this.at = activity;
        this.mInflater = LayoutInflater.from(this.context);
        this.handler = handler;
        // Replaces the shared static list with a new empty one, so any list set earlier through
        // setChatRowInfos is dropped when an adapter is built.
        chatRowInfos = new ArrayList<ChatRowInfo>();
    }

    /**
     * Returns the live shared list rather than a copy. Items added or removed through it change
     * what getCount and getView report.
     */
    public List<ChatRowInfo> getChatRowInfos() {
        return chatRowInfos;
    }

    /**
     * Static, so it swaps the data for every adapter at once. The adapter is not told of the
     * change here.
     */
    public static void setChatRowInfos(List<ChatRowInfo> chatRowInfoList) {
        chatRowInfos = chatRowInfoList;
    }

    @Override
    public int getCount() {
        return chatRowInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return chatRowInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable when messages are
        // inserted or removed.
        return position;
    }

    /**
     * Builds one row. The order of work is: get or create the holder, format the time, bail out
     * when there is no user, then bind either the notification card or a left or right row. Within
     * that row, each branch hides every sibling part and shows only its own. Some branches return
     * early: the missing-context or empty user id check, and a MAP message that fails
     * isValidMapContent.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast assumes the adapter is attached to a ListView. The reference is kept so the
        // long-press popup can position itself.
        listView = (ListView) parent;
        final ChatRowInfo chatRowInfo = (ChatRowInfo) getItem(position);
        final ViewHolder holder;
        // Inflation and every findViewById happen only for a new view. Recycled views reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_message_row, null);
            holder.notify_sys = convertView.findViewById(R.id.notify_sys);
            holder.time3 = (TextView) convertView.findViewById(R.id.time3);
            holder.notify_icon = (ImageView) convertView.findViewById(R.id.notify_icon);
            holder.notify_title = (TextView) convertView.findViewById(R.id.notify_title);
            holder.price_unit = (TextView) convertView.findViewById(R.id.price_unit);
            holder.rs_status = (TextView) convertView.findViewById(R.id.rs_status);
            // Stores the layout's original rs_status text as the template before any row
            // overwrites the visible text.
            holder.rs_status.setTag(holder.rs_status.getText().toString());
            holder.row_left = (LinearLayout) convertView.findViewById(R.id.left_row);
            holder.row_right = (LinearLayout) convertView.findViewById(R.id.right_row);
            holder.avator = (CircleImageView) convertView.findViewById(R.id.avator);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.wd = (BubbleTextVew) convertView.findViewById(R.id.wd);
            holder.wd_alt = (TextView) convertView.findViewById(R.id.wd_alt);
            holder.text = convertView.findViewById(R.id.text);
            holder.voice = convertView.findViewById(R.id.voice);
            holder.pic = convertView.findViewById(R.id.pic);
            holder.voice_content = convertView.findViewById(R.id.voice_content);
            holder.voice_length = (TextView) convertView.findViewById(R.id.voice_length);
            holder.voice_icon = (GifImageView) convertView.findViewById(R.id.voice_icon);
            holder.pic_src = (RoundImageView) convertView.findViewById(R.id.pic_src);
            holder.pic_alt = (TextView) convertView.findViewById(R.id.pic_alt);
            holder.voice_alt = (TextView) convertView.findViewById(R.id.voice_alt);
            holder.mMapView = (RoundImageView) convertView.findViewById(R.id.mapx);
            holder.map1 = convertView.findViewById(R.id.map1);
            holder.vodio = (ImageView) convertView.findViewById(R.id.vodio);
            holder.vodio_ = convertView.findViewById(R.id.vodio_);
            holder.maptxt = (TextView) convertView.findViewById(R.id.maptxt);
            holder.face = (ImageView) convertView.findViewById(R.id.face);
            holder.remark_voice = (ImageView) convertView.findViewById(R.id.remark_voice);

            holder.avator1 = (CircleImageView) convertView.findViewById(R.id.avator1);
            holder.map = convertView.findViewById(R.id.map);
            holder.maptxt1 = (TextView) convertView.findViewById(R.id.maptxt1);
            holder.time1 = (TextView) convertView.findViewById(R.id.time1);
            holder.wd1 = (BubbleTextVew) convertView.findViewById(R.id.wd1);
            holder.wd_alt1 = (TextView) convertView.findViewById(R.id.wd_alt1);
            holder.text1 = convertView.findViewById(R.id.text1);
            holder.voice1 = convertView.findViewById(R.id.voice1);
            holder.pic1 = convertView.findViewById(R.id.pic1);
            holder.voice_content1 = convertView.findViewById(R.id.voice_content1);
            holder.voice_length1 = (TextView) convertView.findViewById(R.id.voice_length1);
            holder.voice_icon1 = (GifImageView) convertView.findViewById(R.id.voice_icon1);
            holder.pic_src1 = (RoundImageView) convertView.findViewById(R.id.pic_src1);
            holder.pic_alt1 = (TextView) convertView.findViewById(R.id.pic_alt1);
            holder.voice_alt1 = (TextView) convertView.findViewById(R.id.voice_alt1);
            holder.mMapView1 = (RoundImageView) convertView.findViewById(R.id.mapx1);
            holder.vodio1 = (ImageView) convertView.findViewById(R.id.vodio1);
            holder.vodio_1 = convertView.findViewById(R.id.vodio_1);
            holder.face1 = (ImageView) convertView.findViewById(R.id.face1);
            holder.remark_voice1 = (ImageView) convertView.findViewById(R.id.remark_voice1);
            // The holder lives in the view's tag, which is how the else branch below gets it back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String content = chatRowInfo.getContent();
        String stateText = "";
        // getTime() must be a numeric string, because Long.parseLong throws on anything else.
        String time = DateUtils.TimeStamp2Date(Long.parseLong(chatRowInfo.getTime()));
        // When the formatter returns ":", the raw time string is shown unchanged. Otherwise the
        // formatted date goes through showChatDate.
        if (time.equals(":")) {
            time = chatRowInfo.getTime();
        } else {
            time = DateUtils.showChatDate(time);
        }
        // The id comparisons below parse the stored user id with Long.parseLong, which would throw
        // on the empty string. The row is therefore returned with nothing bound when there is no
        // context or the id is empty.
        if (this.context == null || UserStatus.getUserId(this.context).equals(""))
            return convertView;
        // A notification message hides both chat rows and uses only the notify card and time3.
        if (chatRowInfo.getStype() == SessionType.ChatNotify) {
            holder.row_right.setVisibility(View.GONE);
            holder.row_left.setVisibility(View.GONE);
            holder.notify_sys.setVisibility(View.VISIBLE);
            holder.time3.setVisibility(View.VISIBLE);
            holder.time3.setText(time);

            // Notification content is split on ";". Part 0 and part 1 form the price text, and
            // part 2 is the icon URL. For example, "30;hour;u" gives price "30/hour" and loads
            // icon "u". Parts that are missing are skipped, and the views keep their previous text
            // or image.
            String[] data_ = chatRowInfo.getContent().split(";");
            if (data_.length > 2) {
                Glide.with(convertView.getContext()).
                        load(data_[2]) .dontTransform().crossFade().into(holder.notify_icon);
            }
            holder.notify_title.setText(chatRowInfo.getTitle());
            if (data_.length > 1) {
                holder.price_unit.setText(data_[0] + "/" + data_[1]);
            }
            // "$" in the template is replaced with the sender's nickname. The template is kept
            // in the TextView's tag when the view is created, so reused views start from it.
            holder.rs_status.setText(((String) holder.rs_status.getTag()).replace("$",chatRowInfo.getFrom_nick()));
            // Tapping the card opens the order detail screen. getXid() is cast to int and passed
            // as "order_id", so values beyond int range are truncated.
            holder.notify_sys.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setClass(context, MyOrderDetailReceiveActivity.class);
                    it.putExtra("order_id", (int)chatRowInfo.getXid());
                    context.startActivity(it);
                }
            });

        }else{
            // For a chat message the notify views are hidden. The sender and recipient ids then
            // choose the row: recipient equals the user and sender does not gives the left row,
            // and the reverse gives the right row. A message where both ids or neither id match
            // the user gets no row setup here.
            holder.notify_sys.setVisibility(View.GONE);
            holder.time3.setVisibility(View.GONE);

        // 接收的消息
        if (chatRowInfo.getTo() == Long.parseLong(UserStatus.getUserId(this.context)) && chatRowInfo.getFrom() != Long.parseLong(UserStatus.getUserId(this.context))) {
            // The avatar loads only for a non-empty head URL, with "_o" replaced by "_f" in it.
            // When the URL is empty the reused view keeps its earlier avatar.
            if(!chatRowInfo.getFrom_head().equals("")){
                xUtilsImageUtils.display(holder.avator, chatRowInfo.getFrom_head() .replace("_o", "_f"), 50,
                        25);
            }
            // Tapping the sender's avatar opens that sender's homepage by id.
            holder.avator.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatActivity.joinGuestHomepage(context, chatRowInfo.getFrom()+"");
                }
            });
            // Received messages use the left row, and the views suffixed with 1 in the holder
            // belong to it.
            holder.row_right.setVisibility(View.GONE);
            holder.row_left.setVisibility(View.VISIBLE);
            holder.time1.setText(time);
            // Text: the bubble gets the content, and a long press on the text container opens the
            // copy popup.
            if (chatRowInfo.getType() == ChatType.TXT) {
                holder.wd1.setText(chatRowInfo.getContent());
                holder.wd1.setVisibility(View.VISIBLE);
                holder.text1.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Passes the bubble, not the container, so the popup copies the bubble's
                        // text and anchors to it.
                        showPopupWindow(holder.wd1,position);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });

                holder.text1.setVisibility(View.VISIBLE);
                holder.voice1.setVisibility(View.GONE);
                holder.pic1.setVisibility(View.GONE);
                holder.vodio_1.setVisibility(View.GONE);
                holder.map1.setVisibility(View.GONE);
                holder.face1.setVisibility(View.GONE);

            } else if (chatRowInfo.getType() == ChatType.VOICE) {
                holder.voice1.setVisibility(View.VISIBLE);
                holder.wd1.setVisibility(View.GONE);
                holder.face1.setVisibility(View.GONE);
                holder.text1.setVisibility(View.GONE);
                holder.pic1.setVisibility(View.GONE);
                holder.vodio_1.setVisibility(View.GONE);
                holder.map1.setVisibility(View.GONE);


                // The local voice file path is built from the voice directory plus the file name
                // that Tools.getFileName derives from the content. Playback and the duration
                // reading both use this path.
                final String path = Constants.MSG_DIR_VOICE + File.separator + Tools.getFileName(chatRowInfo.getContent());
                final File file = new File(path);
                final TextView voiceAlt = holder.voice_alt1;
                final TextView voiceLength = holder.voice_length1;
                voiceLength.setVisibility(View.GONE);
                // A remark flag on the message hides the remark marker. This code never sets the
                // marker back to visible.
                if (chatRowInfo.isRemark()) {
                    holder.remark_voice1.setVisibility(View.GONE);
                }
                // Local file present: the alt label reads "已加载" and the duration is read from the
                // file. If reading throws, the duration stays "0".
                if (file.exists()) {
                    voiceAlt.setText("已加载");
                    String durationText = "0";
                    try {
                        durationText = Tools.getAmrDuration2(new File(path)) + "";
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    voiceLength.setText(durationText + "''");
                    voiceLength.setVisibility(View.VISIBLE);
                    // Bubble width is ceil(duration) * 2 + 40 dp and height is 30 dp. For example,
                    // a duration of 7 gives 54 dp, and "0" gives the minimum of 40 dp.
                    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                            Tools.dp2px((int) Math.ceil(Double.valueOf(durationText)) * 2 + 40, context),
                            Tools.dp2px(30, context));
                    holder.voice_content1.setLayoutParams(layoutParams);

                } else {
                    // File not yet local: both labels show "加载中..." until a known duration or the
                    // finished download replaces them.
                    voiceAlt.setText("加载中...");
                    voiceLength.setText("加载中...");
                    String durationText = "0";
                    // A stored voice duration sizes the bubble at once, before the download
                    // completes.
                    if (chatRowInfo.getVoiceDuration() != null) {
                        durationText = chatRowInfo.getVoiceDuration();
                        voiceLength.setText(durationText + "''");
                    }
                    voiceLength.setVisibility(View.VISIBLE);
                    // Guards Double.valueOf against an empty stored duration string. A non-numeric
                    // string would still throw here.
                    if (!durationText.equals("")) {
                        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                                Tools.dp2px(
                                        (int) (Math.ceil(Double.valueOf(durationText)) * 2 + 40),
                                        context), Tools.dp2px(30, context));
                        holder.voice_content1.setLayoutParams(layoutParams);
                    }
                    // Downloads the voice file to the local path. The callback repeats the
                    // loaded-state setup, sizing the bubble from the stored duration when present
                    // or from the downloaded file otherwise.
                    Tools.downChatFile(chatRowInfo.getContent(), path, new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // The callback acts only on what == 0, which it treats as a finished
                            // download. Any other message leaves the loading labels in place.
                            if (msg.what == 0) {

                                voiceAlt.setText("已加载");
                                String durationText = "0";
                                if (chatRowInfo.getVoiceDuration() != null) {
                                    durationText = chatRowInfo.getVoiceDuration();
                                    voiceLength.setText(durationText + "''");
                                } else {
                                    voiceAlt.setText("已加载");
                                    try {
                                        durationText = Tools.getAmrDuration2(new File(path)) + "";
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    voiceLength.setText(durationText + "''");
                                }

                                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                                        Tools.dp2px(
                                                (int) (Math.ceil(Double.valueOf(durationText)) * 2 + 40),
                                                context), Tools.dp2px(30, context));
                                holder.voice_content1.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }

                // Tapping the bubble plays the local file at path. If the file is still missing,
                // playback is left to Tools.PlayVoice.
                holder.voice_content1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // A fresh animated drawable is made on each tap, so every playback
                            // gets its own animation to start and stop.
                            final GifDrawable leftVoiceGif = new GifDrawable(context.getResources(), R.drawable.ic_voice_left);
                            holder.voice_icon1.setImageDrawable(leftVoiceGif);
                            leftVoiceGif.start();
                            // Both callback codes, 0 and 1, stop the animation and restore the
                            // static left-side icon.
                            Tools.PlayVoice(path, context, new Handler() {
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (msg.what == 1) {
                                        leftVoiceGif.stop();
                                        holder.voice_icon1.setImageResource(R.drawable.ic_voice);
                                    } else if (msg.what == 0) {
                                        leftVoiceGif.stop();
                                        holder.voice_icon1.setImageResource(R.drawable.ic_voice);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (chatRowInfo.getType() == ChatType.VIDEO) {
                holder.wd1.setVisibility(View.GONE);
                holder.face1.setVisibility(View.GONE);
                holder.vodio_1.setVisibility(View.VISIBLE);
                holder.text1.setVisibility(View.GONE);
                holder.voice1.setVisibility(View.GONE);
                holder.pic1.setVisibility(View.GONE);
                holder.map1.setVisibility(View.GONE);

                // The received video path is the video directory joined to Tools.getFileName2 of
                // the content with no separator added, unlike the sent branch.
                String path = Constants.MSG_DIR_VIDEO + Tools.getFileName2(chatRowInfo.getContent());
                // Without a local copy, the thumbnail is loaded from the server URL of the content
                // with a fixed query suffix appended. With a local copy, a frame is taken from the
                // file instead.
                if (!(new File(path).exists())) {
                    xUtilsImageUtils.display(holder.vodio1, XUtil.serverUrl(chatRowInfo.getContent() + "?vframe/png/offset/0/w/300/h/300"));
                } else {
                    // getFrameAtTime with no argument returns a frame picked by the retriever, and
                    // the bitmap is set directly on the thumbnail view.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    Bitmap bitmap = media.getFrameAtTime();
                    holder.vodio1.setImageBitmap(bitmap);
                }
                final String url = chatRowInfo.getContent();
                // Tapping the video area hands the content string and the activity to Video.play.
                holder.vodio_1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Video.play(url, at);
                    }
                });
                holder.text1.setVisibility(View.GONE);
                holder.voice1.setVisibility(View.GONE);
            } else if (chatRowInfo.getType() == ChatType.MAP) {
                holder.wd1.setVisibility(View.GONE);
                holder.face1.setVisibility(View.GONE);
                holder.map1.setVisibility(View.VISIBLE);
                holder.text1.setVisibility(View.GONE);
                holder.voice1.setVisibility(View.GONE);
                holder.pic1.setVisibility(View.GONE);
                holder.vodio_1.setVisibility(View.GONE);
                // Map content is expected as "longitude,latitude;imagePath;label". Part 0 holds
                // the coordinates, part 1 the image path on the server, and part 2 the caption.
                String[] map = chatRowInfo.getContent().split(";");
                // An empty split result gives an empty coordinate array, so isValidMapContent
                // rejects it instead of index 0 throwing.
                String[] gps = map.length > 0 ? map[0].split(",") : new String[0];
                // Content that fails the check hides the map and returns at once, leaving the rest
                // of this row's setup undone. For example, "116.4;img;x" has only one coordinate
                // and is rejected.
                if (!isValidMapContent(map, gps)) {
                    holder.map1.setVisibility(View.GONE);
                    return convertView;
                }
                // LatLng takes latitude first, so index 1 goes before index 0.
                LatLng p = new LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));

                // The application context is used for this load, so the request is not tied to the
                // activity's lifecycle the way the other loads are.
                Glide.with(context.getApplicationContext()).load(XUtil.serverUrl(map[1]))
                        .asBitmap().dontTransform().placeholder(R.drawable.loading).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        holder.mMapView1.setImageBitmap(bitmap);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        // Tells the handler which row now has its bitmap.
                        handler.sendMessage(msg);
                    }

                });

                // Index 2 is safe here because isValidMapContent requires at least three parts.
                holder.maptxt1.setText(map[2]);
                // The tap passes the raw coordinate strings, part 0 as "lontitude" and part 1 as
                // "latitude", to the map screen.
                holder.map1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.setClass(context, MapShow.class);
                        it.putExtra("lontitude", gps[0]);
                        it.putExtra("latitude", gps[1]);
                        context.startActivity(it);
                    }
                });

            } else if (chatRowInfo.getType() == ChatType.IMG) {

                holder.face1.setVisibility(View.GONE);
                holder.wd1.setVisibility(View.GONE);
                holder.text1.setVisibility(View.GONE);
                holder.voice1.setVisibility(View.GONE);
                holder.vodio_1.setVisibility(View.GONE);
                holder.map1.setVisibility(View.GONE);
                holder.pic1.setVisibility(View.VISIBLE);

                // The local picture path is the image directory plus the file name derived from
                // the content, with no separator added.
                final String path = Constants.MSG_DIR_IMG + Tools.getFileName(chatRowInfo.getContent());
                File f = new File(path);
                temp_pic = path;
                Log.e("zxf", "路径:" + temp_pic);
                // The placeholder is set at once, so a reused view does not show the previous
                // row's picture while the new one loads.
                holder.pic_src1.setImageBitmap(Tools.drawableToBitamp(convertView.getResources().getDrawable(R.drawable.placeholderimage)));
                // Without a local file, the picture comes from the server URL of the content.
                // Otherwise the local path is loaded. Both targets set the bitmap and notify the
                // handler with this row's position.
                if (!f.exists()) {

                    // temp_pic is switched from the local path to the raw content before the
                    // remote URL is built from it.
                    temp_pic = chatRowInfo.getContent();

                    Glide.with(convertView.getContext()).load(XUtil.serverUrl(temp_pic)) .asBitmap().placeholder(R.drawable.placeholderimage).into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    holder.pic_src1.setImageBitmap(bitmap);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.arg1 = position;
                                    handler.sendMessage(msg);
                                }
                            }
                    );
                } else {

                    // The local load uses a different placeholder drawable from the remote load.
                    Glide.with(convertView.getContext()).load(path).asBitmap().placeholder(R.drawable.loading)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    holder.pic_src1.setImageBitmap(bitmap);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.arg1 = position;
                                    handler.sendMessage(msg);
                                }
                            });
                }
                // Tapping the picture opens the zoom screen with a one-item list under "path"
                // inside a bundle extra named "bundle".
                holder.pic_src1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The list holds the raw message content, not the local path, whether or
                        // not a local copy exists.
                        ArrayList<CharSequence> strList = new ArrayList<CharSequence>();
                        strList.add(content);
                        Intent intent = new Intent(context, ZoomImgView.class);
                        Bundle bundle = new Bundle();
                        bundle.putCharSequenceArrayList("path", strList);
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                });
                holder.text1.setVisibility(View.GONE);
                holder.voice1.setVisibility(View.GONE);
            } else if (chatRowInfo.getType() == ChatType.FILE) {
                // 文件消息不显示
            } else if (chatRowInfo.getType() == ChatType.EMOTION) {
                holder.pic1.setVisibility(View.GONE);
                holder.text1.setVisibility(View.GONE);
                holder.voice1.setVisibility(View.GONE);
                holder.vodio_1.setVisibility(View.GONE);
                holder.map1.setVisibility(View.GONE);
                holder.wd1.setVisibility(View.GONE);
                holder.face1.setVisibility(View.VISIBLE);
                // Emotion content is "folder;file". For example, "pack1;smile.gif" loads
                // FACE_DIR/pack1/smile.gif at 100 by 100 dp.
                String[] faceParts = chatRowInfo.getContent().split(";");
                if (faceParts.length > 1) {
                    Glide.with(context)
                            .load(Constants.FACE_DIR + File.separator + faceParts[0] + "/" + faceParts[1])
                            .override(
                                    Tools.dp2px(100, convertView.getContext()),
                                    Tools.dp2px(100, convertView.getContext())
                            ).crossFade().into(holder.face1);

                } else if (faceParts.length == 1) {
                    // When only the folder is given, the fixed file emotion0.gif in that folder is
                    // loaded at the same size.
                    Glide.with(context)
                            .load(Constants.FACE_DIR + File.separator + faceParts[0] + "/emotion0.gif").crossFade().override(
                            Tools.dp2px(100, convertView.getContext()),
                            Tools.dp2px(100, convertView.getContext())
                    ).into(holder.face1);
                }
            }


        } else if (chatRowInfo.getTo() != Long.parseLong(UserStatus.getUserId(this.context)) && chatRowInfo.getFrom() == Long.parseLong(UserStatus.getUserId(this.context))) {

            // Sent messages use the right row and show the current user's head from AppData, with
            // the same "_o" to "_f" replacement as received avatars.
            if(AppData.myhead_url!=null && !AppData.myhead_url.equals("")){
                xUtilsImageUtils.display(holder.avator1, AppData.myhead_url .replace("_o", "_f"), 50,
                        25);
            }
            // The sender id here is the current user's, so tapping opens the user's own homepage.
            holder.avator1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatActivity.joinGuestHomepage(context, chatRowInfo.getFrom()+"");
                }
            });

            holder.row_left.setVisibility(View.GONE);
            holder.row_right.setVisibility(View.VISIBLE);
            holder.time.setText(time);
            // Sent text is laid out like received text, and it also shows a delivery-state label.
            if (chatRowInfo.getType() == ChatType.TXT) {
                holder.face.setVisibility(View.GONE);
                holder.wd.setText(chatRowInfo.getContent());
                // The long-press copy popup is wired the same way as on received text.
                holder.text.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPopupWindow(holder.wd,position);
                        return false;
                    }
                });

                holder.wd.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.VISIBLE);
                holder.voice.setVisibility(View.GONE);
                holder.pic.setVisibility(View.GONE);
                holder.vodio_.setVisibility(View.GONE);
                holder.map.setVisibility(View.GONE);
                // State -1 shows "发送失败" in red, 0 shows "发送中" and 1 shows "已发送", both in the same
                // blue. Any other state leaves the label empty and keeps the colour the reused
                // view had.
                if (chatRowInfo.getState() == -1) {
                    stateText = "发送失败";
                    holder.wd_alt.setTextColor(Color.parseColor("#ff0000"));
                } else if (chatRowInfo.getState() == 0) {
                    stateText = "发送中";
                    holder.wd_alt.setTextColor(Color.parseColor("#ff71a6c6"));
                } else if (chatRowInfo.getState() == 1) {
                    stateText = "已发送";
                    holder.wd_alt.setTextColor(Color.parseColor("#ff71a6c6"));
                }
                holder.wd_alt.setText(stateText);
            } else if (chatRowInfo.getType() == ChatType.VOICE) {
                holder.voice.setVisibility(View.VISIBLE);
                holder.face.setVisibility(View.GONE);
                holder.wd.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.pic.setVisibility(View.GONE);
                holder.vodio_.setVisibility(View.GONE);
                holder.map.setVisibility(View.GONE);

                // Unlike the received side, a missing sent voice file is not downloaded.
                final String path = Constants.MSG_DIR_VOICE + File.separator
                        + Tools.getFileName(chatRowInfo.getContent());
                final TextView voiceLength = holder.voice_length;
                voiceLength.setVisibility(View.GONE);
                // The same remark rule as on received voice applies: the marker is only ever
                // hidden here.
                if (chatRowInfo.isRemark()) {
                    holder.remark_voice.setVisibility(View.GONE);
                }
                // When the sent voice file is missing locally, no duration or width is set, so the
                // bubble keeps whatever size the reused view had; the click listener is cleared.
                if (!(new File(path).exists())) {
                    holder.voice_content.setOnClickListener(null);
                } else {

                    // "已加载" is set first. The delivery-state block below overwrites this label's
                    // text.
                    holder.voice_alt.setText("已加载");
                    String durationText = "0";
                    try {
                        durationText = Tools.getAmrDuration2(new File(path)) + "";
                        voiceLength.setText(durationText + "''");
                        voiceLength.setVisibility(View.VISIBLE);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // If reading the duration fails, durationText stays "0" and the bubble falls back to
                    // the minimum width of 40 dp.
                    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                            Tools.dp2px(
                                    (int) (Math.ceil(Double.valueOf(durationText)) * 2 + 40),
                                    context), Tools.dp2px(30, context));
                    holder.voice_content.setLayoutParams(layoutParams);

                    holder.text.setVisibility(View.GONE);
                    holder.pic.setVisibility(View.GONE);

                    // Plays the local file and animates the right-side icon. Either callback code
                    // restores the static icon.
                    holder.voice_content.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                final GifDrawable rightVoiceGif = new GifDrawable(context.getResources(), R.drawable.ic_voice_right);
                                holder.voice_icon.setImageDrawable(rightVoiceGif);
                                rightVoiceGif.start();
                                Tools.PlayVoice(path, context, new Handler() {
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (msg.what == 0) {
                                            rightVoiceGif.stop();
                                            holder.voice_icon.setImageResource(R.drawable.ic_voice2);
                                        } else if (msg.what == 1) {
                                            rightVoiceGif.stop();
                                            holder.voice_icon.setImageResource(R.drawable.ic_voice2);
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Uses the same state-to-label mapping as sent text, applied to the voice alt
                // label.
                if (chatRowInfo.getState() == -1) {
                    stateText = "发送失败";
                    holder.voice_alt.setTextColor(Color.parseColor("#ff0000"));
                } else if (chatRowInfo.getState() == 0) {
                    stateText = "发送中";
                    holder.voice_alt.setTextColor(Color.parseColor("#ff71a6c6"));
                } else if (chatRowInfo.getState() == 1) {
                    stateText = "已发送";
                    holder.voice_alt.setTextColor(Color.parseColor("#ff71a6c6"));
                }
                holder.voice_alt.setText(stateText);
            } else if (chatRowInfo.getType() == ChatType.VIDEO) {
                holder.face.setVisibility(View.GONE);
                holder.wd.setVisibility(View.GONE);
                holder.vodio_.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                holder.pic.setVisibility(View.GONE);
                holder.voice.setVisibility(View.GONE);
                holder.map.setVisibility(View.GONE);

                // Here the path does include a separator between the video directory and the file
                // name.
                String path = Constants.MSG_DIR_VIDEO + File.separator + Tools.getFileName2(chatRowInfo.getContent());
                // Same thumbnail choice as received video: a server frame when the file is
                // missing, a local frame otherwise.
                if (!(new File(path).exists())) {
                    xUtilsImageUtils.display(holder.vodio, XUtil.serverUrl(chatRowInfo.getContent() + "?vframe/png/offset/0/w/300/h/300"));
                } else {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    Bitmap bitmap = media.getFrameAtTime();
                    holder.vodio.setImageBitmap(bitmap);
                }
                // The click hands the content string, not the local path, to Video.play.
                final String url = chatRowInfo.getContent();
                holder.vodio_.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Video.play(url, at);
                    }
                });
            } else if (chatRowInfo.getType() == ChatType.MAP) {
                holder.face.setVisibility(View.GONE);
                holder.wd.setVisibility(View.GONE);
                holder.vodio_.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.pic.setVisibility(View.GONE);
                holder.voice.setVisibility(View.GONE);
                holder.map.setVisibility(View.VISIBLE);
                // Same "coordinates;image;label" format and validity check as received maps,
                // hiding the map and returning early on bad content.
                String[] map = chatRowInfo.getContent().split(";");
                String[] gps = map.length > 0 ? map[0].split(",") : new String[0];
                if (!isValidMapContent(map, gps)) {
                    holder.map.setVisibility(View.GONE);
                    return convertView;
                }
                // Latitude comes from index 1 and longitude from index 0.
                LatLng p = new LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));

                // Unlike the received map, this load does not call dontTransform.
                Glide.with(context.getApplicationContext()).load(XUtil.serverUrl(map[1]))
                        .asBitmap().placeholder(R.drawable.loading).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        holder.mMapView.setImageBitmap(bitmap);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }

                });

                // The caption comes from part 2, which the validity check guarantees exists.
                holder.maptxt.setText(map[2]);
                holder.map.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.setClass(context, MapShow.class);
                        it.putExtra("lontitude", gps[0]);
                        it.putExtra("latitude", gps[1]);
                        context.startActivity(it);
                    }
                });

            } else if (chatRowInfo.getType() == ChatType.IMG) {

                holder.face.setVisibility(View.GONE);
                holder.wd.setVisibility(View.GONE);
                holder.pic.setVisibility(View.VISIBLE);
                holder.vodio_.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.voice.setVisibility(View.GONE);
                holder.map.setVisibility(View.GONE);
                // Delivery state is applied to the picture's alt label with the same mapping as
                // text and voice.
                if (chatRowInfo.getState() == -1) {
                    stateText = "发送失败";
                    holder.pic_alt.setTextColor(Color.parseColor("#ff0000"));
                } else if (chatRowInfo.getState() == 0) {
                    stateText = "发送中";
                    holder.pic_alt.setTextColor(Color.parseColor("#ff71a6c6"));
                } else if (chatRowInfo.getState() == 1) {
                    stateText = "已发送";
                    holder.pic_alt.setTextColor(Color.parseColor("#ff71a6c6"));
                }
                holder.pic_alt.setText(stateText);
                // Same local-path rule as received pictures. temp_pic switches to the content when
                // the file is absent.
                String path = Constants.MSG_DIR_IMG + Tools.getFileName(chatRowInfo.getContent());
                // Clears any previous picture on a reused view before the load starts.
                holder.pic_src.setImageBitmap(Tools.drawableToBitamp(convertView.getResources().getDrawable(R.drawable.placeholderimage)));
                File f = new File(path);
                temp_pic = path;
                // Both branches set the bitmap into pic_src and notify the handler with this row's
                // position.
                if (!f.exists()) {
                    temp_pic = chatRowInfo.getContent();
                    Glide.with(convertView.getContext()).load(XUtil.serverUrl(temp_pic)).asBitmap().placeholder(R.drawable.loading).into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    holder.pic_src.setImageBitmap(bitmap);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.arg1 = position;
                                    handler.sendMessage(msg);
                                }
                            }
                    );
                } else {

                    // The local load skips Glide's transformation, while the remote load just
                    // above applies it.
                    Glide.with(convertView.getContext()).load(path).asBitmap().dontTransform().placeholder(R.drawable.loading)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    holder.pic_src.setImageBitmap(bitmap);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.arg1 = position;
                                    handler.sendMessage(msg);
                                }
                            });
                }
                // The click is on the whole picture container here, while the received side
                // listens on the image view itself.
                holder.pic.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ArrayList<CharSequence> strList = new ArrayList<CharSequence>();
                        strList.add(content);
                        Intent intent = new Intent(context, ZoomImgView.class);
                        Bundle bundle = new Bundle();
                        bundle.putCharSequenceArrayList("path", strList);
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                });

            } else if (chatRowInfo.getType() == ChatType.FILE) {
                // 文件消息不显示
            } else if (chatRowInfo.getType() == ChatType.EMOTION) {
                holder.face.setVisibility(View.GONE);
                holder.wd.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.voice.setVisibility(View.GONE);
                holder.pic.setVisibility(View.GONE);
                holder.vodio_.setVisibility(View.GONE);
                holder.map.setVisibility(View.GONE);
                holder.face.setVisibility(View.VISIBLE);
                // Only content with at least two parts loads an image on the sent side. A
                // single-part content leaves the face view visible but unloaded.
                String[] faceParts = chatRowInfo.getContent().split(";");
                // The image loads at Glide's default size, without the 100 dp override used for
                // received emotions.
                if (faceParts.length > 1) {
                    Glide.with(context)
                            .load(Constants.FACE_DIR + File.separator + faceParts[0] + "/" + faceParts[1])
                            .crossFade().into(holder.face);
                }
            }
        }
        }
        // The notification card and every chat branch without an early return end here.
        return convertView;
    }

    /**
     * Fields are grouped by area. Unsuffixed fields belong to the right (sent) row, fields
     * suffixed 1 to the left (received) row, and the notify and 3-suffixed fields to the system
     * card.
     */
    static class ViewHolder {
        /**
         * Avatar views for the right row and the left row.
         */
        public CircleImageView avator, avator1;
        public ImageView vodio, vodio1, face, face1, notify_icon;
        public RoundImageView mMapView, mMapView1;
        public TextView wd_alt, wd_alt1;
        public TextView notify_title, price_unit, rs_status;
        public TextView time, time1, time3;
        /**
         * Plain View fields are the containers whose visibility selects which content kind a row
         * shows.
         */
        public View map, map1, vodio_, vodio_1, voice, voice1, voice_content, voice_content1, text, text1, pic, pic1, notify_sys;
        public BubbleTextVew wd, wd1;
        public TextView voice_alt, voice_alt1, maptxt, maptxt1;
        public TextView voice_length, voice_length1;
        public GifImageView voice_icon, voice_icon1;

        public RoundImageView pic_src, pic_src1;
        public TextView pic_alt, pic_alt1;
        /**
         * Top-level containers for the received row and the sent row. Exactly one of them, or
         * neither for notifications, is visible after binding.
         */
        public LinearLayout row_left, row_right;
        public ImageView remark_voice, remark_voice1;
    }


    /**
     * Accepts map content only when it has at least three ";" parts and at least two ","
     * coordinates that both parse as doubles. For example, "a,1;img;x" is rejected because "a"
     * fails to parse.
     */
    private static boolean isValidMapContent(String[] map, String[] gps) {
        // Checking lengths first keeps the index access below within bounds.
        if (map.length < 3 || gps.length < 2) {
            return false;
        }
        // Parsing here is only a check. Callers parse the values again when they use them.
        try {
            Double.parseDouble(gps[0]);
            Double.parseDouble(gps[1]);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Shows a copy menu next to a long-pressed text bubble. The layout and the vertical offset
     * depend on whether the pressed row is the first visible one and whether that row's top is
     * scrolled above the list.
     */
    private void showPopupWindow(View view, final int position) {
        final ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_chat_float_men, null);
        // Items are compared by reference, so the test holds when the pressed row's message is the
        // same object as the first visible row's. When that row is partly scrolled off the top,
        // the second layout is used.
        if(getItem(listView.getFirstVisiblePosition())== getItem(position) &&listView.getChildAt(0).getTop()<0){
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_chat_float_men2, null);
        }
        View copy = contentView.findViewById(R.id.copy);

        // The popup sizes to its content and is focusable, so it takes key and touch focus while
        // open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background drawable lets the popup close on outside touches and the back key
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

// 设置好参数之后再show
        popupWindow.setTouchable(true);

        // The interceptor only logs each touch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popuptag", "onTouch : ");


                // Returning false leaves every touch to the popup's normal handling.
                return false;

            }
        });
        // Copy puts the bubble's current text on the clipboard as plain text labelled "chat text",
        // then closes the popup.
        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the anchor passed in to be a TextView.
                ClipData clip = ClipData.newPlainText("chat text", ((TextView) view).getText().toString());
                // 复制，设置内容到剪辑版
                clipboard.setPrimaryClip(clip);
                popupWindow.dismiss();
            }
        });

        // The offset is relative to the anchor's bottom-left corner, and a negative value moves
        // the popup upward.
        if(getItem(listView.getFirstVisiblePosition())== getItem(position)){
            if(listView.getChildAt(0).getTop()>=0){
                // The popup is lifted above the bubble by its height plus 43 dp. For example, if
                // top is 10, height is 60 and dp2px gives 86, the offset is 10 - 60 - 86 = -136.
                int top = view.getTop() - view.getHeight() - Tools.dp2px(43, view.getContext());
                popupWindow.showAsDropDown(view, view.getLeft(), top);
            }else{
                // When the first row is cut off at the top, lifting the popup would put it off
                // screen, so the offset is just the anchor's top and the popup drops below.
                int top = view.getTop();
                popupWindow.showAsDropDown(view, view.getLeft(), top);
            }
        }else{
            // Rows other than the first visible one use the same lifted offset as an unclipped
            // first row.
            int top = view.getTop() - view.getHeight() - Tools.dp2px(43, view.getContext());
            popupWindow.showAsDropDown(view, view.getLeft(), top);
        }


    }
}
