/*
 * Shows a list of LabelItem rows, all inflated from one layout and filled through data binding,
 * and passes row taps to an optional listener along with the item's position. setCreditCards swaps
 * in a new list and redraws every row. A click looks the item up again in the current list instead
 * of using the position captured when the row was bound.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.LabelItem;

import java.util.ArrayList;
import java.util.List;

public final class CreditCardAdapter extends RecyclerView.Adapter<BindingViewHolder> {
	private final OnCardClickListener listener;
	private List creditCards;

	public CreditCardAdapter(OnCardClickListener listener) {
		this.listener = listener;
		this.creditCards = new ArrayList();
	}

	/**
	 * The position comes from indexOf at click time. An item that is no longer in the list,
	 * because setCreditCards replaced it, reports -1, and a duplicate reports the index of its
	 * first match. With no listener the click is dropped.
	 */
	private static final void dispatchClick(CreditCardAdapter adapter, LabelItem reminderViewModel, View view) {
		CreditCardAdapter.OnCardClickListener listener = adapter.listener;
		if (listener != null) {
			listener.onCardClick(adapter.creditCards.indexOf(reminderViewModel), reminderViewModel);
		}

	}

	@Override
	public int getItemCount() {
		return this.creditCards.size();
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		final Object reminderViewModel = this.creditCards.get(position);
		holder.getBinding().setVariable(BR.parkingStatus, (LabelItem)reminderViewModel);
		// Applying the bindings at once makes a recycled view show the new item before it is
		// drawn, not the previous row's data.
		holder.getBinding().executePendingBindings();
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				dispatchClick(CreditCardAdapter.this, (LabelItem)reminderViewModel, view);
			}
		});
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The incoming viewType is overwritten, so every row uses item_reminder.
		viewType = R.layout.item_reminder;
		View view = inflater.inflate(viewType, parent, false);
		return new BindingViewHolder(view);
	}

	public final void setCreditCards(List<? extends LabelItem> creditCards) {
		// The caller's list is kept as is. Later changes made to it show up only after another
		// notify.
		this.creditCards = creditCards;
		this.notifyDataSetChanged();
	}

	public interface OnCardClickListener {
		void onCardClick(int position, LabelItem item);
	}
}
