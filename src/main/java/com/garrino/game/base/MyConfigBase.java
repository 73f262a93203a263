/*
 * Subclasses supply four ad unit id strings: banner, Instl, video and splash.
 */
package com.garrino.game.base;

public abstract class MyConfigBase {

    abstract public String getMobBannerId();
    abstract public String getMobInstlId();
    abstract public String getMobVideoId();
    abstract public String getMobSplashId();

}
