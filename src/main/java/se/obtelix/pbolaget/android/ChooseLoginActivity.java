/*
 * Screen for choosing how to log in. It sets itself as the bound layout's view model and shows a
 * back arrow as the toolbar's up indicator. It answers each of the three PlaybackListener
 * callbacks by starting a different activity: onPaused opens LoginWithBankIdActivity, onStarted
 * opens CreateAccountActivity and onStopped opens LoginEmailPasswordActivity. None of them
 * finishes this activity, so back navigation returns here.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.account.binding.BaseAppBarBinding;

import app.inject.LogoutAwareActivity;

import app.presenter.PlaybackListener;

public final class ChooseLoginActivity extends LogoutAwareActivity implements PlaybackListener {

    /**
     * Static shortcut to Companion.createIntent, giving callers an explicit intent for this
     * activity.
     */
    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseAppBarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_login);
        binding.setViewModel(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }

    @Override
    public void onPaused() {
        LoginWithBankIdActivity.Companion companion = LoginWithBankIdActivity.companion;
        startActivity(companion.createIntent(this));
    }

    @Override
    public void onStarted() {
        CreateAccountActivity.Companion companion = CreateAccountActivity.companion;
        startActivity(companion.createIntent(this));
    }

    @Override
    public void onStopped() {
        LoginEmailPasswordActivity.Companion companion = LoginEmailPasswordActivity.Companion;
        startActivity(companion.createIntent(this));
    }

    public static final class Companion {
        public final Intent createIntent(Context context) {
            return new Intent(context, ChooseLoginActivity.class);
        }

        private Companion() {
        }
    }

    /**
     * Single instance through which the static createIntent and other callers build the launch
     * intent.
     */
    public static final Companion Companion = new Companion();
}
