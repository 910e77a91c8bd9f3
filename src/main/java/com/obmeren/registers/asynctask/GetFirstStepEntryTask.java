/*
 * Fetches a register's field definitions with an authenticated GET request on a background thread,
 * then builds an entry form for them on the UI thread. onPreExecute blocks touches and locks
 * orientation. doInBackground stores the HTTP status in serverCode and returns the body.
 * onPostExecute parses the body, adds one labelled row per active step-1 field and wires the step
 * buttons and the save button. Input views are tagged "View"+index and their wrappers
 * "Parent"+index; checkSavingValidation finds them by those tags and collects their values into
 * the JSON handed to SaveRegisterTask.
 */
package com.obmeren.registers.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.LayoutInflater;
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

import com.obmeren.registers.ui.secondstep.SecondStepActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepActivity;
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
 * AsyncTask whose only read parameter is strings[0], the URL to fetch. The String result is the
 * raw response body, or "" when the call throws. Every UI object it touches is passed in through a
 * constructor and kept in the fields below, so the task must be created and executed from the
 * activity that owns those views.
 */
public class GetFirstStepEntryTask extends AsyncTask<String, Void, String> {

    private PreferenceManager mPref;
    private ProgressDialog progressDialog;
    private LinearLayout fieldLayout;
    private MaterialSpinner registerSelectSpinner;
    private Button saveRegisterButton;
    private RelativeLayout rootRelativeLayout;
    private Activity context;
    /**
     * HTTP status of the last response, written in doInBackground and read in onPostExecute. It
     * stays 0 if the request throws before a response arrives, so the status check then receives
     * the string "0".
     */
    private int serverCode;
    /**
     * employeeNames, employeeEmails and employeePhones are read as parallel lists: validation
     * takes the index of a typed name in employeeNames and reads the phone and email at that same
     * index. They are also handed to GetEmployeeTask and to the step activities.
     */
    private ArrayList<String> employeeNames;
    private ArrayList<String> employeeEmails;
    private ArrayList<String> employeePhones;
    /**
     * Step value per register, indexed by position; onPostExecute compares the entry against "1",
     * "2" and "3" to decide which buttons and layouts to show.
     */
    private ArrayList<String> stepOfRegister;
    private Button secondStepButton;
    private Button thirdStepButton;
    /**
     * Values used to prefill the form. Keys are either the field's one-based index as a string or
     * "fieldValue" plus the field id. It is null after the first constructor; the save listener
     * then creates it with a "mode" entry before the first save.
     */
    private JSONObject registerContent;
    private SaveRegisterTask saveRegister;
    private ArrayAdapter<String> employeeAdapter;
    private ScrollView scrollView;
    /**
     * Index into stepOfRegister for the register being shown; also reread inside the step button
     * listeners when they are clicked.
     */
    private int position;
    private String registerName;
    /**
     * True only when the second constructor was used; it enables the per-field "editQrCode" lock
     * that disables inputs which may not be changed.
     */
    private boolean isQR = false;
    /**
     * entry_layout, new_entry_layout and close_entry_layout are hidden by default in onPostExecute
     * and shown only for step "2" registers. close_entry_layout also opens the second step screen.
     */
    private LinearLayout entry_layout;
    private RelativeLayout new_entry_layout;
    private RelativeLayout close_entry_layout;

    /**
     * Builds a task without prefill data: registerContent stays null and isQR stays false, so
     * fields start with defaults and no input is locked.
     */
    public GetFirstStepEntryTask(Activity context, MaterialSpinner registerSelectSpinner, LinearLayout fieldLayout, PreferenceManager mPref,
                                 Button saveRegisterButton, RelativeLayout rootRelativeLayout, ArrayList<String> employeeNames,
                                 ArrayAdapter<String> employeeAdapter, ScrollView scrollView, ArrayList<String> employeeEmails,
                                 ArrayList<String> employeePhones, ArrayList<String> stepOfRegister, Button secondStepButton,
                                 Button thirdStepButton, LinearLayout entry_layout, RelativeLayout new_entry_layout,
                                 RelativeLayout close_entry_layout, int position, String registerName) {
        this.context = context;
        this.registerSelectSpinner = registerSelectSpinner;
        this.fieldLayout = fieldLayout;
        this.mPref = mPref;
        this.saveRegisterButton = saveRegisterButton;
        this.rootRelativeLayout = rootRelativeLayout;
        this.employeeNames = employeeNames;
        this.employeeAdapter = employeeAdapter;
        this.scrollView = scrollView;
        this.employeeEmails = employeeEmails;
        this.employeePhones = employeePhones;
        this.stepOfRegister = stepOfRegister;
        this.secondStepButton = secondStepButton;
        this.thirdStepButton = thirdStepButton;
        this.position = position;
        this.registerName = registerName;
        this.entry_layout = entry_layout;
        this.new_entry_layout = new_entry_layout;
        this.close_entry_layout = close_entry_layout;
    }

    /**
     * Same wiring as the other constructor, but it also stores the prefill object and sets isQR,
     * so fields whose definition has "editQrCode" false are disabled after prefill.
     */
    public GetFirstStepEntryTask(Activity context, MaterialSpinner registerSelectSpinner, LinearLayout fieldLayout, PreferenceManager mPref,
                                 Button saveRegisterButton, RelativeLayout rootRelativeLayout, ArrayList<String> employeeNames,
                                 ArrayAdapter<String> employeeAdapter, ScrollView scrollView, ArrayList<String> employeeEmails,
                                 ArrayList<String> employeePhones, ArrayList<String> stepOfRegister, Button secondStepButton,
                                 Button thirdStepButton, LinearLayout entry_layout, RelativeLayout new_entry_layout,
                                 RelativeLayout close_entry_layout, int position, String registerName, JSONObject registerContent) {
        this.context = context;
        isQR = true;
        this.registerSelectSpinner = registerSelectSpinner;
        this.fieldLayout = fieldLayout;
        this.mPref = mPref;
        this.saveRegisterButton = saveRegisterButton;
        this.rootRelativeLayout = rootRelativeLayout;
        this.employeeNames = employeeNames;
        this.employeeAdapter = employeeAdapter;
        this.scrollView = scrollView;
        this.employeeEmails = employeeEmails;
        this.employeePhones = employeePhones;
        this.stepOfRegister = stepOfRegister;
        this.secondStepButton = secondStepButton;
        this.thirdStepButton = thirdStepButton;
        this.position = position;
        this.registerName = registerName;
        this.registerContent = registerContent;
        this.entry_layout = entry_layout;
        this.new_entry_layout = new_entry_layout;
        this.close_entry_layout = close_entry_layout;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
        // Makes the whole window ignore touches while the request runs; onPostExecute clears the
        // flag. If the task never reaches onPostExecute, the window stays untouchable.
        context.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Stops another register from being picked mid-request, which would start a second task
        // that clears and rebuilds the same fieldLayout.
        registerSelectSpinner.setClickable(false);
        // Removes views left from a previously shown register. Without this, findViewWithTag could
        // return an old "View"+index view during validation.
        if (fieldLayout.getChildCount() > 0) {
            fieldLayout.removeAllViews();
        }
        // Holds the current orientation until onPostExecute switches back to sensor orientation,
        // so a rotation does not recreate the activity while the task still holds its views.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Non-cancelable spinner dialog, so the user cannot dismiss it before the response arrives;
     * hideProgressDialog in onPostExecute is the only place it is closed.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Getting Register Fields ...");
        progressDialog.show();
    }

