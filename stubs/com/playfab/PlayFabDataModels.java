// Stand-in for the PlayFab client SDK (not the real one): entity object models.
package com.playfab;

import java.util.List;
import java.util.Map;

public class PlayFabDataModels {
    public static class EntityKey {
        public String Id;
        public String Type;
    }

    /**
     * Lacks the SDK's EscapedDataObject field, so escaped objects cannot be returned.
     */
    public static class ObjectResult {
        public String ObjectName;
        public Object DataObject;
    }

    public static class SetObject {
        public String ObjectName;
        public Object DataObject;
    }

    public static class GetObjectsRequest {
        public EntityKey Entity;
        public Boolean EscapeObject;
    }

    public static class GetObjectsResponse {
        public Map<String, ObjectResult> Objects;
    }

    public static class SetObjectsRequest {
        public EntityKey Entity;
        public List<SetObject> Objects;
    }

    public static class SetObjectsResponse {
    }
}
