package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KMedia;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

/**
 * Adapter showing media entries as title and content rows in the graduate list layout.
 */
public class MediaAdapter extends BaseAdapter {
    private List<KMedia> kMedias;
    private Context context;

    /**
     * Keeps the given list by reference; a null list makes getCount throw, and changes made to the
     * list by the caller show up after notifyDataSetChanged.
     */
    public MediaAdapter(Context context, List<KMedia> kMedias) {
        this.context = context;
        this.kMedias = kMedias;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return kMedias.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return kMedias.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must identify rows by position.
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters using the layout
     * parameters provided by this adapter.
     * <p/>
     * If the old view is already used,
     * the adapter can either re-use(recycle) that View (by simply changing its data) or create a new
     * View. The old View is made available for re-use if it is not null. If
     * {@link #getItemViewType(int)} returns a value greater than 1 for the specified position,
     * the caller will only pass in a recycled View of that type. You should check that this View is
     * non-null and of an appropriate type before using. If it is not possible to create a new View
     * of the appropriate type, you can throw a {@link IllegalStateException}.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note:You should check that this view
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KMedia kMedia = kMedias.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.listview_graduate);
        // The dot from the shared layout is hidden on every row, which also keeps recycled views
        // consistent.
        viewHolder.getView(R.id.v_dot, View.class).setVisibility(View.GONE);
        viewHolder.getTextView(R.id.tv_graduate_period).setText(kMedia.getTitle());
        viewHolder.getTextView(R.id.tv_graduate_detail).setText(kMedia.getMcontent());
        return viewHolder.convertView;
    }
}
