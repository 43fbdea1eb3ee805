/*
 * A text entry preference for the overlay string. It sets its icon, key and a default taken from
 * the R.string.text resource, and shows the stored text as its summary. getText exposes the same
 * read, with the same fallback, to other code.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class OverlayTextPreference extends EditTextPreference {

    public OverlayTextPreference(Context ctx) {
        super(ctx);
        initPreference();
    }

    public OverlayTextPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPreference();
    }

    public OverlayTextPreference(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        initPreference();
    }

    public OverlayTextPreference(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ctx, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    private void initPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_character_primary_24dp));
        setKey("overlay_text_string");
        setDefaultValue(getContext().getString(R.string.text));
        // The summary is read once, at construction, from the default shared preferences; nothing
        // in this class refreshes it after an edit.
        setSummary(readText(getContext(), PreferenceManager.getDefaultSharedPreferences(getContext())));
    }

    /**
     * An unset key falls back to the R.string.text resource, the same value set as the default
     * above, so readers and the editor agree before anything is saved.
     */
    private static String readText(Context context, SharedPreferences prefs) {
        return prefs.getString("overlay_text_string", context.getString(R.string.text));
    }

    /**
     * Public entry so other code reads the overlay text with the same fallback as the summary.
     */
    public static String getText(Context context, SharedPreferences prefs) {
        return readText(context, prefs);
    }
}
