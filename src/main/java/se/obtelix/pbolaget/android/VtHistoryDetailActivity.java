/*
 * Shows one history ticket on a detail screen, with the ticket passed in as a Parcelable extra.
 * Callers build the Intent with Companion.createIntent, and onCreate reads the same key into the
 * layout's view model, so the two key strings must stay identical. The toolbar gets an up arrow
 * using the back icon.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tickets.HistoryTicketItem;

import kotlin.jvm.internal.DefaultConstructorMarker;


import app.ui.binding.AppBarScreenBinding;

public final class VtHistoryDetailActivity extends AppCompatActivity {
    public static final VtHistoryDetailCompanion Companion = new VtHistoryDetailCompanion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_vt_history_detail);
        AppBarScreenBinding binding = (AppBarScreenBinding) contentBinding;
        // If the extra is missing, the view model is set to null.
        binding.setViewModel((HistoryTicketItem) this.getIntent().getParcelableExtra("se.obtelix.pbolaget.android.VtHistoryDetailActivity.RECEIPT_EXTRA"));
        this.setSupportActionBar(binding.toolbar);
        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    /**
     * Holder for the Intent factory; the marker constructor only delegates to the private one.
     */
    public static final class VtHistoryDetailCompanion {
        public VtHistoryDetailCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(HistoryTicketItem ticket, Context context) {
            Intent intent = new Intent(context, VtHistoryDetailActivity.class);
            // This key must equal the one read in onCreate; the ticket is stored as a Parcelable.
            intent.putExtra("se.obtelix.pbolaget.android.VtHistoryDetailActivity.RECEIPT_EXTRA", ticket);
            return intent;
        }

        private VtHistoryDetailCompanion() {
        }
    }
}
