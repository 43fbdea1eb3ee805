// Stand-in for MaterialDrawer SwitchDrawerItem (obfuscated).
package com.mikepenz.materialdrawer.d;

public class j extends c_2<j> {
}
