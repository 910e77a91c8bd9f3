/*
 * Shows step 3 of a register: it fetches the register's entries from the server, lays them out as
 * a grid with one heading row and one row per entry, and pages through them 100 entries at a time.
 * onCreate loads setup from the intent and stored UI settings through loadUI, then starts
 * GetThirdStep, whose onPostExecute fills wholedata (every cell), fieldIds (one id per entry) and
 * data (the cells on screen). The search button clears that state and runs the same request again
 * with a search path, and previousPage, nextpage and updateData copy one page of wholedata into
 * data. Tapping a cell opens the entry for that cell's row, and other controls go back to the home
 * or second-step screens.
 */
package com.obmeren.registers.ui.thirdstep;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.obratia.app.R;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.ui.secondstep.SecondStepActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;
import com.obmeren.registers.utils.RecyclerViewAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

public class ThirdStepActivity extends AppCompatActivity implements View.OnClickListener, RecyclerViewAdapter.ItemClickListener {

    /**
     * pageNumber is the zero-based page of up to 100 entries; numOfFields is the number of columns
     * (cells per entry); numOfEntries is the entry count from the last response.
     */
    int pageNumber,numOfFields, numOfEntries;
    Toolbar toolbar;
    String registerName,statusBarColor;
    PreferenceManager mPref;
    ProgressBar progressBar;
    ImageView toolBarLogo,topLogo;
    TextView registerTextView,emptyTextView,previousTextView,nextTextView;
    EditText searchEditText,fromDateEditText,toDateEditText;
    Button entryRegisterButton,searchButton,secondStepButton;
    DatePickerDialog.OnDateSetListener date;
    /**
     * data holds only the cells on screen, wholedata holds every cell of every entry in row order,
     * and fieldIds holds one id per entry in the same row order, so entry n's cells start at
     * wholedata index n*numOfFields.
     */
    ArrayList<String> data,wholedata,fieldIds;
    /**
     * Set first from the intent and replaced when a response carries registerFieldMasterList; its
     * length sets numOfFields.
     */
    JSONArray fieldList;
    RecyclerView recyclerView;
    RecyclerViewAdapter adapter;
    RelativeLayout thirdStepLayout;
    private String step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_step);
        mPref=PreferenceManager.instance(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        toolBarLogo =  findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);
        progressBar=findViewById(R.id.third_step_progress);
        registerTextView=findViewById(R.id.registerTextView);
        searchEditText=findViewById(R.id.searchEditText);
        fromDateEditText=findViewById(R.id.fromDateEditText);
        toDateEditText=findViewById(R.id.toDateEditText);
        entryRegisterButton=findViewById(R.id.entryRegisterButton);
        previousTextView=findViewById(R.id.previous_text_view);
        nextTextView=findViewById(R.id.next_text_view);
        emptyTextView=findViewById(R.id.emptyTextView);
        searchButton=findViewById(R.id.searchButton);
        secondStepButton=findViewById(R.id.secondStepButton);
        thirdStepLayout=findViewById(R.id.thirdstepActivity);

        // Paging always starts at the first page.
        pageNumber=0;
        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            Glide
                    .with(this)
                    .load(mPref.getHomeLogo())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(toolBarLogo);
        }

        Glide
                .with(this)
                .load(mPref.getTopLogo())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(topLogo);

        // Must run before the status bar check below and before the first request, because it sets
        // statusBarColor, registerName and fieldList.
        loadUI();
        if (statusBarColor!=null && !statusBarColor.isEmpty()){
            // Seven characters is the length of a #RRGGBB color, so shorter values are not
            // applied.
            if (statusBarColor.length() >= 7){
                statusBarColor();
            }
        }

        // The later steps only clear, fill and notify this same data list, so it is created once
        // here before the adapter is built on it.
        data=new ArrayList<>();
        wholedata=new ArrayList<>();
        fieldIds=new ArrayList<>();

        recyclerView=findViewById(R.id.rvNumbers);
        adapter = new RecyclerViewAdapter(this, data);
        DividerItemDecoration dividerItemDecorationA = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecorationA.setDrawable(Objects.requireNonNull(getResources().getDrawable(R.drawable.custom_divider)));

        // The vertical and horizontal dividers together draw lines between rows and between
        // columns of the grid.
        DividerItemDecoration dividerItemDecorationB = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecorationB.setDrawable(Objects.requireNonNull(getResources().getDrawable(R.drawable.custom_divider)));

        recyclerView.addItemDecoration(dividerItemDecorationA);
        recyclerView.addItemDecoration(dividerItemDecorationB);
        // registerName comes from the intent and is percent-encoded for the URL path.
        addData(mPref.getVPN()+"app/registers/thirdFinalStepGet/search/"+Uri.encode(registerName));

        // The request is asynchronous and its onPostExecute runs on the main thread after onCreate
        // returns, so the adapter is in place before any rows arrive.
        recyclerView.setAdapter(adapter);

        entryRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent=new Intent(ThirdStepActivity.this, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP goes back to an existing home screen in the stack
                // instead of stacking a new one on top.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(homeIntent);
            }
        });

        secondStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secondStepIntent = new Intent(ThirdStepActivity.this,SecondStepActivity.class);

                secondStepIntent.putExtra("registerName", registerName);
                // Sends the current field list, which may already be the one from the server
                // response rather than the one this screen received.
                secondStepIntent.putExtra("fieldList",fieldList.toString());
                secondStepIntent.putExtra("employeeNames", getIntent().getStringArrayListExtra("employeeNames"));
                secondStepIntent.putExtra("employeePhones", getIntent().getStringArrayListExtra("employeePhones"));
                secondStepIntent.putExtra("employeeEmails", getIntent().getStringArrayListExtra("employeeEmails"));
                secondStepIntent.putExtra("step","3");
                secondStepIntent.putExtra("Activity","HomeActivity");
                startActivity(secondStepIntent);
            }
        });

        fromDateEditText.setOnClickListener(this);
        toDateEditText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        adapter.setClickListener(this);

    }

    /**
     * Empties the visible cells first, so the response's heading and first page replace what was
     * shown; without a connection only a toast is shown and the request is skipped.
     */
    private void addData(String url){
        data.clear();
        if (NetworkUtils.checkInternetConnection(this)) {
            Log.i("Third Step URL",url);
            new GetThirdStep().execute(url);

        } else {
            CommonUtils.showToast(this, "Please check your internet connection");
        }

    }

    /**
     * Only active fields get a heading; an inactive one gets an empty cell so the row keeps one
     * cell per field. A field that fails to parse is skipped, and the loop goes
     * on with the rest.
     */
    private void addHeading(){
        // Callers clear data first, so the heading cells take positions 0 to numOfFields-1, which
        // onItemClick relies on.
        for (int i=0;i<numOfFields; i++){
            JSONObject object= null;
            try {
                object = fieldList.getJSONObject(i);
                if (object.getBoolean("active")) {
                    data.add(object.getString("fieldName"));
                } else {
                    data.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the screen for the current page: the heading row, then the cells of entries
     * pageNumber*100 up to 100 entries later.
     */
    private void updateData(){
        data.clear();
        addHeading();
        // With numOfFields 4, pageNumber 1 and numOfEntries 150: startIndex is 400 and endIndex is
        // 800, capped to 600, so 200 cells (entries 100 to 149) are copied.
        int startIndex=100*pageNumber*numOfFields;
        int endIndex=startIndex+100*numOfFields;
        if ((numOfEntries*numOfFields) < (endIndex)){
            endIndex=numOfEntries*numOfFields;
        }

        for (int i=startIndex; i<endIndex; i++){
            data.add(wholedata.get(i));
        }

        adapter.notifyDataSetChanged();
    }

    private void loadUI(){
        // registerName, step and fieldList come from the launching intent.
        registerName=getIntent().getStringExtra("registerName");
        registerTextView.setText(registerName+"\n Step 3");

        step=getIntent().getStringExtra("step");

        try {
            fieldList = new JSONArray(getIntent().getStringExtra("fieldList"));
            // If the extra does not parse, numOfFields keeps its earlier value, 0 on a fresh
            // activity, until a response supplies a field list.
            numOfFields=fieldList.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both date fields start at today's date in day-month-year form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());

        fromDateEditText.setText(currentDateandTime);
        toDateEditText.setText(currentDateandTime);

        // The fields are not focusable, so no keyboard opens; the setOnClickListener calls later
        // in onCreate make them clickable again, so a tap reaches onClick and opens the date
        // picker.
        fromDateEditText.setClickable(false);
        fromDateEditText.setFocusable(false);

        toDateEditText.setClickable(false);
        toDateEditText.setFocusable(false);

        try {
            JSONObject jsonObject=new JSONObject(mPref.getLoginResponseUI());

            // The status bar and toolbar colors come from the stored login UI response; a value
            // that fails checkString becomes empty and is then ignored.
            statusBarColor=CommonUtils.checkString(jsonObject.getString("Statusbarcolor").trim())?jsonObject.getString("Statusbarcolor").trim():"";
            String toolBarColor=CommonUtils.checkString(jsonObject.getString("ToolBar_Background_Color").trim())?jsonObject.getString("ToolBar_Background_Color").trim():"";
            if (!toolBarColor.isEmpty() && toolBarColor.length() >= 7){
                toolbar.setBackgroundColor(Color.parseColor(toolBarColor));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the POST request off the main thread, shows the progress bar while it runs, and parses
     * the JSON reply back on the main thread.
     */
    public class GetThirdStep extends AsyncTask<String, Void, String> {
        private int serverCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpsURLConnection connection = null;
            try {
                // Brings the security provider up to date through Google Play services before the
                // HTTPS call. If Play services is missing or needs repair, the error is only logged
                // and the request goes ahead with the existing provider.
                try {
                    ProviderInstaller.installIfNeeded(ThirdStepActivity.this);
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }

                connection = (HttpsURLConnection) new URL(params[0]).openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", String.valueOf(AppConstant.JSON));
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Authorization",mPref.getAuthorization());
                // getResponseCode sends the request and waits for the status; only 200 reads a
                // body.
                serverCode = connection.getResponseCode();

                Log.i("Server Code", String.valueOf(serverCode));

                if (serverCode == HttpsURLConnection.HTTP_OK) {
                    StringBuilder response = new StringBuilder();
                    BufferedInputStream responseStream = new BufferedInputStream(connection.getInputStream());
                    BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
                    try {

                    // Reads the body one character at a time until -1 marks the end of the stream.
                    int s = responseStreamReader.read();

                    while (s != -1){
                        response.append((char) s);
                        s = responseStreamReader.read();
                    }

                    } finally {
                        responseStreamReader.close();
                    }

                    return response.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Any status other than 200, or an IO error, ends here; onPostExecute then fails to
            // parse the empty string, catches the JSONException, and leaves only the progress bar
            // hidden.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressBar.setVisibility(View.GONE);
            try {
                // Field definitions are read before entries, because the entry loop and grid width
                // depend on numOfFields.
                JSONObject responseObject=new JSONObject(s);

                if (responseObject.has("registerFieldMasterList")) {
                    try {

                        // The server's field list replaces the intent's, and its heading cells go
                        // into data.
                        fieldList = responseObject.getJSONArray("registerFieldMasterList");
                        numOfFields=fieldList.length();

                        addHeading();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                if (responseObject.has("twoStepValuesList")) {
                    JSONArray dataArray = responseObject.getJSONArray("twoStepValuesList");
                    numOfEntries = dataArray.length();

                    if (numOfEntries > 0){
                        emptyTextView.setVisibility(View.GONE);

                        for (int i = 0; i < dataArray.length(); i++){
                            JSONObject object = dataArray.getJSONObject(i);

                            // fieldIds gets one id per entry in the same order as the rows, so
                            // onItemClick can map a row back to its id.
                            fieldIds.add(object.getString("id"));

                            // Cell values are under keys fieldValue1 to fieldValueN; with
                            // numOfFields 3 each entry adds fieldValue1, fieldValue2 and
                            // fieldValue3 to wholedata.
                            for (int j = 1; j<=numOfFields;j++){

                                wholedata.add(object.getString("fieldValue"+j));
                            }

                        }
                        // The grid span equals numOfFields, so each grid row shows one entry and
                        // the heading cells fill the first row.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(ThirdStepActivity.this, numOfFields);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        int numberOfPage;
                        // numberOfPage is a cell count, not a page count: with 3 fields and 250
                        // entries it is 300 (the first 100 entries), and with 40 entries it is 120
                        // (all of them).
                        if ((100*numOfFields) < (numOfEntries*numOfFields)){

                            numberOfPage=100*numOfFields;
                        } else {
                            numberOfPage=numOfEntries*numOfFields;
                        }

                        for (int i=0; i<numberOfPage; i++){
                            data.add(wholedata.get(i));
                        }

                        previousTextView.setEnabled(false);
                        // Next stays enabled only when the first page did not take every cell; in
                        // the 250-entry case 300 is less than 750, so it is enabled.
                        if (numberOfPage == (numOfEntries*numOfFields)){
                            nextTextView.setEnabled(false);
                        } else {
                            nextTextView.setEnabled(true);
                        }

                        adapter.notifyDataSetChanged();

                    } else {
                        // No entries: the empty message shows and both paging controls are turned
                        // off.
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

    public void screenSize(){
    }

    public void statusBarColor(){
        Window window = getWindow();
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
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

        // Handle item selection
        switch (item.getItemId()) {

            // Signing out wipes stored preferences, then writes back the default server base URL,
            // camera and scan settings and the tablet flag so the login screen starts from
            // defaults; finishAffinity closes every activity of this task.
            case R.id.action_sign_out:
                Intent loginIntent=new Intent(ThirdStepActivity.this, PhoneNumberLoginActivity.class);

                mPref.ClearSharedPreferences();
                Log.e("KIRO", ""+AppConstant.URL);
                mPref.setVPN(AppConstant.URL);
                Log.i("Signed Out", mPref.getVPN());
                mPref.setScanImageSwitch(AppConstant.scanCamera);
                mPref.setCameraSwitch(AppConstant.cameraTaken);
                mPref.setIsTablet(getResources().getBoolean(R.bool.isTablet));
                startActivity(loginIntent);
                finishAffinity();
                break;
            case R.id.action_home:
                // Finishes this screen, then opens home with an Activity extra naming this screen
                // as the caller.
                finish();
                Intent homeIntent=new Intent(ThirdStepActivity.this, HomeActivity.class);
                homeIntent.putExtra("Activity", "ThirdStepActivity");

                startActivity(homeIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View finalV) {

        // One date picker serves both fields; finalV is captured so the listener knows which field
        // gets the picked date.
        if (finalV == fromDateEditText || finalV == toDateEditText )
        {
            Calendar cal = Calendar.getInstance();
            int year=cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            final DatePickerDialog datePickerDialog =
                    new DatePickerDialog(this, R.style.DialogTheme,new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker dView, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based
                            if (finalV == fromDateEditText){
                                // Writes day and month without leading zeros, unlike the
                                // dd-MM-yyyy text set in loadUI.
                                fromDateEditText.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            } else if (finalV == toDateEditText){
                                toDateEditText.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                            }
                        }
                    }, year, month, day);

            datePickerDialog.show();

        } else if(finalV == searchButton){
            // onPostExecute appends to wholedata and fieldIds, so they and the page number are
            // reset before a new search to avoid mixing old rows with new ones.
            wholedata.clear();
            fieldIds.clear();
            pageNumber=0;
            // hide keyboard
            if (getCurrentFocus() != null){
                InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // The search text is encoded before it is appended to the path.
            addData(mPref.getVPN()+"app/registers/twoStepGet/search/"+ Uri.encode(registerName)+"/"+Uri.encode(searchEditText.getText().toString()));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // the first row holds the headings
        if (position>=numOfFields){
            // Turns a grid position into an entry id: with numOfFields 4, position 9 on page 1
            // gives row (9-4)/4 = 1 and itemId 1*100+1 = 101.
            int row = (position-numOfFields)/numOfFields;
            int itemId = pageNumber*100+row;
            String selected=fieldIds.get(itemId);
            Intent reverseStepIntent= new Intent(ThirdStepActivity.this,ThirdStepGetEntryActivity.class);
            reverseStepIntent.putExtra("id",selected);
            reverseStepIntent.putExtra("registerName", registerName);
            reverseStepIntent.putExtra("fieldList",fieldList.toString());
            reverseStepIntent.putExtra("step",step);
            reverseStepIntent.putExtra("Activity","ThirdStepActivity");

            // The Activity extra that launched this screen decides whether the employee lists are
            // passed on; when it is HomeActivity or SecondStepActivity, the lists are sent and
            // Activity is changed to SecondStepActivity.
            if(getIntent().getStringExtra("Activity").equals("HomeActivity") || getIntent().getStringExtra("Activity").equals("SecondStepActivity") ){

                reverseStepIntent.putExtra("employeeNames",getIntent().getStringArrayListExtra("employeeNames"));
                reverseStepIntent.putExtra("employeePhones",getIntent().getStringArrayListExtra("employeePhones"));
                reverseStepIntent.putExtra("employeeEmails",getIntent().getStringArrayListExtra("employeeEmails"));
                reverseStepIntent.putExtra("Activity","SecondStepActivity");
            }

            startActivity(reverseStepIntent);
        }

    }

    public void previousPage(View view){
        // On the first page only a toast is shown; otherwise the page goes back one, Next is
        // turned back on, and Previous is turned off once page 0 is reached.
        if(pageNumber==0){
            CommonUtils.showToast(this, "First Page");
        } else {
            pageNumber--;
            if (!nextTextView.isEnabled()){
                nextTextView.setEnabled(true);
            }
            if (pageNumber == 0){
                previousTextView.setEnabled(false);
            }
            updateData();
        }
    }
    public void nextpage(View view){
        // The last page index is (numOfEntries-1)/100 with integer division, so 250 entries give
        // pages 0, 1 and 2.
        if(pageNumber == (numOfEntries-1)/100){
            CommonUtils.showToast(this, "Last Page");
        } else {
            // Moving forward makes Previous usable again, and reaching the last page index turns
            // Next off before the grid is rebuilt.
            pageNumber++;
            if (!previousTextView.isEnabled()){
                previousTextView.setEnabled(true);
            }
            if(pageNumber == (numOfEntries-1)/100){
                nextTextView.setEnabled(false);
            }
            updateData();
        }

    }

}
