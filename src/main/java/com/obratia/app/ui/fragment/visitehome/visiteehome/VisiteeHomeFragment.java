/*
 * Shows one tab of the visitor dashboard for a date: tab 0 open, tab 1 in, tab 2 closed. The
 * fragment asks the presenter for data through callApi. In goToHome it picks the list for its tab,
 * installs a matching adapter and reports the count to the host VisiteeHome. The host sends date
 * changes through myAction. Pull-to-refresh reloads refreshDate, the last date given to callApi.
 */
package com.obratia.app.ui.fragment.visitehome.visiteehome;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obratia.app.R;
import com.obratia.app.model.visiteesummarydetail.VisiteeInfo;
import com.obratia.app.ui.base.BaseFragment;
import com.obratia.app.ui.visiteehome.MyInterface;
import com.obratia.app.ui.visiteehome.VisiteeHome;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.NetworkUtils;
import com.obratia.app.utils.PreferenceManager;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class VisiteeHomeFragment extends BaseFragment implements VisiteeFragview, MyInterface {
    PreferenceManager mPref;
    int tabPosition;
    String todaysDate;
    private JSONObject object;
    /**
     * The last date passed to callApi. It starts empty and is reused by pull-to-refresh.
     */
    String refreshDate = "";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;

    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.day_txt)
    TextView setDay;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    int year, month, day;
    Calendar calendar;
    VisiteeHomeFragPresenter visiteeHomeFragPresenter;
    List<String> list;

    String dtStart;

    /**
     * No-argument constructor for framework recreation. setUp then takes the position and date
     * from the arguments that the other constructor stored.
     */
    public VisiteeHomeFragment() {
    }

    /**
     * Stores position and date in the arguments so that setUp can read them again after the
     * framework recreates the fragment with the no-argument constructor.
     */
    public VisiteeHomeFragment(int position, String date) {

        tabPosition = position;
        todaysDate = date;
        Bundle arguments = new Bundle();
        arguments.putInt("tabPosition", position);
        arguments.putString("todaysDate", date);
        setArguments(arguments);
        Log.e("TAB_POSITION", "" + tabPosition);
        Log.e("todaysDate", "" + todaysDate);

    }

    @Override
    public void setUp(View view) {
        // setUp needs arguments set through the two-argument constructor and a host that is
        // VisiteeHome, since it casts the activity to register itself as the date listener.
        mPref = PreferenceManager.instance(getActivity());
        tabPosition = getArguments().getInt("tabPosition");
        todaysDate = getArguments().getString("todaysDate");
        // A new presenter is created on each setUp, and all later requests go through it.
        visiteeHomeFragPresenter = new VisiteeHomeFragPresenter();
        dateLayout.setVisibility(View.GONE);
        ((VisiteeHome) getActivity()).setListener(this);

        // The first load uses the date from the arguments, and callApi saves it as refreshDate.
        callApi(todaysDate);
        // The label reads "Today" whatever date was passed in.
        setDay.setText("Today");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.checkInternetConnection(getContext())) {
                    Log.e("REFRESHDATE", refreshDate);
                    callApi(refreshDate);
                } else {
                    CommonUtils.showToast(getContext(), R.string.check_internet);
                }
                // The pull indicator stops at once, not when the request ends. Loading is shown by
                // the presenter's progress bar instead.
                swipeRefreshLayout.setRefreshing(false);
                // The colors are set inside onRefresh, so they apply from the second pull on.
                swipeRefreshLayout.setColorSchemeColors(Color.WHITE);
                swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.rgb(60, 86, 225));
            }
        });

    }

    /**
     * refreshDate is saved before the connectivity check, so a later refresh retries this date
     * even if this call was offline.
     */
    public void callApi(String date) {
        refreshDate = date;
        if (NetworkUtils.checkInternetConnection(getActivity())) {
            visiteeHomeFragPresenter.getVisiteeDetails(this, getActivity(), mPref, tabPosition, progressBar, refreshDate, noData);
        } else {
            CommonUtils.showToast(getActivity(), R.string.check_internet);
        }
    }

    /**
     * A null visiteeInfo, or a null list for this tab, throws here, and the presenter catches it
     * and shows the no-data text. Tabs 0 to 2 report their list size, or 0 when empty, to the host
     * through updateNames.
     */
    @Override
    public void goToHome(VisiteeInfo visiteeInfo) {
        {
            switch (tabPosition) {
                case 0:
                    // For example, tab 1 with three "In" entries shows the list with an InAdapter
                    // and reports updateNames(1, 3).
                    if (visiteeInfo.getOpen().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        callOpenAdapter(visiteeInfo);
                        ((VisiteeHome) getContext()).updateNames(0, visiteeInfo.getOpen().size());
                    } else {
                        ((VisiteeHome) getContext()).updateNames(0, 0);
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (visiteeInfo.getIn().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        callInAdapter(visiteeInfo);
                        ((VisiteeHome) getContext()).updateNames(1, visiteeInfo.getIn().size());
                    } else {
                        ((VisiteeHome) getContext()).updateNames(1, 0);
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (visiteeInfo.getClose().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        callClosedAdapter(visiteeInfo);
                        ((VisiteeHome) getContext()).updateNames(2, visiteeInfo.getClose().size());
                    } else {
                        ((VisiteeHome) getContext()).updateNames(2, 0);
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any other tab position shows the open list but reports no count to the host.
                default:
                    if (visiteeInfo.getOpen().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        callOpenAdapter(visiteeInfo);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    /**
     * Each call builds a new layout manager and adapter, replacing whatever list was shown before.
     */
    public void callOpenAdapter(VisiteeInfo visiteeInfo) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        Log.e("OPEN_SIZE", "" + visiteeInfo.getOpen().size());
        VisiteeOpenAdapter openAdapter = new VisiteeOpenAdapter(getActivity(), visiteeInfo.getOpen());
        recyclerView.setAdapter(openAdapter);

    }


    /**
     * Installs an InAdapter on the "In" entries.
     */
    public void callInAdapter(VisiteeInfo visiteeInfo) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        InAdapter inAdapter = new InAdapter(getActivity(), visiteeInfo.getIn());
        recyclerView.setAdapter(inAdapter);

    }

    /**
     * Installs a VisteeCloseAdapter on the closed entries.
     */
    public void callClosedAdapter(VisiteeInfo visiteeInfo) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        Log.e("close_SIZE", "" + visiteeInfo.getClose().size());
        VisteeCloseAdapter visteeCloseAdapter = new VisteeCloseAdapter(getActivity(), visiteeInfo.getClose());
        recyclerView.setAdapter(visteeCloseAdapter);

    }

    @Override
    public void myAction(String date) {
        Log.e("MYACTION", date);
        if (NetworkUtils.checkInternetConnection(getActivity())) {
            // refreshDate is not changed, so pull-to-refresh keeps the last callApi date.
            visiteeHomeFragPresenter.getVisiteeDetails(this, getActivity(), mPref, tabPosition, progressBar, date, noData);
        } else {
            CommonUtils.showToast(getActivity(), R.string.check_internet);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.open_visit_viewpageritems;
    }
}
