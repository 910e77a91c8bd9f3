/*
 * Fetches the employee list with an authorized GET and appends each newly seen employee to lists
 * and an adapter that the caller owns and passes in. doInBackground runs the request, records the
 * HTTP status in serverCode and returns the body text. onPostExecute then runs on the UI thread,
 * reads serverCode back and parses the "visitee" array. The names, emails and phones lists stay
 * index-aligned because the three are only ever appended together.
 */
package com.obmeren.registers.asynctask;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.obmeren.registers.utils.CommonUtils;
import com.obmeren.registers.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEmployeeTask extends AsyncTask<String, Void, String> {

    private PreferenceManager mPref;
    private ArrayList<String> employeeNames,employeeEmails,employeePhones;
    private ArrayAdapter<String> employeeAdapter;
    /**
     * Set in doInBackground and read in onPostExecute; it stays 0 when the call throws before any
     * response arrives.
     */
    private int serverCode;

    GetEmployeeTask(PreferenceManager mPref, ArrayList<String> employeeNames, ArrayAdapter<String> employeeAdapter,ArrayList<String> employeeEmails,ArrayList<String> employeePhones){
        this.mPref = mPref;
        this.employeeNames = employeeNames;
        this.employeeAdapter = employeeAdapter;
        this.employeeEmails = employeeEmails;
        this.employeePhones = employeePhones;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... url) {
        // Starts empty, so a failed call hands "" to onPostExecute, where JSON parsing fails into
        // the catch and nothing is added.
        String data = "";
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .url(url[0])
                .addHeader("Authorization",mPref.getAuthorization())
                .get()
                .build();
        try {
            // execute() blocks until the response arrives, which is acceptable here because this
            // runs off the UI thread.
            Response response = okHttpClient.newCall(request).execute();
            serverCode =  response.code();
            Log.e("server_code",""+serverCode);
            data = response.body().string();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        String server_code = CommonUtils.checkServerCode(""+serverCode);
        if(server_code.equalsIgnoreCase("200")){
            try {
                JSONObject jObject = new JSONObject(response);
                // The length check means an empty array skips the loop and the adapter refresh
                // entirely.
                if(jObject.has("visitee") && jObject.getJSONArray("visitee").length() > 0){
                    JSONArray employeeArray  = jObject.getJSONArray("visitee");
                    for(int i = 0; i < employeeArray.length(); i++){
                        JSONObject object = employeeArray.getJSONObject(i);
                        String name = object.getString("firstName");
                        String email = object.getString("email");
                        String phone = object.getString("phone");
                        // The name is the de-duplication key: a second entry with the same
                        // firstName "Ann" is dropped whole, so its email and phone are never added
                        // and the first entry's values keep their index.
                        if(!employeeNames.contains(name)) {
                            employeeNames.add(name);
                            employeeAdapter.add(name);
                            employeeEmails.add(email);
                            employeePhones.add(phone);
                        }
                    }
                    // Refreshes the adapter once after the loop rather than once per added item.
                    employeeAdapter.notifyDataSetChanged();
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }
}
