/*
 * Builds the third-step screen. It styles the toolbar, logos and status bar from the stored login
 * UI response and reads the register name, step and optional scanned content from the intent. It
 * then starts GetThirdStepEntryTask on the twoStep URL for the given id. loadUI must run before
 * the status-bar colouring and before the task, because it fills registerName, step,
 * statusBarColor and registerContent. The task receives the layout views, the employee adapter and
 * lists, and fills fieldLayout. The options menu offers sign-out, which resets preferences and
 * returns to login, and a jump back to HomeActivity.
 */
package com.obmeren.registers.ui.thirdstep;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obmeren.registers.asynctask.GetThirdStepEntryTask;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third step of one register entry. It loads the entry from app/registers/twoStep/{id} and lets
 * GetThirdStepEntryTask build the form: the first two steps' values read-only, the third step's
 * fields editable, and the save button. After a save SaveRegisterTask returns to
 * ThirdStepActivity.
 */
public class ThirdStepGetEntryActivity extends AppCompatActivity {
    /**
     * Source of the logos, the login UI response, the server base URL and the values restored on
     * sign-out.
     */
    PreferenceManager mPref;
    LinearLayout fieldLayout;
    ScrollView scrollView;
    Button saveRegisterButton;
    RelativeLayout rootRelativeLayout;
    Toolbar toolbar;
    ImageView toolBarLogo, topLogo;
    TextView txtTitle;
    /**
     * registerName and step are read from the intent in loadUI. statusBarColor stays null if the
     * login response lacks the key, and is "" if the value is blank or "null".
     */
    String registerName, step, statusBarColor;
    /**
     * Non-null only when HomeActivity sent JSON that parsed; it decides which task constructor
     * onCreate uses.
     */
    JSONObject registerContent;
    ArrayAdapter<String> employeeAdapter;
    GetThirdStepEntryTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_step_get_entry);
        mPref = PreferenceManager.instance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because txtTitle shows the register name instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        txtTitle = findViewById(R.id.txtTitle);
        toolBarLogo = findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);
        fieldLayout = findViewById(R.id.fieldsLinearLayout);
        scrollView = findViewById(R.id.scrollView);
        saveRegisterButton = findViewById(R.id.saveButton);
        rootRelativeLayout = findViewById(R.id.rootRelativeLayout);
        // The back icon goes through onBackPressed, so it behaves like the system back key.
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The toolbar logo loads only when the preference is "true" in any case. Both caches are
        // off, so each visit fetches the image afresh rather than reusing a copy.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            Glide.with(this)
                    .load(mPref.getHomeLogo())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(toolBarLogo);
        }
        // The top logo loads on every visit, also with no disk or memory caching.
        Glide.with(this)
                .load(mPref.getTopLogo())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(topLogo);

        // Must come before the colour check and the task, which read the fields it sets.
        loadUI();
        // The length check passes a "#RRGGBB" value such as "#336699" (7 characters). It skips
        // null and "", which Color.parseColor would reject with an exception.
        if (statusBarColor != null && statusBarColor.length() >= 7) {
            statusBarColor();
        }

        String registerId = getIntent().getStringExtra("id");

        // The employee lists come from the list screens when they had them; the adapter shows the
        // names that GetEmployeeTask adds while typing.
        ArrayList<String> employeeNames = getIntent().getStringArrayListExtra("employeeNames");
        ArrayList<String> employeePhones = getIntent().getStringArrayListExtra("employeePhones");
        ArrayList<String> employeeEmails = getIntent().getStringArrayListExtra("employeeEmails");
        // Missing lists become empty ones, so the adapter and the task always receive non-null
        // lists.
        if (employeeNames == null) {
            employeeNames = new ArrayList<>();
        }
        if (employeePhones == null) {
            employeePhones = new ArrayList<>();
        }
        if (employeeEmails == null) {
            employeeEmails = new ArrayList<>();
        }
        employeeAdapter = new ArrayAdapter<String>(this, R.layout.auto_complete_textview_item, employeeNames);
        // Each add or remove on the adapter then refreshes the dropdown at once.
        employeeAdapter.setNotifyOnChange(true);

        // Offline, only a toast is shown; the task does not run and the form is not built.
        if (NetworkUtils.checkInternetConnection(this)) {
            // Scanned content, when present, is passed in place of the step value.
            if (registerContent != null) {
                task = new GetThirdStepEntryTask(this, registerName, employeeNames, employeeAdapter, employeePhones, employeeEmails,
                        registerId, fieldLayout, mPref, saveRegisterButton, rootRelativeLayout, scrollView, registerContent);
            } else {
                task = new GetThirdStepEntryTask(this, registerName, employeeNames, employeeAdapter, employeePhones, employeeEmails,
                        registerId, fieldLayout, mPref, saveRegisterButton, rootRelativeLayout, scrollView, step);
            }
            // The base URL must end with "/", since the path is appended with no separator.
            task.execute(mPref.getVPN() + "app/registers/twoStep/" + registerId);
        } else {
            CommonUtils.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * The window must draw system bar backgrounds, without a translucent status bar, for
     * setStatusBarColor to show. Before Lollipop nothing changes.
     */
    private void statusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    private void loadUI() {
        registerName = getIntent().getStringExtra("registerName");
        txtTitle.setText(registerName);
        step = getIntent().getStringExtra("step");

        // Only HomeActivity sends the scanned register content.
        if ("HomeActivity".equals(getIntent().getStringExtra("Activity"))) {
            try {
                // A parse failure leaves registerContent null, so onCreate falls back to the
                // step-based task.
                registerContent = new JSONObject(getIntent().getStringExtra("registerContent"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // getString throws when a key is missing, which jumps to the catch. A response without
            // Statusbarcolor therefore also leaves the toolbar uncoloured.
            JSONObject response = new JSONObject(mPref.getLoginResponseUI());
            statusBarColor = CommonUtils.checkString(response.getString("Statusbarcolor").trim()) ? response.getString("Statusbarcolor").trim() : "";
            String toolBarBackgroundColor = CommonUtils.checkString(response.getString("ToolBar_Background_Color").trim()) ? response.getString("ToolBar_Background_Color").trim() : "";
            // The same 7-character rule as the status bar; a shorter or empty value leaves the
            // layout's toolbar colour.
            if (toolBarBackgroundColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(toolBarBackgroundColor));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This screen reuses the second step's menu, with sign-out and home items.
        getMenuInflater().inflate(R.menu.second_step_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clearing preferences wipes the base URL and camera choices, so they are written back
        // from AppConstant's static values, along with the tablet flag. finishAffinity then closes
        // this task's activities behind the login screen.
        if (id == R.id.action_sign_out) {
            Intent signOutIntent = new Intent(this, PhoneNumberLoginActivity.class);
            mPref.ClearSharedPreferences();
            mPref.setVPN(AppConstant.URL);
            mPref.setScanImageSwitch(AppConstant.scanCamera);
            mPref.setCameraSwitch(AppConstant.cameraTaken);
            mPref.setIsTablet(getResources().getBoolean(R.bool.isTablet));
            startActivity(signOutIntent);
            finishAffinity();
        } else if (id == R.id.action_home) {
            finish();
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.putExtra("Activity", "ThirdStepGetEntryActivity");
            startActivity(homeIntent);
        }
        return super.onOptionsItemSelected(item);
    }
}
