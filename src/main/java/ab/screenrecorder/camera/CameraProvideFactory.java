/*
 * Dagger factory that supplies CameraController. Each get call takes an AppContext from its
 * provider and builds a new controller around it, so every caller of this factory gets its own
 * controller.
 */
package ab.screenrecorder.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.screenrecorder.notification.AppContext;

import javax.inject.Provider;

public final class CameraProvideFactory implements Factory<CameraController> {
    @SuppressWarnings("WeakerAccess")
    private final CameraModule module;
    private final Provider<AppContext> appContextProvider;

    private CameraProvideFactory(CameraModule module, Provider<AppContext> appContextProvider) {  
        assert module != null;
        this.module = module;
        // Checked only when Java assertions are enabled.
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public CameraController get() {  
        // The AppContext is fetched at call time, not at construction, so the provider decides
        // whether it is shared.
        final AppContext appContext = appContextProvider.get();
        return Preconditions.checkNotNull(
            new CameraController(appContext),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CameraController> create(CameraModule module, Provider<AppContext> appContextProvider) {  
        return new CameraProvideFactory(module, appContextProvider);
    }
}
