package com.obratia.app.ui.registration;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;

/**
 * This is the first registration step. It handles the four ID-capture buttons and moves focus
 * through the optional fields in one fixed order: laptop, identification, laptopSerialNumber,
 * vehicleRegistrationNumber, userExtraFieldThree, userExtraFieldFour, userExtraFieldFive, then
 * dropDownOne. A field is skipped unless its flags mark it as required.
 */
public class FirstStepActivity extends BaseActivity {

    /**
     * ButterKnife fills these views at bind time, so they must not be private or static. They are
     * null until binding has run, so no focus method may be called before that.
     */
    @BindView(R.id.email)
     EditText emailBox;

    @BindView(R.id.edit_identification)
    EditText editIdentification;
    @BindView(R.id.user_name)
    EditText nameBox;

    @BindView(R.id.visitor_company)
    EditText visitorCompany;
    @BindView(R.id.vehicle_Registration_number)
    EditText vehicleRegistrationNumber;
    @BindView(R.id.laptop_serial_number)
    EditText laptopSerialNumber;
    @BindView(R.id.laptop)
    EditText laptop;

    @BindView(R.id.user_extra_field_three)
    EditText userExtraFieldThree;
    @BindView(R.id.user_extra_field_four)
    EditText userExtraFieldFour;
    @BindView(R.id.user_extra_field_five)
    EditText userExtraFieldFive;
    /**
     * dropDownOne and identification are TextViews, not EditTexts. When one of them is next, the
     * chain calls setUserDropDown() or setIdentification() instead of showing a cursor, and
     * neither is in the cursor-hiding lists.
     */
    @BindView(R.id.drop_down_one)
    TextView dropDownOne;
    @BindView(R.id.identification)
    TextView identification;


    /**
     * This flag only decides the hop from laptop to identification; no other focus method reads
     * it.
     */
    private boolean isIdProofReq;
    /**
     * visitExtrafieldOne works together with userExtraFieldOneReq, and visitExtrafieldTwo with
     * userExtraFieldTwoReq. laptopSerialNumber is next only when userExtraFieldOneReq is "yes" and
     * visitExtrafieldOne is true. vehicleRegistrationNumber follows the same rule with the "Two"
     * pair. Either half of a pair on its own does not change the order.
     */
    private boolean visitExtrafieldOne;
    private boolean visitExtrafieldTwo;

    /**
     * A Req string counts as required only if it equals "yes" ignoring case. "Yes" and "YES"
     * qualify, while "", "true" and "1" do not. Each starts as "", so nothing is required until it
     * is set. None may ever be null, because every check calls equalsIgnoreCase on it directly.
     */
    private String userExtraFieldOneReq = "";
    private String userExtraFieldTwoReq = "";
    private String userExtraFieldThreeReq = "";
    private String userExtraFieldFourReq = "";
    private String userExtraFieldFiveReq = "";
    private String userDropDownReq = "";

    /**
     * Records which side of the ID the next capture is for: false for the front, true for the
     * back.
     */
    private boolean fromBackIdProof;

    @OnClick(R.id.caputre_id)
    void caputreId() {

        // The side is set before askPermission(), so whatever that call leads to reads the side
        // already chosen. Capture and recapture of the same side set the same value.
        fromBackIdProof = false;
        askPermission();
    }

    @OnClick(R.id.recapture)
    void recapture() {
        fromBackIdProof = false;
        askPermission();
    }

    @OnClick(R.id.caputre_back_id)
    void backCaptureId() {
        // This is the back side. It must stay true here for the same reason it is false in
        // caputreId().
        fromBackIdProof = true;
        askPermission();
    }

    @OnClick(R.id.rebackCapture)
    void backReCaptureId() {
        fromBackIdProof = true;
        askPermission();
    }


