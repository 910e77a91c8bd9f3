/*
 * Runs the barcode scanning screen that the app shows after login. onCreate copies saved settings
 * into AppConstant statics, loads logos, styles the labels from the stored login UI JSON and wires
 * navigation: OTP entry, swipe or tap down to Home, and the home icon to the main menu. It then
 * hosts a DecoratedBarcodeView driven by a CaptureManager, with a torch toggle and a camera toggle
 * whose choice is kept in preferences as "1" (camera id 0) or "0" (camera id 1). Each later
 * lifecycle callback is forwarded to the CaptureManager built in onCreate. The sign-out menu item
 * uses the statics to restore those settings after clearing preferences.
 */
package com.obratia.app.ui.scan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.OnSwipeTouchListener;
import com.obratia.app.utils.PreferenceManager;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanningActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    TextView resultTextView;
    Toolbar toolbar;
    ImageView toolBarLogo;
    TextView homeLabel, textOr;
    TextView scanQRCodeText;
    ImageView scanningImage;
    LinearLayout scanBackgroundLayout;
    ImageView topLogo;
    String statusBarColor;
    RelativeLayout swipeDown;
    ImageView swipeDownImage, cameraSwitch;
    RelativeLayout enterMobileOrOtp;
    CheckBox enableDecodingCheckBox;
    CheckBox flashlightCheckBox;
    PreferenceManager mPref;
    float width, animProgress, translationX;

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private ImageView flash;
    private boolean isFlashLightOn = false;
    private boolean isSwitchCamera=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanning_layout);
        mPref = PreferenceManager.instance(this);
        // These four preference values are parked in static fields so the sign-out handler can
        // write them back after ClearSharedPreferences wipes everything.
        AppConstant.URL = mPref.getVPN();
        AppConstant.Company_Code = mPref.getCompanyCode();
        AppConstant.scanCamera=mPref.getScanImageSwitch();
        AppConstant.cameraTaken=mPref.getCameraSwitch();
        toolbar = findViewById(R.id.toolbar);
        toolBarLogo = findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);
        enterMobileOrOtp = findViewById(R.id.mobile_otp_text);
        homeLabel = findViewById(R.id.enter_num_otp);
        textOr = findViewById(R.id.or);
        scanQRCodeText = findViewById(R.id.scan_qr_code_text);
        swipeDown = findViewById(R.id.top_layout);
        swipeDownImage = findViewById(R.id.swipe_down);
        scanningImage = findViewById(R.id.scanningView);
        scanBackgroundLayout = findViewById(R.id.form);
        cameraSwitch=findViewById(R.id.camera_switch);

        //Toolbar implementation
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar logo is shown only when the stored flag equals "true", ignoring case. A
        // bitmap already held in AppConstant is preferred. Otherwise Glide loads the stored logo
        // with disk and memory caching off, so a changed image at the same address is fetched
        // fresh.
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

        // loadUI must run before the check below, because it is what fills statusBarColor; before
        // it runs the field is null and the check skips.
        loadUI();

        // The length test keeps short values away from Color.parseColor: "#1A2B3C" (7 chars) is
        // applied, "#FFF" (4 chars) is skipped.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }

        screenSize();

        //otp button coding

        enterMobileOrOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanningActivity.this, MobileOtpActivity.class);
                startActivity(intent);
            }
        });

        // swipe functionality and it will perform animation

        swipeDown.setOnTouchListener(new OnSwipeTouchListener(ScanningActivity.this) {

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeBottom() {
                Intent registrationIntent = new Intent(ScanningActivity.this, HomeActivity.class);
                startActivity(registrationIntent);
                overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);
            }
        });

        swipeDownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registrationIntent = new Intent(ScanningActivity.this, HomeActivity.class);
                startActivity(registrationIntent);
                overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);
            }
        });

        // Home button coding
        try {
            ImageView homeIcon = findViewById(R.id.home_icon_toolbar);
            homeIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    Intent homeIntent = new Intent(ScanningActivity.this, MainMenuActivity.class);
                    startActivity(homeIntent);
                    // finishAffinity closes this activity and those beneath it in the task, so
                    // Back from the main menu does not return to the scanner.
                    finishAffinity();
                }
            });
        } catch (Exception e) {
        }



        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // Registering this activity as torch listener is what makes onTorchOn and onTorchOff swap
        // the flash icon.
        barcodeScannerView.setTorchListener(this);

        flash = findViewById(R.id.flash_image);

        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!hasFlash()) {
            flash.setVisibility(View.GONE);
        } else {
            flash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchFlashlight();
                }
            });
        }

        capture = new CaptureManager(this, barcodeScannerView);
        // The manager takes its scan options from the launching intent and any saved state. decode
        // then starts scanning with the camera view found above.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();


        // The stored switch value maps "1" to camera id 0 and any other value to id 1. The camera
        // can only be reconfigured while the preview is stopped, so each branch pauses an active
        // preview, applies the settings and resumes.
        if (mPref.getScanImageSwitch().equalsIgnoreCase("1")){
            CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();
            if (barcodeScannerView.getBarcodeView().isPreviewActive()) {
                barcodeScannerView.pause();
            }
            cameraSettings.setRequestedCameraId(0);
            barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
            barcodeScannerView.resume();
        }
        else {
            CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();
            if (barcodeScannerView.getBarcodeView().isPreviewActive()) {
                barcodeScannerView.pause();
            }
            cameraSettings.setRequestedCameraId(1);
            barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
            barcodeScannerView.resume();
        }


        // With only one camera the toggle is hidden rather than removed, keeping the layout in
        // place. The preference is forced to "1" so later launches request camera id 0.
        if(Camera.getNumberOfCameras()==1){
            cameraSwitch.setVisibility(View.INVISIBLE);
            mPref.setScanImageSwitch("1");
        }
        else {
            cameraSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();
                    if (barcodeScannerView.getBarcodeView().isPreviewActive()) {
                        barcodeScannerView.pause();
                    }

                    // Each tap flips between id 0 and id 1 and stores the matching "0"/"1" value,
                    // keeping the preference in step with the mapping used when the screen opens.
                    if (cameraSettings.getRequestedCameraId() == 0){
                        cameraSettings.setRequestedCameraId(1);
                        mPref.setScanImageSwitch("0");
                    }
                    else {
                        cameraSettings.setRequestedCameraId(0);
                        mPref.setScanImageSwitch("1");
                    }
                    barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
                    barcodeScannerView.resume();
                }
            });
        }

    }

    public void screenSize() {
        // Devices whose size value from CommonUtils.deviceSize is below 6 are locked to portrait;
        // at 6 or more the orientation is left unchanged.
        double x = CommonUtils.deviceSize(ScanningActivity.this);

        if (x >= 6) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void statusBarColor() {

        Window window = this.getWindow();

        // Before Lollipop there is no Window.setStatusBarColor. The status bar is made translucent
        // and SystemBarTintManager paints the tint behind it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }

        // From Lollipop on, the window must own the system bar background and drop translucency
        // for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    private void loadUI() {
        try {

            // JSONObject.getString throws JSONException when a key is absent. The single catch at
            // the end then skips every remaining key, so one missing key leaves all later views
            // unstyled.
            JSONObject jsonObject = new JSONObject(mPref.getLoginResponseUI());

            String homeLabelColor = "";
            String mobileLabelSize = "";


            // Each key follows the same pattern: CommonUtils.checkString gates reading the trimmed
            // value. Colors are applied only at 7 or more characters, and sizes whenever
            // non-empty. A non-numeric size throws NumberFormatException, which the JSONException
            // handler does not catch.
            if (CommonUtils.checkString(jsonObject.getString("HomelabelTextcolor").trim())) {
                homeLabelColor = jsonObject.getString("HomelabelTextcolor").trim();
            }
            if (!homeLabelColor.isEmpty() && homeLabelColor.length() >= 7) {
                homeLabel.setTextColor(Color.parseColor(homeLabelColor));
            }
            if (CommonUtils.checkString(jsonObject.getString("Homelabeltextsize").trim())) {
                mobileLabelSize = jsonObject.getString("Homelabeltextsize").trim();
            }
            if (!mobileLabelSize.isEmpty()) {
                homeLabel.setTextSize(Float.parseFloat(mobileLabelSize));
            }

            boolean hasStatusBarColor = CommonUtils.checkString(jsonObject.getString("Statusbarcolor").trim());
            // The field is reset to "" so that, when the key fails checkString, the status-bar
            // test in onCreate sees an empty string and skips.
            statusBarColor = "";
            if (hasStatusBarColor) {
                statusBarColor = jsonObject.getString("Statusbarcolor").trim();
            }
            String otpEnabled = "";
            if (CommonUtils.checkString(jsonObject.getString("otpEnabled").trim())) {
                otpEnabled = jsonObject.getString("otpEnabled").trim();
            }
            // When the label fails checkString, the text is set to an empty string instead of
            // keeping the layout's text.
            homeLabel.setText(CommonUtils.checkString(jsonObject.getString("homeMobileLabel").trim()) ? jsonObject.getString("homeMobileLabel").trim() : "");

            String toolbarBackground = "";

            if (CommonUtils.checkString(jsonObject.getString("ToolBar_Background_Color").trim())) {
                toolbarBackground = jsonObject.getString("ToolBar_Background_Color").trim();
            }
            if (!toolbarBackground.isEmpty() && toolbarBackground.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolbarBackground));
            }

            // The OR label and the scan label below are likewise blanked when their keys fail the
            // check.
            String scanOrLabel = CommonUtils.checkString(jsonObject.getString("Scan_OR_Label").trim()) ? jsonObject.getString("Scan_OR_Label").trim() : "";
            textOr.setText(scanOrLabel);

            String scanOrColor = "";

            if (CommonUtils.checkString(jsonObject.getString("Scan_OR_Label_Text_color").trim())) {
                scanOrColor = jsonObject.getString("Scan_OR_Label_Text_color").trim();
            }
            if (!scanOrColor.isEmpty() && scanOrColor.length() >= 7) {
                textOr.setTextColor(Color.parseColor(scanOrColor));
            }
            String scanOrTextSize = "";
            if (CommonUtils.checkString(jsonObject.getString("Scan_OR_Label_Text_size").trim())) {
                scanOrTextSize = jsonObject.getString("Scan_OR_Label_Text_size").trim();
            }
            if (!scanOrTextSize.isEmpty()) {
                textOr.setTextSize(Float.parseFloat(scanOrTextSize));
            }
            String scanLabel = CommonUtils.checkString(jsonObject.getString("Scan_Label").trim()) ? jsonObject.getString("Scan_Label").trim() : "";
            scanQRCodeText.setText(scanLabel);

            String scanLabelColor = "";
            if (CommonUtils.checkString(jsonObject.getString("Scan_Label_Text_color").trim())) {
                scanLabelColor = jsonObject.getString("Scan_Label_Text_color").trim();
            }
            if (!scanLabelColor.isEmpty() && scanLabelColor.length() >= 7) {
                scanQRCodeText.setTextColor(Color.parseColor(scanLabelColor));
            }
            String scanLabelTextSize = "";
            if (CommonUtils.checkString(jsonObject.getString("Scan_Label_Text_size").trim())) {
                scanLabelTextSize = jsonObject.getString("Scan_Label_Text_size").trim();
            }
            if (!scanLabelTextSize.isEmpty()) {
                scanQRCodeText.setTextSize(Float.parseFloat(scanLabelTextSize));
            }

            // This color goes to the layout behind the scanning area, under the same 7-character
            // rule.
            String scanBackColor = "";
            if (CommonUtils.checkString(jsonObject.getString("Scan_Image_Background_Color").trim())) {
                scanBackColor = jsonObject.getString("Scan_Image_Background_Color").trim();
            }
            Log.e("scan_color",""+scanBackColor);
            if (!scanBackColor.isEmpty() && scanBackColor.length() >= 7) {
                Log.e("scan_color1",""+scanBackColor);
                scanBackgroundLayout.setBackgroundColor(Color.parseColor(scanBackColor));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated menu, which carries the sign-out item, visible.
        return true;
    }

    // For sign out button implementation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sign-out clears all preferences, then writes back the server URL, company code and both
        // camera settings copied into AppConstant in onCreate. This keeps them across logins.
        // finishAffinity drops the back stack so Back from the login screen cannot reach this one.
        if (id == R.id.action_sign_out) {
            Intent intent = new Intent(ScanningActivity.this, LoginActivity.class);
            mPref.ClearSharedPreferences();
            mPref.setVPN(AppConstant.URL);
            mPref.setCompanyCode(AppConstant.Company_Code);
            mPref.setScanImageSwitch(AppConstant.scanCamera);
            mPref.setCameraSwitch(AppConstant.cameraTaken);
            startActivity(intent);
            finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // on below line we are checking if
        // key code is back button or not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // if key code is back button we are finishing up our activity.
            finish();
            // Returning true marks the key as consumed, so the default back handling does not also
            // run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private boolean hasFrontCamera(){
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * isFlashLightOn records only the last request sent to the scanner view. The icon is changed
     * by the torch callbacks, not here.
     */
    public void switchFlashlight() {
        if (isFlashLightOn) {
            barcodeScannerView.setTorchOff();
            isFlashLightOn = false;
        } else {
            barcodeScannerView.setTorchOn();
            isFlashLightOn = true;
        }
    }

    @Override
    public void onTorchOn() {
        // Called by the scanner view after the torch turns on, because this activity registered
        // itself as torch listener.
        flash.setImageResource(R.drawable.ic_flash_on);
    }

    @Override
    public void onTorchOff() {
        flash.setImageResource(R.drawable.ic_flash_off);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // capture is always built in onCreate, so it is set whenever these lifecycle callbacks
        // run. Forwarding each step lets the manager start and stop the camera and decoding with
        // the activity.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager adds its own state to the bundle, which initializeFromIntent reads back when
        // the activity is recreated.
        capture.onSaveInstanceState(outState);
    }
}
