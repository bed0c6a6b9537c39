/*
 * Shows permit items followed by one footer row, and the footer appears only when the list is not
 * empty. Each item's type is used directly as a layout resource id, which onCreateViewHolder
 * inflates, while type 1 is reserved for the footer. A click on the footer logs a Firebase
 * Analytics event with origin "permit" and opens a web page through an ACTION_VIEW intent.
 */
package adapters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.parking4.PermitItemBase
import app.parking4.TypedItem
import app.presenter.TimeSlotListener
import app.res.BR
import se.obtelix.pbolaget.android.R
import app.res.ResourceIdsTable
import app.res.StringIds
import com.google.firebase.analytics.FirebaseAnalytics

class PermitListAdapter(private val permitHandler: TimeSlotListener) :
RecyclerView.Adapter<BindingViewHolder>() {

    private var items: List<TypedItem> = mutableListOf()
    /**
     * One extra row is added for the footer; for example, 3 items give 4 rows with the footer at
     * position 3, while an empty list gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The position just past the last item is the footer.
        if (position == items.size) return 1
        return (items[position]).type
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The footer's title and icon are bound in code rather than taken from an item.
        if (holder.itemViewType == 1) {
            holder.binding.setVariable(
                BR.title, holder.itemView.context.getString(
                    R.string.permit_footer_title
                )
            )
            holder.binding.setVariable(
                BR.icon, ContextCompat.getDrawable(holder.itemView.context, R.drawable.permit_footer_icon)
            )
            // The analytics event is logged before the page is opened.
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("origin", "permit")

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
        } else if (holder.itemViewType == R.layout.view_multi_location_permit || holder.itemViewType == R.layout.view_single_location_permit) {
            // Only the two location permit layouts are bound. An item at one of these types that
            // is not a PermitItemBase throws on the cast, and vehicle selection is cleared on
            // every bind.
            val binding = holder.binding
            val item = items[position] as PermitItemBase
            item.setVehicleSelected(false)
            // The same item serves as both item and viewState, and the same listener as both
            // presenter and handler.
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.presenter, permitHandler)
            binding.setVariable(BR.viewState, item)
            binding.setVariable(BR.handler, permitHandler)
            binding.executePendingBindings()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.view_permit_footer, parent, false)
            return BindingViewHolder(view)
        } else {
            // viewType is an item's layout id, as getItemViewType returns it.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return BindingViewHolder(view)
        }
    }

    /**
     * The list is kept by reference and all rows are redrawn.
     */
    fun setItems(items: List<TypedItem>) {
        this.items = items
        notifyDataSetChanged()
    }

}
