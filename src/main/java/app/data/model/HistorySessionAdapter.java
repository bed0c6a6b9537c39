/*
 * Shows a paged list of history entries as three view types taken from each HistoryEntry's
 * position field: headers (456), sessions (345) and a trailing load-state footer (399) added while
 * a non-success LoadState is stored. Counts, view types and binding all treat the footer as the
 * slot just past the paged rows. A StickyHeaderDecoration draws the current header through
 * getHeaderView and bindHeader. The diff callback matches headers by subtitle and sessions by
 * parkingSessionId, and session taps go to the listener given to the constructor.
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

import app.ui.binding.SingleItemBinding2;

import app.ui.util.StickyHeaderDecoration;

import app.avatar.AvatarDrawableFactory;

import app.parking4.HistoryEntry;

import app.presenter.TapListener;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import se.obtelix.pbolaget.android.service.models.HistorySession;

import androidx.paging.PagedListAdapter;

public class HistorySessionAdapter  extends PagedListAdapter
        implements StickyHeaderDecoration.StickyHeaderAdapter {

    /**
     * May be null; taps are then dropped.
     */
    private final OnHistorySessionClickListener listener;
    private static final DiffUtil.ItemCallback<HistoryEntry> diffCallback = new DiffUtil.ItemCallback<HistoryEntry>() {
        @Override
        public boolean areItemsTheSame(HistoryEntry oldItem, HistoryEntry newItem) {
            return itemsSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(HistoryEntry oldItem, HistoryEntry newItem) {
            return contentsSame(oldItem, newItem);
        }

        // Content check: a header is unchanged when its subtitle is, and a session when its id and
        // paid flag are, so a session rebinds when isPaid flips.
        public boolean contentsSame(HistoryEntry oldItem, HistoryEntry newItem) {
            int position = newItem.position;
            // Entries of different kinds never match.
            if (position != oldItem.position){
                return false;
            } else if (position == 456) {
                // header
                return newItem.subtitle.equals(oldItem.subtitle);
            } else {
                // session
                HistorySession session = newItem.session;
                return session.parkingSessionId == oldItem.session.parkingSessionId
                        && session.isPaid == oldItem.session.isPaid;
            }
        }

        // Identity check: headers are matched on their subtitle text and sessions on
        // parkingSessionId.
        public boolean itemsSame(HistoryEntry oldItem, HistoryEntry newItem) {
            int position = newItem.position;
            if (position != oldItem.position){
                return false;
            } else if (position == 456) {
                // header
                return newItem.subtitle.equals(oldItem.subtitle);
            } else {
                return newItem.session.parkingSessionId == oldItem.session.parkingSessionId;
            }
        }

    };
    /**
     * Bound into data rows as BR.sessionSelection.
     */
    private final AvatarDrawableFactory presenter;
    /**
     * Bound as BR.listener on the footer row.
     */
    private final TapListener footer;
    /**
     * Null until set; null and the shared success instance both mean no footer.
     */
    private LoadState loadState;

    public HistorySessionAdapter(
            final OnHistorySessionClickListener listener,
            final AvatarDrawableFactory presenter,
            final TapListener footer) {
        super(diffCallback);
        this.listener = listener;
        this.presenter = presenter;
        this.footer = footer;
    }

    @Override
    public View getHeaderView(RecyclerView parent) {
        // Inflated as a standalone view for the decoration; bindHeader fills it through the
        // binding attached to it.
        return SingleItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Only header entries are sticky.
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
        // The footer position has no HistoryEntry to cast, so nothing is bound.
        if (getItemViewType(position) == 399) {
            return;
        }
        HistoryEntry item = (HistoryEntry) getItem(position);
        SingleItemBinding2 headerBinding = DataBindingUtil.getBinding(header);
        headerBinding.setSingleState(item);
        headerBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // e.g. 15 entries while loading report 16 rows.
        return super.getItemCount()  + (hasLoadState() ? 1 : 0);
    }

    private boolean hasLoadState() {
        // Reference comparison: only the shared LoadState.success hides the footer.
        return loadState != null && loadState != LoadState.success;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before getItem, since the footer slot lies past the paged entries.
        if (hasLoadState() && position == getItemCount() - 1) {
            // return footer view
            return 399;
        } else {
            HistoryEntry item = (HistoryEntry) getItem(position);
            // position here is the entry's kind, not its place in the list.
            return item.position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 399) {
            holder.getBinding().setVariable(BR.value, loadState);
            holder.getBinding().setVariable(BR.listener, footer);
        } else {
            final HistoryEntry entry = (HistoryEntry) getItem(position);
            // Headers bind the entry as BR.state and sessions as BR.viewModel, matching their
            // separate layouts.
            holder.getBinding().setVariable(itemViewType == 456 ? BR.state : BR.viewModel, entry);
            holder.getBinding().setVariable(BR.sessionSelection, presenter);
            holder.getBinding().executePendingBindings();
            // Only session rows get their list position and a tap handler; the handler captures
            // this bind's entry and is replaced on each rebind.
            if (itemViewType == 345) {
                holder.getBinding().setVariable(BR.position, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onSessionClick(entry);
                        }
                    }
                });

            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 399 and 456 gets the session layout.
        if (viewType == 399) { // Footer
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_loading_state, parent, false);
            return new BindingViewHolder(view);
        } else if (viewType == 456) { // Header
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_divider, parent, false);
            return new BindingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
            return new BindingViewHolder(view);
        }
    }

    public void setLoadState(LoadState loadState) {
        // An empty list ignores the call without storing the state.
        if (getItemCount() == 0) {
            return;
        }
        LoadState previousState = this.loadState;
        boolean hadFooter = hasLoadState();
        this.loadState = loadState;
        boolean hasFooter = hasLoadState();
        // e.g. with 15 entries, going from failed to success removes row 15, and going from null
        // to loading inserts it there.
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


    /**
     * Called with the tapped session entry only.
     */
    public interface OnHistorySessionClickListener {
        void onSessionClick(@NonNull HistoryEntry entry);
    }
}
