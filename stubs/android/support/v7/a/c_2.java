// Stand-in for appcompat-v7 AlertDialog under the older tree's obfuscated name: its Builder a_2 builds framework android.app.AlertDialogs.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;

public class c_2 {
    public static class a_2 extends android.app.AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        /** setIcon */
        public a_2 c(int iconId) {
            setIcon(iconId);
            return this;
        }

        /** setTitle */
        public a_2 a(int titleId) {
            setTitle(titleId);
            return this;
        }

        /** setMessage */
        public a_2 b(int messageId) {
            setMessage(messageId);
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

        /** setOnDismissListener */
        public a_2 a(DialogInterface.OnDismissListener listener) {
            setOnDismissListener(listener);
            return this;
        }

        /** setCancelable */
        public a_2 a(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        /** create */
        public android.app.AlertDialog b() {
            return create();
        }
    }
}
