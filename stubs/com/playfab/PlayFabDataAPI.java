// Stand-in for the PlayFab client SDK (not the real one): entity objects kept in memory; only the
// logged-in player's own title_player_account may be read or written.
package com.playfab;

import com.playfab.PlayFabDataModels.*;
import com.playfab.PlayFabErrors.PlayFabResult;

import java.util.HashMap;
import java.util.Map;

public class PlayFabDataAPI {
    private static final Map<String, Map<String, ObjectResult>> objects = new HashMap<>();

    static String entityIdOf(String playFabId) {
        return "E" + playFabId;
    }

    private static boolean isOwnEntity(EntityKey entity) {
        String player = PlayFabClientAPI.loggedInPlayer();
        return player != null && entity != null && entityIdOf(player).equals(entity.Id)
                && "title_player_account".equals(entity.Type);
    }

    public static synchronized PlayFabResult<GetObjectsResponse> GetObjects(GetObjectsRequest request) {
        if (!isOwnEntity(request.Entity)) {
            return PlayFabResult.error("NotAuthorized");
        }
        GetObjectsResponse response = new GetObjectsResponse();
        // EscapeObject is ignored and objects come back as stored, whereas PlayFab then gives each
        // as an escaped JSON string.
        response.Objects = new HashMap<>(objects.getOrDefault(request.Entity.Id, new HashMap<>()));
        return PlayFabResult.of(response);
    }

    public static synchronized PlayFabResult<SetObjectsResponse> SetObjects(SetObjectsRequest request) {
        if (!isOwnEntity(request.Entity)) {
            return PlayFabResult.error("NotAuthorized");
        }
        Map<String, ObjectResult> stored = objects.computeIfAbsent(request.Entity.Id, k -> new HashMap<>());
        for (SetObject set : request.Objects) {
            ObjectResult result = new ObjectResult();
            result.ObjectName = set.ObjectName;
            result.DataObject = set.DataObject;
            stored.put(set.ObjectName, result);
        }
        return PlayFabResult.of(new SetObjectsResponse());
    }
}
