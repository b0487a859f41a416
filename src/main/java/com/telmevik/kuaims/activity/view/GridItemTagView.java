/*
 * Lays out tags as a two-column grid of clickable text cells, each sized to half of
 * UserTagsEditActivity.width. setTags replaces any existing cells with one TextView per tag and
 * keeps each tag id in the view's tag. A shared click listener turns a tapped cell back into a
 * TagsBean for the registered listener.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.UserTagsEditActivity;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.taskentity.TagsBean;

import java.util.List;

/**
 * 动态添加tag
 */
public class GridItemTagView extends GridLayout {

    private OnItemClickListener itemlistener;

    // 列数
    private static final int COLUMN_COUNT = 2;

    public static final int MARGIN = 3;

    public static final int PADDING = 10;

    public GridItemTagView(Context context) {
        this(context, null);
    }

    public GridItemTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridItemTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setColumnCount(COLUMN_COUNT);
    }

    public void setOnItemClickListerner(OnItemClickListener itemlistener) {
        this.itemlistener = itemlistener;
    }

    public interface OnItemClickListener{

        void onItemClick(TagsBean tagsBean);
    }


    public void setTags(List<TagBean> tags){
        // An empty list returns before clearing, so the cells from the previous call stay.
        if(tags.size() == 0)
            return ;

        if(getChildCount()>0){
            removeAllViews();
        }


        for(int i=0;i<tags.size();i++){
           addItem(tags.get(i).getName(),tags.get(i).getTagid());
        }
    }

    private void addItem(String item,String tagId){

        TextView textView = new TextView(getContext());
        // The id travels on the view so the click handler can rebuild the TagsBean without a
        // lookup.
        textView.setTag(tagId);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(getResources().getColor(R.color.common_text));
        textView.setBackgroundResource(R.drawable.bg_item_tag);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        textView.setGravity(Gravity.CENTER);
        // Column width minus both side margins: with a width of 1080, 1080 / 2 - 3 * 2 = 534, and
        // 534 + 3 + 3 fills each 540 column.
        params.width = UserTagsEditActivity.width/COLUMN_COUNT - MARGIN*2;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        params.setMargins(MARGIN,MARGIN+10, MARGIN, 0);
        textView.setPadding(0,50, 0, 50);
        textView.setText(item);
        addView(textView, params);
        textView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Disables the cell before notifying, so each tag reports at most one click; it stays
            // disabled even when no listener is set.
            v.setEnabled(false);
            if(itemlistener!=null){
                String text = ((TextView) v).getText().toString().trim();
                String tagId = (String)v.getTag();
                itemlistener.onItemClick(new TagsBean(tagId, text));
            }
        }
    };
}
