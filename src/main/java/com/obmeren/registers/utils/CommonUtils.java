/*
 * Holds stateless static helpers used across the register screens: screen diagonal, keyboard
 * hiding, short toasts, mapping HTTP status strings to user messages, validating server string
 * values and ordering field definitions.
 */
package com.obmeren.registers.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonUtils {

    /** Screen diagonal in inches. */
    public static double deviceSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Each side in inches is pixels divided by dots per inch. For example, 1080 px at 400 dpi
        // is 2.7 in and 1920 px at 400 dpi is 4.8 in, giving a diagonal of sqrt(7.29 + 23.04) ≈
        // 5.5 in.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard still hides.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** "200" when the HTTP status is a success, otherwise a message to show the user. */
    public static String checkServerCode(String code) {
        // code must not be null, since switching on a null String throws. 201 and 204 fold into
        // "200", so callers compare against one value. An unlisted code such as "418" falls to the
        // default message, which includes the code.
        switch (code) {
            case "200":
            case "201":
            case "204":
                return "200";
            case "0":
                return "Unable to reach the server. Please check the server URL and your connection.";
            case "400":
                return "Bad request.";
            case "401":
            case "403":
                return "You are not authorised. Please log in again.";
            case "404":
                return "The requested service was not found on the server.";
            case "408":
            case "504":
                return "The server took too long to respond. Please try again.";
            case "500":
                return "Internal server error. Please try again later.";
            case "502":
            case "503":
                return "The server is unavailable. Please try again later.";
            default:
                return "Something went wrong (error " + code + "). Please try again.";
        }
    }

    /** True when the value is usable: not null, not blank and not "null". */
    public static boolean checkString(String value) {
        // Trimming happens before both tests, so "   " and " NULL " are both rejected.
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    /** The register's field definitions ordered by fieldId, ascending. */
    public static JSONArray sortJSONArray(JSONArray array) throws JSONException {
        // The objects are copied into a List because JSONArray has no sort of its own; the input
        // array is left unchanged.
        List<JSONObject> fields = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            fields.add(array.getJSONObject(i));
        }
        Collections.sort(fields, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                // optInt yields 0 for a missing fieldId, so such fields sort first.
                // Collections.sort is stable, so equal ids keep their input order. Ids 3, 1, 2
                // come out as 1, 2, 3.
                return Integer.compare(a.optInt("fieldId"), b.optInt("fieldId"));
            }
        });
        return new JSONArray(fields);
    }
}
