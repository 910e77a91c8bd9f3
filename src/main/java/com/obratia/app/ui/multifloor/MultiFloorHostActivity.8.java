package com.obratia.app.ui.multifloor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.model.VisiteeSearchVisitee;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiFloorHostActivity extends BaseActivity {

    PreferenceManager mPref;
    @BindView(R.id_2.autoComplete_progress_bar)
    ProgressBar autoProgressBar;
    @BindView(R.id_2.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id_2.phone_number)
    EditText phoneNumber;
    @BindView(R.id_2.department)
    TextView department;
    @BindView(R.id_2.department_text)
    TextView departmentText;
    @BindView(R.id_2.building)
    TextView building;
    @BindView(R.id_2.building_text)
    TextView buildingText;
    @BindView(R.id_2.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    Gson gson;
    AutoCompleteAdapter My_arr_adapter;
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    private ArrayList<String> strings;
    private JSONObject visitorResponseObject;
    private int departmentId;
    private String visiteeID = "", externalID = "";
    boolean checkText = true;
    OkHttpClient okHttpClient;

    /**
     * Runs one visitee search for the URL in urls[0] and fills the autocomplete list. Clicking a
     * result copies that visitee's details into the form.
     */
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
        protected String doInBackground(String... urls) {

            try {
                new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Request request;
            // Header choice: a non-empty access token sends the SSO headers; otherwise a company
            // code adds Org_code next to Authorization; otherwise only Authorization is sent.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(urls[0]).headers(mPref.getSSOHeaders()).get().build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(urls[0]).
                        addHeader("Authorization", mPref.getAuthorization()).addHeader("Org_code", mPref.getCompanyCode())
                        .get().
                        build();
            } else {
                request = new Request.Builder().url(urls[0]).
                        addHeader("Authorization", mPref.getAuthorization()).
                        get().
                        build();
            }


            // Cancellation is checked once, before the blocking call. A task cancelled during the
            // call still runs it to the end.
            if (isCancelled()) {
                return "";
            }
            try {
                // If execute or body reading throws, serverCode keeps its last value, 0 on a fresh
                // task. onPostExecute then passes "0" to checkServerCode.
                Response response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);

                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (autoProgressBar != null) {
                autoProgressBar.setVisibility(View.GONE);
                Log.e("2", "false");

                // checkText is false once an item has been picked. A result arriving after that is
                // dropped, so writing the chosen name into the field does not reopen the list.
                // This return is reached only when the progress bar is bound.
                if (!checkText) {
                    return;
                }
            }

            String responseMessage = CommonUtils.checkServerCode(MultiFloorHostActivity.this, "" + serverCode);
            // checkServerCode yields "200" for success. Any other text is a message to show, and
            // the body is then not parsed.
            if (!responseMessage.equalsIgnoreCase("200")) {
                CommonUtils.showToast(MultiFloorHostActivity.this, responseMessage);

            } else {
                Log.e("visitee_response", s);
                gson = new Gson();
                searchModel = gson.fromJson(s, VisiteeSearchModel.class);
                strings = new ArrayList<String>();
                if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {

                    // The adapter is built on the first non-empty result only, with a 3-character
                    // threshold. Later results, empty ones included, refresh it instead.
                    if (My_arr_adapter == null) {
                        List<VisiteeSearchVisitee> spinnerModels = searchModel.getVisitee();
                        My_arr_adapter = new AutoCompleteAdapter(MultiFloorHostActivity.this, R.layout.drop_down_item_layout, spinnerModels);
                        myFilter.setAdapter(My_arr_adapter);
                        myFilter.setThreshold(3);
                        myFilter.showDropDown();
                    } else {
                        My_arr_adapter.reFresh(searchModel.getVisitee());
                    }
                } else {
                    if (My_arr_adapter != null) {
                        My_arr_adapter.reFresh(searchModel.getVisitee());
                    }
                }
                // The listener is set again on every successful result. At click time it reads the
                // current searchModel, so position i indexes the list most recently given to the
                // adapter.
                myFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        myFilter.dismissDropDown();
                        checkText = false;
                        Log.e("3", "false");

                        if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {

                            String visiteeEmail = searchModel.getVisitee().get(i).getEmail();
                            Log.e("visiteeEmail", "" + visiteeEmail);
                            String visiteeDepartment = searchModel.getVisitee().get(i).getDepartment();
                            Log.e("visiteeDepartment", "" + visiteeDepartment);
                            visiteeID = "" + searchModel.getVisitee().get(i).getId();
                            Log.e("visiteeID", searchModel.getVisitee().get(i).getId());
                            String visiteeFirstName = searchModel.getVisitee().get(i).getFirstName();
                            Log.e("firstName", visiteeFirstName);
                            String visiteePhone = searchModel.getVisitee().get(i).getPhone();
                            Log.e("visiteePhone", visiteePhone);
                            externalID = searchModel.getVisitee().get(i).getExternalId();
                            Log.e("externalID", "" + externalID);
                            searchModel.getVisitee().get(i).getFormValidateRandomName();
                            searchModel.getVisitee().get(i).getFormValidateRandomValue();
                            String visiteeLastName = searchModel.getVisitee().get(i).getLastName();
                            Log.e("visiteeLastName", visiteeLastName);


                            // Each form field is written only when its value is non-empty. An
                            // empty value leaves the field's current text.
                            if (!visiteeFirstName.isEmpty()) {
                                myFilter.setText(visiteeFirstName);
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
                                    // Departments are matched by name, ignoring case. The loop
                                    // does not stop at a match, so the last match sets
                                    // departmentId. With no match, departmentId and the department
                                    // views keep their previous state.
                                    if (visitorResponseObject.getJSONArray("departments").length() != 0) {
                                        for (int j = 0; j < visitorResponseObject.getJSONArray("departments").length(); j++) {
                                            if (visiteeDepartment.equalsIgnoreCase(visitorResponseObject.getJSONArray("departments").getJSONObject(j).getString("name"))) {
                                                departmentId = visitorResponseObject.getJSONArray("departments").getJSONObject(j).getInt("id");
                                                departmentText.setVisibility(View.VISIBLE);
                                                department.setText(visiteeDepartment);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!visiteePhone.isEmpty()) {
                                phoneNumber.setText(visiteePhone);
                                phoneNumber.setSelection(phoneNumber.getText().length());
                            }
                            if (!visiteeLastName.isEmpty()) {
                                building.setText(visiteeLastName);
                                buildingText.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                });


            }
        }
    }

}
