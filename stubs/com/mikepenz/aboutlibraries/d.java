// Stand-in for AboutLibraries LibsBuilder (obfuscated): the about screen's options, handed to the fragment as "data".
package com.mikepenz.aboutlibraries;

import java.io.Serializable;

public class d implements Serializable {
    /** activityTitle */
    public String y;
    /** aboutShowIcon */
    public boolean k;
    /** aboutShowVersion */
    public boolean n;
    /** aboutShowVersionName */
    public boolean p;
    /** aboutShowVersionCode */
    public boolean q;
    /** activityStyle */
    public c_2.a_2 A;
}
