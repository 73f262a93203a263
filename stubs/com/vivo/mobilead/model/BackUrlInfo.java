// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
