package app.parking4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.di3.AppComponent;
import app.inject.ParkingApiClient;
import app.validation.Validator;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.obtelix.pbolaget.android.BackendRunner;

/**
 * Job 4, the sign-up screen's model against the stand-in: a new e-mail with password and phone creates the account
 * (not yet confirmed); an e-mail already registered is reported so the screen leads to log in.
 */
@RunWith(BackendRunner.class)
@Config(application = Application.class)
public class SignupViewModelTest {

    private static <T> TestObserver<T> done(TestObserver<T> call) {
        for (int i = 0; i < 200 && !call.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return call;
    }

    @Test
    public void createsAnAccountAndFindsARegisteredEmail() {
        AppComponent api = ParkingApiClient.getApiClient(RuntimeEnvironment.getApplication());
        SignupViewModel model = SignupViewModel_Factory.provideInstance(api.getApiService(), api.getParkingApi(), new Validator());

        model.setEmail("new.user@example.com");
        assertTrue(done(model.isEmailRegistered().test()).values().get(0));
        model.setPassword("secret12");
        model.setRepeatPassword("+46701112233");
        CreationResult created = done(model.fetchAccountState().test()).values().get(0);
        assertEquals(CreationResult.CreationStatus.CREATED, created.status);

        CreationResult again = done(model.fetchAccountState().test()).values().get(0);
        assertEquals(CreationResult.CreationStatus.EXISTS, again.status);
        assertFalse(again.isCached);
        model.setEmail("demo@example.com");
        assertFalse(done(model.isEmailRegistered().test()).values().get(0));
    }
}
