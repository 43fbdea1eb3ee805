package ab.screenrecorder.storage;

import ab.screenrecorder.file.VideoFile;
import ab.screenrecorder.util.VideoMetadataRetriever;

import android.net.Uri;

import java.io.File;

/**
 * All persistent video stuff should be exposed using this interface.
 */
public interface VideoStore {

    /**
     * Lists all the available video files under the specified directory
     * @param directory parent directory
     * @return array of videos
     */
    VideoFile[] listVideos(final File directory,
                           final VideoMetadataRetriever retriever);

    /**
     * Deletes a video
     * @param videoFile video to delete
     * @return true if the file no longer exists or successfully deleted.
     */
    boolean deleteVideo(final VideoFile videoFile);

    /**
     * Move video
     * @param video location to move from
     * @param destination location to move to
     * @return true if the file was moved
     */
    boolean moveVideo(final VideoFile video, final VideoFile destination);


    /**
     * Delete a video by the given {@code uri}.
     *
     * @param uri of the video
     * @return true if the video was deleted successfully
     */
    boolean deleteUri(final Uri uri);

    /**
     * Extract the displayed video name uri by querying the appropriate
     * {@link android.content.ContentProvider}.
     * For a uri whose {@link Uri#getScheme()} returns
     * {@link android.content.ContentResolver#SCHEME_FILE SCHEME_FILE}, this returns
     * the path of the file.
     *
     * @param uri of the video
     * @return The displayed name of the video, or {@code null} if there is no
     *         name.
     */
    String getDisplayName(final Uri uri);
    
}
