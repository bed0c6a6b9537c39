/*
 * Account-creation chooser screen that shows a toolbar with a back icon. It binds itself as the
 * layout's SearchNavigationListener, so its three callbacks open a fixed web page,
 * NewPasswordAccountActivity or NewBankIDAccountActivity.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import app.account.binding.BankIdBinding;
import app.inject.LogoutAwareActivity;
import app.presenter.SearchNavigationListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountActivity extends LogoutAwareActivity implements SearchNavigationListener {

    public static final Companion companion = new Companion(null);

    /**
     * Static shortcut to Companion.createIntent.
     */
    public static final Intent getStartIntent(Context context) {
        return companion.createIntent(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BankIdBinding binding = (BankIdBinding) DataBindingUtil.setContentView(this, R.layout.activity_create_account);
        // The activity itself is the binding's variable, so actions in the layout call the
        // listener methods below.
        binding.setViewModel(this);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }

    @Override
    public void onRefresh() {
        // Opens a fixed web page in whatever app handles VIEW intents.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.operator.example/integritetspolicy/")));
    }

    @Override
    public void onStartSearch() {
        // Leads to the password-based account flow.
        startActivity(NewPasswordAccountActivity.Companion.createIntent(this));
    }

    @Override
    public void onStopSearch() {
        // Leads to the BankID-based account flow.
        startActivity(NewBankIDAccountActivity.Companion.createIntent(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, CreateAccountActivity.class);
        }
    }
}
