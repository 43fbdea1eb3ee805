/*
 * Callbacks the presenter's tasks use to update the screen, implemented by VideoPlayerFragment.
 */
package ab.screenrecorder.player;

import java.io.File;

interface VideoPlayerView {
    void showTitle(CharSequence title);

    void showFrame(File file);

    void close();
}
