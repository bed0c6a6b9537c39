/*
 * Searches parkings and Google Places predictions as the user types, and hands the chosen result
 * back to the calling activity as a ParkingMarker. Debounced text from the search view is routed
 * three ways: whole numbers go to a visitor-code filter, other text goes to a free-text filter
 * over cached parkings plus a Places autocomplete request, and empty text loads recent searches
 * through the navigator. Each search first cancels whatever is still in flight, then resets the
 * observable flags on viewModel, then fills the one shared MenuAdapter. A click either returns the
 * item at once, resolves a Places id to coordinates first, or opens another activity whose marker
 * result is passed straight back. onCreate must finish before any search runs, since it builds the
 * adapter, viewModel, Places client and parking cache.
 */
package se.obtelix.pbolaget.android

import app.network.ApiClients
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ParkingApi
import app.charging.dialog.PlayServicesErrorDialog
import app.databinding.SearchBarBinding
import app.parking4.ParkingDetailFields
import app.parking4.ParkingItem
import app.parking4.PlaceItem
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea
import app.parking5.ParkingArea
import app.parking5.ParkingRepository
import app.presenter.BaseListener
import app.search.NoOpSearchNavigator
import app.search.ParkingMarker
import app.search.ParkingSearchFilter
import app.search.SearchNavigator
import adapters.MenuAdapter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Serves as the adapter's click listener, the Google API client's connection callbacks and a
 * BaseListener, so all of these lead into this activity's search and result handling.
 */
class SearchActivity : AppCompatActivity(), MenuAdapter.OnItemClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BaseListener {

    companion object
    
    /**
     * Starts as a NoOpSearchNavigator and is never reassigned in this class; the theme, the
     * recent-search source and the latest-parkings intent all come from it.
     */
    private var cacheStore: SearchNavigator = NoOpSearchNavigator()
    private lateinit var realm: Realm
    /**
     * Public lateinit properties that this class never assigns, so they must be set before
     * onCreate reads parkingRepository and before loadRecentSearches reads parkingApi; the inject
     * call in onCreate runs just before the first read.
     */
    lateinit var parkingApi: ParkingApi
    lateinit var parkingRepository: ParkingRepository

    private var location: Location? = null
    private lateinit var viewModel: ParkingDetailFields

    private lateinit var adapter: MenuAdapter
    /**
     * Stops a second resolution or error dialog from starting while one is pending; it is saved in
     * onSaveInstanceState and restored in onCreate, so it survives recreation.
     */
    private var resolvingError: Boolean = false

    /**
     * One handle per kind of search, so cancelPendingSearches can dispose whichever one is still
     * running.
     */
    private var recentSearchDisposable: Disposable? = null
    private var numberSearchDisposable: Disposable? = null
    private var freeTextDisposable: Disposable? = null

    private var placesClient: PlacesClient? = null
    /**
     * Starts empty and is replaced when the repository emits; the number and free-text searches
     * both filter this list.
     */
    private var cachedParkings: List<GeographicArea> = emptyList()
    private var placesEnabled: Boolean = true
    /**
     * A fresh token is made by each fetchAutocomplete call, and fetchPlaceDetails reuses whichever
     * token is current, tying a place lookup to the latest autocomplete request.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    private var autocompleteCancellation: CancellationTokenSource? = null

    /**
     * Passes the Play services error code to the dialog fragment under "dialog_error" and shows it
     * with the tag "errordialog".
     */
    private fun showErrorDialog(errorCode: Int) {
        val errorFragment = PlayServicesErrorDialog()

        val args = Bundle()
        args.putInt("dialog_error", errorCode)
        errorFragment.arguments = args
        errorFragment.show(supportFragmentManager, "errordialog")
        // Calls the fragment's onDismiss with an interface whose cancel and dismiss both clear
        // resolvingError.
        errorFragment.onDismiss(object : DialogInterface {
            override fun cancel() {
                resolvingError = false
            }

            override fun dismiss() {
                resolvingError = false
            }
        })
    }

    /**
     * Empty text makes performSearch take the recent-searches branch.
     */
    override fun onBaseEvent() {
        performSearch("")
    }

    override fun onConnectionSuspended(i: Int) {
    }

