/*
 * A colour picker preference for the overlay text background. It sets its own icon and key, and a
 * static reader gives the stored colour to code that holds only SharedPreferences.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.rarepebble.colorpicker.ColorPreference;

public class BackgroundColorPreference extends ColorPreference {

    public BackgroundColorPreference(Context ctx) {
        super(ctx);
        initPreference();
    }

    public BackgroundColorPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPreference();
    }

    private void initPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_paint_primary_24dp));
        // Set after the superclass constructor has read the attributes, so this key overrides any
        // key given in XML.
        setKey("overlay_text_color_bg");
    }

    public static int getBackgroundColor(SharedPreferences prefs) {
        // Returns 0 when nothing is stored, which as an ARGB colour int is fully transparent.
        return prefs.getInt("overlay_text_color_bg", 0);
    }
}
