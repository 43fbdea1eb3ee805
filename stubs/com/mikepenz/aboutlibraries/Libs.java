// Stand-in for AboutLibraries Libs: holds the ActivityStyle enum.
package com.mikepenz.aboutlibraries;

public class Libs {
    public enum ActivityStyle {
        LIGHT, DARK, LIGHT_DARK_TOOLBAR
    }
}
