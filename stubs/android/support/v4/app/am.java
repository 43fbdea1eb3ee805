// Stand-in for support-v4 NotificationManagerCompat under the older tree's obfuscated name: the same as android.support.v4.a.ai.
package android.support.v4.app;

import android.content.Context;

public class am extends android.support.v4.a.ai {
    private am(Context context) {
        super(context);
    }

    /** from */
    public static am a(Context context) {
        return new am(context);
    }
}
