/*
 * AsyncTask that deletes a uri through a VideoStore in the background; only DeleteUriTaskFactory
 * can construct it.
 */
package ab.screenrecorder.task;

import ab.screenrecorder.storage.VideoStore;

import android.net.Uri;
import android.os.AsyncTask;

public final class DeleteUriTask extends AsyncTask<Uri, Integer, Object> {

    private final VideoStore store;

    private DeleteUriTask(final VideoStore videoStore) {
        this.store = videoStore;
    }

    @Override
    protected final Object doInBackground(Uri... uris) {
        // Only uris[0] is used; with no uris this throws, and the delete result is dropped.
        store.deleteUri(uris[0]);
        return null;
    }

    public final static class DeleteUriTaskFactory {

        private final VideoStore store;

        public DeleteUriTaskFactory(final VideoStore store) {
            this.store = store;
        }

        /**
         * Returns a new task on each call, since an AsyncTask instance executes only once.
         */
        public final DeleteUriTask createTask() {
            return new DeleteUriTask(store);
        }
    }
}
