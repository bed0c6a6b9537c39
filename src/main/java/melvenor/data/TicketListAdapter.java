/*
 * Backs a fixed-view-type list adapter with a list that setItems swaps wholesale, followed by a
 * full redraw. The caller's list object is kept, and a null list makes getItemCount() throw
 * NullPointerException.
 */
package melvenor.data;

import adapters.FixedViewTypeAdapter;
import adapters.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class TicketListAdapter extends FixedViewTypeAdapter {

    private List items = new ArrayList();

    public TicketListAdapter(ItemListener itemListener, int viewType){
        super(itemListener,viewType);
    }

    public int getItemCount(){
        return this.items.size();
    }

    protected Object getItem(int position){
        return this.items.get(position);
    }
    public void setItems(List items){
        this.items = items;
        notifyDataSetChanged();
    }
}
