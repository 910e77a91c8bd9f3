package com.obratia.app.ui.registration;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

public class SecondStepActivity extends BaseActivity {
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;
    /**
     * Must be non-null before a required duration step is reached, because getDurationlist_1() is
     * called on it without a check.
     */
    VisitorModel model;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.duration_text)
    TextView DurationLabel;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.building)
    TextView building;

    /**
     * Read by phoneNumberFocuse without a null check, so it must be assigned before that runs.
     */
    PreferenceManager mPref;
    /**
     * These default to false, so every step they guard is skipped until they are assigned.
     */
    private boolean buildingReq, departmentReq, durationReq, whomeToMeetReq;
    /**
     * Each flag counts as set only when it equals "yes" in any letter case. The empty default,
     * "no" or any other text skips that step. A null value here would make the equalsIgnoreCase
     * calls throw NullPointerException.
     */
    private String hostExtraFieldOneReq = "", hostExtraFieldTwoReq = "", hostExtraFieldThreeReq = "", hostExtraFieldFourReq = "", hostExtraFieldFiveReq = "", hostDropDownReq = "";

    
    /**
     * Moves focus to the next required step after extra host field one. It tries field two, three,
     * four, five and then the drop-down, in that order, and takes only the first one whose flag is
     * "yes".
     */
    private void focusNext() {
        if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {
            nextDate.requestFocus();
            clickNextDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            // Only this branch opens the soft keyboard. The other branches move focus and show the
            // cursor.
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
            // End of the chain: no view is given focus, and the text cursors are hidden on every
            // editable field.
            myFilter.setCursorVisible(false);
            visiteeEmailId.setCursorVisible(false);
            phoneNumber.setCursorVisible(false);
            hostExtraFieldThree.setCursorVisible(false);
            hostExtraFieldFour.setCursorVisible(false);
            hostExtraFieldFive.setCursorVisible(false);

        }
    }

    /**
     * Same chain as focusNext, entered after field five, so only the drop-down is left to try.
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
     * Entered after field four. It tries field five and then the drop-down.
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

    /**
     * Entered after field three. It tries field four, field five and then the drop-down.
     */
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
     * Picks the step after the visitee email. The order is department, building, duration, extra
     * host fields one to five, then the drop-down. Only the first required step is taken, so
     * reordering these branches changes the form's flow.
     */
    private void visiteeEmailIdFocuse() {
        if (departmentReq) {
            department.requestFocus();
            setDepartment();
        } else if (buildingReq) {
            building.requestFocus();
            setBuilding();
        } else if (durationReq) {
            // A required duration with no choices (null or empty list) is passed over, and the
            // chain continues at extra field one as if duration were not required.
            if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
                // Five or fewer choices only focus DurationLabel. Six or more also call
                // setDuration(). For example, a list of 5 stops at the label and a list of 6 calls
                // setDuration(). In both cases the extra host fields are not reached from this
                // method.
                if (model.getDurationlist_1().size() <= 5) {
                    DurationLabel.requestFocus();
                } else {
                    durationVisitText.requestFocus();
                    setDuration();
                }
            }
        } else {
            if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
        }
    }

    /**
     * Always moves to the phone number. No requirement flag is checked.
     */
    private void whomToMeetFocuse() {
        phoneNumber.requestFocus();
        phoneNumber.setCursorVisible(true);
        // Puts the cursor after any existing text so typing appends to it.
        phoneNumber.setSelection(phoneNumber.getText().length());
    }

    /**
     * Picks the step after the phone number. With a required host and email and phone in one
     * shared field, the separate email step is skipped. With separate fields, focus goes to the
     * email field. Without a required host, the email step is skipped as well.
     */
    private void phoneNumberFocuse() {
        if (whomeToMeetReq) {
            if (mPref.getHostEmailAndPhoneSingleField()) {
                // This chain repeats the one in visiteeEmailIdFocuse, and so does the one under
                // the outer else. A change to the step order has to be made in all three places to
                // keep the paths consistent.
                if (departmentReq) {
                    department.requestFocus();
                    setDepartment();
                } else if (buildingReq) {
                    building.requestFocus();
                    setBuilding();
                } else if (durationReq) {
                    // Same rule as in visiteeEmailIdFocuse: an empty or null duration list falls
                    // through to the extra host fields.
                    if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                        if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
                        // Same threshold of 5: a list longer than that also calls setDuration().
                        if (model.getDurationlist_1().size() <= 5) {
                            DurationLabel.requestFocus();
                        } else {
                            durationVisitText.requestFocus();
                            setDuration();
                        }
                    }
                } else {
                    if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
                }


            } else {
                visiteeEmailId.requestFocus();
                visiteeEmailId.setCursorVisible(true);
                // Cursor goes to the end of existing text, as for the phone number.
                visiteeEmailId.setSelection(visiteeEmailId.getText().length());
            }
        } else {
            // No host is required here, so the chain starts at department exactly as after the
            // email step.
            if (departmentReq) {
                department.requestFocus();
                setDepartment();
            } else if (buildingReq) {
                building.requestFocus();
                setBuilding();
            } else if (durationReq) {
                // An empty or null duration list is passed over here too.
                if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                    if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
                    // The same threshold of 5 applies on this path.
                    if (model.getDurationlist_1().size() <= 5) {
                        DurationLabel.requestFocus();
                    } else {
                        durationVisitText.requestFocus();
                        setDuration();
                    }
                }
            } else {
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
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
            }
        }

    }

}
