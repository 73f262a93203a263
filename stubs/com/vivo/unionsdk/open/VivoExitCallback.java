// Stand-in for the vivo union SDK (sign-in, real name, billing; not the real one).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();
    void onExitCancel();
}
