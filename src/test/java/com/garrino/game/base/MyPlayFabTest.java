/*
 * Drives MyPlayFab against the PlayFab client within a single test. It first logs in a rival and
 * posts the rival's score, then checks three things in turn: a score sent during login is dropped,
 * ranking works, and level, poker data and entity data land on the server. Finally it captures
 * printed output to follow a purchase through start, pay and confirm. Await.until polls each
 * condition while idling the main looper, and fails after ten seconds.
 */
package com.garrino.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrino.game.Await;
import com.playfab.PlayFabAuthenticationAPI;
import com.playfab.PlayFabAuthenticationModels.GetEntityTokenRequest;
import com.playfab.PlayFabClientAPI;
import com.playfab.PlayFabClientModels.GetUserDataRequest;
import com.playfab.PlayFabClientModels.ItemPurchaseRequest;
import com.playfab.PlayFabClientModels.LoginWithCustomIDRequest;
import com.playfab.PlayFabClientModels.StartPurchaseRequest;
import com.playfab.PlayFabClientModels.StatisticUpdate;
import com.playfab.PlayFabClientModels.UpdatePlayerStatisticsRequest;
import com.playfab.PlayFabDataAPI;
import com.playfab.PlayFabDataModels.EntityKey;
import com.playfab.PlayFabDataModels.GetObjectsRequest;
import com.playfab.PlayFabSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One test: MyPlayFab keeps its login in static fields, so only the first one in a JVM logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlayFabTest {

    /**
     * Runs synchronously: the login task is run on this thread, then the statistic is updated. The
     * title id is set first, because the client calls use it.
     */
    private static void submitHighScore(String customId, int score) {
        PlayFabSettings.TitleId = "CNCHESS_TITLE_ID";
        LoginWithCustomIDRequest login = new LoginWithCustomIDRequest();
        login.CustomId = customId;
        // CreateAccount lets a fresh custom id register on its first login.
        login.CreateAccount = true;
        PlayFabClientAPI.LoginWithCustomIDAsync(login).run();
        UpdatePlayerStatisticsRequest update = new UpdatePlayerStatisticsRequest();
        StatisticUpdate stat = new StatisticUpdate();
        stat.StatisticName = "HighScore";
        stat.Value = score;
        // The list is wrapped in ArrayList so the request holds a modifiable list.
        update.Statistics = new ArrayList<>(Collections.singletonList(stat));
        PlayFabClientAPI.UpdatePlayerStatistics(update);
    }

    @Test
    public void logsInRanksAndKeepsPlayerData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The rival's 900 is the score the player is ranked against later.
        submitHighScore("rival", 900);
        AtomicInteger rank = new AtomicInteger();
        MyPlayFab playFab;
        // the login thread waits for the server while a score is submitted: that score is dropped
        synchronized (PlayFabClientAPI.class) {
            // The rank listener stores the reported rank; 0 means no rank has been reported yet.
            playFab = new MyPlayFab(activity, rank::set, "player-1");
            playFab.submitScore(950);
        }
        // Login is treated as finished once a PlayFab id is known.
        Await.until("login", () -> !playFab.getPlayFabId().isEmpty());
        // The short pause gives a late rank report time to arrive before asserting that none did.
        Thread.sleep(200);
        assertEquals(0, rank.get());

        playFab.submitScore(500);
        Await.until("rank", () -> rank.get() != 0);
        // The test expects rank 2 for 500, with the rival's 900 above it.
        assertEquals(2, rank.get());

        playFab.updatePlayerLevel(7);
        // Waits for the level to be written as user data under "player_level"; the next line
        // expects the string "7".
        Await.until("player level", () -> PlayFabClientAPI.GetUserData(new GetUserDataRequest()).Result.Data.containsKey("player_level"));
        assertEquals("7", PlayFabClientAPI.GetUserData(new GetUserDataRequest()).Result.Data.get("player_level").Value);
        // The test expects the empty arguments to write no key: "good_deal_time" appears and
        // "game_time" does not.
        playFab.updatePokerGameData("3", "", "");
        Await.until("good deal time", () -> PlayFabClientAPI.GetUserData(new GetUserDataRequest()).Result.Data.containsKey("good_deal_time"));
        assertTrue(!PlayFabClientAPI.GetUserData(new GetUserDataRequest()).Result.Data.containsKey("game_time"));

        HashMap<String, String> userData = new HashMap<>();
        userData.put("nickname", "棋手");
        playFab.setPlayerUserData(userData);
        GetObjectsRequest objects = new GetObjectsRequest();
        objects.Entity = new EntityKey();
        // Player objects belong to the title_player_account entity, whose id comes from the entity
        // token.
        objects.Entity.Id = PlayFabAuthenticationAPI.GetEntityToken(new GetEntityTokenRequest()).Result.Entity.Id;
        objects.Entity.Type = "title_player_account";
        Await.until("entity object", () -> PlayFabDataAPI.GetObjects(objects).Result.Objects.containsKey("nickname"));
        assertEquals("棋手", PlayFabDataAPI.GetObjects(objects).Result.Objects.get("nickname").DataObject);

        // Capture starts only now, so only the payment prints are searched.
        Await.capturePrints();
        playFab.startPay("gold");
        Await.untilPrinted("playfab startPurchase 记录成功");
        StartPurchaseRequest purchase = new StartPurchaseRequest();
        ItemPurchaseRequest item = new ItemPurchaseRequest();
        item.ItemId = "gold";
        purchase.Items = new ArrayList<>(Collections.singletonList(item));
        // The test starts its own purchase of the same item to obtain an order id for the next two
        // steps.
        String orderId = PlayFabClientAPI.StartPurchase(purchase).Result.OrderId;
        playFab.payForPurchase("vivo", orderId);
        Await.untilPrinted("playfab payForPurchase 记录成功");
        // Confirmation uses the same order id as the pay step.
        playFab.confirmPurchase(orderId);
        Await.untilPrinted("playfab confirmPurchase 记录成功");
    }
}
