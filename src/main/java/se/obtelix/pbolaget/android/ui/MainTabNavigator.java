/*
 * Keeps one fragment per bottom tab inside a single container and switches tabs by hiding and
 * showing them rather than replacing them, so each tab fragment stays alive. The constructor runs
 * initTabs, which reuses any fragment the FragmentManager already holds under a fixed tag, such as
 * after recreation, and creates and adds the missing ones, leaving all five hidden. selectTab maps
 * a view id to one of these fragments, and showFragment hides the previous one and shows the new
 * one in one transaction. After construction, currentFragment is the only field that changes.
 */
package se.obtelix.pbolaget.android.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import se.obtelix.pbolaget.android.R;
import app.ui.util.SearchNavigationItem;

import se.obtelix.pbolaget.android.FindParkingsFragment;

public final class MainTabNavigator {
    private final int containerId;
    private final FragmentManager fragmentManager;
    /**
     * Null until the first selectTab; afterwards the fragment last shown.
     */
    private Fragment currentFragment;
    private Fragment ticketsFragment;
    private Fragment parkingFragment;
    private Fragment myPageFragment;
    private Fragment helpFragment;
    private Fragment servicesFragment;

    /**
     * Once this returns, every tab field is non-null and a hide or add-and-hide has been committed
     * for each.
     */
    public MainTabNavigator(FragmentManager fragmentManager, int containerId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.initTabs();
    }

    /**
     * Adding and hiding in the same transaction keeps a new tab out of view until it is selected.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        ft.add(this.containerId, fragment, tag);
        ft.hide(fragment).commit();
    }

    private void initTabs() {
        // Each tag is the lookup key across recreation; changing one would create a second
        // fragment for that tab beside the restored one.
        ticketsFragment = fragmentManager.findFragmentByTag("tickets");
        if (ticketsFragment == null) {
            // The detailed form gives the tickets card a button text; the my_page card below
            // passes none.
            ticketsFragment = GuestStandardFragment.factory.newInstanceDetailed(
                    R.string.info_tickets, R.string.title_tickets,
                    R.string.button_tickets, R.id.tickets,
                    R.drawable.tickets, R.string.subtitle_tickets);
            Intrinsics.checkNotNull(ticketsFragment);
            addFragment(ticketsFragment, "tickets");
        } else {
            // A restored fragment may have been visible, so it is hidden to match currentFragment
            // starting as null.
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Intrinsics.checkNotNull(ticketsFragment);
            ft.hide(ticketsFragment).commit();
        }

        parkingFragment = fragmentManager.findFragmentByTag("find_parking");
        if (parkingFragment == null) {
            parkingFragment = FindParkingsFragment.Companion.newInstance(
                    new SearchNavigationItem());
            Intrinsics.checkNotNull(parkingFragment);
            addFragment(parkingFragment, "find_parking");
        } else {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Intrinsics.checkNotNull(parkingFragment);
            ft.hide(parkingFragment).commit();
        }

        myPageFragment = fragmentManager.findFragmentByTag("my_page");
        if (myPageFragment == null) {
            myPageFragment = GuestStandardFragment.factory.newInstance(R.string.info_my_page,
                    R.string.title_my_page, R.id.my_page,
                    R.drawable.my_page, R.string.subtitle_my_page);
            Intrinsics.checkNotNull(myPageFragment);
            addFragment(myPageFragment, "my_page");
        } else {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Intrinsics.checkNotNull(myPageFragment);
            ft.hide(myPageFragment).commit();
        }

        helpFragment = fragmentManager.findFragmentByTag("help");
        if (helpFragment == null) {
            helpFragment = ContactHelpFragment.factory.newInstance();
            Intrinsics.checkNotNull(helpFragment);
            addFragment(helpFragment, "help");
        } else {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Intrinsics.checkNotNull(helpFragment);
            ft.hide(helpFragment).commit();
        }

        servicesFragment = fragmentManager.findFragmentByTag("services");
        if (servicesFragment == null) {
            servicesFragment = GuestAccountFragment.factory.newInstance();
            Intrinsics.checkNotNull(servicesFragment);
            addFragment(servicesFragment, "services");
        } else {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Intrinsics.checkNotNull(servicesFragment);
            ft.hide(servicesFragment).commit();
        }
    }

    private void showFragment(Fragment show) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        // On the first call nothing has been shown yet, so only the show step runs.
        if (this.currentFragment != null) {
            Intrinsics.checkNotNull(this.currentFragment);
            transaction = transaction.hide(this.currentFragment);
            Intrinsics.checkNotNullExpressionValue(transaction, "transaction.hide(currentFragment!!)");
        }

        Intrinsics.checkNotNull(show);
        transaction = transaction.show(show);
        Intrinsics.checkNotNullExpressionValue(transaction, "transaction.show(show!!)");
        transaction.commit();
        // Recorded so the next call knows which fragment to hide.
        this.currentFragment = show;
    }

    /**
     * Any id other than tickets, my_page, help or services, including unknown ones, selects the
     * parking tab.
     */
    public final void selectTab(int id) {
        if (id == R.id.tickets) {
            this.showFragment(this.ticketsFragment);
        } else if (id == R.id.my_page) {
            this.showFragment(this.myPageFragment);
        } else if (id == R.id.help) {
            this.showFragment(this.helpFragment);
        } else if (id == R.id.services) {
            this.showFragment(this.servicesFragment);
        } else {
            this.showFragment(this.parkingFragment);
        }
    }
}
