// Stand-in for ShareSDK's OnekeyShare (the one-tap share panel): the social platforms can't be
// had here, so show() opens nothing and only records what would have been shared; a test can
// read that with lastShown().
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class OnekeyShare {
    private static Map<String, String> lastShown;

    /** For tests only: what the last show() would have shared (null if none). */
    public static Map<String, String> lastShown() {
        return lastShown;
    }

    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Does nothing here, while the real call makes authorization use the web page rather than the
     * platform's installed app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        lastShown = new LinkedHashMap<>(params);
    }
}
