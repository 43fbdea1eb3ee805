package app.screenrecorder.setup.ui;

import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import app.screenrecorder.setup.SetupComponent;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CheckDeviceActivity extends AppCompatActivity {
  private final DeviceCheck deviceCheck = new DeviceCheck();

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  /**
   * Left empty so that Back cannot leave this screen while the check is running or the unsupported
   * dialog is showing.
   */
  @Override public void onBackPressed() {
    // don't pass the event to activity
  }

  /**
   * The injection has to come before check(), which reads configFinder and mediaProjectionHolder
   * and would hit null fields without it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_device);
    SetupComponent.builder()
        .applicationModule(new AppModule(this))
        .build()
        .inject(deviceCheck);

    deviceCheck.check(this);
  }
}
