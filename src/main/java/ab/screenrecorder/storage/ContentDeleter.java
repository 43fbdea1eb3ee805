/*
 * UriDeleter subclass with no added behaviour, used by ImageSaverFactory for images.
 */
package ab.screenrecorder.storage;

import android.content.Context;

final class ContentDeleter extends UriDeleter {

    ContentDeleter(final Context context) {
        super(context);
    }

}
