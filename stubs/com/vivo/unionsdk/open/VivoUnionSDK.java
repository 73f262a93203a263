// Stand-in for the vivo union SDK (sign-in, real name, billing; not the real one). There is no vivo
// account service here: login answers with the account that a test's or try's own setAccount call
// gave, else as cancelled; logout (the same kind of call) tells the account callback; billing
// answers unpaid (-1) unless a test's own setPayResult call said otherwise; exit confirms.
package com.vivo.unionsdk.open;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    private static Activity callbackActivity;
    private static VivoAccountCallback accountCallback;
    private static String userName;
    private static String uid;
    private static boolean isRealName;
    private static int age;
    private static int payResult = -1;
    private static int transNo = 0;
    private static VivoPayInfo lastPayInfo;
    private static final List<String> completedOrders = new ArrayList<>();

    /**
     * The account that logs in; a null uid means no account.
     */
    public static void setAccount(String name, String id, boolean realName, int accountAge) {
        userName = name;
        uid = id;
        isRealName = realName;
        age = accountAge;
    }

    /**
     * The code that payV2 answers: 0 paid, -1 cancelled, -100 unknown, others failed.
     */
    public static void setPayResult(int code) {
        payResult = code;
    }

    public static VivoPayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    public static List<String> getCompletedOrders() {
        return completedOrders;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        callbackActivity = activity;
        accountCallback = callback;
    }

    /**
     * Answers the callback that this activity registered; without one there is no one to answer.
     */
    public static void login(Activity activity) {
        if (accountCallback == null || callbackActivity != activity) {
            return;
        }
        if (uid == null) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin(userName, uid, "");
        }
    }

    /**
     * The player logs out in vivo's own account screen: no account is logged in any more.
     */
    public static void logout() {
        uid = null;
        if (accountCallback != null) {
            accountCallback.onVivoAccountLogout(0);
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (uid == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(isRealName, age);
        }
    }

    /**
     * 0 once the account is real-named, -1 otherwise.
     */
    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        callback.onRealNameStatus(uid != null && isRealName ? 0 : -1);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        lastPayInfo = payInfo;
        // Answers at once without checking the signature or amount, which vivo's billing verifies;
        // transNo runs T1, T2, and so on per call.
        callback.onVivoPayResult(payResult, new OrderResultInfo("T" + (++transNo)));
    }

    public static void reportOrderComplete(List<String> transNos) {
        completedOrders.addAll(transNos);
    }

    /**
     * Nothing is reported anywhere, and no order is ever missed here.
     */
    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    public static void queryMissOrderResult(String uid) {
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        // Confirms without showing vivo's exit dialog.
        callback.onExitConfirm();
    }
}
