/*
 * Static helpers that each apply one value to a view: an image resource, a tint or colour filter,
 * a height, a shimmer state, or a visibility change run as an alpha fade. The fade keeps the
 * visibility it is heading for in the view tag target_visibility. A call made mid-fade therefore
 * compares against that pending value and starts from the current alpha instead of jumping.
 */
package adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import se.obtelix.pbolaget.android.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class ViewBindingAdapters {

    public static void setImageTint(AppCompatImageView imageVew, int colorId) {
        // mutate gives this drawable its own state, so the tint does not carry over to other users
        // of the same drawable resource.
        Drawable drawable = DrawableCompat.wrap(imageVew.getDrawable()).mutate();
        DrawableCompat.setTint(drawable, colorId);
    }

    public static void setImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void setAppImageRes(AppCompatImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void setImageColorFilter(AppCompatImageView imageView, int resId) {
        imageView.setColorFilter(resId);
    }

    public static void setImageHeight(ImageView imageView, float pixels) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The cast truncates toward zero, so 48.7 px becomes 48; the view must already have layout
        // params.
        params.height = (int)pixels;
        imageView.setLayoutParams(params);
    }

    public static void setVisibilityAnimated(View mVisibilityTarget, int visibility) {
        // The tag is present only while a fade runs, and it holds the visibility that fade ends
        // on.
        Integer tag = (Integer) mVisibilityTarget.getTag(R.id.target_visibility);
        Integer targetVisibility = tag;
        if (targetVisibility == null) {
            // No tag set, read visibility from view
            targetVisibility = mVisibilityTarget.getVisibility();
        }
        if (targetVisibility.intValue() == visibility) {
            // Already set
            return;
        }
        final boolean toBeVisible = targetVisibility == View.VISIBLE;
        final boolean nextVisible = visibility == View.VISIBLE;

        // Keep the view visible while the fade runs
        mVisibilityTarget.setVisibility(View.VISIBLE);
        float currentAlpha = toBeVisible ? 1.0f : 0.0f;
        if (tag != null) {
            // An animation is already running, continue from its current alpha
            currentAlpha = mVisibilityTarget.getAlpha();
        }
        // Example: hiding a visible view with no tag fades alpha from 1 to 0 and ends with the
        // requested visibility. Asking for VISIBLE halfway through fades from the current alpha,
        // say 0.4, back to 1.
        float targetAlpha = nextVisible ? 1.0f : 0.0f;
        ObjectAnimator anim = ObjectAnimator.ofFloat(mVisibilityTarget, View.ALPHA, currentAlpha, targetAlpha);
        // Auto-cancel stops an earlier fade on the same view and property; that fade's listener
        // then sees the cancel and skips applying its own end visibility.
        anim.setAutoCancel(true);
        final int finalVisibility = visibility;
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;
            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                mVisibilityTarget.setTag(R.id.target_visibility, null);
                if (!mCancelled) {
                    // Alpha goes back to 1 so that a later plain visibility change shows the view
                    // opaque; the hidden state comes from the visibility set next.
                    mVisibilityTarget.setAlpha(1.0f); // reset
                    mVisibilityTarget.setVisibility(finalVisibility);
                }
            }
            @Override
            public void onAnimationStart(Animator animation) {
                mVisibilityTarget.setTag(R.id.target_visibility, finalVisibility);
            }
        });
        anim.start();
    }

    public static void setShimmerActive(ShimmerLayout layout, boolean isActive) {
       if (isActive) {
           layout.startShimmerAnimation();
       } else {
           layout.stopShimmerAnimation();
       }

    }

}
