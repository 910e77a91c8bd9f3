package com.obmeren.registers.utils;

import okhttp3.MediaType;

public class AppConstant {

    // Kept here so they survive PreferenceManager.ClearSharedPreferences() on sign-out.
    public static String URL;
    public static String scanCamera;
    public static String cameraTaken;

    // Inactivity timeout in milliseconds, from the login response's Session_timeout.
    public static long DISCONNECT_TIMEOUT = 60000L;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
