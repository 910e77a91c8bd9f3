/*
 * Loads one visitor badge's preview from the server and sends approve or reject requests for it,
 * reporting each outcome to a CreateVisitDetailView. Each of the three methods stores the activity
 * and PreferenceManager in fields, then runs a fresh AsyncTask. Its onPreExecute shows the
 * progress bar on the main thread. Its doInBackground performs a blocking OkHttp GET on a worker
 * thread and returns the body text or an empty string. Its onPostExecute hides the bar and calls
 * back the view. Only getVisiteeDetail stores the view, so it must run before approve or reject
 * results can be reported.
 */
package com.obratia.app.ui.createvisitdetails;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.visitedetinfo.VisiteeDetailInfo;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * V is the caller's own view type, so getView() returns it without a cast and each onPostExecute
 * reports through it.
 */
public class CreateVisitDetailPresenter<V extends CreateVisitDetailView> {
    /**
     * Used only as the Context for the error toast in getVisiteeDetail, and read when that toast
     * is shown, so it is whatever the latest call stored.
     */
    CreateVisitDetailsActivity createVisitDetailsActivity;

    /**
     * Overwritten by every call and read by doInBackground when the request is built. A later call
     * with another PreferenceManager therefore changes the headers of an earlier task that has not
     * yet started its request.
     */
    private PreferenceManager mPref;
    /**
     * Set only in getVisiteeDetail, yet the approve and reject callbacks also read it through
     * getView().
     */
    private V createvisitdetailview;
    public V getView() {
        return createvisitdetailview;
    }
    /**
     * Fetches the preview for badgeid and passes the parsed VisiteeDetailInfo to getVisiteInfo on
     * the main thread. It must be called on the main thread, since AsyncTask.execute requires it.
     */
    void getVisiteeDetail(final V view,CreateVisitDetailsActivity activity, PreferenceManager mPreferenceManager, final ProgressBar progressBar, final int badgeid) {
        this.createvisitdetailview = view;
        this.createVisitDetailsActivity = activity;
        this.mPref=mPreferenceManager;
        Log.e("DET_badge_preview",badgeid+"");

        // A new task is made per call because an AsyncTask can execute only once. The anonymous
        // class holds this presenter and progressBar until it finishes.
        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, String> mAsyncOKHTTPPost = new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground starts, so the bar is visible for
                // the whole request.
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            protected String doInBackground(String... params) {
                String response_values = "";

                // A new client is built for each request. Connect, write and read each have their
                // own 90-second limit and no overall limit is set, so one slow call can run well
                // past 90 seconds.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();


                // SSO headers when an access token exists, otherwise the authorization header (plus org code if set)
                Request request;
                if (!mPref.getAccessToken().isEmpty()){
                    request = new Request.Builder().url(params[0])
                    .headers(mPref.getSSOHeaders())
                    .get()
                    .build();
                } else if (!mPref.getCompanyCode().isEmpty()) {
                   request = new Request.Builder().url(params[0])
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

                try {
                    // execute() blocks this worker thread until the response arrives or a timeout
                    // fires. string() then reads the whole body into memory and closes it.
                    Response response_ok = client.newCall(request).execute();
                    response_values = response_ok.body().string();
                } catch (Exception e) {
                    // Any failure, including a timeout or connection error, yields the empty
                    // string instead of an exception reaching the main thread.
                    response_values = "";
                    e.printStackTrace();
                }
                return response_values;
            }

            @SuppressLint("LongLogTag")
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // onPostExecute runs on the main thread whatever doInBackground returned, so the
                // bar is hidden on success and failure alike.
                progressBar.setVisibility(View.GONE);
                VisiteeDetailInfo visiteeInfo1 = null;
                // s is never null here, because doInBackground returns the empty string on
                // failure.
                Log.e("ResponseCreateVisit",s);
                try {
                    Gson gson = new Gson();
                    VisiteeDetailInfo personResponse = new VisiteeDetailInfo();
                    // Gson returns null for an empty string and malformed JSON throws; either way
                    // the catch below tells the user.
                    visiteeInfo1 = gson.fromJson(s, VisiteeDetailInfo.class);
                    // For an empty s, fromJson gives null without throwing, and that null is
                    // passed on to getVisiteInfo. The toast appears only when parsing or
                    // getVisiteInfo itself throws.
                    CreateVisitDetailPresenter.this.getView().getVisiteInfo(visiteeInfo1);

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(createVisitDetailsActivity, R.string.something_went_wrong);
                }
            }
        };

