package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.api.AuthApi;
import app.di.DataComponent;
import app.di2.AccountStoreModule;
import app.di2.NetworkFactory;
import app.di2.ServiceFactory;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import se.obtelix.pbolaget.android.BackendRunner;
import retrofit2.HttpException;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

/** E-mail and password log-in against the stand-in backend, through the app's auth client and account store. */
@RunWith(BackendRunner.class)
@Config(application = Application.class)
public class PasswordLoginTest {
    private AccountStore store;
    private AuthApi authApi;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store = new AccountStoreModule().provideAccountStore(app);
        authApi = DataComponent.builder()
                .serviceFactory(new ServiceFactory(ServiceFactory.baseUrl("https://auth.api.example/")))
                .networkFactory(new NetworkFactory(HttpLoggingInterceptor.Level.NONE, app))
                .build().getAuthApi();
    }

    @Test
    public void passwordLogInStoresTokens() {
        Map<String, String> request = store.buildPasswordRequest("demo@example.com", "demo1234");
        AuthToken token = authApi.requestToken(request).blockingGet();
        store.saveTokens(token.userId, token.access_token, token.refresh_token, token.issuedUtc, token.expiresUtc,
                token.email, token.phoneNumber, token.personalNumber);

        assertEquals("bearer " + token.access_token, store.getAuthorizationHeader());
        assertNotNull(store.getRefreshToken());
        assertEquals("demo@example.com", store.getEmail());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Map<String, String> request = store.buildPasswordRequest("demo@example.com", "wrong-password");
        Throwable error = authApi.requestToken(request).test().awaitDone(20, TimeUnit.SECONDS).errors().get(0);

        assertEquals(400, ((HttpException) error).code());
        assertNull(store.getAuthorizationHeader());
    }
}
