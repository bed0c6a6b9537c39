package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import androidx.car.app.HostInfo;
import androidx.car.app.Screen;
import androidx.car.app.Session;
import androidx.car.app.model.Template;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.car.app.testing.TestAppManager;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;

@RunWith(BackendRunner.class)
public class AndroidAutoTest {

    @Test
    public void explore() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        ParkingCarAppService service = Robolectric.buildService(ParkingCarAppService.class).create().get();
        System.out.println("flags " + Integer.toHexString(service.getApplicationInfo().flags));
        System.out.println("valid " + service.createHostValidator().isValidHost(new HostInfo("com.google.android.projection.gearhead", 12345)));
        Session session = service.onCreateSession();
        TestCarContext car = TestCarContext.createCarContext(RuntimeEnvironment.getApplication());
        new SessionController(session, car, new Intent()).moveToState(Lifecycle.State.RESUMED);
        StartApp.idleUntil(() -> false, 40);
        Screen top = car.getCarService(TestScreenManager.class).getTop();
        System.out.println("top " + top);
        System.out.println("tpl " + top.onGetTemplate());
        System.out.println("returned " + car.getCarService(TestAppManager.class).getTemplatesReturned());
    }
}
