/*
 * Links the fragment's go_premium view to its goPremium method and removes that link again in
 * unbind. The binding keeps the fragment and the button until unbind clears both.
 */
package ab.screenrecorder.billing.ui.fragments;

import ab.screenrecorder.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoPremiumFragment_ViewBinding implements Unbinder {
    private GoPremiumFragment target;
    private View goPremiumButton;

    public GoPremiumFragment_ViewBinding(final GoPremiumFragment fragment, View source) {
        target = fragment;
        View view;
        // Throws if the inflated layout has no view with id go_premium; the description string
        // names the target method in that error.
        view = Utils.findRequiredView(source, R.id.go_premium, "method 'goPremium'");
        goPremiumButton = view;
        // The debouncing listener ignores clicks that come too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                fragment.goPremium(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here instead of touching the already cleared button.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        goPremiumButton.setOnClickListener(null);
        this.goPremiumButton = null;
    }
}
