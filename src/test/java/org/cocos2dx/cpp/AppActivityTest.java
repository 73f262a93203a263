/*
 * Starts the game activity with a real-named adult account and waits for the log lines showing
 * that login reported this user and that the video ad loaded.
 */
package org.cocos2dx.cpp;

import com.garrino.game.Await;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity is never destroyed here: MyPay.onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startLogsInAndLoadsTheVideo() {
        Await.capturePrints();
        VivoUnionSDK.setAccount("棋手", "uid-9", true, 30);
        Robolectric.buildActivity(AppActivity.class).setup();
        Await.untilPrinted("onUserInfo: uid-9 棋手 realName=true adult=true");
        Await.untilPrinted("video 广告请求成功");
    }
}
