/*
 * Keeps the user's protocol agreement as one boolean in a private preferences file. Each
 * getInstance call builds a fresh wrapper around that same store.
 */
package com.garrino.game.base.abandon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的协议同意状态，全应用一份。
 */
public class AbandonSharedInfoService {
    private static final String SHARED_INFO = "shared_info";
    private static final String IS_AGREE_PROTOCOL = "is_agree_protocol";

    private final SharedPreferences prefs;

    private AbandonSharedInfoService(Context context) {
        // The application context is used so the wrapper does not keep an Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(SHARED_INFO, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per name, so each instance reads the same store.
     */
    public static AbandonSharedInfoService getInstance(Context context) {
        return new AbandonSharedInfoService(context);
    }

    public void setIsAgreeProtocl(boolean isAgree) {
        // commit writes before returning, so a read straight afterwards sees the new value.
        prefs.edit().putBoolean(IS_AGREE_PROTOCOL, isAgree).commit();
    }

    public boolean getIsAgreeProtocol() {
        // Returns false until a value has been saved.
        return prefs.getBoolean(IS_AGREE_PROTOCOL, false);
    }
}
