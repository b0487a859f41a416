/*
 * Logs through Android's Log with the name of the level enum as the tag, and logs nothing when the
 * global switch Constants.m is off. Each method returns this so calls can be chained, and setM
 * must be called before any log call because the tag comes from level.toString().
 */
package com.telmevik.kuaims.util;

import android.util.Log;

import com.telmevik.kuaims.entity.Constants;

public class LOG {

    private men level;

    public LOG e(String body) {
        // The switch is the global Constants.m, not this instance's level, so every LOG instance
        // is silenced or enabled together.
        if (Constants.m != men.off) {
            Log.e(level.toString(), body);
        }
        return this;
    }

    public LOG i(String body) {
        if (Constants.m != men.off) {
            Log.i(level.toString(), body);
        }
        return this;
    }

    public LOG d(String body) {
        if (Constants.m != men.off) {
            Log.d(level.toString(), body);
        }
        return this;
    }

    public LOG w(String body) {
        if (Constants.m != men.off) {
            Log.w(level.toString(), body);
        }
        return this;
    }

    public men getM() {
        return level;
    }

    public LOG setM(men level) {
        this.level = level;
        return this;
    }

    public static enum men {
        zxf, zhy, hjj, off
    }
}
