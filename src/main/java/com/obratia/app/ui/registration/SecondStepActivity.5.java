package com.obratia.app.ui.registration;

import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Registration step with two date-time pickers; the range of the second picker starts at the time
 * shown in dateTime.
 */
public class SecondStepActivity extends BaseActivity {
    private SwitchDateTimeDialogFragment dateTimeFragment;
    private SwitchDateTimeDialogFragment nextDateFragment;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    GregorianCalendar gregorianCalendar;

    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";
    private String hostDropDownReq = "";

    @OnClick(R.id.date_time)
    void clickDate() {
        Log.e("ADD", "" + dateTimeFragment.isAdded());
        // The isAdded guard keeps a repeated tap from showing the same fragment again while it is
        // still open.
        if (!dateTimeFragment.isAdded()) {
            Log.e("ADDED", "" + dateTimeFragment.isAdded());
            dateTimeFragment.setDefaultDateTime(gregorianCalendar.getTime());
            // The minimum equals the default, so no time earlier than gregorianCalendar's can be
            // picked.
            dateTimeFragment.setMinimumDateTime(gregorianCalendar.getTime());
            dateTimeFragment.startAtCalendarView();
            dateTimeFragment.show(getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT");
        }
    }

    @OnClick(R.id.next_date)
    void clickNextDate() {
        Log.e("date_Time", dateTime.getText().toString());
        Log.e("ADDEDnext", "" + dateTimeFragment.isAdded());
        // nextDateFragment is shown under the same fragment tag as dateTimeFragment.
        if (!nextDateFragment.isAdded()) {
            Log.e("ADDEDnext1", "" + dateTimeFragment.isAdded());
            nextDateFragment.startAtCalendarView();
            nextDateFragment.show(getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT");
            // The dateTime text must match this pattern, two-digit day, month, four-digit year,
            // then 24-hour time, or parsing fails.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                Date date1 = sdf.parse(dateTime.getText().toString());
                sdf.format(date1);
                nextDateFragment.setDefaultDateTime(date1);
                nextDateFragment.setMinimumDateTime(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Moves focus to the first required host field, or hides all cursors if none is required.
    private void nextDateFocus() {

        // Checked in order three, four, five, then drop-down; only the first required one gets
        // focus, and only field three opens the keyboard. Any value but "yes", in any case,
        // including the initial "", means not required.
        if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(this, hostExtraFieldThree);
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
}
