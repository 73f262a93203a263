package com.garrino.game.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Debug {
    /**
     * Writes to standard output with a "### : " prefix.
     */
    public static void print(String message){
        System.out.println("### : "+message);
    }

    /**
     * Shown from the UI thread, so the game's own thread may call it too.
     */
    public static void toast(final Context context, final String message){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
