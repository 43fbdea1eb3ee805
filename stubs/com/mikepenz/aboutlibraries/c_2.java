// Stand-in for AboutLibraries Libs (obfuscated): holds the ActivityStyle enum.
package com.mikepenz.aboutlibraries;

public class c_2 {
    /** ActivityStyle */
    public enum a_2 {
        LIGHT, DARK, LIGHT_DARK_TOOLBAR
    }
}
