/*
 * Static helpers used across screens: screen size, soft keyboard control, toasts, turning HTTP
 * status codes into user messages, string checks, and shrinking or recolouring images. The methods
 * keep no state and do not call each other, working only on their arguments and the given Context
 * or Activity. compressImage writes its result into the app cache directory, while
 * changeBitmapContrastBrightness draws into a new bitmap and leaves the source as it was.
 */
package com.obratia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class CommonUtils {

    /** Screen diagonal in inches. */
    public static double deviceSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch gives each side in inches, so the diagonal follows from
        // Pythagoras.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still identifies this window, so
            // the keyboard can be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** "200" when the HTTP status is a success, otherwise a message to show the user. */
    public static String checkServerCode(Context context, String code) {
        // Callers compare the result with "200", so 201 and 204 are folded into it and count as
        // success too.
        switch (code) {
            case "200":
            case "201":
            case "204":
                return "200";
            // Code "0" is not an HTTP status; it stands for a request that got no response at all.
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
        // Values are trimmed before both checks, so "  NULL " is rejected as well as an empty
        // string.
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    /** Makes a server file path usable as a URL: forward slashes, spaces encoded. */
    public static String neutralisString(String url) {
        if (url == null) {
            return "";
        }
        // Only spaces are percent-encoded; for example "docs\plan 1.pdf" becomes
        // "docs/plan%201.pdf".
        return url.trim().replace("\\", "/").replace(" ", "%20");
    }

    public static boolean shouldAskPermission() {
        // Runtime permissions start after API 22, so this is true from Android 6.0 onwards.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** Writes a JPEG of the image, scaled to at most 1280 px a side, and returns its path. */
    public static String compressImage(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps the sample a power of two; a 4000 px side tries 4000, then 2000, then
        // 1000, giving sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If the file cannot be decoded, the caller gets the original path back unchanged.
        if (bitmap == null) {
            return path;
        }
        // The timestamp in the name stops one compressed image from overwriting an earlier one.
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
        return file.getAbsolutePath();
    }

    /** contrast 1 keeps the image; brightness is added to each colour channel (-255..255). */
    public static Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        // Each colour channel becomes contrast × channel + brightness, while alpha is kept; with
        // contrast 1.5 and brightness -20, a red value of 100 becomes 130.
        ColorMatrix cm = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});
        // It falls back to ARGB_8888 when the source bitmap reports no config.
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return ret;
    }
}
