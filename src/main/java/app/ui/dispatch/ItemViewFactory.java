package app.ui.dispatch;

import se.obtelix.pbolaget.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.TextItemBinding;

import j4.c_2;

import l4.h_2;

public class ItemViewFactory implements c_2.a_2 {

    private final Context context;

    public ItemViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View c(h_2 item) {
        // Inflated with no parent and not attached, so the caller decides where the returned view
        // goes.
        TextItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.text_item,
                null,
                false
        );

        binding.subtitleText.setText(item.c());
        item.h(0.5f, 0.45f);

        // Title and icon are shown or hidden together; a null or empty title hides both.
        if (!TextUtils.isEmpty(item.b())) {
            binding.titleText.setText(item.b());
            binding.titleText.setVisibility(View.VISIBLE);
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.icon.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public View h(h_2 item) {
        return null;
    }
}
