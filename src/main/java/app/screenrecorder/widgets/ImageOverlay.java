/*
 * Overlay that shows an image styled by the injected OverlayImageConfig, at a square size taken
 * from it.
 */
package app.screenrecorder.widgets;

import ab.screenrecorder.R;
import app.screenrecorder.settings.SettingsModule;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class ImageOverlay extends OverlayWidget {
    /**
     * Must be injected before attach, since createView reads it and fails on null.
     */
    SettingsModule.OverlayImageConfig imageSettings;
    private int width;
    private int height;

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final View createView(final Context context) {
        ImageView imageView = (ImageView) View.inflate(context, R.layout.view_overlay_image, null);
        width = imageSettings.sizePx;
        height = imageSettings.sizePx;

        imageSettings.applyTo(imageView, false);

        return imageView;
    }

    @Override
    public final int getHeight() {
        return height;
    }
}
