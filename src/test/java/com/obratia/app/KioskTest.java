package com.obratia.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.hardware.Camera;
import android.view.KeyEvent;

import backend.Server;

import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.ui.multifloor.MultiFloorActivity;
import com.obratia.app.ui.otp.OtpActivity;
import com.obratia.app.ui.registration.FirstStepActivity;
import com.obratia.app.ui.registration.RegistrationActivity;
import com.obratia.app.ui.scan.ScanningActivity;
import com.obratia.app.ui.splash.SplashActivity;
import com.obratia.app.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The visitor kiosk: the number pad, the visitor OTP, the kiosk home and its scanner, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KioskTest {
    private Server server;

    /** A fresh stand-in on a copy of its data, with the organisation's visitor OTP and single flow as given. */
    private String standIn(boolean otpRequired, String singleflow) throws IOException {
        // Settings go in as name and value pairs; the two visitor settings decide whether a visit
        // asks for an OTP and which screen the number search leads to.
        server = Backend.withSettings("visitor.OtpRequired", otpRequired, "visitor.Singleflow", singleflow);
        // The returned base URL is what the login screen is pointed at, and later what the saved
        // VPN preference is checked against.
        return server.baseUrl();
    }

    @After
    public void stopStandIn() {
        if (server != null) {
            server.stop();
        }
    }

    /** From the launcher, signed in as user: the Visitor card opens the landing screen. */
    static Host lander(String url, String user, String password) {
        // The login screen comes from LoginTest, already pointed at url.
        Host host = LoginTest.loginScreen(url);
        host.type("login_user_name", user);
        host.type("login_password", password);
        host.tap("user_login_button");
        // Gives the sign-in time to finish and the launcher to show its cards before the Visitor
        // card is tapped.
        host.waitMs(5000);
        host.tapText("Visitor");
        return host;
    }

    /** The app started again from the launcher, still signed in: the landing screen. */
    private static Host relaunch() {
        // Needs the session saved by an earlier sign-in; the wait lets the splash screen hand over
        // to the launcher.
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tapText("Visitor");
        return host;
    }

    /** Taps the digits on the number pad. */
    private static void pad(Host host, String digits) {
        for (char c : digits.toCharArray()) {
            // Digit key codes run in order from KEYCODE_0, so '7' gives KEYCODE_0 + 7, which is
            // KEYCODE_7; the string must hold digits only.
            host.key("keyboard_view", KeyEvent.KEYCODE_0 + c - '0');
        }
    }

    /** Create visit with the number typed on the pad, then continue. */
    static void createVisit(Host host, String number) {
        host.tap("create_visit_layout");
        pad(host, number);
        host.tap("continue_button");
        // Waits for the answer to the number search, which picks the next screen.
        host.waitMs(3000);
    }

    @Test
    public void createVisitSearchesTheNumberTypedOnThePad() throws Exception {
        Host host = lander(standIn(false, "0"), "admin", "admin123");
        assertEquals(Color.parseColor("#7A2622"), host.top().getWindow().getStatusBarColor());
        host.tap("create_visit_layout");
        // Only nine digits are typed here; the next screen is expected to carry them over.
        pad(host, "912345678");
        host.tap("continue_button");
        host.key("keyboard_view", KeyEvent.KEYCODE_ENTER);
        host.waitMs(2000);
        // With nine digits the app does not search yet but opens the mobile number screen.
        assertEquals(MobileOtpActivity.class, host.top().getClass());
        pad(host, "9");
        // The nine carried-over digits plus the tenth typed here make the full number, 912345678
        // then 9.
        assertEquals("9123456789", host.<android.widget.EditText>find("mobile_otp").getText().toString());
        host.tap("continue_button");
        host.waitMs(3000);
        // With no visitor OTP required, continuing opens the first registration step directly.
        assertEquals(FirstStepActivity.class, host.top().getClass());
    }

    @Test
    public void theSearchAnswerPicksTheNextScreen() throws Exception {
        String url = standIn(false, "1");
        Host host = lander(url, "admin", "admin123");
        createVisit(host, "9123456780");
        assertEquals(RegistrationActivity.class, host.top().getClass());
        host = relaunch();
        createVisit(host, "9000000002");
        assertEquals(HomeActivity.class, host.top().getClass());
        // Signs admin out so the next lander can sign in as a different user.
        relaunch().menu("action_sign_out");

        host = lander(url, "floorguard", "floor123");
        createVisit(host, "9000000004");
        assertEquals(MultiFloorActivity.class, host.top().getClass());
        host = relaunch();
        createVisit(host, "9000000001");
        assertEquals(HomeActivity.class, host.top().getClass());
        // This user is sent back to the kiosk home for this number, with this toast.
        assertEquals("This kiosk only admits checked-in visitors", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVisitorOtpFromTheStandInsLogOpensTheVisit() throws Exception {
        Host host = lander(standIn(true, "0"), "admin", "admin123");
        createVisit(host, "9123456781");
        assertEquals(OtpActivity.class, host.top().getClass());
        pad(host, Server.lastOtp("9123456781"));
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals(FirstStepActivity.class, host.top().getClass());

        host = relaunch();
        createVisit(host, "9123456781");
        String code = Server.lastOtp("9123456781");
        // A wrong code of the same length: one more than the real code, wrapped to six digits, so
        // "123456" becomes "123457" and "999999" becomes 1000000 % 1000000 = 0, padded to
        // "000000".
        pad(host, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals("OTP validation failed", ShadowToast.getTextOfLatestToast());
        // A failed check returns to the kiosk home rather than staying on the OTP screen.
        assertEquals(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void theKioskHomeSearchesATypedNumberAndAScannedCode() throws Exception {
        Host host = lander(standIn(true, "0"), "admin", "admin123");
        createVisit(host, "9000000002");
        // The kiosk home takes a number typed straight into its field; with the OTP required it
        // leads to the OTP screen.
        host.type("mobile_otp", "9123456782");
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals(OtpActivity.class, host.top().getClass());
        // Back returns to the kiosk home, from which swipe_up opens the scanner.
        host.back();
        host.tap("swipe_up");
        assertEquals(ScanningActivity.class, host.top().getClass());
        // A scanned code is searched like a typed number and opens the first registration step.
        host.scan("11001");
        host.waitMs(3000);
        assertEquals(FirstStepActivity.class, host.top().getClass());
    }

    @Test
    public void theScannerSwitchesTorchAndCameraAndLeaves() throws Exception {
        String url = standIn(true, "0");
        Host host = lander(url, "admin", "admin123");
        createVisit(host, "9000000002");
        host.tap("swipe_up");
        host.waitMs(500);
        // The scanner opens camera 0 first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        host.tap("flash_image");
        host.waitMs(500);
        // Each tap on the flash icon toggles the open camera's flash mode, torch then off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraShadow.open.getParameters().getFlashMode());
        host.tap("flash_image");
        host.waitMs(500);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraShadow.open.getParameters().getFlashMode());
        host.tap("camera_switch");
        host.waitMs(500);
        // The switch reopens the scanner on camera 1, yet the saved scan-image switch preference
        // still reads "0".
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals("0", PreferenceManager.instance(host.top()).getScanImageSwitch());
        // Swiping the top layout down closes the scanner and returns to the kiosk home.
        host.swipe("top_layout", "down");
        assertEquals(HomeActivity.class, host.top().getClass());

        host.tap("swipe_up");
        // The toolbar home icon leaves the kiosk for the main menu.
        host.tap("home_icon_toolbar");
        assertEquals(MainMenuActivity.class, host.top().getClass());

        // Still signed in, so the Visitor card on the main menu opens the landing screen again
        // without a new sign-in.
        host.tapText("Visitor");
        createVisit(host, "9000000002");
        host.tap("swipe_up");
        // Signing out from the scanner's menu returns to the login screen.
        host.menu("action_sign_out");
        assertEquals(LoginActivity.class, host.top().getClass());
        PreferenceManager pref = PreferenceManager.instance(host.top());
        // Sign-out clears the authorization but keeps the server URL and the scan-image switch.
        assertEquals("", pref.getAuthorization());
        assertEquals(url, pref.getVPN());
        assertEquals("0", pref.getScanImageSwitch());
    }
}
