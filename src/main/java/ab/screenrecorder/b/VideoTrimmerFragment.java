/*
 * Lets the user pick a span of a video with two seek bars in milliseconds and writes that span to
 * a new MP4 beside the input. The duration read at view creation sets both bars' range.
 * onProgressChanged keeps the labels current and enables saving only while start is before end.
 * Saving runs TrimTask off the main thread; it copies samples without re-encoding and hands the
 * new Uri, or null, back to the activity.
 */
package ab.screenrecorder.b;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.VideoTrimmerActivity;
import ab.screenrecorder.util.DurationFormatter;

import android.app.Fragment;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * Lets the user pick a start and an end of the video, then cuts that part into a new file.
 */
public class VideoTrimmerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private File inputFile;
    private SeekBar start;
    private SeekBar end;
    private TextView startLabel;
    private TextView endLabel;
    private Button save;

    public static VideoTrimmerFragment newInstance(File inputFile) {
        VideoTrimmerFragment fragment = new VideoTrimmerFragment();
        Bundle args = new Bundle();
        args.putSerializable("file", inputFile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_trimmer, container, false);
        inputFile = (File) getArguments().getSerializable("file");
        // Microseconds become milliseconds, cast to int for the seek bars. A file that cannot be
        // read gives 0.
        int durationMs = (int) (readDurationUs(inputFile) / 1000);

        // With no duration the screen closes before the bars are wired, so onProgressChanged never
        // runs against unset views.
        if (durationMs <= 0) {
            Toast.makeText(getActivity(), R.string.could_not_load_video, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return view;
        }

        start = (SeekBar) view.findViewById(R.id.trim_start);
        end = (SeekBar) view.findViewById(R.id.trim_end);
        startLabel = (TextView) view.findViewById(R.id.trim_start_label);
        endLabel = (TextView) view.findViewById(R.id.trim_end_label);
        save = (Button) view.findViewById(R.id.trim_save);
        start.setMax(durationMs);
        end.setMax(durationMs);
        // Start stays at 0 and end goes to the full length, so the whole video is selected at
        // first.
        end.setProgress(durationMs);
        start.setOnSeekBarChangeListener(this);
        end.setOnSeekBarChangeListener(this);
        save.setOnClickListener(this);
        // Called once by hand so the labels and the save button show the initial state.
        onProgressChanged(start, start.getProgress(), false);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        startLabel.setText(getString(R.string.trim_start, DurationFormatter.formatDuration(start.getProgress(), TimeUnit.MILLISECONDS)));
        endLabel.setText(getString(R.string.trim_end, DurationFormatter.formatDuration(end.getProgress(), TimeUnit.MILLISECONDS)));
        // Equal positions disable saving, so an empty span cannot be trimmed.
        save.setEnabled(start.getProgress() < end.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        // Disabled so a second tap cannot start another trim. Only moving a seek bar enables it
        // again.
        save.setEnabled(false);
        // Multiplying by 1000L converts ms to µs in long arithmetic. For example, 3,000,000 ms
        // times 1000 would overflow an int.
        new TrimTask((VideoTrimmerActivity) getActivity(), inputFile, start.getProgress() * 1000L, end.getProgress() * 1000L).execute();
    }

    /**
     * Longest track duration in microseconds; 0 when the file cannot be read.
     */
    static long readDurationUs(File file) {
        MediaExtractor extractor = new MediaExtractor();
        long durationUs = 0;
        try {
            extractor.setDataSource(file.getPath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Tracks without a duration key are skipped and the longest wins. Video 10,000,000
                // and audio 10,023,000 give 10,023,000.
                if (format.containsKey(MediaFormat.KEY_DURATION))
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
            }
        } catch (IOException e) {
            // Only IOException is caught; the result keeps whatever longest duration was found
            // before the failure.
            Timber.e(e, "cannot read file=%s", file);
        } finally {
            extractor.release();
        }
        return durationUs;
    }

    /**
     * Copies the audio and video samples from the sync frame at or before startUs up to endUs.
     * Returns the new file's Uri, or null on failure.
     */
    static Uri trim(File input, File output, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input.getPath());
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Indexed by extractor track. Entries for skipped tracks stay 0 but are never used,
            // since those tracks are not selected and yield no samples.
            int[] muxerTracks = new int[extractor.getTrackCount()];
            int bufferSize = 0;
            for (int i = 0; i < muxerTracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only audio and video tracks are selected and copied.
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/")))
                    continue;
                extractor.selectTrack(i);
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                // Carries the input's rotation to the output so the copy plays in the same
                // orientation.
                if (format.containsKey("rotation-degrees"))
                    muxer.setOrientationHint(format.getInteger("rotation-degrees"));
            }
            // Sized for the largest sample any copied track reports, or 1 MiB when none reports
            // one.
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize > 0 ? bufferSize : 1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Starting at the previous sync frame keeps the first video frame decodable, so the
            // output may begin somewhat before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // All tracks were added in the loop above, and the muxer takes no new tracks after
            // start.
            muxer.start();
            while (true) {
                buffer.clear();
                int size = extractor.readSampleData(buffer, 0);
                long timeUs = extractor.getSampleTime();
                // The loop ends at the first sample on any track past endUs, or when samples run
                // out. Sample times are written as read, not shifted by startUs.
                if (size < 0 || timeUs > endUs)
                    break;
                info.set(0, size, timeUs, extractor.getSampleFlags());
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return Uri.fromFile(output);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "trim failed file=%s", input);
            // A failed trim deletes the partial output file.
            output.delete();
            return null;
        } finally {
            // Both are released on every path. muxer is still null if setting the extractor's
            // source failed.
            extractor.release();
            if (muxer != null)
                muxer.release();
        }
    }

    private static class TrimTask extends AsyncTask<Void, Void, Uri> {

        /**
         * Weak, so a task outliving its activity does not keep it; the result is then dropped.
         */
        private final WeakReference<VideoTrimmerActivity> activityRef;
        private final File input;
        private final long startUs;
        private final long endUs;

        TrimTask(VideoTrimmerActivity activity, File input, long startUs, long endUs) {
            activityRef = new WeakReference<>(activity);
            this.input = input;
            this.startUs = startUs;
            this.endUs = endUs;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            // Strips the last extension only, so clip.mp4 becomes clip_trim_<millis>.mp4 in the
            // same folder. A name without a dot is kept whole.
            String name = input.getName().replaceFirst("\\.[^.]*$", "");
            return trim(input, new File(input.getParentFile(), name + "_trim_" + System.currentTimeMillis() + ".mp4"), startUs, endUs);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            VideoTrimmerActivity activity = activityRef.get();
            if (activity != null)
                activity.saveResult(uri);
        }
    }
}
