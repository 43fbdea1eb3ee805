/*
 * A checkbox preference for bold overlay text. Every constructor gives it the same icon, key and
 * default, and a static reader returns the stored flag.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class BoldTextPreference extends CheckBoxPreference {

    public BoldTextPreference(Context ctx) {
        super(ctx);
        initPreference();
    }

    public BoldTextPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPreference();
    }

    public BoldTextPreference(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        initPreference();
    }

    public BoldTextPreference(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ctx, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    private void initPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_format_bold_primary_24dp));
        // Set after the superclass has read the attributes, so this key wins over any key given in
        // XML.
        setKey("bold_text");
        // Matches the false fallback in isBold, so an unset flag reads the same whether or not the
        // default has been persisted.
        setDefaultValue(false);
    }

    public static boolean isBold(SharedPreferences prefs) {
        return prefs.getBoolean("bold_text", false);
    }
}
