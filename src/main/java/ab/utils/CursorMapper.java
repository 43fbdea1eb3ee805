package ab.utils;

import android.database.Cursor;

/**
 * Reads the first row of a cursor with a RowReader and always closes the cursor.
 */
public final class CursorMapper {
    private final Cursor cursor;

    public CursorMapper(Cursor cursor) {
        this.cursor = cursor;
    }

    public Object map(RowReader reader) {
        if (cursor == null) return null;
        try {
            // An empty cursor gives null, as a null cursor does; the reader gets the cursor
            // already on the first row.
            return cursor.moveToFirst() ? reader.read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public interface RowReader {
        Object read(Cursor cursor);
    }
}
