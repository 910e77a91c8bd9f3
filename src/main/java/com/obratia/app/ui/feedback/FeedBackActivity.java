/*
 * Collects a visitor's feedback answers on a screen styled from stored configuration, then submits
 * them as JSON. setUp runs loadUI and then save, and that order is required. loadUI parses the
 * saved login UI and visitor responses, builds the question list through createJson and applies
 * colours, sizes and logos. save then seeds the shared getFeedbackDetail object with the visit
 * identifiers that loadUI read. Tapping continue runs checkVallidation over the mandatory
 * questions, snapshots getFeedbackDetail into saveUserFeedback and hands it to FeedbackPresenter,
 * whose goToHome callback opens the appreciation screen.
 */
package com.obratia.app.ui.feedback;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.feedback.Feedback;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.registration.AppreciationActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;
import com.obratia.app.utils.SmileRating;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements FeedbackView so the presenter can call goToHome once the POST completes.
 */
public class FeedBackActivity extends BaseActivity implements FeedbackView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.rating_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.ratingView)
    SmileRating smileRating;
    @BindView(R.id.comment_edit_text)
    EditText userComment;
    @BindView(R.id.feedback_name)
    TextView feedbackHeaderName;
    @BindView(R.id.feedback_text_title)
    TextView feedbackText;
    @BindView(R.id.overlay)
    RelativeLayout overlayLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created in loadUI only when there is at least one question, and stays null otherwise.
     */
    RecyclerAdapter adapter;
    PreferenceManager mPref;
    /**
     * Created in setUp and reused for every submission.
     */
    FeedbackPresenter<FeedbackView> feedbackPresenter;
    // Creating a JSON object with all the data collected from user
    final JSONObject getFeedbackDetail = new JSONObject();
    /**
     * Serialized copy of getFeedbackDetail, taken by checkVallidation just before each submission;
     * this is the body the presenter posts.
     */
    String saveUserFeedback;

    /**
     * loadUI replaces a null parse with an empty list. This stays null if loadUI fails before that
     * step, and checkVallidation then returns false through its catch.
     */
    Feedback feedbackQuestionDetail;
    Gson gson;
    /**
     * The parsed login UI configuration, and the source of every style key read in loadUI.
     */
    private JSONObject object;



    String cntButtonLabel, continuebtntextsize, contButonEnableTxtClr, contButonDisableTxtClr,
            cntButtonEnabelBckClr, cntButtonDisablelBckClr;
    String feedbackHeaderNameTextTitle, feedbackHeaderNameTextSize, feedbackHeaderNameTextCOlor,
            feedbackTextName, feedbackTextSize, feedbackTextColor;
    String statusBarColor;
    String questionColor, questionSize;
    /**
     * Read from the stored visitor response in loadUI and copied into getFeedbackDetail by save.
     */
    String mobileNumber, visitId, visitorId;

    /**
     * Handed to the adapter as its initial value; nothing shown here changes it.
     */
    Boolean enableContinueButton = false;



    @Override
    public void screenSize() {
        double size = CommonUtils.deviceSize(this);
        if (size >= 6.0) {

        } else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    public void setUp() {
        // Must be set before loadUI, which reads every stored response through it.
        this.mPref = PreferenceManager.instance(getApplicationContext());
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order
        // matters.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        feedbackPresenter = new FeedbackPresenter<>();

        /*Loading the UI for the question*/
        loadUI();
        /*Creating a save of all the Data Collected from user*/
        save();

        // Checked after loadUI because that call assigns statusBarColor, which stays null if
        // loadUI fails earlier. A value shorter than seven characters, the length of #RRGGBB, is
        // ignored rather than parsed.
        if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
            statusBarColor();
        }

    }

    private void loadUI() {

        // Every step shares this one catch. The first missing key, malformed JSON, bad colour or
        // bad number stops the rest of the method: later styling and the question list are
        // skipped, while earlier effects remain.
        try {
            object = new JSONObject(mPref.getLoginResponseUI());

            // The visitor response must hold a visit object with these three strings. If it
            // doesn't, the ids stay null and save later falls into its catch.
            JSONObject jsonObject = new JSONObject(mPref.getVisitorResponse());
            visitorId = jsonObject.getJSONObject("visit").getString("visitorId");
            visitId = jsonObject.getJSONObject("visit").getString("visitId");
            mobileNumber = jsonObject.getJSONObject("visit").getString("visitorPhone");

            // Builds a Data array from the same login UI response; an empty string comes back when
            // that build fails.
            String createQuestion = createJson(mPref.getLoginResponseUI());

            gson = new Gson();
            feedbackQuestionDetail = new Feedback();

            feedbackQuestionDetail = gson.fromJson(createQuestion, Feedback.class);
            // Gson returns null for the empty string createJson gives on failure. The empty Data
            // list keeps the size checks below from failing.
            if (feedbackQuestionDetail == null) {
                feedbackQuestionDetail = gson.fromJson("{\"Data\":[]}", Feedback.class);
            }

            // The home logo is shown only when the stored flag reads true in any case. A bitmap
            // already held in AppConstant is used first; otherwise Glide loads the stored address
            // with disk and memory caching off.
            if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")){
                if (AppConstant.toolBarLogoBitmap != null){
                    toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
                }
                else {
                    Glide.with(this).load(mPref.getHomeLogo()).fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(toolBarLogo);
                }
            }

            // The top logo follows the same bitmap-first rule but is shown whatever the flag says.
            if (AppConstant.topBarLogoBitMap != null){
                topLogo.setImageBitmap(AppConstant.topBarLogoBitMap );
            }
            else {
                Glide.with(this).load(mPref.getTopLogo()).fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(topLogo);
            }

            // Each style value is trimmed and kept only when CommonUtils.checkString accepts it,
            // otherwise it becomes empty. getString throws if the key is absent, which ends
            // loadUI.
            statusBarColor = CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "";
            final String backgroundColor = CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim()) ? object.getString("ToolBar_Background_Color").trim() : "";
            // Only values of seven or more characters are parsed, so a shorter one keeps the
            // layout colour.
            if (backgroundColor != null && !backgroundColor.isEmpty() && backgroundColor.length() >= 7) {
                toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
            }

            feedbackHeaderNameTextTitle = CommonUtils.checkString(object.getString("header").trim()) ? object.getString("header").trim() : "";
            feedbackHeaderName.setText(feedbackHeaderNameTextTitle);
            feedbackHeaderNameTextSize = CommonUtils.checkString(object.getString("fontSizeHeader").trim()) ? object.getString("fontSizeHeader").trim() : "";
            // An empty size or colour keeps the layout's.
            if (!feedbackHeaderNameTextSize.isEmpty()) {
                // A non-numeric size throws here and ends loadUI.
                feedbackHeaderName.setTextSize(Float.parseFloat(feedbackHeaderNameTextSize));
            }
            feedbackHeaderNameTextCOlor = CommonUtils.checkString(object.getString("colorHeader").trim()) ? object.getString("colorHeader").trim() : "";
            if (!feedbackHeaderNameTextCOlor.isEmpty()) {
                feedbackHeaderName.setTextColor(Color.parseColor(feedbackHeaderNameTextCOlor));
            }

            feedbackTextName = CommonUtils.checkString(object.getString("text").trim()) ? object.getString("text").trim() : "";
            feedbackText.setText(feedbackTextName);
            feedbackTextSize = CommonUtils.checkString(object.getString("textSize").trim()) ? object.getString("textSize").trim() : "";
            // Falls back to the header size when no text size is configured
            if (!feedbackTextSize.isEmpty() || !feedbackHeaderNameTextSize.isEmpty()) {
                // For example, an empty textSize with fontSizeHeader "18" gives the text a size of
                // 18; if both are empty the layout size stays.
                feedbackText.setTextSize(Float.parseFloat(feedbackTextSize.isEmpty() ? feedbackHeaderNameTextSize : feedbackTextSize));
            }
            feedbackTextColor = CommonUtils.checkString(object.getString("textColor").trim()) ? object.getString("textColor").trim() : "";
            if (!feedbackTextColor.isEmpty()) {
                feedbackText.setTextColor(Color.parseColor(feedbackTextColor));
            }

            questionColor = CommonUtils.checkString(object.getString("questionColor").trim()) ? object.getString("questionColor").trim() : "";
            // Not applied here; both are passed to the adapter for the question rows.
            questionSize = CommonUtils.checkString(object.getString("questionSize").trim()) ? object.getString("questionSize").trim() : "";

            cntButtonLabel = CommonUtils.checkString(object.getString("Alternate_Flow_Next_Button_label").trim()) ? object.getString("Alternate_Flow_Next_Button_label").trim() : "";
            if (!cntButtonLabel.isEmpty()) {
                Log.e("buttonLabel", "" + cntButtonLabel);
                continueButton.setText(cntButtonLabel);
            }
            // The continue button's text size is read from this key.
            continuebtntextsize = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_size").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_size").trim() : "";
            if (!continuebtntextsize.isEmpty()) {
                continueButton.setTextSize(Float.parseFloat(continuebtntextsize));
            }
            contButonEnableTxtClr = CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_text_color").trim()) ? object.getString("Registration_Continue_button_enabled_text_color").trim() : "";
            if (!contButonEnableTxtClr.isEmpty() && contButonEnableTxtClr.length() >= 9) {
            }
            contButonDisableTxtClr = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color_text_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color_text_color").trim() : "";
            if (!contButonDisableTxtClr.isEmpty() && contButonDisableTxtClr.length() >= 9) {
            }
            cntButtonEnabelBckClr = CommonUtils.checkString(object.getString("Registration_Continue_button_enabled_background_color").trim()) ? object.getString("Registration_Continue_button_enabled_background_color").trim() : "";
            if (!cntButtonEnabelBckClr.isEmpty() && cntButtonEnabelBckClr.length() >= 9) {
            }
            cntButtonDisablelBckClr = CommonUtils.checkString(object.getString("Registration_Continue_button_disable_background_color").trim()) ? object.getString("Registration_Continue_button_disable_background_color").trim() : "";
            if (!cntButtonDisablelBckClr.isEmpty() && cntButtonDisablelBckClr.length() >= 9) {
            }

            // The enabled colours are applied without any length check. A malformed value throws
            // here, before the question list is set up.
            if (!cntButtonEnabelBckClr.isEmpty()) {
                continueButton.setBackgroundColor(Color.parseColor(cntButtonEnabelBckClr));
            }
            if (!contButonEnableTxtClr.isEmpty()) {
                continueButton.setTextColor(Color.parseColor(contButonEnableTxtClr));
            }


            // Declares that adapter changes will not alter the RecyclerView's own size.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayout);
            // With numberQuestion "0" or a failed createJson the list is empty, no adapter is
            // attached and adapter stays null.
            if (feedbackQuestionDetail.getData().size() > 0) {
                adapter = new RecyclerAdapter(this, feedbackQuestionDetail.getData(), questionColor, questionSize,enableContinueButton );
                recyclerView.setAdapter(adapter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns the flat login UI response, whose keys are numbered per question, into {"Data":[...]}
     * for Gson. For numberQuestion "2" it reads question1, questionType1, numberOfoption1 and
     * mandatory1, then the same keys ending in 2. Each value that CommonUtils.checkString accepts
     * is copied, along with the shared questionSize, questionColor and numberQuestion. A missing
     * key or a non-numeric count throws and is caught, and the method returns an empty string.
     */
    private String createJson(String questionStringResponse) {
        try {
            JSONObject questionResponse = new JSONObject(questionStringResponse);
            // A count of zero or less yields an empty Data array.
            int size = Integer.parseInt(questionResponse.getString("numberQuestion"));

            JSONObject addFeedback = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < size; i++) {
                JSONObject datum = new JSONObject();
                datum.put("questionSize", questionResponse.getString("questionSize"));
                datum.put("questionColor", questionResponse.getString("questionColor"));
                // Keys are numbered from 1 while i starts at 0, hence i + 1.
                if (CommonUtils.checkString((questionResponse.getString("question" + (i + 1))))) {
                    datum.put("question", questionResponse.getString("question" + (i + 1)));
                }
                if (CommonUtils.checkString((questionResponse.getString("questionType" + (i + 1))))) {
                    datum.put("questionType", questionResponse.getString("questionType" + (i + 1)));
                }
                if (CommonUtils.checkString((questionResponse.getString("questionType" + (i + 1))))) {
                    datum.put("numberOfoption", questionResponse.getString("numberOfoption" + (i + 1)));
                }
                if (CommonUtils.checkString((questionResponse.getString("mandatory" + (i + 1))))) {
                    datum.put("mandatory", questionResponse.getString("mandatory" + (i + 1)));
                }
                if (CommonUtils.checkString((questionResponse.getString("numberQuestion")))) {
                    datum.put("numberQuestion", questionResponse.getString("numberQuestion"));
                }
                array.put(datum);

                Log.e("question", "" + datum.toString());
            }
            addFeedback.put("Data", array);

            Log.e("question1", "" + addFeedback);
            return addFeedback.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mobile_otp_menu, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity(new Intent(FeedBackActivity.this, HomeActivity.class));
                // Finishes this screen and those beneath it in the task, so back does not return
                // to the feedback flow.
                finishAffinity();
                break;
            default:
        }

        // Every other item falls through to the default handling, and the home case also reaches
        // it after starting HomeActivity.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Expects statusBarColor to be parseable, though setUp checks only that it is non-empty and at
     * least seven characters. Before Lollipop, a translucent status bar is tinted through
     * SystemBarTintManager. From Lollipop on, the window draws its own bar background, and the
     * translucent flag must be cleared for setStatusBarColor to show.
     */
    private void statusBarColor() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // set a custom tint color for all system bars
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    /**
     * Runs from the continue button. The button is disabled and progress shown before the request
     * starts, so a second tap cannot send a duplicate; the presenter re-enables the button after
     * the response. If validation fails or there is no connection, nothing is sent and the button
     * stays enabled.
     */
    @OnClick(R.id.continue_button)
    void saveFeedback() {
        if (checkVallidation()) {
            if (NetworkUtils.checkInternetConnection(FeedBackActivity.this)) {
                continueButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                CommonUtils.showToast(FeedBackActivity.this, "clicked");
                feedbackPresenter.feedback(this, FeedBackActivity.this, saveUserFeedback, mPref,continueButton);
            } else {
                CommonUtils.showToast(FeedBackActivity.this, R.string.check_internet);
            }
        }
    }


    /**
     * Walks the questions in order and fails on the first mandatory one, marked "yes" in any case,
     * whose answerN key is missing or empty, with N counting from 1. A missing answer shows a
     * toast while an empty one fails silently; with question 2 mandatory and no answer2 key, the
     * toast reads "Question 2 is mandatory". Any exception, such as a question with no mandatory
     * value, also returns false.
     */
    private Boolean checkVallidation() {

        try {
            for (int i = 0; i < feedbackQuestionDetail.getData().size(); i++) {
                if (feedbackQuestionDetail.getData().get(i).getMandatory().equalsIgnoreCase("yes")) {
                    if (getFeedbackDetail.has("answer" + (i + 1))) {
                        if (getFeedbackDetail.getString("answer" + (i + 1)).equalsIgnoreCase("")) {
                            return false;
                        }
                    } else {
                        CommonUtils.showToast(this, "Question " + (i + 1) + " is mandatory");
                        return false;
                    }
                }
            }
            // The snapshot is refreshed only when every mandatory answer passes.
            saveUserFeedback = getFeedbackDetail.toString();
            Log.e("saveUserFeedback", saveUserFeedback);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Runs once from setUp and stores a blank value as a single space so the key is present. If
     * loadUI left an id null, isEmpty throws and that id and the ones after it are not written.
     */
    private void save() {
        try {
            if (!mobileNumber.isEmpty()) {
                getFeedbackDetail.put("mobileNumber", mobileNumber);
            } else {
                getFeedbackDetail.put("mobileNumber", " ");
            }
            if (!visitorId.isEmpty()) {
                getFeedbackDetail.put("visitorId", visitorId);
            } else {
                getFeedbackDetail.put("visitorId", " ");
            }
            if (!visitId.isEmpty()) {
                getFeedbackDetail.put("visitId", visitId);
            } else {
                getFeedbackDetail.put("visitId", " ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("CHECK_VERIFY",getFeedbackDetail.toString());

    }

    /**
     * Called by the presenter after the POST finishes, whatever the response. finishAffinity
     * closes this screen and those below it in the task.
     */
    @Override
    public void goToHome() {
        progressBar.setVisibility(View.GONE);
        startActivity(new Intent(FeedBackActivity.this, AppreciationActivity.class));
        finishAffinity();
    }
}
