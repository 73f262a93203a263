/*
 * Plain mutable data holder for user fields, with no behavior.
 */
package com.garrino.game.base;

public class User {
    public String userId;
    public String userName;
    public boolean isRealName;
    public boolean isAdult;
    public int playerDuration;
}
