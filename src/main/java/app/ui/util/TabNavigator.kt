/*
 * Keeps five tab fragments in one container and switches between them by hiding and showing, so
 * each tab keeps its state while it is not visible. On construction each fragment is first looked
 * up by its tag, so instances the FragmentManager has already restored are reused and hidden
 * instead of being added again. selectTab maps menu item ids to fragments, and any unlisted id
 * goes to the find parking tab. No tab is visible until the first selectTab call.
 */
package app.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.obtelix.pbolaget.android.R
import se.obtelix.pbolaget.android.ActiveParkingsFragment
import se.obtelix.pbolaget.android.ContactFragment2
import se.obtelix.pbolaget.android.ServicesFragment
import se.obtelix.pbolaget.android.SettingsFragment
import se.obtelix.pbolaget.android.FindParkingsFragment

class TabNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val userId: String
) {
    /**
     * Stays null until the first switch, so that switch only shows the chosen fragment.
     */
    private var currentFragment: Fragment? = null
    private var ticketsFragment: Fragment? = null
    private var findParkingFragment: Fragment? = null
    private var myPageFragment: Fragment? = null
    private var helpFragment: Fragment? = null
    private var servicesFragment: Fragment? = null

    init {
        initFragments()
    }

    /**
     * The fragment is added and hidden in the same transaction, so it never appears before a tab
     * is selected.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .hide(fragment).commit()
    }

    /**
     * Each tab follows the same pattern: reuse the tagged fragment and hide it, or create and add
     * a new one. The tags here must match the tags used in addFragment, or restored fragments
     * would be added a second time.
     */
    private fun initFragments() {
// tickets
        ticketsFragment = fragmentManager.findFragmentByTag("tickets")
        if (ticketsFragment == null) {
            ticketsFragment = ActiveParkingsFragment.create()
            addFragment(ticketsFragment!!, "tickets")
        } else {
            fragmentManager.beginTransaction().hide(ticketsFragment!!).commit()
        }
// find parking
        findParkingFragment = fragmentManager.findFragmentByTag("find_parking")
        if (findParkingFragment == null) {
            // The find parking fragment is the only one built with the user id.
            findParkingFragment = FindParkingsFragment.newInstance(ParkingSearchItem(userId))
            addFragment(findParkingFragment!!, "find_parking")
        } else {
            fragmentManager.beginTransaction().hide(findParkingFragment!!).commit()
        }
// my page
        myPageFragment = fragmentManager.findFragmentByTag("my_page")
        if (myPageFragment == null) {
            myPageFragment = SettingsFragment.create()
            addFragment(myPageFragment!!, "my_page")
        } else {
            fragmentManager.beginTransaction().hide(myPageFragment!!).commit()
        }
// help
        helpFragment = fragmentManager.findFragmentByTag("help")
        if (helpFragment == null) {
            helpFragment = ContactFragment2.factory.create()
            addFragment(helpFragment!!, "help")
        } else {
            fragmentManager.beginTransaction().hide(helpFragment!!).commit()
        }
// services
        servicesFragment = fragmentManager.findFragmentByTag("services")
        if (servicesFragment == null) {
            servicesFragment = ServicesFragment.newInstance()
            addFragment(servicesFragment!!, "services")
        } else {
            fragmentManager.beginTransaction().hide(servicesFragment!!).commit()
        }
    }

    /**
     * The previous fragment is hidden and the new one shown in one transaction, so the two are
     * never visible together.
     */
    private fun switchFragment(fragment: Fragment) {
        var transaction = fragmentManager.beginTransaction()
        val current = currentFragment
        if (current != null) {
            transaction = transaction.hide(current)
        }
        transaction.show(fragment).commit()
        currentFragment = fragment
    }

    /**
     * Every field is set in the constructor through initFragments, so the !! here relies on that
     * having run. Any tabId not listed, including the find parking menu id, falls through to the
     * find parking fragment.
     */
    fun selectTab(tabId: Int) {
        when (tabId) {
            R.id.action_parkings -> switchFragment(ticketsFragment!!)
            R.id.action_my_page -> switchFragment(myPageFragment!!)
            R.id.action_help -> switchFragment(helpFragment!!)
            R.id.action_services -> switchFragment(servicesFragment!!)
// "Find Parking"
            else -> switchFragment(findParkingFragment!!)
        }
    }
}
