/*
 * Builds a sectioned list for BindingAdapter. setItems starts with a title row and puts a section
 * title before the first invoicee row. The expanded flag then decides how the section looks. When
 * expanded, the invoicee rows stay and an ItemTypeHeader row closes the section. When collapsed,
 * the invoicee rows are dropped and an ItemTypeFooter row closes it. Each row's view type is its
 * ListItem type. A count of payment_credit_card rows is kept for getCount. addProgress and
 * removeProgress manage a single payment_registration row at the top.
 */
package adapters;

import android.content.Context;

import app.presenter.VehicleListener;
import se.obtelix.pbolaget.android.R;
import app.parking4.ItemTypeFooter;
import app.parking4.ItemTypeHeader;
import app.parking4.ListItem;
import app.parking4.OtherItem;
import app.parking4.TextItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReservationListAdapter extends BindingAdapter {
	private int count;
	private List items;
	/**
	 * Set only in the constructor, so one adapter keeps either the expanded or the collapsed
	 * layout for as long as it exists.
	 */
	private boolean expanded;
	private Context context;

	public ReservationListAdapter(VehicleListener listener, Context context, boolean expanded) {
		super(listener);
		this.items = new ArrayList();
		this.expanded = expanded;
		this.context = context;
	}

	/**
	 * Counts only card rows. Headers, invoice, footer and progress rows are excluded, and
	 * the count is refreshed only by setItems.
	 */
	private final void updateCount() {
		this.count = 0;
		for (Object o : this.items) {
			int type = ((ListItem) o).getType();
			if (type == R.layout.payment_credit_card) {
				this.count++;
			}
		}
	}

	public final int getCount() {
		return this.count;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	protected Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	protected int getViewType(int i) {
		Object mItem = this.items.get(i);
		return ((ListItem) mItem).getType();
	}

	public final void addProgress() {
		// Any payment_registration row already in the list blocks a second OtherItem at position
		// 0.
		Iterator<ListItem> iterator = this.items.iterator();
		boolean pending = false;
		while (iterator.hasNext()) {
			ListItem item = iterator.next();
			if (item.getType() == R.layout.payment_registration) {
				pending = true;
				break;
			}
		}

		if (!pending) {
			this.items.add(0, new OtherItem());
			this.notifyItemInserted(0);
		}
	}

	public final void removeProgress() {
		// This local shadows the count field. The break after the removal means the stale size is
		// never reached.
		int count = items.size();

		for (int i = 0; i < count; ++i) {

			if (((ListItem) items.get(i)).getType() == R.layout.payment_registration) {
				this.items.remove(i);
				this.notifyItemRemoved(i);
				break;
			}
		}
	}

	public final void setItems(List<ListItem> items) {
		// An empty input is kept as it is, with no title row, and the count drops to 0.
		if (items.size() == 0) {
			this.items = items;
			this.updateCount();
			this.notifyDataSetChanged();
			return;
		}

		List<ListItem> listItems = new ArrayList();
		Context context = this.context;

		String  resources = context.getResources().getString(R.string.listHeader);
		TextItem header = new TextItem(resources);
		listItems.add(header);
		boolean addedActiveHeader = false;

		for (final ListItem ip : items ) {
			// The section title is still added when collapsed, even though the invoicee rows that
			// follow it are skipped.
			if (ip.getType() == R.layout.payment_invoicee && !addedActiveHeader) {
				Context sectionContext = this.context;
				String resources1 = sectionContext.getString(R.string.sectionHeader);
				header = new TextItem(resources1);
				listItems.add(header);
				addedActiveHeader = true;
			}
			// collapsible items are only listed while expanded
			if (!(ip.getType() == R.layout.payment_invoicee && !expanded)) {
				listItems.add(ip);
			}
		}

		// For example, [card, invoicee] gives [title, card, sectionTitle, footer] when collapsed
		// and [title, card, sectionTitle, invoicee, ItemTypeHeader] when expanded. With no
		// invoicee, no closing row is added.
		if (addedActiveHeader && !expanded) {
			listItems.add(new ItemTypeFooter());
		}
		else if (addedActiveHeader && expanded) {
			listItems.add(new ItemTypeHeader());
		}

		this.items = listItems;
		// The count is refreshed only here and in the empty case above. The progress methods leave
		// it unchanged.
		this.updateCount();
		this.notifyDataSetChanged();
	}
}
