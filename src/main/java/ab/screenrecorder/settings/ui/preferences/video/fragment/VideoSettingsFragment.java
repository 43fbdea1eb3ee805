/*
 * Hosts the video settings screen and acts as the view for a VideoSettingsPresenter created along
 * with it. onCreate injects the presenter's dependencies before attaching it, because attachView
 * uses analytics at once. Picking a folder goes through an external picker activity:
 * showFilePicker starts it with request code 1, and onActivityResult passes the picked path to the
 * presenter to save.
 */
package ab.screenrecorder.settings.ui.preferences.video.fragment;

import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import ab.screenrecorder.settings.ui.preferences.video.VideoSaveLocationPreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;

public final class VideoSettingsFragment extends PreferenceFragment implements VideoSettingsView {

  /**
   * Created during field initialization, before onCreate runs, with this fragment as its view. Its
   * analytics field stays null until the injection in onCreate.
   */
  private final VideoSettingsPresenter presenter = new VideoSettingsPresenter(this);
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerSettingsComponent
        .builder()
        .appModule(new AppModule(getActivity()))
        .build()
        .inject(presenter);
    presenter.attachView(this);
  }

  @Override public void showFilePicker(File saveLocation) {
    Intent intent = new Intent(getActivity(), FilePickerActivity.class);
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
    intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", true);
    intent.putExtra("nononsense.intent.MODE", 1);
    // Start browsing from the parent of the current save location.
    intent.putExtra("nononsense.intent.START_PATH", saveLocation.getParent());

    // Request code 1 must match the check in onActivityResult.
    startActivityForResult(intent, 1);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      final VideoSaveLocationPreference pref = (VideoSaveLocationPreference) findPreference(getString(R.string.pref_save_location));
      // Only the path part of the returned Uri is kept.
      presenter.saveNewLocation(pref, data.getData().getPath());
    }
  }

  @Override public Preference findPreferenceByRes(int resourceId) {
    return super.findPreference(getString(resourceId));
  }

}
