/*
 * On/off slider built on a RelativeLayout whose knob is dragged sideways through a ViewDragHelper.
 * The inflated binding supplies the knob and two icon/label pairs, and the checked flag picks the
 * visible pair, the knob's side and the backgrounds. While unchecked, enabled and visible, a hint
 * loop nudges the knob: a delayed slide hands off to a spring, and the spring's end restarts the
 * slide. A finished drag reports the new value to OnStateChangedListener, while checked itself
 * changes only in setSliderStartingState.
 */
package se.obtelix.pbolaget.android.ui.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.feedback.FlingAnimations;
import se.obtelix.pbolaget.android.R;

import app.ui.binding.ListItemBinding3;

import app.util2.VersionChecks;

/**
 * On/off slider with a draggable knob.
 */
public class ParkingSlider extends RelativeLayout {

    /**
     * Knob position as a fraction of knobTravel, 0 at the left and 1 at the right; it is read when
     * the drag settles.
     */
    private float progress = 0.0f;
    /**
     * disabled is kept here rather than in the base enabled flag; it blocks touches and the hint
     * loop.
     */
    private boolean checked, disabled;
    private ViewDragHelper dragHelper;
    private OnStateChangedListener stateListener;

    //Animations
    private ObjectAnimator slideAnimator;
    private SpringAnimation springAnimation;
    private Animator.AnimatorListener animatorListener;
    private DynamicAnimation.OnAnimationEndListener springEndListener;

    //Dynamic UI
    private View firstIcon, secondIcon, knob;
    private ShimmerLayout shimmerLayout;
    private TextView firstLabel, secondLabel;
    /**
     * Pixels the knob can move, which is the slider width minus the knob width; for example, 300 -
     * 60 gives 240.
     */
    private int knobTravel;

