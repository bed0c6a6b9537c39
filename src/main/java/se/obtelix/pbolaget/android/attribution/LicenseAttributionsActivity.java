/*
 * Shows a scrolling list of third-party library names with their links. onCreate binds a layout
 * with a toolbar and a recycler view and makes the toolbar's navigation icon close the screen. It
 * then hands the list from buildLicenseList to LicenseAdapter, which uses one fixed row layout.
 * The activity is passed as the item listener but ignores item actions.
 */
package se.obtelix.pbolaget.android.attribution;

import se.obtelix.pbolaget.android.R;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.FixedViewTypeAdapter;
import adapters.ItemListener;

import app.databinding.ListToolbarBinding;
import app.pairs.StringPair;

import java.util.ArrayList;
import java.util.List;

public class LicenseAttributionsActivity extends AppCompatActivity implements ItemListener {

    /**
     * Returns a new raw list of StringPair entries, with the name first and the link second. Rows
     * follow the order of the add calls, so a new library needs only another add call here.
     */
    private List buildLicenseList() {
        List items = new ArrayList();

        items.add(StringPair.of("OkHttp", "http://square.github.io/okhttp/"));
        items.add(StringPair.of("Dagger 2", "https://google.github.io/dagger/"));
        items.add(StringPair.of("Retrofit", "http://square.github.io/retrofit/"));
        items.add(StringPair.of("RxJava", "https://github.com/ReactiveX/RxJava"));
        items.add(StringPair.of("RxAndroid", "https://github.com/ReactiveX/RxAndroid"));
        items.add(StringPair.of("RxBinding", "https://github.com/JakeWharton/RxBinding"));
        items.add(StringPair.of("Google Play Services", "https://developer.android.com/google/play-services/index.html"));
        items.add(StringPair.of("Crashlytics", "https://fabric.io/kits/android/crashlytics/summary"));
        items.add(StringPair.of("Gson", "https://code.google.com/p/google-gson/"));
        items.add(StringPair.of("MultiDex", "https://developer.android.com/reference/android/support/multidex/MultiDex.html"));
        items.add(StringPair.of("Constraint Layout", "https://developer.android.com/reference/android/support/constraint/package-summary.html"));
        items.add(StringPair.of("Glide", "https://github.com/bumptech/glide"));
        items.add(StringPair.of("Glide Transformations", "https://github.com/wasabeef/glide-transformations"));
        items.add(StringPair.of("Google Maps Android API utility library", "https://github.com/googlemaps/android-maps-utils"));
        items.add(StringPair.of("Joda-Time", "http://joda-time.sourceforge.net"));
        items.add(StringPair.of("Joda-time-android", "https://github.com/dlew/joda-time-android"));
        items.add(StringPair.of("Realm", "https://realm.io/"));
        items.add(StringPair.of("SingleDateAndTimePicker", "https://github.com/florent37/SingleDateAndTimePicker"));
        items.add(StringPair.of("ShimmerLayout", "https://github.com/team-supercharge/ShimmerLayout"));
        items.add(StringPair.of("Ticker", "https://github.com/robinhood/ticker"));
        items.add(StringPair.of("Lottie", "https://airbnb.design/lottie/"));
        items.add(StringPair.of("cbor-java", "https://github.com/c-rack/cbor-java"));
        items.add(StringPair.of("Zxing", "https://github.com/zxing/zxing"));
        items.add(StringPair.of("ScrollingPagerIndicator", "https://github.com/TinkoffCreditSystems/ScrollingPagerIndicator"));

        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding type is taken from the assignment, so the layout's generated binding must be
        // a ListToolbarBinding with toolbar and recyclerView fields, or this fails at runtime.
        ListToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_license_attributions);

        binding.toolbar.setNavigationIcon(R.drawable.navigation_icon);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation just finishes this activity and returns to the screen below it.
                finish();
            }
        });

        List items = buildLicenseList();
        // The activity serves as the adapter's ItemListener, and its onItemAction is empty.
        LicenseAdapter adapter = new LicenseAdapter(this, items);
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemAction(Object item) {
        // NoOp. Abstract from ItemListener.
    }

    /**
     * Adapter over a fixed list with a single row layout. It keeps the given list itself, not a
     * copy, and counts and indexes it directly.
     */
    public static class LicenseAdapter extends FixedViewTypeAdapter {
        final List items;

        public LicenseAdapter(ItemListener listener, List items) {
            super(listener, R.layout.view_license_attribution);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        protected Object getItem(int position) {
            // Position is an index into the list, so any value outside 0 to size minus 1 throws.
            return items.get(position);
        }
    }
}
