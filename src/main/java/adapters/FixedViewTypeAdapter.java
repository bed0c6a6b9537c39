/*
 * Base for BindingAdapter subclasses whose rows all share one view type, fixed when the adapter is
 * constructed.
 */
package adapters;

public abstract class FixedViewTypeAdapter extends BindingAdapter {
	private final int viewType;

	public FixedViewTypeAdapter(ItemListener listener, int viewType) {
		super(listener);
		this.viewType = viewType;
	}

	@Override
	protected int getViewType(int position) {
		return this.viewType;
	}
}
