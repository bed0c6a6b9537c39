package app.inject;

import se.obtelix.pbolaget.android.ContactFragment;

import web.WebsiteLocation;

public abstract  class ContactFragmentInjector {
    /**
     * Writes the field directly, so the field must stay public to code outside its package.
     */
    public static void setPresenter(ContactFragment target, WebsiteLocation supportWebsiteLocation) {
        target.presenter = supportWebsiteLocation;
    }
}
