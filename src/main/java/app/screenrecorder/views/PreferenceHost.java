/*
 * Contract for hosts that return a Preference for an int resource key.
 */
package app.screenrecorder.views;

import android.preference.Preference;

public interface PreferenceHost {
    Preference findPreferenceByRes(int resKeyId);
}
