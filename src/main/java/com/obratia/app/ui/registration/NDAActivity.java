/*
 * Runs the non-disclosure step of visitor registration. It styles the screen from a JSON UI
 * configuration kept in preferences, shows agreement HTML that arrives Base64-encoded in the
 * launching intent, and collects a drawn signature plus an agree or disagree choice. The radio
 * listener, the clear action and the register button all read and write the shared status field,
 * and buttonColor recolours the register button from it. A submit encodes the signature and posts
 * it through NDASave. The server's reply then either leaves the screen or starts a badge PDF
 * download, which ends in viewing or printing depending on printFlag.
 */
package com.obratia.app.ui.registration;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.exception.FileNotFoundException;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.FileDownloader;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.kyanogen.signatureview.SignatureView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getLayoutId and setUp are the two hooks this screen overrides from BaseActivity. Everything else
 * is wired through Butter Knife bindings and click annotations.
 */
public class NDAActivity extends BaseActivity {

    /**
     * Raw enabled colour for the agree and disagree labels. loadUI copies it into
     * agreeDisagreeEnabledColor only when its length check passes.
     */
    String EnableColor;
    /**
     * Base64 text taken from the NDAFORMAT extra. setUp decodes it as UTF-8 and renders the result
     * as HTML in agreementText.
     */
    String ndaFormate;
    /**
     * Colour strings that loadUI fills for the register button and the signature pen. They must
     * hold a value Color.parseColor accepts, such as #RRGGBB, before buttonColor or the radio
     * listener runs, because parseColor throws IllegalArgumentException on anything else.
     */
    String enabledButtonColor, enabledTextColor, disabledButtonColor, disabledTextColor, signPadTextColor;
    /**
     * Label colours for the two radio buttons. The listener, setClear and loadUI switch each label
     * between these two values to show which choice is active.
     */
    String agreeDisagreeDisableColor, agreeDisagreeEnabledColor;
    /**
     * Base64 text of the signature PNG, written by success just before the save request is built.
     */
    String encoded;
    /**
     * Parsed UI configuration. It is kept after loadUI so that showDialog can read its
     * confirmation-dialog keys later.
     */
    JSONObject object;
    /**
     * Visit identifier from the VISIT_ID extra, sent as "id" in the save body. It stays 0 when the
     * extra is absent.
     */
    int visitId;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_name)
    TextView dearUserName;
    @BindView(R.id.mobile_number)
    TextView mobileNumberText;
    @BindView(R.id.nda_layout)
    RelativeLayout dearBackLayout;
    @BindView(R.id.nda_text)
    TextView ndaTitle;
    @BindView(R.id.agreement)
    TextView agreementText;
    @BindView(R.id.sign_box_text)
    TextView signBelowText;
    @BindView(R.id.sign_clear)
    TextView clear;
    @BindView(R.id.signature_pad_layout)
    RelativeLayout signaturePadLayout;
    @BindView(R.id.read_sign_text)
    TextView pleaseReadText;
    @BindView(R.id.signature_view)
    SignatureView signatureView;
    @BindView(R.id.center_border_view)
    View divider;
    @BindView(R.id.register_button)
    Button registerButton;
    @BindView(R.id.back_button)
    Button backButton;
    @BindView(R.id.nda_choice_rg)
    RadioGroup rgNDAChoice;
    @BindView(R.id.agree_rb)
    RadioButton rbAgree;
    @BindView(R.id.disagree_rb)
    RadioButton rbDisagree;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    PreferenceManager mPref;
    String statusBarColor;
    /**
     * status is the choice state shared by the listener, setClear, buttonColor and
     * setRegisterButton. It is "" for no valid choice, "accepted" once agree is checked over a
     * non-empty signature, and "rejected" once disagree is chosen.
     */
    String name, status = "";
    /**
     * Request code 1 is used by verifyStoragePermissions and handled in
     * onRequestPermissionsResult, where it only shows a toast on denial.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.print)
    Button print;
    @BindView(R.id.pdf_view)
    RelativeLayout pdfLay;
    @BindView(R.id.overlay)
    RelativeLayout overlayLayout;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Requested under code 300 by permissionAndDownload. A grant for that code continues into
     * downloadPDF from onRequestPermissionsResult.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Badge PDF address, copied from the printUrl field of the save response before
     * permissionAndDownload is called.
     */
    String fileUrl = "";
    /**
     * Together these give the one path, external storage / folderName / fileName, that
     * DownloadFile writes and that viewPDF and doPrint read back.
     */
    String fileName = "obraTia.pdf", folderName = "Happy_Visitor";
    /**
     * Chosen in NDASave.onPostExecute before a download starts. DownloadFile.onPostExecute prints
     * when it is true and opens the viewer when it is false.
     */
    private boolean printFlag = false;
    private ProgressDialog pDialog;
    /**
     * Set when a badge download starts. It makes onBackPressed, and the print adapter's onFinish
     * through it, go to the home screen and clear the task.
     */
    private boolean badgePrint = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nda;
    }

    /**
     * loadUI must run before the status bar step, since it is what fills statusBarColor. It must
     * also run before the radio listener fires, because the listener parses the colour fields that
     * loadUI sets.
     */
    @Override
    public void setUp() {
        // A single non-cancellable dialog is reused. showProgressDialog and hideProgressDialog
        // wrap it for the download and for PDF loading.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        mPref = PreferenceManager.instance(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadUI();
        screenSize();
        // The status bar is tinted only with a value of at least seven characters. For example,
        // "#1A2B3C" is applied, while "#FFF" or an empty string leaves the system default.
        if (statusBarColor != null) {
            if (!statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
                statusBarColor();
            }
        }
        // The toolbar logo appears only when the preference reads "true", in any letter case. A
        // bitmap already cached in AppConstant is used first. Otherwise Glide loads the stored URL
        // with disk and memory caching off, so every load fetches the image again.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            if (AppConstant.toolBarLogoBitmap != null) {
                toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
            } else {
                Glide.with(this).load(mPref.getHomeLogo()).
                        fitCenter().
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        skipMemoryCache(true).
                        into(toolBarLogo);
            }
        }
        // The top logo is always set, with the same order: a cached bitmap first, then an uncached
        // Glide load.
        if (AppConstant.topBarLogoBitMap != null) {
            topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
        } else {
            Glide.with(this).load(mPref.getTopLogo()).
                    fitCenter().
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    into(topLogo);
        }

        Intent intent = getIntent();
        // A USERNAME extra marks a launch that also carries the agreement in NDAFORMAT. Without
        // it, the name comes from preferences and agreementText keeps the text set in the layout.
        if (intent.hasExtra("USERNAME")) {
            name = intent.getStringExtra("USERNAME");
            ndaFormate = intent.getStringExtra("NDAFORMAT");
            byte[] data = Base64.decode(ndaFormate, Base64.DEFAULT);
            String text = new String(data, StandardCharsets.UTF_8);
            Log.e("NDA_TEXT", "" + text);
            // Both branches make the same single-argument Html.fromHtml call, so the platform
            // version does not change the rendering here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setText(Html.fromHtml(text));
            } else {
                agreementText.setText(Html.fromHtml(text));
            }
        } else {
            name = mPref.getName();
        }
        // Without VISIT_ID, visitId keeps its default of 0, and 0 is what success sends as the id.
        if (intent.hasExtra("VISIT_ID")) {
            visitId = intent.getIntExtra("VISIT_ID", 0);
            Log.e("visitorIDNDA", "" + intent.getIntExtra("VISIT_ID", 0));
        }
        dearUserName.setText("Dear " + name);
        Log.e("dearUserName", dearUserName.getText().toString());

        // A ScrollingMovementMethod lets a long agreement scroll inside its TextView instead of
        // being cut off.
        agreementText.setMovementMethod(new ScrollingMovementMethod());
        clear.setVisibility(View.VISIBLE);
        // An agree choice only sticks when the pad already holds strokes. With an empty pad, both
        // buttons are unchecked, status is reset to "" and a sign-first toast is shown. Any
        // checked id other than agree_rb takes the reject path. Every path ends in buttonColor, so
        // the button always reflects the new status.
        rgNDAChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.agree_rb) {
                    if (!signatureView.isBitmapEmpty()) {
                        rbAgree.setChecked(true);
                        Log.e("ENABLED_COLOR_1", "" + agreeDisagreeEnabledColor);
                        rbAgree.setTextColor(Color.parseColor(agreeDisagreeEnabledColor));
                        Log.e("1", "" + agreeDisagreeEnabledColor);
                        rbDisagree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
                        Log.e("2", "" + agreeDisagreeDisableColor);
                        status = "accepted";
                    } else {
                        status = "";
                        rbAgree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
                        rbAgree.setChecked(false);
                        rbDisagree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
                        rbDisagree.setChecked(false);
                        CommonUtils.showToast(NDAActivity.this, R.string.add_sign);
                    }
                } else {
                    Log.e("DISABLED_COLOR_1", "" + agreeDisagreeEnabledColor);
                    rbDisagree.setChecked(true);
                    rbAgree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
                    Log.e("3", "" + agreeDisagreeDisableColor);
                    rbDisagree.setTextColor(Color.parseColor(agreeDisagreeEnabledColor));
                    Log.e("4", "" + agreeDisagreeDisableColor);
                    status = "rejected";
                    // The reject branch enables the register button directly, and buttonColor
                    // repeats this for "rejected", since refusing needs no signature.
                    registerButton.setBackgroundColor(Color.parseColor(enabledButtonColor));
                    registerButton.setTextColor(Color.parseColor(enabledTextColor));
                }
                buttonColor();
            }
        });

        // The print button sends whatever PDF already sits at the shared file path. It does not
        // download anything first.
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint();
            }
        });
    }

    /**
     * Reads styling keys from the login UI JSON one at a time. A value counts only if
     * CommonUtils.checkString passes on its trimmed form, and otherwise the local stays "".
     * getString throws JSONException for a missing key, so the first absent key jumps to the catch
     * and skips every later setting. Sizes are given to TextView.setTextSize(float), which reads
     * them as scaled pixels.
     */
    private void loadUI() {
        try {
            object = new JSONObject(mPref.getLoginResponseUI());
            String statusColor = "", toolBarColor = "", pleaseReadSignBelowLabel = "", pleaseReadSignBelowColor = "", pleaseReadSignBelowSize = "", dearUserNameColor = "", dearUserNameSize = "", centerBorderColor = "";
            String mobileTextColor = "", mobileTextSize = "";
            String disableButtonColor = "", agreeDisagreeLabel = "", agreeDisagreeSize = "", disagreeLabel = "", disagreeSize = "";
            String enableButtonColor = "", disableTextColor = "", enableTextColor = "", enableButtonLabel = "", enableButtonSize = "", backButtonLabel = "", backButtonColor = "";
            String backButtonTextColor = "", ndaBackColor = "", ndaTitleLabel = "", ndaTitleTextSize = "", ndaTitleTextColor = "", ndaTextSize = "";
            String ndaTextColor = "", ndaSignBelowLabel = "", ndaSignBelowSize = "", ndaSignBelowColor = "", ndaClearLabel = "", ndaClearSize = "", ndaClearColor = "";
            if (CommonUtils.checkString(object.getString("Statusbarcolor").trim())) {
                statusColor = object.getString("Statusbarcolor").trim();
            }
            // The colour is only stored here. setUp applies it through statusBarColor after loadUI
            // returns.
            statusBarColor = statusColor;
            if (CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim())) {
                toolBarColor = object.getString("ToolBar_Background_Color").trim();
            }
            // As in setUp, a value is applied only with at least seven characters, such as
            // "#00796B".
            if (!toolBarColor.isEmpty() && toolBarColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
            }
            if (CommonUtils.checkString(object.getString("NDA_Please_read_sign_below_text_color").trim())) {
                pleaseReadSignBelowColor = object.getString("NDA_Please_read_sign_below_text_color").trim();
            }
            if (!pleaseReadSignBelowColor.isEmpty() && pleaseReadSignBelowColor.length() == 7 || pleaseReadSignBelowColor.length() == 9)
                pleaseReadText.setTextColor(Color.parseColor(pleaseReadSignBelowColor));
            if (CommonUtils.checkString(object.getString("NDA_Please_read_text_label").trim())) {
                pleaseReadSignBelowLabel = object.getString("NDA_Please_read_text_label").trim();
            }
            pleaseReadText.setText(pleaseReadSignBelowLabel);
            if (CommonUtils.checkString(object.getString("NDA_Please_read_size").trim())) {
                pleaseReadSignBelowSize = object.getString("NDA_Please_read_size").trim();
            }
            if (!pleaseReadSignBelowSize.isEmpty())
                pleaseReadText.setTextSize((Float.parseFloat(pleaseReadSignBelowSize)));
            if (CommonUtils.checkString(object.getString("NDA_Dear_username_text_color").trim())) {
                dearUserNameColor = object.getString("NDA_Dear_username_text_color").trim();
            }
            if (!dearUserNameColor.isEmpty() && dearUserNameColor.length() == 7 || dearUserNameColor.length() == 9)
                dearUserName.setTextColor(Color.parseColor(dearUserNameColor));

            if (CommonUtils.checkString(object.getString("NDA_Dear_username_text_size").trim())) {
                dearUserNameSize = object.getString("NDA_Dear_username_text_size").trim();
            }
            if (!dearUserNameSize.isEmpty())
                dearUserName.setTextSize((Float.parseFloat(dearUserNameSize)));

            if (CommonUtils.checkString(object.getString("Divider_Color_between_Dear_user_name_and_mobile_number").trim())) {
                centerBorderColor = object.getString("Divider_Color_between_Dear_user_name_and_mobile_number").trim();
            }
            if (!centerBorderColor.isEmpty() && centerBorderColor.length() == 7 || centerBorderColor.length() == 9)
                divider.setBackgroundColor(Color.parseColor(centerBorderColor));

            if (CommonUtils.checkString(object.getString("NDA_Mobile_Text_Color").trim())) {
                mobileTextColor = object.getString("NDA_Mobile_Text_Color").trim();
            }
            if (!mobileTextColor.isEmpty() && mobileTextColor.length() == 7 || mobileTextColor.length() == 9)
                mobileNumberText.setTextColor(Color.parseColor(mobileTextColor));

            if (CommonUtils.checkString(object.getString("NDA_Mobile_Text_size").trim())) {
                mobileTextSize = object.getString("NDA_Mobile_Text_size").trim();
            }
            if (!mobileTextSize.isEmpty())
                mobileNumberText.setTextSize((Float.parseFloat(mobileTextSize)));

            // The mobile line is the configured label, a space, and the phone number saved in
            // preferences, for example "Mobile 9876543210".
            mobileNumberText.setText(object.getString("mobileLabel") + " " + mPref.getPhoneNumber());

            if (CommonUtils.checkString(object.getString("NDA_To_play_out_background_color").trim())) {
                ndaBackColor = object.getString("NDA_To_play_out_background_color").trim();
            }
            if (!ndaBackColor.isEmpty() && ndaBackColor.length() == 7 || ndaBackColor.length() == 9) {
                dearBackLayout.setBackgroundColor(Color.parseColor(ndaBackColor));
            }

            if (CommonUtils.checkString(object.getString("NDA_Non_Disclosure_Agreement_title_text_color").trim()))
                ndaTitleTextColor = object.getString("NDA_Non_Disclosure_Agreement_title_text_color").trim();
            // Seven or nine characters correspond to the #RRGGBB and #AARRGGBB forms that
            // Color.parseColor accepts.
            if (!ndaTitleTextColor.isEmpty() && (ndaTitleTextColor.length() == 7 || ndaTitleTextColor.length() == 9))
                ndaTitle.setTextColor(Color.parseColor(ndaTitleTextColor));
            if (CommonUtils.checkString(object.getString("NDA_Non_Disclosure_Agreement_title_text_size").trim())) {
                ndaTitleTextSize = object.getString("NDA_Non_Disclosure_Agreement_title_text_size").trim();
            }
            if (!ndaTitleTextSize.isEmpty())
                ndaTitle.setTextSize((Float.parseFloat(ndaTitleTextSize)));

            if (CommonUtils.checkString(object.getString("NDA_Non_Disclosure_Agreement_title_text_label").trim()))
                ndaTitleLabel = object.getString("NDA_Non_Disclosure_Agreement_title_text_label").trim();
            ndaTitle.setText(ndaTitleLabel);

            if (CommonUtils.checkString(object.getString("NDA_Non_Disclosure_Agreement_Text_Size").trim()))
                ndaTextSize = object.getString("NDA_Non_Disclosure_Agreement_Text_Size").trim();
            if (!ndaTextSize.isEmpty())
                agreementText.setTextSize((Float.parseFloat(ndaTextSize)));

            if (CommonUtils.checkString(object.getString("NDA_Non_Disclosure_Agreement_Text_Color").trim()))
                ndaTextColor = object.getString("NDA_Non_Disclosure_Agreement_Text_Color").trim();
            if (!ndaTextColor.isEmpty() && (ndaTextColor.length() == 7 || ndaTextColor.length() == 9))
                agreementText.setTextColor(Color.parseColor(ndaTextColor));

            if (CommonUtils.checkString(object.getString("NDA_Sign_below_in_the_box_text_label").trim()))
                ndaSignBelowLabel = object.getString("NDA_Sign_below_in_the_box_text_label");
            signBelowText.setText(ndaSignBelowLabel);

            if (CommonUtils.checkString(object.getString("NDA_Sign_below_in_the_box_text_size ").trim()))
                ndaSignBelowSize = object.getString("NDA_Sign_below_in_the_box_text_size ").trim();
            if (!ndaSignBelowSize.isEmpty())
                signBelowText.setTextSize((Float.parseFloat(ndaSignBelowSize)));

            if (CommonUtils.checkString(object.getString("NDA_Sign_below_in_the_box_text_color").trim()))
                ndaSignBelowColor = object.getString("NDA_Sign_below_in_the_box_text_color").trim();
            if (!ndaSignBelowColor.isEmpty() && (ndaSignBelowColor.length() == 7 || ndaSignBelowColor.length() == 9))
                signBelowText.setTextColor(Color.parseColor(ndaSignBelowColor));

            if (CommonUtils.checkString(object.getString("NDA_Clear_text_label").trim()))
                ndaClearLabel = object.getString("NDA_Clear_text_label").trim();
            clear.setText(ndaClearLabel);

            if (CommonUtils.checkString(object.getString("NDA_Clear_text_size").trim()))
                ndaClearSize = object.getString("NDA_Clear_text_size").trim();
            if (!ndaClearSize.isEmpty())
                clear.setTextSize((Float.parseFloat(ndaClearSize)));

            if (CommonUtils.checkString(object.getString("NDA_Clear_text_color").trim()))
                ndaClearColor = object.getString("NDA_Clear_text_color").trim();
            if (!ndaClearColor.isEmpty() && (ndaClearColor.length() == 7 || ndaClearColor.length() == 9))
                clear.setTextColor(Color.parseColor(ndaClearColor));

            // The else branch sets the field to "" so that it is never null when the length test
            // below reads it.
            if (CommonUtils.checkString(object.getString("NDA_Signature_pad_text_color").trim()))
                signPadTextColor = object.getString("NDA_Signature_pad_text_color").trim();
            else
                signPadTextColor = "";
            Log.e("PEN", signPadTextColor);
            if (!signPadTextColor.isEmpty() && (signPadTextColor.length() == 7 || signPadTextColor.length() == 9))
                signatureView.setPenColor(Color.parseColor(signPadTextColor));

            if (CommonUtils.checkString(object.getString("NDA_Register_button_enabled_background_color").trim())) {
                enableButtonColor = object.getString("NDA_Register_button_enabled_background_color").trim();
            }
            // Stored for buttonColor and for the reject branch of the radio listener, both of
            // which parse it later.
            enabledButtonColor = enableButtonColor;

            if (CommonUtils.checkString(object.getString("NDA_Register_button_disabled_ background_color").trim())) {
                disableButtonColor = object.getString("NDA_Register_button_disabled_ background_color").trim();
            }
            // The register button starts in its disabled colours. It changes only when buttonColor
            // or the reject branch runs.
            if (!disableButtonColor.isEmpty() && disableButtonColor.length() == 7 || disableButtonColor.length() == 9)
                registerButton.setBackgroundColor(Color.parseColor(disableButtonColor));

            disabledButtonColor = disableButtonColor;
            if (CommonUtils.checkString(object.getString("NDA_ Register_button_disabled_Text_color").trim())) {
                disableTextColor = object.getString("NDA_ Register_button_disabled_Text_color").trim();
            }
            if (!disableTextColor.isEmpty() && disableTextColor.length() == 7 || disableTextColor.length() == 9)
                registerButton.setTextColor(Color.parseColor(disableTextColor));

            disabledTextColor = disableTextColor;
            if (CommonUtils.checkString(object.getString("NDA_Register_button_enabled_background_text_color").trim())) {
                enableTextColor = object.getString("NDA_Register_button_enabled_background_text_color").trim();
            }
            enabledTextColor = enableTextColor;

            if (CommonUtils.checkString(object.getString("NDA_Register_button_enabled_background_label").trim())) {
                enableButtonLabel = object.getString("NDA_Register_button_enabled_background_label").trim();
            }
            // The button has one label for both states. Only its colours show whether it is
            // enabled.
            registerButton.setText(enableButtonLabel);

            if (CommonUtils.checkString(object.getString("NDA_Register_button_enabled_background_text_size ").trim())) {
                enableButtonSize = object.getString("NDA_Register_button_enabled_background_text_size ").trim();
            }
            // A single configured size is applied to both the register and back buttons, so they
            // stay matched.
            if (!enableButtonSize.isEmpty()) {
                registerButton.setTextSize((Float.parseFloat(enableButtonSize)));
                backButton.setTextSize((Float.parseFloat(enableButtonSize)));
            }
            if (CommonUtils.checkString(object.getString("NDA_Register_button_enabled_background_text_color").trim())) {
                enableTextColor = object.getString("NDA_Register_button_enabled_background_text_color").trim();
            }
            if (CommonUtils.checkString(object.getString("NDA_Back_button_label").trim())) {
                backButtonLabel = object.getString("NDA_Back_button_label").trim();
            }
            backButton.setText(backButtonLabel);

            if (CommonUtils.checkString(object.getString("NDA_Back_button_background_color").trim())) {
                backButtonColor = object.getString("NDA_Back_button_background_color").trim();
            }
            if (!backButtonColor.isEmpty() && backButtonColor.length() == 7 || backButtonColor.length() == 9)
                backButton.setBackgroundColor(Color.parseColor(backButtonColor));

            if (CommonUtils.checkString(object.getString("NDA_Back_button_Text_Color").trim())) {
                backButtonTextColor = object.getString("NDA_Back_button_Text_Color").trim();
            }
            if (!backButtonTextColor.isEmpty() && backButtonTextColor.length() == 7 || backButtonTextColor.length() == 9)
                backButton.setTextColor(Color.parseColor(backButtonTextColor));

            // Both radio labels start in this disabled colour, and setClear returns them to it
            // later.
            if (CommonUtils.checkString(object.getString("NDA_Agree_and_disagree_disabled_text_color ").trim())) {
                agreeDisagreeDisableColor = object.getString("NDA_Agree_and_disagree_disabled_text_color ");
            } else {
                agreeDisagreeDisableColor = "";
            }
            if (!agreeDisagreeDisableColor.isEmpty() && agreeDisagreeDisableColor.length() == 7 || agreeDisagreeDisableColor.length() == 9) {
                rbAgree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
                rbDisagree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
                Log.e("DISENABLED_COLOR", "" + object.getString("NDA_Agree_and_disagree_disabled_text_color "));
            }
            if (CommonUtils.checkString(object.getString("NDA_Agree_and_DisAgree_text_enabled_text_color").trim())) {
                EnableColor = object.getString("NDA_Agree_and_DisAgree_text_enabled_text_color").trim();
            } else {
                EnableColor = "";
            }
            Log.e("EnableColor", "" + EnableColor);
            // agreeDisagreeEnabledColor receives a value only here. The listener parses it when
            // agree sticks or disagree is chosen.
            if (!EnableColor.isEmpty() && EnableColor.length() == 7 || EnableColor.length() == 9) {
                Log.e("EnableColor1", "" + EnableColor);
                agreeDisagreeEnabledColor = EnableColor;
                Log.e("ENABLED_COLOR", "" + agreeDisagreeEnabledColor);
            }

            // The agree and disagree texts come only from configuration. An empty or missing value
            // leaves the radio button with an empty label.
            if (CommonUtils.checkString(object.getString("Agree_Label_Text").trim())) {
                agreeDisagreeLabel = object.getString("Agree_Label_Text").trim();
            }
            rbAgree.setText(agreeDisagreeLabel);

            if (CommonUtils.checkString(object.getString("Agree_Label_Text_Size").trim())) {
                agreeDisagreeSize = object.getString("Agree_Label_Text_Size").trim();
            }
            if (!agreeDisagreeSize.isEmpty())
                rbAgree.setTextSize((Float.parseFloat(agreeDisagreeSize)));

            if (CommonUtils.checkString(object.getString("DisAgree_Label_Text").trim())) {
                disagreeLabel = object.getString("DisAgree_Label_Text").trim();
            }
            rbDisagree.setText(disagreeLabel);

            if (CommonUtils.checkString(object.getString("DisAgree_Label_Text_Size").trim())) {
                disagreeSize = object.getString("DisAgree_Label_Text_Size").trim();
            }
            if (!disagreeSize.isEmpty())
                rbDisagree.setTextSize((Float.parseFloat(disagreeSize)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the register colours from status and the pad. "rejected" gives the enabled colours
     * even when the pad is empty. "accepted" with strokes on the pad also gives the enabled
     * colours. Status "" gives the disabled colours. Only colours change; setRegisterButton
     * separately decides what a tap does.
     */
    private void buttonColor() {

        if (signatureView.isBitmapEmpty() || status.isEmpty()) {
            if (status.equalsIgnoreCase("rejected")) {
                registerButton.setTextColor(Color.parseColor(enabledTextColor));
                registerButton.setBackgroundColor(Color.parseColor(enabledButtonColor));
            } else {
                registerButton.setTextColor(Color.parseColor(disabledTextColor));
                registerButton.setBackgroundColor(Color.parseColor(disabledButtonColor));
            }
        } else {
            registerButton.setBackgroundColor(Color.parseColor(enabledButtonColor));
            registerButton.setTextColor(Color.parseColor(enabledTextColor));
        }
    }

    /**
     * Clears the strokes when there are any. The toast appears only when agree was active over an
     * already-empty pad. After that, it always resets status and unchecks both radios, so a new
     * signature followed by a new agree is needed before registering.
     */
    @OnClick(R.id.sign_clear)
    void setClear() {
        if (signatureView.isBitmapEmpty()) {
            if (status.equalsIgnoreCase("accepted")) {
                CommonUtils.showToast(this, R.string.add_sign);
            }
        } else {
            signatureView.clearCanvas();
        }
        status = "";
        rbAgree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
        rbAgree.setChecked(false);
        rbDisagree.setTextColor(Color.parseColor(agreeDisagreeDisableColor));
        rbDisagree.setChecked(false);
        buttonColor();
    }

    /**
     * Routes a tap by status. "accepted" with strokes submits directly. "rejected" asks for
     * confirmation in showDialog. Status "" shows a sign-first toast when the pad is empty and a
     * choose-an-option toast when it is not.
     */
    @OnClick(R.id.register_button)
    void setRegisterButton() {
        if (status.equalsIgnoreCase("accepted")) {
            if (signatureView.isBitmapEmpty()) {
                CommonUtils.showToast(this, R.string.add_sign);
            } else {
                success();
            }
        } else if (status.equalsIgnoreCase("rejected")) {
            showDialog();
        } else {
            if (signatureView.isBitmapEmpty()) {
                CommonUtils.showToast(this, R.string.add_sign);
            } else
                CommonUtils.showToast(this, R.string.agreement_status);
        }
    }

    /**
     * Builds the save body {"id", "ndaImage", "ndaStatus"}. The pad bitmap is compressed as PNG,
     * which is lossless and ignores the quality of 100. It is then Base64-encoded with DEFAULT
     * flags, which insert line breaks. A rejected submit still encodes the pad, even if it is
     * blank.
     */
    private void success() {
        Log.e("ENCODED1", "" + encoded);
        Bitmap signatureBitmap = signatureView.getSignatureBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.e("ENCODED", "" + encoded);
        JSONObject object = new JSONObject();
        try {
            object.put("id", visitId);
            object.put("ndaImage", encoded);
            object.put("ndaStatus", status);
            Log.e("nda_OBJ", object.toString());
            Log.e("nda_OBJ_STATUS", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts only when CommonUtils reports a connection. The URL is the base from getVPN
        // followed by "app/v3/visit/nda/save".
        if (NetworkUtils.checkInternetConnection(NDAActivity.this)) {
            NDAActivity.NDASave save = new NDAActivity.NDASave(object.toString());
            Log.e("SAVE_URL", "" + mPref.getVPN() + "app/v3/visit/nda/save");
            save.execute(mPref.getVPN() + "app/v3/visit/nda/save");
        } else {
            CommonUtils.showToast(NDAActivity.this, R.string.check_internet);
        }

    }

    /**
     * When CommonUtils asks for a permission prompt, the download waits for
     * onRequestPermissionsResult with code 300. The inner version check is there because
     * Activity.requestPermissions exists only from Android M.
     */
    private void permissionAndDownload() {
        if (CommonUtils.shouldAskPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(perms, 300);
            }
        } else {
            downloadPDF();
        }
    }

    /**
     * Devices that CommonUtils.deviceSize reports below 6.0 are locked to portrait. Larger ones
     * keep whatever orientation is currently requested.
     */
    @Override
    public void screenSize() {
        if (CommonUtils.deviceSize(this) >= 6.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Before Lollipop, the status bar is made translucent and tinted through SystemBarTintManager.
     * From Lollipop on, the colour is set on the window, which needs
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and the translucent flag cleared.
     */
    private void statusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action opens HomeActivity and calls finishAffinity, so Back cannot return into
        // the registration screens.
        if (item.getItemId() == R.id.action_home) {
            Intent homeIntent = new Intent(NDAActivity.this, HomeActivity.class);
            NDAActivity.this.startActivity(homeIntent);
            NDAActivity.this.finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are not handled on this screen
        return false;
    }

    @OnClick(R.id.back_button)
    void back() {
        onBackPressed();
    }

    /**
     * Code 1 only reports a denial. Code 300 continues the badge download when granted and shows
     * the permission_badge toast when refused. Only the first result is checked, which matches the
     * first entry of perms.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(NDAActivity.this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                }
                break;

            case 300:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPDF();
                } else {
                    Toast.makeText(this, R.string.permission_badge, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks for confirmation before a registration that declines the agreement. Yes dismisses the
     * dialog and runs success, which posts status "rejected". Cancel only dismisses and leaves
     * status unchanged. Its text, colours and sizes come from the object field that loadUI kept.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_nda_dialog);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView title = dialog.findViewById(R.id.title);
        String ndaAlertTextLabel = "", ndaAlertTextSize = "", yesColor = "", cancelColor = "", buttonSize = "";
        try {
            if (CommonUtils.checkString(object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_text_label_size").trim())) {
                ndaAlertTextSize = object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_text_label_size").trim();
            }
            Log.e("ndaAlertTextSize", "" + ndaAlertTextSize);
            if (!ndaAlertTextSize.isEmpty())
                title.setTextSize((Float.parseFloat(ndaAlertTextSize)));

            if (CommonUtils.checkString(object.getString("NDA_Are_ you_sure_want_to_register_with_out_accepting_NDA_dialog_text_label").trim())) {
                ndaAlertTextLabel = object.getString("NDA_Are_ you_sure_want_to_register_with_out_accepting_NDA_dialog_text_label").trim();
            }
            Log.e("ndaAlertTextLabel", "" + ndaAlertTextLabel);
            if (!ndaAlertTextLabel.isEmpty())
                title.setText(ndaAlertTextLabel);

            if (CommonUtils.checkString(object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_Button_cancel_color ").trim())) {
                cancelColor = object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_Button_cancel_color ").trim();
            }
            if (!cancelColor.isEmpty() && cancelColor.length() == 7 || cancelColor.length() == 9)
                cancel.setTextColor(Color.parseColor(cancelColor));

            if (CommonUtils.checkString(object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_yes_continue_button_color").trim())) {
                yesColor = object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_yes_continue_button_color").trim();
            }
            if (!yesColor.isEmpty() && yesColor.length() == 7 || yesColor.length() == 9)
                yes.setTextColor(Color.parseColor(yesColor));

            if (CommonUtils.checkString(object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_yes_continue_button_size").trim())) {
                buttonSize = object.getString("NDA_Are_you_sure_want_to_register_with_out_accepting_NDA_yes_continue_button_size").trim();
            }
            if (!buttonSize.isEmpty()) {
                yes.setTextSize((Float.parseFloat(buttonSize)));
                cancel.setTextSize((Float.parseFloat(buttonSize)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                success();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A static helper that asks for write access under code 1 only when the permission is not
     * already granted.
     */
    public static void verifyStoragePermissions(NDAActivity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Writes the SVG text to Pictures/SignaturePad/Signature_<millis>.svg and has the media
     * scanner index it. It returns true only when no IOException occurred along the way.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Saves a flattened JPEG copy under the same album, with a millisecond-stamped name, then
     * scans it. It returns false on an IOException.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * File.mkdirs also returns false when the directory already exists, so the log line appears in
     * that case too. The File is returned in every case.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Draws the signature onto an opaque white ARGB_8888 bitmap of the same size before JPEG
     * encoding at quality 80. JPEG has no alpha channel, so transparent areas would not survive as
     * white without this step.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * The scan broadcast for the file URI lets gallery apps see the new file without waiting for a
     * full media rescan.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * badgePrint is raised before the download starts, so any later back navigation from this
     * screen leads home.
     */
    public void downloadPDF() {
        Log.e("badge_print", "" + badgePrint);
        badgePrint = true;
        new DownloadFile().execute(fileUrl, fileName);
    }

    /**
     * Loads the downloaded file into the embedded viewer starting at page 0, and hides the
     * progress dialog once loading completes. The container is shown at once. If the file is
     * missing, only the file_exist toast appears.
     */
    public void viewPDF() {
        Log.e("print_flag", "viewPDF");
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
        if (pdfFile.exists()) {
            showProgressDialog();
            pdfView.fromFile(pdfFile).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    hideProgressDialog();
                }
            }).load();
            pdfLay.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, R.string.file_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes [url, fileName] as parameters. It creates the folder and an empty file, and failures
     * there are only logged. It then lets FileDownloader fill the file. When done, it prints or
     * views according to printFlag.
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
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, folderName);
            try {
                folder.mkdir();
            } catch (Exception exe) {
                exe.printStackTrace();
            }
            File pdfFile = new File(folder, fileName);
            try {
                pdfFile.createNewFile();
            } catch (Exception exe) {
                exe.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            Log.e("print_flag", "" + printFlag);
            if (printFlag) {
                doPrint();
            } else {
                viewPDF();
            }
        }
    }

    /**
     * Showing only when not already visible keeps the calls from DownloadFile and viewPDF from
     * stacking up.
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
     * Hands the stored PDF to the system print service. onLayout describes the document and
     * returns true for changed layout, which leads the framework to call onWrite. onWrite copies
     * the file in 1024-byte chunks into the descriptor the framework supplies. onFinish calls
     * onBackPressed, so a completed or abandoned print after a badge download returns to the home
     * screen.
     */
    private void doPrint() {
        Log.e("print_flag", "doPrint");
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter PDA = new PrintDocumentAdapter() {

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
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

                    // The whole file is reported as written, whatever page ranges were requested.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    ee.printStackTrace();
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    // other failures are reported as a failed write; the streams are still closed below
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Both streams are closed inside one try, so an exception from the first close
                    // skips the second and is only logged.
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
                // A cancelled layout is reported straight back, and no document info is produced.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    System.out.println("BACK FINISHED");
                    return;
                }

                // Only the content type is set. The page count stays unknown to the print
                // framework.
                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                callback.onLayoutFinished(pdi, true);
            }

            @Override
            public void onFinish() {

                onBackPressed();
            }
        };

        printManager.print(getString(R.string.app_name) + " Document", PDA, null);
    }

    /**
     * The default back handling runs first. For a badge flow, the flag is then cleared and the
     * task is restarted at HomeActivity, so the user does not land back in registration.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (badgePrint) {
            badgePrint = false;
            startActivity(new Intent(this, HomeActivity.class));
            finishAffinity();
        }
    }

    /**
     * Posts the JSON save body and keeps the HTTP status in serverCode for onPostExecute. The body
     * is passed to the constructor, and the URL is passed to execute.
     */
    public class NDASave extends AsyncTask<String, Void, String> {
        String postBody;
        int serverCode;

        public NDASave(String body) {
            postBody = body;
            Log.e("CHECKNDa", "" + body);
        }

        /**
         * Builds a client with 90-second connect, write and read timeouts. Authentication headers
         * follow a fixed precedence: with an access token, the SSO headers from preferences are
         * used. Otherwise, with a company code, Authorization and Org_code are sent. Otherwise,
         * only Authorization is sent. Any failure returns "" and leaves serverCode at 0.
         */
        @Override
        protected String doInBackground(String... urls) {
            OkHttpClient client = null;
            try {
                client = new OkHttpClient.Builder().
                        connectTimeout(90, TimeUnit.SECONDS).
                        writeTimeout(90, TimeUnit.SECONDS).
                        readTimeout(90, TimeUnit.SECONDS).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(AppConstant.JSON, postBody);
            Request request;
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(urls[0]).headers(mPref.getSSOHeaders()).post(body).build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(urls[0]).addHeader("Authorization", mPref.getAuthorization()).addHeader("Org_code", mPref.getCompanyCode()).post(body).build();
            } else {
                request = new Request.Builder().url(urls[0]).addHeader("Authorization", mPref.getAuthorization()).post(body).build();
            }
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Touches are blocked and the orientation is locked while the post runs. onPostExecute
         * lifts the block and restores SCREEN_ORIENTATION_SENSOR.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // After restoring sensor orientation, screenSize is called again, so small devices
            // return to the portrait lock set in setUp.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();
            // checkServerCode turns the status code into "200" on success, or into a message that
            // is shown as a toast below.
            String msg = CommonUtils.checkServerCode(NDAActivity.this, serverCode + "");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (msg.equalsIgnoreCase("200")) {
                try {
                    JSONObject ndaOB = new JSONObject(response);
                    Log.e("nda_save", "" + response);
                    Log.e("NEXT_ACTION", "" + mPref.getVisitSaveNextAction());
                    Log.e("move_visit", "" + ndaOB.getBoolean("moveToVisitPage"));
                    // When moveToVisitPage is false, the flow ends at the home screen. When it is
                    // true, the saved next-action preference decides: "display badge" or
                    // "displaybadge" downloads then views, "HOME" opens RegisterSuccessActivity,
                    // and "invoke" downloads then prints. Any other value leaves the user on this
                    // screen.
                    if (!ndaOB.getBoolean("moveToVisitPage")) {
                        Intent homeIntent = new Intent(NDAActivity.this, HomeActivity.class);
                        NDAActivity.this.startActivity(homeIntent);
                        NDAActivity.this.finishAffinity();
                    } else {
                        try {
                            Log.e("visit_action", "" + mPref.getVisitSaveNextAction());
                            if (mPref.getVisitSaveNextAction().equalsIgnoreCase("display badge") || mPref.getVisitSaveNextAction().equalsIgnoreCase("displaybadge")) {
                                printFlag = false;
                                fileUrl = ndaOB.getString("printUrl");
                                permissionAndDownload();
                            } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("HOME")) {
                                Intent i = new Intent(NDAActivity.this, RegisterSuccessActivity.class);
                                i.putExtra("MESSAGE", "HOME");
                                startActivity(i);
                                finish();
                            } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("invoke")) {
                                printFlag = true;
                                fileUrl = ndaOB.getString("printUrl");
                                permissionAndDownload();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent homeIntent = new Intent(NDAActivity.this, LoginActivity.class);
                            mPref.ClearSharedPreferences();
                            mPref.setVPN(AppConstant.URL);
                            mPref.setScanImageSwitch(AppConstant.scanCamera);
                            mPref.setCameraSwitch(AppConstant.cameraTaken);
                            NDAActivity.this.startActivity(homeIntent);
                            NDAActivity.this.finishAffinity();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed, or that lacks moveToVisitPage, is only
                    // logged. The screen stays open with its touch input restored.
                    e.printStackTrace();
                }
            } else
                CommonUtils.showToast(NDAActivity.this, msg);

        }
    }
}
