/*
 * Shows the user's past parking receipts in a list with sticky headers and opens the detail screen
 * for a tapped entry. The HistoryViewModel supplies the receipts and the ReceiptListAdapter holds
 * them. Loading starts on resume or on a base event but only while the adapter is empty. Any
 * running load is disposed on pause.
 */
package se.obtelix.pbolaget.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import adapters.ItemListener
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListBinding4
import app.network.ApiClients
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.presenter.BaseListener
import receipts.ReceiptListAdapter
import app.tickets.HistoryTicketItem
import app.ui.util.StickyHeaderDecoration
import app.ui.util.ViewModelFactory
import app.parking4.HistoryViewModel
import javax.inject.Inject

class VtHistoryListActivity : AppCompatActivity(), ItemListener, BaseListener {
  @Inject
  @JvmField
  var viewModelFactory: ViewModelFactory? = null
  private var adapter: ReceiptListAdapter? = null
  private var viewModel: HistoryViewModel? = null
  /**
   * Holds the current load so it can be disposed on pause or before a new load starts.
   */
  private var disposable: Disposable? = null

  private fun disposeRequest() {
    if (disposable != null && !disposable!!.isDisposed) {
      disposable!!.dispose()
    }
  }

  /**
   * Errors are dropped silently, so a failed load leaves the list empty and the next resume or
   * base event tries again.
   */
  private object NoOpErrorHandler : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {}
  }

  private fun loadReceipts() {
    // An empty adapter is the only trigger, so after the first success items are not reloaded on
    // resume. An empty result also counts as unloaded and is fetched again.
    if (adapter!!.itemCount == 0) {
      disposeRequest()

      // The items replace the adapter contents on success.
      disposable = viewModel!!.load()
          .subscribe({ list -> adapter!!.setItems(list) }, NoOpErrorHandler)
    }
  }

  override fun onBaseEvent() {
    loadReceipts()
  }

  override fun onItemAction(argument: Any?) {
    // The cast assumes the adapter only reports HistoryTicketItem arguments.
    val ticket = argument as HistoryTicketItem
    startActivity(VtHistoryDetailActivity.Companion.createIntent(ticket, this))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come first, because the factory is dereferenced with !! on the next line.
    ApiClients.getAuthApi(application).inject(this)

    // ViewModelProvider keeps one HistoryViewModel for this activity across configuration changes.
    viewModel = ViewModelProvider(this, viewModelFactory!!).get(HistoryViewModel::class.java)
    adapter = ReceiptListAdapter(this)

    val binding: ListBinding4 = DataBindingUtil.setContentView(this, R.layout.activity_vt_history_list)
    binding.setListViewModel(viewModel)
    binding.setListModel(this)

    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(this@VtHistoryListActivity)
      // The qualified this is needed because inside apply the bare adapter name would refer to the
      // RecyclerView's own adapter property.
      adapter = this@VtHistoryListActivity.adapter
    }

    // The decoration is given the same adapter instance that backs the list.
    binding.recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))

    setSupportActionBar(binding.toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setHomeAsUpIndicator(R.drawable.vt_arrow_back)
  }

  override fun onPause() {
    super.onPause()
    disposeRequest()
  }

  override fun onResume() {
    super.onResume()
    loadReceipts()
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, VtHistoryListActivity::class.java)
    }
  }
}
