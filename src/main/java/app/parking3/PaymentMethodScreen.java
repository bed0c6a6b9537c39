/*
 * Car App screen that lets the driver pick a payment method and returns it to the screen that
 * pushed it. Construction starts loading options from CombinedPaymentSource on a background
 * thread. Results come back on the main thread into paymentOptions, errors go into loadError, and
 * each change redraws. Each option becomes a row, tagged when it matches the earlier selection,
 * and tapping a row sets that PaymentItem as the result and pops the screen.
 */
package app.parking3;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickListener;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.payment.CombinedPaymentSource;
import app.payment.PaymentItem;
import app.payment.PaymentKey;
import se.obtelix.pbolaget.android.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentMethodScreen
extends Screen {
    /**
     * Source of the option list; it must be non-null by the time loadPaymentOptions runs.
     */
    private CombinedPaymentSource paymentSource;
    /**
     * Latest option list; null until the first load succeeds.
     */
    private List paymentOptions;
    private boolean loading;
    private Throwable loadError;
    /**
     * The earlier choice, used only to mark the matching row.
     */
    private PaymentItem selectedPayment;

    public PaymentMethodScreen(CarContext carContext, CombinedPaymentSource paymentSource, PaymentItem selectedPayment) {
        super(carContext);
        Intrinsics.checkNotNullParameter(carContext, "carContext");
        this.paymentSource = paymentSource;
        this.selectedPayment = selectedPayment;
        // Loading starts here, so the first template, built before any result arrives, is the
        // loading list.
        this.loadPaymentOptions();
    }

    private final Template loadingTemplate() {
        ListTemplate listTemplate = new ListTemplate.Builder().setTitle(this.getCarContext().getString(R.string.paymentMethodsTitle)).setLoading(true).build();
        Intrinsics.checkNotNullExpressionValue((Object)listTemplate, "Builder()\n              \u2026.setLoading(true).build()");
        return listTemplate;
    }

    private final Template spinnerTemplate() {
        ListTemplate listTemplate = new ListTemplate.Builder().setTitle(this.getCarContext().getString(R.string.paymentMethodsTitle)).setLoading(true).build();
        Intrinsics.checkNotNullExpressionValue((Object)listTemplate, "Builder()\n              \u2026.setLoading(true).build()");
        return listTemplate;
    }

    /**
     * Null entries are skipped, so a list holding only nulls gives an empty list. onGetTemplate
     * passes only non-empty lists here.
     */
    private final ListTemplate paymentListTemplate(List list) {
        ListTemplate.Builder builder = new ListTemplate.Builder();
        if (list != null) {
            ItemList.Builder itemListBuilder = new ItemList.Builder();
            for (PaymentItem paymentOption : (List<PaymentItem>)list) {
                if (paymentOption == null) continue;
                Row paymentOptionRow = this.rowFor(paymentOption);
                itemListBuilder.addItem(paymentOptionRow);
            }
            builder.setSingleList(itemListBuilder.build());
        }
        builder.setLoading(list == null).setTitle(this.getCarContext().getString(R.string.paymentMethodsTitle)).setHeaderAction(Action.BACK);
        ListTemplate listTemplate = builder.build();
        Intrinsics.checkNotNullExpressionValue((Object)listTemplate, "builder.build()");
        return listTemplate;
    }

    /**
     * A row is marked only when both paymentId and paymentType match: a selected card with id 5
     * does not mark an invoice with id 5. Invoice rows show the title with the subtitle below;
     * other types show the type name with the title below.
     */
    private final Row rowFor(final PaymentItem paymentOption) {
        String s;
        PaymentKey paymentKey = paymentOption.getPaymentKey();
        // Throws if the option has no payment key.
        Intrinsics.checkNotNullExpressionValue((Object)paymentKey, "paymentOption.paymentIdentifier");
        if (this.selectedPayment != null && paymentKey.paymentId == this.selectedPayment.getPaymentKey().paymentId && paymentKey.paymentType == this.selectedPayment.getPaymentKey().paymentType) {
            s = " " + this.getCarContext().getString(R.string.selectedSuffix);
        } else {
            s = "";
        }
        if (paymentKey.paymentType == PaymentKey.PaymentType.INVOICE) {
            // The same colour is passed for light and dark, so the icon tint does not change with
            // the theme.
            Row row = new Row.Builder().setTitle(paymentOption.getTitle() + s).setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), R.drawable.invoice_icon)).setTint(CarColor.createCustom(ContextCompat.getColor(this.getCarContext(), R.color.iconTint), ContextCompat.getColor(this.getCarContext(), R.color.iconTint))).build(), 2).addText(paymentOption.getSubtitle()).setOnClickListener(new OnClickListener(){

                public final void onClick() {
                    PaymentMethodScreen.this.finishWithPayment(paymentOption);
                }
            }).build();
            Intrinsics.checkNotNullExpressionValue((Object)row, "Builder()\n\n             \u2026                 .build()");
            return row;
        }
        Row row = new Row.Builder().setTitle(paymentOption.getTypeName() + s).setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), R.drawable.card_icon)).setTint(CarColor.createCustom(ContextCompat.getColor(this.getCarContext(), R.color.iconTint), ContextCompat.getColor(this.getCarContext(), R.color.iconTint))).build(), 2).addText(paymentOption.getTitle()).setOnClickListener(new OnClickListener(){

            public final void onClick() {
                PaymentMethodScreen.this.finishWithPayment(paymentOption);
            }
        }).build();
        Intrinsics.checkNotNullExpressionValue((Object)row, "Builder()\n\n             \u2026                 .build()");
        return row;
    }

    /**
     * Each call makes a new subscription and registers one more lifecycle observer that disposes
     * it on destroy, so every retry adds an observer.
     */
    private final void loadPaymentOptions() {
        CombinedPaymentSource combinedPaymentSource = this.paymentSource;
        Intrinsics.checkNotNull((Object)combinedPaymentSource);
        Single single = combinedPaymentSource.getPaymentOptions();
        // Fetching runs on RxJava's single background thread; observeOn returns results to the
        // main thread before any screen state changes.
        Single single2 = single.subscribeOn(Schedulers.single());
        Single single3 = single2.observeOn(AndroidSchedulers.mainThread());
        final class OptionsCallback
        extends Lambda<Unit>
        implements Function1<List, Unit> {
            OptionsCallback() {
                super(1);
            }

            @Override
            public final Unit invoke(List paymentData) {
                PaymentMethodScreen.this.setPaymentOptions(paymentData);
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new OptionsCallback();
        Consumer consumer = object -> function1.invoke(object);
        // Records the error through the static bridge, which switches the screen to the retry
        // message.
        final class OptionsErrorCallback
        extends Lambda<Unit>
        implements Function1<Throwable, Unit> {
            OptionsErrorCallback() {
                super(1);
            }

            @Override
            public final Unit invoke(Throwable it) {
                PaymentMethodScreen paymentMethodScreen = PaymentMethodScreen.this;
                Intrinsics.checkNotNullExpressionValue((Object)it, "it");
                PaymentMethodScreen.access$reportError(paymentMethodScreen, it);
                return Unit.INSTANCE;
            }
        }
        Function1 function12 = new OptionsErrorCallback();
        final Disposable disposable = single3.subscribe(consumer, object -> function12.invoke(object));
        this.getLifecycle().addObserver(new DefaultLifecycleObserver(){

            @Override
            public void onDestroy(LifecycleOwner owner) {
                disposable.dispose();
            }
        });
    }

    /**
     * A null option is ignored and the screen stays open. Otherwise the item becomes the result
     * that the pushing screen receives when this one pops.
     */
    private final void finishWithPayment(PaymentItem paymentOption) {
        if (paymentOption != null) {
            this.setResult(paymentOption);
            this.getScreenManager().pop();
        }
    }

    private final Template errorTemplate() {
        Action retry = new Action.Builder().setTitle(this.getCarContext().getString(R.string.retryAction)).setOnClickListener(new OnClickListener(){

            // Clearing the error and redrawing first shows the loading list, or the last options,
            // while the new request runs.
            public final void onClick() {
                PaymentMethodScreen.this.loadError = null;
                PaymentMethodScreen.this.invalidate();
                PaymentMethodScreen.this.loadPaymentOptions();
            }
        }).build();
        // The back action leaves without setting a result; retry reloads the options.
        return new MessageTemplate.Builder(this.getCarContext().getString(R.string.loadFailedMessage)).setTitle(this.getCarContext().getString(R.string.paymentMethodsTitle)).setHeaderAction(Action.BACK).addAction(retry).build();
    }

    private final void setError(Throwable error) {
        this.loadError = error;
        this.invalidate();
    }

    /**
     * Clearing loadError lets a successful retry replace the retry message.
     */
    private final void setPaymentOptions(List options) {
        this.loadError = null;
        this.paymentOptions = options;
        this.invalidate();
    }

    /**
     * Only a non-empty option list replaces the spinner. An empty list still shows the loading
     * template, and a recorded error shows a message with a retry action.
     */
    @Override
    public Template onGetTemplate() {
        Template template = this.loadError != null ? this.errorTemplate() : (this.loading ? this.spinnerTemplate() : (this.paymentOptions != null && !this.paymentOptions.isEmpty() ? this.paymentListTemplate(this.paymentOptions) : this.loadingTemplate()));
        return template;
    }

    /**
     * Static bridges that let the local callback classes reach private setters.
     */
    public static final void access$reportError(PaymentMethodScreen $this, Throwable throwable) {
        $this.setError(throwable);
    }

    public static final void access$setPaymentOptions(PaymentMethodScreen $this, List list) {
        $this.setPaymentOptions(list);
    }
}
