/*
 * Holds the player screen's injected services and a weak reference to its view, and starts
 * playback when the video is prepared. It also defines the two AsyncTasks the fragment launches.
 * SaveFrameTask writes a captured frame to a file, and TitleLoadTask looks up the video's display
 * name. Both report back on the main thread, and only while the view is still reachable.
 */
package ab.screenrecorder.player;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.SettingsModule;
import ab.screenrecorder.storage.ImageSaver;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.task.DeleteUriTask;
import ab.screenrecorder.util.AppLauncher;
import ab.screenrecorder.util.VideoMetadataRetriever;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.MediaController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

final class VideoPlayerPresenter implements MediaPlayer.OnPreparedListener {

    final WeakReference<VideoPlayerView> viewRef;
    AnalyticsTracker tracker;
    DeleteUriTask.DeleteUriTaskFactory deleteTask;
    VideoMetadataRetriever metadataRetriever;
    VideoStore titleLoader;
    ImageSaver bitmapSaver;
    SimpleDateFormat dateFormat;
    SettingsModule.ImageFileConfig settings;

    /**
     * Set by the fragment in onActivityCreated, not by injection. onPrepared needs it to be
     * non-null.
     */
    MediaController controller;

    VideoPlayerPresenter(VideoPlayerView view) {
        this.viewRef = new WeakReference<>(view);
    }

    static void shareVideo(Context context, Uri videoUri) {
        AppLauncher.shareVideo(context, videoUri);
    }

    /**
     * Playback starts on its own once the video is prepared, and the controls are shown without
     * waiting for a touch.
     */
    @Override public void onPrepared(MediaPlayer mp) {
        mp.start();
        controller.show();
    }

    static final class SaveFrameTask extends AsyncTask<Bitmap, Void, Boolean> {
        private final ImageSaver bitmapSaver;
        private final File file;
        private final Bitmap.CompressFormat format;
        private final WeakReference<VideoPlayerView> viewRef;

        SaveFrameTask(
                ImageSaver bitmapSaver,
                File file, Bitmap.CompressFormat format,
                WeakReference<VideoPlayerView> viewRef
        ) {
            this.bitmapSaver = bitmapSaver;
            this.file = file;
            this.format = format;
            this.viewRef = viewRef;
        }

        @Override protected Boolean doInBackground(Bitmap... bitmaps) {
            // Only the first bitmap passed to execute is saved.
            return bitmapSaver.saveBitmap(bitmaps[0], format, file);
        }

        @Override protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A failed save or a collected view shows nothing. On success the saved file is handed
            // to showFrame.
            if (!result || viewRef.get() == null) return;
            viewRef.get().showFrame(file);
        }
    }

    static final class TitleLoadTask extends AsyncTask<Uri, Void, CharSequence> {
        private final VideoStore loader;
        private final WeakReference<VideoPlayerView> viewRef;

        TitleLoadTask(VideoStore loader, WeakReference<VideoPlayerView> viewRef) {
            this.loader = loader;
            this.viewRef = viewRef;
        }

        @Override protected CharSequence doInBackground(Uri... uris) {
            return loader.getDisplayName(uris[0]);
        }

        @Override protected void onPostExecute(CharSequence data) {
            super.onPostExecute(data);
            // A null or empty name leaves the current title in place.
            if (data != null && data.length() > 0 && viewRef.get() != null) {
                viewRef.get().showTitle(data);
            }
        }
    }
}
