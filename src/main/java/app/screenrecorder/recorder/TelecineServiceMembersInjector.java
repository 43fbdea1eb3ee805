/*
 * Fills four fields of a TelecineService from dependency providers: the recorder, the
 * stop-on-screen-off flag, the pause flag and the thumbnail notifier. create captures the
 * providers once, and each injectMembers call pulls one value from each of them.
 */
package app.screenrecorder.recorder;

import app.screenrecorder.notification.ThumbnailNotifier;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TelecineServiceMembersInjector
        implements MembersInjector<TelecineService> {
    private final Provider<Recorder> recorderProvider;

    private final Provider<Boolean> stopOnScreenOffProvider;

    private final Provider<Boolean> pauseableProvider;

    private final Provider<ThumbnailNotifier> notificationProvider;

    private TelecineServiceMembersInjector(
            Provider<Recorder> recorderProvider,
            Provider<Boolean> stopOnScreenOffProvider,
            Provider<Boolean> pauseableProvider,
            Provider<ThumbnailNotifier> notificationProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException inside injectMembers.
        assert recorderProvider != null;
        this.recorderProvider = recorderProvider;
        assert stopOnScreenOffProvider != null;
        this.stopOnScreenOffProvider = stopOnScreenOffProvider;
        assert pauseableProvider != null;
        this.pauseableProvider = pauseableProvider;
        assert notificationProvider != null;
        this.notificationProvider = notificationProvider;
    }

    public static MembersInjector<TelecineService> create(
            Provider<Recorder> recorderProvider,
            Provider<Boolean> stopOnScreenOffProvider,
            Provider<Boolean> pauseableProvider,
            Provider<ThumbnailNotifier> notificationProvider) {
        return new TelecineServiceMembersInjector(
                recorderProvider,
                stopOnScreenOffProvider,
                pauseableProvider,
                notificationProvider);
    }

    @Override
    public final void injectMembers(TelecineService instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Nothing here caches values, so whether each get returns a new object or a shared one
        // depends on how its provider was built.
        instance.recorder = recorderProvider.get();
        // The two Boolean flags come from separate providers and are read independently at
        // injection time.
        instance.screenOffEnabled = stopOnScreenOffProvider.get();
        instance.pauseable = pauseableProvider.get();
        instance.notifier = notificationProvider.get();
    }
}
