/*
 * Shows a dialog that lists upcoming departures for one commuting stop and keeps the list fresh
 * while the dialog is visible. newInstance stores the stop in the arguments, and onCreateView
 * reads it back, binds it and logs a view-item analytics event. onResume sizes the window and
 * starts polling the repository every 15 seconds, and onPause disposes that poll, so polling runs
 * only between resume and pause. Each result is sorted, stripped of departures with negative
 * minutes, given a section entry at each change of day, and handed to a new adapter. The three
 * binding buttons open the stop in a maps app, open a web trip page, or dismiss the dialog.
 */
package app.charging.dialog;

import app.network.ApiClients;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import se.obtelix.pbolaget.android.R;

import adapters.DepartureAdapter;

import app.api.ParkingApi;
import app.databinding.CommutingStopBinding2;
import app.parking4.DepartureItem;
import app.presenter.ThreeButtonListener;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.service.models.commuting.Departure;

/**
 * Acts as the adapter's row-click listener and, through binding.setClickHandler, as the handler
 * for the layout's left, center and right buttons.
 */
public class CommutingDeparturesFragment extends AppCompatDialogFragment implements DepartureAdapter.OnDepartureClickListener, ThreeButtonListener {

    /**
     * Public so that CommutingFragmentMembers can assign it; it is filled by the inject call in
     * onAttach and must be set before onResume starts polling.
     */
    public ParkingApi stopRepository;
    private RecyclerView departuresList;
    /**
     * Holds the polling chain started by the latest onResume; onPause disposes it.
     */
    private Disposable subscription;
    private CommutingStopBinding2 binding;
    private CommutingStopLocation stopLocation;

