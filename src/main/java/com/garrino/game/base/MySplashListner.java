/*
 * Callback contract with two no-argument methods for implementers to supply.
 */
package com.garrino.game.base;

public interface MySplashListner {
    void onJump();
    void onShowProtocolDialog();
}
