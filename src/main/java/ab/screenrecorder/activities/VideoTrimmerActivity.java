/*
 * Opens a VideoTrimmerFragment for one video file and returns the trimmed result to the caller.
 * The file comes from the extra_file extra set by createIntent or, when that is absent, from the
 * intent's data Uri: file URLs are read directly and other Uris are looked up through MediaStore.
 * saveResult is the way back: a non-null Uri becomes the RESULT_OK data and closes the screen, and
 * a toast reports either outcome.
 */
package ab.screenrecorder.activities;

import ab.screenrecorder.util.Strings;
import ab.screenrecorder.R;
import ab.screenrecorder.b.VideoTrimmerFragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;
import timber.log.Timber;

/**
 * Activity that hosts the video trimmer
 */
public class VideoTrimmerActivity extends UpNavigationActivity {

    public static Intent createIntent(Context context, File outputFile) {
        Intent trimmer = new Intent(context, VideoTrimmerActivity.class);
        // File is Serializable, so onCreate reads it back under the same key with
        // getSerializableExtra.
        trimmer.putExtra("extra_file", outputFile);
        return trimmer;
    }

    public void saveResult(Uri outputUri) {
        // A null Uri means the trim failed; then no result is set and the screen stays open.
        final boolean trimResult = outputUri != null;
        int messageId;

        if (trimResult) {
            Intent result = new Intent();
            result.setData(outputUri);
            setResult(RESULT_OK, result);
            finish();
            messageId = R.string.video_saved_successfully;
        }
        else {
            messageId = R.string.failed_to_save_video;
        }

        // runOnUiThread lets saveResult be called from any thread while the toast is still shown
        // on the main thread, even after finish.
        runOnUiThread(new ToastRunnable(this, messageId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getDelegate().getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        final File inputFile = (File) getIntent().getSerializableExtra("extra_file");
        File resolvedInputFile = inputFile != null ? inputFile : resolveInputFile();

        if (resolvedInputFile != null) {
            setContentView(R.layout.activity_fragment);

            if (savedInstanceState == null)
                getFragmentManager().beginTransaction().replace(R.id.fragment, VideoTrimmerFragment.newInstance(resolvedInputFile)).commit();
        }
        else {
            Toast.makeText(this, R.string.could_not_load_video, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private File resolveInputFile() {
        Uri data = getIntent().getData();
        File inputFile = null;

        if (data != null) {
            // file: URLs already carry the path; any other scheme, such as content:, goes through
            // a MediaStore query.
            if (URLUtil.isFileUrl(data.toString())) {
                inputFile = new File(data.getPath());
            }
            else {
                inputFile = resolveFilePath(data);
            }
        }

        Timber.d("uri=%s file=%s", data, inputFile);
        return inputFile;
    }

    private File resolveFilePath(Uri data) {
        File inputFile = null;
        String[] projection = { MediaStore.Video.Media.DATA };
        // Asks only for the DATA column, which holds a file system path; a null cursor leaves the
        // result null.
        Cursor cursor = getContentResolver().query(data, projection, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                    // A null or empty path leaves inputFile null, and the finally block closes the
                    // cursor on every way out of the try.
                    if (!Strings.isNullOrEmpty(path))
                        inputFile = new File(path);
                }
            }
            finally {
                cursor.close();
            }
        }

        return inputFile;
    }

    private static class ToastRunnable implements Runnable {

        private final Context appContext;
        private final int messageRes;

        ToastRunnable(Context context, int messageRes) {
            // Keeps the application context rather than the activity, so a pending toast does not
            // hold on to a finished activity.
            this.appContext = context.getApplicationContext();
            this.messageRes = messageRes;
        }

        @Override
        public void run() {
            Toast.makeText(appContext, messageRes, Toast.LENGTH_SHORT).show();
        }
    }
}
