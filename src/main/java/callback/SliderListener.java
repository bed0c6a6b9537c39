package callback;

import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * The slider callback the binding compiler writes for a layout's slider state expressions: a
 * state change is forwarded to the binding with the id the callback was made with.
 */
public final class SliderListener implements ParkingSlider.OnStateChangedListener {
    final SliderCallback mListener;
    final int mSourceId;

    public SliderListener(SliderCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onStateChanged(ParkingSlider view, boolean state) {
        mListener.onSliderChanged(mSourceId, view, state);
    }

    public interface SliderCallback {
        void onSliderChanged(int sourceId, ParkingSlider view, boolean state);
    }
}
