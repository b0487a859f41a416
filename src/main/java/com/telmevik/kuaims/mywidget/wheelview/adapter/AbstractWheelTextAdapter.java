/*
 * Builds TextView rows for the wheel: getItem fills a TextView with the subclass's text for an
 * index, getEmptyItem gives a blank one for slots with no row, and both reuse the cached view when
 * it is a TextView. New views take the color and size current when they are created. Observers
 * registered by the wheel are kept in a list made on first use.
 */
package com.telmevik.kuaims.mywidget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose rows are single-line TextViews. Subclasses give the row count and the
 * text of each row.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** 默认文字颜色 */
    public static final int DEFAULT_TEXT_COLOR = 0xFF4C4C4C;
    /** 默认文字大小(sp) */
    public static final int DEFAULT_TEXT_SIZE = 16;

    /**
     * Used to create row views and read display metrics.
     */
    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private List<DataSetObserver> observers;

    /**
     * Constructor
     * @param context the current context
     */
    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the text of the row at index, or null when there is none.
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * 设置文字大小(sp)
     */
    public void setTextSize(int textSize) {
        // Takes effect for TextViews created after this call; cached views keep the size they were
        // made with.
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes return null, so the wheel falls back to an empty row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A cached view of any other type is ignored and a new TextView is built.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : createTextView();
        CharSequence text = getItemText(index);
        // A null text is shown as an empty row.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : createTextView();
        // Cleared because a reused view may still show an earlier row's text.
        view.setText("");
        return view;
    }

    private TextView createTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // 8 dp of padding on every side, in pixels for the screen density, adds to the measured
        // row height the wheel uses.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first use; unregistering before any register does nothing.
        if (observers == null) {
            observers = new ArrayList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
