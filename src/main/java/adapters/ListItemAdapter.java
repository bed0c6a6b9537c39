/*
 * Adapter for ParkingItem rows that hands LoadStateAdapter a DiffUtil callback together with the
 * item and retry listeners, and gives every data row the same layout.
 */
package adapters;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.model.LoadStateAdapter;
import app.parking4.ParkingItem;
import app.presenter.RetryListener;
import se.obtelix.pbolaget.android.R;

public final class ListItemAdapter extends LoadStateAdapter {

  public ListItemAdapter(ItemListener listener, RetryListener retryListener) {
        // diffCallback is static, so it is already initialized when any instance is constructed,
        // even though it is declared further down.
        super(diffCallback, listener,
                retryListener);
  }

  public static final Companion Companion = new Companion(null);

  @Override
  protected int getDataItemViewType(int listIndex) {
        // The index is ignored: every data row reports item_latest_parking as its view type.
        return R.layout.item_latest_parking;
  }

  /**
   * Holds no members besides its constructors.
   */
  public static final class Companion {
        private Companion() {
          super();
        }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
          this();
      }
  }

    /**
     * Identity is judged by id alone; contents are judged by comparing the whole item, so an item
     * whose other fields changed but whose id stayed the same has its row rebound.
     */
    private static final DiffUtil.ItemCallback diffCallback =
            new DiffUtil.ItemCallback() {
      public boolean contentsEqual(ParkingItem oldItem, ParkingItem newItem) {
          // Both items must be non-null; checkNotNullParameter throws otherwise.
          Intrinsics.checkNotNullParameter(oldItem, "oldItem");
          Intrinsics.checkNotNullParameter(newItem, "newItem");
          return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
          // Casts the raw arguments, so the list must hold only ParkingItem values or this throws
          // ClassCastException.
          return this.contentsEqual((ParkingItem)oldItem, (ParkingItem)newItem);
      }

      public boolean itemsEqual(ParkingItem oldItem, ParkingItem newItem) {
          Intrinsics.checkNotNullParameter(oldItem, "oldItem");
          Intrinsics.checkNotNullParameter(newItem, "newItem");
          // areEqual treats two null ids as equal and otherwise compares them with equals.
          return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
      }

      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
          return this.itemsEqual((ParkingItem)oldItem, (ParkingItem)newItem);
      }
  };
}