    public ParkingSlider(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ParkingSlider, 0, 0);
        try {
            checked = styledAttrs.getBoolean(R.styleable.ParkingSlider_checked, false);
        } finally {
            styledAttrs.recycle();
        }
        initViews(context);
    }

    /**
     * Removes the listeners that chain the slide and the spring into each other, so the hint loop
     * cannot restart itself.
     */
    private void detachAnimations() {
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
        }

        if (springAnimation != null && springEndListener != null) {
            springAnimation.removeEndListener(springEndListener);
        }
    }

    private void resetAlphas() {
        firstLabel.setAlpha(0.0f);
        secondLabel.setAlpha(0.0f);
        firstIcon.setAlpha(0.0f);
        secondIcon.setAlpha(0.0f);
        knob.setAlpha(0.0f);
    }

    /**
     * Inflate our views and apply xml-attributes.
     *
     * @param context Needed to get inflater
     */
    private void initViews(final Context context) {
        // Edit mode skips inflation, so the views stay null there; onSizeChanged checks the same
        // flag before reading knob.
        if (!isInEditMode()) {
            final ListItemBinding3 layout = ListItemBinding3.inflate(LayoutInflater.from(context), this, true);

            this.firstIcon = layout.startIcon;
            this.secondIcon = layout.endIcon;
            this.knob = layout.divider;
            this.firstLabel = layout.title;
            this.secondLabel = layout.subtitle;

            // Runs after the views are assigned because it styles them. The animators don't exist
            // yet, so any cancel it triggers only resets the knob translation.
            setSliderStartingState(this.checked);
            setupAnimations();
        }
    }

    /**
     * Setup all animations needed for this slider
     */
    private void setupAnimations() {
        if ( knob != null ) {
            // The loop is built only when this check passes; otherwise slideAnimator stays null
            // and the guarded start and cancel calls do nothing.
            if (VersionChecks.isAboveNougat()) {
                // Moves the knob 40 px by translation, not by layout, over 600 ms after a 2400 ms
                // pause.
                slideAnimator = ObjectAnimator.ofFloat(knob, "translationX", 0, 40).setDuration(600);
                slideAnimator.setStartDelay(2400);

                animatorListener = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }
                    @Override
                    public void onAnimationCancel(Animator animation) { }
                    @Override
                    public void onAnimationRepeat(Animator animation) { }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (springAnimation != null) {
                            springAnimation.start();
                        }
                    }
                };

                slideAnimator.addListener(animatorListener);

                // The spring and its end listener are created once and reused when this runs again
                // on reattach, while slideAnimator is rebuilt on every call.
                if (springAnimation == null) {
                    springAnimation = FlingAnimations.createFlingSpring(knob);
                }
                if (springEndListener == null) {
                    springEndListener = new DynamicAnimation.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                            // A cancelled spring does not restart the slide, so cancelling breaks
                            // the loop.
                            if (!canceled && slideAnimator != null) {
                                slideAnimator.start();
                            }
                        }
                    };
                }

                springAnimation.addEndListener(springEndListener);

            }
        }
    }

    /**
     * Update elements such as alpha depending on boolean states
     *
     * @param checked State of the slider, true = on
     */
    private void updateAlphas(final boolean checked) {
        // Checked shows the first label and icon, unchecked shows the second pair, and the knob is
        // always opaque.
        firstLabel.setAlpha(checked ? 1.0f : 0.0f);
        secondLabel.setAlpha(checked ? 0.0f : 1.0f);
        firstIcon.setAlpha(checked ? 1.0f : 0.0f);
        secondIcon.setAlpha(!checked ? 1.0f : 0.0f);
        knob.setAlpha(1.0f);
    }

    /**
     * Start all animations needed when mounted or view-state changes.
     */
    private void startAnimations() {
        startShimmer();
        playSlideAnimation();
    }

    private void playSlideAnimation() {
        if (slideAnimator != null) {
            slideAnimator.start();
        }
    }

    /**
     * Start the shimmer-effect on this slider.
     */
    private void startShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }
    }

    /**
     * Cancel the running animation on this slider (will also reset the knob translation)
     */
    private void cancelSlideAnimation() {
        // The order matters here. Cancelling the slide fires its end callback, which starts the
        // spring. Cancelling the spring next reports canceled, so the slide is not restarted.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        if (springAnimation != null) {
            springAnimation.cancel();
        }


        // The hint moves the knob with translationX, so this puts it back on its laid-out
        // position.
        if (knob != null) {
            knob.setTranslationX(0.0f);
        }
    }

    private void stopShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    private void updateAnimations(final boolean animate) {
        // The hint runs only for a visible, unchecked, enabled slider; for example, disabling
        // cancels a running nudge.
        if (animate && !checked && !disabled) {
            startAnimations();
        } else {
            stopShimmer();
            cancelSlideAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased one frame at a time until ViewDragHelper
        // reports that it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the animators whose listeners onDetachedFromWindow removed, then starts the
        // hint directly.
        setupAnimations();
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSlideAnimation();
        detachAnimations();
        stopShimmer();
    }

    @Override
    protected void onFinishInflate() {
        // dragHelper is assigned only here, so the touch and scroll methods rely on the view
        // having been inflated from XML.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (!isInEditMode() ) {
            knobTravel = getMeasuredWidth() - knob.getMeasuredWidth();
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Touches are still consumed while disabled, so they do not reach views behind the slider.
        if (disabled) {
            return true;
        }

        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void onVisibilityAggregated(final boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        updateAnimations(isVisible);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Read before the change; animations restart only if the slider is visible.
        final boolean visible =  getVisibility() == View.VISIBLE;

        if (enabled) {
            // Repeating the current state returns early, so the background transition is not
            // replayed.
            if (!disabled) {
                return;
            }
            disabled = false;
            if (!checked) {
                // Fades the disabled background into the normal one over 500 ms.
                setBackgroundResource(R.drawable.slider_background_enable_transition);
                ((TransitionDrawable) getBackground()).startTransition(500);
            } else {
                setBackgroundResource(R.drawable.slider_background_on);
            }
            updateAlphas(checked);
        } else {
            if (disabled) {
                return;
            }
            disabled = true;
            setBackgroundResource(R.drawable.slider_background_disabled);
            resetAlphas();
        }

        updateAnimations(visible);
    }

    public void setOnParkingSliderStateChangedListener(final OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setSliderStartingState(final boolean checkedParkingState) {
        this.checked = checkedParkingState;
        // Progress jumps to the matching end, so a later idle check reads the right side.
        this.progress = checked ? 1.0f : 0.0f;
        this.knob.setBackgroundResource(checked ? R.drawable.slider_knob_on : R.drawable.slider_knob_off);
        this.setBackgroundResource(checked ? R.drawable.slider_background_on : R.drawable.slider_background_off);
        updateAnimations(getVisibility() == View.VISIBLE);
        updateAlphas(checked);

        final LayoutParams layoutParams = ((LayoutParams) knob.getLayoutParams());
        // For RelativeLayout, a non-zero subject turns a rule on and 0 removes it, so only one
        // alignment is active.
        layoutParams.addRule(ALIGN_PARENT_RIGHT,checked ? 1 : 0);
        layoutParams.addRule(ALIGN_PARENT_LEFT, !checked ? 1 : 0);
        knob.setLayoutParams(layoutParams);
    }

    public interface OnStateChangedListener {
        void onStateChanged(ParkingSlider view, boolean state);
    }

    /**
     * Callback to handle sliding behavior of the knob inside the {@link ParkingSlider}
     */
    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(final View arg0, final int arg1) {
            // Only the view with id slider_knob can be dragged.
            return arg0.getId() == R.id.slider_knob;
        }

        @Override
        public int clampViewPositionHorizontal(final View child, final int left, final int dx) {
            // Keeps the knob's left edge within 0..knobTravel; with a travel of 240, -15 becomes 0
            // and 260 becomes 240.
            return Math.min(Math.max(0, left), knobTravel);
        }

        @Override
        public int getViewHorizontalDragRange(final View child) {
            return knobTravel;
        }

        @Override
        public int getViewVerticalDragRange(final View child) {
            return 0;
        }

        @Override
        public void onViewDragStateChanged(final int state) {

            switch (state) {
                case ViewDragHelper.STATE_DRAGGING: {
                    cancelSlideAnimation();
                    break;
                }
                case ViewDragHelper.STATE_IDLE: {

                    // Any settled position other than fully left counts as on, and at 0 the hint
                    // resumes. For example, an unchecked knob released at 0.95 settles right,
                    // progress becomes 1, and the listener receives true.
                    final boolean updateSwitch = progress != 0.0f;
                    if (!updateSwitch) {
                        playSlideAnimation();
                    }
                    if (updateSwitch != checked) {
                        if (stateListener != null) {
                            stateListener.onStateChanged(ParkingSlider.this, updateSwitch);
                        }

                    }
                }
            }
        }

        @Override
        public void onViewPositionChanged(final View changedView, final int left, final int top, final int dx, final int dy) {
            // Stops ancestors such as scrolling parents from taking the gesture while the knob
            // moves.
            changedView.getParent().requestDisallowInterceptTouchEvent(true);
            // With a travel of 240, left 120 gives a progress of 0.5.
            final float actualProgress = (float) left / (float) knobTravel;
            progress = Math.min(Math.max(0.0f, actualProgress), 1.0f);
        }

        @Override
        public void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
            // The knob must cross almost the whole track to switch. Unchecked snaps right only
            // past 0.9 (216 of 240 px), and checked snaps left only below 0.1; otherwise it
            // returns to its starting side.
            int release = checked ? (progress < 0.1 ? 0 : knobTravel) : (progress > 0.9 ? knobTravel : 0);
            // A true result means motion remains, and the invalidation drives computeScroll to
            // continue it.
            if (dragHelper.settleCapturedViewAt(release, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(ParkingSlider.this);
            }
            //We don't want to steal future touch events!
            releasedChild.getParent().requestDisallowInterceptTouchEvent(false);

        }
    }
}
