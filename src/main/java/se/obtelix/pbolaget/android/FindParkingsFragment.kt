/*
 * Shows parking areas on a map as clustered markers, with a bottom sheet of details and camera
 * moves driven by the user's location. onAttach registers with the host and a background
 * broadcast, and onCreate reads the delegate and any saved state. onViewCreated requests the map
 * and sets up the toolbar, bottom sheet and insets; onMapReady then builds the marker manager,
 * cluster manager and listeners. Both onMapReady and a successful load from onResume call
 * initMapContent, and only the second of them clusters the areas, sets mapReady and starts the
 * permission and location chain. Every selection goes through selectItemAndMoveCamera, which keeps
 * selectedAreaId in step with the renderer, the marker manager, the host and the sheet, while all
 * Rx subscriptions sit in disposables until onPause clears them.
 */
package se.obtelix.pbolaget.android

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.network.ApiClients
import app.presenter.ActivityListener
import app.presenter.CardListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import app.databinding.MainBinding
import app.inject.ServiceDescriptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.map.MapCallbacks
import app.map.MapGeometry
import app.ui.dispatch.CompositeListener
import app.ui.dispatch.ItemViewFactory
import app.navigation.Navigator
import app.parking2.ParkingArea
import app.parking2.ParkingMarkerRenderer
import app.prefs.AppSettings
import app.search.ParkingMarker
import se.obtelix.pbolaget.android.onboarding.ActivityOnboarding
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy
import app.ui.util.StatusBarFragment
import app.ui.util.ViewModelFactory
import app.parking4.ParkingMapViewModel
import java.util.HashMap

/**
 * Acts as the map-ready callback, as the card listener for the search card, and as an
 * ActivityListener registered with the host so the host can drive the bottom sheet. It also
 * listens to global layout passes so it can build its entry animators once the app bar has a size.
 */
