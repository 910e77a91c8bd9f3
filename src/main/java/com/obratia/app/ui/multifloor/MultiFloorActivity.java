/*
 * Shows a visitor's stored details on a floor-level screen and lets staff decide the visit, with
 * every label, color and size taken from a stored JSON UI configuration. setUp reads the intent
 * flags, then loadUI applies the styling and fills statusBarColor and hostTitle, which the status
 * bar step and populateResponse read later, so that order must hold. The floor-level allow,
 * don't-allow and home menu paths go straight to HomeActivity and clear the task. The allow button
 * sends a GET through FloorWithoutHost, and a 200 reply opens RegisterSuccessActivity with the
 * message the server returns.
 */
package com.obratia.app.ui.multifloor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.registration.RegisterSuccessActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiFloorActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.visitor_image)
    CircleImageView visitorImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_email)
    TextView userEmail;
    @BindView(R.id.user_mobile_number)
    TextView userMobileNumber;
    @BindView(R.id.view_detail_text)
    TextView viewDetail;
    @BindView(R.id.host_name)
    TextView hostName;
    @BindView(R.id.dont_allow_button)
    Button dontAllow;
    @BindView(R.id.allow_button)
    Button allow;
    @BindView(R.id.add_visitee_button)
    Button addHostButton;
    @BindView(R.id.welcome_text)
    TextView welComeText;
    @BindView(R.id.floor_level_text)
    TextView floorLevelText;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.floor_level_without_host_layout)
    LinearLayout noHostLayout;
    @BindView(R.id.floor_level_allow_button)
    Button floorAllowButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set by loadUI to the trimmed config value, or to "" when CommonUtils.checkString rejects it;
     * it stays null if loadUI throws before reaching that key.
     */
    String statusBarColor;
    /**
     * Comes from the intent and may be null when the extra is absent; loadUI puts it into
     * floorLevelText unchanged.
     */
    String floorLevelMeg;
    /**
     * Only matters when floorLevelAllowed is false, where it decides whether the add visitee
     * button is made visible.
     */
    boolean hostDetails;
    boolean floorLevelAllowed;
    PreferenceManager mPref;
    /**
     * Parsed UI configuration from preferences, refreshed on each loadUI call.
     */
    private JSONObject object;
    /**
     * Prefix for the host line in populateResponse; if loadUI throws before setting it, string
     * concatenation turns the null into the text "null".
     */
    private String hostTitle;

    @Override
    public int getLayoutId() {
        return R.layout.multi_floor_activity;
    }

    /**
     * Empty on purpose of the code's flow: the back key does nothing, so this screen is left only
     * through its buttons or the home menu item.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setUp() {
        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        // Both flags default to false when the intent lacks the extra, which means the screen
        // without a floor-level allow button.
        hostDetails = intent.getBooleanExtra("hostDetails", false);
        floorLevelAllowed = intent.getBooleanExtra("floorLevelAllowed", false);
        floorLevelMeg = intent.getStringExtra("floorLevelMeg");


        Log.e("hostDetails", "" + hostDetails);
        Log.e("floorLevelAllowed", "" + floorLevelAllowed);
        Log.e("floorLevelMeg", "" + floorLevelMeg);

        // Must run before the status bar check and before populateResponse, because it fills
        // statusBarColor and hostTitle that both read.
        loadUI();
        // The length check keeps short values away from Color.parseColor: "#FF0000" has 7
        // characters and is applied, while "#FFF" or a name such as "red" is skipped.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }
        screenSize();
        // When floor level is allowed, only the floor allow button is made visible here; otherwise
        // the no-host layout is shown, the bottom layout is hidden, and the add visitee button
        // appears only when hostDetails is true.
        if (floorLevelAllowed) {
            floorAllowButton.setVisibility(View.VISIBLE);
        } else {
            noHostLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            if (hostDetails) {
                addHostButton.setVisibility(View.VISIBLE);
            }
        }
        populateResponse();
    }

    /**
     * Reads the stored visitor response and fills the fields one by one from its "visit" object; a
     * missing key throws JSONException, which is only logged, so fields after it stay unset, e.g.
     * a missing visitorPhone leaves phone, host line and image empty while name and email are
     * already shown.
     */
    private void populateResponse() {
        try {
            JSONObject response = new JSONObject(mPref.getVisitorResponse());
            userName.setText(response.getJSONObject("visit").getString("visitorName").trim());
            userEmail.setText(response.getJSONObject("visit").getString("visitorEmail").trim());
            userMobileNumber.setText(response.getJSONObject("visit").getString("visitorPhone").trim());
            // With hostTitle "Host" and whomeToMeet "A" the view shows "Host : A".
            hostName.setText(hostTitle + " : " + response.getJSONObject("visit").getString("whomeToMeet").trim());

            String imageUrl = CommonUtils.neutralisString(response.getJSONObject("visit").getString("visitorImage"));
            // Loaded with no disk cache and skipping the memory cache, so the visitor photo is
            // fetched again on each visit to this screen.
            Glide.with(MultiFloorActivity.this).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(visitorImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 21 there is no setStatusBarColor, so the status bar is made translucent and
     * SystemBarTintManager draws a tinted view under it; from 21 the window must draw system bar
     * backgrounds and drop translucency for setStatusBarColor to show. A 7-plus character value
     * that parseColor cannot read throws IllegalArgumentException, which is not caught here.
     */
    private void statusBarColor() {
        final Window window = getWindow();
        if (Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    /**
     * All keys are read inside one try, and JSONObject.getString throws when a key is absent, so
     * the first missing key ends the method and skips every later step, including hostTitle and
     * floorLevelText; keys earlier in the method are applied. Size parsing can throw
     * NumberFormatException, which this catch does not cover.
     */
    private void loadUI() {
        try {
            object = new JSONObject(mPref.getLoginResponseUI());

            // The home logo is set only when the preference reads "true" in any case; a bitmap
            // already held in AppConstant wins over a Glide load from the stored logo address.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
                if (AppConstant.toolBarLogoBitmap != null) {
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                } else {
                    Glide.with(MultiFloorActivity.this).load(mPref.getHomeLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);
                }
            }

            // The top logo is always set, either from the held bitmap or through Glide without
            // caching.
            if (AppConstant.topBarLogoBitMap != null) {
                topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
            } else {
                Glide.with(MultiFloorActivity.this).load(mPref.getTopLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);
            }

            // Each setting follows one pattern: read, trim, keep it when CommonUtils.checkString
            // accepts it, else use ""; an empty result means the layout's own value is left in
            // place.
            statusBarColor = (CommonUtils.checkString(object.getString("Statusbarcolor").trim())) ? object.getString("Statusbarcolor").trim() : "";
            String toolbarColor = (CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim())) ? object.getString("ToolBar_Background_Color").trim() : "";
            if (!toolbarColor.isEmpty() && toolbarColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolbarColor));
            }


            // The text is set even when empty, so an absent welcome message clears whatever the
            // layout held.
            String welCometext = (CommonUtils.checkString(object.getString("welComeMeg").trim())) ? object.getString("welComeMeg").trim() : "";
            welComeText.setText(welCometext);

            String welComeTextColor = (CommonUtils.checkString(object.getString("Welcometextcolor").trim())) ? object.getString("Welcometextcolor").trim() : "";
            if (!welComeTextColor.isEmpty() && welComeTextColor.length() >= 7) {
                welComeText.setTextColor(Color.parseColor(welComeTextColor));
            }

            String welComeTextSize = (CommonUtils.checkString(object.getString("Welcometextsize").trim())) ? object.getString("Welcometextsize").trim() : "";
            if (!welComeTextSize.isEmpty()) {
                // TextView.setTextSize(float) reads the number as scaled pixels, so "18" gives
                // 18sp; a non-numeric value throws NumberFormatException, which is not caught.
                welComeText.setTextSize(Float.parseFloat(welComeTextSize));
            }

            String userNameSize = (CommonUtils.checkString(object.getString("multifloor_user_name_text_size").trim())) ? object.getString("multifloor_user_name_text_size").trim() : "";
            if (!userNameSize.isEmpty()) {
                userName.setTextSize(Float.parseFloat(userNameSize));
            }

            String userNameColor = (CommonUtils.checkString(object.getString("multifloor_user_name_text_color").trim())) ? object.getString("multifloor_user_name_text_color").trim() : "";
            if (!userNameColor.isEmpty() && userNameColor.length() >= 7) {
                userName.setTextColor(Color.parseColor(userNameColor));
            }


            String userMobileSize = (CommonUtils.checkString(object.getString("multifloor_user_mobile_text_size").trim())) ? object.getString("multifloor_user_mobile_text_size").trim() : "";
            if (!userMobileSize.isEmpty()) {
                userMobileNumber.setTextSize(Float.parseFloat(userMobileSize));
            }

            String userMobileColor = (CommonUtils.checkString(object.getString("multifloor_user_mobile_text_color").trim())) ? object.getString("multifloor_user_mobile_text_color").trim() : "";
            if (!userMobileColor.isEmpty() && userMobileColor.length() >= 7) {
                userMobileNumber.setTextColor(Color.parseColor(userMobileColor));
            }

            String userEmailSize = (CommonUtils.checkString(object.getString("multifloor_user_email_text_size").trim())) ? object.getString("multifloor_user_email_text_size").trim() : "";
            if (!userEmailSize.isEmpty()) {
                userEmail.setTextSize(Float.parseFloat(userEmailSize));
            }

            String userEmailColor = (CommonUtils.checkString(object.getString("multifloor_user_email_text_color").trim())) ? object.getString("multifloor_user_email_text_color").trim() : "";
            if (!userEmailColor.isEmpty() && userEmailColor.length() >= 7) {
                userEmail.setTextColor(Color.parseColor(userEmailColor));
            }

            String visiteeSize = (CommonUtils.checkString(object.getString("multifloor_visitee_text_size").trim())) ? object.getString("multifloor_visitee_text_size").trim() : "";
            if (!visiteeSize.isEmpty()) {
                hostName.setTextSize(Float.parseFloat(visiteeSize));
            }

            String visiteeColor = (CommonUtils.checkString(object.getString("multifloor_visitee_text_color").trim())) ? object.getString("multifloor_visitee_text_color").trim() : "";
            if (!visiteeColor.isEmpty() && visiteeColor.length() >= 7) {
                hostName.setTextColor(Color.parseColor(visiteeColor));
            }

            // Only stored here; populateResponse, called after loadUI, joins it with the host
            // name.
            hostTitle = (CommonUtils.checkString(object.getString("multifloor_visitee_text_title").trim())) ? object.getString("multifloor_visitee_text_title").trim() : "";

            String viewDetailTextSize = (CommonUtils.checkString(object.getString("multifloor_view_detail_text_size").trim())) ? object.getString("multifloor_view_detail_text_size").trim() : "";
            if (!viewDetailTextSize.isEmpty()) {
                viewDetail.setTextSize(Float.parseFloat(viewDetailTextSize));
            }

            String viewDetailTextColor = (CommonUtils.checkString(object.getString("multifloor_view_detail_text_color").trim())) ? object.getString("multifloor_view_detail_text_color").trim() : "";
            if (!viewDetailTextColor.isEmpty() && viewDetailTextColor.length() >= 7) {
                viewDetail.setTextColor(Color.parseColor(viewDetailTextColor));
            }

            String viewDetailText = (CommonUtils.checkString(object.getString("multifloor_view_detail_text").trim())) ? object.getString("multifloor_view_detail_text").trim() : "";
            // Shown as the tappable view detail text that opens VisitorDetailActivity.
            viewDetail.setText(viewDetailText);


            String floorLevelTextSize = (CommonUtils.checkString(object.getString("floorLevelMeg_text_size").trim())) ? object.getString("floorLevelMeg_text_size").trim() : "";
            if (!floorLevelTextSize.isEmpty()) {
                floorLevelText.setTextSize(Float.parseFloat(floorLevelTextSize));
            }

            String floorLevelTextColor = (CommonUtils.checkString(object.getString("floorLevelMeg_text_color").trim())) ? object.getString("floorLevelMeg_text_color").trim() : "";
            if (!floorLevelTextColor.isEmpty() && floorLevelTextColor.length() >= 7) {
                floorLevelText.setTextColor(Color.parseColor(floorLevelTextColor));
            }

            // Uses the message from the intent, not from the config; only its size and color come
            // from the config.
            floorLevelText.setText(floorLevelMeg);

            String floorAllowButtonSize = (CommonUtils.checkString(object.getString("floorLevel_allowed_button_text_size").trim())) ? object.getString("floorLevel_allowed_button_text_size").trim() : "";
            if (!floorAllowButtonSize.isEmpty()) {
                floorAllowButton.setTextSize(Float.parseFloat(floorAllowButtonSize));
            }

            String floorAllowButtonColor = (CommonUtils.checkString(object.getString("floorLevel_allowed_button_text_color").trim())) ? object.getString("floorLevel_allowed_button_text_color").trim() : "";
            if (!floorAllowButtonColor.isEmpty() && floorAllowButtonColor.length() >= 7) {
                floorAllowButton.setTextColor(Color.parseColor(floorAllowButtonColor));
            }

            // As with the other texts, an empty config value blanks the button label.
            String floorAllowButtonText = (CommonUtils.checkString(object.getString("floorLevel_allowed_button_text").trim())) ? object.getString("floorLevel_allowed_button_text").trim() : "";
            floorAllowButton.setText(floorAllowButtonText);

            String floorAllowButtonBgColor = (CommonUtils.checkString(object.getString("floorLevel_allowed_button_background_color").trim())) ? object.getString("floorLevel_allowed_button_background_color").trim() : "";
            if (!floorAllowButtonBgColor.isEmpty() && floorAllowButtonBgColor.length() >= 7) {
                floorAllowButton.setBackgroundColor(Color.parseColor(floorAllowButtonBgColor));
            }


            // These keys style the allow button in the bottom layout, which sends the server
            // request.
            String allowButtonSize = (CommonUtils.checkString(object.getString("floorLevel_allow_button_text_size").trim())) ? object.getString("floorLevel_allow_button_text_size").trim() : "";
            if (!allowButtonSize.isEmpty()) {
                allow.setTextSize(Float.parseFloat(allowButtonSize));
            }

            String allowButtonColor = (CommonUtils.checkString(object.getString("floorLevel_allow_button_text_color").trim())) ? object.getString("floorLevel_allow_button_text_color").trim() : "";
            if (!allowButtonColor.isEmpty() && allowButtonColor.length() >= 7) {
                allow.setTextColor(Color.parseColor(allowButtonColor));
            }

            String allowButtonText = (CommonUtils.checkString(object.getString("floorLevel_allow_button_text").trim())) ? object.getString("floorLevel_allow_button_text").trim() : "";
            allow.setText(allowButtonText);

            String allowButtonBgColor = (CommonUtils.checkString(object.getString("floorLevel_allow_button_background_color").trim())) ? object.getString("floorLevel_allow_button_background_color").trim() : "";
            if (!allowButtonBgColor.isEmpty() && allowButtonBgColor.length() >= 7) {
                allow.setBackgroundColor(Color.parseColor(allowButtonBgColor));
            }

            // These keys style the don't-allow button that returns to the home screen.
            String dontAllowButtonSize = (CommonUtils.checkString(object.getString("floorLevel_dont_allow_text_size").trim())) ? object.getString("floorLevel_dont_allow_text_size").trim() : "";
            if (!dontAllowButtonSize.isEmpty()) {
                dontAllow.setTextSize(Float.parseFloat(dontAllowButtonSize));
            }

            String dontAllowButtonColor = (CommonUtils.checkString(object.getString("floorLevel_dont_allow_text_color").trim())) ? object.getString("floorLevel_dont_allow_text_color").trim() : "";
            if (!dontAllowButtonColor.isEmpty() && dontAllowButtonColor.length() >= 7) {
                dontAllow.setTextColor(Color.parseColor(dontAllowButtonColor));
            }

            String dontAllowButtonText = (CommonUtils.checkString(object.getString("floorLevel_dont_allow_text").trim())) ? object.getString("floorLevel_dont_allow_text").trim() : "";
            dontAllow.setText(dontAllowButtonText);

            String dontAllowButtonBgColor = (CommonUtils.checkString(object.getString("floorLevel_dont_allow_button_background_color").trim())) ? object.getString("floorLevel_dont_allow_button_background_color").trim() : "";
            if (!dontAllowButtonBgColor.isEmpty() && dontAllowButtonBgColor.length() >= 7) {
                dontAllow.setBackgroundColor(Color.parseColor(dontAllowButtonBgColor));
            }

            // Runs after the configured background color, so this drawable is what the don't-allow
            // button ends with.
            dontAllow.setBackgroundResource(R.drawable.allow_dont_allow_background);


            //setting Add visitee UI
            String addHostButtonSize = (CommonUtils.checkString(object.getString("floorLevel_add_visitee_button_text_size").trim())) ? object.getString("floorLevel_add_visitee_button_text_size").trim() : "";
            // These keys style the add visitee button, which is only made visible when no
            // floor-level allow applies and host details exist.
            if (!addHostButtonSize.isEmpty()) {
                addHostButton.setTextSize(Float.parseFloat(addHostButtonSize));
            }

            String addHostButtonColor = (CommonUtils.checkString(object.getString("floorLevel_add_visitee_button_text_color").trim())) ? object.getString("floorLevel_add_visitee_button_text_color").trim() : "";
            if (!addHostButtonColor.isEmpty() && addHostButtonColor.length() >= 7) {
                addHostButton.setTextColor(Color.parseColor(addHostButtonColor));
            }

            String addHostButtonText = (CommonUtils.checkString(object.getString("floorLevel_add_visitee_button_text").trim())) ? object.getString("floorLevel_add_visitee_button_text").trim() : "";
            addHostButton.setText(addHostButtonText);

            String addHostButtonBgColor = (CommonUtils.checkString(object.getString("floorLevel_add_visitee_button_background_color").trim())) ? object.getString("floorLevel_add_visitee_button_background_color").trim() : "";
            if (!addHostButtonBgColor.isEmpty() && addHostButtonBgColor.length() >= 7) {
                addHostButton.setBackgroundColor(Color.parseColor(addHostButtonBgColor));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void screenSize() {
        // Devices whose CommonUtils.deviceSize is below 6.0 are held in portrait; at 6.0 or above
        // the orientation request is left as it is.
        if (!(CommonUtils.deviceSize(this) >= 6.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts HomeActivity and finishAffinity closes this activity and those below it in the
        // task sharing its affinity; super still runs afterwards.
        if (item.getItemId() == R.id.action_home) {
            startActivity(new Intent(MultiFloorActivity.this, HomeActivity.class));
            finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.floor_level_allow_button)
    void setFloorLevelAllowed() {
        startActivity(new Intent(MultiFloorActivity.this, HomeActivity.class));
        finishAffinity();

    }

    @OnClick(R.id.add_visitee_button)
    void addHostDetail() {
        startActivity(new Intent(MultiFloorActivity.this, MultiFloorHostActivity.class));
    }

    @OnClick(R.id.view_detail_text)
    void clickDetail() {
        startActivity(new Intent(MultiFloorActivity.this, VisitorDetailActivity.class));
    }

    @OnClick(R.id.dont_allow_button)
    void setDontAllow() {
        startActivity(new Intent(MultiFloorActivity.this, HomeActivity.class));
        finishAffinity();
    }

    @OnClick(R.id.allow_button)
    void setAllow() {
        try {
            JSONObject response = new JSONObject(mPref.getVisitorResponse());
            Log.e("VISITOR_RESPONSE", mPref.getVisitorResponse());
            // getString on a nested object returns its JSON text, so reparsing it yields the same
            // "visit" object.
            JSONObject visit = new JSONObject(response.getString("visit"));
            String requestLink = mPref.getVPN() + "app/v3/building/" + visit.getString("visitId");

            Log.e("URL", requestLink);
            if (NetworkUtils.checkInternetConnection(MultiFloorActivity.this)) {
                new FloorWithoutHost().execute(requestLink);
            } else {
                CommonUtils.showToast(MultiFloorActivity.this, R.string.check_internet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads the activity's preferences and views; serverCode stays 0 when the
     * call throws before a response arrives.
     */
    public class FloorWithoutHost extends AsyncTask<String, Void, String> {
        int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Holds the current rotation and blocks all touches while the request runs;
            // onPostExecute undoes both.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            OkHttpClient client = null;
            try {
                // Each of connect, write and read may wait up to 90 seconds.
                client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Request request;
            // Header choice: a non-empty access token sends the SSO header set alone; otherwise
            // Authorization is sent, plus Org_code when a company code is stored.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            } else {
                if (!mPref.getCompanyCode().isEmpty()) {
                    request = new Request.Builder()
                            .url(params[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .addHeader("Org_code", mPref.getCompanyCode())
                            .get()
                            .build();
                } else {
                    request = new Request.Builder()
                            .url(params[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .get()
                            .build();
                }
            }
            try {
                // The status code is kept for onPostExecute and the body returned as text; any
                // exception here returns "" with serverCode left at 0.
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Orientation goes back to sensor first, then screenSize reapplies the portrait hold
            // on small devices; reversing the two would leave small devices free to rotate.
            MultiFloorActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();

            // The code is passed as a string, e.g. "0" after a failed call; anything
            // CommonUtils.checkServerCode returns other than "200" is shown to the user as a
            // toast.
            String serverResponseCode = CommonUtils.checkServerCode(MultiFloorActivity.this, "" + serverCode);
            if (serverResponseCode.equalsIgnoreCase("200")) {
                try {
                    // A 200 reply without floorLevelMeg throws JSONException, which is logged, and
                    // the screen stays open with touches and rotation already restored.
                    JSONObject floorLevelResponse = new JSONObject(result);
                    Log.e("checkout_response_multi", result);

                    Intent intent = new Intent(MultiFloorActivity.this, RegisterSuccessActivity.class);
                    // RegisterSuccessActivity receives the "floor_level" mode and the server's
                    // message, and finishAffinity clears this flow so it cannot be returned to.
                    intent.putExtra("MESSAGE", "floor_level");
                    intent.putExtra("floorLevelMeg", floorLevelResponse.getString("floorLevelMeg"));
                    startActivity(intent);
                    finishAffinity();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(MultiFloorActivity.this, serverResponseCode);
            }
        }
    }
}
