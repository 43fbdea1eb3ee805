package app.screenrecorder.mainmenu.ui.fragments;

/**
 * Adapter with only the constructor-time setup and no listeners of its own.
 */
final class SelectableAdapter extends com.mikepenz.fastadapter.commons.a.a_2<com.mikepenz.fastadapter.h> {

    SelectableAdapter() {
        a(true);
    }
}
