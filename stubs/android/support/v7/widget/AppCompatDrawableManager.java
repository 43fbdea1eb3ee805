// Stand-in for appcompat-v7 AppCompatDrawableManager: loads drawables through the framework Context.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
    private static final AppCompatDrawableManager INSTANCE = new AppCompatDrawableManager();

    private AppCompatDrawableManager() {}

    public static AppCompatDrawableManager get() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        // failIfNotKnown is ignored; the library also applies tints.
        return context.getDrawable(resId);
    }
}
