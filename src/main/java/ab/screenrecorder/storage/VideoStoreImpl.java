/*
 * Video store built on FileManager. It lists names ending in mp4 newest first and reads duration,
 * width and height for each through a caller-supplied retriever. Delete, move and display-name
 * requests are forwarded to FileManager; file-scheme deletes remove the file directly, while
 * content-scheme uris go through the VideoDeleter.
 */
package ab.screenrecorder.storage;

import ab.screenrecorder.file.VideoFile;
import ab.screenrecorder.util.VideoMetadataRetriever;
import ab.utils.NumberParser;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.function.Predicate;

import java.io.File;
import java.util.Locale;

final class VideoStoreImpl extends FileManager implements VideoStore {

    private final static Mp4FileFilter VIDEO_FILTER = new Mp4FileFilter();

    VideoStoreImpl(final Context context, final StorageHolder holder,
                   final VideoDeleter deleter) {
        super(context, holder, deleter);
    }

    @Override
    public final VideoFile[] listVideos(final File directory,
                                        final VideoMetadataRetriever retriever) {
        // Stays null for a null directory, an unlistable one or one with no matching files, so
        // callers get null rather than an empty array.
        VideoFile[] videos = null;
        if (directory != null) {
            //fetch all the files
            final File[] files = listFiles(directory, VIDEO_FILTER);
            if (files != null && files.length > 0) {
                //extract video info for the files
                if (files != null) {
                    videos = new VideoFile[files.length];
                    for (int i = 0; i < files.length; i++) {
                        final File file = files[i];
                        // One retriever is reused, each setDataSource replacing the previous
                        // source; failures are logged inside VideoMetadataRetriever, and this
                        // method never releases it, so the caller owns it.
                        retriever.setDataSource(context, Uri.fromFile(file));
                        // Duration is METADATA_KEY_DURATION in milliseconds, with 0 passed as the
                        // default; width and height come from getWidth and getHeight.
                        videos[i] = new VideoFile(file,
                                NumberParser.parseOrDefault(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0L),
                                retriever.getWidth(), retriever.getHeight());
                    }
                }
            }
        }
        return videos;
    }

    @Override
    public final boolean deleteVideo(final VideoFile videoFile) {
        // uses raw file uri
        return super.deleteUri(Uri.fromFile(videoFile));
    }

    @Override
    public final boolean moveVideo(final VideoFile video, final VideoFile destination) {
        return super.moveFile(video, destination);
    }

    @Override
    public final boolean deleteUri(final Uri uri) {
        return super.deleteUri(uri);
    }

    @Override
    public final String getDisplayName(final Uri uri) {
        return super.getDisplayName(uri);
    }


    private final static class Mp4FileFilter implements Predicate<File> {

        @Override
        public final boolean test(final File t) {
            return t.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith("mp4");
        }
    }
}
