// Stand-in for MaterialDrawer OnCheckedChangeListener.
package com.mikepenz.materialdrawer.interfaces;


public interface OnCheckedChangeListener {
    void a(boolean checked);
}
