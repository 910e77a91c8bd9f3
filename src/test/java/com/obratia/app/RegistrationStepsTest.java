/*
 * Drives the kiosk's step-by-step registration under Robolectric and then checks what the backend
 * stored by querying it over HTTP with OkHttp. Each test logs an operator in, looks up its own
 * visitor number, fills the first step and, where the flow has one, the second (host) step through
 * the Host helper by view id or visible text, and then lets the photo step save the visit. visitOf
 * reads the saved visit back through the phone search. Pictures are checked by colour: a colour is
 * set with host.camera before a capture, and colourAt samples the centre of the stored image for
 * assertColour. idProofs, colourAt, assertColour, toolsDropDown and contractorThenGuest are also
 * used by SinglePageAndFloorsTest.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import android.widget.TextView;
import backend.Server;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obratia.app.ui.camera.CameraActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.registration.FirstStepActivity;
import com.obratia.app.ui.registration.NDAActivity;
import com.obratia.app.ui.registration.RegisterSuccessActivity;
import com.obratia.app.ui.registration.SecondStepActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A new visitor's registration: the first step, the host step, the photo and the save, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {

    /** From the launcher to the first registration step of a visitor new to the stand-in, as this operator. */
    private static Host firstStep(String user, String password, String phone) throws Exception {
        // KioskTest.lander logs this operator in against Backend.url(), and lookUp gets past the
        // OTP screen itself if one appears. The assertion fails the test right here if the lookup
        // ends anywhere other than the first step, before any field is typed.
        Host host = KioskTest.lander(Backend.url(), user, password);
        SinglePageAndFloorsTest.lookUp(host, phone);
        assertEquals(FirstStepActivity.class, host.top().getClass());
        return host;
    }

    /** The ID proof's front (red) and back (purple), taken with the screen's camera buttons. */
    static void idProofs(Host host) {
        // Each side gets its own colour just before its capture, so the two stored images can be
        // told apart later. idProofPicturesFrontAndBackAreSent and the single-page test compare
        // these same two colours with idProofImage and idProofBackImage.
        host.camera("#C62828");
        host.tap("capture_camera_image");
        host.tap("camera_capture");
        host.find("captured_id_proof");
        host.camera("#6A1B9A");
        host.tap("capture_back_camera_image");
        host.tap("camera_capture");
        host.find("captured_back_id_proof");
    }

    /** Picks a host from the list that the search shows. */
    private static void host(Host host, String typed, String name) {
        // The first wait lets the suggestion list fill before the full name is tapped. The second
        // wait lets the pick take effect: on the second step it fills the host's phone and
        // department, which hostDetailsAskedForOpenTheSecondStepWhichGoesOnToThePhoto reads
        // straight afterwards.
        host.type("autoCompleteTextView", typed);
        host.waitMs(2000);
        host.tapText(name);
        host.waitMs(1000);
    }

    /** The photo step opens the camera by itself for a new visitor; the picture is taken and the visit saved. */
    private static void photoAndSave(Host host) {
        // No button is tapped to open the camera, because it must already be on top. The capture
        // takes the colour last set with host.camera, as the idProofs test shows. The four-second
        // wait gives the save time to finish before the caller checks the next screen or the
        // backend.
        assertEquals(CameraActivity.class, host.top().getClass());
        host.tap("camera_capture");
        host.tap("continue_button");
        host.waitMs(4000);
    }

    private static String get(String path) throws Exception {
        // A URL starting with "https:" is used as given. Any other path is appended to
        // Backend.url(), so callers write it without a leading slash, e.g. "app/v3/dashboard/".
        // Requests use basic auth as admin. The status code is not checked here, unlike
        // SinglePageAndFloorsTest.call. try-with-resources closes the response after the body is
        // read.
        Request request = new Request.Builder().url(path.startsWith("https:") ? path : Backend.url() + path)
                .header("Authorization", Credentials.basic("admin", "admin123")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The visit that the stand-in now has for this phone number, as its next phone search gives it. */
    private static JSONObject visitOf(String phone) throws Exception {
        // When existingVisitor is false the test fails here, so a save that never reached the
        // backend shows up at this point and not as a missing field.
        JSONObject found = new JSONObject(get("app/v3/visit/phoneSearch/" + phone));
        assertTrue(found.getBoolean("existingVisitor"));
        return found.getJSONObject("visit");
    }

    /** The colour in the middle of the stored picture at this URL. */
    static int colourAt(String url) throws Exception {
        // The picture URL is fetched without an auth header. BitmapFactory returns null for bytes
        // it cannot decode, and that would fail at getWidth. The midpoint uses integer division;
        // for example, a 641 by 481 image is sampled at pixel (320, 240).
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            byte[] jpeg = response.body().bytes();
            Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        }
    }

    static void assertColour(int expected, int actual) {
        // Each of the red, green and blue channels may differ by at most 11 from the expected
        // value, which allows for JPEG shifting colours slightly. For example, an expected green
        // of 0x2e (46) passes for 35 to 57. The failure message is the actual colour in hex, alpha
        // included.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void newVisitorGoesFromTheFirstStepToThePhotoAndIsSaved() throws Exception {
        // The first continue is tried before the company is typed. It must enable the company
        // field's error and leave the first step on top. The screen moves on only after the
        // remaining fields are filled.
        Host host = firstStep("desk", "desk123", "9555000101");
        host.camera("#2E7D32");
        host.type("user_name", "Rekha Pillai");
        host(host, "Fat", "Fatima");
        host.tap("continue_button");
        assertTrue(host.<TextInputLayout>find("input_layout_visitor_company").isErrorEnabled());
        assertEquals(FirstStepActivity.class, host.top().getClass());

        // Each value typed or picked from here on is checked in the saved visit. Vendor is saved
        // as visitorType 3, the Delivery drop-down as DELIVERY, and each checked laptop or vehicle
        // box as a true visitExtrafieldOne or visitExtrafieldTwo, with its typed number in the
        // matching Additional field.
        host.type("email", "rekha@acme.example");
        host.type("visitor_company", "Acme Supplies");
        host.type("laptop", "ThinkPad");
        host.tap("visitor_type");
        host.tapText("Vendor");
        host.tap("checkbox_laptop");
        host.type("laptop_serial_number", "LT-9001");
        host.tap("checkbox_vehicle");
        host.type("vehicle_Registration_number", "KA01XY9");
        host.type("user_extra_field_three", "Buyer");
        host.tap("drop_down_one");
        host.tapText("Delivery");
        host.tap("continue_button");
        photoAndSave(host);
        // For this operator the flow returns to the lander after the photo, whereas the admin flow
        // in hostDetailsAskedForOpenTheSecondStepWhichGoesOnToThePhoto ends on NDAActivity.
        assertEquals(LanderActivity.class, host.top().getClass());

        JSONObject visit = visitOf("9555000101");
        assertEquals("Rekha Pillai", visit.getString("visitorName"));
        assertEquals("rekha@acme.example", visit.getString("visitorEmail"));
        assertEquals("Acme Supplies", visit.getString("visitorCompany"));
        assertEquals("ThinkPad", visit.getString("laptop"));
        assertEquals(3, visit.getInt("visitorType"));
        assertTrue(visit.getBoolean("visitExtrafieldOne"));
        assertEquals("LT-9001", visit.getString("visitExtrafieldOneAdditional"));
        assertTrue(visit.getBoolean("visitExtrafieldTwo"));
        assertEquals("KA01XY9", visit.getString("visitExtrafieldTwoAdditional"));
        assertEquals("Buyer", visit.getString("visitExtrafieldThree"));
        assertEquals("DELIVERY", visit.getString("visitExtraDropDownfield"));
        // The host's phone, email and external id were never typed; they come from the host picked
        // in the search list.
        assertEquals("Fatima", visit.getString("whomeToMeet"));
        assertEquals("9811100105", visit.getString("visiteePhone"));
        assertEquals("fatima.sheikh@obratia.example", visit.getString("visiteeemail"));
        assertEquals("EMP105", visit.getString("visiteeExternalId"));
        assertColour(0xff2e7d32, colourAt(visit.getString("visitorImage")));
        // The visitor's name must also appear in the dashboard's "in" array, not only in the phone
        // search.
        assertTrue(new JSONObject(get("app/v3/dashboard/")).getJSONArray("in").toString().contains("Rekha Pillai"));
    }

    @Test
    public void extraFieldsOfTheVisitorTypeAreLoadedCheckedAndSaved() throws Exception {
        // Picking Contractor loads that type's own extra fields, and the two-second wait gives
        // them time to appear. With "Yes" to Carrying tools and no work permit, continue shows a
        // prompt that is dismissed with OK, and then leaves the mandatory error on the work permit
        // field.
        Host host = firstStep("lobby", "lobby123", "9555000102");
        host.camera("#1565C0");
        host.type("user_name", "Sunil Joseph");
        host.type("visitor_company", "FixIt Services");
        host.tap("visitor_type");
        host.tapText("Contractor");
        host.waitMs(2000);
        host(host, "Rah", "Rahul");
        host.tapText("Select Carrying tools?");
        host.tapText("Yes");
        host.tap("continue_button");
        host.tapText("OK");
        // String.valueOf turns a null error into the text "null", so a missing error fails as a
        // plain mismatch and does not throw.
        assertEquals("Field is mandatory.", String.valueOf(host.findHint("Work permit number").getError()));
        assertEquals(FirstStepActivity.class, host.top().getClass());

        host.typeHint("Work permit number", "WP-7781");
        host.typeHint("Tool list", "Drill");
        host.tap("continue_button");
        // Once both fields are filled, continue shows a prompt containing "Tools declared". It has
        // to be dismissed before the photo step.
        host.findText("Tools declared");
        host.tapText("OK");
        photoAndSave(host);
        assertEquals(LanderActivity.class, host.top().getClass());

        JSONObject visit = visitOf("9555000102");
        // Contractor is saved as visitorType 2. The three answers are saved under extra1, extra2
        // and esh.
        assertEquals(2, visit.getInt("visitorType"));
        assertEquals("Yes", visit.getString("extra1"));
        assertEquals("WP-7781", visit.getString("extra2"));
        assertEquals("Drill", visit.getString("esh"));
    }

    /** A stand-in of its own where the answer "Yes" to Carrying tools hangs a drop-down on the form, not a text box. */
    static Server toolsDropDown() throws Exception {
        // The path is relative, so this reads the settings file from the test's working directory.
        // Only the first entry of the visitor's extraSecondDropDown array becomes a spinner.
        // Backend.withSettings returns a separate Server carrying that value, and each caller
        // stops it in a finally block.
        JsonArray dependents = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data/settings.json")))
                .getAsJsonObject().getAsJsonObject("visitor").getAsJsonArray("extraSecondDropDown");
        dependents.get(0).getAsJsonObject().addProperty("textType", "spinner");
        return Backend.withSettings("visitor.extraSecondDropDown", dependents);
    }

    /** A name and a host, Contractor with "Yes" to Carrying tools, then Guest: continue asks for no tool list. */
    static void contractorThenGuest(Host host) {
        // The host is only typed, not picked from the list. "Select Tool list" must be visible
        // after "Yes" before Guest is chosen. Switching to Guest has to drop that drop-down, so
        // continue may not show a toast asking for it.
        host.type("user_name", "Sunil Joseph");
        host.type("autoCompleteTextView", "Rahul");
        host.tap("visitor_type");
        host.tapText("Contractor");
        host.waitMs(2000);
        host.tapText("Select Carrying tools?");
        host.tapText("Yes");
        host.findText("Select Tool list");
        host.tap("visitor_type");
        host.tapText("Guest");
        host.waitMs(2000);
        host.tap("continue_button");
        assertFalse(ShadowToast.showedToast("Select Tool list"));
    }

    @Test
    public void anotherVisitorTypeDropsTheFirstTypesDependentDropDown() throws Exception {
        // tools.stop() is in the finally block so the extra server also stops when an assertion
        // fails. The lander is pointed at its baseUrl, not at Backend.url().
        Server tools = toolsDropDown();
        try {
            Host host = KioskTest.lander(tools.baseUrl(), "lobby", "lobby123");
            SinglePageAndFloorsTest.lookUp(host, "9555000142");
            contractorThenGuest(host);
        } finally {
            tools.stop();
        }
    }

    @Test
    public void idProofPicturesFrontAndBackAreSent() throws Exception {
        // Three colours are set in order. idProofs uses #C62828 for the front and #6A1B9A for the
        // back, and #F9A825 is set just before continue, so the photo step captures #F9A825 as the
        // visitor image.
        Host host = firstStep("desk", "desk123", "9555000103");
        host.type("user_name", "Mohan Lal");
        host.type("visitor_company", "Globex");
        host(host, "Vik", "Vikram");
        idProofs(host);
        host.camera("#F9A825");
        host.tap("continue_button");
        photoAndSave(host);

        JSONObject visit = visitOf("9555000103");
        assertColour(0xffc62828, colourAt(visit.getString("idProofImage")));
        assertColour(0xff6a1b9a, colourAt(visit.getString("idProofBackImage")));
        assertColour(0xfff9a825, colourAt(visit.getString("visitorImage")));
    }

    @Test
    public void companionsComeBackAreListedDeletableAndSaved() throws Exception {
        // add_accompany stores a companion and leaves the form open for the next name.
        // save_accompany stores the second and returns to the first step. Tapping delete removes
        // the first companion, which leaves the second listed and an adapter count of 1.
        Host host = firstStep("desk", "desk123", "9555000104");
        host.camera("white");
        host.type("user_name", "Farah Ali");
        host.type("visitor_company", "Initech");
        host(host, "Dee", "Deepa");
        host.tap("add_accompany_main");
        host.type("accompany_name", "Asha Verma");
        host.type("accompany_number", "9000011111");
        host.tap("add_accompany");
        host.waitMs(500);
        host.type("accompany_name", "Ravi Menon");
        host.type("accompany_email", "ravi@initech.example");
        host.tap("save_accompany");
        assertEquals(FirstStepActivity.class, host.top().getClass());
        host.findText("Asha Verma");
        host.findText("Ravi Menon");
        host.tap("delete");
        host.findText("Ravi Menon");
        assertEquals(1, host.<androidx.recyclerview.widget.RecyclerView>find("count_acompany_recycler").getAdapter().getItemCount());
        host.tap("continue_button");
        photoAndSave(host);

        JSONObject visit = visitOf("9555000104");
        // The companion's full name is saved split into fname and lName. addVisitor comes back as
        // the string "1", not a number.
        JSONArray companions = visit.getJSONArray("addtionalVisitors");
        assertEquals(1, companions.length());
        assertEquals("Ravi", companions.getJSONObject(0).getString("fname"));
        assertEquals("Menon", companions.getJSONObject(0).getString("lName"));
        assertEquals("ravi@initech.example", companions.getJSONObject(0).getString("email"));
        assertEquals("1", visit.getString("addVisitor"));
    }

    @Test
    public void hostDetailsAskedForOpenTheSecondStepWhichGoesOnToThePhoto() throws Exception {
        // As admin, continue after the first step opens SecondStepActivity. After the photo this
        // flow ends on NDAActivity instead of the lander.
        Host host = firstStep("admin", "admin123", "9555000105");
        host.camera("#00838F");
        host.type("user_name", "Kiran Das");
        host.type("visitor_company", "Brightway");
        host(host, "Vik", "Vikram");
        host.tap("drop_down_one");
        host.tapText("Interview");
        host.tap("continue_button");
        assertEquals(SecondStepActivity.class, host.top().getClass());

        host(host, "Dee", "Deepa");
        // Picking the host fills the phone number and department fields on this step without any
        // typing.
        assertEquals("9811100103", host.<android.widget.EditText>find("phone_number").getText().toString());
        assertEquals("Human Resources", host.<android.widget.TextView>find("department").getText().toString());
        host.tap("building");
        host.tapText("Tower B");
        // add_multi_building opens the extra-building choice. The title must have a width above
        // zero, and its text colour must differ from its parent's background colour. The cast
        // assumes that background is a ColorDrawable. Ticking checkbox_building and tapping ok
        // saves multiplebuilding as [1], next to building 2 for Tower B.
        host.tap("add_multi_building");
        TextView title = host.find("building_text");
        assertTrue(title.getWidth() > 0);
        assertNotEquals(title.getCurrentTextColor(), ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
        host.tap("checkbox_building");
        host.tap("ok");
        host.tapText("4 Hours");
        host.tap("drop_down_two");
        host.tapText("Board room");
        host.tap("continue_button");
        // host_extra_field_three is required on this step. Continue without it enables that
        // field's error and keeps SecondStepActivity on top.
        assertTrue(host.<TextInputLayout>find("input_layout_host_extra_field_three").isErrorEnabled());
        assertEquals(SecondStepActivity.class, host.top().getClass());
        host.type("host_extra_field_three", "Panel interview");
        host.tap("continue_button");
        photoAndSave(host);
        assertEquals(NDAActivity.class, host.top().getClass());

        JSONObject visit = visitOf("9555000105");
        assertEquals("Kiran Das", visit.getString("visitorName"));
        assertEquals("INTERVIEW", visit.getString("visitExtraDropDownfield"));
        assertEquals("Deepa", visit.getString("whomeToMeet"));
        assertEquals("9811100103", visit.getString("visiteePhone"));
        assertEquals("deepa.iyer@obratia.example", visit.getString("visiteeemail"));
        assertEquals("EMP103", visit.getString("visiteeExternalId"));
        assertEquals(4, visit.getInt("departmentId"));
        assertEquals(2, visit.getInt("building"));
        assertEquals("[1]", visit.getJSONArray("multiplebuilding").toString());
        assertEquals("4 Hours", visit.getString("durationId"));
        assertEquals("BOARD", visit.getString("hostExtraDropDownfield"));
        assertEquals("Panel interview", visit.getString("hostExtrafieldThree"));
        // hostExtrafieldOne is never typed, so the test only checks that it is not empty.
        assertTrue(visit.getString("hostExtrafieldOne").length() > 0);
    }

    @Test
    public void withoutThePhotoScreenTheSecondStepSavesByItself() throws Exception {
        // For the annex operator no photo step follows. Continue on the second step saves the
        // visit and, after the wait, shows RegisterSuccessActivity; no photoAndSave call is made.
        Host host = firstStep("annex", "annex123", "9555000106");
        host.type("user_name", "Neha Gupta");
        host.type("visitor_company", "Umbrella");
        host(host, "Anil", "Anil");
        host.tap("continue_button");
        assertEquals(SecondStepActivity.class, host.top().getClass());
        host(host, "Ani", "Anita");
        host.type("host_extra_field_three", "Site visit");
        host.tap("continue_button");
        host.waitMs(4000);
        assertEquals(RegisterSuccessActivity.class, host.top().getClass());

        JSONObject visit = visitOf("9555000106");
        assertEquals("Neha Gupta", visit.getString("visitorName"));
        assertEquals("Anita", visit.getString("whomeToMeet"));
        assertEquals("Site visit", visit.getString("hostExtrafieldThree"));
    }
}
