// Stand-in for MaterialDrawer SwitchDrawerItem.
package com.mikepenz.materialdrawer.model;


public class SwitchDrawerItem extends AbstractSwitchableDrawerItem<SwitchDrawerItem> {
}
