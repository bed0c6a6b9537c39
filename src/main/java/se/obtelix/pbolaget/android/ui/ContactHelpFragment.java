/*
 * Supplies a list-style help screen: the base fragment gets a refund item as its top category and
 * a forum link as its bottom one, both built from string and drawable resources, and scrolling to
 * top starts the guest contact screen through an intent. Instances come from the static factory.
 */
package se.obtelix.pbolaget.android.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import se.obtelix.pbolaget.android.R;
import app.inject.CategoryListFragment;
import app.menu.ForumLinkItem;
import app.menu.NavigationItem;
import app.ui.util.RefundGuestWelcomeItem;

public final class ContactHelpFragment extends CategoryListFragment {
    /**
     * Shared factory; the marker argument is ignored, and null is passed only to reach the public
     * constructor.
     */
    public static final ContactHelpFragmentFactory factory = new ContactHelpFragmentFactory(null);

    /**
     * Opens the guest contact activity.
     */
    @Override
    public void onScrollToTop() {
        startActivity(GuestContactActivity.Companion.createIntent(getContext()));
    }

    @Override
    public NavigationItem getTopCategory() {
        return new RefundGuestWelcomeItem(getString(R.string.refund_title),
                R.drawable.refund);
    }

    @Override
    public NavigationItem getBottomCategory() {
        return new ForumLinkItem(getString(R.string.forum_title),
                R.drawable.forum, getString(R.string.forum_subtitle), true);
    }

    /**
     * Creates instances of this fragment.
     */
    public static final class ContactHelpFragmentFactory {
        public ContactHelpFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        private ContactHelpFragmentFactory() {
        }

        public final ContactHelpFragment newInstance() {
            return new ContactHelpFragment();
        }
    }
}