class FindParkingsFragment : StatusBarFragment(), OnMapReadyCallback, CardListener, ActivityListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Created in onCreate from viewModelFactory and used with !! everywhere, so nothing may touch
     * it before onCreate.
     */
    private var viewModel: ParkingMapViewModel? = null
    /**
     * Read from the fragment arguments in onCreate. It supplies the search intent, the footer
     * fragment, the toolbar icon, the saved pending area and several permission checks, and every
     * use assumes newInstance was given a non-null delegate.
     */
    private var argDelegate: ServiceDescriptor? = null
    /**
     * Request code for the onboarding screen; handleActivityResult compares against it.
     */
    private val onboardingRequestCode = 765
    private var mMap: GoogleMap? = null
    /**
     * Built in setupClusterManager. The item list of its algorithm is the in-memory set of areas
     * that findItemById, updateMarkers and updateVacancies search.
     */
    internal var mClusterManager: ClusterManager<ParkingArea>? = null
    private var markerRenderer: ParkingMarkerRenderer? = null

    /**
     * Stays null until getParkings emits. onResume uses null to choose between loading the list
     * and only re-requesting location.
     */
    private var parkingAreas: List<ParkingArea>? = null
    /**
     * Host activity, set in onAttach and cleared in onDetach; it receives selection and bottom
     * sheet events.
     */
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var mBinding: MainBinding
    /**
     * Peek height of the sheet in pixels. It is the map's bottom padding while an area is selected
     * and the largest bottom padding while the sheet slides.
     */
    private var peekHeight: Float = 0f
    private var cardAnimator: ObjectAnimator? = null
    private var appBarAnimator: ObjectAnimator? = null
    /**
     * Lets only the first location after start trigger the nearby lookup. The background broadcast
     * resets it, and refreshVisibleStatic sets it, so once the user pans, later locations no
     * longer move the camera.
     */
    private var initialLocationHandled = false
    private var lastLocation: Location? = null
    /**
     * Set true while waiting for a location and false when location is turned off; it picks the
     * FAB icon and the view model's first-load flag.
     */
    private var locationActive: Boolean = false
    /**
     * Top map padding: the action bar height, plus the status bar inset once onApplyInsets has
     * seen it.
     */
    private var mapTopPadding: Int = 0
    /**
     * Last top system-bar inset applied; only a change re-pads the views.
     */
    private var insetTop: Int = 0
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Standalone marker for a pending area with id 254. Only one exists at a time, and onStop
     * removes it.
     */
    private var selectedMarker: Marker? = null
    private val easeInterpolator: Interpolator = FastOutSlowInInterpolator()
    private val disposables = CompositeDisposable()
    /**
     * Parking id of the selected area. It is saved in the instance state, matched by the bind
     * listener to reopen the info window, and read by deselectSelected.
     */
    private var selectedAreaId: String? = null
    @JvmField
    var markerManager: MapCallbacks? = null
    /**
     * Latest vacancy request for the visible region; a new request disposes it first, so only the
     * newest region's result is applied.
     */
    private var searchSubscription: Disposable? = null
    /**
     * Nearby lookup started by the first location; refreshVisibleStatic disposes it when the user
     * starts moving the camera.
     */
    private var locationSubscription: Disposable? = null
    /**
     * When the app goes to the background, this forgets the last location and clears the
     * selection, so the next location runs the nearby lookup again. It only acts while attached
     * and with mapReady set, because selectItem needs the cluster manager and the marker manager.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isAdded && isMapReady) {
                lastLocation = null
                initialLocationHandled = false
                selectItem(null)
            }
        }
    }
    /**
     * Limits the location rationale dialog to one showing; it is persisted across recreation.
     */
    private var permissionsAsked = false

    /**
     * Set only in initMapContent, after the areas are clustered, and never reset here. It gates
     * permission requests, pending-area display and the broadcast handling.
     */
    private var mapReady = false
    /**
     * Area to show once the map is ready. It comes from the delegate in onCreate or from a search
     * result, and showPendingArea clears it.
     */
    private var pendingArea: ParkingMarker? = null
    /**
     * Camera position restored from saved state; initMapContent applies it only when the saved
     * selection is still found.
     */
    private var savedCameraPosition: CameraPosition? = null
    /**
     * Not saved in the bundle, so it limits the notification dialog to one showing per fragment
     * instance.
     */
    private var notifyDialogShown = false

    @JvmField
    var viewModelFactory: ViewModelFactory? = null

    @JvmField
    var loginHandler: Navigator? = null

    @JvmField
    var unpaidRepository: app.api.ParkingApi2? = null

    @JvmField
    var preferences: auth.AccountStore? = null

    @JvmField
    var appConfig: parking.permit.PermitRepository? = null

    private val isMapReady: Boolean
        get() = mapReady

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The dialog fragments receive this launcher, and its results
     * reach handlePermissionResults.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handlePermissionResults(it) }

    /**
     * Contract the host must implement; onAttach throws if it does not.
     */
    interface OnFragmentInteractionListener {
        fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float, peekHeight: Float)
        fun onAreaDeselected()
        fun onBottomSheetStateChanged(bottomSheet: View, state: Int)
        fun onAreaSelected(geographicArea: GeographicArea)
        fun onBottomSheetToggled(bottomSheet: View, collapsed: Boolean?)
        fun register(listener: ActivityListener)
        fun unregister(listener: ActivityListener)
    }

    /**
     * Chains the two prompts. A granted notification permission moves on to location, and a
     * granted fine-location permission moves on to notifications, which falls back to location
     * when no dialog is needed. Denied entries end the chain.
     */
    private fun handlePermissionResults(result: Map<String, Boolean>) {
        for ((key, granted) in result) {
            if (granted) {
                if (key == Manifest.permission.POST_NOTIFICATIONS) {
                    requestLocationPermission()
                    continue
                }
                if (key == Manifest.permission.ACCESS_FINE_LOCATION) {
                    requestNotificationPermission()
                }
            }
        }
    }

    /**
     * Does nothing until mapReady. Without permission, it shows the rationale dialog at most once,
     * when the delegate's isEnabled check fails or the system asks for a rationale. With
     * permission, it subscribes to location events and may launch onboarding.
     */
    private fun requestLocationPermission() {
        if (mapReady) {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if ((!argDelegate!!.isEnabled(requireContext()) || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) && !permissionsAsked) {
                    permissionsAsked = true
                    LocationPermissionFragment.factory.create(permissionLauncher).show(childFragmentManager, "reminder_dialog")
                }
            } else {
                // Each call adds a new subscription; onPause clears them all, and onResume or
                // initMapContent enter here again.
                disposables.add(viewModel!!.createLocationObservable().subscribe({ locEvent ->
                    when (locEvent.type) {
                        // A LOCATION event carries a location, TURNED_OFF and WAITING_FOR_FIX
                        // switch the FAB state, and other event types and errors are ignored.
                        ParkingMapViewModel.LocationEvent.Type2.LOCATION -> onLocationReceived(locEvent.location)
                        ParkingMapViewModel.LocationEvent.Type2.TURNED_OFF -> onLocationTurnedOff()
                        ParkingMapViewModel.LocationEvent.Type2.WAITING_FOR_FIX -> onWaitingForFix()
                        else -> {
                        }
                    }
                }, {
                }))
                // Onboarding is only considered once location permission is held.
                showOnboardingIfNeeded()
            }
        }
    }

    /**
     * Prompts only when the permission is missing on API 33 (TIRAMISU) or later. If a dialog is
     * shown it returns, and the launcher result continues the chain; in every other case it goes
     * straight on to location.
     */
    private fun requestNotificationPermission() {
        if (mapReady) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if ((!argDelegate!!.isAvailable(requireContext()) || shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) && !notifyDialogShown) {
                    notifyDialogShown = true
                    NotificationPermissionFragment.factory.create(permissionLauncher).show(childFragmentManager, "notify_dialog")
                    return
                }
            }
            requestLocationPermission()
        }
    }

    /**
     * Dispatches on pendingArea.id. With 254 it drops a standalone marker at the area's location
     * and zooms to 17. With 333 or 504 it selects the matching cluster item or fetches it. Any
     * other id discards the pending area and shows nothing.
     */
    private fun showPendingArea() {
        pendingArea?.let { pendingArea ->
            when (pendingArea.id) {
                254 -> {
                    // Clears any area selection first, so the bottom sheet hides before the
                    // standalone marker appears.
                    selectItem(null)
                    val icon = BitmapDescriptorFactory.fromResource(R.drawable.marker)
                    val options = MarkerOptions()
                            .position(pendingArea.location)
                            .title(pendingArea.name)
                            .icon(icon)

                    // Replaces the previous standalone marker, so at most one is on the map.
                    selectedMarker?.remove()

                    selectedMarker = mMap!!.addMarker(options)
                    mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(pendingArea.location, 17.0f))
                    selectedMarker!!.showInfoWindow()
                }
                333 -> showPendingItem(pendingArea)
                504 -> showPendingItem(pendingArea)
            }

            // Cleared in every branch, so a pending area is shown only once.
            this.pendingArea = null
        }
    }

    /**
     * Turns on the blue-dot layer only when fine location is granted and the map exists; the Maps
     * SDK throws SecurityException if this is set without permission.
     */
    private fun enableMyLocation() {
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                if (!mMap!!.isMyLocationEnabled) {
                    mMap!!.isMyLocationEnabled = true
                }
            }
        }
    }

    /**
     * On success it stores the list and tries initMapContent, which still waits for the map. On
     * error it turns loading off and error on, and onEmptyClicked retries by calling this again.
     */
    private fun loadParkingAreas() {
        disposables.add(viewModel!!.getParkings().subscribe({
            parkingAreas = it
            initMapContent()
        }, {
            viewModel!!.setLoading(false)
            viewModel!!.setError(true)
        }))
    }

    /**
     * Asks the view model for vacancy data within the visible bounds, given the current cluster
     * markers and the renderer, then applies the result with updateVacancies. It is skipped until
     * mapReady.
     */
    private fun refreshVisibleParkings() {
        if (!isMapReady) return

        if (searchSubscription?.isDisposed == false) {
            searchSubscription?.dispose()
        }

        // Bounds are read at call time; the camera-idle listener calls this after every camera
        // move.
        val latLngBounds = mMap!!.projection.visibleRegion.latLngBounds
        val markers = mClusterManager!!.clusterMarkerCollection.markers

        val source = viewModel!!
                .loadParkingsAround(latLngBounds, markers, markerRenderer)
                .subscribe({ extendedParkings ->
                    updateVacancies(extendedParkings)
                }, {})

        searchSubscription = source
        disposables.add(source)
    }

    /**
     * Runs when the camera starts moving or the cards refresh. It hides the header, marks the
     * initial location as handled and cancels a running nearby lookup, so the camera is not pulled
     * away from where the user moved it.
     */
    private fun refreshVisibleStatic() {
        animateFooter(false)

        initialLocationHandled = true

        if (locationSubscription?.isDisposed == false) {
            locationSubscription?.dispose()
        }
    }

    /**
     * Requires a non-null location. A null bounds result leaves the camera as it is; otherwise it
     * clears the selection and fits the bounds with 100 px padding.
     */
    private fun zoomToNearbyParkings(location: Location?) {
        disposables.add(viewModel!!.findNearby(location!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ bounds ->
                    if (bounds != null) {
                        selectItem(null)
                        if (mMap != null) {
                            mMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                        }
                    }
                }, {}))
    }

    /**
     * Shortcut that animates and zooms to 17; passing null clears the selection.
     */
    internal fun selectItem(parking: ParkingArea?) {
        selectItemAndMoveCamera(parking, true, true)
    }

    /**
     * Always deselects the current marker first. A null parking, or one with a null parkingId,
     * takes the else branch, which clears the id, hides the sheet and tells the host. Otherwise
     * the full area is looked up asynchronously, and the renderer, filter, host, sheet and camera
     * change only when the lookup returns non-null, so a failed lookup leaves nothing selected.
     */
    private fun selectItemAndMoveCamera(parking: ParkingArea?, animated: Boolean, moveZoom: Boolean) {
        deselectSelected()

        if (parking == null) {
            markerManager!!.refresh()
        }

        if (parking != null && parking.parkingId != null) {
            val areaId = parking.parkingId
            disposables.add(viewModel!!.searchAddress(areaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ fullParkingArea ->
                        if (fullParkingArea != null) {
                            // Refreshes vacancies for the region the camera is about to move to.
                            refreshVisibleParkings()

                            // Set only after the lookup succeeds, so the bind listener reopens
                            // info windows for confirmed selections only.
                            selectedAreaId = areaId

                            markerRenderer!!.select(parking)
                            markerManager!!.setFilter(areaId)

                            if (listener != null) {
                                listener!!.onAreaSelected(fullParkingArea)
                                // Uses the first parking code when there is one; otherwise only the
                                // name is shown.
                                val firstCode = fullParkingArea.visitorParking?.parkingCodes?.firstOrNull()?.id
                                // For example, a first code of 4021 and the name Centrum give the
                                // title "4021 Centrum".
                                mBinding.setPageTitle(if (firstCode != null) "$firstCode ${fullParkingArea.name}" else "${fullParkingArea.name}")
                                // toggleBottomSheet brings the sheet to its peek state if it is
                                // not there already.
                                toggleBottomSheet()
                            }

                            // Using the peek height as bottom padding keeps the camera target
                            // centred above the sheet.
                            mMap!!.setPadding(0, mapTopPadding, 0, peekHeight.toInt())

                            // Marker and cluster-item clicks pass moveZoom false, which keeps the
                            // user's zoom; selectItem passes true, which zooms to 17.
                            if (animated) {
                                if (moveZoom) {
                                    mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(parking.position, 17.0f))
                                } else {
                                    mMap!!.animateCamera(CameraUpdateFactory.newLatLng(parking.position))
                                }
                            } else {
                                if (moveZoom) {
                                    mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(parking.position, 17.0f))
                                } else {
                                    mMap!!.moveCamera(CameraUpdateFactory.newLatLng(parking.position))
                                }
                            }
                        }
                    }, {}))
        } else {
            selectedAreaId = null

            if (listener != null) {
                collapseBottomSheet()
                listener!!.onAreaDeselected()
            }
        }
    }

    /**
     * When MapGeometry.isZoomedIn is false, it clears the marker manager's selection and passes
     * only items with vacancy data; if there are none, the spots are left unchanged. When zoomed
     * in, every item is passed.
     */
    private fun updateMarkers() {
        if (!MapGeometry.isZoomedIn(mMap)) {
            markerManager!!.clearSelection()
            val vacantSpots = ArrayList<ParkingArea>()
            for (item in mClusterManager!!.algorithm.items) {
                if (item.hasVacancyData()) {
                    vacantSpots.add(item)
                }
            }
            if (vacantSpots.size > 0) {
                markerManager!!.setSpots(vacantSpots)
            }
            return
        }
        val items = mClusterManager!!.algorithm.items
        markerManager!!.setSpots(items)
    }

    /**
     * Linear scan over the clustered items; it throws if the cluster manager is not built. A null
     * id matches the first item whose parkingId is null, if any.
     */
    internal fun findItemById(id: String?): ParkingArea? {
        for (item in mClusterManager!!.algorithm.items) {
            if (item.parkingId == id) {
                return item
            }
        }
        return null
    }

    /**
     * Only resets the renderer's look; selectedAreaId is not changed here.
     */
    private fun deselectSelected() {
        val item = findItemById(selectedAreaId)
        if (item != null) {
            markerRenderer!!.deselect(item)
        }
    }

    /**
     * Uses pendingArea.address as the parking id. It selects the clustered item if one matches and
     * otherwise fetches the area.
     */
    private fun showPendingItem(pendingArea: ParkingMarker) {
        val item = findItemById(pendingArea.address)
        if (item != null) {
            selectItem(item)
        } else {
            loadAreaDetails(pendingArea)
        }
    }

    /**
     * Fetches the area by address, wraps it as a ParkingArea, adds it to the cluster manager and
     * reclusters. It then selects the item found under the same address key that showPendingItem
     * used. A null result is ignored.
     */
    private fun loadAreaDetails(pendingArea: ParkingMarker) {
        disposables.add(viewModel!!.searchAddress(pendingArea.address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result != null) {
                        val parkingArea = ParkingArea(
                                pendingArea.address,
                                result.id.toString(),
                                pendingArea.location,
                                result.name,
                                result.visitorParking?.parkingCodes?.firstOrNull()?.id?.toString(),
                                result.area,
                                result.hasVacancyData,
                                result.electricVehicleCharging != null && result.electricVehicleCharging!!.numberOfLots!! > 0,
                                false
                        )

                        mClusterManager!!.addItem(parkingArea)
                        mClusterManager!!.cluster()

                        selectItem(findItemById(pendingArea.address))
                    }
                }, {}))
    }

    /**
     * Hides the sheet completely. The HIDDEN callback calls selectItem(null), which comes back
     * here, and the state check stops the state from being set a second time.
     */
    private fun collapseBottomSheet() {
        if (bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Shared-element transition from the search card, under the name "search::field::id". The
     * result comes back under request code 456, which handleActivityResult checks.
     */
    override fun onCardClicked(view: View) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                Pair<View, String>(view.findViewById(R.id.search_card), "search::field::id"))

        ActivityCompat.startActivityForResult(requireActivity(),
                argDelegate!!.createIntent(lastLocation, context),
                456,
                options.toBundle())
    }

    /**
     * Called for TURNED_OFF location events; switches the FAB to the off icon.
     */
    fun onLocationTurnedOff() {
        locationActive = false
        updateFabIcon()
    }

    /**
     * Adds the footer fragment only on first creation, because on recreation the child fragment
     * manager restores it. It reads the peek height once and starts with the sheet hidden.
     */
    private fun setupBottomSheet(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.footer, argDelegate!!.createFragment(), "parking_info").commit()
        }
        mapTopPadding = resources.getDimension(R.dimen.abc_action_bar_default_height_material).toInt()
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.footer)
        peekHeight = bottomSheetBehavior!!.peekHeight.toFloat()

        // Keeps the peek height from growing by the gesture-navigation inset.
        bottomSheetBehavior!!.isGestureInsetBottomIgnored = true
        collapseBottomSheet()

        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Previous slide offset, used to detect when the offset crosses 0 in either direction.
            private var sheetSlideOffsetPrevious: Float = 0.toFloat()

            // Hiding the sheet clears the selection, and every state is forwarded to the host;
            // nothing happens once the fragment is detached.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (!isAdded) return

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    selectItem(null)
                }

                if (listener != null) {
                    listener!!.onBottomSheetStateChanged(bottomSheet, newState)
                }
            }

            // Offsets above 0 lie between collapsed and expanded, and offsets at or below 0
            // between hidden and collapsed. Crossing upward re-anchors the FAB to
            // fab_bottom_sheet; crossing back re-anchors it to the footer and refreshes its icon.
            override fun onSlide(bottomSheet: View, arg: Float) {
                if (!isAdded) {
                    return
                }

                updateBottomSheetSlide(bottomSheet, arg, peekHeight)

                listener!!.onBottomSheetSlide(bottomSheet, arg, peekHeight)

                if (arg > 0 && sheetSlideOffsetPrevious <= 0) {
                    val layoutParams = mBinding.fab.layoutParams as CoordinatorLayout.LayoutParams
                    layoutParams.anchorId = R.id.fab_bottom_sheet
                    mBinding.fab.layoutParams = layoutParams
                }

                if (arg <= 0 && sheetSlideOffsetPrevious > 0) {
                    updateFabIcon()
                    val layoutParams = mBinding.fab.layoutParams as CoordinatorLayout.LayoutParams
                    layoutParams.anchorId = R.id.footer
                    mBinding.fab.layoutParams = layoutParams
                }

                sheetSlideOffsetPrevious = arg
            }
        })
    }

    override fun onResumeRequested() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onFinishRequested() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Reports the sheet's current state constant to the host.
     */
    override fun getRequestCode(): Int {
        return bottomSheetBehavior!!.state
    }

    override fun onNavigateUpClicked() {
        collapseBottomSheet()
    }

    /**
     * Brings the sheet to its peek state and scrolls the footer content back to the top; the
     * toolbar navigation also ends up here.
     */
    override fun onBackClicked() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        mBinding.footer.scrollTo(0, 0)
    }

    /**
     * Camera idle fans out through CompositeListener, first to the cluster manager for
     * reclustering and then to the vacancy refresh and marker update. A map click clears the
     * selection, camera moves go to the renderer, and the start of a move stops the auto-zoom. The
     * cluster manager and renderer must already exist, so setupClusterManager runs first.
     */
    private fun setupMapListeners() {
        mMap ?: throw IllegalArgumentException("Map cannot be null")

        val multi = CompositeListener()
        multi.addListener(mClusterManager)
        multi.addListener {
            refreshVisibleParkings()
            updateMarkers()
        }
        mMap!!.setOnCameraIdleListener(multi)
        mMap!!.setOnMapClickListener { selectItem(null) }
        mMap!!.setOnCameraMoveListener(markerRenderer)
        mMap!!.setOnCameraMoveStartedListener { refreshVisibleStatic() }
    }

    /**
     * Applies only while the sheet is between hidden and collapsed, and scales the bottom padding
     * with the visible part of the peek. With a peek of 200, an offset of -0.25 gives 150 px and
     * an offset of -1 gives 0; above 0 the padding is left alone.
     */
    fun updateBottomSheetSlide(bottomSheet: View, f1: Float, f2: Float) {
        if (mMap != null && f1 <= 0) {
            mMap!!.setPadding(0, mapTopPadding, 0, Math.max(0f, f2 * (1 - Math.abs(f1))).toInt())
        }
    }

    /**
     * The navigation icon comes from the delegate's version value, and clicking it runs
     * onBackClicked.
     */
    private fun setupToolbar() {
        mBinding.toolbar.setNavigationIcon(argDelegate!!.version)
        mBinding.toolbar.setNavigationOnClickListener { this.onNavigationClick(it) }
    }

    /**
     * Called from both onMapReady and a successful load; whichever call comes second passes the
     * guard, and mapReady makes the rest run at most once. It restores a saved selection together
     * with its camera, or otherwise shows a pending area, and then starts the permission chain.
     */
    private fun initMapContent() {
        if (mMap == null || parkingAreas == null || mapReady) return

        mClusterManager!!.addItems(parkingAreas)
        mClusterManager!!.cluster()

        mapReady = true

        refreshVisibleParkings()

        val areaId = selectedAreaId
        if (areaId != null) {
            val parking = findItemById(areaId)
            if (parking != null) {
                // The saved camera is applied only when the saved selection is found among the
                // loaded items.
                savedCameraPosition?.let {
                    mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(it.target, it.zoom))
                }
                markerRenderer!!.select(parking)
            }
        } else if (pendingArea != null) {
            // Stops the first location from overriding the camera move to the pending area.
            refreshVisibleStatic()
            showPendingArea()
        }

        requestLocationPermission()
    }

    /**
     * Keys are integer area ids, so each item's areaId must parse as an Int. An empty map returns
     * at once; each matching item gets its fill ratio in the renderer and is highlighted by the
     * marker manager.
     */
    private fun updateVacancies(map: HashMap<Int, ParkingVacancy>) {
        if (map.size == 0) return

        for (parkingClusterItem in mClusterManager!!.algorithm.items) {
            if (map.containsKey(parkingClusterItem.areaId.toInt())) {
                val vacancy = map[parkingClusterItem.areaId.toInt()]
                markerRenderer!!.updateStatus(parkingClusterItem, vacancy!!.fillRatio)
                markerManager!!.highlightSpot(parkingClusterItem.parkingId)
            }
        }
    }

    override fun onEmptyClicked() {
        loadParkingAreas()
    }

    /**
     * Routes window insets for the root view to onApplyInsets.
     */
    private fun setupInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> onApplyInsets(v, insets) }
    }

    /**
     * Always shows the FAB and picks the on or off icon from locationActive. It mirrors the same
     * value into the view model's first-load flag.
     */
    private fun updateFabIcon() {
        mBinding.fab.show()

        if (locationActive) {
            viewModel!!.setFirstLoad(true)
            mBinding.fab.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_location_on))
        } else {
            viewModel!!.setFirstLoad(false)
            mBinding.fab.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_location_off))
        }
    }

    /**
     * Location is on but no location has arrived yet. It turns on the blue-dot layer, shows the on
     * icon and slides the header in until a location arrives or the camera moves.
     */
    fun onWaitingForFix() {
        locationActive = true
        enableMyLocation()
        updateFabIcon()
        animateFooter(true)
    }

    /**
     * Launches onboarding once per install. The shown flag is set straight after the launch,
     * whatever the outcome.
     */
    private fun showOnboardingIfNeeded() {
        if (!AppSettings.isNewUserOnBoardingShown(context)) {
            val intent = ActivityOnboarding.createIntent(requireContext(), 1)
            ActivityCompat.startActivityForResult(requireActivity(), intent, onboardingRequestCode, Bundle())
            AppSettings.setNewUserOnBoardingShown(context, true)
        }
    }

    /**
     * The app bar counts as laid out once its bottom edge is not 0.
     */
    private fun isAppBarVisible(): Boolean {
        return -mBinding.appBar.bottom != 0
    }

    private fun addLayoutListener() {
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Removing from a dead observer throws IllegalStateException, hence the isAlive check.
     */
    private fun removeLayoutListener() {
        val observer = mBinding.root.viewTreeObserver
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Tells the host true when it had to bring the sheet to its peek state, and false when the
     * sheet was already there.
     */
    private fun toggleBottomSheet() {
        if (bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            listener!!.onBottomSheetToggled(mBinding.footer, true)
        } else {
            listener!!.onBottomSheetToggled(mBinding.footer, false)
        }
    }

    private fun onNavigationClick(v: View) {
        onBackClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
            listener!!.register(this)
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

        ApiClients.getAuthApi(activity!!.application).inject(this)
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadcastReceiver, IntentFilter("se.obtelix.pbolaget.android.BROADCAST_ACTION_APP_MOVE_TO_BACKGROUND"))
    }

    /**
     * Reads the delegate, creates the view model and restores the camera, permission flag and
     * selection. The pending area is reloaded from the delegate on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        argDelegate = arguments!!.getParcelable(ARG_DELEGATE)
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(ParkingMapViewModel::class.java)

        savedInstanceState?.let {
            savedCameraPosition = it.getParcelable("state_camera_position")
            permissionsAsked = it.getBoolean("permissions_asked", false)
            selectedAreaId = it.getString("state_selected_area")
        }

        pendingArea = argDelegate!!.loadState(requireContext())
    }

    /**
     * Binds both this fragment and the view model into the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_parkings, container, false)
        mBinding.setViewModel(this)
        mBinding.setItemViewModel(viewModel)
        return mBinding.root
    }

    /**
     * Asks the marker manager to show all of its spots again when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        markerManager?.let { markerManager!!.showAll() }
    }

    /**
     * Removes the layout listener in case the app bar never became visible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeLayoutListener()
    }

    override fun onDetach() {
        super.onDetach()
        listener!!.unregister(this)
        listener = null

        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(broadcastReceiver)
    }

    // Prepares the entry animations once the app bar has been laid out
    override fun onGlobalLayout() {
        // Runs on every layout pass until the app bar has a bottom edge, then removes itself so
        // the animators are built once. They are configured here but not started. The app bar is
        // moved above the screen and the header below its own height, so both start hidden.
        if (isAppBarVisible()) {
            removeLayoutListener()

            val animationTime = resources.getInteger(R.integer.anim_time).toLong()

            appBarAnimator = ObjectAnimator.ofFloat(mBinding.appBar, "translationY", -mBinding.appBar.bottom.toFloat(), 0f)
            appBarAnimator!!.interpolator = easeInterpolator
            appBarAnimator!!.duration = animationTime
            mBinding.appBar.translationY = -mBinding.appBar.bottom.toFloat()
            mBinding.appBar.bringToFront()

            cardAnimator = ObjectAnimator.ofFloat(mBinding.card, "translationY", 0f, -mBinding.card.bottom.toFloat())
            cardAnimator!!.interpolator = easeInterpolator
            cardAnimator!!.duration = animationTime

            mBinding.header.translationY = mBinding.header.height.toFloat()
        }

        // Runs on every pass the listener receives, including passes before the app bar is laid
        // out.
        updateFabIcon()
    }

    /**
     * The order is needed: the listeners reference the cluster manager and renderer, which must be
     * built first, and initMapContent runs last, once everything it touches exists.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap

        configureMap()
        enableMyLocation()

        setupMarkerManager()
        setupClusterManager()
        setupMapListeners()
        initMapContent()
    }

    /**
     * Requires the externally set markerManager. It hands the map over through selectSpot, and
     * spots selected there change the selection without changing the zoom.
     */
    private fun setupMarkerManager() {
        mMap ?: throw IllegalArgumentException("Map cannot be null")

        markerManager!!.selectSpot(mMap)
        markerManager!!.setItemSelectListener { selectItemAndMoveCamera(it, true, false) }
    }

    /**
     * The marker collection shows info windows through ItemViewFactory and routes marker and
     * info-window clicks back to the cluster manager. The bind listener reopens the info window
     * when the selected area's marker is rebound.
     */
    private fun setupClusterManager() {
        mMap ?: throw IllegalArgumentException("Map cannot be null")

        mClusterManager = ClusterManager(activity!!.applicationContext, mMap)
        val itemViewFactory = ItemViewFactory(activity)
        val collection = mClusterManager!!.markerCollection
        collection.setInfoWindowAdapter(itemViewFactory)
        collection.setOnInfoWindowClickListener(mClusterManager)
        collection.setOnMarkerClickListener(mClusterManager)
        markerRenderer = ParkingMarkerRenderer(activity!!.applicationContext, mMap, mClusterManager)
        markerRenderer!!.setBindListener { parking, marker ->
            // Reopens the info window of the selected area when its marker is rebound
            if (parking != null && parking.parkingId != null && parking.parkingId == selectedAreaId && marker != null && !marker.isInfoWindowShown) {
                marker.showInfoWindow()
            }
        }
        mClusterManager!!.setRenderer(markerRenderer)
        mClusterManager!!.setAlgorithm(NonHierarchicalDistanceBasedAlgorithm())
        // An item click changes the selection without changing the zoom, and returning true
        // consumes the click.
        mClusterManager!!.setOnClusterItemClickListener {
            selectItemAndMoveCamera(it, true, false)
            true
        }
        // Tapping an info window expands the sheet fully.
        mClusterManager!!.setOnClusterItemInfoWindowClickListener {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // A cluster tap clears the selection and fits every item of the cluster with 100 px
        // padding; returning true consumes the tap.
        mClusterManager!!.setOnClusterClickListener { cluster ->
            selectItem(null)
            val builder = LatLngBounds.Builder()
            for (item in cluster.items) {
                builder.include(item.position)
            }
            val bounds = builder.build()
            val padding = 100
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            mMap!!.animateCamera(cameraUpdate)
            true
        }
    }

    /**
     * Refreshed cards stop the auto-zoom the same way a camera move does.
     */
    override fun onCardsRefreshed() {
        refreshVisibleStatic()
    }

    /**
     * Sets only the top padding and turns off the compass, the map toolbar, indoor maps, buildings
     * and the built-in location button, since the FAB is used instead. The style comes from a raw
     * JSON resource.
     */
    private fun configureMap() {
        mMap ?: throw IllegalArgumentException("Map cannot be null")

        mMap!!.setPadding(0, mapTopPadding, 0, 0)

        mMap!!.uiSettings.isCompassEnabled = false
        mMap!!.uiSettings.isMapToolbarEnabled = false
        mMap!!.setIndoorEnabled(false)
        mMap!!.isBuildingsEnabled = false
        mMap!!.uiSettings.isMyLocationButtonEnabled = false
        mMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(context!!, R.raw.style_json))
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes every subscription, including the location stream, but keeps the
        // container reusable for later subscriptions.
        disposables.clear()
    }

    /**
     * The first resume loads the areas. Later resumes only re-enter the permission chain, which
     * subscribes to location again after onPause cleared it.
     */
    override fun onResume() {
        super.onResume()
        if (parkingAreas == null) {
            loadParkingAreas()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The keys match the ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mMap?.let {
            if (it.cameraPosition != null) {
                outState.putParcelable("state_camera_position", it.cameraPosition)
            }
        }
        outState.putBoolean("permissions_asked", permissionsAsked)
        outState.putString("state_selected_area", selectedAreaId)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Takes the standalone pending-area marker off the map when the fragment stops.
        if (selectedMarker != null) {
            selectedMarker!!.remove()
            selectedMarker = null
        }
    }

    /**
     * The safe cast means a missing map fragment just never produces a map callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment?)?.getMapAsync(this)
        setupToolbar()
        setupBottomSheet(savedInstanceState)
        addLayoutListener()
        setupInsets(view)
        setupLocationButton()
    }

    private fun setupLocationButton() {
        // When the delegate reports it is configured, the content panel keeps the visibility set
        // by the layout.
        if (argDelegate!!.isConfigured(requireContext())) {
            return
        }

        // Otherwise it shows the panel with a button that hides it again, and records the search
        // feature as discovered.
        mBinding.contentBinding.root.visibility = View.VISIBLE
        mBinding.actionButton.setOnClickListener(this::onHideFooterClick)
        AppSettings.setSearchFeatureDiscovered(context, true)
    }

    // Pads the app bar and content below the system bars
    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Uses only the top system-bar inset and re-pads only when it changes. With a 168 px bar
        // and a 72 px inset, mapTopPadding becomes 240, which reaches the map at the next
        // setPadding call.
        val newTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        if (insetTop != newTop) {
            insetTop = newTop
            mBinding.appBar.setPadding(0, newTop, 0, 0)
            mBinding.coordinator.setPadding(0, newTop, 0, 0)
            mapTopPadding = resources.getDimension(R.dimen.abc_action_bar_default_height_material).toInt() + newTop
        }
        // Passes the insets on to the default handling and returns them unconsumed, so child views
        // still receive them.
        ViewCompat.onApplyWindowInsets(v, insets)
        return insets
    }

    /**
     * Slides the header in from one header-height below, or out by that height, over 250 ms.
     */
    private fun animateFooter(isShowing: Boolean) {
        if (isShowing) {
            ViewCompat.setTranslationY(mBinding.header, mBinding.header.height.toFloat())
            ViewCompat.animate(mBinding.header)
                .translationY(0f)
                .setInterpolator(easeInterpolator)
                .setDuration(250)
                .start()
        } else {
            ViewCompat.animate(mBinding.header)
                .translationY(mBinding.header.height.toFloat())
                .setInterpolator(easeInterpolator)
                .setDuration(250)
                .start()
        }
    }

    private fun onHideFooterClick(e: View) {
        // Animates the panel's removal as a delayed layout transition.
        TransitionManager.beginDelayedTransition(mBinding.coordinator)
        mBinding.contentBinding.root.visibility = View.GONE
    }

    /**
     * Only the first location after a start or reset does any work: with nothing selected, it
     * looks up the nearby result. If that result has visitor parking codes, it selects the item
     * for the first code's parkingId; otherwise it zooms to the nearby bounds. Later locations
     * only hide the header, and every location is stored for the search intent and the long press.
     */
    fun onLocationReceived(location: Location?) {
        if (!initialLocationHandled) {
            initialLocationHandled = true
            if (selectedAreaId == null) {
                locationSubscription = viewModel!!.observeNearby(location!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            animateFooter(false)
                            val visitorParking = result.area?.visitorParking
                            if (visitorParking?.parkingCodes != null) {
                                // If findItemById finds nothing, the null clears the selection
                                // instead.
                                selectItemAndMoveCamera(findItemById(visitorParking.parkingCodes!![0].parkingId), true, true)
                            } else {
                                zoomToNearbyParkings(location)
                            }
                        }, { throwable ->
                            animateFooter(false)
                            Log.e("e", throwable.toString())
                        })

                // Also kept in locationSubscription, so refreshVisibleStatic can cancel it.
                disposables.add(locationSubscription!!)
            }
        } else {
            animateFooter(false)
        }

        lastLocation = location
    }

    override fun onCardSwiped(v: View) {
        TODO("Not yet implemented")
    }

    /**
     * A long press recenters the map on the last known location at the current zoom; it does
     * nothing without a map or a location.
     */
    override fun onCardLongClicked(v: View) {
        if (mMap == null || lastLocation == null) return

        mMap!!.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lastLocation!!.latitude, lastLocation!!.longitude)))
    }

    override fun onCardsEmpty() {
    }

    /**
     * A successful search (request 456) becomes the pending area, shown at once if the map is
     * ready and otherwise by initMapContent. When onboarding finishes with "open_login_or_create",
     * the login screen opens.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 456) {
            if (resultCode == Activity.RESULT_OK) {
                val parking = argDelegate!!.parseBundle(data!!.extras)
                if (parking != null) {
                    pendingArea = parking
                    if (mapReady) {
                        showPendingArea()
                    }
                }
            }
        } else if (requestCode == onboardingRequestCode) {
            if (data != null && data.hasExtra("onboarding_finished_action") && data.getStringExtra("onboarding_finished_action") == "open_login_or_create") {
                loginHandler!!.openLogin()
            }
        }
    }

    companion object {
        private const val ARG_DELEGATE = "se.obtelix.pbolaget.android.FindParkingsFragment.ARG_DELEGATE"

        /**
         * Stores the delegate in the arguments, where onCreate reads it back.
         */
        fun newInstance(delegate: ServiceDescriptor?): FindParkingsFragment {
            return FindParkingsFragment().also { fragment ->
                Bundle().also {
                    it.putParcelable(ARG_DELEGATE, delegate)

                    fragment.arguments = it
                }
            }
        }
    }
}
