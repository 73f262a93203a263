/*
 * Persists game settings, counters and one-off flags in a single private SharedPreferences file.
 * Each value has its own key constant, a getter that returns a default when the key is absent, and
 * a setter that commits at once. Daily and monthly values use the current GMT+8 date or month
 * string from TimeUtil as the key itself. getConfig copies stored values into one reused Config
 * for export, and setConfig writes back the values it can parse, so the two move state in and out
 * as strings.
 */
package com.garrino.game.libextensions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Prefs {
    /**
     * Name of the preferences file. Changing it would leave every previously stored value
     * unreachable.
     */
    private static final String GAME_PREFS = "reAwakeGamellpoker";
    private static final String SPEED_AI = "speedAI";
    private static final String SCORES = "humanScore";
    private static final String MUSIC_ON = "musicOn";
    private static final String LOGIN_TYPE = "login_type";
    private static final String LOGIN_TIME = "login_time";
    private static final String SHORT_CUT = "shortcut";
    private static final String HAS_TENCENT_LOGINED = "has_tencent_logined";
    private static final String IS_ADAULT = "is_adault";
    private static final String IS_VALIDED = "is_valided";
    private static final String GAME_TIMES = "gameTimes";
    private static final String GOOD_DEAL_TIMES = "good_deal_times";
    private static final String FIRST_PAY = "first_pay";
    private static final String HAS_CALL_INIT = "has_call_init";
    private static final String SHOW_BANNER = "show_banner";
    private static final String NEW_USER_GIFT = "new_user_gift";
    private static final String WEEKEND_GIFT_20150508 = "weekend_gift_20150508";
    private static final String HAS_XIAOMI_GRANTED = "has_xiaomi_granted";
    private static final String HAS_OPPO_GRANTED = "has_oppo_granted";
    private static final String HAS_VIVO_GRANTED = "has_vivo_granted";
    private static final String HAS_AGREE_PRIVACY = "has_agree_privacy";
    private static final String HAS_AGREE_PERMISSION = "has_agree_permission";
    private static final String HAS_DELIVED = "has_delived";
    private static final String COST_TOTAL = "cost_total";
    private static final String GIFT_DATE = "gift_date";
    private static final String HIDE_SKIPVIEW = "hide_skipview";
    /**
     * A single Config is created in the constructor and refilled by getConfig on every call. Every
     * caller of getConfig therefore holds the same object and sees the values from the latest
     * call.
     */
    private Config config = null;

    private SharedPreferences prefs;
    private Context context;

    public Prefs(Context context) {
        this.context = context;
        // All keys live in this one file, including the date and month keys written below.
        // MODE_PRIVATE limits access to this app.
        prefs = context.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE);
        config = new Config();
    }

    public void setScores(int scores) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(SCORES, scores);
        // commit writes to disk synchronously on the calling thread, and its boolean result is not
        // checked. Every setter in this class repeats this pattern with its own editor.
        prefsPrivateEditor.commit();
    }

    public void addScores(int scores) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        // Reads the current score, whose default is 1500, and writes the sum. With nothing stored,
        // addScores(100) stores 1600. A negative argument lowers the score with no floor.
        prefsPrivateEditor.putInt(SCORES, getHumanScores() + scores);
        prefsPrivateEditor.commit();
    }

    public void addCost(int cost) {
        // The key is the current month string in GMT+8 (yyyy-MM), so the running total starts
        // again from 0 in each new month. Totals for earlier months stay stored under their own
        // keys.
        String month = TimeUtil.getMonthString();
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        // For example, the first call in a month stores 0 + 6 = 6, and a following addCost(12)
        // stores 18.
        prefsPrivateEditor.putInt(month, getCostTotal() + cost);
        prefsPrivateEditor.commit();
    }


    public int getCostTotal() {
        String month = TimeUtil.getMonthString();
        return prefs.getInt(month, 0);
    }

    public int getHumanScores() {
        // Returns 1500 until a score is first written. This is also the base that addScores adds
        // to.
        return prefs.getInt(SCORES, 1500);
    }

    public void saveLoginTime(String time) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(LOGIN_TIME, time);
        prefsPrivateEditor.commit();
    }

    public String getLoginTime() {
        // Returns a fixed default string until saveLoginTime stores a value.
        return prefs.getString(LOGIN_TIME, "2017-12-01");
    }

    public boolean getMusicOn() {
        // Music counts as on until setMusic or setConfig stores false.
        return prefs.getBoolean(MUSIC_ON, true);
    }

    public void setMusic(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(MUSIC_ON, b);
        prefsPrivateEditor.commit();
    }

    public int getSpeedAi() {
        // Returns 2 until setSpeedAi or setConfig stores a value.
        return prefs.getInt(SPEED_AI, 2);
    }

    public void setSpeedAi(int ai) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(SPEED_AI, ai);
        prefsPrivateEditor.commit();
    }


    public int getTencentLoginType() {
        // Returns 0 until a login type is stored.
        return prefs.getInt(LOGIN_TYPE, 0);
    }

    public void setTencentLoginType(int loginType) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(LOGIN_TYPE, loginType);
        prefsPrivateEditor.commit();
    }

    public boolean getShortcut() {
        return prefs.getBoolean(SHORT_CUT, false);
    }

    public void setShortCut(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(SHORT_CUT, b);
        prefsPrivateEditor.commit();
    }

    public boolean getIsValid() {
        return prefs.getBoolean(IS_VALIDED, false);
    }

    public void setIsValided(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(IS_VALIDED, b);
        prefsPrivateEditor.commit();
    }

    public boolean getHasTencentLogined() {
        return prefs.getBoolean(HAS_TENCENT_LOGINED, false);
    }

    public void setHasTencentLogined(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_TENCENT_LOGINED, b);
        prefsPrivateEditor.commit();
    }


    /**
     * The key comes from the caller, not from the constants, so any name can be used. It shares
     * the file with every other key here and reads false when absent.
     */
    public boolean getHasDelived(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setHasDelived(String key, boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(key, b);
        prefsPrivateEditor.commit();
    }

    public boolean getIsAdault() {
        return prefs.getBoolean(IS_ADAULT, false);
    }

    public void setIsAdault(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(IS_ADAULT, b);
        prefsPrivateEditor.commit();
    }

    public int getGameTimes() {
        return prefs.getInt(GAME_TIMES, 0);
    }

    public void setGameTimes(int times) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(GAME_TIMES, times);
        prefsPrivateEditor.commit();
    }

    public int getGoodDealTimes() {
        // Defaults to 1, so a fresh install reports 1 before anything is written.
        return prefs.getInt(GOOD_DEAL_TIMES, 1);
    }

    public void reduceGoodDealTimes() {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        // Decrements but clamps at zero. A stored 2 becomes 1, a stored 1 becomes 0, and a stored
        // 0 stays 0 rather than becoming -1.
        int times = getGoodDealTimes() - 1;
        prefsPrivateEditor.putInt(GOOD_DEAL_TIMES, times <= 0 ? 0 : times);
        prefsPrivateEditor.commit();
    }

    public void addGoodDealTimes(int times) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        // Unlike reduceGoodDealTimes, this has no clamp, so adding a negative count can leave a
        // value below zero.
        prefsPrivateEditor.putInt(GOOD_DEAL_TIMES, getGoodDealTimes() + times);
        prefsPrivateEditor.commit();
    }

    public void setGoodDealTimes(int times) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(GOOD_DEAL_TIMES, times);
        prefsPrivateEditor.commit();
    }

    public boolean getFirstPay() {
        // Defaults to true, as do getNewUserGift and getWeekendGift20150508, so these flags read
        // true until they are set to false.
        return prefs.getBoolean(FIRST_PAY, true);
    }

    public void setFirstPay(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(FIRST_PAY, b);
        prefsPrivateEditor.commit();
    }

    public boolean getHasCallInit() {
        return prefs.getBoolean(HAS_CALL_INIT, false);
    }

    public void setHasCallInit(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_CALL_INIT, b);
        prefsPrivateEditor.commit();
    }

    public boolean getShowBanner() {
        return prefs.getBoolean(SHOW_BANNER, false);
    }

    public void setShowBanner(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(SHOW_BANNER, b);
        prefsPrivateEditor.commit();
    }

    public boolean getNewUserGift() {
        return prefs.getBoolean(NEW_USER_GIFT, true);
    }

    public void setNewUserGift(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(NEW_USER_GIFT, b);
        prefsPrivateEditor.commit();
    }

    public boolean getWeekendGift20150508() {
        return prefs.getBoolean(WEEKEND_GIFT_20150508, true);
    }

    public void setWeekendGift20150508(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(WEEKEND_GIFT_20150508, b);
        prefsPrivateEditor.commit();
    }

    public boolean getXiaomiGranted() {
        return prefs.getBoolean(HAS_XIAOMI_GRANTED, false);
    }

    public void setHasXiaomiGranted(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_XIAOMI_GRANTED, b);
        prefsPrivateEditor.commit();
    }

    public boolean getOppoGranted() {
        return prefs.getBoolean(HAS_OPPO_GRANTED, false);
    }

    public void setHasOppoGranted(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_OPPO_GRANTED, b);
        prefsPrivateEditor.commit();
    }

    public boolean getVivoGranted() {
        return prefs.getBoolean(HAS_VIVO_GRANTED, false);
    }

    public void setHasVivoGranted(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_VIVO_GRANTED, b);
        prefsPrivateEditor.commit();
    }

    public boolean getHasAgreePrivacy() {
        return prefs.getBoolean(HAS_AGREE_PRIVACY, false);
    }

    public void setHasAgreePrivacy(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_AGREE_PRIVACY, b);
        prefsPrivateEditor.commit();
    }


    public boolean getHasAgreePermission() {
        return prefs.getBoolean(HAS_AGREE_PERMISSION, false);
    }

    public void setHasAgreePermission(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HAS_AGREE_PERMISSION, b);
        prefsPrivateEditor.commit();
    }

    public Config getConfig() {
        // initVersion runs first, so the version fields reflect the installed package each time
        // the config is built.
        initVersion();
        config.setGoodDealTimes(String.valueOf(getGoodDealTimes()));
        config.setIsMusic(getMusicOn());
        // isSound is filled from the music flag, so both booleans in the export always match.
        config.setIsSound(getMusicOn());
        // Numbers are stored as ints but exported as decimal strings, so a score of 1500 becomes
        // "1500".
        config.setScore(String.valueOf(getHumanScores()));
        config.setSpeedAi(String.valueOf(getSpeedAi()));
        config.setGameTimes(String.valueOf(getGameTimes()));
        return config;
    }

    /**
     * The music flag is written unconditionally, so a Config whose flag was never set turns music
     * off. isSound and the version fields are not read here.
     */
    public void setConfig(Config config) {

        setMusic(config.getIsMusic());

        // Each numeric field is written only if it is non-null, non-empty and parses as an int;
        // otherwise the stored value is kept. For example, "2000" stores 2000, while "abc" or
        // "1e3" leaves the old value in place.
        if (config.getGoodDealTimes() != null && !config.getGoodDealTimes().equals("") && isInteger(config.getGoodDealTimes())) {
            setGoodDealTimes(Integer.parseInt(config.getGoodDealTimes()));
        }
        if (config.getScore() != null && !config.getScore().equals("") && isInteger(config.getScore())) {
            setScores(Integer.parseInt(config.getScore()));
        }
        if (config.getSpeedAi() != null && !config.getSpeedAi().equals("") && isInteger(config.getSpeedAi())) {
            setSpeedAi(Integer.parseInt(config.getSpeedAi()));
        }
        if (config.getGameTimes() != null && !config.getGameTimes().equals("") && isInteger(config.getGameTimes())) {
            setGameTimes(Integer.parseInt(config.getGameTimes()));
        }
    }

    /**
     * True when the text parses as an int: "12" and "-3" do, while "", "+" and "99999999999"
     * do not.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * On NameNotFoundException the stack trace is printed and the version fields keep their
     * previous values, which are null on the first call.
     */
    private void initVersion() {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int, converted to text to fit the String field.
            config.setVersionCode(String.valueOf(info.versionCode));
            config.setVersionName(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean getHideSkipView() {
        // Defaults to true until setHideSkipView stores false.
        return prefs.getBoolean(HIDE_SKIPVIEW, true);
    }

    public void setHideSkipView(boolean b) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(HIDE_SKIPVIEW, b);
        prefsPrivateEditor.commit();
    }

    public int getRestTime() {
        // Keyed by today's GMT+8 date string, so each new day starts from the default of 3600
        // without any reset call. Entries for earlier days remain in the file.
        String today = TimeUtil.getTodayString();
        return prefs.getInt(today, 3600);
    }

    public void setRestTime(int min) {
        // Writes under the same day key that getRestTime reads. A call just after midnight GMT+8
        // writes to the new day's entry.
        String today = TimeUtil.getTodayString();
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(today, min);
        prefsPrivateEditor.commit();
    }
}
