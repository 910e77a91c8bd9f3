/*
 * Loads one register entry's field definitions and stored first-step values from the server,
 * builds a second-step input form inside fieldLayout, and on save validates that form and hands
 * the result to SaveRegisterTask. onPreExecute blocks touch, clears the form and locks
 * orientation. doInBackground performs an authorized GET of the URL given to execute and records
 * the HTTP code. onPostExecute releases the screen and, on a 200 result, draws one row per active
 * field: step-1 fields are read-only and filled from twoStepsValue, and step-2 fields are editable
 * and may be prefilled from registerContent. Input views are found again through the tags "View"
 * and "Parent" plus fieldId minus one, which is how checkSavingValidation reads values back and
 * marks errors before the confirm dialog starts the save.
 */
package com.obmeren.registers.asynctask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import com.bumptech.glide.Glide;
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
 * Apart from doInBackground, every method runs on the UI thread. Listeners built in onPostExecute
 * keep using this instance's fields after the task has finished, for example registerContent and
 * the employee lists when the form is saved. An AsyncTask instance can be executed only once, so
 * each load of the form needs a new task.
 */
public class GetSecondStepEntryTask extends AsyncTask<String, Void, String> {

    /**
     * Supplies the Authorization header, the server base URL through getVPN and the tablet flag.
     * That flag chooses every size, weight and orientation below.
     */
    private PreferenceManager mPref;

    /**
     * HTTP status of the response. It stays 0 when the request throws, and onPostExecute passes it
     * as text to CommonUtils.checkServerCode.
     */
    private int serverCode;

    /**
     * Written into the saved JSON under registerName and passed on to SaveRegisterTask.
     */
    private String registerName;
    private Activity context;
    private LinearLayout fieldLayout;
    /**
     * employeeNames, employeePhones and employeeEmails are read as parallel lists. The index of a
     * name in employeeNames picks the phone and the email at the same index, so the three lists
     * must stay the same length and order.
     */
    private ArrayList<String> employeeNames;
    private ArrayList<String> employeePhones;
    private ArrayList<String> employeeEmails;
    /**
     * Written into the saved JSON under id.
     */
    private String id;
    /**
     * Values that prefill step-2 views, keyed by fieldId as a string, so fieldId 3 reads key "3".
     * It may be null; the save handler then replaces it with an object holding mode "default"
     * before validating.
     */
    private JSONObject registerContent;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it exists only while a load is
     * running.
     */
    private ProgressDialog progressDialog;
    private ScrollView scrollView;
    /**
     * Parent that receives the dimming view and the signature pad overlay. The overlay's save and
     * cancel buttons both remove these again.
     */
    private RelativeLayout rootRelativeLayout;
    /**
     * Suggestion adapter shared by every Employee field on the form and handed to each
     * GetEmployeeTask together with the three employee lists.
     */
    private ArrayAdapter<String> employeeAdapter;
    /**
     * Made visible with a save handler when fields load and hidden when there are none. It is
     * disabled while the signature overlay is open.
     */
    private Button saveRegisterButton;
    /**
     * Set only by the first constructor; the second leaves it null. Passed unchanged to
     * SaveRegisterTask.
     */
    private String step;

    /**
     * With this constructor registerContent stays null. Step-2 views therefore start empty, except
     * date fields, which default to the current time.
     */
    public GetSecondStepEntryTask(Activity context, String registerName, ArrayList<String> employeeNames, ArrayAdapter<String> employeeAdapter, ArrayList<String> employeePhones, ArrayList<String> employeeEmails, String id, LinearLayout fieldLayout, PreferenceManager pref, Button saveRegisterButton, RelativeLayout relativeLayout, ScrollView scrollView, String step) {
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
        this.rootRelativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.step = step;
    }

    /**
     * Same wiring as the first constructor, but it takes registerContent for prefilling step-2
     * views instead of a step value.
     */
    public GetSecondStepEntryTask(Activity context, String registerName, ArrayList<String> employeeNames, ArrayAdapter<String> employeeAdapter, ArrayList<String> employeePhones, ArrayList<String> employeeEmails, String id, LinearLayout fieldLayout, PreferenceManager pref, Button saveRegisterButton, RelativeLayout relativeLayout, ScrollView scrollView, JSONObject registerContent) {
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
        this.rootRelativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.registerContent = registerContent;
    }

