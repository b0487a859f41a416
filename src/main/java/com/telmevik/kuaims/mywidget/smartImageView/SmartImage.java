package com.telmevik.kuaims.mywidget.smartImageView;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Generic interface for a loadable image.
 */
public interface SmartImage {
    /**
     * The context is supplied on every call, not held by the image.
     */
    public Bitmap getBitmap(Context context);
}
