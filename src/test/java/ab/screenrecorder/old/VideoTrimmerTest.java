/*
 * Opens the trimmer screen on a fake four-second video and checks the saved cut, the load error
 * and the save error. A custom extractor shadow keeps the stock shadow's byte-position bookkeeping
 * but reports sample times and seeks in whole seconds. Its field for the read position is shared
 * by reflection, so both overrides must keep the rule of four bytes per sample. Background tasks
 * run inline, and one idle after the save click delivers the result.
 */
package ab.screenrecorder.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.VideoTrimmerActivity;
import android.app.Activity;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.SeekBar;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric's MediaExtractor serves registered samples and its MediaMuxer writes raw sample bytes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoTrimmerTest.TimedExtractor.class)
public class VideoTrimmerTest {

    /** Four 4-byte samples, one per second; adds the sample times and seeking the stock shadow lacks. */
    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        /**
         * The read position counts bytes, and each sample is 4 bytes long and 1 second long; for
         * example, position 8 is sample 2, which gives 2 × 1,000,000 = 2,000,000 µs.
         */
        @Implementation
        protected long getSampleTime() {
            int[] pos = ReflectionHelpers.getField(this, "trackSampleReadPositions");
            return pos[0] / 4 * 1000000L;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            int[] pos = ReflectionHelpers.getField(this, "trackSampleReadPositions");
            // Truncates to whole seconds and ignores the mode; for example, 1,500,000 µs becomes
            // second 1, which is byte position 4, where sample B starts.
            pos[0] = (int) (timeUs / 1000000L) * 4;
        }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void direct() {
        // Runs AsyncTask work inline, so a save finishes on the first idle after the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Activity open(File video, boolean readable) {
        if (readable) {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
            // Duration 4 s and a maximum input size of 4 bytes match the sixteen bytes below,
            // which are four 4-byte samples A to D.
            format.setLong(MediaFormat.KEY_DURATION, 4000000L);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4);
            // Only a readable video gets a registered track; without one, the extractor has
            // nothing for that path and loading fails.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, "AAAABBBBCCCCDDDD".getBytes());
        }
        return Robolectric.buildActivity(VideoTrimmerActivity.class,
                VideoTrimmerActivity.createIntent(RuntimeEnvironment.getApplication(), video)).setup().get();
    }

    private void trim(Activity activity, int startMs, int endMs) {
        ((SeekBar) activity.findViewById(R.id.trim_start)).setProgress(startMs);
        ((SeekBar) activity.findViewById(R.id.trim_end)).setProgress(endMs);
        activity.findViewById(R.id.trim_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesPickedPartAsNewVideo() throws Exception {
        Activity activity = open(tmp.newFile("clip.mp4"), true);
        // The seek bars take milliseconds, so 1000 to 2000 picks seconds 1 and 2.
        trim(activity, 1000, 2000);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File out = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertTrue(out.getName().startsWith("clip_trim_"));
        // The muxer shadow writes raw sample bytes, so the file holding B and C shows that the
        // samples at both the start and the end time are kept.
        assertEquals("BBBBCCCC", new String(Files.readAllBytes(out.toPath())));
        assertEquals(activity.getString(R.string.video_saved_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableVideoShowsErrorAndCloses() throws Exception {
        Activity activity = open(tmp.newFile("broken.mp4"), false);

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.could_not_load_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCutShowsErrorAndStays() {
        // The gone directory is never created, yet the track is registered for this path, so
        // loading works and only the save is expected to fail.
        Activity activity = open(new File(tmp.getRoot(), "gone/clip.mp4"), true);
        trim(activity, 0, 3000);

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.failed_to_save_video), ShadowToast.getTextOfLatestToast());
    }
}
