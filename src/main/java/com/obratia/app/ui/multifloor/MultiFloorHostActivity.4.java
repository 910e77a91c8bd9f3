package com.obratia.app.ui.multifloor;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Host details screen. The *Focus helpers move focus to the next required field in a fixed order:
 * phone, e-mail, department, building, duration, extra field one (dateTime), extra field two
 * (nextDate), extra fields three to five, then the drop-down. A field is skipped unless its flag
 * is true or its string equals "yes", ignoring case.
 */
public class MultiFloorHostActivity extends BaseActivity {

    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.next_date_text)
    TextView nextDateText;
    @BindView(R.id.next_date_error)
    TextView nextDateError;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;
    /**
     * The empty default means "not required" until another value is assigned, because only "yes"
     * in any case matches.
     */
    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";
    /**
     * These default to false, so each of these fields is skipped by the focus chain unless its
     * flag is set.
     */
    private boolean departmentReq, buildingReq, durationReq, whomeToMeetReq;
    Calendar calendar;
    /**
     * Holds the first allowed next date after clickNextDate runs; month is zero-based, as Calendar
     * returns it.
     */
    int year, month, day;
    PreferenceManager mPref;
    VisitorModel model;


    @BindView(R.id.duration_text)
    TextView DurationLabel;

    /**
     * Runs after the first date field, so the search starts at extra field two.
     */
    private void focusNext() {
        if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")   ) {
            nextDate.requestFocus();
            clickNextDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            // Only this path opens the soft keyboard for field three; the other paths that focus
            // it only show the cursor.
            CommonUtils.showKeyBoard(MultiFloorHostActivity.this, hostExtraFieldThree);
        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            // No later field is required, so the cursors on the editable fields are hidden. Focus
            // itself stays where it is.
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    /**
     * Field five is last among the text fields, so only the drop-down can follow it.
     */
    private void hostExtraFieldFiveFocus() {
        if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    /**
     * Three and four each check only the fields after themselves, so the chain never moves back to
     * an earlier field.
     */
    private void hostExtraFieldFourFocus() {
        if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    private void hostExtraFieldThreeFocus() {
        if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    /**
     * The chain after the e-mail field starts at department. It does not return to phone, which
     * precedes e-mail.
     */
    private void visiteeEmailIdFocuse() {
        if (departmentReq) {
            department.requestFocus();
            setDepartment();
        } else if (buildingReq) {
            building.requestFocus();
            setBuilding();
        } else if (durationReq) {
            // Duration takes focus only when the list has entries. With five or fewer entries the
            // label alone takes focus; with more, the duration picker opens. A null or empty list
            // falls through to extra field one, even though duration is required.
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes") ) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")  ) {
                nextDate.requestFocus();
                clickNextDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
            } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                dropDownTwo.requestFocus();
                setHostDropDown();
            } else {
                myFilter.setCursorVisible(false);
                visiteeEmailId.setCursorVisible(false);
                phoneNumber.setCursorVisible(false);
                hostExtraFieldThree.setCursorVisible(false);
                hostExtraFieldFour.setCursorVisible(false);
                hostExtraFieldFive.setCursorVisible(false);
            }

        } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            dateTime.requestFocus();
            clickDate();
        } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
            nextDate.requestFocus();
            clickNextDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }

    }

    private void phoneNumberFocuse() {
        if (whomeToMeetReq) {
            // When e-mail and phone share one input, the e-mail field is skipped and the chain
            // goes straight to department and the fields after it. Otherwise focus moves to
            // e-mail.
            if (mPref.getHostEmailAndPhoneSingleField()) {
                if (departmentReq) {
                    department.requestFocus();
                    setDepartment();
                } else if (buildingReq) {
                    building.requestFocus();
                    setBuilding();
                } else if (durationReq) {
                    if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                        if (model.getDurationlist_1().size() <= 5) {
                            DurationLabel.requestFocus();
                        } else {
                            durationVisitText.requestFocus();
                            setDuration();
                        }
                    } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes") ) {
                        dateTime.requestFocus();
                        clickDate();
                    } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
                        nextDate.requestFocus();
                        clickNextDate();
                    } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldThree.requestFocus();
                        hostExtraFieldThree.setCursorVisible(true);
                    } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFour.requestFocus();
                        hostExtraFieldFour.setCursorVisible(true);
                    } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                        hostExtraFieldFive.requestFocus();
                        hostExtraFieldFive.setCursorVisible(true);
                    } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                        dropDownTwo.requestFocus();
                        setHostDropDown();
                    } else {
                        myFilter.setCursorVisible(false);
                        visiteeEmailId.setCursorVisible(false);
                        phoneNumber.setCursorVisible(false);
                        hostExtraFieldThree.setCursorVisible(false);
                        hostExtraFieldFour.setCursorVisible(false);
                        hostExtraFieldFive.setCursorVisible(false);
                    }
                } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    nextDate.requestFocus();
                    clickNextDate();
                } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFour.requestFocus();
                    hostExtraFieldFour.setCursorVisible(true);
                } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFive.requestFocus();
                    hostExtraFieldFive.setCursorVisible(true);
                } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                    dropDownTwo.requestFocus();
                    setHostDropDown();
                } else {
                    myFilter.setCursorVisible(false);
                    visiteeEmailId.setCursorVisible(false);
                    phoneNumber.setCursorVisible(false);
                    hostExtraFieldThree.setCursorVisible(false);
                    hostExtraFieldFour.setCursorVisible(false);
                    hostExtraFieldFive.setCursorVisible(false);
                }
            } else {
                visiteeEmailId.requestFocus();
                visiteeEmailId.setCursorVisible(true);
                // The cursor is placed at the end of any existing text, so typing appends rather
                // than inserting at the start.
                visiteeEmailId.setSelection(visiteeEmailId.getText().length());
            }
        } else if (departmentReq) {
            department.requestFocus();
            setDepartment();
        } else if (buildingReq) {
            building.requestFocus();
            setBuilding();
        } else if (durationReq) {
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes") ) {
                dateTime.requestFocus();
                clickDate();
            } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
                nextDate.requestFocus();
                clickNextDate();
            } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                hostExtraFieldThree.requestFocus();
                hostExtraFieldThree.setCursorVisible(true);
            } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFour.requestFocus();
                hostExtraFieldFour.setCursorVisible(true);
            } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                hostExtraFieldFive.requestFocus();
                hostExtraFieldFive.setCursorVisible(true);
            } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
                dropDownTwo.requestFocus();
                setHostDropDown();
            } else {
                myFilter.setCursorVisible(false);
                visiteeEmailId.setCursorVisible(false);
                phoneNumber.setCursorVisible(false);
                hostExtraFieldThree.setCursorVisible(false);
                hostExtraFieldFour.setCursorVisible(false);
                hostExtraFieldFive.setCursorVisible(false);
            }
        } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            dateTime.requestFocus();
            clickDate();
        } else if (hostExtraFieldTwoReq.equalsIgnoreCase("yes") ) {
            nextDate.requestFocus();
            clickNextDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
        } else if (hostDropDownReq.equalsIgnoreCase("yes")) {
            dropDownTwo.requestFocus();
            setHostDropDown();
        } else {
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);
        }
    }

    /**
     * Phone always follows whom-to-meet, with no required check, and its cursor goes to the end of
     * the existing text.
     */
    private void whomToMeetFocuse() {
        phoneNumber.requestFocus();
        phoneNumber.setCursorVisible(true);
        phoneNumber.setSelection(phoneNumber.getText().length());
    }

    private SwitchDateTimeDialogFragment dateTimeFragment;
    GregorianCalendar gregorianCalendar;

    @OnClick(R.id.date_time)
    void clickDate() {
        Log.e("ADD", dateTimeFragment.isAdded() + "");
        // A fragment that is already added cannot be shown again, so a repeated tap while the
        // dialog is open does nothing. dateTimeFragment and gregorianCalendar are used without a
        // null check and must be set before this runs.
        if (dateTimeFragment.isAdded() == false) {
            Log.e("ADDED", dateTimeFragment.isAdded() + "");
            // The same instant serves as both the default and the minimum, so the picker opens on
            // the earliest allowed moment.
            dateTimeFragment.setDefaultDateTime(gregorianCalendar.getTime());
            dateTimeFragment.setMinimumDateTime(gregorianCalendar.getTime());
            dateTimeFragment.startAtCalendarView();
            dateTimeFragment.show(getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT");
        }
    }

    @OnClick(R.id.next_date)
    void clickNextDate() {
        // Nothing opens until the first date is filled in, because the minimum next date is
        // derived from it.
        if (!dateTime.getText().toString().isEmpty()) {
            calendar = Calendar.getInstance();
            String date = dateTime.getText().toString();
            Log.e("DATE", date);

            SimpleDateFormat date_formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date dateChanged = null;
            try {
                dateChanged = date_formatter.parse(date);
                System.out.println(dateChanged);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("DATE1", dateChanged + "");
            // If the text in dateTime does not match "dd-MM-yyyy HH:mm" exactly, the parse fails
            // and dateChanged stays null at this point, so this method relies on dateTime only
            // ever holding text in that pattern.
            calendar.setTime(dateChanged);
            // the next date starts one day after the selected date
            calendar.add(Calendar.DATE,1);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Log.e("dayOfMonth", dayOfMonth+"");
                    String Date;
                    // DatePicker months are zero-based, hence month + 1. Day and month are
                    // zero-padded to two digits by hand: dayOfMonth 5 and month 2 give "05-03-"
                    // followed by the four-digit year. The result has no time part, unlike the
                    // dateTime text.
                    if (month + 1 < 10) {
                        if (dayOfMonth < 10) {
                            Date = "0" + dayOfMonth + "-0" + (month + 1) + "-" + year;
                        } else {
                            Date = dayOfMonth + "-0" + (month + 1) + "-" + year;
                        }
                    } else {
                        if (dayOfMonth < 10) {
                            Date = "0" + dayOfMonth + "-" + (month + 1) + "-" + year;
                        } else {
                            Date = dayOfMonth + "-" + (month + 1) + "-" + year;
                        }
                    }
                    // The listener writes only the display text and swaps the error label for the
                    // normal one before the chain moves on.
                    nextDate.setText(Date);
                    nextDateError.setVisibility(View.GONE);
                    nextDateText.setVisibility(View.VISIBLE);
                    nextDateFocus();
                }
            };
            // year, month and day come from the shifted calendar, so the dialog opens on the first
            // allowed day; month is still zero-based here, as DatePickerDialog expects.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, year, month, day);
            // The earliest selectable day is one day after the dateTime value, and it keeps that
            // value's time of day. Days before it are disabled, so the next date can never equal
            // or precede the first date.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            datePickerDialog.show();
        }

    }
}
