/*
 * Base for the app's AppCompat activities. It wraps the base context with the Calligraphy wrapper
 * so inflated views get its font handling. After creation it applies the primary color through a
 * styler that each instance creates for itself.
 */
package ab.screenrecorder.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ab.screenrecorder.theme.PrimaryColorActionBarStyler;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    private final PrimaryColorActionBarStyler postCreateHelper;

    {
        postCreateHelper = new PrimaryColorActionBarStyler();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs in onPostCreate, after the subclass's onCreate has set its content view.
        postCreateHelper.applyPrimaryColor(this);
    }

}
