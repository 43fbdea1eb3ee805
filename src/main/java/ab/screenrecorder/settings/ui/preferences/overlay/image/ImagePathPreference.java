/*
 * Preference for the overlay image file path, stored under "overlay_image_path", plus a loader
 * that puts that image into an ImageView. The R.string.android text serves both as the default
 * value and as the marker for "no custom image". getImagePathSummary checks the stored path
 * against the file system. If the file is gone, it deletes the key and returns the marker.
 * loadOverlayImage shows a tinted built-in icon for the marker and otherwise loads the file with
 * Glide.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImagePathPreference extends Preference
{
    public ImagePathPreference(Context context)
    {
        super(context);
        initialize();
    }

    public ImagePathPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public ImagePathPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ImagePathPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private static String getImagePathSummary(Context context)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultPath = context.getString(R.string.android);
        // When no path is stored, the marker text itself is returned and then tested as a file
        // path below.
        String path = sharedPreferences.getString("overlay_image_path", defaultPath);
        File file = new File(path);
        // Example: a stored path whose file was deleted makes the method remove the key and return
        // the marker, so later reads also see the marker.
        if (file.exists())
            return file.getAbsolutePath();
        else
        {
            // remove shared preference
            sharedPreferences.edit().remove("overlay_image_path").apply();

            return defaultPath;
        }
    }

    private void initialize()
    {
        super.setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_photo_primary_24dp));
        setKey("overlay_image_path");

        String defaultPath = getContext().getString(R.string.android);
        setDefaultValue(defaultPath);
        // The summary is computed once here, and this call can already remove a stale stored path.
        setSummary(getImagePathSummary(getContext()));
    }

    public static void loadOverlayImage(ImageView imageView)
    {
        String path = getImagePathSummary(imageView.getContext());

        // The result is compared with the marker text, so only the marker selects the built-in
        // icon.
        if (imageView.getContext().getString(R.string.android).equals(path))
        {
            Drawable drawable = TintedDrawables.getTintedIcon(imageView.getContext(), R.drawable.ic_android_primary_24dp);
            imageView.setImageDrawable(drawable);
        }
        else
        {
            // Glide loads the file asynchronously and sets it on the view once it is decoded.
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }
}
