/*
 * Supplies the ParkingApi2 that ParkingModule creates from a Retrofit instance, and rejects a null
 * result.
 */
package app.di2;

import app.api.ParkingApi2;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideParkingApi2Factory implements Provider<ParkingApi2> {
    private final ParkingModule module;
    private final Provider<Retrofit> parkingProvider;

    public ProvideParkingApi2Factory(ParkingModule module, Provider<Retrofit> parkingProvider) {
        this.module = module;
        this.parkingProvider = parkingProvider;
    }

    public static ProvideParkingApi2Factory create(ParkingModule module, Provider parkingProvider) {
        return new ProvideParkingApi2Factory(module, parkingProvider);
    }

    public static ParkingApi2 provideParkingApi2(ParkingModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideParkingApi2(retrofit));
    }

    @Override
    public ParkingApi2 get() {
        // ParkingModule runs retrofit.create on whichever Retrofit the provider returns, so each
        // get() yields a new API proxy, even when the underlying Retrofit is shared.
        return provideParkingApi2(this.module, this.parkingProvider.get());
    }
}
