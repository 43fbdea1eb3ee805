/*
 * Inflates the share layout and lets a ShareDialog object own its views. The dialog gets a weak
 * link to the host activity, ButterKnife binds the layout's views into its fields, then the
 * version label is filled in. The invite button is hidden where Play Services is missing.
 */
package ab.screenrecorder.b;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsModule;
import ab.screenrecorder.analytics.AnalyticsProvideFactory;
import ab.screenrecorder.mainmenu.ui.dialogs.ShareDialog;
import ab.screenrecorder.util.PackageInfos;
import ab.screenrecorder.util.PlayServices;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

/**
 * Shows the share content that ShareDialog binds: version, invite and share.
 */
public class ShareFragment extends Fragment {

    /**
     * One dialog per fragment instance, built with the tracker from the analytics factory.
     */
    private final ShareDialog shareDialog = new ShareDialog(AnalyticsProvideFactory.create(new AnalyticsModule()).get());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        shareDialog.activity = new WeakReference<Activity>(getActivity());
        // Must run before version and buttonInvite are touched, since binding is what fills those
        // fields.
        ButterKnife.bind(shareDialog, view);
        shareDialog.version.setText(PackageInfos.getVersionName(getActivity()));
        if (!PlayServices.isAvailable(getActivity()))
            shareDialog.buttonInvite.setVisibility(View.GONE);
        return view;
    }
}
