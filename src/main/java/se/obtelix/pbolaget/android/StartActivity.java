/*
 * Start screen that leads to account creation or login. After injection supplies the navigator, it
 * binds itself to the layout as the view model and sets up the toolbar with a back arrow.
 * onStartScan opens account creation and onStopScan opens login, both through that navigator.
 */
package se.obtelix.pbolaget.android;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.account.binding.ToolbarBindingBase;

import app.di.ActivityInjector;

import app.navigation.Navigator;

import app.presenter.ScanListener;

public final class StartActivity extends AppCompatActivity implements ScanListener {
  public Navigator presenter;

  @Override
  public void onStartScan() {
    this.presenter.openCreateAccount();
  }

  @Override
  public void onStopScan() {
    this.presenter.openLogin();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the layout is bound, so presenter is already set when onStartScan or
    // onStopScan can first be called.
    ActivityInjector injector = ParkingApplication.companion.getInjector(this);
    injector.injectStart(this);
    ToolbarBindingBase binding = (ToolbarBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_start);
    binding.setViewModel(this);
    Toolbar toolbar = binding.toolbar;
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = this.getSupportActionBar();
    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
  }
}
