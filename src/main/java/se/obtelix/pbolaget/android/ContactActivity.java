/*
 * Shows the contact screen under a toolbar with an up arrow, and its Companion builds the intent
 * that opens it.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.AppBarBinding5;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactActivity extends AppCompatActivity {

    public static final Companion companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through data binding so its toolbar can be installed as the
        // support action bar.
        AppBarBinding5 binding5 = (AppBarBinding5) DataBindingUtil.setContentView(
                this, R.layout.activity_contact
        );
        Intrinsics.checkNotNullExpressionValue(binding5, "setContentView(this, R.layout.activity_contact)");
        setSupportActionBar(binding5.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar is present because setSupportActionBar has just installed the toolbar;
        // the check throws if it is not.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        // Replaces the default up arrow with the app's back icon.
        supportActionBar2.setHomeAsUpIndicator(R.drawable.ic_navigation_back);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ContactActivity.class);
        }
    }
}
