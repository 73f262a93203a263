/*
 * Declares an empty class in this package with no members.
 */
package com.garrino.game.libextensions;

public class GsonUtil {
}
