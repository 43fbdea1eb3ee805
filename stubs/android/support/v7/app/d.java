// Stand-in for appcompat-v7 AlertDialog (obfuscated): its Builder a_2 builds framework android.app.AlertDialogs.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class d {
    public static class a_2 extends android.app.AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        /** setView */
        public a_2 a(View view) {
            setView(view);
            return this;
        }

        /** setTitle */
        public a_2 a(int titleId) {
            setTitle(titleId);
            return this;
        }

        /** setPositiveButton */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        /** setNegativeButton */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
            return this;
        }

        /** create */
        public android.app.AlertDialog a() {
            return create();
        }
    }
}
