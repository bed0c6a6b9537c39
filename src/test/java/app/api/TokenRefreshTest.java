package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.di.DataComponent;
import app.di2.AccountStoreModule;
import app.di2.AuthClientProvider;
import app.di2.AuthInterceptorProvider;
import app.di2.AuthModule;
import app.di2.NetworkFactory;
import app.di2.ParkingModule;
import app.di2.ProvideAuthInterceptorFactory;
import app.di2.ProvideParkingApi2Factory;
import app.di2.ProvideParkingFactory;
import app.di2.ServiceFactory;
import app.di3.AppComponent;
import app.inject.ParkingApiClient;
import auth.AccountStore;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import se.obtelix.pbolaget.android.BackendRunner;
import retrofit2.HttpException;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;
import stubs.server.Server;

/**
 * A signed-in call whose access token has expired: the client refreshes the token once and repeats the call; when
 * the refresh is refused the account is logged out with its broadcast.
 */
@RunWith(BackendRunner.class)
@Config(application = Application.class)
public class TokenRefreshTest {
    private AccountStore store;
    private ParkingApi2 api;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store = new AccountStoreModule().provideAccountStore(app);
        AuthApi authApi = DataComponent.builder()
                .serviceFactory(new ServiceFactory(ServiceFactory.baseUrl("https://auth.api.example/")))
                .networkFactory(new NetworkFactory(HttpLoggingInterceptor.Level.NONE, app))
                .build().getAuthApi();
        // The signed-in client as the graph joins it: the parent's client, config and base URL plus the
        // authorization header and the refresh on 401.
        AuthModule authModule = new AuthModule(HttpLoggingInterceptor.Level.NONE, authApi);
        AppComponent parent = ParkingApiClient.getApiClient(app);
        OkHttpClient authClient = AuthClientProvider.provideAuthClient(authModule, parent.getHttpClient(),
                ProvideAuthInterceptorFactory.proxyProvideAuthInterceptor(authModule, store),
                AuthInterceptorProvider.provideAuthInterceptor(authModule, store));
        ParkingModule parkingModule = new ParkingModule();
        api = ProvideParkingApi2Factory.provideParkingApi2(parkingModule, ProvideParkingFactory.provideParking(parkingModule,
                parent.getConfig(), parent.getCredentials(), authClient, parent.getApiSettings()));

        Map<String, String> request = store.buildPasswordRequest("demo@example.com", "demo1234");
        AuthToken t = authApi.requestToken(request).blockingGet();
        store.saveTokens(t.userId, t.access_token, t.refresh_token, t.issuedUtc, t.expiresUtc, t.email, t.phoneNumber, t.personalNumber);
    }

    @After
    public void tearDown() {
        Server.clock = Clock.systemUTC();
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallRepeated() {
        String oldHeader = store.getAuthorizationHeader();
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2));

        assertEquals("demo@example.com", api.getAccountInfo().blockingGet().email);
        String newHeader = store.getAuthorizationHeader();
        assertNotEquals(oldHeader, newHeader);
        // The new token serves the next call as it is.
        api.getAccountInfo().blockingGet();
        assertEquals(newHeader, store.getAuthorizationHeader());
    }

    @Test
    public void refusedRefreshLogsOut() {
        List<String> reasons = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reasons.add(intent.getStringExtra("se.obtelix.pbolaget.android.EXTRA_LOGOUT_REASON"));
            }
        }, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_LOGOUT"));
        String access = store.getAuthorizationHeader().substring("bearer ".length());
        store.saveTokens(store.getUserId(), access, "a-refresh-token-the-server-never-issued", null, null, store.getEmail(), store.getPhone(), null);
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2));

        Throwable error = api.getAccountInfo().test().awaitDone(20, TimeUnit.SECONDS).errors().get(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.valueOf(error), 401, error instanceof HttpException ? ((HttpException) error).code() : -1);
        assertNull(store.getAuthorizationHeader());
        assertEquals(List.of("400"), reasons);
    }
}
