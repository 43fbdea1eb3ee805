/*
 * Switch preference for the countdown shown before recording. It sets its own icon, title, summary
 * and default in code rather than from XML attributes. Each of the four constructors calls the
 * superclass first and then initialize, so the same setup applies however the preference is built
 * or inflated.
 */
package ab.screenrecorder.settings.ui.preferences.main.ui.fragments;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class EnableCountdownPreference extends SwitchPreference
{
    public EnableCountdownPreference(Context context)
    {
        super(context);
        initialize();
    }

    public EnableCountdownPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public EnableCountdownPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public EnableCountdownPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize()
    {
        super.setIcon(TintedDrawables.getTintedIcon(getContext(), R.drawable.ic_timer_primary_24dp));
        setTitle(R.string.count_down);
        setSummary(R.string.show_countdown_before_rec_starts);
        // With true as the default, the switch starts on when no value has been stored for its
        // key.
        setDefaultValue(true);
    }
}
