/*
 * Lets subclasses look up preferences by resource key on a host held only through a WeakReference;
 * findPreference returns null once the host has been garbage collected, so callers must handle
 * null.
 */
package app.screenrecorder.settings.ui.base;

import app.screenrecorder.views.PreferenceHost;

import android.preference.Preference;

import java.lang.ref.WeakReference;

public abstract class PreferenceHolder {
  private final WeakReference<PreferenceHost> view;

  protected PreferenceHolder(PreferenceHost view) {
    this.view = new WeakReference<>(view);
  }

  protected final Preference findPreference(int key) {
    PreferenceHost prefsView = view.get();
    return prefsView != null ? prefsView.findPreferenceByRes(key) : null;
  }
}
