package com.obratia.app.ui.accompany;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obratia.app.R;
import com.obratia.app.model.accompany.AccompanyList;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the visitor's companions for editing. It is started for result with the current list under
 * "mylist" and returns "post": "empty" when no companion is left, otherwise {"data":[...]} that
 * Gson reads back as AccompanyModel.
 */
public class AccompanyActivity extends BaseActivity implements AccompanyView {

    PreferenceManager mPref;
    RecyclerView recyclerView;
    AccompanyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accompany;
    }

    @Override
    public void setUp() {
        mPref = PreferenceManager.instance(this);
        screenSize();
        recyclerView = findViewById(R.id.accompany_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<AccompanyList> list = null;
        if (getIntent().getExtras() != null) {
            list = getIntent().getExtras().getParcelableArrayList("mylist");
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new AccompanyAdapter(this, list, mPref);
        recyclerView.setAdapter(adapter);
        // A screen opened with no companions starts with one blank row to fill in.
        if (list.isEmpty()) {
            adapter.Refresh(new AccompanyList("", "", "", "", ""));
        }

        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.add_accompany).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.Refresh(new AccompanyList("", "", "", "", ""));
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        findViewById(R.id.save_accompany).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResult();
            }
        });
    }

    @Override
    public void screenSize() {
        double size = CommonUtils.deviceSize(this);
        if (!(size >= 6)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Called by AccompanyAdapter after the last row is deleted: the list starts again on a fresh
     * adapter.
     */
    public void ResetAdapter() {
        adapter = new AccompanyAdapter(this, new ArrayList<AccompanyList>(), mPref);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the rows that have anything typed in them; rows left blank are dropped.
     */
    private void sendResult() {
        List<AccompanyList> companions = new ArrayList<>();
        for (AccompanyList item : adapter.getAccompanyList()) {
            String text = item.getName() + item.getLname() + item.getNumber() + item.getEmail() + item.getTextArea();
            if (!text.trim().isEmpty()) {
                companions.add(item);
            }
        }
        Intent intent = new Intent();
        if (companions.isEmpty()) {
            intent.putExtra("post", "empty");
        } else {
            JsonObject post = new JsonObject();
            post.add("data", new Gson().toJsonTree(companions));
            intent.putExtra("post", post.toString());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
