/*
 * Connects the game to the vivo union SDK for login, real-name checks, payment, exit and
 * leaderboard scores, and passes results to a MyPayListener. The constructor requests login. The
 * account callback, registered in onResume, stores the uid, creates the MyPlayFab leaderboard
 * client, queries missed orders and then fetches real-name status, which fills the shared User and
 * reports it. canPlayGame reads that shared state and opens an AbandonDialog; the dialog's
 * okCallback retries login or starts real-name entry. startPay needs setPayInfos first, builds an
 * order from the product tables via VivoSign, and reports the outcome through the pay callback.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.garrino.game.base.AbandonType;
import com.garrino.game.base.MyPayBase;
import com.garrino.game.base.util.Debug;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.MyPlayFab;
import com.garrino.game.base.User;
import com.garrino.game.base.abandon.AbandonDialog;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.model.OrderBean;
import com.garrino.game.mypay.model.RoleInfoBean;
import com.garrino.game.mypay.util.VivoSign;
import com.garrino.game.mypay.util.VivoUnionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPay extends MyPayBase implements AbandonDialog.ProtocalDialogCallback, MyPlayFab.UpdateInterface
{

    /**
     * A reference to this instance for anonymous classes, where this would mean the inner object.
     * It is passed as the dialog callback and as the MyPlayFab update target.
     */
    private MyPay me;
    /**
     * Empty means not logged in. onVivoAccountLogin sets it, logout clears it, and login and
     * canPlayGame both test it with TextUtils.isEmpty.
     */
    public String mUid = "";

    private Activity context;
    private User user;
    private MyPayListener listener;
    private boolean hasShowAbandonDialog = false;
    private String market;
    private MyPlayFab myPlayFab = null;
    private Prefs prefs = null;
    private boolean hasVerified = false;

    public MyPay(Activity context, MyPayListener listener, String market)
    {
        

        this.context = context;
        this.listener = listener;
        this.market = market;
        this.me = this;
        this.user = new User();
        this.prefs = new Prefs(context);
        // Login is requested here, but the callback that receives its result is registered in
        // onResume.
        login(0);

    }
    private void checkRealName() {
        // On success, sets isRealName and treats age 18 or over as adult (age 17 gives isAdult
        // false), then pushes the updated User to the listener. On failure, the User fields stay
        // unchanged.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 可以通过调用实名认证接口来获取是否实名和是否成年的数据
                VivoUnionSDK.getRealNameInfo(context, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        Debug.print("实名认证结果: " + isRealName + "  ; age is : " + age);
                        user.isRealName = isRealName;
                        user.isAdult = age >= 18;
                        hasVerified = true;
                        listener.onUserInfo(user);
                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                        hasVerified = false;
                    }
                });
            }
        });
    }


    /**
     * Per-product tables keyed by product id. setPayInfos fills them, and getPrice, getProductName
     * and getProductDesc read them.
     */
    private HashMap<String, String> prices;
    private HashMap<String, String> names; // VIVO
    private HashMap<String, String> descs; // VIVO

    /**
     * The arrays are parallel: entry i of each belongs to ids[i]. Any array shorter than ids makes
     * the loop throw ArrayIndexOutOfBoundsException. A repeated id keeps its last values, and each
     * call replaces the previous tables.
     */
    public void setPayInfos(String[] ids, String[] prices, String[] names, String[] descs) {
        this.prices = new HashMap<>();
        this.names = new HashMap<>();
        this.descs = new HashMap<>();

        int size = ids.length;
        for (int i = 0; i < size; i++) {
            String sid = ids[i];
            this.prices.put(sid, prices[i]);
            this.names.put(sid, names[i]);
            this.descs.put(sid, descs[i]);
        }
    }

    private int getPrice(String id) {
        // Prices must be whole-number strings. An unknown id yields null, which parseInt rejects
        // with NumberFormatException, and a call before setPayInfos throws NullPointerException.
        return Integer.parseInt(prices.get(id));
    }

    private String getProductName(String id) {
        return names.get(id);
    }
    private String getProductDesc(String id) {
        return descs.get(id);
    }


