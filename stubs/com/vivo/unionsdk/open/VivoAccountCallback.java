// Stand-in for the vivo union SDK (sign-in, real name, billing; not the real one).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String extra);
    void onVivoAccountLogout(int code);
    void onVivoAccountLoginCancel();
}
