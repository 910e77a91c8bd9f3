/*
 * Posts a register entry as JSON and then routes the user on the result. onPreExecute shows a
 * non-cancelable dialog, blocks touches and locks orientation; onPostExecute undoes all three
 * before it looks at the result. doInBackground moves any field whose key contains employeePhone
 * or employeeEmail out of saveObject into request headers, sends the rest as the body and returns
 * the response text only for HTTP 200. onPostExecute then needs serverCode to pass
 * CommonUtils.checkServerCode and the body's "sccess" value to be "saved". Only then does it pick
 * the next screen from registerContent's "mode" and the hosting activity's type.
 */
package com.obmeren.registers.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.obratia.app.R;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.ui.secondstep.SecondStepGetEntryActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepGetEntryActivity;
import com.obmeren.registers.utils.AppConstant;
import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveRegisterTask extends AsyncTask<String, Void, String> {

    private Activity context;
    private JSONObject saveObject;
    private LinearLayout fieldLayout;
    private String fieldList,step, registerName;
    private ProgressDialog progressDialog;
    private int serverCode;
    private Button saveRegisterButton;
    private PreferenceManager mPref;
    /**
     * Only its "mode" value is read: "qrcode" returns to HomeActivity, and "default" branches on
     * the activity type; any other mode shows the success messages without navigating.
     */
    private JSONObject registerContent; //for checking the Register Mode

    /**
     * Leaves fieldList and step null; they are only passed on as extras in the
     * SecondStepGetEntryActivity and ThirdStepGetEntryActivity branches.
     */
    SaveRegisterTask(JSONObject saveObject, String registerName, Activity context, LinearLayout fieldLayout, Button saveRegisterButton,PreferenceManager mPref,JSONObject registerContent){

        this.saveObject = saveObject;
        this.registerName = registerName;
        this.context = context;
        this.fieldLayout = fieldLayout;
        this.saveRegisterButton = saveRegisterButton;
        this.mPref = mPref;
        this.registerContent = registerContent;
    }

    SaveRegisterTask(JSONObject saveObject,String fieldList, String registerName,String step, Activity context, LinearLayout fieldLayout, Button saveRegisterButton,PreferenceManager mPref,JSONObject registerContent){

        this.saveObject = saveObject;
        this.fieldList = fieldList;
        this.registerName = registerName;
        this.step = step;
        this.context = context;
        this.fieldLayout = fieldLayout;
        this.saveRegisterButton = saveRegisterButton;
        this.mPref = mPref;
        this.registerContent = registerContent;
    }

    /**
     * Created in onPreExecute and dismissed in onPostExecute; AsyncTask runs these in that order,
     * so the dialog exists when hideProgressDialog is called.
     */
    private void showProgressDialog(){

        progressDialog = new ProgressDialog(context,R.style.MyAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving Register Data ...");
        progressDialog.show();
    }

    private void hideProgressDialog(){
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
        // FLAG_NOT_TOUCHABLE on the window stops all touch input while the request runs, and
        // onPostExecute clears it.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fieldLayout.setClickable(false);
        saveRegisterButton.setClickable(false);
        // Locking orientation keeps the activity from being recreated mid-request, since the task
        // holds this activity instance and its views.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    @Override
    protected String doInBackground(String... url) {

        HttpsURLConnection connection = null;
        try {
            URL Url = new URL(url[0]);
            connection = (HttpsURLConnection) Url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", String.valueOf(AppConstant.JSON));
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization",mPref.getAuthorization());

            // With a null saveObject no body is written, but the POST is still sent and its
            // response code read.
            if(saveObject != null) {
                // employee phone and e-mail go as headers, not in the body
                ArrayList<String> keyList = new ArrayList<>();
                // saveObject is changed in place, so the caller's object also loses these keys.
                // Matching is by substring: a key "employeePhone1" becomes a header named
                // "employeePhone1" carrying that field's string value.
                Iterator iterator = saveObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    if(key.contains("employeePhone")) {
                        try {
                            connection.setRequestProperty(key, saveObject.getString(key));
                            keyList.add(key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if(key.contains("employeeEmail")) {
                        try {
                            connection.setRequestProperty(key, saveObject.getString(key));
                            keyList.add(key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Removal waits until iteration ends so the object is not changed while its key
                // iterator is still in use.
                for(int i =0; i < keyList.size(); i++) {
                    saveObject.remove(keyList.get(i));
                }
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(saveObject.toString());
                out.flush();
                out.close();
            }

            serverCode = connection.getResponseCode();
            Log.e("Server Code",String.valueOf(serverCode));

            // A non-200 status skips reading the body and falls through to return "", which
            // onPostExecute then rejects through serverCode.
            if (serverCode == HttpsURLConnection.HTTP_OK) {

                StringBuilder response = new StringBuilder();
                BufferedInputStream input = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));

                int inputStr;
                try {
                    // Reads one character at a time into the builder until end of stream; the
                    // finally block closes the reader even if a read throws.
                    while ((inputStr = reader.read()) != -1)
                        response.append((char) inputStr);
                } finally {
                    reader.close();
                }
                return response.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return of the response body, so the
            // connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        hideProgressDialog();
        // UI state is restored before the result is checked, so the screen becomes usable again
        // whether the save succeeded or failed.
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        fieldLayout.setClickable(true);
        saveRegisterButton.setClickable(true);
        String server_code = CommonUtils.checkServerCode(""+serverCode);
        if(server_code.equalsIgnoreCase("200")) {
            hideSoftKeyboard();
            Log.e("Save Register Response",response);
            try {
                // An empty response reaches here only if the status passed the check; parsing ""
                // throws JSONException and shows the retry toast.
                JSONObject jObject = new JSONObject(response);
                if(jObject.has("sccess") && jObject.getString("sccess").equals("saved")) {
                    Snackbar.make(fieldLayout, "Register Saved Successfully!", Snackbar.LENGTH_SHORT).show();
                    Toast.makeText(context,"Well done! You have successfully saved.",Toast.LENGTH_LONG).show();
                    if(registerContent.has("mode") && registerContent.getString("mode").equals("qrcode")){
                        context.startActivity(new Intent(context, HomeActivity.class));
                        context.finish();
                    }else if(registerContent.has("mode") && registerContent.getString("mode").equals("default")){
                        // The same success can lead to different screens depending on which
                        // activity started the task; an unmatched activity type in "default" mode
                        // stays where it is.
                        if(context instanceof HomeActivity) {
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("Activity", "SavedHomeActivity");
                            intent.putExtra("register_name", registerName);
                            // The message is stored in a static field on HomeActivity before the
                            // launch.
                            HomeActivity.successMessage = "Register saved successfully";
                            context.startActivity(intent);
                            context.finish();
                        }else if(context instanceof SecondStepGetEntryActivity){
                            // finish() does not end this method, so the intent below is still
                            // built and started from this context.
                            context.finish();
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("Activity", "SavedHomeActivity");
                            intent.putExtra("fieldList", fieldList);
                            intent.putExtra("registerName",registerName);
                            intent.putExtra("register_name", registerName);
                            intent.putExtra("step",step);
                            HomeActivity.successMessage = "Entry Closed successfully";
                            // CLEAR_TOP brings an existing HomeActivity in the task to the front
                            // and closes the activities above it, rather than stacking a new copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }else if(context instanceof ThirdStepGetEntryActivity){
                            context.finish();
                            Intent intent = new Intent(context, ThirdStepActivity.class);
                            intent.putExtra("Activity", "ThirdStepGetEntryActivity");
                            intent.putExtra("fieldList", fieldList);
                            intent.putExtra("registerName",registerName);
                            intent.putExtra("step",step);
                            context.startActivity(intent);
                        }
                    }
                }
                else{
                    CommonUtils.showToast(context,"Error saving Register. Please retry.");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CommonUtils.showToast(context,"Error saving Register. Please retry.");
            }
        }else{
            CommonUtils.showToast(context,"Error saving Register. Please retry.");
        }

    }

    private void hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (context.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(context
                    .getCurrentFocus().getWindowToken(), 0);
        }
    }
}
