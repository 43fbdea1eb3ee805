package app.screenrecorder.views;

import app.screenrecorder.settings.SettingsModule;
import android.content.Context;
import android.net.Uri;

/**
 * View contract for a setting that shows an overlay image with alpha and size.
 */
public interface SettingView {
    void setImage(Uri imageUri);
    void setImageSettings(SettingsModule.OverlayImageConfig imageSettings);
    Context getViewContext();
    void setAlpha(float alpha);
    /**
     * Takes the preview's width and height in pixels.
     */
    void setImageSize(int size);
    void pickImage();
}
