// Stand-in for the PlayFab client SDK (not the real one): settings read by the in-memory server in PlayFabClientAPI.
package com.playfab;

public class PlayFabSettings {
    public static String TitleId;
    public static String DeveloperSecretKey;
    public static String BuildIdentifier;
}
