/*
 * Callback interface whose single method receives a SwipeMenu instance.
 */
package com.telmevik.kuaims.mywidget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
