// Stand-in for Play services AppInviteInvitation: its IntentBuilder holds the invite intent aimed at the Play services package.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteInvitation {
    public static final class IntentBuilder {
        /** the invite intent */
        public final Intent a;
        /** email subject */
        public String b;
        /** email html content */
        public String c;

        public IntentBuilder(CharSequence title) {
            a = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE")
                .setPackage("com.google.android.gms")
                .putExtra("com.google.android.gms.appinvite.TITLE", title);
        }
    }
}
