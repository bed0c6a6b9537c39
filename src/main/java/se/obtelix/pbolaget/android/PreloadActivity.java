/*
 * Splash screen that plays an animation, then routes to the home tabs when a session exists or to
 * the guest tabs otherwise. Navigation needs two flags on SessionViewModel3: selected, set in
 * onCreate, and enabled, set when the animation ends or is cancelled. Only the animation's end
 * calls continueIfReady, which checks both flags. onResume checks Google Play services each time,
 * showing the library's error dialog for a resolvable problem and finishing otherwise, then
 * resumes the animation; onPause pauses it.
 */
package se.obtelix.pbolaget.android;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.inject.LogoutAwareActivity;

import app.di.ActivityInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.account.binding.LoadingBindingBase;

import app.presenter.BaseListener;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

import app.ui.util.ViewModelFactory;

import app.parking4.SessionViewModel3;

public final class PreloadActivity
        extends LogoutAwareActivity
        implements BaseListener {
    public static final Companion companion = new Companion(null);
    /**
     * Injected by injectPreload in onCreate, before the ViewModelProvider uses it.
     */
    public ViewModelFactory viewModelFactory;
    private SessionViewModel3 viewModel;
    private LoadingBindingBase binding;
    private Animator.AnimatorListener animationListener;
    private Disposable disposable;

    public static final SessionViewModel3 getViewModel(PreloadActivity activity) {
        return activity.viewModel;
    }

    public static final void onSplashFinished(PreloadActivity activity) {
        activity.continueIfReady();
    }

    /**
     * Returns false for any result other than SUCCESS, whether the error dialog was shown or the
     * activity was finished.
     */
    private final boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                Dialog playDialog = googleApiAvailability.getErrorDialog(this, resultCode, 9000);
                playDialog.show();
            } else {
                this.finish();
            }

            return false;
        }

        return true;
    }

    /**
     * The fade transition is set right after startActivity so it applies to this switch, and
     * finish removes the splash from the back stack.
     */
    private final void navigateNext() {
        this.startActivity(this.viewModel.hasSession()
                ? new Intent(this, HomeTabActivity.class)
                : new Intent(this, GuestTabActivity.class));
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.finish();
    }

    private final void disposeTimer() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Example: when the animation ends, enabled becomes true and selected is already true from
     * onCreate, so navigation follows; a cancel sets enabled without calling this method.
     */
    private final void continueIfReady() {
        if (this.viewModel.isSelected()) {
            if (this.viewModel.isEnabled()) {
                this.navigateNext();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInjector injector = ParkingApplication.companion.getInjector(this);
        injector.injectPreload(this);
        // Scoped to this activity, so a configuration change gets the same view model and its
        // flags back.
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(SessionViewModel3.class);
        LoadingBindingBase contentBinding = (LoadingBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_preload);
        this.binding = contentBinding;
        contentBinding.setViewModel(this.viewModel);
        this.binding.setFragmentHandler(this);
        this.animationListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PreloadActivity.getViewModel(PreloadActivity.this).setEnabled(true);
                PreloadActivity.onSplashFinished(PreloadActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel only marks enabled; nothing navigates until continueIfReady is called.
                PreloadActivity.getViewModel(PreloadActivity.this).setEnabled(true);
            }
        };
        this.binding.animationView.addAnimatorListener(this.animationListener);
        // Selected is set in the same onCreate that attaches the listener, so it is already true
        // by the time an animation end arrives.
        this.viewModel.setSelected(true);
        // Lets the window's layout extend beyond the screen bounds.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.binding.animationView.cancelAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.binding.animationView.pauseAnimation();
        this.disposeTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.checkPlayServices();
        this.binding.animationView.resumeAnimation();
    }

    @Override
    public void onBaseEvent() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
