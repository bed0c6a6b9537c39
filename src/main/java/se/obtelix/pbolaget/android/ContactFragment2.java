/*
 * Supplies a category list whose top entry is a refund item and whose bottom entry is a forum
 * link, both built from string and drawable resources. Instances come from the static Factory.
 */
package se.obtelix.pbolaget.android;

import androidx.fragment.app.Fragment;

import app.inject.CategoryListFragment;
import app.ui.util.RefundWelcomeItem;
import app.menu.ForumLinkItem;
import app.menu.NavigationItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactFragment2 extends CategoryListFragment {
    public static final ContactFragment2.Factory factory;

    @Override
    public void onScrollToTop() {
        // The scroll-to-top callback opens the contact screen, using an intent built from this
        // fragment's context.
        this.startActivity(ContactActivity.companion.createIntent(this.getContext()));
    }

    @Override
    public NavigationItem getTopCategory() {
        return new RefundWelcomeItem(this.getString(R.string.refundTitle), R.drawable.icon_refund);
    }

    @Override
    public NavigationItem getBottomCategory() {
        String title = this.getString(R.string.forumTitle);
        return new ForumLinkItem(title, R.drawable.icon_forum, this.getString(R.string.forumText), true);
    }

    static {
        // One shared Factory is made when the class loads, and its marker argument is unused.
        factory = new ContactFragment2.Factory((DefaultConstructorMarker)null);
    }

    public static final class Factory {
        public final Fragment create() {
            return new ContactFragment2();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
