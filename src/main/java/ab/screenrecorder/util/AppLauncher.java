package ab.screenrecorder.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import timber.log.Timber;

/**
 * Builds intents that open other apps.
 */
public final class AppLauncher {
  /**
   * Opens the installed app, else its store page; the store intent is not resolved first, so with
   * no store app startActivity throws ActivityNotFoundException.
   */
  public static void launchApp(Context context, String packageName) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) intent = urlIntent(context, "market://details?id=" + packageName);
    // NEW_TASK is added here even when the context is an activity, unlike in start.
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /**
   * The context is not read; the parameter only matches the other helpers.
   */
  public static Intent urlIntent(Context context, String url) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  /** Opens the URL when something resolves it. */
  public static void openUrl(Context context, String url) {
    Intent intent = resolveIntent(context, urlIntent(context, url));
    if (intent != null) {
      start(context, intent);
    }
  }

  /** Opens the URL; a missing handler is logged. */
  public static void launchUrl(Context context, String url) {
    try {
      start(context, urlIntent(context, url));
    } catch (android.content.ActivityNotFoundException e) {
      Timber.w(e, "no activity for %s", url);
    }
  }

  /** The store app's page of the package, else the web page. */
  public static void openStorePage(Context context, String packageName) {
    Intent intent = resolveIntent(context, urlIntent(context, "market://details?id=" + packageName));
    // The web fallback is started without a resolve check.
    start(context, intent != null ? intent
        : urlIntent(context, "https://play.google.com/store/apps/details?id=" + packageName));
  }

  public static void shareLink(Context context, String link) {
    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
    start(context, Intent.createChooser(intent, null));
  }

  /** A mail to the feedback address with the subject, or null when no mail app resolves it. */
  public static Intent createEmailIntent(Context context, String subject) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
        .putExtra(Intent.EXTRA_SUBJECT, subject);
    return resolveIntent(context, intent);
  }

  /** The intent, or null when no activity resolves it. */
  public static Intent resolveIntent(Context context, Intent intent) {
    return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
  }

  public static void shareVideo(Context context, Uri video) {
    start(context, ShareIntents.create(video));
  }

  /**
   * Outside an activity there is no task to join, so startActivity needs FLAG_ACTIVITY_NEW_TASK.
   */
  private static void start(Context context, Intent intent) {
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
