/*
 * Lets the user pick a register from a server-supplied list or from a scanned QR code, then hands
 * that register to GetFirstStepEntryTask, which fills the shared field layout. onCreate binds the
 * views, applies logos and colours from stored preferences and starts RegisterTask. RegisterTask's
 * result fills the spinner and, 200 ms later, preselects the register named in the launching
 * intent. Scan results return through onActivityResult: JSON content picks a register directly,
 * and content that throws on that path is sent to BarQrCodeSearch as a phone search that can open
 * the visit screen. The register name, step and count lists are kept index-aligned, with a
 * placeholder entry at spinner position 0.
 */
package com.obmeren.registers.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.obratia.app.R;
import com.obratia.app.ui.createvisitdetails.CreateVisitDetailsActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obmeren.registers.asynctask.GetFirstStepEntryTask;
import com.obmeren.registers.ui.qrscan.ScanningActivity;
import com.obmeren.registers.ui.secondstep.SecondStepGetEntryActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepGetEntryActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements HomeInterface {

    ProgressBar progressBar;
    MaterialSpinner registerSelectSpinner;
    LinearLayout entry_layout;
    RelativeLayout close_entry_layout, new_entry_layout;
    LinearLayout fieldLayout;
    ScrollView scrollView;
    Button secondStepButton, thirdStepButton;
    Button saveRegisterButton;
    RelativeLayout rootRelativeLayout;
    ArrayAdapter<String> registerListAdapter;
    /**
     * Spinner entries. Position 0 is the placeholder string added in onCreate, so position i here
     * matches stepOfRegister position i and registerCountList position i-1.
     */
    ArrayList<String> registerList;
    /**
     * Holds the "twoStepRegister" value of each active register in spinner order, with "-1" for
     * the placeholder. It is passed whole to GetFirstStepEntryTask together with the selected
     * index.
     */
    ArrayList<String> stepOfRegister;
    ImageView topLogo, toolBarLogo;
    TextView txtSuccessMessage;
    TextView txtTitle;
    View view;
    /**
     * Set true only in onRequestPermissionsResult, when the request with code 200 is granted.
     */
    private boolean mInternetPermission = false;
    /**
     * Both scanner launches use this request code, and onActivityResult only handles results that
     * carry it.
     */
    private static final int INTENT_REQUEST_CODE = 1;
    Toolbar toolbar;
    ImageView icon_back;

    PreferenceManager mPref;
    String statusBarColor;

    ArrayAdapter<String> employeeAdapter;
    /**
     * Created empty in onCreate and passed to GetFirstStepEntryTask and to the step activities.
     * employeeAdapter is backed by this same list.
     */
    ArrayList<String> employeeNames;
    private ArrayList<String> employeeEmails, employeePhones;

    /**
     * Kept so onDestroy can cancel the list fetch.
     */
    RegisterTask registerTask;
    /**
     * Holds the latest first-step fetch started from the spinner, the delayed preselection or the
     * saved-entry path. The scan paths start their tasks in local variables instead.
     */
    GetFirstStepEntryTask task;

    Button scanQRButton;
    TextView dashboard_text_count;

    //isTablet check
    boolean isTablet = false;

    /**
     * Static, so it outlives this instance. onCreate shows it when it is non-empty, and both a
     * back press and any spinner selection reset it to "".
     */
    public static String successMessage = "";
    /**
     * Taken from the "register_name" extra. "scan", in any case, opens the scanner at once; any
     * other value is matched case-insensitively against active register names to choose the
     * initial spinner entry. It becomes "" when nothing matched.
     */
    String register_name;
    /**
     * Holds the "firstCount" of each active register, or "" when the key is absent. It has no
     * placeholder entry, so spinner position i reads position i-1 here.
     */
    ArrayList<String> registerCountList;
    /**
     * Static, so it can be read without this instance. It is cleared and refilled with the active
     * register names each time RegisterTask succeeds.
     */
    public static ArrayList<String> registerListStatic;
    RelativeLayout scanLayout;


    /**
     * Reads the device diagonal from CommonUtils.deviceSize. At 6.0 or more the device counts as a
     * tablet and the orientation is left free; below that, for example at 5.5, the activity is
     * locked to portrait.
     */
    public void screenSize() {
        double diagonalInches = CommonUtils.deviceSize(this);
        if (diagonalInches >= 6.0) {
            isTablet = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Spinner position to preselect once the list loads. Each successful list response resets it
     * to 0, the placeholder.
     */
    int selectedRegisterIndex = 0;

    /**
     * The shared success message is cleared after the back press, so the next HomeActivity opens
     * without it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        successMessage = "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 200 is the request code used by the permission request in onCreate. A denial only shows
        // a toast, and the activity carries on.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mInternetPermission = true;
            } else {
                CommonUtils.showToast(HomeActivity.this, "Internet Connection is Required.");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_register);

        //check internet permission and access
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.INTERNET}, 200);
        }
        // With no extras, register_name stays null and the delayed preselection later shows the
        // placeholder. The scanner launched for "scan" returns its result only after onCreate has
        // finished binding views, so onActivityResult can use them.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            register_name = null;
        } else {
            register_name = extras.getString("register_name");

            if ((register_name != null) && (register_name.equalsIgnoreCase("scan"))) {
                Intent intent = new Intent(HomeActivity.this, ScanningActivity.class);
                startActivityForResult(intent, INTENT_REQUEST_CODE);
            }
        }

        mPref = PreferenceManager.instance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = findViewById(R.id.txtTitle);
        // Hides the action bar's own title. requireNonNull fails at once if setSupportActionBar
        // left no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        toolBarLogo = findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);


        progressBar = findViewById(R.id.Progress);
        registerSelectSpinner = findViewById(R.id.spinner);
        secondStepButton = findViewById(R.id.secondStepButton);
        thirdStepButton = findViewById(R.id.thirdStepButton);
        scanQRButton = findViewById(R.id.scanQRButton);
        scanLayout = findViewById(R.id.scanLayout);
        txtSuccessMessage = findViewById(R.id.txtSuccessMessage);
        dashboard_text_count = findViewById(R.id.dashboard_text_count);

        // Shows a message left in the static field by an earlier screen.
        if (successMessage.length() != 0) {

            txtSuccessMessage.setText(successMessage);
            txtSuccessMessage.setVisibility(View.VISIBLE);
        }


        entry_layout = findViewById(R.id.entry_layout);
        new_entry_layout = findViewById(R.id.new_entry_layout);
        close_entry_layout = findViewById(R.id.close_entry_layout);

        icon_back = findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The listener reads fieldLayout and saveRegisterButton at click time. Both are assigned a
        // few lines below, before any click can occur.
        new_entry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entry_layout.setVisibility(View.GONE);
                fieldLayout.setVisibility(View.VISIBLE);

                saveRegisterButton.setVisibility(View.VISIBLE);
            }
        });

        fieldLayout = findViewById(R.id.fieldsLinearLayout);
        scrollView = findViewById(R.id.scrollView);
        saveRegisterButton = findViewById(R.id.saveButton);
        rootRelativeLayout = findViewById(R.id.home_activity);


        //employee auto complete data declaration
        employeeNames = new ArrayList<>();
        employeeEmails = new ArrayList<>();
        employeePhones = new ArrayList<>();

        //employee auto complete adapter initialization
        employeeAdapter = new ArrayAdapter<>(this, R.layout.auto_complete_textview_item, employeeNames);
        employeeAdapter.setNotifyOnChange(true);

        // The toolbar logo loads only when the stored flag reads "true", in any case. Both Glide
        // caches are skipped, so the image is fetched again on every visit.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            Glide.with(this).load(mPref.getHomeLogo())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(toolBarLogo);
        }
        Glide.with(this).load(mPref.getTopLogo())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(topLogo);


        // Any exception while looking up or wiring the home icon is swallowed, leaving the icon
        // without a click handler. finishAffinity closes this task's activities, so the main menu
        // starts on an empty stack.
        try {
            ImageView imageView = findViewById(R.id.home_icon_toolbar);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeActivity.this, MainMenuActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            });
        } catch (Exception e) {
        }


        // Must run before the check below, because loadUI is what sets statusBarColor.
        loadUI();

        // The colour is applied only when it has at least seven characters, the length of
        // "#RRGGBB". A null or shorter value leaves the system colour unchanged.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }

        // INVISIBLE hides the spinner but keeps its space in the layout. onActivityResult makes it
        // visible again, but disabled.
        if (mPref.getQROnly()) {
            registerSelectSpinner.setVisibility(View.INVISIBLE);
        }

        // Copies stored settings into AppConstant. Sign-out writes these values back after
        // clearing preferences.
        AppConstant.URL = mPref.getVPN();

        AppConstant.scanCamera = mPref.getScanImageSwitch();

        AppConstant.cameraTaken = mPref.getCameraSwitch();

        registerSelectSpinner.setBackground(getResources().getDrawable(R.drawable.login_phone_disable_background));

        //register list declaration
        registerList = new ArrayList<>();
        registerListStatic = new ArrayList<>();
        registerCountList = new ArrayList<>();
        stepOfRegister = new ArrayList<>();

        registerList.add(getString(R.string.register_default));
        stepOfRegister.add("-1");

        //spinner adapter initialization
        registerListAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, registerList);

        // The list comes from the stored base URL plus "app/registers/". The adapter is attached
        // only in RegisterTask.onPostExecute, so with no connection the spinner is never filled.
        if (NetworkUtils.checkInternetConnection(HomeActivity.this)) {
            registerTask = new RegisterTask();
            registerTask.execute(mPref.getVPN() + "app/registers/");
        } else {
            CommonUtils.showToast(HomeActivity.this, "Please check your internet connection");
        }

        // Uses the same request code as the "scan" launch, so both results go through the same
        // handling in onActivityResult.
        scanQRButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, ScanningActivity.class);
                startActivityForResult(intent, INTENT_REQUEST_CODE);
            }
        });
    }

    @Override
    public void statusBarColor() {
        // Works only on API 21 and later. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the
        // translucent flag cleared for setStatusBarColor to take effect.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }

    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        switch (item.getItemId()) {
            // Clears every preference, then writes back the base URL and the scan and camera
            // switches from AppConstant, and stores the tablet flag from resources, so these
            // values survive sign-out. finishAffinity empties the stack before login shows.
            case R.id.action_sign_out:
                Intent intent = new Intent(HomeActivity.this, PhoneNumberLoginActivity.class);
                mPref.ClearSharedPreferences();
                Log.e("HEMI", "" + AppConstant.URL);
                mPref.setVPN(AppConstant.URL);
                Log.e("VPN ", mPref.getVPN());
                Log.e("Signed Out", mPref.getVPN());
                mPref.setScanImageSwitch(AppConstant.scanCamera);
                mPref.setCameraSwitch(AppConstant.cameraTaken);
                mPref.setIsTablet(getResources().getBoolean(R.bool.isTablet));
                startActivity(intent);
                finishAffinity();
                break;
            // Restarts this screen as a new instance. Its "Activity" extra is "HomeActivity", not
            // "SavedHomeActivity", so the new instance skips the saved-entry branch.
            case R.id.action_home:
                finish();
                intent = new Intent(HomeActivity.this, HomeActivity.class);
                intent.putExtra("Activity", "HomeActivity");
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the stored login UI JSON. A missing key throws JSONException, which is logged and
     * skips every later key: a missing "Statusbarcolor" also skips the toolbar colour and leaves
     * statusBarColor null.
     */
    private void loadUI() {
        //loading ui from login response
        try {
            JSONObject loginUIObject = new JSONObject(mPref.getLoginResponseUI());

            statusBarColor = CommonUtils.checkString(loginUIObject.getString("Statusbarcolor").trim()) ? loginUIObject.getString("Statusbarcolor").trim() : "";

            //tool bar color
            String toolBackgroundColor = CommonUtils.checkString(loginUIObject.getString("ToolBar_Background_Color").trim()) ? loginUIObject.getString("ToolBar_Background_Color").trim() : "";
            if (!toolBackgroundColor.isEmpty() && toolBackgroundColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBackgroundColor));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the register list. The window ignores touches from onPreExecute until onPostExecute,
     * and serverCode carries the HTTP status from the background thread to onPostExecute.
     */
    public class RegisterTask extends AsyncTask<String, Void, String> {

        private int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until onPostExecute clears
            // it. The clickable flags below additionally disable the main controls.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            showProgressBar();
            registerSelectSpinner.setClickable(false);
            fieldLayout.setClickable(false);
            saveRegisterButton.setClickable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Asks Google Play services to update the security provider before the HTTPS call.
                // Both failures are only logged, and the request goes ahead with the existing
                // provider.
                ProviderInstaller.installIfNeeded(HomeActivity.this);
            } catch (GooglePlayServicesRepairableException e) {

                // Indicates that Google Play services is out of date, disabled, etc.
                e.printStackTrace();


            } catch (GooglePlayServicesNotAvailableException e) {

                // Indicates a non-recoverable error; the ProviderInstaller can't continue.
                e.printStackTrace();

            }


            // Connect, write and read each time out after 90 seconds.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder().url(params[0])
                    .addHeader("Authorization", mPref.getAuthorization())
                    .get()
                    .build();

            Response response;

            try {
                // Runs synchronously on the worker thread. Any failure, such as no connection or a
                // missing body, returns "" and leaves serverCode at 0, which fails the "200" check
                // in onPostExecute.
                response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Touches and controls are restored before the result is checked, so the screen is
            // usable after a failed fetch.
            hideProgressBar();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            registerSelectSpinner.setClickable(true);
            fieldLayout.setClickable(true);
            saveRegisterButton.setClickable(true);

            // Only a mapped result of "200" fills the spinner. Any other result leaves it
            // unfilled, and nothing is shown here.
            String statusMessage = CommonUtils.checkServerCode("" + serverCode);
            if (statusMessage.equalsIgnoreCase("200")) {

                try {
                    JSONArray registerJsonArray;
                    // Resetting to 0 means a register_name that matches nothing keeps the
                    // placeholder selected.
                    selectedRegisterIndex = 0;
                    registerListStatic.clear();

                    try {
                        //for loop to go each register
                        JSONObject mainObj = new JSONObject(response);
                        registerJsonArray = mainObj.getJSONArray("registerMasters");   //fetching registerMasters array

                        for (int i = 0; i < registerJsonArray.length(); i++) {
                            JSONObject innerObj = registerJsonArray.getJSONObject(i); //fetching details of each register

                            //adding register details to all one after another one
                            if (innerObj.getBoolean("active")) {

                                // The size is read before the add, so it is the position the name
                                // is about to take. If several names match, the last one wins.
                                if(register_name != null && register_name.equalsIgnoreCase(innerObj.getString("registerName"))){
                                    // spinner index the register is about to take
                                    selectedRegisterIndex = registerList.size();
                                }

                                registerList.add(innerObj.getString("registerName"));
                                stepOfRegister.add(innerObj.getString("twoStepRegister"));
                                registerListStatic.add(innerObj.getString("registerName"));
                                String firstCount = innerObj.has("firstCount") ? innerObj.getString("firstCount") : "";
                                registerCountList.add(firstCount);
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON error part-way through keeps the registers already added, and the
                        // adapter is still attached below.
                        e.printStackTrace();
                    }

                    registerSelectSpinner.setAdapter(registerListAdapter);
                    registerListAdapter.notifyDataSetChanged();


                    // Each selection first resets the step buttons, the save button, the scan
                    // option and the success message, then either shows the placeholder state or
                    // fetches the chosen register.
                    registerSelectSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int indexPosition, long id, Object item) {

                            secondStepButton.setVisibility(View.GONE);
                            thirdStepButton.setVisibility(View.GONE);
                            saveRegisterButton.setVisibility(View.INVISIBLE);
                            scanLayout.setVisibility(View.GONE);
                            successMessage = "";
                            txtSuccessMessage.setText(successMessage);
                            txtSuccessMessage.setVisibility(View.GONE);

                            // Position 0 is the placeholder: the form is cleared and the scan
                            // option shown, and nothing is fetched.
                            if (indexPosition == 0) {
                                entry_layout.setVisibility(View.GONE);
                                fieldLayout.removeAllViews();
                                scanLayout.setVisibility(View.VISIBLE);
                            } else {

                                // This local shadows the register_name field, so a manual
                                // selection leaves the field unchanged.
                                String register_name = item.toString();
                                // The name is percent-encoded for the URL path.
                                String urlRegisterName = Uri.encode(register_name);

                                // The count is read at indexPosition - 1 because the count list
                                // has no placeholder: position 1 reads count 0. An empty or blank
                                // count hides the label.
                                if (registerCountList.get(indexPosition - 1).trim().length() != 0) {
                                    dashboard_text_count.setVisibility(View.VISIBLE);
                                    dashboard_text_count.setText(Html.fromHtml("<b>" + registerCountList.get(indexPosition - 1) + "</b>" + " Open Entries"));
                                } else {
                                    dashboard_text_count.setVisibility(View.INVISIBLE);
                                }

                                // checking device network details
                                if (NetworkUtils.checkInternetConnection(HomeActivity.this)) {
                                    // The task receives the shared views, employee lists and step
                                    // list along with the spinner index, and it builds the form
                                    // from the register details. For example, "Front Desk"
                                    // requests ".../app/registers/Front%20Desk".
                                    task = new GetFirstStepEntryTask(HomeActivity.this, registerSelectSpinner, fieldLayout, mPref,
                                            saveRegisterButton, rootRelativeLayout, employeeNames, employeeAdapter, scrollView,
                                            employeeEmails, employeePhones, stepOfRegister, secondStepButton, thirdStepButton, entry_layout, new_entry_layout, close_entry_layout, indexPosition, register_name);
                                    task.execute(mPref.getVPN() + "app/registers/" + urlRegisterName);
                                    Log.i("registerDetailsURL", mPref.getVPN() + "app/registers/" + "{register name}");
                                } else {
                                    CommonUtils.showToast(HomeActivity.this, R.string.check_internet);
                                }
                            }
                        }
                    });

                    // Runs 200 ms after the adapter is attached. It applies the preselection from
                    // the intent and, for a matched register, repeats the selection steps of the
                    // listener.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerSelectSpinner.setSelectedIndex(selectedRegisterIndex);
                            secondStepButton.setVisibility(View.GONE);
                            thirdStepButton.setVisibility(View.GONE);
                            saveRegisterButton.setVisibility(View.INVISIBLE);
                            scanLayout.setVisibility(View.GONE);

                            // With no register passed in the intent, or one that matches no active
                            // register, the name becomes "", the count is hidden and the scan option
                            // shown, as for the default entry; no register details are fetched.
                            if (register_name == null || selectedRegisterIndex == 0) {
                                register_name = "";
                                dashboard_text_count.setVisibility(View.INVISIBLE);
                                scanLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Encodes the name for the URL path in the same way as the
                                // listener does.
                                String paramRegisterName = Uri.encode(register_name);

                                try {
                                    // If the count entry cannot be read, the catch below hides
                                    // the count instead of ending the run.
                                    if (registerCountList.get(selectedRegisterIndex - 1).trim().length() != 0) {
                                        dashboard_text_count.setVisibility(View.VISIBLE);
                                        dashboard_text_count.setText(Html.fromHtml("<b>" + registerCountList.get(selectedRegisterIndex - 1) + "</b>" + " Open Entries"));
                                    } else {
                                        dashboard_text_count.setVisibility(View.INVISIBLE);
                                    }
                                } catch (Exception ex) {
                                    dashboard_text_count.setVisibility(View.INVISIBLE);
                                    ex.printStackTrace();
                                }

                                // checking device network details
                                if (NetworkUtils.checkInternetConnection(HomeActivity.this)) {
                                    task = new GetFirstStepEntryTask(HomeActivity.this, registerSelectSpinner, fieldLayout, mPref,
                                            saveRegisterButton, rootRelativeLayout, employeeNames, employeeAdapter, scrollView,
                                            employeeEmails, employeePhones, stepOfRegister, secondStepButton, thirdStepButton, entry_layout, new_entry_layout, close_entry_layout, selectedRegisterIndex, register_name);
                                    task.execute(mPref.getVPN() + "app/registers/" + paramRegisterName);
                                    Log.i("registerDetailsURL", mPref.getVPN() + "app/registers/" + "{register name}");
                                } else {
                                    CommonUtils.showToast(HomeActivity.this, R.string.check_internet);
                                }
                            }
                        }
                    }, 200);

                    // This saved-entry branch runs at once when the screen was started with
                    // "Activity" set to "SavedHomeActivity", and it selects the register given in
                    // "registerName". The delayed preselection above runs after it.
                    Intent intent = getIntent();
                    String activity = intent.getStringExtra("Activity");
                    if (activity.equals("SavedHomeActivity")) {
                        String selectedRegisterItem = getIntent().getStringExtra("registerName");
                        secondStepButton.setVisibility(View.GONE);
                        thirdStepButton.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);

                        // indexOf compares exactly against the spinner items, so a name equal to
                        // the placeholder gives 0 and only clears the form.
                        int indexPosition = registerSelectSpinner.getItems().indexOf(selectedRegisterItem);
                        registerSelectSpinner.setSelectedIndex(indexPosition);

                        if (indexPosition == 0) {
                            fieldLayout.removeAllViews();
                            scanLayout.setVisibility(View.VISIBLE);
                        } else {
                            String urlParam = Uri.encode(selectedRegisterItem);

                            // checking device network details
                            if (NetworkUtils.checkInternetConnection(HomeActivity.this)) {
                                task = new GetFirstStepEntryTask(HomeActivity.this, registerSelectSpinner, fieldLayout, mPref,
                                        saveRegisterButton, rootRelativeLayout, employeeNames, employeeAdapter, scrollView,
                                        employeeEmails, employeePhones, stepOfRegister, secondStepButton, thirdStepButton, entry_layout, new_entry_layout, close_entry_layout, indexPosition, selectedRegisterItem);
                                task.execute(mPref.getVPN() + "app/registers/" + urlParam);
                                Log.e("registerDetailsURL", mPref.getVPN() + "app/registers/" + urlParam);
                            } else {
                                CommonUtils.showToast(HomeActivity.this, R.string.check_internet);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_REQUEST_CODE) {
            Log.i("Request Code", String.valueOf(requestCode));

            Log.i("Result Code", String.valueOf(resultCode));

            // In QR-only mode the spinner becomes visible again but disabled, so it shows the
            // scanned register and cannot be changed.
            if (mPref.getQROnly()) {
                registerSelectSpinner.setVisibility(View.VISIBLE);
                registerSelectSpinner.setEnabled(false);
                registerSelectSpinner.setClickable(false);
            }

            // The scanned text is parsed as JSON. "mode" is set to "qrcode" and the whole object
            // is passed to GetFirstStepEntryTask as an extra argument.
            if (resultCode == RESULT_OK) {
                Log.i("Result Content", data.getStringExtra("content"));

                try {
                    JSONObject content_data = new JSONObject(data.getStringExtra("content"));
                    content_data.put("mode", "qrcode");
                    String registerSelected = content_data.getString("registerName");

                    // Uses an exact, case-sensitive match against registerList, unlike the
                    // case-insensitive matching of the intent name.
                    if (registerList.contains(registerSelected)) {
                        secondStepButton.setVisibility(View.GONE);
                        thirdStepButton.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);

                        // Scanned entries always use the first-step flow
                        switch ("1") {
                            case "1":
                                int indexPosition = registerSelectSpinner.getItems().indexOf(registerSelected);
                                registerSelectSpinner.setSelectedIndex(indexPosition);

                                if (indexPosition == 0) {
                                    fieldLayout.removeAllViews();

                                } else {

                                    String registerName = Uri.encode(registerSelected);

                                    // checking device network details
                                    if (NetworkUtils.checkInternetConnection(HomeActivity.this)) {
                                        GetFirstStepEntryTask task = new GetFirstStepEntryTask(HomeActivity.this, registerSelectSpinner, fieldLayout, mPref,
                                                saveRegisterButton, rootRelativeLayout, employeeNames, employeeAdapter, scrollView,
                                                employeeEmails, employeePhones, stepOfRegister, secondStepButton, thirdStepButton, entry_layout, new_entry_layout, close_entry_layout, indexPosition, registerSelected, content_data);
                                        task.execute(mPref.getVPN() + "app/registers/" + registerName);
                                    } else {
                                        CommonUtils.showToast(HomeActivity.this, R.string.check_internet);
                                    }
                                }
                                break;
                            case "2":
                                String idString = content_data.getString("id");
                                Intent intent = new Intent(HomeActivity.this, SecondStepGetEntryActivity.class);
                                intent.putExtra("id", idString);
                                intent.putExtra("registerName", registerSelected);
                                intent.putExtra("employeeNames", employeeNames);
                                intent.putExtra("employeePhones", employeePhones);
                                intent.putExtra("employeeEmails", employeeEmails);
                                intent.putExtra("Activity", "HomeActivity");
                                intent.putExtra("registerContent", content_data.toString());
                                startActivity(intent);
                                break;
                            case "3":
                                String thirdIdString = content_data.getString("id");
                                Intent thirdStepIntent = new Intent(HomeActivity.this, ThirdStepGetEntryActivity.class);
                                thirdStepIntent.putExtra("id", thirdIdString);
                                thirdStepIntent.putExtra("registerName", registerSelected);
                                thirdStepIntent.putExtra("employeeNames", employeeNames);
                                thirdStepIntent.putExtra("employeePhones", employeePhones);
                                thirdStepIntent.putExtra("employeeEmails", employeeEmails);
                                thirdStepIntent.putExtra("Activity", "HomeActivity");
                                thirdStepIntent.putExtra("registerContent", content_data.toString());
                                startActivity(thirdStepIntent);
                                break;
                        }
                    } else {
                        CommonUtils.showToast(HomeActivity.this, "No such Register Found");
                    }
                } catch (Exception ex) {
                    // Any exception on the JSON path, such as content that is not JSON or has no
                    // "registerName", sends the raw content to a phone search. For example,
                    // "12345" requests ".../app/v3/visit/phoneSearch/12345". The form is hidden
                    // and the progress bar shown until BarQrCodeSearch returns.
                    ex.printStackTrace();
                    scrollView.setVisibility(View.INVISIBLE);
                    saveRegisterButton.setVisibility(View.INVISIBLE);

                    progressBar.setVisibility(View.VISIBLE);
                    BarQrCodeSearch barQrCodeSearch = new BarQrCodeSearch();
                    Log.e("BAR_QR_URL", mPref.getVPN() + "app/v3/visit/phoneSearch/" + data.getStringExtra("content"));
                    barQrCodeSearch.execute(mPref.getVPN() + "app/v3/visit/phoneSearch/" + Uri.encode(data.getStringExtra("content")));
                }


            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled scan leaves this screen through onBackPressed, which also clears the
                // success message. This applies to a scanner opened by the "scan" extra too.
                onBackPressed();
            }
        }
    }

    /**
     * Fetches an entry from the given URL and reads its "firstStepsValue" object. It then applies
     * the same register selection and first-step fetch as a scanned JSON code.
     */
    public class GetQRDetails extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {


            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder().url(params[0])
                    .addHeader("Authorization", mPref.getAuthorization())
                    .get()
                    .build();

            Response response;

            try {
                response = okHttpClient.newCall(request).execute();
                Log.e("server_code", "" + response.code());
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressBar.setVisibility(View.GONE);
            try {
                JSONObject content_data = null;
                try {
                    // A missing or malformed "firstStepsValue" or "registerName" throws
                    // JSONException, which shows the QR code error toast.
                    content_data = new JSONObject(response).getJSONObject("firstStepsValue");
                    content_data.put("mode","qrcode");
                    String registerSelected = content_data.getString("registerName");

                    if (registerList.contains(registerSelected)) {
                        secondStepButton.setVisibility(View.GONE);
                        thirdStepButton.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);

                        // Scanned entries always use the first-step flow
                        switch ("1") {
                            case "1":
                                int indexPosition = registerSelectSpinner.getItems().indexOf(registerSelected);
                                registerSelectSpinner.setSelectedIndex(indexPosition);

                                if (indexPosition == 0) {
                                    fieldLayout.removeAllViews();

                                } else {

                                    String registerName = Uri.encode(registerSelected);

                                    // checking device network details
                                    if (NetworkUtils.checkInternetConnection(HomeActivity.this)) {
                                        GetFirstStepEntryTask task = new GetFirstStepEntryTask(HomeActivity.this, registerSelectSpinner, fieldLayout, mPref,
                                                saveRegisterButton, rootRelativeLayout, employeeNames, employeeAdapter, scrollView,
                                                employeeEmails, employeePhones, stepOfRegister, secondStepButton, thirdStepButton, entry_layout, new_entry_layout, close_entry_layout, indexPosition, registerSelected, content_data);
                                        task.execute(mPref.getVPN() + "app/registers/" + registerName);
                                    } else {
                                        CommonUtils.showToast(HomeActivity.this, R.string.check_internet);
                                    }
                                }
                                break;
                            case "2":
                                String idString = content_data.getString("id");
                                Intent intent = new Intent(HomeActivity.this, SecondStepGetEntryActivity.class);
                                intent.putExtra("id", idString);
                                intent.putExtra("registerName", registerSelected);
                                intent.putExtra("employeeNames", employeeNames);
                                intent.putExtra("employeePhones", employeePhones);
                                intent.putExtra("employeeEmails", employeeEmails);
                                intent.putExtra("Activity", "HomeActivity");
                                intent.putExtra("registerContent", content_data.toString());
                                startActivity(intent);
                                break;
                            case "3":
                                String thirdIdString = content_data.getString("id");
                                Intent thirdStepIntent = new Intent(HomeActivity.this, ThirdStepGetEntryActivity.class);
                                thirdStepIntent.putExtra("id", thirdIdString);
                                thirdStepIntent.putExtra("registerName", registerSelected);
                                thirdStepIntent.putExtra("employeeNames", employeeNames);
                                thirdStepIntent.putExtra("employeePhones", employeePhones);
                                thirdStepIntent.putExtra("employeeEmails", employeeEmails);
                                thirdStepIntent.putExtra("Activity", "HomeActivity");
                                thirdStepIntent.putExtra("registerContent", content_data.toString());
                                startActivity(thirdStepIntent);
                                break;
                        }
                    } else {
                        CommonUtils.showToast(HomeActivity.this, "No such Register Found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast(HomeActivity.this,"QR Code Error ! Please check QR Code !");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up a visit by the scanned text. Touches and rotation are blocked while the request
     * runs, and the response either opens the visit screen or closes this one.
     */
    public class BarQrCodeSearch extends AsyncTask<String, Void, String> {

        int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // SCREEN_ORIENTATION_LOCKED holds the current rotation, so turning the device cannot
            // recreate the activity while the request runs.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                java.net.URL url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // The default client is replaced by one with 90-second timeouts. An exception while
            // building it leaves the default client in use.
            OkHttpClient okHttpClient = new OkHttpClient();
            try {
                okHttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Request request = new Request.Builder()
                    .url(strings[0])
                    .addHeader("Authorization", mPref.getAuthorization())
                    .get()
                    .build();

            Response response;
            try {
                response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Sensor orientation is restored first, then screenSize locks devices under 6 inches
            // back to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            screenSize();

            // Uses the other CommonUtils class, which takes the activity as context, to map the
            // status code to a message or "200".
            String statusMessage = com.obratia.app.utils.CommonUtils.checkServerCode(HomeActivity.this, "" + serverCode);
            if (statusMessage.equalsIgnoreCase("200")) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("bar_code_response", response);
                    JSONObject jsonObject1 = new JSONObject(mPref.getLoginResponseUI());
                    // There are three outcomes. A true moveToVisitPage opens the visit screen;
                    // false shows the server's "message"; a missing or null flag only closes this
                    // screen. All three finish this activity.
                    if (!jsonObject.isNull("moveToVisitPage")) {
                        Log.e("boolean", "" + jsonObject.getBoolean("moveToVisitPage"));
                        if (jsonObject.getBoolean("moveToVisitPage")) {
                            JSONObject visitJSONObject = jsonObject.getJSONObject("visit");
                            // The visit screen receives "in" as the action, plus the visitor
                            // image, the visit id as the badge and the visit status, all taken
                            // from the "visit" object.
                            Intent intent = new Intent(HomeActivity.this, CreateVisitDetailsActivity.class);
                            String status = visitJSONObject.getString("status");
                            intent.putExtra("action", "in");
                            intent.putExtra("profile", visitJSONObject.getString("visitorImage"));
                            intent.putExtra("badge", visitJSONObject.getInt("visitId"));
                            intent.putExtra("status", status);
                            startActivity(intent);
                            finish();
                        } else if (!jsonObject.getBoolean("moveToVisitPage")) {
                            com.obratia.app.utils.CommonUtils.showToast(HomeActivity.this, jsonObject.getString("message"));
                            finish();
                        }
                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                com.obratia.app.utils.CommonUtils.showToast(HomeActivity.this, statusMessage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the worker thread, and a cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so a request that finishes late does not update views of the
        // destroyed activity.
        super.onDestroy();
        //cancel register list task
        if (registerTask != null && (!registerTask.isCancelled()))
            registerTask.cancel(true);
        //async task for get first entry
        if (task != null && (!task.isCancelled()))
            task.cancel(true);
    }
}
