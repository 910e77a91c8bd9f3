/*
 * Global flags and tag strings, public static and not final, so any code may reassign them.
 */
package com.solmevio.constants;

public class Constants {

    /**
     * The three flags start false until some code sets them.
     */
    public static boolean visitorEmailNotReq = false;
    public static boolean visitorTypeNotReq = false;
    public static boolean whomToMeetNotReq = false;

    public static String TAG01 = "tag000001";
    public static String TAG02 = "tag000002";
}
