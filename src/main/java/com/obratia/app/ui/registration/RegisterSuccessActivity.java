/*
 * Shows a confirmation message after registration, check-in, check-out or a floor-level step, then
 * leaves for another screen on its own after a delay. setUp calls loadUI first, which reads the
 * saved login-response JSON from PreferenceManager into the label, size, color and timeout fields.
 * It then reads the "MESSAGE" intent extra and applies the matching set of fields to the success
 * TextView. Each branch posts a Runnable on one Handler that opens LanderActivity when
 * dashboardScr is "yes" and HomeActivity otherwise, clearing the task with finishAffinity. The
 * done button and the home menu item cancel that Handler's callbacks and go to HomeActivity
 * themselves.
 */
package com.obratia.app.ui.registration;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSuccessActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance. setUp uses it only in the HOME branch and resets
     * it to "" at the end, so a value applies to a single showing.
     */
    static String customSuccessMessage = "";
    /**
     * Apart from messageType and floorLevelMeg, which come from the intent, these are filled by
     * loadUI from the login-response JSON. A value that CommonUtils.checkString rejects becomes
     * "", and a field whose key was never reached stays null.
     */
    String messageType, registrationSuccessTimeOut, registrationSucessLabel,
            chkInTextColor, chkOutTextColor, checkoutSuccessTimeOut, checkinSuccessTimeOut,
            CheckInButonLabel, CheckOutButonLabel, registrationSuccessLabelTextSize, checkinSuccessLabelTextSize,
            checkinSuccessLabel, checkoutSuccessLabel, checkoutSuccessLabelTextSize, statusBarColor, registerSucessTextColor,
            dashboardEnable,
            floorLevelSuccessTextColor, floorLevelSuccessTextSize, floorLevelSuccessTimeOut, floorLevelMeg;
    /**
     * Delays in milliseconds for Handler.postDelayed. A field left at its default of 0 makes the
     * navigation run on the next turn of the message loop.
     */
    long registerOutMilli, checkInTimeOut, checkOutTimeOut, registerTimeOut, cInOutMilli, cOutMilli, floorLevelTimeOut;
    PreferenceManager mPref;
    /**
     * Holds the pending auto-navigation so clickDOne and onOptionsItemSelected can remove it.
     * Without that, the Runnable would still start another screen after this one had already been
     * left.
     */
    Handler handler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.success_text)
    TextView success;
    @BindView(R.id.done_button)
    Button done;

    @Override
    public void setUp() {
        // Must be assigned before loadUI, which reads the stored login response through it.
        mPref = PreferenceManager.instance(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Has to come before the status-bar check and the message branches below, because they
        // read the fields loadUI fills.
        loadUI();
        screenSize();

        // The length check accepts values such as "#RRGGBB". statusBarColor() hands the string to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            // A bitmap already held in AppConstant is reused. Otherwise Glide loads the logo with
            // both the disk cache and the memory cache turned off, so the image is fetched again
            // on every showing.
            if (AppConstant.toolBarLogoBitmap != null) {
                toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
            } else {
                Glide.with(this)
                        .load(mPref.getHomeLogo())
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(toolBarLogo);
            } 
        }

        // Same choice as the toolbar logo, but it is not gated by the HV logo setting.
        if (AppConstant.topBarLogoBitMap != null) {

            topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
        } else {
            Glide.with(this)
                    .load(mPref.getTopLogo())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(topLogo);
        }
        Intent intent = getIntent();
        // floorLevelMeg is read only when "MESSAGE" is present. Otherwise it stays null and
        // messageType is left unset.
        if (intent.hasExtra("MESSAGE")) {
            messageType = intent.getStringExtra("MESSAGE");
            if (intent.hasExtra("floorLevelMeg")) {
                floorLevelMeg = intent.getStringExtra("floorLevelMeg");

            }
        }
        //CHECK IN MEG
        if (messageType.equalsIgnoreCase("check_in")) {
            Log.e("check_in_label", "" + checkinSuccessLabel);
            Log.e("check_in_color", "" + chkInTextColor);
            // The check_in branch sets the configured label, an optional size and the check-in
            // color. The four branches compare against distinct values, so at most one of them
            // runs.
            success.setText(checkinSuccessLabel);
            // The size must be a numeric string in sp. An empty value keeps the layout size.
            if (!TextUtils.isEmpty(checkinSuccessLabelTextSize)) {
                success.setTextSize(Float.parseFloat(checkinSuccessLabelTextSize));
            }
            // Color.parseColor needs a color string such as "#1A2B3C". An empty chkInTextColor
            // makes it throw IllegalArgumentException.
            success.setTextColor(Color.parseColor(chkInTextColor));
            // Scans the text already set and makes any web URLs in it clickable, so it must come
            // after setText.
            Linkify.addLinks(success, Linkify.WEB_URLS);

            // The no-argument Handler binds to the current thread's Looper. That is the main
            // thread in setUp, so the Runnable later runs on the UI thread.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // dashboardEnable stays null when dashboardScr was missing, and then the else
                    // branch is taken. finishAffinity finishes this activity and those below it in
                    // the task, so Back cannot return here.
                    if (dashboardEnable != null && dashboardEnable.equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(RegisterSuccessActivity.this, LanderActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(RegisterSuccessActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }


                }
            }, checkInTimeOut);

        }
        //CHECK OUT MEG
        if (messageType.equalsIgnoreCase("check_out")) {

            Log.e("check_out_label", "" + checkoutSuccessLabel);
            Log.e("check_out_color", "" + chkOutTextColor);
            // Mirrors the check_in branch, using the check-out label, size and color and
            // checkOutTimeOut.
            success.setText(checkoutSuccessLabel);
            if (!TextUtils.isEmpty(checkoutSuccessLabelTextSize)) {
                success.setTextSize(Float.parseFloat(checkoutSuccessLabelTextSize));
            }
            success.setTextColor(Color.parseColor(chkOutTextColor));
            Linkify.addLinks(success, Linkify.WEB_URLS);

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (dashboardEnable != null && dashboardEnable.equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(RegisterSuccessActivity.this, LanderActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(RegisterSuccessActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }


                }
            }, checkOutTimeOut);
        }
        //REGISTRATION SUCCESS MEG
        if (messageType.equalsIgnoreCase("HOME")) {
            Log.e("register_label", "" + registrationSucessLabel);
            Log.e("register_color", "" + registerSucessTextColor);
            // The HOME branch parses the size without an emptiness check, so
            // Registration_success_label_text_size must hold a number here. Float.parseFloat
            // throws NumberFormatException on "".
            success.setText(registrationSucessLabel);
            success.setTextSize(Float.parseFloat(registrationSuccessLabelTextSize));
            success.setTextColor(Color.parseColor(registerSucessTextColor));

            // A non-empty custom message replaces the configured label but keeps the size and
            // color set above. replaceAll removes every "!", so "Welcome!" shows as "Welcome".
            if (!TextUtils.isEmpty(customSuccessMessage))
                success.setText(customSuccessMessage.replaceAll("!", ""));

            Linkify.addLinks(success, Linkify.WEB_URLS);

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (dashboardEnable != null && dashboardEnable.equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(RegisterSuccessActivity.this, LanderActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(RegisterSuccessActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                }
            }, registerTimeOut);
        }
        // The text comes from the intent extra, not from the config. Size and color are applied
        // only when present, so empty values keep the layout defaults. floorLevelTimeOut is still
        // 0 if loadUI could not parse it.
        if (messageType.equalsIgnoreCase("floor_level")) {
            success.setText(floorLevelMeg);
            if (!TextUtils.isEmpty(floorLevelSuccessTextSize)) {
                success.setTextSize(Float.parseFloat(floorLevelSuccessTextSize));
            }
            if (!TextUtils.isEmpty(floorLevelSuccessTextColor)) {
                success.setTextColor(Color.parseColor(floorLevelSuccessTextColor));
            }
            Linkify.addLinks(success, Linkify.WEB_URLS);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (dashboardEnable != null && dashboardEnable.equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(RegisterSuccessActivity.this, LanderActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(RegisterSuccessActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }


                }
            }, floorLevelTimeOut);
        }
        // The reset ensures that a later showing without a new custom message falls back to the
        // configured label.
        customSuccessMessage = "";

    }

    /**
     * JSONObject.getString throws JSONException for a missing key. The outer catch then skips
     * every assignment after that key, so a later field stays null or 0. Only dashboardScr and the
     * floor-level keys have their own catch.
     */
    private void loadUI() {
        JSONObject loginResponse;
        try {
            loginResponse = new JSONObject(mPref.getLoginResponseUI());

            try {
                // Has its own try, so a missing dashboardScr leaves the field null and the rest
                // still loads.
                dashboardEnable = loginResponse.getString("dashboardScr");
            } catch (Exception e) {
            }

            //STATUS BAR COLOR//
            statusBarColor = CommonUtils.checkString(loginResponse.getString("Statusbarcolor").trim()) ?
                    loginResponse.getString("Statusbarcolor").trim() : "";
            //TOOL BAR COLOR//
            String toolBarColor = CommonUtils.checkString(loginResponse.getString("ToolBar_Background_Color").trim()) ?
                    loginResponse.getString("ToolBar_Background_Color").trim() : "";
            // The toolbar keeps its layout color unless the value has at least 7 characters, such
            // as "#RRGGBB".
            if (!toolBarColor.isEmpty() && toolBarColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
            }
            //Registration Success message text color//
            String successTextColor = CommonUtils.checkString(loginResponse.getString("Registration_Success_message_text_color")
                    .trim()) ? loginResponse.getString("Registration_Success_message_text_color").trim() : "";
            // Evaluates as (non-empty and 7 long) or 9 long, which matches the "#RRGGBB" and
            // "#AARRGGBB" forms. In the message branches of setUp, this color is then replaced by
            // the one for the matching branch.
            if (!successTextColor.isEmpty() && successTextColor.length() == 7
                    || successTextColor.length() == 9) {
                success.setTextColor(Color.parseColor(successTextColor));
            }

            String doneButtonLabel = CommonUtils.checkString(loginResponse.getString("Registration_Done_button_text_label").trim()) ?
                    loginResponse.getString("Registration_Done_button_text_label").trim() : "";
            // Set even when the value is "", which leaves the button blank.
            done.setText(doneButtonLabel);

            //Registration Done button background color for color code
            String doneButtonBackgroundColor = CommonUtils.checkString(loginResponse.getString("Registration_background_color ").trim()) ?
                    loginResponse.getString("Registration_background_color ").trim() : "";
            // Uses the same 7-or-9 length rule as the success text color.
            if (!doneButtonBackgroundColor.isEmpty() && doneButtonBackgroundColor.length() == 7 || doneButtonBackgroundColor.length() == 9) {
                done.setBackgroundColor(Color.parseColor(doneButtonBackgroundColor));
            }

            //Registration Done button text color for color code
            String doneButtonTextColor = CommonUtils.checkString(loginResponse.getString("Registration_color ").trim()) ?
                    loginResponse.getString("Registration_color ").trim() : "";
            if (!doneButtonTextColor.isEmpty() && doneButtonTextColor.length() == 7 || doneButtonTextColor.length() == 9) {
                done.setTextColor(Color.parseColor(doneButtonTextColor));
            }

            //Registration Done button Text Size
            String doneButtonTextSize = CommonUtils.checkString(loginResponse.getString("Registration_size ").trim()) ?
                    loginResponse.getString("Registration_size ").trim() : "";
            if (!doneButtonTextSize.isEmpty()) {
                // Float.parseFloat reads the value as sp. A non-numeric value throws
                // NumberFormatException, which the JSONException catch does not catch.
                done.setTextSize(Float.parseFloat(doneButtonTextSize));
            }


            //Check in Success label
            checkinSuccessLabel = CommonUtils.checkString(loginResponse.getString("Checkin_success_label")
                    .trim()) ? loginResponse.getString("Checkin_success_label").trim() : "";
            Log.e("Checkin_label", "" + checkinSuccessLabel);
            //Check in Success label text size
            checkinSuccessLabelTextSize = CommonUtils.checkString(loginResponse.getString("Checkin_success_label_text_size")
                    .trim()) ? loginResponse.getString("Checkin_success_label_text_size").trim() : "";

            //Check out Success Label
            checkoutSuccessLabel = CommonUtils.checkString(loginResponse.getString("Checkout_success_label")
                    .trim()) ? loginResponse.getString("Checkout_success_label").trim() : "";
            Log.e("Checkout_label", "" + checkoutSuccessLabel);
            //Check out Success Label text size
            checkoutSuccessLabelTextSize = CommonUtils.checkString(loginResponse.getString("Checkout_success_label_text_size")
                    .trim()) ? loginResponse.getString("Checkout_success_label_text_size").trim() : "";

            //Check out Success Label timeout
            checkoutSuccessTimeOut = CommonUtils.checkString(loginResponse.getString("Checkout_success_time_out")
                    .trim()) ? loginResponse.getString("Checkout_success_time_out").trim() : "";
            //Check in Success Label Timeout
            checkinSuccessTimeOut = CommonUtils.checkString(loginResponse.getString("Checkin_success_time_out")
                    .trim()) ? loginResponse.getString("Checkin_success_time_out").trim() : "";

            // Timeouts must be whole milliseconds, e.g. "3000" gives a 3 s delay. A blank value
            // gives 0. A non-numeric value throws NumberFormatException, which the JSONException
            // catch does not handle.
            checkOutTimeOut = TextUtils.isEmpty(checkoutSuccessTimeOut) ? 0 : Integer.parseInt(checkoutSuccessTimeOut);
            checkInTimeOut = TextUtils.isEmpty(checkinSuccessTimeOut) ? 0 : Integer.parseInt(checkinSuccessTimeOut);

            //Check in Button Label
            CheckInButonLabel = CommonUtils.checkString(loginResponse.getString("Checkin_button_label")
                    .trim()) ? loginResponse.getString("Checkin_button_label").trim() : "";
            //Check Out Button Label
            CheckOutButonLabel = CommonUtils.checkString(loginResponse.getString("Check_out_button_label")
                    .trim()) ? loginResponse.getString("Check_out_button_label").trim() : "";
            Log.e("CheckOutButonLabel", CheckOutButonLabel);

            //Registration Success Label Timeout
            registrationSuccessTimeOut = CommonUtils.checkString(loginResponse.getString("Registration_success_time_out")
                    .trim()) ? loginResponse.getString("Registration_success_time_out").trim() : "";
            //Registration Success Label Text Size
            registrationSuccessLabelTextSize = CommonUtils.checkString(loginResponse.getString("Registration_success_label_text_size")
                    .trim()) ? loginResponse.getString("Registration_success_label_text_size").trim() : "";
            //Registration_success_label
            registrationSucessLabel = CommonUtils.checkString(loginResponse.getString("Registration_success_label")
                    .trim()) ? loginResponse.getString("Registration_success_label").trim() : "";

            registerTimeOut = TextUtils.isEmpty(registrationSuccessTimeOut) ? 0 : Integer.parseInt(registrationSuccessTimeOut);

            chkInTextColor = CommonUtils.checkString(loginResponse.getString("Check_In_Label_Text_Color")
                    .trim()) ? loginResponse.getString("Check_In_Label_Text_Color").trim() : "";
            if (!chkInTextColor.isEmpty() && chkInTextColor.length() == 7) {

            }
            chkOutTextColor = CommonUtils.checkString(loginResponse.getString("Check_out Label_Text_Color")
                    .trim()) ? loginResponse.getString("Check_out Label_Text_Color").trim() : "";
            if (!chkOutTextColor.isEmpty() && chkOutTextColor.length() == 7) {

            }
            registerSucessTextColor = CommonUtils.checkString(loginResponse.getString("Registration_sucessful_label_text color")
                    .trim()) ? loginResponse.getString("Registration_sucessful_label_text color").trim() : "";
            if (!registerSucessTextColor.isEmpty() && registerSucessTextColor.length() == 7) {

            }
            //Floor Level, success label
            try {
                // All four assignments share one try. If the size key is missing, the color and
                // the timeout are never assigned. Because this block comes last, an earlier abort
                // also leaves all of them unset.
                floorLevelSuccessTextSize = CommonUtils.checkString(loginResponse.getString("floorLevel_success_text_size")
                        .trim()) ? loginResponse.getString("floorLevel_success_text_size").trim() : "";
                floorLevelSuccessTextColor = CommonUtils.checkString(loginResponse.getString("floorLevel_success_text_color")
                        .trim()) ? loginResponse.getString("floorLevel_success_text_color").trim() : "";
                floorLevelSuccessTimeOut = CommonUtils.checkString(loginResponse.getString("floorLevel_success_time_out")
                        .trim()) ? loginResponse.getString("floorLevel_success_time_out").trim() : "";
                // An empty timeout string makes Integer.parseInt throw NumberFormatException. The
                // catch below handles it, and floorLevelTimeOut stays 0.
                floorLevelTimeOut = Integer.parseInt(floorLevelSuccessTimeOut);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The two API-level checks are complementary, so exactly one path runs. Below Lollipop,
     * SystemBarTintManager draws a tint under a translucent status bar. From Lollipop on,
     * setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
     * translucent flag cleared.
     */
    private void statusBarColor() {

        Window window = getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }


    @Override
    public int getLayoutId() {
        // The layout must contain toolbar, home_logo, top_logo, success_text and done_button. The
        // binding class looks each of them up as a required view.
        return R.layout.activity_register_success;
    }

    @Override
    public void screenSize() {

        // Find screen size
        double screenSize = CommonUtils.deviceSize(this);
        // When CommonUtils.deviceSize returns 6.0 or more, the orientation is left unchanged.
        // Anything smaller is locked to portrait.
        if (screenSize >= 6.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_home item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Removes the pending auto-navigation before leaving, so only this navigation happens. The
        // target is always HomeActivity, whatever dashboardScr says.
        if (item.getItemId() == R.id.action_home) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            startActivity(new Intent(this, HomeActivity.class));
            finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The empty body does not call super, so Back neither finishes nor navigates. The screen ends
     * only through the timer, the done button or the home item.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING TO RETAIN USER
    }

    /**
     * Cancels the timer and always opens HomeActivity, unlike the timed Runnable, which may open
     * LanderActivity.
     */
    @OnClick(R.id.done_button)
    void clickDOne() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        startActivity(new Intent(this, HomeActivity.class));
        finishAffinity();
    }
}
