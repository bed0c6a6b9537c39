/*
 * View model exposing whether an account store has an authorization header, plus selected and
 * enabled bindable flags raised by numeric property ids.
 */
package app.parking4;

import auth.AccountStore;

import app.service.ApiService;

public class SessionViewModel3 extends ObservableViewModel {
    private final AccountStore session;
    private final ApiService repository;

    private boolean visible;
    private boolean selected;
    private boolean enabled;

    public SessionViewModel3(AccountStore session, ApiService repository) {
        this.session = session;
        this.repository = repository;
    }

    /**
     * Computed on each call rather than cached, so it follows the store's current header; a null
     * header means no session.
     */
    public boolean hasSession() {
        return session.getAuthorizationHeader() != null;
    }

    public boolean isFailed() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(54);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(100);
    }
}
