/*
 * Data binding lookup for this module's layouts, driven by two static tables. layoutIds maps each
 * layout resource to an index from 1 to 13, and LayoutTags maps each root-view tag string back to
 * its layout. getDataBinder checks an inflated root's tag and builds the matching binding class,
 * while getLayoutId answers tag-to-layout queries. collectDependencies lists the five other
 * mappers.
 */
package se.obtelix.pbolaget.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.binding.AccountConfirmedBinding;
import app.account.binding.AccountCreatedBinding;
import app.account.binding.ActionsBinding;
import app.account.binding.AppBarWebBinding;
import app.account.binding.BankIdPerksBinding;
import app.account.binding.CreateAccountBinding;
import app.account.binding.CreateAccountBindingImpl;
import app.account.binding.CreateAccountBindingImpl2;
import app.account.binding.LoginFormBinding2;
import app.account.binding.NestedScrollBinding;
import app.account.binding.PreloadStatusBinding;
import app.account.binding.ToolbarBinding;
import app.account.binding.ToolbarLoginBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's thirteen layouts to their binding classes. Layouts from other modules are
 * left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for absent keys, so an index of 0 means the layout is not from
     * this module.
     */
    private static final SparseIntArray layoutIds;

    /**
     * Kept in a nested class so the tag map is built only when getLayoutId first uses it.
     */
    private static abstract class LayoutTags {
        static final HashMap idsByTag;

        static {
            HashMap hashMap = new HashMap(13);
            idsByTag = hashMap;
            // Each key is the layout name in the form layout/<name>_0, the same form getDataBinder
            // checks the root tag against.
            hashMap.put("layout/activity_account_confirmed_0", Integer.valueOf(R.layout.activity_account_confirmed));
            idsByTag.put("layout/activity_account_created_0", Integer.valueOf(R.layout.activity_account_created));
            idsByTag.put("layout/activity_bankid_verified_0", Integer.valueOf(R.layout.activity_bankid_verified));
            idsByTag.put("layout/activity_choose_login_0", Integer.valueOf(R.layout.activity_choose_login));
            idsByTag.put("layout/activity_create_account_0", Integer.valueOf(R.layout.activity_create_account));
            idsByTag.put("layout/activity_login_password_email_0", Integer.valueOf(R.layout.activity_login_password_email));
            idsByTag.put("layout/activity_login_with_bankid_0", Integer.valueOf(R.layout.activity_login_with_bankid));
            idsByTag.put("layout/activity_new_bankid_account_0", Integer.valueOf(R.layout.activity_new_bankid_account));
            idsByTag.put("layout/activity_new_password_account_0", Integer.valueOf(R.layout.activity_new_password_account));
            idsByTag.put("layout/activity_preload_0", Integer.valueOf(R.layout.activity_preload));
            idsByTag.put("layout/activity_start_0", Integer.valueOf(R.layout.activity_start));
            idsByTag.put("layout/activity_view_terms_0", Integer.valueOf(R.layout.activity_view_terms));
            idsByTag.put("layout/bottomsheet_parking_0", Integer.valueOf(R.layout.bottomsheet_parking));
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(13);
        layoutIds = sparseIntArray;
        // These indexes must match the case labels in getDataBinder, so a new layout needs an
        // entry here, an entry in LayoutTags and a new case.
        sparseIntArray.put(R.layout.activity_account_confirmed, 1);
        layoutIds.put(R.layout.activity_account_created, 2);
        layoutIds.put(R.layout.activity_bankid_verified, 3);
        layoutIds.put(R.layout.activity_choose_login, 4);
        layoutIds.put(R.layout.activity_create_account, 5);
        layoutIds.put(R.layout.activity_login_password_email, 6);
        layoutIds.put(R.layout.activity_login_with_bankid, 7);
        layoutIds.put(R.layout.activity_new_bankid_account, 8);
        layoutIds.put(R.layout.activity_new_password_account, 9);
        layoutIds.put(R.layout.activity_preload, 10);
        layoutIds.put(R.layout.activity_start, 11);
        layoutIds.put(R.layout.activity_view_terms, 12);
        layoutIds.put(R.layout.bottomsheet_parking, 13);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        // The five mappers are the library's base adapters and the base, base_ui, find and user
        // modules.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new se.obtelix.pbolaget.android.base.DataBinderMapperImpl());
        arrayList.add(new se.obtelix.pbolaget.android.base_ui.DataBinderMapperImpl());
        arrayList.add(new se.obtelix.pbolaget.android.find.DataBinderMapperImpl());
        arrayList.add(new se.obtelix.pbolaget.android.user.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: R.layout.activity_preload gives index 10, so the root must carry the tag
        // layout/activity_preload_0 and a PreloadStatusBinding is returned; an unknown layout
        // gives 0 and returns null.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex <= 0) {
            return null;
        }
        // An untagged root throws, and a tag naming a different layout throws
        // IllegalArgumentException with the tag it received.
        Object tag = view.getTag();
        if (tag != null) {
            switch (layoutIndex) {
                case 1:
                    if ("layout/activity_account_confirmed_0".equals(tag)) {
                        return new AccountConfirmedBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_confirmed is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_account_created_0".equals(tag)) {
                        return new AccountCreatedBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_created is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_bankid_verified_0".equals(tag)) {
                        // Binding class names do not follow layout names, so each case pairs them
                        // explicitly; here activity_bankid_verified yields ToolbarBinding.
                        return new ToolbarBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bankid_verified is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_choose_login_0".equals(tag)) {
                        return new CreateAccountBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_create_account_0".equals(tag)) {
                        return new BankIdPerksBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_login_password_email_0".equals(tag)) {
                        return new LoginFormBinding2(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_password_email is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_login_with_bankid_0".equals(tag)) {
                        return new ActionsBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_with_bankid is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_new_bankid_account_0".equals(tag)) {
                        return new CreateAccountBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_bankid_account is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_new_password_account_0".equals(tag)) {
                        return new CreateAccountBindingImpl2(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_password_account is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_preload_0".equals(tag)) {
                        return new PreloadStatusBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preload is invalid. Received: " + tag);
                case 11:
                    if ("layout/activity_start_0".equals(tag)) {
                        return new ToolbarLoginBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                case 12:
                    if ("layout/activity_view_terms_0".equals(tag)) {
                        return new AppBarWebBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_terms is invalid. Received: " + tag);
                case 13:
                    if ("layout/bottomsheet_parking_0".equals(tag)) {
                        return new NestedScrollBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_parking is invalid. Received: " + tag);
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
        // Reached only for an index with no case, which the tables above never produce.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view; only
        // an untagged first view of a known layout throws.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null or unrecognised tag gives 0, the same value layoutIds uses for an absent layout.
        if (str == null || (num = (Integer) LayoutTags.idsByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Delegates BR id names to the lookup table of the androidx library mapper.
        return androidx.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
    }
}
