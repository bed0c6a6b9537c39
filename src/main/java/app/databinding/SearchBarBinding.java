/*
 * Abstract binding for a search screen holding a recycler view, a card, a search view, an app bar
 * and a toolbar. It also keeps a ParkingDetailFields model and a BaseListener handler, which
 * subclasses store by implementing the two setters. The constructor only keeps the view references
 * passed in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import app.parking4.ParkingDetailFields;
import app.presenter.BaseListener;

public abstract class SearchBarBinding extends ViewDataBinding {

    protected ParkingDetailFields mSearchModel;

    protected BaseListener mHandler;

    public final RecyclerView recyclerView;

    public final MaterialCardView cardView;

    public final SearchView searchView;

    public final AppBarLayout appBar;

    public final Toolbar toolbar;

    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, MaterialCardView cardView, SearchView searchView, AppBarLayout appBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.searchView = searchView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public abstract void setSearchModel(ParkingDetailFields parkingDetail);

    public abstract void setHandler(BaseListener handler);

}
