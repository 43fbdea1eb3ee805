/*
 * A checkbox preference for italic overlay text. Each constructor fixes its icon, key and default,
 * and a static reader returns the stored flag for callers holding only SharedPreferences.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class ItalicTextPreference extends CheckBoxPreference {

    public ItalicTextPreference(Context ctx) {
        super(ctx);
        initPreference();
    }

    public ItalicTextPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPreference();
    }

    public ItalicTextPreference(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        initPreference();
    }

    public ItalicTextPreference(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ctx, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    private void initPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_format_italic_primary_24dp));
        // Applied after the superclass has read the attributes, so it replaces any key set in XML.
        setKey("italic_text");
        // Kept equal to isItalic's false fallback, so an unset and a defaulted flag read alike.
        setDefaultValue(false);
    }

    public static boolean isItalic(SharedPreferences prefs) {
        return prefs.getBoolean("italic_text", false);
    }
}
