package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Binder;

import androidx.car.app.HostInfo;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.SessionInfo;
import androidx.car.app.model.Action;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegate;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestAppManager;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.ParkingApi2;
import app.parking5.ParkingArea;
import app.prefs.UserSettings;
import auth.SharedPrefsAccountStore;
import io.realm.Realm;
import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;

/**
 * Android Auto (the car app) in androidx.car.app:app-testing's host: the host binds the service, which validates it
 * and creates the session; the session's first screen goes on the host's screen stack, and the host taps the items
 * of the template the top screen returns.
 */
@RunWith(BackendRunner.class)
public class AndroidAutoTest {
    static final String ANDROID_AUTO = "com.google.android.projection.gearhead";
    private ParkingCarAppService service;

    @After
    public void clearLocation() {
        System.clearProperty("device.location");
    }

    @Test
    public void explore() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        phoneMapLoaded();
        System.setProperty("device.location", "57.6950,11.9920");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestCarContext car = startCar();
        dump(car);
        tap(car, "Payment"); dump(car);
        tap(car, "Visa"); dump(car);
        tap(car, "Vehicle"); dump(car);
        tap(car, "Familjebilen"); dump(car);
        tap(car, "Start parking"); dump(car);
        tap(car, "1040"); dump(car);
        System.out.println("TOASTS " + car.getCarService(TestAppManager.class).getToastsShown());
        tap(car, "1040"); dump(car);
        tap(car, "Stoppa"); dump(car);
        System.out.println("TOASTS " + car.getCarService(TestAppManager.class).getToastsShown());
    }

    /** The phone app has been used: its map stored the server's parking areas, which the car's start screen reads. */
    static void phoneMapLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        Robolectric.buildActivity(HomeTabActivity.class).setup();
        StartApp.idleUntil(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0, 200);
    }

    static void dump(TestCarContext car) {
        System.out.println("SCREEN " + top(car).getClass().getSimpleName() + " " + texts(top(car).onGetTemplate()).keySet());
    }

    /** Android Auto connects as its host does: binds the service (a debug build accepts every host), which makes the session; the session's first screen starts. */
    TestCarContext startCar() throws Exception {
        service = Robolectric.buildService(ParkingCarAppService.class).create().get();
        service.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        if (!service.createHostValidator().isValidHost(new HostInfo(ANDROID_AUTO, Binder.getCallingUid()))) throw new IllegalStateException("host rejected");
        TestCarContext car = TestCarContext.createCarContext(service);
        new SessionController(service.onCreateSession(SessionInfo.DEFAULT_SESSION_INFO), car, new Intent()).moveToState(Lifecycle.State.RESUMED);
        car.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED); // the screens follow the car context's lifecycle
        StartApp.idleUntil(() -> !loading(car), 100);
        return car;
    }

    static Screen top(TestCarContext car) {
        return car.getCarService(TestScreenManager.class).getTop();
    }

    /** Taps the item of the top screen whose title starts with the text, as the host does, and waits for the screen then on top to load. */
    static void tap(TestCarContext car, String title) throws Exception {
        for (Map.Entry<String, OnClickDelegate> e : texts(top(car).onGetTemplate()).entrySet()) {
            if (e.getKey().startsWith(title) && e.getValue() != null) {
                e.getValue().sendClick(new OnDoneCallback() { });
                StartApp.idleUntil(() -> false, 4);
                StartApp.idleUntil(() -> !loading(car), 100);
                return;
            }
        }
        throw new AssertionError("no " + title + " in " + texts(top(car).onGetTemplate()).keySet());
    }

    static boolean loading(TestCarContext car) {
        Template t = top(car).onGetTemplate();
        return t instanceof ListTemplate && ((ListTemplate) t).isLoading() || t instanceof GridTemplate && ((GridTemplate) t).isLoading()
                || t instanceof PaneTemplate && ((PaneTemplate) t).getPane().isLoading();
    }

    /** The texts a template shows (titles, row texts, message, action titles), each with what a tap on it does. */
    static Map<String, OnClickDelegate> texts(Template t) {
        Map<String, OnClickDelegate> out = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        List<Action> actions = new ArrayList<>();
        if (t instanceof GridTemplate) {
            out.put(String.valueOf(((GridTemplate) t).getTitle()), null);
            if (((GridTemplate) t).getSingleList() != null) items.addAll(((GridTemplate) t).getSingleList().getItems());
        } else if (t instanceof ListTemplate) {
            out.put(String.valueOf(((ListTemplate) t).getTitle()), null);
            if (((ListTemplate) t).getSingleList() != null) items.addAll(((ListTemplate) t).getSingleList().getItems());
        } else if (t instanceof MessageTemplate) {
            out.put(String.valueOf(((MessageTemplate) t).getMessage()), null);
            actions.addAll(((MessageTemplate) t).getActions());
        } else if (t instanceof PaneTemplate) {
            items.addAll(((PaneTemplate) t).getPane().getRows());
            actions.addAll(((PaneTemplate) t).getPane().getActions());
        }
        for (Object i : items) {
            if (i instanceof GridItem) out.put(String.valueOf(((GridItem) i).getTitle()), ((GridItem) i).getOnClickDelegate());
            if (i instanceof Row) {
                out.put(String.valueOf(((Row) i).getTitle()), ((Row) i).getOnClickDelegate());
                for (Object line : ((Row) i).getTexts()) out.put(String.valueOf(line), null);
            }
        }
        for (Action a : actions) out.put(String.valueOf(a.getTitle()), a.getOnClickDelegate());
        return out;
    }
}
