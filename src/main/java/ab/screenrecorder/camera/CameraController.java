/*
 * Drives a CameraView through its lifecycle and applies per-camera settings: facing, opacity as a
 * percentage, and square size. The view is held only weakly after setView. Every other method
 * silently does nothing when no view was set or the view has been collected. startCamera turns a
 * failure caused by CameraAccessException into a user notification and only logs other failures.
 */
package ab.screenrecorder.camera;

import ab.screenrecorder.R;
import app.screenrecorder.notification.AppContext;
import app.screenrecorder.settings.SettingsModule.CameraConfig;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.view.ViewGroup;

import com.google.android.cameraview.CameraView;

import java.lang.ref.WeakReference;
import timber.log.Timber;

public final class CameraController {

    @SuppressWarnings("WeakerAccess") private final AppContext appContext;
    /**
     * A weak reference, so the controller never keeps the view alive; callers must call setView
     * again after the view is recreated.
     */
    private WeakReference<CameraView> cameraViewRef;

    CameraController(final AppContext appContext) {
        this.appContext = appContext;
    }

    public CameraController setView(final CameraView cameraView) {
        cameraViewRef = new WeakReference<>(cameraView);
        return this;
    }

    public void startCamera() {
        if ((cameraViewRef == null) || (cameraViewRef.get() == null)) return;
        final CameraView cameraView = cameraViewRef.get();
        try {
            cameraView.start();
        } catch (final RuntimeException e) {
            // The only case reported to the user; any other runtime failure is just logged.
            if (e.getCause() instanceof CameraAccessException) {
                Timber.w(e, "camera is not accessible");
                final AppContext helper = this.appContext;
                final Bitmap largeIcon = BitmapFactory.decodeResource(helper.context.getResources(), R.drawable.ic_warning_white_24dp);
                final String message = helper.context.getString(R.string.could_not_start_camera);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.context).setSmallIcon(R.drawable.ic_warning_white_24dp);
                // The large icon is assigned on the builder's field directly, not through a
                // setter.
                builder.mLargeIcon = largeIcon;
                final Notification notification = builder.setContentTitle(helper.context.getString(R.string.camera_seems_busy)).setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).build();
                // A fixed notification id, so a repeated failure replaces the earlier notification
                // rather than adding another. setAutoCancel above makes it dismiss on tap.
                NotificationManagerCompat.from(cameraView.getContext()).notify(29283, notification);
            } else {
                Timber.e(e, "camera start failed");
            }
        } catch (final Exception e) {
            Timber.e(e, "camera start failed");
        }
    }

    public void setFacing(int facing) {
        if ((cameraViewRef == null) || (cameraViewRef.get() == null)) return;
        final CameraView cameraView = cameraViewRef.get();
        cameraView.setFacing(facing);
    }

    public void applySettings(final CameraConfig config) {
        // Applied in order facing, opacity, size; each step returns early on its own if the view
        // is gone.
        setFacing(config.facing);
        setOpacity(config.opacity);
        setSize(config.size);
    }

    public void stopCamera() {
        if ((cameraViewRef == null) || (cameraViewRef.get() == null)) return;
        try {
            cameraViewRef.get().stop();
        } catch (final Exception e) {
            Timber.e(e, "camera stop failed");
        }
    }

    public void setOpacity(int opacity) {
        if ((cameraViewRef == null) || (cameraViewRef.get() == null)) return;
        final CameraView cameraView = cameraViewRef.get();
        // Opacity is a percentage, for example 40 gives alpha 0.4f.
        cameraView.setAlpha(opacity /100f);
    }

    public void setSize(int squareSize) {
        if ((cameraViewRef == null) || (cameraViewRef.get() == null)) return;
        final CameraView cameraView = cameraViewRef.get();
        final ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
        // Layout params can be null before the view has any, and in that case the size is not
        // applied.
        if (layoutParams == null) {
            return;
        }
        // Width and height both take squareSize, so the preview stays square, for example 300 by
        // 300.
        layoutParams.width = squareSize;
        layoutParams.height = squareSize;
        cameraView.setLayoutParams(layoutParams);
    }
}
