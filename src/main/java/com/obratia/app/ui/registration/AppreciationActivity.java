/*
 * Shows a thank-you screen styled from a stored UI configuration, then returns to the home screen
 * after a configured delay. setUp runs the whole flow. It reads colours and timeouts through
 * loadUI, applies the status bar colour, sets the logos, and posts a delayed jump to HomeActivity.
 * loadUI must run before the status bar check and the posting, because both read fields it fills.
 */
package com.obratia.app.ui.registration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppreciationActivity extends BaseActivity {

    PreferenceManager mPref;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    String statusBarColor;
    /**
     * Delays in milliseconds, as postDelayed reads them; each stays 0 when its parse fails.
     */
    long checkInTimeOut, checkOutTimeOut;
    @BindView(R.id.success_text)
    TextView showMessage;
    String checkoutSuccessTimeOut, checkinSuccessTimeOut;

    @Override
    public void setUp() {
        // Must exist before loadUI, which reads the stored UI JSON through it.
        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadUI();
        screenSize();
        // statusBarColor stays null when loadUI failed before assigning it; the length check
        // accepts a seven-character value such as #1A2B3C.
        if (statusBarColor != null) {
            if (!statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
                statusBarColor();
            }
        }
        // The match ignores case, so TRUE also shows the logo. A bitmap already held in
        // AppConstant is used as it is; otherwise Glide loads the stored logo with both caches
        // skipped, fetching it afresh on each visit.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            if (AppConstant.toolBarLogoBitmap != null) {
                toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);

            } else {
                Glide.with(this).load(mPref.getHomeLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);
            }
        }
        if (AppConstant.topBarLogoBitMap != null) {
            topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
        } else {
            Glide.with(this).load(mPref.getTopLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);
        }

        // A stored timeout of 3000 opens home after three seconds; if parsing failed, the delay is
        // 0 and home opens at once. finishAffinity also closes the activities below this one with
        // the same affinity, so Back from home does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppreciationActivity.this, HomeActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        }, checkInTimeOut);
        showMessage.setText("Thank you for taking the time to provide us with your valuable feedback," +
                "we appreciate your confidence and trust in us");
    }

    private void loadUI() {
        try {
            // A missing key makes getString throw, which ends the method at that key; values
            // assigned before it are kept.
            JSONObject jsonObject = new JSONObject(mPref.getLoginResponseUI());
            statusBarColor = CommonUtils.checkString(jsonObject.getString("Statusbarcolor").trim()) ?
                    jsonObject.getString("Statusbarcolor").trim() : "";
            String toolBarColor = CommonUtils.checkString(jsonObject.getString("ToolBar_Background_Color")
                    .trim()) ? jsonObject.getString("ToolBar_Background_Color").trim() : "";
            if (!toolBarColor.isEmpty() && toolBarColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
            }
            checkoutSuccessTimeOut = CommonUtils.checkString(jsonObject.getString("Checkout_success_time_out").trim()) ?
                    jsonObject.getString("Checkout_success_time_out").trim() : "";
            checkinSuccessTimeOut = CommonUtils.checkString(jsonObject.getString("Checkin_success_time_out").trim()) ?
                    jsonObject.getString("Checkin_success_time_out").trim() : "";
            // An empty or non-numeric string throws NumberFormatException; if the check-in value
            // fails, the check-out value is never parsed.
            checkInTimeOut = Integer.parseInt(checkinSuccessTimeOut);
            checkOutTimeOut = Integer.parseInt(checkoutSuccessTimeOut);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void statusBarColor() {
        Window window = getWindow();
        // Below API 21 there is no status bar colour setter, so the bar is made translucent and
        // SystemBarTintManager paints a tinted view behind it.
        if (Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor only takes effect when system bar backgrounds are drawn and
            // translucency is off, hence the flag changes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }


    @Override
    public void screenSize() {

    }
}
