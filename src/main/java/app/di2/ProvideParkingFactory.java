/*
 * Supplies the signed-in Retrofit through ParkingModule.provideParking, fed by four providers: the
 * call adapter factory, the converter factory, the authorized OkHttpClient and the base URL. get()
 * draws one value from each provider, and the static helper rejects a null result with
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ProvideParkingFactory implements Provider<Retrofit> {
    private final ParkingModule module;
    private final Provider<CallAdapter.Factory> configProvider;
    private final Provider<Converter.Factory> credentialsProvider;
    private final Provider<OkHttpClient> authClientProvider;
    private final Provider<HttpUrl> apiSettingsProvider;

    public ProvideParkingFactory(ParkingModule module, Provider<CallAdapter.Factory> configProvider, Provider<Converter.Factory> credentialsProvider, Provider<OkHttpClient> authClientProvider, Provider<HttpUrl> apiSettingsProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.credentialsProvider = credentialsProvider;
        this.authClientProvider = authClientProvider;
        this.apiSettingsProvider = apiSettingsProvider;
    }

    public static ProvideParkingFactory create(ParkingModule module, Provider configProvider, Provider credentialsProvider, Provider authClientProvider, Provider apiSettingsProvider) {
        // Raw Provider arguments are accepted unchecked; a provider of the wrong type fails only
        // when get() passes its value on and the cast throws ClassCastException.
        return new ProvideParkingFactory(module, configProvider, credentialsProvider, authClientProvider, apiSettingsProvider);
    }

    public static Retrofit provideParking(ParkingModule module, CallAdapter.Factory config, Converter.Factory credentials, OkHttpClient authClient, HttpUrl apiSettings) {
        return Preconditions.checkNotNullFromProvides(module.provideParking(config, credentials, authClient, apiSettings));
    }

    @Override
    public Retrofit get() {
        // Values are fetched in parameter order on every call; ParkingModule builds a new Retrofit
        // each time, so every get() hands out a distinct instance.
        return provideParking(this.module, this.configProvider.get(), this.credentialsProvider.get(), this.authClientProvider.get(), this.apiSettingsProvider.get());
    }
}
