/*
 * UriDeleter subclass with no added behaviour, used by VideoStoreFactory for videos.
 */
package ab.screenrecorder.storage;

import android.content.Context;

final class VideoDeleter extends UriDeleter {

    VideoDeleter(final Context context) {
        super(context);
    }

}
