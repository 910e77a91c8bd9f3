package com.obratia.app.ui.registration;

import android.content.Intent;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.obratia.app.R;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.ui.otp.OtpActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second registration screen that collects host-side details. It sends the visit as a new
 * registration, a check-in or a check-out, chosen by the continue button's label.
 */
public class SecondStepActivity extends BaseActivity {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.next_date)
    TextView nextDate;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;

    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    @BindView(R.id.continue_button)
    Button continueButton;

    /**
     * Zero in buildingId or departmentId means nothing was chosen, and is sent as JSON null.
     */
    private int buildingId, departmentId;
    private String hostDropDownKey;

    private JSONObject object;
    private JSONObject visitorResponseObject;
    private boolean multipleBuildingReq = false;
    private String externalID = "";
    private String durationValue = "";
    private String imageString = "";

    /**
     * Building ids, sent as "multiplebuilding" only when multipleBuildingReq is set.
     */
    List<Integer> integers = new ArrayList<>();

    PreferenceManager mPref;
    VisitorModel model;

    /**
     * Merges the stored visit with the first step's intent extras and this screen's fields, then
     * sends it if a connection is available. Without a connection only a toast is shown.
     */
    private void save() {
        String url = "";
        try {
            // This local hides the field of the same name, which is left untouched here.
            JSONObject object = new JSONObject(mPref.getVisitorResponse());
            // The visit is read as text and parsed into a new object, so changes below do not
            // alter the response kept in preferences.
            JSONObject object1 = new JSONObject(object.getString("visit"));
            Log.e("REQUEST", object1.toString());
            JSONObject checkinPrams = new JSONObject();
            // The button text picks the endpoint. The same comparison is repeated before sending,
            // so the URL and the request body match. Labels are compared ignoring case, and if
            // both labels were equal the check-in branch would win.
            if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckinButtonLabel())) {

                url = mPref.getVPN() + "app/v3/visit/" + object1.getString("visitId") + "/checkIn";
                Log.e("VISIT_CHECK", "1");
            } else if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckoutButtonLabel())) {

                url = mPref.getVPN() + "app/v3/visit/checkOut/" + object1.getString("visitId");
                Log.e("VISIT_CHECK", "2");
            } else {
                Log.e("VISIT_CHECK", "3");

                url = mPref.getVPN() + "app/v3/visit/save";
            }


            Intent intent = getIntent();
            String name = intent.getStringExtra("name");
            Log.e("name", intent.getStringExtra("name") + "");
            String email = intent.getStringExtra("email");
            Log.e("email", intent.getStringExtra("email") + "");

            int visitorId = intent.getIntExtra("visitorId", 0);
            String accompanyvisite = intent.getStringExtra("accompanyvisite");
            String addVisitor = intent.getStringExtra("addVisitor");
            Log.e("visitorID", intent.getIntExtra("visitorId", 0) + "");

            String laptop = intent.getStringExtra("laptop");
            Log.e("laptop_save_second", intent.getStringExtra("laptop") + "");
            String company = intent.getStringExtra("company");
            Log.e("company", intent.getStringExtra("company") + "");

            int identificationId = intent.getIntExtra("identificationId", 0);
            Log.e("identificationId", intent.getIntExtra("identificationId", 0) + "");

            String identifierName = intent.getStringExtra("identifierName");
            Log.e("identifierName", intent.getStringExtra("identifierName") + "");

            boolean visitExtrafieldOne = intent.getBooleanExtra("visitExtrafieldOne", false);
            Log.e("boolvisitExtrafieldOne", visitExtrafieldOne + "");
            String visitExtrafieldOneAdditional = intent.getStringExtra("visitExtrafieldOneAdditional");
            boolean visitExtrafieldTwo = intent.getBooleanExtra("visitExtrafieldTwo", false);
            Log.e("boolvisitExtrafieldTwo", visitExtrafieldTwo + "");
            String visitExtrafieldTwoAdditional = intent.getStringExtra("visitExtrafieldTwoAdditional");
            String visitExtrafieldThree = intent.getStringExtra("visitExtrafieldThree");
            String visitExtrafieldFour = intent.getStringExtra("visitExtrafieldFour");
            String visitExtrafieldFive = intent.getStringExtra("visitExtrafieldFive");
            String visitExtraDropDownfield = intent.getStringExtra("visitExtraDropDownfield");
            String idProofImage = intent.getStringExtra("idProofImage");
            String idProofBackImage = intent.getStringExtra("idProofBackImage");

            if (buildingId != 0) {
                object1.put("building", buildingId);
            } else {
                object1.put("building", JSONObject.NULL);
            }

            // A building whose name matches the shown text, ignoring case, overrides the id set
            // above. The loop does not stop at the first match, so the last matching entry wins,
            // and the field buildingId is updated too.
            if (!(visitorResponseObject.getJSONArray("buildings").length() == 0)) {
                for (int i = 0; i < visitorResponseObject.getJSONArray("buildings").length(); i++) {
                    if (building.getText().toString().equalsIgnoreCase(visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getString("name"))) {
                        buildingId = visitorResponseObject.getJSONArray("buildings").getJSONObject(i).getInt("id");
                        object1.put("building", buildingId);
                    }
                }
            }
            if (multipleBuildingReq) {
                JSONArray jsonArray1 = new JSONArray(integers);
                object1.put("multiplebuilding", jsonArray1);
            }

            if (departmentId != 0) {
                object1.put("departmentId", departmentId);
            } else {
                object1.put("departmentId", JSONObject.NULL);
            }

            // With five or fewer durations the value comes from durationValue; with more it is the
            // text shown in the duration view. If the model has no duration list, durationId keeps
            // whatever the stored visit held.
            if (model.getDurationlist_1() != null && model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    if (!durationValue.isEmpty()) {
                        object1.put("durationId", durationValue);
                    } else {
                        object1.put("durationId", JSONObject.NULL);
                    }
                } else {
                    if (!duration.getText().toString().equals("")) {
                        object1.put("durationId", duration.getText().toString());
                    } else
                        object1.put("durationId", JSONObject.NULL);
                }
            }

            // A null hostDropDownKey, like any null intent extra put below, is dropped from the
            // body by put. Empty text fields, by contrast, are sent as explicit JSON null.
            object1.put("hostExtraDropDownfield", hostDropDownKey);
            if (hostExtraFieldFive.getText().toString().trim().isEmpty()) {
                object1.put("hostExtrafieldFive", JSONObject.NULL);
            } else {
                object1.put("hostExtrafieldFive", hostExtraFieldFive.getText().toString().trim());
            }
            if (hostExtraFieldFour.getText().toString().trim().isEmpty()) {
                object1.put("hostExtrafieldFour", JSONObject.NULL);
            } else {
                object1.put("hostExtrafieldFour", hostExtraFieldFour.getText().toString().trim());
            }

            if (!dateTime.getText().toString().isEmpty()) {
                object1.put("hostExtrafieldOne", dateTime.getText().toString().trim());
            } else {
                object1.put("hostExtrafieldOne", JSONObject.NULL);
            }
            if (!nextDate.getText().toString().isEmpty()) {
                object1.put("hostExtrafieldTwo", (nextDate.getText().toString().trim()));
            } else {
                object1.put("hostExtrafieldTwo", JSONObject.NULL);
            }
            if (hostExtraFieldThree.getText().toString().trim().isEmpty()) {
                object1.put("hostExtrafieldThree", JSONObject.NULL);
            } else {
                object1.put("hostExtrafieldThree", hostExtraFieldThree.getText().toString().trim());
            }

            if (identificationId != 0) {
                object1.put("identificationId", identificationId);
            } else {
                object1.put("identificationId", JSONObject.NULL);
            }
            object1.put("laptop", laptop);
            object1.put("identificationName", identifierName);

            // Reading and writing back stores these values in string form, so 12 becomes "12". It
            // also requires each key to exist in the stored visit.
            object1.put("locatonId", object1.getString("locatonId"));
            object1.put("organizationId", object1.getString("organizationId"));
            object1.put("status", object1.getString("status"));
            object1.put("visitExtraDropDownfield", visitExtraDropDownfield);
            if (idProofImage == null || idProofImage.isEmpty()) {
                object1.put("idProofImage", JSONObject.NULL);
            } else {
                object1.put("idProofImage", idProofImage);
            }

            if (idProofBackImage == null || idProofBackImage.isEmpty()) {
                object1.put("idProofBackImage", JSONObject.NULL);
            } else {
                object1.put("idProofBackImage", idProofBackImage);
            }

            // These three extras and the two additional texts below are not null-checked, so the
            // launching intent must always supply them, even as empty strings.
            if (visitExtrafieldFive.isEmpty()) {
                object1.put("visitExtrafieldFive", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldFive", visitExtrafieldFive);
            }
            if (visitExtrafieldFour.isEmpty()) {
                object1.put("visitExtrafieldFour", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldFour", visitExtrafieldFour);
            }
            if (visitExtrafieldThree.isEmpty()) {
                object1.put("visitExtrafieldThree", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldThree", visitExtrafieldThree);
            }
            object1.put("visitExtrafieldOne", visitExtrafieldOne);
            object1.put("visitExtrafieldTwo", visitExtrafieldTwo);
            if (visitExtrafieldOneAdditional.isEmpty()) {
                object1.put("visitExtrafieldOneAdditional", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldOneAdditional", visitExtrafieldOneAdditional);
            }
            if (visitExtrafieldTwoAdditional.isEmpty()) {
                object1.put("visitExtrafieldTwoAdditional", JSONObject.NULL);
            } else {
                object1.put("visitExtrafieldTwoAdditional", visitExtrafieldTwoAdditional);
            }

            // A "0" or empty id marks a new visit, so the server receives null.
            if (!object1.getString("visitId").equalsIgnoreCase("0") && !object1.getString("visitId").equals("")) {
                object1.put("visitId", object1.getString("visitId"));
            } else {
                object1.put("visitId", JSONObject.NULL);
            }

            if (!externalID.equalsIgnoreCase("0") && !externalID.isEmpty()) {
                object1.put("visiteeExternalId", externalID);
            } else {
                object1.put("visiteeExternalId", JSONObject.NULL);
            }

            object1.put("visiteePhone", phoneNumber.getText().toString());
            object1.put("visiteeemail", visiteeEmailId.getText().toString());
            object1.put("visitorCompany", company);
            object1.put("visitorEmail", email);
            if (!object1.getString("visitorId").equalsIgnoreCase("0") && !object1.getString("visitorId").equals("")) {
                object1.put("visitorId", object1.getString("visitorId"));
            } else {
                object1.put("visitorId", JSONObject.NULL);
            }

            object1.put("visitorName", name);
            object1.put("visitorPhone", mPref.getPhoneNumber());
            // The intent's "visitorId" extra is sent as visitorType. The visitorId key itself
            // comes from the stored visit above.
            if (visitorId != 0) {
                object1.put("visitorType", visitorId);
            } else {
                object1.put("visitorType", JSONObject.NULL);
            }
            // accompanyvisite must be the text of a JSON array. When it is empty, neither
            // additional visitors nor addVisitor are sent.
            if (!accompanyvisite.isEmpty()) {
                JSONArray jsonArray = new JSONArray(accompanyvisite);
                object1.put("addtionalVisitors", jsonArray);
                object1.put("addVisitor", addVisitor);
            }
            object1.put("whomeToMeet", myFilter.getText().toString().trim());
            if (!imageString.isEmpty()) {
                object1.put("visitorImage", imageString);
            } else {
                object1.put("visitorImage", JSONObject.NULL);
            }
            Log.v("PARAMS_Visit", object1.toString());
            // checkinPrams is filled only when the visit status is "created". In any other status
            // the check-in request carries an empty JSON object.
            if (object1.getString("status").equalsIgnoreCase("created")) {
                if (!object1.getString("visitId").equalsIgnoreCase("0") && !object1.getString("visitId").equals("")) {
                    checkinPrams.put("id", Integer.parseInt(object1.getString("visitId")));
                } else {
                    checkinPrams.put("id", JSONObject.NULL);
                }
                if (!imageString.isEmpty()) {
                    checkinPrams.put("imageCaptured", imageString);
                } else {
                    checkinPrams.put("imageCaptured", JSONObject.NULL);
                }
                if (idProofImage == null || idProofImage.isEmpty()) {
                    checkinPrams.put("idProofImage", JSONObject.NULL);
                } else {
                    checkinPrams.put("idProofImage", idProofImage);
                }
                if (idProofBackImage == null || idProofBackImage.isEmpty()) {
                    checkinPrams.put("idProofBackImage", JSONObject.NULL);
                } else {
                    checkinPrams.put("idProofBackImage", idProofBackImage);
                }

                Log.v("PARAMS_Json", checkinPrams.toString());
            }

            // With dynamic extras on, values are numbered from extra1 in list order. An empty list
            // sets no extra keys.
            if (mPref.getDynamicExtra()) {
                if (FirstStepActivity.dynamicFieldValue != null && FirstStepActivity.dynamicFieldValue.size() > 0) {
                    for (int i = 0; i < FirstStepActivity.dynamicFieldValue.size(); i++) {
                        object1.put("extra" + (i + 1), FirstStepActivity.dynamicFieldValue.get(i));
                    }
                }
            } else {
                for (int i = 0; i < 15; i++) {
                    // org.json's put with a null value removes the key instead of storing JSON
                    // null, so on this path extra1 to extra15 are left out of the request body
                    // entirely.
                    object1.put("extra" + (i + 1), null);
                }
            }

            String random = OtpActivity.RANDOM_NUMBER;
            String randomMOb = MobileOtpActivity.RANDOM_NUMBER;
            Log.e("CHECK_BTN_LABEL", mPref.getCheckinButtonLabel());
            if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckinButtonLabel())) {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {
                    // Check-in sends only checkinPrams. Checkout is started with no body built
                    // here, and a new registration sends the full object1.
                    VisitSave visitSave = new VisitSave(checkinPrams.toString(), "check_in");
                    Log.e("check_in", url);
                    visitSave.execute(url);
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                }
            } else if (continueButton.getText().toString().equalsIgnoreCase(mPref.getCheckoutButtonLabel())) {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {
                    Checkout checkout = new Checkout();
                    Log.e("check_out", url);
                    checkout.execute(url);
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                }

            } else {
                if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {

                    // "esh" is added only for a new registration, taken from the first step.
                    if (FirstStepActivity.extraSecondDropDownEHS.trim().length() != 0) {
                        object1.put("esh", FirstStepActivity.extraSecondDropDownEHS.trim());
                    }
                    if (object1.has("esh") && object1.getString("esh").trim().length() == 0) {
                        // A null value removes "esh", so a blank value inherited from the stored
                        // visit is dropped rather than sent as an empty string.
                        object1.put("esh", null);
                    }
                    VisitSave visitSave = new VisitSave(object1.toString(), "register");
                    Log.e("SAVE_URL", url);
                    visitSave.execute(url);
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
