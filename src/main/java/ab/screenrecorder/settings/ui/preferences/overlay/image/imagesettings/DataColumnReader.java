/*
 * Reads the string in the current cursor row's "_data" column. Its single shared instance is
 * handed to CursorMapper when a picked content URI is resolved to a file path.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import ab.utils.CursorMapper;

import android.database.Cursor;

final class DataColumnReader implements CursorMapper.RowReader {

    static final CursorMapper.RowReader INSTANCE = new DataColumnReader();

    private DataColumnReader() {
    }

    @Override
    public final Object read(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("_data"));
    }
}
