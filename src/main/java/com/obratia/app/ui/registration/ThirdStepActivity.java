/*
 * Runs the photo step of visitor registration: it styles the screen from a stored UI
 * configuration, captures or reloads the visitor's photo, and submits the visit for registration,
 * check-in or check-out. setUp calls loadUI before populateResponse, because populateResponse
 * reads the config object that loadUI fills and relies on the status-bar colour it stores. Camera
 * results come back through onActivityResult, which rotates the image and stores it as base64 in
 * imageString. The continue button calls save, which builds a JSON payload from the stored visit
 * and the Intent extras and starts VisitSave (POST) or Checkout (GET). On success those tasks open
 * the next screen, or download a badge PDF to external storage and then show or print it depending
 * on printFlag.
 */
package com.obratia.app.ui.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.exception.FileNotFoundException;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.camera.CameraActivity;
import com.obratia.app.ui.feedback.FeedBackActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.ui.otp.OtpActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.FileDownloader;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdStepActivity extends BaseActivity {

    /**
     * Target file for the system camera capture started by uploadPhoto; it gets a timestamped name
     * each time.
     */
    File output = null;
    /**
     * Request code that uploadPhoto passes to startActivityForResult.
     */
    int PICK_FROM_CAM = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.visitor_image)
    CircleImageView visitorImage;
    @BindView(R.id.visitor_image_layout)
    RelativeLayout takePhoto;
    @BindView(R.id.back_button)
    Button backButton;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.photo_progress)
    ProgressBar photoProgress;
    @BindView(R.id.edit_photo_layout)
    RelativeLayout editPhotoLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;
    @BindView(R.id.welcome_text)
    TextView welcomeTxt;
    @BindView(R.id.capture_photo)
    TextView captureLabel;
    @BindView(R.id.visitor_image_main_layout)
    RelativeLayout capturePhotoBackground;
    @BindView(R.id.pdf_view)
    RelativeLayout pdfLay;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.print)
    Button print;
    @BindView(R.id.capture_photo_layout)
    RelativeLayout capturePhotoLayout;

    PreferenceManager mPref;

    int PICK_IMAGE_REQUEST = 2;
    /**
     * Uri handed to the system camera as EXTRA_OUTPUT; uploadPhoto picks a file Uri or a
     * FileProvider Uri depending on API level.
     */
    Uri photoURI;

    /**
     * Blocking dialog used while the badge PDF downloads and while PDFView loads it; it is created
     * in setUp, so it exists before any download can start.
     */
    private ProgressDialog pDialog;
    private String selectedImagePath = "";
    /**
     * Base64 JPEG of the visitor photo. It is filled either by ConvertBaseString (an existing
     * photo) or by onActivityResult (a new capture), and save sends it as visitorImage or
     * imageCaptured; an empty string is sent as JSON null.
     */
    private String imageString = "";
    /**
     * False while ConvertBaseString is downloading the existing photo; save then refuses to submit
     * a check-in or registration and shows the image_uploading toast instead.
     */
    private boolean isPhotoUpLoad = true;
    /**
     * Parsed copy of the stored visitor response, used by populateResponse to pick the button
     * label and decide whether to open the camera.
     */
    private JSONObject visitorResponseObject;
    /**
     * Value of autoPhotoCapatureReq from the UI config, copied into preferences by loadUI.
     */
    private String autoPhotoCapatureReq;
    /**
     * True once a photo is available; save checks it only when photoMandatory is set and only on
     * the check-in and save paths.
     */
    private boolean photoExist;
    private Gson gson;
    private VisitorModel model;
    /**
     * Login UI configuration JSON filled by loadUI; populateResponse also reads mobileLabel from
     * it, so loadUI must run first or that read throws a NullPointerException.
     */
    private JSONObject object;
    /**
     * Continue-button background that askPermission applies when the camera opens without a
     * runtime permission request.
     */
    String cntButtonEnabelBckClr;
    private Bitmap bitmap;
    /**
     * Flags from the UI config: ndaReq gates the move to the NDA screen after a save, and
     * photoMandatory blocks check-in and save when no photo exists.
     */
    private boolean ndaReq,photoMandatory;
    /**
     * Building ids taken from the multiplebuilding extra in save and sent as a JSON array under
     * the same key.
     */
    List<Integer> integers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.third_step_activity;

    }

    /**
     * Storage permissions requested with code 300 before the badge PDF is downloaded;
     * onRequestPermissionsResult checks only the first result.
     */
    String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Badge URL taken from printUrl in the save response; it must be set before downloadPDF runs.
     */
    String fileUrl = "";
    /**
     * DownloadFile, viewPDF and doPrint all build the path external storage root / folderName /
     * fileName, so these two fields must stay in step for the saved file to be found again.
     */
    String fileName = "obraTia.pdf";
    String folderName = "Happy_Visitor";
    /**
     * Chooses what DownloadFile does after it finishes: true prints the PDF, false shows it in
     * pdfView.
     */
    private boolean printFlag = false;
    private String cntButtonLabel, backButtonLabel;
    /**
     * Status-bar colour from the config; setUp applies it only if it is at least 7 characters, for
     * example "#1A2B3C".
     */
    String statusBarColor;
    private String capturePhotoBackgroundClr, contButonEnableTxtClr, contButonDisableTxtClr;


    @Override
    public void setUp() {
        pDialog = new ProgressDialog(ThirdStepActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        mPref = PreferenceManager.instance(this);
        txtTitle.setText("Take photo");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadUI();

        // A guard against short or missing values, which Color.parseColor would reject with an
        // exception that nothing here catches.
        if ((statusBarColor != null && !statusBarColor.isEmpty()) && statusBarColor.length() >= 7) {

            statusBarColor();
        }

        screenSize();
        Glide.with(this)
                .load(mPref.getTopLogo())
                .into(topLogo);

        populateResponse();

        // Prints the badge PDF already saved at the shared path; doPrint does not download it.
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPrint();
            }
        });
    }

    /**
     * Reads the stored visitor response, saves the visitor phone, shows an existing photo, sets
     * the continue-button label from the visit status and may open the camera. Any JSONException,
     * such as a missing visit object, stops the remaining steps and is only logged.
     */
    private void populateResponse() {
        try {
            visitorResponseObject = new JSONObject(mPref.getVisitorResponse());
            Log.v("RESPONSE", visitorResponseObject.toString());
            gson = new Gson();
            model = new VisitorModel();
            model = gson.fromJson(mPref.getVisitorResponse(), VisitorModel.class);
            // The trimmed phone stored here is what mobileNumberText shows and what save sends as
            // visitorPhone.
            mPref.setPhoneNumber(visitorResponseObject.getJSONObject("visit").getString("visitorPhone").trim());
            // Uses the config object from loadUI, so the label is refreshed with the phone number
            // stored on the previous line.
            mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());
            // An existing photo is shown straight from its URL with caching turned off, so a
            // replaced image at the same URL is fetched fresh.
            if (!visitorResponseObject.getJSONObject("visit").isNull("visitorImage") && !visitorResponseObject.getJSONObject("visit").getString("visitorImage").isEmpty()) {
                String imageUrl = CommonUtils.neutralisString(visitorResponseObject.getJSONObject("visit").getString("visitorImage"));
                Glide.with(this)
                        .load(imageUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(visitorImage);
                Log.e("IMAGE_URL", imageUrl);
                // Downloads the same photo again as base64 so that a resubmission carries it
                // without a new capture; isPhotoUpLoad stays false until this task finishes.
                new ConvertBaseString().execute(imageUrl);
            }

            JSONObject visitObject = new JSONObject(visitorResponseObject.getJSONObject("visit").toString());
            // The label chosen here also picks the endpoint, because save compares the button text
            // with these preference labels. "created" gives the check-in label and "checked_in"
            // the check-out label; an empty status gives the save label. Any other status leaves
            // cntButtonLabel as it was.
            if (!visitObject.getString("status").isEmpty() && !visitObject.isNull("status")) {

                if (visitObject.getString("status").equalsIgnoreCase("created")) {
                    Log.e("STATUS", "CheckIn");
                    cntButtonLabel = mPref.getCheckinButtonLabel();

                } else if (visitObject.getString("status").equalsIgnoreCase("checked_in")) {
                    Log.e("STATUS", "Checkout");
                    cntButtonLabel = mPref.getCheckoutButtonLabel();
                    Log.e("CHECK_OUT", cntButtonLabel);

                }
            } else {
                Log.e("STATUS", "Register");
                cntButtonLabel = mPref.getDetailScreenSaveButtonLabel();
            }
            Log.e("buttonLabel", cntButtonLabel + "");
            continueButton.setText(cntButtonLabel);
            // Opens the camera for an existing visitor with a blank visitorImage, or for a new
            // visitor whose visit has a visitorImage key. In both branches the two inner tests
            // together open the camera unless the status equals "checked_in" ignoring case, so a
            // visit waiting to check out is never prompted for a photo.
            if (visitorResponseObject.has("existingVisitor") && visitorResponseObject.getBoolean("existingVisitor") && visitorResponseObject.getJSONObject("visit").has("visitorImage") && visitorResponseObject.getJSONObject("visit").getString("visitorImage").trim().equalsIgnoreCase("")) {
                Log.e("TEST", "AUTOMATICALLY OPENING CAMERA");
                if (visitorResponseObject.getJSONObject("visit").getString("status").isEmpty() && visitorResponseObject.getJSONObject("visit").isNull("status")) {
                    clickPhoto();
                } else if (!(visitorResponseObject.getJSONObject("visit").getString("status").isEmpty() && visitorResponseObject.getJSONObject("visit").isNull("status"))) {
                    if (!visitorResponseObject.getJSONObject("visit").getString("status").equalsIgnoreCase("checked_in")) {
                        clickPhoto();
                    }

                }
            } else if (visitorResponseObject.has("existingVisitor") && !visitorResponseObject.getBoolean("existingVisitor") && visitorResponseObject.getJSONObject("visit").has("visitorImage")) {
                if (visitorResponseObject.getJSONObject("visit").getString("status").isEmpty() && visitorResponseObject.getJSONObject("visit").isNull("status")) {
                    clickPhoto();
                } else if (!(visitorResponseObject.getJSONObject("visit").getString("status").isEmpty() && visitorResponseObject.getJSONObject("visit").isNull("status"))) {
                    if (!visitorResponseObject.getJSONObject("visit").getString("status").equalsIgnoreCase("checked_in")) {
                        clickPhoto();
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the UI config to this screen's widgets and fills the fields that later steps read.
     * Each getString and getBoolean throws when its key is missing, which jumps to the catch and
     * skips all later styling. Colour values are applied only when 7 or 9 characters long, the
     * "#RRGGBB" and "#AARRGGBB" forms that Color.parseColor accepts.
     */
    private void loadUI() {
        try {
            object = new JSONObject(mPref.getLoginResponseUI());

            // These two flags control save and VisitSave; a missing key leaves both false.
            photoMandatory = object.getBoolean("detailScreenPhotoMandatory");
            ndaReq = object.getBoolean("ndaReq");
            Log.e("photmandatory", photoMandatory + "");

            autoPhotoCapatureReq = object.getString("autoPhotoCapatureReq");

            Log.e("autoPhotoCapatureReq", autoPhotoCapatureReq + "");

            mPref.setAutoCapture(autoPhotoCapatureReq);

            // The flag is compared as the text "true". A logo bitmap already cached in AppConstant
            // is preferred over fetching the URL again.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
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


            // The same cache-first rule is used for the top logo.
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

            // Stored in a field rather than applied here; setUp applies it after loadUI returns.
            statusBarColor = (CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "");

            String actionBarBackgroundColor =(CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim()) ?object.getString("ToolBar_Background_Color").trim() : "");
            // Example: "#1E3A5F" has 7 characters and is applied, while "1E3A5F" has 6 characters
            // and is ignored.
            if (!actionBarBackgroundColor.isEmpty() && actionBarBackgroundColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(actionBarBackgroundColor));
            }

            capturePhotoBackgroundClr =CommonUtils.checkString(object.getString("Registration_verified_mobile_number_background_layout_color").trim()) ? object.getString("Registration_verified_mobile_number_background_layout_color").trim() : "";
            // The configured value read on the previous line is replaced by this fixed colour, so
            // the capture-photo layout does not follow the config.
            capturePhotoBackgroundClr ="#B03D38";

            if (!capturePhotoBackgroundClr.isEmpty() && (capturePhotoBackgroundClr.length() == 7 ||capturePhotoBackgroundClr.length() == 9)) {
                capturePhotoLayout.setBackgroundColor(Color.parseColor(capturePhotoBackgroundClr));
            }
            String photoText =CommonUtils.checkString(object.getString("Please_capture_your_photo_text_label").trim()) ?object.getString("Please_capture_your_photo_text_label").trim() : "";
            welcomeTxt.setText(photoText);

            String photoTextColor =CommonUtils.checkString(object.getString("Please_capture_your_photo_text_color").trim()) ? object.getString("Please_capture_your_photo_text_color").trim() : "";
            if (!photoTextColor.isEmpty() && (photoTextColor.length() == 7 || photoTextColor.length() == 9)) {
                welcomeTxt.setTextColor(Color.parseColor(photoTextColor));
            }

            String photoTextSize = CommonUtils.checkString(object.getString("Please_capture_your_photo_text_size").trim()) ? object.getString("Please_capture_your_photo_text_size").trim() : "";
            if (!photoTextSize.isEmpty()) {
                Log.e("welcome", photoTextSize + "");
                // Float.parseFloat throws NumberFormatException for non-numeric text, and the
                // JSONException handler does not catch it.
                welcomeTxt.setTextSize(Float.parseFloat(photoTextSize));
            }

            String mobileTextColor =CommonUtils.checkString(object.getString("NDA_Mobile_Text_Color").trim()) ?object.getString("NDA_Mobile_Text_Color").trim() : "";

            if (!mobileTextColor.isEmpty() && (mobileTextColor.length() == 7 || mobileTextColor.length() == 9)) {
                mobileNumberText.setTextColor(Color.parseColor(mobileTextColor));
            }
            String mobileTextSize = CommonUtils.checkString(object.getString("NDA_Mobile_Text_size").trim()) ? object.getString("NDA_Mobile_Text_size").trim() : "";
            if (!mobileTextSize.isEmpty()) {
                mobileNumberText.setTextSize(Float.parseFloat(mobileTextSize));
            }
            // Shows the phone number currently in preferences; populateResponse sets this text
            // again after it stores the phone from the visit.
            mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());


            String cntButonTextSize =CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_size").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_size").trim() : "";
            Log.e("CONTINUE", "TEXT SIZE " + cntButonTextSize);
            if (!cntButonTextSize.isEmpty()) {

            }

             contButonEnableTxtClr =CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_text_color").trim()) ?object.getString("Registration_Continue_button_enabled_text_color").trim() : "";
            Log.e("CONTINUE", "TEXT ENABLE: " + contButonEnableTxtClr);
            if (!contButonEnableTxtClr.isEmpty()) {
                if (contButonEnableTxtClr.length() == 7 ||contButonEnableTxtClr.length() == 9) {
                }
            }

            contButonDisableTxtClr =CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_color").trim() : "";

            Log.e("CONTINUE", "TEXT DISABLE" + contButonDisableTxtClr);

            if (!contButonDisableTxtClr.isEmpty()) {
                if (contButonDisableTxtClr.length() == 7 ||contButonDisableTxtClr.length() == 9) {

                }
            }




             cntButtonEnabelBckClr =CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_background_color").trim()) ? object.getString("Registration_Continue_button_enabled_background_color").trim() : "";
            Log.e("CONTINUE", "BKG ENABLE" + cntButtonEnabelBckClr);
            // Overrides the configured enabled colour, so askPermission always paints the continue
            // button with this fixed value.
            cntButtonEnabelBckClr ="#B03D38";
            if (!cntButtonEnabelBckClr.isEmpty()) {
                if (cntButtonEnabelBckClr.length() == 7 ||cntButtonEnabelBckClr.length() == 9) {
                }
            }

            String cntButtonDisableBckClr =CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color").trim() : "";

            Log.e("CONTINUE", "BKG DISABLE" + cntButtonDisableBckClr);
            if (!cntButtonDisableBckClr.isEmpty()) {
                if (cntButtonDisableBckClr.length() == 7 ||cntButtonDisableBckClr.length() == 9) {
                }
            }
            //Alternate_Flow_Back_Button_label
            backButtonLabel = CommonUtils.checkString(object.getString("Alternate_Flow_Back_Button_label").trim()) ? object.getString("Alternate_Flow_Back_Button_label").trim() : "";
            if (!backButtonLabel.isEmpty()) {

                Log.e("backButtonLabel", backButtonLabel + "");
            }

            String backButtonBackgroundColorTextSize = CommonUtils.checkString(object.getString("Registration_Back_button_background_color_text_size").trim()) ? object.getString("Registration_Back_button_background_color_text_size").trim() : "";

            if (!backButtonBackgroundColorTextSize.isEmpty()) {

            }

            String backButtonBackgroundColor = CommonUtils.checkString(object.getString("Registration_Back_button_background_color").trim()) ? object.getString("Registration_Back_button_background_color").trim() : "";
            if (!backButtonBackgroundColor.isEmpty() && (backButtonBackgroundColor.length() == 7 ||backButtonBackgroundColor.length() == 9)) {


            }

            String backButtonBackgroundColorTextColor = CommonUtils.checkString(object.getString("Registration_Back_button_background_color_text_color").trim()) ? object.getString("Registration_Back_button_background_color_text_color").trim() : "";
            if (!backButtonBackgroundColorTextColor.isEmpty() && (backButtonBackgroundColorTextColor.length() == 7 ||backButtonBackgroundColorTextColor.length() == 9)) {


            }

            String captureLbl = CommonUtils.checkString(object.getString("Registration_Capture_photo_text_label").trim()) ? object.getString("Registration_Capture_photo_text_label").trim() : "";
            Log.e("Capture label", captureLbl);

            String captureLblColor = CommonUtils.checkString(object.getString("Registration_Capture_photo_text_label_color").trim()) ? object.getString("Registration_Capture_photo_text_label_color").trim() : "";
            // This check accepts any length of 7 or more, unlike the 7-or-9 checks above.
            if (!captureLblColor.isEmpty() && captureLblColor.length() >= 7) {
                captureLabel.setTextColor(Color.parseColor(captureLblColor));
            }

            String captureLblSize = CommonUtils.checkString(object.getString("Registration_Capture_photo_text_label_size").trim()) ? object.getString("Registration_Capture_photo_text_label_size").trim() : "";
            if (!captureLblSize.isEmpty()) {
                // Same parsing rule as the other text sizes: non-numeric text throws
                // NumberFormatException.
                captureLabel.setTextSize(Float.parseFloat(captureLblSize));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status-bar colour in two ways depending on the API level. Below 21 the bar is made
     * translucent and SystemBarTintManager draws the colour behind it. From 21 the window draws
     * its own bar background, and the translucent flag is cleared because setStatusBarColor has no
     * visible effect while it is set.
     */
    private void statusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(ThirdStepActivity.this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));


        }
    }

    @Override
    public void screenSize() {
        if (!(CommonUtils.deviceSize(ThirdStepActivity.this) >= 6.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @OnClick(R.id.edit_photo_layout)
    void clickPhoto() {
        askPermission();
    }

    @OnClick(2131362195)
    void goBack() {
        onBackPressed();
    }


    /**
     * When CommonUtils.shouldAskPermission is true it only requests permissions, and the camera
     * opens later from onRequestPermissionsResult. Otherwise it opens the camera directly and
     * paints the continue button with the enabled colour.
     */
    private void askPermission() {
        if (CommonUtils.shouldAskPermission()) {

            // CAMERA must stay at index 2, because the handler for code 200 checks
            // grantResults[2].
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

            int permsRequestCode = 200;

            // requestPermissions exists only from API 23, so on older devices this branch requests
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(perms, permsRequestCode);
            }
        } else {

            camera();

            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
        }
    }

    private void camera() {

        Intent intent = new Intent(ThirdStepActivity.this, CameraActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Starts the system camera writing a timestamped JPEG under the public DCIM directory. Up to
     * API 23 a plain file Uri is passed. From API 24 a FileProvider content Uri is required,
     * because passing a file Uri to another app throws FileUriExposedException there.
     */
    private void uploadPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dir = Environment.DIRECTORY_DCIM;
        File path = Environment.getExternalStoragePublicDirectory(dir);
        output = new File(path, "obratia" + String.valueOf(System.currentTimeMillis()) + ".jpeg");
        if (output != null) {
            photoURI = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                photoURI = Uri.fromFile(output);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(ThirdStepActivity.this, "com.obratia.smartguard.provider", output);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // These extras are not part of the standard capture contract; they only ask for the
            // front camera, and a camera app may ignore them.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

            startActivityForResult(intent, PICK_FROM_CAM);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 200:
                if (grantResults.length > 2
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    CommonUtils.showToast(ThirdStepActivity.this, R.string.permission_denied);
                }
                break;
            case 300:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPDF();
                } else {
                    Toast.makeText(ThirdStepActivity.this, R.string.permission_badge, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 3) {
                Log.e("onActivityResult", data.getStringExtra("IMAGE"));
                String path = data.getStringExtra("IMAGE");
                Log.e("path", path);

                int rotation = data.getIntExtra("Rotation", 0);

                Log.e("ROTATION", "*******" + rotation);

                int facing = data.getIntExtra("Facing", 0);

                Log.e("facing",facing+"");

                int orientationCamera = data.getIntExtra("Orientation", 0);

                Log.e("orientation_camera", orientationCamera + "");
                // rotation in degrees applied to the captured image
                int landscapeRotatePixels = 0;

                // In every table the first matching range wins, because several ranges overlap.
                // Portrait, facing 0: rotation 200 lies in both 100–210 and 180–280, so it takes
                // the earlier 180; 250 gives 270, 60 gives 90, 300 gives 0, and 10 falls through
                // to 0.
                if (orientationCamera == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    if (facing == 0) {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 0;
                        }
                        else if (rotation > 100 && rotation <= 210) {
                            landscapeRotatePixels = 180;
                        }
                        else if (rotation > 180 && rotation <= 280) {
                            landscapeRotatePixels = 270;
                        } else if (rotation > 30 && rotation <= 100) {
                            landscapeRotatePixels = 90;
                        } else {
                            landscapeRotatePixels = 0;

                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 0;
                        }
                        else if (rotation > 100 && rotation <= 210) {
                            landscapeRotatePixels = 180;
                        }
                        else if (rotation > 180 && rotation <= 280) {
                            landscapeRotatePixels = 90;
                        } else if (rotation > 30 && rotation <= 100) {
                            landscapeRotatePixels = 270;
                        } else {
                            landscapeRotatePixels = 0;

                        }
                    }
                } else if (orientationCamera == 8) {

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    if (facing == 0) {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 270;
                        } else if (rotation > 210 && rotation <= 280) {
                            landscapeRotatePixels = 180;
                        } else if (rotation >= 0 && rotation < 90) {
                            landscapeRotatePixels = 270;
                        } else if (rotation >= 180 && rotation <= 210) {
                            landscapeRotatePixels = 90;
                        } else {
                            landscapeRotatePixels = 0;

                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 90;
                        } else if (rotation > 210 && rotation <= 280) {
                            landscapeRotatePixels = 180;
                        } else if (rotation >= 0 && rotation < 90) {
                            landscapeRotatePixels = 0;
                        } else if (rotation >= 180 && rotation <= 210) {
                            landscapeRotatePixels = 270;
                        } else {
                            landscapeRotatePixels = 0;

                        }
                    }
                } else if (orientationCamera == 9) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    if (facing == 0) {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 180;
                        } else if (rotation > 100 && rotation <= 210) {
                            landscapeRotatePixels = 0;
                        } else if (rotation > 180 && rotation <= 280) {
                            landscapeRotatePixels = 90;
                        } else if (rotation > 30 && rotation <= 100) {
                            landscapeRotatePixels = 270;
                        } else if (rotation > 30) {
                            landscapeRotatePixels = 0;

                        } else {
                            landscapeRotatePixels = 180;
                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 270;
                        } else if (rotation > 100 && rotation <= 210) {
                            landscapeRotatePixels = 0;
                        } else if (rotation > 210 && rotation <= 280) {
                            landscapeRotatePixels = 270;
                        } else if (rotation > 30 && rotation <= 100) {
                            landscapeRotatePixels = 90;
                        } else if (rotation > 30) {
                            landscapeRotatePixels = 0;

                        } else {
                            landscapeRotatePixels = 180;
                        }
                    }
                } else if (orientationCamera == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (facing == 0) {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 0;
                        } else if (rotation > 210 && rotation <= 280) {
                            landscapeRotatePixels = 0;
                        } else if (rotation >= 0 && rotation < 90) {
                            landscapeRotatePixels = 90;
                        } else if (rotation >= 180 && rotation <= 210) {
                            landscapeRotatePixels = 270;
                        } else if (rotation >= 90 && rotation < 180) {
                            landscapeRotatePixels = 180;
                        } else {
                            landscapeRotatePixels = 0;

                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            landscapeRotatePixels = 270;
                        } else if (rotation > 210 && rotation <= 280) {
                            landscapeRotatePixels = 0;
                        } else if (rotation >= 0 && rotation < 90) {
                            landscapeRotatePixels = 270;
                        } else if (rotation >= 180 && rotation <= 210) {
                            landscapeRotatePixels = 90;
                        } else if (rotation >= 90 && rotation < 180) {
                            landscapeRotatePixels = 180;
                        } else {
                            landscapeRotatePixels = 0;

                        }
                    }
                }
                // The compressed copy at the returned path, not the original capture, is what gets
                // decoded and encoded below.
                String scaled = CommonUtils.compressImage(path, ThirdStepActivity.this);
                try {
                    // The EXIF orientation is read only for logging; the rotation applied below is
                    // landscapeRotatePixels.
                    ExifInterface eif = new ExifInterface(data.getStringExtra("IMAGE"));
                    int orientation = eif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    int curAPIVersion = Build.VERSION.SDK_INT;

                    Log.e("ROTATE", orientation + "");

                    try {

                        Log.e("ooooooo", String.valueOf(curAPIVersion));
                        Matrix matrix = new Matrix();
                        matrix.setRotate(landscapeRotatePixels);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap = BitmapFactory.decodeFile(scaled);
                        // If decodeFile returns null, this line throws a NullPointerException. The
                        // inner catch absorbs it, and imageString and photoExist keep their
                        // earlier values.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        // Base64.DEFAULT inserts line breaks into the string; the server receives
                        // it in that form.
                        imageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                        photoExist = true;
                        Log.e("BASE_64_MAIN", imageString);

                        int contrast=2;
                        int brightness=17;
                        // Contrast and brightness change only the on-screen preview; the uploaded
                        // imageString is encoded from the unadjusted rotated bitmap.
                        Bitmap im = CommonUtils.changeBitmapContrastBrightness(bitmap, contrast, brightness);
                        visitorImage.setImageBitmap(im);

                        // Releases the orientation forced above for the capture, using the same
                        // 6.0 threshold as screenSize.
                        if (CommonUtils.deviceSize(ThirdStepActivity.this) >= 6.0) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }

                    } catch (NullPointerException e) {

                        e.printStackTrace();
                    }

                } catch (IOException e1) {

                    e1.printStackTrace();
                } catch (OutOfMemoryError e1) {

                    e1.printStackTrace();
                }
            }
        }

    }


    /**
     * Decodes a base64 image, stretches it to 200×200 without keeping the aspect ratio, re-encodes
     * it as JPEG at quality 50 and returns it as base64 without line breaks.
     */
    public String resizeBase64Image(String base64image) {
        byte[] encodeByte = Base64.decode(base64image.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

        image = Bitmap.createScaledBitmap(image, 200, 200, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        byte[] b = baos.toByteArray();
        System.gc();
        return Base64.encodeToString(b, Base64.NO_WRAP);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Goes to HomeActivity and finishes every activity in this task's affinity, so the
        // registration steps cannot be returned to.
        if (id == R.id.action_home) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.continue_button)
    void clickeButton() {


        if (NetworkUtils.checkInternetConnection(ThirdStepActivity.this)) {
            save();
        } else {
            CommonUtils.showToast(ThirdStepActivity.this, R.string.check_internet);

        }
    }

    /**
     * Builds and sends the request chosen by the continue button's text. The check-in label POSTs
     * a small checkinObject to app/v3/visit/{visitId}/checkIn, the check-out label GETs
     * app/v3/visit/checkOut/{visitId}, and any other text POSTs the full visit object to
     * app/v3/visit/save. For example, visitId 42 with the check-in label gives the VPN prefix
     * followed by "app/v3/visit/42/checkIn". A missing photo blocks only check-in and save, and
     * only when photoMandatory is set.
     */
    private void save() {
        try {
            // Reparses the stored response instead of reusing visitorResponseObject, so values put
            // into visitObject below never change the stored copy.
            JSONObject jsonObject = new JSONObject(mPref.getVisitorResponse());
            JSONObject visitObject = new JSONObject(jsonObject.getString("visit"));
            String url = "";

            Log.e("REQUEST_VISIT",visitObject.toString());
            JSONObject checkinObject=new JSONObject();

            if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckinButtonLabel())) {

                url = mPref.getVPN() + "app/v3/visit/" + visitObject.getString("visitId") + "/checkIn";
                if (photoMandatory) {
                    if (!photoExist) {
                        CommonUtils.showToast(ThirdStepActivity.this, R.string.photo_required);
                        Log.e("imageString", imageString);
                        return;
                    }
                }
            } else if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckoutButtonLabel())) {
                url = mPref.getVPN() + "app/v3/visit/checkOut/" + visitObject.getString("visitId");
            } else {
                url = mPref.getVPN() + "app/v3/visit/save";

                if (photoMandatory) {
                    if (!photoExist) {
                        CommonUtils.showToast(ThirdStepActivity.this, R.string.photo_required);
                        Log.e("imageString", imageString);
                        return;
                    }
                }

            }

            // The previous step must supply every string extra that is later tested with isEmpty
            // or equals. getStringExtra returns null for a missing extra, and the resulting
            // NullPointerException is not caught by the JSONException handler.
            Intent intent = getIntent();
            String visitorName = intent.getStringExtra("name");

            Log.e("name", "" + intent.getStringExtra("name"));
            String email = intent.getStringExtra("email");
            Log.e("email", "" + intent.getStringExtra("email"));
            int visitorID = intent.getIntExtra("visitorId", 0);
            Log.e("visitorID", "" + intent.getIntExtra("visitorId", 0));
            String accompanyVisitors = intent.getStringExtra("accompanyvisite");
            String totalVisitee = intent.getStringExtra("addVisitor");
            Log.e("accompanyVisiteethird", "" + intent.getStringExtra("accompanyvisite"));
            Log.e("accompanyVisitee", "" + intent.getStringExtra("accompanyvisite"));
            Log.e("totalVisitee", "" + intent.getStringExtra("addVisitor"));
            String laptop = intent.getStringExtra("laptop");
            Log.e("laptop_third", "" + intent.getStringExtra("laptop"));
            String company = intent.getStringExtra("company");
            Log.e("company", "" + intent.getStringExtra("company"));
            int idenficationID = intent.getIntExtra("identificationId", 0);
            Log.e("identificationId", "" + intent.getIntExtra("identificationId", 0));
            String identifierName = intent.getStringExtra("identifierName");
            Log.e("identifierName", "" + intent.getStringExtra("identifierName"));
            String whomtoMeetName = intent.getStringExtra("whometoMeet");
            Log.e("whometoMeet", "" + intent.getStringExtra("whometoMeet"));
            String visiteeID = intent.getStringExtra("visiteeID");
            Log.e("visiteeID", "" + intent.getStringExtra("visiteeID"));
            String visiteePhone = intent.getStringExtra("phoneNumber");
            Log.e("phoneNumber", "" + intent.getStringExtra("phoneNumber"));
            String visiteeEmail = intent.getStringExtra("visiteeEmail");
            Log.e("visiteeEmailId", "" + intent.getStringExtra("visiteeEmail"));
            int departmentId = intent.getIntExtra("departmentId", 0);
            Log.e("departmentId", "" + intent.getIntExtra("departmentId", 0));
            String department = intent.getStringExtra("department");
            Log.e("department", "" + intent.getStringExtra("department"));
            String visitsumForPost_externalId = intent.getStringExtra("externalID");
            Log.e("externalID", "" + intent.getStringExtra("externalID"));
            String durationId = intent.getStringExtra("durationId");
            Log.e("durationId", "" + intent.getStringExtra("durationId"));
            String durationReq = intent.getStringExtra("durationReq");
            int bldgID = intent.getIntExtra("buildingId", 0);
            Log.e("buildingId", "" + intent.getIntExtra("buildingId", 0));
            boolean multiBuildingID = intent.getBooleanExtra("multiFlow", false);
            integers = intent.getIntegerArrayListExtra("multiplebuilding");
            Log.e("ids", integers+" ");



            boolean one = intent.getBooleanExtra("visitExtrafieldOne", false);
            String onedisplay= intent.getStringExtra("visitExtrafieldOneAdditional");
            Log.e("one__",onedisplay+" ");
            boolean two = intent.getBooleanExtra("visitExtrafieldTwo", false);
            String twodisplay= intent.getStringExtra("visitExtrafieldTwoAdditional");
            Log.e("two__",twodisplay+" ");
            String three = intent.getStringExtra("visitExtrafieldThree");
            Log.e("three__",three+" ");
            String four = intent.getStringExtra("visitExtrafieldFour");
            Log.e("four__",four+" ");
            String five = intent.getStringExtra("visitExtrafieldFive");
            Log.e("five__",five+" ");
            String six = intent.getStringExtra("userExtraDropDownfield");
            Log.e("six__",six+" ");
            String getIdProofPhoto = intent.getStringExtra("idProofImage");
            String getIdProofBackPhoto = intent.getStringExtra("idProofBackImage");

            String onedisplayhost= intent.getStringExtra("hostExtrafieldOne");
            Log.e("hostone__",onedisplayhost+" ");

            String twodisplayhost= intent.getStringExtra("hostExtrafieldTwo");
            Log.e("hosttwo__",twodisplayhost+" ");

            String threehost = intent.getStringExtra("hostExtraFieldThree");
            Log.e("hostthree__",threehost+" ");

            String fourhost = intent.getStringExtra("hostExtraFieldFour");
            Log.e("hostfour__",fourhost+" ");

            String fivehost = intent.getStringExtra("hostExtraFieldFive");
            Log.e("hostfive__",fivehost+" ");

            String sixhost = intent.getStringExtra("hostExtraDropDownfield");
            Log.e("hostsix__",sixhost+" ");



            JSONArray jArray4 = new JSONArray(integers);

            // The building id list from the Intent goes out as a JSON array under
            // multiplebuilding.
            visitObject.put("multiplebuilding",jArray4);


            // accompanyvisite must be a JSON array string; otherwise the JSONException aborts the
            // whole save and nothing is sent.
            if (!accompanyVisitors.isEmpty()) {
                Log.e("EMPTY_EMPTY", "EMPTY");
                visitObject.put("addtionalVisitors", new JSONArray(accompanyVisitors));
                visitObject.put("addVisitor", totalVisitee);
            }

            // Numeric extras use 0 to mean "not chosen" and are sent as JSON null; string extras
            // use the empty string for the same purpose.
            if (bldgID != 0) {
                visitObject.put("building", bldgID);
            } else {
                visitObject.put("building", JSONObject.NULL);
            }
            if (departmentId != 0) {
                visitObject.put("departmentId", departmentId);
            } else {
                visitObject.put("departmentId", JSONObject.NULL);
            }

            if (!durationId.equals("")) {

                visitObject.put("durationId", durationId);
            }else {

                visitObject.put("durationId", JSONObject.NULL);
            }
            visitObject.put("hostExtraDropDownfield", sixhost);

            if (fivehost.isEmpty()){
                visitObject.put("hostExtrafieldFive", JSONObject.NULL);
            }else {
                visitObject.put("hostExtrafieldFive", fivehost);
            }

            if (fourhost.isEmpty()){
                visitObject.put("hostExtrafieldFour", JSONObject.NULL);
            }else {
                visitObject.put("hostExtrafieldFour", fourhost);
            }

            if (!onedisplayhost.isEmpty()){
                visitObject.put("hostExtrafieldOne", onedisplayhost);
            }else {
                visitObject.put("hostExtrafieldOne", JSONObject.NULL);
            }
            if (!twodisplayhost.isEmpty()){
                visitObject.put("hostExtrafieldTwo", twodisplayhost);
            }else {
                visitObject.put("hostExtrafieldTwo", JSONObject.NULL);
            }
            if (threehost.isEmpty()){
                visitObject.put("hostExtrafieldThree", JSONObject.NULL);
            }else {
                visitObject.put("hostExtrafieldThree", threehost);
            }

            if (idenficationID != 0) {
                visitObject.put("identificationId", idenficationID);
            } else {
                visitObject.put("identificationId", JSONObject.NULL);
            }
            Log.e("Response_uploading",laptop);
            visitObject.put("laptop", laptop);
            visitObject.put("identificationName", identifierName);
            // These ids arrive as strings and are sent as integers; non-numeric text throws
            // NumberFormatException, which nothing here catches.
            visitObject.put("locatonId", Integer.parseInt(visitObject.getString("locatonId")));
            visitObject.put("organizationId", Integer.parseInt(visitObject.getString("organizationId")));
            visitObject.put("status", visitObject.getString("status"));
            visitObject.put("visitExtraDropDownfield",six);
            if (five.isEmpty()){
                visitObject.put("visitExtrafieldFive", JSONObject.NULL);
            }else {
                visitObject.put("visitExtrafieldFive", five);
            }

            if (four.isEmpty()){
                visitObject.put("visitExtrafieldFour", JSONObject.NULL);
            }else {
                visitObject.put("visitExtrafieldFour", four);
            }
            if (three.isEmpty()){
                visitObject.put("visitExtrafieldThree", JSONObject.NULL);
            }else {
                visitObject.put("visitExtrafieldThree", three);
            }
            // These two are booleans and are sent as they are, without the empty-to-null rule.
            visitObject.put("visitExtrafieldOne",one);
            visitObject.put("visitExtrafieldTwo",two);

            if (onedisplay.isEmpty()){
                visitObject.put("visitExtrafieldOneAdditional", JSONObject.NULL);
            }else {
                visitObject.put("visitExtrafieldOneAdditional", onedisplay);
            }

            if (twodisplay.isEmpty()){
                visitObject.put("visitExtrafieldTwoAdditional", JSONObject.NULL);
            }else {
                visitObject.put("visitExtrafieldTwoAdditional", twodisplay);
            }


            // A visitId of "0" or "" is sent as JSON null; any other value stays as a string in
            // this object.
            if (visitObject.getString("visitId").equalsIgnoreCase("0") || visitObject.getString("visitId").equals("")) {
                visitObject.put("visitId", JSONObject.NULL);
            } else {
                visitObject.put("visitId", visitObject.getString("visitId"));
            }

            if (visitsumForPost_externalId.equalsIgnoreCase("0") || visitsumForPost_externalId.equals("")) {
                visitObject.put("visiteeExternalId", JSONObject.NULL);
            } else {
                visitObject.put("visiteeExternalId", visitsumForPost_externalId);
            }
            visitObject.put("visiteePhone", visiteePhone);
            visitObject.put("visiteeemail", visiteeEmail);
            visitObject.put("visitorCompany", company);
            visitObject.put("visitorEmail", email);

            if (visitObject.getString("visitorId").equalsIgnoreCase("0") || visitObject.getString("visitorId").equals("")) {
                visitObject.put("visitorId", JSONObject.NULL);
                Log.e("visitorId!!","notcoming");
            } else {
                visitObject.put("visitorId", visitObject.getString("visitorId"));
                Log.e("visitorId!!",visitObject.getString("visitorId"));
                Log.e("visitorId!!","coming");
            }

            visitObject.put("visitorName", visitorName);
            // The phone number comes from preferences, where populateResponse stored it, not from
            // the phoneNumber extra; that extra is sent as visiteePhone.
            visitObject.put("visitorPhone", mPref.getPhoneNumber());
            if (visitorID != 0) {
                visitObject.put("visitorType", visitorID);
            } else {
                visitObject.put("visitorType", JSONObject.NULL);
            }
            visitObject.put("whomeToMeet", whomtoMeetName);
            // imageString holds either the downloaded existing photo or the newly captured one; an
            // empty string means neither exists.
            if (!imageString.isEmpty()) {
                visitObject.put("visitorImage", imageString);
            } else {
                visitObject.put("visitorImage", JSONObject.NULL);

            }

            Log.e("isIdProofPhotoThird",getIdProofPhoto);

            if (getIdProofPhoto.isEmpty()) {

                visitObject.put("idProofImage", JSONObject.NULL);
            } else {
                visitObject.put("idProofImage", getIdProofPhoto);

            }
            if (getIdProofBackPhoto.isEmpty()) {
                visitObject.put("idProofBackImage", JSONObject.NULL);
            } else {
                visitObject.put("idProofBackImage", getIdProofBackPhoto);
            }
            Log.e("FRONT_CAMEA_CHECK",getIdProofPhoto);
            Log.v("PARAMSVISITTEST", visitObject.toString());

            // checkinObject is filled only for a "created" visit, the same status for which
            // populateResponse shows the check-in label. It carries just the visit id, the
            // captured image and the two ID proof images, and the id is parsed to an integer.
            if (visitObject.getString("status").equalsIgnoreCase("created")) {

                if (visitObject.getString("visitId").equalsIgnoreCase("0") || visitObject.getString("visitId").equals("")) {
                    checkinObject.put("id", JSONObject.NULL);
                } else {
                    checkinObject.put("id", Integer.parseInt(visitObject.getString("visitId")));
                }
                if (!imageString.isEmpty()) {
                    checkinObject.put("imageCaptured", imageString);
                } else {
                    checkinObject.put("imageCaptured", JSONObject.NULL);
                }



                if (getIdProofPhoto.isEmpty()) {
                    Log.e("isIdProofPhotoFour",getIdProofPhoto);

                    checkinObject.put("idProofImage", JSONObject.NULL);
                } else {
                    Log.e("isIdProofPhotoFive",getIdProofPhoto);
                    checkinObject.put("idProofImage", getIdProofPhoto);

                }
                if (getIdProofBackPhoto.isEmpty()) {
                    Log.e("backIdProofPhotoFour",getIdProofBackPhoto);
                    checkinObject.put("idProofBackImage", JSONObject.NULL);
                } else {
                    Log.e("backIdProofPhotoFive",getIdProofBackPhoto);
                    checkinObject.put("idProofBackImage", getIdProofBackPhoto);
                }


                Log.v("PARAMSJSON", checkinObject.toString());
            }
            Log.e("check_in4", continueButton.getText().toString());
            Log.e("check_in5", mPref.getCheckinButtonLabel());

            // With dynamic extras on, the static list FirstStepActivity.dynamicFieldValue is sent
            // as extra1 to extraN in list order; three values give extra1, extra2 and extra3.
            if(mPref.getDynamicExtra()){

                if(FirstStepActivity.dynamicFieldValue != null && FirstStepActivity.dynamicFieldValue.size() > 0){

                    for(int i = 0; i < FirstStepActivity.dynamicFieldValue.size(); i++){
                        //Custom Dynamic Field Logic
                        int extra = i + 1;
                        visitObject.put("extra" + extra, FirstStepActivity.dynamicFieldValue.get(i));

                    }
                }

            }else{

                // JSONObject.put with a null value removes the key, so this loop leaves extra1 to
                // extra15 out of the payload instead of sending them as null.
                for (int i = 0; i < 15; i++){

                    int extra = i + 1;
                    visitObject.put("extra" + extra, null);
                }

            }

            String random_num = OtpActivity.RANDOM_NUMBER;
            String random_num2 = MobileOtpActivity.RANDOM_NUMBER;
            if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckinButtonLabel())) {

                // Waits for ConvertBaseString so that the check-in does not go out before the
                // existing photo has been encoded.
                if (isPhotoUpLoad) {
                    if (NetworkUtils.checkInternetConnection(ThirdStepActivity.this)) {
                        // The "check_in" status tells VisitSave to show the check-in success
                        // screen when no NDA is required.
                        VisitSave visitSave = new VisitSave(checkinObject.toString(), "check_in");

                        Log.e("check_in", url);
                        Log.e("check_in", "1");

                        visitSave.execute(url);

                    } else {
                        CommonUtils.showToast(ThirdStepActivity.this, R.string.check_internet);

                    }
                } else {

                    CommonUtils.showToast(ThirdStepActivity.this, R.string.image_uploading);

                }

            } else if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckoutButtonLabel())) {
                if (NetworkUtils.checkInternetConnection(ThirdStepActivity.this)) {
                    // Check-out sends no body; the visit id is already part of the URL built
                    // above.
                    Checkout checkout = new Checkout();

                    Log.e("check_out", url);
                    Log.e("check_in", "2");

                    checkout.execute(url);

                } else {
                    CommonUtils.showToast(ThirdStepActivity.this, R.string.check_internet);

                }

            } else {

                if (isPhotoUpLoad) {
                    if (NetworkUtils.checkInternetConnection(ThirdStepActivity.this)) {

                        // The esh value is set only from a non-blank
                        // FirstStepActivity.extraSecondDropDownEHS. A blank esh is then removed,
                        // because putting null deletes the key.
                        if (FirstStepActivity.extraSecondDropDownEHS.trim().length() != 0) {

                            visitObject.put("esh", FirstStepActivity.extraSecondDropDownEHS.trim());
                        }
                        if (visitObject.has("esh") && visitObject.getString("esh").trim().length() == 0) {
                            visitObject.put("esh", null);
                        }
                        VisitSave visitSave = new VisitSave(visitObject.toString(), "register");
                        Log.e("VisitSave", visitObject.toString());
                        Log.e("SAVE_URL", url);
                        Log.e("check_in", "3");

                        visitSave.execute(url);

                    } else {
                        CommonUtils.showToast(ThirdStepActivity.this, R.string.check_internet);

                    }
                } else {
                    CommonUtils.showToast(ThirdStepActivity.this, R.string.image_uploading);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.back_button)
    void back() {
        askPermission();
    }


    /**
     * Gets storage access with code 300 before the download, or downloads at once when
     * CommonUtils.shouldAskPermission is false. Below API 23 the request branch does nothing.
     */
    private void permissionAndDownload() {
        if (CommonUtils.shouldAskPermission()) {

            int permsRequestCode = 300;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(perms, permsRequestCode);
            }
        } else {
            downloadPDF();
        }
    }

    /**
     * Downloads the badge PDF on a background thread and then shows or prints it. It takes the URL
     * and the file name as its two parameters, in that order.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // The file goes under external storage root / folderName, the same path that viewPDF
            // and doPrint read.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, folderName);

            try {
                // mkdir returns false when the folder already exists, and the download goes ahead
                // either way.
                folder.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }


            File pdfFile = new File(folder, fileName);

            try {
                pdfFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }


            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideProgressDialog();
            if (printFlag)
                doPrint();
            else
                viewPDF();
        }


    }

    public void downloadPDF() {
        new DownloadFile().execute(fileUrl, fileName);
    }

    /**
     * Shows the downloaded PDF in pdfView, starting at page 0 with vertical swiping. The progress
     * dialog stays up until the loadComplete callback, and a missing file shows the file_exist
     * toast instead.
     */
    public void viewPDF() {
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
        if (pdfFile.exists()) {
            showProgressDialog();
            pdfView.fromFile(pdfFile)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            hideProgressDialog();
                        }
                    })
                    .load();
            pdfLay.setVisibility(View.VISIBLE);

        } else {
            Toast.makeText(this, R.string.file_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both helpers check isShowing first, so the repeated calls from DownloadFile and viewPDF
     * never show the dialog twice or dismiss a closed one.
     */
    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Sends the saved PDF to the system print service. onLayout describes it as a document of
     * unknown page count, and onWrite copies the file's bytes to the print destination in 1 KB
     * chunks. onFinish returns to HomeActivity and finishes the task's activities once the print
     * job ends.
     */
    private void doPrint() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;
                try {
                    File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
                    input = new FileInputStream(pdfFile);
                    output = new FileOutputStream(destination.getFileDescriptor());
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (FileNotFoundException ee) {
                    ee.printStackTrace();
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Close errors, including one from a stream that was never opened, are caught
                    // and only logged.
                    try {
                        input.close();
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                // A cancelled layout must be reported through onLayoutCancelled before returning;
                // otherwise the print service waits for a result.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                // Passing true tells the print service that the layout changed, so it then calls
                // onWrite for the content.
                callback.onLayoutFinished(pdi, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether the job was printed or cancelled, so the visitor flow always ends
                // at HomeActivity after the print dialog.
                Intent intent = new Intent(ThirdStepActivity.this, HomeActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        };
        printManager.print(getString(R.string.app_name) +  " Document", adapter, null);
    }


    /**
     * POSTs a JSON body and routes the visitor onward based on the response. The status given to
     * the constructor ("check_in" or "register") picks the success screen when no NDA step
     * applies.
     */
    public class VisitSave extends AsyncTask<String, Void, String> {

        String postBody;
        String status;

        int serverCode;

        public VisitSave(String postBody, String status) {
            Log.e("postBody!!!",postBody);
            this.postBody = postBody;
            this.status = status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Locks orientation and blocks all touches while the request runs; onPostExecute
            // undoes both.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Replaces the photo layout's click handler with one that does nothing, and that
            // handler stays in place after the request finishes.
            editPhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            OkHttpClient client= null;
            try {
                // Allows 90 seconds each for connect, write and read, to leave room for the base64
                // images in the body.
                client = new OkHttpClient.Builder()
                        .connectTimeout(90,
                                TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(AppConstant.JSON, postBody);
            Request request;
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .post(body)
                        .build();
            } else {
                if (!mPref.getCompanyCode().isEmpty()) {
                    request = new Request.Builder()
                            .url(params[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .addHeader("Org_code", mPref.getCompanyCode())
                            .post(body)
                            .build();
                }else {
                    request = new Request.Builder()
                            .url(params[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .post(body)
                            .build();
                }
            }
            Response response;
            try {
                response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("response_visitsave", s);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();
            String checkServerCode = CommonUtils.checkServerCode(ThirdStepActivity.this, serverCode + "");
            if (checkServerCode.equalsIgnoreCase("200")) {
                try {
                    Log.e("SAVE", s);
                    JSONObject json = new JSONObject(s);

                    LanderActivity.successMessage = "Visitor created successfully";
                    try {
                        // customSuccessLabel is optional; when it is missing, an empty message is
                        // stored instead.
                        RegisterSuccessActivity.customSuccessMessage = json.getString("customSuccessLabel");
                    } catch (Exception e) {
                        RegisterSuccessActivity.customSuccessMessage = "";
                    }

                    mPref.setName(getIntent().getStringExtra("name"));
                    // The NDA screen opens only if the server sets moveToNDAPage and the UI config
                    // set ndaReq. A missing NDAFORMAT throws a JSONException, which cancels the
                    // navigation.
                    if (json.has("moveToNDAPage") && json.getBoolean("moveToNDAPage") && ndaReq) {
                        Intent intent = new Intent(ThirdStepActivity.this, NDAActivity.class);
                        if (json.has("visitid")) {
                            intent.putExtra("VISIT_ID", json.getInt("visitid"));

                        }
                        intent.putExtra("USERNAME", getIntent().getStringExtra("name"));
                        intent.putExtra("NDAFORMAT", json.getString("NDAFORMAT"));
                        startActivity(intent);
                        finishAffinity();
                    } else if (status.equalsIgnoreCase("check_in")) {
                        Intent intent = new Intent(ThirdStepActivity.this, RegisterSuccessActivity.class);
                        intent.putExtra("MESSAGE", "check_in");
                        startActivity(intent);
                        finish();
                    } else {
                        Log.e("NEXT_ACTION", mPref.getVisitSaveNextAction());
                        // After a plain save, the stored next action decides the rest:
                        // displaybadge downloads and shows the badge, HOME returns to
                        // LanderActivity, and invoke downloads and prints it. Any other value
                        // leaves the user on this screen.
                        if (mPref.getVisitSaveNextAction().equalsIgnoreCase("displaybadge")) {

                            // fileUrl and printFlag must both be set before permissionAndDownload,
                            // because DownloadFile reads them when it runs and finishes.
                            fileUrl = json.getString("printUrl");
                            printFlag = false;
                            permissionAndDownload();
                        } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("HOME")) {
                            Intent intent = new Intent(ThirdStepActivity.this, LanderActivity.class);
                            intent.putExtra("MESSAGE", "HOME");
                            startActivity(intent);
                            finishAffinity();
                        } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("invoke")) {
                            fileUrl = json.getString("printUrl");
                            printFlag = true;
                            permissionAndDownload();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(ThirdStepActivity.this, checkServerCode);

            }

        }
    }

    /**
     * GETs the check-out URL using the same header rules and timeouts as VisitSave, then opens
     * feedback or the check-out success screen.
     */
    public class Checkout extends AsyncTask<String, Void, String> {

        String username;
        String password;

        int serverCode;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            OkHttpClient client= null;
            try {
                client = new OkHttpClient.Builder()
                        .connectTimeout(90,
                                TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Request request;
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
                }else {
                    request = new Request.Builder()
                            .url(params[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .get()
                            .build();
                }
            }
            Response response;
            try {
                response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            String checkServerCode = CommonUtils.checkServerCode(ThirdStepActivity.this, serverCode + "");
            if (checkServerCode.equalsIgnoreCase("200")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("checkout_response_thir", s);
                    Log.e("checkout_feedback", jsonObject.optString("feedBackReq"));

                    // feedBackReq is compared as the string "1"; any other value or a missing key
                    // goes to the check-out success screen.
                    if (jsonObject.has("feedBackReq") && jsonObject.getString("feedBackReq").equalsIgnoreCase("1")) {
                        Intent intent = new Intent(ThirdStepActivity.this, FeedBackActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(ThirdStepActivity.this, RegisterSuccessActivity.class);
                        intent.putExtra("MESSAGE", "check_out");
                        startActivity(intent);
                        finishAffinity();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(ThirdStepActivity.this, checkServerCode);

            }

        }
    }

    /**
     * Downloads the visitor's existing photo and re-encodes it as base64 while the screen is
     * blocked. It clears isPhotoUpLoad until it finishes, so save cannot submit halfway through.
     */
    public class ConvertBaseString extends AsyncTask<String, Void, String> {


        protected void onPreExecute() {
            super.onPreExecute();
            photoProgress.setVisibility(View.VISIBLE);
            isPhotoUpLoad = false;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Log.e("ConvertBaseString", "ConvertBaseString");
        }

        @Override
        protected String doInBackground(String... params) {
            String base64 = "";
            try {
                URL url = new URL(params[0]);
                // The cast requires an https URL.
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

                // The custom verifier only delegates to the default HttpsURLConnection verifier,
                // so host checking matches the default.
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostName, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
                    }
                });

                Bitmap bitmap;
                InputStream in = null;
                try {
                    in = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode; the compress call below
                    // then throws a NullPointerException, which shows the invalid_image toast on
                    // the UI thread and leaves base64 empty.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    connection.disconnect();
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The existing photo is re-encoded at quality 70, while a new capture in
                // onActivityResult uses 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                byte[] bt = baos.toByteArray();
                base64 = Base64.encodeToString(bt, Base64.DEFAULT);
                Log.e("BASE64", base64);
                Log.e("ConvertBaseString", "ConvertBaseString1");

            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
            } catch (NullPointerException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ThirdStepActivity.this,R.string.invalid_image, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return base64;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.e("BASE64", s);
            Log.e("ConvertBaseString", "ConvertBaseString3");
            imageString = s;
            photoExist = !s.isEmpty();
            isPhotoUpLoad = true;
            if (photoProgress != null) {
                photoProgress.setVisibility(View.GONE);
            }

            // Restores touch input that onPreExecute blocked, whether or not the download
            // succeeded.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }


}
