/*
 * Holds a process-wide push token string, empty by default.
 */
package com.game.common;

public class CommonThirdApi {
    /**
     * The push token; empty until one is set.
     */
    public static String _strFrieBaseToken = "";
}