    // The *Focuse methods move focus to the next required field after the given one,
    // or hide every cursor when no required field is left.
    private void userExtraFieldFiveFocuse() {
        // This is the end of the chain: after field five, only the drop-down can still follow.
        if (userDropDownReq.equalsIgnoreCase("yes")) {
            dropDownOne.requestFocus();
            setUserDropDown();
        } else {
            // No required field is left, so all ten edit boxes lose their cursor, whether or not
            // they were used. Focus is not moved or cleared, so the box that had it keeps focus
            // with a hidden cursor.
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
     * This is the same chain as userExtraFieldFiveFocuse, with field five checked first. Each
     * method starts one step further back and repeats the whole remaining tail.
     */
    private void userExtraFieldFourFocuse() {
        if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            userExtraFieldFive.requestFocus();
            userExtraFieldFive.setCursorVisible(true);
        } else {

            if (userDropDownReq.equalsIgnoreCase("yes")) {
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
        }

    }

    private void userExtraFieldThreeFocuse() {
        if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
            userExtraFieldFour.requestFocus();
            userExtraFieldFour.setCursorVisible(true);
        } else {

            if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                userExtraFieldFive.requestFocus();
                userExtraFieldFive.setCursorVisible(true);
            } else {
                if (userDropDownReq.equalsIgnoreCase("yes")) {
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


            }
        }
    }

    /**
     * The chain starts at userExtraFieldThree. vehicleRegistrationNumber is the field just left,
     * so its own flags are not checked.
     */
    private void vehicleRegistrationNumberFocuse() {
        if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            userExtraFieldThree.requestFocus();
            userExtraFieldThree.setCursorVisible(true);
        } else {

            if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                userExtraFieldFour.requestFocus();
                userExtraFieldFour.setCursorVisible(true);
            } else {
                if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFive.requestFocus();
                    userExtraFieldFive.setCursorVisible(true);
                } else {
                    if (userDropDownReq.equalsIgnoreCase("yes")) {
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


                }

            }

        }
    }

    /**
     * This picks the field after laptopSerialNumber. vehicleRegistrationNumber is chosen only when
     * userExtraFieldTwoReq is "yes" and visitExtrafieldTwo is true. Every other case falls through
     * to the chain that starts at userExtraFieldThree, which is why that tail appears twice.
     */
    private void laptopSerialNumberFocuse() {

        if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
            if (visitExtrafieldTwo) {
                vehicleRegistrationNumber.requestFocus();
                vehicleRegistrationNumber.setCursorVisible(true);
            } else {
                if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    userExtraFieldThree.requestFocus();
                    userExtraFieldThree.setCursorVisible(true);
                } else {

                    if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        userExtraFieldFour.requestFocus();
                        userExtraFieldFour.setCursorVisible(true);
                    } else {
                        if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                            userExtraFieldFive.requestFocus();
                            userExtraFieldFive.setCursorVisible(true);
                        } else {
                            if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                        }


                    }

                }

            }
        } else {
            // This tail is the same as the one under visitExtrafieldTwo false above. Any change to
            // the order must be made in both.
            if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                userExtraFieldThree.requestFocus();
                userExtraFieldThree.setCursorVisible(true);
            } else {

                if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    userExtraFieldFour.requestFocus();
                    userExtraFieldFour.setCursorVisible(true);
                } else {
                    if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                        userExtraFieldFive.requestFocus();
                        userExtraFieldFive.setCursorVisible(true);
                    } else {
                        if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                    }


                }

            }

        }
    }


    /**
     * This picks the field after editIdentification. It ignores isIdProofReq, since identification
     * has already been passed. The branches cover every combination of the "One" and "Two" pairs
     * and all end in the same tail: three, four, five, then the drop-down. Reordering means
     * editing each copy.
     */
    private void editIdentificationFocuse() {

        if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {
            // userExtraFieldOneReq alone is not enough; with visitExtrafieldOne false,
            // laptopSerialNumber is skipped just as if it were not required.
            if (visitExtrafieldOne) {
                laptopSerialNumber.requestFocus();
                laptopSerialNumber.setCursorVisible(true);
            } else {
                if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    if (visitExtrafieldTwo) {
                        vehicleRegistrationNumber.requestFocus();
                        vehicleRegistrationNumber.setCursorVisible(true);
                    } else {
                        if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                            userExtraFieldThree.requestFocus();
                            userExtraFieldThree.setCursorVisible(true);
                        } else {

                            if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                                userExtraFieldFour.requestFocus();
                                userExtraFieldFour.setCursorVisible(true);
                            } else {
                                if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                    userExtraFieldFive.requestFocus();
                                    userExtraFieldFive.setCursorVisible(true);
                                } else {
                                    if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                                }


                            }

                        }

                    }
                } else {
                    if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        userExtraFieldThree.requestFocus();
                        userExtraFieldThree.setCursorVisible(true);
                    } else {

                        if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                            userExtraFieldFour.requestFocus();
                            userExtraFieldFour.setCursorVisible(true);
                        } else {
                            if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                userExtraFieldFive.requestFocus();
                                userExtraFieldFive.setCursorVisible(true);
                            } else {
                                if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                            }


                        }

                    }

                }
            }
        } else {
            // userExtraFieldOneReq is not "yes", so visitExtrafieldOne is never read here and
            // laptopSerialNumber is skipped.
            if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                if (visitExtrafieldTwo) {
                    vehicleRegistrationNumber.requestFocus();
                    vehicleRegistrationNumber.setCursorVisible(true);
                } else {
                    if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        userExtraFieldThree.requestFocus();
                        userExtraFieldThree.setCursorVisible(true);
                    } else {

                        if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                            userExtraFieldFour.requestFocus();
                            userExtraFieldFour.setCursorVisible(true);
                        } else {
                            if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                userExtraFieldFive.requestFocus();
                                userExtraFieldFive.setCursorVisible(true);
                            } else {
                                if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                            }


                        }

                    }

                }
            } else {
                if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    userExtraFieldThree.requestFocus();
                    userExtraFieldThree.setCursorVisible(true);
                } else {

                    if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                        userExtraFieldFour.requestFocus();
                        userExtraFieldFour.setCursorVisible(true);
                    } else {
                        if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                            userExtraFieldFive.requestFocus();
                            userExtraFieldFive.setCursorVisible(true);
                        } else {
                            if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                        }


                    }

                }

            }
        }


    }


    /**
     * This picks the field after laptop and is the longest entry into the chain. Example:
     * isIdProofReq is false, userExtraFieldOneReq is "yes" with visitExtrafieldOne false,
     * userExtraFieldTwoReq is "", and userExtraFieldThreeReq is "YES". laptopSerialNumber is
     * skipped because visitExtrafieldOne is false, and vehicleRegistrationNumber is skipped
     * because its Req is empty. Focus lands on userExtraFieldThree.
     */
    private void laptopFocuse() {
        // When ID proof is required, identification always comes next, whatever the later flags
        // say.
        if (isIdProofReq) {
            identification.requestFocus();
            setIdentification();
        } else {
            if (userExtraFieldOneReq.equalsIgnoreCase("yes")) {
                if (visitExtrafieldOne) {
                    laptopSerialNumber.requestFocus();
                    laptopSerialNumber.setCursorVisible(true);
                } else {
                    if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                        if (visitExtrafieldTwo) {
                            vehicleRegistrationNumber.requestFocus();
                            vehicleRegistrationNumber.setCursorVisible(true);
                        } else {
                            if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                                userExtraFieldThree.requestFocus();
                                userExtraFieldThree.setCursorVisible(true);
                            } else {

                                if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                                    userExtraFieldFour.requestFocus();
                                    userExtraFieldFour.setCursorVisible(true);
                                } else {
                                    if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                        userExtraFieldFive.requestFocus();
                                        userExtraFieldFive.setCursorVisible(true);
                                    } else {
                                        if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                                    }


                                }

                            }

                        }
                    } else {
                        if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                            userExtraFieldThree.requestFocus();
                            userExtraFieldThree.setCursorVisible(true);
                        } else {

                            if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                                userExtraFieldFour.requestFocus();
                                userExtraFieldFour.setCursorVisible(true);
                            } else {
                                if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                    userExtraFieldFive.requestFocus();
                                    userExtraFieldFive.setCursorVisible(true);
                                } else {
                                    if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                                }


                            }

                        }

                    }
                }
            } else {
                // The same rule as the editIdentificationFocuse branch: without
                // userExtraFieldOneReq set to "yes", visitExtrafieldOne has no effect.
                if (userExtraFieldTwoReq.equalsIgnoreCase("yes")) {
                    if (visitExtrafieldTwo) {
                        vehicleRegistrationNumber.requestFocus();
                        vehicleRegistrationNumber.setCursorVisible(true);
                    } else {
                        if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                            userExtraFieldThree.requestFocus();
                            userExtraFieldThree.setCursorVisible(true);
                        } else {

                            if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                                userExtraFieldFour.requestFocus();
                                userExtraFieldFour.setCursorVisible(true);
                            } else {
                                if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                    userExtraFieldFive.requestFocus();
                                    userExtraFieldFive.setCursorVisible(true);
                                } else {
                                    if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                                }


                            }

                        }

                    }
                } else {
                    if (userExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                        userExtraFieldThree.requestFocus();
                        userExtraFieldThree.setCursorVisible(true);
                    } else {

                        if (userExtraFieldFourReq.equalsIgnoreCase("yes")) {
                            userExtraFieldFour.requestFocus();
                            userExtraFieldFour.setCursorVisible(true);
                        } else {
                            if (userExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                                userExtraFieldFive.requestFocus();
                                userExtraFieldFive.setCursorVisible(true);
                            } else {
                                if (userDropDownReq.equalsIgnoreCase("yes")) {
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
                            }


                        }

                    }

                }
            }
        }
    }

}
