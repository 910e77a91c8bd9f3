package com.obratia.app.ui.registration;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CustomTextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirstStepActivity extends BaseActivity {

    /**
     * labelSize and fullNameTxtSize are numeric strings used as text sizes in sp. They must be set
     * before the dependent field is built.
     */
    private String labelSize;
    String fullNameTxtSize;
    /**
     * Must hold an "extraSecondDropDown" array, and a "visit" object with "esh" when a preselect
     * is pending.
     */
    JSONObject visitorResponseObject;

    /**
     * Compared with each entry's dropDownValue, ignoring case.
     */
    String extraSecondDropDownDropDownValue = "";
    String extraSecondDropDownAlertMessage = "";
    boolean extraSecondDropDownFormSubmit = false;
    /**
     * When true, the next build fills in the previous value once and then clears the flag.
     */
    boolean extraSecondDropDownEHSPRESelect = false;
    /**
     * Only entries whose extraFieldId equals this value are considered.
     */
    int extraSecondDropDownExtraFieldId;
    /**
     * Static, so the current second-field value is shared by every instance of this activity. It
     * is reset at the start of every rebuild.
     */
    public static String extraSecondDropDownEHS = "";

    /* Rebuilds the second dependent field (text box or drop-down) for the selected extra drop-down value. */
    void extraSecondDropDown() {
        // Cleared before the rebuild, so if no entry matches or the JSON fails, no alert, no value
        // and no submission carry over from the previous selection.
        extraSecondDropDownAlertMessage = "";
        extraSecondDropDownEHS = "";
        extraSecondDropDownFormSubmit = false;



        final LinearLayout dynamicLayout = (LinearLayout) findViewById(R.id.dynamicExtraLayout);
        // The old dependent container is found by its tag and removed. Any failure is ignored so
        // the rebuild can still go ahead.
        try {
            LinearLayout extraSecondDropDownLinearLayout = dynamicLayout.findViewWithTag("extraSecondDropDownFieldLinearLayout");
            dynamicLayout.removeView(extraSecondDropDownLinearLayout);

        } catch (Exception ignore) {
        }
        try {
            // Needs an "extraSecondDropDown" array. A missing array or any JSON error ends the
            // method with only the reset state from above.
            JSONArray extraSecondDropDownArr = visitorResponseObject.getJSONArray("extraSecondDropDown");
            // The loop does not stop after building a field, so every entry matching both the
            // field id and the drop-down value appends its own container.
            for (int j = 0; j < extraSecondDropDownArr.length(); j++) {
                if (extraSecondDropDownExtraFieldId == extraSecondDropDownArr.getJSONObject(j).getInt("extraFieldId")) {
                    // All keys are read before dropDownValue is compared, so a missing key in any
                    // entry with this field id aborts the whole rebuild through the outer catch.
                    JSONObject singleExtraSecondDropDownObj = extraSecondDropDownArr.getJSONObject(j);
                    final String extraSecondDropDownVal = singleExtraSecondDropDownObj.getString("secondDropDownValueOne");
                    final String extraSecondDropDownAllowSave = singleExtraSecondDropDownObj.getString("visitSaveAllow");
                    final String extraSecondDropDownAlertEnabled = singleExtraSecondDropDownObj.getString("vistSaveAlert");
                    final String extraSecondDropDownNoVal = singleExtraSecondDropDownObj.getString("secondDropDownValueTwo");
                    String extraSecondDropDownDrop = singleExtraSecondDropDownObj.getString("dropDownValue");
                    String extraSecondDropDownLabel = singleExtraSecondDropDownObj.getString("secondDropDownLableName");
                    String extraSecondDropDownTextFieldReq = singleExtraSecondDropDownObj.getString("secondDropDownReq");

                    if (extraSecondDropDownDropDownValue.equalsIgnoreCase(extraSecondDropDownDrop)) {
                        // With secondDropDownReq "no", no second field is shown. The alert and
                        // submit outcome come only from this entry, and the scan stops at the
                        // first such match.
                        if (extraSecondDropDownTextFieldReq.equalsIgnoreCase("no")) {
                            extraSecondDropDownAlertMessage = singleExtraSecondDropDownObj.getString("defalutMeg");
                            extraSecondDropDownFormSubmit = true;
                            // Set first, then cleared: vistSaveAlert "no" suppresses the message,
                            // and visitSaveAllow "no" overrides the default of allowing
                            // submission.
                            if (extraSecondDropDownAlertEnabled.equalsIgnoreCase("no")) {
                                extraSecondDropDownAlertMessage = "";
                            }
                            if (extraSecondDropDownAllowSave.equalsIgnoreCase("no")) {
                                extraSecondDropDownFormSubmit = false;
                            }
                           return;
                        }
                        String extraSecondDropDownTextOrDropDownType = singleExtraSecondDropDownObj.getString("textType");
                        LinearLayout extraSecondDropDownLinearLayout = new LinearLayout(FirstStepActivity.this);
                        extraSecondDropDownLinearLayout.setTag("extraSecondDropDownFieldLinearLayout");
                        extraSecondDropDownLinearLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams params_txtSpinner = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        extraSecondDropDownLinearLayout.setLayoutParams(params_txtSpinner);
                        extraSecondDropDownLinearLayout.setLayoutParams(params_txtSpinner);
                        // "text" and "textbox" match ignoring case and build a text input. Any
                        // other textType builds a spinner.
                        if (extraSecondDropDownTextOrDropDownType.equalsIgnoreCase("text")
                                || extraSecondDropDownTextOrDropDownType.equalsIgnoreCase("textbox")) {
                                final CustomTextInputLayout extraSecondDropDownCustomTextInputLayout = new CustomTextInputLayout(
                                        new ContextThemeWrapper(FirstStepActivity.this, R.style.customEditText));
                                extraSecondDropDownCustomTextInputLayout.
                                        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                extraSecondDropDownCustomTextInputLayout.setErrorEnabled(true);
                                final TextInputEditText extraSecondDropDownEditText = new TextInputEditText(FirstStepActivity.this);
                                extraSecondDropDownEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                extraSecondDropDownEditText.setPadding(0, 15, 15, 15);
                                extraSecondDropDownEditText.setHint(extraSecondDropDownLabel);

                                extraSecondDropDownEditText.setTextColor(getResources().getColor(R.color.black));
                                // 45 dp is converted to whole pixels, truncated by the cast. At
                                // density 2.0 that gives 90 px.
                                extraSecondDropDownEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
                                /*hint text size from label size*/
                                switch (labelSize) {
                                    case "14":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                                        break;
                                    case "15":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                                        break;
                                    case "16":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                                        break;
                                    case "17":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                                        break;
                                    case "18":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                                        break;
                                    case "19":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                                        break;
                                    case "20":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                                        break;
                                    case "21":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                                        break;
                                    case "22":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                                        break;
                                    case "23":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                                        break;
                                    case "24":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                                        break;
                                    case "25":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                                        break;
                                    case "26":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                                        break;
                                    case "27":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                                        break;
                                    case "28":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                                        break;
                                    case "29":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                                        break;
                                    case "30":
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                                        break;
                                    default:
                                        extraSecondDropDownCustomTextInputLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                                        break;
                                }
                                // fullNameTxtSize must be a numeric string, read as sp. A
                                // non-number throws before the field is attached, so nothing is
                                // shown.
                                extraSecondDropDownEditText.setTextSize(Float.parseFloat(fullNameTxtSize));
                                extraSecondDropDownEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));

                                // A text box starts out submittable with yesMeg as the alert,
                                // subject to the same vistSaveAlert and visitSaveAllow overrides.
                                extraSecondDropDownAlertMessage = singleExtraSecondDropDownObj.getString("yesMeg");
                                extraSecondDropDownFormSubmit = true;
                                extraSecondDropDownEHS = "";
                                if (extraSecondDropDownAlertEnabled.equalsIgnoreCase("no")) {
                                    extraSecondDropDownAlertMessage = "";
                                }
                                if (extraSecondDropDownAllowSave.equalsIgnoreCase("no")) {
                                    extraSecondDropDownFormSubmit = false;
                                }

                                // One-shot preselect. The previous value comes from visit.esh, and
                                // the flag is cleared so later rebuilds start empty.
                                if (extraSecondDropDownEHSPRESelect) {
                                    String val = visitorResponseObject.getJSONObject("visit").getString("esh");
                                    extraSecondDropDownEditText.setText(val);
                                    extraSecondDropDownEHS = val;
                                    extraSecondDropDownEHSPRESelect = false;
                                }

                                extraSecondDropDownEditText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // Any typing clears a previously shown validation error.
                                        extraSecondDropDownCustomTextInputLayout.setError(null);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        extraSecondDropDownFormSubmit = true;
                                        extraSecondDropDownEHS = extraSecondDropDownEditText.getText().toString();
                                    }
                                });
                                extraSecondDropDownCustomTextInputLayout.addView(extraSecondDropDownEditText);
                                extraSecondDropDownLinearLayout.addView(extraSecondDropDownCustomTextInputLayout);
                                dynamicLayout.addView(extraSecondDropDownLinearLayout);
                        } else {
                                List<String> extraSecondDropDownSpinnerArray = new ArrayList<>();
                                extraSecondDropDownSpinnerArray.add("Select " + extraSecondDropDownLabel);
                                extraSecondDropDownSpinnerArray.add(extraSecondDropDownVal);
                                extraSecondDropDownSpinnerArray.add(extraSecondDropDownNoVal);
                                TextView extraSecondDropDownLabelID = new TextView(FirstStepActivity.this);
                                LinearLayout.LayoutParams extraSecondDropDownlabelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                extraSecondDropDownLabelID.setLayoutParams(extraSecondDropDownlabelLayoutParams);
                                extraSecondDropDownlabelLayoutParams.setMargins(0, 0, 0, 0);
                                // labelSize must parse as a number here, even though the text-box
                                // branch accepts any value through its default case.
                                extraSecondDropDownLabelID.setTextSize(Float.parseFloat(labelSize));
                                extraSecondDropDownLabelID.setText(extraSecondDropDownLabel);
                                extraSecondDropDownLabelID.setTextColor(getResources().getColor(R.color.colorAccent));
                                extraSecondDropDownLinearLayout.addView(extraSecondDropDownLabelID);
                                // The container is attached before the spinner is built, so an
                                // exception from here on leaves only the label on screen.
                                dynamicLayout.addView(extraSecondDropDownLinearLayout);
                                final MaterialSpinner extraSecondDropDownSpin = new MaterialSpinner(FirstStepActivity.this);
                                extraSecondDropDownSpin.setTag("extraSecondDropDown");
                                LinearLayout.LayoutParams extraSecondDropDownSpinnerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                extraSecondDropDownSpin.setLayoutParams(extraSecondDropDownSpinnerParam);
                                // The negative left margin pulls the spinner 50 raw pixels left,
                                // not dp, so the shift varies with screen density.
                                extraSecondDropDownSpinnerParam.setMargins(-50, 0, 0, 50);
                                extraSecondDropDownSpin.setArrowColor(getResources().getColor(R.color.black));
                                extraSecondDropDownSpin.setTextColor(getResources().getColor(R.color.black));
                                extraSecondDropDownSpin.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
                                extraSecondDropDownSpin.setBackgroundColor(getResources().getColor(R.color.snow_color));
                                extraSecondDropDownSpin.setTextSize(Float.parseFloat(fullNameTxtSize));

                                ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(FirstStepActivity.this,
                                        android.R.layout.simple_spinner_dropdown_item, extraSecondDropDownSpinnerArray);
                                adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                extraSecondDropDownSpin.setAdapter(adapter_state);
                                // Until a choice is made, the value holds the placeholder text,
                                // not an empty string.
                                extraSecondDropDownEHS = "Select " + extraSecondDropDownLabel;
                                if (extraSecondDropDownEHSPRESelect) {
                                    extraSecondDropDownSpin.setSelectedIndex(1);
                                    extraSecondDropDownEHS = extraSecondDropDownVal;
                                    extraSecondDropDownEHSPRESelect = false;
                                }
                                extraSecondDropDownSpin.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        hideSoftKeyboard(FirstStepActivity.this);
                                        // Returning false lets the touch reach the spinner so it
                                        // still opens after the keyboard is hidden.
                                        return false;
                                    }
                                });
                                extraSecondDropDownSpin.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                                        // Every selection first resets alert and submission, so
                                        // picking the placeholder leaves submission off with no
                                        // alert.
                                        String abc = item.toString();
                                        extraSecondDropDownEHS = abc;
                                        extraSecondDropDownAlertMessage = "";
                                        extraSecondDropDownFormSubmit = false;
                                        extraSecondDropDownSpin.setError(null);
                                        try {
                                            // The entry is looked up again at selection time,
                                            // matched by field id and drop-down value as in the
                                            // outer scan.
                                            JSONArray jsonArrayVisit = visitorResponseObject.getJSONArray("extraSecondDropDown");
                                            for (int k = 0; k < jsonArrayVisit.length(); k++) {
                                                if (extraSecondDropDownExtraFieldId == jsonArrayVisit.getJSONObject(k).getInt("extraFieldId")) {
                                                    JSONObject singleExtraSecondDropDownObj1 = jsonArrayVisit.getJSONObject(k);
                                                    String extraSecondDropDownDrop1 = singleExtraSecondDropDownObj1.getString("dropDownValue");
                                                    if (extraSecondDropDownDropDownValue.equalsIgnoreCase(extraSecondDropDownDrop1)) {
                                                        // Value one shows yesMeg and allows submission
                                                        // unless valueOneSaveAllow is "no". vistSaveAlert
                                                        // "no" clears the message.
                                                        if (abc.equalsIgnoreCase(extraSecondDropDownVal)) {
                                                            extraSecondDropDownAlertMessage = singleExtraSecondDropDownObj1.getString("yesMeg");
                                                            extraSecondDropDownFormSubmit = true;
                                                            extraSecondDropDownEHS = abc;
                                                            String extraSecondDropDownyesAllowSave = singleExtraSecondDropDownObj1.getString("valueOneSaveAllow");
                                                            String extraSecondDropDownAlertEnabled = singleExtraSecondDropDownObj1.getString("vistSaveAlert");
                                                            if (extraSecondDropDownAlertEnabled.equalsIgnoreCase("no")) {
                                                                extraSecondDropDownAlertMessage = "";
                                                            }
                                                            if (extraSecondDropDownyesAllowSave.equalsIgnoreCase("no")) {
                                                                extraSecondDropDownFormSubmit = false;
                                                            }
                                                        }
                                                        // Choosing value two always leaves submission off;
                                                        // valueTwoSaveAllow can only keep it off. If both
                                                        // values match ignoring case, both branches run and
                                                        // this one decides the outcome.
                                                        if (abc.equalsIgnoreCase(extraSecondDropDownNoVal)) {
                                                            extraSecondDropDownAlertMessage = singleExtraSecondDropDownObj1.getString("noMeg");
                                                            extraSecondDropDownFormSubmit = false;
                                                            extraSecondDropDownEHS = abc;
                                                            String extraSecondDropDownNoAllowSave = singleExtraSecondDropDownObj1.getString("valueTwoSaveAllow");
                                                            String extraSecondDropDownAlertEnabled = singleExtraSecondDropDownObj1.getString("vistSaveAlert");
                                                            if (extraSecondDropDownAlertEnabled.equalsIgnoreCase("no")) {
                                                                extraSecondDropDownAlertMessage = "";
                                                            }
                                                            if (extraSecondDropDownNoAllowSave.equalsIgnoreCase("no")) {
                                                                extraSecondDropDownFormSubmit = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                });

                                extraSecondDropDownLinearLayout.addView(extraSecondDropDownSpin);
                        }

                    }
                }
            }
        } catch (Exception ignore) {
        }

    }
    /**
     * Hides the keyboard only while the input method reports that it is accepting text, using the
     * focused view's window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }
}
