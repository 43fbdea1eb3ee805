/*
 * Fills a VideoItemViewHolder's four fields from its cell view when the holder calls
 * ButterKnife.bind: the time, duration and size labels and the frame image. Every id is required,
 * so a layout missing one fails with the named field instead of leaving it null.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoItem$VideoItemViewHolder_ViewBinding implements Unbinder {
    private VideoItem.VideoItemViewHolder target;

    public VideoItem$VideoItemViewHolder_ViewBinding(VideoItem.VideoItemViewHolder target, View source) {
        this.target = target;
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        target.videoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'videoDuration'", TextView.class);
        target.videoSize = Utils.findRequiredViewAsType(source, R.id.video_size, "field 'videoSize'", TextView.class);
        target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", ImageView.class);
    }
}
