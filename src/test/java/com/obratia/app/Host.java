package com.obratia.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.CameraPreview;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part for the app under Robolectric, as a device does it: starts the activity that an intent names,
 * returns a result to the activity that asked for it, closes what finish()/finishAffinity() close, and shows the
 * foreground one. It never calls the app's methods itself; it only passes on a person's taps, typing and keys.
 */
public class Host {
    private static class Task {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Task(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Task> stack = new ArrayList<>();
    private int toastsListed;
    private Activity lastTop;
    public PrintStream out = System.out;

    public Host(Class<? extends Activity> launcher) {
        // A new process: the preference singletons of an earlier test's application don't carry over.
        for (Class<?> c : new Class<?>[]{com.obratia.app.utils.PreferenceManager.class,
                com.obmeren.registers.utils.PreferenceManager.class}) {
            ReflectionHelpers.setStaticField(c, "sInstance", null);
        }
        // A back camera (0) with a torch and a front one (1), which the app may use.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraShadow.open = null;
        // Any sound plays, for a fifth of a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Normal permissions of the manifest are granted at install, as on a device.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        launch(new Intent(Intent.ACTION_MAIN).setClass(app, launcher), -1);
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void launch(Intent intent, int requestCode) {
        if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent, requestCode);
            return;
        }
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                out.println("(host: nothing here handles " + intent + ")");
                return;
            }
            name = info.activityInfo.name;
        }
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent() != null
                    ? intent.getComponent() : new android.content.ComponentName(app, name), 0).launchMode;
        } catch (Exception ignored) {
        }
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean remade = false;
        for (int i = stack.size() - 1; i >= 0 && (clearTop || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP); i--) {
            if (stack.get(i).controller.get().getClass().getName().equals(name)) {
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                if (launchMode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                    // A standard activity reached by CLEAR_TOP is finished and made anew.
                    close(stack.remove(i));
                    remade = true;
                    break;
                }
                stack.get(i).controller.newIntent(intent).restart().resume();
                return;
            }
            if (!clearTop) {
                break;
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        }
        if (!stack.isEmpty() && !remade) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            stack.add(new Task(Robolectric.buildActivity(cls, intent), intent, requestCode));
            stack.get(stack.size() - 1).controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(Task task) {
        ActivityController<? extends Activity> c = task.controller;
        if (!c.get().isDestroyed()) {
            c.pause().stop().destroy();
        }
        // As on a device, the windows (dialogs) that the activity leaves open are closed with it.
        WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), null, null);
    }

    /** Runs what is due on the main looper, then does the host's part until nothing is left to do. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : windows()) {
                surfaces(root);
            }
            boolean changed = false;
            // An activity that has already closed may still start one (e.g. from its own thread): it opens.
            Activity any = top() != null ? (lastTop = top()) : lastTop;
            ShadowActivity.IntentForResult started = any == null ? null : shadowOf(any).getNextStartedActivityForResult();
            if (started != null) {
                // Started before the starter finishes (e.g. startActivity then finishAffinity): it still opens.
                launch(started.intent, started.requestCode);
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Task task = stack.get(i);
                Activity a = task.controller.get();
                if (!a.isFinishing()) {
                    continue;
                }
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                close(task);
                if (Shadow.extract(a) instanceof AffinityShadow && ((AffinityShadow) Shadow.extract(a)).finishedAffinity) {
                    while (i > 0) {
                        close(stack.remove(--i));
                    }
                }
                if (wasTop && !stack.isEmpty()) {
                    Task below = stack.get(stack.size() - 1);
                    below.controller.restart();
                    if (task.requestCode >= 0) {
                        shadowOf(below.controller.get()).receiveResult(task.intent,
                                shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    below.controller.resume();
                }
                changed = true;
                break;
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets ms of app time pass: the main looper, delayed messages, background threads and network replies. */
    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
    }

    /** Lets ms of app time pass at once on the main looper (timers, delayed messages), without real waiting. */
    public void skipMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** The phone receives an SMS: the system's SMS_RECEIVED broadcast with a 3GPP SMS-DELIVER PDU (UCS-2 text). */
    public void sms(String from, String text) {
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent intent = new Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
        app.sendBroadcast(intent, android.Manifest.permission.RECEIVE_SMS);
        settle();
    }

    /**
     * The web view idName is sent to url, as a link or a server's redirect in its page does: as a device's WebView,
     * it first asks the app's WebViewClient, which may take the URL over.
     */
    public void webLink(String idName, String url) {
        android.webkit.WebView web = find(idName);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        settle();
    }

    /** The windows on screen, bottom first: the foreground activity's and the dialogs over it. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean otherActivity = false;
            for (Task t : stack) {
                otherActivity |= t.controller.get() != top && root == t.controller.get().getWindow().peekDecorView();
            }
            if (!otherActivity && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** A TextureView on screen gets its surface, as the device's compositor gives it one. */
    private void surfaces(View v) {
        if (v instanceof TextureView && v.isShown() && v.getWidth() > 0 && ((TextureView) v).getSurfaceTexture() == null
                && ((TextureView) v).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(0);
            ((TextureView) v).setSurfaceTexture(surface);
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, v.getWidth(), v.getHeight());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public <V extends View> V find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = first(roots.get(i), x -> id != 0 && x.getId() == id || idName.equals(x.getTag()));
            if (v != null && v.isShown()) {
                @SuppressWarnings("unchecked") V found = (V) v;
                return found;
            }
        }
        throw new AssertionError("no view " + idName + " on " + describe());
    }

    public TextView findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView v = findText(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no text " + text + " on " + describe());
    }

    private static TextView findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String idName) {
        find(idName).performClick();
        settle();
    }

    public void tapText(String text) {
        View v = front(x -> x.isEnabled() && x instanceof TextView && ((TextView) x).getText().toString().trim().equalsIgnoreCase(text));
        if (v == null) {
            throw new AssertionError("no enabled text " + text + " on " + describe());
        }
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a row of a list (e.g. a drop-down): the list takes the tap
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int n = list.getPositionForView(v);
                list.performItemClick(v, n, list.getItemIdAtPosition(n));
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        if (v.isClickable() && !v.hasOnClickListeners()) {
            // A view that acts on the touch itself (e.g. a spinner): a finger down and up on it.
            long t = android.os.SystemClock.uptimeMillis();
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        } else {
            v.performClick();
        }
        settle();
    }

    /** Types into the text box that shows this hint (a box made at run time, with no id). */
    public void typeHint(String hint, String text) {
        EditText e = findHint(hint);
        e.requestFocus();
        e.setText(text);
        settle();
    }

    /** The text box on screen that shows this hint. */
    public EditText findHint(String hint) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            EditText e = withHint(roots.get(i), hint);
            if (e != null) {
                return e;
            }
        }
        throw new AssertionError("no box with hint " + hint + " on " + describe());
    }

    private static EditText withHint(View v, String hint) {
        if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() != null
                && ((EditText) v).getHint().toString().trim().equalsIgnoreCase(hint)) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = withHint(((ViewGroup) v).getChildAt(i), hint);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        EditText e = find(idName);
        e.requestFocus();
        e.setText(text);
        settle();
    }

    /** Taps keys of an on-screen keyboard (a KeyboardView) by their key codes. */
    public void key(String idName, int... codes) {
        KeyboardView pad = find(idName);
        KeyboardView.OnKeyboardActionListener listener =
                ReflectionHelpers.callInstanceMethod(KeyboardView.class, pad, "getOnKeyboardActionListener");
        for (int code : codes) {
            Keyboard.Key key = null;
            for (Keyboard.Key k : pad.getKeyboard().getKeys()) {
                key = k.codes[0] == code ? k : key;
            }
            if (key == null) {
                throw new AssertionError("no key " + code + " on " + idName);
            }
            listener.onPress(code);
            listener.onKey(code, key.codes);
            listener.onRelease(code);
            settle();
        }
    }

    /** A quick swipe over the view: up, down, left or right. */
    public void swipe(String idName, String direction) {
        View v = find(idName);
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        float dx = direction.equals("left") ? -300 : direction.equals("right") ? 300 : 0;
        float dy = direction.equals("up") ? -300 : direction.equals("down") ? 300 : 0;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /**
     * Shows the open camera a QR code of text, held to fill the scanner's viewfinder rectangle: the camera sees it
     * in each preview frame that the app asks for, until the screen that scans has gone (at most 5 s).
     */
    public void scan(String text) throws WriterException {
        Activity scanner = top();
        boolean seen = false;
        for (int t = 0; t < 5000 && top() == scanner && !scanner.isFinishing(); t += 20) {
            Camera camera = CameraShadow.open;
            Rect box = null;
            for (View root : windows()) {
                CameraPreview preview = first(root, CameraPreview.class);
                box = preview != null ? preview.getPreviewFramingRect() : box;
            }
            if (camera != null && box != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                seen |= ((CameraShadow) Shadow.extract(camera)).frame(qrFrame(text, size.width, size.height, box));
            }
            waitMs(20);
        }
        if (!seen) {
            throw new AssertionError("no camera preview asked for a frame on " + describe());
        }
    }

    private static <V> V first(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An NV21 frame of a white scene with a QR code of text filling the box. */
    private static byte[] qrFrame(String text, int width, int height, Rect box) throws WriterException {
        int side = Math.min(box.width(), box.height());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = box.centerX() - qr.getWidth() / 2;
        int top = box.centerY() - qr.getHeight() / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                frame[(top + y) * width + left + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    public void item(String idName, int n) {
        View list = find(idName);
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getChildAt(n - av.getFirstVisiblePosition()), n, av.getItemIdAtPosition(n));
        } else {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            View row = rv.findViewHolderForAdapterPosition(n).itemView;
            clickable(row).performClick();
        }
        settle();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c.hasOnClickListeners()) {
                    return c;
                }
            }
        }
        return v;
    }

    /** Pulls the on-screen view with this id (a SwipeRefreshLayout) down with a finger, from its top. */
    public void pull(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = front(x -> x.getId() == id && x.getGlobalVisibleRect(new Rect()));
        if (v == null) {
            throw new AssertionError("no view " + idName + " on screen: " + describe());
        }
        float x = v.getWidth() / 2f;
        float step = 20 * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 15; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 1 + i * step, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 256, MotionEvent.ACTION_UP, x, 1 + 15 * step, 0));
        settle();
        // No frames are drawn here, so the spinner's animation never tells its view it has ended (View.onAnimationEnd);
        // tell it as a drawn frame would, and the widget calls its refresh listener.
        if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) {
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(v, "mCircleView"), "onAnimationEnd");
            settle();
        }
    }

    /** Turns the date picker on screen to the day yyyy-MM-dd (its OK button is then tapped as a text). */
    public void date(String day) {
        LocalDate d = LocalDate.parse(day);
        DatePicker picker = (DatePicker) front(x -> x instanceof DatePicker);
        if (picker == null) {
            throw new AssertionError("no date picker on " + describe());
        }
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        settle();
    }

    /** The first visible view that matches, front window first. */
    private View front(Predicate<View> p) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = first(roots.get(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View first(View v, Predicate<View> p) {
        if (!v.isShown() || p.test(v)) {
            return v.isShown() ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void menu(String idName) {
        shadowOf(top()).clickMenuItem(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        settle();
    }

    /** The system makes the foreground activity anew from its saved state, as after a rotation. */
    public void recreate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
    }

    public void back() {
        List<View> roots = windows();
        View front = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (front != null && front != top().getWindow().peekDecorView()) {
            front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The foreground activity and its visible views, one a line. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(top() == null ? "(no activity)" : top().getClass().getName()).append('\n');
        for (View root : windows()) {
            describe(root, sb, 1);
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, int depth) {
        if (!v.isShown()) {
            return;
        }
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : "";
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if ((text == null || text.length() == 0) && v instanceof TextView && ((TextView) v).getHint() != null) {
            text = "hint: " + ((TextView) v).getHint();
        }
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            sb.append("  ".repeat(depth)).append(id.isEmpty() ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (v instanceof Checkable) {
                sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (!v.isEnabled()) {
                sb.append(" [disabled]");
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), sb, depth + 1);
            }
        }
    }

    /** The toasts shown since the last call, a `toast "TEXT"` line each. */
    public String toasts() {
        StringBuilder sb = new StringBuilder();
        for (List<android.widget.Toast> shown = shadowOf(app).getShownToasts(); toastsListed < shown.size(); toastsListed++) {
            sb.append("toast \"").append((String) ReflectionHelpers.getField(Shadow.extract(shown.get(toastsListed)), "text")).append("\"\n");
        }
        return sb.toString();
    }

    /** Writes a picture of the screen: the foreground activity with its dialogs drawn over it. */
    public void picture(String file) throws IOException {
        View base = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            canvas.save();
            canvas.translate((base.getWidth() - root.getWidth()) / 2f, (base.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream f = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /** The system's permission dialog, in which the person allows what the app asks for; the answer goes to the asker. */
    private void allow(Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        Intent answer = new Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        ReflectionHelpers.callInstanceMethod(Activity.class, top(), "dispatchActivityResult",
                ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer),
                ReflectionHelpers.ClassParameter.from(String.class, "host"));
    }

    /**
     * Puts a scene before the device's cameras: a plain image of a colour (a name such as red, or #RRGGBB; other text
     * gets a colour of its own), which a camera hands to the app as a JPEG when the app takes a picture.
     */
    public void camera(String scene) {
        int color;
        try {
            color = Color.parseColor(scene.trim());
        } catch (IllegalArgumentException e) {
            color = 0xff000000 | scene.hashCode();
        }
        Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        CameraShadow.picture = jpeg.toByteArray();
        for (int id = android.hardware.Camera.getNumberOfCameras(); id < 2; id++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = id == 0 ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK : android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
        }
    }

    /**
     * A finger on the n-th view on screen with this id, tag or class name (0 = the first), through the points given
     * as fractions of its width and height ("x,y"): one point is a tap there, none draws a wavy stroke across the view
     * (e.g. a signature).
     */
    public void draw(String idName, int n, String... points) {
        List<View> found = new ArrayList<>();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : windows()) {
            collect(root, x -> (x.getId() == id || idName.equals(x.getTag()) || idName.equals(x.getClass().getSimpleName())) && x.isShown(), found);
        }
        if (found.size() <= n) {
            throw new AssertionError("no view " + idName + " #" + n + " on " + describe());
        }
        View v = found.get(n);
        if (points.length == 0) {
            points = new String[]{"0.1,0.5", "0.3,0.3", "0.5,0.7", "0.7,0.3", "0.9,0.5"};
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            String[] xy = points[i].split(",");
            float x = Float.parseFloat(xy[0]) * v.getWidth();
            float y = Float.parseFloat(xy[1]) * v.getHeight();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16 + 16, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        settle();
    }

    private static void collect(View v, Predicate<View> p, List<View> found) {
        if (p.test(v)) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), p, found);
        }
    }
}
