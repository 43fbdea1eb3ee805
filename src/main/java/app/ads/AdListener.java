package app.ads;

/**
 * Callbacks of a NativeAd load.
 */
public interface AdListener {
  void onLoaded();

  /**
   * Gets the Audience Network error message of the failed load.
   */
  void onError(String reason);

  void onClicked();
}
