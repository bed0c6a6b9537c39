/*
 * Holds function objects that serve as callbacks. ListPairCombiner pairs two lists unchanged into
 * an androidx Pair. AreaLoadedHandler turns a loaded GeographicArea into a ParkingArea, hands it
 * to the fragment's cluster manager and selects it. The remaining objects take a Throwable:
 * PrintingErrorHandler prints its stack trace, and the five SilentErrorHandler objects discard it.
 */
package se.obtelix.pbolaget.android

import androidx.core.util.Pair
import app.parking2.ParkingArea
import app.search.ParkingMarker
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea

class FindParkingsFragment2 {
    /**
     * Puts both lists into the Pair as they are, with no copying or checks, so any later change to
     * either list shows through the Pair.
     */
    object ListPairCombiner : (MutableList<*>, MutableList<*>) -> Pair<MutableList<*>, MutableList<*>> {
        override fun invoke(a: MutableList<*>, b: MutableList<*>) =
                Pair.create(a, b)
        }

    /**
     * The marker supplies the address and location, and the fragment supplies the cluster manager
     * and selection. Both must stay valid until the area arrives.
     */
    class AreaLoadedHandler(
            private val marker: ParkingMarker,
            private val fragment: FindParkingsFragment)
        : (GeographicArea?) -> Unit  {

        override fun invoke(p1: GeographicArea?) = this.onAreaLoaded(p1)
        private fun onAreaLoaded(geographicArea: GeographicArea?) {
            // A null area adds nothing and changes no selection.
            if (geographicArea != null) {
                // Only the first parking code is used; an area without one gets no code.
                val parkingCode = geographicArea.visitorParking?.parkingCodes?.firstOrNull()
                // The charging flag is true only when charging data exists and its lot count is
                // above zero. Restricted is false when there is no parking code.
                val parkingArea = ParkingArea(
                        marker.address,
                        geographicArea.id.toString(),
                        marker.location,
                        geographicArea.name,
                        parkingCode?.id?.toString(),
                        geographicArea.area,
                        geographicArea.hasVacancyData,
                        geographicArea.electricVehicleCharging != null && geographicArea.electricVehicleCharging!!.numberOfLots!! > 0,
                        parkingCode?.restricted ?: false)

                this.fragment.mClusterManager!!.addItem(parkingArea)
                // The new item shows on the map only after reclustering, so adding must come
                // first.
                this.fragment.mClusterManager!!.cluster()

                // The lookup key is marker.address, the same value given to ParkingArea as its
                // first argument, so the item added above can be found by it.
                this.fragment.selectItem(this.fragment.findItemById(marker.address))
            }
        }
    }
    /**
     * Drops the throwable, so the error leaves no trace.
     */
    object SilentErrorHandlerA : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            onError(p1!!)
        }

        private fun onError(throwable: Throwable) {
            // Do nothing
        }
    }
    object SilentErrorHandlerB : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            onError(p1!!)
        }

        private fun onError(throwable: Throwable) {
            // Do nothing
        }
    }

    /**
     * Prints to the standard error stream, then lets the error go.
     */
    object PrintingErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            printError(p1!!)
        }
        private fun printError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    object SilentErrorHandlerC : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            onError(p1!!)
        }
        private fun onError(throwable: Throwable) {}
    }

    object SilentErrorHandlerD : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            onError(p1!!)
        }
        private fun onError(throwable: Throwable) {}
    }

    object SilentErrorHandlerE : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            onError(p1!!)
        }
        private fun onError(throwable: Throwable) {}
    }
}
