/*
 * Tests the single-page registration form and the checks of an operator who guards one building,
 * and holds helpers that RegistrationStepsTest also uses. lookUp takes a logged-in kiosk from the
 * lander to the screen for a phone number and answers the OTP screen when one appears. call,
 * checkedIn and visitOf use the backend's REST endpoints as admin: floor tests first save a visit
 * directly, then drive the app, then read the visit back through the phone search. Tests that need
 * other settings start their own server and stop it in finally.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import backend.Server;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.multifloor.MultiFloorActivity;
import com.obratia.app.ui.multifloor.MultiFloorHostActivity;
import com.obratia.app.ui.multifloor.VisitorDetailActivity;
import com.obratia.app.ui.registration.NDAActivity;
import com.obratia.app.ui.registration.RegisterSuccessActivity;
import com.obratia.app.ui.registration.RegistrationActivity;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/**
 * The single-page registration (operator frontdesk, whose kiosk has Singleflow on) and the floor checks of a
 * building-level operator (floorguard, Tower B). Each test brings its own visitor numbers, so visits that other
 * tests change don't matter.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePageAndFloorsTest {
    /** Create visit → the visitor's number → the visitor's OTP when the stand-in asks for one. */
    static void lookUp(Host host, String number) {
        host.tap("create_visit_layout");
        host.type("mobile_otp", number);
        host.tap("continue_button");
        host.waitMs(3000);
        // The OTP branch is taken only when the top activity's simple class name is OtpActivity.
        // Server.lastOtp supplies the code for this number, and after the second continue the
        // caller checks whichever screen follows.
        if (host.top().getClass().getSimpleName().equals("OtpActivity")) {
            host.type("otp", Server.lastOtp(number));
            host.tap("continue_button");
            host.waitMs(3000);
        }
    }

    /** A call to the stand-in as reception (admin) makes it: POST with a body, else GET. */
    static JSONObject call(String path, String body) throws Exception {
        return call(Backend.url(), path, body);
    }

    static JSONObject call(String base, String path, String body) throws Exception {
        // A null body makes this a GET. Any other body, even an empty string, is posted as JSON. A
        // status other than 200 fails the test before parsing, and a body that is not a JSON
        // object makes the JSONObject constructor throw.
        Request.Builder request = new Request.Builder().url(base + path)
                .header("Authorization", Credentials.basic("admin", "admin123"));
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return new JSONObject(response.body().string());
        }
    }

    /** A visitor whom reception has registered and checked in for a building; the visit's id. */
    static int checkedIn(String phone, String name, int building, String photo) throws Exception {
        // The host and duration are fixed; the caller supplies the number, name, building and
        // photo, the photo being Base64 or an empty string. The returned visitid is what the
        // checkOut path takes.
        JSONObject visit = new JSONObject().put("visitorPhone", phone).put("visitorName", name).put("building", building)
                .put("whomeToMeet", "Deepa Iyer").put("durationId", "1 Hour").put("visitorImage", photo);
        return call("app/v3/visit/save", visit.toString()).getInt("visitid");
    }

    /** The visit as the stand-in now holds it for this number. */
    static JSONObject visitOf(String phone) throws Exception {
        // Unlike RegistrationStepsTest.visitOf, this does not check existingVisitor. A missing
        // visit shows up as a JSONException from getJSONObject.
        return call("app/v3/visit/phoneSearch/" + phone, null).getJSONObject("visit");
    }

    /** Picks and types the single page's visitor and host fields (all but the photo). */
    private static void fillSinglePage(Host host) {
        // The host is picked from the suggestion list after a two-second wait, and a further wait
        // lets the pick settle before the building is chosen. The two date dialogs are each
        // confirmed with OK. The tool question is answered "No", and the work permit is typed.
        host.type("visitor_company", "Mehta Builders");
        host.tap("visitor_type");
        host.tapText("Contractor");
        host.tap("identification");
        host.tapText("Passport");
        host.type("autoCompleteTextView", "Anita");
        host.waitMs(2000);
        host.tapText("Anita");
        host.waitMs(1000);
        host.tap("building");
        host.tapText("Tower B");
        host.tap("three_hour");
        host.tap("date_time");
        host.tapText("OK");
        host.tap("next_date");
        host.tapText("OK");
        host.type("host_extra_field_three", "Site survey");
        host.tapText("Select Carrying tools?");
        host.tapText("No");
        host.typeHint("Work permit number", "WP-4410");
    }

    @Test
    public void singlePageRegistrationAsksForWhatIsMissingAndSavesWithThePictures() throws Exception {
        // With nothing filled in, the first continue must show the full-name error from the app's
        // own string resource, and the host-name error view must exist.
        Host host = KioskTest.lander(Backend.url(), "frontdesk", "desk123");
        lookUp(host, "9100000021");
        assertEquals(RegistrationActivity.class, host.top().getClass());
        host.tap("continue_button");
        assertEquals(host.top().getString(R.string.full_name_error),
                host.<TextInputLayout>find("input_layout_user_name").getError().toString());
        host.find("host_name_error");
        host.type("user_name", "Rohan Mehta");
        fillSinglePage(host);
        // Carrying tools: the field that hangs on the answer, and its alert before each save.
        host.tapText("No");
        host.tapText("Yes");
        host.typeHint("Tool list", "Drill");
        // Clearing the work permit after "Yes" makes it the missing mandatory field for the next
        // continue, while the tool list is filled.
        host.typeHint("Work permit number", "");
        // A host's name typed over the picked one is not on the list.
        host.type("autoCompleteTextView", "Ravindra");
        // A single continue, after its prompt is dismissed, must produce both the work permit
        // error and the host-name error text. It saves nothing, so the form stays for the
        // corrections below.
        host.tap("continue_button");
        host.tapText("OK");
        assertEquals("Field is mandatory.", String.valueOf(host.findHint("Work permit number").getError()));
        assertEquals("Please select employee name in Whom to meet field list.",
                host.<TextView>find("host_name_error").getText().toString());
        host.type("autoCompleteTextView", "Anita");
        host.waitMs(2000);
        host.tapText("Anita");
        host.typeHint("Work permit number", "WP-4410");
        // With every field valid but no photo taken, the save stops with the photo_required toast
        // and the single page stays on top.
        host.tap("continue_button");
        host.tapText("OK");
        assertEquals(host.top().getString(R.string.photo_required), ShadowToast.getTextOfLatestToast());
        assertEquals(RegistrationActivity.class, host.top().getClass());

        // The ID proofs reuse the RegistrationStepsTest colours. On this page the visitor photo is
        // taken through edit_photo_layout, and after continue the flow ends on NDAActivity.
        RegistrationStepsTest.idProofs(host);
        host.camera("#F9A825");
        host.tap("edit_photo_layout");
        host.tap("camera_capture");
        host.tap("continue_button");
        host.tapText("OK");
        host.waitMs(3000);
        assertEquals(NDAActivity.class, host.top().getClass());
        JSONObject visit = visitOf("9100000021");
        assertEquals("Rohan Mehta", visit.getString("visitorName"));
        assertEquals("Mehta Builders", visit.getString("visitorCompany"));
        assertEquals(2, visit.getInt("visitorType"));
        // Passport is saved as identificationId 2. The picked host supplies visiteeExternalId and
        // departmentId.
        assertEquals(2, visit.getInt("identificationId"));
        assertEquals("Anita", visit.getString("whomeToMeet"));
        assertEquals("EMP101", visit.getString("visiteeExternalId"));
        assertEquals(2, visit.getInt("departmentId"));
        assertEquals(2, visit.getInt("building"));
        assertEquals("4 Hours", visit.getString("durationId"));
        // hostExtrafieldOne is never typed; only its length of 16 characters is fixed.
        assertEquals(16, visit.getString("hostExtrafieldOne").length());
        assertEquals("Site survey", visit.getString("hostExtrafieldThree"));
        assertEquals("Yes", visit.getString("extra1"));
        assertEquals("WP-4410", visit.getString("extra2"));
        assertEquals("Drill", visit.getString("esh"));
        RegistrationStepsTest.assertColour(0xffc62828, RegistrationStepsTest.colourAt(visit.getString("idProofImage")));
        RegistrationStepsTest.assertColour(0xff6a1b9a, RegistrationStepsTest.colourAt(visit.getString("idProofBackImage")));
        RegistrationStepsTest.assertColour(0xfff9a825, RegistrationStepsTest.colourAt(visit.getString("visitorImage")));
    }

    @Test
    public void singlePageDropsTheFirstVisitorTypesDependentDropDown() throws Exception {
        // This is the same dependent drop-down check as in RegistrationStepsTest, run on
        // frontdesk's single page against its own server, which is stopped in finally.
        Server tools = RegistrationStepsTest.toolsDropDown();
        try {
            Host host = KioskTest.lander(tools.baseUrl(), "frontdesk", "desk123");
            lookUp(host, "9100000033");
            RegistrationStepsTest.contractorThenGuest(host);
        } finally {
            tools.stop();
        }
    }

    @Test
    public void singlePageRegistrationSendsAReturningVisitorsPhotoOnRecord() throws Exception {
        // The avatar's bytes, Base64-encoded, become the photo of an earlier visit, and that visit
        // is then checked out. On the new lookup the name is prefilled and no photo is taken. The
        // saved visitorImage must still match the avatar's centre colour within assertColour's
        // tolerance.
        String avatar = Backend.url() + "resources/logo/avatar.png";
        byte[] photo;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            photo = r.body().bytes();
        }
        // A returning visitor: the photo on record fills the page's photo and is sent with the visit.
        int earlier = checkedIn("9100000022", "Isha Kapoor", 1, Base64.getEncoder().encodeToString(photo));
        call("app/v3/visit/checkOut/" + earlier, null);
        Host host = KioskTest.lander(Backend.url(), "frontdesk", "desk123");
        lookUp(host, "9100000022");
        assertEquals(RegistrationActivity.class, host.top().getClass());
        assertEquals("Isha Kapoor", host.<TextView>find("user_name").getText().toString());
        fillSinglePage(host);
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals(NDAActivity.class, host.top().getClass());
        RegistrationStepsTest.assertColour(RegistrationStepsTest.colourAt(avatar),
                RegistrationStepsTest.colourAt(visitOf("9100000022").getString("visitorImage")));
    }

    @Test
    public void floorGuardAllowsOrTurnsAwayACheckedInVisitor() throws Exception {
        // Building 2 is Tower B, the building this operator guards. The visitor is saved there
        // with an empty photo.
        checkedIn("9100000024", "Kavya Reddy", 2, "");
        Host host = KioskTest.lander(Backend.url(), "floorguard", "floor123");
        lookUp(host, "9100000024");
        assertEquals(MultiFloorActivity.class, host.top().getClass());
        assertEquals("Kavya Reddy", host.<TextView>find("user_name").getText().toString());
        assertEquals("Kavya Reddy may enter Tower B", host.<TextView>find("floor_level_text").getText().toString());
        host.tap("view_detail_text");
        assertEquals(VisitorDetailActivity.class, host.top().getClass());
        assertEquals("Kavya Reddy", host.<TextView>find("user_name").getText().toString());
        // The toolbar's navigation icon is an ImageButton child, so clicking each ImageButton
        // child goes back. settle then lets MultiFloorActivity come back on top.
        Toolbar toolbar = host.find("visitor_toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        host.settle();
        assertEquals(MultiFloorActivity.class, host.top().getClass());
        host.tap("allow_button");
        host.waitMs(3000);
        assertEquals(RegisterSuccessActivity.class, host.top().getClass());
        assertEquals("Kavya Reddy has been allowed into Tower B", host.<TextView>find("success_text").getText().toString());
        // After the wait the success screen has returned to the lander by itself. A second lookup
        // of the same number reaches the floor screen again, and dont_allow_button leads to
        // HomeActivity.
        host.waitMs(4500);
        assertEquals(LanderActivity.class, host.top().getClass());
        lookUp(host, "9100000024");
        host.tap("dont_allow_button");
        assertEquals(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void floorGuardAddsAHostOnItsFloor() throws Exception {
        // The visit is saved in building 1, so the floor screen reports no visit in Tower B.
        // Adding a host there makes the phone search return the new host, Finance as departmentId
        // 3, building 2 and "4 Hours".
        checkedIn("9100000025", "Omar Farooq", 1, "");
        Host host = KioskTest.lander(Backend.url(), "floorguard", "floor123");
        lookUp(host, "9100000025");
        assertEquals("Omar Farooq has no visit in Tower B", host.<TextView>find("floor_level_text").getText().toString());
        host.tap("add_visitee_button");
        assertEquals(MultiFloorHostActivity.class, host.top().getClass());
        host.type("autoCompleteTextView", "Anita");
        host.waitMs(2000);
        host.tapText("Anita");
        host.waitMs(1000);
        host.tap("department");
        host.tapText("Finance");
        host.tap("building");
        host.tapText("Tower B");
        host.tap("three_hour");
        host.tap("date_time");
        host.tapText("OK");
        host.tapText("OK");
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals(RegisterSuccessActivity.class, host.top().getClass());
        assertEquals("Omar Farooq has been allowed into Tower B", host.<TextView>find("success_text").getText().toString());
        JSONObject visit = visitOf("9100000025");
        assertEquals("Anita", visit.getString("whomeToMeet"));
        assertEquals(3, visit.getInt("departmentId"));
        assertEquals(2, visit.getInt("building"));
        assertEquals("4 Hours", visit.getString("durationId"));
    }

    /** With durationReq false (a stand-in of its own), a host with no last name, email or phone is added with no duration. */
    @Test
    public void floorGuardAddsAHostWithNoDurationOrContactDetails() throws Exception {
        // Backend.withSettings sets loginUI.durationReq to false on a separate server. Every call
        // here, including the setup save and the final phone search, must therefore use its base
        // URL, not Backend.url().
        Server noDuration = Backend.withSettings("loginUI.durationReq", false);
        try {
            String base = noDuration.baseUrl();
            call(base, "app/v3/visit/save", new JSONObject().put("visitorPhone", "9100000026").put("visitorName", "Lena Cruz")
                    .put("building", 1).put("whomeToMeet", "Deepa Iyer").put("visitorImage", "").toString());
            Host host = KioskTest.lander(base, "floorguard", "floor123");
            lookUp(host, "9100000026");
            host.tap("add_visitee_button");
            // No duration or date is chosen on this screen, yet continue still saves and shows
            // RegisterSuccessActivity.
            host.type("autoCompleteTextView", "Zara");
            host.waitMs(2000);
            host.tapText("Zara");
            host.waitMs(1000);
            host.tap("building");
            host.tapText("Tower B");
            host.tap("continue_button");
            host.waitMs(3000);
            assertEquals(RegisterSuccessActivity.class, host.top().getClass());
            assertEquals("Zara", call(base, "app/v3/visit/phoneSearch/9100000026", null).getJSONObject("visit").getString("whomeToMeet"));
        } finally {
            noDuration.stop();
        }
    }
}