    /**
     * The binding's selected flag is cleared here and set back to true by showDepartures or
     * onDeparturesError once anything arrives.
     */
    private void loadDepartures(CommutingStopLocation stopLocation) {
        binding.setIsSelected(false);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        // Poll the departures every 15 seconds
        subscription = Flowable.interval(0L, 15L, TimeUnit.SECONDS)
                .flatMap(i -> requestDepartures(dateFormat, timeFormat, stopLocation, i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showDepartures(result), e -> onDeparturesError(e));
    }

    /**
     * The tick index i is not part of the request, so every tick asks for the same stop id and
     * returns the repository's current list.
     */
    private Flowable<List<Departure>> requestDepartures(SimpleDateFormat dateFormat, SimpleDateFormat timeFormat,
            CommutingStopLocation stopLocation, Long i) {
        Date cal = Calendar.getInstance().getTime();

        String date = dateFormat.format(cal);
        String time = timeFormat.format(cal);

        Flowable<List<Departure>> departures = stopRepository.getDepartures(stopLocation.id);

        return departures;
    }

    /**
     * A null or empty result sets the loading flag and leaves the previous adapter in place; a
     * non-empty result replaces the whole list.
     */
    private void showDepartures(List<Departure> result) {
        if (result != null && result.size() > 0) {
            List<DepartureItem> itemlist = new ArrayList<>();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A single reference instant is shared by every item, so all minutesUntil values in
            // one refresh are measured from the same moment.
            DateTime or = new DateTime();

            // Sorts the received list in place using Departure's own ordering. The header step
            // below compares each item only with the last one kept, so a section entry appears
            // wherever the day changes in this order.
            Collections.sort(result);

            for (Departure departure : result) {
                try {
                    DepartureItem item = new DepartureItem(departure, or);
                    // Departures whose minutesUntil is negative are dropped from the list.
                    if (item.minutesUntil() >= 0) {

                        // The first kept departure is added without a section entry, so the first
                        // day's group has no header.
                        if (itemlist.size() == 0) {
                            itemlist.add(item);
                            continue;
                        }

                        // Append sections depending on date and time

                        DateTime dateTime = itemlist.get(itemlist.size() - 1).getDepartureDate();
                        // The last element of itemlist is always a real departure, because a
                        // section entry is always followed at once by the item that caused it.
                        DateTime nextDate = item.getDepartureDate();

                        String day2 = nextDate.toString("yyyy-MM-dd");
                        String day1 = dateTime.toString("yyyy-MM-dd");

                        // Example: the previous kept departure is at 23:50 on one day and this one
                        // is at 00:10 on the next; the day strings differ, so a section entry
                        // dated 00:10's day goes in before it.
                        if (!day2.equals(day1)) {
                            // A DepartureItem built with a null departure and the new day's date
                            // serves as the section entry.
                            itemlist.add(new DepartureItem(null, nextDate));
                        }

                        itemlist.add(item);
                    }
                } catch (Exception e) {
                    // departures that cannot be turned into items are skipped
                }
            }

            DepartureAdapter adapter = new DepartureAdapter(itemlist, this);
            departuresList.setAdapter(adapter);
        } else {
            // An empty or null poll result sets the loading flag.
            binding.setIsLoading(true);
        }

        binding.setIsSelected(true);
    }

    /**
     * An error terminates the interval stream, so no further polls run until the next onResume
     * calls loadDepartures again.
     */
    private void onDeparturesError(Throwable e) {
        binding.setIsSelected(true);
    }

    /**
     * The stop travels in the argument Bundle under the key that onCreateView reads, so it is
     * restored with the fragment when the framework recreates it.
     */
    public static CommutingDeparturesFragment newInstance(CommutingStopLocation stopLocation) {
        CommutingDeparturesFragment fragment = new CommutingDeparturesFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_commuting_stop_location", stopLocation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the tapped row's details text: any max-lines value above 1 collapses it to 1, and
     * otherwise it expands to 3. The row view must contain departureDetails as a TextView for the
     * cast to work.
     */
    @Override
    public void onDepartureClick(int position, Departure item, View view) {
        View textview = view.findViewById(R.id.departureDetails);
        if (((TextView) textview).getMaxLines() > 1)
            ((TextView) textview).setMaxLines(1);
        else
            ((TextView) textview).setMaxLines(3);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs at attach time, before any view or poll exists, so stopRepository is
        // available by the time onResume runs.
        ApiClients.getAuthApi(getActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommutingStopBinding2.inflate(inflater, container, false);
        View view = binding.getRoot();

        departuresList = binding.list;
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter changes.
        departuresList.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        departuresList.setLayoutManager(layoutManager);

        // Arguments exist only when the fragment was built through newInstance; onResume and
        // onClickCenter both rely on the stopLocation read here.
        stopLocation = getArguments().getParcelable("param_commuting_stop_location");
        binding.setStopLocation(stopLocation);
        binding.setClickHandler(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(stopLocation.id));
        // A null or empty stop name is logged as an empty string.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, TextUtils.isEmpty(stopLocation.name) ? "" : stopLocation.name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "public_transport");

        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onResume() {
        // Example: a 2000-pixel-high display gives a 1400-pixel dialog, because the int cast
        // truncates 70% of the height. getDialog() must be non-null, so the fragment has to be
        // shown as a dialog.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int deviceHeight = metrics.heightPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (deviceHeight * 0.7);

        getDialog().getWindow().setAttributes(params);

        super.onResume();

        // Called after super.onResume; each resume starts a new poll, which replaces the one
        // disposed in onPause.
        loadDepartures(stopLocation);
    }

    @Override
    public void onClickLeft(View v) {
        CommutingStopLocation commutingStopLocation = binding.getStopLocation();

        if (commutingStopLocation != null) {
            // Locale.US keeps a dot as the decimal separator. The coordinates appear twice, once
            // as the map center and once as the labelled query point. Example: latitude 59.33 and
            // longitude 18.06 give geo:59.330000,18.060000?q=59.330000,18.060000(name), because %f
            // prints six decimals.
            String geoUri = String.format(Locale.US, "geo:%1$f,%2$f?q=%3$f,%4$f(%5$s)", commutingStopLocation.latitude, commutingStopLocation.longitude, commutingStopLocation.latitude, commutingStopLocation.longitude, Uri.encode(commutingStopLocation.name));
            Uri uri = Uri.parse(geoUri);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricts the intent to the single maps package named here, rather than offering
            // every app that handles geo URIs.
            intent.setPackage("com.google.android.apps.maps");
            v.getContext().startActivity(intent);

            // The map analytics event is logged only when the bound stop is non-null and
            // startActivity has returned.
            FirebaseAnalytics.getInstance(getContext()).logEvent("public_transport_show_on_map", new Bundle());
        }
    }

    @Override
    public void onClickRight(View v) {
        dismiss();
    }

    @Override
    public void onClickCenter(View v) {
        // The web page is built from the stop id and the URI-encoded stop name taken from the
        // fragment's own stopLocation field.
        String geoUri = String.format("https://togo.melvenor.se/q/?originId=%1$s&originName=%2$s", stopLocation.id, Uri.encode(stopLocation.name));
        Uri uri = Uri.parse(geoUri);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
