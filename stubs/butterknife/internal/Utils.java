// Stand-in for ButterKnife internal Utils: find/cast helpers for the generated *_ViewBinding classes.
package butterknife.internal;

import android.view.View;
import android.view.ViewGroup;

public final class Utils {
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        String name = source.getResources().getResourceEntryName(id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
            + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
            + " (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + view.getResources().getResourceEntryName(id) + "' with ID "
                + id + " for " + who + " was of the wrong type. See cause for more info.", e);
        }
    }

    /** the lookup without an id: the first view of the given class in source's tree (source included), or null */
    public static <T> T a(View source, String who, Class<T> cls) {
        if (cls.isInstance(source)) {
            return cls.cast(source);
        }
        if (source instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) source;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = a(group.getChildAt(i), who, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
