/*
 * Maps Android layout resource ids to data-binding classes for the layouts of this package, and
 * maps binding tags back to layout ids. A static table gives each of 166 layout ids a dense code
 * from 1 to 166. getDataBinder looks up that code, requires the root view to carry a String tag of
 * the form "layout/<name>_0", and passes the code to one of four switch methods, each covering up
 * to fifty codes, which builds the matching binding. getLayoutId runs the other way through a
 * tag-to-id map built on first use. Layouts unknown here yield null or 0, and collectDependencies
 * names the other mappers that can cover them.
 */
package se.obtelix.pbolaget.android.user;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.obtelix.pbolaget.android.R;

import app.ui.binding.ItemActionBinding;
import app.ui.binding.DetailsBinding;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.RefreshListBinding;
import app.ui.binding.ItemInfoBinding;
import app.ui.binding.LoadingBarBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.CaptionBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CountBinding;
import app.ui.binding.MainMenuBinding;
import app.ui.binding.ChargingSessionBinding;
import app.ui.binding.VehicleItemBinding;
import app.ui.binding.ActivityCreateAvatarBinding;
import app.ui.binding.ActivityRefundWelcomeBinding;
import app.ui.binding.DialogPermitLocationsBinding;
import app.ui.binding.FragmentRefundableSessionsDialogBinding;
import app.ui.binding.IncludeRentalValidTextBinding;
import app.ui.binding.ItemEndTimeReminderBinding;
import app.ui.binding.ParkingStatusBinding;
import app.ui.binding.ParkingSessionItemBinding;
import app.ui.binding.ChargingSessionDetailBinding;
import app.ui.binding.PermitDetailsBinding;
import app.ui.binding.ChargeStatusBinding;
import app.ui.binding.ChargingSessionCardBinding;
import app.ui.binding.RentalBindingImpl;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.ReminderDetailBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.ReminderBinding;
import app.ui.binding.ToolbarTitleBinding2;
import app.ui.binding.ParkingSessionBinding;
import app.ui.binding.ItemStatusBinding;
import app.ui.binding.SupportMessageBinding;
import app.ui.binding.ChargingSessionBinding2;
import app.ui.binding.ParkingPoolBinding;
import app.ui.binding.AccountBinding;
import app.ui.binding.SupportMessageBinding2;
import app.ui.binding.PermitBinding;
import app.ui.binding.SessionDetailBinding;
import app.ui.binding.RefreshListBindingImpl;
import app.ui.binding.ListBindingImpl;
import app.ui.binding.ChargingPlugDetailBinding;
import app.ui.binding.ParkingTicketBinding;
import app.ui.binding.SimpleMessageBinding;
import app.ui.binding.ChargingSessionCardBinding2;
import app.ui.binding.SupportMessageBinding3;
import app.ui.binding.ParkingSessionCardBinding;
import app.ui.binding.ChargingSessionBinding3;
import app.ui.binding.AccountFormBinding;
import app.ui.binding.LeaveAppMenuBinding;
import app.ui.binding.ViewSingleRowItemBinding;
import app.ui.binding.ReminderSettingsBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ChargingOnboardingBinding;
import app.ui.binding.CardSettingsBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.LoadingButtonsBinding;
import app.ui.binding.ScoreSummaryBinding;
import app.ui.binding.StatusMessageBinding;
import app.ui.binding.ChargingSessionBinding4;
import app.ui.binding.ParkingPoolItemBinding;
import app.ui.binding.FragmentLoginBinding;
import app.ui.binding.ItemSectionBinding;
import app.ui.binding.OrderSummaryBinding;
import app.ui.binding.RefreshListBindingImpl2;
import app.ui.binding.PageDetailBinding;
import app.ui.binding.DialogActionsBinding;
import app.ui.binding.ListBinding3;
import app.ui.binding.StatusLabelBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.DetailCardBinding;
import app.ui.binding.ProgressRowBinding;
import app.ui.binding.ParkingSessionBinding2;
import app.ui.binding.ParkingPoolBinding2;
import app.ui.binding.CountryCodeFormBinding;
import app.ui.binding.PermitItemBinding;
import app.ui.binding.FormSectionBinding;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.SupportFormBinding;
import app.ui.binding.VehicleListBinding;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.ListContainerBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.PageCountBinding;
import app.ui.binding.CardItemBinding3;
import app.ui.binding.ChargingSessionBinding5;
import app.ui.binding.ParkingPoolBinding3;
import app.ui.binding.PermitDetailBinding;
import app.ui.binding.PermitItemBinding2;
import app.ui.binding.ItemBasketBindingImpl;
import app.ui.binding.ProductCartBindingImpl;
import app.ui.binding.ProductStatusBindingImpl;
import app.ui.binding.SupportSettingsBinding;
import app.ui.binding.ItemMessageBinding;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.HistoryHeaderBinding;
import app.ui.binding.ProductCardBinding3;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.ParkingChargingBinding;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.VehicleItemBinding3;
import app.ui.binding.CategoryCardBinding;
import app.ui.binding.WebViewFragmentBinding;
import app.ui.binding.ListScreenBinding3;
import app.ui.binding.ItemDetailBinding2;
import app.ui.binding.RefreshListBinding5;
import app.ui.binding.SettingsMenuBinding;
import app.ui.binding.MenuItemIconBinding;
import app.ui.binding.ParkingHeaderBinding;
import app.ui.binding.ZoneItemBinding;
import app.ui.binding.ParkingCardBinding;
import app.ui.binding.ActiveSessionBinding;
import app.ui.binding.ParkingSliderBinding;
import app.ui.binding.ChargingSessionItemBinding;
import app.ui.binding.CardItemBinding4;
import app.ui.binding.CardItemBinding5;
import app.ui.binding.SessionDetailBinding2;
import app.ui.binding.ToolbarButtonBindingImpl;
import app.ui.binding.ExitPromptBinding;
import app.ui.binding.ParkingDetailBinding;
import app.ui.binding.ToolbarBinding4;
import app.ui.binding.NavigationBinding;
import app.ui.binding.ActionButtonsBinding2;
import app.ui.binding.EntryFormBinding;
import app.ui.binding.SearchBarBindingImpl;
import app.ui.binding.FragmentParkingInfoBinding;
import app.ui.binding.FeatureBubbleBinding;
import app.ui.binding.ChargingScreenBinding;
import app.ui.binding.TextCaptionBindingImpl;
import app.ui.binding.ParkingInfoBindingImpl;
import app.ui.binding.FrameTextBinding2;
import app.ui.binding.ItemRowBindingImpl;
import app.ui.binding.CountLabelBindingImpl;
import app.ui.binding.RegistrationFormBinding2;
import app.ui.binding.StatusItemBinding;
import app.ui.binding.ParkingItemBinding;
import app.ui.binding.SelectableItemBindingImpl;
import app.ui.binding.MenuDrawerBinding;
import app.ui.binding.ParkingTimeBinding;
import app.ui.binding.ParkingDetailsBinding2;
import app.ui.binding.SessionInfoBinding;
import app.ui.binding.VehicleInfoBinding;
import app.ui.binding.CommutingParkingMenuBinding;
import app.ui.binding.AlertItemBinding;
import app.ui.binding.ParkingPoolBinding4;
import app.ui.binding.ParkingInfoItemBinding;
import app.ui.binding.PermitChargingBinding;
import app.ui.binding.RentalItemBinding;
import app.ui.binding.TitleIconBinding;
import app.ui.binding.ViewRentalValidityBinding;
import app.ui.binding.ParkingPoolViewBinding;
import app.ui.binding.ParkingHeaderBinding2;
import app.ui.binding.RentalDetailsBinding;
import app.ui.binding.ListingDetailBinding;
import app.ui.binding.ProgressBindingImpl;
import app.ui.binding.HeaderBindingImpl;
import app.ui.binding.RelativeTextBinding2;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.ParkingActionCardsBinding;
import app.ui.binding.RetryListBinding;
import app.ui.binding.SessionListBinding;
import app.ui.binding.FlagBindingImpl;
import app.ui.binding.DatePickerBinding;
import app.ui.binding.ChargingSessionItemBinding2;

