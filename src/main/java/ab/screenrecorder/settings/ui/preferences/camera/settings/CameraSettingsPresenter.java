package ab.screenrecorder.settings.ui.preferences.camera.settings;

import ab.screenrecorder.analytics.AnalyticsTracker;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handles presentation logic.
 */
public final class CameraSettingsPresenter {
    /**
     * Updates the camera overlay opacity.
     */
    final OpacityUpdater opacityUpdater;

    /**
     * Sets the camera preview to use the front or back camera.
     */
    final FacingUpdater facingUpdater;

    /**
     * Sets how big the camera preview is, in pixels.
     */
    final SizeUpdater sizeUpdater;

    /**
     * Used to run updater tasks that modify the view.
     */
    final Handler handler = new Handler();

    /**
     * Tracks analytics.
     */
    AnalyticsTracker analytics;

    /**
     * Held weakly so posted tasks do not keep the fragment alive.
     */
    CameraSettingsPresenter(CameraSettingsListener listener) {
        // The three updaters share one weak reference to the same listener.
        WeakReference<CameraSettingsListener> listenerWeakReference = new WeakReference<>(listener);
        opacityUpdater = new OpacityUpdater(listenerWeakReference);
        facingUpdater = new FacingUpdater(listenerWeakReference);
        sizeUpdater = new SizeUpdater(listenerWeakReference);
    }

    /**
     * Base class for tasks that modify a CameraSettingsListener.
     */
    private static abstract class ListenerTask implements Runnable {
        /**
         * The listener to modify.
         */
        final WeakReference<CameraSettingsListener> listener;

        /**
         * Initializes the updater with its listener.
         *
         * @param listener The listener to modify.
         */
        ListenerTask(WeakReference<CameraSettingsListener> listener) {
            this.listener = listener;
        }
    }

    /**
     * Updates the opacity on the listener.
     */
    static final class OpacityUpdater extends ListenerTask {
        /**
         * The new opacity, in percent.
         */
        int opacity;

        /**
         * Initializes the updater with its listener.
         *
         * @param listener The listener to modify.
         */
        OpacityUpdater(WeakReference<CameraSettingsListener> listener) {
            super(listener);
        }

        @Override
        public final void run() {
            // get() returns null once the listener is collected, and this call would then throw.
            listener.get().onOpacityChanged(opacity);
        }
    }

    /**
     * Updates the width of the camera preview, in pixels.
     */
    static final class SizeUpdater extends ListenerTask {
        /**
         * The width in pixels.
         */
        int size;

        /**
         * Initializes the updater with its listener.
         *
         * @param listener The listener to modify.
         */
        SizeUpdater(WeakReference<CameraSettingsListener> listener) {
            super(listener);
        }

        @Override
        public final void run() {
            listener.get().onSizeChanged(size);
        }
    }

    /**
     * Updates the camera facing setting.
     */
    static final class FacingUpdater extends ListenerTask {
        /**
         * The new facing value: 1 for front or 0 for back.
         */
        int facing;

        /**
         * Initializes the updater with its listener.
         *
         * @param listener The listener to modify.
         */
        FacingUpdater(WeakReference<CameraSettingsListener> listener) {
            super(listener);
        }

        @Override
        public final void run() {
            listener.get().onFacingChanged(facing);
        }
    }
}
