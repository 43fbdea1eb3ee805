// Stand-in for ButterKnife internal Utils: findRequiredView for the generated *_ViewBinding classes.
package butterknife.internal;

import android.view.View;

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
}
