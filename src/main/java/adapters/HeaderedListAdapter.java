/*
 * Turns a flat list of ListItems into a sectioned list for BindingAdapter. setItems puts a title
 * row first, inserts a section title before the first invoicee row, closes such a section with an
 * ItemTypeHeader row and then counts the card rows. Each row's view type is its ListItem type.
 * addProgress and removeProgress add or remove a payment_registration row at the top with
 * single-item notifications, and they leave the card count as it is.
 */
package adapters;

import android.content.Context;

import app.presenter.VehicleListener;
import se.obtelix.pbolaget.android.R;
import app.parking4.ItemTypeHeader;
import app.parking4.ListItem;
import app.parking4.OtherItem;
import app.parking4.TextItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HeaderedListAdapter extends BindingAdapter {
	private int headerCount;
	private final Context context;
	private List<ListItem> mItems;

	public HeaderedListAdapter(VehicleListener listener, Context mContext) {
		super(listener);
		this.context = mContext;
		this.mItems = new ArrayList<>();
	}

	/**
	 * Counts only card rows, so headers, the invoice and the progress row never add to the
	 * count. It is recomputed only in setItems.
	 */
	private final void updateCount() {
		this.headerCount = 0;
		for (ListItem mItem : this.mItems) {
			final int col = mItem.getType();
			if (col == R.layout.payment_list_credit_card) {
				this.headerCount++;
			}
		}

	}

	public final int getCount() {
		return this.headerCount;
	}

	@Override
	public int getItemCount() {
		return this.mItems.size();
	}

	@Override
	protected Object getItem(int position) {
		return this.mItems.get(position);
	}

	@Override
	protected int getViewType(int i) {
		Object mItem = this.mItems.get(i);
		// The type is a layout resource id, the same ids that setItems and the progress methods
		// compare against.
		return ((ListItem) mItem).getType();
	}

	public final void addProgress() {
		// The whole list is scanned, so a payment_registration row anywhere stops a new OtherItem
		// from being inserted at 0.
		Iterator<ListItem> iterator = this.mItems.iterator();
		boolean pending = false;
		while (iterator.hasNext()) {
			ListItem items = iterator.next();
			if (items.getType() == R.layout.payment_registration) {
				pending = true;
				break;
			}
		}

		if (!pending) {
			this.mItems.add(0, new OtherItem());
			this.notifyItemInserted(0);
		}
	}

	public final void removeProgress() {
		int size = this.mItems.size();

		// Only the first matching row is removed. The loop breaks right after the removal, so the
		// size read before the loop is never used against the shorter list.
		for (int i = 0; i < size; ++i) {

			if (mItems.get(i).getType() == R.layout.payment_registration) {
				this.mItems.remove(i);
				this.notifyItemRemoved(i);
				break;
			}
		}
	}

	public final void setItems(List<ListItem> items) {
		if (items.size() == 0) {
			this.mItems = items;
		}

		List<ListItem> temp = new ArrayList<>();
		// The title row always takes position 0.
		TextItem header = new TextItem(this.context.getResources().getString(R.string.listHeader));
		temp.add(header);
		boolean addedActiveHeader = false;
		for (final ListItem ip : items) {
			int type = ip.getType();
			// The section title is added once, just before the first invoicee. For example, [card,
			// invoicee, invoicee] becomes [title, card, sectionTitle, invoicee, invoicee,
			// ItemTypeHeader].
			if (type == R.layout.payment_list_invoicee && !addedActiveHeader) {
				header = new TextItem(this.context.getString(R.string.sectionHeader));
				temp.add(header);
				addedActiveHeader = true;
			}

			temp.add(ip);
		}

		// The closing row appears only when a section was opened. A list with no invoicee gets
		// only the leading title.
		if (addedActiveHeader) {
			temp.add(new ItemTypeHeader());
		}

		this.mItems = temp;
		// Recounting here keeps getCount in step with the rebuilt list.
		this.updateCount();
		this.notifyDataSetChanged();
	}
}