//region 登录

    @Override
    public boolean canPlayGame()
    {

        // The checks run in order: logged in, then real-name verified, then adult. The first
        // failing check decides the result and shows its prompt.
        if (TextUtils.isEmpty(mUid)) {
            showAbandonDialog(AbandonType.NOT_LOGINED);
            return false;
        }

        if (user != null) {
            if (!user.isRealName) {
                showAbandonDialog(AbandonType.NOT_REAL_NAME);
                return false;
            }
            // A minor gets only a toast and no dialog, so there is no okCallback path from here.
            if (!user.isAdult)
            {
                Debug.toast(context, "游戏仅适合成年人使用");
                return false;
            }
        }

        return true;
    }

    private void showAbandonDialog(int type)
    {
        // The dialog is built on the UI thread, and its ok button comes back through okCallback
        // with the same type.
        context.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AbandonDialog dialog = new AbandonDialog(context, "",
                        type);
                dialog.setCallback(me);
                dialog.show();
            }
        });
    }

    @Override
    public void login(int loginType)
    {
        // A non-empty uid means a login already succeeded, so repeated calls from onResume or
        // okCallback return without opening the login UI.
        if (!TextUtils.isEmpty(mUid)) {
            Debug.print("已登录成功，禁止重复登录");
            return;
        }
        Debug.print("正式调用 login-----");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoUnionHelper.login(context);
            }
        });
    }

//endregion

//region VIVO

    @Override
    public void onStart() {
    }
    @Override
    public void onRestart() {
    }
    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The account callback is registered again on each resume before login(0), which
                // does nothing if a uid is already held.
                VivoUnionSDK.registerAccountCallback(context, mAcccountCallback);
                login(0);
            }
        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

        // Destroying this payment layer finishes the Activity and ends the process.
        context.finish();
        System.exit(0);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Login fills mUid and the User. Logout clears mUid, so login and canPlayGame treat the player
     * as signed out again.
     */
    private VivoAccountCallback mAcccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String uid, String extra) {

            Debug.print("登录成功");
            mUid = uid;
            VivoUnionHelper.reportRoleInfo(new VivoRoleInfo("角色ID",
                    "角色等级", "角色名称", "区服ID", "区服名称"));

            user.userId = uid;
            user.userName = userName;

            Debug.print("登录成功，userId: " + user.userId + "   ; userName: " + user.userName);

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // MyPlayFab is created only after login, so submitScore does nothing before
                    // then. The missed-order query for this uid also runs here on the UI thread.
                    myPlayFab = new MyPlayFab(context, me,mUid);

                    VivoUnionHelper.queryMissOrderResult(uid);
                }
            });

            // Until the real-name success callback runs, isRealName and isAdult keep their User
            // defaults, which is what canPlayGame sees.
            checkRealName();
        }
        @Override
        public void onVivoAccountLogout(int code) {
            Debug.print("退出账号");
            mUid = "";
        }
        @Override
        public void onVivoAccountLoginCancel() {
            Debug.print("登录取消");
            // Cancelling login shows the not-logged-in dialog, whose ok button calls login again.
            showAbandonDialog(AbandonType.NOT_LOGINED);
        }
    };


    private void fillRealName() {
        // Status 0 or 1 counts as verified, and checkRealName is then called to fetch the age and
        // report the User. Any other status marks the user as not real-name verified.
        VivoUnionSDK.fillRealNameInfo(context, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                // 状态码 0 或 1 视为已实名
                if (status == 0 || status==1) {
                    user.isRealName = true;
                    hasVerified = true;
                    checkRealName();
                } else {
                    user.isRealName = false;
                    hasVerified = false;
                }
            }
        });
    }
//endregion

