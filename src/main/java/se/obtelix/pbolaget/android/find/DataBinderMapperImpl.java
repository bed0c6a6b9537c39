/*
 * Maps Android data binding layout resource ids and root-view tags to the generated binding
 * classes of this module. getLayoutId turns a tag string into a layout id through LayoutIdMap.
 * getDataBinder turns that layout id into a small case number through layoutIds, then checks the
 * view's tag against the one expected for that case before building the binding. The two tables
 * must list the same layouts: a layout in only one of them is either never found by tag or never
 * bound. Layouts from other modules are left to the mappers returned by collectDependencies.
 */
package se.obtelix.pbolaget.android.find;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.account.ActionItemBindingImpl;
import app.databinding.account.FragmentAccountBinding;
import app.databinding.account.GuestContactBinding;
import app.databinding.account.GuestFindParkingBinding;
import app.databinding.account.GuestHelpBinding;
import app.databinding.account.GuestMyPageBinding;
import app.databinding.account.GuestTabBinding;
import app.databinding.account.ItemActionsBinding;
import app.databinding.account.ItemCardBinding;
import app.databinding.account.RefundGuestWelcomeBinding;
import app.databinding.account.ServicesLayoutBindingImpl;
import se.obtelix.pbolaget.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds case numbers 1 to 11, keyed by layout resource id. SparseIntArray.get returns 0 for a
     * missing key, which is why 0 is never used as a case number.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        layoutIds.put(R.layout.activity_guest_contact, 1);
        layoutIds.put(R.layout.activity_guest_tab, 2);
        layoutIds.put(R.layout.activity_refund_guest_welcome, 3);
        layoutIds.put(R.layout.fragment_guest_find_parking, 4);
        layoutIds.put(R.layout.fragment_guest_help, 5);
        layoutIds.put(R.layout.fragment_guest_my_page, 6);
        layoutIds.put(R.layout.fragment_guest_parking_info, 7);
        layoutIds.put(R.layout.fragment_services_guest, 8);
        layoutIds.put(R.layout.fragment_standard_guest, 9);
        layoutIds.put(R.layout.include_login_or_create_account, 10);
        layoutIds.put(R.layout.include_login_or_create_account_services, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns three mappers, from the base libraries and sibling modules. The data binding
        // runtime consults them for layouts this mapper does not know, for which this mapper
        // returns null or 0.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new se.obtelix.pbolaget.android.base.DataBinderMapperImpl());
        result.add(new se.obtelix.pbolaget.android.base_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_guest_help yields 5. A layout from another module yields 0,
        // and the method falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag check comes before the switch, so a known layout whose root view has no tag
            // fails with RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // Each case accepts only the exact tag string listed for that layout. For
                    // instance, a view tagged layout/activity_guest_contact_1 under case 1 throws
                    // IllegalArgumentException rather than returning null.
                    if("layout/activity_guest_contact_0".equals(tag)) {
                        return new GuestContactBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guest_contact is invalid. Received: " + tag);
                }
                case 2: {
                    if("layout/activity_guest_tab_0".equals(tag)) {
                        return new GuestTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guest_tab is invalid. Received: " + tag);
                }
                case 3: {
                    if("layout/activity_refund_guest_welcome_0".equals(tag)) {
                        return new RefundGuestWelcomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_refund_guest_welcome is invalid. Received: " + tag);
                }
                case 4: {
                    if("layout/fragment_guest_find_parking_0".equals(tag)) {
                        return new GuestFindParkingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_find_parking is invalid. Received: " + tag);
                }
                case 5: {
                    if("layout/fragment_guest_help_0".equals(tag)) {
                        return new GuestHelpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_help is invalid. Received: " + tag);
                }
                case 6: {
                    if("layout/fragment_guest_my_page_0".equals(tag)) {
                        return new GuestMyPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_my_page is invalid. Received: " + tag);
                }
                case 7: {
                    if("layout/fragment_guest_parking_info_0".equals(tag)) {
                        return new ActionItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_parking_info is invalid. Received: " + tag);
                }
                case 8: {
                    if("layout/fragment_services_guest_0".equals(tag)) {
                        return new ServicesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_services_guest is invalid. Received: " + tag);
                }
                case 9: {
                    if("layout/fragment_standard_guest_0".equals(tag)) {
                        return new FragmentAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_standard_guest is invalid. Received: " + tag);
                }
                case 10: {
                    if("layout/include_login_or_create_account_0".equals(tag)) {
                        return new ItemCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_login_or_create_account is invalid. Received: " + tag);
                }
                case 11: {
                    if("layout/include_login_or_create_account_services_0".equals(tag)) {
                        return new ItemActionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_login_or_create_account_services is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper has no binding for the id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so every mapped layout ends in null here once the tag check
            // passes.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_guest_help_0" gives R.layout.fragment_guest_help, and any
        // unlisted tag gives 0.
        Integer tmpVal = LayoutIdMap.tagToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Keeps the tag table in a nested class, so it is built on the first use of getLayoutId, not
     * when the outer class loads.
     */
    private static abstract class LayoutIdMap {
        static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(11);

        static {
            // Keys must match, character for character, the tags tested in getDataBinder.
            tagToId.put("layout/activity_guest_contact_0", R.layout.activity_guest_contact);
            tagToId.put("layout/activity_guest_tab_0", R.layout.activity_guest_tab);
            tagToId.put("layout/activity_refund_guest_welcome_0", R.layout.activity_refund_guest_welcome);
            tagToId.put("layout/fragment_guest_find_parking_0", R.layout.fragment_guest_find_parking);
            tagToId.put("layout/fragment_guest_help_0", R.layout.fragment_guest_help);
            tagToId.put("layout/fragment_guest_my_page_0", R.layout.fragment_guest_my_page);
            tagToId.put("layout/fragment_guest_parking_info_0", R.layout.fragment_guest_parking_info);
            tagToId.put("layout/fragment_services_guest_0", R.layout.fragment_services_guest);
            tagToId.put("layout/fragment_standard_guest_0", R.layout.fragment_standard_guest);
            tagToId.put("layout/include_login_or_create_account_0", R.layout.include_login_or_create_account);
            tagToId.put("layout/include_login_or_create_account_services_0", R.layout.include_login_or_create_account_services);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Delegates to the base library's lookup table; an id missing there gives null.
        return androidx.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
    }
}
