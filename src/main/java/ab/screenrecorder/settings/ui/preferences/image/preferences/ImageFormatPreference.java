/*
 * List preference for the saved image format, offering png and jpg while storing the index strings
 * "0" and "1" under the image_format key. Each constructor runs the same setup, which fixes key,
 * entries, default, icon and title and shows the currently stored format as summary. Static
 * helpers let other code turn a stored value into the format name.
 */
package ab.screenrecorder.settings.ui.preferences.image.preferences;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;
import ab.utils.NumberParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class ImageFormatPreference extends ListPreference {

    /**
     * Parallel arrays: the value at index i is stored when the user picks the name at the same
     * index.
     */
    private static final String[] formats = {"png", "jpg"};
    private static final String[] formatValues = {"0", "1"};

    public ImageFormatPreference(final Context context) {
        super(context);
        initialize();
    }

    public ImageFormatPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageFormatPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImageFormatPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public static String loadFormat(final SharedPreferences preferences) {
        // With nothing stored yet, "0" is used, which maps to "png".
        final String defaultValue = formatValues[0];
        final String format = preferences.getString("image_format", defaultValue);
        return formatForValue(format);
    }

    public static String formatForValue(final String value) {
        // The parsed number indexes formats directly, so stored values must stay within the
        // array's two slots.
        final int index = NumberParser.parseOrDefault(value, 0);
        return formats[index];
    }

    private void initialize() {
        this.setKey("image_format");
        this.setEntries(formats);
        this.setEntryValues(formatValues);
        this.setDefaultValue(formatValues[0]);
        {
            final Context context = this.getContext();
            final Drawable icon = TintedDrawables.getTintedIcon(context, R.drawable.ic_image_black_24dp);
            this.setIcon(icon);
        }
        this.setTitle(R.string.format);
        {
            final Context context = this.getContext();
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // The summary is read once at construction, and later changes update it in the
            // fragment's change listener.
            CharSequence format = loadFormat(pref);
            this.setSummary(format);
        }
    }

}