//region 计费

    private String productId;
    private String cpOrderAmount; // 格式: 分
    private String cpPayOrderNumber;

    @Override
    public void startPay(String productId) {
        // Kept in a field because getOrderBean and the pay callback read it later. A second
        // startPay before the first result arrives replaces it.
        this.productId = productId;

        // Requires setPayInfos to have been called with this productId, otherwise getPrice throws.
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payV2(context, vivoPayInfo, mVivoPayCallback);

    }

    public OrderBean getOrderBean()
    {
        // The order number is the current time in milliseconds. It is kept in a field so the pay
        // callback can log it.
        cpPayOrderNumber = String.valueOf(System.currentTimeMillis());
        // Appending "00" turns a whole-unit price into hundredths, as the field comment requires:
        // price "6" becomes "600".
        cpOrderAmount = getPrice(productId) + "00";
        String productName = getProductName(productId);
        String productDesc = getProductDesc(productId);

        return new OrderBean(cpPayOrderNumber,
                "扩展参数", // 扩展参数
                "http://urlurlurl", // 商品回调地址
                cpOrderAmount,
                productName,
                productDesc,
                getRoleInfoBean());
    }

    /**
     * 游戏上报的角色信息
     */
    public RoleInfoBean getRoleInfoBean() {
        return new RoleInfoBean("用户余额", "用户vip等级", "用户角色等级",
                "工会", "角色ID", "角色名", "区服信息");

    }

    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {

            Debug.print("onVivoPayResult: " + orderResultInfo.getTransNo());
            Debug.print("CpOrderNumber: " + cpPayOrderNumber + " code = " + code);

            // Code 0 is success: the listener is told, the price is added to the stored cost
            // total, and the transaction number is reported complete. -1 is a cancel, -100 an
            // unknown state, and every other code is passed on as -100 with a failure message.
            if (code == 0) {
                Debug.print("支付成功");
                listener.onPaySuccess(productId);
                // getPrice reads the productId field, so it uses the product of the latest
                // startPay.
                prefs.addCost(getPrice(productId));
                List<String> list = new ArrayList<>();
                list.add(orderResultInfo.getTransNo());
                VivoUnionHelper.reportOrderComplete(list);
                Debug.print("sendCompleteOrderNotification: " + orderResultInfo.getTransNo());

            } else if (code == -1) {
                Debug.print("取消支付");
                listener.onPayFailed(-1, "取消支付");
            } else if (code == -100) {
                Debug.print("未知状态，请查询订单");
                listener.onPayFailed(-100, "未知状态，请查询订单");
            } else {
                Debug.print("支付失败");
                listener.onPayFailed(-100, "支付失败");
            }

        }
    };

//endregion

    @Override
    public void exitGame() {
        // Confirming the exit finishes the Activity and ends the process; cancelling returns to
        // the game with no other effect.
        VivoUnionSDK.exit(context, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {// 退出确认
                Debug.print("--- on exit confirm ---");
                context.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onExitCancel() {// 退出取消

            }
        });
    }

    @Override
    public void timeOut() {

    }

    //region 排行榜
    @Override
    public void submitScore(int score) {
        // MyPlayFab exists only after a login, so scores submitted before then are dropped.
        if (myPlayFab != null)
            myPlayFab.submitScore(score);
    }

    @Override
    public void onPlayFabUpdateRank(int rank) {
        // MyPlayFab reports the player's rank here, and it is forwarded unchanged.
        listener.onUpdateRank(rank);
    }
//endregion

//region 弹框回调
    @Override
    public void okCallback(int type)
    {
        // The two time-limit types finish the Activity. Not-logged-in retries login if there is
        // still no uid, and not-real-name opens the real-name form. Any other type does nothing.
        switch (type) {
            case AbandonType.CHILD_TIME:
                Debug.print("晚上10点到8点之间不能玩，作退出处理");
                context.finish();
                break;
            case AbandonType.TIME_OUT:
                Debug.print("游戏超时处理");
                context.finish();
                break;
            case AbandonType.NOT_LOGINED:
                if (TextUtils.isEmpty(mUid)) {
                    login(0);
                }
                break;
            case AbandonType.NOT_REAL_NAME:
                fillRealName();
                break;
        }
    }

    @Override
    public void cancelCallback() {

    }
//endregion




    @Override
    public void isChildTime() {
    }

}
