/*
 * Shows a paged list of charging sessions as three view types: header rows (456), session rows
 * (345) and a trailing load-state footer (399) that exists only while the stored LoadState is set
 * and is not the shared success value. The row type comes from each ChargingSessionState's index.
 * getItemCount, getItemViewType, onCreateViewHolder and bindItem all treat the footer as the slot
 * just past the paged rows. The static diff callback lets the paged list rebind rows in place.
 * getHeaderView and bindHeader let a StickyHeaderDecoration draw the current header, and session
 * taps reach the OnSessionClickListener given to the constructor.
 */
package app.data.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingViewHolder;

import app.ui.binding.SimpleItemBinding;

import app.ui.util.StickyHeaderDecoration;

import app.avatar.AvatarDrawableFactory;

import app.parking4.ChargingSessionState;

import app.presenter.TapListener;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import androidx.paging.PagedListAdapter;

public class ChargingSessionAdapter extends PagedListAdapter
        implements StickyHeaderDecoration.StickyHeaderAdapter {

    /**
     * May be null; taps are then ignored in onItemClicked.
     */
    private final OnSessionClickListener listener;
    /**
     * Rows of different index never match, so a header is never diffed against a session; headers
     * and sessions each use their own fields below.
     */
    private static final DiffUtil.ItemCallback<ChargingSessionState> diffCallback = new DiffUtil.ItemCallback<ChargingSessionState>() {
        @Override
        public boolean areItemsTheSame(ChargingSessionState oldItem, ChargingSessionState newItem) {
            return itemsSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(ChargingSessionState oldItem, ChargingSessionState newItem) {
            return contentsSame(oldItem, newItem);
        }

        // Compares what the row shows (a header its month, a session its status, end, amount and
        // paid flag), so a row whose id is unchanged but whose shown fields changed is rebound.
        public boolean contentsSame(ChargingSessionState oldItem, ChargingSessionState newItem) {
            int newIndex = newItem.index;
            // A change of kind always counts as different content, which also keeps the session
            // dereference below away from header rows.
            if (newIndex != oldItem.index) {
                return false;
            } else if (newIndex == 456) {
                return newItem.endTime.equals(oldItem.endTime);
            } else {
                // Non-header rows must carry a session, since its fields are dereferenced here.
                return newItem.session.getChargingSessionId().equals(oldItem.session.getChargingSessionId())
                        && java.util.Objects.equals(newItem.session.getStatus(), oldItem.session.getStatus())
                        && java.util.Objects.equals(newItem.session.getEnd(), oldItem.session.getEnd())
                        && java.util.Objects.equals(newItem.session.getCost(), oldItem.session.getCost())
                        && java.util.Objects.equals(newItem.session.isPaid(), oldItem.session.isPaid());
            }
        }

        // Identity check: a header is the same row when its startTime is unchanged and a session
        // when its charging session id is, so DiffUtil can rebind or move it instead of removing
        // and inserting.
        public boolean itemsSame(ChargingSessionState oldItem, ChargingSessionState newItem) {
            int newIndex = newItem.index;
            if (newIndex != oldItem.index) {
                return false;
            } else if (newIndex == 456) {
                return newItem.startTime.equals(oldItem.startTime);
            } else {
                return newItem.session.getChargingSessionId().equals(oldItem.session.getChargingSessionId());
            }
        }

    };
    /**
     * Handed to every data row's binding as BR.presenter.
     */
    private final AvatarDrawableFactory presenter;
    /**
     * Bound as BR.listener on the footer row only.
     */
    private final TapListener footer;
    /**
     * Null until setLoadState first stores a value; null and the shared success instance both mean
     * no footer.
     */
    private LoadState loadState;

    public ChargingSessionAdapter(
            OnSessionClickListener listener,
            final AvatarDrawableFactory presenter,
            TapListener footerHandler) {
        super(diffCallback);
        this.listener = listener;
        this.presenter = presenter;
        this.footer = footerHandler;
    }

    @Override
    public View getHeaderView(RecyclerView parent) {
        // Inflated on its own rather than taken from the list; bindHeader later finds this binding
        // with DataBindingUtil.getBinding and fills it.
        return SimpleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Only header rows (type 456) count as sticky headers; session rows and the footer never
        // do.
        return getItemViewType(position) == 456;
    }

    /**
     * Sets up header specific content in the supplied header View, e.g. the sticky header's title
     *
     * @param header   Sticky header View to Bind to
     * @param position position of the sticky header
     */
    @Override
    public void bindHeader(View header, int position) {
        // The decoration may ask for the footer position, which has no ChargingSessionState to
        // show.
        if (getItemViewType(position) == 399) {
            return;
        }
        ChargingSessionState item = (ChargingSessionState) getItem(position);
        SimpleItemBinding headerBinding = DataBindingUtil.getBinding(header);
        headerBinding.setViewModel(item);
        headerBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // One extra slot past the paged rows for the footer, e.g. 20 rows while loading give 21
        // with the footer at position 20.
        return super.getItemCount()  + (hasLoadState() ? 1 : 0);
    }

    private boolean hasLoadState() {
        // Compared by reference to the shared success instance, so only that object hides the
        // footer.
        return loadState != null && loadState != LoadState.success;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because the footer slot lies past the paged rows and
        // getItem has no entry there.
        if (hasLoadState() && position == getItemCount() - 1) {
            // return footer view
            return 399;
        } else {
            ChargingSessionState item = (ChargingSessionState) getItem(position);
            // index carries the row kind set by the data source, e.g. 456 for a header and 345 for
            // a session.
            return item.index;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 399) {
            // The footer binding receives the current LoadState as BR.value and the footer
            // TapListener as BR.listener.
            holder.getBinding().setVariable(BR.value, loadState);
            holder.getBinding().setVariable(BR.listener, footer);
        } else {
            ChargingSessionState item = (ChargingSessionState) getItem(position);
            // Headers and sessions use different layouts with different variable names: viewModel
            // for a header, item for a session.
            holder.getBinding().setVariable(itemViewType == 456 ? BR.viewModel : BR.item, item);
            holder.getBinding().setVariable(BR.presenter, presenter);
            holder.getBinding().executePendingBindings();
            // Only session rows get a row index and a click handler; the handler is set again on
            // every bind, so a recycled view always reports the item it now shows.
            if (itemViewType == 345) {
                holder.getBinding().setVariable(BR.rowIndex, position);
                holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type picks the layout; any type other than 399 and 456 gets the session layout.
        if (viewType == 399) { // Footer
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_loading_state, parent, false);
            return new BindingViewHolder(view);
        } else if (viewType == 456) { // Header
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charging_receipt_divider, parent, false);
            return new BindingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charging_history, parent, false);
            return new BindingViewHolder(view);
        }
    }

    public void setLoadState(LoadState loadState) {
        // With no rows at all the call returns before storing the state, so the new state is not
        // kept.
        if (getItemCount() == 0) {
            return;
        }
        LoadState previousState = this.loadState;
        boolean hadFooter = hasLoadState();
        this.loadState = loadState;
        boolean hasFooter = hasLoadState();
        // Appearing or disappearing is reported at super.getItemCount(), the slot just past the
        // paged rows; e.g. with 20 rows, going from loading to success removes position 20.
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasFooter && previousState != loadState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private void onItemClicked(ChargingSessionState state, View view) {
        if (listener != null) {
            listener.onSessionClick(state);
        }
    }

    /**
     * Receives the tapped session row's state; headers and the footer never call it.
     */
    public interface OnSessionClickListener {
        void onSessionClick(@NonNull ChargingSessionState state);
    }
}
