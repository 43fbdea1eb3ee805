/*
 * Most calls become a CustomEvent with a fixed name and at most two string attributes, sent
 * through logCustom. App, video and image shares become ShareEvents sent through logShare. Content
 * views and the purchase success are built as predefined events and passed to tracker.a's
 * onPredefined. The Answers reference is fetched once in the constructor and reused by every
 * method.
 */
package ab.screenrecorder.analytics;

import ab.screenrecorder.util.Strings;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.ShareEvent;

/**
 * Turns each tracker call into an event for the library object returned by Answers.getInstance().
 */
final class AnalyticsTrackerImpl implements AnalyticsTracker {
    private final Answers tracker;

    AnalyticsTrackerImpl() {
        this.tracker = Answers.getInstance();
    }

    /**
     * Shared by logContent and logContentClick. Type and name are written straight into the
     * event's c map. The id is added as a custom attribute named "method" only when it is neither
     * null nor empty, so events from logContentClick, which passes null, never carry it.
     */
    private void logContentEvent(String type, String name, String id) {
        final ContentViewEvent contentViewEvent = new ContentViewEvent();
        contentViewEvent.c.put("contentType", type);
        contentViewEvent.c.put("contentName", name);
        if (!Strings.isNullOrEmpty(id)) {
            contentViewEvent.putCustomAttribute("method", id);
        }
        // When tracker.a is null the event is dropped silently. The logCustom and logShare paths
        // instead hand their events to tracker directly.
        if (tracker.a != null) {
            tracker.a.onPredefined(contentViewEvent);
        }
    }

    @Override public void logLongClickAboutIcon() {
        tracker.logCustom(new CustomEvent("long_clicked_about_icon"));
    }

    @Override public void logRecordScreen(String method) {
        // The caller's method string is attached as-is, for example "record_screen" with
        // method=notification.
        CustomEvent recordScreen = new CustomEvent("record_screen").putCustomAttribute("method", method);
        tracker.logCustom(recordScreen);
    }

    @Override public void logSettingChanged(String key, String value) {
        // The setting key itself becomes the attribute name. For example, key "theme" with value
        // "dark" sends setting_changed carrying theme=dark.
        CustomEvent infoEvent = new CustomEvent("setting_changed")
            .putCustomAttribute(key, value);
        tracker.logCustom(infoEvent);
    }

    @Override public void logContent(String contentType, String contentName, String method) {
        logContentEvent(contentType, contentName, method);
    }

    @Override public void logMainMenuVisibility(boolean show) {
        // The flag chooses between two event names, so false sends hide_main_menu and true sends
        // show_main_menu.
        String name = show ? "show_main_menu" : "hide_main_menu";
        tracker.logCustom(new CustomEvent(name));
    }

    @Override public void logTranslate() {
        tracker.logCustom(new CustomEvent("translate"));
    }

    @Override public void logShareApp(String thirdPartyApp) {
        final Answers tracker = this.tracker;
        final ShareEvent contentEvent = new ShareEvent()
            .putContentType("app")
            .putMethod(thirdPartyApp);
        // Besides content type "app" and the third-party app as method, the content name is
        // written directly into c as the fixed value ab_screen_recorder. The local variable only
        // shadows the field.
        contentEvent.c.put("contentName", "ab_screen_recorder");
        tracker.logShare(contentEvent);
    }

    @Override public void logContentClick(String contentType, String contentName) {
        logContentEvent(contentType, contentName, null);
    }

    @Override public void logReportTranslationIssues() {
        tracker.logCustom(new CustomEvent("report_translation_issues"));
    }

    @Override public void logItemSuccess(String itemId) {
        // Records a purchase with itemId and success set to the string "true"; BillingActivity
        // passes its SKU as the itemId. Like logContentEvent, it reaches onPredefined only when
        // tracker.a is non-null.
        final PurchaseEvent itemSuccessEvent = new PurchaseEvent();
        itemSuccessEvent.c.put("itemId", itemId);
        itemSuccessEvent.c.put("success", Boolean.toString(true));
        if (tracker.a != null) {
            tracker.a.onPredefined(itemSuccessEvent);
        }
    }

    @Override public void logSelect(String type, String id) {
        // The id is stored under the key "what", next to the "type" attribute.
        CustomEvent event = new CustomEvent("select").putCustomAttribute("type", type).putCustomAttribute("what", id);
        tracker.logCustom(event);
    }

    @Override public void logPlayVideo() {
        tracker.logCustom(new CustomEvent("play_video"));
    }

    @Override public void logExitApp(String where) {
        tracker.logCustom(new CustomEvent("exit_app").putCustomAttribute("method", where));
    }

    @Override public void logRenameVideo() {
        tracker.logCustom(new CustomEvent("rename_video"));
    }

    @Override public void logShareVideo(String thirdPartyApp) {
        // Unlike logShareApp, no content name is set; only content type "video" and the app as
        // method are sent.
        tracker.logShare(new ShareEvent().putContentType("video").putMethod(thirdPartyApp));
    }

    @Override public void logEnterImageSelection() {
        tracker.logCustom(new CustomEvent("enter_image_selection_mode"));
    }

    @Override public void logDeleteVideo(String where) {
        tracker.logCustom(new CustomEvent("delete_video").putCustomAttribute("method", where));
    }

    @Override public void logExitImageSelection() {
        tracker.logCustom(new CustomEvent("exit_image_selection_mode"));
    }

    @Override public void logDeleteImage() {
        tracker.logCustom(new CustomEvent("delete_image"));
    }

    @Override public void logShareImage() {
        // Image shares carry only the content type, with no method and no name.
        tracker.logShare(new ShareEvent().putContentType("image"));
    }

    @Override public void logDeselectAllImages() {
        tracker.logCustom(new CustomEvent("deselect_all_images"));
    }

    @Override public void logSelectAllImages() {
        tracker.logCustom(new CustomEvent("select_all_images"));
    }

    @Override public void logGoPremiumClick() {
        tracker.logCustom(new CustomEvent("go_premium_button_click"));
    }

    @Override public void logLockAppSettingClick() {
        tracker.logCustom(new CustomEvent("lock_this_app_setting_click"));
    }

    @Override public void logCameraNotSupported() {
        tracker.logCustom(new CustomEvent("camera_not_supported"));
    }
}
