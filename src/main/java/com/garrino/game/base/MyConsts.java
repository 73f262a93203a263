/*
 * Shared string constants for the games: callback names for a game-side object, statistics keys,
 * and store-specific package names built by joining a per-game prefix with a per-store suffix. The
 * prefixes also drive getPlayFabTitleId, which maps any package name back to its game's private
 * title id by substring match. The checks run in a fixed order, and an empty string comes back
 * when no prefix matches.
 */
package com.garrino.game.base;

public class MyConsts {

    //GamePlay Consts
    public final static String SPACERUN_CALLBACK_OBJECT = "GameManager";
    /**
     * Method names meant for the object named in SPACERUN_CALLBACK_OBJECT, one per outcome: video
     * completed or failed, purchase succeeded or failed.
     */
    public final static String SPACERUN_CALLBACK_VIDEO_SUCCESS = "VideoCompleteCallback";
    public final static String SPACERUN_CALLBACK_VIDEO_FAIL = "VideoFailCallback";
    public final static String SPACERUN_CALLBACK_IAP_SUCCESS = "IapSuccessCallback";
    public final static String SPACERUN_CALLBACK_IAP_FAIL = "IapFailCallback";

    //应用统计
    public final static String PLAYFAB_GAME_TIME = "game_time";
    /**
     * Statistic keys; the string values, not the constant names, are the keys, so
     * PLAYFAB_Player_NAME yields player_name despite its casing.
     */
    public final static String PLAYFAB_GAME_DEAL_TIME = "good_deal_time";
    public final static String PLAYFAB_Player_NAME = "player_name";
    public final static String PLAYFAB_PACKAGE_NAME = "package_name";
    public final static String PLAYFAB_PLAYER_ID = "player_id";
    public final static String PLAYFAB_MARKET = "market";
    public final static String PLAYFAB_PLAYER_LEVEL = "player_level";
    public final static String PLAYFAB_PLAYER_IS_REAL_NAME = "player_is_real_name";
    public final static String PLAYFAB_PLAYER_IS_ADULT = "player_is_adult";

    //包前缀
    private final static String PREFIX_CNCHESS = "com.garrino.game.chess";
    /**
     * Unlike the other prefixes this one sits outside com.garrino, and no prefix is a substring of
     * another, so each package constant below contains exactly one prefix.
     */
    private final static String PREFIX_POKER = "com.reawake.game.llpoker";
    private final static String PREFIX_HAPPYCHESS = "com.garrino.chess2";
    private final static String PREFIX_ISLANDHERO = "com.garrino.game.islandhero";
    private final static String PREFIX_SPACERUN = "com.garrino.game.space";
    private final static String PREFIX_DEFENSEISLAND = "com.garrino.game.defenseisland";
    //包后缀
    private final static String SUFFIX_OPPO = ".nearme.gamecenter";
    private final static String SUFFIX_HUAWEI = ".huawei";
    private final static String SUFFIX_XIAOMI = ".mi";
    private final static String SUFFIX_VIVO = ".vivo";
    private final static String SUFFIX_UC = ".uc";
    private final static String SUFFIX_NUBIA = ".nubia";
    private final static String SUFFIX_WDJ = ".wdj";

    //包名
    public final static String package_cnchess_oppo = (PREFIX_CNCHESS + SUFFIX_OPPO);//OPPO
    public final static String package_cnchess_huawei = (PREFIX_CNCHESS + SUFFIX_HUAWEI);//华为
    public final static String package_cnchess_xiaomi = (PREFIX_CNCHESS + SUFFIX_XIAOMI);//小米
    public final static String package_cnchess_vivo = (PREFIX_CNCHESS + SUFFIX_VIVO);//vivo
    public final static String package_cnchess_nubia = (PREFIX_CNCHESS + SUFFIX_NUBIA);//nubia


    /**
     * The poker OPPO package is the bare prefix with no suffix appended.
     */
    public final static String package_poker_oppo = (PREFIX_POKER);      //OPPO
    public final static String package_poker_huawei = (PREFIX_POKER + SUFFIX_HUAWEI);//华为
    /**
     * Appends the Xiaomi suffix twice, giving com.reawake.game.llpoker.mi.mi.
     */
    public final static String package_poker_xiaomi = (PREFIX_POKER + SUFFIX_XIAOMI + SUFFIX_XIAOMI);//小米
    public final static String package_poker_vivo = (PREFIX_POKER + SUFFIX_VIVO);   //vivo
    public final static String package_poker_nubia = (PREFIX_POKER + SUFFIX_NUBIA);     //nubia

