package adapters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.parking4.RentalItemViewModel
import app.parking4.TypedItem2
import app.presenter.VehicleEditListener
import app.res.BR
import se.obtelix.pbolaget.android.R
import app.res.ResourceIdsTable
import app.res.StringIds
import com.google.firebase.analytics.FirebaseAnalytics
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle

/**
 * Same footer scheme as the permit list. Its own VehicleEditListener methods do nothing; rows
 * receive rentalHandler instead.
 */
class RentalListAdapter(private val rentalHandler: VehicleEditListener) :
RecyclerView.Adapter<BindingViewHolder>(),
    VehicleEditListener {
    private var items: List<TypedItem2> = mutableListOf()

    override fun getItemCount(): Int {
        // The footer is added only when the list is non-empty. For example, 2 items give 3 rows.
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks the footer at position items.size. Other types come from the item and
        // double as layout ids.
        if (position == items.size) return 1
        return (items[position]).type
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            holder.binding.setVariable(
                BR.i0, holder.itemView.context.getString(
                    ResourceIdsTable.z4
                )
            )
            holder.binding.setVariable(
                BR.w, ContextCompat.getDrawable(holder.itemView.context, R.drawable.w)
            )
            // Logs the same event name as the permit list, told apart by origin "rental", and
            // opens the same portal address.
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

        } else if (holder.itemViewType == StringIds.X1) {
            val b = holder.binding
            val item = items[position] as RentalItemViewModel
            item.setNotifyChanges(false)
            b.setVariable(BR.I, item)
            b.setVariable(BR.v, rentalHandler)
            b.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context).inflate(StringIds.R1, parent, false)
            return BindingViewHolder(view)
        } else {
            // The view type is inflated as a layout resource.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return BindingViewHolder(view)
        }
    }

    /**
     * No-op listener methods.
     */
    override fun onBaseEvent() {}

    fun setItems(items: List<TypedItem2>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onVehicleCreated(baseRentalViewModel: RentalItemViewModel) {}


    override fun onVehicleSaved(baseRentalViewModel: RentalItemViewModel, vehicleViewModel: Vehicle) {}

    override fun onVehicleEdited(baseRentalViewModel: RentalItemViewModel) {}

    override fun onVehicleDeleted(baseRentalViewModel: RentalItemViewModel) {}
}
