/*
 * Shows either the recorded videos or the saved images in a list, loading each off the main thread
 * and pushing the results to a MediaListView that is held only weakly. loadVideos and loadImages
 * set videoMode and start an AsyncTask; when a non-empty list arrives, the task fills the view and
 * calls loadNativeAd. Both the ad listener's onLoaded and loadNativeAd go through refreshNativeAd,
 * which shows the ad in video mode and hides it otherwise. A tap on a video opens a player
 * chooser, and a long press opens an options menu handled by VideoMenuClickListener, which reads
 * this object's injected fields and uses the nested rename task.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import app.ads.AdListener;
import app.ads.NativeAd;
import ab.screenrecorder.R;
import app.screenrecorder.ads.AdsProvider;
import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.file.VideoFile;
import app.screenrecorder.mainmenu.MainMenuComponent;
import ab.screenrecorder.mainmenu.ui.dialogs.TextInputDialogs;
import app.screenrecorder.settings.SettingsModule.CaptureConfig;
import ab.screenrecorder.storage.ImageSaver;
import ab.screenrecorder.storage.VideoStore;
import ab.screenrecorder.util.VideoMetadataRetriever;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import timber.log.Timber;

public final class MediaListFragment implements AdListener,
        FastAdapter.OnClickListener<IItem>,
        FastAdapter.OnLongClickListener<IItem> {

    /**
     * MediaListFragmentFactory.injectMembers assigns each of these fields; they are
     * package-private so that injector can write them and VideoMenuClickListener can read
     * analytics, dialogs, fileStore and viewRef.
     */
    CaptureConfig settings;
    VideoStore fileStore;
    VideoMetadataRetriever metadataRetriever;
    ImageSaver imageStore;
    File imageDir;
    boolean nativeAdsEnabled;
    AnalyticsTracker analytics;
    TextInputDialogs dialogs;
    FileSortHelper adapterHelper;
    AdsProvider adConfig;

    /**
     * Set to true by loadVideos and to false by loadImages; refreshNativeAd reads it to decide
     * whether to show or hide the ad.
     */
    boolean videoMode = false;
    /**
     * Weak, so this object and its running tasks do not keep a discarded view alive; each use
     * calls get() again and checks for null.
     */
    final WeakReference<MediaListView> viewRef;
    /**
     * Every ad path here returns early when this is null.
     */
    NativeAd nativeAd;

    MediaListFragment(MediaListView view, MainMenuComponent mainMenu) {
        viewRef = new WeakReference<>(view);
        // The next line reads adConfig, and nothing else in this class assigns it, so this call
        // has to fill the fields first.
        mainMenu.injectFragment(this);
        AdsProvider adsProvider = this.adConfig;
        nativeAd = AdsProvider.createAds(
                adsProvider.context, adsProvider.premium, "YOUR_PLACEMENT_ID", "video_item");
    }

    // the ad is only shown while the video list is displayed
    private void refreshNativeAd() {
        // With no ad or no view there is nothing to update.
        if (nativeAd == null || viewRef.get() == null) {
            return;
        }

        if (videoMode) {
            viewRef.get().showAd(nativeAd);
        } else {
            viewRef.get().hideAd(nativeAd);
        }
    }

    /**
     * videoMode is set before the task starts, so an ad that finishes loading meanwhile is shown
     * rather than hidden.
     */
    final void loadVideos(Context context) {
        videoMode = true;
        LoadVideosTask loadVideos = new LoadVideosTask(
                context,
                viewRef,
                this,
                fileStore,
                settings.file,
                metadataRetriever);
        // AsyncTask runs doInBackground on a worker thread and onPreExecute/onPostExecute on the
        // main thread.
        loadVideos.execute();
        analytics.logContentClick("screen", "videos");
    }

    @Override
    public final void onLoaded() {
        // The ad has finished loading; whether it appears depends on the mode at this moment, not
        // the mode when loading began.
        refreshNativeAd();
    }

    @Override
    public final void onClicked() {
        if (viewRef.get() != null) {
            viewRef.get().onAdClicked();
        }
    }

    @Override
    public final void onError(String error) {

    }

    @Override
    public final boolean onClick(View v, IAdapter<IItem> adapter, IItem item, int position) {
        // Only video rows react; returning false leaves other items' clicks unconsumed for the
        // adapter.
        if (item instanceof VideoItem) {
            Context context = v.getContext();
            Uri videoUri = Uri.fromFile(((VideoItem) item).video);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(videoUri, "video/mp4");
            Intent chooser;
            // resolveActivity returns null when no installed app handles video/mp4, and in that
            // case a toast is shown instead of the chooser.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                chooser = Intent.createChooser(intent, null);
            } else {
                chooser = null;
            }
            if (chooser != null) {
                context.startActivity(chooser);
            } else {
                Toast.makeText(context, R.string.plz_install_video_player, Toast.LENGTH_LONG).show();
            }
            // Logged whether or not a player was found.
            analytics.logPlayVideo();
            return true;
        }

        return false;
    }

    @Override
    public final boolean onLongClick(View v, IItem item, int position) {
        // The menu listener receives the row view as the popup anchor and takes its context from
        // it.
        if (item instanceof VideoItem) {
            PopupMenu videoMenu = new PopupMenu(v.getContext(), v);
            videoMenu.inflate(R.menu.video_options);
            videoMenu.setOnMenuItemClickListener(new VideoMenuClickListener(this, v, item));
            videoMenu.show();
            return true;
        }

        return false;
    }

    final void loadImages() {
        videoMode = false;
        LoadImagesTask loadImages = new LoadImagesTask(this,  viewRef, imageStore);
        // The image directory travels as the execute parameter and is read from params[0] on the
        // worker thread.
        loadImages.execute(imageDir);
        analytics.logContentClick("screen", "images");
    }

    /**
     * Called after each successful list load. An ad that has already loaded is reused, and a
     * clicked ad is left as is. A fresh load starts when the ad is neither loading nor loaded, so
     * an ad that failed is tried again.
     */
    final void loadNativeAd() {
        if (nativeAd == null) {
            return;
        }

        if (nativeAd.isLoading()) {
            Timber.d("native ad is loading");
        } else if (nativeAd.isLoaded()) {
            if (nativeAd.isClicked()) {
                Timber.d("native ad was clicked, not loading");
            } else {
                refreshNativeAd();
            }
        } else {
            // The listener is set before load so onLoaded and onClicked come back to this object.
            nativeAd.setListener(this);
            nativeAd.load();
            Timber.d("loading native ad");
        }
    }

    /**
     * Static with weak references, so a pending load does not hold the fragment or the view.
     */
    private static final class LoadVideosTask
            extends AsyncTask<Void, Void, VideoFile[]> {

        private final WeakReference<MediaListView> viewRef;
        @SuppressLint("StaticFieldLeak")
        private final Context appContext;
        private final WeakReference<MediaListFragment> fragmentRef;
        private final VideoStore fileStore;
        private final File videoDir;
        private final VideoMetadataRetriever metadataRetriever;

        LoadVideosTask(Context context,
                       WeakReference<MediaListView> mediaListViewRef,
                       MediaListFragment fragment,
                       VideoStore fileStore,
                       File videoDir,
                       VideoMetadataRetriever metadataRetriever) {

            // Only the application context is kept; it outlives the activity and is used to build
            // VideoItems after loading.
            appContext = context.getApplicationContext();
            viewRef = mediaListViewRef;
            fragmentRef = new WeakReference<>(fragment);
            this.fileStore = fileStore;
            this.videoDir = videoDir;
            this.metadataRetriever = metadataRetriever;
        }

        @Override
        protected final void onPreExecute() {
            MediaListView view = viewRef.get();

            if (view != null) {
                view.showProgress();
            }
        }

        @Override
        protected final VideoFile[] doInBackground(final Void[] params) {
            // Runs on the worker thread; the result goes to onPostExecute.
            return fileStore.listVideos(videoDir, metadataRetriever);
        }

        @Override
        protected final void onPostExecute(VideoFile[] videos) {
            MediaListView view = viewRef.get();

            if (view != null) {
                view.hideProgress();
                // A null array and an empty array both show the no-videos state.
                if (videos == null || videos.length <= 0) {
                    view.showNoVideos();
                } else {
                    view.hideNoVideos();
                    // If the fragment has been collected, the list is not updated and only the
                    // progress is hidden.
                    if (fragmentRef.get() != null) {
                        List<IItem> videoItems = new ArrayList<>();
                        for (VideoFile video: videos) {
                            videoItems.add(new VideoItem(appContext, video));
                        }
                        MediaListFragment fragment = fragmentRef.get();
                        // loadVideos passes the fragment's own viewRef, so this normally reads the
                        // same reference checked above.
                        MediaListView fragmentView = fragment.viewRef.get();
                        if (fragmentView == null) {
                            Timber.d("view got GC'ed");
                        } else {
                            fragmentView.setItems(videoItems);
                            fragment.loadNativeAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes only videos[0], so execute needs at least one argument and ignores any further ones.
     */
    static final class DeleteVideoTask
            extends AsyncTask<VideoFile, Void, Void> {

        private final VideoStore fileStore;

        DeleteVideoTask(VideoStore fileStore) {
            this.fileStore = fileStore;
        }

        @Override
        protected final Void doInBackground(VideoFile... videos) {
            fileStore.deleteVideo(videos[0]);
            return null;
        }
    }

    /**
     * Renames optimistically: the row shows the new name before the move, and it is set back if
     * the move fails.
     */
    static final class RenameVideoTask
            extends AsyncTask<Void, Void, Boolean> {

        private final WeakReference<MediaListView> viewRef;
        private final VideoStore fileStore;
        @SuppressLint("StaticFieldLeak")
        private final Context appContext;
        private final VideoFile originalFile;
        private final VideoFile renamedFile;
        private final VideoItem item;
        private final String newName;

        RenameVideoTask(Context context, WeakReference<MediaListView> viewRef,
                        VideoStore fileStore, VideoItem item, String newName) {
            appContext = context.getApplicationContext();
            this.viewRef = viewRef;
            this.fileStore = fileStore;
            this.item = item;
            this.newName = newName;
            originalFile = item.video;

            File file = originalFile;
            String path = file.getAbsolutePath();
            // The extension is taken after the last dot; for /dir/clip.mp4 with newName "trip",
            // newFile becomes /dir/trip.mp4.
            String extension = path.substring(path.lastIndexOf('.') + 1);

            //create the new video file
            File parent = file.getParentFile();
            File newFile = new File(parent, newName + "." + extension);
            // Duration and size are copied from the original because only the name changes.
            renamedFile = new VideoFile(
                    newFile, originalFile.duration, originalFile.width, originalFile.height);
        }

        @Override
        protected final void onPreExecute() {
            MediaListView view = viewRef.get();

            // The row is changed and marked busy only while the view still exists.
            if (view != null) {
                item.setVideo(appContext, renamedFile);
                view.showItemBusy(item);
            }
        }

        @Override
        protected final Boolean doInBackground(Void... voids) {
            return renameFile();
        }

        @Override
        protected final void onPostExecute(Boolean success) {
            MediaListView view = viewRef.get();

            if (view != null) {
                // Auto-unboxed; renameFile always returns a non-null value.
                if (success) {
                    view.onRenameDone();
                } else {
                    //set back to previous name
                    item.setVideo(appContext, originalFile);
                    view.onRenameFailed(item);
                }
            }
        }

        /**
         * Any exception from moveVideo is logged and reported as false, which makes onPostExecute
         * restore the original name.
         */
        private Boolean renameFile() {
            boolean success = false;
            try {
                success = fileStore.moveVideo(originalFile, renamedFile);
            } catch (Exception ex) {
                Timber.e(ex, "failed to rename file");
            }
            return success;
        }
    }

    /**
     * Static with weak references, like LoadVideosTask, so a pending load holds neither the
     * fragment nor the view.
     */
    private static final class LoadImagesTask
            extends AsyncTask<File, Void, List<IItem>> {

        private final WeakReference<MediaListView> viewRef;
        private final ImageSaver imageStore;
        private final WeakReference<MediaListFragment> fragmentRef;
        private File imageDir;

        LoadImagesTask(MediaListFragment fragment,
                       WeakReference<MediaListView> mediaListViewRef, ImageSaver imageStore) {

            fragmentRef = new WeakReference<>(fragment);
            this.viewRef = mediaListViewRef;
            this.imageStore = imageStore;
        }

        @Override
        protected final List<IItem> doInBackground(File... params) {
            // Only the first directory passed to execute is used.
            imageDir = params[0];
            Timber.d("getting images in dir=%s", imageDir);
            File[] images = imageStore.listImages(imageDir);
            List<IItem> imageItems = new ArrayList<>();
            // A null listing from listImages yields an empty list, which onPostExecute treats as
            // no images.
            if (images != null) {
                for (File image : images) {
                    imageItems.add(new ImageItem(image));
                }
            }

            Timber.d("dir=%s images=%s", imageDir, Arrays.toString(images));
            return imageItems;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            viewRef.get().showProgress();
        }

        @Override
        protected final void onPostExecute(List<IItem> imageItems) {
            super.onPostExecute(imageItems);
            MediaListView view = viewRef.get();

            if (view != null) {
                view.hideProgress();
                // An empty result shows the empty-images state and does not start an ad load.
                if (!imageItems.isEmpty()) {
                    view.showContent();
                    view.showImages(imageItems);
                    if (fragmentRef.get() != null) {
                        MediaListFragment fragment = fragmentRef.get();
                        // Because loadImages cleared videoMode, a loaded ad is hidden here rather
                        // than shown.
                        fragment.loadNativeAd();
                    }
                } else {
                    view.showEmptyImages();
                }
            }
        }
    }

    static final class DeleteImagesTask
            extends AsyncTask<Uri, Void, Void> {

        private final ImageSaver imageStore;

        DeleteImagesTask(ImageSaver imageStore) {
            this.imageStore = imageStore;
        }

        @Override
        protected final Void doInBackground(Uri... uris) {
            // All URIs are passed to the store in a single call.
            imageStore.deleteUris(uris);
            return null;
        }
    }
}
