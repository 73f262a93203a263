/*
 * Abstract store-channel contract: payment by product id, login, score submission, exit, a
 * play-permission check, and time-limit hooks. It also has methods mirroring Android Activity
 * lifecycle, new-intent and activity-result callbacks.
 */
package com.garrino.game.base;

import android.content.Intent;

public abstract class MyPayBase {

    abstract public void startPay(String productId);

    abstract public void login(int loginType);

    abstract public void submitScore(final int leaderBoard_id);

    abstract public void exitGame();

    abstract public boolean canPlayGame();

    abstract public void timeOut();

    abstract public void isChildTime();

    abstract public void onNewIntent(Intent data);

    abstract public void onStart();

    abstract public void onStop();

    abstract public void onRestart();

    abstract public void onResume();

    abstract public void onPause();

    abstract public void onDestroy();

    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

}
