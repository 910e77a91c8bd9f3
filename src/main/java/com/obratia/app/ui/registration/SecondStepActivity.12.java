package com.obratia.app.ui.registration;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.model.VisiteeSearchVisitee;
import com.obratia.app.ui.base.BaseActivity;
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

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second registration step: searches visitees by name, fills the visitee fields from the chosen
 * entry, runs the checkout call and turns an image URL into a Base64 string kept in imageString.
 */
public class SecondStepActivity extends BaseActivity {

    AutoCompleteAdapter My_arr_adapter;

    @BindView(R.id.autoComplete_progress_bar)
    ProgressBar autoProgressBar;

    @BindView(R.id.building)
    TextView building;

    @BindView(R.id.building_text)
    TextView buildingText;

    @BindView(R.id.department)
    TextView department;

    private int departmentId;

    @BindView(R.id.department_text)
    TextView departmentText;

    Gson gson;
    PreferenceManager mPref;

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;

    OkHttpClient okHttpClient;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Runnable run;
    private ArrayList<String> strings;

    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;

    private JSONObject visitorResponseObject;
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    private String visiteeID = "", externalID = "";
    boolean checkText = true;
    private String imageString = "";

    public class VisiteeSearch extends AsyncTask<String, Void, String> {
        int serverCode;

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            autoProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Only validates the URL; a malformed one is logged and the request still goes ahead
            try {
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Request request;
            // Header precedence is the same as in Checkout: an access token sends the SSO headers;
            // otherwise a company code adds Org_code next to Authorization; otherwise only
            // Authorization is sent.
            if(!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            }else if(!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            }else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }

