/*
 * Callbacks for opening and closing the camera, plus an airplane toggle flag.
 */
package app.presenter;

public interface CameraListener {
    void onOpenCamera();
    void onCloseCamera();
    void onAirplaneToggled(boolean isOn);
}
