// Stand-in for AboutLibraries LibsFragment: shows the app's icon, name and version as the builder in "data" says; the icon reports clicks to LibsConfiguration's listener.
package com.mikepenz.aboutlibraries.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;

/**
 * Builds only a vertical layout of the app's icon, label and version from the builder in the
 * "data" argument. The AboutLibraries fragment also lists the bundled libraries and their
 * licenses, which this stub leaves out.
 */
public class LibsFragment extends Fragment {
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LibsBuilder builder = (LibsBuilder) getArguments().getSerializable("data");
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        boolean dark = builder.activityStyle == Libs.ActivityStyle.DARK;
        view.setBackgroundColor(dark ? Color.rgb(48, 48, 48) : Color.WHITE);
        int textColor = dark ? Color.WHITE : Color.BLACK;

        if (builder.aboutShowIcon) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
            icon.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (LibsConfiguration.getInstance().a != null) {
                        LibsConfiguration.getInstance().a.onIconClicked(v);
                    }
                }
            });
            icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    return LibsConfiguration.getInstance().a != null && LibsConfiguration.getInstance().a.onIconLongClicked(v);
                }
            });
            view.addView(icon);
        }

        TextView name = new TextView(context);
        name.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        name.setTextColor(textColor);
        view.addView(name);

        if (builder.aboutShowVersion && (builder.aboutShowVersionName || builder.aboutShowVersionCode)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = builder.aboutShowVersionName && builder.aboutShowVersionCode ? info.versionName + " (" + info.versionCode + ")"
                    : builder.aboutShowVersionName ? info.versionName : String.valueOf(info.versionCode);
                TextView versionView = new TextView(context);
                versionView.setText(version);
                versionView.setTextColor(textColor);
                view.addView(versionView);
            } catch (PackageManager.NameNotFoundException ignored) {
                // no version to show
            }
        }
        return view;
    }
}
