/*
 * The main game activity. onCreate builds MyPay for the fixed "vivo" market and MyMob, and the
 * lifecycle methods then forward events to them, so both must exist before any of those methods
 * run. Results come back through the MyPayListener and MyVideoListener methods, and here each one
 * is only printed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.MyVideoListener;
import com.garrino.game.base.User;
import com.garrino.game.base.util.Debug;
import com.garrino.game.mypay.MyMob;
import com.garrino.game.mypay.MyPay;

/**
 * Java side of the game: creates the market's pay and ad classes and hands their results on to
 * the game (the cocos2d-x engine is not part of this project; here they are printed).
 */
public class AppActivity extends Activity implements MyPayListener, MyVideoListener {
    /**
     * The market is fixed at compile time, so both checks below return false in this build.
     */
    private static final String MARKET = "vivo";

    private MyPay myPay;
    private MyMob myMob;

    /**
     * Static, so other code can ask which market this is without an activity instance.
     */
    public static boolean isXiaomiMarket() {
        return MARKET.equals("xiaomi");
    }

    public static boolean isOppoMarket() {
        return MARKET.equals("oppo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice: as the host Activity and as the result listener.
        myPay = new MyPay(this, this, MARKET);
        // MyMob receives only resume, pause and destroy; the other lifecycle calls go to MyPay
        // alone.
        myMob = new MyMob(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        myPay.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        myPay.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myPay.onResume();
        myMob.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myPay.onPause();
        myMob.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myPay.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are torn down before payment.
        myMob.onDestroy();
        myPay.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myPay.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes pass through untouched, so MyPay can pick out its own requests.
        myPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPaySuccess(String product_id) {
        // The product id is printed as received.
        Debug.print("onPaySuccess: " + product_id);
    }

    @Override
    public void onPayFailed(int code, String product_id) {
        Debug.print("onPayFailed: " + code + " " + product_id);
    }

    @Override
    public void onUserInfo(User userInfo) {
        // userInfo must not be null, because its fields are read directly.
        Debug.print("onUserInfo: " + userInfo.userId + " " + userInfo.userName
                + " realName=" + userInfo.isRealName + " adult=" + userInfo.isAdult);
    }

    @Override
    public void onUpdateRank(int rank) {
        // Printed as received.
        Debug.print("onUpdateRank: " + rank);
    }

    @Override
    public void onVideoReward() {
        Debug.print("onVideoReward");
    }
}
