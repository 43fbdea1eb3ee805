// Stand-in for MaterialDrawer PrimaryDrawerItem: a row with icon and name that reports clicks.
package com.mikepenz.materialdrawer.model;


public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {
}
