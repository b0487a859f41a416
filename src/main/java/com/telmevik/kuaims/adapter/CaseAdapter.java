/*
 * Binds KCase records to rows of listview_item_case, showing an attach image, title, content text
 * and a date period. Rows come from CommonViewHolder recycling, and images load through Picasso as
 * RGB_565 bitmaps, with a default drawable on error.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KCase;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class CaseAdapter extends BaseAdapter {

    private Context context;
    private List<KCase> kCases;
    /**
     * dateFormat1 parses stored "yyyy-MM" strings, and dateFormat2 reformats them with 年 after the
     * year and 月 after the month.
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月");

    public CaseAdapter(Context context, List<KCase> kCases) {
        this.context = context;
        this.kCases = kCases;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem, getItemId and getView still index the
        // list directly.
        return kCases == null ? 0 : kCases.size();
    }

    @Override
    public Object getItem(int position) {
        return kCases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are project ids, not positions.
        return kCases.get(position).getProjectid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KCase kCase = kCases.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.listview_item_case);
        // Without an attach image the recycled ImageView is cleared so it cannot show a previous
        // row's picture.
        if (!TextUtils.isEmpty(kCase.getAttach1())) {
            // The "-middle" suffix is appended to the stored attach path before loading.
            Picasso.with(context).load(kCase.getAttach1() + "-middle").error(R.drawable.morentu).config(Bitmap.Config.RGB_565).into(viewHolder.getImageView(R.id.iv_img));
        } else {
            Picasso.with(context).cancelRequest(viewHolder.getImageView(R.id.iv_img));
            viewHolder.getImageView(R.id.iv_img).setImageDrawable(null);
        }
        viewHolder.getTextView(R.id.tv_case_detail).setText(kCase.getMcontent());
        viewHolder.getTextView(R.id.tv_title).setText(kCase.getTitle());
        // If either date is null or not in "yyyy-MM" form, the parse throws. The trace is then
        // printed and the period text is not set during this bind.
        try {
            String dateFrom = dateFormat2.format(dateFormat1.parse(kCase.getDateFrom()));
            String dateTo = dateFormat2.format(dateFormat1.parse(kCase.getDateTo()));
            viewHolder.getTextView(R.id.tv_case_period).setText(dateFrom + "  -  " + dateTo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder.convertView;
    }
}
