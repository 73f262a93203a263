// Stand-in for the PlayFab client SDK (not the real one): the logged-in player's entity is its title_player_account.
package com.playfab;

import com.playfab.PlayFabAuthenticationModels.EntityKey;
import com.playfab.PlayFabAuthenticationModels.GetEntityTokenRequest;
import com.playfab.PlayFabAuthenticationModels.GetEntityTokenResponse;
import com.playfab.PlayFabErrors.PlayFabResult;

public class PlayFabAuthenticationAPI {
    public static PlayFabResult<GetEntityTokenResponse> GetEntityToken(GetEntityTokenRequest request) {
        String player = PlayFabClientAPI.loggedInPlayer();
        if (player == null) {
            return PlayFabResult.error("NotLoggedIn");
        }
        // Only Entity is filled here; the service also returns the token and its expiry.
        GetEntityTokenResponse response = new GetEntityTokenResponse();
        response.Entity = new EntityKey();
        response.Entity.Id = PlayFabDataAPI.entityIdOf(player);
        response.Entity.Type = "title_player_account";
        return PlayFabResult.of(response);
    }
}
