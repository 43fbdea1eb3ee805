/*
 * Bundles a retriever, a PendingIntents and an optional listener. ThumbnailTask reads the
 * retriever and calls the listener's onDone after posting its notification.
 */
package app.screenrecorder.notification;

import ab.screenrecorder.util.VideoMetadataRetriever;

public final class ThumbnailNotifier {
    public interface Callback {
        void onDone();
    }

    public final VideoMetadataRetriever retriever;
    public final PendingIntents intents;
    public Callback listener;

    ThumbnailNotifier(VideoMetadataRetriever retriever, PendingIntents intents) {
        this.retriever = retriever;
        this.intents = intents;
    }
}
