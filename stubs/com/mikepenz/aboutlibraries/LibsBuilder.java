// Stand-in for AboutLibraries LibsBuilder: the about screen's options, handed to the fragment as "data".
package com.mikepenz.aboutlibraries;

import java.io.Serializable;

public class LibsBuilder implements Serializable {
    public String activityTitle;
    public boolean aboutShowIcon;
    public boolean aboutShowVersion;
    public boolean aboutShowVersionName;
    public boolean aboutShowVersionCode;
    public Libs.ActivityStyle activityStyle;
}
