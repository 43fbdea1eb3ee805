package ab.roboto.a;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the Roboto typeface from the app's assets on text views, keeping their style.
 */
public final class TypefaceApplier {
  static final String FONT_PATH = "fonts/Roboto-Regular.ttf";
  /**
   * Loaded once and shared by every view.
   */
  private static Typeface roboto;

  public static void apply(TextView view) {
    Typeface current = view.getTypeface();
    // Keeps the view's bold or italic style; a view without a typeface gets NORMAL.
    view.setTypeface(get(view.getContext()), current != null ? current.getStyle() : Typeface.NORMAL);
  }

  /**
   * Synchronized so concurrent first calls load the font once.
   */
  static synchronized Typeface get(Context context) {
    if (roboto == null) {
      roboto = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
    }
    return roboto;
  }
}
