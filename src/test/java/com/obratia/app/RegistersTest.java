/*
 * Tests for the registers module started from its own launcher, whose splash, login and home
 * classes are separate from the visitor app's. It also holds the helpers RegisterStepsTest
 * imports. loginScreen and home walk to the home screen. first and front search the open windows
 * for pickers and drop-down lists, and touch sends real touch events so that disabled views ignore
 * them. field and box find a form field's input and its layout by tag. entry and newestEntry read
 * saved entries from the server over HTTP with basic auth.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.ui.login.LoginActivity;
import com.obmeren.registers.ui.splash.SplashActivity;
import com.obmeren.registers.utils.PreferenceManager;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Credentials;

/** The registers part from its own launcher and from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class RegistersTest {

    /** The registers launcher up to its login screen, with the stand-in's URL saved in the server settings. */
    static Host loginScreen() throws Exception {
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tap("vpn_setting");
        host.type("vpn_url", Backend.url());
        host.tap("save");
        return host;
    }

    static Host home(String user, String password) throws Exception {
        Host host = loginScreen();
        host.type("user_name", user);
        host.type("password", password);
        host.tap("login_button");
        host.waitMs(3000);
        return host;
    }

    /**
     * Depth-first and parent before children, in child order; isShown also fails when an ancestor
     * is hidden, so nothing inside a hidden group is returned.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The front-most visible view of that kind, dialogs and popups first. */
    static <T extends View> T front(Host host, Class<T> type) {
        // The last window in the list is treated as the front-most, so a dialog or popup is
        // searched before the screen under it.
        List<View> windows = host.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            T found = first(windows.get(i), type);
            if (found != null) {
                return found;
            }
        }
        // The error includes Host's description of the screen, so a failing lookup shows what was
        // open.
        throw new AssertionError("no " + type.getSimpleName() + " on " + host.describe());
    }

    /** A finger's tap: down and up on the view, which a disabled view ignores. */
    static void touch(Host host, View v) {
        // Down at (5, 5) in the view's own coordinates, then up 50 ms later; settle lets the
        // resulting popup appear before anything looks for it.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle();
    }

    /** Opens a drop-down (MaterialSpinner) with a tap and picks the option with that text. */
    static void choose(Host host, View spinner, String value) {
        touch(host, spinner);
        ListView list = front(host, ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Options are compared by String.valueOf of each item, so any item type whose text
            // matches will do.
            if (value.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // performItemClick needs the laid-out child, whose index is the position minus the
                // first visible one; an option scrolled out of view gives a null child.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                host.settle();
                return;
            }
        }
        throw new AssertionError("no option " + value);
    }

    /** The input of the form's field n (its place in the field list). */
    static View field(Host host, int n) {
        // Field 6, for example, has the tag "View6"; a form without that field gives null.
        return host.find("fieldsLinearLayout").findViewWithTag("View" + n);
    }

    static TextInputLayout box(Host host, int n) {
        // The TextInputLayout tagged "Parent"+n wraps field n and carries its error text.
        return host.find("fieldsLinearLayout").findViewWithTag("Parent" + n);
    }

    static void type(Host host, int n, String text) {
        // Goes by the same "View"+n name that field looks up.
        host.type("View" + n, text);
    }

    /** Opens the date-time picker of field n, sets the day on its calendar and presses OK. */
    static void pickDate(Host host, int n, int year, int month, int day) {
        // The month is zero-based, so pickDate(host, 6, 2099, 2, 15) sets 15 March, which the
        // saved entry shows as "15-03-2099 " followed by a time.
        field(host, n).performClick();
        host.settle();
        front(host, DatePicker.class).updateDate(year, month, day);
        host.tapText("OK");
    }

    /** Opens the signature pad, draws a stroke on it with a finger and saves it. */
    static void sign(Host host, String button) {
        host.tapText(button);
        // A short wait so the pad is laid out before the stroke is drawn on it.
        host.waitMs(100);
        host.draw("SignaturePad", 0);
        host.tapText("Save");
    }

    /** The stand-in's register entry with that id (its values by field id), or null. */
    static JSONObject entry(int id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.url() + "app/registers/twoStep/" + id).openConnection();
        // Reads with the admin's basic-auth credentials; any status other than 200, including a
        // missing id, gives null.
        c.setRequestProperty("Authorization", Credentials.basic("admin", "admin123"));
        if (c.getResponseCode() != 200) {
            return null;
        }
        // Only the "twoStepsValue" object of the response is returned.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("twoStepsValue");
    }

    /** The newest entry the stand-in holds (those in its data end at 3006). */
    static JSONObject newestEntry() throws Exception {
        JSONObject last = null;
        // Probes upward from 3007 until an id is missing, so a gap ends the search early; each
        // found id is fetched twice, and null is returned when nothing new was saved.
        for (int id = 3007; entry(id) != null; id++) {
            last = entry(id);
        }
        return last;
    }

    @Test
    public void splashOpensTheLoginAndOnceLoggedInTheHome() throws Exception {
        Host host = new Host(SplashActivity.class);
        assertEquals(SplashActivity.class, host.top().getClass());
        host.waitMs(3500);
        // Without a stored login the splash hands over to the login screen; once logged in, a new
        // launch goes straight to the home screen.
        assertEquals(LoginActivity.class, host.top().getClass());

        host = home("admin", "admin123");
        assertEquals(HomeActivity.class, host.top().getClass());
        host = new Host(SplashActivity.class);
        host.waitMs(3500);
        assertEquals(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void serverSettingsSaveTheUrlAndTheCameras() throws Exception {
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tap("vpn_setting");
        host.type("vpn_url", "not a url");
        host.tap("save");
        assertTrue(host.<TextInputLayout>find("input_layout_url").isErrorEnabled());
        host.type("vpn_url", Backend.url());
        host.tap("front_scan");
        host.tap("back_camera");
        host.tap("save");
        PreferenceManager pref = PreferenceManager.instance(host.top());
        assertEquals(Backend.url(), pref.getVPN());
        // Front scan stores "0" for the scan switch and back camera stores "1" for the camera
        // switch.
        assertEquals("0", pref.getScanImageSwitch());
        assertEquals("1", pref.getCameraSwitch());
        host.find("user_name");
    }

    @Test
    public void loginLoadsTheRegistersAndAWrongPasswordShowsTheMessage() throws Exception {
        Host host = loginScreen();
        host.type("user_name", "admin");
        host.type("password", "wrong");
        host.tap("login_button");
        host.waitMs(3000);
        assertEquals(LoginActivity.class, host.top().getClass());
        // Host.toasts gives every toast as one line of text, so the exact string also proves only
        // one toast was shown.
        assertEquals("toast \"The Username or Password is incorrect.\"\n", host.toasts());
        host.tap("password_visibility");
        // The visibility toggle turns the password field into visible-password text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                host.<android.widget.TextView>find("password").getInputType());

        host.type("password", "admin123");
        host.tap("login_button");
        host.waitMs(3000);
        assertEquals(HomeActivity.class, host.top().getClass());
        List<?> items = host.<MaterialSpinner>find("spinner").getItems();
        // The first item is the prompt, followed by the three registers in server order.
        assertEquals("[Select a register, Courier Log, Material Gate Pass, Key Register]", items.toString());
    }

    @Test
    public void firstStepEntryIsBuiltFilledCheckedAndSaved() throws Exception {
        Host host = home("admin", "admin123");
        choose(host, host.find("spinner"), "Courier Log");
        host.waitMs(2000);
        // Field 1 is built with a number keyboard; the mask keeps only the input class.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((android.widget.TextView) field(host, 1)).getInputType() & InputType.TYPE_MASK_CLASS);
        // Saving with just field 3 filled shows a toast, marks field 1 as mandatory, and refuses
        // "Nobody" in field 3.
        type(host, 3, "Nobody");
        host.tap("saveButton");
        assertEquals("Please Check Your Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Field is mandatory.", box(host, 1).getError().toString());
        assertEquals("Not Valid", box(host, 3).getError().toString());

        type(host, 0, "B");
        type(host, 1, "3");
        choose(host, field(host, 2), "Large box");
        type(host, 3, "Rahul");
        // Waits after the name is typed; the saved entry later carries an employeePhone4 value
        // next to that name.
        host.waitMs(1500);
        sign(host, "Get Signature");
        pickDate(host, 6, 2099, 2, 15);
        host.tap("saveButton");
        // A single character in field 0 is too short, and no confirmation window opens while the
        // form has errors.
        assertEquals("Field can only have between 2 to 40 characters", box(host, 0).getError().toString());
        assertFalse(host.windows().toString(), host.windows().size() > 1);

        type(host, 0, "BlueDart Express");
        host.tap("saveButton");
        host.tap("btn_yes");
        host.waitMs(3000);
        assertEquals("Well done! You have successfully saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("Register saved successfully", host.<android.widget.TextView>find("txtSuccessMessage").getText().toString());
        // Back to one window, so the confirmation dialog has closed.
        assertEquals(1, host.windows().size());

        JSONObject saved = newestEntry();
        assertNotNull(saved);
        assertEquals("Courier Log", saved.getString("registerName"));
        assertEquals("BlueDart Express", saved.getString("fieldValue1"));
        assertEquals("3", saved.getString("fieldValue2"));
        assertEquals("Large box", saved.getString("fieldValue3"));
        assertEquals("Rahul", saved.getString("fieldValue4"));
        assertEquals("9811100104", saved.getString("employeePhone4"));
        // The signature is stored as a value starting with "sig", and the date as day-month-year
        // followed by a time.
        assertTrue(saved.getString("fieldValue6"), saved.getString("fieldValue6").startsWith("sig"));
        assertTrue(saved.getString("fieldValue7"), saved.getString("fieldValue7").startsWith("15-03-2099 "));
    }

    @Test
    public void fromTheMainMenuHomeGoesBackToItAndSignOutToTheVisitorLogin() throws Exception {
        Host host = LoginTest.loginScreen(Backend.url());
        host.type("login_user_name", "admin");
        host.type("login_password", "admin123");
        host.tap("user_login_button");
        host.waitMs(5000);
        assertEquals(MainMenuActivity.class, host.top().getClass());
        // Tile 1 of the main menu opens the registers home with Courier Log already picked and its
        // form built.
        host.item("recycler_view", 1);
        host.waitMs(3000);
        assertEquals(HomeActivity.class, host.top().getClass());
        assertEquals("Courier Log", host.<MaterialSpinner>find("spinner").getText().toString());
        host.find("fieldsLinearLayout").findViewWithTag("View0");

        // The toolbar's home icon goes back to the main menu, not to a registers screen.
        host.tap("home_icon_toolbar");
        assertEquals(MainMenuActivity.class, host.top().getClass());
        host.waitMs(2000);
        host.item("recycler_view", 2);
        host.waitMs(3000);
        // Signing out from the registers part ends on the visitor app's PhoneNumberLoginActivity,
        // with authorization set to an empty string and the server URL kept.
        host.menu("action_sign_out");
        assertEquals(PhoneNumberLoginActivity.class, host.top().getClass());
        PreferenceManager pref = PreferenceManager.instance(host.top());
        assertEquals("", pref.getAuthorization());
        assertEquals(Backend.url(), pref.getVPN());
    }
}
