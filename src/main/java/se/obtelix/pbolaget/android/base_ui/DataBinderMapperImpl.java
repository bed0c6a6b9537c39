/*
 * Turns Android layout resource ids and root-view tags into data-binding objects for a fixed set
 * of 42 layouts. getDataBinder maps a layout id to a small local index through a sparse array. It
 * then checks that the inflated root view carries the exact tag string expected for that layout
 * and builds the matching binding class. Unknown ids give null. getLayoutId works in the other
 * direction, turning a tag string back into a layout id through a hash map. Both tables are filled
 * once in static initializers and are only read afterwards; collectDependencies and
 * convertBrIdToString hand work to other mapper classes.
 */
package se.obtelix.pbolaget.android.base_ui;

import se.obtelix.pbolaget.android.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.SettingsBindingImpl;
import app.databinding.WebPageBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.SettingsBindingImpl2;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.MainScreenContentBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.CommutingStopBinding;
import app.databinding.BicycleStationItemBindingImpl;
import app.databinding.CommutingStopBindingImpl;
import app.databinding.ContactSheetBindingImpl;
import app.databinding.FragmentCustomerServiceContactBinding;
import app.databinding.FunctionOnboardingBindingImpl;
import app.databinding.FragmentFaqBinding;
import app.databinding.ListContentBindingImpl;
import app.databinding.DetailBinding;
import app.databinding.DetailBindingImpl;
import app.databinding.ActionsBindingImpl;
import app.databinding.ButtonClickBinding;
import app.databinding.LeaveAppMenuBinding;
import app.databinding.IconTextBindingImpl;
import app.databinding.MenuItemBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.ProductHeaderBindingImpl;
import app.databinding.SwitchRowBindingImpl;
import app.databinding.IncludePrivacyPolicyBinding;
import app.databinding.ItemDepartureBinding;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ItemIconBindingImpl;
import app.databinding.CounterItemBindingImpl;
import app.databinding.ThumbnailBindingImpl;
import app.databinding.LeaveAppTextBinding;
import app.databinding.ImageItemBindingImpl2;
import app.databinding.ImageTitleBindingImpl;
import app.databinding.ImageItemBindingImpl3;
import app.databinding.OrderSummaryBindingImpl;
import app.databinding.OrderSummaryBindingImpl2;
import app.databinding.ViewErrorDialogBinding;
import app.databinding.ViewLicenseAttributionBinding;
import app.databinding.UploadStatusBindingImpl;
import app.databinding.TextItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps two tables that must stay in step: layout id to local index (INTERNAL_LAYOUT_ID_LOOKUP)
 * and tag string to layout id (LayoutTagMap). For one layout, the tag literal in getDataBinder,
 * the key in LayoutTagMap and the R.layout id in both static blocks must all name the same
 * resource, or the two directions stop agreeing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 42 with no gaps or repeats. 0 is never used because the lookup
   * returns 0 for unknown ids. A new layout needs a new constant, a put in the static block, a
   * case in getDataBinder and a tag in LayoutTagMap.
   */
  private static final int LAYOUT_ACTIVITYFAQANSWER = 1;

  private static final int LAYOUT_ACTIVITYFAQKUNDFORUM = 2;

  private static final int LAYOUT_ACTIVITYFAQSUBCATEGORY = 3;

  private static final int LAYOUT_ACTIVITYFILTERDIALOG = 4;

  private static final int LAYOUT_ACTIVITYLICENSEATTRIBUTIONS = 5;

  private static final int LAYOUT_ACTIVITYONBOARDINGMAIN = 6;

  private static final int LAYOUT_ACTIVITYSEARCH = 7;

  /**
   * The constant, the R.layout id and the tag string all use the spelling fragmen_parking_detail.
   * Changing one of them alone breaks the chain between lookup, switch case and tag.
   */
  private static final int LAYOUT_FRAGMENPARKINGDETAIL = 8;

  private static final int LAYOUT_FRAGMENTBICYCLESTATIONDIALOG = 9;

  private static final int LAYOUT_FRAGMENTCOMMUTEDIALOG = 10;

  private static final int LAYOUT_FRAGMENTCONTACT = 11;

  private static final int LAYOUT_FRAGMENTCUSTOMERSERVICECONTACT = 12;

  private static final int LAYOUT_FRAGMENTDETAILSONBOARDING = 13;

  private static final int LAYOUT_FRAGMENTFAQ = 14;

  private static final int LAYOUT_FRAGMENTFAQCONTACT = 15;

  private static final int LAYOUT_FRAGMENTFINDPARKINGS = 16;

  private static final int LAYOUT_FRAGMENTNEWUSERONBOARDING = 17;

  private static final int LAYOUT_FRAGMENTPERMISSIONLOCATIONDIALOG = 18;

  private static final int LAYOUT_FRAGMENTPERMISSIONNOTIFICATIONDIALOG = 19;

  private static final int LAYOUT_INCLUDECUSTOMERCONTACTOPTIONS = 20;

  private static final int LAYOUT_INCLUDEMENUITEM = 21;

  private static final int LAYOUT_INCLUDEMENUITEMCHEVRON = 22;

  private static final int LAYOUT_INCLUDEMENUITEMLEAVEAPP = 23;

  private static final int LAYOUT_INCLUDEMENUITEMLEAVEAPPEXTENDED = 24;

  private static final int LAYOUT_INCLUDEMENUITEMSWITCH = 25;

  private static final int LAYOUT_INCLUDEPRIVACYPOLICY = 26;

  private static final int LAYOUT_ITEMDEPARTURE = 27;

  private static final int LAYOUT_ITEMDEPARTUREDIVIDER = 28;

  private static final int LAYOUT_ITEMFAQCATEGORY = 29;

  private static final int LAYOUT_ITEMFAQSUBCATEGORY = 30;

  private static final int LAYOUT_ITEMRECENTPARKING = 31;

  private static final int LAYOUT_ITEMSEARCHATTRIBUTION = 32;

  private static final int LAYOUT_ITEMSEARCHBUTTON = 33;

  private static final int LAYOUT_ITEMSEARCHDIVIDER = 34;

  private static final int LAYOUT_ITEMSEARCHGEO = 35;

  private static final int LAYOUT_ITEMSEARCHPARKING = 36;

  private static final int LAYOUT_VIEWALERTDIALOG = 37;

  private static final int LAYOUT_VIEWERRORDIALOG = 38;

  private static final int LAYOUT_VIEWLICENSEATTRIBUTION = 39;

  private static final int LAYOUT_VIEWLOADINGDIALOG = 40;

  private static final int LAYOUT_VIEWPARKINGINFOWINDOW = 41;

  /**
   * This is the highest index, so a new layout would take 43. The lookup capacity of 42 would then
   * be below the entry count, which SparseIntArray handles by growing. The tag map would still fit
   * under its resize threshold of 48.
   */
  private static final int LAYOUT_ORDERSUMMARY = 42;

  // Maps layout resource ids to this module's local layout indexes.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // The initial capacity of 42 equals the number of puts here. The layout ids must all be
    // distinct: a repeated id would overwrite the earlier entry and leave one local index with no
    // way to be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_answer, LAYOUT_ACTIVITYFAQANSWER);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. Only the pairing of each id with its index matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_kundforum, LAYOUT_ACTIVITYFAQKUNDFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_subcategory, LAYOUT_ACTIVITYFAQSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_dialog, LAYOUT_ACTIVITYFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license_attributions, LAYOUT_ACTIVITYLICENSEATTRIBUTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_main, LAYOUT_ACTIVITYONBOARDINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen_parking_detail, LAYOUT_FRAGMENPARKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bicycle_station_dialog, LAYOUT_FRAGMENTBICYCLESTATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commute_dialog, LAYOUT_FRAGMENTCOMMUTEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_service_contact, LAYOUT_FRAGMENTCUSTOMERSERVICECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_onboarding, LAYOUT_FRAGMENTDETAILSONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_contact, LAYOUT_FRAGMENTFAQCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_parkings, LAYOUT_FRAGMENTFINDPARKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newuser_onboarding, LAYOUT_FRAGMENTNEWUSERONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_location_dialog, LAYOUT_FRAGMENTPERMISSIONLOCATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_notification_dialog, LAYOUT_FRAGMENTPERMISSIONNOTIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_customer_contact_options, LAYOUT_INCLUDECUSTOMERCONTACTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_menu_item, LAYOUT_INCLUDEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_menu_item_chevron, LAYOUT_INCLUDEMENUITEMCHEVRON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_menu_item_leave_app, LAYOUT_INCLUDEMENUITEMLEAVEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_menu_item_leave_app_extended, LAYOUT_INCLUDEMENUITEMLEAVEAPPEXTENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_menu_item_switch, LAYOUT_INCLUDEMENUITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_privacy_policy, LAYOUT_INCLUDEPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_departure, LAYOUT_ITEMDEPARTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_departure_divider, LAYOUT_ITEMDEPARTUREDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_category, LAYOUT_ITEMFAQCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_subcategory, LAYOUT_ITEMFAQSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_parking, LAYOUT_ITEMRECENTPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_attribution, LAYOUT_ITEMSEARCHATTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_button, LAYOUT_ITEMSEARCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_divider, LAYOUT_ITEMSEARCHDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_geo, LAYOUT_ITEMSEARCHGEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_parking, LAYOUT_ITEMSEARCHPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alert_dialog, LAYOUT_VIEWALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error_dialog, LAYOUT_VIEWERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_license_attribution, LAYOUT_VIEWLICENSEATTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_dialog, LAYOUT_VIEWLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_parking_info_window, LAYOUT_VIEWPARKINGINFOWINDOW);
    // This last put brings the count to 42, matching both the initial capacity and the number of
    // switch cases in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_summary, LAYOUT_ORDERSUMMARY);
  }

  /**
   * Returns a new list on each call, holding fresh instances of two other mappers. A caller that
   * merges mappers can then resolve layouts and ids these tables do not contain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new se.obtelix.pbolaget.android.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-view lookup. Example: a layoutId of R.layout.fragment_faq gives local index 14 and
   * reaches case LAYOUT_FRAGMENTFAQ. If the view's tag is "layout/fragment_faq_0", it returns a
   * new FragmentFaqBinding(component, view). Any other non-null tag throws
   * IllegalArgumentException. An id not in the table returns null without ever reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that is absent. Because the indexes start at 1, a
    // result of 0 reliably means the layout does not belong to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check and the switch both sit inside this guard. A view with a null tag therefore
    // only causes an exception when the layout id is one of the 42 known ones. For any other id
    // the method simply returns null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case. Each case compares it by equality only, so
      // the view itself is never changed here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding. This branch
      // throws instead of returning null, so the caller sees the error at once rather than getting
      // a missing binding later.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every index from 1 to 42 has a case that either returns or
      // throws. If an index were put into the lookup without a matching case, control would drop
      // out of the switch to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFAQANSWER: {
          // Calling equals on the literal, not on the tag, means a tag that is not a String (an
          // Integer, say) just compares false and reaches the throw below. It does not cause a
          // ClassCastException. The match is exact, so case and the trailing _0 must be identical.
          if ("layout/activity_faq_answer_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names some other layout. For example,
          // R.layout.fragment_faq with tag "layout/fragment_faq_contact_0" throws here. A
          // mismatched id and view pair fails loudly instead of building the wrong binding.
          throw new IllegalArgumentException("The tag for activity_faq_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQKUNDFORUM: {
          if ("layout/activity_faq_kundforum_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_kundforum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQSUBCATEGORY: {
          if ("layout/activity_faq_subcategory_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_subcategory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERDIALOG: {
          if ("layout/activity_filter_dialog_0".equals(tag)) {
            return new SettingsBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSEATTRIBUTIONS: {
          if ("layout/activity_license_attributions_0".equals(tag)) {
            return new ToolbarRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license_attributions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGMAIN: {
          if ("layout/activity_onboarding_main_0".equals(tag)) {
            return new MainScreenContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // The binding class built here is a different class from the CommutingStopBindingImpl
        // built for fragment_commute_dialog, even though the two names are similar. Check which
        // one is meant before changing either case.
        case  LAYOUT_FRAGMENPARKINGDETAIL: {
          if ("layout/fragmen_parking_detail_0".equals(tag)) {
            return new CommutingStopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen_parking_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBICYCLESTATIONDIALOG: {
          if ("layout/fragment_bicycle_station_dialog_0".equals(tag)) {
            return new BicycleStationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bicycle_station_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUTEDIALOG: {
          if ("layout/fragment_commute_dialog_0".equals(tag)) {
            return new CommutingStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commute_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new ContactSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSERVICECONTACT: {
          if ("layout/fragment_customer_service_contact_0".equals(tag)) {
            return new FragmentCustomerServiceContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_service_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILSONBOARDING: {
          if ("layout/fragment_details_onboarding_0".equals(tag)) {
            return new FunctionOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQCONTACT: {
          if ("layout/fragment_faq_contact_0".equals(tag)) {
            return new ListContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDPARKINGS: {
          if ("layout/fragment_find_parkings_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_parkings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWUSERONBOARDING: {
          if ("layout/fragment_newuser_onboarding_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newuser_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONLOCATIONDIALOG: {
          if ("layout/fragment_permission_location_dialog_0".equals(tag)) {
            return new ActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_location_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONNOTIFICATIONDIALOG: {
          if ("layout/fragment_permission_notification_dialog_0".equals(tag)) {
            return new ButtonClickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_notification_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECUSTOMERCONTACTOPTIONS: {
          if ("layout/include_customer_contact_options_0".equals(tag)) {
            return new LeaveAppMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_customer_contact_options is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUITEM: {
          if ("layout/include_menu_item_0".equals(tag)) {
            return new IconTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUITEMCHEVRON: {
          if ("layout/include_menu_item_chevron_0".equals(tag)) {
            return new MenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_item_chevron is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUITEMLEAVEAPP: {
          if ("layout/include_menu_item_leave_app_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_item_leave_app is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUITEMLEAVEAPPEXTENDED: {
          if ("layout/include_menu_item_leave_app_extended_0".equals(tag)) {
            return new ProductHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_item_leave_app_extended is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUITEMSWITCH: {
          if ("layout/include_menu_item_switch_0".equals(tag)) {
            return new SwitchRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPRIVACYPOLICY: {
          if ("layout/include_privacy_policy_0".equals(tag)) {
            return new IncludePrivacyPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPARTURE: {
          if ("layout/item_departure_0".equals(tag)) {
            return new ItemDepartureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_departure is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPARTUREDIVIDER: {
          if ("layout/item_departure_divider_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_departure_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQCATEGORY: {
          if ("layout/item_faq_category_0".equals(tag)) {
            return new ItemIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQSUBCATEGORY: {
          if ("layout/item_faq_subcategory_0".equals(tag)) {
            return new CounterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_subcategory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTPARKING: {
          if ("layout/item_recent_parking_0".equals(tag)) {
            return new ThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHATTRIBUTION: {
          if ("layout/item_search_attribution_0".equals(tag)) {
            return new ImageItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_attribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBUTTON: {
          if ("layout/item_search_button_0".equals(tag)) {
            return new LeaveAppTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_button is invalid. Received: " + tag);
        }
        // This case builds the same binding class as item_search_attribution, so a change to
        // ImageItemBindingImpl2 affects both layouts.
        case  LAYOUT_ITEMSEARCHDIVIDER: {
          if ("layout/item_search_divider_0".equals(tag)) {
            return new ImageItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHGEO: {
          if ("layout/item_search_geo_0".equals(tag)) {
            return new ImageTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_geo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHPARKING: {
          if ("layout/item_search_parking_0".equals(tag)) {
            return new ImageItemBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALERTDIALOG: {
          if ("layout/view_alert_dialog_0".equals(tag)) {
            return new OrderSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERRORDIALOG: {
          if ("layout/view_error_dialog_0".equals(tag)) {
            return new ViewErrorDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_error_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLICENSEATTRIBUTION: {
          if ("layout/view_license_attribution_0".equals(tag)) {
            return new ViewLicenseAttributionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_license_attribution is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGDIALOG: {
          if ("layout/view_loading_dialog_0".equals(tag)) {
            return new UploadStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPARKINGINFOWINDOW: {
          if ("layout/view_parking_info_window_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_parking_info_window is invalid. Received: " + tag);
        }
        // Kept last to match index 42. The binding class here differs from the one built for
        // view_alert_dialog, although the two names are close.
        case  LAYOUT_ORDERSUMMARY: {
          if ("layout/order_summary_0".equals(tag)) {
            return new OrderSummaryBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for order_summary is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is unknown. Every known index
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Multi-view overload, taking the root views of a layout. A null or empty array returns null. A
   * known layout id whose first view has a null tag throws. Every other path, known layout ids
   * included, ends in null, so no binding is built by this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check runs before views[0] is read, so a null or zero-length array cannot cause a
    // NullPointerException or ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same 0-for-absent rule as the single-view overload. An unknown id skips the
    // tag check and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on views[1] and later are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached whether or not the id is known, as long as no exception was thrown. Callers of this
    // overload must be able to handle a null result.
    return null;
  }

  /**
   * Reverse lookup from tag to layout id. For example, "layout/item_search_geo_0" returns
   * R.layout.item_search_geo. An unknown or null tag returns 0. Android resource ids are never 0,
   * so passing that 0 into getDataBinder finds no entry and yields null.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here avoids a HashMap lookup on a null key. It also means a null tag never touches
    // LayoutTagMap, so that class is not yet initialized by this call.
    if (tag == null) {
      return 0;
    }
    // This is the first access to LayoutTagMap.tagToLayoutId. Under the Java class-initialization
    // rules it runs that class's static block once, filling the map before get executes, and later
    // calls reuse the filled map.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // A missing key gives null, which is turned into 0. Unboxing tmpVal directly without this
    // check would throw a NullPointerException for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class, so the 42-entry map is built on first use instead of when the outer
   * class loads. Declaring it abstract stops anyone from creating instances, since it holds only
   * static data.
   */
  private abstract static class LayoutTagMap {
    /**
     * Capacity 42 rounds up to 64 buckets. With the default 0.75 load factor the resize threshold
     * is 48, so the 42 entries fit without rehashing.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(42);

    static {
      // Every key here must match, character for character, the literal tested in the matching
      // switch case. Otherwise getLayoutId would return an id whose binding then fails the tag
      // check with IllegalArgumentException.
      tagToLayoutId.put("layout/activity_faq_answer_0", R.layout.activity_faq_answer);
      tagToLayoutId.put("layout/activity_faq_kundforum_0", R.layout.activity_faq_kundforum);
      tagToLayoutId.put("layout/activity_faq_subcategory_0", R.layout.activity_faq_subcategory);
      tagToLayoutId.put("layout/activity_filter_dialog_0", R.layout.activity_filter_dialog);
      tagToLayoutId.put("layout/activity_license_attributions_0", R.layout.activity_license_attributions);
      tagToLayoutId.put("layout/activity_onboarding_main_0", R.layout.activity_onboarding_main);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/fragmen_parking_detail_0", R.layout.fragmen_parking_detail);
      tagToLayoutId.put("layout/fragment_bicycle_station_dialog_0", R.layout.fragment_bicycle_station_dialog);
      tagToLayoutId.put("layout/fragment_commute_dialog_0", R.layout.fragment_commute_dialog);
      tagToLayoutId.put("layout/fragment_contact_0", R.layout.fragment_contact);
      tagToLayoutId.put("layout/fragment_customer_service_contact_0", R.layout.fragment_customer_service_contact);
      tagToLayoutId.put("layout/fragment_details_onboarding_0", R.layout.fragment_details_onboarding);
      tagToLayoutId.put("layout/fragment_faq_0", R.layout.fragment_faq);
      tagToLayoutId.put("layout/fragment_faq_contact_0", R.layout.fragment_faq_contact);
      tagToLayoutId.put("layout/fragment_find_parkings_0", R.layout.fragment_find_parkings);
      tagToLayoutId.put("layout/fragment_newuser_onboarding_0", R.layout.fragment_newuser_onboarding);
      tagToLayoutId.put("layout/fragment_permission_location_dialog_0", R.layout.fragment_permission_location_dialog);
      tagToLayoutId.put("layout/fragment_permission_notification_dialog_0", R.layout.fragment_permission_notification_dialog);
      tagToLayoutId.put("layout/include_customer_contact_options_0", R.layout.include_customer_contact_options);
      tagToLayoutId.put("layout/include_menu_item_0", R.layout.include_menu_item);
      tagToLayoutId.put("layout/include_menu_item_chevron_0", R.layout.include_menu_item_chevron);
      tagToLayoutId.put("layout/include_menu_item_leave_app_0", R.layout.include_menu_item_leave_app);
      tagToLayoutId.put("layout/include_menu_item_leave_app_extended_0", R.layout.include_menu_item_leave_app_extended);
      tagToLayoutId.put("layout/include_menu_item_switch_0", R.layout.include_menu_item_switch);
      tagToLayoutId.put("layout/include_privacy_policy_0", R.layout.include_privacy_policy);
      tagToLayoutId.put("layout/item_departure_0", R.layout.item_departure);
      tagToLayoutId.put("layout/item_departure_divider_0", R.layout.item_departure_divider);
      tagToLayoutId.put("layout/item_faq_category_0", R.layout.item_faq_category);
      tagToLayoutId.put("layout/item_faq_subcategory_0", R.layout.item_faq_subcategory);
      tagToLayoutId.put("layout/item_recent_parking_0", R.layout.item_recent_parking);
      tagToLayoutId.put("layout/item_search_attribution_0", R.layout.item_search_attribution);
      tagToLayoutId.put("layout/item_search_button_0", R.layout.item_search_button);
      tagToLayoutId.put("layout/item_search_divider_0", R.layout.item_search_divider);
      tagToLayoutId.put("layout/item_search_geo_0", R.layout.item_search_geo);
      tagToLayoutId.put("layout/item_search_parking_0", R.layout.item_search_parking);
      tagToLayoutId.put("layout/view_alert_dialog_0", R.layout.view_alert_dialog);
      tagToLayoutId.put("layout/view_error_dialog_0", R.layout.view_error_dialog);
      tagToLayoutId.put("layout/view_license_attribution_0", R.layout.view_license_attribution);
      tagToLayoutId.put("layout/view_loading_dialog_0", R.layout.view_loading_dialog);
      tagToLayoutId.put("layout/view_parking_info_window_0", R.layout.view_parking_info_window);
      // This is the 42nd put. It is one entry short of 43 and well below the resize threshold of
      // 48, so the map never rehashes. A repeated key here would quietly replace the earlier value
      // and leave its layout unreachable by tag.
      tagToLayoutId.put("layout/order_summary_0", R.layout.order_summary);
    }
  }

  /**
   * No BR table is kept in this class. The id is looked up in the sKeys table of another mapper's
   * InnerBrLookup class, and whatever value that table holds for localId is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return androidx.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }
}
