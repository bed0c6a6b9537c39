/*
 * Shows the ticket products handed in as a CardState array list, sorted, in a RecyclerView, and
 * opens VtCheckoutActivity for the chosen one through the ItemListener callback. When a parking
 * session id is present, it is forwarded to checkout. A RESULT_OK from checkout is passed on to
 * this activity's caller before it finishes.
 */
package se.obtelix.pbolaget.android.melvenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ItemListener;
import app.ui.binding.AppBarListBinding2;
import melvenor.data.CardState;
import melvenor.data.PermitListAdapter;
import se.obtelix.pbolaget.android.R;

import java.util.ArrayList;
import java.util.Collections;

// Visar köpalternativ
public class VtProductsActivity extends AppCompatActivity implements ItemListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AppBarListBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_vt_products);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        binding.list.setLayoutManager(new LinearLayoutManager(this));

        // adaptern
        PermitListAdapter listAdapter = new PermitListAdapter(this, R.layout.view_vt_product);

        // rada upp ticketprodukterna
        ArrayList<CardState> products = getIntent().getParcelableArrayListExtra(PRODUCTS_EXTRA);

        // Without the extra, the adapter is attached with no items.
        if(products != null) {

            // Sorts in place by CardState's natural ordering, so the list follows compareTo rather
            // than the order in the intent.
            Collections.sort(products);

            listAdapter.setItems(products);
        }

        binding.list.setAdapter(listAdapter);
    }


    // vald produkt - gå till köp via checkout -vyn
    @Override
    public void onItemAction(Object card) {

        // The item passed back is cast to CardState; any other type throws ClassCastException.
        CardState session = (CardState) card;

        // Request code 543 must match the check in onActivityResult. The session id is read under
        // this class's key and written again under VtCheckoutActivity's own key by its
        // createIntentWithSession.
        startActivityForResult(getIntent().hasExtra(PAPRKING_SESSION_EXTRA)
                ? VtCheckoutActivity.createIntentWithSession(getApplicationContext(), session, getIntent().getLongExtra(PAPRKING_SESSION_EXTRA, Long.MIN_VALUE))
                : VtCheckoutActivity.createIntent(getApplicationContext(), session),
        543);
    }

    // vidarreläger en eventuell retur från köp
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // avsluta denna vyn om kort köpt
        if (requestCode == 543 && resultCode == Activity.RESULT_OK) {

            // Passing RESULT_OK upward lets the caller of this list see the completed purchase
            // too.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public static Intent createIntent(Context context, ArrayList<CardState> products) {

        Intent intent = new Intent(context, VtProductsActivity.class);
        intent.putParcelableArrayListExtra(PRODUCTS_EXTRA, products);

        return intent;
    }

    public static Intent createIntentWithSession(Context context, ArrayList<CardState> products, long sessionId) {

        Intent intent = createIntent(context, products);
        intent.putExtra(PAPRKING_SESSION_EXTRA, sessionId);

        return intent;
    }

    /**
     * These keys are scoped to this class and differ from VtCheckoutActivity's, so extras are
     * copied across explicitly rather than passed through unchanged.
     */
    private static final String PRODUCTS_EXTRA = "se.obtelix.pbolaget.android.melvenor.VtProductsActivity.PRODUCTS_EXTRA";

    private static final String PAPRKING_SESSION_EXTRA = "se.obtelix.pbolaget.android.melvenor.VtProductsActivity.PAPRKING_SESSION_EXTRA";
}
