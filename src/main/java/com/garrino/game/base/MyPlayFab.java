/*
 * Wraps the PlayFab client SDK for the game: a custom-id login, the three purchase steps,
 * high-score submission with a rank lookup, and storage of player key/value data and entity
 * objects. Each public method starts its own thread and calls the SDK's blocking methods there, so
 * callers never wait and results reach them only through Debug.print or UpdateInterface. Threads
 * share the static playFabId set at login, the static entity id and type refreshed by
 * getEntityToken before each object request, and the playerGameDatas cache. submitScore does
 * nothing until login has stored a playFabId; the other methods send requests whatever the login
 * state.
 */
package com.garrino.game.base;

import android.app.Activity;

import com.playfab.PlayFabAuthenticationAPI;
import com.playfab.PlayFabAuthenticationModels.GetEntityTokenRequest;
import com.playfab.PlayFabAuthenticationModels.GetEntityTokenResponse;
import com.playfab.PlayFabClientAPI;
import com.playfab.PlayFabClientModels.ConfirmPurchaseRequest;
import com.playfab.PlayFabClientModels.GetCatalogItemsRequest;
import com.playfab.PlayFabClientModels.GetCatalogItemsResult;
import com.playfab.PlayFabClientModels.GetLeaderboardAroundPlayerRequest;
import com.playfab.PlayFabClientModels.GetLeaderboardAroundPlayerResult;
import com.playfab.PlayFabClientModels.GetUserDataRequest;
import com.playfab.PlayFabClientModels.GetUserDataResult;
import com.playfab.PlayFabClientModels.ItemPurchaseRequest;
import com.playfab.PlayFabClientModels.LoginResult;
import com.playfab.PlayFabClientModels.LoginWithCustomIDRequest;
import com.playfab.PlayFabClientModels.PayForPurchaseRequest;
import com.playfab.PlayFabClientModels.StartPurchaseRequest;
import com.playfab.PlayFabClientModels.StatisticUpdate;
import com.playfab.PlayFabClientModels.UpdatePlayerStatisticsRequest;
import com.playfab.PlayFabClientModels.UpdatePlayerStatisticsResult;
import com.playfab.PlayFabClientModels.UpdateUserDataRequest;
import com.playfab.PlayFabClientModels.UpdateUserDataResult;
import com.playfab.PlayFabClientModels.UserDataPermission;
import com.playfab.PlayFabDataAPI;
import com.playfab.PlayFabDataModels.EntityKey;
import com.playfab.PlayFabDataModels.GetObjectsRequest;
import com.playfab.PlayFabDataModels.GetObjectsResponse;
import com.playfab.PlayFabDataModels.SetObject;
import com.playfab.PlayFabDataModels.SetObjectsRequest;
import com.playfab.PlayFabDataModels.SetObjectsResponse;
import com.playfab.PlayFabErrors.PlayFabResult;
import com.playfab.PlayFabSettings;
import com.garrino.game.base.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public class MyPlayFab {
    private static final int MSG_SET_DISPLAY_NAME = 0;
    private static final int MSG_LOGIN = 1;

    // 登录等待循环是否在运行
    private boolean _running = true;

    private  Activity context;
    /**
     * Called by getRank on a background worker thread, not the Android UI thread, so an
     * implementation has to move any UI work to the main thread itself.
     */
    private  UpdateInterface updateInterface;

    public interface UpdateInterface{
        /**
         * Receives the player's 1-based HighScore position, for example 1 for the top entry.
         */
        void onPlayFabUpdateRank(int rank);
    }

    // 当前的玩家id
    private static String playFabId = "";

    /**
     * Filled by getEntityToken only when the token's entity type is title_player_account;
     * otherwise these keep their previous values, null before the first success.
     */
    private static String entityId;
    private static String entityType;

    /**
     * Written from background threads in getPlayerGameData; every stored value must parse as an int.
     */
    private Map<String, Integer> playerGameDatas = new ConcurrentHashMap<String,Integer>();

    /**
     * Returns at once while login runs on a new thread, so calls made right after construction can
     * still see an empty playFabId.
     */
    public MyPlayFab( Activity _context, UpdateInterface _updateInterface, String customId){
        context = _context;
        updateInterface = _updateInterface;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until OnLoginComplete clears _running.
                login(customId);
            }
        }).start();
    }

    public String getPlayFabId(){
        return playFabId;
    }

    /**
     * Asks the server to open a purchase of one unit of productId from catalog version "Main"; the
     * outcome is only logged and no order id is handed back to the caller.
     */
    public void startPay(String productId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                StartPurchaseRequest request = new StartPurchaseRequest();
                request.CatalogVersion = "Main";
                request.Items = new ArrayList<>();
                ItemPurchaseRequest item = new ItemPurchaseRequest();
                item.ItemId = productId;
                item.Quantity = 1L;
                item.Annotation = "通过应用内支付";
                request.Items.add(item);

                PlayFabResult result = PlayFabClientAPI.StartPurchase(request);
                // When the call returns a non-null result whose Result is null (a server error),
                // neither of these two messages is printed.
                if(result == null){
                    Debug.print("playfab startPurchase 记录失败");
                }

                if(result!= null && result.Result !=null){
                    Debug.print( "playfab startPurchase 记录成功");
                }
            }
        }).start();
    }

    /**
     * market becomes the payment provider name and the currency is fixed to "CN"; like the other
     * purchase steps it runs on its own thread, so nothing here orders it against startPay or
     * confirmPurchase.
     */
    public void payForPurchase(String market, String orderId){
        // 对购买进行扣款
        Debug.print("payForPurchase : " + orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayForPurchaseRequest request = new PayForPurchaseRequest();
                request.Currency = "CN";
                request.ProviderName = market;
                request.OrderId = orderId;
                PlayFabResult result = PlayFabClientAPI.PayForPurchase(request);
                if(result == null){
                    Debug.print("playfab payForPurchase 记录失败");
                }

                if(result!= null && result.Result !=null){
                    Debug.print( "playfab payForPurchase 记录成功");
                }
            }
        }).start();

    }

    /**
     * Sends only the order id; success or failure is logged and nothing is returned or retried.
     */
    public void confirmPurchase(String orderId){
        //确认购买的物品是否发放成功

        Debug.print("confirmPurchase : " + orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfirmPurchaseRequest request = new ConfirmPurchaseRequest();
                request.OrderId = orderId;
                PlayFabResult result = PlayFabClientAPI.ConfirmPurchase(request);
                if(result == null){
                    Debug.print("playfab confirmPurchase 记录失败");
                }

                if(result!= null && result.Result !=null){
                    Debug.print( "playfab confirmPurchase 记录成功");
                }
            }
        }).start();
    }

    /**
     * A score sent before login has stored a playFabId is discarded, not queued; otherwise the
     * HighScore statistic is updated and, on success, the rank is fetched and delivered through
     * updateInterface.
     */
    public void submitScore(int score){
        Debug.print("playFab submitScore : " + score );
        if(playFabId == null || playFabId.equals("")) {
            Debug.print("playFabId is null ");
            return;
        }

        Debug.print("submitScore is : " + score);

        // 提交本局成绩
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdatePlayerStatisticsRequest request = new UpdatePlayerStatisticsRequest();

                request.Statistics = new ArrayList<>();
                StatisticUpdate statisticUpdate = new StatisticUpdate();
                // Has to match the statistic name that getRank queries, or the rank lookup reads a
                // different leaderboard.
                statisticUpdate.StatisticName = "HighScore";
                statisticUpdate.Value = score;

                request.Statistics.add(statisticUpdate);

                PlayFabResult<UpdatePlayerStatisticsResult> resultCallback = PlayFabClientAPI.UpdatePlayerStatistics(request);
                // Runs on this same worker thread; onStatisticsUpdated starts yet another thread
                // for the rank request.
                onStatisticsUpdated(resultCallback);
            }
        }).start();


    }

    /**
     * Reads the user data first and writes only if that read succeeds; each entry is stored as a
     * public string value, e.g. {"player_level": 5} becomes "player_level" = "5", and the cache is
     * then reloaded through getPlayerGameData.
     */
    public void setPlayerGameData(HashMap<String, Integer> datas){
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetUserDataRequest getRequest = new GetUserDataRequest();
                PlayFabResult<GetUserDataResult>  result = PlayFabClientAPI.GetUserData(getRequest);
                if(result != null && result.Result != null ) {
                    // 存在，修改
                    UpdateUserDataRequest request = new UpdateUserDataRequest();
                    request.Permission = UserDataPermission.Public;
                    request.Data = new HashMap<>();

                    for (Map.Entry<String, Integer> entry : datas.entrySet()) {
                        String key = entry.getKey();
                        // Every value has to be non-null; the decimal string written here is what
                        // getPlayerGameData later parses back with Integer.parseInt.
                        String val = entry.getValue().toString();
                        request.Data.put(key, val);
                    }

                    PlayFabResult<UpdateUserDataResult> callback = PlayFabClientAPI.UpdateUserData(request);
                    if(callback != null && callback.Result != null) {
                        // Starts another thread, so playerGameDatas is updated some time after
                        // this thread ends.
                        getPlayerGameData();
                    }
                }
            }
        }).start();
    }

    /**
     * Copies every server key into playerGameDatas, overwriting existing entries; keys that no
     * longer exist on the server stay in the cache.
     */
    public void getPlayerGameData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetUserDataRequest getRequest = new GetUserDataRequest();
                PlayFabResult<GetUserDataResult> result = PlayFabClientAPI.GetUserData(getRequest);
                if(result != null && result.Result != null )
                {
                    if(result.Result.Data!= null) {
                        for (String key : result.Result.Data.keySet()) {
                            // Each stored value has to be an integer string; a value such as "abc"
                            // throws NumberFormatException, which ends this thread and leaves the
                            // remaining keys unread.
                            playerGameDatas.put(key, Integer.parseInt(result.Result.Data.get(key).Value));

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Refreshes the entity key, reads the entity's objects as a reachability check, then writes
     * each map entry as an object whose name is the key and whose data is the string value; on
     * success it starts a fresh read through getPlayerUserData.
     */
    public void setPlayerUserData(Map<String,String> userDatas){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Has to run before the requests below so that entityId and entityType describe
                // the logged-in player; if it fails, the previous values are used.
                getEntityToken();

                GetObjectsRequest getRequest = new GetObjectsRequest();
                getRequest.Entity = new EntityKey();
                getRequest.Entity.Id = entityId;
                getRequest.Entity.Type = entityType;
                getRequest.EscapeObject = true;
                PlayFabResult<GetObjectsResponse> result = PlayFabDataAPI.GetObjects(getRequest);
                if(result != null && result.Result != null) {
                    SetObjectsRequest setPlayerRequest = new SetObjectsRequest();
                    setPlayerRequest.Entity = new EntityKey();
                    setPlayerRequest.Entity.Id = entityId;
                    setPlayerRequest.Entity.Type = entityType;
                    setPlayerRequest.Objects = new ArrayList<>();
                    for (Map.Entry<String, String> entry : userDatas.entrySet()) {
                        String key = entry.getKey();
                        String val = entry.getValue().toString();

                        SetObject set = new SetObject();
                        set.ObjectName = key;
                        set.DataObject = val;
                        setPlayerRequest.Objects.add(set);
                    }
                    PlayFabResult<SetObjectsResponse> setCallback = PlayFabDataAPI.SetObjects(setPlayerRequest);

                    if(setCallback != null && setCallback.Result != null) {
                        PlayFabDataAPI.GetObjects(getRequest);
                        getPlayerUserData();
                    }
                }
            }
        }).start();
    }

    /**
     * Refreshes the entity key on this worker thread, then requests the objects of that entity.
     */
    public void getPlayerUserData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                getEntityToken();
                GetObjectsRequest getRequest = new GetObjectsRequest();
                getRequest.Entity = new EntityKey();
                getRequest.Entity.Id = entityId;
                getRequest.Entity.Type = entityType;
                getRequest.EscapeObject = true;
                PlayFabResult<GetObjectsResponse> result = PlayFabDataAPI.GetObjects(getRequest);
                if( result != null && result.Result != null )
                {
                    if(result.Result.Objects!= null) {
                        for (String key : result.Result.Objects.keySet()) {
                            com.playfab.PlayFabDataModels.ObjectResult data = result.Result.Objects.get(key);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Blocking call that runs on the caller's thread; it updates the shared static entity fields
     * only for a title_player_account entity and otherwise logs and leaves them unchanged.
     */
    private void getEntityToken(){
        GetEntityTokenRequest detailRequest = new GetEntityTokenRequest();
        PlayFabResult<GetEntityTokenResponse> detailCallback = PlayFabAuthenticationAPI.GetEntityToken(detailRequest);
        if( detailCallback != null && detailCallback.Result != null )
        {
            if(detailCallback.Result.Entity != null && detailCallback.Result.Entity.Type != null)
            {
                String type = detailCallback.Result.Entity.Type;
                if(type.equals("title_player_account")) {
                    entityId = detailCallback.Result.Entity.Id;
                    entityType = type;
                }
                else{
                    Debug.print( "type not equal title_player_account");
                }
            }
        }
    }

    private void onUpdateUserData(PlayFabResult<UpdateUserDataResult> result) {
        if (result == null) {
            Debug.print( "更新用户数据失败 : ");
        } else {
            Debug.print( "更新用户数据成功 : " + result.Error.errorMessage);
        }
    }

    /**
     * An empty string skips its key, so that server value is left as it was; with both empty the
     * request carries an empty Data map, and unlike setPlayerGameData no permission is set.
     */
    public void updatePokerGameData(String goodDealTimes, String gameTimes, String extra){
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateUserDataRequest request = new UpdateUserDataRequest();
                request.Data = new HashMap<>();
                if(!goodDealTimes.equals("")) {
                    request.Data.put("good_deal_time", goodDealTimes);
                }

                if(!gameTimes.equals(""))
                {
                    request.Data.put("game_time", gameTimes);
                }
                PlayFabResult<UpdateUserDataResult> result = PlayFabClientAPI.UpdateUserData(request);
                // Runs on this worker thread and only logs.
                onUpdateGameData(result);
            }
        }).start();
    }

    /**
     * Goes through setPlayerGameData, so the level is stored as a public string and the cache is
     * reloaded afterwards.
     */
    public void updatePlayerLevel(int level){
        HashMap<String,Integer> data = new HashMap<>();
        data.put("player_level", level);
        setPlayerGameData(data);
    }

    private void onUpdateGameData(PlayFabResult<UpdateUserDataResult> result) {
        if (result == null) {
            Debug.print( "更新游戏数据失败 : ");
        } else {
            Debug.print("更新游戏数据成功");
        }
    }

    /**
     * Called once after a successful login; it requests the catalog without naming a catalog
     * version.
     */
    private void refreshIapItems() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetCatalogItemsRequest req = new GetCatalogItemsRequest();
                PlayFabResult<GetCatalogItemsResult> resultCallback = PlayFabClientAPI.GetCatalogItems(req);
                if(resultCallback != null) {
                    GetCatalogItemsResult catalog = resultCallback.Result;
                }
            }
        }).start();
    }

    /**
     * CompileErrorsFromResult returns null both when the update succeeded and when response itself
     * is null, and in either case a rank lookup is started.
     */
    private void onStatisticsUpdated(PlayFabResult<UpdatePlayerStatisticsResult> response) {
        String errorMessage = CompileErrorsFromResult(response);
        Debug.print("onStatisticsUpdated result: " + errorMessage);

        if(errorMessage == null) {
            // 如果发送信息成功
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getRank();
                }
            }).start();
        }
    }

    /**
     * Joins the error message with one "key: detail" line per detail entry, e.g. message "Invalid
     * input" with details {"Value": ["must be positive"]} gives "Invalid input\nValue: must be
     * positive"; it returns "" when an Error has neither field and null when there is no Error.
     */
    private <RT> String CompileErrorsFromResult(PlayFabResult<RT> result)
    {
        if (result != null && result.Error != null)
        {
            String output = "";

            if (result.Error.errorMessage != null)
                output += result.Error.errorMessage;

            if (result.Error.errorDetails != null)
                for (Map.Entry<String, List<String>> pair : result.Error.errorDetails.entrySet())
                    for (String msg : pair.getValue())
                        output += "\n" + pair.getKey() + ": " + msg;

            return output;
        }
        else
            return null;
    }

    /**
     * Blocking; it asks for the single leaderboard entry around the current player, so entry 0 is
     * that player.
     */
    private void getRank(){
        GetLeaderboardAroundPlayerRequest request = new GetLeaderboardAroundPlayerRequest();
        request.MaxResultsCount = 1;
        request.StatisticName = "HighScore";
        PlayFabResult<GetLeaderboardAroundPlayerResult> result = PlayFabClientAPI.GetLeaderboardAroundPlayer(request);
        if(result == null || result.Result == null) {
            return;
        }
        Debug.print("leaderboard size : " + result.Result.Leaderboard.size());
        if(result != null && result.Result.Leaderboard.size() > 0) {
            Debug.print("playfabid : " + result.Result.Leaderboard.get(0).PlayFabId);
            Debug.print("position: " + result.Result.Leaderboard.get(0).Position);
            // Position is 0-based, so adding 1 gives the rank shown to the player, e.g. Position 4
            // gives rank 5.
            int rank = result.Result.Leaderboard.get(0).Position+1;
            updateInterface.onPlayFabUpdateRank(rank);
        }
    }

    /**
     * Sets global static PlayFabSettings that every later SDK call uses, then logs in with
     * CreateAccount true, so an unknown custom id gets a new player account instead of an error.
     */
    private void login(String customId){

        Debug.print("playFab login custom id: " + customId);

        PlayFabSettings.TitleId = MyConsts.getPlayFabTitleId(context.getPackageName());

        PlayFabSettings.DeveloperSecretKey = "YOUR_DEVELOPER_SECRET_KEY";

        PlayFabSettings.BuildIdentifier = customId;

        LoginWithCustomIDRequest request = new LoginWithCustomIDRequest();
        request.TitleId = PlayFabSettings.TitleId;
        request.CustomId = customId;
        request.CreateAccount = true;

        FutureTask<PlayFabResult<LoginResult>>  resultCallback = PlayFabClientAPI.LoginWithCustomIDAsync(request);

        // run() executes the login request on this thread and returns only after it has finished,
        // so isDone is normally already true on the first pass of the loop below.
        resultCallback.run();

        // 等待登录任务完成
        while (_running)
        {
            if(resultCallback.isDone() == true)
            {
                OnLoginComplete(resultCallback);
            }

            try {
                Thread.sleep(1L);
            }
            catch (Exception e){
                Debug.print("11 Critical error in the example main loop: " + e);
            }
        }

    }

    /**
     * The task is already done, so get() returns at once; an exception from it is logged and
     * leaves result null.
     */
    private void OnLoginComplete(FutureTask<PlayFabResult<LoginResult>> taskCallback)
    {
        Debug.print("playFab OnLoginComplete");

        PlayFabResult<LoginResult> result = null;

        try {
            //等待taskCallback执行完成并取结果
            result = taskCallback.get();
        }
        catch ( Exception e ){
            Debug.print( "Exception in PlayFab api call: " + e);
        }

        // 判断当前用户登录成功没
        if (result != null && result.Result != null)
        {
            Debug.print( "Congratulations, you made your first successful API call!");
            // Shared by every instance because the field is static; after a failed login it stays
            // empty and submitScore keeps dropping scores, since nothing here retries.
            playFabId = result.Result.PlayFabId;

            // 刷新iap
            refreshIapItems();

            Debug.print("playfab id : " + playFabId );
        }
        else if (result != null && result.Error != null)
        {
            Debug.print( "Something went wrong with your first API call.");
            Debug.print( "Here's some debug information:");
            Debug.print( "" + CompileErrorsFromResult(result));
        }

        // Runs on every path, including exceptions and failed logins, so the wait loop in login
        // always ends after this call.
        _running = false;
    }


}
