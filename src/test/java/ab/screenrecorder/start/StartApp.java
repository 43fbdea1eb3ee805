/*
 * Walks the app from launch and renders each screen to disk. Two queues, one of activity intents
 * and one of service intents, are drained with activities first. After each component runs, every
 * activity and service it asked to start is appended, so the walk follows the app's own
 * navigation. One step counter numbers both the image files and the printed lines for skipped or
 * windowless components, and it caps the walk at 20 steps so a chain of self-starting components
 * still ends.
 */
package ab.screenrecorder.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The start command (see README): starts the app as Android would, from the launcher activity that
 * the manifest names, and follows each activity and service it starts. Each screen, dialog and
 * overlay window shown is written as a PNG to target/screens/. Only the host's part is done here:
 * the overlay permission is granted and the screen-capture consent activity resolves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  /**
   * Relative to the directory the test runs in.
   */
  private final File screens = new File("target/screens");
  private int step;
  /**
   * Overlay windows stay in the window manager after their service runs, so this set keeps each
   * view from being written again for later services.
   */
  private final Set<View> shown = new HashSet<>();

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    screens.mkdirs();
    // Lets code that checks the overlay permission go on to add its windows.
    ShadowSettings.setCanDrawOverlays(true);
    Intent consent = app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
    // Registers the consent activity, so the intent resolves instead of being treated as missing.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(consent.getComponent());
    // Runs AsyncTask work at once on the calling thread, so its results are in place by the time a
    // screen is drawn.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

    Deque<Intent> activities = new ArrayDeque<>();
    // The launcher intent that the package manager builds from the manifest starts the walk.
    activities.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    Deque<Intent> services = new ArrayDeque<>();
    // The cap uses step, which counts written images and printed lines, not loop passes.
    while ((!activities.isEmpty() || !services.isEmpty()) && step < 20) {
      if (!activities.isEmpty()) {
        Intent intent = activities.poll();
        Class<?> type = componentClass(intent);
        if (type == null) {
          // Skipping here also skips collecting newly started intents below, which changes nothing
          // because no component ran.
          continue;
        }
        // setup runs create, start and resume, so the window has content when it is idled and
        // drawn.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        idle();
        shoot(activity.getClass().getName(), activity.getWindow().getDecorView());
        // Only the most recent dialog is checked, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
          shoot(activity.getClass().getName() + " dialog", dialog.getWindow().getDecorView());
        }
      } else {
        Intent intent = services.poll();
        Class<?> type = componentClass(intent);
        if (type == null) {
          continue;
        }
        // Start id 1 with no flags, as for a first start request.
        Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create()
            .startCommand(0, 1).get();
        idle();
        WindowManager windowManager = (WindowManager) app.getSystemService(WindowManager.class);
        int n = 0;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
          // Skips views that were already written and any view that is not the root of its own
          // window.
          if (shown.contains(view) || view.getRootView() != view) {
            continue;
          }
          shoot(service.getClass().getName() + " overlay " + (++n), view);
        }
        if (n == 0) {
          System.out.println("step " + (++step) + ": " + service.getClass().getName() + " (no window)");
        }
      }
      // Drains Robolectric's records of started activities and services, so each intent is queued
      // once.
      for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
        activities.add(next);
      }
      for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
        services.add(next);
      }
    }
  }

  /** The class of the app component the intent names, or null (printed) when it is not in the app. */
  private Class<?> componentClass(Intent intent) {
    ComponentName component = intent.getComponent();
    // An intent without a component, such as an implicit one, leads outside the app and is only
    // printed.
    if (component == null) {
      System.out.println("step " + (++step) + ": outside the app: " + intent);
      return null;
    }
    try {
      return Class.forName(component.getClassName());
    } catch (ClassNotFoundException e) {
      System.out.println("step " + (++step) + ": not in the build: " + intent + " " + intent.getExtras());
      return null;
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void shoot(String name, View view) throws Exception {
    shown.add(view);
    // A view that has not been laid out falls back to 480 by 800 as the most space it may take.
    int width = view.getWidth() > 0 ? view.getWidth() : 480;
    int height = view.getHeight() > 0 ? view.getHeight() : 800;
    if (view.getWidth() == 0) {
      view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
      // Laid out at its measured size so that draw has bounds; sizes of 0 are raised to 1 because
      // createBitmap rejects zero.
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      width = Math.max(1, view.getMeasuredWidth());
      height = Math.max(1, view.getMeasuredHeight());
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // The step is incremented before it is formatted; for example, step 3 named "X overlay 1"
    // gives 03-X-overlay-1.png, with spaces turned into dashes.
    File file = new File(screens, String.format("%02d-%s.png", ++step, name.replace(' ', '-')));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("step " + step + ": " + name + " -> " + file.getPath());
  }
}