            // Returning early skips the network call. A cancelled task gets onCancelled instead of
            // onPostExecute, so the empty string is never parsed.
            if (isCancelled()) {
                return "";
            }
            try {
                Response response = okHttpClient.newCall(request).execute();
                // serverCode stays 0 when the call throws, so checkServerCode then gets "0".
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (autoProgressBar != null) {
                autoProgressBar.setVisibility(View.GONE);
                Log.e("2", "false");
                // While checkText is false, set by the item click after it writes the chosen name
                // into the field, search results are dropped so the filled-in fields and list stay
                // as chosen. This check is reached only when autoProgressBar is bound.
                if (checkText == false) {
                    return;
                }
            }
            if (NetworkUtils.checkInternetConnection(SecondStepActivity.this)) {

                // checkServerCode returns "200" on success; any other value is the message shown
                // in the toast below.
                String status = CommonUtils.checkServerCode(SecondStepActivity.this, serverCode + "");
                if (status.equalsIgnoreCase("200")) {
                    Log.e("visitee_responseext", result);
                    gson = new Gson();
                    searchModel = gson.fromJson(result, VisiteeSearchModel.class);
                    strings = new ArrayList<>();


                    if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {
                        // The first non-empty result creates the adapter and opens the dropdown,
                        // with suggestions after 3 typed characters. Later results only swap the
                        // adapter's lists.
                        if (My_arr_adapter == null) {
                            My_arr_adapter = new AutoCompleteAdapter(SecondStepActivity.this, R.layout.drop_down_item_layout, searchModel.getVisitee());
                            myFilter.setAdapter(My_arr_adapter);
                            myFilter.setThreshold(3);
                            myFilter.showDropDown();
                        } else {
                            My_arr_adapter.reFresh(searchModel.getVisitee());
                        }
                    } else {
                        Log.e("EXT_CHECK", "COMING");
                        externalID = "";
                        if (My_arr_adapter != null) {
                            // An empty or missing visitee list is passed on as is; getCount
                            // reports 0 when the list is null.
                            My_arr_adapter.reFresh(searchModel.getVisitee());
                        }
                    }
                    Log.e("EXT_CHECK","COMING1");
                    // Cleared on every response, so externalID is set only by a pick made after
                    // the latest search.
                    externalID = "";
                    // Re-registered on each response so the click reads searchModel from the
                    // latest search. position is used directly as an index into that list.
                    myFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                            myFilter.dismissDropDown();
                            checkText = false;
                            Log.e("3", "false");
                            Log.e("onclickkkk", "externalID");

                            if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {
                                externalID = searchModel.getVisitee().get(position).getExternalId();
                                Log.e("visiteeexternalID", externalID);

                                String visiteeEmail = searchModel.getVisitee().get(position).getEmail();
                                Log.e("visiteeEmail", "" + visiteeEmail);

                                String visiteeDepartment = searchModel.getVisitee().get(position).getDepartment();
                                Log.e("visiteeDepartment", "" + visiteeDepartment);

                                // Stored in preferences as well as the field, so later steps can
                                // read the chosen visitee.
                                visiteeID = searchModel.getVisitee().get(position).getId() + "";
                                mPref.setVisiteeId(visiteeID);
                                Log.e("visiteeID", searchModel.getVisitee().get(position).getId());
                                String visiteefirstName = searchModel.getVisitee().get(position).getFirstName();
                                Log.e("firstName", visiteefirstName);
                                String visiteetPhone = searchModel.getVisitee().get(position).getPhone();
                                searchModel.getVisitee().get(position).getFormValidateRandomName();
                                searchModel.getVisitee().get(position).getFormValidateRandomValue();
                                String visiteeLastName = searchModel.getVisitee().get(position).getLastName();
                                Log.e("visiteeLastName",visiteeLastName);
                                // Each field is overwritten only when the visitee has a non-empty
                                // value; otherwise the current text stays.
                                if (!visiteefirstName.isEmpty()) {
                                    myFilter.setText(visiteefirstName);
                                    myFilter.setSelection(myFilter.getText().length());
                                    checkText = false;
                                    Log.e("4", "false");
                                }
                                if (!visiteeEmail.isEmpty()) {
                                    visiteeEmailId.setText(visiteeEmail);
                                    visiteeEmailId.setSelection(visiteeEmailId.getText().length());
                                }
                                if (!visiteeDepartment.isEmpty()) {
                                    try {
                                        // Department names are matched case-insensitively against
                                        // "departments" in visitorResponseObject. If several
                                        // match, the last one sets departmentId. With no match,
                                        // departmentId and the label keep their previous state.
                                        if (visitorResponseObject.getJSONArray("departments").length() != 0) {
                                            for (int i = 0; i < visitorResponseObject.getJSONArray("departments").length(); i++) {
                                                if (visiteeDepartment.equalsIgnoreCase(visitorResponseObject.getJSONArray("departments").getJSONObject(i).getString("name"))) {
                                                    departmentId = visitorResponseObject.getJSONArray("departments").getJSONObject(i).getInt("id");
                                                    departmentText.setVisibility(View.VISIBLE);
                                                    department.setText(visiteeDepartment);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!visiteetPhone.isEmpty()) {
                                    phoneNumber.setText(visiteetPhone);
                                    phoneNumber.setSelection(phoneNumber.getText().length());
                                }
                                // The visitee's last name goes into the building field and makes
                                // its label visible.
                                if(!visiteeLastName.isEmpty()){
                                    building.setText(visiteeLastName);
                                    buildingText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } else {
                    CommonUtils.showToast(SecondStepActivity.this, status);
                }
            } else {
                CommonUtils.showToast(SecondStepActivity.this, R.string.check_internet);
            }
        }
    }

    /**
     * Checkout GET request. While it runs, the screen orientation is held and touches are blocked;
     * both are released in onPostExecute before the status is checked, so every outcome unlocks
     * the screen.
     */
    public class Checkout extends AsyncTask<String, Void, String> {
        int serverCode;
        String username, password;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Holds the orientation for the duration of the request, so a rotation does not
            // recreate the activity mid-call. onPostExecute hands orientation back to the sensor.
            if (getWindowManager().getDefaultDisplay().getRotation() > 1) {
                setRequestedOrientation(getWindowManager().getDefaultDisplay().getRotation());
            } else {
                setRequestedOrientation(getResources().getConfiguration().orientation);
            }
            progressBar.setVisibility(View.VISIBLE);
            // Blocks all touch input until onPostExecute clears the flag, so checkout cannot be
            // triggered twice.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... details) {
            OkHttpClient client = null;

            // Only validates the URL; a malformed one is logged and the request still goes ahead
            try {
                new URL(details[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                // Uses its own client with 90-second connect, write and read timeouts instead of
                // the shared okHttpClient used by the search.
                client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();

            }
            Request request;
            if(!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder()
                        .url(details[0])
                        .headers(mPref.getSSOHeaders())
                        .get()
                        .build();
            }else if(!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(details[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            }else {
                request = new Request.Builder()
                        .url(details[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Success needs a 200 status and a body that parses as JSON. Invalid JSON keeps the
            // user on this screen with no message.
            String status = CommonUtils.checkServerCode(SecondStepActivity.this, serverCode + "");
            if (status.equalsIgnoreCase("200")) {
                try {
                    // Parsed only to make sure the response is valid JSON
                    new JSONObject(result);
                    Log.e("checkout_response_sec", result);
                    Intent intent = new Intent(SecondStepActivity.this, RegisterSuccessActivity.class);
                    intent.putExtra("MESSAGE", "check_out");
                    startActivity(intent);
                    // finishAffinity closes this and the earlier registration screens, so Back
                    // cannot return to them from the success screen.
                    finishAffinity();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(SecondStepActivity.this, status);
            }
        }
    }

    /**
     * Downloads the image at params[0] and re-encodes it as JPEG at quality 70, then as Base64.
     * Any failure yields "", which overwrites imageString.
     */
    public class ConvertBaseString extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(params[0]);

                // params[0] must be an https URL, because the connection is cast to
                // HttpsURLConnection.
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return false;
                    }
                });
                InputStream in = urlConnection.getInputStream();
                Log.e("URL", url + "url");
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                byte[] array = byteArrayOutputStream.toByteArray();
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output.
                String strBase64 = Base64.encodeToString(array, 0);
                Log.e("BASE64", strBase64);
                return strBase64;
            } catch (IOException e) {

                e.printStackTrace();
                System.out.println(e);

            } catch (NullPointerException e) {

                // The stream could not be decoded into a bitmap
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(SecondStepActivity.this, R.string.invalid_image, Toast.LENGTH_SHORT).show();
                    }
                });

            }

            return "";

        }//end doInBackground

        @Override
        protected void onPostExecute(String s) {
            Log.e("BASE64", s);
            imageString = s;
            // Touch input is released whether or not the conversion worked.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * fullList backs getCount, getItem and getView. mListAll is the source the name filter
     * searches. reFresh points both at the same new list.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<VisiteeSearchVisitee> implements Filterable {

        Context context;
        int layoutResourceId;
        private List<VisiteeSearchVisitee> mListAll;
        private List<VisiteeSearchVisitee> filteredPeople;
        private List<VisiteeSearchVisitee> fullList;

        public AutoCompleteAdapter(SecondStepActivity context, int layoutResourceId, List<VisiteeSearchVisitee> mArrayList) {
            super(context, layoutResourceId, mArrayList);
            this.context = context;
            this.fullList = mArrayList;
            this.layoutResourceId = layoutResourceId;
            this.mListAll = mArrayList;
            this.filteredPeople = new ArrayList<VisiteeSearchVisitee>();
        }

        public void reFresh(List<VisiteeSearchVisitee> mArrayList) {
            this.fullList = mArrayList;
            this.mListAll = mArrayList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null, which happens after reFresh with a missing visitee
            // list.
            try {
                return fullList.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public VisiteeSearchVisitee getItem(int position) {
            return fullList.get(position);
        }

        Filter nameFilter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                List<VisiteeSearchVisitee> people = (List<VisiteeSearchVisitee>) results.values;
                // When no entry matches, or the constraint was null, the adapter's list is left as
                // it was and only invalidated.
                if (results != null && results.count > 0) {
                    clear();
                    for (VisiteeSearchVisitee visitee_temp : people) {
                        add(visitee_temp);
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    // filteredPeople is one list reused by every filter pass, so each result
                    // handed to publishResults is that same object.
                    filteredPeople.clear();
                    for (final VisiteeSearchVisitee visitee_temp : mListAll) {
                        // Match is a case-insensitive substring test on the first name only. For
                        // example, "ann" matches "Joanna".
                        if (visitee_temp.getFirstName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredPeople.add(visitee_temp);
                        }
                    }

                    filterResults.values = filteredPeople;
                    filterResults.count = filteredPeople.size();
                }
                return filterResults;
            }
        };

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows skip inflation; the name is still set below for every position.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.drop_down_item_layout, parent, false);
                TextView textView = (TextView) convertView.findViewById(R.id.first_name);
                textView.setText(fullList.get(position).getFirstName());
            }
            final VisiteeSearchVisitee p = fullList.get(position);
            Log.e("getFirstName", fullList.get(position).getFirstName());

            if (p != null) {
                TextView txtFirstName = (TextView) convertView.findViewById(R.id.first_name);

                if (txtFirstName != null) {
                    txtFirstName.setText(p.getFirstName());
                }
            }

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }
    }
}
