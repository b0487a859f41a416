/*
 * Builds a three-column grid of report-reason buttons from InfoReportKindBean names, each sized to
 * a third of UserReportActivity.width. Items get ids 1 to n by list position, and the shared click
 * listener hands the tapped view and its trimmed text to the registered listener.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.UserReportActivity;
import com.telmevik.kuaims.entity.InfoReportKindBean;

import java.util.List;

/**
 * 动态添加view
 */
public class GridItemView extends GridLayout {

    private OnItemClickListener itemlistener;
    private Context context;

    // 列数
    private static final int COLUMN_COUNT = 3;

    public static final int MARGIN = 25;

    public static final int PADDING = 3;

    public GridItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        void onItemClick(View view,String text);
    }


    public void setInfoReportKindBeans(List<InfoReportKindBean> infoReportKindBeans) {
        // Existing cells are kept, so each call appends to them; an empty list adds nothing.
        if(infoReportKindBeans.size() == 0)
            return ;

        for(int i = 0; i< infoReportKindBeans.size(); i++){
            // The id is position plus one, so the third kind gets id 3 and a listener can recover
            // the position as getId() - 1.
            addItem(infoReportKindBeans.get(i).getIrName(), i + 1);
        }
    }

    private void addItem(String item, int id){

        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.text_report_selector);
        LayoutParams params = new LayoutParams();
        textView.setGravity(Gravity.CENTER);
        // With a width of 1080: 1080 / 3 - 2 * 25 = 310, plus 25 on each side gives 360 per
        // column.
        params.width = UserReportActivity.width/COLUMN_COUNT - 2*MARGIN;
        params.height = LayoutParams.WRAP_CONTENT;
        params.setMargins(MARGIN, MARGIN, MARGIN, 0);
        textView.setPadding(0,28, 0, 28);
        textView.setText(item);
        addView(textView, params);
        textView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The button is disabled on its first tap, so each reason fires once; the listener
            // also receives the view, whose id identifies the kind.
            v.setEnabled(false);
            if(itemlistener!=null){
                String text = ((TextView) v).getText().toString().trim();
                itemlistener.onItemClick(v,text);
            }
        }
    };
}
