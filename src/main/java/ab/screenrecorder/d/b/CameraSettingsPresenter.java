/*
 * Lifecycle calls a camera settings screen forwards to its presenter.
 */
package ab.screenrecorder.d.b;

import android.os.Bundle;

public interface CameraSettingsPresenter {
    void init(Bundle savedInstanceState);

    void onResume();

    void onPause();
}
