/*
 * A text entry preference for overlay text size, stored as a percentage string under
 * "overlay_text_size" with "50" as its default. Typed input passes through RangeInputFilter, and
 * the summary shows the stored percentage. Static helpers turn the stored string into a text size
 * for callers that hold only SharedPreferences.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text;

import ab.screenrecorder.R;
import ab.screenrecorder.settings.ui.preferences.RangeInputFilter;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Locale;

public class TextSizePreference extends EditTextPreference {

    public TextSizePreference(Context ctx) {
        super(ctx);
        initPreference();
    }

    public TextSizePreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPreference();
    }

    public TextSizePreference(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        initPreference();
    }

    public TextSizePreference(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ctx, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    private void initPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_size_primary_24dp));
        setKey("overlay_text_size");
        setDefaultValue("50");
        // Read once at construction, so the summary shows the stored value, or "50" when none is
        // stored, in percent form.
        setSummary(formatPercent(readSizeSetting(PreferenceManager.getDefaultSharedPreferences(getContext()))));
        // Replaces any existing filters on the edit text with this one range filter.
        getEditText().setFilters(new InputFilter[] { new RangeInputFilter() });
    }

    private static String readSizeSetting(SharedPreferences prefs) {
        // The same "50" fallback as the default above, so an unset value reads as the default.
        return prefs.getString("overlay_text_size", "50");
    }

    public static String formatPercent(String sizePercent) {
        // Example: "50" becomes "50 %"; the doubled percent sign produces a literal percent
        // character.
        return String.format(Locale.getDefault(), "%s %%", sizePercent);
    }

    // Maps the stored percentage onto a text size between 12 and 120
    public static int computeTextSize(String str) {
        int minTextSize = 12;
        int maxTextSize = 120;
        int range = maxTextSize - minTextSize;
        // Text that does not parse falls back to 50; holding it as a float keeps the division
        // below from truncating to an integer.
        float progress = NumberParser.parseOrDefault(str, 50);
        // Example: 50 gives round(108 × 0.5) + 12 = 66, 0 gives 12 and 100 gives 120; values are
        // not clamped here, so 200 would give 228.
        return Math.round(range * (progress/100)) + minTextSize;
    }

    public static int getTextSize(SharedPreferences prefs) {
        return computeTextSize(readSizeSetting(prefs));
    }
}
