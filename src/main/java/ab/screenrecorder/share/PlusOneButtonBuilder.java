/*
 * Creates a plus-one button for a context and keeps size and annotation fields, where -1 means no
 * value chosen yet.
 */
package ab.screenrecorder.share;

import android.content.Context;
import com.google.android.gms.plus.PlusOneButton;

final class PlusOneButtonBuilder {
  int size = -1;
  int annotation = -1;
  final PlusOneButton plusOneButton;

  PlusOneButtonBuilder(Context context) {
    plusOneButton = new PlusOneButton(context);
  }
}
