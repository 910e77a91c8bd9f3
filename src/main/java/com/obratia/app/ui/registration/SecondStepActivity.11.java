package com.obratia.app.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obratia.app.R;
import com.obratia.app.model.VisitorBuildings;
import com.obratia.app.model.VisitorModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.login.LoginActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.FileDownloader;
import com.obratia.app.utils.PreferenceManager;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second registration step: moves focus through the host-side fields the configuration asks for,
 * posts the visit, and routes to the NDA, success or badge screens from the reply.
 */
public class SecondStepActivity extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView myFilter;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.duration_visit_text)
    TextView durationVisitText;
    @BindView(R.id.duration_text)
    TextView DurationLabel;
    @BindView(R.id.drop_down_two)
    TextView dropDownTwo;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.host_extra_field_three)
    EditText hostExtraFieldThree;
    @BindView(R.id.host_extra_field_four)
    EditText hostExtraFieldFour;
    @BindView(R.id.host_extra_field_five)
    EditText hostExtraFieldFive;
    @BindView(R.id.visitee_email)
    EditText visiteeEmailId;
    @BindView(R.id.phone_number)
    EditText phoneNumber;

    VisitorModel model;
    PreferenceManager mPref;
    /**
     * Each flag counts as on only when it equals "yes", ignoring case; any other value, including
     * the empty default, leaves that field out of the focus chain.
     */
    private String hostExtraFieldOneReq = "", hostExtraFieldThreeReq = "", hostExtraFieldFourReq = "", hostExtraFieldFiveReq = ""
            , hostDropDownReq = "";
    private boolean ndaReq, durationReq, buildingReq;
    private int buildingId;
    private JSONObject object;
    String visTxtSize;
    String visTxtclr;
    String fileUrl = "";
    String folderName = "Happy_Visitor";
    private boolean printFlag = false;
    /**
     * Ids of the extra buildings ticked in MultiBuildingAdapter; the main buildingId is kept out
     * by the adapter's check.
     */
    List<Integer> integers = new ArrayList<>();

    /**
     * Moves focus to the first required field after department, in fixed order: building,
     * duration, date (extra field one), fields three to five, then the second drop-down. When none
     * applies, all text cursors are hidden.
     */
    private void focusDepartmentNext() {
        if (buildingReq) {
            setBuilding();
            building.requestFocus();
            building.setFocusable(true);
        } else if (durationReq) {
            // With duration required but no duration entries, the same chain continues as if
            // duration were off.
            if (model.getDurationlist_1() == null || model.getDurationlist_1().size() == 0) {
                if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
                    dateTime.requestFocus();
                    clickDate();
                } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldThree.requestFocus();
                    hostExtraFieldThree.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);

                } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFour.requestFocus();
                    hostExtraFieldFour.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
                } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
                    hostExtraFieldFive.requestFocus();
                    hostExtraFieldFive.setCursorVisible(true);
                    CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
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
            } else if (model.getDurationlist_1().size() <= 5) {
                DurationLabel.requestFocus();
            } else {
                durationVisitText.requestFocus();
                setDuration();
            }
        } else if (hostExtraFieldOneReq.equalsIgnoreCase("yes")) {
            dateTime.requestFocus();
            clickDate();
        } else if (hostExtraFieldThreeReq.equalsIgnoreCase("yes")) {
            hostExtraFieldThree.requestFocus();
            hostExtraFieldThree.setCursorVisible(true);
            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldThree);

        } else if (hostExtraFieldFourReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFour.requestFocus();
            hostExtraFieldFour.setCursorVisible(true);
            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFour);
        } else if (hostExtraFieldFiveReq.equalsIgnoreCase("yes")) {
            hostExtraFieldFive.requestFocus();
            hostExtraFieldFive.setCursorVisible(true);
            CommonUtils.showKeyBoard(SecondStepActivity.this, hostExtraFieldFive);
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is reported as unhandled, and Activity's own onKeyDown is skipped
        // because super is not called.
        return false;
    }


    /**
     * Posts the visit JSON; status "check_in" sends a successful save straight to the success
     * screen unless the NDA page takes precedence.
     */
    public class VisitSave extends AsyncTask<String, Void, String> {
        String postBody;
        int serverCode;
        String status;

        public VisitSave(String postBody, String status) {
            this.postBody = postBody;
            this.status = status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            (SecondStepActivity.this).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Orientation is pinned for the length of the request; onPostExecute puts it back to
            // SCREEN_ORIENTATION_SENSOR.
            if (getWindowManager().getDefaultDisplay().getRotation() > 1) {
                setRequestedOrientation(getWindowManager().getDefaultDisplay().getRotation());
            } else {
                setRequestedOrientation(getResources().getConfiguration().orientation);
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            URL url = null;
            try {
                url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            OkHttpClient client = null;
            try {
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(AppConstant.JSON, postBody);
            Request request;
            // Header precedence: an access token sends the SSO headers; otherwise a company code
            // adds Org_code next to Authorization; otherwise Authorization is sent alone.
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(strings[0]).headers(mPref.getSSOHeaders()).post(body).build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(strings[0]).addHeader("Authorization", mPref.getAuthorization()).addHeader("Org_code", mPref.getCompanyCode()).post(body).build();
            } else {
                request = new Request.Builder().url(strings[0]).addHeader("Authorization", mPref.getAuthorization()).post(body).build();

            }
            Response response = null;
            try {
                response = client.newCall(request).execute();
                serverCode = response.code();
                Log.e("server_code", "" + serverCode);
                // Any failure returns "" and leaves serverCode at 0, so onPostExecute checks the
                // code "0".
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            (SecondStepActivity.this).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            String server_message = CommonUtils.checkServerCode(SecondStepActivity.this, "" + serverCode);
            Log.e("SAVE_RESP", s);
            // checkServerCode yields "200" on success; any other return value is shown to the user
            // as a toast.
            if (server_message.equalsIgnoreCase("200")) {
                JSONObject obj;
                try {
                    obj = new JSONObject(s);
                    Log.v("visitor_save", s);
                    try {
                        // RegisterSuccessActivity reads this static field; a reply without
                        // customSuccessLabel resets it to "" so an earlier label does not carry
                        // over.
                        RegisterSuccessActivity.customSuccessMessage = obj.getString("customSuccessLabel");
                    } catch (Exception ex) {
                        RegisterSuccessActivity.customSuccessMessage = "";
                    }
                    mPref.setName(getIntent().getStringExtra("name"));
                    // The NDA page opens only when the server asks for it and NDA is required
                    // locally. visitid is optional, but NDAFORMAT is read with getString, so a
                    // missing value throws JSONException and the outer catch only logs it.
                    if (obj.has("moveToNDAPage") && obj.getBoolean("moveToNDAPage") && ndaReq) {
                        Intent intent = new Intent(SecondStepActivity.this, NDAActivity.class);
                        if (obj.has("visitid")) {
                            intent.putExtra("VISIT_ID", obj.getInt("visitid"));
                        }
                        intent.putExtra("USERNAME", getIntent().getStringExtra("name"));
                        intent.putExtra("NDAFORMAT", obj.getString("NDAFORMAT"));
                        startActivity(intent);
                        finish();
                    } else if (status.equalsIgnoreCase("check_in")) {
                        Intent intent = new Intent(SecondStepActivity.this, RegisterSuccessActivity.class);
                        intent.putExtra("MESSAGE", "check_in");
                        startActivity(intent);
                        finish();
                    } else {
                        try {
                            Log.e("NEXT_ACTION", mPref.getVisitSaveNextAction());
                            // The stored next action picks the route: "displaybadge" downloads and
                            // shows the PDF, "invoke" downloads and prints, and "HOME" goes to the
                            // success screen. Any other value stays on this screen.
                            if (mPref.getVisitSaveNextAction().equalsIgnoreCase("displaybadge")) {
                                // printFlag must be set before the download starts, because
                                // DownloadFile.onPostExecute reads it to choose between printing
                                // and viewing.
                                printFlag = false;
                                fileUrl = obj.getString("printUrl");
                                permissionAndDownload();
                            } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("HOME")) {
                                Intent intent = new Intent(SecondStepActivity.this, RegisterSuccessActivity.class);
                                intent.putExtra("MESSAGE", "HOME");
                                startActivity(intent);
                                finish();
                            } else if (mPref.getVisitSaveNextAction().equalsIgnoreCase("invoke")) {
                                printFlag = true;
                                fileUrl = obj.getString("printUrl");
                                permissionAndDownload();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception in this block, including a missing printUrl, clears
                            // the stored preferences except the server URL and camera switches,
                            // then restarts at login with the task stack cleared.
                            Intent intent = new Intent(SecondStepActivity.this, LoginActivity.class);
                            mPref.ClearSharedPreferences();
                            mPref.setVPN(AppConstant.URL);
                            mPref.setScanImageSwitch(AppConstant.scanCamera);
                            mPref.setCameraSwitch(AppConstant.cameraTaken);
                            startActivity(intent);
                            finishAffinity();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(SecondStepActivity.this, server_message);
            }
        }
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Arguments are the file URL and then the file name; the file is written into
            // folderName under external storage.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, folderName);
            try {
                // A failed mkdir or createNewFile is only logged. An existing file with the same
                // name is reused rather than recreated.
                folder.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
            File pdfFile = new File(folder, fileName);
            try {
                pdfFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            if (printFlag) {
                doPrint();
            } else {
                viewPDF();
            }
        }

    }

    /**
     * Lists the buildings with check boxes for picking extra buildings; ticks are mirrored into
     * the outer integers list.
     */
    private class MultiBuildingAdapter extends RecyclerView.Adapter<MultiBuildingAdapter.MyViewHolder> {

        private List<VisitorBuildings> visitorBuildings;
        public Context mContext;
        boolean[] mCheckedState;
        String visTxtclr;
        String visTxtSize;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView building;
            CheckBox checkBox;

            public MyViewHolder(View view) {
                super(view);
                building = (TextView) view.findViewById(R.id.building_item_text);
                checkBox = (CheckBox) view.findViewById(R.id.checkbox_building);
            }
        }


        public MultiBuildingAdapter(Context mContext, List<VisitorBuildings> visitorBuildings, String visTxtclr, String visTxtSize) {
            this.mContext = mContext;
            this.visitorBuildings = visitorBuildings;
            this.visTxtclr = visTxtclr;
            this.visTxtSize = visTxtSize;
            // Check state is rebuilt from integers, so ids picked earlier show as ticked when the
            // adapter is created again.
            mCheckedState = new boolean[visitorBuildings.size()];
            for (int i = 0; i < visitorBuildings.size(); i++) {
                for (int j = 0; j < integers.size(); j++) {
                    if (integers.get(j) == visitorBuildings.get(i).getId()) {
                        mCheckedState[i] = true;
                    }
                }
            }
        }

        public List<VisitorBuildings> getVisitorBuildings() {
            return visitorBuildings;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.multiple_buildng_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.building.setText(visitorBuildings.get(position).getName());
            // visTxtclr must parse as a colour such as "#333333", or parseColor throws. visTxtSize
            // must parse as a float; for example, "16" gives 16sp.
            holder.building.setTextColor(Color.parseColor(visTxtclr));
            holder.building.setTextSize(Float.parseFloat(visTxtSize));
            if (mCheckedState[position]) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The main building cannot also be picked as an extra building
                    if (buildingId == visitorBuildings.get(position).getId()) {
                        CommonUtils.showToast(SecondStepActivity.this, "Building is already selected");
                        mCheckedState[position] = false;
                        holder.checkBox.setChecked(false);
                    } else if (isChecked) {
                        mCheckedState[position] = true;
                        integers.add(visitorBuildings.get(position).getId());
                    } else {
                        mCheckedState[position] = false;
                        // Passing an Integer object removes by value. A plain int would call
                        // remove(int index) and drop the wrong entry or go out of range.
                        integers.remove(new Integer(visitorBuildings.get(position).getId()));
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return visitorBuildings != null ? visitorBuildings.size() : 0;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume puts focus and the cursor back on the filter field and asks for the soft
        // keyboard.
        myFilter.requestFocus();
        myFilter.setCursorVisible(true);
        (SecondStepActivity.this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.second_step_activity;
    }

}
