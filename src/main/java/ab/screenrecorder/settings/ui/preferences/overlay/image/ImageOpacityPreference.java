/*
 * Text-entry preference for the overlay image opacity, stored as a percentage string under
 * "overlay_image_opacity" with the default "100". Static helpers read the value back as a
 * fraction. Input is restricted by RangeInputFilter, and the summary shows the stored value with a
 * percent sign. Stored text goes through parseOrDefault with 100 as the default and is then
 * divided by 100, so "40" gives 0.4.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image;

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

public class ImageOpacityPreference extends EditTextPreference
{
    public ImageOpacityPreference(Context context)
    {
        super(context);
        initialize();
    }

    public ImageOpacityPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public ImageOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageOpacityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private static String getStoredOpacity(SharedPreferences sharedPreferences)
    {
        // "100" is returned when the key has not been stored yet.
        return sharedPreferences.getString("overlay_image_opacity", "100");
    }

    public static String formatPercent(String value)
    {
        // %% prints a literal percent sign, so "40" becomes "40 %", with a space.
        return String.format(Locale.getDefault(), "%s %%", value);
    }

    public static float getOpacityFraction(SharedPreferences sharedPreferences)
    {
        return toFraction(NumberParser.parseOrDefault(getStoredOpacity(sharedPreferences), 100));
    }

    public static float toFraction(int percent)
    {
        // Float division: 50 gives 0.5. Nothing is clamped here, so 150 would give 1.5, and the
        // input range depends on RangeInputFilter.
        return percent / 100F;
    }

    private void initialize()
    {
        super.setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_opacity_primary_24dp));
        setKey("overlay_image_opacity");
        setDefaultValue("100");
        // The summary is read once, when the preference is created. It does not follow later edits
        // unless something else updates it.
        setSummary(formatPercent(getStoredOpacity(PreferenceManager.getDefaultSharedPreferences(getContext()))));
        getEditText().setFilters(new InputFilter[]{new RangeInputFilter()});
    }
}
