/*
 * Shows a register's saved entries, fetched from the server, as a paged list with a date-range
 * search. onCreate reads the register name and step from the intent and builds the toolbar and
 * register spinner. addData then starts GetSecondStep, which POSTs to the register's search URL on
 * a background thread; its onPostExecute stores the field definitions and flattens each entry's
 * values into wholedata, numOfFields values per entry. previousPage and nextpage move pageNumber,
 * and updateData copies that page's 100-entry slice into data. Tapping an entry opens
 * SecondStepGetEntryActivity with its id, and step 3 also offers ThirdStepActivity; both read
 * fieldList, which only a loaded response sets.
 */
package com.obmeren.registers.ui.secondstep;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.obratia.app.R;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;
import com.obmeren.registers.utils.RecyclerViewAdapter;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class shows the Second Step Of Registers
 */
public class SecondStepActivity extends AppCompatActivity implements View.OnClickListener, RecyclerViewAdapter.ItemClickListener {

    /**
     * Register name from the "registerName" extra, set in loadUI; it is percent-encoded into every
     * request path.
     */
    String registerName;

    ImageView icon_back;
    EditText fromDateEditText;
    EditText toDateEditText;
    EditText searchEditText;
    Button entryRegisterButton;
    Button searchButton;
    ProgressBar progressBar;
    Toolbar toolbar;
    ImageView toolBarLogo;
    ImageView topLogo;
    /**
     * Values of the current page only, in the same flat order as wholedata, with headings first
     * via addHeading.
     */
    ArrayList<String> data;
    /**
     * Every fetched value, flattened entry by entry: entry k's field j (1-based) sits at index k *
     * numOfFields + (j - 1); with 5 fields, entry 2's first value is at index 10.
     */
    ArrayList<String> wholedata;
    /**
     * Backing list of the RecyclerView adapter, one JSON object per entry; onPostExecute appends
     * to it, so a new search has to clear it first.
     */
    ArrayList<JSONObject> wholedataObject;
    /**
     * Public static: rebuilt by every addHeading call, so it keeps the last loaded register's
     * active headings after this activity is gone.
     */
    public static ArrayList<String> dataHeading;
    /**
     * Entry ids in the same order as wholedataObject, so an adapter position indexes the matching
     * id in onItemClick.
     */
    ArrayList<String> fieldIds;
    RecyclerView recyclerView;
    TextView nextTextView;
    TextView previousTextView;
    TextView emptyTextView;
    /**
     * Zero-based page index; each page covers 100 entries.
     */
    int pageNumber;
    /**
     * Number of entries in the last response's "twoStepValuesList".
     */
    int numOfEntries;
    RecyclerViewAdapter adapter;
    /**
     * Length of the server's field list, inactive fields included; static, so shared across
     * instances; it sets how many "fieldValueN" keys are read per entry.
     */
    public static int numOfFields;
    Button thirdStepButton;
    TextView txtTitle;
    /**
     * Read from the "step" extra; "2" or "3" chooses which endpoint loads first, and "3" shows the
     * third-step button.
     */
    String step;
    MaterialSpinner registerSelectSpinner;
    ArrayList<String> registerList;
    ArrayAdapter<String> registerListAdapter;
    /**
     * Field definitions from "registerFieldMasterList"; null until a response carrying that key
     * arrives, which is why the third-step button checks it.
     */
    JSONArray fieldList;
    RelativeLayout secondStepLayout;
    /**
     * Status bar color text from the login UI settings, filled in by loadUI; empty when the
     * setting fails the check.
     */
    String statusBarColor;
    PreferenceManager mPref;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TAG", "onCreate: SecondStepActivity");
        setContentView(R.layout.activity_second_step);
        // mPref is used by loadUI and the logo loading below, so it is set before them.
        mPref = PreferenceManager.instance(this);
        /*TOOLBAR START*/
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle =  findViewById(R.id.txtTitle);
        registerSelectSpinner = findViewById(R.id.spinner);
        registerList = new ArrayList<>();
        registerList.add(getString(R.string.register_default));
        // Index 0 is the placeholder entry, so register names start at position 1 of registerList.
        registerList.addAll(HomeActivity.registerListStatic);
        registerListAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, registerList);
        registerSelectSpinner.setAdapter(registerListAdapter);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        icon_back = findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If the layout has no home icon, findViewById returns null and the NullPointerException
        // from setOnClickListener is swallowed, leaving the icon unwired.
        try {
            ImageView icon_back_img = (ImageView) findViewById(R.id.home_icon_toolbar);
            icon_back_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SecondStepActivity.this, MainMenuActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task, so back
                    // from the main menu does not return here.
                    finishAffinity();
                }
            });
        }catch (Exception e){

        }

        toolBarLogo = findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);
        /*TOOLBAR END*/
        progressBar = findViewById(R.id.second_step_progress);
        searchEditText = findViewById(R.id.searchEditText);
        fromDateEditText = findViewById(R.id.fromDateEditText);
        toDateEditText = findViewById(R.id.toDateEditText);
        entryRegisterButton = findViewById(R.id.entryRegisterButton);
        previousTextView = findViewById(R.id.previous_text_view);
        nextTextView = findViewById(R.id.next_text_view);
        emptyTextView = findViewById(R.id.emptyTextView);
        searchButton = findViewById(R.id.searchButton);
        thirdStepButton = findViewById(R.id.thirdStepButton);
        secondStepLayout = findViewById(R.id.secondStepActivity);
        searchEditText.setVisibility(View.GONE);
        pageNumber = 0;
        // The home logo is shown only when the stored flag reads "true", in any letter case.
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            // Both memory and disk caching are off, so the logo is loaded again from its stored
            // source each time.
            Glide.with(this).load(mPref.getHomeLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);
        }
        Glide.with(this).load(mPref.getTopLogo()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);
        // loadUI sets registerName, step and statusBarColor, so it must run before the checks and
        // requests below that read them.
        loadUI();
        // Change the status bar color as configured in the login UI settings
        if(statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7){
            statusBarColor();
        }
        // The lists exist before addData runs, since the task's results append to them.
        data = new ArrayList<>();
        wholedata = new ArrayList<>();
        wholedataObject = new ArrayList<>();
        fieldIds = new ArrayList<>();
        dataHeading = new ArrayList<>();
        recyclerView = findViewById(R.id.rvNumbers);
        // The adapter shows wholedataObject, so notifying it redraws the entry objects; data holds
        // only the flat string values.
        adapter =   new RecyclerViewAdapter(this, wholedataObject);
        DividerItemDecoration mDividerItemDecorationVertical  = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecorationVertical.setDrawable(Objects.requireNonNull(getResources().getDrawable(R.drawable.custom_divider)));
        DividerItemDecoration mDividerItemDecorationHorizontal  = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.HORIZONTAL);
        mDividerItemDecorationHorizontal.setDrawable(Objects.requireNonNull(getResources().getDrawable(R.drawable.custom_divider)));
        // step comes from the "step" extra; a null value throws here, and a value other than "2"
        // or "3" starts no request.
        if (step.equals("2")) {
            // The register name is percent-encoded for the URL path.
            addData(mPref.getVPN() + "app/registers/twoStepGet/search/" + Uri.encode(registerName));
        } else  if (step.equals("3")) {
            addData(mPref.getVPN() + "app/registers/thirdStepGet/search/" + Uri.encode(registerName));
        }
        recyclerView.setAdapter(adapter);
        entryRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondStepActivity.this, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to a HomeActivity already in the back stack,
                // removing activities above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
            if (step.equals("3")) {
                thirdStepButton.setVisibility(View.VISIBLE);
                thirdStepButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until a response with "registerFieldMasterList" arrives, a tap does
                        // nothing.
                        if (fieldList == null) {
                            return;
                        }
                        Intent intent = new Intent(SecondStepActivity.this, ThirdStepActivity.class);
                        intent.putExtra("registerName", registerName);
                        intent.putExtra("fieldList", fieldList.toString());
                        // The employee lists are passed through from this activity's own intent,
                        // null if it had none.
                        intent.putExtra("employeeNames", (getIntent().getStringArrayListExtra("employeeNames")));
                        intent.putExtra("employeePhones",(getIntent().getStringArrayListExtra("employeePhones")));
                        intent.putExtra("employeeEmails", (getIntent().getStringArrayListExtra("employeeEmails")));
                        intent.putExtra("Activity", "SecondStepActivity");
                        startActivity(intent);
                    }
                });
            }
        fromDateEditText.setOnClickListener(this);
        toDateEditText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        adapter.setClickListener(this);

    }

    private void addData(String url) {
        data.clear();
        // data is emptied and the adapter notified before the request, so no stale page shows
        // while it runs.
        adapter.notifyDataSetChanged();
        if (NetworkUtils.checkInternetConnection(this)) {
            Log.i("Second Step URL", url);
            // Results come back through GetSecondStep.onPostExecute on the main thread.
            new GetSecondStep().execute(url);
        } else {
            // Without a connection no request starts and the current list stays as it is.
            CommonUtils.showToast(this, "Please check your internet connection");
        }
    }


    /**
     * Adds the names of the active fields as headings.
     */
    private void addHeading() {
        dataHeading.clear();
        // Loops over every field but adds only active ones, so headings can be fewer than
        // numOfFields; each heading goes both into data and into the static dataHeading.
        for (int i = 0; i < numOfFields; i ++) {
            try {
                JSONObject currObj = fieldList.getJSONObject(i);
                if (currObj.getBoolean("active")) {
                    data.add(currObj.getString("fieldName"));
                    dataHeading.add(currObj.getString("fieldName"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the values of the current page, 100 entries per page.
     */
    private void updateData() {
        data.clear();
        // Headings come first, so data holds the headings followed by the page's values.
        addHeading();
        // Start is the first value of the page's first entry; with 5 fields, page 2 starts at 2 *
        // 100 * 5 = 1000.
        int startIndex = pageNumber * 100 * numOfFields;
        // End is the smaller of the total and start plus one page: with 230 entries and 5 fields,
        // page 2 ends at min(1150, 1500) = 1150, so it holds 150 values, 30 entries.
        int endIndex = ((numOfEntries * numOfFields) < (startIndex + (100 * numOfFields))) ? (numOfEntries * numOfFields) : (startIndex + (100 * numOfFields));
        for (int i = startIndex; i < endIndex; i++) {
            data.add(wholedata.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    private void loadUI() {
        int index = 0;
        registerName = getIntent().getStringExtra("registerName");
        // Matches ignoring case and keeps the last hit; if none match, index stays 0, the
        // placeholder.
        for(int i=0; i < registerList.size(); i++) {
            if(registerName != null && registerName.equalsIgnoreCase(registerList.get(i))) {
                index = i;
            }
        }
        registerSelectSpinner.setSelectedIndex(index);
        registerSelectSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Intent intent =  new Intent(SecondStepActivity.this, HomeActivity.class);
                intent.putExtra("register_name", "" + registerList.get(position));
                startActivity(intent);
                finish();
            }
        });
        step = getIntent().getStringExtra("step");
        // Both fields default to today in dd-MM-yyyy, the same pattern the picker writes and the
        // search URL sends.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        fromDateEditText.setText(currentDate);
        toDateEditText.setText(currentDate);
        // Not focusable, so a tap reaches onClick and opens the date picker instead of the
        // keyboard.
        fromDateEditText.setClickable(false);
        fromDateEditText.setFocusable(false);
        toDateEditText.setClickable(false);
        toDateEditText.setFocusable(false);
        /*STATUS BAR AND TOOL BAR COLORS FROM THE LOGIN UI SETTINGS*/
        try {
            // Reads the stored login UI settings as JSON; a missing key throws and skips the rest
            // of this block, leaving statusBarColor null and the toolbar uncolored.
            JSONObject loginResponseBody = new JSONObject(mPref.getLoginResponseUI());
            String status = loginResponseBody.getString("Statusbarcolor").trim();
            // The key is read again rather than reusing status; both give the same trimmed string.
            statusBarColor = CommonUtils.checkString(status) ? loginResponseBody.getString("Statusbarcolor").trim() : "";
            String toolbar0 = loginResponseBody.getString("ToolBar_Background_Color").trim();
            String toolBar = CommonUtils.checkString(toolbar0) ? loginResponseBody.getString("ToolBar_Background_Color").trim() : "";
            // Same length rule as the status bar: at least the "#RRGGBB" form.
            if(toolBar != null && !toolBar.isEmpty() && toolBar.length() >= 7){
                toolbar.setBackgroundColor(Color.parseColor(toolBar));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the configured status bar color.
     */
    public void statusBarColor(){
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if(Build.VERSION.SDK_INT >= 21){
            // The window has to draw system bar backgrounds and not be translucent for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.second_step_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sign_out){
            Intent intent = new Intent(this, PhoneNumberLoginActivity.class);
            // Preferences are cleared first, then the base URL, camera switches and tablet flag
            // are written back, so those defaults survive the sign-out.
            mPref.ClearSharedPreferences();
            Log.e("HEMI", "" + AppConstant.URL);
            mPref.setVPN(AppConstant.URL);
            Log.i("Signed Out", mPref.getVPN());
            mPref.setScanImageSwitch(AppConstant.scanCamera);
            mPref.setCameraSwitch(AppConstant.cameraTaken);
            mPref.setIsTablet(getResources().getBoolean(R.bool.isTablet));
            startActivity(intent);
            // finishAffinity closes the activities below in the task, so back from the login
            // screen does not return into the registers.
            finishAffinity();
        }
        else if (id == R.id.action_home) {
            // Home closes this screen, returning to whatever started it.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v) {
        // Both date fields share one picker; the final View v tells the listener which field to
        // fill.
        if (v == fromDateEditText || v == toDateEditText) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    R.style.DialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            Time chosenDate = new Time();
                            // Time.set takes day, month, year in that order, with the month
                            // zero-based as DatePicker gives it.
                            chosenDate.set(dayOfMonth, monthOfYear, year);
                            long dtDob = chosenDate.toMillis(true);
                            CharSequence strDate = DateFormat.format("dd-MM-yyyy", dtDob);
                            if (v == fromDateEditText) {
                                fromDateEditText.setText(strDate);
                            } else if (v == toDateEditText) {
                                toDateEditText.setText(strDate);
                            }
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        } else if (v == searchButton) {
            // onPostExecute appends to wholedata, wholedataObject and fieldIds, so they are
            // cleared and the page reset here; otherwise new results would pile onto the old ones.
            pageNumber = 0;
            wholedata.clear();
            wholedataObject.clear();
            fieldIds.clear();
            /* Hide the keyboard */
            if(getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // The search request goes to the twoStepGet path with a literal "null" segment, then
            // the from and to dates as the fields show them.
            addData(mPref.getVPN() + "app/registers/twoStepGet/search/" + Uri.encode(registerName) + "/null/"  + fromDateEditText.getText().toString() + "/" + toDateEditText.getText().toString());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes fieldIds, which is filled in step with wholedataObject, the adapter's
        // list.
        String fieldId = fieldIds.get(position);
        Intent intent = new Intent(SecondStepActivity.this, SecondStepGetEntryActivity.class);
        intent.putExtra("id", fieldId);
        intent.putExtra("registerName", registerName);
        // The field definitions travel as JSON text, to be parsed again by the next screen.
        intent.putExtra("fieldList", fieldList.toString());
        intent.putExtra("step", step);
        intent.putExtra("Activity", "SecondStepActivity");
        // The intent must carry an "Activity" extra; the employee lists are passed on only when it
        // is "HomeActivity".
        if (getIntent().getStringExtra("Activity").equals("HomeActivity")) {
            intent.putExtra("employeeNames", (getIntent().getStringArrayListExtra("employeeNames")));
            intent.putExtra("employeePhones",(getIntent().getStringArrayListExtra("employeePhones")));
            intent.putExtra("employeeEmails", (getIntent().getStringArrayListExtra("employeeEmails")));
        }
        startActivity(intent);
    }

    /**
     * Unused
     */
    public void screenSize() {
    }

    /**
     * Shows the previous page.
     * @param view
     */
    public void previousPage(View view) {
        // Already on page 0: only a toast, no reload.
        if (pageNumber == 0) {
            CommonUtils.showToast(this, "First Page");
        } else {
            pageNumber--;
            // Leaving the last page means a next page exists again.
            if (!nextTextView.isEnabled()) {
                nextTextView.setEnabled(true);
            }
            // Disables previous once page 0 is reached, matching the check above.
            if (pageNumber == 0) {
                previousTextView.setEnabled(false);
            }
            updateData();
        }

    }

    /**
     * Next Page Method
     * @param view
     */
    public void nextpage(View view) {
        // The last page index is (numOfEntries - 1) / 100 with integer division. With 230 entries,
        // pages 0, 1 and 2 exist.
        if (pageNumber == ((numOfEntries - 1) / 100)) {
            CommonUtils.showToast(this, "Last Page");
        } else {
            // Moving forward always leaves a page behind, so previous is enabled.
            pageNumber++;
            if (!previousTextView.isEnabled()) {
                previousTextView.setEnabled(true);
            }
            // Disables next on reaching the last page, e.g. page 2 with 230 entries.
            if (pageNumber == ((numOfEntries - 1) / 100)) {
                nextTextView.setEnabled(false);
            }
            updateData();
        }
    }

    /**
     * Below is the asynchronous class used for network operation
     */
    public class GetSecondStep extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request; onPostExecute hides it again.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            String url;
            url = strings[0];
            HttpsURLConnection connection = null;
            int serverCode;
            // Stays empty on any non-200 code or I/O error; onPostExecute then fails to parse it
            // and leaves the list unchanged.
            String result = "";
            try {
                // This call blocks and can throw Play Services exceptions, so it runs here on the
                // background thread. If it fails, the error is only logged and the request goes
                // ahead with the existing provider.
                try {
                    ProviderInstaller.installIfNeeded(SecondStepActivity.this);
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                URL myURL = new URL(url);
                // The base URL has to use https, since the connection is cast to
                // HttpsURLConnection.
                connection = (HttpsURLConnection) myURL.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", String.valueOf(AppConstant.JSON));
                // A POST with no body written; the request is carried by the URL path and the
                // Authorization header alone.
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Authorization", mPref.getAuthorization());
                // getResponseCode sends the request and blocks until the status line arrives.
                serverCode = connection.getResponseCode();
                Log.i("Server Code", String.valueOf(serverCode));
                if (serverCode == HttpURLConnection.HTTP_OK) {
                    StringBuilder builder = new StringBuilder();
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    // Reads one char at a time into the builder until end of stream (-1), decoding
                    // with the default charset.
                    int i = reader.read();
                    while (i != -1) {
                        builder.append((char) i);
                        i = reader.read();
                    }
                    reader.close();
                    result = builder.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // The finally block disconnects on success and failure alike.
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Rewrites four fixed server base prefixes found in the response text to the
            // configured base URL from getVPN, so links in the data point at the server this app
            // uses.
            result = result.replaceAll("(https:\\/\\/demo.acme-vms.example\\/visitor_management\\/)", mPref.getVPN()).replaceAll("(https:\\/\\/app.acme-vms.example\\/visitor_management\\/)", mPref.getVPN()).replaceAll("(https:\\/\\/demo.acme-vms.example\\/vms_ui\\/)", mPref.getVPN()).replaceAll("(https:\\/\\/app.acme-vms.example\\/vms_ui\\/)", mPref.getVPN());
            // Hidden before parsing, so it goes away even when parsing fails.
            progressBar.setVisibility(View.GONE);
            try {
                // An empty result from a failed request throws JSONException here, and the whole
                // update is skipped.
                JSONObject responseBody = new JSONObject(result);
                if (responseBody.has("registerFieldMasterList")) {
                    try {
                        fieldList = responseBody.getJSONArray("registerFieldMasterList");
                        // Counts all fields, active or not; addHeading then appends the active
                        // headings to data.
                        numOfFields = fieldList.length();
                        addHeading();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (responseBody.has("twoStepValuesList")) {
                    JSONArray jsonArray = responseBody.getJSONArray("twoStepValuesList");
                    // Entries are appended, not replaced; callers clear the lists before a new
                    // request.
                    numOfEntries = jsonArray.length();
                    if (numOfEntries > 0) {
                        emptyTextView.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            fieldIds.add(jsonobject.getString("id"));
                            wholedataObject.add(jsonobject);
                            // Keys run "fieldValue1" to "fieldValueN" with N = numOfFields; a
                            // missing key throws, ending the loop through the outer catch with
                            // earlier entries kept.
                            for (int j = 1; j <= numOfFields; j++) {
                                wholedata.add(jsonobject.getString("fieldValue" + j));
                            }
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(SecondStepActivity.this));
                        // First page end is min(100 * fields, entries * fields): with 5 fields,
                        // 230 entries give 500, less than 1150, so next stays enabled; 40 entries
                        // give 200, equal to the total, so next is disabled.
                        int endIndex = ((numOfFields * 100) < (numOfEntries * numOfFields)) ? (numOfFields * 100) : (numOfEntries * numOfFields);
                        for (int i = 0; i < endIndex; i++) {
                            data.add(wholedata.get(i));
                        }
                        previousTextView.setEnabled(false);
                        if (endIndex == (numOfEntries * numOfFields)) {
                            nextTextView.setEnabled(false);
                        } else {
                            nextTextView.setEnabled(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty list and a response without the key both show the empty message
                        // and disable paging.
                        emptyTextView.setVisibility(View.VISIBLE);
                        previousTextView.setEnabled(false);
                        nextTextView.setEnabled(false);
                    }
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    previousTextView.setEnabled(false);
                    nextTextView.setEnabled(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
