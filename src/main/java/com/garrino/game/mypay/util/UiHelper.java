/*
 * Small screen helpers that read display metrics and orientation from a context, each tolerating a
 * null context instead of throwing.
 */
package com.garrino.game.mypay.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class UiHelper {
    public static final String TAG = "UiHelper";

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics display = new DisplayMetrics();
        // With no context or window manager the metrics keep their defaults, so width and density
        // read as 0 and dp2px returns 0.
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(display);
            }
        }

        return display;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static float dp2px(Context context, int dp) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // For example, 10 dp at density 2.0 gives 20.0 px.
        return dp * metrics.density;
    }

    public static boolean isLandscape(Context context) {
        // A null context counts as landscape; any orientation other than landscape counts as
        // portrait.
        if(context == null)
            return true;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "landscape");

            return true;
        } else {
            Log.i(TAG, "portrait");

            return false;
        }
    }
}