    private void hideProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.dismiss();
    }


    @Override
    protected String doInBackground(String... strings) {
        // New client per call with 90-second connect, write and read timeouts, so a stalled server
        // keeps the dialog up for at most about that long per phase.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();

        // Precondition: strings[0] must hold a full URL. The Authorization header value comes from
        // mPref and is sent unchanged with a plain GET.
        Request request = new Request.Builder().url(strings[0]).addHeader("Authorization", mPref.getAuthorization()).get().build();
        try {
            Response response = httpClient.newCall(request).execute();
            // The status is recorded before the body is read. A non-200 body is still returned,
            // and onPostExecute decides what to do from serverCode alone.
            serverCode = response.code();
            Log.e("server_code", "" + serverCode);
            Log.e("server_url", "" + strings[0]);
            // Any exception, including a failed body read, falls through to the catch; the method
            // then returns "" and serverCode keeps whatever value it had.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Undoes each step of onPreExecute: closes the dialog, lets touches through again,
        // restores sensor orientation and makes the register spinner clickable.
        hideProgressDialog();

        context.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        registerSelectSpinner.setClickable(true);
        // Clears the form a second time in case views were added to fieldLayout while the request
        // was running.
        if (fieldLayout.getChildCount() > 0) {
            fieldLayout.removeAllViews();
        }
        // Default visibility suits a step "1" register: the form and save button are shown and the
        // entry layouts are hidden. The step switch below overrides this for other steps.
        fieldLayout.setVisibility(View.VISIBLE);
        saveRegisterButton.setVisibility(View.VISIBLE);
        entry_layout.setVisibility(View.GONE);

        new_entry_layout.setVisibility(View.INVISIBLE);
        close_entry_layout.setVisibility(View.INVISIBLE);

        // The form is built only when CommonUtils.checkServerCode returns "200", compared ignoring
        // case. Any other result leaves fieldLayout empty but visible, with the save button shown.
        if (CommonUtils.checkServerCode("" + serverCode).equalsIgnoreCase("200")) {
            try {
                // A body that is not valid JSON, such as the "" returned after a network failure,
                // throws here and is caught by the outer catch, which only logs it.
                JSONObject registerResponse = new JSONObject(s);
                Log.i("registerResponse", registerResponse.toString());
                // A missing or empty "registerFieldMasterList" takes the else branch, which shows
                // a "register not present" message instead of a form.
                if (registerResponse.has("registerFieldMasterList")
                        && registerResponse.getJSONArray("registerFieldMasterList").length() > 0) {
                        // The sorted array is the single source of field order. The loop index cnt
                        // into this array becomes the "View"/"Parent" tag suffix, and
                        // checkSavingValidation receives this same array, so tags and definitions
                        // line up.
                        JSONArray fieldList = CommonUtils.sortJSONArray(registerResponse.getJSONArray("registerFieldMasterList"));

                        Log.i("fieldList", String.valueOf(fieldList));
                        String step = stepOfRegister.get(position);
                        // For "1" only the defaults apply. For "2" the step-1 form and save button
                        // are hidden in favour of the entry layouts and the second step button;
                        // the rows are still built, just not shown. For "3" both step buttons
                        // appear next to the form. Any other value keeps the defaults.
                        switch (step) {
                            case "1":

                                break;
                            case "2":
                                fieldLayout.setVisibility(View.GONE);
                                saveRegisterButton.setVisibility(View.GONE);
                                entry_layout.setVisibility(View.VISIBLE);
                                secondStepButton.setVisibility(View.VISIBLE);

                                new_entry_layout.setVisibility(View.VISIBLE);
                                close_entry_layout.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                secondStepButton.setVisibility(View.VISIBLE);
                                thirdStepButton.setVisibility(View.VISIBLE);
                                break;
                        }
                        // One listener serves both secondStepButton and close_entry_layout. It
                        // passes the sorted field list as a JSON string, the three employee lists
                        // as ArrayList extras and the current step value, read at click time from
                        // stepOfRegister.
                        View.OnClickListener secondStepListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SecondStepActivity.class);
                                intent.putExtra("registerName", registerName);
                                intent.putExtra("fieldList", fieldList.toString());
                                intent.putExtra("employeeNames", employeeNames);
                                intent.putExtra("employeePhones", employeePhones);
                                intent.putExtra("employeeEmails", employeeEmails);
                                intent.putExtra("step", stepOfRegister.get(position));
                                intent.putExtra("Activity", "HomeActivity");
                                context.startActivity(intent);
                            }
                        };
                        close_entry_layout.setOnClickListener(secondStepListener);
                        secondStepButton.setOnClickListener(secondStepListener);
                        // Same extras as the second step listener, but it opens ThirdStepActivity.
                        // Only step "3" registers make this button visible here.
                        thirdStepButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ThirdStepActivity.class);
                                intent.putExtra("registerName", registerName);
                                intent.putExtra("fieldList", fieldList.toString());
                                intent.putExtra("employeeNames", employeeNames);
                                intent.putExtra("employeePhones", employeePhones);
                                intent.putExtra("employeeEmails", employeeEmails);
                                intent.putExtra("step", stepOfRegister.get(position));
                                intent.putExtra("Activity", "HomeActivity");
                                context.startActivity(intent);
                            }
                        });


                        // Only fields that are active and have displayAtStep equal to 1 get a row.
                        // Skipped fields still use up an index, so tags can have gaps: with field
                        // 1 inactive, the rows are tagged "View0" and "View2".
                        for (int cnt = 0; cnt < fieldList.length(); cnt++) {
                            final JSONObject jsonObject = fieldList.getJSONObject(cnt);
                            if (jsonObject.getBoolean("active") && jsonObject.getInt("displayAtStep") == 1) {
                                // Each field gets its own row. On tablets the row is horizontal
                                // with the label beside the input; on phones the label sits above
                                // the input.
                                LinearLayout fieldLayout2 = new LinearLayout(context);
                                fieldLayout2.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                if (mPref.getIsTablet()) {
                                    fieldLayout2.setOrientation(LinearLayout.HORIZONTAL);
                                } else {
                                    fieldLayout2.setOrientation(LinearLayout.VERTICAL);
                                }
                                TextView fieldName = new TextView(context);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // On tablets the label gets weight 1 and each input below gets
                                // weight 2 with zero width, so the label takes one third of the
                                // row and the input two thirds.
                                if (mPref.getIsTablet()) {
                                    layoutParams = new LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                }
                                fieldName.setLayoutParams(layoutParams);
                                // The margins are set on the same params object already given to
                                // the label, so they still apply at layout time.
                                layoutParams.setMargins(16, 0, 0, 5);
                                fieldName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                if (mPref.getIsTablet()) {
                                    fieldName.setPadding(4, 4, 4, 4);
                                    fieldName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                                    fieldName.setGravity(Gravity.CENTER_VERTICAL);
                                }
                                fieldName.setText(jsonObject.getString("fieldName"));
                                // Mandatory fields get " *" appended to the label text; validation
                                // enforces mandatory separately from this marker.
                                if (jsonObject.getBoolean("mandatory")) {
                                    fieldName.setText(fieldName.getText() + " *");
                                }
                                fieldName.setTextColor(context.getResources().getColor(R.color.register_label));
                                fieldLayout2.addView(fieldName);
                                // The row is attached to the form before its input is created;
                                // each case below appends its input to fieldLayout2. For an
                                // unknown dataType the row keeps only its label.
                                fieldLayout.addView(fieldLayout2);
                                switch (jsonObject.getString("dataType")) {
                                    case "Date Field Non Editable":
                                    case "Date":
                                        // Date fields start with the current date and time in
                                        // "dd-MM-yyyy HH:mm" form. Validation later reads this
                                        // text back with a shorter pattern.
                                        Date nowDate = new Date();
                                        @SuppressLint("SimpleDateFormat") final String defaultDate = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(nowDate);
                                        final CustomTextInputLayout textInputLayout = new CustomTextInputLayout(
                                                new ContextThemeWrapper(context, R.style.customEditText));
                                        LinearLayout.LayoutParams dateView = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mPref.getIsTablet()) {
                                            dateView = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                                        }
                                        textInputLayout.setLayoutParams(dateView);
                                        textInputLayout.setHintTextAppearance(R.style.HintText);
                                        textInputLayout.setErrorEnabled(true);
                                        // The wrapper is tagged so validation can set its error
                                        // text; the edit text inside carries the "View" tag that
                                        // validation reads the value from.
                                        textInputLayout.setTag("Parent" + cnt);

                                        final TextInputEditText dateEdt = new TextInputEditText(context);
                                        dateEdt.setTag("View" + cnt);
                                        dateEdt.setLayoutParams(new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        dateEdt.setPadding(15, 15, 15, 15);
                                        dateEdt.setTextColor(context.getResources().getColor(R.color.register_label));
                                        dateEdt.setHintTextColor(context.getResources().getColor(R.color.light_gray));
                                        dateEdt.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        // Clickable but not focusable: a tap runs the click
                                        // listener (picker or "Not Editable" toast) instead of
                                        // opening the keyboard.
                                        dateEdt.setClickable(true);
                                        dateEdt.setFocusable(false);
                                        dateEdt.setText(defaultDate);
                                        dateEdt.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                        if (mPref.getIsTablet()) {
                                            dateEdt.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                        }

                                        // Any change to the text clears the error that validation
                                        // set on the wrapper, so a corrected field stops showing
                                        // the old message.
                                        dateEdt.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                textInputLayout.setError(null);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        dateEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        if (mPref.getIsTablet()) {
                                            dateEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                        }
                                        // Prefill runs in two passes. A value under the one-based
                                        // index key (cnt 0 reads key "1") is applied first, then a
                                        // value under "fieldValue"+fieldId, which wins when both
                                        // exist.
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(cnt + 1))) {
                                                dateEdt.setText(registerContent.getString(String.valueOf(cnt + 1)));
                                            }
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has("fieldValue" + jsonObject.getString("fieldId"))) {
                                                dateEdt.setText(registerContent.getString("fieldValue" + jsonObject.getString("fieldId")));
                                            }
                                        }
                                        // Only in QR mode: a field whose definition has
                                        // "editQrCode" false is disabled after prefill, so its
                                        // prefilled value is still shown and sent.
                                        if (isQR) {
                                            if (!jsonObject.getBoolean("editQrCode")) {
                                                dateEdt.setClickable(false);
                                                dateEdt.setEnabled(false);
                                            }
                                        }
                                        // Non-editable date fields are reset to the current date
                                        // even after prefill, and a tap only shows a toast.
                                        if (jsonObject.getString("dataType").equals("Date Field Non Editable")) {
                                            dateEdt.setText(defaultDate);
                                            dateEdt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CommonUtils.showToast(context, "Not Editable !!");
                                                }
                                            });

                                        } else {
                                            // Editable date fields open a date-time picker titled
                                            // with the field name, starting on the calendar view
                                            // at the current date and time.
                                            dateEdt.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    try {
                                                        // On Button Click pick datetime
                                                        final SwitchDateTimeDialogFragment dateTimeDialogFragment = SwitchDateTimeDialogFragment.newInstance(
                                                                jsonObject.getString("fieldName"),
                                                                "OK",
                                                                "Cancel"
                                                        );
                                                        dateTimeDialogFragment.setAlertStyle(R.style.AlertDialogStyle);
                                                        dateTimeDialogFragment.startAtCalendarView();
                                                        dateTimeDialogFragment.setDefaultDateTime(new Date());
                                                        try {
                                                            // Sets the picker's month-and-day header format; if
                                                            // the library rejects the pattern, the exception is
                                                            // logged and the picker still opens.
                                                            dateTimeDialogFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("dd-MM-yyyy HH:mm",
                                                                    Locale.getDefault()));
                                                        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                                                            e.printStackTrace();
                                                        }
                                                        dateTimeDialogFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(Date date) {
                                                                // Writes the picked date-time in the same
                                                                // "dd-MM-yyyy HH:mm" form as the default, which also
                                                                // clears any error through the text watcher.
                                                                dateEdt.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm",
                                                                        Locale.getDefault()).format(date));
                                                            }

                                                            @Override
                                                            public void onNegativeButtonClick(Date date) {
                                                                dateTimeDialogFragment.dismiss();
                                                            }
                                                        });
                                                        // Precondition: the activity passed in must be an
                                                        // AppCompatActivity, because the picker is shown
                                                        // through its support fragment manager; any other
                                                        // Activity would throw ClassCastException on tap.
                                                        dateTimeDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "Dialog_Time");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }
                                        textInputLayout.addView(dateEdt);
                                        // The floating hint is switched off, so the label TextView
                                        // added above is the only caption the field has.
                                        textInputLayout.setHintEnabled(false);
                                        fieldLayout2.addView(textInputLayout);
                                        break;
                                    // Free-text field with no input type restriction; length,
                                    // digit and special-character rules come from the field
                                    // definition and are checked only at save time.
                                    case "Textbox":
                                        CustomTextInputLayout textInputLayout1 = new CustomTextInputLayout(
                                                new ContextThemeWrapper(context, R.style.customEditText));
                                        LinearLayout.LayoutParams editText = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mPref.getIsTablet()) {
                                            editText = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                                        }
                                        textInputLayout1.setLayoutParams(editText);
                                        textInputLayout1.setHintTextAppearance(R.style.HintText);
                                        textInputLayout1.setErrorEnabled(true);
                                        textInputLayout1.setTag("Parent" + cnt);
                                        final TextInputEditText textInputEditText = new TextInputEditText(context);
                                        textInputEditText.setTag("View" + cnt);
                                        textInputEditText.setLayoutParams(new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        textInputEditText.setPadding(15, 15, 15, 15);
                                        textInputEditText.setTextColor(context.getResources().getColor(R.color.register_label));
                                        textInputEditText.setHintTextColor(context.getResources().getColor(R.color.gray));
                                        textInputEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                        if (mPref.getIsTablet()) {
                                            textInputEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                        }
                                        textInputEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        textInputEditText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                textInputLayout1.setError(null);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        if (mPref.getIsTablet()) {
                                            textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(cnt + 1))) {
                                                textInputEditText.setText(registerContent.getString(String.valueOf(cnt + 1)));
                                            }
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has("fieldValue" + jsonObject.getString("fieldId"))) {
                                                textInputEditText.setText(registerContent.getString("fieldValue" + jsonObject.getString("fieldId")));
                                            }
                                        }
                                        if (isQR) {
                                            if (!jsonObject.getBoolean("editQrCode")) {
                                                textInputEditText.setClickable(false);
                                                textInputEditText.setEnabled(false);
                                            }
                                        }
                                        textInputLayout1.addView(textInputEditText);
                                        textInputLayout1.setHintEnabled(false);
                                        fieldLayout2.addView(textInputLayout1);
                                        break;
                                    // Dropdown options come from "dropdownValueList" in the
                                    // response, not from the field definition.
                                    case "Dropdown":
                                        ArrayList<String> dropdownValue = new ArrayList<>();
                                        JSONArray array = registerResponse.getJSONArray("dropdownValueList");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            // An entry applies when its "key" equals the one-based
                                            // field index: cnt 2 takes entries with key 3. Values
                                            // of every matching entry are appended in order, and
                                            // with no match the list stays empty.
                                            if (object.getInt("key") == cnt + 1) {
                                                JSONArray valueArray = object.getJSONArray("value");
                                                for (int j = 0; j < valueArray.length(); j++) {
                                                    dropdownValue.add(valueArray.getJSONObject(j).getString("dropdownValue"));
                                                }
                                            }
                                        }
                                        MaterialSpinner dropdownList = new MaterialSpinner(context);
                                        dropdownList.setTag("View" + cnt);
                                        LinearLayout.LayoutParams dropdownLayout = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mPref.getIsTablet()) {
                                            dropdownLayout = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                                        }
                                        dropdownList.setLayoutParams(dropdownLayout);
                                        // Margins are set on the params object after it was
                                        // assigned, which still takes effect because the spinner
                                        // holds the same object.
                                        dropdownLayout.setMargins(0, 0, 0, 40);
                                        dropdownList.setArrowColor(context.getResources().getColor(R.color.black));
                                        dropdownList.setTextColor(context.getResources().getColor(R.color.register_label));
                                        dropdownList.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        if (mPref.getIsTablet()) {
                                            dropdownList.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                        }
                                        dropdownList.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                        if (mPref.getIsTablet()) {
                                            dropdownList.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                        }
                                        dropdownList.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        // The spinner's items come from this adapter. Validation
                                        // reads the selected item back from the spinner's item
                                        // list rather than from a listener.
                                        final ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<>(context
                                                , android.R.layout.simple_spinner_dropdown_item
                                                , dropdownValue);
                                        dropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        dropdownList.setAdapter(dropdownAdapter);
                                        // The selection listener does nothing; the chosen value is
                                        // only read when the save button runs validation.
                                        dropdownList.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                                            }
                                        });
                                        // getPosition returns -1 when the prefill text is not one
                                        // of the options, so an unknown value leaves the default
                                        // selection. As with the text fields, a
                                        // "fieldValue"+fieldId entry wins over the index key.
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(cnt + 1))) {
                                                int prefillIndex = dropdownAdapter.getPosition(registerContent.getString(String.valueOf(cnt + 1)));
                                                if (prefillIndex >= 0) {
                                                    dropdownList.setSelectedIndex(prefillIndex);
                                                }
                                            }
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has("fieldValue" + jsonObject.getString("fieldId"))) {
                                                int fieldValueIndex = dropdownAdapter.getPosition(registerContent.getString("fieldValue" + jsonObject.getString("fieldId")));
                                                if (fieldValueIndex >= 0) {
                                                    dropdownList.setSelectedIndex(fieldValueIndex);
                                                }
                                            }
                                        }
                                        if (isQR) {
                                            if (!jsonObject.getBoolean("editQrCode")) {
                                                dropdownList.setClickable(false);
                                                dropdownList.setEnabled(false);
                                            }
                                        }
                                        fieldLayout2.addView(dropdownList);
                                        break;
                                    // The loop index is copied into a final local so the
                                    // save-signature listener, which runs later, tags and finds
                                    // the image for this field and not the loop's last value.
                                    case "Signature":
                                        final int finalCnt1 = cnt;
                                        LinearLayout signatureDisplayLayout = new LinearLayout(context);
                                        signatureDisplayLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        LinearLayout.LayoutParams signatureLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mPref.getIsTablet()) {
                                            signatureLayout = new LinearLayout.LayoutParams(0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                                        }
                                        signatureDisplayLayout.setLayoutParams(signatureLayout);
                                        // This button only opens the signature overlay. The signed
                                        // image is added to signatureDisplayLayout next to it, and
                                        // that image carries the "View" tag validation reads.
                                        Button getSignatureButton = new Button(context);
                                        LinearLayout.LayoutParams getSignatureButtonLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        getSignatureButton.setLayoutParams(getSignatureButtonLayout);
                                        getSignatureButtonLayout.setMargins(10, 10, 10, 30);
                                        getSignatureButton.setPadding(20, 20, 20, 20);
                                        getSignatureButton.setText("Get " + context.getString(R.string.signatureButton));
                                        getSignatureButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                        getSignatureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        if (mPref.getIsTablet()) {
                                            getSignatureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                        }
                                        getSignatureButton.setBackgroundColor(context.getResources().getColor(R.color.green));
                                        getSignatureButton.setBackground(context.getResources().getDrawable(R.drawable.button_background_green));
                                        getSignatureButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, context.getResources().getDisplayMetrics()));
                                        signatureDisplayLayout.addView(getSignatureButton);
                                        fieldLayout2.addView(signatureDisplayLayout);
                                        // Each tap builds a new overlay: a dimming view and a
                                        // vertical panel with a title, a signature pad and a row
                                        // of Clear, Save and Cancel buttons, both added on top of
                                        // rootRelativeLayout.
                                        getSignatureButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The save button stays disabled while the overlay
                                                // is open; only Cancel or Save Signature re-enable
                                                // it.
                                                saveRegisterButton.setEnabled(false);
                                                final View view = new View(context);
                                                view.setLayoutParams(new ViewGroup.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                                view.setBackgroundColor(context.getResources().getColor(R.color.black));
                                                view.setAlpha(0.7f);
                                                final LinearLayout sigLayout = new LinearLayout(context);
                                                sigLayout.setOrientation(LinearLayout.VERTICAL);
                                                LinearLayout.LayoutParams signatureLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                sigLayout.setLayoutParams(signatureLayout);
                                                signatureLayout.setMargins(16, 48, 16, 0);
                                                TextView signatureName = new TextView(context);
                                                LinearLayout.LayoutParams signatureTitleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                signatureTitleLayout.setMargins(0, 0, 0, 16);
                                                signatureName.setLayoutParams(signatureTitleLayout);
                                                if (mPref.getIsTablet()) {
                                                    signatureName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                                                }
                                                signatureName.setText(context.getString(R.string.signatureTitle));
                                                signatureName.setTextColor(context.getResources().getColor(R.color.white));
                                                // Minimum and maximum stroke width are set to the
                                                // same value, giving a fixed pen width of 3 dp on
                                                // phones and 15 dp on tablets.
                                                final SignaturePad actualSignature = new SignaturePad(context, null);
                                                // With zero height and weight 3 against the button
                                                // row's weight 1, the pad takes three quarters of
                                                // the panel height left after the title.
                                                LinearLayout.LayoutParams actualSignatureLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.0f);
                                                actualSignatureLayout.setMargins(0, 16, 0, 16);
                                                actualSignature.setLayoutParams(actualSignatureLayout);
                                                actualSignature.setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
                                                actualSignature.setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
                                                if (mPref.getIsTablet()) {
                                                    actualSignature.setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
                                                    actualSignature.setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));

                                                }
                                                actualSignature.setPenColor(context.getResources().getColor(R.color.black));
                                                actualSignature.setBackgroundColor(context.getResources().getColor(R.color.white));
                                                LinearLayout buttonLayout = new LinearLayout(context);
                                                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                                                LinearLayout.LayoutParams androidLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
                                                androidLayout.setMargins(0, 16, 0, 0);
                                                buttonLayout.setLayoutParams(androidLayout);
                                                final Button clearSignature = new Button(context);
                                                LinearLayout.LayoutParams clearSignatureLayout = new LinearLayout.LayoutParams(0,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                                clearSignatureLayout.setMargins(0, 0, 8, 0);
                                                clearSignature.setLayoutParams(clearSignatureLayout);
                                                clearSignature.setBackground(context.getResources().getDrawable(R.drawable.retake_background));
                                                if (mPref.getIsTablet()) {
                                                    clearSignature.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                                }
                                                clearSignature.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                                // Clear and Save start disabled and are switched on
                                                // and off by the pad's onSigned and onClear
                                                // callbacks, so an empty pad cannot be saved.
                                                clearSignature.setEnabled(false);
                                                clearSignature.setText(context.getString(R.string.clear_sig));
                                                clearSignature.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                                final Button saveSignature = new Button(context);
                                                LinearLayout.LayoutParams saveSignatureLayout = new LinearLayout.LayoutParams(0,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                                saveSignatureLayout.setMargins(8, 0, 8, 0);
                                                saveSignature.setLayoutParams(saveSignatureLayout);
                                                saveSignature.setBackground(context.getResources().getDrawable(R.drawable.login_background));
                                                if (mPref.getIsTablet()) {
                                                    saveSignature.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                                }
                                                saveSignature.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                                saveSignature.setEnabled(false);
                                                saveSignature.setText(context.getString(R.string.save_sig));
                                                saveSignature.setTextColor(context.getResources().getColor(R.color.white));
                                                Button cancel = new Button(context);
                                                LinearLayout.LayoutParams cancelSignatureLayout = new LinearLayout.LayoutParams(0,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                                cancelSignatureLayout.setMargins(8, 0, 0, 0);
                                                cancel.setLayoutParams(cancelSignatureLayout);
                                                cancel.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                                if (mPref.getIsTablet()) {
                                                    cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                                }
                                                cancel.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                                cancel.setText(context.getString(R.string.cancel_sig));
                                                cancel.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                                actualSignature.setOnSignedListener(new SignaturePad.OnSignedListener() {
                                                    @Override
                                                    public void onStartSigning() {

                                                    }

                                                    @Override
                                                    public void onSigned() {
                                                        saveSignature.setEnabled(true);
                                                        clearSignature.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onClear() {
                                                        saveSignature.setEnabled(false);
                                                        clearSignature.setEnabled(false);
                                                    }
                                                });
                                                clearSignature.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        actualSignature.clear();
                                                    }
                                                });
                                                // Cancel removes both overlay views and re-enables
                                                // the save button; no image is added or changed.
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        rootRelativeLayout.removeView(sigLayout);
                                                        rootRelativeLayout.removeView(view);
                                                        saveRegisterButton.setEnabled(true);
                                                    }
                                                });
                                                // The pad returns a bitmap with a transparent
                                                // background; drawing it onto a same-sized ARGB_8888
                                                // bitmap filled with white gives the stored image a
                                                // white background.
                                                saveSignature.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        saveRegisterButton.setEnabled(true);
                                                        Bitmap bitmap1 = actualSignature.getTransparentSignatureBitmap();
                                                        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(),
                                                                bitmap1.getHeight(),
                                                                Bitmap.Config.ARGB_8888);
                                                        Canvas canvas = new Canvas(bitmap);
                                                        canvas.drawColor(Color.WHITE);
                                                        canvas.drawBitmap(bitmap1, 0, 0, null);
                                                        rootRelativeLayout.removeView(sigLayout);
                                                        rootRelativeLayout.removeView(view);
                                                        // The preview is 100 by 40 dp on phones and 200 by
                                                        // 75 dp on tablets, converted to pixels with the
                                                        // current display metrics.
                                                        int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
                                                        if (mPref.getIsTablet()) {
                                                            imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                                        }
                                                        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
                                                        if (mPref.getIsTablet()) {
                                                            imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, context.getResources().getDisplayMetrics());
                                                        }
                                                        LinearLayout.LayoutParams signatureView = new LinearLayout.LayoutParams(
                                                                imageWidth,
                                                                imageHeight
                                                        );
                                                        // If this field already has a signature image, its
                                                        // bitmap is replaced, so signing again keeps a
                                                        // single image per field.
                                                        if (fieldLayout.findViewWithTag("View" + finalCnt1) != null) {
                                                            ImageView signatureImage1 = fieldLayout.findViewWithTag("View" + finalCnt1);
                                                            signatureImage1.setImageBitmap(bitmap);
                                                        } else {
                                                            ImageView signatureImage = new ImageView(context);
                                                            signatureImage.setLayoutParams(signatureView);
                                                            signatureView.setMargins(16, 0, 0, 0);
                                                            signatureImage.setImageBitmap(bitmap);
                                                            signatureDisplayLayout.addView(signatureImage);
                                                            // The tag makes the image the field's value view;
                                                            // until the first save there is no tagged view, and
                                                            // validation treats the field as missing.
                                                            signatureImage.setTag("View" + finalCnt1);
                                                        }

                                                    }
                                                });
                                                buttonLayout.addView(clearSignature);
                                                buttonLayout.addView(saveSignature);
                                                buttonLayout.addView(cancel);
                                                sigLayout.addView(signatureName);
                                                sigLayout.addView(actualSignature);
                                                sigLayout.addView(buttonLayout);
                                                fieldLayout.setEnabled(false);
                                                // The dimming view is added before the panel so the
                                                // panel sits above it in rootRelativeLayout.
                                                rootRelativeLayout.addView(view);
                                                rootRelativeLayout.addView(sigLayout);
                                            }
                                        });
                                        break;
                                    // Numeric keyboard allowing a sign and a decimal point.
                                    // Validation treats this field like a text box, using the same
                                    // length, digit and special-character rules from the
                                    // definition.
                                    case "Numeric":
                                        CustomTextInputLayout numericTextInputLayout = new CustomTextInputLayout(
                                                new ContextThemeWrapper(context, R.style.customEditText));
                                        LinearLayout.LayoutParams editTextLayout = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mPref.getIsTablet()) {
                                            editTextLayout = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                                        }
                                        numericTextInputLayout.setLayoutParams(editTextLayout);
                                        numericTextInputLayout.setHintTextAppearance(R.style.HintText);
                                        numericTextInputLayout.setErrorEnabled(true);
                                        numericTextInputLayout.setTag("Parent" + cnt);
                                        final TextInputEditText numericEditText = new TextInputEditText(context);
                                        numericEditText.setTag("View" + cnt);
                                        numericEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                        numericEditText.setLayoutParams(new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        numericEditText.setPadding(15, 15, 15, 15);
                                        numericEditText.setTextColor(context.getResources().getColor(R.color.register_label));
                                        numericEditText.setHintTextColor(context.getResources().getColor(R.color.gray));
                                        numericEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        numericEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                        if (mPref.getIsTablet()) {
                                            numericEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                        }
                                        numericEditText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                numericTextInputLayout.setError(null);
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        numericEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        if (mPref.getIsTablet()) {
                                            numericEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(cnt + 1))) {
                                                numericEditText.setText(registerContent.getString(String.valueOf(cnt + 1)));
                                            }
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has("fieldValue" + jsonObject.getString("fieldId"))) {
                                                numericEditText.setText(registerContent.getString("fieldValue" + jsonObject.getString("fieldId")));
                                            }
                                        }
                                        if (isQR) {
                                            if (!jsonObject.getBoolean("editQrCode")) {
                                                numericEditText.setClickable(false);
                                                numericEditText.setEnabled(false);
                                            }
                                        }
                                        numericTextInputLayout.addView(numericEditText);
                                        numericTextInputLayout.setHintEnabled(false);
                                        fieldLayout2.addView(numericTextInputLayout);
                                        break;
                                    // Employee names are typed into an auto-complete box backed by
                                    // the shared employeeAdapter. Validation accepts only a name
                                    // that is present in employeeNames.
                                    case "Employee":
                                        CustomTextInputLayout employeeNameTextLayout = new CustomTextInputLayout(
                                                new ContextThemeWrapper(context, R.style.customEditText));
                                        LinearLayout.LayoutParams employeeView = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mPref.getIsTablet()) {
                                            employeeView = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                                        }
                                        employeeNameTextLayout.setLayoutParams(employeeView);
                                        employeeNameTextLayout.setHintTextAppearance(R.style.HintText);
                                        employeeNameTextLayout.setErrorEnabled(true);
                                        employeeNameTextLayout.setTag("Parent" + cnt);
                                        final AutoCompleteTextView employeeNameText = new AutoCompleteTextView(context);
                                        employeeNameText.setTag("View" + cnt);
                                        employeeNameText.setLayoutParams(new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        employeeNameText.setPadding(15, 15, 15, 15);
                                        employeeNameText.setTextColor(context.getResources().getColor(R.color.register_label));
                                        employeeNameText.setHintTextColor(context.getResources().getColor(R.color.gray));
                                        employeeNameText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                context.getResources().getDrawable(R.drawable.ic_employee_icon), null
                                        );
                                        employeeNameText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        employeeNameText.setDropDownBackgroundResource(R.color.white);
                                        employeeNameText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        employeeNameText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        employeeNameText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                        if (mPref.getIsTablet()) {
                                            employeeNameText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                        }
                                        employeeNameText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                employeeNameTextLayout.setError(null);
                                                // Every text change of at least one character starts
                                                // a new GetEmployeeTask when the device reports a
                                                // connection, so several lookups can be running at
                                                // once.
                                                if (s.length() >= 1) {
                                                    if (NetworkUtils.checkInternetConnection(context)) {
                                                        GetEmployeeTask getEmployeeTask = new GetEmployeeTask(mPref, employeeNames,
                                                                employeeAdapter, employeeEmails, employeePhones);
                                                        employeeNameText.setAdapter(employeeAdapter);
                                                        // The typed text is appended to the lookup path, for
                                                        // example "ab" requests the mPref.getVPN() prefix
                                                        // followed by "app/v3/visitee/ab".
                                                        getEmployeeTask.execute(mPref.getVPN() + "app/v3/visitee/" + s.toString());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {

                                            }
                                        });
                                        employeeNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        if (mPref.getIsTablet()) {
                                            employeeNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                        }
                                        // Suggestions drop down on their own only from two
                                        // characters; a tap calls showDropDown to show the current
                                        // list at any length.
                                        employeeNameText.setThreshold(2);
                                        employeeNameText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                employeeNameText.showDropDown();
                                            }
                                        });
                                        employeeNameText.setAdapter(employeeAdapter);
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(cnt + 1))) {
                                                employeeNameText.setText(registerContent.getString(String.valueOf(cnt + 1)));
                                            }
                                        }
                                        if (registerContent != null) {
                                            if (registerContent.has("fieldValue" + jsonObject.getString("fieldId"))) {
                                                employeeNameText.setText(registerContent.getString("fieldValue" + jsonObject.getString("fieldId")));
                                            }
                                        }
                                        if (isQR) {
                                            if (!jsonObject.getBoolean("editQrCode")) {
                                                employeeNameText.setClickable(false);
                                                employeeNameText.setEnabled(false);
                                            }
                                        }
                                        employeeNameTextLayout.addView(employeeNameText);
                                        employeeNameTextLayout.setHintEnabled(false);
                                        fieldLayout2.addView(employeeNameTextLayout);
                                        break;
                                    // Unknown data types get a label but no input. The missing
                                    // tagged view is then treated as an absent value during
                                    // validation.
                                    default:
                                        break;
                                }


                            }
                        }
                        // Save flow: check connection, make sure registerContent exists, validate
                        // the form, and on success ask for confirmation before starting
                        // SaveRegisterTask.
                        saveRegisterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.checkInternetConnection(context)) {
                                    // When no prefill object exists, a new one holding "mode":
                                    // "default" is created. It is kept in the field, so later
                                    // saves from this task reuse it.
                                    if (registerContent == null) {
                                        registerContent = new JSONObject();
                                        try {
                                            registerContent.put("mode", "default");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    JSONObject jsonObject = null;

                                    try {
                                        // If validation throws a JSONException, jsonObject stays
                                        // null.
                                        jsonObject = checkSavingValidation(fieldList, fieldLayout);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Validation leaves "message" set to the postErrorMessage
                                        // string when any field failed and sets it to "Success"
                                        // otherwise; only the success case opens the confirmation
                                        // dialog.
                                        if (!jsonObject.getString("message").equals(context.getString(R.string.postErrorMessage))) {
                                            // The status key is dropped so only the register name,
                                            // mailRoomManagement and the collected field values
                                            // are sent.
                                            jsonObject.remove("message");
                                            View view = LayoutInflater.from(context).inflate(androidx.core.R.layout.custom_dialog, null);
                                            final AlertDialog deleteDialog = new AlertDialog.Builder(context).create();
                                            deleteDialog.setView(view);
                                            final JSONObject finalJsonObject = jsonObject;
                                            view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (NetworkUtils.checkInternetConnection(context)) {
                                                        // Each "yes" tap rechecks the connection and starts
                                                        // a new SaveRegisterTask with the validated values
                                                        // and the registerContent object, posting to the
                                                        // mPref.getVPN() prefix plus "app/registers/save/".
                                                        saveRegister = new SaveRegisterTask(finalJsonObject, registerName, context, fieldLayout,
                                                                saveRegisterButton, mPref, registerContent) {
                                                        };
                                                        saveRegister.execute(mPref.getVPN() + "app/registers/save/");
                                                        Log.i("Save Register URL", mPref.getVPN() + "app/registers/save/");
                                                    } else {
                                                        CommonUtils.showToast(context, "Please check your internet connection");
                                                    }
                                                }
                                            });
                                            view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    deleteDialog.dismiss();
                                                }
                                            });
                                            deleteDialog.show();
                                        } else {
                                            // Failed fields already show their own error text on
                                            // their wrappers; this toast is the only general
                                            // notice.
                                            Toast.makeText(context, "Please Check Your Fields", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CommonUtils.showToast(context, "Please check internet connection");
                                }

                            }
                        });
                        // Asks the scroll view to redraw and measure again after many rows were
                        // added in one pass.
                        scrollView.invalidate();
                        scrollView.requestLayout();
                } else {
                        // Empty-register state: a centred message fills the form area.
                        TextView textView = new TextView(context);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        textView.setText(context.getString(R.string.register_not_present));
                        if (mPref.getIsTablet()) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        }
                        textView.setTextColor(Color.parseColor("#000000"));
                        fieldLayout.addView(textView);
                        // INVISIBLE rather than GONE, so the button keeps its space in the layout
                        // while it cannot be tapped.
                        saveRegisterButton.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Check the saving validation of the fields(For Text Changed, For Dropdown value)
    private JSONObject checkSavingValidation(JSONArray fieldList, LinearLayout fieldLayout) throws JSONException {
        // Builds the save payload while checking each shown field, walking the same sorted
        // fieldList and tags as the form builder. Every found value is stored under
        // "fieldValue"+fieldId even if it fails a check; success is signalled only through
        // "message".
        JSONObject jsonObject = new JSONObject();
        // Precondition: the register spinner must have items, since the selected item is read by
        // index and becomes "registerName".
        jsonObject.put("registerName", registerSelectSpinner.getItems().get(registerSelectSpinner.getSelectedIndex()));
        // Starts as the error message and is replaced with "Success" only at the end when no check
        // failed, so any early exception leaves the error value in place.
        jsonObject.put("message", context.getString(R.string.postErrorMessage));
        jsonObject.put("mailRoomManagement", 0);
        boolean isError = false;
        for (int cnt = 0; cnt < fieldList.length(); cnt++) {
            // Each field is checked in its own try block. A JSON or parse error on one field is
            // logged and the loop moves on; that field then adds no fieldValue and sets
            // isError.
            try {
                JSONObject tempObject = fieldList.getJSONObject(cnt);
                // Same filter as the form builder, so only fields that got a row are checked.
                if (tempObject.getBoolean("active") && tempObject.getInt("displayAtStep") == 1) {
                    View view = fieldLayout.findViewWithTag("View" + cnt);
                    // No tagged view happens for a signature that was never saved or for an
                    // unknown data type. Only mandatory fields count this as an error, and the
                    // toast says "Signature Not Found" in either case.
                    if (view == null) {
                        if (tempObject.getBoolean("mandatory")) {
                            CommonUtils.showToast(context, "Signature Not Found");
                            isError = true;
                        }
                    }
                    // Date, Textbox and Numeric fields all use TextInputEditText; the data type
                    // decides between the date check and the text rules.
                    if (view instanceof TextInputEditText) {
                        String value = Objects.requireNonNull(((TextInputEditText) view).getText()).toString();
                        CustomTextInputLayout textInputLayout = fieldLayout.findViewWithTag("Parent" + cnt);
                        if (tempObject.getString("dataType").equals("Date") || tempObject.getString("dataType").equals("Date Field Non Editable")) {
                            // Both dates are reduced to day precision. Formatting now and parsing
                            // it back yields midnight today. Parsing the field text with
                            // "dd-MM-yy" reads a four-digit year literally and ignores the
                            // trailing time. Text that does not start with a day-month-year throws
                            // ParseException, which the catch turns into an error.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
                            Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                            Date currentDate = simpleDateFormat.parse(value);
                            if (!tempObject.getString("dataType").equals("Date Field Non Editable")) {
                                // "CURRENT AND FUTURE DATE" rejects only days before today.
                                // "FUTURE DATE ONLY" also rejects today itself. Any other
                                // dateAllowed value, and every non-editable date field, gets no
                                // range check.
                                if (tempObject.getString("dateAllowed").equals("CURRENT AND FUTURE DATE")) {
                                    if (currentDate.before(today)) {
                                        textInputLayout.setError("Current and Future Dates only.");
                                        isError = true;
                                    }
                                } else if (tempObject.getString("dateAllowed").equals("FUTURE DATE ONLY")) {
                                    if (currentDate.before(today) || currentDate.equals(today)) {
                                        textInputLayout.setError("Current and Future Dates only.");
                                        isError = true;
                                    }
                                }
                            }
                            jsonObject.put("fieldValue" + tempObject.getInt("fieldId"), value);
                        } else {
                            boolean mandatory = tempObject.getBoolean("mandatory");
                            int minLength = tempObject.getInt("minLength");
                            int maxLength = tempObject.getInt("maxLength");
                            boolean numericAllowed = tempObject.getBoolean("numericAllowed");
                            boolean specialCharacterAllowed = tempObject.getBoolean("specialCharacterAllowed");
                            // Only mandatory fields get the length and empty checks. With
                            // minLength 3 and maxLength 10, "ab" gets the length message; an empty
                            // value gets the length message first and then "Field is mandatory.",
                            // which replaces it because setError keeps only the last text.
                            if (mandatory) {
                                if (value.length() < minLength || value.length() > maxLength) {
                                    //Apply error for length problem
                                    isError = true;
                                    textInputLayout.setError("Field can only have between " + minLength +
                                            " to " + maxLength + " characters");
                                }
                                if (value.equals("")) {
                                    //Apply error for empty value
                                    isError = true;
                                    textInputLayout.setError("Field is mandatory.");
                                }
                            }

                            //If Numeric not allowed
                            if (!numericAllowed) {
                                // With digits not allowed, any single character from 0 to 9
                                // anywhere in the value is an error.
                                Pattern p = Pattern.compile("[0-9]");
                                Matcher m = p.matcher(value);
                                if (m.find()) {
                                    isError = true;
                                    textInputLayout.setError("Numbers Not Allowed");
                                }
                            }

                            //if Special Character Not Allowed
                            if (!specialCharacterAllowed) {
                                // Only these ten characters count as special; others such as '-',
                                // '.' or '_' pass this check.
                                Pattern p = Pattern.compile("[!@#$%^&*()]", Pattern.CASE_INSENSITIVE);
                                Matcher m = p.matcher(value);
                                if (m.find()) {
                                    isError = true;
                                    textInputLayout.setError("Special Characters Not Allowed");
                                }
                            }

                            jsonObject.put("fieldValue" + tempObject.getInt("fieldId"), value);
                        }
                    } else if (view instanceof AutoCompleteTextView) {
                        // Only the "Employee" data type is handled for auto-complete views; any
                        // other type stores nothing.
                        CustomTextInputLayout textInputLayout = fieldLayout.findViewWithTag("Parent" + cnt);
                        //Check employee field (For valid name)
                        if (tempObject.getString("dataType").equals("Employee")) {
                            String employeeName = ((AutoCompleteTextView) view).getText().toString();
                            if (!employeeName.equals("")) {
                                // The name must exactly match a loaded suggestion. With duplicate
                                // names the first index wins, and that same index picks the phone
                                // and email, which are added under "employeePhone"+fieldId and
                                // "employeeEmail"+fieldId.
                                if (employeeNames.contains(employeeName)) {
                                    int employeeNamePosition = employeeNames.indexOf(employeeName);
                                    String employeePhoneNumber = employeePhones.get(employeeNamePosition);
                                    String employeeEmail = employeeEmails.get(employeeNamePosition);
                                    jsonObject.put("employeePhone" + tempObject.getInt("fieldId"), employeePhoneNumber);
                                    jsonObject.put("employeeEmail" + tempObject.getInt("fieldId"), employeeEmail);
                                    jsonObject.put("fieldValue" + tempObject.getInt("fieldId"), employeeName);
                                } else {
                                    isError = true;
                                    textInputLayout.setError("Not Valid");
                                }
                            } else {
                                // An empty non-mandatory employee field is stored as "" with no
                                // phone or email keys.
                                if (tempObject.getBoolean("mandatory")) {
                                    textInputLayout.setError("Field is Mandatory.");
                                    isError = true;
                                } else {
                                    jsonObject.put("fieldValue" + tempObject.getInt("fieldId"), employeeName);
                                }
                            }
                        }
                    } else if (view instanceof MaterialSpinner) {
                        // A dropdown with no options sends ""; otherwise the item at the spinner's
                        // selected index is sent, so a mandatory flag never blocks a dropdown.
                        String dropDownValue = "";
                        if (((MaterialSpinner) view).getItems().size() > 0) {
                            dropDownValue = (String) ((MaterialSpinner) view).getItems().get(((MaterialSpinner) view).getSelectedIndex());
                        }
                        jsonObject.put("fieldValue" + tempObject.getInt("fieldId"), dropDownValue);
                    } else if (view instanceof ImageView) {
                        // The signature image is re-encoded as PNG, where the quality argument has
                        // no effect, and sent as a base64 data URI string without line breaks.
                        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
                        byte[] b = baos.toByteArray();
                        String encodedImage = "data:image/png;base64," + Base64.encodeToString(b, Base64.NO_WRAP);
                        jsonObject.put("fieldValue" + tempObject.getInt("fieldId"), encodedImage);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isError = true;
            } catch (ParseException e) {
                e.printStackTrace();
                isError = true;
            }
        }
        // Either way the object holds the values gathered so far; callers must check "message" to
        // tell a passing form from a failing one.
        if (isError) {
            return jsonObject;
        } else {

            jsonObject.put("message", "Success");
            return jsonObject;
        }
    }
}
