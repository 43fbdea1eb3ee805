/*
 * Fragment offering the premium upgrade. onCreate injects the analytics tracker, and
 * onActivityCreated sets the activity title. onCreateView inflates the layout, binds the
 * go_premium click to goPremium, and decorates the labels and icon. A click opens BillingActivity
 * for a result, then logs the click.
 */
package ab.screenrecorder.billing.ui.fragments;

import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.billing.DaggerBillingComponent;
import ab.screenrecorder.billing.ui.activities.BillingActivity;

import ab.screenrecorder.analytics.AnalyticsTracker;
import ab.screenrecorder.util.TintedDrawables;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class GoPremiumFragment extends Fragment {

    @Inject AnalyticsTracker analytics;

    /**
     * Reached through GoPremiumFragment_ViewBinding, which ButterKnife.bind attaches in
     * onCreateView; analytics must already be injected by then.
     */
    @OnClick void goPremium(View v) {
        BillingActivity.start(this);
        analytics.logGoPremiumClick();
    }

    @Override public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.go_premium);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        // Only the application module is supplied here, whereas BillingActivity also passes a
        // BillingModule.
        DaggerBillingComponent.builder().applicationModule(new AppModule(activity)).build().injectGoPremiumFragment(this);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_go_premium, container, false);
        // Binds on the freshly inflated view v, so the click listener exists before the view is
        // returned.
        ButterKnife.bind(this, v);
        final TextView labelAds = (TextView) v.findViewById(R.id.label_ads);
        // ORing in the flag keeps the label's existing paint flags while adding the
        // strike-through.
        labelAds.setPaintFlags(labelAds.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The check icon takes this label's current text color so it matches the text. The same
        // drawable instance is then reused for label_upcoming.
        final int textColor = labelAds.getCurrentTextColor();
        final Activity activity = getActivity();
        final Drawable drawable = TintedDrawables.getTintedDrawable(activity, R.drawable.ic_done_white_24dp, textColor);
        labelAds.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        final TextView labelUpcoming = (TextView) v.findViewById(R.id.label_upcoming);
        labelUpcoming.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        final ImageView iconPremium = (ImageView) v.findViewById(R.id.icon_premium);
        iconPremium.setImageDrawable(TintedDrawables.getTintedIcon(activity, R.drawable.ic_premium_badge_white_24dp));
        return v;
    }
}
