// Stand-in for AboutLibraries LibsConfiguration: the shared listener for the about icon.
package com.mikepenz.aboutlibraries;

import android.view.View;

public class LibsConfiguration {
    public interface LibsListener {
        void onIconClicked(View view);

        boolean onIconLongClicked(View view);
    }

    private static final LibsConfiguration INSTANCE = new LibsConfiguration();

    /** listener */
    public LibsListener a;

    public static LibsConfiguration getInstance() {
        return INSTANCE;
    }
}
