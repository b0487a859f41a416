/*
 * Shows a full-screen popup in which tags move between two NewsColumnsOperator panels, the user's
 * chosen tags and the remaining ones. Tapping a tag in either panel removes it there and adds it
 * to the other panel. Only the chosen panel allows dragging to reorder. setDataAndShow must run
 * first, since it inflates the views, fills both panels, wires the listeners and shows the window.
 * On dismissal, the listener learns whether the confirm button closed the popup, and the caller
 * then reads the new order through getUserFavorTags and getUserRemainderTags.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.taskentity.TagsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：可拖拽文字控件PopulWindow
 */
public class TagsEditPopulwindow implements PopupWindow.OnDismissListener, NewsColumnsOperator.checkItemChange {
    private final Context context;
    public NewsColumnsOperator ncoTagdisplay;// 我的标签和最终调整后的标签
    private NewsColumnsOperator ncoTagRemainder;// 标签列表
    private View tvTagEditButton;// 确定，编辑按钮
    private DismissListener dismissListener;// 关闭popUP回调监听
    /**
     * Set to true only by the confirm button and to false by the close button. A dismissal by an
     * outside touch reports whatever value it last held, which starts as false.
     */
    private boolean isNeedUpdata;// 是否需要刷新
    private PopupWindow popupWindow;
    private List<TagsBean> showColumns;
    private List<TagsBean> leaveTags;
    /**
     * Maps each tag name to its bean so the panels can hold plain strings. A repeated name keeps
     * only the last bean added, and entries stay across repeated calls to setDataAndShow.
     */
    private Map<String, TagsBean> showTagsMap = new HashMap<>();

    public TagsEditPopulwindow(Context context) {
        this.context = context;
    }

    private void initListener() {
        ncoTagdisplay.setOnItemClickListerner(new NewsColumnsOperator.OnItemClickListener() {

            @Override
            public void onItemClick(View v, String text) {
                ncoTagdisplay.removeView(v);
                ncoTagRemainder.addItem(text);
            }

        });
        ncoTagRemainder.setOnItemClickListerner(new NewsColumnsOperator.OnItemClickListener() {

            @Override
            public void onItemClick(View v, String text) {
                ncoTagRemainder.removeView(v);
                ncoTagdisplay.addItem(text);
            }

        });

        // This object listens to both panels, so a change reported by either one toggles the
        // confirm button.
        ncoTagdisplay.setOnCheckItemChangeListener(this);
        ncoTagRemainder.setOnCheckItemChangeListener(this);
    }


    /**
     * 初始化popView
     *
     * @param populView popView
     */
    private void initFindView(View populView) {
        populView.findViewById(R.id.v_populclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedUpdata = false;
                dismiss();
            }
        });
        ncoTagdisplay = (NewsColumnsOperator) populView.findViewById(R.id.nco_tagdisplay);
        ncoTagRemainder = (NewsColumnsOperator) populView.findViewById(R.id.nco_tagall);
        tvTagEditButton = populView.findViewById(R.id.tv_tagedit_button);
        tvTagEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNeedUpdata = true;
                dismiss();
            }
        });

    }


    /**
     * 获取新编辑好的用户收藏
     */
    public List<TagsBean> getUserFavorTags() {
        List<TagsBean> userFavorList = new ArrayList<>();
        List<String> sortedTags = ncoTagdisplay.getSortedItems();
        for (int i = 0; i < sortedTags.size(); i++) {
            // The panel returns names in their current order, and each name is mapped back to its
            // bean; a name that is not in the map adds null.
            TagsBean tagsBean = showTagsMap.get(sortedTags.get(i));
            userFavorList.add(tagsBean);
        }
        return userFavorList;
    }

    /**
     * 获取新编辑好的其他
     */
    public List<TagsBean> getUserRemainderTags() {
        List<TagsBean> userRemainderList = new ArrayList<>();
        List<String> sortedTags = ncoTagRemainder.getSortedItems();
        for (int i = 0; i < sortedTags.size(); i++) {
            TagsBean tagsBean = showTagsMap.get(sortedTags.get(i));
            userRemainderList.add(tagsBean);
        }
        return userRemainderList;
    }


    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            // Runs for every way the window closes, including back and outside touches, not only
            // the two buttons.
            dismissListener.onDismissListener(isNeedUpdata);
        }

    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;

    }


    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Safe to call before setDataAndShow, when no window exists yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置所需数据并显示
     */
    public void setDataAndShow(List<TagsBean> showColumns, List<TagsBean> leaveTags, int itemCount, View whoDropBy) {
        this.showColumns = showColumns;
        this.leaveTags = leaveTags;
        // A fresh layout is inflated on every call, so the panel fields point at the new views
        // from then on.
        View populView = View.inflate(context, R.layout.populwindow_tags_edit, null);
        initFindView(populView);
        if (showColumns != null) {
            for (int i = 0; i < showColumns.size(); i++) {
                String f_name = showColumns.get(i).getTag_name();
                showTagsMap.put(f_name, showColumns.get(i));

                ncoTagdisplay.addItem(f_name);
            }
        }
        if (leaveTags != null) {
            for (int i = 0; i < leaveTags.size(); i++) {
                String f_name = leaveTags.get(i).getTag_name();
                showTagsMap.put(f_name, leaveTags.get(i));
                ncoTagRemainder.addItem(f_name);
            }
        }

        // Only the remaining-tags panel gets the itemCount limit.
        ncoTagRemainder.setItemCount(itemCount);
        ncoTagdisplay.setDragEnable(true);
        ncoTagRemainder.setDragEnable(false);
        initListener();
        // The last argument makes the window focusable, so it takes key and back events while
        // shown.
        popupWindow = new PopupWindow(populView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.DialogAnimation);
        int[] location = new int[2];
        whoDropBy.getLocationOnScreen(location);
        // The anchor's screen coordinates are passed as the x and y offsets from the bottom of the
        // screen.
        popupWindow.showAtLocation(whoDropBy, Gravity.BOTTOM, location[0], location[1]);
        popupWindow.setOnDismissListener(this);

    }

    @Override
    public void onCheckItemChangeListener(boolean isChange) {
        // The confirm button is shown only while a panel reports a change, and is hidden with GONE
        // otherwise.
        tvTagEditButton.setVisibility(isChange ? View.VISIBLE : View.GONE);
    }

    public interface DismissListener {
        void onDismissListener(boolean needUpdate);
    }

}
