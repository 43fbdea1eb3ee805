/*
 * Holds immutable value types for the recorder and settings configuration, filled by factories
 * from preferences. OverlayImageConfig and TextConfig also apply themselves to views.
 * ImageFileConfig maps its format string to a bitmap compression format when it is constructed.
 */
package app.screenrecorder.settings;

import ab.screenrecorder.settings.ui.preferences.overlay.image.ImagePathPreference;

import android.graphics.Bitmap.CompressFormat;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public final class SettingsModule {

    /**
     * Facing, size and opacity are ints whose meaning comes from the preference helpers that
     * produce them.
     */
    public static final class CameraConfig {
        public final boolean enabled;
        public final int facing;
        public final int size;
        public final int opacity;

        /**
         * The parameters run enabled, facing, opacity, size, unlike the field order, so swapping
         * the last two arguments would compile and silently exchange size and opacity.
         */
        CameraConfig(boolean enabled, int facing, int opacity, int size) {
            this.enabled = enabled;
            this.facing = facing;
            this.opacity = opacity;
            this.size = size;
        }
    }

    /**
     * Bundles the power-off flag with the shake and timer sub-configs.
     */
    public static final class ConfigPair {
        public final boolean stopOnPowerOff;
        public final ShakeConfig shake;
        public final TimerConfig timer;

        ConfigPair(boolean stopOnPowerOff, ShakeConfig shake, TimerConfig timer) {
            this.stopOnPowerOff = stopOnPowerOff;
            this.shake = shake;
            this.timer = timer;
        }

        public static final class TimerConfig {
            public final boolean enabled;
            public final int seconds;

            TimerConfig(boolean enabled, int seconds) {
                this.enabled = enabled;
                this.seconds = seconds;
            }
        }

        public static final class ShakeConfig {
            public final boolean enabled;
            public final int threshold;

            ShakeConfig(boolean enabled, int threshold) {
                this.enabled = enabled;
                this.threshold = threshold;
            }
        }
    }

    public static final class OverlayImageConfig {
        public final boolean enabled;
        public final int sizePx;
        /**
         * Package-private, unlike the other fields, so only applyTo and same-package code read it.
         */
        final float opacity;

        OverlayImageConfig(boolean enabled, int size, float opacity) {
            this.enabled = enabled;
            this.sizePx = size;
            this.opacity = opacity;
        }

        /**
         * Size is applied only for camera views and needs existing layout params, so the view
         * should already have a parent. Opacity and the image are applied in every case.
         */
        public final void applyTo(ImageView imageView, boolean isCamera) {
            if (isCamera) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Width and height both take sizePx, which keeps the view square.
                layoutParams.width = sizePx;
                layoutParams.height = sizePx;
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setAlpha(opacity);
            ImagePathPreference.loadOverlayImage(imageView);
        }
    }

    public static final class CaptureConfig {
        /**
         * PauseEnabledFactory also exposes this flag on its own as a Boolean binding.
         */
        public final boolean pauseEnabled;
        public final int sizePercentage;
        public final File file;
        public final int orientation;
        public final boolean recordAudio;

        CaptureConfig(boolean pauseEnabled, int sizePercentage, File file, int orientation, boolean recordAudio) {
            this.file = file;
            this.orientation = orientation;
            this.pauseEnabled = pauseEnabled;
            this.sizePercentage = sizePercentage;
            this.recordAudio = recordAudio;
        }
    }

    public static final class CountdownConfig {
        public final boolean enabled;
        /**
         * CountdownConfigFactory sets this to 0 whenever enabled is false.
         */
        public final int timerSeconds;

        CountdownConfig(boolean enabled, int seconds) {
            this.enabled = enabled;
            this.timerSeconds = seconds;
        }
    }

    public static final class MagicButtonConfig {
        public final boolean showButton;
        public final boolean showBorder;

        MagicButtonConfig(boolean showButton, boolean showBorder) {
            this.showButton = showButton;
            this.showBorder = showBorder;
        }
    }

    public static final class ImageFileConfig {
        public final File file;
        public final String format;
        public final CompressFormat compressFormat;

        ImageFileConfig(File file, String format) {
            this.file = file;
            this.format = format;
            CompressFormat fmt;
            // Matching is exact and case-sensitive: "png" gives PNG, while "JPG" or "jpeg" throw,
            // and a throw here means no config object is produced.
            switch (this.format) {
                case "jpg":
                    fmt = CompressFormat.JPEG;
                    break;
                case "png":
                    fmt = CompressFormat.PNG;
                    break;
                default:
                    throw new IllegalStateException(String.format("illegal image format=%s", this.format));
            }
            this.compressFormat = fmt;
        }
    }

    public static final class TextConfig {
        public final boolean enabled;
        private final String text;
        private final int textColor;
        private final int backgroundColor;
        private final int textSize;
        private final boolean bold;
        private final boolean italic;

        TextConfig(boolean enabled, String text, int textColor, int backgroundColor, int textSize, boolean bold, boolean italic) {
            this.enabled = enabled;
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.textSize = textSize;
            this.bold = bold;
            this.italic = italic;
        }

        public final void applyTo(TextView view) {
            // A null view is ignored, and no field is applied.
            if (view == null) {
                return;
            }
            view.setText(this.text);
            view.setTextColor(this.textColor);
            view.setBackgroundColor(this.backgroundColor);
            // The size is in sp, so 14 becomes 42 pixels at a scaled density of 3.0.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
            int style = Typeface.NORMAL;
            // Bold and italic together give BOLD_ITALIC; with neither set the style stays NORMAL.
            if (this.bold && this.italic) {
                style = Typeface.BOLD_ITALIC;
            } else if (this.bold) {
                style = Typeface.BOLD;
            } else if (this.italic) {
                style = Typeface.ITALIC;
            }
            // A null typeface makes the system use its default family in the chosen style.
            view.setTypeface(null, style);
        }
    }
}
