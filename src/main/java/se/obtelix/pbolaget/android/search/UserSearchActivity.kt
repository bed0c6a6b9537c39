/*
 * Runs a search screen that returns a chosen map location to its caller. Text typed in the search
 * view is debounced. Input that parses as an Int goes to searchByCode. Empty text loads the latest
 * parkings through the SearchNavigator. Other text matches parkings locally and also asks Google
 * Places for predictions, and both lists are appended to one adapter. The restrictedAreas list is
 * loaded once in onCreate and shared by the code and text searches. Every new search first calls
 * cancelSearches so stale results cannot arrive. A selected item ends as a ParkingMarker, set as
 * the result under "marker_item" before the activity finishes.
 */
package se.obtelix.pbolaget.android.search

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.MenuAdapter
import app.api.ParkingApi
import app.api.ParkingApi2
import app.parking5.ParkingRepository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.SearchBarBinding
import app.charging.dialog.PlayServicesErrorDialog
import io.reactivex.Single
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea
import io.realm.Realm
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import app.network.ApiClients
import app.presenter.BaseListener
import se.obtelix.pbolaget.android.R
import app.search.DistanceComparator
import app.search.LatestParkingsSearchNavigator
import app.search.NoOpSearchNavigator
import app.search.ParkingMarker
import app.search.ParkingSearchFilter
import app.search.SearchNavigator
import se.obtelix.pbolaget.android.service.models.parking.RestrictedArea
import app.util2.MapDefaults
import app.parking4.ParkingDetailFields
import app.parking4.ParkingItem
import app.parking4.PlaceItem

/**
 * Besides being the list click listener, it implements the Google API client connection callbacks,
 * and onConnectionFailed is what drives the resolvingError flag.
 */
