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
import androidx.core.view.j0_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.MenuAdapter
import app.api.ParkingApi
import api.ParkingService
import app.parking5.ParkingRepository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivitySearchBinding
import app.charging.dialog.PlayServicesErrorDialog
import h8.t_2
import io.realm.Realm
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import l8.b_2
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

class UserSearchActivity : AppCompatActivity(), MenuAdapter.OnItemClickListener,
    com.google.android.gms.common.api.c_2.a_2,
    com.google.android.gms.common.api.c_2.b_2, BaseListener {
    private var placesClient: PlacesClient? = null
    private var restrictedAreas: List<RestrictedArea?>? = null
    private var lastResults: List<ParkingItem>? = null
    private var restrictedAreasDisposable: b_2? = null
    private var queryDisposable: b_2? = null
    private var sessionToken: AutocompleteSessionToken? = null
    @JvmField
    @Inject
    var cachedParkingsSource: ParkingApi? = null
    @JvmField
    @Inject
    var parkingRepository: ParkingService? = null
    @JvmField
    @Inject
    var restrictedAreaRepository: ParkingRepository? = null
    private var fetchDisposable: b_2? = null
    private var searchDisposable: b_2? = null
    private var freeTextDisposable: b_2? = null
    private var realm: Realm? = null
    private var adapter: MenuAdapter? = null
    /**
     * Stops a second resolution or error dialog from starting while one is pending. It is saved in
     * onSaveInstanceState, restored in onCreate, and cleared when the error dialog is cancelled or
     * dismissed.
     */
    private var resolvingError = false
    private lateinit var model: ParkingDetailFields
    private var autocompleteDisposable: b_2? = null
    private var location: Location? = null
    private var onCodeChanged: SearchNavigator = NoOpSearchNavigator()
    private fun returnMarkerItem(marker: ParkingMarker?) {
        val resultIntent = Intent()
        resultIntent.putExtra("marker_item", marker)
        // When the activity is embedded, the result is set on the parent so it reaches the caller
        // that started the parent.
        if (parent == null) setResult(
            RESULT_OK, resultIntent
        ) else parent.setResult(
            RESULT_OK, resultIntent
        )
        finish()
    }

    private fun searchByCode(code: Int) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, code.toString())
        FirebaseAnalytics.getInstance(this).a("search_code", bundle)
        // Earlier searches are cancelled before the code search starts, so their results cannot be
        // added on top of the code results.
        cancelSearches()
        resetLoadingState()
        lastResults = null
        model.query.l(code.toString())
        val parkings = ParkingSearchFilter.filterByVisitorCode(code, restrictedAreas!!)
        // Code results replace the list with setItems and are sorted by distance from
        // currentLatLng. No Places lookup runs for a code, so placesEmpty is set to true on
        // success.
        autocompleteDisposable =
            t_2.s(parkings).t(ParkingSearchFilter.createFilter(applicationContext))
                .n<List<ParkingItem>> { parkingViewModels: List<ParkingItem?> ->
                    Collections.sort(parkingViewModels, DistanceComparator(currentLatLng))
                    t_2.s(parkingViewModels)
                }.B(g9.a_2.a()).u(k8.a_2.c())
                .z({ viewModels ->
                    adapter!!.setItems(viewModels)
                    model.loading.l(false)
                    model.resultsEmpty.l(viewModels.isEmpty())
                    model.placesEmpty.l(true)
                }, {
                    model.loading.l(false)
                    model.searchError.l(true)
                })
    }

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
     * Every search starts with loading on and all empty and error flags cleared, so flags from an
     * earlier query never linger.
     */
    private fun resetLoadingState() {
        model.loading.l(true)
        model.latestError.l(false)
        model.resultsEmpty.l(false)
        model.placesEmpty.l(false)
        model.searchError.l(false)
        model.latestEmpty.l(false)
    }

    private fun cancelSearches() {
        if (autocompleteDisposable != null &&
            !autocompleteDisposable!!.g()
        ) autocompleteDisposable!!.h()
        if (fetchDisposable != null &&
            !fetchDisposable!!.g()
        ) fetchDisposable!!.h()
        if (searchDisposable != null &&
            !searchDisposable!!.g()
        ) searchDisposable!!.h()
        if (freeTextDisposable != null &&
            !freeTextDisposable!!.g()
        ) freeTextDisposable!!.h()
    }

    private fun setParkingCache(cache: SearchNavigator) {
        onCodeChanged = cache
    }

    private fun fetchFreeText(query: CharSequence): b_2 {
        resetLoadingState()
        model.query.l(query)
        // The list is cleared once, then Places predictions and parking matches are both appended
        // with addItems. Their order depends on which request finishes first.
        adapter!!.clear()
        fetchAutocomplete(query)
        val parkings = ParkingSearchFilter.searchParkings(query, restrictedAreas!!)
        return t_2.s(parkings).t(ParkingSearchFilter.createFilter(applicationContext)).B(
            g9.a_2.a()
        ).u(k8.a_2.c()).B(g9.a_2.a())
            .u(k8.a_2.c())
            .z({ viewModels ->
                adapter!!.addItems(viewModels)
                model.loading.l(false)
                model.resultsEmpty.l(viewModels.isEmpty())
            }, {
                model.loading.l(false)
                model.searchError.l(true)
            })
    }

    private fun loadCachedParkings() {
        val fetch = onCodeChanged.loadLatestParkings(cachedParkingsSource)
        // A null source means there is no latest-parkings list. The view shows the latest-empty
        // state with an empty list and skips resetLoadingState, so loading is not switched on.
        if (fetch == null) {
            model.resultsEmpty.l(false)
            model.placesEmpty.l(false)
            model.latestEmpty.l(true)
            adapter!!.setItems(ArrayList<ParkingItem>())
            return
        }
        resetLoadingState()
        fetchDisposable = fetch.B(g9.a_2.c()).u(k8.a_2.c())
            .z({ viewModels ->
                val count = viewModels.size
                // An empty result only raises latestEmpty. The adapter is left holding whatever it
                // showed before.
                if (count > 0) {
                    model.latestEmpty.l(false)
                    adapter!!.setItems(viewModels)
                } else {
                    model.latestEmpty.l(true)
                }
                model.loading.l(false)
            }, {
                model.loading.l(false)
                model.latestError.l(true)
            })
    }

    private val currentLatLng: LatLng
        private get() {
            // Falls back to the Gothenburg center when the activity was started without a
            // "location" extra, so distance sorting always has a reference point.
            var latLng = MapDefaults.GOTHENBURG_CENTER
            if (location != null) {
                latLng = LatLng(
                    location!!.latitude,
                    location!!.longitude
                )
            }
            return latLng
        }

    private fun fetchPlaceDetails(id: String) {

        // Specify the fields to return.
        val placeFields =
            listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        // Construct a request object, passing the place ID and fields array.
        val request =
            FetchPlaceRequest.builder(id, placeFields).setSessionToken(sessionToken).build()
        placesClient!!.fetchPlace(request)
            .i { response ->
                val place = response.place
                // Color 254 marks the result as a geo location, matching the value onItemClick
                // uses for Places predictions.
                returnMarkerItem(
                    ParkingMarker(
                        place.name, 254, place.id,
                        place.latLng
                    )
                )
                Log.i(TAG_PLACES, "Place found: " + place.name)
            }
            .f { exception ->
                if (exception is ApiException) {
                    Log.e(TAG_PLACES, "Place not found: " + exception.message)
                }
            }
    }

    private fun fetchAutocomplete(query: CharSequence) {
        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest,
        // and once again when the user makes a selection (for example when calling fetchPlace()).
        sessionToken = AutocompleteSessionToken.newInstance()

        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry("se")
            .setSessionToken(sessionToken)
            .setQuery(query.toString())
            .build()
        placesClient!!.findAutocompletePredictions(request)
            .i { response ->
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
                // placesEmpty reflects only the Places predictions; parking matches report
                // emptiness separately through resultsEmpty.
                model.placesEmpty.l(viewModels.size == 0)
                // lastResults holds the latest Places predictions. searchByCode clears it.
                lastResults = viewModels
                adapter!!.addItems(viewModels)
            }
            .f { exception ->
                if (exception is ApiException) {
                    Log.e(TAG_PLACES, "Place not found: " + exception.b())
                }
            }
    }

    override fun onBaseEvent() {
        // Triggers the empty-query path, which reloads the latest parkings.
        performSearch("")
    }

    override fun I(bundle: Bundle?) {}
    override fun onItemClick(viewModel: ParkingItem) {
        // 254: geo location, 504: parking, 333: recent parking
        if (viewModel.getColor() == 254 || viewModel.getColor() == 504
            || viewModel.getColor() == 333
        ) {
            val bundle = Bundle()
            browse@ run {
                val param_key = "search_result_type"
                val param_value: String
                // Maps the item color to the analytics label: 254 is geo location, 504 is parking,
                // and anything else reaching here is 333, recent parking.
                param_value =
                    if (viewModel.getColor() == 254) "search_result_geo_location" else if (viewModel.getColor() == 504) "search_result_parking" else "recent_parking"
                bundle.putString(param_key, param_value)
                FirebaseAnalytics.getInstance(this)
                    .a("search_result_selected", bundle)
            }
            // Places predictions carry only an id, so details must be fetched before a marker can
            // be returned. Parking items already hold a position.
            if (viewModel.getColor() == 254) {
                fetchPlaceDetails(viewModel.getId())
            } else if (viewModel.getColor() == 504) {
                returnMarkerItem(
                        ParkingMarker(viewModel.getTitle(), viewModel.getColor(), viewModel.getId(),
                        viewModel.getPosition()))
            } else {
                returnMarkerItem(
                    ParkingMarker(
                        viewModel.getTitle(),
                        viewModel.getColor(),
                        viewModel.getId(),
                        viewModel.getPosition()
                    )
                )
            }
        } else if (viewModel.getColor() == 831 && viewModel.getId() == "time_button") {
            val intent = onCodeChanged.createIntent()
            // Request code 324 must match the check in onActivityResult, which passes the returned
            // marker straight back to this activity's caller. createIntent must not return null
            // here.
            startActivityForResult(intent!!, 324)
        }
    }

    fun performSearch(query: CharSequence) {
        cancelSearches()
        // An empty query shows the cached latest parkings instead of searching, and is not logged
        // as a search event.
        if (TextUtils.isEmpty(query)) {
            loadCachedParkings()
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query.toString())
            FirebaseAnalytics.getInstance(this).a(FirebaseAnalytics.Event.SEARCH, bundle)
            searchDisposable = fetchFreeText(query)
        }
    }

    override fun m(result: o3.b_2) {
        if (!resolvingError) { // Skip when already attempting to resolve an error.
            if (result.g()) {
                try {
                    resolvingError = true
                    result.s(this, REQUEST_RESOLVE_ERROR)
                } catch (e: IntentSender.SendIntentException) {
                    // There was an error with the resolution intent.
                }
            } else {
                showErrorDialog(result.a())
                resolvingError = true
            }
        }
    }

    override fun z(i: Int) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the time_button flow are handled. A marker is returned only when the
        // result is OK and the extra is present and non-null.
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

    public override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val userFeatureComponent = ApiClients.getAuthApi(application)
        super.onCreate(savedInstanceState)
        // parkingRepository and restrictedAreaRepository are filled by this injection and
        // dereferenced with !! just below, so it must come before setParkingCache.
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
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_search
        ) as ActivitySearchBinding
        model = ParkingDetailFields()
        binding.setSearchModel(model)
        binding.setHandler(this)
        j0_2.K0(binding.cardView, "search::field::id")
        binding.toolbar.setNavigationOnClickListener {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        val parkingsObservable =
            parkingRepository!!.restrictedAreas
        restrictedAreasDisposable = if (parkingsObservable != null) {
            parkingsObservable.u(k8.a_2.c())
                ?.n { parkings ->
                    restrictedAreaRepository!!.realmSingle.k(k8.a_2.c())
                        .p(g9.a_2.c()).f { ranges ->
                            val restrictedAreas: MutableList<RestrictedArea> =
                                ArrayList<RestrictedArea>()
                            for (range in ranges) {
                                // Check for special case of variable restrictions
                                if (range.restrictedValue == java.lang.Boolean.TRUE) {
                                    // Ranges flagged with restrictedValue TRUE are kept only when
                                    // their parkingCode appears in the parkings list; all other
                                    // ranges are always kept. A null entry in that list throws
                                    // here.
                                    val match = parkings.firstOrNull { it -> it!!.parkingCode == range.parkingCode }
                                    if (match == null) continue
                                }
                                restrictedAreas.add(range.toGeographicArea())
                            }
                            h8.k_2.i(restrictedAreas)
                        }.r()
                }
                ?.u(k8.a_2.c())
                ?.B(g9.a_2.c())
                ?.z({ areas -> restrictedAreas = areas
                }, { error -> restrictedAreas = ArrayList<RestrictedArea>()
                })
        } else {
            null
        }
        // Opened once per activity and closed in onDestroy.
        realm = Realm.getDefaultInstance()
        if (savedInstanceState != null) {
            resolvingError = savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false)
        }
        val extras = intent.extras
        // Intent extras are required, but "location" is optional; without it location stays null.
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
            d8.a_2.a(
                searchView
            )
        queryDisposable = search.g(400, TimeUnit.MILLISECONDS).x(k8.a_2.c())
            .D({ query: CharSequence ->
                // if user writes a visitorcode.
                var testForCode: Int? = null
                // Any text that parses as an Int is treated as a visitor code, e.g. "1234" or
                // "-5". "12a", blank text and numbers beyond Int range throw, and fall through to
                // free-text search; blank text then shows the latest parkings.
                try {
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

    override fun onDestroy() {
        // The query and restricted-area subscriptions live for the whole activity and are only
        // ended here. The Realm instance opened in onCreate is closed after all searches are
        // cancelled.
        if (restrictedAreasDisposable != null && !restrictedAreasDisposable!!.g()) restrictedAreasDisposable!!.h()
        if (queryDisposable != null && !queryDisposable!!.g()) queryDisposable!!.h()
        cancelSearches()
        realm!!.close()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_RESOLVING_ERROR, resolvingError)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val TAG_PLACES = "PLACES"
        private const val STATE_RESOLVING_ERROR = "resolving_error"
        private const val REQUEST_RESOLVE_ERROR = 1001
    }
}
