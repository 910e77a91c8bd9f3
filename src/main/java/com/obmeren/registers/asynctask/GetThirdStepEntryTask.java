/*
 * Builds a register-entry form on screen from a server description of its fields, then checks and
 * gathers the entered values when the user saves. onPreExecute shows a blocking progress dialog,
 * empties fieldLayout and freezes touch and orientation, doInBackground fetches the JSON with an
 * authorized GET, and onPostExecute restores the window and adds a label row and an input for each
 * active field of steps 1 to 3. Fields of steps 1 and 2 are shown read-only with values from
 * twoStepsValue, while step 3 fields are editable and may be prefilled from registerContent. Every
 * input is tagged "View" plus its array position, and checkSavingValidation finds it again by that
 * tag to build the payload that SaveRegisterTask sends.
 */
package com.obmeren.registers.asynctask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.obratia.app.R;

import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.CustomTextInputLayout;
import com.obmeren.registers.utils.NetworkUtils;
import com.obmeren.registers.utils.PreferenceManager;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameter is the URL to load and the String result is the raw response body, or an
 * empty string when the call throws. Most fields hold views, lists and the adapter that the caller
 * passes in; the task fills and rewires them but does not create them.
 */
public class GetThirdStepEntryTask extends AsyncTask<String, Void, String> {

    /**
     * The date picker casts this to AppCompatActivity, so a form with an editable Date field needs
     * an activity of that kind.
     */
    private Activity context;

    /**
     * Supplies the Authorization header, the base URL via getVPN for the employee and save calls,
     * and getIsTablet, which switches row orientation, sizes and text sizes throughout.
     */
    private PreferenceManager mPref;

    /**
     * Receives every generated row; it is emptied in onPreExecute and later searched by tag in
     * checkSavingValidation.
     */
    private LinearLayout fieldLayout;

    /**
     * Created and shown in onPreExecute and dismissed at the start of onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays 0 when the request throws before a response arrives, because it is only assigned from
     * response.code().
     */
    private int serverCode;

    /**
     * step is set only by the second constructor and is handed to SaveRegisterTask; registerName
     * goes both into the payload and to SaveRegisterTask.
     */
    private String step, registerName;

    /**
     * Step 3 values to prefill, keyed by the field's array position plus one as a string, such as
     * "1" for position 0. It is null with the second constructor until the first save click
     * replaces it with an object holding mode "default".
     */
    private JSONObject registerContent;

    /**
     * Made visible once fields are built, hidden when the register has no fields, and disabled
     * while the signature overlay is open.
     */
    private Button saveRegisterButton;

    /**
     * Parent that the signature overlay layers are added to and removed from.
     */
    private RelativeLayout rootRelativeLayout;

    /**
     * Only asked to lay itself out again after the fields are added.
     */
    private ScrollView scrollView;

    /**
     * Copied unchanged into the payload under "id".
     */
    private String id;

    /**
     * These three lists are read in parallel: validation finds a typed name's index in
     * employeeNames and takes the phone and email at that same index, so the lists must stay
     * aligned entry by entry.
     */
    private ArrayList<String> employeeNames;
    private ArrayList<String> employeePhones;
    private ArrayList<String> employeeEmails;

    /**
     * Shared with every GetEmployeeTask started from an employee field and set as the suggestion
     * adapter on each employee input.
     */
    private ArrayAdapter<String> employeeAdapter;

    /**
     * Used when editing an entry: registerContent supplies step 3 values to prefill, and step is
     * left null.
     */
    public GetThirdStepEntryTask(Activity context, String registerName, ArrayList<String> employeeNames, ArrayAdapter<String> employeeAdapter, ArrayList<String> employeePhones, ArrayList<String> employeeEmails, String id, LinearLayout fieldLayout, PreferenceManager pref, Button saveRegisterButton, RelativeLayout rootRelativeLayout, ScrollView scrollView, JSONObject registerContent) {
        this.context = context;
        this.registerName = registerName;
        this.employeeNames = employeeNames;
        this.employeeAdapter = employeeAdapter;
        this.employeePhones = employeePhones;
        this.employeeEmails = employeeEmails;
        this.id = id;
        this.fieldLayout = fieldLayout;
        this.mPref = pref;
        this.saveRegisterButton = saveRegisterButton;
        this.rootRelativeLayout = rootRelativeLayout;
        this.scrollView = scrollView;
        this.registerContent = registerContent;
    }

    /**
     * Used for a new entry: step is stored and passed on to SaveRegisterTask, and registerContent
     * starts as null until the first save click creates it.
     */
    public GetThirdStepEntryTask(Activity context, String registerName, ArrayList<String> employeeNames, ArrayAdapter<String> employeeAdapter, ArrayList<String> employeePhones, ArrayList<String> employeeEmails, String id, LinearLayout fieldLayout, PreferenceManager pref, Button saveRegisterButton, RelativeLayout rootRelativeLayout, ScrollView scrollView, String step) {
        this.context = context;
        this.registerName = registerName;
        this.employeeNames = employeeNames;
        this.employeeAdapter = employeeAdapter;
        this.employeePhones = employeePhones;
        this.employeeEmails = employeeEmails;
        this.id = id;
        this.fieldLayout = fieldLayout;
        this.mPref = pref;
        this.saveRegisterButton = saveRegisterButton;
        this.rootRelativeLayout = rootRelativeLayout;
        this.scrollView = scrollView;
        this.step = step;
    }

