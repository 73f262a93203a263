/*
 * Static helpers that read screen metrics and orientation from a Context. A null Context gives a
 * DisplayMetrics object that the display never filled, and isLandscape treats it as landscape.
 */
package com.garrino.game.base.abandon;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class AbandonUiHelper
{
    public static final String TAG = "UiHelper";
    
    /**
     * Returns a new DisplayMetrics each call; it stays unfilled when the context or WindowManager
     * is null.
     */
    public static DisplayMetrics getDisplayMetrics(final Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        
        if (context != null)
        {
            WindowManager mWM = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if (mWM != null)
                mWM.getDefaultDisplay().getMetrics(dm);
        }
        
        return dm;
        
    }

    public static int getScreenWidth(final Context context)
    {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    public static float dp2px(final Context context, int dp)
    {
        DisplayMetrics dm = getDisplayMetrics(context);
        // Result is dp times density, for example 10 dp at density 2.0 gives 20.0 px.
        return dp * dm.density;
    }

    public static boolean isLandscape(final Context context)
    {
        if (context == null)
        {
            // A missing context counts as landscape.
            return true;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            Log.i(TAG, "landscape");
            return true;
        } else
        {
            Log.i(TAG, "portrait");
            return false;
        }
    }

}
