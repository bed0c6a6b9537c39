package app.parking5;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Parking areas the app stores in Realm are read back by the app's query for one parking id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkingRealmTest {

    /** The main-thread scheduler is the sandbox's, which the next test classes share. */
    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void savedParkingIsFoundById() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Realm.init(RuntimeEnvironment.getApplication());
        ParkingRepository repository = new ParkingRepository();
        ParkingArea area = new ParkingArea("a-1", 40, "2 h", 4711, "20 kr/h", "P4711", true, false, null,
                "Stortorget", 55.6, 13.0, null, 1, false, false, null, 0, null, null);

        repository.saveParkings(Collections.singletonList(area));
        List<?> found = Collections.emptyList();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100); // saveParkings writes on its own thread
            found = (List<?>) repository.findParkingById("P4711").blockingGet(Collections.emptyList());
        }

        assertEquals(1, found.size());
        assertEquals("Stortorget", ((ParkingArea) found.get(0)).getName());
    }
}
