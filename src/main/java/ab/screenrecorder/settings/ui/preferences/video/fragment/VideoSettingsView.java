/*
 * View contract for the video settings presenter, adding a folder-picker request.
 */
package ab.screenrecorder.settings.ui.preferences.video.fragment;

import app.screenrecorder.views.PreferenceHost;

import java.io.File;

interface VideoSettingsView extends PreferenceHost {

  void showFilePicker(File saveLocation);

}
