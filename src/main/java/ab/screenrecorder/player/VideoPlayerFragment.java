/*
 * Shows a recorded video with playback controls and a menu to capture the current frame, share the
 * video or delete it. onCreate builds a DaggerVideoPlayerComponent to inject the presenter, starts
 * loading the title and sets the screen orientation from the video's shape. onActivityCreated
 * wires the MediaController and starts preparing the video, and the presenter starts playback once
 * preparation is done. Frame capture and title loading run as AsyncTasks that report back through
 * the presenter's weak reference to this fragment, which implements VideoPlayerView. onDestroy
 * releases the metadata retriever that the presenter shares with this fragment.
 */
package ab.screenrecorder.player;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsModule;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.SettingsModule;
import ab.screenrecorder.storage.StorageModule;
import ab.screenrecorder.task.TaskModule;
import ab.screenrecorder.util.FragmentStateChecker;
import ab.screenrecorder.util.TintedDrawables;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import dagger.internal.Preconditions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class VideoPlayerFragment extends Fragment implements VideoPlayerView {

    /**
     * Created with this fragment as its view. The presenter keeps only a weak reference, so its
     * tasks do not keep the fragment reachable.
     */
    private final VideoPlayerPresenter presenter = new VideoPlayerPresenter(this);

    @BindView(R.id.video_view) VideoView videoView;
    @BindView(R.id.image_view) ImageView imageView;

    private Uri videoUri;

    /**
     * The URI travels in the arguments bundle under EXTRA_URI, and onCreate reads it back from
     * there. Arguments survive fragment recreation.
     */
    public static VideoPlayerFragment newInstance(Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_URI", uri);

        VideoPlayerFragment f = new VideoPlayerFragment();
        f.setArguments(args);

        return f;
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Modules left null get defaults here because the component's constructor does not create
        // them. AppModule needs the activity, so it is set explicitly.
        DaggerVideoPlayerComponent.Builder builder = DaggerVideoPlayerComponent.builder();
        builder.appModule = Preconditions.checkNotNull(new AppModule(getActivity()));
        if (builder.trackerModule == null) {
            builder.trackerModule = new AnalyticsModule();
        }
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.storageModule == null) {
            builder.storageModule = new StorageModule();
        }
        if (builder.taskModule == null) {
            builder.taskModule = new TaskModule();
        }
        if (builder.prefsModule == null) {
            builder.prefsModule = new SettingsModule();
        }
        // Injection must happen before the presenter's fields are read below and in the later
        // lifecycle callbacks.
        new DaggerVideoPlayerComponent(builder).inject(presenter);
        setHasOptionsMenu(true);

        videoUri = getArguments().getParcelable("EXTRA_URI");

        Activity activity = getActivity();
        // The display name loads in the background. It reaches showTitle only if it is non-empty
        // and the fragment is still referenced.
        new VideoPlayerPresenter.TitleLoadTask(presenter.titleLoader, presenter.viewRef).execute(videoUri);

        // The video size is read on the main thread. A portrait or square video, say 1080x1920,
        // requests portrait, and a 1920x1080 video requests landscape. If either side is 0, the
        // orientation is left unchanged and the sizes are only logged.
        presenter.metadataRetriever.setDataSource(activity, videoUri);
        int width = presenter.metadataRetriever.getWidth();
        int height = presenter.metadataRetriever.getHeight();
        if (width != 0 && height != 0) {
            if (height >= width) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            Timber.d("media width=%d or height=%d is 0", width, height);
        }
    }

    @Override public void showTitle(CharSequence title) {
        // This is called from an AsyncTask's onPostExecute, possibly after the fragment has gone,
        // so the FragmentStateChecker guard comes before getActivity is used.
        if (!FragmentStateChecker.isSafe(this)) {
            return;
        }

        getActivity().setTitle(title);
    }

    @Override public void showFrame(File file) {
        if (!FragmentStateChecker.isSafe(this)) {
            return;
        }

        // Glide loads the captured image over the video while the frame_captured animation runs.
        // FrameHideListener hides the image again when the animation ends.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.frame_captured);
        animation.setAnimationListener(new FrameHideListener(imageView));
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(file).into(imageView);
        imageView.startAnimation(animation);
    }

    @Override public void close() {
        getActivity().finish();
    }

    /**
     * Holds the ImageView weakly, so a pending animation does not keep it reachable. If the view
     * has been collected, the end callback does nothing.
     */
    private static final class FrameHideListener implements Animation.AnimationListener {
        private final WeakReference<ImageView> viewRef;

        FrameHideListener(ImageView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override public void onAnimationEnd(Animation animation) {
            ImageView view = viewRef.get();
            if (view == null) return;
            view.setVisibility(View.GONE);
        }

        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is assigned before the prepared listener and URI are set, because the
        // presenter's onPrepared calls controller.show as soon as the video is ready.
        presenter.controller = new MediaController(videoView.getContext());
        videoView.setMediaController(presenter.controller);
        presenter.controller.setAnchorView(videoView);
        videoView.setOnPreparedListener(presenter);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.video_player, menu);
        MenuItem item = menu.findItem(R.id.capture);
        item.setIcon(TintedDrawables.getTintedDrawable(getActivity(), R.drawable.ic_camera_primary_24dp, Color.WHITE));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.capture) {
            // VideoView reports the position in milliseconds, but the retriever takes
            // microseconds, so 1500 ms becomes 1,500,000 µs.
            int currentPos = videoView.getCurrentPosition();
            long timeUs = TimeUnit.MICROSECONDS.convert(currentPos, TimeUnit.MILLISECONDS);
            Bitmap bitmap = presenter.metadataRetriever.getFrameAtTime(timeUs);

            if (bitmap != null) {
                // The frame is saved in the configured directory under a name formatted from the
                // current time. If no frame could be read, nothing is saved.
                File file = new File(presenter.settings.file, presenter.dateFormat.format(new Date()));
                new VideoPlayerPresenter.SaveFrameTask(
                        presenter.bitmapSaver, file, presenter.settings.compressFormat, presenter.viewRef
                ).execute(bitmap);
            }
        } else if (id == R.id.share) {
            VideoPlayerPresenter.shareVideo(getActivity(), videoUri);
        } else if (id == R.id.delete) {
            // Deletion runs as a task while the screen closes at once, through the presenter's
            // view reference, which points at this fragment.
            presenter.deleteTask.createTask().execute(new Uri[]{videoUri});
            presenter.viewRef.get().close();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override public void onDestroy() {
        // The controller is detached from the video view and the retriever is released, then both
        // presenter references are cleared before super.onDestroy.
        if (presenter.controller != null) {
            presenter.controller.setAnchorView(null);
            presenter.controller = null;
        }

        presenter.metadataRetriever.release();
        presenter.metadataRetriever = null;
        super.onDestroy();
    }
}