    /**
     * Runs on the main thread before the request, putting the screen into a blocked loading state
     * that onPostExecute reverses.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user cannot dismiss it with back while the load runs.
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading Register Contents ...");
        progressDialog.show();
        // The window ignores touches until onPostExecute clears this flag, so nothing under the
        // dialog can be pressed mid-load.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Removing earlier rows keeps a reload from appending a second set, and keeps
        // findViewWithTag from finding a stale view that carries the same "View" or "Parent" tag.
        if(fieldLayout.getChildCount() > 0)
            fieldLayout.removeAllViews();

        //Locking the screen orientation while loading
        // Pinning the orientation keeps a rotation during the load from recreating the
        // Activity while this task still holds its views and window.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Only url[0] is used; it runs off the main thread and touches no views, only serverCode and
     * the returned body.
     */
    @Override
    protected String doInBackground(String... url) {
        // A fresh client with a 90-second limit for each of connect, write and read, so a stalled
        // server can hold the loading dialog up to that long per phase.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();

        // The Authorization value comes from preferences on each call, so a changed login is
        // picked up without rebuilding the task.
        Request request = new Request.Builder()
                .url(url[0])
                .addHeader("Authorization",mPref.getAuthorization())
                .get()
                .build();

        // Returned as is when the call throws; onPostExecute then fails to parse it and leaves the
        // form empty.
        String responseData = "";

        try {
            Response response = client.newCall(request).execute();
            // The status is stored before the body is read, so serverCode still holds the real
            // code if reading the body throws.
            serverCode = response.code();
            Log.e("server_code", "" + serverCode);
            // string() reads the whole body into memory in one go.
            responseData = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseData;
    }


    /**
     * Runs on the main thread with the body from doInBackground and builds every field view, then
     * wires the save button.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The dialog is dismissed and touch and orientation are restored before any parsing, so an
        // exception below still leaves a usable screen.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.dismiss();
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // SENSOR lets the screen follow the device again after the lock taken in onPreExecute.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // serverCode is passed as text to CommonUtils.checkServerCode, and the form is built only
        // when that call yields "200", compared without regard to case.
        if (CommonUtils.checkServerCode(serverCode + "").equalsIgnoreCase("200")) {
            try {
                // An empty or non-JSON body throws here and lands in the catch at the end of the
                // method, so no fields appear.
                JSONObject jsonObject = new JSONObject(result);

                // A missing or empty registerFieldMasterList takes the else branch, which shows
                // the not-present message instead of a form.
                if(jsonObject.has("registerFieldMasterList") && jsonObject.getJSONArray("registerFieldMasterList").length() > 0) {

                        // getJSONObject throws if twoStepsValue is missing, which aborts the whole
                        // build through the outer catch, even for forms with only step 3 fields.
                        JSONObject steps = jsonObject.getJSONObject("twoStepsValue");

                        // The list is sorted by CommonUtils.sortJSONArray, and this sorted array
                        // is also what validation later walks, so position i means the same field
                        // in both places.
                        JSONArray jsonArray = jsonObject.getJSONArray("registerFieldMasterList");
                        jsonArray = CommonUtils.sortJSONArray(jsonArray);

                        // i is the position in the sorted array, not a count of shown fields:
                        // skipped fields still use up an index. With fields at positions 0 to 4
                        // where position 2 is for step 4, the tags become View0, View1, View3 and
                        // View4.
                        for(int i=0;i<jsonArray.length();i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            //Displaying the fields of the first three steps
                            if (jsonObject1.getBoolean("active") && (jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2 || jsonObject1.getInt("displayAtStep") == 3)) {
                                // One row per shown field, holding the label first and then the
                                // input added by the switch below.
                                LinearLayout linearLayout = new LinearLayout(context);
                                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                linearLayout.setLayoutParams(layoutParams);
                                linearLayout.setLayoutParams(layoutParams);
                                // On tablets the label and input share one horizontal row; on
                                // phones the input sits below its label.
                                if (mPref.getIsTablet())
                                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                else
                                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                                //Creating dynamic TextView for the fields
                                final TextView textView = new TextView(context);

                                // On tablets the label gets weight 1 and each input weight 2 with
                                // zero width, so the label takes one third of the row and the
                                // input two thirds.
                                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                if (mPref.getIsTablet())
                                    viewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

                                textView.setLayoutParams(viewParams);
                                // The params object is already attached to the label, so setting
                                // its margins afterwards still applies at the next layout pass.
                                viewParams.setMargins(16, 0, 0, 0);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                                // Tablets get a larger label, 24sp instead of 18sp, centered
                                // vertically against the taller input.
                                if (mPref.getIsTablet()) {
                                    textView.setPadding(4, 4, 4, 4);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                                    textView.setGravity(Gravity.CENTER_VERTICAL);
                                }

                                // The label text is the server's fieldName; mandatory fields then
                                // get " *" appended, so a field named "Name" shows "Name *".
                                textView.setText(jsonObject1.getString("fieldName"));

                                //Adding star next to mandatory fields
                                if(jsonObject1.getBoolean("mandatory"))
                                    textView.setText(textView.getText() + " *");

                                textView.setTextColor(context.getResources().getColor(R.color.white));

                                // A 2-pixel black shadow behind the white label text.
                                textView.setShadowLayer(2.0f, 2.0f, 2.0f, context.getResources().getColor(R.color.black));

                                textView.setTypeface(Typeface.DEFAULT_BOLD);
                                linearLayout.addView(textView);

                                // The row is attached before its input exists; each case below
                                // adds the input to this same row.
                                fieldLayout.addView(linearLayout);

                                // The input is chosen by dataType. Any other value leaves only the
                                // label with no tagged view, which validation then treats as
                                // missing and refuses when the field is mandatory.
                                switch(jsonObject1.getString("dataType")) {

                                    case "Date":
                                    case "Date Field Non Editable":

                                        // The field starts with the current time as day-month-year
                                        // hour:minute, and step 1/2 values or registerContent can
                                        // overwrite it below.
                                        final Date time = new Date();
                                        final String timeString = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(time);

                                        // The themed context applies the customEditText style to
                                        // the wrapper that shows validation errors under the
                                        // input.
                                        final CustomTextInputLayout simpleDateTextInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));
                                        LinearLayout.LayoutParams dateParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        if (mPref.getIsTablet())
                                            dateParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                                        simpleDateTextInputLayout.setLayoutParams(dateParam);

                                        simpleDateTextInputLayout.setHintTextAppearance(R.style.HintText);
                                        simpleDateTextInputLayout.setErrorEnabled(true);
                                        // "Parent" plus the position lets validation find this
                                        // wrapper to set an error on it.
                                        simpleDateTextInputLayout.setTag("Parent" + i);

                                        final TextInputEditText simpleDateEditText = new TextInputEditText(context);
                                        simpleDateEditText.setTag("View" + i);

                                        LinearLayout.LayoutParams simpleDateParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        simpleDateEditText.setLayoutParams(simpleDateParam);

                                        simpleDateEditText.setPadding(15, 15, 15, 15);

                                        simpleDateEditText.setHint(jsonObject1.getString("fieldName"));
                                        simpleDateEditText.setTextColor(context.getResources().getColor(R.color.black));
                                        simpleDateEditText.setHintTextColor(context.getResources().getColor(R.color.light_gray));

                                        simpleDateEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));

                                        // Not focusable, so tapping never opens the keyboard; taps
                                        // reach the click listener below and the text changes only
                                        // through the picker.
                                        simpleDateEditText.setClickable(true);
                                        simpleDateEditText.setFocusable(false);

                                        simpleDateEditText.setText(timeString);
                                        // 45dp is converted to pixels for this screen density, and
                                        // tablets get 60dp.
                                        simpleDateEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));

                                        if(mPref.getIsTablet())
                                            simpleDateEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));

                                        // Any text change clears a shown validation error so it
                                        // does not linger after a new pick.
                                        simpleDateEditText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                simpleDateTextInputLayout.setError(null);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {

                                            }
                                        });

                                        if(mPref.getIsTablet())
                                            simpleDateEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                                        // The non-editable variant only answers taps with a toast
                                        // and keeps whatever text it was given.
                                        if(jsonObject1.getString("dataType").equals("Date Field Non Editable")) {
                                            simpleDateEditText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    CommonUtils.showToast(context, "Not Editable !!");
                                                }
                                            });
                                        } else {
                                            // Each tap builds a new picker titled with the field's
                                            // name.
                                            simpleDateEditText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        final SwitchDateTimeDialogFragment dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(jsonObject1.getString("fieldName"), "OK", "Cancel");
                                                        dateTimeFragment.setAlertStyle(R.style.AlertDialogStyle);
                                                        dateTimeFragment.startAtCalendarView();
                                                        // The picker opens at the current moment, not at the
                                                        // date already in the field.
                                                        dateTimeFragment.setDefaultDateTime(new Date());
                                                        try {
                                                            String format = "dd-MM-yyyy HH:mm";

                                                            // This pattern matches the text written back below,
                                                            // so the field always holds one format that
                                                            // validation can parse.
                                                            dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat(format, Locale.getDefault()));
                                                        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // OK writes the chosen moment in the same pattern as
                                                        // the default text, which also fires the watcher
                                                        // that clears any error.
                                                        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(Date date) {
                                                                simpleDateEditText.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(date));
                                                            }

                                                            @Override
                                                            public void onNegativeButtonClick(Date date) {
                                                                dateTimeFragment.dismiss();
                                                            }
                                                        });
                                                        // Shown through the activity's support fragment
                                                        // manager under the tag "Dialog_Time".
                                                        dateTimeFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "Dialog_Time");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        // Steps 1 and 2 were filled in earlier, so their value
                                        // comes from twoStepsValue under "fieldValue" plus the
                                        // position plus one, such as fieldValue1 for position 0. A
                                        // blank value is shown as a space, and the input is greyed
                                        // and disabled.
                                        if (jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2) {
                                            // Validation copies step 1 and 2 values straight from
                                            // twoStepsValue, not from this view, so the
                                            // placeholder space is display only and is never sent.
                                            if(!steps.getString("fieldValue" + (i + 1)).equals(""))
                                                simpleDateEditText.setText(steps.getString("fieldValue" + (i + 1)));
                                            else
                                                simpleDateEditText.setText(" ");
                                            // The bottom margin is set only for these read-only
                                            // inputs.
                                            simpleDateParam.setMargins(0, 0, 0, 35);
                                            simpleDateEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background_disabled));
                                            simpleDateEditText.setEnabled(false);
                                        }else  if(registerContent!= null && registerContent.has((i + 1) + ""))
                                            simpleDateEditText.setText(registerContent.getString((i + 1) + ""));

                                        // The hint is disabled after the input is attached, so no
                                        // floating label appears above the input; the row's own
                                        // label names the field.
                                        simpleDateTextInputLayout.addView(simpleDateEditText);
                                        simpleDateTextInputLayout.setHintEnabled(false);
                                        linearLayout.addView(simpleDateTextInputLayout);

                                        break;

                                    // Free-text input built the same way as the date wrapper; its
                                    // value is checked against the length, digit and
                                    // special-character rules in validation.
                                    case "Textbox":

                                        final CustomTextInputLayout textInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));

                                        LinearLayout.LayoutParams inputViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        if (mPref.getIsTablet())
                                            inputViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                                        textInputLayout.setLayoutParams(inputViewParams);

                                        textInputLayout.setHintTextAppearance(R.style.HintText);
                                        textInputLayout.setErrorEnabled(true);
                                        // The wrapper and input share the position i in their
                                        // tags, which is how validation pairs the text with the
                                        // wrapper that shows its error.
                                        textInputLayout.setTag("Parent" + i);

                                        final TextInputEditText textInputEditText = new TextInputEditText(context);
                                        textInputEditText.setTag("View" + i);

                                        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        textInputEditText.setLayoutParams(inputParams);

                                        textInputEditText.setPadding(15, 15, 15, 15);

                                        textInputLayout.setHint(jsonObject1.getString("fieldName"));
                                        textInputEditText.setTextColor(context.getResources().getColor(R.color.black));
                                        textInputEditText.setHintTextColor(context.getResources().getColor(R.color.gray));
                                        // Min height is 45dp on phones and is raised to 60dp below
                                        // on tablets.
                                        textInputEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                        textInputEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));
                                        textInputEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));

                                        if(mPref.getIsTablet())
                                            textInputEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));

                                        // Clears the wrapper's error on each change, so a failed
                                        // check stays visible only until the user edits.
                                        textInputEditText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                textInputLayout.setError(null);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {

                                            }
                                        });

                                        if(mPref.getIsTablet())
                                            textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                                        // Step 1/2 values are shown read-only; a blank one is
                                        // replaced by three spaces, which validation never reads
                                        // because it takes these values from twoStepsValue.
                                        if(jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2) {
                                            if(!steps.getString("fieldValue" + (i + 1)).equals(""))
                                                textInputEditText.setText(steps.getString("fieldValue" + (i + 1)));
                                            else
                                                textInputEditText.setText("   ");
                                            inputParams.setMargins(0, 0, 0, 35);
                                            textInputEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background_disabled));
                                            textInputEditText.setEnabled(false);
                                        }else  if(registerContent!= null && registerContent.has((i + 1) + ""))
                                            textInputEditText.setText(registerContent.getString((i + 1) + ""));

                                        textInputLayout.addView(textInputEditText);
                                        textInputLayout.setHintEnabled(false);
                                        linearLayout.addView(textInputLayout);

                                        break;

                                    // Built like the Textbox case with a number keyboard. Validation
                                    // treats both the same, through the TextInputEditText branch.
                                    case "Numeric":

                                        // The wrapper shows the error messages that validation
                                        // sets for this field.
                                        final CustomTextInputLayout numericInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));

                                        LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        if (mPref.getIsTablet())
                                            editViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                                        numericInputLayout.setLayoutParams(editViewParams);

                                        numericInputLayout.setHintTextAppearance(R.style.HintText);
                                        numericInputLayout.setErrorEnabled(true);
                                        numericInputLayout.setTag("Parent" + i);

                                        final TextInputEditText numericEditText = new TextInputEditText(context);
                                        numericEditText.setTag("View" + i);
                                        // The number keyboard accepts digits, a decimal point and
                                        // a leading minus sign; validation still applies the
                                        // numericAllowed and special-character rules as for a
                                        // Textbox.
                                        numericEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                                        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        numericEditText.setLayoutParams(editParams);

                                        numericEditText.setPadding(15, 15, 15, 15);

                                        numericInputLayout.setHint(jsonObject1.getString("fieldName"));
                                        numericEditText.setTextColor(context.getResources().getColor(R.color.black));
                                        numericEditText.setHintTextColor(context.getResources().getColor(R.color.gray));

                                        numericEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));

                                        numericEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));

                                        if(mPref.getIsTablet())
                                            numericEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));

                                        numericEditText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                numericInputLayout.setError(null);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {

                                            }
                                        });

                                        if(mPref.getIsTablet())
                                            numericEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                                        // Same read-only prefill as the other inputs: a value from
                                        // twoStepsValue, or three spaces when it is blank.
                                        if(jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2) {
                                            if(!steps.getString("fieldValue" + (i + 1)).equals(""))
                                                numericEditText.setText(steps.getString("fieldValue" + (i + 1)));
                                            else
                                                numericEditText.setText("   ");
                                            editParams.setMargins(0, 0, 0, 35);
                                            numericEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background_disabled));
                                            numericEditText.setEnabled(false);
                                        }else  if(registerContent!= null && registerContent.has((i + 1) + ""))
                                            numericEditText.setText(registerContent.getString((i + 1) + ""));

                                        numericInputLayout.addView(numericEditText);
                                        numericInputLayout.setHintEnabled(false);
                                        linearLayout.addView(numericInputLayout);

                                        break;

                                    // Free text with suggestions from the employee lists;
                                    // validation accepts only a name that exactly matches an entry
                                    // of employeeNames.
                                    case "Employee":

                                        final CustomTextInputLayout employeeInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));

                                        LinearLayout.LayoutParams employeeViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        if (mPref.getIsTablet())
                                            employeeViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                                        employeeInputLayout.setLayoutParams(employeeViewParams);

                                        employeeInputLayout.setHintTextAppearance(R.style.HintText);
                                        employeeInputLayout.setErrorEnabled(true);
                                        employeeInputLayout.setTag("Parent" + i);

                                        // An AutoCompleteTextView is not a TextInputEditText, so
                                        // validation reaches it through the separate Employee
                                        // branch, not through the text rules.
                                        final AutoCompleteTextView employeeEditText = new AutoCompleteTextView(context);
                                        employeeEditText.setTag("View" + i);

                                        LinearLayout.LayoutParams employeeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        employeeEditText.setLayoutParams(employeeParams);

                                        employeeEditText.setPadding(15, 15, 15, 15);

                                        employeeInputLayout.setHint(jsonObject1.getString("fieldName"));
                                        employeeEditText.setTextColor(context.getResources().getColor(R.color.black));
                                        employeeEditText.setHintTextColor(context.getResources().getColor(R.color.gray));

                                        // The employee icon is drawn at the right end of the input
                                        // at its own size.
                                        employeeEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_employee_icon), null);

                                        employeeEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));

                                        employeeEditText.setDropDownBackgroundResource(R.color.white);
                                        employeeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        employeeEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));
                                        employeeEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));

                                        if(mPref.getIsTablet())
                                            employeeEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));

                                        employeeEditText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                employeeInputLayout.setError(null);

                                                // Each change of at least one character while online
                                                // starts a new GetEmployeeTask for the typed text.
                                                // Those tasks share the three lists and the adapter,
                                                // so suggestions come from whichever lookup finished
                                                // last.
                                                if(charSequence.length() >= 1 && NetworkUtils.checkInternetConnection(context)) {

                                                    GetEmployeeTask getEmployeeTask = new GetEmployeeTask(mPref, employeeNames, employeeAdapter, employeeEmails, employeePhones);
                                                    // The shared adapter is set again on each lookup, so
                                                    // this input shows whatever the task loads into it.
                                                    employeeEditText.setAdapter(employeeAdapter);
                                                    // The query URL is the base from getVPN, then
                                                    // "app/v3/visitee/", then the raw typed text.
                                                    getEmployeeTask.execute(mPref.getVPN() + "app/v3/visitee/" + charSequence.toString());

                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {

                                            }
                                        });

                                        if(mPref.getIsTablet())
                                            employeeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                                        // Suggestions drop down only from two typed characters,
                                        // although a lookup already starts at one.
                                        employeeEditText.setThreshold(2);
                                        // A tap opens the suggestion list without typing, showing
                                        // whatever the shared adapter holds.
                                        employeeEditText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                employeeEditText.showDropDown();
                                            }
                                        });

                                        employeeEditText.setAdapter(employeeAdapter);

                                        // Read-only prefill for steps 1 and 2, as for the other
                                        // inputs; no lookup runs for these since the input is
                                        // disabled.
                                        if(jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2) {
                                            if(!steps.getString("fieldValue" + (i + 1)).equals(""))
                                                employeeEditText.setText(steps.getString("fieldValue" + (i + 1)));
                                            else
                                                employeeEditText.setText("   ");
                                            employeeParams.setMargins(0, 0, 0, 35);
                                            employeeEditText.setBackground(context.getResources().getDrawable(R.drawable.edittext_background_disabled));
                                            employeeEditText.setEnabled(false);
                                        }else  if(registerContent!= null && registerContent.has((i + 1) + ""))
                                            employeeEditText.setText(registerContent.getString((i + 1) + ""));

                                        employeeInputLayout.addView(employeeEditText);
                                        employeeInputLayout.setHintEnabled(false);
                                        linearLayout.addView(employeeInputLayout);

                                        break;

                                    // Options come from the top-level dropdownValueList, not from
                                    // the field object itself.
                                    case "Dropdown":
                                        final ArrayList<String> dropDownContent = new ArrayList<>();

                                        JSONArray dropdownListArray = jsonObject.getJSONArray("dropdownValueList");

                                        // Only entries whose key equals the position plus one give
                                        // options, so the field at position 2 takes its values
                                        // from the entry with key 3; several matching entries are
                                        // all appended.
                                        for(int query=0;query<dropdownListArray.length();query++) {

                                            JSONObject jsonObject2 = dropdownListArray.getJSONObject(query);

                                            if(jsonObject2.getInt("key") == (i+1)) {
                                                JSONArray valueArray = jsonObject2.getJSONArray("value");

                                                for(int query1 = 0;query1<valueArray.length();query1++) {

                                                    JSONObject valueObject = valueArray.getJSONObject(query1);

                                                    dropDownContent.add(valueObject.getString("dropdownValue"));
                                                }
                                            }
                                        }

                                        // Tagged only with "View", with no "Parent" wrapper, so
                                        // validation never sets an error on a dropdown and sends
                                        // its selected text.
                                        final MaterialSpinner dropdown = new MaterialSpinner(context);

                                        dropdown.setTag("View" + i);

                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        if(mPref.getIsTablet())
                                            lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                                        dropdown.setLayoutParams(lp);

                                        // The margin is set after the params are attached and
                                        // still applies at layout time.
                                        lp.setMargins(0, 0, 0, 40);

                                        dropdown.setArrowColor(context.getResources().getColor(R.color.black));

                                        dropdown.setTextColor(context.getResources().getColor(R.color.black));

                                        if(mPref.getIsTablet())
                                            dropdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                                        dropdown.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));

                                        if(mPref.getIsTablet())
                                            dropdown.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));

                                        dropdown.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));

                                        // Both the item and the drop-down rows use the platform's
                                        // simple spinner item layout.
                                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, dropDownContent);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        dropdown.setAdapter(adapter);

                                        linearLayout.addView(dropdown);

                                        // For steps 1 and 2 the stored value is selected and the
                                        // spinner is greyed and disabled; a blank stored value
                                        // selects the first option.
                                        if(jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2) {
                                            // ArrayAdapter.getPosition returns -1 when the stored
                                            // value is not among the options; it is then added, as
                                            // the second step does, so it still displays.
                                            if(!steps.getString("fieldValue" + (i + 1)).equals("")) {
                                                if (adapter.getPosition(steps.getString("fieldValue" + (i + 1))) < 0)
                                                    adapter.add(steps.getString("fieldValue" + (i + 1)));
                                                // After the possible add, getPosition finds the
                                                // value, so the index is 0 or more.
                                                dropdown.setSelectedIndex(adapter.getPosition(steps.getString("fieldValue" + (i + 1))));
                                            } else
                                                dropdown.setSelectedIndex(0);
                                            dropdown.setTextColor(context.getResources().getColor(R.color.black));
                                            dropdown.setBackground(context.getResources().getDrawable(R.drawable.edittext_background_disabled));
                                            dropdown.setEnabled(false);
                                        }else  if(registerContent!= null && registerContent.has((i + 1) + "")
                                                && adapter.getPosition(registerContent.getString((i + 1) + "")) >= 0)
                                           dropdown.setSelectedIndex(adapter.getPosition(registerContent.getString((i + 1) + "")));

                                        // For step 3 an existing value is selected only when it is
                                        // one of the options; otherwise the spinner keeps its
                                        // default selection.
                                        break;

                                    // A button opens a full-screen drawing overlay; saving there
                                    // puts a preview image beside the button, and that image is
                                    // what validation sends.
                                    case "Signature":

                                        // A horizontal row holding the button and, after the first
                                        // save, the preview image.
                                        LinearLayout signatureLayout = new LinearLayout(context);
                                        signatureLayout.setOrientation(LinearLayout.HORIZONTAL);

                                        LinearLayout.LayoutParams sigParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        if(mPref.getIsTablet())
                                            sigParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                                        signatureLayout.setLayoutParams(sigParams);

                                        Button signButton = new Button(context);

                                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        signButton.setLayoutParams(buttonParams);
                                        // The margin is set after the params are attached and
                                        // still applies at layout time.
                                        buttonParams.setMargins(0, 0, 0, 30);
                                        signButton.setPadding(10, 10, 10, 10);
                                        signButton.setText(context.getString(R.string.signatureButton));

                                        if(this.fieldLayout == null)
                                            signButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                                        signButton.setBackground(context.getResources().getDrawable(R.drawable.button_background_green));

                                        // Caps the button at 35sp converted to pixels, so it fits
                                        // beside the small preview image.
                                        signButton.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, context.getResources().getDisplayMetrics()));

                                        signatureLayout.addView(signButton);
                                        linearLayout.addView(signatureLayout);

                                        // For steps 1 and 2 the button is disabled; validation
                                        // takes their value from twoStepsValue, so no image is
                                        // needed.
                                        if(jsonObject1.getInt("displayAtStep") == 1 || jsonObject1.getInt("displayAtStep") == 2) {
                                            signButton.setEnabled(false);
                                        }

                                        // A copy of i for the listeners, since the listeners keep
                                        // the field's position after the loop has moved on.
                                        final int finalCnt1 = i;
                                        signButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // The main save button stays off while the overlay
                                                // is open and is turned back on by both the save and
                                                // the cancel button.
                                                saveRegisterButton.setEnabled(false);

                                                // A full-size black layer at 70% opacity placed
                                                // behind the drawing panel.
                                                final View colorLayout = new View(context);
                                                colorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                colorLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
                                                colorLayout.setAlpha(0.7f);

                                                // This panel shadows the outer row of the same name;
                                                // inside this listener, linearLayout means the
                                                // overlay panel.
                                                final LinearLayout linearLayout = new LinearLayout(context);
                                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                                linearLayout.setLayoutParams(linearParams);
                                                linearParams.setMargins(16, 48, 0, 0);

                                                TextView titleTextView = new TextView(context);

                                                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                textViewParams.setMargins(0, 0, 0, 16);
                                                titleTextView.setLayoutParams(textViewParams);

                                                if(mPref.getIsTablet())
                                                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                                                titleTextView.setText(context.getString(R.string.signatureTitle));
                                                titleTextView.setTextColor(context.getResources().getColor(R.color.white));

                                                final SignaturePad signaturePad = new SignaturePad(context, null);

                                                // With zero height and weight 3 against the button
                                                // row's weight 1, the pad takes three quarters of
                                                // the height left after the title.
                                                LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3);
                                                signaturePad.setLayoutParams(signParams);
                                                signParams.setMargins(0, 16, 0, 16);
                                                // Equal min and max stroke width gives a constant
                                                // 3dp line, or 15dp on tablets.
                                                signaturePad.setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
                                                signaturePad.setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));

                                                if(mPref.getIsTablet()) {
                                                    signaturePad.setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
                                                    signaturePad.setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
                                                }

                                                signaturePad.setPenColor(context.getResources().getColor(R.color.white));
                                                signaturePad.setBackgroundColor(context.getResources().getColor(R.color.black));

                                                final LinearLayout buttonLayout = new LinearLayout(context);
                                                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

                                                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                                                buttonLayoutParams.setMargins(0, 16, 0, 0);
                                                buttonLayout.setLayoutParams(buttonLayoutParams);

                                                final Button clearSigButton = new Button(context);
                                                clearSigButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                                clearSigButton.setBackground(context.getResources().getDrawable(R.drawable.button_background_red));
                                                clearSigButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                                clearSigButton.setText(context.getString(R.string.clear_sig));
                                                // Clear and save start disabled and are turned on by
                                                // onSigned, so an empty pad cannot be saved.
                                                clearSigButton.setEnabled(false);

                                                final Button saveSigButton = new Button(context);
                                                saveSigButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                                saveSigButton.setBackground(context.getResources().getDrawable(R.drawable.button_background_blue));
                                                saveSigButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                                saveSigButton.setText(context.getString(R.string.save_sig));
                                                saveSigButton.setEnabled(false);

                                                final Button cancelSigButton = new Button(context);
                                                cancelSigButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                                cancelSigButton.setBackground(context.getResources().getDrawable(R.drawable.button_background_gray));
                                                cancelSigButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                                cancelSigButton.setText(context.getString(R.string.cancel_sig));

                                                // Keeps the clear and save buttons in step with
                                                // whether the pad holds any strokes.
                                                signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                                                    @Override
                                                    public void onStartSigning() {

                                                    }

                                                    @Override
                                                    public void onSigned() {
                                                        saveSigButton.setEnabled(true);
                                                        clearSigButton.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onClear() {
                                                        saveSigButton.setEnabled(false);
                                                        clearSigButton.setEnabled(false);
                                                    }
                                                });

                                                clearSigButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        signaturePad.clear();
                                                    }
                                                });

                                                // Cancel removes both overlay layers and re-enables
                                                // saving without touching any existing preview.
                                                cancelSigButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        rootRelativeLayout.removeView(linearLayout);
                                                        rootRelativeLayout.removeView(colorLayout);
                                                        saveRegisterButton.setEnabled(true);
                                                    }
                                                });

                                                // Save turns the drawing into a preview image and
                                                // closes the overlay.
                                                saveSigButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        saveRegisterButton.setEnabled(true);

                                                        // The transparent bitmap has only the strokes, so it
                                                        // is drawn onto a new black ARGB_8888 bitmap of the
                                                        // same size; the stored image then keeps the
                                                        // white-on-black look.
                                                        Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap();

                                                        //Drawing the signature on a black background
                                                        Bitmap bitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                                        Canvas canvas = new Canvas(bitmap);
                                                        canvas.drawColor(Color.BLACK);
                                                        canvas.drawBitmap(signatureBitmap, 0, 0, null);

                                                        // Both overlay layers are removed before the preview
                                                        // is placed.
                                                        rootRelativeLayout.removeView(linearLayout);
                                                        rootRelativeLayout.removeView(colorLayout);

                                                        // The preview is 100 by 40dp on phones and 200 by
                                                        // 75dp on tablets, converted to pixels for this
                                                        // screen.
                                                        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());

                                                        if(mPref.getIsTablet())
                                                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());

                                                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());

                                                        if(mPref.getIsTablet())
                                                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, context.getResources().getDisplayMetrics());

                                                        final LinearLayout.LayoutParams signatureViewParams = new LinearLayout.LayoutParams(width, height);

                                                        // A second save finds the image by its tag and swaps
                                                        // the bitmap, so each signature field has at most
                                                        // one preview.
                                                        if(fieldLayout.findViewWithTag("View" + finalCnt1) != null) {
                                                            ((ImageView)fieldLayout.findViewWithTag("View" + finalCnt1)).setImageBitmap(bitmap);
                                                        }else {
                                                            // The first save creates the preview beside the
                                                            // button and tags it "View" plus the position, which
                                                            // is the only tagged view of this field validation
                                                            // can find.
                                                            final ImageView signatureView = new ImageView(context);
                                                            signatureView.setLayoutParams(signatureViewParams);
                                                            signatureViewParams.setMargins(16, 0, 0, 0);
                                                            signatureView.setImageBitmap(bitmap);
                                                            signatureLayout.addView(signatureView);
                                                            signatureView.setTag("View" + finalCnt1);
                                                        }
                                                    }
                                                });

                                                // Order sets the look: clear, save and cancel from
                                                // left to right, and the title, pad and buttons from
                                                // top to bottom.
                                                buttonLayout.addView(clearSigButton);
                                                buttonLayout.addView(saveSigButton);
                                                buttonLayout.addView(cancelSigButton);

                                                linearLayout.addView(titleTextView);
                                                linearLayout.addView(signaturePad);
                                                linearLayout.addView(buttonLayout);

                                                fieldLayout.setEnabled(false);

                                                // The dim layer is added first and the panel second,
                                                // so the panel draws above it in the RelativeLayout.
                                                rootRelativeLayout.addView(colorLayout);
                                                rootRelativeLayout.addView(linearLayout);
                                            }
                                        });

                                        break;
                                }
                            }
                        }

                        // Shown only after all rows exist, so it cannot be pressed on a half-built
                        // form.
                        saveRegisterButton.setVisibility(View.VISIBLE);

                        // The same sorted array used to build the views, so validation's positions
                        // line up with the tags.
                        final JSONArray fieldList = jsonArray;

                        // Each press checks the connection, validates, asks for confirmation, and
                        // only then starts SaveRegisterTask.
                        saveRegisterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if(!NetworkUtils.checkInternetConnection(context)) {
                                    CommonUtils.showToast(context, "Please check your internet connection");
                                }else {
                                    // The first save of a new entry creates registerContent with
                                    // mode "default", and that same object is then passed to
                                    // SaveRegisterTask.
                                    if(registerContent == null) {
                                        registerContent = new JSONObject();
                                        try {
                                            registerContent.put("mode", "default");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    JSONObject result = null;
                                    try {
                                        // steps holds the twoStepsValue read above and supplies
                                        // the step 1 and 2 values.
                                        result = checkSavingValidation(fieldList, fieldLayout, steps);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // A result still carrying the error text means at least
                                        // one check failed; the fields then show their errors and
                                        // a short toast asks the user to check them.
                                        if(!result.getString("message").equals(context.getString(R.string.postErrorMessage))) {

                                            // The message entry is taken out so that only
                                            // registerName, id and the field values go to
                                            // SaveRegisterTask.
                                            result.remove("message");

                                            final JSONObject finalResult = result;
                                            final AlertDialog.Builder saveRegisterDialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
                                            saveRegisterDialog.setMessage("Do you want to save this Register Entry ?")
                                                    .setCancelable(false)
                                                    .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {

                                                            // The connection is checked again on confirm, since
                                                            // it may have dropped while the dialog was open.
                                                            if(!NetworkUtils.checkInternetConnection(context)) {
                                                                CommonUtils.showToast(context, "Please check your internet connection");
                                                            }else {
                                                                // SaveRegisterTask gets the payload, the field list
                                                                // as JSON text, the register name, step, the views
                                                                // and preferences, and registerContent.
                                                                SaveRegisterTask saveRegisterTask = new SaveRegisterTask(finalResult, fieldList.toString(), registerName, step, context, fieldLayout, saveRegisterButton, mPref, registerContent) {
                                                                };
                                                                // The save URL is the base from getVPN followed by
                                                                // "app/registers/save/".
                                                                saveRegisterTask.execute(mPref.getVPN() + "app/registers/save/");
                                                                Log.i("Save Register URL", mPref.getVPN() + "app/registers/save/");
                                                            }
                                                        }
                                                    })
                                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            final AlertDialog alert = saveRegisterDialog.create();
                                            alert.setTitle("Save Register");
                                            alert.show();
                                        }else {
                                            Toast.makeText(context, "Please Check Your Fields", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        // Asks the scroll view to measure again now that it holds the new rows.
                        scrollView.requestLayout();
                    } else {
                        // With no field list, a centered black message fills the container
                        // instead.
                        TextView textView = new TextView(context);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(context.getString(R.string.register_not_present));
                        textView.setTextColor(Color.parseColor("#000000"));

                        fieldLayout.addView(textView);
                        // INVISIBLE hides the button but keeps its space in the layout.
                        saveRegisterButton.setVisibility(View.INVISIBLE);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the same sorted field list used to build the form, reads each active step 1 to 3
     * field, runs its checks and returns one object. Values go under "fieldValue" plus the field's
     * fieldId, and "message" is "Success" only when no check failed.
     */
    private JSONObject checkSavingValidation(JSONArray fieldsArray, LinearLayout layout, JSONObject firstStepResult) throws JSONException {
        JSONObject returningResult = new JSONObject(), returnObject = null;

        // registerName and id are set first; message starts as the error string and is replaced
        // only at the end when every check passed.
        returningResult.put("registerName", registerName);
        returningResult.put("id", id);
        returningResult.put("message", context.getString(R.string.postErrorMessage));

        // finalResult becomes true as soon as any check fails and is never reset. The other flags
        // are reassigned for each text field before use.
        boolean finalResult = false, numericAllowed = false, specialCharAllowed = false, mandatory = false;

        for(int i=0;i<fieldsArray.length();i++) {
            try {

                JSONObject jsonObject = fieldsArray.getJSONObject(i);

                // Same step filter as the build, so exactly the fields that got views are read
                // here. Step 1 and 2 values come from twoStepsValue by position but are stored by
                // fieldId, so position 0 with fieldId 17 gives fieldValue17 from fieldValue1.
                if (jsonObject.getBoolean("active") && (jsonObject.getInt("displayAtStep") == 1 || jsonObject.getInt("displayAtStep") == 2 || jsonObject.getInt("displayAtStep") == 3)) {
                    //Getting the data from the components depending on the field type
                    if(jsonObject.getInt("displayAtStep") == 1 || jsonObject.getInt("displayAtStep") == 2)
                        returningResult.put("fieldValue" + jsonObject.getInt("fieldId"), firstStepResult.getString("fieldValue" + (i+1)));
                    else {
                        // Finds the input by its position tag. A null result means the field has
                        // no input to read, such as a signature not yet saved or an unhandled
                        // dataType.
                        View childLayout = layout.findViewWithTag("View" + i);

                        // A missing input refuses the save only when the field is mandatory;
                        // otherwise the field is left out of the result.
                        if(childLayout == null) {
                            if(jsonObject.getBoolean("mandatory"))
                                finalResult = true;
                        }

                        // Covers Date, Textbox and Numeric inputs; employee fields are
                        // AutoCompleteTextViews and are handled in their own branch.
                        if (childLayout instanceof TextInputEditText) {

                            String stringDate = Objects.requireNonNull(((TextInputEditText) childLayout).getText()).toString();
                            // Found by the matching "Parent" tag, so errors appear under the input
                            // that was read.
                            CustomTextInputLayout parent = (CustomTextInputLayout)layout.findViewWithTag("Parent" + i);

                            if (jsonObject.getString("dataType").equals("Date") || jsonObject.getString("dataType").equals("Date Field Non Editable")) {
                                // Both today and the field text are parsed with a day-level
                                // pattern. parse ignores text after the year, so the hour and
                                // minute drop out and a field set to today compares equal to
                                // today.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
                                String presentDate = dateFormat.format(new Date());

                                Date today = dateFormat.parse(presentDate);
                                // Text that does not start with a day-month-year date, including
                                // an empty field, throws ParseException, which the catch below
                                // turns into a refused save.
                                Date stringDateValue = dateFormat.parse(stringDate);

                                if(!jsonObject.getString("dataType").equals("Date Field Non Editable")) {
                                    // CURRENT AND FUTURE DATE rejects only days before today;
                                    // other dateAllowed values apply no rule here, and the
                                    // non-editable variant is never checked.
                                    if (jsonObject.getString("dateAllowed").equals("CURRENT AND FUTURE DATE")) {
                                        if (stringDateValue.before(today)) {
                                            parent.setError("Current and Future Dates only.");
                                            finalResult = true;
                                        }
                                    } else if (jsonObject.getString("dateAllowed").equals("FUTURE DATE ONLY")) {
                                        // FUTURE DATE ONLY also rejects today itself.
                                        if (stringDateValue.before(today) || stringDateValue.equals(today)) {
                                            parent.setError("Current and Future Dates only.");
                                            finalResult = true;
                                        }
                                    }
                                }
                                // The full field text, time included, is stored even when a rule
                                // failed; the caller does not send the result in that case.
                                returningResult.put("fieldValue" + jsonObject.getInt("fieldId"), stringDate);
                            } else {

                                // These limits are read from the field description each time, so
                                // every text field uses its own rules.
                                mandatory = jsonObject.getBoolean("mandatory");

                                int minLength = jsonObject.getInt("minLength");
                                int maxLength = jsonObject.getInt("maxLength");

                                numericAllowed = jsonObject.getBoolean("numericAllowed");
                                specialCharAllowed = jsonObject.getBoolean("specialCharacterAllowed");

                                if(mandatory) {
                                    // Bounds are inclusive: with minLength 2 and maxLength 5, "ab"
                                    // and "abcde" pass while "a" and "abcdef" fail. Length rules
                                    // apply only to mandatory fields.
                                    if (stringDate.length() < minLength || stringDate.length() > maxLength) {
                                        parent.setError("Field can only have between " + minLength + " to " + maxLength + " characters");
                                        finalResult = true;
                                    }

                                    // Runs after the length rule, so for empty text its message
                                    // replaces the length message on the wrapper.
                                    if (stringDate.equals("")) {
                                        parent.setError("Field is mandatory.");
                                        finalResult = true;
                                    }
                                }

                                // Any single digit anywhere fails, so with numericAllowed false
                                // "ab1" gives "Numbers Not Allowed" even if its length passes.
                                if(!numericAllowed) {
                                    Pattern pattern = Pattern.compile("[0-9]");

                                    Matcher integerMatcher = pattern.matcher(stringDate);

                                    if(integerMatcher.find()) {
                                        parent.setError("Numbers Not Allowed");
                                        finalResult = true;
                                    }
                                }

                                if(!specialCharAllowed) {
                                    // The character class covers exactly ten characters: ! @ # $ %
                                    // ^ & * ( and ). Any one of them in the text fails the field.
                                    Pattern pattern = Pattern.compile("[!@#$%^&*()]", Pattern.CASE_INSENSITIVE);
                                    Matcher specialCharMatcher = pattern.matcher(stringDate);

                                    if(specialCharMatcher.find()) {
                                        parent.setError("Special Characters Not Allowed");
                                        finalResult = true;
                                    }
                                }

                                // Each later failing check overwrites the wrapper's earlier
                                // message, so only the last failure shows; the value is stored
                                // either way.
                                returningResult.put("fieldValue" + jsonObject.getInt("fieldId"), stringDate);
                            }
                        } else if(childLayout instanceof AutoCompleteTextView){
                            CustomTextInputLayout parent = (CustomTextInputLayout)layout.findViewWithTag("Parent" + i);
                            // Only Employee-typed fields are read here; an empty value fails only
                            // when the field is mandatory and is otherwise left out.
                            if (jsonObject.getString("dataType").equals("Employee")) {
                                String employeeValue = ((AutoCompleteTextView) childLayout).getText().toString();
                                if (employeeValue.equals("")) {
                                    if (jsonObject.getBoolean("mandatory")) {
                                        parent.setError("Field is Mandatory.");
                                        finalResult = true;
                                    }
                                } else {

                                    // The typed text must equal a loaded name exactly, case
                                    // included; the first matching index picks the phone and
                                    // email.
                                    if (employeeNames.contains(employeeValue)) {
                                        int index = employeeNames.indexOf(employeeValue);

                                        String employeePhone = employeePhones.get(index);
                                        String employeeEmail = employeeEmails.get(index);

                                        //Sending the employee as name%phone%email
                                        employeeValue += "%" + employeePhone + "%" + employeeEmail;

                                        returningResult.put("fieldValue" + jsonObject.getInt("fieldId"), employeeValue);
                                    } else {
                                        // A name not in the loaded list is rejected and not
                                        // stored.
                                        parent.setError("Not Valid");
                                        finalResult = true;
                                    }
                                }
                            }
                        } else if(childLayout instanceof MaterialSpinner){

                            // The selected option's text is sent; with no options an empty string
                            // is sent, and no dropdown check fails the save.
                            String retrieveDataSpinner = "";

                            MaterialSpinner spinner = (MaterialSpinner)childLayout;

                            if (spinner.getItems().size() > 0) {
                                retrieveDataSpinner = (String)spinner.getItems().get(spinner.getSelectedIndex());
                            }

                            returningResult.put("fieldValue" + jsonObject.getInt("fieldId"), retrieveDataSpinner);
                        }else if(childLayout instanceof ImageView) {

                            // Reads the bitmap set by the signature save listener back out of the
                            // preview image.
                            Bitmap bitmap = ((BitmapDrawable) ((ImageView)childLayout).getDrawable()).getBitmap();

                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value 90 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                            // Base64 without line breaks, prefixed as a PNG data URI, so the whole
                            // image travels as one string value.
                            String imgString = "data:image/png;base64,"
                                    + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);

                            returningResult.put("fieldValue" + jsonObject.getInt("fieldId"), imgString);
                        }
                    }
                }
            } catch (ParseException e) {
                // A failure is caught per field, so the remaining fields are still checked and
                // collected; the save is refused.
                e.printStackTrace();
                // The catch sits inside the loop, so the remaining fields are still read after a
                // failure.
                finalResult = true;
            } catch (JSONException e) {
                // A JSON error is only logged: this field is left out of the result and the save
                // is not refused because of it.
                e.printStackTrace();
            }
        }

        // On failure the result still carries the error message that the caller compares against.
        if(finalResult)
            returnObject = returningResult;
        else {
            // Only here does message change to "Success", which the caller takes as the signal to
            // offer saving.
            returningResult.put("message", "Success");
            returnObject = returningResult;
        }

        return returnObject;
    }
}
