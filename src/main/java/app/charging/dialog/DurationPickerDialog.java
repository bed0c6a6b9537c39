/*
 * Lets the user pick a duration from a list built from two parallel resource arrays, labels and
 * minute values. newInstance stores the current minutes in the arguments, and onCreateView marks
 * the item whose value equals them as selected. A row click arrives through the VehicleAdapter
 * callback, is passed as minutes and item to the optional selectListener, and closes the dialog.
 */
package app.charging.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.VehicleAdapter;

import app.parking4.LabelItem;

import se.obtelix.pbolaget.android.R;

import app.ui.binding.RecyclerBinding;

public class DurationPickerDialog extends AppCompatDialogFragment implements VehicleAdapter.OnVehicleClickListener {

    public DurationSelectListener selectListener;

    public interface DurationSelectListener {
        void onDurationSelected(int minutes, LabelItem timeItem);
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so the minutes
     * travel in the arguments bundle rather than as a constructor parameter.
     */
    public DurationPickerDialog() {
        // Required empty public constructor
    }

    public static DurationPickerDialog newInstance(int minutes) {
        DurationPickerDialog d = new DurationPickerDialog();
        Bundle b = new Bundle();
        b.putInt("param_minutes", minutes);
        d.setArguments(b);
        return d;
    }

    @Override
    public void onVehicleClick(int minutes, LabelItem label) {
        // Dismisses whether or not a listener is set.
        if (selectListener != null) {
            selectListener.onDurationSelected(minutes, label);
        }
        dismiss();
    }

    public void setSelectListener(DurationSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_end_time_reminder_dialog, container, false);
        View view = binding.getRoot();

        RecyclerView recyclerView = binding.mRecyclerView;
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        VehicleAdapter adapter = new VehicleAdapter(this);
        recyclerView.setAdapter(adapter);

        // The resource default applies only when the key is absent. getArguments is read without a
        // check, so the dialog expects to be made by newInstance.
        int selectedMinutes = getArguments().getInt("param_minutes", getResources().getInteger(R.integer.defaultDurationMinutes));
        String[] labels = getResources().getStringArray(R.array.durationLabels);
        int[] values = getResources().getIntArray(R.array.durationValues);
        List<LabelItem> items = new ArrayList<>();

        // Arrays are paired by index, so durationValues needs at least as many entries as
        // durationLabels. With 60 selected and values 30, 60, 90, only the second item is marked;
        // equal values would all be marked.
        for (int i = 0; i < labels.length; i++)
            items.add(new LabelItem(labels[i], values[i] == selectedMinutes, values[i]));
        adapter.setItems(items);

        return view;
    }
}
