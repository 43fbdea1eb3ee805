/*
 * Builds settings objects on demand from an AppModule wrapped around the application context. Each
 * getter goes through the generated factory classes with fresh module instances, and this class
 * caches nothing itself. Callers get preferences, the show-touches and pause-recording settings,
 * the camera controller and config, the device config finder and billing constants.
 */
package ab.screenrecorder.g;

import ab.screenrecorder.camera.CameraController;
import ab.screenrecorder.camera.CameraModule;
import ab.screenrecorder.camera.CameraProvideFactory;
import ab.screenrecorder.settings.ui.preferences.main.ShowTouchesPreference;
import app.pref.BooleanPreference;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.application.ContextFactory;
import app.screenrecorder.application.SharedPreferencesFactory;
import app.screenrecorder.billing.IabHelperFactory;
import app.screenrecorder.notification.NotificationModule;
import app.screenrecorder.notification.NotificationModule_ProvideAppContextFactory;
import app.screenrecorder.settings.CameraConfigFactory;
import app.screenrecorder.settings.PauseRecordingSettingFactory;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.setup.SetupComponent;
import app.screenrecorder.setup.SupportedConfigFinder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Old settings facade: hands its callers the current settings, preferences and device checks.
 */
public final class AppSettings {

    private final AppModule appModule;

    private AppSettings(Context context) {
        // Uses the application context, so an AppSettings kept by a caller does not hold an
        // activity.
        appModule = new AppModule(context.getApplicationContext());
    }

    /**
     * All four static entry points do the same thing and return a new instance on every call.
     */
    public static AppSettings get(Context context) {
        return new AppSettings(context);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public static AppSettings device(Context context) {
        return new AppSettings(context);
    }

    public static AppSettings recording(Context context) {
        return new AppSettings(context);
    }

    public SharedPreferences preferences() {
        return SharedPreferencesFactory.create(appModule).get();
    }

    public boolean isOverlayEnabled() {
        // Reads the show-touches flag from the app preferences built by preferences().
        return ShowTouchesPreference.isShowTouchesEnabled(preferences());
    }

    public BooleanPreference pauseRecordingPreference() {
        return PauseRecordingSettingFactory.create(new SettingsModule(), SharedPreferencesFactory.create(appModule)).get();
    }

    public CameraController camera() {
        // The controller is built from the application context, passed through the notification
        // module's context provider.
        return CameraProvideFactory.create(new CameraModule(), NotificationModule_ProvideAppContextFactory.create(new NotificationModule(), ContextFactory.create(appModule))).get();
    }

    public SettingsModule.CameraConfig cameraConfig() {
        return CameraConfigFactory.create(new SettingsModule(), ContextFactory.create(appModule), SharedPreferencesFactory.create(appModule)).get();
    }

    public SupportedConfigFinder getDeviceCompatibility() {
        // Builds a whole setup component on each call just to reach its config finder.
        return SetupComponent.builder().applicationModule(appModule).build().configFinder();
    }

    public String productId() {
        // Returns a constant taken from the billing screen class rather than from stored settings.
        return ab.screenrecorder.billing.ui.activities.BillingActivity.SKU;
    }

    public String licenseKey() {
        return IabHelperFactory.LICENSE_KEY;
    }
}
