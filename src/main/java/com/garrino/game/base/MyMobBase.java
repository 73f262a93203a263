/*
 * Abstract ad controller: subclasses load and show video and Instl ads, show or remove a banner,
 * and handle pause, resume and destroy.
 */
package com.garrino.game.base;

public abstract class MyMobBase {

    abstract public void loadVideo();

    abstract public void showVideo();

    abstract public void loadInstl();

    abstract public void showInstl();

    abstract public void showBanner();

    abstract public void removeBanner();

    abstract public void onDestroy();

    abstract public void onPause();

    abstract public void onResume();

}
