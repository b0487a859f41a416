/*
 * Callback interface that is handed the index of the currently selected item.
 */
package com.telmevik.kuaims.mywidget.pickview;

/**
 * 循环滚动监听器
 * <p/>
 */
public interface LoopScrollListener {

    void onItemSelect(int currentItem);
}
