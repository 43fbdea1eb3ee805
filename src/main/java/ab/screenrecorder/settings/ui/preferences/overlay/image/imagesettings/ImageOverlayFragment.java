/*
 * Hosts the image overlay settings screen and acts as the SettingView that its preference
 * listeners drive. onCreate injects the shared ImageOverlayState, loads the preferences XML and
 * attaches listeners that each hold that state; they reach back here through the state's weak view
 * reference. Each setter works on the host ImageOverlaySettingsActivity's image view and then
 * calls revealHeader. Picking starts a system pick activity with request code 1, and
 * onActivityResult resolves the returned URI to a file path. It stores that path under
 * "overlay_image_path" only if the file exists, then loads the image into the preview.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.image.imagesettings;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.ImageOverlaySettingsActivity;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import app.screenrecorder.settings.SettingsModule;
import ab.screenrecorder.settings.ui.preferences.overlay.image.ImagePathPreference;
import ab.screenrecorder.util.Strings;
import app.screenrecorder.views.SettingView;
import ab.utils.CursorMapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import java.io.File;
import timber.log.Timber;

public final class ImageOverlayFragment extends PreferenceFragment implements SettingView {
    /**
     * Built in the constructor so it exists before onCreate injects into it; it holds this
     * fragment only weakly as its view.
     */
    private ImageOverlayState state;

    public ImageOverlayFragment() {
        this.state = new ImageOverlayState(this);
    }

    /**
     * Returns null when there is no activity or it is finishing or destroyed, so callers such as
     * the content-URI lookup must handle null.
     */
    @Override
    public final Context getViewContext() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() ? activity : null;
    }

    /**
     * Like the other setters, this casts getActivity() without a check, so the fragment must be
     * hosted by an ImageOverlaySettingsActivity.
     */
    @Override
    public final void setAlpha(float alpha) {
        ImageOverlaySettingsActivity imageOverlaySettingsActivity = (ImageOverlaySettingsActivity) getActivity();
        imageOverlaySettingsActivity.imageView.setAlpha(alpha);
        imageOverlaySettingsActivity.revealHeader();
    }

    /**
     * Width and height both take the same size, so the preview stays square; setting the params
     * back is what applies the change to the layout.
     */
    @Override
    public final void setImageSize(int size) {
        ImageOverlaySettingsActivity imageOverlaySettingsActivity = (ImageOverlaySettingsActivity) getActivity();
        ImageView imageView = imageOverlaySettingsActivity.imageView;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
        imageOverlaySettingsActivity.revealHeader();
    }

    /**
     * Hands the preview image view to the injected config so the config can style it.
     */
    @Override
    public final void setImageSettings(SettingsModule.OverlayImageConfig imageStyler) {
        ImageOverlaySettingsActivity imageOverlaySettingsActivity = (ImageOverlaySettingsActivity) getActivity();
        imageStyler.applyTo(imageOverlaySettingsActivity.imageView, true);
        imageOverlaySettingsActivity.revealHeader();
    }

    @Override
    public final void setImage(Uri imageUri) {
        ImageOverlaySettingsActivity imageOverlaySettingsActivity = (ImageOverlaySettingsActivity) getActivity();
        // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(imageUri).into(imageOverlaySettingsActivity.imageView);
        imageOverlaySettingsActivity.revealHeader();
    }

    @Override
    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 is the value onActivityResult checks, so the two must change together.
        startActivityForResult(intent, 1);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageOverlayState imageOverlayState = this.state;
        // Runs once the host activity exists, which the setter needs, and after onCreate has
        // injected imageStyler.
        imageOverlayState.view.get().setImageSettings(imageOverlayState.imageStyler);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request is dropped without
        // changing the stored path.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing result intent or a missing URI ends handling without any change.
            Uri selectedImageUri = data != null ? data.getData() : null;
            ImageOverlayState imageOverlayState = this.state;
            if (selectedImageUri != null) {
                // Resolve the picked image to a file path, either directly or via the content provider's data column
                String imagePath;
                // A file URL already carries the path.
                if (URLUtil.isFileUrl(selectedImageUri.toString())) {
                    imagePath = selectedImageUri.getPath();
                } else if (URLUtil.isContentUrl(selectedImageUri.toString())) {
                    // A content URI is queried for its "_data" column through the content
                    // resolver; without a live context the path stays null.
                    Context context = imageOverlayState.view.get().getViewContext();
                    imagePath = context != null
                            ? (String) new CursorMapper(context.getContentResolver().query(selectedImageUri, new String[]{"_data"}, null, null, null)).map(DataColumnReader.INSTANCE)
                            : null;
                } else {
                    // Any other scheme gives no path, so nothing is stored.
                    imagePath = null;
                }
                ImagePathPreference pathPreference = imageOverlayState.pathPreference;
                boolean succeeded = false;
                // Example: a content URI whose row points to a deleted file logs an error and
                // leaves both the stored path and the preview unchanged.
                if (!Strings.isNullOrEmpty(imagePath)) {
                    if (new File(imagePath).exists()) {
                        // Writes shared preferences directly, not through the preference's change
                        // flow, so ImagePathChangeListener is not called for this value.
                        pathPreference.getSharedPreferences().edit().putString("overlay_image_path", imagePath).apply();
                        pathPreference.setSummary(imagePath);
                        succeeded = true;
                    } else {
                        Timber.e("Source file does not exist");
                    }
                }
                if (succeeded) {
                    // The preview loads the original picked URI, not the resolved file path.
                    imageOverlayState.view.get().setImage(selectedImageUri);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the analytics call below and every listener read
        // state fields that stay null until now.
        DaggerSettingsComponent.builder().appModule(new AppModule(getActivity())).build().inject(state);
        ImageOverlayState imageOverlayState = this.state;
        imageOverlayState.analytics.logContentClick("screen", "image_overlay_settings");
        addPreferencesFromResource(R.xml.settings_overlay_image);
        // Preference lookups are cast and used directly, so the XML must define all three keys,
        // with an ImagePathPreference under the path key.
        Preference pathPref = findPreference("overlay_image_path");
        ImagePathPreference imagePathPreference = (ImagePathPreference) pathPref;
        // Kept in the state so onActivityResult can reach the path preference's shared preferences
        // and summary.
        imageOverlayState.pathPreference = imagePathPreference;
        pathPref.setOnPreferenceClickListener(new PickImageClickListener(imageOverlayState));
        pathPref.setOnPreferenceChangeListener(new ImagePathChangeListener(imageOverlayState));
        Preference sizePref = findPreference("overlay_image_size");
        sizePref.setOnPreferenceChangeListener(new ImageSizeChangeListener(imageOverlayState));
        Preference opacityPref = findPreference("overlay_image_opacity");
        opacityPref.setOnPreferenceChangeListener(new ImageOpacityChangeListener(imageOverlayState));
    }
}
