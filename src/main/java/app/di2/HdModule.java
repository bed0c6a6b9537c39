package app.di2;

import app.service.ApiService;

public class HdModule {
    /**
     * Returns a new ApiService on each call.
     */
    ApiService provideHd() {
        return new ApiService();
    }
}