        // This URL becomes params[0]. getVPN() is joined with no separator, so for badgeid 42 the
        // path part is app/v3/preview/42. Repeated calls queue on AsyncTask's default serial
        // executor and run one after another.
        mAsyncOKHTTPPost.execute(mPreferenceManager.getVPN()+"app/v3/preview/" + badgeid);
        // Logged right after execute() returns, before the request has run.
        Log.e("visiteeDetail",mPref.getVPN()+"app/v3/preview/" + badgeid);

    }

    /**
     * Sends the approve request for badgeid as a GET and calls approved() once the server answered.
     */
    void getVisiteeApprove(final V view, CreateVisitDetailsActivity activity, PreferenceManager mPreferenceManager, final ProgressBar progressBar, final int badgeid) {
        // Unlike getVisiteeDetail, the view is not stored here, so results go to the view that the
        // last getVisiteeDetail call stored.
        this.createVisitDetailsActivity = activity;
        this.mPref= mPreferenceManager;
        Log.e("DET_VISI_badge_pre",badgeid+"");

        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, String> mAsyncOKHTTPPost = new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            protected String doInBackground(String... params) {
                String response_values = "";

                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();


                Request request;
    
                // Same header choice as in getVisiteeDetail. A non-empty access token wins over a
                // company code, so Org_code is sent only on the Authorization path.
                if (!mPref.getAccessToken().isEmpty()){
                    request = new Request.Builder().url(params[0])
                            .headers(mPref.getSSOHeaders())
                            .get()
                            .build();
                } else if (!mPref.getCompanyCode().isEmpty()) {
                    request = new Request.Builder().url(params[0])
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
  
                try {
                    Response response_ok = client.newCall(request).execute();
                    // onPostExecute treats any non-empty body text as success, so an empty body
                    // and a failed call look the same.
                    response_values = response_ok.body().string();
                } catch (Exception e) {
                    response_values = "";
                    e.printStackTrace();
                }
                return response_values;
            }

            @SuppressLint("LongLogTag")
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                progressBar.setVisibility(View.GONE);
                Log.e("Response_Approved",s);
                // Skipped when the request failed and s is empty, so approved() is reported only
                // after the server answered.
                if (!s.isEmpty()) {
                    // getVisiteeDetail must have run on this presenter first, since it is the only
                    // place that sets the view getView() returns.
                    CreateVisitDetailPresenter.this.getView().approved();
                }
            }
        };

        // For badgeid 42 the URL ends in app/v3/approve/42.
        mAsyncOKHTTPPost.execute(mPreferenceManager.getVPN()+"app/v3/approve/" + badgeid);
        Log.e("Approved",mPref.getVPN()+"app/v3/approve/" + badgeid);

    }

    /**
     * Sends the reject request for badgeid and reports rejected() once the server answered.
     */
    void getVisiteeReject(final V view, CreateVisitDetailsActivity activity, PreferenceManager mPreferenceManager, final ProgressBar progressBar, final int badgeid) {
        this.createVisitDetailsActivity = activity;
        this.mPref= mPreferenceManager;
        Log.e("DET_VISI_badge_pre",badgeid+"");

        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, String> mAsyncOKHTTPPost = new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            protected String doInBackground(String... params) {
                String response_values = "";

                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .build();


                Request request;
                if (!mPref.getAccessToken().isEmpty()){
                    request = new Request.Builder().url(params[0])
                            .headers(mPref.getSSOHeaders())
                            .get()
                            .build();
                } else if (!mPref.getCompanyCode().isEmpty()) {
                    request = new Request.Builder().url(params[0])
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

                try {
                    Response response_ok = client.newCall(request).execute();
                    response_values = response_ok.body().string();
                } catch (Exception e) {
                    response_values = "";
                    e.printStackTrace();
                }
                return response_values;
            }

            @SuppressLint("LongLogTag")
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                progressBar.setVisibility(View.GONE);
                Log.e("Response_rejected",s);
                // An empty s, from a failed call or an empty body, skips rejected(), so the view
                // gets no callback at all for that attempt.
                if (!s.isEmpty()) {
                    CreateVisitDetailPresenter.this.getView().rejected();
                }
            }
        };

        // For badgeid 42 the URL ends in app/v3/reject/42.
        mAsyncOKHTTPPost.execute(mPreferenceManager.getVPN()+"app/v3/reject/" + badgeid);
        Log.e("Reject",mPref.getVPN()+"app/v3/reject/" + badgeid);


    }
}
