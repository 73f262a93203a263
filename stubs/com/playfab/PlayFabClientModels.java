// Stand-in for the PlayFab client SDK (not the real one): request and result models of PlayFabClientAPI.
package com.playfab;

import java.util.List;
import java.util.Map;

public class PlayFabClientModels {
    public static class LoginWithCustomIDRequest {
        public String TitleId;
        public String CustomId;
        public Boolean CreateAccount;
    }

    public static class LoginResult {
        public String PlayFabId;
    }

    public static class StatisticUpdate {
        public String StatisticName;
        public Integer Value;
    }

    public static class UpdatePlayerStatisticsRequest {
        public List<StatisticUpdate> Statistics;
    }

    public static class UpdatePlayerStatisticsResult {
    }

    public static class GetLeaderboardAroundPlayerRequest {
        public Integer MaxResultsCount;
        public String StatisticName;
    }

    /**
     * Holds only the id and position, while the SDK entry also carries the statistic value and
     * display name.
     */
    public static class PlayerLeaderboardEntry {
        public String PlayFabId;
        public int Position;
    }

    public static class GetLeaderboardAroundPlayerResult {
        public List<PlayerLeaderboardEntry> Leaderboard;
    }

    public enum UserDataPermission {
        Private,
        Public
    }

    public static class UserDataRecord {
        public String Value;
    }

    public static class GetUserDataRequest {
    }

    public static class GetUserDataResult {
        public Map<String, UserDataRecord> Data;
    }

    public static class UpdateUserDataRequest {
        public UserDataPermission Permission;
        public Map<String, String> Data;
    }

    public static class UpdateUserDataResult {
    }

    public static class GetCatalogItemsRequest {
    }

    /**
     * Empty in this stub, unlike the SDK's result, which lists the catalog items.
     */
    public static class GetCatalogItemsResult {
    }

    public static class ItemPurchaseRequest {
        public String ItemId;
        public Long Quantity;
        public String Annotation;
    }

    public static class StartPurchaseRequest {
        public String CatalogVersion;
        public List<ItemPurchaseRequest> Items;
    }

    public static class StartPurchaseResult {
        public String OrderId;
    }

    public static class PayForPurchaseRequest {
        public String Currency;
        public String ProviderName;
        public String OrderId;
    }

    public static class PayForPurchaseResult {
        public String OrderId;
    }

    public static class ConfirmPurchaseRequest {
        public String OrderId;
    }

    public static class ConfirmPurchaseResult {
        public String OrderId;
    }
}
