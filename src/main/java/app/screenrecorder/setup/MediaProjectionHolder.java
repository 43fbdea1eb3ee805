/*
 * Wraps one stored boolean flag, under a fixed preference key, that records whether media
 * projection is available; it defaults to false.
 */
package app.screenrecorder.setup;

import app.pref.BooleanPreference;

import android.content.SharedPreferences;

public final class MediaProjectionHolder {

    public final BooleanPreference mediaProjectionPref;

    MediaProjectionHolder(final SharedPreferences preferences) {
        mediaProjectionPref =
          new BooleanPreference(preferences, "is_media_projection_available_pref", false);
    }

    public final boolean isMediaProjectionAvailable() {
        return mediaProjectionPref.getValue();
    }
}
