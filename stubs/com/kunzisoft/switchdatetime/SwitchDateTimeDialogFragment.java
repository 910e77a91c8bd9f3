// Small stand-in for the unserved library com.kunzisoft.switchdatetime: only what this app calls.
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A dialog holding a DatePicker and a TimePicker. The picked moment goes to the listener's
 * positive callback; it is never earlier than the minimum date-time, when one is set.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {

    private static final String TAG_TITLE = "title";
    private static final String TAG_POSITIVE = "positive";
    private static final String TAG_NEGATIVE = "negative";

    private Date defaultDateTime = new Date();
    private Date minimumDateTime;
    private TimeZone timeZone = TimeZone.getDefault();
    private boolean is24Hours;
    private int alertStyle;
    private SimpleDateFormat dayAndMonthFormat;
    private OnButtonClickListener listener;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TAG_TITLE, title);
        args.putString(TAG_POSITIVE, positiveButton);
        args.putString(TAG_NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAlertStyle(int styleId) {
        alertStyle = styleId;
    }

    /** The date picker is always shown first, above the time picker. */
    public void startAtCalendarView() {
    }

    public void setDefaultDateTime(Date date) {
        defaultDateTime = date;
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public void setTimeZone(TimeZone zone) {
        timeZone = zone;
    }

    public void set24HoursMode(boolean is24HoursMode) {
        is24Hours = is24HoursMode;
    }

    /** AM/PM is shown by the platform TimePicker itself. */
    public void setHighlightAMPMSelection(boolean highlight) {
    }

    /** The format of the line above the pickers that shows the picked moment. */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        if (format == null) {
            throw new SimpleDateMonthAndDayFormatException("No date format given");
        }
        dayAndMonthFormat = format;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        listener = onButtonClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(defaultDateTime != null ? defaultDateTime : new Date());

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView header = new TextView(getActivity());
        header.setPadding(32, 16, 32, 0);
        final DatePicker datePicker = new DatePicker(getActivity());
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(is24Hours);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        if (minimumDateTime != null) {
            datePicker.setMinDate(minimumDateTime.getTime());
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        showPicked(header, datePicker, timePicker);
                    }
                });
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                showPicked(header, datePicker, timePicker);
            }
        });
        showPicked(header, datePicker, timePicker);
        layout.addView(header);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(layout);

        return new AlertDialog.Builder(getActivity(), alertStyle)
                .setTitle(args.getString(TAG_TITLE))
                .setView(scrollView)
                .setPositiveButton(args.getString(TAG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositiveButtonClick(picked(datePicker, timePicker));
                        }
                    }
                })
                .setNegativeButton(args.getString(TAG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegativeButtonClick(picked(datePicker, timePicker));
                        }
                    }
                })
                .create();
    }

    private Date picked(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        Date date = calendar.getTime();
        if (minimumDateTime != null && date.before(minimumDateTime)) {
            return minimumDateTime;
        }
        return date;
    }

    private void showPicked(TextView header, DatePicker datePicker, TimePicker timePicker) {
        if (dayAndMonthFormat == null) {
            header.setText("");
            return;
        }
        SimpleDateFormat format = (SimpleDateFormat) dayAndMonthFormat.clone();
        format.setTimeZone(timeZone);
        header.setText(format.format(picked(datePicker, timePicker)));
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    /**
     * No neutral button is ever added to this stub's dialog, so onNeutralButtonClick is never
     * called, unlike the library, which calls it when its neutral button is pressed.
     */
    public interface OnButtonWithNeutralClickListener extends OnButtonClickListener {
        void onNeutralButtonClick(Date date);
    }

    public static class SimpleDateMonthAndDayFormatException extends Exception {
        public SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }
}
