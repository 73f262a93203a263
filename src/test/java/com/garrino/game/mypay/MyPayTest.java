/*
 * Tests MyPay's login, age and real-name checks, ranking and payment against VivoUnionSDK, whose
 * account and pay result each test sets. One shared listener turns every callback into a string in
 * events, so the assertions compare whole event lists. rank is volatile because Await.until polls
 * it. Every test starts from no account and no pay result. start() builds MyPay, resumes it and
 * idles the main looper, after which the login outcome and any tip dialog can be checked.
 */
package com.garrino.game.mypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.garrino.game.Await;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.R;
import com.garrino.game.base.User;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private volatile int rank;

    private final MyPayListener listener = new MyPayListener() {
        @Override
        public void onPaySuccess(String product_id) {
            events.add("paid " + product_id);
        }

        @Override
        public void onPayFailed(int code, String product_id) {
            events.add("failed " + code + " " + product_id);
        }

        @Override
        public void onUserInfo(User user) {
            events.add("user " + user.userId + " " + user.userName + " " + user.isRealName + " " + user.isAdult);
        }

        @Override
        public void onUpdateRank(int r) {
            rank = r;
        }
    };

    @Before
    public void noAccountAndUnpaid() {
        // A null name and id, with false and age 0, mean no account is logged in. -1 is the pay
        // result unless a test sets another one.
        VivoUnionSDK.setAccount(null, null, false, 0);
        VivoUnionSDK.setPayResult(-1);
    }

    /**
     * The login outcome is only checked after onResume and a main-looper idle, so every test
     * begins here.
     */
    private MyPay start() {
        MyPay pay = new MyPay(activity, listener, "vivo");
        pay.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    /**
     * Returns the centre text of the newest dialog, after first failing if that dialog is not
     * showing.
     */
    private static String tip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.center_content)).getText().toString();
    }

    @Test
    public void realNamedAdultLogsInPlaysAndGetsARank() {
        VivoUnionSDK.setAccount("棋手", "uid-1", true, 30);
        MyPay pay = start();
        // Age 30 is reported as adult, while age 12 in the minor test is not.
        assertEquals("[user uid-1 棋手 true true]", events.toString());
        assertTrue(pay.canPlayGame());
        assertNull(ShadowDialog.getLatestDialog());

        // scores sent before MyPlayFab's own login has finished are dropped: send until one counts
        Await.until("rank", () -> {
            pay.submitScore(300);
            return rank != 0;
        });
        assertEquals(1, rank);
    }

    @Test
    public void tipsAskToLogInThenToFillTheRealName() {
        MyPay pay = start();
        assertEquals(activity.getString(R.string.txt_nologin), tip());
        assertFalse(pay.canPlayGame());
        // A further idle with nothing changed must leave the tip still asking the player to log
        // in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_nologin), tip());

        // The account is set before the tip's confirm is clicked, so the login that the click
        // starts finds it.
        VivoUnionSDK.setAccount("棋手", "uid-2", false, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An account without a real name logs in but may not play; after an idle, the tip switches
        // to the real-name text.
        assertEquals("[user uid-2 棋手 false false]", events.toString());
        assertFalse(pay.canPlayGame());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_no_real_name), tip());

        // the player fills in the real name when the tip's OK opens the form
        VivoUnionSDK.setAccount("棋手", "uid-2", true, 30);
        // No idle follows this click: the user event and canPlayGame are expected to update within
        // the click itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("user uid-2 棋手 true true", events.get(1));
        assertTrue(pay.canPlayGame());
    }

    @Test
    public void afterALogoutTheNextAccountMustLogIn() {
        VivoUnionSDK.setAccount("棋手", "uid-5", true, 30);
        MyPay pay = start();
        // Logout is expected to take effect at once, since canPlayGame is false before any idle.
        VivoUnionSDK.logout();
        assertFalse(pay.canPlayGame());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_nologin), tip());

        // A different account then logs in through the same tip and becomes the second event.
        VivoUnionSDK.setAccount("新棋手", "uid-6", true, 30);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user uid-6 新棋手 true true", events.get(1));
        assertTrue(pay.canPlayGame());
    }

    @Test
    public void minorIsToldTheGameIsForAdults() {
        // The account is real-named but aged 12, so the test expects a toast and no tip dialog.
        VivoUnionSDK.setAccount("小棋手", "uid-3", true, 12);
        MyPay pay = start();
        assertFalse(pay.canPlayGame());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("游戏仅适合成年人使用", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paymentIsSignedInFenAndOnlyPaidOrdersCount() {
        VivoUnionSDK.setAccount("棋手", "uid-4", true, 30);
        MyPay pay = start();
        // Drops the login event so that events holds only payment outcomes.
        events.clear();
        // The four arrays are parallel by index: ids, prices, names and descriptions. A price is
        // sent multiplied by 100, so gold's 6 becomes orderAmount 600.
        pay.setPayInfos(new String[]{"gold", "vip"}, new String[]{"6", "30"}, new String[]{"金币", "会员"},
                new String[]{"60 金币", "30 天会员"});
        Prefs prefs = new Prefs(activity);

        pay.startPay("gold");
        Map<String, String> order = new HashMap<>(VivoUnionSDK.getLastPayInfo().getParams());
        assertEquals("600", order.get("orderAmount"));
        assertEquals("金币", order.get("productName"));
        // The signature is recomputed over the sent parameters with the app key. getVivoSign
        // leaves out the signature field, as VivoSignUtilsTest shows, so the field being present
        // in the map does not change the result.
        assertEquals(order.get("signature"), VivoSignUtils.getVivoSign(order, MyConfig.getAppKey()));
        // A cancelled payment reports failure -1 and adds nothing to the spent total.
        assertEquals("[failed -1 取消支付]", events.toString());
        assertEquals(0, prefs.getCostTotal());

        VivoUnionSDK.setPayResult(0);
        pay.startPay("vip");
        assertEquals("paid vip", events.get(1));
        // The total grows by vip's price only once the payment succeeds: 0 + 30 = 30.
        assertEquals(30, prefs.getCostTotal());
        assertEquals(1, VivoUnionSDK.getCompletedOrders().size());

        // Both -100 and -2 are reported as code -100 with different messages, and neither adds to
        // the total or to the completed orders.
        VivoUnionSDK.setPayResult(-100);
        pay.startPay("gold");
        VivoUnionSDK.setPayResult(-2);
        pay.startPay("gold");
        assertEquals("[failed -100 未知状态，请查询订单, failed -100 支付失败]", events.subList(2, 4).toString());
        assertEquals(30, prefs.getCostTotal());
        assertEquals(1, VivoUnionSDK.getCompletedOrders().size());
    }
}
