/*
 * Drives whole kiosk visits through a Host against the Backend server: firstStep logs the kiosk in
 * and looks a visit up by phone number, checkIn carries a new visit through both captures, and
 * each test then checks the activity on top, toasts, text fields and what the server received or
 * serves. Tests needing other organisation settings start their own server with
 * Backend.withSettings and stop it in a finally block, so the shared server's data stays the same
 * for the rest.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.app.ui.camera.CameraActivity;
import com.obratia.app.ui.feedback.FeedBackActivity;
import com.obratia.app.ui.home.HomeActivity;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.ui.registration.AppreciationActivity;
import com.obratia.app.ui.registration.FirstStepActivity;
import com.obratia.app.ui.registration.NDAActivity;
import com.obratia.app.ui.registration.RegisterSuccessActivity;
import com.obratia.app.ui.registration.ThirdStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;

/** Check-in and check-out at the kiosk of a visit that exists, the feedback and the NDA. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CheckInOutTest {

    /**
     * Main menu, Visitor, Create visit: the visitor types the number and the OTP and gets the prefilled first step
     * (operator kiosk: no host step, so the first step leads to the photo step).
     */
    private static Host firstStep(String url, String phone) {
        Host host = KioskTest.lander(url, "kiosk", "kiosk123");
        // The camera sees this scene, so each capture yields a JPEG of it.
        host.camera("#3366CC");
        SinglePageAndFloorsTest.lookUp(host, phone);
        // Fails early here if the lookup led anywhere but the first step.
        assertEquals(FirstStepActivity.class, host.top().getClass());
        return host;
    }

    /** A visit of today that is "created": ID proof, continue, the photo the third step asks for, Check-In. */
    private static Host checkIn(String phone) throws IOException {
        Host host = firstStep(Backend.url(), phone);
        host.tap("capture_camera_image");
        host.tap("camera_capture");
        // The first capture was the ID proof; continuing reaches the third step, whose camera
        // takes the visitor photo, and the last continue is Check-In.
        host.tap("continue_button");
        host.tap("camera_capture");
        host.tap("continue_button");
        // Leaves time for the check-in request and its reply before the caller looks at the
        // screen.
        host.waitMs(3000);
        return host;
    }

    /** What the stand-in serves at this URL, or null when it has nothing there. */
    private static byte[] file(String url) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        // Relies on Backend.url() having run, which sets the trust store this HTTPS call needs.
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static String text(Host host, String id) {
        return host.<TextView>find(id).getText().toString();
    }

    @Test
    public void createdVisitIsCheckedInWithThePhotoAndTheKioskGoesHome() throws Exception {
        Host host = firstStep(Backend.url(), "9000000201");
        assertEquals("Rahul Verma", text(host, "user_name"));
        host.tap("capture_camera_image");
        host.tap("camera_capture");
        host.tap("continue_button");
        // The third step opens the camera itself; the visitor steps back without a photo, and Check-In wants one.
        assertEquals(CameraActivity.class, host.top().getClass());
        host.back();
        assertEquals(ThirdStepActivity.class, host.top().getClass());
        assertEquals("Check-In", text(host, "continue_button"));
        host.tap("continue_button");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.photo_required), ShadowToast.getTextOfLatestToast());
        assertEquals(ThirdStepActivity.class, host.top().getClass());

        String photo = Backend.url() + "resources/visitor/520/photo.jpg";
        // Nothing is served at this path before the check-in, so finding a file afterwards proves
        // the upload.
        assertNull(file(photo));
        host.tap("edit_photo_layout");
        host.tap("camera_capture");
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals(RegisterSuccessActivity.class, host.top().getClass());
        assertEquals("Checked in successfully", text(host, "success_text"));
        byte[] jpeg = file(photo);
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(jpeg != null && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        // The success screen moves on to the lander by itself after a while; 4.5 s waits past
        // that.
        host.waitMs(4500);
        assertEquals(LanderActivity.class, host.top().getClass());
    }

    @Test
    public void checkOutAsksForFeedbackWhoseMandatoryAnswersAreSent() throws Exception {
        Host host = firstStep(Backend.url(), "9000000202");
        // Without any capture, continue reaches the step whose button reads Check-Out.
        host.tap("continue_button");
        assertEquals("Check-Out", text(host, "continue_button"));
        host.tap("continue_button");
        host.waitMs(3000);
        assertEquals(FeedBackActivity.class, host.top().getClass());
        host.findText("1) How was your check-in experience?");
        // At 0.7 of the width the five-cell split picks face 3, which is rating level 4, as
        // answer1 expects; only the first question is answered yet.
        host.draw("rating", 0, "0.7,0.5");
        host.tap("continue_button");
        assertEquals("Question 2 is mandatory", ShadowToast.getTextOfLatestToast());
        // The refused attempt must not have sent anything for 1021.
        assertNull(Server.lastFeedback(1021));
        // 0.9 of the width picks face 4, level 5, for the second question.
        host.draw("ratingView", 1, "0.9,0.5");
        host.type("editText", "Quick and friendly");
        host.tap("continue_button");
        host.waitMs(3000);
        // The body the server last received for 1021, parsed to check every answer and the
        // question text.
        JsonObject sent = JsonParser.parseString(Server.lastFeedback(1021)).getAsJsonObject();
        assertEquals("9000000202", sent.get("mobileNumber").getAsString());
        assertEquals("How satisfied are you with your visit?", sent.get("question2").getAsString());
        assertEquals(4, sent.get("answer1").getAsInt());
        assertEquals(5, sent.get("answer2").getAsInt());
        assertEquals("Quick and friendly", sent.get("answer3").getAsString());
        assertEquals(AppreciationActivity.class, host.top().getClass());
        host.waitMs(4500);
        assertEquals(HomeActivity.class, host.top().getClass());
    }

    /** With feedBackReq "0" in the organisation's settings (a stand-in of its own), the check-out ends on its message. */
    @Test
    public void checkOutWithoutFeedbackShowsTheCheckOutMessage() throws Exception {
        // A server of its own, since changing the shared one's settings would alter every other
        // test.
        Server noFeedback = Backend.withSettings("visitor.feedBackReq", "0");
        try {
            Host host = firstStep(noFeedback.baseUrl(), "9000000202");
            host.tap("continue_button");
            host.tap("continue_button");
            host.waitMs(3000);
            assertEquals(RegisterSuccessActivity.class, host.top().getClass());
            assertEquals("Checked out successfully. Thank you for visiting!", text(host, "success_text"));
            host.tap("done_button");
            host.waitMs(5000);
            assertEquals(HomeActivity.class, host.top().getClass());
        } finally {
            // Stopped even when an assertion fails, freeing the server.
            noFeedback.stop();
        }
    }

    /** Blank feedback sizes in the settings (a stand-in of its own) keep the layout's; the questions are listed. */
    @Test
    public void feedbackWithBlankSizesListsItsQuestions() throws Exception {
        // Both sizes are blank at once; reaching the first question shows the screen still builds.
        Server blankSizes = Backend.withSettings("loginUI.fontSizeHeader", "", "loginUI.questionSize", "");
        try {
            Host host = firstStep(blankSizes.baseUrl(), "9000000202");
            host.tap("continue_button");
            host.tap("continue_button");
            host.waitMs(3000);
            assertEquals(FeedBackActivity.class, host.top().getClass());
            host.findText("1) How was your check-in experience?");
        } finally {
            blankSizes.stop();
        }
    }

    @Test
    public void ndaIsSignedAndAgreedThenTheBadgeIsShown() throws Exception {
        Host host = checkIn("9000000203");
        assertEquals(NDAActivity.class, host.top().getClass());
        assertTrue(text(host, "agreement").contains("I, Asha Pillai of Initech"));
        host.tap("agree_rb");
        // Agreeing before signing is refused: the button stays unchecked.
        assertFalse(host.<RadioButton>find("agree_rb").isChecked());
        host.draw("signature_view", 0);
        // Once something is drawn on the signature view, agreeing is accepted.
        host.tap("agree_rb");
        assertTrue(host.<RadioButton>find("agree_rb").isChecked());
        host.tap("register_button");
        host.waitMs(3000);
        byte[] png = file(Backend.url() + "resources/nda/1022.png");
        // Bytes 1 to 3 of a PNG file spell PNG, after the 0x89 first byte.
        assertTrue(png != null && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
        // visitSaveNextAction "displaybadge": the badge, downloaded from printUrl, is shown.
        host.find("pdf_view");
        File badge = new File(Environment.getExternalStorageDirectory(), "Happy_Visitor/obraTia.pdf");
        // ISO-8859-1 maps every byte to one character, so the binary file can be tested for its
        // %PDF header.
        assertTrue(new String(Files.readAllBytes(badge.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void ndaDisagreedIsConfirmedAndSentRejected() throws Exception {
        Host host = checkIn("9000000204");
        assertEquals(NDAActivity.class, host.top().getClass());
        host.tap("disagree_rb");
        host.tap("register_button");
        // Disagreeing asks for confirmation first, and cancel keeps the NDA screen open.
        assertEquals("Are you sure you want to continue without accepting the NDA?", text(host, "title"));
        host.tap("cancel");
        assertEquals(NDAActivity.class, host.top().getClass());
        host.tap("register_button");
        // The second register tap brings the dialog back, and yes confirms the rejection.
        host.tap("yes");
        host.waitMs(3000);
        // The stand-in answers a rejection with moveToVisitPage false: the kiosk goes home.
        assertEquals(HomeActivity.class, host.top().getClass());
    }
}
