// Stand-in for MaterialDrawer OnCheckedChangeListener (obfuscated).
package com.mikepenz.materialdrawer.c;

public interface a_2 {
    void a(boolean checked);
}
