/*
 * Draggable overlay showing a TextView styled by the injected TextConfig.
 */
package app.screenrecorder.widgets;

import ab.screenrecorder.R;
import app.screenrecorder.settings.SettingsModule;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TextOverlay extends OverlayWidget {
    /**
     * Must be injected before attach, since createView reads it.
     */
    SettingsModule.TextConfig textSettings;

    @Override
    public final View createView(final Context context) {
        TextView textView = (TextView) View.inflate(context, R.layout.view_overlay_text, null);
        textSettings.applyTo(textView);

        return textView;
    }
}
