/*
 * Lets the user pick an option from a list built from the parallel optionLabels and optionValues
 * resource arrays. newInstance stores the current minutes in the arguments, and onCreateView marks
 * the item whose value equals them. A click through the CreditCardAdapter callback reports minutes
 * and item to the optional selectListener and closes the dialog. With no constructor declared, the
 * implicit public no-argument one lets the framework recreate the fragment.
 */
package app.charging.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.CreditCardAdapter;

import app.parking4.LabelItem;

import se.obtelix.pbolaget.android.R;

import app.ui.binding.RecyclerListBinding2;

public class OptionPickerDialog extends AppCompatDialogFragment implements CreditCardAdapter.OnCardClickListener {
    // Member variables

    public OptionSelectListener selectListener;

    // Interface definitions

    public interface OptionSelectListener {
        void onOptionSelected(int minutes, LabelItem option);
    }

    // Constructor methods

    public static OptionPickerDialog newInstance(int minutes) {
        OptionPickerDialog d = new OptionPickerDialog();
        Bundle b = new Bundle();
        // The only state passed in; it must use the same key that onCreateView reads.
        b.putInt("param_minutes", minutes);
        d.setArguments(b);
        return d;
    }

    // Event handling

    @Override
    public void onCardClick(int minutes, LabelItem option) {
        // Dismisses whether or not a listener is set.
        if (selectListener != null) {
            selectListener.onOptionSelected(minutes, option);
        }
        dismiss();
    }

    // Public methods

    public void setSelectListener(OptionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    // Overridden methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerListBinding2 binding = RecyclerListBinding2.inflate(inflater, container, false);
        View view = binding.getRoot();

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        CreditCardAdapter adapter = new CreditCardAdapter(this);
        recyclerView.setAdapter(adapter);

        // Falls back to defaultOptionMinutes only if the key is missing. The arguments themselves
        // must exist, as newInstance sets them.
        int selectedMinutes = getArguments().getInt("param_minutes", getResources().getInteger(R.integer.defaultOptionMinutes));
        String[] labels = getResources().getStringArray(R.array.optionLabels);
        int[] values = getResources().getIntArray(R.array.optionValues);
        List<LabelItem> creditCardItemList = new ArrayList<>();

        // Items are matched by index, so optionValues must be at least as long as optionLabels. A
        // selection of 15 against values 15, 30 marks just the first item.
        for (int i = 0; i < labels.length; i++) {
            creditCardItemList.add(new LabelItem(labels[i], values[i] == selectedMinutes, values[i]));
        }
        adapter.setCreditCards(creditCardItemList);

        return view;
    }

}
