/*
 * Holds the state that the overlay-text preference listeners share: a weak reference to the view,
 * whose get() returns null once the view is collected, and three fields filled by the members
 * injector.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import android.content.SharedPreferences;

import ab.screenrecorder.analytics.AnalyticsTracker;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.views.PreferencesView;

import java.lang.ref.WeakReference;

public final class TextOverlayPresenter {
     final WeakReference<PreferencesView> viewRef;

    /**
     * Null until injectMembers has run on this presenter.
     */
    SharedPreferences preferences;
    AnalyticsTracker analytics;
    SettingsModule.TextConfig textStyle;

    TextOverlayPresenter(PreferencesView view) {
        this.viewRef = new WeakReference<>(view);
    }
}
