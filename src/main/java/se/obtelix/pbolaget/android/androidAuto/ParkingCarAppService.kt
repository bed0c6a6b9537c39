/*
 * Android Auto entry point that gives each new car session the parking, charging, location,
 * account, vehicle and payment dependencies. The lateinit fields are injected inside
 * createHostValidator, so onCreateSession works only after that call; reading a field earlier
 * throws.
 */
package se.obtelix.pbolaget.android.androidAuto

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.R
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import app.api.ParkingApi2
import auth.AccountStore
import app.geo.NearestAreaFinder
import app.history.VehicleRepository
import javax.inject.Inject
import app.network.ApiClients
import app.payment.CombinedPaymentSource
import app.parking5.ParkingRepository
import app.parking3.ParkingCarSession

class ParkingCarAppService : CarAppService() {
    @Inject
    lateinit var parkingDataSource: ParkingApi2

    @Inject
    lateinit var chargingDataSource: ParkingRepository

    @Inject
    lateinit var locationProvider: NearestAreaFinder

    @Inject
    lateinit var sessionStore: AccountStore

    @Inject
    lateinit var tariffRepository: VehicleRepository

    @Inject
    lateinit var notificationFactory: CombinedPaymentSource

    private var session: ParkingCarSession? = null

    /**
     * Also performs field injection on this service, which fills the injected fields before any
     * session is built.
     */
    override fun createHostValidator(): HostValidator {
        val authApi = ApiClients.getAuthApi(application)
        authApi.inject(this)
        // Debuggable builds accept any host; release builds only the allowlisted ones
        return if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(this)
                .addAllowedHosts(R.array.hosts_allowlist_sample)
                .build()
        }
    }

    /**
     * Builds a new session on every call and stores it in session, replacing any earlier one.
     */
    override fun onCreateSession(): Session {
        val s = ParkingCarSession(
            parkingDataSource,
            chargingDataSource,
            locationProvider,
            sessionStore,
            tariffRepository,
            notificationFactory
        )

        this.session = s
        return s
    }
}
