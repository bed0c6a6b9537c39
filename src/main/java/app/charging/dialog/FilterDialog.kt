/*
 * Lets the user switch two filters, charging and parking house, and reports the selected set to a
 * FilterListener after every change. create() copies the caller's filters into an ArrayList in the
 * arguments. onCreateView reads that list into a FlagPair for the two toggles, and onViewToggled
 * and onViewTapped edit the same list and pass it on. The companion listener and owner let a
 * dialog recreated by the system find its listener again. They are cleared only when the
 * last-created dialog is destroyed outside a configuration change.
 */
package app.charging.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.network.ApiClients
import se.obtelix.pbolaget.android.R
import app.databinding.DialogOptionsBinding
import app.parking4.FlagPair
import app.presenter.ViewInteractionListener

/**
 * create hands each dialog its own filters, in its arguments (which the system keeps when it
 * recreates the dialog), and its listener.
 */
class FilterDialog : AppCompatDialogFragment(), ViewInteractionListener {
    fun interface FilterListener {
        fun onFiltersChanged(selectedFilters: List<FilterOption>)
    }

    enum class FilterOption {
        CHARGING, PARKINGHOUSE
    }

    /**
     * A reset and a long press both only close the dialog, leaving the filters as they are.
     */
    override fun onViewReset() {
        dismiss()
    }

    override fun onViewLongPressed(view: View?) {
        dismiss()
    }

    private var binding: DialogOptionsBinding? = null
    private var model: FlagPair? = null
    /**
     * Read anew on each access. requireArguments throws if no arguments were set.
     */
    private val selectedFilters get() = requireArguments().getSerializable("filters") as ArrayList<FilterOption>
    private var listener: FilterListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApiClients.getAuthApi(requireActivity().application).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this
        // A listener cannot ride in the arguments: a recreated dialog takes the one create() kept.
        if (savedInstanceState != null) listener = Companion.listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the dialog created last clears the shared listener, and never while the activity is
        // being recreated.
        if (owner === this && activity?.isChangingConfigurations != true) {
            owner = null
            Companion.listener = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Example: filters [PARKINGHOUSE] give FlagPair(false, true), the charging flag first.
        model = FlagPair(selectedFilters.contains(FilterOption.CHARGING), selectedFilters.contains(FilterOption.PARKINGHOUSE))
        binding = DialogOptionsBinding.inflate(inflater, container, false)
        binding!!.setHandler(this)
        binding!!.setSettings(model)
        return binding!!.root
    }

    override fun onViewTapped(view: View?) {
        // Clears every filter, turns both toggles off and reports the empty list. This needs a
        // non-null listener.
        selectedFilters.clear()
        binding!!.setSettings(FlagPair(false, false))
        listener!!.onFiltersChanged(selectedFilters)
    }

    override fun onResume() {
        val window = dialog!!.window
        val params = window?.attributes
        params?.width = -1
        dialog!!.window?.attributes = params as WindowManager.LayoutParams
        super.onResume()
    }

    override fun onViewToggled(view: View?, on: Boolean) {
        // Any view id other than the two filter views maps to CHARGING.
        val filter = (if (view!!.id == R.id.chargingFilter) FilterOption.CHARGING else if (view.id == R.id.parkingHouseFilter) FilterOption.PARKINGHOUSE else FilterOption.CHARGING)
        if (on) {
            // Adding only when absent keeps each filter at most once. Example: [CHARGING] plus
            // parking house on gives [CHARGING, PARKINGHOUSE]; then charging off gives
            // [PARKINGHOUSE].
            if (!selectedFilters.contains(filter)) {
                selectedFilters.add(filter)
            }
        } else {
            selectedFilters.remove(filter)
        }
        // The listener gets the dialog's list itself, not a copy, after every toggle.
        listener!!.onFiltersChanged(selectedFilters)
    }

    companion object {
        private var listener: FilterListener? = null
        private var owner: FilterDialog? = null

        fun create(filters: List<FilterOption>, listener: FilterListener?): FilterDialog {
            this.listener = listener
            owner = null
            val dialog = FilterDialog()
            dialog.listener = listener
            // toList makes a copy, so the toggles never change the list the caller passed in.
            val chosen = filters.toList()
            val args = Bundle()
            // onCreateView reads this list to set both toggles, and each toggle changes it.
            args.putSerializable("filters", ArrayList(chosen))
            dialog.arguments = args
            return dialog
        }
    }
}
