/*
 * MediaMetadataRetriever whose overridden calls catch every Throwable, log it and return null
 * instead of failing, so these calls do not throw to the caller. Width and height are parsed from
 * metadata strings.
 */
package ab.screenrecorder.util;

import ab.utils.NumberParser;

import common.log.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Extract info about the video uri
 */
public final class VideoMetadataRetriever extends MediaMetadataRetriever {

    /**
     * A null metadata value from a failed extract is passed to parseOrDefault with 0 as the
     * default.
     */
    public final int getWidth() {
        return NumberParser.parseOrDefault(extractMetadata(METADATA_KEY_VIDEO_WIDTH), 0);
    }

    public final int getHeight() {
        return NumberParser.parseOrDefault(extractMetadata(METADATA_KEY_VIDEO_HEIGHT), 0);
    }

    @Override
    public final String extractMetadata(final int key) {
        try {
            return super.extractMetadata(key);
        } catch (Throwable t) {
            Logger.error(t);
        }
        return null;
    }

    @Override
    public final Bitmap getFrameAtTime() {
        try {
            return super.getFrameAtTime();
        } catch (Throwable t) {
            Logger.error(t);
        }
        return null;
    }

    @Override
    public final Bitmap getFrameAtTime(final long timeUs) {
        try {
            return super.getFrameAtTime(timeUs);
        } catch (Throwable t) {
            Logger.error(t);
        }
        return null;
    }

    @Override
    public final void release() {
        try {
            // Release errors are only logged.
            super.release();
        } catch (Throwable t) {
            Logger.error(t);
        }
    }

    @Override
    public final void setDataSource(final Context context, final Uri uri) {
        // A failed source is only logged, so later extract or frame calls fall back to null if
        // they throw.
        try {
            super.setDataSource(context, uri);
        } catch (Throwable t) {
            Logger.error(t);
        }
    }
}
