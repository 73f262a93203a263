/*
 * Static pass-throughs to VivoUnionSDK that keep the app's SDK calls in one class. None holds
 * state, and each forwards its arguments unchanged.
 */
package com.garrino.game.mypay.util;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

/**
 * vivo 联运 SDK 的调用入口。
 */
public class VivoUnionHelper {

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void queryMissOrderResult(String uid) {
        VivoUnionSDK.queryMissOrderResult(uid);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // The payment outcome arrives through the callback, not as a return value.
        VivoUnionSDK.payV2(activity, payInfo, callback);
    }

    public static void reportOrderComplete(List<String> transNos) {
        VivoUnionSDK.reportOrderComplete(transNos);
    }
}
