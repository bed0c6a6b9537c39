/*
 * Builds the parking map's view model on the same network modules the app uses and checks two
 * things. Server areas must come back as markers, and the nearest-area lookup must name an area
 * only when the position is close to it. `setUp` swaps the RxAndroid main-thread scheduler for a
 * trampoline so `blockingGet()` can finish on the test thread, and `tearDown` restores the
 * default.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.location.Location;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.api.ParkingApi;
import app.di2.NetworkModule;
import app.di2.ParkingApiModule;
import app.di2.ServiceFactory;
import app.geo.NearestAreaFinder;
import app.geo.SelectionGeoFactory;
import app.geo.SelectionResult;
import app.parking2.ParkingArea;
import app.parking2.ParkingAreaRepository;
import app.parking4.ParkingMapViewModel;
import app.parking5.ParkingRepository;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Job 3, parking map: the map's view model (as FindParkingsFragment uses it) turns the server's
 * areas into markers and names the nearest area by the distance rule.
 */
@RunWith(BackendRunner.class)
public class ParkingMapTest {
    private ParkingMapViewModel viewModel;

    @Before
    public void setUp() {
        // Work observed on the main thread now runs immediately on the calling thread. Without
        // this, `blockingGet()` would wait on a looper the test never runs.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        NetworkModule network = new NetworkModule(HttpLoggingInterceptor.Level.NONE);
        ServiceFactory services = new ServiceFactory(ServiceFactory.baseUrl("https://api.service.example/"));
        // The API goes through the same factory and the same HTTP client with its request and
        // header interceptors that production code uses.
        ParkingApi api = new ParkingApiModule().provideParkingApi(services.createService(services.createFactory(),
                network.buildHttpClient(network.createRequestInterceptor(), network.createHeadersInterceptor(app), app)));
        viewModel = new ParkingMapViewModel(app, new ParkingAreaRepository(api, new ParkingRepository()),
                new NearestAreaFinder(new SelectionGeoFactory()), api, null);
    }

    @After
    public void tearDown() {
        // Resetting keeps the trampoline from leaking into other tests.
        RxAndroidPlugins.reset();
    }

    @Test
    public void serverAreasBecomeMarkersAndTheNearestIsNamed() {
        List<ParkingArea> markers = viewModel.getParkings().blockingGet();
        assertFalse(markers.isEmpty());
        ParkingArea first = markers.get(0);

        Location here = new Location("test");
        // A position exactly on the first marker must resolve to that marker's area.
        here.setLatitude(first.getPosition().latitude);
        here.setLongitude(first.getPosition().longitude);
        here.setAccuracy(10f);
        SelectionResult nearest = viewModel.observeNearby(here).blockingGet();
        // Marker ids are strings and area ids are numbers, so the number is converted before
        // comparing.
        assertEquals(first.getAreaId(), String.valueOf(nearest.getArea().getId()));

        Location farAway = new Location("test");
        // 0.1 degrees of latitude is about 11 km north of the marker. The nearest-area rule must
        // then return no area.
        farAway.setLatitude(first.getPosition().latitude + 0.1);
        farAway.setLongitude(first.getPosition().longitude);
        farAway.setAccuracy(10f);
        assertNull(viewModel.observeNearby(farAway).blockingGet().getArea());
    }
}
