package com.obratia.app.utils;

import android.graphics.Bitmap;

import okhttp3.MediaType;

public class AppConstant {

    // Kept here so they survive PreferenceManager.ClearSharedPreferences() on logout.
    public static String URL;
    public static String Company_Code;
    public static String scanCamera;
    public static String cameraTaken;

    // Inactivity timeout in milliseconds, from the login response's Session_timeout.
    public static long DISCONNECT_TIMEOUT = 60000;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // Logos downloaded at login.
    public static Bitmap toolBarLogoBitmap;
    public static Bitmap topBarLogoBitMap;
}
