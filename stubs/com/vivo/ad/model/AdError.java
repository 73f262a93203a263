// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
// Loading never fails here, so no error is ever made.
package com.vivo.ad.model;

public class AdError {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
