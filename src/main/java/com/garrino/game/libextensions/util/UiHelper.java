/*
 * Static helpers that read screen width, density and orientation from a Context, with fallbacks
 * when the context is null.
 */
package com.garrino.game.libextensions.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * UI操作辅助类
 */
public class UiHelper {

    public static final String TAG = "UiHelper";

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Stays unfilled when the context or window manager is null, so callers then see zero
        // width and zero density.
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
        }
        return dm;
    }
    /**
     * 获取屏幕宽度px
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static float dp2px(Context context, int dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px; with no context the density is zero, so
        // the result is 0.
        return dp * getDisplayMetrics(context).density;
    }

    public static boolean isLandscape(Context context) {
        // A null context counts as landscape, and any orientation other than landscape, including
        // undefined, counts as portrait.
        if (null == context) {
            return true;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "landscape");
            return true;
        } else {
            Log.i(TAG, "portrait");
            return false;
        }
    }

}
