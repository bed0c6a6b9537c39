/*
 * Supplies Google Maps with a custom marker info window by inflating a data-bound layout on each
 * request. The marker's snippet always fills the subtitle. The title text and icon appear only
 * when the marker has a non-empty title.
 */
package app.ui.dispatch;

import se.obtelix.pbolaget.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.TextItemBinding;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

public class ItemViewFactory implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public ItemViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker item) {
        // Inflates with a null parent and attachToParent false, because the map, not a view group,
        // hosts the returned root view.
        TextItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_parking_info_window,
                null,
                false
        );

        binding.subtitleText.setText(item.getSnippet());
        // The anchor is set as fractions of the marker image: 0.5 centers the window horizontally
        // and 0.45 places it just above the image's vertical middle.
        item.setInfoWindowAnchor(0.5f, 0.45f);

        // TextUtils.isEmpty treats null and "" alike, so an untitled marker hides both the title
        // and the icon; GONE removes them from layout so they take no space.
        if (!TextUtils.isEmpty(item.getTitle())) {
            binding.titleText.setText(item.getTitle());
            binding.titleText.setVisibility(View.VISIBLE);
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.icon.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    /**
     * Because getInfoWindow always returns a view, the map never falls back to this method's
     * default-frame contents.
     */
    @Override
    public View getInfoContents(Marker item) {
        return null;
    }
}
