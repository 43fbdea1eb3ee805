/*
 * A switch preference with its icon, title, summary and false default set in code; its key is left
 * to what the constructors receive.
 */
package ab.screenrecorder.settings.ui.preferences.stop;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class StopByShakePreference extends SwitchPreference {

    public StopByShakePreference(Context context) {
        super(context);
        setupPreference();
    }

    public StopByShakePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPreference();
    }

    public StopByShakePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPreference();
    }

    public StopByShakePreference(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPreference();
    }

    /**
     * Called after every super constructor, so these values override matching XML attributes,
     * while a key given in XML is kept since none is set here.
     */
    private void setupPreference() {
        setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_shake_primary_24dp));
        setTitle(R.string.shake);
        setSummary(R.string.shake_device_to_stop);
        // The default applies only when no value has been stored under the key yet.
        setDefaultValue(false);
    }

}
