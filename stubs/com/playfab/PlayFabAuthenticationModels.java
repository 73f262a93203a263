// Stand-in for the PlayFab client SDK (not the real one): entity token models.
package com.playfab;

public class PlayFabAuthenticationModels {
    public static class EntityKey {
        public String Id;
        public String Type;
    }

    public static class GetEntityTokenRequest {
    }

    public static class GetEntityTokenResponse {
        public EntityKey Entity;
    }
}
