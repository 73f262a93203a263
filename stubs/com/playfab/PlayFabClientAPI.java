// Stand-in for the PlayFab client SDK and its game server (not the real ones): an in-memory server
// for one title; the last login is the client's session, as in the SDK.
package com.playfab;

import com.playfab.PlayFabClientModels.*;
import com.playfab.PlayFabErrors.PlayFabResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

public class PlayFabClientAPI {
    private static final Map<String, String> accounts = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Integer>> statistics = new HashMap<>();
    private static final Map<String, Map<String, UserDataRecord>> userData = new HashMap<>();
    private static final Map<String, String> orders = new HashMap<>();
    private static String player;

    static synchronized String loggedInPlayer() {
        return player;
    }

    public static FutureTask<PlayFabResult<LoginResult>> LoginWithCustomIDAsync(final LoginWithCustomIDRequest request) {
        return new FutureTask<>(() -> login(request));
    }

    private static synchronized PlayFabResult<LoginResult> login(LoginWithCustomIDRequest request) {
        if (PlayFabSettings.TitleId == null || PlayFabSettings.TitleId.isEmpty()) {
            return PlayFabResult.error("TitleId is not set");
        }
        if (request.CustomId == null || request.CustomId.isEmpty()) {
            return PlayFabResult.error("CustomId is required");
        }
        if (!accounts.containsKey(request.CustomId)) {
            if (!Boolean.TRUE.equals(request.CreateAccount)) {
                return PlayFabResult.error("AccountNotFound");
            }
            accounts.put(request.CustomId, String.format("%016X", accounts.size() + 1));
        }
        player = accounts.get(request.CustomId);
        LoginResult result = new LoginResult();
        result.PlayFabId = player;
        return PlayFabResult.of(result);
    }

    public static synchronized PlayFabResult<UpdatePlayerStatisticsResult> UpdatePlayerStatistics(UpdatePlayerStatisticsRequest request) {
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        for (StatisticUpdate update : request.Statistics) {
            statistics.computeIfAbsent(update.StatisticName, k -> new LinkedHashMap<>()).put(player, update.Value);
        }
        return PlayFabResult.of(new UpdatePlayerStatisticsResult());
    }

    /**
     * Ranks by value, highest first; among equal values the one stored first ranks higher.
     */
    public static synchronized PlayFabResult<GetLeaderboardAroundPlayerResult> GetLeaderboardAroundPlayer(GetLeaderboardAroundPlayerRequest request) {
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        List<Map.Entry<String, Integer>> board = new ArrayList<>(statistics.getOrDefault(request.StatisticName, new LinkedHashMap<>()).entrySet());
        board.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        GetLeaderboardAroundPlayerResult result = new GetLeaderboardAroundPlayerResult();
        result.Leaderboard = new ArrayList<>();
        int max = request.MaxResultsCount == null ? 10 : request.MaxResultsCount;
        int index = 0;
        while (index < board.size() && !board.get(index).getKey().equals(player)) {
            index++;
        }
        for (int i = Math.max(0, index - (max - 1) / 2); i < board.size() && result.Leaderboard.size() < max; i++) {
            PlayerLeaderboardEntry entry = new PlayerLeaderboardEntry();
            // In this stub an entry carries only the id and its zero-based position, whereas
            // PlayFab also fills in the statistic value and display name.
            entry.PlayFabId = board.get(i).getKey();
            entry.Position = i;
            result.Leaderboard.add(entry);
        }
        return PlayFabResult.of(result);
    }

    public static synchronized PlayFabResult<GetUserDataResult> GetUserData(GetUserDataRequest request) {
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        GetUserDataResult result = new GetUserDataResult();
        // This stub ignores the request and always returns every key of the logged-in player,
        // whereas PlayFab can filter by Keys and read another player's data by PlayFabId.
        result.Data = new HashMap<>(userData.getOrDefault(player, new HashMap<>()));
        return PlayFabResult.of(result);
    }

    public static synchronized PlayFabResult<UpdateUserDataResult> UpdateUserData(UpdateUserDataRequest request) {
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        Map<String, UserDataRecord> data = userData.computeIfAbsent(player, k -> new HashMap<>());
        // This stub ignores KeysToRemove and Permission, whereas PlayFab deletes the listed keys
        // and stores the given permission.
        for (Map.Entry<String, String> entry : request.Data.entrySet()) {
            UserDataRecord record = new UserDataRecord();
            record.Value = entry.getValue();
            data.put(entry.getKey(), record);
        }
        return PlayFabResult.of(new UpdateUserDataResult());
    }

    /**
     * This title's catalog has no items configured.
     */
    public static synchronized PlayFabResult<GetCatalogItemsResult> GetCatalogItems(GetCatalogItemsRequest request) {
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        return PlayFabResult.of(new GetCatalogItemsResult());
    }

    public static synchronized PlayFabResult<StartPurchaseResult> StartPurchase(StartPurchaseRequest request) {
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        if (request.Items == null || request.Items.isEmpty()) {
            return PlayFabResult.error("No items to purchase");
        }
        StartPurchaseResult result = new StartPurchaseResult();
        result.OrderId = String.valueOf(1000 + orders.size());
        orders.put(result.OrderId, player + ":started");
        return PlayFabResult.of(result);
    }

    public static synchronized PlayFabResult<PayForPurchaseResult> PayForPurchase(PayForPurchaseRequest request) {
        // This stub reads only OrderId, whereas PlayFab also takes the currency and payment
        // provider.
        if (!advanceOrder(request.OrderId, "started", "paid")) {
            return PlayFabResult.error("No started order " + request.OrderId);
        }
        PayForPurchaseResult result = new PayForPurchaseResult();
        result.OrderId = request.OrderId;
        return PlayFabResult.of(result);
    }

    public static synchronized PlayFabResult<ConfirmPurchaseResult> ConfirmPurchase(ConfirmPurchaseRequest request) {
        if (!advanceOrder(request.OrderId, "paid", "confirmed")) {
            return PlayFabResult.error("No paid order " + request.OrderId);
        }
        ConfirmPurchaseResult result = new ConfirmPurchaseResult();
        result.OrderId = request.OrderId;
        return PlayFabResult.of(result);
    }

    private static boolean advanceOrder(String orderId, String from, String to) {
        if (player == null || !(player + ":" + from).equals(orders.get(orderId))) {
            return false;
        }
        orders.put(orderId, player + ":" + to);
        return true;
    }
}
