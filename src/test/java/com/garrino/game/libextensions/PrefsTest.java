/*
 * Sets values through Prefs and reads them back, both through getters and through the JSON that
 * getConfig exports. A second test shows setConfig applying a field only when its string parses as
 * an int, and otherwise keeping the stored value.
 */
package com.garrino.game.libextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    /**
     * Backed by the Robolectric application, whose stored preferences start empty in each test.
     */
    private final Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());

    @Test
    public void settingsRoundTripIntoTheExportedConfig() {
        // The expected score of "1510" implies a starting score of 1500 before this +10.
        prefs.addScores(10);
        // The test expects sound to follow music, so both read false in the JSON.
        prefs.setMusic(false);
        prefs.setSpeedAi(4);
        prefs.setGameTimes(12);
        // Two reductions are expected to leave good deal times at 0.
        prefs.reduceGoodDealTimes();
        prefs.reduceGoodDealTimes();
        prefs.addCost(6);
        // 6 + 30 = 36, both in the running total and in the month entry checked below.
        prefs.addCost(30);
        prefs.setRestTime(1200);

        JsonObject json = JsonParser.parseString(prefs.getConfig().toJson()).getAsJsonObject();
        assertEquals("1510", json.get("score").getAsString());
        assertFalse(json.get("isMusic").getAsBoolean());
        assertFalse(json.get("isSound").getAsBoolean());
        assertEquals("4", json.get("speedAi").getAsString());
        assertEquals("12", json.get("gameTimes").getAsString());
        assertEquals("0", json.get("goodDealTimes").getAsString());
        // The exported version name is expected to be "1.0".
        assertEquals("1.0", json.get("versionName").getAsString());
        assertEquals(36, prefs.getCostTotal());
        assertEquals(1200, prefs.getRestTime());
        // both keyed by the GMT+08:00 date
        assertEquals(36, RuntimeEnvironment.getApplication().getSharedPreferences("reAwakeGamellpoker", 0)
                .getInt(TimeUtil.getMonthString(), 0));
    }

    @Test
    public void setConfigAppliesIntsAndKeepsStoredValuesForOthers() {
        prefs.setScores(1800);
        prefs.setSpeedAi(3);
        prefs.setGameTimes(5);
        prefs.setGoodDealTimes(2);
        Config config = new Config();
        config.setIsMusic(false);
        // "-20" parses and is applied. "+" and "" do not parse, so 3 and 2 stay. "99999999999" is
        // beyond the int range, so 5 stays.
        config.setScore("-20");
        config.setSpeedAi("+");
        config.setGameTimes("99999999999");
        config.setGoodDealTimes("");
        prefs.setConfig(config);
        assertEquals(-20, prefs.getHumanScores());
        assertEquals(3, prefs.getSpeedAi());
        assertEquals(5, prefs.getGameTimes());
        assertEquals(2, prefs.getGoodDealTimes());
        assertFalse(prefs.getMusicOn());

        // "12a", "-" and null all fail to parse, so -20, 3 and 5 stay; "+7" parses to 7 because a
        // leading plus is accepted.
        config.setScore("12a");
        config.setSpeedAi("-");
        config.setGameTimes(null);
        config.setGoodDealTimes("+7");
        prefs.setConfig(config);
        assertEquals(-20, prefs.getHumanScores());
        assertEquals(3, prefs.getSpeedAi());
        assertEquals(5, prefs.getGameTimes());
        assertEquals(7, prefs.getGoodDealTimes());
    }
}
