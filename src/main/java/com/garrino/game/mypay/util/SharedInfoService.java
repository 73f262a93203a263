package com.garrino.game.mypay.util;

import android.content.Context;

import com.garrino.game.base.abandon.AbandonSharedInfoService;

/**
 * The protocol agreement store, shared with the play-limit tips.
 */
public class SharedInfoService {

    /**
     * Same store as AbandonSharedInfoService, so agreement saved through either is seen by both.
     */
    public static AbandonSharedInfoService getInstance(Context context) {
        return AbandonSharedInfoService.getInstance(context);
    }
}
