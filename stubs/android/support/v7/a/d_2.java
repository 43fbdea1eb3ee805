// Stand-in for appcompat-v7 AppCompatActivity under the older tree's obfuscated name: getSupportActionBar wraps the framework bar.
package android.support.v7.a;

import android.app.Activity;

public class d_2 extends Activity {
    /** getSupportActionBar: null when the theme has no action bar. */
    public a_2 k() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
