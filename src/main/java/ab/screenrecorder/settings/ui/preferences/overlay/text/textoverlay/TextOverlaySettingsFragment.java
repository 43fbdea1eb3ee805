/*
 * Shows the overlay-text settings and mirrors each change onto a preview TextView held by the
 * hosting TextOverlaySettingsActivity. onCreate builds and injects a presenter, loads the
 * preference XML and attaches one listener per preference, and each listener calls back here
 * through the presenter's weak view reference. Every view setter looks up the preview, skips the
 * update if the activity is gone, and otherwise applies the change and plays a circular reveal on
 * the activity header.
 */
package ab.screenrecorder.settings.ui.preferences.overlay.text.textoverlay;

import ab.screenrecorder.R;
import ab.screenrecorder.activities.TextOverlaySettingsActivity;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.TypedValue;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import app.screenrecorder.application.AppModule;
import app.screenrecorder.settings.DaggerSettingsComponent;
import app.screenrecorder.settings.SettingsModule;
import app.screenrecorder.views.PreferencesView;

public final class TextOverlaySettingsFragment extends PreferenceFragment implements PreferencesView {
    /**
     * Replaced in onCreate by a presenter that is then injected; this one's fields stay null.
     */
    private TextOverlayPresenter presenter = new TextOverlayPresenter(this);

    /**
     * Returns null when there is no activity or it is finishing or destroyed, so each caller
     * checks before touching the preview.
     */
    private TextView getTextView() {
        TextOverlaySettingsActivity activity = (TextOverlaySettingsActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        } else if (!activity.isDestroyed()) {
            return activity.textView;
        } else {
            return null;
        }
    }

    private void animateReveal() {
        TextOverlaySettingsActivity activity = (TextOverlaySettingsActivity) getActivity();

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        boolean portrait = activity.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // In portrait the reveal starts at the header's horizontal middle on its bottom edge,
        // otherwise at its right edge halfway down. Example: portrait, left 0, right 1080, height
        // 200 gives cx 540 and cy 200, and the radius below is max(1080, 200) = 1080.
        int cx = portrait ? (activity.header.getLeft() + activity.header.getRight()) / 2
                : activity.header.getWidth();

        int cy = portrait ? activity.header.getHeight()
                : (activity.header.getTop() + activity.header.getBottom()) / 2;

        int finalRadius = Math.max(activity.header.getWidth(),
                activity.header.getHeight());

        // A circular reveal cannot start on a view that is not attached to a window, so it is
        // skipped then.
        if (activity.header.isAttachedToWindow()) {

            Animator anim = ViewAnimationUtils.createCircularReveal(activity.header, cx, cy, 0, finalRadius);

            anim.addListener(new TextOverlaySettingsActivity.AnimatorEndListener(activity));
            anim.setDuration(300).start();
        }
    }

    @Override
    public final Preference findPreferenceByRes(int keyId) {
        // Turns the string resource into a key first; an unknown key gives null.
        return findPreference(getString(keyId));
    }

    @Override
    public final void setTextSettings(SettingsModule.TextConfig config) {
        TextView textView = getTextView();
        if (textView != null) {
            config.applyTo(textView);
            animateReveal();
        }
    }

    @Override
    public final void setText(String text) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(text);
            animateReveal();
        }
    }

    @Override
    public final void setTextStyle(boolean isBold, boolean isItalic) {
        TextView textView = getTextView();
        if (textView != null) {
            // Bold true and italic false gives BOLD; with a null typeface the style is applied to
            // the default family.
            textView.setTypeface(null, isBold && isItalic ? Typeface.BOLD_ITALIC
                    : isBold ? Typeface.BOLD
                    : isItalic ? Typeface.ITALIC
                    : Typeface.NORMAL);
            animateReveal();
        }
    }

    /**
     * Sets the preview text colour from an ARGB int.
     */
    @Override
    public final void setTextColor(int argbColor) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setTextColor(argbColor);
            animateReveal();
        }
    }

    /**
     * Sets the preview background colour from an ARGB int.
     */
    @Override
    public final void setTextBackgroundColor(int argbColor) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setBackgroundColor(argbColor);
            animateReveal();
        }
    }

    /**
     * Sets the preview text size in sp.
     */
    @Override
    public final void setTextSize(int sizeSp) {
        TextView textView = getTextView();
        if (textView != null) {
            // Scaled pixels follow the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            animateReveal();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PreferencesView view = presenter.viewRef.get();
        // onCreate has already injected textStyle, so the preview opens with the configured style.
        view.setTextSettings(presenter.textStyle);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TextOverlayPresenter(this);
        // Injection must come before the analytics call below and before any listener reads the
        // presenter's fields.
        DaggerSettingsComponent.builder()
                .appModule(new AppModule(getActivity())).build().inject(presenter);

        presenter.analytics.logContentClick("screen", "overlay_text_settings");
        // Loaded before the lookups below, which would otherwise find no preferences.
        addPreferencesFromResource(R.xml.settings_overlay_text);
        findPreference("overlay_text_string").setOnPreferenceChangeListener(new TextStringListener(presenter));
        findPreference("overlay_text_color").setOnPreferenceChangeListener(new TextColorListener(presenter));
        findPreference("overlay_text_color_bg").setOnPreferenceChangeListener(new TextBackgroundColorListener(presenter));
        findPreference("overlay_text_size").setOnPreferenceChangeListener(new TextSizeListener(presenter));
        findPreference("bold_text").setOnPreferenceChangeListener(new BoldTextListener(presenter));
        findPreference("italic_text").setOnPreferenceChangeListener(new ItalicTextListener(presenter));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
