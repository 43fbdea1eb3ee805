/*
 * A FastItemAdapter for IItem rows that only turns selection on when constructed.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

final class SelectableAdapter extends FastItemAdapter<IItem> {

    SelectableAdapter() {
        withSelectable(true);
    }
}
