/*
 * Supplies a new CategoryLoader on each get(), built around whatever ParkingApi2 the wrapped
 * provider returns at that moment.
 */
package melvenor.data;

import app.api.ParkingApi2;

public final class CategoryLoaderProvider implements javax.inject.Provider{

    private final javax.inject.Provider provider;

    public CategoryLoaderProvider(javax.inject.Provider provider){
        this.provider = provider;
    }

    public static CategoryLoaderProvider fromProvider(javax.inject.Provider provider){
        return new CategoryLoaderProvider(provider);
    }
    public static CategoryLoader newLoader(ParkingApi2 service){
        return new CategoryLoader(service);
    }
    public CategoryLoader get(){
        // Throws ClassCastException if the wrapped provider yields something other than a
        // ParkingApi2.
        return newLoader((ParkingApi2)provider.get());
    }
}
