/*
 * Checks VideoStore, built by VideoStoreFactory over the application context. Deleting a content
 * Uri goes through the ContentResolver, deleting a file Uri reports true, and listing a missing
 * folder gives null. Moving a video creates the target folders, removes the source, passes the old
 * path to the media scanner, and fails once the source is gone.
 */
package ab.screenrecorder.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.file.VideoFile;
import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class VideoStoreTest {
    @Test public void deletesContentThroughTheResolverAndMovesFilesIntoNewFolders() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        VideoStore store = VideoStoreFactory.create(new StorageModule(), () -> ctx).get();
        Uri content = Uri.parse("content://media/external/video/media/7");
        // The call returns false here, yet the resolver records the Uri as deleted.
        assertFalse(store.deleteUri(content));
        assertTrue(shadowOf(ctx.getContentResolver()).getDeletedUris().contains(content));
        // The file does not exist, and the call still returns true.
        assertTrue(store.deleteUri(Uri.fromFile(new File(ctx.getFilesDir(), "gone.mp4"))));
        assertEquals(null, store.listVideos(new File(ctx.getFilesDir(), "none"), null));

        File src = new File(ctx.getFilesDir(), "a.mp4");
        // Three zero bytes are enough to give the move a real file.
        Files.write(src.toPath(), new byte[3]);
        VideoFile dst = new VideoFile(new File(ctx.getFilesDir(), "new/dir/b.mp4"), 0, 0, 0);
        assertTrue(store.moveVideo(new VideoFile(src, 0, 0, 0), dst));
        assertTrue(dst.exists() && !src.exists());
        // The source's old path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(src.getAbsolutePath()));
        // The second move fails because the source no longer exists.
        assertFalse(store.moveVideo(new VideoFile(src, 0, 0, 0), dst));
        // For a file Uri, the display name is the file's path.
        assertEquals(dst.getPath(), store.getDisplayName(Uri.fromFile(dst)));
    }
}
