/*
 * A colour picker preference for the overlay text colour. It sets its own icon and key, and a
 * static reader gives the stored colour to callers that hold only SharedPreferences.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;

import com.rarepebble.colorpicker.ColorPreference;

public class TextColorPreference extends ColorPreference {

    public TextColorPreference(Context ctx) {
        super(ctx);
        initPreference();
    }

    public TextColorPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPreference();
    }

    private void initPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_format_color_text_primary_24dp));
        // Applied after the superclass has read the attributes, so this key overrides any key
        // given in XML.
        setKey("overlay_text_color");
    }

    public static int getTextColor(SharedPreferences prefs) {
        // Falls back to Color.WHITE, unlike the background colour, which falls back to 0.
        return prefs.getInt("overlay_text_color", Color.WHITE);
    }
}
