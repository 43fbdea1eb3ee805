package ab.screenrecorder.storage;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * All persistent image stuff should be exposed using this interface.
 * Save a bitmap and delete saved image using this interface.
 */
public interface ImageSaver {

    /**
     * Lists all the available image files in the specified directory
     * @param dir parent directory
     * @return array of images, or null if the directory can not be listed
     */
    File[] listImages(final File dir);

    /**
     * Writes the bitmap to the given file
     * @param bitmap image to save
     * @param format compress format
     * @param image destination file
     * @return true if the image was written
     */
    boolean saveBitmap(final Bitmap bitmap, final Bitmap.CompressFormat format,
                       final File image);

    /**
     * Delete all the images referenced by the specified {@code uris}
     * @param uris images to delete
     */
    void deleteUris(final Uri[] uris);
    
}
