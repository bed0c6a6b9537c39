/*
 * Shows a list of parking and charging session view models as cards in a RecyclerView, all using
 * one layout. Callers load the list with setItems or empty it with clearItems, then push events
 * about single sessions by id: charging stopped, parking deleted, new session data, loading and
 * busy flags. Each event changes the matching model's observable fields, and updateCounts writes
 * the not-deleted count to the container title and the total count to the subtitle. Binding wires
 * the locate and expand buttons and starts cost and session loading on the model. Recycling a card
 * cancels its card state's work.
 */
package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.parking4.ParkingChargingViewModel
import app.parking4.ViewStateHolder
import app.presenter.ParkingFormListener
import app.res.BR
import se.obtelix.pbolaget.android.R
import app.ui.binding.CardItemBinding2
import charging.ChargingSessionStatus
import se.obtelix.pbolaget.android.service.models.charging.StoppedChargingSession
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession

class ParkingSessionAdapter(
    context: Context?,
    private val container: ViewStateHolder,
    private val handler: ParkingFormListener,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<ParkingSessionAdapter.ViewHolder>() {

    /**
     * After setItems this holds the caller's own list object, because assignment does not copy it,
     * so clear and removeAt here also change the caller's list.
     */
    private var items = mutableListOf<ParkingChargingViewModel>()
    private val typeface: Typeface?

    init {
        // Item ids come from getItemId, so RecyclerView can keep each card matched to its session
        // across notifyDataSetChanged.
        setHasStableIds(true)
        // The context parameter is nullable, but a null context throws a NullPointerException
        // here.
        typeface = ResourcesCompat.getFont(context!!, R.font.picker_font)
    }

    /**
     * Items with a deleted session are counted in the subtitle but not in the title; for example,
     * 3 items with one deleted give title 2 and subtitle 3.
     */
    private fun updateCounts() {
        container.title.set(countActive())
        container.subtitle.set(items.size)
    }

    fun updateAllItems() {
        for (item in items) item.refreshParkingCost()
    }

    /**
     * Only the first item with this parking session id is changed, and an unknown id does nothing.
     */
    fun setSessionLoading(id: Int, loading: Boolean) {
        items.find { it.parkingSession.get()?.parkingSessionId == id }?.refreshing?.set(loading)
    }

    /**
     * No copy is made, and all rows are redrawn because the old and new lists are not compared.
     */
    fun setItems(models: MutableList<ParkingChargingViewModel>) {
        items = models
        updateCounts()
        notifyDataSetChanged()
    }

    /**
     * Like setSessionLoading, this affects only the first match, and it sets the item's busy flag.
     */
    fun setSessionExpanded(id: Int, expanded: Boolean) {
        items.find { it.parkingSession.get()?.parkingSessionId == id }?.busy?.set(expanded)
    }

    /**
     * Only the items' cost, session and delete subscriptions are stopped; the list and the counts
     * stay as they are.
     */
    fun resetItems() {
        for (item in items) {
            item.cancelDeleteSubscription()
            item.cancelCostSubscription()
            item.cancelSessionSubscription()
        }
    }

    /**
     * Every item whose charging session id matches is collapsed and marked PENDING_STOPPED. No
     * adapter notification is sent, so the card changes only through these observable fields.
     */
    fun onChargingStopped(chargingSessionId: String, stopParkingSession: StoppedChargingSession) {
        for (i in items) {
            if (i.chargingSession.get()?.chargingSessionId == chargingSessionId) {
                if (i.isExpanded.get()) i.isExpanded.set(false)
                i.stoppedSession.set(stopParkingSession)
                i.chargingStatus.set(ChargingSessionStatus.PENDING_STOPPED)
                updateCounts()
            }
        }
    }

    /**
     * Setting deletedSession moves the item from the active count to the stopped count, which
     * updateCounts then shows. A charging session that is still STARTED is marked PENDING_STOPPED
     * together with the parking, and the item schedules its own reload.
     */
    fun onParkingDeleted(parkingSessionId: Int, session: DeletedParkingSession?) {
        for (i in items) {
            if (i.parkingSession.get()?.parkingSessionId == parkingSessionId) {
                if (i.isExpanded.get()) i.isExpanded.set(false)
                i.deletedSession.set(session)
                if (i.chargingStatus.get() == ChargingSessionStatus.STARTED) {
                    i.chargingStatus.set(ChargingSessionStatus.PENDING_STOPPED)
                }
                i.scheduleReload()
                updateCounts()
            }
        }
    }

    /**
     * Items that are already deleted are skipped. Every item checked before a match must have a
     * parking session, or the !! throws. Returns true after replacing and rebinding the first
     * match, and false when nothing matches.
     */
    fun assignSession(parkingSessionId: Int, session: ParkingSession?): Boolean {
        for (i in items.indices) {
            val item = items[i]
            if (item.parkingSession.get()!!.parkingSessionId == parkingSessionId
                && item.deletedSession.get() == null
            ) {
                item.parkingSession.set(session)
                notifyItemChanged(i)
                return true
            }
        }
        return false
    }

    /**
     * Because items may be the caller's list, this empties that list too.
     */
    fun clearItems() {
        items.clear()
        updateCounts()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Items without a parking session all report id 0.
     */
    override fun getItemId(position: Int) = items[position].parkingSession.get()?.parkingSessionId?.toLong() ?: 0L

    /**
     * Only the first item with this charging id is removed. Rows from i onward are then rebound so
     * their positions match the shortened list; for example, removing index 1 of 4 notifies
     * removal at 1 and a change starting at 1 for 3 rows.
     */
    fun removeByChargingId(chargingSessionId: String) {
        for (i in items.indices) {
            if (items[i].chargingSession.get()?.chargingSessionId == chargingSessionId) {
                items.removeAt(i)
                updateCounts()
                notifyItemRemoved(i)
                notifyItemRangeChanged(i, items.size)
                return
            }
        }
    }

    /**
     * Same as removeByChargingId but matched by parking id; an item without a parking session that
     * is checked before the match throws through the !!.
     */
    fun removeByParkingId(parkingSessionId: Int) {
        for (i in items.indices) {
            if (items[i].parkingSession.get()!!.parkingSessionId == parkingSessionId) {
                items.removeAt(i)
                updateCounts()
                notifyItemRemoved(i)
                notifyItemRangeChanged(i, items.size)
                return
            }
        }
    }

    /**
     * One ObservableBoolean object is given to every bound item, so a single setSelectionMode call
     * reaches all cards at once.
     */
    private val selectionMode = ObservableBoolean()

    fun setSelectionMode(enabled: Boolean) {
        selectionMode.set(enabled)
    }

    /**
     * Counts items with no deleted session; updateCounts shows this value as the title.
     */
    fun countActive(): Int {
        var count = 0
        for (i in items) {
            if (i.deletedSession.get() == null) count++
        }
        return count
    }

    /**
     * Counts items that have a deleted session.
     */
    fun countStopped(): Int {
        var count = 0
        for (i in items) {
            if (i.deletedSession.get() != null) count++
        }
        return count
    }

    inner class ViewHolder(view: View) : BindingViewHolder(view)

    /**
     * The cost is seeded from the session's currentAmount only while it is still 0f, so a rebind
     * does not overwrite a value the model has already computed. Click listeners are set again on
     * every bind because the view may have shown another item before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding
        item.isChargingEnabled = selectionMode
        if (item.parkingSession.get() != null && item.cost.get() == 0f) {
            item.cost.set(item.parkingSession.get()!!.currentAmount)
        }
// to located button
        b.root.findViewById<View>(R.id.locateButton)!!.setOnClickListener { handler.onLocateMe() }
// to expand button
        b.root.findViewById<View>(R.id.expandButton)!!.setOnClickListener {
            // The delayed transition on the whole list animates the card's resize, and the rows
            // below it moving, when expanding toggles.
            val scene = recyclerView
            TransitionManager.beginDelayedTransition(scene)
            item.toggleExpanded()
        }
        /**
         * Cost calculation, cost refresh and session loading are started again each time the row
         * is bound.
         */
        item.calculateParkingCost()
        item.refreshParkingCost()
        item.loadSessionForParking()
        b.setVariable(BR.ticketModel, item)
        b.setVariable(BR.parkingViewModel, handler)
        /**
         * The bindings are applied at once so a recycled view does not briefly show the previous
         * item's data.
         */
        b.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_active_parking, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type.
        return 2
    }

    /**
     * The do-while(false) with a labeled break skips cancelAll when the binding has no card state.
     * A binding that is not a CardItemBinding2 throws on the cast.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is ViewHolder) {
            item@ do {
                val binding = holder.binding
                val item = (binding as CardItemBinding2).cardState ?: break@item
                item.cancelAll()
            } while (false)
        }
        super.onViewRecycled(holder)
    }
}
