/*
 * Shows TicketDisplay items in a RecyclerView, with one data-bound row layout per item. Stable ids
 * come from each ticket's issued id, which lets the view keep rows matched to tickets across
 * setItems refreshes.
 */
package melvenor.data;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tickets.TicketDisplay;
import app.ui.binding.IconLabelListBinding;

import java.util.ArrayList;
import java.util.List;

public class TicketRecyclerAdapter extends RecyclerView.Adapter{

    private List items = new ArrayList();

    public TicketRecyclerAdapter(){
        // RecyclerView throws if this is set after the adapter has observers. It makes getItemId
        // below the key for each row, so two items with the same issued ticket id would clash.
        setHasStableIds(true);
    }
    public int getItemCount(){
        return this.items.size();
    }
    public long getItemId(int position){
        return ((TicketDisplay)this.items.get(position)).getIssuedTicketId();
    }
    public void bindItem(TicketViewHolder viewHolder,int position){
        viewHolder.bind((TicketDisplay)this.items.get(position));
    }
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return TicketViewHolder.create(parent);
    }

    public void setItems(List items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindItem((TicketViewHolder)holder, position);
    }

    static class TicketViewHolder extends RecyclerView.ViewHolder{

        private final IconLabelListBinding binding;

        private TicketViewHolder(IconLabelListBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public static TicketViewHolder create(ViewGroup parent){
            // attachToRoot is false because RecyclerView adds the row view itself.
            IconLabelListBinding binding = IconLabelListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new TicketViewHolder(binding);
        }
        void bind(TicketDisplay ticketDisplay){
            this.binding.setItem(ticketDisplay);
            // Applies the binding now, so the row has its data before it is measured.
            this.binding.executePendingBindings();
        }
    }

}
