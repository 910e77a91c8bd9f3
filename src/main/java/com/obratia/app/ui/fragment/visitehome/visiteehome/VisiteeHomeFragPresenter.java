/*
 * Loads the visitor dashboard for one date. It sends a GET on an AsyncTask and shows a progress
 * bar while waiting. It parses the JSON reply with Gson into VisiteeInfo and passes it to the
 * view's goToHome. Any failure shows the no-data text instead. Each call stores the view, context
 * and preferences in fields, so getView returns the view from the latest call.
 */
package com.obratia.app.ui.fragment.visitehome.visiteehome;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obratia.app.model.visiteesummarydetail.VisiteeInfo;
import com.obratia.app.utils.PreferenceManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VisiteeHomeFragPresenter<V extends VisiteeFragview> {
    /**
     * The view from the latest getVisiteeDetails call, which onPostExecute reaches through
     * getView.
     */
    private V feedbackView;
    private PreferenceManager mPref;
    private Context context;
    private int viewpagerPos;

    public V getView() {
        return feedbackView;
    }

    /**
     * The request URL is the getVPN preference, then "app/v3/dashboard/", then date unchanged.
     */
    void getVisiteeDetails(V feedbackView, Context context, PreferenceManager mpref, int position, ProgressBar progressBar, String date, TextView nodata) {
        this.feedbackView = feedbackView;
        this.context = context;
        this.mPref = mpref;
        // onPreExecute and onPostExecute run on the main thread, so they may touch views.
        // doInBackground runs on a worker thread.
        new AsyncTask<String, Void, String>() {
            OkHttpClient client;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The spinner is shown and the no-data text hidden before the request, so an
                // earlier empty result is not shown during loading.
                progressBar.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }

            @Override
            protected String doInBackground(String... strings) {
                // A new client is built for each call, allowing up to 90 seconds each to connect,
                // write and read.
                client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();

                Request request;
                // Headers are picked in order. A non-empty access token uses the SSO headers.
                // Otherwise a company code adds Authorization plus Org_code. Otherwise only
                // Authorization is sent.
                if (!mPref.getAccessToken().isEmpty()) {
                    request = new Request.Builder()
                            .url(strings[0])
                            .headers(mPref.getSSOHeaders())
                            .get()
                            .build();
                } else if (!mPref.getCompanyCode().isEmpty()) {
                    request = new Request.Builder()
                            .url(strings[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .addHeader("Org_code", mPref.getCompanyCode())
                            .get()
                            .build();
                } else {
                    request = new Request.Builder()
                            .url(strings[0])
                            .addHeader("Authorization", mPref.getAuthorization())
                            .get()
                            .build();
                }

                try {
                    // execute blocks the worker thread. A non-success HTTP status still returns
                    // its body, while any thrown exception returns "", which onPostExecute
                    // handles.
                    Response response = client.newCall(request).execute();
                    return response.body().string();

                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Hiding the spinner first means it disappears on both success and failure.
                progressBar.setVisibility(View.GONE);
                Log.e("ResponseAcompany", s);
                try {
                    // Malformed JSON makes fromJson throw, which the catch turns into the no-data
                    // text.
                    Gson gson = new Gson();
                    VisiteeInfo visiteeInfo = new VisiteeInfo();
                    // An empty string parses to null. goToHome then throws inside this try, so the
                    // error is printed and the no-data text is shown.
                    visiteeInfo = gson.fromJson(s, VisiteeInfo.class);
                    // Runs on the main thread, so goToHome can change views directly.
                    getView().goToHome(visiteeInfo);


                } catch (Exception e) {
                    e.printStackTrace();
                    nodata.setVisibility(View.VISIBLE);
                }

            }
        }.execute(mpref.getVPN() + "app/v3/dashboard/" + date);
        // Logs the same URL that was passed to execute.
        Log.e("VPPPN", mpref.getVPN() + "app/v3/dashboard/" + date);
    }

}
