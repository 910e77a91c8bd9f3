package com.obratia.app.ui.login;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Module menu shown after login: the Visitor module first, then every active register the server
 * lists. One card per item through MainMenuAdapter2, whose count badge shows a register's
 * "firstCount".
 */
public class MainMenuActivity extends BaseActivity {

    PreferenceManager mPref;
    Toolbar toolbar;
    ImageView toolBarLogo, topLogo;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ArrayList<MainMenuItem> menuItems = new ArrayList<>();
    MainMenuAdapter2 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public void setUp() {
        mPref = PreferenceManager.instance(this);
        toolbar = findViewById(R.id.toolbar);
        toolBarLogo = findViewById(R.id.home_logo);
        topLogo = findViewById(R.id.top_logo);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {
            if (AppConstant.toolBarLogoBitmap != null) {
                toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);
            } else {
                Glide.with(this).load(mPref.getHomeLogo()).fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);
            }
        }
        if (AppConstant.topBarLogoBitMap != null) {
            topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);
        } else {
            Glide.with(this).load(mPref.getTopLogo()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);
        }
        // Kept so that a later sign-out can restore them after clearing the preferences.
        AppConstant.URL = mPref.getVPN();
        AppConstant.Company_Code = mPref.getCompanyCode();
        AppConstant.scanCamera = mPref.getScanImageSwitch();
        AppConstant.cameraTaken = mPref.getCameraSwitch();

        screenSize();
        // MainMenuAdapter2 opens LanderActivity for the name "Visitor" and the registers'
        // HomeActivity with register_name for any other card.
        menuItems.add(new MainMenuItem("Visitor", android.R.drawable.ic_menu_myplaces, "", null));
        adapter = new MainMenuAdapter2(menuItems, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, CommonUtils.deviceSize(this) >= 6 ? 3 : 2));
        recyclerView.setAdapter(adapter);

        if (NetworkUtils.checkInternetConnection(this)) {
            new RegisterTask().execute(mPref.getVPN() + "app/registers/");
        } else {
            CommonUtils.showToast(this, R.string.check_internet);
        }
    }

    @Override
    public void screenSize() {
        if (CommonUtils.deviceSize(this) < 6) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Loads the register list ({"registerMasters":[{registerName, active, firstCount}]}) and adds
     * one card per active register after the Visitor card.
     */
    private class RegisterTask extends AsyncTask<String, Void, String> {
        int serverCode;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS).build();
            Request request;
            if (!mPref.getAccessToken().isEmpty()) {
                request = new Request.Builder().url(params[0]).headers(mPref.getSSOHeaders()).get().build();
            } else if (!mPref.getCompanyCode().isEmpty()) {
                request = new Request.Builder().url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization())
                        .addHeader("Org_code", mPref.getCompanyCode()).get().build();
            } else {
                request = new Request.Builder().url(params[0])
                        .addHeader("Authorization", mPref.getAuthorization()).get().build();
            }
            try {
                Response response = client.newCall(request).execute();
                serverCode = response.code();
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            String message = CommonUtils.checkServerCode(MainMenuActivity.this, serverCode + "");
            if (!message.equalsIgnoreCase("200")) {
                CommonUtils.showToast(MainMenuActivity.this, message);
                return;
            }
            try {
                JSONArray registers = new JSONObject(result).getJSONArray("registerMasters");
                for (int i = 0; i < registers.length(); i++) {
                    JSONObject register = registers.getJSONObject(i);
                    if (register.optBoolean("active", true)) {
                        menuItems.add(new MainMenuItem(register.getString("registerName"),
                                android.R.drawable.ic_menu_agenda, register.isNull("firstCount") ? "" : register.getString("firstCount"), null));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
