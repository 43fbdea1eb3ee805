/*
 * Builds the main settings screen from an XML resource and attaches a listener to each entry,
 * removing entries the device or install cannot support. onCreate injects the
 * SettingsChangeHandler first, because its sharedPreferences back the cached touches flag and its
 * analytics is used by every listener. The show touches entry stays only if a probe that writes
 * the system setting succeeds. The camera entries stay only if the device reports a camera. The
 * misc category stays only if the applock package is absent. Countdown listeners are chained so
 * that any listener already on those entries keeps running.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import app.pref.BooleanPreference;
import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import ab.screenrecorder.util.PackageInfos;
import ab.screenrecorder.util.RecorderSettings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

public final class MainSettingsFragment extends PreferenceFragment implements SettingsHost
{
    /**
     * The fragment owns one handler, which every listener created in onCreate shares; the handler
     * refers back to it as a SettingsHost.
     */
    private final SettingsChangeHandler changeHandler = new SettingsChangeHandler(this);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.settings);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This must come before the next line, which reads changeHandler.sharedPreferences, and
        // before any listener can call analytics.
        DaggerSettingsComponent.builder().appModule(new AppModule(getActivity())).build().inject(changeHandler);

        // This flag records whether the system show_touches setting can be written. It lives in
        // sharedPreferences, so the probe below runs only while hasValue() reports nothing stored.
        changeHandler.canUpdateTouchesPref = new BooleanPreference(changeHandler.sharedPreferences, "can_update_touches_pref", false);

        Context context = getActivity();
        // The findPreference calls below need the inflated hierarchy, so this has to come first.
        addPreferencesFromResource(R.xml.settings_main);

        PreferenceScreen screen = getPreferenceScreen();

        /// show touches
        Preference showTouchesPref = findPreference("show_touches");

        while (!changeHandler.canUpdateTouchesPref.hasValue())
        {
            // probe once whether the system setting can be written and remember the result
            BooleanPreference canUpdateTouches = changeHandler.canUpdateTouchesPref;
            Context caller = showTouchesPref.getContext();
            // The probe writes 1 and then 0, so the setting ends up off. Because &&
            // short-circuits, a failed first write skips the second one and false is stored.
            canUpdateTouches.setValue(RecorderSettings.putSystemSetting(caller, "show_touches", 1) && RecorderSettings.putSystemSetting(caller, "show_touches", 0));
        }

        // If the probe failed, the entry is removed from the screen instead of being left in
        // place.
        if (changeHandler.canUpdateTouchesPref.getValue())
            showTouchesPref.setOnPreferenceChangeListener(changeHandler.touchesChangeListener);
        else
            screen.removePreference(showTouchesPref);

        /// show_recording_duration
        Preference recordingDurationPref = findPreference("show_recording_duration");
        recordingDurationPref.setOnPreferenceChangeListener(new RecordingDurationChangeListener(changeHandler));

        /// show_camera
        // Devices without a camera lose the whole camera entry, and the call is logged once on
        // every onCreate.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            Preference showCameraPref = findPreference(context.getString(R.string.pref_show_camera));
            showCameraPref.setOnPreferenceChangeListener(new ShowCameraChangeListener(changeHandler));

            // This gives the camera settings entry its title and an intent that opens the camera
            // settings screen.
            SettingsChangeHandler.configureCameraPreference(findPreference("camera_settings"));
        }
        else
        {
            Preference hide = findPreference(context.getString(R.string.pref_camera));
            getPreferenceScreen().removePreference(hide);
            changeHandler.analytics.logCameraNotSupported();
        }

        /// countdown
        changeHandler.chainChangeListener(findPreference(context.getString(R.string.pref_countdown_timer_value)), new CountdownTimerChangeListener(changeHandler));
        changeHandler.chainChangeListener(findPreference(context.getString(R.string.pref_enable_countdown)), new CountdownToggleChangeListener(changeHandler));

        /// magic button
        Preference magicButtonPref = findPreference("magic_button");
        magicButtonPref.setOnPreferenceChangeListener(new MagicButtonChangeListener(changeHandler));

        Preference magicButtonBorderPref = findPreference("magic_button_border");
        // The dependency disables the border entry whenever the magic_button switch is off.
        magicButtonBorderPref.setDependency("magic_button");
        magicButtonBorderPref.setOnPreferenceChangeListener(new MagicButtonBorderChangeListener(changeHandler));

        /// applock
        // If the applock package is installed, the whole misc category is removed. Otherwise its
        // lock_this_app entry is routed to changeHandler.
        if (PackageInfos.isPackageInstalled(context, "com.appstorm.android.tools.applock"))
        {
            Preference miscCat = findPreference(context.getString(R.string.pref_cat_misc));
            getPreferenceScreen().removePreference(miscCat);
        }
        else
            findPreference("lock_this_app").setOnPreferenceChangeListener(changeHandler);

        // Both overlay entries go to changeHandler's own onPreferenceChange, which chooses a
        // branch by comparing the preference key with these resource strings.
        findPreference(context.getString(R.string.pref_overlay_text)).setOnPreferenceChangeListener(changeHandler);
        findPreference(context.getString(R.string.pref_overlay_image)).setOnPreferenceChangeListener(changeHandler);
    }
}
