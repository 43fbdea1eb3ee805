/*
 * Injection entry point the video player fragment uses to fill its presenter's dependencies.
 */
package ab.screenrecorder.player;

interface VideoPlayerComponent {
    void inject(VideoPlayerPresenter presenter);
}
