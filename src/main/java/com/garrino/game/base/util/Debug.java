package com.garrino.game.base.util;

public class Debug {
    /**
     * Writes to standard output with a "### : " prefix.
     */
    public static void print(String message){
        System.out.println("### : "+message);
    }
}
