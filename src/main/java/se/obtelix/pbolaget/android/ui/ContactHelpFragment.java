package se.obtelix.pbolaget.android.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ids.DrawableIds;
import app.ids.StringIds;
import app.inject.CategoryListFragment;
import app.menu.ForumLinkItem;
import app.menu.NavigationItem;
import app.ui.util.RefundGuestWelcomeItem;

public final class ContactHelpFragment extends CategoryListFragment {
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
        return new RefundGuestWelcomeItem(getString(StringIds.REFUND_TITLE),
                DrawableIds.REFUND);
    }

    @Override
    public NavigationItem getBottomCategory() {
        return new ForumLinkItem(getString(StringIds.FORUM_TITLE),
                DrawableIds.FORUM, getString(StringIds.FORUM_SUBTITLE), true);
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
