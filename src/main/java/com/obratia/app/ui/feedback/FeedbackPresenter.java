/*
 * Sends the validated feedback JSON to the server in the background and reports back to the screen
 * when done. feedback stores its arguments in fields. An AsyncTask then builds an OkHttp POST to
 * the feedback path under the stored base address and picks headers from the stored credentials.
 * On the main thread it calls goToHome and re-enables the button.
 */
package com.obratia.app.ui.feedback;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;

import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.PreferenceManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FeedbackPresenter<V extends FeedbackView> {
    private V feedbackView;
    private PreferenceManager mPref;
    FeedBackActivity feedBackActivity;
    String userFeedbackResponse;

    public V getFeedbackView() {
        return feedbackView;
    }

    /**
     * context receives the goToHome call, and getFeedback becomes the request body, sent as JSON.
     */
    public void feedback(V context, FeedBackActivity feedBackActivity,
                         String getFeedback,
                         PreferenceManager mPref,Button continueButton) {
        this.feedBackActivity = feedBackActivity;
        this.userFeedbackResponse = getFeedback;
        this.feedbackView = context;
        this.mPref = mPref;
        Log.e("user_feedback",getFeedback);

        new AsyncTask<String, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... url) {

                // A new client is built for each call, with 90-second connect, write and read
                // timeouts.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS).build();

                RequestBody body = RequestBody.create(AppConstant.JSON, userFeedbackResponse);
                Request request = null;

                // Header choice: a stored access token sends the SSO headers. Otherwise a company
                // code adds Authorization and Org_code, and without either only Authorization is
                // sent.
                if (!mPref.getAccessToken().isEmpty()){
                    request = new Request.Builder()
                            .url(url[0])
                            .headers(mPref.getSSOHeaders())
                            .post(body)
                            .build();
                }else if (!mPref.getCompanyCode().isEmpty()) {
                    request = new Request.Builder()
                            .url(url[0])
                            .addHeader("Authorization",mPref.getAuthorization())
                            .addHeader("Org_code", mPref.getCompanyCode())
                            .post(body)
                            .build();
                }
                else {
                    request = new Request.Builder()
                            .url(url[0])
                            .addHeader("Authorization",mPref.getAuthorization())
                            .post(body)
                            .build();
                }

                try {
                    Response response = client.newCall(request).execute();
                    // The body is read whatever the HTTP status; any exception, such as a timeout,
                    // yields an empty string instead.
                    return response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.e("ResponseFeedback", s);

                // Runs on the main thread, so the view and button can be touched here; the user
                // moves on even when the request failed.
                getFeedbackView().goToHome();
                continueButton.setEnabled(true);
            }

        }.execute(mPref.getVPN() + "app/v3/visit/feedback/save");

    }
}
