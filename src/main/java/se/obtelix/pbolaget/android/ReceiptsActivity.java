/*
 * Hosts the receipts screen with two tabs, receipts and unpaid, and keeps a count of unpaid
 * sessions in a ProgressState2 that the layout binds to. The count is fetched only while the
 * activity is in the foreground: onResume starts the request, onPause cancels it, and at most one
 * request is held in summarySubscription. Callers build the launch Intent through Companion, which
 * records in a static flag whether the unpaid tab should open selected. When the unpaid list
 * reports success, the result is passed on to this activity's caller and the receipts fragment is
 * asked to refresh.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.presenter.FormListener;

import app.api.ParkingApi2;
import app.inject.LogoutAwareActivity;
import app.ui.binding.ToolbarTabsBinding;
import app.network.ApiClients;
import app.parking4.ProgressState2;

import se.obtelix.pbolaget.android.service.models.payments.UnpaidSummary;

// CanonicalName: se.obtelix.pbolaget.android.ReceiptsActivity
public final class ReceiptsActivity extends LogoutAwareActivity implements FormListener {
    /**
     * Static, so every instance shares it, and it keeps its value until the next createIntent or
     * setPreselectUnpaid call; setupTabs reads it during onCreate.
     */
    private static boolean preselectUnpaid;

    public ParkingApi2 repository;
    private ToolbarTabsBinding binding;
    private ProgressState2 model;
    private Disposable summarySubscription;

    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The choice is not put into the Intent but stored in the static flag, which the new
         * activity reads when it builds its tabs.
         */
        public final Intent createIntent(Context context, boolean preselectUnpaid2) {
            setPreselectUnpaid(preselectUnpaid2);
            return new Intent(context, ReceiptsActivity.class);
        }
    }

    public static final void setPreselectUnpaid(boolean z) {
        preselectUnpaid = z;
    }

    private final void setupTabs() {
        ToolbarTabsBinding toolbarTabsBinding = this.binding;
        TabLayout tabLayout = toolbarTabsBinding.tabs;
        // TabLayout selects the first tab added before the listener below exists, so that initial
        // selection does not touch model.loading.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_receipts));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_unpaid));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.w("UH", String.valueOf(tab.getText()));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.w("UH", String.valueOf(tab.getText()));
                // The second tab lists the unpaid sessions
                model.loading.set(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.w("UH", String.valueOf(tab.getText()));
            }
        });
        // Runs after the listener is attached, so selecting the unpaid tab here fires
        // onTabSelected and sets model.loading to true.
        if (preselectUnpaid) {
            tabLayout.selectTab(tabLayout.getTabAt(1));
        }
    }

    private final void cancelSummaryRequest() {
        Disposable disposable = this.summarySubscription;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.summarySubscription;
                disposable2.dispose();
            }
        }
    }

    private final void loadSummary() {
        // Any earlier request is disposed first, so two responses cannot both write
        // model.progress.
        cancelSummaryRequest();
        ParkingApi2 parkingApi2 = this.repository;
        Single<UnpaidSummary> unpaidSummary = parkingApi2.getUnpaidSummary();
        Single<UnpaidSummary> subscribeOn;
        Single<UnpaidSummary> observeOn;
        Disposable disposable;
        // If any step of the chain yields null, no request is started and summarySubscription is
        // cleared to null.
        if (unpaidSummary != null && (subscribeOn = unpaidSummary.subscribeOn(Schedulers.io())) != null
                && (observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread())) != null) {
            disposable = observeOn.subscribe(summary -> {
                TransitionManager.beginDelayedTransition(binding.contentLayout);
                // Shows the total of both unpaid kinds, so 2 parking and 1 charging session give
                // 3; a failed request sets 0 instead. The delayed transition animates the layout
                // change this causes.
                model.progress.set(summary.getUnpaidParkingSessions() + summary.getUnpaidChargingSessions());
            }, throwable -> model.progress.set(0));
        } else {
            disposable = null;
        }
        this.summarySubscription = disposable;
    }

    @Override
    public void onLeaveAppClick() {
        FirebaseAnalytics.getInstance(this).logEvent("manage_history_clicked", new Bundle());
        startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://account.example/sv/historik")));
    }

    @Override
    public void onWarningMessageClick() {
        // Request code 342 is matched in onActivityResult to tell this launch apart from others.
        startActivityForResult(UnpaidParkingsListActivity.Companion.createIntent(this), 342);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so that repository is set before onResume calls loadSummary.
        ApiClients.getAuthApi(getApplication()).inject(this);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_receipts);
        this.binding = (ToolbarTabsBinding) contentView;
        ToolbarTabsBinding toolbarTabsBinding = this.binding;
        toolbarTabsBinding.setMainModel(this);
        this.model = new ProgressState2();
        ToolbarTabsBinding toolbarTabsBinding2 = this.binding;
        ProgressState2 progressState2 = this.model;
        toolbarTabsBinding2.setMainViewModel(progressState2);
        ToolbarTabsBinding toolbarTabsBinding3 = this.binding;
        setSupportActionBar(toolbarTabsBinding3.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setHomeAsUpIndicator(R.drawable.ic_home_up);
        setupTabs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelSummaryRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSummary();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success from the unpaid list is passed on to this activity's caller.
        // The receipts list is refreshed only if the fragment is attached.
        if (resultCode == RESULT_OK && requestCode == 342) {
            setResult(RESULT_OK);
            ParkingReceiptsFragment parkingReceiptsFragment = (ParkingReceiptsFragment) getSupportFragmentManager().findFragmentById(R.id.receipts_fragment);
            if (parkingReceiptsFragment != null) {
                parkingReceiptsFragment.onBaseEvent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
