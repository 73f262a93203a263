/*
 * Callback contract with one no-argument method for implementers to supply.
 */
package com.garrino.game.base;

public interface MyVideoListener {
    void onVideoReward();
}
