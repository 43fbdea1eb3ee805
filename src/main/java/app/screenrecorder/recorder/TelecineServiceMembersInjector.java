package app.screenrecorder.recorder;

import app.screenrecorder.notification.ThumbnailNotifier;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the four injected fields of a TelecineService from their providers, in the order recorder,
 * screen-off flag, pause flag, notifier.
 */
public final class TelecineServiceMembersInjector
        implements MembersInjector<TelecineService> {
    private final Provider<Recorder> recorderProvider;

    private final Provider<Boolean> firstFlagProvider;

    private final Provider<Boolean> secondFlagProvider;

    private final Provider<ThumbnailNotifier> notificationProvider;

    private TelecineServiceMembersInjector(
            Provider<Recorder> recorderProvider,
            Provider<Boolean> firstFlagProvider,
            Provider<Boolean> secondFlagProvider,
            Provider<ThumbnailNotifier> notificationProvider) {
        // These asserts only fire when assertions are enabled, so a null provider otherwise fails
        // later, inside injectMembers.
        assert recorderProvider != null;
        this.recorderProvider = recorderProvider;
        assert firstFlagProvider != null;
        this.firstFlagProvider = firstFlagProvider;
        assert secondFlagProvider != null;
        this.secondFlagProvider = secondFlagProvider;
        assert notificationProvider != null;
        this.notificationProvider = notificationProvider;
    }

    public static MembersInjector<TelecineService> create(
            Provider<Recorder> recorderProvider,
            Provider<Boolean> firstFlagProvider,
            Provider<Boolean> secondFlagProvider,
            Provider<ThumbnailNotifier> notificationProvider) {
        return new TelecineServiceMembersInjector(
                recorderProvider,
                firstFlagProvider,
                secondFlagProvider,
                notificationProvider);
    }

    @Override
    public final void injectMembers(TelecineService instance) {
        // Fails fast on a null target instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call pulls a fresh value from its provider, so re-injecting picks up current
        // values.
        instance.recorder = recorderProvider.get();
        instance.screenOffEnabled = firstFlagProvider.get();
        instance.pauseable = secondFlagProvider.get();
        instance.notifier = notificationProvider.get();
    }
}
