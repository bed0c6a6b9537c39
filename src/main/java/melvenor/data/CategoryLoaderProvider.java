package melvenor.data;

import app.api.ParkingApi2;

public final class CategoryLoaderProvider implements s9.a_2{

    private final s9.a_2 provider;

    public CategoryLoaderProvider(s9.a_2 provider){
        this.provider = provider;
    }

    public static CategoryLoaderProvider fromProvider(s9.a_2 provider){
        return new CategoryLoaderProvider(provider);
    }
    public static CategoryLoader newLoader(ParkingApi2 service){
        return new CategoryLoader(service);
    }
    /**
     * Nothing is cached: each get() creates a new CategoryLoader around whatever service the
     * wrapped provider returns.
     */
    public CategoryLoader get(){
        return newLoader((ParkingApi2)provider.get());
    }
}
