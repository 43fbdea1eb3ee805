/*
 * Floating window with six buttons that forwards each tap to a MenuListener. show attaches the
 * widget to a Service and hide detaches it, with visible recording which of the two ran last.
 * createView inflates the layout and registers this object as click handler on each button, and
 * onClick maps the clicked id to one listener call.
 */
package ab.screenrecorder.services;

import ab.screenrecorder.R;
import ab.screenrecorder.overlay.Overlay;
import app.screenrecorder.widgets.OverlayWidget;

import android.app.Service;
import android.content.Context;
import android.view.View;

/**
 * Floating menu of the old main menu service; each button reports to the MenuListener.
 */
final class OverlayController extends OverlayWidget implements Overlay, View.OnClickListener {

    private final MenuListener listener;
    private boolean visible;

    OverlayController(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Context context) {
        // The context has to be a Service; any other context fails the cast before visible
        // changes.
        attach((Service) context);
        visible = true;
    }

    @Override
    public void hide() {
        detach();
        visible = false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    protected View createView(Context context) {
        View view = View.inflate(context, R.layout.view_overlay_menu, null);
        // Every id in this list has to exist in the inflated layout, or findViewById returns null
        // and setting the listener throws.
        for (int id : new int[] {R.id.record, R.id.screenshot, R.id.videos, R.id.settings, R.id.faq, R.id.exit})
            view.findViewById(id).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id not matched earlier, which among the six wired buttons can only be the exit one,
        // goes to onExitClicked.
        if (id == R.id.record)
            listener.onRecordClicked();
        else if (id == R.id.screenshot)
            listener.onScreenshotClicked();
        else if (id == R.id.videos)
            listener.onVideosClicked();
        else if (id == R.id.settings)
            listener.onSettingsClicked();
        else if (id == R.id.faq)
            listener.onFaqClicked();
        else
            listener.onExitClicked();
    }

    /**
     * One callback per button wired in createView.
     */
    interface MenuListener {
        void onRecordClicked();

        void onScreenshotClicked();

        void onVideosClicked();

        void onSettingsClicked();

        void onExitClicked();

        void onFaqClicked();
    }
}
