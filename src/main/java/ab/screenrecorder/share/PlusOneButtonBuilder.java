package ab.screenrecorder.share;

import android.content.Context;

final class PlusOneButtonBuilder {
  /**
   * A value of -1 means unset; PlusOneModule replaces it with a default.
   */
  int size = -1;
  int annotation = -1;
  final com.google.android.gms.b.a_2 plusOneButton;

  PlusOneButtonBuilder(Context context) {
    plusOneButton = new com.google.android.gms.b.a_2(context);
  }
}
