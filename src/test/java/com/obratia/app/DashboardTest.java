/*
 * Drives the visitor dashboard through Host as a person would: it logs in with the admin account,
 * opens the dashboard, and reads the counts from the tab titles to check how each action moves
 * visits between the Open, Check-In and Check-Out tabs. Each test records the counts before it
 * acts and compares them afterwards, so most expectations are relative to whatever the backend
 * already holds. After each tap, the waitMs pauses let network replies reach the screen before
 * anything is read.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obratia.app.ui.createvisitdetails.CreateVisitDetailsActivity;
import com.obratia.app.ui.visiteehome.VisiteeHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The visitor dashboard: its tabs and counts, and the actions on a visit's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DashboardTest {

    /** Main menu, Visitor, Dashboard. */
    private static Host dashboard() throws Exception {
        Host host = KioskTest.lander(Backend.url(), "admin", "admin123");
        host.tap("dashboard_layout");
        // The pause gives the dashboard's lists time to load from the server before any tab is
        // read.
        host.waitMs(3000);
        assertEquals(VisiteeHome.class, host.top().getClass());
        return host;
    }

    private static String title(Host host, int tab) {
        // Tab 0 is Open, 1 is Check-In and 2 is Check-Out, as the title prefixes checked in the
        // first test show.
        return String.valueOf(((TabLayout) host.find("tabLayout")).getTabAt(tab).getText());
    }

    /** The count in a tab's title, e.g. 3 for "Open (3)". */
    private static int count(Host host, int tab) {
        String t = title(host, tab);
        // For "Check-In (12)", the '(' is at 9 and the ')' at 12, so substring(10, 12) gives "12".
        // A title without parentheses makes substring throw.
        return Integer.parseInt(t.substring(t.indexOf('(') + 1, t.indexOf(')')));
    }

    /** The dashboard row that shows this visitor's name. */
    private static View row(Host host, String name) {
        View v = host.findText(name);
        // Climbs from the name's TextView to the view whose parent is the list, which is the whole
        // row, so that findViewById searches only that visitor's row. The name must be inside a
        // RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean listed(Host host, String name) {
        try {
            // findText throws AssertionError when no shown TextView matches (trimmed, ignoring
            // case); here that becomes false.
            host.findText(name);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static void openDetail(Host host, String name) {
        host.tapText(name);
        host.waitMs(3000);
        // Tapping the name relies on Host.tapText climbing to the row's clickable ancestor.
        assertEquals(CreateVisitDetailsActivity.class, host.top().getClass());
    }

    @Test
    public void dashboardShowsTheDaysVisitsByTabAndReloads() throws Exception {
        Host host = dashboard();
        // On opening, the day label shows today as yyyy-MM-dd; after a date is picked it uses
        // dd-MM-yyyy, as checked below.
        assertEquals(LocalDate.now().toString(), host.<TextView>find("day_txt").getText().toString());
        int open = count(host, 0);
        int in = count(host, 1);
        assertTrue(title(host, 0).startsWith("Open (") && title(host, 1).startsWith("Check-In (")
                && title(host, 2).startsWith("Check-Out (") && open > 0 && in > 0 && count(host, 2) > 0);
        assertTrue(listed(host, "Maria Dsouza"));
        // The activity is rebuilt as after a rotation, and the Check-In count must come back
        // unchanged.
        host.recreate();
        host.waitMs(3000);
        assertEquals(in, count(host, 1));

        // Meanwhile the visitor checks in at another device; a pull brings it onto this one.
        String auth = "Basic " + Base64.getEncoder().encodeToString("admin:admin123".getBytes("UTF-8"));
        // Checks in visit 1011 directly on the server with Basic auth, without this screen
        // knowing. The try closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Backend.url() + "app/v3/visit/1011/checkIn")
                .addHeader("Authorization", auth).post(RequestBody.create(MediaType.parse("application/json"), "{\"id\":1011}"))
                .build()).execute()) {
            assertEquals(200, r.code());
        }
        // Until this pull, the screen keeps its old list. The refresh must drop the Open count by
        // one and remove that visitor's row.
        host.pull("pullToRefresh");
        host.waitMs(3000);
        assertEquals(open - 1, count(host, 0));
        assertTrue(!listed(host, "Maria Dsouza"));

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        host.tap("date_layout");
        host.date(tomorrow.toString());
        host.tapText("OK");
        host.waitMs(3000);
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), host.<TextView>find("day_txt").getText().toString());
        // Tomorrow has no visits, so both counts are 0 and the noData view must be shown (find
        // throws otherwise).
        assertEquals(0, count(host, 0));
        host.find("noData");
        host.tapText(title(host, 1));
        host.waitMs(3000);
        assertEquals(0, count(host, 1));

        host.tap("date_layout");
        host.date(LocalDate.now().toString());
        host.tapText("OK");
        host.waitMs(3000);
        // Back on today, the remote check-in now shows under Check-In: in + 1.
        assertEquals(in + 1, count(host, 1));
        assertTrue(listed(host, "Maria Dsouza"));
    }

    @Test
    public void waitingVisitIsApprovedOrRejectedFromItsDetail() throws Exception {
        Host host = dashboard();
        int open = count(host, 0);
        assertEquals("Awaiting Approval", ((TextView) row(host, "Nikhil Rao").findViewById(R.id.txtStatus)).getText().toString());
        openDetail(host, "Nikhil Rao");
        host.tap("approve_btn");
        host.waitMs(3000);
        assertEquals("Visit approved", ShadowToast.getTextOfLatestToast());
        assertEquals(VisiteeHome.class, host.top().getClass());
        assertEquals("Approved", ((TextView) row(host, "Nikhil Rao").findViewById(R.id.txtStatus)).getText().toString());
        // Approving keeps the visit in Open, so the count stays the same; rejecting removes it,
        // which gives open - 1 below.
        assertEquals(open, count(host, 0));

        openDetail(host, "Anjali Menon");
        host.tap("reject_btn");
        host.waitMs(3000);
        assertEquals("Visit rejected", ShadowToast.getTextOfLatestToast());
        assertEquals(VisiteeHome.class, host.top().getClass());
        assertEquals(open - 1, count(host, 0));
        assertTrue(!listed(host, "Anjali Menon"));
    }

    @Test
    public void createdOrApprovedVisitIsCheckedInAndACheckedInOneOut() throws Exception {
        Host host = dashboard();
        int open = count(host, 0);
        int in = count(host, 1);
        int out = count(host, 2);
        openDetail(host, "Tom Fernandes");
        // The same button reads "Check-In" for a created or approved visit and "Check-Out" for a
        // checked-in one. Tapping it acts on whichever it reads.
        assertEquals("Check-In", host.<TextView>find("check_out").getText().toString());
        host.tap("check_out");
        host.waitMs(3000);
        openDetail(host, "Kavya Iyer");
        assertEquals("Check-In", host.<TextView>find("check_out").getText().toString());
        host.tap("check_out");
        host.waitMs(3000);
        assertEquals(VisiteeHome.class, host.top().getClass());
        // Two check-ins: Open falls by 2 and Check-In rises by 2. The one check-out that follows
        // leaves Check-In at in + 1 and Check-Out at out + 1.
        assertEquals(open - 2, count(host, 0));
        assertTrue(!listed(host, "Tom Fernandes") && !listed(host, "Kavya Iyer"));

        host.tapText(title(host, 1));
        host.waitMs(3000);
        assertEquals(in + 2, count(host, 1));
        String inTime = ((TextView) row(host, "Tom Fernandes").findViewById(R.id.id_expected_time)).getText().toString();
        openDetail(host, "Tom Fernandes");
        // The time in the row must match the detail's scheduled value.
        assertEquals(inTime, host.<TextView>find("txt_scheduled_date_value").getText().toString());
        assertEquals("Check-Out", host.<TextView>find("check_out").getText().toString());
        host.tap("check_out");
        host.waitMs(3000);
        assertEquals(VisiteeHome.class, host.top().getClass());
        assertEquals(in + 1, count(host, 1));
        host.tapText(title(host, 2));
        host.waitMs(3000);
        assertEquals(out + 1, count(host, 2));
        assertTrue(listed(host, "Tom Fernandes"));
    }
}
