package com.telmevik.kuaims.mywidget.wheelview;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    /**
     * 获取节点数目
     * @return 节点数目
     */
    int getItemsCount();

    /**
     * 通过索引找到当前节点数据
     * @param index 节点索引
     * @return 节点数据
     */
    String getItem(int index);

    /**
     * Each implementation reports the length of its longest item.
     */
    int getMaximumLength();
}
