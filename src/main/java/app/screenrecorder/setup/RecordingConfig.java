/*
 * Computes the parameters for one screen recording: output file path, frame size, frame rate,
 * density and bit rate. The constructor scales the real display size by the configured percentage
 * and swaps the axes when the requested orientation differs from the device's. It then caps the
 * result at the high-quality camcorder profile while keeping the aspect ratio. The four codec
 * fields start at -1 and are set by the caller.
 */
package app.screenrecorder.setup;

import app.screenrecorder.settings.SettingsModule;

import android.content.Context;
import android.content.res.Configuration;
import android.media.CamcorderProfile;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import timber.log.Timber;

public final class RecordingConfig {

    private final File outputDir;
    private final int videoBitRate;
    private final SimpleDateFormat dateFormat;
    public final int width, height;
    public final int frameRate, densityDpi;

    public boolean audioEnabled;
    public String outputPath;
    public int audioSource = -1, outputFormat = -1, videoEncoder = -1, audioEncoder = -1;

    RecordingConfig(final Context context, final SimpleDateFormat dateFormat, final SettingsModule
      .CaptureConfig captureConfig) {
        videoBitRate = 8000000;
        outputDir = captureConfig.file;
        this.dateFormat = dateFormat;
        // Must run after outputDir and dateFormat are assigned, since it reads both; it also fills
        // outputPath.
        generateOutputPath();
        int orientationValue = captureConfig.orientation;
        int videoSizePercent = captureConfig.sizePercentage;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //noinspection ConstantConditions
        wm.getDefaultDisplay().getRealMetrics(dm);
        int deviceOrientationValue = context.getResources().getConfiguration().orientation;
        // A defined requested orientation that differs from the current one swaps the display's
        // width and height, while ORIENTATION_UNDEFINED keeps the device's own sizes. For example,
        // a 1080x1920 portrait display with landscape requested gives 1920x1080.
        boolean screenOrientationIsDifferent =
          orientationValue != Configuration.ORIENTATION_UNDEFINED
            && orientationValue != deviceOrientationValue;
        int deviceWidth = screenOrientationIsDifferent ? dm.heightPixels : dm.widthPixels;
        int deviceHeight = screenOrientationIsDifferent ? dm.widthPixels : dm.heightPixels;
        int deviceDensityDpi = dm.densityDpi;
        CamcorderProfile camcorderProfile =
          CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        int camcorderWidth = -1, camcorderHeight = -1, camcorderFps = 30;
        // Without a high-quality profile the -1 markers remain, so the size is left uncapped below
        // and the frame rate stays at 30.
        if (camcorderProfile != null) {
            // The profile's frame height goes to camcorderWidth when the orientations match and
            // its width when they differ. The isLandscape choice below swaps them once more to
            // pick the caps.
            camcorderWidth = screenOrientationIsDifferent ? camcorderProfile.videoFrameWidth :
              camcorderProfile.videoFrameHeight;
            camcorderHeight = screenOrientationIsDifferent ? camcorderProfile.videoFrameHeight :
              camcorderProfile.videoFrameWidth;
            camcorderFps = camcorderProfile.videoFrameRate;
        }
        boolean isLandscape =
          deviceOrientationValue == Configuration.ORIENTATION_LANDSCAPE;
        // Integer division truncates: a width of 1080 at 75 percent gives 810.
        int recommendedWidth = deviceWidth * videoSizePercent / 100;
        int recommendedHeight = deviceHeight * videoSizePercent / 100;
        final VideoSize videoSize;
        if (camcorderHeight == -1 && camcorderWidth == -1) {
            videoSize = new VideoSize(recommendedWidth, recommendedHeight, camcorderFps,
              deviceDensityDpi);
        } else {
            int maxWidth = isLandscape ? camcorderHeight : camcorderWidth;
            int maxHeight = isLandscape ? camcorderWidth : camcorderHeight;
            boolean recommendedVideoSizeFitCamcorder =
              maxWidth >= recommendedWidth && maxHeight >= recommendedHeight;
            if (recommendedVideoSizeFitCamcorder) {
                videoSize = new VideoSize(recommendedWidth, recommendedHeight, camcorderFps,
                  deviceDensityDpi);
            } else {
                // Shrink to the camcorder limit while keeping the recommended aspect ratio
                if (isLandscape) {
                    // Landscape keeps maxHeight and derives the width; for example, recommended
                    // 1920x1080 with maxHeight 720 gives 1920*720/1080 = 1280. Portrait keeps
                    // maxWidth and derives the height the same way.
                    maxWidth = recommendedWidth * maxHeight / recommendedHeight;
                } else {
                    maxHeight = recommendedHeight * maxWidth / recommendedWidth;
                }
                videoSize = new VideoSize(maxWidth, maxHeight,
                  camcorderFps, deviceDensityDpi);
            }
        }
        width = videoSize.width;
        height = videoSize.height;
        frameRate = videoSize.frameRate;
        densityDpi = videoSize.densityDpi;
        audioEnabled = captureConfig.recordAudio;
    }

    public final String generateOutputPath() {
        // A failure to create the directory is only logged; the path is still built and returned.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            Timber.e("could not create dir=%s", outputDir);
        }
        // The file name is the current time in the injected date format, so two calls within that
        // format's resolution give the same name.
        final File outputFile = new File(outputDir, dateFormat.format(new Date()));
        outputPath = outputFile.getAbsolutePath();
        return outputPath;
    }

    @Override
    public final String toString() {
        return "output file=" + outputPath + "\n" +
          "width=" + width + "\n" +
          "height=" + height + "\n" +
          "frame rate=" + frameRate + "\n" +
          "video encoding bit rate=" + videoBitRate + "\n" +
          "audio source=" + audioSource + "\n" +
          "audio encoder=" + audioEncoder + "\n" +
          "output format=" + outputFormat + "\n" +
          "video encoder=" + videoEncoder + "\n";
    }

    private static final class VideoSize {
        final int width, height;
        final int frameRate, densityDpi;

        VideoSize(final int width, final int height, final int frameRate, final int densityDpi) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.densityDpi = densityDpi;
        }
    }
}
