package ab.screenrecorder.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.util.function.Predicate;

import common.log.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Utility class for video and image store implementations
 */
class FileManager {

    /**
     * Newest first sort
     */
    private final static Comparator<File> NEWEST_FIRST = (firstFile, secondFile) -> {
        // Null files sort after every non-null file; two nulls count as equal.
        if (firstFile == null && secondFile == null) return 0;
        if (firstFile != null && secondFile == null) return -1;
        if (firstFile == null) return 1;
        else return Long.compare(secondFile.lastModified(), firstFile.lastModified());
    };

    /**
     * Returns a new array of files in the specified directory
     * @param directory directory to list
     * @param acceptPredicate files to accept, or null to accept all
     * @return the accepted files, newest first, or null if the directory can not be listed
     */
    final static File[] listFiles(final File directory, final Predicate<File> acceptPredicate) {
        // A null predicate makes the filter accept every entry; the result is null if the
        // directory can not be listed.
        File[] files = directory.listFiles(new PredicateFileFilter(acceptPredicate));
        if (files != null && files.length > 0) {
            //sort by latest modified if files exist
            Arrays.sort(files, NEWEST_FIRST);
        }
        // An empty array is returned as is, not turned into null.
        return files;
    }

    private final StorageHolder holder;
    private final UriDeleter deleter;

    final Context context;

    FileManager(final Context context, final StorageHolder holder, final UriDeleter deleter) {
        // The application context is kept so this long-lived object holds no activity.
        this.context = context.getApplicationContext();
        this.holder = holder;
        this.deleter = deleter;
    }

    /**
     * Notify the outside world about files
     * @param files list of files to scan
     */
    final void scanFiles(final File... files) {
        String[] paths = new String[files.length];
        for(int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // Passing both source and destination paths lets the scanner drop the old entry and index
        // the new one.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }


    /**
     * Deletes the file or content referenced by the uri
     * @param uri file or content uri
     * @return true if a file uri was deleted or did not exist
     */
    boolean deleteUri(final Uri uri) {
        boolean successful = false;
        // A null or empty scheme skips deletion, so the result stays false.
        if(!TextUtils.isEmpty(uri.getScheme())) {
            switch (uri.getScheme()) {
                case ContentResolver.SCHEME_FILE:
                    final String path = uri.getPath();
                    final File file = new File(path);
                    // A file that is already gone counts as deleted.
                    successful = !file.exists() || file.delete();
                    break;
                case ContentResolver.SCHEME_CONTENT:
                    // The result of the content delete is ignored, so a content uri always reports
                    // false and is never rescanned.
                    deleter.delete(uri);
                    break;
            }
        }
        if(successful) {
            // Runs only for file uris, since only that branch can set success.
            final String path = uri.getPath();
            //Tell the media scanner about the removed file
            MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
        }

        Logger.debug("uri=%s deleted=%b", uri, successful);

        return successful;
    }

    /**
     *
     * @param source current file
     * @param destination  new file
     * @return true if successful.
     */
    final boolean moveFile(final File source, final File destination) {
        boolean successful = false;
        try {
            // getParentFile returns null for a bare name, which makes the next line throw and the
            // catch return false.
            final File toDir = destination.getParentFile();
            if (!toDir.exists()) {
                if (!toDir.mkdirs()) {
                    Logger.error("mkdirs failed for to dir=%s", destination);
                }
            }
            // renameTo fails across mount points and returns false instead of copying.
            successful = source.renameTo(destination);
        } catch (Exception e) {
            //rename sometimes fails or throws an exception.
            Logger.error(e);
        }

        // Scanning happens only after a rename that succeeded, so a failed move leaves the media
        // index alone.
        if (successful) {
            //tell the outside world
            scanFiles(source, destination);
        }
        return successful;
    }

    /**
     * Extract the displayName for an item from the given {@code uri} by
     * querying the appropriate {@link android.content.ContentProvider} for the
     * {@link OpenableColumns#DISPLAY_NAME} column. For a file uri the path is returned.
     *
     * @param uri of the video
     * @return The displayed name of the video, or {@code null} if there is no
     *         name.
     */
    String getDisplayName(Uri uri) {
        String displayName = null;
        // A null uri gives a null name rather than an exception.
        final String scheme = uri != null ? uri.getScheme() : null;

        if(scheme != null) {
            Cursor cursor;
            switch (scheme) {
                case ContentResolver.SCHEME_FILE:
                    displayName = uri.getPath();
                    break;
                case ContentResolver.SCHEME_CONTENT:
                    // Queries through the deleter's application context, not this class's own
                    // context.
                    cursor = deleter.context.getContentResolver()
                            .query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            // If the provider lacks the column, the index is -1 and getString may
                            // throw.
                            displayName = cursor.getString(displayNameIndex);
                        }
                        // The cursor is closed only on the normal path; an exception above leaves
                        // it open.
                        cursor.close();
                    }
                    break;

            }
        }

        return displayName;
    }

    
}
