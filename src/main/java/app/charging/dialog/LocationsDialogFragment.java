/*
 * Full-width dialog that lists the locations of one permit. The permit name and id travel in the
 * fragment arguments: the name seeds a TextInputState bound to the layout, and on resume the id
 * drives an Rx request to the injected ParkingApi2. Results are wrapped as indexed
 * PermitLocationItems and shown through a nested adapter with one header row, while the state
 * flags track loading and whether a result is held. The request is disposed on pause and started
 * again on resume until a load has succeeded, and tapping a location opens it in a maps app.
 */
package app.charging.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.BindingViewHolder;
import app.api.ParkingApi2;
import app.network.ApiClients;
import app.parking4.PermitLocationItem;
import app.parking4.ProgressState;
import app.parking4.TextInputState;
import app.presenter.CloseListener;
import app.presenter.ItemSelectionListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.binding.RecyclerListBinding;
import app.util2.MapsIntents;
import se.obtelix.pbolaget.android.service.models.permit.Permit;
import se.obtelix.pbolaget.android.service.models.permit.PermitLocation;

public class LocationsDialogFragment extends FullWidthDialogFragment implements ItemSelectionListener, CloseListener {

    /**
     * Set through LocationsBinder by the injector call in onActivityCreated, and must be present
     * before loadLocations runs in onResume.
     */
    ParkingApi2 repository;
    private TextInputState uiState;
    private RecyclerListBinding binding;
    private LocationsAdapter adapter;
    /**
     * Current load request, kept so it can be cancelled on pause or before a new load starts.
     */
    private io.reactivex.disposables.Disposable subscription;

    public static LocationsDialogFragment newInstance(Permit permit) {
        Bundle args = new Bundle();
        // These keys must match the reads in onViewCreated and loadLocations.
        args.putString("PermitLocationsDialogFragment.PARAM_PERMIT_NAME", permit.permitName);
        args.putLong("PermitLocationsDialogFragment.PARAM_PERMIT_ID", permit.id);
        LocationsDialogFragment fragment = new LocationsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Injection runs here, after the activity exists and before onResume can use repository.
        ApiClients.getAuthApi(getActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = RecyclerListBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    private void disposeSubscription() {
        io.reactivex.disposables.Disposable current = this.subscription;
        // Skips the case where no load has started yet, and requests already finished or
        // cancelled.
        if (current != null && !current.isDisposed()) {
            this.subscription.dispose();
        }
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onItemSelected(PermitLocationItem permitLocationItem) {
        MapsIntents.openInMaps(getActivity(), permitLocationItem.getLocation().latitude, permitLocationItem.getLocation().longitude, (String) permitLocationItem.name.get());
    }

    @Override
    public void onPause() {
        super.onPause();
        disposeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isSelected is set only after a successful load, so a result survives pause and resume
        // without a refetch, while a failed or interrupted load is retried on each resume.
        if (!this.uiState.isSelected.get()) {
            loadLocations();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String string = getArguments().getString("PermitLocationsDialogFragment.PARAM_PERMIT_NAME");
        // uiState is created here so that onResume, which runs later, can read its flags.
        this.uiState = new TextInputState(string);
        this.binding.setState(this.uiState);
        this.binding.setListener(this);
        LocationsAdapter adapter = new LocationsAdapter(this);
        this.adapter = adapter;
        this.binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the loading flag and turns isEnabled back on, so the next resume can try the load
     * again.
     */
    private void showError(Throwable th) {
        this.uiState.isEnabled.set(true);
        this.uiState.isVisible.set(false);
    }

    private void showLocations(List<PermitLocation> list) {
        ArrayList arrayList = new ArrayList();
        // Each item gets its zero-based position in the server list, so three locations get 0, 1
        // and 2.
        int index = 0;
        for (PermitLocation permitLocation : list) {
            arrayList.add(new PermitLocationItem(permitLocation, index));
            index++;
        }
        this.adapter.setItems(arrayList);
        // selectedIndex receives the item count, for example 3 for three locations.
        this.uiState.selectedIndex.set(arrayList.size());
        this.uiState.isSelected.set(true);
        this.uiState.isVisible.set(false);
    }

    private void loadLocations() {
        // Enters loading: isVisible on and isEnabled off, until showLocations or showError
        // reverses them.
        this.uiState.isVisible.set(true);
        this.uiState.isEnabled.set(false);
        disposeSubscription();
        // The request runs on the io scheduler and its callbacks on the main thread, since both
        // callbacks change bound UI state.
        this.subscription = this.repository.getPermitLocations(getArguments().getLong("PermitLocationsDialogFragment.PARAM_PERMIT_ID")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(locations -> showLocations((List) locations), error -> showError(error));
    }

    public static class LocationsAdapter extends RecyclerView.Adapter<BindingViewHolder> {
        /**
         * Starts empty, so only the header row shows before data arrives; setItems replaces the
         * whole list.
         */
        private List<PermitLocationItem> items = new ArrayList();
        private final ItemSelectionListener clickListener;

        public LocationsAdapter(ItemSelectionListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so an empty list still yields a single row.
            return this.items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The first row is the header, all others are locations
            return position == 0 ? 1 : 3;
        }

        /**
         * Position 0 binds a ProgressState built from the item count. Other positions bind item
         * position - 1 together with the selection listener, so position 1 shows items[0].
         */
        public void bindItem(BindingViewHolder bindingViewHolder, int position) {
            ViewDataBinding viewDataBinding = bindingViewHolder.getBinding();
            if (getItemViewType(position) != 1) {
                viewDataBinding.setVariable(BR.viewModel, this.items.get(position - 1));
                viewDataBinding.setVariable(BR.presenter, this.clickListener);
            } else {
                viewDataBinding.setVariable(BR.data, new ProgressState(this.items.size()));
            }
            viewDataBinding.executePendingBindings();
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // View type 1 gets the header layout; any other type gets the location row layout.
            if (viewType != 1) {
                return new BindingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_permit_location, viewGroup, false));
            }
            return new BindingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header_permit_locations, viewGroup, false));
        }

        public void setItems(List<PermitLocationItem> list) {
            this.items = list;
            // A full refresh, since the list and the header's count change together.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BindingViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

    }
}
