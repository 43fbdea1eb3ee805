/*
 * Wraps one video Uri in an ACTION_SEND chooser, so the user picks the receiving app, and the
 * read-permission flag lets that app open the content.
 */
package ab.screenrecorder.util;

import android.content.Intent;
import android.net.Uri;

/**
 * The chooser that shares one video.
 */
public final class ShareIntents {
  public static Intent create(Uri video) {
    Intent share = new Intent(Intent.ACTION_SEND)
        .setType("video/*")
        .putExtra(Intent.EXTRA_STREAM, video)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return Intent.createChooser(share, null);
  }
}