    public final static String package_happychess_oppo = (PREFIX_HAPPYCHESS + SUFFIX_OPPO);//OPPO
    public final static String package_happychess_huawei = (PREFIX_HAPPYCHESS + SUFFIX_HUAWEI);//华为
    public final static String package_happychess_xiaomi = (PREFIX_HAPPYCHESS + SUFFIX_XIAOMI);//小米
    public final static String package_happychess_vivo = (PREFIX_HAPPYCHESS + SUFFIX_VIVO);//vivo
    public final static String package_happychess_uc = (PREFIX_HAPPYCHESS + SUFFIX_UC);//UC
    public final static String package_happychess_wdj = (PREFIX_HAPPYCHESS + SUFFIX_WDJ);//wdj
    public final static String package_happychess_nubia = (PREFIX_HAPPYCHESS + SUFFIX_NUBIA);//nubia


    public final static String package_islandhero_oppo = (PREFIX_ISLANDHERO + SUFFIX_OPPO);//OPPO
    public final static String package_islandhero_huawei = (PREFIX_ISLANDHERO + SUFFIX_HUAWEI);//华为
    public final static String package_islandhero_xiaomi = (PREFIX_ISLANDHERO + SUFFIX_XIAOMI);//小米
    public final static String package_islandhero_vivo = (PREFIX_ISLANDHERO + SUFFIX_VIVO);//vivo
    public final static String package_islandhero_nubia = (PREFIX_ISLANDHERO + SUFFIX_NUBIA);//nubia

    public final static String package_spacerun_oppo = (PREFIX_SPACERUN + SUFFIX_OPPO);//OPPO
    public final static String package_spacerun_huawei = (PREFIX_SPACERUN + SUFFIX_HUAWEI);//华为
    public final static String package_spacerun_xiaomi = (PREFIX_SPACERUN + SUFFIX_XIAOMI);//小米
    public final static String package_spacerun_vivo = (PREFIX_SPACERUN + SUFFIX_VIVO);//vivo
    public final static String package_spacerun_nubia = (PREFIX_SPACERUN + SUFFIX_NUBIA);//nubia

    public final static String package_defenseisland_oppo = (PREFIX_DEFENSEISLAND + SUFFIX_OPPO);//OPPO
    /**
     * Appends the Huawei suffix twice, giving com.garrino.game.defenseisland.huawei.huawei.
     */
    public final static String package_defenseisland_huawei = (PREFIX_DEFENSEISLAND + SUFFIX_HUAWEI + SUFFIX_HUAWEI);//华为
    public final static String package_defenseisland_xiaomi = (PREFIX_DEFENSEISLAND + SUFFIX_XIAOMI);//小米
    public final static String package_defenseisland_vivo = (PREFIX_DEFENSEISLAND + SUFFIX_VIVO);//vivo


    //PlayFab_TitleId
    private final static String PLAYFAB_POKER_TITLEID = "POKER_TITLE_ID";
    private final static String PLAYFAB_CNCHESS_TITLEID = "CNCHESS_TITLE_ID";
    private final static String PLAYFAB_HAPPYCHESS_TITLEID = "HAPPYCHESS_TITLE_ID";
    private final static String PLAYFAB_ISLANDHERO_TITLEID = "ISLANDHERO_TITLE_ID";
    private final static String PLAYFAB_SPACE_TITLEID = "SPACE_TITLE_ID";
    private final static String PLAYFAB_DEFENSEISLAND_TITLEID = "DEFENSEISLAND_TITLE_ID";


    /**
     * Uses contains rather than equality, so any store variant, or any name that merely embeds a
     * prefix, resolves to that game's id. For example, com.garrino.game.space.vivo fails the first
     * four checks and returns SPACE_TITLE_ID at the fifth. A null packageName throws
     * NullPointerException on the first contains call.
     */
    public static String getPlayFabTitleId(String packageName) {
        // The first match wins, so the order of the checks matters only for a name holding two
        // prefixes.
        if (packageName.contains(PREFIX_CNCHESS))
            return PLAYFAB_CNCHESS_TITLEID;
        if (packageName.contains(PREFIX_POKER))
            return PLAYFAB_POKER_TITLEID;
        if (packageName.contains(PREFIX_HAPPYCHESS))
            return PLAYFAB_HAPPYCHESS_TITLEID;
        if (packageName.contains(PREFIX_ISLANDHERO))
            return PLAYFAB_ISLANDHERO_TITLEID;
        if (packageName.contains(PREFIX_SPACERUN))
            return PLAYFAB_SPACE_TITLEID;
        if (packageName.contains(PREFIX_DEFENSEISLAND))
            return PLAYFAB_DEFENSEISLAND_TITLEID;
        // Reached when no prefix occurs in the name, for example an empty packageName, so callers
        // get an empty title id rather than null.
        return "";//need set default titleId
    }


}
