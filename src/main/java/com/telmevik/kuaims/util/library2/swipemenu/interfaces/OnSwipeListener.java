/*
 * Two callbacks, each given the position the list reports for the swipe.
 */
package com.telmevik.kuaims.util.library2.swipemenu.interfaces;

/**
 * Told when a row starts and stops following a horizontal swipe.
 */
public interface OnSwipeListener {

    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}
