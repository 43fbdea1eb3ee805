/*
 * Extends BaseActivity so that the action bar home/up button closes the activity. After creation,
 * a second styler applies the primary color on top of BaseActivity's.
 */
package ab.screenrecorder.activities;

import android.os.Bundle;
import android.view.MenuItem;

import ab.screenrecorder.theme.ActionBarStylerDelegate;

public abstract class UpNavigationActivity extends BaseActivity {

    private final ActionBarStylerDelegate navigationHelper;

    {
        navigationHelper = new ActionBarStylerDelegate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if(item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        }
        // Home returns true to mark the event consumed; any other item goes to the superclass.
        return handled ? handled : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // super.onPostCreate runs first, so this styling is applied after BaseActivity's.
        navigationHelper.applyPrimaryColor(this);
    }

}
