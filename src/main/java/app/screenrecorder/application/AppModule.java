package app.screenrecorder.application;

import android.content.Context;

/**
 * Supplies the application context to the components; the factories of this package read it.
 */
public final class AppModule {

  final Context context;

  public AppModule(Context context) {
    // Holding the application context keeps no activity alive.
    this.context = context.getApplicationContext();
  }
}
