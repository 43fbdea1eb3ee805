/*
 * Holds the injected preferences and analytics that the settings listeners share, and is itself
 * the change listener for the lock-app and overlay entries. Its fields are filled by injection
 * after construction, so no listener method may run before that. It also provides a listener that
 * switches the system show-touches setting, a helper that titles the camera entry and points it at
 * the camera settings screen, and a helper that places a new change listener in front of an
 * existing one.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import app.pref.BooleanPreference;
import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.settings.ui.preferences.camera.activities.CameraSettingsActivity;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.RecorderSettings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class SettingsChangeHandler implements Preference.OnPreferenceChangeListener
{
    /**
     * These fields are package-private so the injector in this package can assign them, and they
     * stay null until injection.
     */
    SharedPreferences sharedPreferences;
    AnalyticsTracker analytics;

    /**
     * The fragment assigns this after injection; it caches whether the system show_touches setting
     * can be written.
     */
    BooleanPreference canUpdateTouchesPref;
    private final WeakReference<SettingsHost> hostRef;
    final Preference.OnPreferenceChangeListener touchesChangeListener = new Preference.OnPreferenceChangeListener()
    {
        @Override
        public final boolean onPreferenceChange(Preference preference, Object newValue)
        {
            // parseBoolean returns true only for "true", ignoring case, so any other text turns
            // touches off.
            boolean showTouches = Boolean.parseBoolean(newValue.toString());

            Context context = preference.getContext();
            if (showTouches)
                RecorderSettings.enableShowTouches(context);
            else
                RecorderSettings.disableShowTouches(context);

            // Logging comes after the system setting changes, and the change is always accepted.
            analytics.logSettingChanged("show_touches", newValue.toString());
            return true;
        }
    };

    SettingsChangeHandler(SettingsHost host)
    {
        this.hostRef = new WeakReference<>(host);
    }

    static void configureCameraPreference(Preference pref)
    {
        // The title is the camera and settings strings joined by one space, formatted in the
        // default locale.
        String cameraSettings = String.format(Locale.getDefault(), "%s %s", pref.getContext().getString(R.string.camera), pref.getContext().getString(R.string.settings));
        pref.setTitle(cameraSettings);

        // open the camera settings screen
        Intent cameraActivityIntent = new Intent(pref.getContext(), CameraSettingsActivity.class);
        pref.setIntent(cameraActivityIntent);
    }

    final void chainChangeListener(Preference preference, final Preference.OnPreferenceChangeListener listener)
    {
        // The existing listener is captured once, here. Setting a listener later replaces this
        // wrapper, and both chained listeners are lost.
        final Preference.OnPreferenceChangeListener previous = preference.getOnPreferenceChangeListener();
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
        {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object newValue)
                    // returned value will be the last to execute
            {
                // Trace: if the new listener returns false and the previous one returns true, the
                // change is accepted. If there is no previous listener, the new listener's result
                // is returned.
                boolean result = listener.onPreferenceChange(preference, newValue);

                if (previous != null)
                    result = previous.onPreferenceChange(preference, newValue);

                return result;
            }
        });
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        if ("lock_this_app".equals(preference.getKey()))
        {
            // Picking this entry opens the applock app instead of storing a value.
            String applockPackageName = "com.appstorm.android.tools.applock";

            AppLauncher.launchApp(preference.getContext(), applockPackageName);
            analytics.logLockAppSettingClick();
            // Returning false rejects the change, so the stored lock_this_app value never changes.
            return false;
        }
        else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_overlay_image)))
        {
            analytics.logSettingChanged("show_overlay_image", newValue.toString());
            return true;
        }
        else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_overlay_text)))
        {
            analytics.logSettingChanged("show_overlay_text", newValue.toString());
            return true;
        }

        // Any other key is rejected and nothing is logged.
        return false;
    }
}
