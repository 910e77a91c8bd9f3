package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obratia.app.ui.splash.SplashActivity;
import com.obratia.app.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Opens the login screen and saves the stand-in's URL with the user-name login method. */
    static Host loginScreen(String url) {
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tap("vpn_setting");
        host.type("vpn_url", url);
        host.tap("back_scan");
        host.tap("front_camera");
        host.tap("login_pref_user");
        host.tap("save");
        return host;
    }

    @Test
    public void serverSettingsAreSavedAndABadUrlIsRefused() throws Exception {
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        host.tap("vpn_setting");
        host.type("vpn_url", "not a url");
        host.tap("save");
        assertTrue(((TextInputLayout) host.find("input_layout_url")).isErrorEnabled());
        host.tap("reset");
        assertEquals("https://app.visitor-server.example/app/", host.<android.widget.EditText>find("vpn_url").getText().toString());
        host.type("vpn_url", Backend.url());
        host.tap("back_scan");
        host.tap("back_camera");
        host.tap("login_pref_user");
        host.tap("save");
        PreferenceManager pref = PreferenceManager.instance(host.top());
        assertEquals(Backend.url(), pref.getVPN());
        assertEquals("1", pref.getScanImageSwitch());
        assertEquals("1", pref.getCameraSwitch());
        assertEquals("1", pref.getLoginMethod());
        host.find("login_user_name");
    }

    @Test
    public void userNameLoginOpensTheMainMenu() throws Exception {
        Host host = loginScreen(Backend.url());
        host.type("login_user_name", "admin");
        host.type("login_password", "wrong");
        host.tap("user_login_button");
        host.waitMs(3000);
        assertEquals(PhoneNumberLoginActivity.class, host.top().getClass());
        host.type("login_password", "admin123");
        host.tap("user_login_button");
        host.waitMs(5000);
        System.out.println(host.describe());
        assertEquals(MainMenuActivity.class, host.top().getClass());
    }
}
