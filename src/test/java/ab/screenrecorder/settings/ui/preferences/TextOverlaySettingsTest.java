/*
 * Checks that the text overlay settings screen styles its preview TextView from the text, colour,
 * background, size, bold and italic rows. The overlay settings built by OverlayTextSettingsFactory
 * from the same stored preferences must style a fresh TextView the same way, and one assertion
 * method checks both views.
 */
package ab.screenrecorder.settings.ui.preferences;

import static ab.screenrecorder.settings.ui.preferences.PrefUi.fragment;
import static ab.screenrecorder.settings.ui.preferences.PrefUi.tap;
import static ab.screenrecorder.settings.ui.preferences.PrefUi.type;
import static org.junit.Assert.assertEquals;

import ab.screenrecorder.activities.TextOverlaySettingsActivity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;
import app.screenrecorder.settings.OverlayTextSettingsFactory;
import app.screenrecorder.settings.SettingsModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextOverlaySettingsTest {
    @Test
    public void previewAndOverlayFollowTextColoursSizeAndStyle() {
        TextOverlaySettingsActivity screen = Robolectric.setupActivity(TextOverlaySettingsActivity.class);
        PreferenceFragment f = fragment(screen);
        // With nothing stored, the preview shows "Text".
        assertEquals("Text", screen.textView.getText().toString());

        // An empty string is accepted and shown as is, not replaced by the default.
        type(f, "overlay_text_string", "");
        assertEquals("", screen.textView.getText().toString());
        type(f, "overlay_text_string", "Hello");
        // Colours are typed as #AARRGGBB; the background below is blue with alpha 0x80, about half
        // transparent.
        type(f, "overlay_text_color", "#FFFF0000");
        type(f, "overlay_text_color_bg", "#800000FF");
        // A size entry of 100 is expected to show as 120 sp, as the assertions below check.
        type(f, "overlay_text_size", "100");
        tap(f, "bold_text");
        tap(f, "italic_text");

        assertEquals("Hello", f.findPreference("overlay_text_string").getSummary());
        assertStyled(screen.textView);

        // the recording overlay's config (OverlayTextSettingsFactory -> TextOverlay) applies the same
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        TextView overlay = new TextView(screen);
        OverlayTextSettingsFactory.create(new SettingsModule(), () -> screen, () -> prefs).get().applyTo(overlay);
        assertStyled(overlay);
    }

    private static void assertStyled(TextView v) {
        assertEquals("Hello", v.getText().toString());
        assertEquals(0xFFFF0000, v.getCurrentTextColor());
        assertEquals(0x800000FF, ((ColorDrawable) v.getBackground()).getColor());
        // getTextSize is in pixels, so the expected 120 sp is multiplied by scaledDensity.
        assertEquals(120f * v.getResources().getDisplayMetrics().scaledDensity, v.getTextSize(), 0.01f);
        // Tapping both style rows together gives BOLD_ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, v.getTypeface().getStyle());
    }
}
