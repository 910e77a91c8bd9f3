package com.obratia.app.ui.registration;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.VisiteeSearchModel;
import com.obratia.app.model.VisiteeSearchVisitee;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.CustomTextInputLayout;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.jaredrummler.materialspinner.MaterialSpinner;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First registration step, with visitee lookup by name and dynamically built extra fields.
 */
public class FirstStepActivity extends BaseActivity {

    AutoCompleteAdapter My_arr_adapter;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.autoComplete_progress_bar)
    ProgressBar autoCompleteProgressBar;
    @BindView(R.id.progress_bar)
    ProgressBar autoProgressBar;
    PreferenceManager mPref;
    String fullNameTxtSize;
    int extraSecondDropDownExtraFieldId;
    JSONArray extraSecondDropDowndropDownValuesArray;
    OkHttpClient okHttpClient;
    Gson gson;
    private VisiteeSearchModel searchModel = new VisiteeSearchModel();
    private String visiteeID = "";
    private String visiteePhoneValue = "";
    private String visiteeEmailValue = "";
    private String externalID = "";
    private boolean checkText = true;
    String extraList = "";
    private String labelSize;
    private JSONObject object;
    private ArrayList<String> strings;
    String extraSecondDropDownDropDownValue = "";
    boolean extraSecondDropDownEHSPRESelect = false;


    /**
     * Adapter for the visitee dropdown. It shows first names, and its count and items come from
     * fullList.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<VisiteeSearchVisitee> implements Filterable {

        // Filters the visitee list by first name, case-insensitively
        Filter nameFilter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<VisiteeSearchVisitee> filteredList = (List<VisiteeSearchVisitee>) results.values;
                if (results != null && results.count > 0) {
                    clear();
                    for (VisiteeSearchVisitee c : filteredList) {
                        add(c);
                    }
                    notifyDataSetChanged();
                } else {
                    // With no matches the list is invalidated, and its current items are left
                    // unchanged.
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint returns empty results, which publishResults treats as no
                // match.
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    // filteredPeople is reused across runs, so it is cleared before each filter.
                    filteredPeople.clear();
                    for (VisiteeSearchVisitee p : mListAll) {
                        // Matching is a case-insensitive substring test on the first name only.
                        if (p.getFirstName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredPeople.add(p);
                    }
                    filterResults.values = filteredPeople;
                    filterResults.count = filteredPeople.size();
                }
                return filterResults;
            }
        };
        private List<VisiteeSearchVisitee> fullList;
        Context context;
        int layoutResourceId;
        private List<VisiteeSearchVisitee> mListAll;
        private List<VisiteeSearchVisitee> filteredPeople;

        public AutoCompleteAdapter(FirstStepActivity context, int resource,
                                   List<VisiteeSearchVisitee> list) {
            super(context, resource, list);

            this.context = context;
            fullList = list;
            this.layoutResourceId = resource;
            mListAll = list;
            filteredPeople = new ArrayList<VisiteeSearchVisitee>();

        }

        /**
         * Both lists are replaced, and getCount and getItem read fullList, so the dropdown shows
         * the new list.
         */
        public void reFresh(List<VisiteeSearchVisitee> list) {
            fullList = list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // A recycled row skips inflation, and its text is set again below for the current
            // position.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                row = inflater.inflate(R.layout.drop_down_item_layout, parent, false);
                TextView userName = (TextView) row.findViewById(R.id.first_name);
                userName.setText(fullList.get(position).getFirstName());
            }
            VisiteeSearchVisitee people = fullList.get(position);
            Log.e("getFirstName", fullList.get(position).getFirstName());
            if (people != null) {
                TextView userName = row.findViewById(R.id.first_name);
                if (userName != null) {
                    userName.setText(people.getFirstName());
                }
            }
            return row;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }
    }


    /**
     * Fetches visitees from the URL in params[0] and feeds the results into the autocomplete
     * field. Picking an item stores that visitee's id, email and phone.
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

            autoCompleteProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The URL is parsed only to log a malformed value. The request is built from
                // params[0] either way.
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Request request;
            // Headers depend on what is stored. An access token sends the SSO headers. Otherwise a
            // company code sends Authorization plus Org_code. Otherwise only Authorization is
            // sent.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(params[0]).headers(mPref.getSSOHeaders()).get().build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            } else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }
            // A task cancelled before the call returns without touching the network.
            if (isCancelled()) {
                return "";
            }
            try {
                Response response = okHttpClient.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", serverCode + "");
                // Any failure returns an empty body and leaves serverCode at 0.
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (autoCompleteProgressBar != null) {
                autoCompleteProgressBar.setVisibility(View.GONE);
                Log.e("2", "false");

                // Once an item has been picked, checkText is false. A response arriving later then
                // only hides the spinner and returns. It neither resets externalID nor rebinds the
                // click listener. This check is reached only while the progress bar is bound.
                if (!checkText) {
                    return;
                }
            }
            // Connectivity is checked only after the response has arrived. With no connection, a
            // toast is shown and the response is not parsed.
            if (NetworkUtils.checkInternetConnection(FirstStepActivity.this)) {
                // checkServerCode turns the HTTP code into a string. Only "200" proceeds, and any
                // other result is shown to the user as a toast.
                String value = CommonUtils.checkServerCode(FirstStepActivity.this, serverCode + "");
                if (value.equalsIgnoreCase("200")) {
                    Log.e("visitee_responseext", s);
                    gson = new Gson();
                    searchModel = gson.fromJson(s, VisiteeSearchModel.class);
                    strings = new ArrayList<>();
                    if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {
                        // The adapter is created once, on the first non-empty result. After that
                        // it is only refreshed with new lists.
                        if (My_arr_adapter == null) {
                            List<VisiteeSearchVisitee> mList = searchModel.getVisitee();
                            My_arr_adapter = new AutoCompleteAdapter(FirstStepActivity.this,
                                    R.layout.drop_down_item_layout, mList);
                            myFilter.setAdapter(My_arr_adapter);
                            // With the threshold at 3, the dropdown filters only after three
                            // characters are typed.
                            myFilter.setThreshold(3);
                            myFilter.showDropDown();
                        } else {
                            My_arr_adapter.reFresh(searchModel.getVisitee());
                        }
                    }else{
                        Log.e("EXT_CHECK", "COMING");
                        externalID = "";
                        // An empty or missing visitee list is passed to reFresh only when an
                        // adapter already exists.
                        if (My_arr_adapter != null) {
                            My_arr_adapter.reFresh(searchModel.getVisitee());
                        }
                    }
                    Log.e("EXT_CHECK", "COMING1");
                    externalID = "";


                    // The listener is replaced on every successful response and reads searchModel
                    // when clicked. The clicked position is used as an index into the latest
                    // response's visitee list.
                    myFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            myFilter.dismissDropDown();
                            checkText = false;
                            Log.e("3", "false");
                            Log.e("onclickkkk", "externalID");
                            if (searchModel.getVisitee() != null && searchModel.getVisitee().size() > 0) {
                                externalID = searchModel.getVisitee().get(position).getExternalId();
                                Log.e("visiteeexternalID", externalID);
                                String visiteeEmail = searchModel.getVisitee().get(position).getEmail();
                                Log.e("visiteeEmail", visiteeEmail + "");
                                Log.e("visiteeDepartment", "" + searchModel.getVisitee().get(position).getDepartment());


                                visiteeID = searchModel.getVisitee().get(position).getId() + "";
                                // The visitee id is persisted in preferences as well as kept in
                                // visiteeID.
                                mPref.setVisiteeId(visiteeID);
                                Log.e("visiteeID", searchModel.getVisitee().get(position).getId());

                                String firstName = searchModel.getVisitee().get(position).getFirstName();
                                Log.e("firstName", firstName);
                                String phoneValue = searchModel.getVisitee().get(position).getPhone();

                                searchModel.getVisitee().get(position).getFormValidateRandomName();
                                searchModel.getVisitee().get(position).getFormValidateRandomValue();
                                String visiteeLastName = searchModel.getVisitee().get(position).getLastName();
                                Log.e("visiteeLastName", visiteeLastName);

                                // Setting the text also runs the adapter filter. checkText is
                                // cleared again so that a search already in flight is ignored.
                                if (!firstName.isEmpty()) {
                                    myFilter.setText(firstName);
                                    myFilter.setSelection(myFilter.getText().length());
                                    checkText = false;
                                    Log.e("4", "false");
                                }
                                // An empty email or phone leaves the previously stored value in
                                // place.
                                if (!visiteeEmail.isEmpty()) {
                                    visiteeEmailValue = visiteeEmail;
                                }
                                if (!phoneValue.isEmpty()) {
                                    visiteePhoneValue = phoneValue;
                                }


                            }
                        }
                    });
                } else {
                    CommonUtils.showToast(FirstStepActivity.this, value);
                }
            } else {
                CommonUtils.showToast(FirstStepActivity.this, R.string.check_internet);
            }
        }
    }


    /**
     * Fetches extra field definitions from the URL in params[0]. It then builds a labelled input
     * for each active field in dynamicExtraLayout, prefilled from the stored visit.
     */
    public class VisitorTypeExtraField extends AsyncTask<String, Void, String> {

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
            try {
                new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Request request;
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(params[0]).headers(mPref.getSSOHeaders()).get().build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode())
                        .get()
                        .build();
            } else {
                request = new Request.Builder()
                        .url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .get()
                        .build();
            }
            if (isCancelled()) {
                return "";
            }
            try {
                Response response = okHttpClient.newCall(request).execute();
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

            // The raw response is kept even when it later fails to parse.
            extraList = result;
            if (autoProgressBar != null) {

                autoProgressBar.setVisibility(View.GONE);
                Log.e("2", "false");
            }

            try {
                JSONObject jsonObject = new JSONObject(result);
                TextView t1v;
                final LinearLayout ll = (LinearLayout) findViewById(R.id.dynamicExtraLayout);
                // Views from an earlier run are removed so fields are not duplicated.
                ll.removeAllViews();

                // Build one labelled input per active extra field, prefilled from the stored visit
                if ((jsonObject.has("extrlist")) && (jsonObject.getJSONArray("extrlist").length() > 0)) {

                    JSONArray fieldData = jsonObject.getJSONArray("extrlist");
                    final Context context = FirstStepActivity.this;

                    // The stored visitor response must parse as JSON and contain a "visit" object.
                    // Otherwise the outer catch ends the whole build and no extra field is shown.
                    JSONObject jsonObjectnew = new JSONObject(mPref.getVisitorResponse());
                    JSONObject update = jsonObjectnew.getJSONObject("visit");


                    for (int i = 0; i < fieldData.length(); i++) {
                        JSONObject obj = fieldData.getJSONObject(i);
                        int g = obj.getInt("id");
                        // The tags use the field id minus one, not the loop index. For example, id
                        // 3 gives the tags "Parent2" and "View2". Prefill, by contrast, reads
                        // "extra" plus the array position plus one, so the third element of
                        // extrlist reads "extra3" whatever its id is.
                        int globalId = g - 1;


                        // Inactive fields are skipped entirely, label included.
                        if ((obj.getBoolean("active"))) {
                            LinearLayout ll1 = new LinearLayout(context);
                            ll1.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll1.setLayoutParams(lp);
                            ll1.setLayoutParams(lp);

                            t1v = new TextView(context);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            t1v.setLayoutParams(lp2);
                            lp2.setMargins(0, 0, 0, 0);
                            // labelSize must hold a number string. A parse failure stops every
                            // field after this one.
                            t1v.setTextSize(Float.parseFloat(labelSize));
                            t1v.setText(obj.getString("name"));

                            if (obj.getBoolean("mandatory")) {
                                // Mandatory fields are marked by appending " *" to the label text.
                                t1v.setText(t1v.getText() + " *");
                            }

                            t1v.setTextColor(context.getResources().getColor(R.color.colorAccent));
                            ll1.addView(t1v);
                            ll.addView(ll1);


                            final int finalGlobalId = globalId;

                            // Field types other than "Textbox" and "Dropdown" get a label but no
                            // input.
                            switch (obj.getString("fieldType")) {
                                case "Textbox":

                                    CustomTextInputLayout editTextTilLayout = new CustomTextInputLayout(new ContextThemeWrapper(context, R.style.customEditText));
                                    editTextTilLayout.setLayoutParams(new
                                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    editTextTilLayout.setErrorEnabled(true);
                                    // The input layout is tagged "Parent" and the input "View",
                                    // each followed by the same derived id.
                                    editTextTilLayout.setTag("Parent" + finalGlobalId);

                                    TextInputEditText editText1 = new TextInputEditText(context);
                                    editText1.setTag("View" + finalGlobalId);
                                    editText1.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                    editText1.setPadding(0, 15, 15, 15);
                                    editTextTilLayout.setHint(obj.getString("name"));
                                    editText1.setTextColor(context.getResources().getColor(R.color.black));
                                    editText1.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            45, context.getResources().getDisplayMetrics()));
                                    // fullNameTxtSize must also parse as a float before Textbox
                                    // and Dropdown inputs can be built.
                                    editText1.setTextSize(Float.parseFloat(fullNameTxtSize));
                                    editText1.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            45, context.getResources().getDisplayMetrics()));
                                    editText1.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // Typing clears any error shown on this field.
                                            editTextTilLayout.setError(null);
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {

                                        }
                                    });
                                    if (update != null) {
                                        // Prefill is attempted only when the stored visit has a
                                        // matching "extra" key.
                                        if (update.has("extra" + (i + 1))) {
                                            editText1.setText(update.getString("extra" + (i + 1)));
                                        }

                                    }
                                    editTextTilLayout.addView(editText1);
                                    // The hint is disabled here, so the TextView above serves as
                                    // the visible label.
                                    editTextTilLayout.setHintEnabled(false);
                                    ll1.addView(editTextTilLayout);
                                    break;
                                case "Dropdown":
                                    List<String> list = new ArrayList<>();
                                    // Index 0 is a "Select ..." prompt, so the real values start
                                    // at index 1.
                                    list.add("Select " + obj.getString("name"));
                                    final JSONArray dropDownValuesArray = obj.getJSONArray("extraFieldDropDownValues");
                                    // This activity-level array is overwritten by every dropdown
                                    // built. The prefill below reads it right after this
                                    // assignment, so it still matches the current field. The
                                    // selection listener uses its own final copy instead.
                                    extraSecondDropDowndropDownValuesArray = obj.getJSONArray("extraFieldDropDownValues");
                                    for (int j = 0; j < dropDownValuesArray.length(); j++) {
                                        list.add(dropDownValuesArray.getJSONObject(j).getString("value"));
                                    }
                                    final MaterialSpinner spinner = new MaterialSpinner(context);
                                    spinner.setTag("View" + finalGlobalId);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    spinner.setLayoutParams(layoutParams);
                                    layoutParams.setMargins(-50, 0, 0, 50);
                                    spinner.setArrowColor(context.getResources().getColor(R.color.black));
                                    spinner.setTextColor(context.getResources().getColor(R.color.black));
                                    spinner.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            45, context.getResources().getDisplayMetrics()));
                                    spinner.setBackgroundColor(context.getResources().getColor(R.color.snow_color));
                                    spinner.setTextSize(Float.parseFloat(fullNameTxtSize));

                                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, list);
                                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner.setAdapter(spinnerArrayAdapter);

                                    if (update != null) {
                                        try {
                                            if (update.has("extra" + String.valueOf(i + 1))) {
                                                // ArrayAdapter.getPosition returns -1 for a stored
                                                // value that is not in the list. Any exception here
                                                // is swallowed, so prefill failures leave the
                                                // spinner on its default.
                                                spinner.setSelectedIndex(spinnerArrayAdapter.getPosition(update.getString("extra" + String.valueOf(i + 1))));

                                                // Index 0 is the "Select ..." prompt, so values are offset by one
                                                if (spinner.getSelectedIndex() != 0) {
                                                    // Spinner index 0 is the prompt, so the value's
                                                    // index in the array is one less. For example,
                                                    // selected index 2 maps to dropDownValuesArray entry
                                                    // 1.
                                                    int newCount = spinner.getSelectedIndex() - 1;
                                                    String item1 = spinner.getItems().get(spinner.getSelectedIndex()).toString();
                                                    extraSecondDropDownDropDownValue = item1;
                                                    extraSecondDropDownExtraFieldId = extraSecondDropDowndropDownValuesArray.getJSONObject(newCount).getJSONObject("extraField").getInt("id");
                                                    // This flag is set only on the prefill path, never
                                                    // by a user selection.
                                                    extraSecondDropDownEHSPRESelect = true;
                                                    extraSecondDropDown();
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    spinner.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            hideSoftKeyboard(FirstStepActivity.this);
                                            // Returning false lets the spinner still handle the
                                            // touch after the keyboard is hidden.
                                            return false;
                                        }
                                    });
                                    spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                                            spinner.setError(null);
                                            try {
                                                if (position != 0) {
                                                    String item1 = item.toString();
                                                    extraSecondDropDownDropDownValue = item1;
                                                    // This has the same offset as the prefill. Position
                                                    // 1 reads the first entry of
                                                    // extraFieldDropDownValues.
                                                    extraSecondDropDownExtraFieldId = dropDownValuesArray.getJSONObject(position - 1).getJSONObject("extraField").getInt("id");
                                                    extraSecondDropDown();
                                                } else {
                                                    // Choosing the prompt clears the value, sets the id
                                                    // to 0 and still calls extraSecondDropDown.
                                                    extraSecondDropDownDropDownValue = "";
                                                    extraSecondDropDownExtraFieldId = 0;
                                                    extraSecondDropDown();
                                                }
                                            } catch (Exception e) {

                                            }

                                        }
                                    });


                                    ll1.addView(spinner);
                                    break;
                            }
                        }


                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
