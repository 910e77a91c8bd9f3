/*
 * Shows the entry form for one register in its second step. The intent supplies the register name
 * and step, and a register-content JSON string when the caller is HomeActivity. Toolbar and
 * status-bar colours come from the stored login UI response. When the device is online, a
 * GetSecondStepEntryTask is built from the form's views, three empty lists and either the content
 * or the step, and run against the saved VPN base plus "app/registers/twoStep/" and the register
 * id. loadUI has to run before the colour check and the task setup because it fills the fields
 * they read. The menu offers sign-out, which resets preferences, and a return to home.
 */
package com.obmeren.registers.ui.secondstep;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obmeren.registers.asynctask.GetSecondStepEntryTask;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondStepGetEntryActivity extends AppCompatActivity {
    PreferenceManager mPref;
    ProgressBar progressBar;
    LinearLayout fieldLayout;
    ScrollView scrollView;
    Button saveRegisterButton;
    TextView registerTextView;
    RelativeLayout rootRelativeLayout;

    GetSecondStepEntryTask task;
    String fieldList;
    String registerName;
    /**
     * Stays null unless the caller is HomeActivity and its JSON parses; whether it is null picks
     * which task constructor onCreate uses.
     */
    private JSONObject registerContent;
    /**
     * Passed to the task only on the constructor path taken when registerContent is null.
     */
    private String step;
    boolean isTablet = false;

    Toolbar toolbar;
    ImageView toolBarLogo, topLogo, icon_back;
    TextView txtTitle;
    String statusBarColor;
    /**
     * Backed by entryTypeList, so items that reach that list through the adapter show in any view
     * that uses the adapter.
     */
    ArrayAdapter<String> employeeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_second_step_get_entry);
        mPref = PreferenceManager.instance(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = findViewById(R.id.txtTitle);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // If the layout has no home_icon_toolbar, findViewById returns null and setOnClickListener
        // throws. The empty catch lets onCreate go on without a home button.
        try {
            ImageView toolBarHome =  findViewById(R.id.home_icon_toolbar);
            toolBarHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mainActivity=new Intent(SecondStepGetEntryActivity.this,MainMenuActivity.class);
                    startActivity(mainActivity);
                    // Closes this activity and those below it in the task, so Back from the main
                    // menu does not return to this form.
                    finishAffinity();
                }
            });
        }
        catch (Exception e){

        }
        toolBarLogo = (ImageView) findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);

        progressBar = findViewById(R.id.second_step_entry_progress);

        registerTextView = findViewById(R.id.registerTextView);

        fieldLayout = findViewById(R.id.fieldsLinearLayout);
        scrollView = findViewById(R.id.scrollView);
        saveRegisterButton = findViewById(R.id.saveButton);
        rootRelativeLayout = findViewById(R.id.rootRelativeLayout);
        icon_back = findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The home logo loads only when the stored flag reads "true" in any case. Both caches are
        // skipped so a new image at the same address is fetched each time.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            Glide.with(SecondStepGetEntryActivity.this)
                    .load(mPref.getHomeLogo())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(toolBarLogo);

        }
        Glide.with(SecondStepGetEntryActivity.this)
                .load(mPref.getTopLogo())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(topLogo);

        // Sets registerName, step, registerContent and statusBarColor, all of which the code below
        // reads.
        loadUI();

        // The colour is applied only when the string has at least seven characters, such as
        // "#1A2B3C". A short form like "#FFF" is skipped.
        if (statusBarColor != null && !statusBarColor.isEmpty()) {
            if (statusBarColor.length() >= 7) {
                statusBarColor();
            }
        }

        //Intent
        String registerId = getIntent().getStringExtra("id");

        // The task gets all three lists empty, and the adapter shares entryTypeList with it.
        final ArrayList<String> entryTypeList = new ArrayList<>();
        final ArrayList<String> entryIdList = new ArrayList<>();
        final ArrayList<String> employeeIdList = new ArrayList<>();
        employeeAdapter = new ArrayAdapter<String>(this, R.layout.auto_complete_textview_item, entryTypeList);
        employeeAdapter.setNotifyOnChange(true);

        if (NetworkUtils.checkInternetConnection(SecondStepGetEntryActivity.this)) {

            // Content JSON from HomeActivity takes priority. Without it, the step string from the
            // intent is passed instead.
            if (registerContent != null) {
                //Call Get Entry Constructor

                task = new GetSecondStepEntryTask(
                        this,
                        registerName,
                        entryTypeList,
                        employeeAdapter,
                        entryIdList,
                        employeeIdList,
                        registerId,
                        fieldLayout,
                        mPref,
                        saveRegisterButton,
                        rootRelativeLayout,
                        scrollView,
                        registerContent);
            } else {
                //Call Get Entry Constructor
                task = new GetSecondStepEntryTask(this, registerName, entryTypeList,
                        employeeAdapter,
                        entryIdList,
                        employeeIdList,
                        registerId,
                        fieldLayout,
                        mPref,
                        saveRegisterButton,
                        rootRelativeLayout,
                        scrollView,
                        step);
            }

            //Execute Task
            task.execute(mPref.getVPN() + "app/registers/twoStep/" + registerId);
        } else {
            // Offline, no task is created, so the field layout stays as the XML inflated it.
            CommonUtils.showToast(SecondStepGetEntryActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Works only on API 21 and up. The translucent flag is cleared and system-bar background
     * drawing is enabled so that setStatusBarColor has an effect. Color.parseColor throws on a
     * string it cannot parse.
     */
    private void statusBarColor() {
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    /**
     * A measured size of 6 or more marks a tablet. Anything smaller, such as 5.5, locks the screen
     * to portrait.
     */
    private void screenSize() {
        double size = CommonUtils.deviceSize(SecondStepGetEntryActivity.this);
        if (size >= 6) {
            isTablet = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void loadUI() {

        //Intent
        registerName = getIntent().getStringExtra("registerName");
        txtTitle.setText(registerName);
        fieldList = getIntent().getStringExtra("fieldList");
        step = getIntent().getStringExtra("step");

        // The caller must put an "Activity" extra, because equals is called on it directly. Only
        // the value "HomeActivity" leads to parsing registerContent.
        if (getIntent().getStringExtra("Activity").equals("HomeActivity")) {
            try {
                // If parsing fails, registerContent stays null and the step-based task path is
                // taken.
                registerContent = new JSONObject(getIntent().getStringExtra("registerContent"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // getString throws when a key is absent. If "Statusbarcolor" is missing, the toolbar
            // colour is skipped too and statusBarColor stays null.
            JSONObject response = new JSONObject(mPref.getLoginResponseUI());

            // A value that fails checkString after trimming becomes "", which the length checks
            // then ignore.
            statusBarColor = CommonUtils.checkString(response.getString("Statusbarcolor").trim()) ? response.getString("Statusbarcolor").trim() : "";
            String toolBarBackgroundColor = CommonUtils.checkString(response.getString("ToolBar_Background_Color").trim()) ? response.getString("ToolBar_Background_Color").trim() : "";

            if (!(toolBarBackgroundColor.isEmpty())) {
                // Uses the same seven-character rule as the status bar colour.
                if (toolBarBackgroundColor.length() >= 7) {
                    toolbar.setBackgroundColor(Color.parseColor(toolBarBackgroundColor));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.second_step_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sign_out) {
            // Preferences are cleared first and the defaults written after, so the VPN base,
            // camera switches and tablet flag survive the wipe for the login screen.
            Intent signOutIntent = new Intent(this, PhoneNumberLoginActivity.class);
            mPref.ClearSharedPreferences();
            Log.e("HEMI", AppConstant.URL + "");
            mPref.setVPN(AppConstant.URL);
            Log.i("Signed Out", mPref.getVPN());
            mPref.setScanImageSwitch(AppConstant.scanCamera);
            mPref.setCameraSwitch(AppConstant.cameraTaken);
            mPref.setIsTablet(getResources().getBoolean(R.bool.isTablet));
            startActivity(signOutIntent);
            finishAffinity();
        } else if (id == R.id.action_home) {

            // Closes this form before opening HomeActivity, which is told its caller through the
            // "Activity" extra.
            finish();

            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.putExtra("Activity", "SecondStepGetEntryActivity");
            startActivity(homeIntent);
        }
        return super.onOptionsItemSelected(item);
    }
}
