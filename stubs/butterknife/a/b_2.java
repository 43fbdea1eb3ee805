// Stand-in for ButterKnife internal Utils (obfuscated): find/cast helpers for the generated *_ViewBinding classes.
package butterknife.a;

import android.view.View;
import android.view.ViewGroup;

public final class b_2 {
    /** findRequiredView */
    public static View a(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
            + "' with ID " + id + " for " + who + " was not found.");
    }

    /** findRequiredViewAsType */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return b(a(source, id, who), id, who, cls);
    }

    /** castView */
    public static <T> T b(View view, int id, String who, Class<T> cls) {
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
