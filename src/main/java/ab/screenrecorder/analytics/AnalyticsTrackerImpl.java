package ab.screenrecorder.analytics;

import ab.screenrecorder.util.Strings;

import com.c.a.a.a_2;
import com.c.a.a.ad;
import com.c.a.a.k;
import com.c.a.a.l;
import com.c.a.a.r;

/**
 * Turns each tracker call into an event for the library object returned by a_2.c().
 */
final class AnalyticsTrackerImpl implements AnalyticsTracker {
    private final a_2 tracker;

    AnalyticsTrackerImpl() {
        // The library object is fetched once, when this tracker is built.
        this.tracker = a_2.c();
    }

    private void logContentEvent(String type, String name, String id) {
        final k contentViewEvent = new k();
        contentViewEvent.c.a("contentType", type);
        contentViewEvent.c.a("contentName", name);
        // The method attribute is added only when id is non-empty, so a null or "" id sends only
        // the type and name.
        if (!Strings.isNullOrEmpty(id)) {
            contentViewEvent.a("method", id);
        }
        // If tracker.a is null the event is quietly dropped, not thrown.
        if (tracker.a != null) {
            tracker.a.a(contentViewEvent);
        }
    }

    @Override public void logLongClickAboutIcon() {
        tracker.a(new l("long_clicked_about_icon"));
    }

    @Override public void logRecordScreen(String method) {
        l recordScreen = new l("record_screen").a("method", method);
        tracker.a(recordScreen);
    }

    @Override public void logSettingChanged(String key, String value) {
        // The setting key itself becomes the attribute name, so every key creates its own
        // attribute.
        l infoEvent = new l("setting_changed")
            .a(key, value);
        tracker.a(infoEvent);
    }

    @Override public void logContent(String contentType, String contentName, String method) {
        logContentEvent(contentType, contentName, method);
    }

    @Override public void logMainMenuVisibility(boolean show) {
        String name = show ? "show_main_menu" : "hide_main_menu";
        tracker.a(new l(name));
    }

    @Override public void logTranslate() {
        tracker.a(new l("translate"));
    }

    @Override public void logShareApp(String thirdPartyApp) {
        final a_2 tracker = this.tracker;
        final ad contentEvent = new ad()
            .b("app")
            .a(thirdPartyApp);
        // The content name is fixed to this app, whatever the target app.
        contentEvent.c.a("contentName", "ab_screen_recorder");
        tracker.a(contentEvent);
    }

    @Override public void logContentClick(String contentType, String contentName) {
        // Passing null leaves out the method attribute.
        logContentEvent(contentType, contentName, null);
    }

    @Override public void logReportTranslationIssues() {
        tracker.a(new l("report_translation_issues"));
    }

    @Override public void logItemSuccess(String itemId) {
        final r itemSuccessEvent = new r();
        itemSuccessEvent.c.a("itemId", itemId);
        // Success is always sent as the string "true".
        itemSuccessEvent.c.a("success", Boolean.toString(true));
        if (tracker.a != null) {
            tracker.a.a(itemSuccessEvent);
        }
    }

    @Override public void logSelect(String type, String id) {
        l event = new l("select").a("type", type).a("what", id);
        tracker.a(event);
    }

    @Override public void logPlayVideo() {
        tracker.a(new l("play_video"));
    }

    @Override public void logExitApp(String where) {
        tracker.a(new l("exit_app").a("method", where));
    }

    @Override public void logRenameVideo() {
        tracker.a(new l("rename_video"));
    }

    @Override public void logShareVideo(String thirdPartyApp) {
        tracker.a(new ad().b("video").a(thirdPartyApp));
    }

    @Override public void logEnterImageSelection() {
        tracker.a(new l("enter_image_selection_mode"));
    }

    @Override public void logDeleteVideo(String where) {
        tracker.a(new l("delete_video").a("method", where));
    }

    @Override public void logExitImageSelection() {
        tracker.a(new l("exit_image_selection_mode"));
    }

    @Override public void logDeleteImage() {
        tracker.a(new l("delete_image"));
    }

    @Override public void logShareImage() {
        tracker.a(new ad().b("image"));
    }

    @Override public void logDeselectAllImages() {
        tracker.a(new l("deselect_all_images"));
    }

    @Override public void logSelectAllImages() {
        tracker.a(new l("select_all_images"));
    }

    @Override public void logGoPremiumClick() {
        tracker.a(new l("go_premium_button_click"));
    }

    @Override public void logLockAppSettingClick() {
        tracker.a(new l("lock_this_app_setting_click"));
    }

    @Override public void logCameraNotSupported() {
        tracker.a(new l("camera_not_supported"));
    }
}
