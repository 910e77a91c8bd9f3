package com.obratia.app.ui.registration;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;

/**
 * Registration screen whose focus helpers move the cursor to the next required field. The order is
 * fixed: email, visitor type, company, laptop, identification, extra fields one and two, extra
 * fields three to five, then the drop-down. Each helper starts checking just after the field it is
 * named for.
 */
public class FirstStepActivity extends BaseActivity {

    @BindView(R.id.edit_identification)
    EditText editIdentification;

    @BindView(R.id.laptop)
    EditText laptop;

    @BindView(R.id.laptop_serial_number)
    EditText laptopSerialNumber;

    @BindView(R.id.vehicle_Registration_number)
    EditText vehicleRegistrationNumber;

    @BindView(R.id.visitor_type)
    TextView visitorType;

    @BindView(R.id.visitor_company)
    EditText visitorCompany;

    @BindView(R.id.identification)
    TextView identification;

    @BindView(R.id.user_extra_field_three)
    EditText userExtraFieldThree;

    @BindView(R.id.user_extra_field_four)
    EditText userExtraFieldFour;

    @BindView(R.id.user_extra_field_five)
    EditText userExtraFieldFive;

    @BindView(R.id.drop_down_one)
    TextView dropDownOne;

    @BindView(R.id.user_name)
    EditText nameBox;

    @BindView(R.id.email)
    EditText emailBox;



    /**
     * These flags decide which fields the focus helpers visit. Reordering the checks below changes
     * the tab order the user sees.
     */
    private boolean visitorcompanyReq;
    private boolean passTypeReq;
    private boolean laptopReq;
    private boolean isIdProofReq;

    private boolean visitorEmailReq;
    /**
     * Extra fields one and two need both their matching "yes" string and this flag to receive
     * focus. If either is missing, the chain moves on to the next field.
     */
    private boolean visitExtrafieldOne;
    private boolean visitExtrafieldTwo;

    /**
     * These start non-null, so the equalsIgnoreCase checks can run before any value is assigned.
     * Only "yes" in any letter case marks a field as required.
     */
    private String userExtraFieldOneReq = "";
    private String userExtraFieldTwoReq = "";

    private String userExtraFieldThreeReq = "";
    private String userExtraFieldFourReq = "";
    private String userExtraFieldFiveReq = "";
    private String userDropDownReq = "";



