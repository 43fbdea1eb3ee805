/*
 * Loads a drawable resource and tints it, either with the app's icon colour or with a given
 * colour.
 */
package ab.screenrecorder.util;

import ab.screenrecorder.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

/**
 * Utility class for all drawable loading related stuff
 */
public final class TintedDrawables {

    public static Drawable getTintedIcon(final Context context, final int id) {
        final int tintColor = ContextCompat.getColor(context, R.color.icon);
        return getTintedDrawable(context, id, tintColor);
    }

    public static Drawable getTintedDrawable(final Context context, final int id, final int tintColor) {
        // mutate() keeps the tint from reaching other drawables that share this resource's state;
        // wrap() enables DrawableCompat tinting on older platforms.
        final Drawable drawable = DrawableCompat.wrap(
                AppCompatDrawableManager.get().getDrawable(context, id, false)
                        .mutate());
        DrawableCompat.setTint(drawable, tintColor);
        // SRC_IN keeps the source alpha and replaces its colours with the tint.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