    /**
     * Blocks the screen before the request with a non-cancelable spinner dialog and
     * FLAG_NOT_TOUCHABLE on the activity window. onPostExecute undoes both.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading Register Contents ...");
        progressDialog.show();
        // While this flag is set the window ignores all touches, so the user cannot tap into a
        // half-built form.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Removes the form drawn by an earlier load. Rows are therefore not appended twice, and
        // tag lookups after this load only find the new views.
        if (fieldLayout.getChildCount() > 0) {
            fieldLayout.removeAllViews();
        }

        // The orientation is locked for the duration of the load, and onPostExecute releases it
        // with SCREEN_ORIENTATION_SENSOR.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Runs off the UI thread, so it touches no views. It only fills serverCode and returns the
     * response body. strings[0] must be the full request URL.
     */
    @Override
    protected String doInBackground(String... strings) {
        // Each call builds a new client with 90-second connect, write and read timeouts, so a
        // stalled server holds the blocked screen for at most about that long per phase.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS).build();

        // Plain GET to strings[0], with the stored authorization value sent as the Authorization
        // header.
        Request request = new Request.Builder()
                .url(strings[0])
                .addHeader("Authorization", mPref.getAuthorization())
                .get()
                .build();
        try {
            // execute() blocks this background thread until a response arrives or a timeout
            // expires.
            Response response = okHttpClient.newCall(request).execute();
            serverCode = response.code();
            Log.e("server_code", serverCode + "");
            // The body is returned for every status code, including error responses. onPostExecute
            // decides from serverCode whether to use it.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, such as a network failure, a timeout, a bad URL or a
        // missing body. serverCode then keeps 0 on a new task.
        return "";
    }

    /**
     * Runs back on the UI thread. It first releases the screen, then builds the form only when
     * checkServerCode maps the status to "200". The build reads three parts of the response:
     * registerFieldMasterList for the field definitions, twoStepsValue for the stored first-step
     * values (fieldValue1, fieldValue2 and so on), and dropdownValueList for the options of each
     * dropdown. Any exception during the build is logged and ends it, and rows drawn up to that
     * point stay on screen.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Dismissing the dialog, clearing the touch flag and restoring sensor orientation happen
        // before the status check. The screen is therefore released on success and failure alike.
        progressDialog.dismiss();
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // For any other result nothing is drawn, and the save button keeps whatever visibility it
        // had before.
        if (CommonUtils.checkServerCode(serverCode + "").equalsIgnoreCase("200")) {
            try {
                final JSONObject jsonObject = new JSONObject(s);
                // An absent or empty field list goes to the else branch, which shows the
                // register-not-present text and hides the save button.
                if (jsonObject.has("registerFieldMasterList") && jsonObject.getJSONArray("registerFieldMasterList").length() > 0) {
                    // getJSONObject throws when twoStepsValue is absent. The outer catch then ends
                    // the whole build before any row is drawn.
                    JSONObject twoStepsObject = jsonObject.getJSONObject("twoStepsValue");
                    // Rows are drawn in the order of the array that CommonUtils.sortJSONArray
                    // returns. The save handler later validates this same array and sends it as
                    // text with the save.
                    final JSONArray jsonArray = CommonUtils.sortJSONArray(jsonObject.getJSONArray("registerFieldMasterList"));
                    for (int cnt = 0; cnt < jsonArray.length(); cnt++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(cnt);
                        // fieldId is 1-based and valueCnt is 0-based. For example, fieldId 3 gives
                        // valueCnt 2, the tags "View2" and "Parent2", the stored key "fieldValue3"
                        // and the registerContent key "3".
                        int valueCnt = jsonObject1.getInt("fieldId") - 1;

                        // Active fields of step 1 are drawn as read-only rows, and active fields of
                        // step 2 are drawn as editable rows. Any other field gets no row at all.
                        if (jsonObject1.getBoolean("active") && ((jsonObject1.getInt("displayAtStep") == 1) || (jsonObject1.getInt("displayAtStep") == 2))) {
                            // Each drawn field gets one row holding its label and then its input
                            // view. The row is added to fieldLayout before its input is built, so
                            // the input is appended to a row that is already on screen.
                            LinearLayout layout = new LinearLayout(context);
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layout.setLayoutParams(linearLayoutParams);
                            layout.setLayoutParams(linearLayoutParams);

                            // On tablets the label and the input sit side by side; on phones the
                            // input goes below the label.
                            if (mPref.getIsTablet()) {
                                layout.setOrientation(LinearLayout.HORIZONTAL);
                            } else {
                                layout.setOrientation(LinearLayout.VERTICAL);
                            }

                            TextView textView = new TextView(context);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            if (mPref.getIsTablet()) {
                                // On tablets the label has weight 1 and the input weight 2, so the
                                // label takes one third of the row. For example, a 900 px row
                                // gives a 300 px label and a 600 px input.
                                textViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                            }

                            textView.setLayoutParams(textViewParams);
                            // The same params object is already attached to the view, so these
                            // margins still take effect at the next layout pass.
                            textViewParams.setMargins(16, 0, 0, 0);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                            if (mPref.getIsTablet()) {
                                textView.setPadding(4, 4, 4, 4);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                            }

                            textView.setText(jsonObject1.getString("fieldName"));
                            // Mandatory fields show " *" after the name, for example "Name *".
                            if (jsonObject1.getBoolean("mandatory")) {
                                textView.setText(textView.getText() + " *");
                            }
                            textView.setTextColor(context.getResources().getColor(R.color.register_label));
                            layout.addView(textView);
                            fieldLayout.addView(layout);

                            // A dataType not matched below leaves a row with only its label and no
                            // tagged view. For a step-2 field, validation then finds no view and
                            // fails the form only if the field is mandatory.
                            switch (jsonObject1.getString("dataType")) {
                                case "Textbox": {
                                    // The CustomTextInputLayout wraps the edit text so that an
                                    // error can be shown under it. Its "Parent" tag is how
                                    // checkSavingValidation finds it to call setError.
                                    final CustomTextInputLayout textInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));
                                    LinearLayout.LayoutParams textInputLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (mPref.getIsTablet()) {
                                        textInputLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                                    }
                                    textInputLayout.setLayoutParams(textInputLayoutParams);
                                    textInputLayout.setHintTextAppearance(R.style.HintText);
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setTag("Parent" + valueCnt);

                                    final TextInputEditText customEditText = new TextInputEditText(context);
                                    // The "View" tag is the only link between this view and its
                                    // field definition during validation.
                                    customEditText.setTag("View" + valueCnt);
                                    LinearLayout.LayoutParams customEditTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    customEditText.setLayoutParams(customEditTextParams);
                                    customEditText.setPadding(15, 15, 15, 15);
                                    customEditText.setTextColor(context.getResources().getColor(R.color.register_label));
                                    customEditText.setHintTextColor(context.getResources().getColor(R.color.gray));

                                    customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                    customEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                    customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                    if (mPref.getIsTablet()) {
                                        customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                    }
                                    // Any change to the text clears the validation error, so a
                                    // message lasts only until the next edit.
                                    customEditText.addTextChangedListener(new TextWatcher() {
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
                                    customEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    if (mPref.getIsTablet()) {
                                        customEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    }

                                    // Step-1 rows show the stored first-step value and are
                                    // disabled. Their saved value is taken from twoStepsValue,
                                    // never from this view.
                                    if (jsonObject1.getInt("displayAtStep") == 1) {
                                        if (!twoStepsObject.getString("fieldValue" + (valueCnt + 1)).equals("")) {
                                            customEditText.setText(twoStepsObject.getString("fieldValue" + (valueCnt + 1)));
                                        } else {
                                            // An empty stored value is shown as three spaces, so
                                            // the disabled box never holds empty text.
                                            customEditText.setText("   ");
                                        }
                                        customEditTextParams.setMargins(0, 0, 0, 35);
                                        customEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        customEditText.setEnabled(false);
                                    } else {
                                        // Step-2 rows are editable and are prefilled only when
                                        // registerContent holds this fieldId's key; otherwise they
                                        // start empty.
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(valueCnt + 1))) {
                                                customEditText.setText(registerContent.getString(String.valueOf(valueCnt + 1)));
                                            }
                                        }
                                    }

                                    textInputLayout.addView(customEditText);
                                    // The hint is disabled because the label row already shows the
                                    // field name.
                                    textInputLayout.setHintEnabled(false);
                                    layout.addView(textInputLayout);
                                }
                                break;

                                // Built like Textbox with a number keyboard, and validated by the
                                // same text rules.
                                case "Numeric": {
                                    final CustomTextInputLayout textInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));
                                    LinearLayout.LayoutParams textInputLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (mPref.getIsTablet()) {
                                        textInputLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                                    }
                                    textInputLayout.setLayoutParams(textInputLayoutParams);
                                    textInputLayout.setHintTextAppearance(R.style.HintText);
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setTag("Parent" + valueCnt);

                                    final TextInputEditText customEditText = new TextInputEditText(context);
                                    customEditText.setTag("View" + valueCnt);
                                    // Opens a number keyboard that accepts a sign and a decimal
                                    // point. The value is still checked by the text rules in
                                    // checkSavingValidation, so with numericAllowed false any
                                    // digit fails. The mandatory length limits also count the sign
                                    // and the point.
                                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                    LinearLayout.LayoutParams customEditTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    customEditText.setLayoutParams(customEditTextParams);
                                    customEditText.setPadding(15, 15, 15, 15);
                                    customEditText.setTextColor(context.getResources().getColor(R.color.register_label));
                                    customEditText.setHintTextColor(context.getResources().getColor(R.color.gray));


                                    customEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                    customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                    if (mPref.getIsTablet()) {
                                        customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                    }
                                    customEditText.addTextChangedListener(new TextWatcher() {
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

                                    customEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    if (mPref.getIsTablet()) {
                                        customEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    }

                                    if (jsonObject1.getInt("displayAtStep") == 1) {
                                        if (!twoStepsObject.getString("fieldValue" + (valueCnt + 1)).equals("")) {
                                            customEditText.setText(twoStepsObject.getString("fieldValue" + (valueCnt + 1)));
                                        } else {
                                            customEditText.setText("   ");
                                        }
                                        customEditTextParams.setMargins(0, 0, 0, 35);
                                        customEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        customEditText.setEnabled(false);
                                    } else {
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(valueCnt + 1))) {
                                                customEditText.setText(registerContent.getString(String.valueOf(valueCnt + 1)));
                                            }
                                        }
                                    }
                                    textInputLayout.addView(customEditText);
                                    textInputLayout.setHintEnabled(false);
                                    layout.addView(textInputLayout);
                                }
                                break;

                                // Both date types share one view. They differ only in their click
                                // handler and in whether validation checks dateAllowed.
                                case "Date":
                                case "Date Field Non Editable": {
                                    Date currentDate = new Date();
                                    // The default text is the current moment in dd-MM-yyyy HH:mm
                                    // form, for example 05-03-2024 14:30. A stored step-1 value or
                                    // a registerContent prefill set further down replaces it.
                                    String dateStr = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(currentDate);
                                    final CustomTextInputLayout textInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));
                                    LinearLayout.LayoutParams textInputLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (mPref.getIsTablet()) {
                                        textInputLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                                    }
                                    textInputLayout.setLayoutParams(textInputLayoutParams);
                                    textInputLayout.setHintTextAppearance(R.style.HintText);
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setTag("Parent" + valueCnt);

                                    final TextInputEditText customEditText = new TextInputEditText(context);
                                    customEditText.setTag("View" + valueCnt);
                                    LinearLayout.LayoutParams customEditTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    customEditText.setLayoutParams(customEditTextParams);
                                    customEditText.setPadding(15, 15, 15, 15);
                                    customEditText.setTextColor(context.getResources().getColor(R.color.register_label));
                                    customEditText.setHintTextColor(context.getResources().getColor(R.color.light_gray));
                                    customEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                    customEditText.setClickable(true);
                                    // The view is clickable but not focusable, so taps reach the
                                    // click listener without opening a keyboard. The text then
                                    // changes only through the picker or the prefill.
                                    customEditText.setFocusable(false);

                                    customEditText.setText(dateStr);

                                    customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                    if (mPref.getIsTablet()) {
                                        customEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                    }
                                    customEditText.addTextChangedListener(new TextWatcher() {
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
                                    customEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    if (mPref.getIsTablet()) {
                                        customEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    }

                                    // The non-editable type only shows a toast on tap, so it keeps
                                    // the current time or its prefilled value.
                                    if (jsonObject1.getString("dataType").equals("Date Field Non Editable")) {
                                        customEditText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CommonUtils.showToast(context, "Not Editable !!");
                                            }
                                        });
                                    } else {
                                        customEditText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    // The picker title is the field name. getString can
                                                    // throw JSONException inside this click handler,
                                                    // hence the surrounding try.
                                                    final SwitchDateTimeDialogFragment dateTimeDialogFragment = SwitchDateTimeDialogFragment.newInstance(
                                                            jsonObject1.getString("fieldName"),
                                                            "OK",
                                                            "Cancel"
                                                    );
                                                    dateTimeDialogFragment.setAlertStyle(R.style.AlertDialogStyle);
                                                    dateTimeDialogFragment.startAtCalendarView();
                                                    dateTimeDialogFragment.setDefaultDateTime(new Date());
                                                    try {
                                                        // The picker displays the date with the same
                                                        // dd-MM-yyyy HH:mm pattern as the field text.
                                                        dateTimeDialogFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()));
                                                    } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                    dateTimeDialogFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
                                                        @Override
                                                        public void onPositiveButtonClick(Date date) {
                                                            // OK writes the picked moment in the format that the
                                                            // validator later reads by day.
                                                            customEditText.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(date));
                                                        }

                                                        @Override
                                                        public void onNegativeButtonClick(Date date) {
                                                            dateTimeDialogFragment.dismiss();
                                                        }
                                                    });
                                                    // The cast requires the hosting activity to be an
                                                    // AppCompatActivity, since the dialog needs its
                                                    // support fragment manager; any other Activity type
                                                    // throws ClassCastException here.
                                                    dateTimeDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "Dialog_Time");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }

                                    // An empty stored step-1 date is shown as a single space.
                                    // Disabled step-1 date rows also do not deliver taps to their
                                    // listener, so the picker never opens for them.
                                    if (jsonObject1.getInt("displayAtStep") == 1) {
                                        if (!twoStepsObject.getString("fieldValue" + (valueCnt + 1)).equals("")) {
                                            customEditText.setText(twoStepsObject.getString("fieldValue" + (valueCnt + 1)));
                                        } else {
                                            customEditText.setText(" ");
                                        }
                                        customEditTextParams.setMargins(0, 0, 0, 35);
                                        customEditText.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        customEditText.setEnabled(false);
                                    } else {
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(valueCnt + 1))) {
                                                customEditText.setText(registerContent.getString(String.valueOf(valueCnt + 1)));
                                            }
                                        }
                                    }

                                    textInputLayout.addView(customEditText);
                                    textInputLayout.setHintEnabled(false);
                                    layout.addView(textInputLayout);
                                }
                                break;

                                // Options come from the top-level dropdownValueList. Every entry
                                // whose key equals this fieldId contributes the dropdownValue
                                // string of each of its value objects, in order. If no entry
                                // matches, the list stays empty.
                                case "Dropdown": {

                                    ArrayList<String> dropdownList = new ArrayList<>();
                                    JSONArray dropdownValueArray = jsonObject.getJSONArray("dropdownValueList");
                                    for (int list_cnt = 0; list_cnt < dropdownValueArray.length(); list_cnt++) {
                                        JSONObject listObject = dropdownValueArray.getJSONObject(list_cnt);
                                        if (listObject.getInt("key") == (valueCnt + 1)) {
                                            JSONArray dropdownValueList = listObject.getJSONArray("value");
                                            for (int dropdown_cnt = 0; dropdown_cnt < dropdownValueList.length(); dropdown_cnt++) {
                                                dropdownList.add(dropdownValueList.getJSONObject(dropdown_cnt).getString("dropdownValue"));
                                            }
                                        }
                                    }

                                    // The spinner itself carries the "View" tag and has no Parent
                                    // layout, so validation never shows an error on a dropdown.
                                    MaterialSpinner spinner = new MaterialSpinner(context);
                                    spinner.setTag("View" + valueCnt);
                                    LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (mPref.getIsTablet()) {
                                        spinnerLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                                    }
                                    spinner.setLayoutParams(spinnerLayoutParams);
                                    spinnerLayoutParams.setMargins(0, 0, 0, 40);
                                    spinner.setArrowColor(context.getResources().getColor(R.color.black));
                                    spinner.setTextColor(context.getResources().getColor(R.color.register_label));
                                    spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    if (mPref.getIsTablet()) {
                                        spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    }
                                    spinner.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                    if (mPref.getIsTablet()) {
                                        spinner.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                    }
                                    spinner.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));

                                    // The adapter is built over dropdownList, so adding to the
                                    // adapter below also grows that list and the spinner's items.
                                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, dropdownList);
                                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner.setAdapter(arrayAdapter);

                                    // An empty stored step-1 value selects index 0.
                                    if (jsonObject1.getInt("displayAtStep") == 1) {
                                        if (!twoStepsObject.getString("fieldValue" + (valueCnt + 1)).equals("")) {
                                            // If selecting the stored value's position throws, the
                                            // value is added to the adapter and then selected.
                                            // This lets a stored value that is not among the
                                            // options still be shown.
                                            try {
                                                spinner.setSelectedIndex(arrayAdapter.getPosition(twoStepsObject.getString("fieldValue" + (valueCnt + 1))));
                                            } catch (Exception e) {
                                                arrayAdapter.add(twoStepsObject.getString("fieldValue" + (valueCnt + 1)));
                                                arrayAdapter.notifyDataSetChanged();
                                                spinner.setSelectedIndex(arrayAdapter.getPosition(twoStepsObject.getString("fieldValue" + (valueCnt + 1))));
                                            }
                                        } else {
                                            spinner.setSelectedIndex(0);
                                        }
                                        spinner.setTextColor(context.getResources().getColor(R.color.register_label));
                                        spinner.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        spinner.setEnabled(false);
                                    } else {
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(valueCnt + 1))) {
                                                // getPosition returns -1 for a value that is not
                                                // among the options. The prefill is then skipped and
                                                // the spinner keeps its default selection.
                                                int position = arrayAdapter.getPosition(registerContent.getString(String.valueOf(valueCnt + 1)));
                                                if (position >= 0) {
                                                    spinner.setSelectedIndex(position);
                                                }
                                            }
                                        }
                                    }

                                    layout.addView(spinner);
                                }
                                break;

                                // A free-text field with suggestions from the shared
                                // employeeAdapter. Validation accepts the text only when it
                                // exactly equals a name in employeeNames.
                                case "Employee": {
                                    final CustomTextInputLayout textInputLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));
                                    LinearLayout.LayoutParams textInputLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (mPref.getIsTablet()) {
                                        textInputLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                                    }
                                    textInputLayout.setLayoutParams(textInputLayoutParams);
                                    textInputLayout.setHintTextAppearance(R.style.HintText);
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setTag("Parent" + valueCnt);

                                    final AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(context);
                                    autoCompleteTextView.setTag("View" + valueCnt);
                                    LinearLayout.LayoutParams autoCompleteTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    autoCompleteTextView.setLayoutParams(autoCompleteTextViewParams);
                                    autoCompleteTextView.setPadding(15, 15, 15, 15);

                                    autoCompleteTextView.setTextColor(context.getResources().getColor(R.color.register_label));
                                    autoCompleteTextView.setHintTextColor(context.getResources().getColor(R.color.gray));
                                    autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_employee_icon), null);

                                    autoCompleteTextView.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                    autoCompleteTextView.setDropDownBackgroundResource(R.color.white);
                                    autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
                                    autoCompleteTextView.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                    autoCompleteTextView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()));
                                    if (mPref.getIsTablet()) {
                                        autoCompleteTextView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
                                    }

                                    // This listener both clears the error and fetches suggestions,
                                    // so every edit of the field triggers both.
                                    autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            textInputLayout.setError(null);
                                            // Each change that leaves at least one character,
                                            // while a connection exists, starts a new
                                            // GetEmployeeTask for the current text at getVPN()
                                            // plus app/v3/visitee/ plus that text. The task is
                                            // handed the shared lists and adapter. Nothing delays
                                            // or cancels earlier requests, so every keystroke
                                            // sends its own request.
                                            if (charSequence.length() >= 1) {
                                                if (NetworkUtils.checkInternetConnection(context)) {
                                                    final GetEmployeeTask employeeTask = new GetEmployeeTask(mPref, employeeNames, employeeAdapter, employeeEmails, employeePhones);
                                                    autoCompleteTextView.setAdapter(employeeAdapter);
                                                    employeeTask.execute(mPref.getVPN() + "app/v3/visitee/" + charSequence.toString());
                                                }
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {

                                        }
                                    });

                                    autoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    if (mPref.getIsTablet()) {
                                        autoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    }

                                    // Suggestions drop down on their own after two typed
                                    // characters; a tap shows them at once.
                                    autoCompleteTextView.setThreshold(2);
                                    autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            autoCompleteTextView.showDropDown();
                                        }
                                    });
                                    autoCompleteTextView.setAdapter(employeeAdapter);

                                    // Step-1 employee rows follow the same display rules as text
                                    // rows. The phone and email for a step-1 name are looked up
                                    // only at save time.
                                    if (jsonObject1.getInt("displayAtStep") == 1) {
                                        if (!twoStepsObject.getString("fieldValue" + (valueCnt + 1)).equals("")) {
                                            autoCompleteTextView.setText(twoStepsObject.getString("fieldValue" + (valueCnt + 1)));
                                        } else {
                                            autoCompleteTextView.setText("   ");
                                        }
                                        autoCompleteTextViewParams.setMargins(0, 0, 0, 35);
                                        autoCompleteTextView.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                        autoCompleteTextView.setEnabled(false);
                                    } else {
                                        if (registerContent != null) {
                                            if (registerContent.has(String.valueOf(valueCnt + 1))) {
                                                autoCompleteTextView.setText(registerContent.getString(String.valueOf(valueCnt + 1)));
                                            }
                                        }
                                    }

                                    textInputLayout.addView(autoCompleteTextView);
                                    textInputLayout.setHintEnabled(false);
                                    layout.addView(textInputLayout);
                                }
                                break;

                                // The row holds a button that opens a drawing overlay. A saved
                                // drawing appears next to the button as an ImageView tagged
                                // "View", which validation turns into a base64 PNG.
                                case "Signature": {
                                    final LinearLayout signatureLayout = new LinearLayout(context);
                                    signatureLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (mPref.getIsTablet()) {
                                        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                                    }
                                    signatureLayout.setLayoutParams(params);

                                    Button signatureButton = new Button(context);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    signatureButton.setLayoutParams(layoutParams);
                                    layoutParams.setMargins(10, 10, 10, 30);
                                    signatureButton.setPadding(20, 20, 20, 20);
                                    signatureButton.setText("Get " + context.getString(R.string.signatureButton));
                                    signatureButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                    if (mPref.getIsTablet()) {
                                        signatureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    }
                                    signatureButton.setBackground(context.getResources().getDrawable(R.drawable.button_background_green));
                                    signatureButton.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, context.getResources().getDisplayMetrics()));
                                    signatureLayout.addView(signatureButton);
                                    layout.addView(signatureLayout);

                                    // Step-1 signatures cannot be redrawn: the button is disabled
                                    // and the stored image is loaded instead, at 100x40 dp on
                                    // phones or 200x75 dp on tablets.
                                    if (jsonObject1.getInt("displayAtStep") == 1) {
                                        signatureButton.setEnabled(false);
                                        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
                                        if (mPref.getIsTablet()) {
                                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                        }
                                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
                                        if (mPref.getIsTablet()) {
                                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, context.getResources().getDisplayMetrics());
                                        }

                                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, height);
                                        ImageView imageView = new ImageView(context);
                                        imageView.setLayoutParams(params1);
                                        params1.setMargins(16, 0, 0, 0);

                                        // The stored value is used as the image name. The URL
                                        // starts as getVPN() plus resources/register/signatures/
                                        // plus the name plus .png. When twoStepsValue has
                                        // organization.id, the organization id is inserted as a
                                        // folder before the name. Without it the exception is
                                        // swallowed and the first URL stays.
                                        String signatureUrl = mPref.getVPN() + "resources/register/signatures/" + twoStepsObject.getString("fieldValue" + (valueCnt + 1)) + ".png";
                                        try {
                                            String organizationId = twoStepsObject.getJSONObject("organization").getString("id");
                                            signatureUrl = mPref.getVPN() + "resources/register/signatures/" + organizationId + "/" + twoStepsObject.getString("fieldValue" + (valueCnt + 1)) + ".png";
                                        } catch (Exception e) {

                                        }
                                        // Glide loads the image asynchronously into the view,
                                        // decoding it at 200x200 and center-cropping it to fill
                                        // the view.
                                        Glide.with(context)
                                                .load(signatureUrl)
                                                .override(200, 200)
                                                .centerCrop()
                                                .into(imageView);
                                        // This ImageView has no tag, so validation never reads it.
                                        // Step-1 values come from twoStepsValue instead.
                                        signatureLayout.addView(imageView);
                                    }

                                    // Copied into a final local so the save handler below can find
                                    // this field's image by its tag.
                                    final int finalCnt = valueCnt;
                                    signatureButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The main save button stays disabled while the
                                            // overlay is open; the overlay's save and cancel
                                            // buttons both enable it again.
                                            saveRegisterButton.setEnabled(false);
                                            // A full-size black view at 70% opacity is placed
                                            // under the pad to dim the form behind it.
                                            final View colorDimmer = new View(context);
                                            colorDimmer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                            colorDimmer.setBackgroundColor(context.getResources().getColor(R.color.black));
                                            colorDimmer.setAlpha(0.7f);
                                            LinearLayout signaturePadLayout = new LinearLayout(context);
                                            signaturePadLayout.setOrientation(LinearLayout.VERTICAL);
                                            LinearLayout.LayoutParams padLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                            signaturePadLayout.setLayoutParams(padLayoutParams);
                                            padLayoutParams.setMargins(16, 48, 0, 0);

                                            TextView textView = new TextView(context);
                                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            textViewParams.setMargins(0, 0, 0, 16);
                                            textView.setLayoutParams(textViewParams);
                                            if (mPref.getIsTablet()) {
                                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                                            }
                                            textView.setText(context.getString(R.string.signatureTitle));
                                            textView.setTextColor(context.getResources().getColor(R.color.white));

                                            final SignaturePad signaturePad = new SignaturePad(context, null);
                                            // In the vertical overlay the pad has weight 3 and the
                                            // button row weight 1, so the pad takes three quarters
                                            // of the height left after the title. For example, 800
                                            // px left gives a 600 px pad and a 200 px row, before
                                            // margins.
                                            LinearLayout.LayoutParams signaturePadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3f);
                                            signaturePadParams.setMargins(0, 16, 0, 16);
                                            signaturePad.setLayoutParams(signaturePadParams);
                                            // Minimum and maximum stroke width are equal, which
                                            // gives a constant line width of 3 dp, or 15 dp on
                                            // tablets.
                                            signaturePad.setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
                                            signaturePad.setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
                                            if (mPref.getIsTablet()) {
                                                signaturePad.setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
                                                signaturePad.setMaxWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
                                            }
                                            signaturePad.setPenColor(context.getResources().getColor(R.color.black));
                                            signaturePad.setBackgroundColor(context.getResources().getColor(R.color.white));

                                            LinearLayout signatureButtonLayout = new LinearLayout(context);
                                            signatureButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            LinearLayout.LayoutParams signatureButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                                            signatureButtonParams.setMargins(0, 16, 0, 0);
                                            signatureButtonLayout.setLayoutParams(signatureButtonParams);

                                            final Button clearButton = new Button(context);
                                            LinearLayout.LayoutParams clearButtonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                            clearButtonParams.setMargins(0, 0, 8, 0);
                                            clearButton.setLayoutParams(clearButtonParams);
                                            clearButton.setBackground(context.getResources().getDrawable(R.drawable.retake_background));
                                            if (mPref.getIsTablet()) {
                                                clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                            }
                                            clearButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                            // Clear and save start disabled. onSigned enables them
                                            // and onClear disables them again, so an empty pad
                                            // cannot be saved or cleared.
                                            clearButton.setEnabled(false);
                                            clearButton.setTypeface(Typeface.DEFAULT_BOLD);
                                            clearButton.setText(context.getString(R.string.clear_sig));
                                            clearButton.setTextColor(context.getResources().getColor(R.color.colorAccent));

                                            final Button saveButton = new Button(context);
                                            LinearLayout.LayoutParams saveButtonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                            saveButtonParams.setMargins(8, 0, 8, 0);
                                            saveButton.setLayoutParams(saveButtonParams);
                                            saveButton.setBackground(context.getResources().getDrawable(R.drawable.login_background));
                                            if (mPref.getIsTablet()) {
                                                saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                            }
                                            saveButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                            saveButton.setEnabled(false);
                                            saveButton.setTypeface(Typeface.DEFAULT_BOLD);
                                            saveButton.setText(context.getString(R.string.save_sig));
                                            saveButton.setTextColor(context.getResources().getColor(R.color.white));

                                            Button cancelButton = new Button(context);
                                            LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                            cancelButtonParams.setMargins(8, 0, 0, 0);
                                            cancelButton.setLayoutParams(cancelButtonParams);
                                            cancelButton.setBackground(context.getResources().getDrawable(R.drawable.login_phone_disable_background));
                                            if (mPref.getIsTablet()) {
                                                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                            }
                                            cancelButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics()));
                                            cancelButton.setTypeface(Typeface.DEFAULT_BOLD);
                                            cancelButton.setText(context.getString(R.string.cancel_sig));
                                            cancelButton.setTextColor(context.getResources().getColor(R.color.colorAccent));

                                            // The pad's callbacks keep the enabled state of both
                                            // buttons in step with whether anything is drawn.
                                            signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                                                @Override
                                                public void onStartSigning() {

                                                }

                                                @Override
                                                public void onSigned() {
                                                    saveButton.setEnabled(true);
                                                    clearButton.setEnabled(true);
                                                }

                                                @Override
                                                public void onClear() {
                                                    saveButton.setEnabled(false);
                                                    clearButton.setEnabled(false);
                                                }
                                            });

                                            clearButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    signaturePad.clear();
                                                }
                                            });

                                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Removing both overlay views returns to the form
                                                    // unchanged; an earlier signature image stays as it
                                                    // was.
                                                    rootRelativeLayout.removeView(signaturePadLayout);
                                                    rootRelativeLayout.removeView(colorDimmer);
                                                    saveRegisterButton.setEnabled(true);
                                                }
                                            });

                                            saveButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    saveRegisterButton.setEnabled(true);
                                                    // The pad's transparent bitmap is drawn over a white
                                                    // ARGB_8888 bitmap of the same size, so the saved
                                                    // PNG has a white background instead of transparent
                                                    // pixels.
                                                    Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap();
                                                    Bitmap resultBitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                                    Canvas canvas = new Canvas(resultBitmap);
                                                    canvas.drawColor(Color.WHITE);
                                                    canvas.drawBitmap(signatureBitmap, 0f, 0f, null);

                                                    rootRelativeLayout.removeView(signaturePadLayout);
                                                    rootRelativeLayout.removeView(colorDimmer);

                                                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
                                                    if (mPref.getIsTablet()) {
                                                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
                                                    }
                                                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
                                                    if (mPref.getIsTablet()) {
                                                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, context.getResources().getDisplayMetrics());
                                                    }

                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

                                                    // Signing again replaces the image in the view found
                                                    // by its tag. Only the first save creates and tags
                                                    // an ImageView, so one field never holds two images
                                                    // and validation reads the latest drawing.
                                                    if(fieldLayout.findViewWithTag("View" + finalCnt)!=null){
                                                        ((ImageView) fieldLayout.findViewWithTag("View" + finalCnt)).setImageBitmap(resultBitmap);
                                                    }else{
                                                        ImageView imageView = new ImageView(context);
                                                        imageView.setLayoutParams(params);
                                                        params.setMargins(16, 0, 0, 0);
                                                        imageView.setImageBitmap(resultBitmap);

                                                        signatureLayout.addView(imageView);
                                                        imageView.setTag("View" + finalCnt);
                                                    }
                                                }
                                            });

                                            signatureButtonLayout.addView(clearButton);
                                            signatureButtonLayout.addView(saveButton);
                                            signatureButtonLayout.addView(cancelButton);

                                            signaturePadLayout.addView(textView);
                                            signaturePadLayout.addView(signaturePad);
                                            signaturePadLayout.addView(signatureButtonLayout);

                                            fieldLayout.setEnabled(false);
                                            // The dimmer is added before the pad, so the pad is
                                            // drawn above it. Both sit on top of everything
                                            // already in the root layout.
                                            rootRelativeLayout.addView(colorDimmer);
                                            rootRelativeLayout.addView(signaturePadLayout);
                                        }
                                    });
                                }
                                break;
                            }
                        }
                    }
                    // Shown only when a field list exists. Its handler captures jsonArray and
                    // twoStepsObject from this load, so a save always uses the definitions and
                    // first-step values this task fetched.
                    saveRegisterButton.setVisibility(View.VISIBLE);
                    saveRegisterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The connection is checked before validation, and again before the
                            // save task runs.
                            if (!NetworkUtils.checkInternetConnection(context)) {
                                CommonUtils.showToast(context, "Please check your internet connection");
                            } else {
                                // A missing registerContent is replaced once by an object holding
                                // mode "default". It is kept in the field, so later saves reuse it
                                // and pass it to SaveRegisterTask.
                                if (registerContent == null) {
                                    registerContent = new JSONObject();
                                    try {
                                        registerContent.put("mode", "default");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                JSONObject json = null;
                                try {
                                    // checkSavingValidation returns the collected values. Its
                                    // message key holds postErrorMessage when any field failed and
                                    // Success otherwise.
                                    json = checkSavingValidation(jsonArray, fieldLayout, twoStepsObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The result is checked against the failure text rather than
                                    // against Success, so any other message counts as valid.
                                    if (!json.getString("message").equals(context.getString(R.string.postErrorMessage))) {

                                        // The message key is only a pass/fail flag, so it is
                                        // removed before the values are sent.
                                        json.remove("message");
                                        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
                                        ((TextView) dialogView.findViewById(R.id.txt_dia)).setText("Do you want to close this register entry");

                                        AlertDialog deleteDialog = new AlertDialog.Builder(context).create();
                                        deleteDialog.setView(dialogView);

                                        // Copied into a local so the anonymous Yes handler can
                                        // capture it.
                                        JSONObject finalJson = json;
                                        dialogView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (NetworkUtils.checkInternetConnection(context)) {
                                                    // SaveRegisterTask receives the values, the field
                                                    // definitions as text, the register name, step, and
                                                    // the views and preferences it may use, and it is
                                                    // run with getVPN() plus app/registers/save/.
                                                    SaveRegisterTask saveRegisterTask = new SaveRegisterTask(finalJson, jsonArray.toString(), registerName,step, context, fieldLayout, saveRegisterButton, mPref, registerContent) {
                                                    };
                                                    saveRegisterTask.execute(mPref.getVPN() + "app/registers/save/");
                                                    Log.i("Save Register URL", mPref.getVPN() + "app/registers/save/");
                                                } else {
                                                    CommonUtils.showToast(context, "Please check your internet connection");
                                                }
                                            }
                                        });

                                        dialogView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // No only closes the dialog, and the form stays as
                                                // it is.
                                                deleteDialog.dismiss();
                                            }
                                        });

                                        deleteDialog.show();

                                    } else {
                                        // Field messages were already set on their layouts during
                                        // validation. This toast is the only sign for failures
                                        // that have no layout to mark, such as an unparsable date
                                        // or a missing mandatory signature.
                                        Toast.makeText(context, "Please Check Your Fields", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    // Asks the scroll view to measure again now that rows have been added to its
                    // content.
                    scrollView.requestLayout();
                } else {
                    // Shown instead of a form when the response has no fields.
                    TextView text = new TextView(context);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    text.setLayoutParams(textParams);

                    text.setGravity(Gravity.CENTER);
                    text.setText(context.getString(R.string.register_not_present));
                    text.setTextColor(Color.parseColor("#000000"));
                    fieldLayout.addView(text);

                    // INVISIBLE hides the button but keeps its space in the layout.
                    saveRegisterButton.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Any failure while building, such as a missing key or a wrong type, ends up here
                // and stops the build; rows drawn so far stay on screen.
                Log.e("Second Step", e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads every field back into one JSON object and checks the step-2 values, marking failed
     * views with setError. Step-1 values are copied from twoStepsValue. The object holds
     * registerName, id, mailRoomManagement set to 0, a fieldValueN per field and, for matched
     * employees, employeePhoneN and employeeEmailN. The message key starts as postErrorMessage and
     * becomes Success only when no check failed. A failing field does not stop the remaining
     * fields from being read and marked.
     */
    private JSONObject checkSavingValidation(JSONArray array, LinearLayout layout, JSONObject jsonObject) throws JSONException {
        JSONObject savingObject = new JSONObject();
        savingObject.put("registerName", registerName);
        savingObject.put("id", id);
        // This failure text is what the caller compares against; only the last step changes it.
        savingObject.put("message", context.getString(R.string.postErrorMessage));
        savingObject.put("mailRoomManagement", 0);
        boolean errorPresent = false;
        for (int cnt = 0; cnt < array.length(); cnt++) {
            try {
                // A JSONException here, from a missing definition object or fieldId, skips the
                // whole field without marking an error.
                JSONObject fieldObject = array.getJSONObject(cnt);
                int valueCnt = fieldObject.getInt("fieldId") - 1;
                // A JSONException inside this try, such as a missing minLength, skips the rest of
                // this field only, and errorPresent is not set by it.
                try {
                    if (fieldObject.getBoolean("active")) {
                        if ((fieldObject.getInt("displayAtStep") == 1) || (fieldObject.getInt("displayAtStep") == 2)) {
                            if (fieldObject.getInt("displayAtStep") == 1) {
                                // Step-1 values are copied straight from twoStepsValue, including
                                // empty ones. The disabled views and their padding spaces are
                                // never read.
                                savingObject.put("fieldValue" + fieldObject.getInt("fieldId"), jsonObject.getString("fieldValue" + (valueCnt + 1)));
                                // A step-1 Employee value also gets a phone and an email when the
                                // name is found in employeeNames; otherwise only the name is
                                // saved.
                                if (fieldObject.getString("dataType").equals("Employee")) {
                                    String str = jsonObject.getString("fieldValue" + (valueCnt + 1));
                                    if (employeeNames.contains(str)) {
                                        int index = employeeNames.indexOf(str);
                                        String phoneNumber = employeePhones.get(index);
                                        String employeeEmail = employeeEmails.get(index);

                                        savingObject.put("employeePhone" + fieldObject.getInt("fieldId"), phoneNumber);
                                        savingObject.put("employeeEmail" + fieldObject.getInt("fieldId"), employeeEmail);
                                    }
                                }
                            } else {
                                View childView = layout.findViewWithTag("View" + valueCnt);
                                // No view with this tag means an unknown dataType or a signature
                                // that was never saved. It fails only when the field is mandatory,
                                // and no message is shown for it.
                                if (childView == null) {
                                    if (fieldObject.getBoolean("mandatory")) {
                                        errorPresent = true;
                                    }
                                }
                                // Textbox, Numeric and both date types are all TextInputEditText,
                                // so they all come here; the dataType then separates dates from
                                // text.
                                if (childView instanceof TextInputEditText) {
                                    String value = Objects.requireNonNull(((TextInputEditText) childView).getText()).toString();
                                    CustomTextInputLayout parentLayout = layout.findViewWithTag("Parent" + valueCnt);

                                    if (fieldObject.getString("dataType").equals("Date") || fieldObject.getString("dataType").equals("Date Field Non Editable")) {
                                        // Dates are compared by day. The yy pattern reads the
                                        // field's four-digit year literally, and parse stops after
                                        // the date, ignoring the time. For example, "05-03-2024
                                        // 14:30" becomes 5 March 2024 00:00, and today is rebuilt
                                        // the same way by formatting it and parsing it back.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
                                        Date dateToday = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                                        // Text that does not start with a dd-MM date throws
                                        // ParseException. The catch further down marks the form
                                        // invalid but sets no message on the field.
                                        Date inputDate = simpleDateFormat.parse(value);

                                        boolean isNonEditable = fieldObject.getString("dataType").equals("Date Field Non Editable");

                                        if (!isNonEditable) {
                                            // CURRENT AND FUTURE DATE fails only for days before
                                            // today. FUTURE DATE ONLY also fails for today. Any
                                            // other dateAllowed value accepts every date.
                                            if (fieldObject.getString("dateAllowed").equals("CURRENT AND FUTURE DATE")) {
                                                if (inputDate.before(dateToday)) {
                                                    parentLayout.setError("Current and Future Dates only.");
                                                    errorPresent = true;
                                                }
                                            } else if (fieldObject.getString("dateAllowed").equals("FUTURE DATE ONLY")) {
                                                if (inputDate.before(dateToday) || inputDate.equals(dateToday)) {
                                                    parentLayout.setError("Current and Future Dates only.");
                                                    errorPresent = true;
                                                }
                                            }
                                        }

                                        // The date is saved as shown, including its time, even
                                        // when the check failed.
                                        savingObject.put("fieldValue" + fieldObject.getInt("fieldId"), value);
                                    } else {
                                        boolean mandatory = fieldObject.getBoolean("mandatory");
                                        int minLength = fieldObject.getInt("minLength");
                                        int maxLength = fieldObject.getInt("maxLength");
                                        boolean numericAllowed = fieldObject.getBoolean("numericAllowed");
                                        boolean specialCharactersAllowed = fieldObject.getBoolean("specialCharacterAllowed");
                                        // Length limits apply only to mandatory fields. With
                                        // minLength 2 and maxLength 10, "a" and an 11-character
                                        // text fail, while a non-mandatory field passes at any
                                        // length.
                                        if (mandatory) {
                                            if ((value.length() < minLength) || (value.length() > maxLength)) {
                                                errorPresent = true;
                                                parentLayout.setError("Field can only have between " + minLength + " to " + maxLength + " characters");
                                            }
                                            // When minLength is above 0, empty text also fails the
                                            // length check; this second setError replaces that
                                            // message.
                                            if (value.equals("")) {
                                                errorPresent = true;
                                                parentLayout.setError("Field is mandatory.");
                                            }
                                        }

                                        // A single digit anywhere in the text fails, for example
                                        // "Room 4".
                                        if (!numericAllowed) {
                                            Pattern numberPattern = Pattern.compile("[0-9]");
                                            Matcher numberMatcher = numberPattern.matcher(value);
                                            if (numberMatcher.find()) {
                                                parentLayout.setError("Numbers Not Allowed");
                                                errorPresent = true;
                                            }
                                        }
                                        if (!specialCharactersAllowed) {
                                            // Only these ten characters count as special; letters,
                                            // spaces and marks such as - or . pass. When both this
                                            // and the digit check fail, this message replaces the
                                            // digit message.
                                            Pattern specialCharacters = Pattern.compile("[!@#$%^&*()]", Pattern.CASE_INSENSITIVE);
                                            Matcher specialCharactersMatcher = specialCharacters.matcher(value);
                                            if (specialCharactersMatcher.find()) {
                                                parentLayout.setError("Special Characters Not Allowed");
                                                errorPresent = true;
                                            }
                                        }
                                        // The text is saved whether or not it passed; the message
                                        // key decides whether the caller uses it.
                                        savingObject.put("fieldValue" + fieldObject.getInt("fieldId"), value);
                                    }
                                } else if (childView instanceof AutoCompleteTextView) {
                                    final CustomTextInputLayout textInputLayout = layout.findViewWithTag("Parent" + valueCnt);

                                    if (fieldObject.getString("dataType").equals("Employee")) {
                                        String str = ((AutoCompleteTextView) childView).getText().toString();
                                        // A name that is not found exactly in employeeNames fails
                                        // as Not Valid, and no value is saved for it. An empty
                                        // text fails only when the field is mandatory, and
                                        // otherwise adds no key at all.
                                        if (!str.equals("")) {
                                            if (employeeNames.contains(str)) {
                                                int index = employeeNames.indexOf(str);
                                                String phoneNumber = employeePhones.get(index);
                                                String employeeEmail = employeeEmails.get(index);
                                                savingObject.put("employeePhone" + fieldObject.getInt("fieldId"), phoneNumber);
                                                savingObject.put("employeeEmail" + fieldObject.getInt("fieldId"), employeeEmail);
                                                savingObject.put("fieldValue" + fieldObject.getInt("fieldId"), str);
                                            } else {
                                                errorPresent = true;
                                                textInputLayout.setError("Not Valid");
                                            }
                                        } else {
                                            if (fieldObject.getBoolean("mandatory")) {
                                                errorPresent = true;
                                                textInputLayout.setError("Field is Mandatory.");
                                            }
                                        }
                                    }
                                } else if (childView instanceof MaterialSpinner) {
                                    final MaterialSpinner materialSpinner = (MaterialSpinner) childView;
                                    String value = "";
                                    // The spinner's selected item is saved; with no options the
                                    // value is an empty string. Dropdowns never fail validation.
                                    if (materialSpinner.getItems().size() > 0) {
                                        value = (String) materialSpinner.getItems().get(materialSpinner.getSelectedIndex());
                                    }
                                    savingObject.put("fieldValue" + fieldObject.getInt("fieldId"), value);
                                } else if (childView instanceof ImageView) {
                                    final ImageView imageView = (ImageView) childView;
                                    // Only signatures drawn in this form reach here, since only
                                    // their ImageViews carry a View tag. PNG is lossless, so the
                                    // quality value 90 has no effect.
                                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);

                                    // Sent as a data URI: the prefix data:image/png;base64,
                                    // followed by the bytes as one unwrapped base64 line.
                                    String encodedImage = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                                    savingObject.put("fieldValue" + fieldObject.getInt("fieldId"), encodedImage);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    // Only a date that could not be parsed lands here, and this is the one
                    // exception that marks the form invalid.
                    e.printStackTrace();
                    errorPresent = true;
                }

            } catch (JSONException e) {
                // Skips a field whose definition object or fieldId cannot be read; the rest of the
                // array is still processed.
                e.printStackTrace();
            }
        }
        // The same object is returned either way, with every value read so far; only its message
        // tells the caller whether any check failed.
        if (errorPresent) {
            return savingObject;
        } else {
            savingObject.put("message", "Success");
            return savingObject;
        }
    }
}