class UserSearchActivity : AppCompatActivity(), MenuAdapter.OnItemClickListener,
    com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
    com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, BaseListener {
    private var placesClient: PlacesClient? = null
    /**
     * Starts as an empty list and is replaced once by the onCreate subscription, or by a new empty
     * list on error. Searches run before that finishes match against no areas.
     */
    private var restrictedAreas: List<GeographicArea>? = emptyList()
    /**
     * Receives the latest Places prediction list in fetchAutocomplete and is reset to null when a
     * visitor-code search starts.
     */
    private var lastResults: List<ParkingItem>? = null
    private var restrictedAreasDisposable: Disposable? = null
    private var queryDisposable: Disposable? = null
    /**
     * A new token is made for every autocomplete request. fetchPlaceDetails reuses whichever token
     * is current, so a selection belongs to the session of the last query sent.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * Replaced on every fetchAutocomplete call. cancelSearches cancels only the latest one, which
     * stops its predictions from being appended after a newer search has begun.
     */
    private var autocompleteCancellation: CancellationTokenSource? = null
    /**
     * The three injected fields are filled by the inject call in onCreate. Later code dereferences
     * them with !!, so it relies on that injection having set them.
     */
    @JvmField
    @Inject
    var cachedParkingsSource: ParkingApi? = null
    @JvmField
    @Inject
    var parkingRepository: ParkingApi2? = null
    @JvmField
    @Inject
    var restrictedAreaRepository: ParkingRepository? = null
    private var fetchDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var freeTextDisposable: Disposable? = null
    private var realm: Realm? = null
    private var adapter: MenuAdapter? = null
    /**
     * True while a resolution intent or error dialog is pending, so a repeated connection failure
     * does not start another. It is kept across recreation through onSaveInstanceState.
     */
    private var resolvingError = false
    /**
     * Assigned in onCreate before the query stream subscribes. Any search helper that runs earlier
     * would throw, because the field is still uninitialised.
     */
    private lateinit var model: ParkingDetailFields
    private var autocompleteDisposable: Disposable? = null
    private var location: Location? = null
    /**
     * Starts as a NoOpSearchNavigator and is swapped for a LatestParkingsSearchNavigator in
     * onCreate. It supplies both the latest-parkings load and the intent for the latest-parkings
     * screen.
     */
    private var onCodeChanged: SearchNavigator = NoOpSearchNavigator()
    /**
     * When this activity is embedded (parent is non-null), the result is set on the parent;
     * otherwise it is set on itself. Either way the marker travels under "marker_item" and the
     * activity finishes.
     */
    private fun returnMarkerItem(marker: ParkingMarker?) {
        val resultIntent = Intent()
        resultIntent.putExtra("marker_item", marker)
        if (parent == null) setResult(
            RESULT_OK, resultIntent
        ) else parent.setResult(
            RESULT_OK, resultIntent
        )
        finish()
    }

    /**
     * Typed "007" arrives here as 7, so the query field is rewritten to "7". The restricted areas
     * are then filtered by visitor code 7.
     */
    private fun searchByCode(code: Int) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, code.toString())
        FirebaseAnalytics.getInstance(this).logEvent("search_code", bundle)
        cancelSearches()
        resetLoadingState()
        lastResults = null
        model.query.set(code.toString())
        val parkings = ParkingSearchFilter.filterByVisitorCode(code, restrictedAreas!!)
        // Code results replace the list with setItems and are sorted by distance from
        // currentLatLng. No Places lookup runs for a code, so noPlaceResults is set to true on
        // success.
        autocompleteDisposable =
            Single.just(parkings).map(ParkingSearchFilter.createFilter(applicationContext))
                .flatMap<List<ParkingItem>> { parkingViewModels: List<ParkingItem> ->
                    Collections.sort(parkingViewModels, DistanceComparator(currentLatLng))
                    // The list is sorted in place and the same instance is passed on. The nearest
                    // area to currentLatLng comes first.
                    Single.just(parkingViewModels)
                }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModels ->
                    adapter!!.setItems(viewModels)
                    model.loading.set(false)
                    model.noResults.set(viewModels.isEmpty())
                    model.noPlaceResults.set(true)
                }, {
                    model.loading.set(false)
                    model.searchError.set(true)
                })
    }

    /**
     * Hands the error code to PlayServicesErrorDialog under the "dialog_error" argument key and
     * shows it with the "errordialog" tag. Both cancel and dismiss of the DialogInterface passed
     * to onDismiss clear resolvingError.
     */
    private fun showErrorDialog(errorCode: Int) {
        val dialog = PlayServicesErrorDialog()

        // Pass the error that should be displayed
        val args = Bundle()
        args.putInt("dialog_error", errorCode)
        dialog.setArguments(args)
        dialog.show(supportFragmentManager, "errordialog")
        dialog.onDismiss(object : DialogInterface {
            override fun cancel() {
                resolvingError = false
            }

            override fun dismiss() {
                resolvingError = false
            }
        })
    }

    /**
     * Turns the spinner on and clears every empty or error flag, so the previous search's messages
     * do not linger. Each search path turns loading off again in its own success or error handler.
     */
    private fun resetLoadingState() {
        model.loading.set(true)
        model.recentSearchesError.set(false)
        model.noResults.set(false)
        model.noPlaceResults.set(false)
        model.searchError.set(false)
        model.noRecentSearches.set(false)
    }

    /**
     * Disposes each search subscription that is still live and cancels the pending Places request.
     * restrictedAreasDisposable and queryDisposable are not touched here, so the restricted-area
     * load and the query stream keep running between searches.
     */
    private fun cancelSearches() {
        if (autocompleteDisposable != null &&
            !autocompleteDisposable!!.isDisposed()
        ) autocompleteDisposable!!.dispose()
        if (fetchDisposable != null &&
            !fetchDisposable!!.isDisposed()
        ) fetchDisposable!!.dispose()
        if (searchDisposable != null &&
            !searchDisposable!!.isDisposed()
        ) searchDisposable!!.dispose()
        if (freeTextDisposable != null &&
            !freeTextDisposable!!.isDisposed()
        ) freeTextDisposable!!.dispose()
        autocompleteCancellation?.cancel()
    }

    /**
     * Replaces the navigator used by loadCachedParkings and by the time_button click.
     */
    private fun setParkingCache(cache: SearchNavigator) {
        onCodeChanged = cache
    }

    /**
     * Clears the list, then starts the Places request, which runs asynchronously and appends when
     * it returns, and then appends the local parking matches. Which group appears first depends on
     * which finishes first. Only the parking branch sets loading and noResults. performSearch
     * stores the returned Disposable as searchDisposable.
     */
    private fun fetchFreeText(query: CharSequence): Disposable {
        resetLoadingState()
        model.query.set(query)
        adapter!!.clear()
        fetchAutocomplete(query)
        val parkings = ParkingSearchFilter.searchParkings(query, restrictedAreas!!)
        return Single.just(parkings).map(ParkingSearchFilter.createFilter(applicationContext)).subscribeOn(
            Schedulers.computation()
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModels ->
                adapter!!.addItems(viewModels)
                model.loading.set(false)
                model.noResults.set(viewModels.isEmpty())
            }, {
                model.loading.set(false)
                model.searchError.set(true)
            })
    }

    /**
     * A null fetch means the navigator has nothing to load. The screen then shows noRecentSearches
     * with an empty list and never enters the loading state.
     */
    private fun loadCachedParkings() {
        val fetch = onCodeChanged.loadLatestParkings(cachedParkingsSource)
        if (fetch == null) {
            model.noResults.set(false)
            model.noPlaceResults.set(false)
            model.noRecentSearches.set(true)
            adapter!!.setItems(ArrayList<ParkingItem>())
            return
        }
        // Called only after the null check, so the null path above never shows the spinner.
        resetLoadingState()
        fetchDisposable = fetch.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModels ->
                val count = viewModels.size
                // An empty result only raises noRecentSearches. The adapter is left holding whatever it
                // showed before.
                if (count > 0) {
                    model.noRecentSearches.set(false)
                    adapter!!.setItems(viewModels)
                } else {
                    model.noRecentSearches.set(true)
                }
                model.loading.set(false)
            }, {
                model.loading.set(false)
                model.recentSearchesError.set(true)
            })
    }

    /**
     * Uses the "location" extra from the launching intent, falling back to
     * MapDefaults.GOTHENBURG_CENTER when none was passed. It only affects the distance sort in
     * searchByCode.
     */
    private val currentLatLng: LatLng
        private get() {
            var latLng = MapDefaults.GOTHENBURG_CENTER
            if (location != null) {
                latLng = LatLng(
                    location!!.latitude,
                    location!!.longitude
                )
            }
            return latLng
        }

    /**
     * Asks only for id, name and coordinates, under the same session token as the predictions. On
     * failure the error is only logged for an ApiException and the activity stays open.
     */
    private fun fetchPlaceDetails(id: String) {

        // Specify the fields to return.
        val placeFields =
            listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        // Construct a request object, passing the place ID and fields array.
        val request =
            FetchPlaceRequest.builder(id, placeFields).setSessionToken(sessionToken).build()
        placesClient!!.fetchPlace(request)
            .addOnSuccessListener { response ->
                val place = response.place
                // The 254 type value is the same one onItemClick checks to route place predictions
                // here.
                returnMarkerItem(
                    ParkingMarker(
                        place.name, 254, place.id,
                        place.latLng
                    )
                )
                Log.i(TAG_PLACES, "Place found: " + place.name)
            }
            .addOnFailureListener { exception ->
                if (exception is ApiException) {
                    Log.e(TAG_PLACES, "Place not found: " + exception.message)
                }
            }
    }

    /**
     * Predictions are limited to country "se". Each prediction becomes a PlaceItem holding its
     * primary and secondary text, wrapped in a ParkingItem titled with the primary text.
     */
    private fun fetchAutocomplete(query: CharSequence) {
        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest,
        // and once again when the user makes a selection (for example when calling fetchPlace()).
        sessionToken = AutocompleteSessionToken.newInstance()

        autocompleteCancellation = CancellationTokenSource()
        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry("se")
            .setSessionToken(sessionToken)
            .setQuery(query.toString())
            .setCancellationToken(autocompleteCancellation!!.token)
            .build()
        placesClient!!.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                val viewModels =
                    ArrayList<ParkingItem>()
                for (prediction in response.autocompletePredictions) {
                    Log.i(
                        TAG_PLACES,
                        prediction.placeId
                    )
                    Log.i(
                        TAG_PLACES,
                        prediction.getPrimaryText(null).toString()
                    )
                    val item = PlaceItem(
                        prediction.placeId,
                        prediction.getPrimaryText(StyleSpan(0)).toString(),
                        prediction.getSecondaryText(StyleSpan(0)).toString(),
                        null
                    )
                    val title =
                        prediction.getPrimaryText(null).toString()
                    viewModels.add(ParkingItem(item, title))
                }
                // noPlaceResults reflects only the Places predictions; parking matches report
                // emptiness separately through noResults.
                model.noPlaceResults.set(viewModels.size == 0)
                lastResults = viewModels
                // These are appended, not set, so they join whatever parking matches fetchFreeText
                // has added or will add.
                adapter!!.addItems(viewModels)
            }
            .addOnFailureListener { exception ->
                if (exception is ApiException) {
                    Log.e(TAG_PLACES, "Place not found: " + exception.statusCode)
                }
            }
    }

    /**
     * An empty query takes the performSearch branch that reloads the latest parkings.
     */
    override fun onBaseEvent() {
        performSearch("")
    }

    override fun onConnected(bundle: Bundle?) {}
    /**
     * Logs the result type to analytics, then routes on the item's type value. 254 fetches place
     * details before returning. 504 and 333 return a marker built straight from the item. 831 with
     * id "time_button" opens the latest-parkings screen, whose answer comes back through
     * onActivityResult.
     */
    override fun onItemClick(viewModel: ParkingItem) {
        // 254: geo location, 504: parking, 333: recent parking
        if (viewModel.getColor() == 254 || viewModel.getColor() == 504
            || viewModel.getColor() == 333
        ) {
            val bundle = Bundle()
            browse@ run {
                val param_key = "search_result_type"
                val param_value: String
                param_value =
                    if (viewModel.getColor() == 254) "search_result_geo_location" else if (viewModel.getColor() == 504) "search_result_parking" else "recent_parking"
                bundle.putString(param_key, param_value)
                FirebaseAnalytics.getInstance(this)
                    .logEvent("search_result_selected", bundle)
            }
            if (viewModel.getColor() == 254) {
                fetchPlaceDetails(viewModel.getId())
            } else if (viewModel.getColor() == 504) {
                returnMarkerItem(
                        ParkingMarker(viewModel.name, viewModel.getColor(), viewModel.getId(),
                        viewModel.location))
            } else {
                returnMarkerItem(
                    ParkingMarker(
                        viewModel.name,
                        viewModel.getColor(),
                        viewModel.getId(),
                        viewModel.location
                    )
                )
            }
        } else if (viewModel.getColor() == 831 && viewModel.getId() == "time_button") {
            val intent = onCodeChanged.createLatestParkingsIntent()
            // 324 is the request code that onActivityResult matches. The !! assumes the navigator
            // returns an intent.
            startActivityForResult(intent!!, 324)
        }
    }

    /**
     * Cancels first, so results from an older query cannot land after the new one. An empty query
     * shows the latest parkings. Any other query is logged as a search event and run as free text.
     */
    fun performSearch(query: CharSequence) {
        cancelSearches()
        if (TextUtils.isEmpty(query)) {
            loadCachedParkings()
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query.toString())
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
            searchDisposable = fetchFreeText(query)
        }
    }

    /**
     * A resolvable failure starts the resolution with REQUEST_RESOLVE_ERROR. An unresolvable one
     * shows the error dialog. Both set resolvingError, so later failures are ignored until it is
     * cleared.
     */
    override fun onConnectionFailed(result: com.google.android.gms.common.ConnectionResult) {
        if (!resolvingError) { // Skip when already attempting to resolve an error.
            if (result.hasResolution()) {
                try {
                    resolvingError = true
                    result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR)
                } catch (e: IntentSender.SendIntentException) {
                    // There was an error with the resolution intent.
                }
            } else {
                showErrorDialog(result.errorCode)
                resolvingError = true
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {}
    /**
     * Only a RESULT_OK answer to request 324 is handled. Its marker is forwarded with
     * returnMarkerItem, so this screen closes too and the caller receives the marker the
     * latest-parkings screen chose. The !! calls assume an OK result carries extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 324) {
            if (resultCode == RESULT_OK) {
                val extras = data!!.extras
                if (extras!!.containsKey("marker_item")) {
                    if (extras.getParcelable<ParkingMarker?>("marker_item") != null) {
                        val item = extras.getParcelable<ParkingMarker>("marker_item")
                        if (item != null) returnMarkerItem(
                            item
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the default exit animation with a fade, matching the toolbar navigation click.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * inject must run before the injected repositories are used below. Places is initialised with
     * the key read from the manifest meta-data, and the client is created before any search can
     * call it. The binding gets the model and handler before the query stream subscribes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val userFeatureComponent = ApiClients.getAuthApi(application)
        super.onCreate(savedInstanceState)
        ApiClients.getAuthApi(application).inject(this)
        val latestParkingsRepo =
            userFeatureComponent.latestParkingsCachedRepo()
        val appContext: Context = applicationContext
        setParkingCache(
            LatestParkingsSearchNavigator(
                latestParkingsRepo,
                appContext,
                parkingRepository!!,
                restrictedAreaRepository!!
            )
        )
        val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val bundle = ai.metaData
        val apiKey = bundle?.getString("com.google.android.geo.API_KEY")

        // Initialize the SDK
        Places.initialize(applicationContext, apiKey)

        // Create a new PlacesClient instance
        placesClient = Places.createClient(this)
        // The inflated binding for activity_search is cast to SearchBarBinding to reach its views
        // and setters.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_search
        ) as SearchBarBinding
        model = ParkingDetailFields()
        binding.setSearchModel(model)
        binding.setHandler(this)
        ViewCompat.setTransitionName(binding.cardView, "search::field::id")
        binding.toolbar.setNavigationOnClickListener {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // Loads the parkings, then the stored ranges. A range flagged restricted == TRUE is kept
        // only when a parking with the same parkingCode exists; a false or null flag is always
        // kept. For example, range A (TRUE, code 5) and range B (null, code 7), with parkings
        // holding only code 7, leave only B. firstElement takes the first ranges emission.
        val parkingsObservable =
            parkingRepository!!.restrictedAreas.toMaybe()
        restrictedAreasDisposable = if (parkingsObservable != null) {
            parkingsObservable.observeOn(AndroidSchedulers.mainThread())
                ?.flatMap { parkings ->
                    restrictedAreaRepository!!.realmSingle.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).flatMapMaybe { ranges ->
                            val restrictedAreas: MutableList<GeographicArea> =
                                ArrayList<GeographicArea>()
                            for (range in ranges) {
                                // Check for special case of variable restrictions
                                if (range.restricted == java.lang.Boolean.TRUE) {
                                    val match = parkings.firstOrNull { it -> it!!.parkingCode == range.parkingCode }
                                    if (match == null) continue
                                }
                                restrictedAreas.add(range.toGeographicArea())
                            }
                            Maybe.just(restrictedAreas)
                        }.firstElement()
                }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ areas -> restrictedAreas = areas
                }, { error -> restrictedAreas = ArrayList<GeographicArea>()
                })
        } else {
            null
        }
        realm = Realm.getDefaultInstance()
        // Restores the flag so a recreated screen does not start a second resolution.
        if (savedInstanceState != null) {
            resolvingError = savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false)
        }
        val extras = intent.extras
        // extras!! requires the launching intent to carry extras, though "location" itself is
        // optional.
        val hasLocation = extras!!.containsKey("location")
        if (hasLocation) {
            location = extras.getParcelable("location")
        }
        val r = binding.recyclerView
        r.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        r.setLayoutManager(layoutManager)
        adapter = MenuAdapter(this)
        r.setAdapter(adapter)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = binding.searchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.requestFocus()
        val search =
            searchView.queryTextChanges()
        // Each keystroke restarts the 400 ms window, so only text left unchanged that long is
        // searched. queryTextChanges also emits the current text on subscription, so an empty box
        // leads to loading the latest parkings. For example, "12" becomes code 12, while "12a" or
        // " 12" fail toInt and become a text search.
        queryDisposable = search.debounce(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query: CharSequence ->
                // if user writes a visitorcode.
                var testForCode: Int? = null
                try {
                    // Negative numbers also parse, so "-5" becomes a code search for -5. A value
                    // beyond the Int range throws and falls back to text search.
                    testForCode = query.toString().toInt()
                } catch (ignored: Exception) {
                }
                if (testForCode != null) {
                    searchByCode(testForCode)
                } else {
                    // Run this with a "instant search" disposable, to allow for cancellation.
                    performSearch(query)
                }
            }, { t: Throwable? -> })
    }

    /**
     * Disposes the two long-lived subscriptions, then any running search, and closes the Realm
     * instance opened in onCreate.
     */
    override fun onDestroy() {
        if (restrictedAreasDisposable != null && !restrictedAreasDisposable!!.isDisposed()) restrictedAreasDisposable!!.dispose()
        if (queryDisposable != null && !queryDisposable!!.isDisposed()) queryDisposable!!.dispose()
        cancelSearches()
        realm!!.close()
        super.onDestroy()
    }

    /**
     * Saves resolvingError so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_RESOLVING_ERROR, resolvingError)
        super.onSaveInstanceState(outState)
    }

    /**
     * REQUEST_RESOLVE_ERROR is the request code for connection-resolution intents, and
     * STATE_RESOLVING_ERROR is the saved-state key.
     */
    companion object {
        private const val TAG_PLACES = "PLACES"
        private const val STATE_RESOLVING_ERROR = "resolving_error"
        private const val REQUEST_RESOLVE_ERROR = 1001
    }
}
