/*
 * Shows rental view models followed by one footer row, using the same item-type-as-layout-id
 * scheme as the permit list, with type 1 for the footer. The footer reuses the permit footer
 * layout with the rental title and icon. A click on it logs the "manage_permit_clicked" event with
 * origin "rental" and opens the same web page as the permit footer. The adapter also implements
 * VehicleEditListener with empty bodies, but its rows are bound to the rentalHandler given to the
 * constructor, not to the adapter.
 */
package adapters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.parking4.RentalViewModel
import app.parking4.TypedItem2
import app.presenter.VehicleEditListener
import app.res.BR
import se.obtelix.pbolaget.android.R
import app.res.ResourceIdsTable
import app.res.StringIds
import com.google.firebase.analytics.FirebaseAnalytics
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle

class RentalListAdapter(private val rentalHandler: VehicleEditListener) :
RecyclerView.Adapter<BindingViewHolder>(),
    VehicleEditListener {
    private var items: List<TypedItem2> = mutableListOf()

    /**
     * A non-empty list gains one footer row at the end; an empty list shows nothing, footer
     * included.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to items.size is the footer; every other position uses its item's
        // type as the layout id.
        if (position == items.size) return 1
        return (items[position]).type
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The footer is bound with rental texts so it can share the permit footer layout.
        if (holder.itemViewType == 1) {
            holder.binding.setVariable(
                BR.title, holder.itemView.context.getString(
                    R.string.rental_footer_title
                )
            )
            holder.binding.setVariable(
                BR.icon, ContextCompat.getDrawable(holder.itemView.context, R.drawable.rental_footer_icon)
            )
            // The event name is the same as for the permit footer, and only the origin value tells
            // the two apart.
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("origin", "rental")

                val firebaseAnalytics = FirebaseAnalytics.getInstance(holder.itemView.context)
                firebaseAnalytics.logEvent("manage_permit_clicked", bundle)

                holder.itemView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://portal.example/sv/" + "tillst%C3%A5nd"
                        )
                    )
                )
            }
            holder.binding.executePendingBindings()

        } else if (holder.itemViewType == R.layout.view_rental) {
            // Edit mode is switched off on every bind, so a reused or rebound row always starts
            // out not editing.
            val b = holder.binding
            val item = items[position] as RentalViewModel
            item.setEditMode(false)
            b.setVariable(BR.viewModel, item)
            b.setVariable(BR.model, rentalHandler)
            b.executePendingBindings()
        }
    }

    /**
     * Only type 1 is mapped to a fixed layout; any other viewType is inflated as a layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.view_permit_footer, parent, false)
            return BindingViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return BindingViewHolder(view)
        }
    }

    /**
     * This and the vehicle callbacks below do nothing; they only satisfy VehicleEditListener.
     */
    override fun onBaseEvent() {}

    /**
     * Replaces the list reference and redraws every row.
     */
    fun setItems(items: List<TypedItem2>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onVehicleCreated(baseRentalViewModel: RentalViewModel) {}


    override fun onVehicleSaved(baseRentalViewModel: RentalViewModel, vehicleViewModel: Vehicle) {}

    override fun onVehicleEdited(baseRentalViewModel: RentalViewModel) {}

    override fun onVehicleDeleted(baseRentalViewModel: RentalViewModel) {}
}
