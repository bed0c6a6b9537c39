/*
 * Bindable form input holding a search query, a payment method and a zone. Each setter, and
 * clearQuery, notifies both its own BR id and BR.formState. This lets a binding on formState
 * re-evaluate whenever any of the three inputs changes.
 */
package app.parking4;

import androidx.databinding.BaseObservable;

import app.payment.PaymentItem;
import app.res.BR;

public abstract class ParkingFormViewModel extends BaseObservable {
    
    private String query;
    private PaymentItem paymentMethod;
    private TintedIcon zone;
    
    public String getQuery() {
        return query;
    }
    
    public PaymentItem getPaymentMethod() {
        return paymentMethod;
    }
    
    public TintedIcon getZone() {
        return zone;
    }
    
    public void setQuery(String query) {
        this.query = query;
        notifyPropertyChanged(BR.query);
        // The second notification is what makes form-level bindings react. A new setter that skips
        // it would leave the formState bindings stale.
        notifyPropertyChanged(BR.formState);
    }
    
    public void setPaymentMethod(PaymentItem paymentMethod) {
        this.paymentMethod = paymentMethod;
        notifyPropertyChanged(BR.paymentMethod);
        notifyPropertyChanged(BR.formState);
    }
    
    public void setZone(TintedIcon zone) {
        this.zone = zone;
        notifyPropertyChanged(BR.zone);
        notifyPropertyChanged(BR.formState);
    }
    
    /**
     * Has the same effect as setQuery(null), including both notifications.
     */
    public void clearQuery() {
        query = null;
        notifyPropertyChanged(BR.query);
        notifyPropertyChanged(BR.formState);
    }
}
