/*
 * Sets Glide's global image options. Bitmaps are preferably decoded as RGB_565. The memory cache
 * and the bitmap pool each get one eighth of the JVM heap limit. Decoded images are kept in a disk
 * cache capped at 20 MB and named by getDiskFileString.
 */
package com.telmevik.kuaims;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.telmevik.kuaims.entity.Constants;

import java.io.File;

public class GlideConfiguration implements GlideModule {
    /**
     * Computed once when the class loads; for example, a 256 MB heap limit gives 32 MB each to the
     * cache and to the pool.
     */
    private static final int MEMORY_MAX_SPACE = (int) (Runtime.getRuntime().maxMemory() / 8);

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 uses two bytes per pixel instead of four, but it has no alpha channel.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        builder.setMemoryCache(new LruResourceCache(MEMORY_MAX_SPACE));
        builder.setBitmapPool(new LruBitmapPool(MEMORY_MAX_SPACE));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,getDiskFileString(), 20 * 1024 * 1024));
    }

    /**
     * Creates the directory, with any missing parents, if it does not exist yet, and returns its
     * path.
     */
    private String getDiskFileString(){
        File dirFile = new File(Constants.PHOTO_DIR+File.separator+"web_image_cache");
    	if (!dirFile.exists()) {
    		dirFile.mkdirs();
		}
    	return dirFile.toString();
    }
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}
