/*
 * Text-entry preference for the overlay image size, stored as a percentage string under
 * "overlay_image_size" with the default "50", plus helpers that turn a percentage into pixels. The
 * percentage maps linearly from 32 dp at 0 to 224 dp at 100, and then to pixels through the
 * display density. getSizePx reads the stored value, while getSizePxFromString takes text
 * directly; both pass 50 as the default to parseOrDefault.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;

import timber.log.Timber;

import java.util.Locale;

public class ImageSizePreference extends EditTextPreference
{
    public ImageSizePreference(Context context)
    {
        super(context);
        initialize();
    }

    public ImageSizePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public ImageSizePreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private static String getStoredSize(SharedPreferences sharedPreferences)
    {
        return sharedPreferences.getString("overlay_image_size", "50");
    }

    private static int computeSizePx(Context context, int value)
    {
        // Example: value 50 gives 0.5, 192 × 0.5 = 96, so 32 + 96 = 128 dp. Nothing is clamped, so
        // 150 would give 32 + 288 = 320 dp.
        float percent = value / 100F;
        int minDp = 32;

        int diff = 192; // dp added on top of minDp at 100 %

        int dp = minDp + Math.round(diff * percent);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The cast drops any fraction: 33 dp at density 1.5 is 49.5, which becomes 49 px, while
        // 128 dp at density 2.0 is 256 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        Timber.d("getSize(): px=%d dp=%d", px, dp);
        return px;
    }

    public static int getSizePx(Context context, SharedPreferences sharedPreferences)
    {
        // Used with the stored value, so an entry that was never set yields 50 %, which is 128 dp.
        return computeSizePx(context, NumberParser.parseOrDefault(getStoredSize(sharedPreferences), 50));
    }

    public static String formatPercent(String value)
    {
        // "50" becomes "50 %"; the %% prints a literal percent sign.
        return String.format(Locale.getDefault(), "%s %%", value);
    }

    private void initialize()
    {
        super.setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_size_primary_24dp));
        setKey("overlay_image_size");
        setDefaultValue("50");
        // The summary is read once, when the preference is created, and does not follow later
        // edits by itself.
        setSummary(formatPercent(getStoredSize(PreferenceManager.getDefaultSharedPreferences(getContext()))));
        // RangeInputFilter limits what can be typed, and that bounds the values computeSizePx
        // receives from this field.
        getEditText().setFilters(new InputFilter[]{new RangeInputFilter()});
    }

    public static int getSizePxFromString(Context context, String string)
    {
        // This lets a caller size a preview from text that has not been stored yet, such as a
        // pending edit, using the same mapping as getSizePx.
        return computeSizePx(context, NumberParser.parseOrDefault(string, 50));
    }
}
