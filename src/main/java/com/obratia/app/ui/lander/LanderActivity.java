/*
 * Shows the landing screen after login. It fills a welcome area, logos and a checked-in count from
 * the stored login response JSON, and routes taps to the create-visit, dashboard, back and
 * sign-out screens. setUp reads preferences, runs loadUI, then applies the status bar color that
 * loadUI left in a field, so that color step depends on loadUI having run first. Static
 * AppConstant values are copied from preferences on load and written back to preferences on
 * sign-out.
 */
package com.obratia.app.ui.lander;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.login.MainMenuActivity;
import com.obratia.app.ui.login.PhoneNumberLoginActivity;
import com.obratia.app.ui.mobile.MobileOtpActivity;
import com.obratia.app.ui.visiteehome.VisiteeHome;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LanderActivity extends BaseActivity implements LanderView {

  @BindView(R.id.top_logo)
  ImageView topLogo;
  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.home_logo)
  ImageView toolBarLogo;
  @BindView(R.id.dashboard_text)
  TextView dashboardText;
  @BindView(R.id.createvisit_text)
  TextView createVisitText;
  @BindView(R.id.welcome_txt)
  TextView welcomeTxt;
  @BindView(R.id.dashboard_text_count)
  TextView dashboard_text_count;
  @BindView(R.id.txtSuccessMessage)
  TextView txtSuccessMessage;
  PreferenceManager mPref;
  /**
   * loadUI shows this once and then resets it to empty, so a message set before this screen opens
   * does not show again on a later load.
   */
  public static String successMessage = "";
  String welcomeTxtClr;
  String welcomeTxtSize;
  String statusBarColor;
  LanderPresenter<LanderView> landerPresenter;
  private JSONObject object;

  @Override
  public void setUp() {
    mPref = PreferenceManager.instance(this
            .getApplicationContext());
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    this.landerPresenter = new LanderPresenter<>();
    loadUI();

    // statusBarColor is assigned only near the end of loadUI; if loadUI threw earlier, it stays
    // null and this call is skipped. The length test expects at least a #RRGGBB form: for example,
    // "#1A2B3C" is 7 characters.
    if (statusBarColor != null && !statusBarColor.isEmpty() && statusBarColor.length() >= 7) {
      statusBarColor();
    }
  }

  @OnClick(R.id.create_visit_layout)
  void createVisit() {
    Intent phoneNumberIntent = new Intent(this, MobileOtpActivity.class);
    startActivity(phoneNumberIntent);
  }
  @OnClick(R.id.dashboard_layout)
  void dashboardView() {
    Intent phoneNumberIntent = new Intent(this, VisiteeHome.class);
    startActivity(phoneNumberIntent);
  }

  @OnClick(R.id.icon_back)
  void goBack() {
    Intent backssss = new Intent(this, MainMenuActivity.class);
    startActivity(backssss);
    // finishAffinity closes this task's activities, so pressing back from the main menu does not
    // return here.
    finishAffinity();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.dashboard_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_sign_out) {
      Intent intent = new Intent(this, PhoneNumberLoginActivity.class);
      // Preferences are cleared first. Then the server address, company code and the two camera
      // switches are written back from AppConstant, which loadUI filled from these same
      // preferences, so those settings survive sign-out.
      mPref.ClearSharedPreferences();
      Log.e("HEMI", "" + AppConstant.URL);
      mPref.setVPN(AppConstant.URL);
      mPref.setCompanyCode(AppConstant.Company_Code);
      mPref.setScanImageSwitch(AppConstant.scanCamera);
      mPref.setCameraSwitch(AppConstant.cameraTaken);
      startActivity(intent);
      finishAffinity();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_lander;
  }


  private void loadUI() {

    try {

      if (successMessage.length() != 0) {
        txtSuccessMessage.setText(successMessage);
        txtSuccessMessage.setVisibility(View.VISIBLE);
      }

      successMessage = "";
      // getString throws JSONException for a missing key, and the catch below ends loadUI there.
      // Every later step is then skipped, including the AppConstant copies and statusBarColor.
      object = new JSONObject(mPref.getLoginResponseUI());
      if (object.has("checkedInCount") && object.getString("checkedInCount").trim().length() != 0) {
        dashboard_text_count.setVisibility(View.VISIBLE);
        // For example, a count of "4" renders as a bold 4 followed by " Checked-in Visitors".
        dashboard_text_count.setText(Html.fromHtml("<b>" + object.getString("checkedInCount") + "</b> Checked-in Visitors"));
      }

      setToolbar();

      String welcomeText = CommonUtils.checkString(object.getString("welComeMeg").trim()) ? object.getString("welComeMeg").trim() : "";
      welcomeTxt.setText(welcomeText);

      welcomeTxtClr = CommonUtils.checkString(object.getString("Welcometextcolor").trim()) ? object.getString("Welcometextcolor").trim() : "";
      // Color.parseColor throws on an unparsable value; inside this try, that also ends loadUI.
      if (!welcomeTxtClr.isEmpty() && welcomeTxtClr.length() >= 7) {
        welcomeTxt.setTextColor(Color.parseColor(welcomeTxtClr));
      }
      welcomeTxtSize = CommonUtils.checkString(object.getString("Welcometextsize").trim()) ? object.getString("Welcometextsize").trim() : "";
      if (!welcomeTxtSize.isEmpty()) {
        // A value such as "18" sets 18 scaled pixels; a non-number throws NumberFormatException
        // and ends loadUI.
        welcomeTxt.setTextSize(Float.parseFloat(welcomeTxtSize));
      }
      AppConstant.URL = mPref.getVPN();
      AppConstant.Company_Code = mPref.getCompanyCode();
      AppConstant.scanCamera = mPref.getScanImageSwitch();
      AppConstant.cameraTaken = mPref.getCameraSwitch();
      statusBarColor = CommonUtils.checkString(object.getString("Statusbarcolor").trim()) ? object.getString("Statusbarcolor").trim() : "";

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setToolbar() {
    // The home logo is only loaded when the stored flag equals "true", ignoring case; otherwise
    // the view keeps whatever the layout shows.
    if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
      if (AppConstant.toolBarLogoBitmap != null) {
        toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
      } else {
        // A bitmap cached in AppConstant wins. Otherwise Glide loads the stored logo with disk and
        // memory caching off, so each load fetches it again.
        Glide.with(this).load(mPref.getHomeLogo())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(toolBarLogo);
      }
    }

    if (AppConstant.topBarLogoBitMap != null) {
      topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
    } else {
      Glide.with(this).load(mPref.getTopLogo())
              .fitCenter()
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .skipMemoryCache(true)
              .into(topLogo);
    }

    try {
      new JSONObject(mPref.getLoginResponseUI());
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }


  @Override
  public void screenSize() {
    CommonUtils.deviceSize(this);
  }

  private void statusBarColor() {
    Window window = getWindow();
    // The two version checks are exclusive. Before API 21, a tint view is laid under a translucent
    // status bar; from API 21 on, the window paints the bar itself. parseColor here runs outside
    // any try, so the caller's format check is what it relies on.
    if (Build.VERSION.SDK_INT < 21) {
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      SystemBarTintManager tintManager = new SystemBarTintManager(this);
      tintManager.setStatusBarTintEnabled(true);
      tintManager.setTintColor(Color.parseColor(statusBarColor));
    }
    if (Build.VERSION.SDK_INT >= 21) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(Color.parseColor(statusBarColor));
    }
  }

}