    /**
     * Chooses the next required field after the name box. Every field from email onward is
     * checked, in the order listed on the class.
     */
    private void nameFocuse() {
        if(visitorEmailReq) {

            // setCursorVisible is paired with requestFocus because the final branch hides every
            // EditText cursor. A later pass could otherwise leave the focused field without a
            // visible caret.
            emailBox.requestFocus();
            emailBox.setCursorVisible(true);

        } else if (passTypeReq) {

            // Visitor type, identification and the drop-down are TextViews. They get focus and
            // then their set... helper is called instead of showing a cursor.
            visitorType.requestFocus();
            setVisitorType();
        } else if (visitorcompanyReq) {

            visitorCompany.requestFocus();
            visitorCompany.setCursorVisible(true);

        } else if (laptopReq) {

            laptop.requestFocus();
            laptop.setCursorVisible(true);

        } else if (isIdProofReq) {

            identification.requestFocus();
            setIdentification();
        } else if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {

            // Extra field one counts only when the string says "yes" and visitExtrafieldOne is
            // true. For example, with "Yes" and false, and with field two at "yes" and
            // visitExtrafieldTwo true, focus goes to vehicleRegistrationNumber.
            if (visitExtrafieldOne) {
                laptopSerialNumber.requestFocus();
                laptopSerialNumber.setCursorVisible(true);
            }  else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {

                // Extra field two is gated the same way as field one. If either part is missing,
                // fields three to five and the drop-down are checked instead.
                if (visitExtrafieldTwo) {
                    vehicleRegistrationNumber.requestFocus();
                    vehicleRegistrationNumber.setCursorVisible(true);

                }  else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    userExtraFieldThree.requestFocus();
                    userExtraFieldThree.setCursorVisible(true);

                }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFour.requestFocus();
                    userExtraFieldFour.setCursorVisible(true);

                }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFive.requestFocus();
                    userExtraFieldFive.setCursorVisible(true);

                }  else if (userDropDownReq.equalsIgnoreCase("yes")) {

                    dropDownOne.requestFocus();
                    setUserDropDown();
                } else {
                    // This branch runs when no later field is required. No view requests focus, so
                    // focus stays where it was, and every EditText cursor is hidden, including the
                    // name and email boxes.
                    nameBox.setCursorVisible(false);
                    emailBox.setCursorVisible(false);
                    visitorCompany.setCursorVisible(false);
                    laptop.setCursorVisible(false);
                    editIdentification.setCursorVisible(false);
                    laptopSerialNumber.setCursorVisible(false);
                    vehicleRegistrationNumber.setCursorVisible(false);
                    userExtraFieldThree.setCursorVisible(false);
                    userExtraFieldFour.setCursorVisible(false);
                    userExtraFieldFive.setCursorVisible(false);
                }

            } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);

            }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);

            }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);

            } else if (userDropDownReq.equalsIgnoreCase("yes")) {

                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                // Same ending as the nested branch above: with extra field one skipped and nothing
                // later required, all EditText cursors are hidden.
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }

        } else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {

            // Reached when extra field one is not "yes". Field two still needs both its string and
            // visitExtrafieldTwo.
            if (visitExtrafieldTwo) {
                vehicleRegistrationNumber.requestFocus();
                vehicleRegistrationNumber.setCursorVisible(true);

            }  else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);

            }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);

            }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);

            }  else if (userDropDownReq.equalsIgnoreCase("yes")) {

                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                // This branch is reached with extra field one not "yes" and field two skipped or
                // last. All EditText cursors are hidden.
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }

        } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {

            // From here the chain checks only the string flags. Fields three to five and the
            // drop-down have no second boolean gate.
            userExtraFieldThree.requestFocus();
            userExtraFieldThree.setCursorVisible(true);

        } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
            userExtraFieldFour.requestFocus();
            userExtraFieldFour.setCursorVisible(true);

        } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {

            userExtraFieldFive.requestFocus();
            userExtraFieldFive.setCursorVisible(true);

        } else if (userDropDownReq.equalsIgnoreCase("yes")) {

            dropDownOne.requestFocus();
            setUserDropDown();
        } else {
            // Nothing at all after the name box is required. Cursors are hidden on every EditText,
            // and focus is left unchanged.
            nameBox.setCursorVisible(false);
            emailBox.setCursorVisible(false);
            visitorCompany.setCursorVisible(false);
            laptop.setCursorVisible(false);
            editIdentification.setCursorVisible(false);
            laptopSerialNumber.setCursorVisible(false);
            vehicleRegistrationNumber.setCursorVisible(false);
            userExtraFieldThree.setCursorVisible(false);
            userExtraFieldFour.setCursorVisible(false);
            userExtraFieldFive.setCursorVisible(false);
        }
    }


    /**
     * Chooses the next required field after the email box. It follows the same order as nameFocuse
     * but skips the visitorEmailReq check.
     */
    private void emailFocuse() {
        if (passTypeReq) {

            visitorType.requestFocus();
            setVisitorType();

        } else if (visitorcompanyReq) {

            visitorCompany.requestFocus();
            visitorCompany.setCursorVisible(true);

        } else if (laptopReq) {

        // Laptop comes after company in the order, so it gets focus only when the company is not
        // required.
        laptop.requestFocus();
        laptop.setCursorVisible(true);

        } else if (isIdProofReq) {

            identification.requestFocus();
            setIdentification();
        } else if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {

            // This uses the same two-part rule as nameFocuse: the "yes" string plus
            // visitExtrafieldOne.
            if (visitExtrafieldOne) {
                laptopSerialNumber.requestFocus();
                laptopSerialNumber.setCursorVisible(true);
            }  else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {

                if (visitExtrafieldTwo) {
                    vehicleRegistrationNumber.requestFocus();
                    vehicleRegistrationNumber.setCursorVisible(true);

                }  else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    userExtraFieldThree.requestFocus();
                    userExtraFieldThree.setCursorVisible(true);

                }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFour.requestFocus();
                    userExtraFieldFour.setCursorVisible(true);

                }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFive.requestFocus();
                    userExtraFieldFive.setCursorVisible(true);

                }  else if (userDropDownReq.equalsIgnoreCase("yes")) {

                    dropDownOne.requestFocus();
                    setUserDropDown();
                } else {
                    // The email box's own cursor is hidden here too, even though this helper
                    // starts from the email field.
                    nameBox.setCursorVisible(false);
                    emailBox.setCursorVisible(false);
                    visitorCompany.setCursorVisible(false);
                    laptop.setCursorVisible(false);
                    editIdentification.setCursorVisible(false);
                    laptopSerialNumber.setCursorVisible(false);
                    vehicleRegistrationNumber.setCursorVisible(false);
                    userExtraFieldThree.setCursorVisible(false);
                    userExtraFieldFour.setCursorVisible(false);
                    userExtraFieldFive.setCursorVisible(false);
                }

            } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);

            }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);

            }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);

            } else if (userDropDownReq.equalsIgnoreCase("yes")) {

                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }

        } else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {

            if (visitExtrafieldTwo) {
                vehicleRegistrationNumber.requestFocus();
                vehicleRegistrationNumber.setCursorVisible(true);

            }  else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);

            }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);

            }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);

            }  else if (userDropDownReq.equalsIgnoreCase("yes")) {

                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }

        } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {

            userExtraFieldThree.requestFocus();
            userExtraFieldThree.setCursorVisible(true);

        } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
            userExtraFieldFour.requestFocus();
            userExtraFieldFour.setCursorVisible(true);

        } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {

            userExtraFieldFive.requestFocus();
            userExtraFieldFive.setCursorVisible(true);

        } else if (userDropDownReq.equalsIgnoreCase("yes")) {

            dropDownOne.requestFocus();
            setUserDropDown();
        } else {
            // No field after email is required. All EditText cursors are hidden, and no view
            // requests focus.
            nameBox.setCursorVisible(false);
            emailBox.setCursorVisible(false);
            visitorCompany.setCursorVisible(false);
            laptop.setCursorVisible(false);
            editIdentification.setCursorVisible(false);
            laptopSerialNumber.setCursorVisible(false);
            vehicleRegistrationNumber.setCursorVisible(false);
            userExtraFieldThree.setCursorVisible(false);
            userExtraFieldFour.setCursorVisible(false);
            userExtraFieldFive.setCursorVisible(false);
        }

    }


    /**
     * Chooses the next required field after the visitor company box. The visitor type and email
     * come earlier in the order, so passTypeReq and visitorEmailReq are not consulted.
     */
    private void visitorCompanyFocuse() {

        // The laptop is the first candidate after the company. For example, with laptopReq false
        // and isIdProofReq true, focus goes to identification.
        if (laptopReq) {

            laptop.requestFocus();
            laptop.setCursorVisible(true);

        } else if (isIdProofReq) {
            identification.requestFocus();
            setIdentification();
        } else if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {

            // Extra field one again requires both its "yes" string and visitExtrafieldOne.
            if (visitExtrafieldOne) {
                laptopSerialNumber.requestFocus();
                laptopSerialNumber.setCursorVisible(true);
            }  else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {

                if (visitExtrafieldTwo) {
                    vehicleRegistrationNumber.requestFocus();
                    vehicleRegistrationNumber.setCursorVisible(true);

                }  else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    userExtraFieldThree.requestFocus();
                    userExtraFieldThree.setCursorVisible(true);

                }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFour.requestFocus();
                    userExtraFieldFour.setCursorVisible(true);

                }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFive.requestFocus();
                    userExtraFieldFive.setCursorVisible(true);

                }  else if (userDropDownReq.equalsIgnoreCase("yes")) {

                    dropDownOne.requestFocus();
                    setUserDropDown();
                } else {
                    // Nothing after the company field is required. All EditText cursors are
                    // hidden, including visitorCompany's.
                    nameBox.setCursorVisible(false);
                    emailBox.setCursorVisible(false);
                    visitorCompany.setCursorVisible(false);
                    laptop.setCursorVisible(false);
                    editIdentification.setCursorVisible(false);
                    laptopSerialNumber.setCursorVisible(false);
                    vehicleRegistrationNumber.setCursorVisible(false);
                    userExtraFieldThree.setCursorVisible(false);
                    userExtraFieldFour.setCursorVisible(false);
                    userExtraFieldFive.setCursorVisible(false);
                }

            } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);

            }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);

            }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);

            } else if (userDropDownReq.equalsIgnoreCase("yes")) {

                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }

        } else if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {

            // Extra field two here needs both its string and visitExtrafieldTwo, as in the other
            // helpers.
            if (visitExtrafieldTwo) {
                vehicleRegistrationNumber.requestFocus();
                vehicleRegistrationNumber.setCursorVisible(true);

            }  else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);

            }  else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);

            }  else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);

            }  else if (userDropDownReq.equalsIgnoreCase("yes")) {

                dropDownOne.requestFocus();
                setUserDropDown();
            } else {
                nameBox.setCursorVisible(false);
                emailBox.setCursorVisible(false);
                visitorCompany.setCursorVisible(false);
                laptop.setCursorVisible(false);
                editIdentification.setCursorVisible(false);
                laptopSerialNumber.setCursorVisible(false);
                vehicleRegistrationNumber.setCursorVisible(false);
                userExtraFieldThree.setCursorVisible(false);
                userExtraFieldFour.setCursorVisible(false);
                userExtraFieldFive.setCursorVisible(false);
            }

        } else if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {

            userExtraFieldThree.requestFocus();
            userExtraFieldThree.setCursorVisible(true);

        } else if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
            userExtraFieldFour.requestFocus();
            userExtraFieldFour.setCursorVisible(true);

        } else if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {

            userExtraFieldFive.requestFocus();
            userExtraFieldFive.setCursorVisible(true);

        } else if (userDropDownReq.equalsIgnoreCase("yes")) {

            dropDownOne.requestFocus();
            setUserDropDown();
        } else {
            // No field after the company is required. Every EditText cursor is hidden, and focus
            // stays where it was.
            nameBox.setCursorVisible(false);
            emailBox.setCursorVisible(false);
            visitorCompany.setCursorVisible(false);
            laptop.setCursorVisible(false);
            editIdentification.setCursorVisible(false);
            laptopSerialNumber.setCursorVisible(false);
            vehicleRegistrationNumber.setCursorVisible(false);
            userExtraFieldThree.setCursorVisible(false);
            userExtraFieldFour.setCursorVisible(false);
            userExtraFieldFive.setCursorVisible(false);
        }
    }
    
}
