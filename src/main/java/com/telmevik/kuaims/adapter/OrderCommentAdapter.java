/*
 * Fills rows of an order-review list with KOrderComment records. getView labels each review by
 * whether the logged-in user wrote it, maps the score to an icon and label, and sets date and
 * content. It then fills up to four photo slots and a reply block. For the photos it builds a
 * fresh list of full-size paths on each bind; the click listeners of every filled slot capture
 * that list and open ZoomImgView with it. Each thumbnail is loaded with Glide at a mid-size path,
 * and empty slots are cleared.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.entity.model.KOrderComment;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentAdapter extends BaseAdapter {
    /**
     * Used to build rows, to read the current user id, to load images and to start the zoom view.
     */
    private Context ct;
    /**
     * Starts empty until setData supplies a list; read by position by the adapter methods.
     */
    public List<KOrderComment> data;

    public OrderCommentAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<KOrderComment>();
    }

    public void setData(List<KOrderComment> data) {
        // Takes the caller's list by reference and does not notify the list view.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not a comment id.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // Final so the photo click listeners can read this row's comment.
        final KOrderComment comment = data.get(position);
        // A new list on each bind holds only this comment's full-size paths, added in slot order
        // with empty slots skipped. E.g. with attach1 empty and attach2 set, attach2's path comes
        // first. Every listener shares it, so tapping any photo sends the whole list and not the
        // tapped index.
        final ArrayList<CharSequence> picCache = new ArrayList<CharSequence>();

        CommonViewHolder commonViewHolder = CommonViewHolder
                .getCommonViewHolder(ct, convertView,
                        R.layout.listview_evaluation_show);
        // May be null when no user id is stored; both label checks guard against that. Ids are
        // compared as strings, e.g. a userid of 42 matches "42".
        String myid = UserStatus.getUserId(ct);
        commonViewHolder.getTextView(R.id.tv_username).setText(
                (myid != null && myid.equals("" + comment.getUserid())) ? "我的评价"
                        : "评价我的");

        // 好差中评
        switch (comment.getScore()) {
            // Only scores 5, 3 and 1 are mapped; any other score sets neither the icon nor the
            // label.
            case 5:
                commonViewHolder.getImageView(R.id.iv_evaluate)
                        .setImageResource(R.drawable.ic_user_evaluate01);
                commonViewHolder.getTextView(R.id.tv_evaluate).setText("好评");
                break;
            case 3:
                commonViewHolder.getImageView(R.id.iv_evaluate)
                        .setImageResource(R.drawable.ic_user_evaluate02);
                commonViewHolder.getTextView(R.id.tv_evaluate).setText("中评");
                break;
            case 1:
                commonViewHolder.getImageView(R.id.iv_evaluate)
                        .setImageResource(R.drawable.ic_user_evaluate03);
                commonViewHolder.getTextView(R.id.tv_evaluate).setText("差评");
                break;
            default:
                break;
        }

        // 时间
        commonViewHolder.getTextView(R.id.tv_createdate).setText(
                "" + comment.getLogdate());

        // 内容
        commonViewHolder.getTextView(R.id.tv_content).setText(
                "" + comment.getContent());
        // 图片
        String attach1 = comment.getAttach1();
        // Each of the four attachments is handled alone below, so one empty slot does not hide the
        // others.
        String attach2 = comment.getAttach2();
        String attach3 = comment.getAttach3();
        String attach4 = comment.getAttach4();
        // The photo area is hidden only when all four attachments are null or empty.
        if (TextUtils.isEmpty(attach1) && TextUtils.isEmpty(attach2)
                && TextUtils.isEmpty(attach3) && TextUtils.isEmpty(attach4)) {
            commonViewHolder.getView(R.id.ll_photo, View.class).setVisibility(
                    View.GONE);
        } else {
            commonViewHolder.getView(R.id.ll_photo, View.class).setVisibility(
                    View.VISIBLE);
            if (!TextUtils.isEmpty(attach1)) {
                // CDN paths put the "-large" form in the zoom list and show the "-middle" form.
                // Other paths put "_s." replaced by "_o." in the list and show "_m.", e.g.
                // "x_s.png" is listed as "x_o.png" and shown as "x_m.png".
                if (attach1.contains("https://pic.cdn.example/")) {
                    picCache.add(attach1 + "-large");
                    attach1 = attach1 + "-middle";
                } else {
                    picCache.add(attach1.replace("_s.", "_o."));
                    attach1 = attach1.replace("_s.", "_m.").replace("_o.", "_m.");

                }
                // An empty attachment clears its slot's image and click handler, so a recycled slot
                // keeps no old picture or click handler.
                commonViewHolder.getImageView(R.id.iv_photo1).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The list goes under "path" inside a Bundle stored as the
                                // "bundle" extra, the same layout in all four slots.
                                Intent zoomimg = new Intent(ct, ZoomImgView.class);
                                Bundle bundle = new Bundle();
                                bundle.putCharSequenceArrayList("path", picCache);
                                zoomimg.putExtra("bundle", bundle);
                                ct.startActivity(zoomimg);
                            }
                        });
                // No placeholder or error image is set, so a failed load leaves the slot without a
                // new image.
                Glide.with(ct).load(attach1).into(commonViewHolder.getImageView(R.id.iv_photo1));
            } else {
                commonViewHolder.getImageView(R.id.iv_photo1).setOnClickListener(null);
                Glide.clear(commonViewHolder.getImageView(R.id.iv_photo1));
            }
            // Slot 2 follows the same path rules, cache order and clearing as slot 1.
            if (!TextUtils.isEmpty(attach2)) {
                if (attach2.contains("https://pic.cdn.example/")) {
                    picCache.add(attach2 + "-large");
                    attach2 = attach2 + "-middle";
                } else {
                    picCache.add(attach2.replace("_s.", "_o."));
                    attach2 = attach2.replace("_s.", "_m.").replace("_o.", "_m.");

                }
                commonViewHolder.getImageView(R.id.iv_photo2).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent zoomimg = new Intent(ct, ZoomImgView.class);
                                Bundle bundle = new Bundle();
                                bundle.putCharSequenceArrayList("path", picCache);
                                zoomimg.putExtra("bundle", bundle);
                                ct.startActivity(zoomimg);
                            }
                        });
                Glide.with(ct).load(attach2).into(commonViewHolder.getImageView(R.id.iv_photo2));
            } else {
                commonViewHolder.getImageView(R.id.iv_photo2).setOnClickListener(null);
                Glide.clear(commonViewHolder.getImageView(R.id.iv_photo2));
            }
            // Slot 3 follows the same rules as slot 1.
            if (!TextUtils.isEmpty(attach3)) {
                if (attach3.contains("https://pic.cdn.example/")) {
                    picCache.add(attach3 + "-large");
                    attach3 = attach3 + "-middle";
                } else {
                    picCache.add(attach3.replace("_s.", "_o."));
                    attach3 = attach3.replace("_s.", "_m.").replace("_o.", "_m.");

                }
                commonViewHolder.getImageView(R.id.iv_photo3).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent zoomimg = new Intent(ct, ZoomImgView.class);
                                Bundle bundle = new Bundle();
                                bundle.putCharSequenceArrayList("path", picCache);
                                zoomimg.putExtra("bundle", bundle);
                                ct.startActivity(zoomimg);
                            }
                        });
                Glide.with(ct).load(attach3).into(commonViewHolder.getImageView(R.id.iv_photo3));
            } else {
                commonViewHolder.getImageView(R.id.iv_photo3).setOnClickListener(null);
                Glide.clear(commonViewHolder.getImageView(R.id.iv_photo3));
            }
            // Slot 4 follows the same rules, so the zoom list has at most four entries.
            if (!TextUtils.isEmpty(attach4)) {
                if (attach4.contains("https://pic.cdn.example/")) {
                    picCache.add(attach4 + "-large");
                    attach4 = attach4 + "-middle";
                } else {
                    picCache.add(attach4.replace("_s.", "_o."));
                    attach4 = attach4.replace("_s.", "_m.").replace("_o.", "_m.");

                }
                commonViewHolder.getImageView(R.id.iv_photo4).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent zoomimg = new Intent(ct, ZoomImgView.class);
                                Bundle bundle = new Bundle();
                                bundle.putCharSequenceArrayList("path", picCache);
                                zoomimg.putExtra("bundle", bundle);
                                ct.startActivity(zoomimg);
                            }
                        });
                Glide.with(ct).load(attach4).into(commonViewHolder.getImageView(R.id.iv_photo4));
            } else {
                commonViewHolder.getImageView(R.id.iv_photo4).setOnClickListener(null);
                Glide.clear(commonViewHolder.getImageView(R.id.iv_photo4));
            }
        }
        // 回复
        String reply = comment.getReply();
        // A null or empty reply hides the whole reply block; otherwise date, text and author label
        // are filled.
        if (reply == null || "".equals(reply)) {
            commonViewHolder.getView(R.id.ll_reply, LinearLayout.class)
                    .setVisibility(View.GONE);
        } else {
            commonViewHolder.getView(R.id.ll_reply, LinearLayout.class)
                    .setVisibility(View.VISIBLE);
            commonViewHolder.getTextView(R.id.tv_replydate).setText(
                    comment.getReplydate());
            commonViewHolder.getTextView(R.id.tv_reply).setText(
                    comment.getReply());
            // Converted to a string so it can be compared with the stored user id. The first label
            // is chosen only when the review was written for the current user.
            String commentfor = "" + comment.getCommentFor();
            commonViewHolder.getTextView(R.id.tv_reply_user).setText(
                    (myid != null && myid.equals(commentfor)) ? "你的回复"
                            : "他的回复");
        }
        return commonViewHolder.convertView;
    }

}
