/*
 * Static binding functions that push values onto Android views: payment-type colors, backgrounds
 * and visibility, icons built with AvatarDrawableFactory, and alpha fades. The payment switches
 * share one shape. CREDIT_CARD and INVOICE pick specific resources, while a null item and other
 * types fall back. animateVisibility keeps its target state in a view tag while animating, so a
 * repeated call compares against the pending state. All of these touch views, so they belong on
 * the main thread.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.parking4.TintedIcon;
import app.payment.PaymentItem;
import se.obtelix.pbolaget.android.R;

import app.avatar.AvatarDrawableFactory;

public abstract class ParkingViewBinders {

    /**
     * Ignores data and always returns the accentText color.
     */
    private static int resolveLabelColor(TextView tv, PaymentItem data) {
        return ContextCompat.getColor(tv.getContext(), R.color.accentText);
    }

    /**
     * A null item and CREDIT_CARD give cardText. INVOICE and any other type give invoiceText.
     */
    private static int resolveTextColor(Context context, PaymentItem data) {
        if (data == null) {
            return ContextCompat.getColor(context, R.color.cardText);
        }
        switch (data.getPaymentKey().paymentType) {
            case CREDIT_CARD:
                return ContextCompat.getColor(context, R.color.cardText);
            case INVOICE:
                return ContextCompat.getColor(context, R.color.invoiceText);
            default:
                return ContextCompat.getColor(context, R.color.invoiceText);
        }
    }

    public static void bindImage(ImageView view, TintedIcon icon) {
        if (icon != null) {
            // A new factory is built on each call. A null icon falls through to the placeholder
            // below.
            view.setImageDrawable(icon.resolveBlackIcon(new AvatarDrawableFactory(view.getContext())));
            return;
        }

        view.setImageResource(R.drawable.icon_placeholder);
    }

    public static void setImageSelected(ImageView view, boolean newVal) {
        view.setSelected(newVal);
    }

    /**
     * The item argument is not used. mutate() gives this drawable its own state, so the tint does
     * not spread to other drawables loaded from the same resource.
     */
    public static void tintIcon(AppCompatImageView imageView, PaymentItem item) {
        @ColorRes int iconColor = R.color.iconTint;

        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(imageView.getContext(), iconColor));
    }

    public static void setBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void setImageResourceId(ImageView view, int value) {
        view.setImageResource(value);
    }

    public static void setImageResourceIdAlt(ImageView view, int value) {
        view.setImageResource(value);
    }

    /**
     * Animates only when the new session is non-null and is a different object from the old one.
     * Any other call hides the view at once.
     */
    public static void fadeIn(View view,
                              DeletedParkingSession oldValue,
                              DeletedParkingSession newValue) {
        // This is a reference comparison, so two distinct objects with equal content still trigger
        // the fade.
        if (newValue != null && newValue != oldValue) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            alpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility switches to VISIBLE only when the animation actually starts,
                    // which is after the start delay.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            alpha.setDuration(view.getContext().getResources().getInteger(R.integer.fadeDuration));
            // The start delay equals the duration, so the view waits one fade period before fading
            // in.
            alpha.setStartDelay(view.getContext().getResources().getInteger(R.integer.fadeDuration));
            alpha.start();
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of fadeIn: a new non-null session fades the view from 1 to 0 alpha and sets it GONE
     * at the end. Otherwise the view is shown at full alpha.
     */
    public static void fadeOut(View view,
                               DeletedParkingSession oldValue,
                               DeletedParkingSession newValue) {
        if (newValue != null && newValue != oldValue) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            alpha.setDuration(view.getContext().getResources().getInteger(R.integer.fadeDuration));
            alpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is left at 0 here, which is why the else branch restores it before
                    // showing the view.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            alpha.start();
        }
        else {
            // A finished fade-out leaves alpha at 0. Without this reset the view would become
            // VISIBLE but stay invisible.
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both known payment types use payment_background. A null item and any other type use
     * default_background.
     */
    public static void bindBackground(final View view, PaymentItem item) {
        @DrawableRes int backgroundId;
        if (item == null) {
            backgroundId = R.drawable.default_background;
            view.setBackgroundResource(backgroundId);
            return;
        }
        switch (item.getPaymentKey().paymentType) {
            case CREDIT_CARD:
                backgroundId = R.drawable.payment_background;
                break;
            case INVOICE:
                backgroundId = R.drawable.payment_background;
                break;
            default:
                backgroundId = R.drawable.default_background;
                break;
        }
        view.setBackgroundResource(backgroundId);
    }

    public static void bindTextColor(TextView tv, PaymentItem data) {
        int color = resolveTextColor(tv.getContext(), data);
        tv.setTextColor(color);
    }

    public static void bindVehicleIcon(ImageView imageView, Vehicle vehicle) {
        if (vehicle == null) {
            imageView.setImageResource(R.drawable.vehicle_placeholder);
            return;
        }
        int vehicleIconId = vehicle.iconId;
        Context context = imageView.getContext();
        AvatarDrawableFactory factory1 = new AvatarDrawableFactory(context);
        // The vehicle's iconId and this string resource together produce the drawable; a null
        // vehicle gets the placeholder instead.
        final String string = context.getResources().getString(R.string.vehicleIcon);
        Drawable tintedDrawable = factory1.createIcon(vehicleIconId, string);
        imageView.setImageDrawable(tintedDrawable);
    }

    /**
     * A null item leaves the current text color untouched, unlike bindTextColor, which falls back
     * to cardText.
     */
    public static void bindAccentColor(TextView view, PaymentItem data) {
        if (data == null) {
            return;
        }
        int color = resolveLabelColor(view, data);
        view.setTextColor(color);
    }

    public static void setViewSelected(View view, boolean newVal) {
        view.setSelected(newVal);
    }

    /**
     * The color argument is a resolved color int, while the background is set from a color
     * resource.
     */
    public static void bindRefreshColors(SwipeRefreshLayout view, int color) {
        view.setColorSchemeColors(color);
        view.setProgressBackgroundColorSchemeResource(R.color.refreshBackground);
    }

    public static void setTextKeepCursor(final EditText editText, final String vstyr) {
        editText.setText(vstyr);
        // Places the cursor after the last character of the new text.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Fades a view between visible and hidden states, keeping it VISIBLE during the animation and
     * applying the requested visibility only when the run ends uncancelled.
     */
    public static void animateVisibility(final View view, final int visibility) {
        int oldVisibility;
        // Avoid unnecessary calls if view is already in that state
        final Integer tag = (Integer) view.getTag(R.id.visibilityAnimationTag);
        // The tag holds the target of an animation still running. Without it, a repeated call
        // mid-animation would compare against the temporary VISIBLE set below and start again.
        if (tag == null) {
            oldVisibility = view.getVisibility();
        }
        else {
            oldVisibility = tag;
        }

        if (oldVisibility == visibility) {
            return;
        }
        final boolean wasVisible = oldVisibility == View.VISIBLE;
        final boolean isVisible = visibility == View.VISIBLE;
        // The view must be VISIBLE for the fade to be seen, including when fading out.
        view.setVisibility(View.VISIBLE);

        final float currentAlpha = wasVisible ? 1.0F : 0.0F;
        // An interrupted fade continues from the view's current alpha. Otherwise the start is 0 or
        // 1 depending on the old state. Reversing a fade-in halfway starts near 0.5 and runs to 0.
        final float animationAlpha = tag != null ? view.getAlpha() : currentAlpha;
        final float targetAlpha = isVisible ? 1.0F : 0.0F;

        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA,
                animationAlpha,
                targetAlpha);
        // Starting this animator cancels any running one on the same view and property. That
        // cancel stops the old listener from applying its final visibility.
        objectAnimator.setAutoCancel(true);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            boolean canceled;

            @Override
            public void onAnimationEnd(Animator animation) {
                // The tag is cleared on every end, including after a cancel. A cancelled run
                // leaves alpha and visibility to the animation that replaced it.
                view.setTag(R.id.visibilityAnimationTag, null);
                if (!canceled) {
                    // Alpha goes back to 1 so that a view hidden by a fade shows fully when it is
                    // later made visible without animation.
                    view.setAlpha(1.0F);
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                view.setTag(R.id.visibilityAnimationTag, visibility);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }
        });   // Start the Animation
        objectAnimator.start();
    }

    /**
     * Only INVOICE items show the view. A null item and all other types hide it with GONE.
     */
    public static void bindVisibility(View view, PaymentItem data) {
        if (data == null) {
            view.setVisibility(View.GONE);
            return;
        }
        switch (data.getPaymentKey().paymentType) {
            case CREDIT_CARD:
                view.setVisibility(View.GONE);
                break;
            case INVOICE:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }
}
