// Stand-in for AboutLibraries LibsConfiguration (obfuscated): the shared listener for the about icon.
package com.mikepenz.aboutlibraries;

import android.view.View;

public class e {
    /** LibsListener */
    public interface a_2 {
        void a(View view);

        boolean b(View view);
    }

    private static final e INSTANCE = new e();

    /** listener */
    public a_2 a;

    /** getInstance */
    public static e a() {
        return INSTANCE;
    }
}
