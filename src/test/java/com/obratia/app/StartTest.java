/*
 * Robolectric tests of the first start: one test checks that after 3.5 seconds on the splash
 * screen the phone-number login screen is on top, with a preset VPN value saved; the other checks
 * that pressing back on the splash leaves no screen on top.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;

import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obratia.app.ui.splash.SplashActivity;
import com.obratia.app.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchOpensTheLoginScreenAfterTheSplash() {
        Host host = new Host(SplashActivity.class);
        host.waitMs(3500);
        assertEquals(PhoneNumberLoginActivity.class, host.top().getClass());
        assertEquals("https://app.backend.example/service/", PreferenceManager.instance(host.top()).getVPN());
        host.find("vpn_setting");
        host.find("user_phone");
        host.find("login_button");
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        Host host = new Host(SplashActivity.class);
        // Back is pressed before any wait, so the splash is left before its 3.5-second wait ends,
        // and no later screen should open.
        host.back();
        host.waitMs(3500);
        assertEquals(null, host.top());
    }
}
