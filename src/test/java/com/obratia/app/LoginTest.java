/*
 * Robolectric tests that drive the visitor app's login paths through Host, which taps, types and
 * waits by view id name, against the local server Backend supplies. loginScreen and mainMenu are
 * shared builders: the first gets past the splash screen and saves the server settings with
 * user-name login, and the second also logs in and insists the main menu is on top. RegistersTest
 * reuses loginScreen. Tests read back PreferenceManager values, toasts and the top activity.
 * Servers built by Backend.withSettings are stopped in a finally block.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Server;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obratia.app.ui.splash.SplashActivity;
import com.obratia.app.ui.web.WebActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Opens the login screen and saves the stand-in's URL with the user-name login method. */
    static Host loginScreen(String url) {
        Host host = new Host(SplashActivity.class);
        // Waits 3.5 seconds so the splash screen has handed over to the login screen before its
        // settings button is tapped.
        host.waitMs(3500);
        host.tap("vpn_setting");
        host.type("vpn_url", url);
        host.tap("back_scan");
        // The camera and scan choices here differ from the settings test, which picks the back
        // camera and asserts the resulting switch values.
        host.tap("front_camera");
        host.tap("login_pref_user");
        host.tap("save");
        return host;
    }

    static Host mainMenu() throws Exception {
        // Declares Exception only because Backend.url() does.
        return mainMenu(Backend.url());
    }

    static Host mainMenu(String url) {
        Host host = loginScreen(url);
        host.type("login_user_name", "admin");
        host.type("login_password", "admin123");
        host.tap("user_login_button");
        // Five seconds covers the login request and whatever the app loads after it, before the
        // top activity is checked.
        host.waitMs(5000);
        // Every caller fails here, not later, if login did not reach the main menu.
        assertEquals(MainMenuActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void serverSettingsAreSavedAndABadUrlIsRefused() throws Exception {
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tap("vpn_setting");
        // A string that is not a URL must be refused: saving leaves the error shown on the URL
        // field instead of closing the settings.
        host.type("vpn_url", "not a url");
        host.tap("save");
        assertTrue(((TextInputLayout) host.find("input_layout_url")).isErrorEnabled());
        // Reset puts back the default server address, as the next line checks.
        host.tap("reset");
        assertEquals("https://app.visitor-server.example/app/", host.<android.widget.EditText>find("vpn_url").getText().toString());
        host.type("vpn_url", Backend.url());
        host.tap("back_scan");
        host.tap("back_camera");
        host.tap("login_pref_user");
        host.tap("save");
        // With back scan, back camera and user-name login picked, each of the three switches reads
        // "1".
        PreferenceManager pref = PreferenceManager.instance(host.top());
        assertEquals(Backend.url(), pref.getVPN());
        assertEquals("1", pref.getScanImageSwitch());
        assertEquals("1", pref.getCameraSwitch());
        assertEquals("1", pref.getLoginMethod());
        // Only checks that the user-name login field is present after saving with that login
        // method.
        host.find("login_user_name");
    }

    @Test
    public void userNameLoginOpensTheMainMenu() throws Exception {
        // The logo bitmaps are static and outlive a single test, so they are cleared first; the
        // later not-null checks then prove this login loaded them.
        AppConstant.toolBarLogoBitmap = null;
        AppConstant.topBarLogoBitMap = null;
        Host host = loginScreen(Backend.url());
        host.type("login_user_name", "admin");
        host.type("login_password", "wrong");
        host.tap("user_login_button");
        host.waitMs(3000);
        // A wrong password keeps the user on PhoneNumberLoginActivity, the screen that also holds
        // the user-name fields, and shows the server's message as a toast.
        assertEquals(PhoneNumberLoginActivity.class, host.top().getClass());
        assertEquals("The Username or Password is incorrect.", ShadowToast.getTextOfLatestToast());
        host.type("login_password", "admin123");
        host.tap("user_login_button");
        host.waitMs(5000);
        assertEquals(MainMenuActivity.class, host.top().getClass());
        PreferenceManager pref = PreferenceManager.instance(host.top());
        // A successful login stores an authorization value and the login UI JSON, which must
        // contain the "welComeMeg" key.
        assertFalse(pref.getAuthorization().isEmpty());
        assertTrue(pref.getLoginResponseUI().contains("\"welComeMeg\""));
        assertNotNull(AppConstant.toolBarLogoBitmap);
        assertNotNull(AppConstant.topBarLogoBitMap);
    }

    @Test
    public void phoneAndOtpLoginOpensTheMainMenu() throws Exception {
        // RECEIVE_SMS is granted up front so that the SMS sent later can fill the code field.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tap("vpn_setting");
        host.type("vpn_url", Backend.url());
        host.tap("login_pref_phone");
        host.tap("save");
        host.type("user_phone", "9876543210");
        host.tap("login_button");
        host.waitMs(3000);
        host.find("otp_layout");
        // Server.lastOtp gives the code the server issued for that number, so the test can pick a
        // wrong one and later check the resent one.
        String first = Server.lastOtp("9876543210");
        assertNotNull(first);
        // Types a code sure to differ from the issued one: if the issued code is six zeros, six
        // ones are typed instead.
        host.type("user_otp", first.equals("000000") ? "111111" : "000000");
        host.tap("otp_button");
        host.waitMs(3000);
        host.find("txt_otp_verification_error");
        // Resending is blocked at first; once 181 seconds have been skipped the resend link must
        // be enabled.
        assertFalse(host.find("txt_resend_code_2").isEnabled());
        host.skipMs(181000);
        assertTrue(host.find("txt_resend_code_2").isEnabled());
        host.tap("txt_resend_code_2");
        host.waitMs(3000);
        String second = Server.lastOtp("9876543210");
        // A resend must issue a new code, not repeat the first.
        assertNotEquals(first, second);
        // An incoming SMS from sender 5556 whose body contains the code must fill the OTP field,
        // with no typing.
        host.sms("5556", "Your code is " + second + " ObraTia");
        assertEquals(second, host.<TextView>find("user_otp").getText().toString());
        host.tap("otp_button");
        host.waitMs(5000);
        assertEquals(MainMenuActivity.class, host.top().getClass());
    }

    @Test
    public void ssoLoginByOrganisationCodeOpensTheMainMenu() throws Exception {
        Host host = loginScreen(Backend.url());
        host.tap("togglebutton_sso");
        host.type("sso_user_name", "OBRATIA");
        host.tap("login_button_sso");
        host.waitMs(3000);
        assertEquals(WebActivity.class, host.top().getClass());
        // The SSO button opens a web view on the server's sso/signin page; the URL is passed as
        // the failure message so a mismatch shows it.
        String page = shadowOf(host.<WebView>find("web_view")).getLastLoadedUrl();
        assertTrue(page, page.startsWith(Backend.url() + "sso/signin"));
        // signIn submits the form the page would post, and the redirect target it returns is fed
        // to the web view as if it had navigated there.
        host.webLink("web_view", signIn(page, "admin", "admin123"));
        host.waitMs(5000);
        assertEquals(MainMenuActivity.class, host.top().getClass());
        // SSO login must leave an access token in the preferences.
        assertFalse(PreferenceManager.instance(host.top()).getAccessToken().isEmpty());

        // The same from LoginActivity, reached by signing out of the kiosk's scanner.
        host.tapText("Visitor");
        // Goes into the visitor module and creates a visit so that the kiosk scanner screen is
        // reached, and signing out from there lands on LoginActivity.
        KioskTest.createVisit(host, "9000000002");
        host.tap("swipe_up");
        host.menu("action_sign_out");
        assertEquals(LoginActivity.class, host.top().getClass());
        host.tap("togglebutton_sso");
        host.type("sso_user_name", "OBRATIA");
        host.tap("login_button_sso");
        host.waitMs(3000);
        // The second round repeats the SSO steps from LoginActivity and must end the same way.
        host.webLink("web_view", signIn(shadowOf(host.<WebView>find("web_view")).getLastLoadedUrl(), "admin", "admin123"));
        host.waitMs(5000);
        assertEquals(MainMenuActivity.class, host.top().getClass());
        assertFalse(PreferenceManager.instance(host.top()).getAccessToken().isEmpty());
    }

    /** The person signs in on the organisation's page; returns where the server then sends the web view. */
    private static String signIn(String page, String user, String password) throws Exception {
        // Drops the query string to get the form's address; the page must contain '?', because
        // without one indexOf gives -1 and substring throws.
        HttpsURLConnection c = (HttpsURLConnection) new URL(page.substring(0, page.indexOf('?'))).openConnection();
        // Redirects are not followed, so the 302 status and its Location header can be read here.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        // The org value is copied from the page's query into the form body; values are joined as
        // they are, so they must hold only characters that need no form escaping.
        c.getOutputStream().write(("org=" + Uri.parse(page).getQueryParameter("org") + "&username=" + user
                + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    @Test
    public void mainMenuOpensTheVisitorModuleAndTheRegisters() throws Exception {
        Host host = mainMenu();
        RecyclerView list = host.find("recycler_view");
        // The main menu shows four tiles; tile 2 is the material register and its count badge
        // reads 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Visitor", row(list, 0, "icon_name1"));
        assertEquals("Material Gate Pass", row(list, 2, "icon_name1"));
        assertEquals("2", row(list, 2, "txt_count"));
        // Tile 0 opens the visitor lander, and after going back, tile 2 opens the registers home
        // with the register's name passed in the intent.
        host.item("recycler_view", 0);
        assertEquals(LanderActivity.class, host.top().getClass());
        host.back();
        host.item("recycler_view", 2);
        assertEquals(com.obmeren.registers.ui.home.HomeActivity.class, host.top().getClass());
        assertEquals("Material Gate Pass", host.top().getIntent().getStringExtra("register_name"));
    }

    private static String row(RecyclerView list, int n, String id) {
        // Looks up the id by its name, then searches inside the nth laid-out child; that matches
        // adapter position n only while the list is scrolled to the top.
        View v = list.getChildAt(n).findViewById(list.getResources().getIdentifier(id, "id", list.getContext().getPackageName()));
        return ((TextView) v).getText().toString();
    }

    /** The session end (logoutTime 0 hours: over at once) sends the operator to LoginActivity; sign-out keeps settings. */
    @Test
    public void sessionEndOpensTheLoginScreenAndSignOutKeepsTheServerSettings() throws Exception {
        // A separate server whose logoutTime is "0", so the session has already ended when login
        // finishes.
        Server shortSessions = Backend.withSettings("loginUI.logoutTime", "0");
        try {
            Host host = loginScreen(shortSessions.baseUrl());
            host.type("login_user_name", "admin");
            host.type("login_password", "admin123");
            host.tap("user_login_button");
            host.waitMs(5000);
            // Instead of the main menu the operator lands on LoginActivity with the authorization
            // cleared, while the saved server URL is kept.
            assertEquals(LoginActivity.class, host.top().getClass());
            PreferenceManager pref = PreferenceManager.instance(host.top());
            assertTrue(pref.getAuthorization().isEmpty());
            assertEquals(shortSessions.baseUrl(), pref.getVPN());

            host.tap("vpn_setting");
            host.type("vpn_url", Backend.url());
            // LoginActivity's settings also take a company code: "OBRATIA" alone is refused with
            // an error, and "OBRATIA-HQ-0001" is accepted.
            host.type("company_code", "OBRATIA");
            host.tap("save");
            assertTrue(((TextInputLayout) host.find("input_layout_company_code")).isErrorEnabled());
            host.type("company_code", "OBRATIA-HQ-0001");
            host.tap("back_camera");
            host.tap("save");
            // LoginActivity uses its own field ids, user_name, password and login_button, not the
            // login_ ones of the first screen.
            host.type("user_name", "admin");
            host.type("password", "wrong");
            host.tap("login_button");
            host.waitMs(3000);
            assertEquals("The Username or Password is incorrect.", ShadowToast.getTextOfLatestToast());
            host.type("password", "admin123");
            host.tap("login_button");
            host.waitMs(5000);
            assertEquals(MainMenuActivity.class, host.top().getClass());

            // Signing out from inside the visitor module returns to PhoneNumberLoginActivity,
            // clears authorization and keeps the URL, company code and both switches saved on
            // LoginActivity.
            host.item("recycler_view", 0);
            host.menu("action_sign_out");
            assertEquals(PhoneNumberLoginActivity.class, host.top().getClass());
            assertTrue(pref.getAuthorization().isEmpty());
            assertEquals(Backend.url(), pref.getVPN());
            assertEquals("OBRATIA-HQ-0001", pref.getCompanyCode());
            assertEquals("1", pref.getScanImageSwitch());
            assertEquals("1", pref.getCameraSwitch());
        } finally {
            // Stops the extra server even when an assertion fails, so it cannot carry over into
            // later tests.
            shortSessions.stop();
        }
    }

    /** An empty logoutTime sets no session end. */
    @Test
    public void anEmptyLogoutTimeLogsInWithNoSessionEnd() throws Exception {
        Server noSessionEnd = Backend.withSettings("loginUI.logoutTime", "");
        try {
            Host host = mainMenu(noSessionEnd.baseUrl());
            // An empty logoutTime leaves the stored logout time null instead of setting one.
            assertEquals(null, PreferenceManager.instance(host.top()).getLogoutTime());
        } finally {
            noSessionEnd.stop();
        }
    }

    @Test
    public void relaunchWithAStoredLoginGoesStraightToTheMainMenu() throws Exception {
        Host host = mainMenu();
        // Going back from the main menu leaves no activity on top.
        host.back();
        assertEquals(null, host.top());
        host = new Host(SplashActivity.class);
        host.waitMs(3500);
        // A new launch with the login still stored skips the login screen and ends on the main
        // menu after the splash.
        assertEquals(MainMenuActivity.class, host.top().getClass());
    }
}
