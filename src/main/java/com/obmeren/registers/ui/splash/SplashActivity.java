/*
 * Shows a full-screen splash image for three seconds and then routes the user. On the very first
 * run it stores a default VPN base address. An empty stored authorization sends the user to
 * LoginActivity, and anything else sends them to HomeActivity. Both routes tag their intent with
 * "SplashActivity" and call finishAffinity. onDestroy removes the pending callback, so leaving the
 * splash early stops the delayed navigation.
 */
package com.obmeren.registers.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.app.R;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.ui.login.LoginActivity;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.PreferenceManager;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity implements SplashInterface {

    ImageView splashImage;
    PreferenceManager mPref;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, here the main thread.
     */
    private final Handler splashHandler = new Handler();

    /**
     * Swaps the splash image by orientation only when the stored tablet flag is true. The
     * deviceSize result is discarded.
     */
    public void screenSize() {
        CommonUtils.deviceSize(SplashActivity.this);
        if (mPref.getIsTablet()) {
            int orientation = getResources().getConfiguration().orientation;
            Log.e("orientation", "" + orientation);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                splashImage.setImageResource(R.drawable.splash_portrait_hd);
            } else {
                splashImage.setImageResource(R.drawable.splash_tablet_hd);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature must come
        // before any content is added.
        hideStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mPref = PreferenceManager.instance(this);
        mPref.setIsTablet(getResources().getBoolean(R.bool.isTablet));
        Log.i("isTablet", String.valueOf(getResources().getBoolean(R.bool.isTablet)));
        //Splash Screen code
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isFirstTime()) {
                    // isFirstTime returns true only once, so later launches keep whatever VPN base
                    // is saved.
                    mPref.setVPN("https://server.example/app/");
                }

                if (mPref.getAuthorization().isEmpty()) {
                    openLoginActivity();
                } else {
                    openMainActivity();
                }
                // The open methods already call finishAffinity, so this finish is a second close
                // of the same activity.
                finish();
            }
        }, 3000);


    }

    @Override
    protected void onDestroy() {
        // Drops the delayed runnable so a destroyed splash does not start another screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * getPreferences is scoped to this activity. The flag is written on the first call, so each
     * later call returns false.
     */
    private boolean isFirstTime() {

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.apply();
        }
        return !ranBefore;
    }

    public void hideStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void openMainActivity() {
        Intent mainIntent = new Intent(this, HomeActivity.class);
        mainIntent.putExtra("Activity", "SplashActivity");
        startActivity(mainIntent);
        finishAffinity();
    }

    @Override
    public void openLoginActivity() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("Activity", "SplashActivity");
        startActivity(loginIntent);
        finishAffinity();
    }

}
