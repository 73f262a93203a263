/*
 * Holds a snapshot of game settings and counters, with numbers kept as strings and music and sound
 * as booleans, that Prefs fills in getConfig and reads back in setConfig. toJson serializes the
 * instance through Gson, using the field names as JSON keys.
 */
package com.garrino.game.libextensions;

import com.google.gson.Gson;

public class Config {

    private String versionName;
    private String versionCode;
    private boolean isMusic;
    private boolean isSound;
    private String score;
    private String goodDealTimes;
    private String speedAi;
    private String gameTimes;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public boolean getIsMusic() {
        return isMusic;
    }

    public void setIsMusic(boolean isMusic) {
        this.isMusic = isMusic;
    }

    public boolean getIsSound() {
        return isSound;
    }

    public void setIsSound(boolean isSound) {
        this.isSound = isSound;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGoodDealTimes() {
        return goodDealTimes;
    }

    public void setGoodDealTimes(String goodDealTimes) {
        this.goodDealTimes = goodDealTimes;
    }

    public String getSpeedAi() {
        return speedAi;
    }

    public void setSpeedAi(String speedAi) {
        this.speedAi = speedAi;
    }

    public String getGameTimes() {
        return gameTimes;
    }

    public void setGameTimes(String gameTimes) {
        this.gameTimes = gameTimes;
    }

    /**
     * A new Gson is built on each call, and by default Gson leaves out fields that are null, such
     * as version fields that initVersion could not fill.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
