/*
 * Bindable state for the main parking screen. Most of it is public observable fields that views
 * bind to directly. The payment method and zone are private and change only through setters that
 * notify their BR ids.
 */
package app.parking4;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.payment.PaymentItem;
import app.res.BR;

public class ParkingViewModel extends BaseObservable {
    
    public final ObservableInt sessions = new ObservableInt();
    
    public final ObservableInt vehicles = new ObservableInt();
    
    public final ObservableField query = new ObservableField();
    
    /**
     * This field and zone are held as plain fields, so only the setters below announce their
     * changes.
     */
    private PaymentItem paymentMethod;
    
    private TintedIcon zone;
    
    public final ObservableBoolean isLoading = new ObservableBoolean();
    
    public final ObservableBoolean isEmpty = new ObservableBoolean();
    
    public final ObservableBoolean isError = new ObservableBoolean();
    
    public final ObservableBoolean showDetails = new ObservableBoolean();
    
    public final ObservableBoolean isPaid = new ObservableBoolean();
    
    public final ObservableField startTime = new ObservableField();
    
    public final ObservableField endTime = new ObservableField();
    
    public final ObservableInt zones = new ObservableInt();
    
    public final ObservableInt paymentMethods = new ObservableInt();
    
    public final ObservableBoolean isEnabled = new ObservableBoolean();
    
    public final ObservableBoolean canPay = new ObservableBoolean();
    
    public final ObservableBoolean canStop = new ObservableBoolean();
    
    public final ObservableField errorText = new ObservableField();
    
    /**
     * Each of these setters notifies only its own id. Unlike ParkingFormViewModel, it does not
     * also notify formState.
     */
    public void setPaymentMethod(PaymentItem paymentMethod) {
        this.paymentMethod = paymentMethod;
        notifyPropertyChanged(BR.paymentMethod);
    }
    
    public void setZone(TintedIcon zone) {
        this.zone = zone;
        notifyPropertyChanged(BR.zone);
    }
}
