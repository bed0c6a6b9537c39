/*
 * Bottom sheet that lists the parking sessions passed in its arguments and reports the chosen
 * session's id to the host activity. The activity must implement Listener, which is checked on
 * attach. Picking a row forwards the id and dismisses the sheet, while closing or cancelling the
 * sheet finishes the whole activity.
 */
package app.charging.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import adapters.ItemListener;
import app.parking.ParkingSessionAdapter;
import app.parking.ParkingSessionModel;
import app.presenter.CloseListener;
import app.res.ResourceIdsGroup;
import se.obtelix.pbolaget.android.R;
import app.ui.binding.ScrollableListBinding;

import java.util.ArrayList;

public class SessionsBottomSheetDialog extends BottomSheetDialogFragment implements ItemListener, CloseListener {
    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String SESSIONS_KEY = "se.obtelix.pbolaget.android.ui.dialog.RefundableSessionsBottomSheetDialog.SESSIONS";
    private Listener mListener;

    public interface Listener {
        void onResultSelected(int sessionId);
    }

    public static SessionsBottomSheetDialog newInstance(ArrayList<ParkingSessionModel> arrayList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SESSIONS_KEY, arrayList);
        SessionsBottomSheetDialog sessionsBottomSheetDialog = new SessionsBottomSheetDialog();
        sessionsBottomSheetDialog.setArguments(bundle);
        return sessionsBottomSheetDialog;
    }

    @Override
    public void onClose() {
        // Closing ends the host activity, not just the sheet.
        getActivity().finish();
    }

    public void onSessionChosen(ParkingSessionModel parkingSessionModel) {
        // mListener is assigned in onAttach, so this depends on the sheet being attached.
        this.mListener.onResultSelected(parkingSessionModel.parkingSessionId);
        dismiss();
    }

    @Override
    public void onItemAction(Object parkingSessionModel) {
        // The adapter hands rows back as Object; they are the ParkingSessionModel items given to
        // it in onCreateView.
        onSessionChosen((ParkingSessionModel) parkingSessionModel);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Listener) {
            this.mListener = (Listener) activity;
            return;
        }
        // A host that does not implement Listener fails at attach time instead of on the first
        // pick.
        throw new IllegalArgumentException("Must implement listener interface");
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, here combined with the bottom-sheet theme.
        setStyle(0, R.style.AppTheme_Root_Bottomsheet);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ScrollableListBinding scrollableListBinding = ScrollableListBinding.inflate(layoutInflater, viewGroup, false);
        ArrayList parcelableArrayList = getArguments().getParcelableArrayList(SESSIONS_KEY);
        scrollableListBinding.setListener(this);
        scrollableListBinding.recyclerView.setAdapter(new ParkingSessionAdapter(this, R.layout.include_refundable_item, parcelableArrayList));
        // Colour 0 makes the window background fully transparent, so only the sheet's own themed
        // content is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return scrollableListBinding.getRoot();
    }
}