    /**
     * A resolvable failure starts resolution with request code 1001, and any other failure shows
     * the error dialog; both set resolvingError, so later failures are ignored until it is
     * cleared.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (!resolvingError) {
            if (connectionResult.hasResolution()) {
                try {
                    resolvingError = true
                    connectionResult.startResolutionForResult(this, 1001)
                } catch (e: IntentSender.SendIntentException) {
                    // There was an error with the resolution intent.
                }
            } else {
                showErrorDialog(connectionResult.errorCode)
                resolvingError = true
            }
        }
    }

    override fun onConnected(bundle: Bundle?) {}

    /**
     * For typed text "1234", the debounced handler calls this with 1234: it logs a "search_code"
     * event, cancels and resets, shows "1234" as the query and filters the cache by visitor code.
     */
    private fun searchByNumber(number: Int) {

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, number.toString())
        FirebaseAnalytics.getInstance(this).logEvent("search_code", bundle)

        cancelPendingSearches()
        resetUiState()

        viewModel.query.set(number.toString())

        // Single.just evaluates its argument right away, so filterByVisitorCode runs on the
        // calling thread and only the map step runs on the computation scheduler.
        numberSearchDisposable = Single.just(ParkingSearchFilter.filterByVisitorCode(number, cachedParkings))
                .map(ParkingSearchFilter.createFilter(applicationContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchViewModels ->

                    adapter.setItems(searchViewModels)

                    viewModel.loading.set(false)
                    viewModel.noResults.set(searchViewModels.size == 0)
                    // A number search never queries Places, so the place-results area is marked
                    // empty outright.
                    viewModel.noPlaceResults.set(true)
                }, {
                    viewModel.loading.set(false)
                    viewModel.searchError.set(true)
                })
    }

    /**
     * Sets loading and clears every error and empty flag, so flags left over from an earlier
     * search do not show alongside new results.
     */
    private fun resetUiState() {
        viewModel.loading.set(true)
        viewModel.recentSearchesError.set(false)
        viewModel.noResults.set(false)
        viewModel.noPlaceResults.set(false)
        viewModel.searchError.set(false)
        viewModel.noRecentSearches.set(false)
    }

    /**
     * Disposes each live handle and cancels the token given to the last autocomplete request; a
     * handle that is already disposed is left alone.
     */
    private fun cancelPendingSearches() {
        numberSearchDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        recentSearchDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        freeTextDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        autocompleteCancellation?.cancel()
    }

    /**
     * The adapter is cleared first because parking matches and Places predictions are both added
     * with addItems and can arrive in either order. The returned disposable covers only the
     * parking part; the autocomplete part is stopped through autocompleteCancellation.
     */
    private fun fetchFreeText(query: CharSequence): Disposable {
        resetUiState()
        viewModel.query.set(query)
        adapter.clear()

        fetchAutocomplete(query)

        return Single.just(ParkingSearchFilter.searchParkings(query, cachedParkings))
                .map(ParkingSearchFilter.createFilter(applicationContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchViewModels ->

                    adapter.addItems(searchViewModels)
                    viewModel.loading.set(false)
                    // Reflects only the parking matches; the Places predictions set noPlaceResults
                    // on their own.
                    viewModel.noResults.set(searchViewModels.size == 0)

                }, {
                    viewModel.loading.set(false)
                    viewModel.searchError.set(true)
                })

    }

    /**
     * A null source from the navigator skips resetUiState: the activity shows the
     * no-recent-searches state with an empty list and subscribes to nothing.
     */
    private fun loadRecentSearches() {
        val scheduler = cacheStore.loadLatestParkings(parkingApi)

        if (scheduler == null) {
            viewModel.noResults.set(false)
            viewModel.noPlaceResults.set(false)
            viewModel.noRecentSearches.set(true)
            adapter.setItems(ArrayList<ParkingItem>())
            return
        }

        resetUiState()
        
        // Works on the single scheduler. A non-empty result replaces the list, and an empty one
        // only sets noRecentSearches.
        recentSearchDisposable = scheduler.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchViewModels ->
                    if (searchViewModels.size > 0) {
                        viewModel.noRecentSearches.set(false)
                        adapter.setItems(searchViewModels)
                    } else {
                        viewModel.noRecentSearches.set(true)
                    }
                    viewModel.loading.set(false)
                }, {
                    viewModel.loading.set(false)
                    viewModel.recentSearchesError.set(true)
                })
    }

    /**
     * Called by the text handler and by onBaseEvent. "" loads recent searches, while "Odenplan" or
     * even " " logs a SEARCH event and runs fetchFreeText, because TextUtils.isEmpty treats only
     * zero-length text as empty.
     */
    fun performSearch(text: CharSequence) {
        cancelPendingSearches()

        if (TextUtils.isEmpty(text)) {
            loadRecentSearches()
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, text.toString())
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SEARCH, bundle)

            freeTextDisposable = fetchFreeText(text)
        }

    }

    /**
     * Stores the marker under "marker_item" and sets the result on the parent activity when one
     * exists, otherwise on this one, then finishes.
     */
    private fun returnMarkerItem(markerItem: ParkingMarker) {
        val data = Intent()

        data.putExtra("marker_item", markerItem)

        if (parent == null) {
            setResult(RESULT_OK, data)
        } else {
            parent.setResult(RESULT_OK, data)
        }

        finish()
    }

    /**
     * Asks only for id, name and coordinates. On success the place is wrapped with color 254 and
     * returned, which closes the activity; on failure an ApiException is logged and the activity
     * stays open.
     */
    private fun fetchPlaceDetails(placeId: String) {
        if (!placesEnabled) return

        val placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(placeId, placeFields)
                .setSessionToken(sessionToken)
                .build()

        placesClient!!.fetchPlace(request)
                .addOnSuccessListener { response ->
                    val place = response.place

                    val markerItem = ParkingMarker(place.name, 254, place.id, place.latLng)

                    returnMarkerItem(markerItem)

                    Log.i("PLACES", "Place found: " + place.name)
                }
                .addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        Log.e("PLACES", "Place not found: " + exception.message)
                    }
                }
    }

    /**
     * The token is renewed even when Places is disabled. Predictions are limited to country "se"
     * and carry the cancellation token, so cancelPendingSearches can stop them when a newer query
     * starts.
     */
    private fun fetchAutocomplete(query: CharSequence) {
        sessionToken = AutocompleteSessionToken.newInstance()

        if (!placesEnabled) return

        autocompleteCancellation = CancellationTokenSource()
        val request = FindAutocompletePredictionsRequest.builder()
                .setCountry("se")
                .setSessionToken(sessionToken)
                .setQuery(query.toString())
                .setCancellationToken(autocompleteCancellation!!.token)
                .build()

        placesClient!!.findAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    val list = ArrayList<ParkingItem>()
                    for (prediction in response.autocompletePredictions) {
                        Log.i("PLACES", prediction.placeId)
                        Log.i("PLACES", prediction.getPrimaryText(null).toString())
                        // The styled primary and secondary texts go into the PlaceItem, while the
                        // unstyled primary text becomes the list item's name.
                        val placeItem = PlaceItem(prediction.placeId, prediction.getPrimaryText(StyleSpan(Typeface.NORMAL)).toString(), prediction.getSecondaryText(StyleSpan(Typeface.NORMAL)).toString(), null)
                        list.add(ParkingItem(placeItem, prediction.getPrimaryText(null).toString()))
                    }

                    // Set only when the request succeeds; a failed request just logs, and the flag
                    // keeps the value resetUiState gave it.
                    viewModel.noPlaceResults.set(list.size == 0)

                    adapter.addItems(list)
                }.addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        Log.e("PLACES", "Place not found: " + exception.statusCode)
                    }
                }
    }

    /**
     * Colors 254, 504 and 333 are results that can be selected, and each is logged with its own
     * result type. 254 needs a Places lookup to get coordinates, while 504 and 333 already hold a
     * location and are returned directly. Color 831 with id "time_button" opens the navigator's
     * latest-parkings screen under request code 324. Any other item is ignored.
     */
    override fun onItemClick(model: ParkingItem) {
        if (model.color == 254
                || model.color == 504
                || model.color == 333) {
            val bundle = Bundle()

            val eventName: String = when(model.color) {
                254 -> "search_result_geo_location"
                504 -> "search_result_parking"
                else -> "recent_parking"
            }

            bundle.putString("search_result_type", eventName)
            FirebaseAnalytics.getInstance(this).logEvent("search_result_selected", bundle)

            if (model.color == 254) {
                fetchPlaceDetails(model.id)
            } else {
                val markerItem = ParkingMarker(model.name, model.color, model.id, model.location)
                returnMarkerItem(markerItem)
            }
        } else if (model.color == 831 && model.id == "time_button") {
            // The navigator must return an intent here, or the !! throws.
            val intent = cacheStore.createLatestParkingsIntent()!!
            startActivityForResult(intent, 324)
        }
    }

    /**
     * Drops only areas whose restricted flag is true and keeps null or false. For example, [true,
     * null, false] leaves two areas, each converted to a GeographicArea.
     */
    private object NonFavoriteParkingMapper {

        fun toNonFavoriteParkings(cachedParkings: List<ParkingArea>): List<GeographicArea> {
            return cachedParkings
                .filter { it.restricted != true }
                .map { it.toGeographicArea() }
                .toCollection(ArrayList())
        }
    }

    /**
     * Handles only request 324 when the result is OK: the marker from the latest-parkings screen
     * becomes this activity's own result, which also finishes it. Cancelled results and other
     * request codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 324 && resultCode == RESULT_OK) {
            val bundle = data!!.extras
            if (bundle!!.containsKey("marker_item")) {
                if (bundle.getParcelable<ParkingMarker>("marker_item") != null) {
                    bundle.getParcelable<ParkingMarker>("marker_item")?.let { returnMarkerItem(it) }
                }
            }
        }
    }

    /**
     * Uses the same fade animation as the toolbar's navigation click.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The navigator's applyTheme runs before super.onCreate, so it comes ahead of any view
     * inflation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        cacheStore.applyTheme(this)

        super.onCreate(savedInstanceState)

        ApiClients.getAuthApi(application).inject(this)

        // Reads the geo API key from manifest metadata. If the package lookup throws
        // NameNotFoundException, Places is disabled and both Places fetch methods return early.
        try {
            val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            placesEnabled = true
            val bundle = info.metaData
            val apiKey = bundle.getString("com.google.android.geo.API_KEY")

            Places.initialize(applicationContext, apiKey!!)
            placesClient = Places.createClient(this)
        } catch (ex: PackageManager.NameNotFoundException) {

            placesEnabled = false
            placesClient = null
        }

        val binding = DataBindingUtil.setContentView<SearchBarBinding>(this, R.layout.activity_search)

        viewModel = ParkingDetailFields()

        binding.setSearchModel(viewModel)
        binding.setHandler(this)
        ViewCompat.setTransitionName(binding.cardView, "search::field::id")
        binding.toolbar.setNavigationOnClickListener {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // cachedParkings is assigned only when this emits. The number and free-text searches read
        // it, so until then they find no parkings.
        parkingRepository.getRealmSingle().observeOn(AndroidSchedulers.mainThread()).map {
            NonFavoriteParkingMapper.toNonFavoriteParkings(it)
        }.subscribeOn(Schedulers.single()).subscribe {
            cachedParkings = it
        }

        realm = Realm.getDefaultInstance()

        // Keeps the pending-resolution guard across recreation, so a dialog or resolution already
        // in progress is not started twice.
        if (savedInstanceState != null) {
            resolvingError = savedInstanceState.getBoolean("resolving_error", false)
        }

        if (intent.extras != null) {
            if (intent.extras!!.containsKey("location")) {
                location = intent.extras!!.getParcelable("location")
            }
        }

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // Created before the text subscription below, because every search callback writes to this
        // adapter.
        adapter = MenuAdapter(this)
        recyclerView.adapter = adapter

        ViewCompat.setTransitionName(binding.cardView, "search::field::id")

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = binding.searchView

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.requestFocus()

        // RxBinding emits the current query as soon as it subscribes, so an empty field leads to
        // performSearch("") after 400 ms, which shows recent searches. Later text is passed on
        // only after 400 ms with no further change. "42" becomes searchByNumber(42), while "42a"
        // or "99999999999" (beyond Int range, so toIntOrNull gives null) goes to performSearch.
        searchView.queryTextChanges()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { charSequence: CharSequence ->

                    val number = charSequence.toString().toIntOrNull()
                    if (number != null) {
                        searchByNumber(number)
                    } else {
                        performSearch(charSequence)
                    }
                }
    }

    /**
     * Cancels in-flight searches so their callbacks stop updating the adapter, and closes the
     * Realm instance opened in onCreate.
     */
    override fun onDestroy() {
        cancelPendingSearches()
        realm.close()
        super.onDestroy()
    }

    /**
     * Saves the guard that onCreate restores under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("resolving_error", resolvingError)
        super.onSaveInstanceState(outState)
    }
}