/**
 * Keeps no per-instance state: every table is static and filled once when the class or its nested
 * lookup class is initialised, and afterwards calls only read that data. Three structures must
 * stay in step. These are layoutCodes, the case labels of the four group methods, and the keys of
 * LayoutIdLookup. The code a layout receives in layoutCodes is the case label that builds its
 * binding, and that case's tag string is the key that leads back to the same layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the dense codes 1 to 166 used as switch labels.
   * SparseIntArray.get returns 0 for a key that was never put, so 0 serves as the "not a layout of
   * this package" answer, and no real code may be 0. The initial capacity of 166 equals the number
   * of puts in the static block below, so those puts fit without growing the backing arrays.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(166);

  static {
    // The order of these puts fixes each layout's code: activity_about_app is put first and gets
    // 1, so case 1 of bindFirstGroup must build the binding for that same layout. Inserting a
    // layout in the middle shifts every later code. Every later case label would then have to
    // change, and some cases would cross a fifty-code group boundary into another method.
    layoutCodes.put(R.layout.activity_about_app, 1);
    layoutCodes.put(R.layout.activity_account, 2);
    layoutCodes.put(R.layout.activity_account_bankid, 3);
    layoutCodes.put(R.layout.activity_account_change_email, 4);
    layoutCodes.put(R.layout.activity_account_change_password, 5);
    layoutCodes.put(R.layout.activity_account_change_phone, 6);
    layoutCodes.put(R.layout.activity_account_delete, 7);
    layoutCodes.put(R.layout.activity_account_request_phone_number, 8);
    layoutCodes.put(R.layout.activity_add_credit_card, 9);
    layoutCodes.put(R.layout.activity_add_vehicle, 10);
    layoutCodes.put(R.layout.activity_bottom_nav, 11);
    layoutCodes.put(R.layout.activity_collect_bankid, 12);
    layoutCodes.put(R.layout.activity_contact, 13);
    layoutCodes.put(R.layout.activity_convert_to_bankid, 14);
    layoutCodes.put(R.layout.activity_create_avatar, 15);
    layoutCodes.put(R.layout.activity_generic_dialog, 16);
    layoutCodes.put(R.layout.activity_history_detail, 17);
    layoutCodes.put(R.layout.activity_notification_settings, 18);
    layoutCodes.put(R.layout.activity_parking_pool, 19);
    layoutCodes.put(R.layout.activity_password_enable_bankid, 20);
    layoutCodes.put(R.layout.activity_payment_list, 21);
    layoutCodes.put(R.layout.activity_permit_list2, 22);
    layoutCodes.put(R.layout.activity_receipt_detail, 23);
    layoutCodes.put(R.layout.activity_receipts, 24);
    layoutCodes.put(R.layout.activity_refund_compose, 25);
    layoutCodes.put(R.layout.activity_refund_confirmation, 26);
    layoutCodes.put(R.layout.activity_refund_send, 27);
    layoutCodes.put(R.layout.activity_refund_welcome, 28);
    layoutCodes.put(R.layout.activity_reminder_settings, 29);
    layoutCodes.put(R.layout.activity_rentals_list, 30);
    layoutCodes.put(R.layout.activity_search_locations_latest, 31);
    layoutCodes.put(R.layout.activity_unpaid_list, 32);
    layoutCodes.put(R.layout.activity_vehicle_list, 33);
    layoutCodes.put(R.layout.activity_vt_categories, 34);
    layoutCodes.put(R.layout.activity_vt_checkout, 35);
    layoutCodes.put(R.layout.activity_vt_history_detail, 36);
    layoutCodes.put(R.layout.activity_vt_history_list, 37);
    layoutCodes.put(R.layout.activity_vt_products, 38);
    layoutCodes.put(R.layout.alto_circular_shimmer, 39);
    layoutCodes.put(R.layout.alto_shimmer, 40);
    layoutCodes.put(R.layout.dialog_permit_locations, 41);
    layoutCodes.put(R.layout.fragment_active_parkings, 42);
    layoutCodes.put(R.layout.fragment_avatar_list, 43);
    layoutCodes.put(R.layout.fragment_chargin_onboarding, 44);
    layoutCodes.put(R.layout.fragment_charging_onboarding1, 45);
    layoutCodes.put(R.layout.fragment_charging_onboarding2, 46);
    layoutCodes.put(R.layout.fragment_charging_onboarding3, 47);
    layoutCodes.put(R.layout.fragment_charging_receipts, 48);
    layoutCodes.put(R.layout.fragment_customer_info, 49);
    // Code 50 is the highest code that (code - 1) / 50 = 0 sends to bindFirstGroup: 49 / 50 = 0.
    // The case for fragment_date_time_dialog therefore has to stay in that method's switch.
    layoutCodes.put(R.layout.fragment_date_time_dialog, 50);
    // Code 51 starts the second group because (51 - 1) / 50 = 1. Its case lives in
    // bindSecondGroup, not in bindFirstGroup.
    layoutCodes.put(R.layout.fragment_enter_parking_code_dialog, 51);
    layoutCodes.put(R.layout.fragment_parking_info, 52);
    layoutCodes.put(R.layout.fragment_parking_receipts, 53);
    layoutCodes.put(R.layout.fragment_refundable_sessions_dialog, 54);
    layoutCodes.put(R.layout.fragment_reminder_settings_dialog, 55);
    layoutCodes.put(R.layout.fragment_select_charging_dialog, 56);
    layoutCodes.put(R.layout.fragment_select_credit_card_dialog, 57);
    layoutCodes.put(R.layout.fragment_select_end_time_reminder_dialog, 58);
    layoutCodes.put(R.layout.fragment_select_reminder_dialog, 59);
    layoutCodes.put(R.layout.fragment_select_vehicle_dialog, 60);
    layoutCodes.put(R.layout.fragment_settings, 61);
    layoutCodes.put(R.layout.fragment_travel, 62);
    layoutCodes.put(R.layout.fragment_user_find_parkings, 63);
    layoutCodes.put(R.layout.include_permit_valid_text, 64);
    layoutCodes.put(R.layout.include_refundable_item, 65);
    layoutCodes.put(R.layout.include_refundable_session, 66);
    layoutCodes.put(R.layout.include_rental_valid_text, 67);
    layoutCodes.put(R.layout.include_toolbar, 68);
    layoutCodes.put(R.layout.item_active_parking, 69);
    layoutCodes.put(R.layout.item_active_parking_empty, 70);
    layoutCodes.put(R.layout.item_add_card, 71);
    layoutCodes.put(R.layout.item_add_vehicle, 72);
    layoutCodes.put(R.layout.item_car_icon, 73);
    layoutCodes.put(R.layout.item_car_icon_divider, 74);
    layoutCodes.put(R.layout.item_charging_history, 75);
    layoutCodes.put(R.layout.item_charging_receipt_divider, 76);
    layoutCodes.put(R.layout.item_credit_card, 77);
    layoutCodes.put(R.layout.item_credit_card_header, 78);
    layoutCodes.put(R.layout.item_credit_card_registration, 79);
    layoutCodes.put(R.layout.item_end_time_reminder, 80);
    layoutCodes.put(R.layout.item_history, 81);
    layoutCodes.put(R.layout.item_history_divider, 82);
    layoutCodes.put(R.layout.item_history_loading_state, 83);
    layoutCodes.put(R.layout.item_latest_parking, 84);
    layoutCodes.put(R.layout.item_list_vehicle, 85);
    layoutCodes.put(R.layout.item_paging_loading_state, 86);
    layoutCodes.put(R.layout.item_payment_credit_card, 87);
    layoutCodes.put(R.layout.item_payment_divider, 88);
    layoutCodes.put(R.layout.item_payment_footer, 89);
    layoutCodes.put(R.layout.item_payment_header, 90);
    layoutCodes.put(R.layout.item_payment_registration, 91);
    layoutCodes.put(R.layout.item_receipt_divider, 92);
    layoutCodes.put(R.layout.item_reminder, 93);
    layoutCodes.put(R.layout.item_selectable_add, 94);
    layoutCodes.put(R.layout.item_unpaid, 95);
    layoutCodes.put(R.layout.item_unpaid_footer, 96);
    layoutCodes.put(R.layout.item_vehicle, 97);
    layoutCodes.put(R.layout.item_vehicle_header, 98);
    layoutCodes.put(R.layout.item_vt_history_divider, 99);
    // Code 100 is the highest code bindSecondGroup handles, since (100 - 1) / 50 = 1 while (101 -
    // 1) / 50 = 2.
    layoutCodes.put(R.layout.item_vt_history_item, 100);
    // Code 101 opens the range 101 to 150 that getDataBinder routes to bindThirdGroup.
    layoutCodes.put(R.layout.layout_edit_card, 101);
    layoutCodes.put(R.layout.payment_add_card, 102);
    layoutCodes.put(R.layout.payment_credit_card, 103);
    layoutCodes.put(R.layout.payment_invoicee, 104);
    layoutCodes.put(R.layout.payment_list_category, 105);
    layoutCodes.put(R.layout.payment_list_credit_card, 106);
    layoutCodes.put(R.layout.payment_list_invoice_info, 107);
    layoutCodes.put(R.layout.payment_list_invoice_not_available, 108);
    layoutCodes.put(R.layout.payment_list_invoicee, 109);
    layoutCodes.put(R.layout.payment_registration, 110);
    layoutCodes.put(R.layout.rounded_button, 111);
    layoutCodes.put(R.layout.rounded_charging_button, 112);
    layoutCodes.put(R.layout.rounded_time_button, 113);
    layoutCodes.put(R.layout.rounded_vehicle_button, 114);
    layoutCodes.put(R.layout.services_fragment, 115);
    layoutCodes.put(R.layout.sheet_edit_parking_time, 116);
    layoutCodes.put(R.layout.sheet_parking_time, 117);
    layoutCodes.put(R.layout.ticket_charging_button, 118);
    layoutCodes.put(R.layout.ticket_charging_expanded_part, 119);
    layoutCodes.put(R.layout.ticket_charging_part, 120);
    layoutCodes.put(R.layout.ticket_comment_part, 121);
    layoutCodes.put(R.layout.ticket_ended_time_cost, 122);
    layoutCodes.put(R.layout.ticket_expanded_part, 123);
    layoutCodes.put(R.layout.ticket_payment_part, 124);
    layoutCodes.put(R.layout.ticket_permit_charging_part, 125);
    layoutCodes.put(R.layout.ticket_time_cost_part, 126);
    layoutCodes.put(R.layout.ticket_top_part, 127);
    layoutCodes.put(R.layout.ticket_vehicle_part, 128);
    layoutCodes.put(R.layout.ticket_vt_part, 129);
    layoutCodes.put(R.layout.view_delete_dialog, 130);
    layoutCodes.put(R.layout.view_header_permit_locations, 131);
    layoutCodes.put(R.layout.view_multi_location_permit, 132);
    layoutCodes.put(R.layout.view_parking_pool, 133);
    layoutCodes.put(R.layout.view_parking_pool_charging_select_payment, 134);
    layoutCodes.put(R.layout.view_parking_pool_info, 135);
    layoutCodes.put(R.layout.view_parking_pool_parking_started_endtime, 136);
    layoutCodes.put(R.layout.view_parking_pool_parkings_available, 137);
    layoutCodes.put(R.layout.view_parking_pool_select_charging, 138);
    layoutCodes.put(R.layout.view_parking_pool_slider, 139);
    layoutCodes.put(R.layout.view_parking_pool_support, 140);
    layoutCodes.put(R.layout.view_parking_pool_vehicle_selection, 141);
    // Code 142 belongs to the one layout whose binding class is built from an array of root views.
    // It is handled both by bindThirdGroup and by the View[] overload of getDataBinder.
    layoutCodes.put(R.layout.view_parking_slider, 142);
    layoutCodes.put(R.layout.view_permit_charging, 143);
    layoutCodes.put(R.layout.view_permit_charging_select_payment, 144);
    layoutCodes.put(R.layout.view_permit_charging_select_socket, 145);
    layoutCodes.put(R.layout.view_permit_divider, 146);
    layoutCodes.put(R.layout.view_permit_footer, 147);
    layoutCodes.put(R.layout.view_permit_location, 148);
    layoutCodes.put(R.layout.view_permit_location_info, 149);
    // Code 150 closes the third group: 150 - 1 = 149 and 149 / 50 = 2.
    layoutCodes.put(R.layout.view_permit_multi_info, 150);
    // Codes 151 to 166 form a short fourth group of sixteen layouts, all routed to bindFourthGroup
    // because (code - 1) / 50 = 3 for each of them.
    layoutCodes.put(R.layout.view_permit_validity, 151);
    layoutCodes.put(R.layout.view_permit_vehicle_selection, 152);
    layoutCodes.put(R.layout.view_rental, 153);
    layoutCodes.put(R.layout.view_rental_info, 154);
    layoutCodes.put(R.layout.view_rental_parking_numbers, 155);
    layoutCodes.put(R.layout.view_rental_validity, 156);
    layoutCodes.put(R.layout.view_rental_vehicle, 157);
    layoutCodes.put(R.layout.view_rental_vehicle_selection, 158);
    layoutCodes.put(R.layout.view_single_location_permit, 159);
    layoutCodes.put(R.layout.view_single_row_item, 160);
    layoutCodes.put(R.layout.view_terms_dialog, 161);
    layoutCodes.put(R.layout.view_ticket_comment, 162);
    layoutCodes.put(R.layout.view_ticket_comment_disabled, 163);
    layoutCodes.put(R.layout.view_vt_category, 164);
    layoutCodes.put(R.layout.view_vt_product, 165);
    // Code 166 is the highest code, matching the capacities passed to this SparseIntArray and to
    // the HashMap in LayoutIdLookup. A 167th layout would still compute (167 - 1) / 50 = 3 and
    // need a case in bindFourthGroup. Only a code of 201 or more would give 4, which
    // getDataBinder's switch has no case for.
    layoutCodes.put(R.layout.view_vt_ticket, 166);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts exactly one tag: the String
   * "layout/<layout name>_0" for the layout that received that code in layoutCodes. On a match it
   * constructs the binding class with the supplied component and root view. A tag that differs in
   * any character, or one that is not a String, reaches the throw in the same case, so the caller
   * gets an exception rather than a binding built for another layout.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent com, View view,
      int layoutId, Object tag) {
    // layoutId here is already the dense code from layoutCodes, not the R.layout id. A raw
    // resource id passed in would match no case and end at the null return below.
    switch (layoutId) {
      // Worked path for this case: getDataBinder receives R.layout.activity_about_app, and
      // layoutCodes turns it into 1. Then (1 - 1) / 50 = 0 selects this method, and this case
      // checks the root view's tag before constructing the binding.
      case 1: {
        // The string literal is the receiver of equals, so a non-String tag such as an Integer
        // compares false and falls through to the throw. A null tag would also compare false here,
        // but getDataBinder rejects null before calling this method.
        if ("layout/activity_about_app_0".equals(tag)) {
          return new MainMenuBinding(com, view);
        }
        // The message appends the received tag through string concatenation, which uses its
        // toString. A wrong layout name or an unexpected tag object therefore shows up in the
        // exception text.
        throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_account_0".equals(tag)) {
          return new AccountBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_account_bankid_0".equals(tag)) {
          return new ChargeStatusBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_bankid is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_account_change_email_0".equals(tag)) {
          return new AccountFormBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_change_email is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_account_change_password_0".equals(tag)) {
          return new FragmentLoginBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_change_password is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_account_change_phone_0".equals(tag)) {
          return new CountryCodeFormBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_change_phone is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_account_delete_0".equals(tag)) {
          return new PermitDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_account_request_phone_number_0".equals(tag)) {
          return new InputFieldBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_request_phone_number is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_add_credit_card_0".equals(tag)) {
          return new WebViewFragmentBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_credit_card is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_add_vehicle_0".equals(tag)) {
          return new EntryFormBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_vehicle is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_bottom_nav_0".equals(tag)) {
          return new NavigationBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_nav is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_collect_bankid_0".equals(tag)) {
          return new ActionButtonsBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect_bankid is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ToolbarBinding4(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_convert_to_bankid_0".equals(tag)) {
          return new ItemActionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert_to_bankid is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_create_avatar_0".equals(tag)) {
          return new ActivityCreateAvatarBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_avatar is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_generic_dialog_0".equals(tag)) {
          return new FormScreenBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic_dialog is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_history_detail_0".equals(tag)) {
          return new SessionDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new ReminderSettingsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      // Layout activity_parking_pool (code 19) and view_parking_pool (code 133) are separate
      // layouts with separate tags. A view tagged for one fails the tag check of the other, even
      // though their names share a stem.
      case 19: {
        if ("layout/activity_parking_pool_0".equals(tag)) {
          return new RefreshListBindingImpl2(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_parking_pool is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_password_enable_bankid_0".equals(tag)) {
          return new SupportFormBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_enable_bankid is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_payment_list_0".equals(tag)) {
          return new ProductCartBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_list is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_permit_list2_0".equals(tag)) {
          return new ListScreenBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_permit_list2 is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_receipt_detail_0".equals(tag)) {
          return new ParkingDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_receipt_detail is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_receipts_0".equals(tag)) {
          return new ExitPromptBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_receipts is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_refund_compose_0".equals(tag)) {
          return new SessionDetailBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_compose is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_refund_confirmation_0".equals(tag)) {
          return new ToolbarButtonBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_confirmation is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_refund_send_0".equals(tag)) {
          return new DetailsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_send is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_refund_welcome_0".equals(tag)) {
          return new ActivityRefundWelcomeBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_welcome is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_reminder_settings_0".equals(tag)) {
          return new ReminderDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_reminder_settings is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_rentals_list_0".equals(tag)) {
          return new RefreshListBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_rentals_list is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_search_locations_latest_0".equals(tag)) {
          return new ListScreenBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_locations_latest is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_unpaid_list_0".equals(tag)) {
          return new PageDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_unpaid_list is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_vehicle_list_0".equals(tag)) {
          return new VehicleListBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_list is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_vt_categories_0".equals(tag)) {
          return new ProductStatusBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_vt_categories is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_vt_checkout_0".equals(tag)) {
          return new ItemDetailBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_vt_checkout is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_vt_history_detail_0".equals(tag)) {
          return new ParkingHeaderBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_vt_history_detail is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_vt_history_list_0".equals(tag)) {
          return new RetryListBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_vt_history_list is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_vt_products_0".equals(tag)) {
          return new SessionListBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for activity_vt_products is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/alto_circular_shimmer_0".equals(tag)) {
          return new FlagBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for alto_circular_shimmer is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/alto_shimmer_0".equals(tag)) {
          return new ToggleItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for alto_shimmer is invalid. Received: " + tag);
      }
      // Here the binding class name matches the layout name, but the code does not rely on that.
      // Only the tag string and the case label tie a layout to its binding in any of these cases.
      case 41: {
        if ("layout/dialog_permit_locations_0".equals(tag)) {
          return new DialogPermitLocationsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permit_locations is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_active_parkings_0".equals(tag)) {
          return new HomeFragmentBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_parkings is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_avatar_list_0".equals(tag)) {
          return new ListBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatar_list is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_chargin_onboarding_0".equals(tag)) {
          return new ChargingOnboardingBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chargin_onboarding is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_charging_onboarding1_0".equals(tag)) {
          return new DialogActionsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charging_onboarding1 is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_charging_onboarding2_0".equals(tag)) {
          return new ActionPanelBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charging_onboarding2 is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_charging_onboarding3_0".equals(tag)) {
          return new ItemBasketBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charging_onboarding3 is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_charging_receipts_0".equals(tag)) {
          return new RefreshListBinding5(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charging_receipts is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_customer_info_0".equals(tag)) {
          return new ParkingActionCardsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_info is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_date_time_dialog_0".equals(tag)) {
          return new DatePickerBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_date_time_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 1 to 50, which getDataBinder's division never passes
    // to this method. The null result then means "no binding", the same answer getDataBinder gives
    // for an unknown layout id.
    return null;
  }

  /**
   * Handles codes 51 to 100 the same way bindFirstGroup handles the first fifty. Each code accepts
   * one tag, builds its binding on a match, throws IllegalArgumentException on a mismatch, and
   * returns null for a code outside this range.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent com, View view,
      int layoutId, Object tag) {
    switch (layoutId) {
      // For code 51, getDataBinder computes (51 - 1) / 50 = 1 and calls this method. The root
      // view's tag must then be exactly the string for fragment_enter_parking_code_dialog.
      case 51: {
        if ("layout/fragment_enter_parking_code_dialog_0".equals(tag)) {
          return new SearchBarBindingImpl(com, view);
        }
        // Nothing in this class catches these IllegalArgumentExceptions, so they propagate out of
        // getDataBinder to whoever asked for the binding.
        throw new IllegalArgumentException("The tag for fragment_enter_parking_code_dialog is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_parking_info_0".equals(tag)) {
          return new FragmentParkingInfoBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_info is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_parking_receipts_0".equals(tag)) {
          return new RefreshListBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_receipts is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_refundable_sessions_dialog_0".equals(tag)) {
          return new FragmentRefundableSessionsDialogBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refundable_sessions_dialog is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_reminder_settings_dialog_0".equals(tag)) {
          return new ReminderBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reminder_settings_dialog is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_select_charging_dialog_0".equals(tag)) {
          return new ChargingPlugDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_charging_dialog is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_select_credit_card_dialog_0".equals(tag)) {
          return new CardSettingsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_credit_card_dialog is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_select_end_time_reminder_dialog_0".equals(tag)) {
          return new ListBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_end_time_reminder_dialog is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_select_reminder_dialog_0".equals(tag)) {
          return new ListContainerBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_reminder_dialog is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_select_vehicle_dialog_0".equals(tag)) {
          return new SupportSettingsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_vehicle_dialog is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsMenuBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_travel_0".equals(tag)) {
          return new ChargingScreenBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_travel is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_user_find_parkings_0".equals(tag)) {
          return new FeatureBubbleBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_find_parkings is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/include_permit_valid_text_0".equals(tag)) {
          return new TextCaptionBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for include_permit_valid_text is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/include_refundable_item_0".equals(tag)) {
          return new ParkingInfoBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for include_refundable_item is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/include_refundable_session_0".equals(tag)) {
          return new ItemInfoBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for include_refundable_session is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/include_rental_valid_text_0".equals(tag)) {
          return new IncludeRentalValidTextBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for include_rental_valid_text is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/include_toolbar_0".equals(tag)) {
          return new ToolbarTitleBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/item_active_parking_0".equals(tag)) {
          return new ParkingTicketBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_active_parking is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/item_active_parking_empty_0".equals(tag)) {
          return new ItemHeaderBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_active_parking_empty is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/item_add_card_0".equals(tag)) {
          return new StatusLabelBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_add_card is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/item_add_vehicle_0".equals(tag)) {
          return new ItemDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_add_vehicle is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/item_car_icon_0".equals(tag)) {
          return new ItemMessageBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_car_icon is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/item_car_icon_divider_0".equals(tag)) {
          return new MenuItemIconBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_car_icon_divider is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/item_charging_history_0".equals(tag)) {
          return new ChargingSessionItemBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for item_charging_history is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/item_charging_receipt_divider_0".equals(tag)) {
          return new FrameTextBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for item_charging_receipt_divider is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/item_credit_card_0".equals(tag)) {
          return new ItemRowBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_card is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/item_credit_card_header_0".equals(tag)) {
          return new CountLabelBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_card_header is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/item_credit_card_registration_0".equals(tag)) {
          return new LoadingBarBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_card_registration is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/item_end_time_reminder_0".equals(tag)) {
          return new ItemEndTimeReminderBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_end_time_reminder is invalid. Received: " + tag);
      }
      // Round trip for one layout: getLayoutId("layout/item_history_0") returns
      // R.layout.item_history, and layoutCodes maps that id to 81. This case accepts that same
      // tag, so the forward and reverse tables agree for item_history. A new layout must keep this
      // agreement in all three places.
      case 81: {
        if ("layout/item_history_0".equals(tag)) {
          return new ParkingSessionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/item_history_divider_0".equals(tag)) {
          return new SimpleMessageBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_history_divider is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/item_history_loading_state_0".equals(tag)) {
          return new LoadingButtonsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_history_loading_state is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/item_latest_parking_0".equals(tag)) {
          return new ImageTextRowBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_latest_parking is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/item_list_vehicle_0".equals(tag)) {
          return new ItemRowBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_list_vehicle is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/item_paging_loading_state_0".equals(tag)) {
          return new ActionButtonsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_paging_loading_state is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/item_payment_credit_card_0".equals(tag)) {
          return new ParkingHeaderBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_credit_card is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/item_payment_divider_0".equals(tag)) {
          return new ImageTextItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_divider is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/item_payment_footer_0".equals(tag)) {
          return new RelativeTextBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_footer is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/item_payment_header_0".equals(tag)) {
          return new HeaderBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_header is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/item_payment_registration_0".equals(tag)) {
          return new ProgressBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_registration is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/item_receipt_divider_0".equals(tag)) {
          return new TitleBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_receipt_divider is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/item_reminder_0".equals(tag)) {
          return new ParkingStatusBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_reminder is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/item_selectable_add_0".equals(tag)) {
          return new ItemStatusBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_add is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/item_unpaid_0".equals(tag)) {
          return new ChargingSessionCardBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for item_unpaid is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/item_unpaid_footer_0".equals(tag)) {
          return new ScoreSummaryBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_unpaid_footer is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/item_vehicle_0".equals(tag)) {
          return new DetailCardBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_vehicle is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/item_vehicle_header_0".equals(tag)) {
          return new PageCountBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_vehicle_header is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/item_vt_history_divider_0".equals(tag)) {
          return new HistoryHeaderBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_vt_history_divider is invalid. Received: " + tag);
      }
      // Last case of this method: code 100 still gives (100 - 1) / 50 = 1, while 101 would move to
      // bindThirdGroup.
      case 100: {
        if ("layout/item_vt_history_item_0".equals(tag)) {
          return new ZoneItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for item_vt_history_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 51 to 100, which getDataBinder never routes here. Null then
    // means no binding was produced.
    return null;
  }

  /**
   * Handles codes 101 to 150. Every case except one passes the single root view straight to a
   * binding constructor. Case 142 wraps the view in a one-element array, because that binding
   * class is constructed from an array of roots.
   */
  private final ViewDataBinding bindThirdGroup(DataBindingComponent com, View view,
      int layoutId, Object tag) {
    switch (layoutId) {
      // First case of the third group: (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/layout_edit_card_0".equals(tag)) {
          return new RegistrationFormBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_card is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/payment_add_card_0".equals(tag)) {
          return new StatusItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_add_card is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/payment_credit_card_0".equals(tag)) {
          return new ParkingItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_credit_card is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/payment_invoicee_0".equals(tag)) {
          return new SelectableItemBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_invoicee is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/payment_list_category_0".equals(tag)) {
          return new CaptionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_category is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/payment_list_credit_card_0".equals(tag)) {
          return new ParkingSessionItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_credit_card is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/payment_list_invoice_info_0".equals(tag)) {
          return new SupportMessageBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_invoice_info is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/payment_list_invoice_not_available_0".equals(tag)) {
          return new SupportMessageBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_invoice_not_available is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/payment_list_invoicee_0".equals(tag)) {
          return new StatusMessageBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_invoicee is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/payment_registration_0".equals(tag)) {
          return new ProgressRowBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for payment_registration is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/rounded_button_0".equals(tag)) {
          return new CardItemBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for rounded_button is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/rounded_charging_button_0".equals(tag)) {
          return new ProductCardBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for rounded_charging_button is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/rounded_time_button_0".equals(tag)) {
          return new ParkingCardBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for rounded_time_button is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/rounded_vehicle_button_0".equals(tag)) {
          return new CardItemBinding5(com, view);
        }
        throw new IllegalArgumentException("The tag for rounded_vehicle_button is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/services_fragment_0".equals(tag)) {
          return new MenuDrawerBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for services_fragment is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/sheet_edit_parking_time_0".equals(tag)) {
          return new ParkingTimeBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for sheet_edit_parking_time is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/sheet_parking_time_0".equals(tag)) {
          return new ParkingDetailsBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for sheet_parking_time is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/ticket_charging_button_0".equals(tag)) {
          return new CardItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_charging_button is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/ticket_charging_expanded_part_0".equals(tag)) {
          return new ChargingSessionDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_charging_expanded_part is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/ticket_charging_part_0".equals(tag)) {
          return new ChargingSessionBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_charging_part is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/ticket_comment_part_0".equals(tag)) {
          return new ParkingSessionCardBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_comment_part is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/ticket_ended_time_cost_0".equals(tag)) {
          return new ChargingSessionBinding4(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_ended_time_cost is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/ticket_expanded_part_0".equals(tag)) {
          return new ParkingSessionBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_expanded_part is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/ticket_payment_part_0".equals(tag)) {
          return new ChargingSessionBinding5(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_payment_part is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/ticket_permit_charging_part_0".equals(tag)) {
          return new ImageCardBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_permit_charging_part is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/ticket_time_cost_part_0".equals(tag)) {
          return new ActiveSessionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_time_cost_part is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/ticket_top_part_0".equals(tag)) {
          return new SessionInfoBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_top_part is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/ticket_vehicle_part_0".equals(tag)) {
          return new VehicleInfoBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_vehicle_part is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/ticket_vt_part_0".equals(tag)) {
          return new CommutingParkingMenuBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for ticket_vt_part is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/view_delete_dialog_0".equals(tag)) {
          return new AlertItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_delete_dialog is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/view_header_permit_locations_0".equals(tag)) {
          return new CountBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_header_permit_locations is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/view_multi_location_permit_0".equals(tag)) {
          return new PermitDetailsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_multi_location_permit is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/view_parking_pool_0".equals(tag)) {
          return new ParkingPoolBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/view_parking_pool_charging_select_payment_0".equals(tag)) {
          return new ChargingSessionBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_charging_select_payment is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/view_parking_pool_info_0".equals(tag)) {
          return new ParkingPoolItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_info is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/view_parking_pool_parking_started_endtime_0".equals(tag)) {
          return new ParkingPoolBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_parking_started_endtime is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/view_parking_pool_parkings_available_0".equals(tag)) {
          return new ParkingPoolBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_parkings_available is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/view_parking_pool_select_charging_0".equals(tag)) {
          return new ParkingChargingBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_select_charging is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/view_parking_pool_slider_0".equals(tag)) {
          return new ParkingSliderBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_slider is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/view_parking_pool_support_0".equals(tag)) {
          return new ParkingPoolViewBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_support is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/view_parking_pool_vehicle_selection_0".equals(tag)) {
          return new ParkingPoolBinding4(com, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_pool_vehicle_selection is invalid. Received: " + tag);
      }
      // Same tag rule as the other cases, but this layout can also arrive through the View[]
      // overload of getDataBinder, which has its own case 142. Both paths compare against the same
      // tag string, so single-root and multi-root requests for view_parking_slider accept and
      // reject the same views.
      case 142: {
        if ("layout/view_parking_slider_0".equals(tag)) {
          // Wrapping the lone view as new View[]{view} lets the single-view entry point use the
          // array constructor. The array has length 1, and its only element is the root whose tag
          // was just checked.
          return new ParkingInfoItemBinding(com, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_parking_slider is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/view_permit_charging_0".equals(tag)) {
          return new PermitChargingBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_charging is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/view_permit_charging_select_payment_0".equals(tag)) {
          return new ChargingSessionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_charging_select_payment is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/view_permit_charging_select_socket_0".equals(tag)) {
          return new ChargingSessionCardBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_charging_select_socket is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/view_permit_divider_0".equals(tag)) {
          return new SupportMessageBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_divider is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/view_permit_footer_0".equals(tag)) {
          return new LeaveAppMenuBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_footer is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/view_permit_location_0".equals(tag)) {
          return new ItemSectionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_location is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/view_permit_location_info_0".equals(tag)) {
          return new PermitItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_location_info is invalid. Received: " + tag);
      }
      // Code 150 is the last case here, since (150 - 1) / 50 = 2 and code 151 moves to
      // bindFourthGroup.
      case 150: {
        if ("layout/view_permit_multi_info_0".equals(tag)) {
          return new PermitItemBinding2(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_multi_info is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 101 to 150, which getDataBinder never routes here.
    return null;
  }

  /**
   * Handles the last sixteen codes, 151 to 166. The division would also route codes 167 to 200
   * here, but layoutCodes holds none above 166, so the switch always finds its case for any code
   * it actually receives.
   */
  private final ViewDataBinding bindFourthGroup(DataBindingComponent com, View view,
      int layoutId, Object tag) {
    switch (layoutId) {
      // First case of the fourth group: (151 - 1) / 50 = 3.
      case 151: {
        if ("layout/view_permit_validity_0".equals(tag)) {
          return new VehicleItemBinding3(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_validity is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/view_permit_vehicle_selection_0".equals(tag)) {
          return new ChargingSessionItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_permit_vehicle_selection is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/view_rental_0".equals(tag)) {
          return new RentalDetailsBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_rental is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/view_rental_info_0".equals(tag)) {
          return new RentalItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_rental_info is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/view_rental_parking_numbers_0".equals(tag)) {
          return new TitleIconBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_rental_parking_numbers is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/view_rental_validity_0".equals(tag)) {
          return new ViewRentalValidityBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_rental_validity is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/view_rental_vehicle_0".equals(tag)) {
          return new VehicleItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_rental_vehicle is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/view_rental_vehicle_selection_0".equals(tag)) {
          return new RentalBindingImpl(com, view);
        }
        throw new IllegalArgumentException("The tag for view_rental_vehicle_selection is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/view_single_location_permit_0".equals(tag)) {
          return new PermitBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_single_location_permit is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/view_single_row_item_0".equals(tag)) {
          return new ViewSingleRowItemBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_single_row_item is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/view_terms_dialog_0".equals(tag)) {
          return new OrderSummaryBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_terms_dialog is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/view_ticket_comment_0".equals(tag)) {
          return new FormSectionBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_ticket_comment is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/view_ticket_comment_disabled_0".equals(tag)) {
          return new InfoRowBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_ticket_comment_disabled is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/view_vt_category_0".equals(tag)) {
          return new CategoryCardBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_vt_category is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/view_vt_product_0".equals(tag)) {
          return new CardItemBinding4(com, view);
        }
        throw new IllegalArgumentException("The tag for view_vt_product is invalid. Received: " + tag);
      }
      // Highest case label. Adding a layout after it means three changes: a put with code 167 in
      // layoutCodes, a case 167 here, and an entry for the new tag in LayoutIdLookup.
      case 166: {
        if ("layout/view_vt_ticket_0".equals(tag)) {
          return new ListingDetailBinding(com, view);
        }
        throw new IllegalArgumentException("The tag for view_vt_ticket is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 151 to 166, which getDataBinder never routes here.
    return null;
  }

  /**
   * Lists the mappers from other packages that can be consulted for layouts this class does not
   * know. For such layouts getDataBinder returns null and getLayoutId returns 0, leaving them to
   * the mappers in this list. A new list is built on each call, so a caller can keep or modify it
   * without affecting this object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four add calls below, so the list does not grow while being filled.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The library's baseAdapters mapper is added first, followed by three mappers from other
    // packages of the app. Each is written with its fully qualified name because every one shares
    // the simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new se.obtelix.pbolaget.android.base.DataBinderMapperImpl());
    result.add(new se.obtelix.pbolaget.android.base_ui.DataBinderMapperImpl());
    result.add(new se.obtelix.pbolaget.android.melvenor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for single-root layouts. It translates the resource id to a dense code, requires
   * the root to carry a tag, and picks a group method from the code; that method checks the exact
   * tag and constructs the binding. An id unknown to layoutCodes returns null without reading the
   * view, so a caller can try another mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that was never put, SparseIntArray.get returns 0. A layout owned by one of the
    // dependency mappers, for example, yields 0 here.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Codes start at 1, so only positive values are real. The 0 "absent" answer skips straight to
    // the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the code lookup succeeds, so roots of layouts unknown to this
      // class are never inspected.
      final Object tag = view.getTag();
      // An unknown layout id yields null, but a known id with an untagged root is treated as an
      // error. RuntimeException is thrown before any group method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 to keep each method small
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50 land here. Code 1 gives 0 / 50 = 0 and code 50 gives 49 / 50 = 0.
        // Subtracting 1 before dividing is what keeps code 50 in this group instead of the next.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 100: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
        // Codes 101 to 150: 101 gives 100 / 50 = 2 and 150 gives 149 / 50 = 2. Code 142 is among
        // them.
        case 2: {
          return bindThirdGroup(component, view, localizedLayoutId, tag);
        }
        // Codes 151 to 166: 151 gives 150 / 50 = 3 and 166 gives 165 / 50 = 3.
        case 3: {
          return bindFourthGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in layoutCodes. Every code actually stored, 1 to 166,
    // matches one of the four cases above.
    return null;
  }

  /**
   * Entry point for layouts whose binding is constructed from several root views. Only
   * view_parking_slider, code 142, has such a case. Every other known layout falls out of the
   * switch and returns null, even though its id is in layoutCodes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 meaning the id is not a layout of this
    // package.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      // A null tag on the first root throws, as in the single-view overload, but only after the
      // layout id is known here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The dense code is switched on directly, without the fifty-code grouping, because only one
      // code has a multi-root binding.
      switch(localizedLayoutId) {
        case 142: {
          if ("layout/view_parking_slider_0".equals(tag)) {
            return new ParkingInfoItemBinding(component, views);
          }
          // The mismatch message uses the same wording as case 142 of bindThirdGroup, so both
          // entry points report a wrong tag for this layout identically.
          throw new IllegalArgumentException("The tag for view_parking_slider is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for every known code other than 142.
    return null;
  }

  /**
   * Reverse of layoutCodes: maps a tag string such as "layout/item_history_0" to the R.layout id,
   * not to the dense code. Unknown tags, including those of layouts from other packages, return 0,
   * the same "not here" marker that layoutCodes gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching LayoutIdLookup, so a null tag does not trigger that class's
    // initialisation.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutIdLookup.idsByTag runs its static initializer, which builds the map
    // once. Java class initialisation is thread safe, so concurrent first calls all see the fully
    // built map.
    Integer tmpVal = LayoutIdLookup.idsByTag.get(tag);
    // tmpVal is unboxed only after the null check; unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose static block runs on first use rather than when DataBinderMapperImpl loads.
   * Code that only calls getDataBinder never builds the 166 string keys. It is abstract and has no
   * members besides the map, so it is never instantiated.
   */
  private static abstract class LayoutIdLookup {
    /**
     * Keys are the same tag strings the group methods compare against, and values are R.layout
     * ids. The map is written only in the static block and only read afterwards.
     */
    static final HashMap<String, Integer> idsByTag;

    static {
      // With an initial capacity of 166, HashMap rounds its table up to 256 buckets with a resize
      // threshold of 0.75 × 256 = 192. All 166 puts therefore fit without rehashing.
      idsByTag = new HashMap<>(166);
      // Each key must match, character for character, the string checked in the corresponding
      // case. This entry and case 1 of bindFirstGroup both use "layout/activity_about_app_0".
      idsByTag.put("layout/activity_about_app_0", R.layout.activity_about_app);
      idsByTag.put("layout/activity_account_0", R.layout.activity_account);
      idsByTag.put("layout/activity_account_bankid_0", R.layout.activity_account_bankid);
      idsByTag.put("layout/activity_account_change_email_0", R.layout.activity_account_change_email);
      idsByTag.put("layout/activity_account_change_password_0", R.layout.activity_account_change_password);
      idsByTag.put("layout/activity_account_change_phone_0", R.layout.activity_account_change_phone);
      idsByTag.put("layout/activity_account_delete_0", R.layout.activity_account_delete);
      idsByTag.put("layout/activity_account_request_phone_number_0", R.layout.activity_account_request_phone_number);
      idsByTag.put("layout/activity_add_credit_card_0", R.layout.activity_add_credit_card);
      idsByTag.put("layout/activity_add_vehicle_0", R.layout.activity_add_vehicle);
      idsByTag.put("layout/activity_bottom_nav_0", R.layout.activity_bottom_nav);
      idsByTag.put("layout/activity_collect_bankid_0", R.layout.activity_collect_bankid);
      idsByTag.put("layout/activity_contact_0", R.layout.activity_contact);
      idsByTag.put("layout/activity_convert_to_bankid_0", R.layout.activity_convert_to_bankid);
      idsByTag.put("layout/activity_create_avatar_0", R.layout.activity_create_avatar);
      idsByTag.put("layout/activity_generic_dialog_0", R.layout.activity_generic_dialog);
      idsByTag.put("layout/activity_history_detail_0", R.layout.activity_history_detail);
      idsByTag.put("layout/activity_notification_settings_0", R.layout.activity_notification_settings);
      idsByTag.put("layout/activity_parking_pool_0", R.layout.activity_parking_pool);
      idsByTag.put("layout/activity_password_enable_bankid_0", R.layout.activity_password_enable_bankid);
      idsByTag.put("layout/activity_payment_list_0", R.layout.activity_payment_list);
      idsByTag.put("layout/activity_permit_list2_0", R.layout.activity_permit_list2);
      idsByTag.put("layout/activity_receipt_detail_0", R.layout.activity_receipt_detail);
      idsByTag.put("layout/activity_receipts_0", R.layout.activity_receipts);
      idsByTag.put("layout/activity_refund_compose_0", R.layout.activity_refund_compose);
      idsByTag.put("layout/activity_refund_confirmation_0", R.layout.activity_refund_confirmation);
      idsByTag.put("layout/activity_refund_send_0", R.layout.activity_refund_send);
      idsByTag.put("layout/activity_refund_welcome_0", R.layout.activity_refund_welcome);
      idsByTag.put("layout/activity_reminder_settings_0", R.layout.activity_reminder_settings);
      idsByTag.put("layout/activity_rentals_list_0", R.layout.activity_rentals_list);
      idsByTag.put("layout/activity_search_locations_latest_0", R.layout.activity_search_locations_latest);
      idsByTag.put("layout/activity_unpaid_list_0", R.layout.activity_unpaid_list);
      idsByTag.put("layout/activity_vehicle_list_0", R.layout.activity_vehicle_list);
      idsByTag.put("layout/activity_vt_categories_0", R.layout.activity_vt_categories);
      idsByTag.put("layout/activity_vt_checkout_0", R.layout.activity_vt_checkout);
      idsByTag.put("layout/activity_vt_history_detail_0", R.layout.activity_vt_history_detail);
      idsByTag.put("layout/activity_vt_history_list_0", R.layout.activity_vt_history_list);
      idsByTag.put("layout/activity_vt_products_0", R.layout.activity_vt_products);
      idsByTag.put("layout/alto_circular_shimmer_0", R.layout.alto_circular_shimmer);
      idsByTag.put("layout/alto_shimmer_0", R.layout.alto_shimmer);
      idsByTag.put("layout/dialog_permit_locations_0", R.layout.dialog_permit_locations);
      idsByTag.put("layout/fragment_active_parkings_0", R.layout.fragment_active_parkings);
      idsByTag.put("layout/fragment_avatar_list_0", R.layout.fragment_avatar_list);
      idsByTag.put("layout/fragment_chargin_onboarding_0", R.layout.fragment_chargin_onboarding);
      idsByTag.put("layout/fragment_charging_onboarding1_0", R.layout.fragment_charging_onboarding1);
      idsByTag.put("layout/fragment_charging_onboarding2_0", R.layout.fragment_charging_onboarding2);
      idsByTag.put("layout/fragment_charging_onboarding3_0", R.layout.fragment_charging_onboarding3);
      idsByTag.put("layout/fragment_charging_receipts_0", R.layout.fragment_charging_receipts);
      idsByTag.put("layout/fragment_customer_info_0", R.layout.fragment_customer_info);
      idsByTag.put("layout/fragment_date_time_dialog_0", R.layout.fragment_date_time_dialog);
      idsByTag.put("layout/fragment_enter_parking_code_dialog_0", R.layout.fragment_enter_parking_code_dialog);
      idsByTag.put("layout/fragment_parking_info_0", R.layout.fragment_parking_info);
      idsByTag.put("layout/fragment_parking_receipts_0", R.layout.fragment_parking_receipts);
      idsByTag.put("layout/fragment_refundable_sessions_dialog_0", R.layout.fragment_refundable_sessions_dialog);
      idsByTag.put("layout/fragment_reminder_settings_dialog_0", R.layout.fragment_reminder_settings_dialog);
      idsByTag.put("layout/fragment_select_charging_dialog_0", R.layout.fragment_select_charging_dialog);
      idsByTag.put("layout/fragment_select_credit_card_dialog_0", R.layout.fragment_select_credit_card_dialog);
      idsByTag.put("layout/fragment_select_end_time_reminder_dialog_0", R.layout.fragment_select_end_time_reminder_dialog);
      idsByTag.put("layout/fragment_select_reminder_dialog_0", R.layout.fragment_select_reminder_dialog);
      idsByTag.put("layout/fragment_select_vehicle_dialog_0", R.layout.fragment_select_vehicle_dialog);
      idsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      idsByTag.put("layout/fragment_travel_0", R.layout.fragment_travel);
      idsByTag.put("layout/fragment_user_find_parkings_0", R.layout.fragment_user_find_parkings);
      idsByTag.put("layout/include_permit_valid_text_0", R.layout.include_permit_valid_text);
      idsByTag.put("layout/include_refundable_item_0", R.layout.include_refundable_item);
      idsByTag.put("layout/include_refundable_session_0", R.layout.include_refundable_session);
      idsByTag.put("layout/include_rental_valid_text_0", R.layout.include_rental_valid_text);
      idsByTag.put("layout/include_toolbar_0", R.layout.include_toolbar);
      idsByTag.put("layout/item_active_parking_0", R.layout.item_active_parking);
      idsByTag.put("layout/item_active_parking_empty_0", R.layout.item_active_parking_empty);
      idsByTag.put("layout/item_add_card_0", R.layout.item_add_card);
      idsByTag.put("layout/item_add_vehicle_0", R.layout.item_add_vehicle);
      idsByTag.put("layout/item_car_icon_0", R.layout.item_car_icon);
      idsByTag.put("layout/item_car_icon_divider_0", R.layout.item_car_icon_divider);
      idsByTag.put("layout/item_charging_history_0", R.layout.item_charging_history);
      idsByTag.put("layout/item_charging_receipt_divider_0", R.layout.item_charging_receipt_divider);
      idsByTag.put("layout/item_credit_card_0", R.layout.item_credit_card);
      idsByTag.put("layout/item_credit_card_header_0", R.layout.item_credit_card_header);
      idsByTag.put("layout/item_credit_card_registration_0", R.layout.item_credit_card_registration);
      idsByTag.put("layout/item_end_time_reminder_0", R.layout.item_end_time_reminder);
      idsByTag.put("layout/item_history_0", R.layout.item_history);
      idsByTag.put("layout/item_history_divider_0", R.layout.item_history_divider);
      idsByTag.put("layout/item_history_loading_state_0", R.layout.item_history_loading_state);
      idsByTag.put("layout/item_latest_parking_0", R.layout.item_latest_parking);
      idsByTag.put("layout/item_list_vehicle_0", R.layout.item_list_vehicle);
      idsByTag.put("layout/item_paging_loading_state_0", R.layout.item_paging_loading_state);
      idsByTag.put("layout/item_payment_credit_card_0", R.layout.item_payment_credit_card);
      idsByTag.put("layout/item_payment_divider_0", R.layout.item_payment_divider);
      idsByTag.put("layout/item_payment_footer_0", R.layout.item_payment_footer);
      idsByTag.put("layout/item_payment_header_0", R.layout.item_payment_header);
      idsByTag.put("layout/item_payment_registration_0", R.layout.item_payment_registration);
      idsByTag.put("layout/item_receipt_divider_0", R.layout.item_receipt_divider);
      idsByTag.put("layout/item_reminder_0", R.layout.item_reminder);
      idsByTag.put("layout/item_selectable_add_0", R.layout.item_selectable_add);
      idsByTag.put("layout/item_unpaid_0", R.layout.item_unpaid);
      idsByTag.put("layout/item_unpaid_footer_0", R.layout.item_unpaid_footer);
      idsByTag.put("layout/item_vehicle_0", R.layout.item_vehicle);
      idsByTag.put("layout/item_vehicle_header_0", R.layout.item_vehicle_header);
      idsByTag.put("layout/item_vt_history_divider_0", R.layout.item_vt_history_divider);
      idsByTag.put("layout/item_vt_history_item_0", R.layout.item_vt_history_item);
      idsByTag.put("layout/layout_edit_card_0", R.layout.layout_edit_card);
      idsByTag.put("layout/payment_add_card_0", R.layout.payment_add_card);
      idsByTag.put("layout/payment_credit_card_0", R.layout.payment_credit_card);
      idsByTag.put("layout/payment_invoicee_0", R.layout.payment_invoicee);
      idsByTag.put("layout/payment_list_category_0", R.layout.payment_list_category);
      idsByTag.put("layout/payment_list_credit_card_0", R.layout.payment_list_credit_card);
      idsByTag.put("layout/payment_list_invoice_info_0", R.layout.payment_list_invoice_info);
      idsByTag.put("layout/payment_list_invoice_not_available_0", R.layout.payment_list_invoice_not_available);
      idsByTag.put("layout/payment_list_invoicee_0", R.layout.payment_list_invoicee);
      idsByTag.put("layout/payment_registration_0", R.layout.payment_registration);
      idsByTag.put("layout/rounded_button_0", R.layout.rounded_button);
      idsByTag.put("layout/rounded_charging_button_0", R.layout.rounded_charging_button);
      idsByTag.put("layout/rounded_time_button_0", R.layout.rounded_time_button);
      idsByTag.put("layout/rounded_vehicle_button_0", R.layout.rounded_vehicle_button);
      idsByTag.put("layout/services_fragment_0", R.layout.services_fragment);
      idsByTag.put("layout/sheet_edit_parking_time_0", R.layout.sheet_edit_parking_time);
      idsByTag.put("layout/sheet_parking_time_0", R.layout.sheet_parking_time);
      idsByTag.put("layout/ticket_charging_button_0", R.layout.ticket_charging_button);
      idsByTag.put("layout/ticket_charging_expanded_part_0", R.layout.ticket_charging_expanded_part);
      idsByTag.put("layout/ticket_charging_part_0", R.layout.ticket_charging_part);
      idsByTag.put("layout/ticket_comment_part_0", R.layout.ticket_comment_part);
      idsByTag.put("layout/ticket_ended_time_cost_0", R.layout.ticket_ended_time_cost);
      idsByTag.put("layout/ticket_expanded_part_0", R.layout.ticket_expanded_part);
      idsByTag.put("layout/ticket_payment_part_0", R.layout.ticket_payment_part);
      idsByTag.put("layout/ticket_permit_charging_part_0", R.layout.ticket_permit_charging_part);
      idsByTag.put("layout/ticket_time_cost_part_0", R.layout.ticket_time_cost_part);
      idsByTag.put("layout/ticket_top_part_0", R.layout.ticket_top_part);
      idsByTag.put("layout/ticket_vehicle_part_0", R.layout.ticket_vehicle_part);
      idsByTag.put("layout/ticket_vt_part_0", R.layout.ticket_vt_part);
      idsByTag.put("layout/view_delete_dialog_0", R.layout.view_delete_dialog);
      idsByTag.put("layout/view_header_permit_locations_0", R.layout.view_header_permit_locations);
      idsByTag.put("layout/view_multi_location_permit_0", R.layout.view_multi_location_permit);
      idsByTag.put("layout/view_parking_pool_0", R.layout.view_parking_pool);
      idsByTag.put("layout/view_parking_pool_charging_select_payment_0", R.layout.view_parking_pool_charging_select_payment);
      idsByTag.put("layout/view_parking_pool_info_0", R.layout.view_parking_pool_info);
      idsByTag.put("layout/view_parking_pool_parking_started_endtime_0", R.layout.view_parking_pool_parking_started_endtime);
      idsByTag.put("layout/view_parking_pool_parkings_available_0", R.layout.view_parking_pool_parkings_available);
      idsByTag.put("layout/view_parking_pool_select_charging_0", R.layout.view_parking_pool_select_charging);
      idsByTag.put("layout/view_parking_pool_slider_0", R.layout.view_parking_pool_slider);
      idsByTag.put("layout/view_parking_pool_support_0", R.layout.view_parking_pool_support);
      idsByTag.put("layout/view_parking_pool_vehicle_selection_0", R.layout.view_parking_pool_vehicle_selection);
      // This tag maps to view_parking_slider's resource id regardless of whether the caller later
      // binds it through the single-view or the View[] overload.
      idsByTag.put("layout/view_parking_slider_0", R.layout.view_parking_slider);
      idsByTag.put("layout/view_permit_charging_0", R.layout.view_permit_charging);
      idsByTag.put("layout/view_permit_charging_select_payment_0", R.layout.view_permit_charging_select_payment);
      idsByTag.put("layout/view_permit_charging_select_socket_0", R.layout.view_permit_charging_select_socket);
      idsByTag.put("layout/view_permit_divider_0", R.layout.view_permit_divider);
      idsByTag.put("layout/view_permit_footer_0", R.layout.view_permit_footer);
      idsByTag.put("layout/view_permit_location_0", R.layout.view_permit_location);
      idsByTag.put("layout/view_permit_location_info_0", R.layout.view_permit_location_info);
      idsByTag.put("layout/view_permit_multi_info_0", R.layout.view_permit_multi_info);
      idsByTag.put("layout/view_permit_validity_0", R.layout.view_permit_validity);
      idsByTag.put("layout/view_permit_vehicle_selection_0", R.layout.view_permit_vehicle_selection);
      idsByTag.put("layout/view_rental_0", R.layout.view_rental);
      idsByTag.put("layout/view_rental_info_0", R.layout.view_rental_info);
      idsByTag.put("layout/view_rental_parking_numbers_0", R.layout.view_rental_parking_numbers);
      idsByTag.put("layout/view_rental_validity_0", R.layout.view_rental_validity);
      idsByTag.put("layout/view_rental_vehicle_0", R.layout.view_rental_vehicle);
      idsByTag.put("layout/view_rental_vehicle_selection_0", R.layout.view_rental_vehicle_selection);
      idsByTag.put("layout/view_single_location_permit_0", R.layout.view_single_location_permit);
      idsByTag.put("layout/view_single_row_item_0", R.layout.view_single_row_item);
      idsByTag.put("layout/view_terms_dialog_0", R.layout.view_terms_dialog);
      idsByTag.put("layout/view_ticket_comment_0", R.layout.view_ticket_comment);
      idsByTag.put("layout/view_ticket_comment_disabled_0", R.layout.view_ticket_comment_disabled);
      idsByTag.put("layout/view_vt_category_0", R.layout.view_vt_category);
      idsByTag.put("layout/view_vt_product_0", R.layout.view_vt_product);
      // Last of 166 entries, matching the 166 puts in layoutCodes and the 166 case labels across
      // the four group methods.
      idsByTag.put("layout/view_vt_ticket_0", R.layout.view_vt_ticket);
    }
  }

  /**
   * Returns the name for a data-binding variable id by delegating to InnerBrLookup in
   * androidx.databinding's DataBinderMapperImpl. This class keeps no variable names of its own.
   * Whatever that table holds for localId, including its answer for an unknown id, is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return androidx.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }
}
