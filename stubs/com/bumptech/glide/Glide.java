// Stand-in for Glide (com.bumptech.glide.Glide): loads an image file, a video's first frame or a content Uri into an ImageView.
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

public final class Glide {

  private final Context context;

  private Glide(Context context) {
    this.context = context;
  }

  public static Glide with(Context context) {
    return new Glide(context);
  }

  public static Glide with(Fragment fragment) {
    return new Glide(fragment.getActivity());
  }

  public Request load(String path) {
    // Treats the string only as a file path, whereas Glide also accepts URL and Uri strings here.
    return new Request(context, Uri.fromFile(new File(path)));
  }

  public Request load(File file) {
    return new Request(context, Uri.fromFile(file));
  }

  public Request load(Uri uri) {
    return new Request(context, uri);
  }

  public static final class Request {
    private final Context context;
    private final Uri uri;

    Request(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    /**
     * Decodes on the calling thread without caching or resizing, whereas Glide loads in the
     * background.
     */
    public void into(ImageView imageView) {
      Bitmap bitmap = null;
      try (InputStream in = context.getContentResolver().openInputStream(uri)) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
        Log.w("Glide", "cannot read " + uri, e);
      }
      if (bitmap == null) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
          retriever.setDataSource(context, uri);
          bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
          Log.w("Glide", "no frame in " + uri, e);
        } finally {
          try {
            retriever.release();
          } catch (Exception ignored) {
          }
        }
      }
      imageView.setImageBitmap(bitmap);
    }
  }
}
