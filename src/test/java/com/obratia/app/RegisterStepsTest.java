/*
 * Tests the registers module's later steps (closing an entry in step two, saving one in step
 * three) and registers opened by scanning a QR code. They reuse RegistersTest's helpers to log in,
 * pick drop-down options, fill fields by position and sign, and then confirm the result on the
 * server through entry or newestEntry. Ids such as 3002 and 3006 are entries in the server's data.
 * rows reads the list through its adapter, so the ids it returns include rows not laid out on
 * screen.
 */
package com.obratia.app;

import static com.obratia.app.RegistersTest.choose;
import static com.obratia.app.RegistersTest.entry;
import static com.obratia.app.RegistersTest.field;
import static com.obratia.app.RegistersTest.front;
import static com.obratia.app.RegistersTest.home;
import static com.obratia.app.RegistersTest.newestEntry;
import static com.obratia.app.RegistersTest.sign;
import static com.obratia.app.RegistersTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obmeren.registers.ui.home.HomeActivity;
import com.obmeren.registers.ui.qrscan.ScanningActivity;
import com.obmeren.registers.ui.secondstep.SecondStepActivity;
import com.obmeren.registers.ui.secondstep.SecondStepGetEntryActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepActivity;
import com.obmeren.registers.ui.thirdstep.ThirdStepGetEntryActivity;
import com.obmeren.registers.utils.RecyclerViewAdapter;
import com.obratia.app.ui.createvisitdetails.CreateVisitDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Entries closed in later steps, and registers opened by a scan. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsTest {

    /** The scanner's camera sees a QR code of the content. */
    static void scan(Host host, String content) throws Exception {
        // Taps the scan button, checks that the scanning screen opened, then hands Host the code
        // content as though the camera had read it.
        host.tap("scanQRButton");
        assertEquals(ScanningActivity.class, host.top().getClass());
        host.scan(content);
    }

    /** The entry ids the list shows, in order. */
    static List<String> rows(Host host) throws Exception {
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) host.<RecyclerView>find("rvNumbers").getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each adapter item is a JSON object, and its "id" is read as a string so it can be
            // compared with values like "3002".
            ids.add(adapter.getItem(i).getString("id"));
        }
        return ids;
    }

    static void pickDay(Host host, String idName, Calendar day) {
        host.tap(idName);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the day passes
        // through unchanged; pressing OK then confirms the dialog.
        front(host, DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        host.tapText("OK");
    }

    @Test
    public void secondStepListsOpenEntriesAndClosesOne() throws Exception {
        Host host = home("admin", "admin123");
        choose(host, host.find("spinner"), "Material Gate Pass");
        host.waitMs(2000);
        host.tap("close_entry_layout");
        host.waitMs(2000);
        assertEquals(SecondStepActivity.class, host.top().getClass());
        // The list is passed as the failure message so that a miss shows what was listed.
        assertTrue(rows(host).toString(), rows(host).contains("3002"));
        // Entry 3004 must not be among the rows this list shows.
        assertFalse(rows(host).contains("3004"));
        // Both paging buttons are disabled for this list.
        assertFalse(host.find("previous_text_view").isEnabled());
        assertFalse(host.find("next_text_view").isEnabled());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -1);
        // A range one year back, from and to the same day, matches nothing, so the list is empty
        // and the empty-state text is shown.
        pickDay(host, "fromDateEditText", day);
        pickDay(host, "toDateEditText", day);
        host.tap("searchButton");
        host.waitMs(2000);
        assertEquals("[]", rows(host).toString());
        host.find("emptyTextView");
        day = Calendar.getInstance();
        // From seven days ago to today the list must include 3002; its row index is then used to
        // open it.
        day.add(Calendar.DAY_OF_MONTH, -7);
        pickDay(host, "fromDateEditText", day);
        pickDay(host, "toDateEditText", Calendar.getInstance());
        host.tap("searchButton");
        host.waitMs(2000);
        int row = rows(host).indexOf("3002");
        assertTrue(rows(host).toString(), row >= 0);

        host.item("rvNumbers", row);
        host.waitMs(2000);
        assertEquals(SecondStepGetEntryActivity.class, host.top().getClass());
        // The form opens with the entry's first field filled and locked.
        assertEquals("Projector", ((TextView) field(host, 0)).getText().toString());
        assertFalse(field(host, 0).isEnabled());
        // Field n is saved as fieldValue(n+1), so the note typed in field 7 comes back as
        // fieldValue8 below.
        type(host, 7, "Back on time");
        sign(host, "Get Signature");
        host.tap("saveButton");
        // Saving asks for confirmation first, and the entry is only closed after "yes".
        assertEquals("Do you want to close this register entry", host.<TextView>find("txt_dia").getText().toString());
        host.tap("btn_yes");
        host.waitMs(3000);
        assertEquals(HomeActivity.class, host.top().getClass());
        assertEquals("Entry Closed successfully", host.<TextView>find("txtSuccessMessage").getText().toString());
        // The server's copy of 3002 now reports step 2 and holds the note.
        JSONObject closed = entry(3002);
        assertEquals(2, closed.getInt("step"));
        assertEquals("Back on time", closed.getString("fieldValue8"));

        host.tap("secondStepButton");
        host.waitMs(2000);
        // Reopening the second-step list no longer shows the closed entry.
        assertFalse(rows(host).toString(), rows(host).contains("3002"));
    }

    @Test
    public void thirdStepListsSearchesAndSavesAnEntry() throws Exception {
        Host host = home("admin", "admin123");
        choose(host, host.find("spinner"), "Key Register");
        host.waitMs(2000);
        host.tap("thirdStepButton");
        host.waitMs(2000);
        assertEquals(ThirdStepActivity.class, host.top().getClass());
        host.findText("K-07");
        // Searching by a name still lists K-07.
        host.type("searchEditText", "Fatima");
        host.tap("searchButton");
        host.waitMs(2000);
        host.findText("K-07");

        host.tapText("K-07");
        host.waitMs(2000);
        assertEquals(ThirdStepGetEntryActivity.class, host.top().getClass());
        assertEquals("K-07", ((TextView) field(host, 0)).getText().toString());
        // The third-step form has no field tagged View9, so field returns null.
        assertNull(field(host, 9));
        assertFalse(field(host, 0).isEnabled());
        choose(host, field(host, 7), "Damaged");
        // Once an option is picked, the drop-down's text is black.
        assertEquals(Color.BLACK, ((TextView) field(host, 7)).getCurrentTextColor());
        type(host, 8, "Bent key");
        host.tap("saveButton");
        // The save button opens a dialog whose "Save" button confirms it.
        host.tapText("Save");
        host.waitMs(3000);
        assertEquals(ThirdStepActivity.class, host.top().getClass());
        host.find("emptyTextView");
        // Entry 3006 now reports step 3, with field 7's choice in fieldValue8 and field 8's text
        // in fieldValue9.
        JSONObject saved = entry(3006);
        assertEquals(3, saved.getInt("step"));
        assertEquals("Damaged", saved.getString("fieldValue8"));
        assertEquals("Bent key", saved.getString("fieldValue9"));
    }

    @Test
    public void aRegisterQrFillsTheFormAndQrOnlyHidesTheListUntilAScan() throws Exception {
        // For this user the register drop-down stays invisible until a code is scanned.
        Host host = home("qrdesk", "qrdesk123");
        host.waitMs(500);
        assertEquals(View.INVISIBLE, host.top().findViewById(com.obratia.app.R.id.spinner).getVisibility());
        // The QR JSON names the register and gives values keyed by "1" or by "fieldValueN".
        scan(host, "{\"registerName\":\"Courier Log\",\"1\":\"FedEx\",\"fieldValue2\":\"2\",\"fieldValue3\":\"Pallet\","
                + "\"fieldValue4\":\"Anita\",\"fieldValue7\":\"20-05-2099 10:00\"}");
        host.waitMs(3000);
        MaterialSpinner spinner = host.find("spinner");
        assertEquals("Courier Log", spinner.getText().toString());
        // The scanned register locks the drop-down and fills field 0 from key "1"; fields 0 and 2
        // are locked while field 1 stays editable.
        assertFalse(spinner.isEnabled());
        assertEquals("FedEx", ((TextView) field(host, 0)).getText().toString());
        assertFalse(field(host, 0).isEnabled());
        assertFalse(field(host, 2).isEnabled());
        assertTrue(field(host, 1).isEnabled());
        assertEquals("20-05-2099 10:00", ((TextView) field(host, 6)).getText().toString());
        sign(host, "Get Signature");
        host.tap("saveButton");
        host.tap("btn_yes");
        host.waitMs(3000);
        assertEquals("Well done! You have successfully saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class, host.top().getClass());
        // The saved entry is the newest on the server, and it holds each scanned value unchanged.
        JSONObject saved = newestEntry();
        assertEquals("FedEx", saved.getString("fieldValue1"));
        assertEquals("2", saved.getString("fieldValue2"));
        assertEquals("Pallet", saved.getString("fieldValue3"));
        assertEquals("Anita", saved.getString("fieldValue4"));
        assertEquals("20-05-2099 10:00", saved.getString("fieldValue7"));
    }

    @Test
    public void aVisitorCodeOpensTheVisit() throws Exception {
        Host host = home("admin", "admin123");
        // A plain visitor number rather than register JSON opens the visit details screen for an
        // "in" action.
        scan(host, "9000000004");
        host.waitMs(3000);
        assertEquals(CreateVisitDetailsActivity.class, host.top().getClass());
        assertEquals("in", host.top().getIntent().getStringExtra("action"));
    }
}
