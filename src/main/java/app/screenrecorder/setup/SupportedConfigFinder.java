/*
 * Searches for an audio source, output format, video encoder and audio encoder combination that
 * this device's MediaRecorder accepts, and saves the first one found into four integer
 * preferences. Candidates are tried in array order with the audio encoder varying fastest. Each
 * attempt configures one shared recorder through RecorderConfigurator and calls prepare, then
 * resets the recorder and deletes any output file. isAnyPrefMissing tells callers whether a search
 * is needed, and RecordingConfigFactory later copies the stored values into each config.
 */
package app.screenrecorder.setup;

import app.pref.IntPreference;
import app.screenrecorder.recorder.RecorderConfigurator;
import app.screenrecorder.settings.SettingsModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import timber.log.Timber;

public final class SupportedConfigFinder {

    /**
     * The search follows array order, with audio sources as the outer loop; all 3*3*4*6 = 216
     * combinations are tried only if none prepares.
     */
    private final static int[] audioSources = {
      MediaRecorder.AudioSource.MIC,
      MediaRecorder.AudioSource.CAMCORDER,
      MediaRecorder.AudioSource.DEFAULT
    };
    private final static int[] outputFormats = {
      MediaRecorder.OutputFormat.MPEG_4,
      MediaRecorder.OutputFormat.THREE_GPP,
      MediaRecorder.OutputFormat.DEFAULT
    };
    private final static int[] videoEncoders = {
      MediaRecorder.VideoEncoder.H264,
      MediaRecorder.VideoEncoder.H263,
      MediaRecorder.VideoEncoder.MPEG_4_SP,
      MediaRecorder.VideoEncoder.DEFAULT
    };
    private final static int[] audioEncoders = {
      MediaRecorder.AudioEncoder.HE_AAC,
      MediaRecorder.AudioEncoder.AAC_ELD,
      MediaRecorder.AudioEncoder.AAC,
      MediaRecorder.AudioEncoder.AMR_WB,
      MediaRecorder.AudioEncoder.AMR_NB,
      MediaRecorder.AudioEncoder.DEFAULT
    };
    final Context appContext;
    final SimpleDateFormat dateFormat;
    final SettingsModule.CaptureConfig settings;
    final IntPreference audioEncoderPref, audioSourcePref, videoEncoderPref, outputFormatPref;

    SupportedConfigFinder(final Context context, final SharedPreferences preferences,
                          final SimpleDateFormat dateFormat, final SettingsModule.CaptureConfig settings) {
        // Keeps the application context rather than the one passed in, so the finder does not hold
        // on to a short-lived context.
        appContext = context.getApplicationContext();
        this.dateFormat = dateFormat;
        this.settings = settings;
        // The defaults given here are AAC, MIC, H264 and MPEG_4. They are not always the first
        // candidates tried; the audio encoder search starts at HE_AAC.
        audioEncoderPref =
          new IntPreference(preferences, "audio_encoder", MediaRecorder.AudioEncoder.AAC);
        audioSourcePref =
          new IntPreference(preferences, "audio_source", MediaRecorder.AudioSource.MIC);
        videoEncoderPref =
          new IntPreference(preferences, "video_encoder", MediaRecorder.VideoEncoder.H264);
        outputFormatPref =
          new IntPreference(preferences, "output_format", MediaRecorder.OutputFormat.MPEG_4);
    }

    /**
     * True if any of the four keys has no stored value; one missing key is enough to call for a
     * new search.
     */
    public final boolean isAnyPrefMissing() {
        return !audioSourcePref.hasValue() ||
          !videoEncoderPref.hasValue() ||
          !outputFormatPref.hasValue() ||
          !audioEncoderPref.hasValue();
    }

    // Tries every combination until MediaRecorder prepares, then stores it in the preferences
    public final void findSupportedConfig() {
        final RecordingConfig config = new RecordingConfig(appContext, dateFormat, settings);
        // The probe runs with audio on, whatever the user's recording setting is.
        config.audioEnabled = true;
        MediaRecorder mediaRecorder = new MediaRecorder();
        final RecorderConfigurator recorderConfigurator = new RecorderConfigurator();
        // The configurator reads this same config object, so the four fields set inside the loop
        // take effect on the next configure call.
        recorderConfigurator.config = config;
        boolean supportedConfigFound = false;
        loop:
        for (final int aAudioSource : audioSources) {
            for (final int aOutputFormat : outputFormats) {
                for (final int aVideoEncoder : videoEncoders) {
                    for (final int aAudioEncoder : audioEncoders) {
                        config.audioSource = aAudioSource;
                        config.outputFormat = aOutputFormat;
                        config.videoEncoder = aVideoEncoder;
                        config.audioEncoder = aAudioEncoder;
                        try {
                            recorderConfigurator.configure(mediaRecorder);
                            mediaRecorder.prepare();
                            // Preferences are written only after prepare succeeds; if configure or
                            // prepare throws, none of the four is updated for that attempt.
                            audioEncoderPref.setValue(aAudioEncoder);
                            outputFormatPref.setValue(aOutputFormat);
                            videoEncoderPref.setValue(aVideoEncoder);
                            audioSourcePref.setValue(aAudioSource);
                            supportedConfigFound = true;
                        } catch (Exception exception) {
                            Timber.e(exception, "init &/or prepare failed for configuration=%s",
                              config);
                        } finally {
                            // Runs after both success and failure. Reset returns the recorder to
                            // its initial state for the next attempt, and any file at the config's
                            // single outputPath is deleted so probing leaves no recordings behind.
                            mediaRecorder.reset();
                            File file = new File(config.outputPath);
                            if (file.exists() && !file.delete()) {
                                Timber.e("failed to delete file=%s", config.outputPath);
                            }
                        }
                        // Checked outside the try, so reset and cleanup finish before the success
                        // is logged to Answers and all four loops are left.
                        if (supportedConfigFound) {
                            Answers.getInstance().logCustom(new CustomEvent("found_supported_config")
                              .putCustomAttribute("audio_encoder", config.audioEncoder)
                              .putCustomAttribute("audio_source", config.audioSource)
                              .putCustomAttribute("output_format", config.outputFormat)
                              .putCustomAttribute("video_encoder", config.videoEncoder));
                            break loop;
                        }
                    }
                }
            }
        }
        // Reached after success or after every combination fails; on failure the preferences keep
        // whatever they held before.
        mediaRecorder.release();
    }
}
