/*
 * Shows a one-column list of categories loaded through a view model, and lets the user open a
 * product screen for a category. onCreate injects the factory, builds the view model, binds the
 * layout and attaches the adapter. onResume and onBaseEvent both go through loadCategories, whose
 * subscription is kept in one field and disposed in onPause. An optional session id in the
 * launching intent is passed on to the product screen. When that screen returns OK, this activity
 * also returns OK and closes; load failures are routed through ApiErrorHandler to dialogs.
 */
package se.obtelix.pbolaget.android.melvenor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiErrorHandler
import app.charging.dialog.ConfirmDialog
import app.network.ApiClients
import app.parking4.ProductCatalogViewModel
import app.presenter.BaseListener
import se.obtelix.pbolaget.android.R
import app.ui.binding.AppBarListBinding
import app.ui.util.PaddingItemDecoration
import app.ui.util.ViewModelFactory
import adapters.ItemListener
import io.reactivex.disposables.Disposable
import melvenor.data.TicketListAdapter
import melvenor.data.SortableCategory
import melvenor.data.CardState
import javax.inject.Inject

class VtCategoriesActivity : AppCompatActivity(), ItemListener, BaseListener {

    companion object {
        /**
         * Request code for the product screen; onActivityResult reacts only to results carrying
         * this code.
         */
        private const val TICKET_ACTIVITY = 234
        /**
         * Whether this key is present, not its value, decides which product-screen intent
         * onItemAction builds.
         */
        private const val PAPRKING_SESSION_EXTRA =
            "se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity.PAPRKING_SESSION_EXTRA"

        fun createIntent(context: Context): Intent {
            return Intent(context, VtCategoriesActivity::class.java)
        }

        fun createSessionIntent(context: Context, sessionId: Long): Intent {
            val intent = createIntent(context)
            intent.putExtra(PAPRKING_SESSION_EXTRA, sessionId)
            return intent
        }
    }

    /**
     * Filled by the inject call in onCreate, which must run before the view model is built, or the
     * non-null assertion there throws.
     */
    @Inject
    @JvmField
    var viewModelFactory: ViewModelFactory? = null

    private var categoriesViewModel: ProductCatalogViewModel? = null
    private var adapter: TicketListAdapter? = null
    /**
     * Holds only the latest load subscription, so onPause can cancel a load still in flight.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ApiClients.getAuthApi(application).inject(this)

        categoriesViewModel = ViewModelProvider(this, viewModelFactory!!)
            .get(ProductCatalogViewModel::class.java)

        val binding = DataBindingUtil.setContentView<AppBarListBinding>(
            this, R.layout.activity_vt_categories
        )
        binding.setViewModel(categoriesViewModel)
        binding.setPresenter(this)
        this.setSupportActionBar(binding.toolbar)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_home_black_24dp)

        // A span count of 1 makes the grid a single column.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(
            PaddingItemDecoration(this, R.dimen.defaultPadding)
        )
        adapter = TicketListAdapter(this, R.layout.view_vt_category)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        loadCategories()
    }

    /**
     * Reloads through the same empty-list guard, so it fetches only if no categories are shown
     * yet.
     */
    override fun onBaseEvent() {
        loadCategories()
    }

    override fun onPause() {
        super.onPause()
        // After dispose, neither the success nor the error callback runs, so a load cut short by a
        // pause leaves the list empty and the next onResume retries it.
        if (disposable != null) {
            if (!disposable!!.isDisposed)
                disposable!!.dispose()
        }
    }

    private fun loadCategories() {
        // Loads only while the list is empty: after the categories arrive once, returning from the
        // product screen with a cancel shows the same list with no new request.
        if (adapter!!.itemCount == 0) {
            // Cleared before each load and set again only on failure, so the view model's flag
            // marks the last load as failed.
            categoriesViewModel!!.isDirty = false

            disposable = categoriesViewModel!!.load()
                .subscribe(
                    { categories ->
                        adapter!!.setItems(categories as List<*>)
                    },
                    { throwable ->
                        categoriesViewModel!!.isDirty = true
                        showError(throwable as Throwable)
                    })
        }
    }

    /**
     * The item must be a SortableCategory whose products are an ArrayList. Anything else throws
     * ClassCastException here or on the next line.
     */
    override fun onItemAction(item: Any?) {
        val category = item as SortableCategory
        @Suppress("UNCHECKED_CAST")
        val products = category.products as ArrayList<CardState>
        val intent: Intent
        // If the extra is present but cannot be read as a long, Long.MIN_VALUE is passed on as the
        // session id.
        if (this.intent.hasExtra(PAPRKING_SESSION_EXTRA)) {
            intent = VtProductsActivity.createIntentWithSession(
                this,
                products,
                this.intent.getLongExtra(PAPRKING_SESSION_EXTRA, Long.MIN_VALUE)
            )
        } else {
            intent = VtProductsActivity.createIntent(this, products)
        }
        startActivityForResult(intent, TICKET_ACTIVITY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the product screen closes this screen; a cancel or any other code
        // leaves the list open.
        if (requestCode == TICKET_ACTIVITY && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun showError(error: Throwable) {
        ApiErrorHandler.handle(
            error,
            object : ApiErrorHandler.ErrorCallback {
                override fun onDetailedError(
                    message: String,
                    details: String,
                    errorCode: String,
                    errorId: String
                ) {
                    // Detailed errors use the handler's message as the dialog title and its
                    // details as the body.
                    ConfirmDialog.create(
                        this@VtCategoriesActivity,
                        message,
                        details,
                        R.drawable.ic_error_outline_black_24dp,
                        object : ConfirmDialog.ConfirmListener {
                            // Both listener methods are empty, so the dialog only informs and
                            // triggers no retry.
                            override fun onPositive() {}

                            override fun onNegative() {}
                        },
                        getString(R.string.ok),
                        null
                    )
                }

                override fun onServerError(message: String, errorId: String) {
                    ConfirmDialog.create(
                        this@VtCategoriesActivity,
                        getString(R.string.error_title),
                        getString(R.string.error_server_message, message, errorId),
                        R.drawable.ic_error_outline_black_24dp,
                        object : ConfirmDialog.ConfirmListener {
                            override fun onPositive() {}

                            override fun onNegative() {}
                        },
                        getString(R.string.ok),
                        null
                    )
                }

                // Validation errors show no dialog.
                override fun onModelStateErrors(validation: HashMap<*, *>) {}

                // Network and unknown errors share the same generic dialog.
                override fun onNetworkError() {
                    showEmptyDialog()
                }

                override fun onUnknownError() {
                    showEmptyDialog()
                }
            }
        )
    }

    /**
     * The generic dialog shows only fixed strings, with no detail from the error itself.
     */
    private fun showEmptyDialog() {
        ConfirmDialog.create(
            this, getString(R.string.error_title),
            getString(R.string.error_generic_message),
            R.drawable.ic_error_outline_black_24dp,
            object : ConfirmDialog.ConfirmListener {
                override fun onPositive() {}

                override fun onNegative() {}
            },
            getString(R.string.ok),
            null
        )
    }
}
