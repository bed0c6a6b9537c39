/*
 * Thin wrapper that forwards latest-parking requests with the caller's page number and page size
 * to the API, adding no mapping or caching.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import app.api.ParkingApi2;

public final class ParkingRemoteSource {
    private final ParkingApi2 service;

    public ParkingRemoteSource(ParkingApi2 mService) {
        Intrinsics.checkNotNullParameter(mService, "mService");
        this.service = mService;
    }

    /**
     * LatestParkingRepository calls this with page 0 and its fixed page size.
     */
    public final Single fetchLatestParkings(int pageNumber, int pageSize) {
        return this.service.getLatestParkingSessions(pageNumber, pageSize);
    }

}
