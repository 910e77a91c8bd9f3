/*
 * Inflates every layout named in one table under the app's no-action-bar theme and checks that
 * each id listed with it resolves to a view in the inflated tree. The test walks the table row by
 * row: it turns the layout name into a resource id, inflates it with no parent, then looks up each
 * listed id by name from the root. The first layout that fails to inflate, or the first missing
 * id, ends the test, so later rows go unchecked in that run. A final check pins R.id.icon_back to
 * a literal number, so a change to the resources that gives that id another value also fails the
 * test.
 */
package com.obratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates each layout of the app under its theme and finds each id that the code looks up in it. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Each row is a layout resource name, the file name under res/layout without its extension,
     * followed by one string of view id names separated by single spaces. Names are matched
     * exactly and case-sensitively, so "Progress" and "progress_bar" in the same row are two
     * different ids. The same id name may appear in many rows, because it is looked up by name in
     * each layout's own tree. A row with an empty string, such as spinner_item, checks only that
     * the layout inflates. To cover a new layout, add a row here with the ids its activity or
     * adapter looks up.
     */
    private static final String[][] LAYOUTS = {
            {"activity_accompany",
                    "accompany_recycler add_accompany icon_back save_accompany"},
            {"activity_camera",
                    "camera_capture camera_preview camera_title"},
            {"activity_home",
                    "continue_button enter_num_otp home_logo icon_back input_layout_mobile_otp mobile_otp mobile_otp_text " +
                    "proceed_text progress_bar scan_image scan_square_image scan_text swipe_up toolbar top_logo " +
                    "welcome_text"},
            {"activity_home_register",
                    "Progress close_entry_layout dashboard_text_count entry_layout fieldsLinearLayout home_activity " +
                    "home_icon_toolbar home_logo icon_back new_entry_layout saveButton scanLayout scanQRButton scrollView " +
                    "secondStepButton spinner thirdStepButton toolbar top_logo txtSuccessMessage txtTitle"},
            {"activity_lander",
                    "create_visit_layout createvisit_text dashboard_layout dashboard_text dashboard_text_count home_logo " +
                    "icon_back toolbar top_logo txtSuccessMessage txtTitle welcome_txt"},
            {"activity_login",
                    "input_layout_password input_layout_sso_user_name input_layout_user_name login_activity login_button " +
                    "login_button_sso password password_relative_layout password_visibility progress_bar sso_user_name " +
                    "togglebutton_sso user_name vpn_setting"},
            {"activity_login_phonenumber",
                    "input_layout_password input_layout_sso_user_name input_layout_user_name login_activity login_button " +
                    "login_button_sso login_password login_user_layout login_user_name otp_button otp_layout password " +
                    "password_relative_layout password_visibility phone_layout progress_bar sso_user_name " +
                    "togglebutton_sso txtDeviceID txt_otp_verification_2 txt_otp_verification_error txt_resend_code_1 " +
                    "txt_resend_code_2 txt_resend_code_text user_login_button user_name user_otp user_phone vpn_setting"},
            {"activity_main_menu",
                    "home_logo progress_bar recycler_view toolbar top_logo"},
            {"activity_mobile_otp",
                    "Progress back_button continue_button home_logo icon_back input_layout_mobile_otp keyboard_view " +
                    "mobile_otp proceed_text toolbar top_logo txtTitle welcome_text"},
            {"activity_nda",
                    "agree_rb agreement back_button center_border_view disagree_rb home_logo mobile_number nda_choice_rg " +
                    "nda_layout nda_text overlay pdfView pdf_view print progress_bar read_sign_text register_button " +
                    "sign_box_text sign_clear signature_pad_layout signature_view toolbar top_logo user_name"},
            {"activity_nda_dialog",
                    "cancel title yes"},
            {"activity_open_visit",
                    "back date_layout day_txt home_logo pager_tab tabLayout toolbar top_logo viewpager"},
            {"activity_otp",
                    "Progress back_button continue_button home_logo input_layout_mobile_otp keyboard_view otp " +
                    "otp_send_text toolbar top_logo"},
            {"activity_register_scanning",
                    "zxing_barcode_scanner"},
            {"activity_register_success",
                    "done_button home_logo success_text toolbar top_logo"},
            {"activity_registration",
                    "add_accompany_main add_multi_building add_visitee_company_layout autoCompleteTextView " +
                    "autoComplete_progress_bar building building_layout building_text capture_back_camera_image " +
                    "capture_back_id_proof capture_camera_image capture_id_proof capture_id_title capture_img_layout " +
                    "capture_photo captured_back_id_proof captured_back_img captured_id_proof captured_img " +
                    "center_border_view checkbox_laptop checkbox_laptop_layout checkbox_laptop_title checkbox_vehicle " +
                    "checkbox_vehicle_layout checkbox_vehicle_title company_count_layout continue_button " +
                    "count_acompany_recycler date_time date_time_error date_time_layout date_time_text department " +
                    "department_layout department_text drop_down_one drop_down_one_ext drop_down_one_layout drop_down_two " +
                    "drop_down_two_ext drop_down_two_layout duration duration_layout_one duration_layout_two " +
                    "duration_text duration_visit_text edit_identification edit_photo_layout email home_logo " +
                    "host_extra_field_five host_extra_field_four host_extra_field_three host_name_error icon_back " +
                    "identification identification_layout identification_text image_back_recapture image_recapture " +
                    "input_layout_checkbox_laptop input_layout_checkbox_vehicle input_layout_host_extra_field_five " +
                    "input_layout_host_extra_field_four input_layout_host_extra_field_three input_layout_identification " +
                    "input_layout_phone_number input_layout_user_email input_layout_user_extra_field_five " +
                    "input_layout_user_extra_field_four input_layout_user_extra_field_three input_layout_user_name " +
                    "input_layout_visitee_email input_layout_visitor_company input_layout_visitor_laptop laptop " +
                    "laptop_serial_number mobile_number multi_building_layout multi_building_text next_date " +
                    "next_date_error next_date_layout next_date_text one_hour overlay pdfView pdf_view phone phone_number " +
                    "photo_progress print progress_bar three_hour toolbar top_logo twelve_hour twenty_four_hour two_hour " +
                    "user_extra_field_five user_extra_field_four user_extra_field_three user_name " +
                    "vehicle_Registration_number visitee_email visitor_company visitor_image visitor_image_layout " +
                    "visitor_image_main_layout visitor_type visitor_type_layout visitor_type_text welcome_layout " +
                    "welcome_text whom_to_meet whom_to_meet_layout whom_to_meet_text"},
            {"activity_second_step",
                    "emptyTextView entryRegisterButton fromDateEditText home_icon_toolbar home_logo icon_back " +
                    "next_text_view previous_text_view rvNumbers searchButton searchEditText secondStepActivity " +
                    "second_step_progress spinner thirdStepButton toDateEditText toolbar top_logo txtTitle"},
            {"activity_second_step_get_entry",
                    "fieldsLinearLayout home_icon_toolbar home_logo icon_back registerTextView rootRelativeLayout " +
                    "saveButton scrollView second_step_entry_progress toolbar top_logo txtTitle"},
            {"activity_splash",
                    "ic_round"},
            {"activity_third_step",
                    "emptyTextView entryRegisterButton fromDateEditText home_logo next_text_view previous_text_view " +
                    "registerTextView rvNumbers searchButton searchEditText secondStepButton third_step_progress " +
                    "thirdstepActivity toDateEditText toolbar top_logo"},
            {"activity_third_step_get_entry",
                    "fieldsLinearLayout home_logo icon_back rootRelativeLayout saveButton scrollView toolbar top_logo " +
                    "txtTitle"},
            {"activity_visite_detail",
                    "add_count_layout add_count_value approve_btn back badge_type badgeid cancel_btn check_out " +
                    "email_layout expected_date_txt expected_out_date_txt expected_out_time_img expected_out_txt " +
                    "expected_time_img expected_txt home_logo host_status host_status_value icon_back id_proof_layout " +
                    "id_proof_type identification_layout identification_number_layout identification_number_type " +
                    "identification_type laptop_layout laptop_type org_label org_value phone_name progress_bar reject_btn " +
                    "status_layout status_type top_logo txtTitle txt_from_value txt_mobile_number_value txt_out_time " +
                    "txt_out_time_value txt_scheduled_date txt_scheduled_date_value txt_status_value txt_visit_type " +
                    "txt_visit_type_value user_emailid user_name vehicle_layout vehicle_type visite_name visitee_details " +
                    "visitee_type visitor_image visitor_image_new"},
            {"activity_web",
                    "web_progress web_view"},
            {"add_accompany_recycler_item",
                    "accompany_email accompany_name accompany_number accompany_text_area delete " +
                    "input_layout_accompany_email input_layout_accompany_name input_layout_accompany_number " +
                    "input_layout_accompany_text_area"},
            {"auto_complete_textview_item",
                    ""},
            {"custom_dialog",
                    "btn_no btn_yes txt_dia"},
            {"drop_down_item_layout",
                    "first_name"},
            {"feedback_activity",
                    "comment_edit_text continue_button feedback_name feedback_text_title home_logo overlay progress_bar " +
                    "ratingView rating_recyclerview toolbar top_logo"},
            {"feedback_activity_item",
                    "butn editText question rating ratingView rating_edit_text rating_emojis_layout rating_star_layout"},
            {"first_activity_recycler_item",
                    "delete user_name user_number"},
            {"first_step_activity",
                    "add_accompany_main add_visitee_company_layout autoCompleteTextView autoComplete_progress_bar " +
                    "capture_back_camera_image capture_back_id_proof capture_camera_image capture_id_proof " +
                    "capture_id_title capture_img_layout captured_back_id_proof captured_back_img captured_id_proof " +
                    "captured_img center_border_view checkbox_laptop checkbox_laptop_layout checkbox_laptop_title " +
                    "checkbox_vehicle checkbox_vehicle_layout checkbox_vehicle_title company_count_layout continue_button " +
                    "count_acompany_recycler drop_down_one drop_down_one_ext drop_down_one_layout dynamicExtraLayout " +
                    "edit_identification email home_logo host_name_error icon_back identification identification_layout " +
                    "identification_text image_back_recapture image_recapture input_layout_checkbox_laptop " +
                    "input_layout_checkbox_vehicle input_layout_identification input_layout_user_email " +
                    "input_layout_user_extra_field_five input_layout_user_extra_field_four " +
                    "input_layout_user_extra_field_three input_layout_user_name input_layout_visitor_company " +
                    "input_layout_visitor_laptop laptop laptop_serial_number mobile_number phone progress_bar toolbar " +
                    "top_logo total_accompany txtTitle user_extra_field_five user_extra_field_four user_extra_field_three " +
                    "user_name vehicle_Registration_number visitor_company visitor_type visitor_type_layout " +
                    "visitor_type_text welcome_layout welcome_text whom_to_meet_layout whom_to_meet_text"},
            {"header",
                    "header_container header_title"},
            {"main_menu_item",
                    "card_view1 card_view2 card_view3 card_view4 card_view5 card_view6 icon1 icon2 icon3 icon4 icon5 " +
                    "icon6 icon_name1 icon_name2 icon_name3 icon_name4 icon_name5 icon_name6"},
            {"main_menu_item_2",
                    "card_view1 icon1 icon_name1 txt_count"},
            {"main_menu_item_4",
                    "card_view1 icon1 icon_name1"},
            {"multi_floor_activity",
                    "add_visitee_button allow_button bottom_layout dont_allow_button floor_level_allow_button " +
                    "floor_level_text floor_level_without_host_layout home_logo host_name progress_bar toolbar top_logo " +
                    "user_email user_mobile_number user_name view_detail_text visitor_image welcome_text"},
            {"multi_floor_host_activity",
                    "autoCompleteTextView autoComplete_progress_bar building building_layout building_text " +
                    "continue_button date_time date_time_error date_time_layout date_time_text department " +
                    "department_layout department_text drop_down_two drop_down_two_ext drop_down_two_layout duration " +
                    "duration_layout_one duration_layout_two duration_text duration_visit_text home_logo " +
                    "host_extra_field_five host_extra_field_four host_extra_field_three host_name_error " +
                    "input_layout_host_extra_field_five input_layout_host_extra_field_four " +
                    "input_layout_host_extra_field_three input_layout_phone_number input_layout_visitee_email " +
                    "mobile_number next_date next_date_error next_date_layout next_date_text one_hour phone_number " +
                    "progress_bar three_hour toolbar top_logo twelve_hour twenty_four_hour two_hour user_company " +
                    "user_name view_detail_text visitee_email visitee_info_layout visitor_image welcome_text whom_to_meet " +
                    "whom_to_meet_layout whom_to_meet_text"},
            {"multiple_buildng_item_layout",
                    "building_item_text checkbox_building"},
            {"multiple_buildng_layout",
                    "building_text close ok recycler_view"},
            {"open_visit_viewpag_recy_item_new",
                    "badgeid current_status expected_time from_details id_expected_time status status_img txtStatus " +
                    "user_img visite_name visite_type visitor_image"},
            {"open_visit_viewpage_recy_item_blue_new",
                    "badgeid expected_img expected_img_out from_details id_expected_time status user_img visite_name " +
                    "visite_type visitor_image"},
            {"open_visit_viewpage_recy_item_yellow_new",
                    "badgeid current_status expected_img expected_img_out from_details id_expected_time status status_img " +
                    "user_img visite_name visite_type visitor_image"},
            {"open_visit_viewpageritems",
                    "date_layout day_txt noData progress_bar pullToRefresh recyclerview"},
            {"recycler_view_item",
                    "badgeid txt_label_1 txt_label_1_value txt_label_2 txt_label_2_value txt_label_3 txt_label_3_value " +
                    "txt_label_4 txt_label_4_value txt_view_details"},
            {"scanning_layout",
                    "camera_switch enter_num_otp flash_image form home_icon_toolbar home_logo mobile_otp_text or " +
                    "scan_qr_code_text scanningView swipe_down toolbar top_layout top_logo zxing_barcode_scanner"},
            {"second_step_activity",
                    "add_multi_building autoCompleteTextView autoComplete_progress_bar back_button building " +
                    "building_layout building_text continue_button date_time date_time_error date_time_layout " +
                    "date_time_text department department_layout department_text drop_down_two drop_down_two_ext " +
                    "drop_down_two_layout duration duration_layout_one duration_layout_two duration_text " +
                    "duration_visit_text home_logo host_extra_field_five host_extra_field_four host_extra_field_three " +
                    "host_name_error input_layout_host_extra_field_five input_layout_host_extra_field_four " +
                    "input_layout_host_extra_field_three input_layout_phone_number input_layout_visitee_email " +
                    "mobile_number multi_building_layout multi_building_text next_date next_date_error next_date_layout " +
                    "next_date_text one_hour pdfView pdf_view phone_number print progress_bar three_hour toolbar top_logo " +
                    "twelve_hour twenty_four_hour two_hour txtTitle visitee_email visitee_info_layout welcome_text " +
                    "whom_to_meet whom_to_meet_layout whom_to_meet_text"},
            {"simple_list_item",
                    "text_view"},
            {"spinner_item",
                    ""},
            {"third_step_activity",
                    "back_button capture_photo capture_photo_layout continue_button edit_photo_layout home_logo icon_back " +
                    "mobile_number pdfView pdf_view photo_progress print progress_bar toolbar top_logo txtTitle " +
                    "visitor_image visitor_image_layout visitor_image_main_layout welcome_text"},
            {"visitor_detail_activity",
                    "drop_down_one drop_down_one_layout drop_down_one_text edit_identification edit_identification_text " +
                    "email email_title identification identification_text laptop_serial_number laptop_serial_number_text " +
                    "user_email_layout user_extra_field_five user_extra_field_five_layout user_extra_field_five_text " +
                    "user_extra_field_four user_extra_field_four_layout user_extra_field_four_text user_extra_field_three " +
                    "user_extra_field_three_layout user_extra_field_three_text user_name user_name_title " +
                    "vehicle_Registration_number vehicle_Registration_number_layout vehicle_Registration_number_text " +
                    "visitor_company visitor_company_layout visitor_company_text visitor_detail_title " +
                    "visitor_edit_identification_layout visitor_identification_layout visitor_laptop " +
                    "visitor_laptop_layout visitor_laptop_serial_layout visitor_laptop_text visitor_toolbar visitor_type " +
                    "visitor_type_layout visitor_type_text"},
            {"vpn_dialog",
                    "back_camera back_scan company_code front_camera front_scan input_layout_company_code " +
                    "input_layout_url login_pref_phone login_pref_user reset save vpn_url"},
    };

    /**
     * One test covers every row, so an assertion failure stops the loop at the first bad layout or
     * id, and any later layout or id problem only shows up on a later run.
     */
    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeLooksUp() {
        // The Robolectric application supplies the app's compiled resources and package name for
        // both the layout and id lookups.
        Application app = RuntimeEnvironment.getApplication();
        // Wrapping the application in AppTheme.NoActionBar makes attributes that the layouts take
        // from the theme resolve under that theme, so a layout that relies on a theme attribute
        // inflates instead of failing on an unresolved value.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme_NoActionBar));
        for (String[] layout : LAYOUTS) {
            // Looks up the layout by name under the "layout" type in the app's package, so
            // "activity_otp" gives the value of R.layout.activity_otp. An unknown name gives 0,
            // and inflating 0 throws a resource-not-found exception that fails the test before any
            // id is checked.
            int layoutId = app.getResources().getIdentifier(layout[0], "layout", app.getPackageName());
            // With a null parent the inflater returns the layout's own root view, attached to
            // nothing, and the root's layout params from the XML are not applied. That does not
            // matter here, since only the view tree is searched.
            View root = inflater.inflate(layoutId, null);
            // Splitting on a single space turns "cancel title yes" into three names, while the
            // empty string of a row with no ids becomes one empty name.
            for (String id : layout[1].split(" ")) {
                // Skips that empty name, and any other empty piece left by a doubled space,
                // because looking it up as an id would resolve to nothing and fail a layout that
                // has nothing to check.
                if (!id.isEmpty()) {
                    // findViewById searches the root and all its descendants. An id name unknown
                    // to the resources gives 0 from getIdentifier, and 0 matches no view, so both
                    // a missing name and a view missing from this layout fail with a message such
                    // as "activity_otp lacks otp".
                    assertNotNull(layout[0] + " lacks " + id,
                            root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())));
                }
            }
        }
        // The code's @OnClick(2131362195) names the back arrow by its number.
        assertEquals(2131362195, R.id.icon_back);
    }
}
