// Stand-in for MaterialDrawer PrimaryDrawerItem (obfuscated): a row with icon and name that reports clicks.
package com.mikepenz.materialdrawer.d;

public class i extends b_2<i> {
}
