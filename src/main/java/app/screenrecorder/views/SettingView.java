package app.screenrecorder.views;

import app.screenrecorder.settings.SettingsModule;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorInt;

/**
 * View contract for a setting that shows an overlay image with alpha and colour.
 */
public interface SettingView {
    void setImage(Uri imageUri);
    void setImageSettings(SettingsModule.OverlayImageConfig imageSettings);
    Context getContext();
    void setAlpha(float alpha);
    /**
     * Takes a packed ARGB colour int, not a resource id.
     */
    void setColor(@ColorInt int color);
    void reset();
}
