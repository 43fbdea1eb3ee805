package ab.screenrecorder.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.util.RecorderSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.VideoView;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The video sits in the app's own save directory, so deleting it from the player acts on a
     * real file that the test can check.
     */
    private final File video = new File(RecorderSettings.getSaveDirectory(), "clip.mp4");
    private final Uri uri = Uri.fromFile(video);

    private VideoPlayerActivity open(Bitmap frame) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Ten zero bytes are enough for the file to exist; playback data comes only from the
        // metadata shadow.
        Files.write(video.toPath(), new byte[10]);
        DataSource source = DataSource.toDataSource(ctx, uri);
        // A 1280×720 video is wider than it is tall, for which the test expects landscape
        // orientation.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        // Registers the frame at time 0 for the capture step to return.
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        // commit writes the preference synchronously, so the value is in place before the activity
        // is created.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("image_format", "1").commit();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4");
        // Fails early if the manifest's intent filter no longer sends a file mp4 VIEW intent to
        // this player.
        assertEquals(VideoPlayerActivity.class.getName(),
                ctx.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Captured frames are expected under Pictures/ABScreenRecorder in external storage; listFiles
     * returns null if that folder was never made.
     */
    private static File[] shots() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ABScreenRecorder").listFiles();
    }

    @Test public void playsCapturesSharesAndDeletesTheVideoOfItsIntent() throws Exception {
        VideoPlayerActivity activity = open(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(video.getPath(), activity.getTitle().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(uri.toString(), shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString());

        // Menu items are chosen through onMenuItemSelected with the options-panel feature, the
        // same path a tap on the options menu takes.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(R.id.capture));
        shadowOf(Looper.getMainLooper()).idle();
        File[] shots = shots();
        assertEquals(1, shots.length);
        // A name such as ABScreenRecorder_2024-1-1.jpg would match: a fixed prefix, then digits
        // and dashes only.
        assertTrue(shots[0].getName().matches("ABScreenRecorder_[-0-9]+\\.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(shots[0].getAbsolutePath()));
        ImageView frame = activity.findViewById(R.id.image_view);
        // The frame is shown with an animation and is expected to end hidden, while its drawable
        // stays set.
        assertTrue(frame.getDrawable() != null && frame.getAnimation() != null);
        assertEquals(View.GONE, frame.getVisibility());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), Arrays.asList(chooser.getAction(), send.getAction()));
        // The shared stream must be the same file URI that the player was opened with.
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(R.id.delete));
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
    }

    /**
     * NATIVE graphics mode makes Bitmap.compress do real encoding, so an oversized frame truly
     * fails.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameThatCannotBeEncodedIsNotReportedSaved() throws Exception {
        // JPEG holds at most 65535 pixels a side, so this frame's compress fails
        VideoPlayerActivity activity = open(Bitmap.createBitmap(70000, 1, Bitmap.Config.ARGB_8888));
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(R.id.capture));
        shadowOf(Looper.getMainLooper()).idle();
        // The output file is still created, but a failed encode is expected to skip the media scan
        // and leave no frame on screen.
        assertEquals(1, shots().length);
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(shots()[0].getAbsolutePath()));
        assertEquals(null, ((ImageView) activity.findViewById(R.id.image_view)).getDrawable());
    }
}
