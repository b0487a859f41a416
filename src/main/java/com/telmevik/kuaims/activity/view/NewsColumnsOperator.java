/*
 * Lays out text tags in a grid of four equal-width columns with a fixed row height, and lets a
 * long-pressed tag be dragged into another cell to reorder the tags. Each tag is a TextView child
 * made by addItem, so child order is the tag order that getSortedItems reads. A long press sets
 * dragView. While it is set, onInterceptTouchEvent takes the gesture from the children and
 * onTouchEvent moves that child to whichever cell the finger reaches. Adding, removeView and the
 * end of a drag compare the current order with the snapshot taken in setOnCheckItemChangeListener,
 * and report the result to that listener.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevik.kuaims.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：标签格子控件，每行 4 个标签；点击标签回调，可长按拖动调整顺序
 */
public class NewsColumnsOperator extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View v, String text);
    }

    /**
     * 标签顺序或内容与设置监听时相比是否有变化
     */
    public interface checkItemChange {
        void onCheckItemChangeListener(boolean isChange);
    }

    private static final int COLUMN_COUNT = 4;// 每行个数
    /**
     * Zero, the default, lets the height follow the children alone.
     */
    private int itemCount;// 预留格子数，标签移进移出时高度不变
    private boolean dragEnable;
    private OnItemClickListener onItemClickListener;
    private checkItemChange checkItemChangeListener;
    private List<String> originItems = new ArrayList<>();// 设置监听时的标签顺序

    private int itemHeight;
    private int itemMargin;

    /**
     * Non-null means a drag is in progress. It is the only state that decides whether touches are
     * intercepted.
     */
    private TextView dragView;// 正在拖动的标签

    public NewsColumnsOperator(Context context) {
        this(context, null);
    }

    public NewsColumnsOperator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These pixel sizes are read once. Cell width is not stored because it depends on the
        // measured width; itemWidth works it out on each pass.
        itemHeight = getResources().getDimensionPixelSize(R.dimen.tag_item_height);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.tag_item_margin);
    }

    /**
     * 按 itemCount 个标签预留高度
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        requestLayout();
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setOnItemClickListerner(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCheckItemChangeListener(checkItemChange listener) {
        this.checkItemChangeListener = listener;
        // The snapshot is taken now. If the listener is set before the starting tags are added,
        // each of those tags is reported as a change.
        originItems = getSortedItems();
    }

    /**
     * 末尾加一个标签
     */
    public void addItem(final String text) {
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setTextColor(getResources().getColor(R.color.tag_item_text));
        item.setBackgroundResource(R.drawable.bg_tag_item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the text captured when the tag was built, not the TextView's
                // current text.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, text);
                }
            }
        });
        item.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed and starts no drag.
                if (!dragEnable) {
                    return false;
                }
                dragView = item;
                // 画在其它标签之上，不改变它在子视图中的顺序
                dragView.setTranslationZ(1);
                return true;
            }
        });
        addView(item);
        // The notification follows addView so that the new tag is part of the compared list.
        notifyChange();
    }

    @Override
    public void removeView(View view) {
        // The base removal runs first, so the listener sees the list without the removed view.
        super.removeView(view);
        notifyChange();
    }

    /**
     * 当前顺序的标签文字
     */
    public List<String> getSortedItems() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // This cast assumes every child is a TextView, as addItem makes them.
            items.add(((TextView) getChildAt(i)).getText().toString());
        }
        return items;
    }

    /**
     * 当前标签文字的集合（按顺序，重名只算一个）
     */
    public Set<String> getStrSet() {
        return new LinkedHashSet<>(getSortedItems());
    }

    private void notifyChange() {
        if (checkItemChangeListener != null) {
            // List.equals compares position by position, so the same tags in a new order count as
            // a change: [B, A] against the snapshot [A, B] reports true.
            checkItemChangeListener.onCheckItemChangeListener(!getSortedItems().equals(originItems));
        }
    }

    private int itemWidth() {
        // Four cells and five margins share the inner width. For example, 1080 px wide, no padding
        // and a 20 px margin gives (1080 - 100) / 4 = 245. Integer division can leave up to 3 px
        // unused on the right.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - itemMargin * (COLUMN_COUNT + 1)) / COLUMN_COUNT;
    }

    private int slotLeft(int index) {
        // For index 5 with the numbers above: column 5 % 4 = 1, so left = 0 + 20 + 1 * (245 + 20)
        // = 285.
        return getPaddingLeft() + itemMargin + (index % COLUMN_COUNT) * (itemWidth() + itemMargin);
    }

    private int slotTop(int index) {
        // For index 5: row 5 / 4 = 1, so top = paddingTop + 20 + (itemHeight + 20).
        return getPaddingTop() + itemMargin + (index / COLUMN_COUNT) * (itemHeight + itemMargin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is set before anything else because itemWidth reads getMeasuredWidth. Without
        // this, the children would be sized from the previous pass's width.
        setMeasuredDimension(width, 0);
        // The clamp keeps the spec valid when the view is narrower than its padding and margins.
        int childWidth = Math.max(0, itemWidth());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        // With 5 tags and itemCount 8 there are 8 slots, giving (8 + 3) / 4 = 2 rows. The height
        // is then padding + margin + 2 * (itemHeight + margin), and it stays the same while tags
        // move in or out.
        int slots = Math.max(getChildCount(), itemCount);
        int rows = (slots + COLUMN_COUNT - 1) / COLUMN_COUNT;
        int height = getPaddingTop() + getPaddingBottom() + itemMargin + rows * (itemHeight + itemMargin);
        // resolveSize lets an EXACTLY or AT_MOST parent spec cap the computed height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds passed in are ignored. Each child is placed purely by its index, so
        // reordering children is enough to move them on screen.
        int childWidth = itemWidth();
        for (int i = 0; i < getChildCount(); i++) {
            int left = slotLeft(i);
            int top = slotTop(i);
            getChildAt(i).layout(left, top, left + childWidth, top + itemHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 长按后由本控件接管手势
        return dragView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // This keeps a scrolling parent from taking the gesture while a tag is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                int index = indexOfChild(dragView);
                int target = slotAt(ev.getX(), ev.getY());
                if (target >= 0 && target != index) {
                    // 拖到别的格子：移到该位置，其余标签依次让位
                    removeViewInLayout(dragView);
                    addViewInLayout(dragView, target, dragView.getLayoutParams(), true);
                    requestLayout();
                    index = target;
                }
                // Layout puts the view in its new cell. The translation shifts its centre back
                // under the finger. With a cell at left 285 and width 245 (centre 407.5), a finger
                // at x 420 gives translationX 12.5.
                dragView.setTranslationX(ev.getX() - (slotLeft(index) + itemWidth() / 2f));
                dragView.setTranslationY(ev.getY() - (slotTop(index) + itemHeight / 2f));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the translations and Z puts the tag exactly in its cell. Without this
                // reset it would stay offset after the drag.
                dragView.setTranslationX(0);
                dragView.setTranslationY(0);
                dragView.setTranslationZ(0);
                dragView = null;
                requestLayout();
                notifyChange();
                break;
        }
        // While dragging, every event is consumed, including unhandled action types.
        return true;
    }

    /**
     * 手指所在格子的序号，不在任何已有格子上时为 -1
     */
    private int slotAt(float x, float y) {
        // The cast truncates toward zero. A finger in the left margin gap, for example x = 10 with
        // margin 20, gives (10 - 20) / 265 → 0, so it still counts as column 0. Likewise the gap
        // after a cell counts toward that cell.
        int col = (int) ((x - getPaddingLeft() - itemMargin) / (itemWidth() + itemMargin));
        int row = (int) ((y - getPaddingTop() - itemMargin) / (itemHeight + itemMargin));
        if (x < getPaddingLeft() || y < getPaddingTop() || col >= COLUMN_COUNT) {
            return -1;
        }
        int index = row * COLUMN_COUNT + col;
        // Reserved but empty cells past the last child return -1, so a tag cannot be dropped
        // beyond the end of the list.
        return index < getChildCount() ? index : -1;
    }
}
