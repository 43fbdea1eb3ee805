/*
 * Declares every analytics event the app can report, with one method per user action or outcome.
 * Some methods carry string details such as a method, a source, an id or a third-party app.
 * AnalyticsTrackerImpl sends them to Answers. BillingActivity and GoPremiumFragment receive the
 * tracker by injection and call logItemSuccess and logGoPremiumClick.
 */
package ab.screenrecorder.analytics;

public interface AnalyticsTracker {
    void logRecordScreen(String method);
    void logLongClickAboutIcon();
    void logSettingChanged(String key, String value);
    void logContent(String contentType, String contentName, String id);
    void logMainMenuVisibility(boolean visible);
    void logTranslate();
    void logShareApp(String thirdPartyApp);
    void logContentClick(String contentType, String contentName);
    void logReportTranslationIssues();
    void logItemSuccess(String itemId);
    void logSelect(String type, String id);
    void logPlayVideo();
    void logExitApp(String where);
    void logRenameVideo();
    void logShareVideo(String thirdPartyApp);
    void logEnterImageSelection();
    void logDeleteVideo(String where);
    void logExitImageSelection();
    void logDeleteImage();
    void logShareImage();
    void logDeselectAllImages();
    void logSelectAllImages();
    void logGoPremiumClick();
    void logLockAppSettingClick();
    void logCameraNotSupported();
}
