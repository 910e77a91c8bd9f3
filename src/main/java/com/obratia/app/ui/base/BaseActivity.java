/*
 * Gives each screen a shared lifecycle: it inflates the subclass layout, binds views, runs the
 * subclass setUp, and then checks a stored logout time. If that time has passed, it resets
 * preferences to their defaults and opens the login screen. An inactivity timer is re-armed on
 * every resume and every user interaction, and is cancelled in onStop. The toolbar home icon
 * returns to the main menu.
 */
package com.obratia.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obratia.app.R;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.PreferenceManager;

import java.util.Calendar;

import org.json.JSONObject;

/*Base Activity For Common Functionalities*/
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    /**
     * Assigned in onCreate before setUp runs, so subclasses can read preferences inside setUp.
     */
    PreferenceManager mPref;
    private JSONObject object;


    /*Handler For Default Logout*/
    private Handler disconnectHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /*Runnable for default Logout*/
    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {
            // Runs only once AppConstant.DISCONNECT_TIMEOUT milliseconds pass without a reset.
            logOut();
        }
    };

    /*Method to reset timer*/
    public void resetDisconnectTimer() {
        // Removing the pending callback first keeps at most one queued. For example, with a 60000
        // ms timeout, interactions at 0 s and 30 s fire the callback once, at 90 s.
        disconnectHandler.removeCallbacks(disconnectCallback);
        disconnectHandler.postDelayed(disconnectCallback, AppConstant.DISCONNECT_TIMEOUT);
    }

    /*Method to stop timer*/
    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    /*OnCreate Method*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so ButterKnife can find the views, and setUp runs
        // after binding so the bound fields are ready.
        setContentView(getLayoutId());
        mPref = PreferenceManager.instance(this);
        unbinder = ButterKnife.bind(this);
        setUp();
        String logOutTime = mPref.getLogoutTime();
        if (mPref.getLogoutTime() != null) {

            // Stored as a millisecond-timestamp string, and a non-numeric value throws
            // NumberFormatException here. For example, a stored 1000 with a current time of 2000
            // counts as expired.
            long time = Long.parseLong(logOutTime);
            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();
            if (currentTime > time) {
                Intent intent = new Intent(this, LoginActivity.class);
                // Clearing wipes every preference, so the server URL, company code and camera
                // switches are re-seeded from AppConstant afterwards.
                mPref.ClearSharedPreferences();
                Log.e("HEMI", AppConstant.URL + "");
                mPref.setVPN(AppConstant.URL);
                mPref.setCompanyCode(AppConstant.Company_Code);
                mPref.setScanImageSwitch(AppConstant.scanCamera);
                mPref.setCameraSwitch(AppConstant.cameraTaken);
                startActivity(intent);
                // Finishes this activity and those below it in the task, so Back cannot return to
                // them.
                finishAffinity();
            }
        }


        // Layouts without home_icon_toolbar give a null view here, and the exception from setting
        // its listener is caught.
        try {
            ImageView imageView = findViewById(R.id.home_icon_toolbar);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BaseActivity.this, MainMenuActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            });
        } catch (Exception e) {
        }
    }

    /*Read the session timeout into the disconnect timeout*/
    private void loadUi() {

        Log.e("TIMEOUT", mPref.getSessionTimeout() + "");
        if (!mPref.getSessionTimeout().isEmpty()) {
            try {
                AppConstant.DISCONNECT_TIMEOUT = Integer.parseInt(mPref.getSessionTimeout());
                Log.e("DISCONNECT_TIMEOUT", AppConstant.DISCONNECT_TIMEOUT + "");
            } catch (Exception e) {
                AppConstant.DISCONNECT_TIMEOUT = (60) * 1000;
            }
        } else {
            AppConstant.DISCONNECT_TIMEOUT = (60) * 1000;
        }
    }

    /*OnResume Life Cycle Mehtod*/
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen restarts the full timeout.
        resetDisconnectTimer();
    }

    /*On User Interaction for timer*/
    @Override
    public void onUserInteraction() {
        Log.e("Start", "UpdatedTimerStarted");
        resetDisconnectTimer();
    }

    /*Method to stop Timer*/
    @Override
    protected void onStop() {
        super.onStop();
        // No timer runs while the activity is stopped.
        stopDisconnectTimer();
    }

    /*onDestroy Life Cycle Method*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Override for setting layout resource file
     */
    public abstract int getLayoutId();

    public abstract void screenSize();

    /**
     * Override for set up the screen
     */
    public abstract void setUp();

    private void logOut() {
    }
}
