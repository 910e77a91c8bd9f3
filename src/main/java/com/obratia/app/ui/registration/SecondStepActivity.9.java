package com.obratia.app.ui.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.exception.FileNotFoundException;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SecondStepActivity extends BaseActivity {

    private boolean bEmail;
    private boolean bPhone;
    PreferenceManager mPref;
    VisitorModel model;
    private boolean onlyPhoneFieldWithValidation;
    private boolean whomeToMeetReq;

    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.continue_button)
    Button continueButton;

    private String externalID = "";
    private String whomeToMeetSelectedListReq = "";

    private String hostExtraFieldOneReq = "";
    private String hostExtraFieldTwoReq = "";
    private String hostExtraFieldThreeReq = "";
    private String hostExtraFieldFourReq = "";
    private String hostExtraFieldFiveReq = "";

    @BindView(R.id.host_name_error)
    TextView hostError;
    @BindView(R.id.date_time_error)
    TextView dateTimeError;
    @BindView(R.id.next_date_error)
    TextView nextDateError;

    @BindView(R.id.input_layout_phone_number)
    TextInputLayout inputLayoutPhoneNumber;
    @BindView(R.id.input_layout_visitee_email)
    TextInputLayout inputLayoutVisiteeEmail;
    @BindView(R.id.input_layout_host_extra_field_three)
    TextInputLayout inputLayoutHostExtraFieldThree;
    @BindView(R.id.input_layout_host_extra_field_four)
    TextInputLayout inputLayoutHostExtraFieldFour;
    @BindView(R.id.input_layout_host_extra_field_five)
    TextInputLayout inputLayoutHostExtraFieldFive;

    private ProgressDialog pDialog;

    String cntButtonEnabelBckClr, contButonEnableTxtClr;
    private String cntButtonDisablelBckClr, contButonDisableTxtClr;

    private String whomToMeetErrorMeg = "";
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.pdf_view)
    RelativeLayout pdfLay;
    @BindView(R.id.print)
    Button print;

    String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    String fileUrl = "";
    String fileName = "obraTia.pdf";
    String folderName = "Happy_Visitor";

    private String hostExtrafieldOneMandatory = "";
    private String hostExtrafieldTwoMandatory = "";
    private String hostExtrafieldThreeMandatory = "";
    private String hostExtrafieldFourMandatory = "";
    private String hostExtrafieldFiveMandatory = "";
    private String hostExtrafieldOneMandatorylabel = "";
    private String hostExtrafieldTwoMandatorylabel = "";

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.multi_buiding_add)
    void setAddMultiBuilding() {
        // The dialog opens only for a non-null, non-empty building list. Otherwise the tap does
        // nothing.
        if (model.getBuildings() != null) {
            if (model.getBuildings().size() != 0) {
                showMultiBuildingDialog();
            }
        }
    }

    /**
     * Returns true only when every field passes. Error state is read back from each
     * TextInputLayout's isErrorEnabled() at the end, so every branch below must set or clear that
     * flag. The host and date checks return early, which leaves the flags on fields three to five
     * as the previous call left them.
     */
    private boolean checkForValidation() {

        if (onlyPhoneFieldWithValidation) {
            Log.e("onlyField", "" + onlyPhoneFieldWithValidation);
            mPref.setPhoneFieldWithValidation(onlyPhoneFieldWithValidation);
            // This field accepts either an email address or a phone number. An empty field raises
            // no error, so it never blocks continuing.
            if (Patterns.EMAIL_ADDRESS.matcher(phoneNumber.getText().toString()).matches()
                    || Patterns.PHONE.matcher(phoneNumber.getText().toString()).matches()) {
                if (Patterns.PHONE.matcher(phoneNumber.getText().toString()).matches()) {
                    // The 8 to 12 limit counts raw characters, including spaces and '+'. For
                    // example, "1234567" (7) fails, "123456789012" (12) passes, and "+91 98765
                    // 43210" (15) fails.
                    if (phoneNumber.getText().toString().length() < 8 || phoneNumber.getText().toString().length() > 12) {
                        Log.e("VALIDATION", "PARTIALLYSUCCESS");
                        inputLayoutPhoneNumber.setError(getString(R.string.email_phone_error));
                        inputLayoutPhoneNumber.setErrorEnabled(true);

                    } else {
                        Log.e("VALIDATION", "SUCCESS");
                        inputLayoutPhoneNumber.setErrorEnabled(false);
                        if (Patterns.EMAIL_ADDRESS.matcher(phoneNumber.getText().toString()).matches()) {
                            // bEmail and bPhone are only ever set to true in this class, so both
                            // can end up true across repeated calls.
                            bEmail = true;
                            mPref.setEmailField(bEmail);
                        } else {
                            bPhone = true;
                            mPref.setPhoneField(bPhone);
                        }
                    }
                } else {
                    Log.e("VALIDATION", "SUCCESS");
                    inputLayoutPhoneNumber.setErrorEnabled(false);
                    if (Patterns.EMAIL_ADDRESS.matcher(phoneNumber.getText().toString()).matches()) {
                        bEmail = true;
                        mPref.setEmailField(bEmail);
                    } else {
                        bPhone = true;
                        mPref.setPhoneField(bPhone);
                    }
                }
            } else if (phoneNumber.getText().toString().length() != 0) {
                Log.e("VALIDATION", "FAILED");
                inputLayoutPhoneNumber.setError(getString(R.string.email_phone_error));
                inputLayoutPhoneNumber.setErrorEnabled(true);

            } else {
                Log.e("VALIDATION", "EMPTY STRING");
                inputLayoutPhoneNumber.setErrorEnabled(false);
            }
        }

        // The visitee email is optional. Emptiness is judged on the trimmed text, but the pattern
        // is matched against the raw text, so surrounding spaces fail it.
        if (!visiteeEmailId.getText().toString().trim().isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(visiteeEmailId.getText().toString()).matches()) {
                Log.e("checkemail", "check");
                inputLayoutVisiteeEmail.setError(getString(R.string.email_error));
                inputLayoutVisiteeEmail.setErrorEnabled(true);
            } else {
                inputLayoutVisiteeEmail.setErrorEnabled(false);
            }
        } else {
            inputLayoutVisiteeEmail.setErrorEnabled(false);
        }

        if (whomeToMeetReq) {
            if (myFilter.getText().toString().trim().isEmpty()) {
                hostError.setVisibility(View.VISIBLE);
                hostError.setText(whomToMeetErrorMeg);
                // Color.parseColor throws IllegalArgumentException on a null or malformed string,
                // so the four button colour strings must hold valid colours before this method
                // runs.
                continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
                continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                return false;
            } else {
                Log.e("whomeToMeetSel", whomeToMeetSelectedListReq);
                Log.e("whomeToMeetSel123", externalID);
                // When the host must come from the list ("yes", any case), typed text is not
                // enough. externalID stays "" until a list entry supplies it.
                if (whomeToMeetSelectedListReq.equalsIgnoreCase("yes")) {
                    if (externalID.equalsIgnoreCase("")) {
                        hostError.setVisibility(View.VISIBLE);
                        hostError.setText("Please select employee name in Whom to meet field list.");
                        return false;
                    }
                }
            }
        }

        // Extra fields one and two are date TextViews with separate error TextViews, not
        // TextInputLayouts. They block only when both the shown flag and the mandatory flag are
        // "yes".
        if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldOneMandatory.equalsIgnoreCase("yes")) {
                if (dateTime.getText().toString().isEmpty()) {
                    dateTimeError.setVisibility(View.VISIBLE);
                    dateTimeError.setText(hostExtrafieldOneMandatorylabel);
                    continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                    return false;
                }
            }
        }
        if (hostExtraFieldTwoReq.equalsIgnoreCase("yes")) {

            if (hostExtrafieldTwoMandatory.equalsIgnoreCase("yes")) {
                if (nextDate.getText().toString().isEmpty()) {
                    nextDateError.setVisibility(View.VISIBLE);
                    nextDateError.setText(hostExtrafieldTwoMandatorylabel);
                    continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
                    continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
                    return false;
                }
            }
        }

        Log.e("hostExtraFieldThree_txt", hostExtraFieldThreeReq);
        Log.e("hostExtraFieldThreeman", hostExtrafieldThreeMandatory);
        // Fields three to five mark errors on their layout and do not return. The final check
        // below turns those marks into the result.
        if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldThreeMandatory.equalsIgnoreCase("yes")) {
                if (hostExtraFieldThree.getText().toString().trim().isEmpty()) {
                    inputLayoutHostExtraFieldThree.setError("Please enter valid data");
                    inputLayoutHostExtraFieldThree.setErrorEnabled(true);
                } else {
                    inputLayoutHostExtraFieldThree.setErrorEnabled(false);
                }
            } else {
                inputLayoutHostExtraFieldThree.setErrorEnabled(false);
            }
        } else {
            inputLayoutHostExtraFieldThree.setErrorEnabled(false);
        }
        Log.e("hostExtraFieldFour_txt", hostExtraFieldFourReq);
        Log.e("hostExtraFieldFourman", hostExtrafieldFourMandatory);
        if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldFourMandatory.equalsIgnoreCase("yes")) {
                if (hostExtraFieldFour.getText().toString().trim().isEmpty()) {
                    inputLayoutHostExtraFieldFour.setError("Please enter valid data");
                    inputLayoutHostExtraFieldFour.setErrorEnabled(true);
                } else {
                    inputLayoutHostExtraFieldFour.setErrorEnabled(false);
                }
            } else {
                inputLayoutHostExtraFieldFour.setErrorEnabled(false);
            }
        } else {
            inputLayoutHostExtraFieldFour.setErrorEnabled(false);
        }
        Log.e("hostExtraFieldFive_txt", hostExtraFieldFiveReq);
        Log.e("hostExtraFieldFiveman", hostExtrafieldFiveMandatory);
        if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            if (hostExtrafieldFiveMandatory.equalsIgnoreCase("yes")) {
                if (hostExtraFieldFive.getText().toString().trim().isEmpty()) {
                    inputLayoutHostExtraFieldFive.setError("Please enter valid data");
                    inputLayoutHostExtraFieldFive.setErrorEnabled(true);
                } else {
                    inputLayoutHostExtraFieldFive.setErrorEnabled(false);
                }
            } else {
                inputLayoutHostExtraFieldFive.setErrorEnabled(false);
            }
        } else {
            inputLayoutHostExtraFieldFive.setErrorEnabled(false);
        }

        // Only the five TextInputLayout flags are read here. The host and date errors have already
        // returned false above.
        if (!inputLayoutPhoneNumber.isErrorEnabled() && !(inputLayoutVisiteeEmail.isErrorEnabled())
                && !(inputLayoutHostExtraFieldThree.isErrorEnabled())
                && !(inputLayoutHostExtraFieldFour.isErrorEnabled()) && !inputLayoutHostExtraFieldFive.isErrorEnabled()) {
            continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            return true;
        } else {
            continueButton.setTextColor(Color.parseColor(contButonDisableTxtClr));
            continueButton.setBackgroundColor(Color.parseColor(cntButtonDisablelBckClr));
            return false;
        }
    }

    private void permissionAndDownload() {
        // Request code 300 must match the case in onRequestPermissionsResult, or the download
        // never starts after the user grants access.
        if (CommonUtils.shouldAskPermission()) {

            if (Build.VERSION.SDK_INT >= 23) {

                requestPermissions(perms, 300);

            }

        } else {
            downloadPDF();
        }

    }

    public void downloadPDF() {
        // Argument order is URL first, then the local file name.
        new DownloadFile().execute(fileUrl, fileName);
    }

    public void viewPDF() {

        // This path must stay identical to the one in doPrint, since both read the same downloaded
        // file.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
        if (file.exists()) {
            // pDialog must be created before this call. The dialog is dismissed only from
            // loadComplete.
            showProgressDialog();
            pdfView.fromFile(file)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            hideProgressDialog();
                        }
                    })
                    .load();
            // The PDF container is shown at once, while the document is still loading behind the
            // progress dialog.
            pdfLay.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, R.string.file_exist, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 300: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    downloadPDF();

                } else {

                    Toast.makeText(this, R.string.permission_badge, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    private void showProgressDialog() {

        // The isShowing guards make repeated show or hide calls harmless.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void doPrint() {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {
                    // Reads the same file that viewPDF displays. The PDF bytes are passed through
                    // unchanged to the print destination.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
                    input = new FileInputStream(file);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // read returns -1 at end of stream. With a 1024-byte buffer it never returns
                    // 0, so the loop stops only at the end of the file.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // Reports all pages written because the file is copied whole, regardless of
                    // the requested pageRanges.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    ee.printStackTrace();
                } catch (Exception e) {
                } finally {
                    try {
                        // Closing here also releases the print destination descriptor's stream
                        // after every attempt.
                        input.close();
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes,
                                 PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback,
                                 Bundle metadata) {
                // The print framework can cancel a layout pass. It must then be answered with
                // onLayoutCancelled rather than a finished result.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    // No page count is set, so the framework learns the page count from the
                    // written PDF.
                    PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .build();

                    // Passing true marks the content as changed, so the framework calls onWrite
                    // again after each layout pass.
                    callback.onLayoutFinished(pdi, true);
                }
            }
        };
        // The job name shown in the print queue is the app name followed by " Document".
        printManager.print(getString(R.string.app_name) + " Document", printAdapter, null);
    }

}
