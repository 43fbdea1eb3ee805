/*
 * Image store that lists, writes and deletes image files on top of FileManager. Listing filters a
 * directory to names ending in jpg or png and returns them newest first. Saving compresses a
 * bitmap into a file and hands the path to the media scanner only on success. Deleting sends each
 * uri through FileManager.deleteUri, whose content branch uses the ContentDeleter given at
 * construction.
 */
package ab.screenrecorder.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.function.Predicate;

import common.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

final class ImageSaverImpl extends FileManager implements ImageSaver {

    /**
     * These are compared against a lowercased path, so an upper-case PNG suffix also matches,
     * while jpeg does not.
     */
    private final static String[] IMAGE_EXTENSIONS = {"jpg".toLowerCase(Locale.ENGLISH),
            "png".toLowerCase(Locale.ENGLISH)};

    private final static ImageFileFilter IMAGE_FILTER = new ImageFileFilter();

    ImageSaverImpl(final Context context, final StorageHolder holder,
                   final ContentDeleter deleter) {
        super(context, holder, deleter);
    }

    @Override
    public File[] listImages(File directory) {
        return listFiles(directory, IMAGE_FILTER);
    }

    @Override
    public void deleteUris(final Uri[] uris) {
        // The result of each delete is discarded, and a null array throws NullPointerException.
        for(Uri uri: uris) {
            deleteUri(uri);
        }
    }

    @Override
    public final boolean saveBitmap(final Bitmap bitmap, final Bitmap.CompressFormat format,
                                    final File destinationFile) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destinationFile);
        } catch (FileNotFoundException e) {
            Logger.error(e);
        }
        boolean successful = false;

        if(outputStream != null) {
            try {
                // Quality 100 is the maximum; lossless formats such as PNG ignore it.
                final boolean written = bitmap.compress(format, 100, outputStream);
                // The stream is closed before the result counts, so a failed close reports false
                // even if compress succeeded.
                outputStream.close();
                successful = written;
            } catch (IOException e) {
                Logger.error(e);
            }
        }

        if(successful) {
            //tell the outside world
            scanFiles(destinationFile);
        }

        return successful;
    }

    /**
     * Image file accept predicate
     */
    private static final class ImageFileFilter implements Predicate<File> {

        @Override
        public final boolean test(final File t) {
            boolean res = false;
            for (String extension : IMAGE_EXTENSIONS) {
                if (t.getAbsolutePath().toLowerCase(Locale.ENGLISH)
                        .endsWith(extension)) {
                    res = true;
                    break;
                }
            }
            return res;
        }
    }
}
