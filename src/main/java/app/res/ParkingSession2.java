package app.res;

import android.content.Context;

import java.util.List;

import app.avatar.AvatarDrawableFactory;
import app.history.VehicleRepository;
import app.parking4.TintedIcon;
import app.payment.CombinedPaymentSource;
import app.payment.CreditCardPaymentSource;
import app.payment.EmptyPaymentItem;
import app.payment.PaymentItem;
import app.payment.PaymentKey;
import app.prefs.UserSettings;
import auth.AccountStore;
import io.reactivex.Single;
import kotlin.Pair;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * The user's parking defaults for the settings, permit and parking-pool screens: the remembered
 * vehicle and payment method, a payment method looked up by its key, and the number of payment
 * cards.
 */
public class ParkingSession2 {
    private final CombinedPaymentSource paymentSource;
    private final AccountStore accountStore;
    private final Context context;
    private final VehicleRepository vehicleRepository;
    private final AvatarDrawableFactory avatarFactory;
    private final CreditCardPaymentSource cardSource;

    public ParkingSession2(CombinedPaymentSource paymentSource, AccountStore accountStore, Context context,
                           VehicleRepository vehicleRepository, AvatarDrawableFactory avatarFactory, CreditCardPaymentSource cardSource) {
        this.paymentSource = paymentSource;
        this.accountStore = accountStore;
        this.context = context;
        this.vehicleRepository = vehicleRepository;
        this.avatarFactory = avatarFactory;
        this.cardSource = cardSource;
    }

    /** The payment method with this key among the account's options, or an empty item (id -1). */
    public Single<PaymentItem> getPaymentItem(PaymentKey key) {
        return paymentSource.getPaymentOptions().map(options -> {
            for (PaymentItem item : options) {
                if (item.getPaymentKey().equals(key)) {
                    return item;
                }
            }
            return (PaymentItem) EmptyPaymentItem.empty();
        });
    }

    public Single<PaymentItem> loadPaymentItem(PaymentKey key) {
        return getPaymentItem(key);
    }

    /**
     * The remembered vehicle (timestamp -1 when none is stored or it no longer exists) paired with
     * the remembered payment method (key id -1 when none).
     */
    public Single<Pair<TintedIcon, PaymentItem>> getUserData() {
        String userId = accountStore.getUserId();
        long vehicleId = UserSettings.getLastSelectedVehicle(context, userId);
        Single<TintedIcon> vehicle = vehicleRepository.getVehicleById(vehicleId).map(found -> {
            Vehicle v = found;
            if (vehicleId == -1 || v.vehicleId != vehicleId) {
                return new TintedIcon(-1, null, false, null, 0, avatarFactory.colorHex());
            }
            return new TintedIcon(v.vehicleId, v.name, false, v.regNumber, v.iconId, v.hexColor != null ? v.hexColor : avatarFactory.colorHex());
        });
        return Single.zip(vehicle, getPaymentItem(UserSettings.getLastPaymentSelection(context, userId)), Pair::new);
    }

    /** The number of payment cards on the account. */
    public Single<Integer> getCardCount() {
        return cardSource.createPaymentSource().map(List::size);
    }
}
