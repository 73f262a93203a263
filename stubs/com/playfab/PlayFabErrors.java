// Stand-in for the PlayFab client SDK (not the real one): call results and errors.
package com.playfab;

import java.util.List;
import java.util.Map;

public class PlayFabErrors {
    /**
     * Unlike the SDK's error, this carries no HTTP status or error code.
     */
    public static class PlayFabError {
        public String errorMessage;
        public Map<String, List<String>> errorDetails;
    }

    public static class PlayFabResult<T> {
        public T Result;
        public PlayFabError Error;

        static <T> PlayFabResult<T> of(T result) {
            PlayFabResult<T> r = new PlayFabResult<>();
            r.Result = result;
            return r;
        }

        static <T> PlayFabResult<T> error(String message) {
            PlayFabResult<T> r = new PlayFabResult<>();
            r.Error = new PlayFabError();
            r.Error.errorMessage = message;
            return r;
        }
    }
}
