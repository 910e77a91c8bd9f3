package com.obratia.app.ui.multifloor;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchVisitee;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.registration.RegisterSuccessActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// Builds the visit save request from the form fields, posts the visit and encodes the
// visitor image in background tasks, and provides the autocomplete adapter for visitee search.
public class MultiFloorHostActivity extends BaseActivity {

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.next_date)
    TextView nextDate;

    private int departmentId, buildingId, identificationId;
    private int visitorID;
    private String externalID = "";
    private String identifierName, hostDropDownKey, durationValue = "",
            emailValue, imageString = "";

    private boolean visitExtrafieldOne, visitExtrafieldTwo;
    private String userExtraFieldThreeValue = "", userExtraFieldFourValue = "",
            userExtraFieldFiveValue = "";
    private String laptopValue, laptopSerialNumberValue = "";
    private String vehicleRegistrationNumberValue = "";
    private String userDropDownKey;
    VisitorModel model;
    private JSONObject object;
    PreferenceManager mPref;
    private Runnable run;

    /**
     * Builds the request from the stored visit JSON and overwrites the fields this screen owns.
     * Any JSONException, including a missing key, stops the whole save: nothing is sent and no
     * message is shown.
     */
    private void save() {
        try {
            // The stored visitor response must contain a "visit" entry holding JSON text. It is
            // the base for every field that is not set below.
            JSONObject visitResponse = new JSONObject(mPref.getVisitorResponse());
            JSONObject requestData = new JSONObject(visitResponse.getString("visit"));

            Log.e("REQUEST", requestData.toString());
            String myURL =  mPref.getVPN() + "app/v3/building";
            Log.e("myURL", myURL);
            // A zero id is sent as JSON null rather than 0. The same rule applies to department,
            // identification and visitor type below.
            if (buildingId != 0) {
                requestData.put("building", buildingId);
            } else {
                requestData.put("building", JSONObject.NULL);
            }
            if (departmentId != 0) {
                requestData.put("departmentId", departmentId);
            } else {
                requestData.put("departmentId", JSONObject.NULL);
            }
            // When the duration list is null or empty, durationId is left as it came in the stored
            // visit. Lists of up to 5 entries send durationValue; longer lists send the duration
            // view's text, so a 6-entry list reads the view.
            if (model.getDurationlist_1() != null &&
                    model.getDurationlist_1().size() != 0) {
                if (model.getDurationlist_1().size() <= 5) {
                    if (!durationValue.isEmpty()) {
                        requestData.put("durationId", durationValue);
                    } else {
                        requestData.put("durationId", JSONObject.NULL);
                    }
                } else {
                    if (!duration.getText().toString().equals("")) {
                        requestData.put("durationId", duration.getText().toString());
                    } else {
                        requestData.put("durationId", JSONObject.NULL);
                    }
                }
            }

            requestData.put("hostExtraDropDownfield", hostDropDownKey);
            if (hostExtraFieldFive.getText().toString().trim().isEmpty()) {
                requestData.put("hostExtrafieldFive", JSONObject.NULL);
            } else {
                requestData.put("hostExtrafieldFive", hostExtraFieldFive.getText().toString().trim());
            }
            if (hostExtraFieldFour.getText().toString().trim().isEmpty()) {
                requestData.put("hostExtrafieldFour", JSONObject.NULL);
            } else {
                requestData.put("hostExtrafieldFour", hostExtraFieldFour.getText().toString().trim());
            }
            if (!dateTime.getText().toString().isEmpty()) {
                requestData.put("hostExtrafieldOne", dateTime.getText().toString().trim());
            } else {
                requestData.put("hostExtrafieldOne", JSONObject.NULL);
            }
            if (!nextDate.getText().toString().isEmpty()) {
                requestData.put("hostExtrafieldTwo", nextDate.getText().toString().trim());
            } else {
                requestData.put("hostExtrafieldTwo", JSONObject.NULL);
            }
            if (hostExtraFieldThree.getText().toString().trim().isEmpty()) {
                requestData.put("hostExtrafieldThree", JSONObject.NULL);
            } else {
                requestData.put("hostExtrafieldThree", hostExtraFieldThree.getText().toString().trim());
            }

            if (identificationId != 0) {
                requestData.put("identificationId", identificationId);
            } else {
                requestData.put("identificationId", JSONObject.NULL);
            }
            requestData.put("laptop", laptopValue);
            requestData.put("identificationName", identifierName);
            // These re-puts convert the existing values to strings, so a numeric 12 goes out as
            // "12". If any of the three keys is absent, getString throws and the save is dropped.
            requestData.put("locatonId", requestData.getString("locatonId"));
            requestData.put("organizationId", requestData.getString("organizationId"));
            requestData.put("status", requestData.getString("status"));
            requestData.put("visitExtraDropDownfield", userDropDownKey);
            if (userExtraFieldFiveValue.isEmpty()) {
                requestData.put("visitExtrafieldFive", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldFive", userExtraFieldFiveValue);
            }
            if (userExtraFieldFourValue.isEmpty()) {
                requestData.put("visitExtrafieldFour", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldFour", userExtraFieldFourValue);
            }

            if (userExtraFieldThreeValue.isEmpty()) {
                requestData.put("visitExtrafieldThree", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldThree", userExtraFieldThreeValue);
            }
            requestData.put("visitExtrafieldOne", visitExtrafieldOne);
            requestData.put("visitExtrafieldTwo", visitExtrafieldTwo);
            if (laptopSerialNumberValue.isEmpty()) {
                requestData.put("visitExtrafieldOneAdditional", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldOneAdditional", laptopSerialNumberValue);
            }
            if (vehicleRegistrationNumberValue.isEmpty()) {
                requestData.put("visitExtrafieldTwoAdditional", JSONObject.NULL);
            } else {
                requestData.put("visitExtrafieldTwoAdditional", vehicleRegistrationNumberValue);
            }

            // A visitId of "0" or an empty string is sent as null. Any other value is resent as a
            // string.
            if (requestData.getString("visitId").equalsIgnoreCase("0") ||
                    requestData.getString("visitId").equals("")) {
                requestData.put("visitId", JSONObject.NULL);
            } else {
                requestData.put("visitId", requestData.getString("visitId"));
            }
            // externalID of "0" or "" means no visitee was picked from the search, so null is
            // sent.
            if (externalID.equalsIgnoreCase("0") || externalID.equals("")) {
                requestData.put("visiteeExternalId", JSONObject.NULL);
            } else {
                requestData.put("visiteeExternalId", externalID);
            }

            requestData.put("visiteePhone", phoneNumber.getText().toString().trim());
            requestData.put("visiteeemail", visiteeEmailId.getText().toString().trim());
            requestData.put("visitorCompany", userCompany.getText().toString().trim());
            requestData.put("visitorEmail", emailValue);
            if (requestData.getString("visitorId").equalsIgnoreCase("0") ||
                    requestData.getString("visitorId").equals("")) {
                requestData.put("visitorId", JSONObject.NULL);
            } else {
                requestData.put("visitorId", requestData.getString("visitorId"));
            }
            requestData.put("visitorName", userName.getText().toString());
            requestData.put("visitorPhone", mPref.getPhoneNumber());
            if (visitorID != 0) {
                requestData.put("visitorType", visitorID);
            } else {
                requestData.put("visitorType", JSONObject.NULL);
            }
            requestData.put("whomeToMeet", myFilter.getText().toString().trim());
            // imageString stays empty until ConvertBaseString finishes, or if it failed. A save
            // before then sends a null image.
            if (!imageString.isEmpty()) {
                requestData.put("visitorImage", imageString);
            } else {
                requestData.put("visitorImage", JSONObject.NULL);
            }

            Log.v("PARAMS", requestData.toString());

            // The network is checked before the task is created. With no connection only the toast
            // is shown and nothing is queued.
            if (NetworkUtils.checkInternetConnection(this)) {
                VisitSave visitSave = new VisitSave(requestData.toString());
                Log.e("SAVE_URL", myURL);
                visitSave.execute(myURL);
            } else {
                CommonUtils.showToast(this, R.string.check_internet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.visitor_details)
    void clickDetail() {
        startActivity(new Intent(this, VisitorDetailActivity.class));
    }

    /**
     * Posts the visit body on a worker thread. The UI is blocked from onPreExecute until
     * onPostExecute.
     */
    public class VisitSave extends AsyncTask<String, Void, String> {
        String postBody;
        int serverCode;

        public VisitSave(String postBody){
            this.postBody = postBody;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Rotations above 1 (180 and 270) pass the rotation value itself. Otherwise the
            // current configuration orientation is requested. onPostExecute puts the orientation
            // back to sensor.
            if (getWindowManager().getDefaultDisplay().getRotation() > 1) {
                setRequestedOrientation(getWindowManager().getDefaultDisplay().getRotation());
            } else {
                setRequestedOrientation(getResources().getConfiguration().orientation);

            }
            progressBar.setVisibility(View.VISIBLE);
            // Ignores touches for the whole window so the form cannot be edited or submitted twice
            // while the post runs.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        protected String doInBackground(String[] urls) {
            URL url = null;
            try {
                url = new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            OkHttpClient client = null;
            try {
                // The 90-second limits apply to each of connect, write and read separately, so a
                // slow server can hold the blocked screen for several minutes.
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(AppConstant.JSON,postBody);

            Request request;
            // Header choice follows a fixed order. A stored access token means SSO headers.
            // Otherwise a company code adds Org_code next to Authorization. Otherwise only
            // Authorization is sent.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(urls[0]).headers(mPref.getSSOHeaders())
                        .post(body).build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(urls[0])
                        .addHeader("Authorization",mPref.getAuthorization())
                        .addHeader("Org_code",mPref.getCompanyCode())
                        .post(body)
                        .build();
            } else {
                request = new Request.Builder().url(urls[0])
                        .addHeader("Authorization",mPref.getAuthorization())
                        .post(body)
                        .build();
            }

            try {
                // serverCode is set only when a response arrives. On any exception it stays 0 and
                // an empty body is returned.
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code",""+serverCode);
                return response.body().string();
            }catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Touch and orientation are restored before the result is checked, so they come back
            // on every outcome.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            // checkServerCode turns the numeric status into either "200" or a message. That
            // message is shown as the toast below.
            String checkCode = CommonUtils.checkServerCode(MultiFloorHostActivity.this,
                    "" + serverCode);
            if(checkCode.equalsIgnoreCase("200")) {
                try {
                    Log.e("SAVE", response);
                    JSONObject res = new JSONObject(response);
                    Intent success = new Intent(MultiFloorHostActivity.this, RegisterSuccessActivity.class);
                    success.putExtra("MESSAGE", "floor_level");
                    // A 200 response must carry "floorLevelMeg". Without it, or with a body that
                    // is not JSON, the exception is only printed and the user stays on this
                    // screen.
                    success.putExtra("floorLevelMeg", res.getString("floorLevelMeg"));
                    startActivity(success);
                    // Closes this activity and the ones below it in the task, leaving the success
                    // screen.
                    finishAffinity();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(MultiFloorHostActivity.this, checkCode);
            }
        }
    }

    /**
     * Downloads the visitor image, re-encodes it and stores the Base64 text in imageString. Touch
     * is blocked until it finishes.
     */
    public class ConvertBaseString extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(final String... urls) {
            String encode = "";
            try {
                URL url = new URL(urls[0]);
                Log.e("URL", url + "url");
                HttpsURLConnection httpConn = (HttpsURLConnection) url.openConnection();

                InputStream isConnect = httpConn.getInputStream();
                // decodeStream returns null for data that is not an image. compress then throws
                // NullPointerException, which is handled below.
                Bitmap bitmap = BitmapFactory.decodeStream(isConnect);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 70 keeps the Base64 payload smaller than the downloaded bytes.
                // Base64.DEFAULT also inserts line breaks into the text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                byte[] b = baos.toByteArray();
                encode = Base64.encodeToString(b, Base64.DEFAULT);
                Log.e("BASE64", encode);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
            }catch (NullPointerException ex){
                // doInBackground runs off the main thread, so the toast is posted to the UI
                // thread. encode stays "", so no image is sent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MultiFloorHostActivity.this,
                                R.string.invalid_image,Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return encode;
        }

        @Override
        protected void onPostExecute(String imageValue) {
            Log.e("BASE64",imageValue);
            // An empty value here replaces any earlier image, so a failed download clears a
            // previous one.
            imageString = imageValue;
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.multi_floor_host_activity;
    }

    /**
     * Autocomplete adapter over visitee search results. getCount and getItem read fullList, which
     * reFresh replaces.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<VisiteeSearchVisitee> implements Filterable {
        private List<VisiteeSearchVisitee> mListAll;
        private List<VisiteeSearchVisitee> filteredPeople;
        private List<VisiteeSearchVisitee> fullList;
        int layoutResourceId;
        Context context;

        public AutoCompleteAdapter(MultiFloorHostActivity context, int layoutResourceId, List<VisiteeSearchVisitee> list) {
            super(context, layoutResourceId, list);
            this.context = context;
            this.fullList = list;
            this.layoutResourceId = layoutResourceId;
            mListAll = list;
            filteredPeople = new ArrayList<>();
        }

        /**
         * Swaps the list used for counting, item lookup and filtering, then redraws.
         */
        public void reFresh(List<VisiteeSearchVisitee> list) {
            this.fullList = list;
            mListAll = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fullList.size();
        }

        @Override
        public VisiteeSearchVisitee getItem(int position) {
            return fullList.get(position);
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            // A recycled row keeps its old text, so the name is set again below for every
            // position.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.drop_down_item_layout, parent, false);
                ((TextView)row.findViewById(R.id.first_name)).setText(fullList.get(position).getFirstName());
            }

            VisiteeSearchVisitee p = fullList.get(position);
            Log.e("getFirstName", fullList.get(position).getFirstName());
            if (p != null) {
                TextView firstName = (TextView) row.findViewById(R.id.first_name);

                if (firstName != null) {
                    firstName.setText(p.getFirstName());
                }
            }

            return row;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns results with count 0, which leads publishResults to
                // invalidate the data and leave the list unchanged.
                if (constraint != null) {
                    filteredPeople.clear();
                    for (VisiteeSearchVisitee people : mListAll) {
                        // Case-insensitive substring match on the first name only. For example,
                        // "an" matches both "Daniel" and "ANNA".
                        if (people.getFirstName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredPeople.add(people);
                        }
                    }

                    // filteredPeople is one list reused by every call. Results hold that same
                    // instance, not a copy.
                    filterResults.values = filteredPeople;
                    filterResults.count = filteredPeople.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<VisiteeSearchVisitee> list = (List<VisiteeSearchVisitee>) results.values;
                // The adapter's items are replaced only when at least one name matched.
                if (results != null && results.count > 0) {
                    clear();
                    for (VisiteeSearchVisitee c : list) {
                        add(c);
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
