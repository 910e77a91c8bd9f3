/*
 * Shows a full-screen splash image, waits on a worker thread, then routes the user onward. setUp
 * creates the preference helper and starts the thread. After the wait it records the first launch,
 * storing a preset value through setVPN that one time. It then sends the user to phone-number
 * login when the stored authorization is empty, or to the main menu otherwise. Both routes finish
 * every activity in the task, so Back cannot return here. screenSize picks the splash image by
 * orientation on larger devices and locks smaller ones to portrait.
 */
package com.obratia.app.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

public class SplashActivity extends BaseActivity implements SplashMvpView  {

  /**
   * Assigned in setUp before the worker thread starts; the thread reads it only after the wait.
   */
  PreferenceManager mPref;
@BindView(R.id.ic_round)
ImageView splashImage;

    @Override
    public int getLayoutId() {
        // Window features such as the no-title flag are only accepted before the window's content
        // is set, so this call must run before the layout is applied.
        hideStatusBar();
       return R.layout.activity_splash;
    }

    @Override
    public void setUp() {
        mPref=PreferenceManager.instance(this);

         // The 3000 ms wait runs off the main thread. Routing sits in finally, so an interrupted
         // sleep still moves on to the next screen, unless the splash was left meanwhile.
         new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);  //3 seconds

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // isFirstTime stores its flag on the first call, so this branch runs only
                    // until that flag exists, normally on the very first launch.
                    if (isFirstTime()) {
                        mPref.setVPN("https://app.backend.example/service/");

                    }
                   if( mPref.getAuthorization().isEmpty()) {

                       openLoginActivity();
                   }
                   else {
                       openMainActivity();
                   }
                }
            }
        }.start();
    }

    private boolean isFirstTime() {

        // getPreferences returns a file scoped to this activity class; the commit below writes it
        // synchronously, which happens here on the splash's worker thread.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);

        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }
        return !ranBefore;
    }

    @Override
    public void screenSize() {
        double result = CommonUtils.deviceSize(this);

        // A value of 6.0 or more keeps the current orientation and picks the image for it; any
        // smaller value forces portrait.
        if(result>=6.0) {
          int orientation= getResources().getConfiguration().orientation;
            Log.e("orientation",""+orientation);
          if(orientation == Configuration.ORIENTATION_PORTRAIT)
              splashImage.setImageResource(R.drawable.splash_portrait_hd);
          else
              splashImage.setImageResource(R.drawable.splash_tablet_hd);

        }
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void openMainActivity() {
        if(mPref.getDashboard().equalsIgnoreCase("yes")) {
            Intent intent = new Intent(this, MainMenuActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        else {
            Intent intent = new Intent(this, MainMenuActivity.class);
            startActivity(intent);
            finishAffinity();
        }

    }

    @Override
    public void openLoginActivity() {
        Intent intent = new Intent(this, PhoneNumberLoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void hideStatusBar() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
