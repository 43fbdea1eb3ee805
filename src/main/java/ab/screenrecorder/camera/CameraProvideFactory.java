package ab.screenrecorder.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.screenrecorder.notification.AppContext;

import javax.inject.Provider;

/**
 * Builds a CameraController around the AppContext from its provider.
 */
public final class CameraProvideFactory implements Factory<CameraController> {
    @SuppressWarnings("WeakerAccess")
    private final CameraModule module;
    private final Provider<AppContext> notificationProvider;

    private CameraProvideFactory(CameraModule module, Provider<AppContext> notificationProvider) {  
        assert module != null;
        this.module = module;
        assert notificationProvider != null;
        this.notificationProvider = notificationProvider;
    }

    @Override
    public CameraController get() {  
        // AppContext is fetched on every get(), and each call gets a new controller.
        final AppContext notificationsHelper = notificationProvider.get();
        return Preconditions.checkNotNull(
            new CameraController(notificationsHelper),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CameraController> create(CameraModule module, Provider<AppContext> notificationProvider) {  
        return new CameraProvideFactory(module, notificationProvider);
    }
}
