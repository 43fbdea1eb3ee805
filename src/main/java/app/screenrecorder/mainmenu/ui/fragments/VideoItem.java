/*
 * Represents one recorded video in the video grid. setVideo works out the duration, size and
 * relative-time strings once, when the item is made or its file changes. bindView then only copies
 * those strings into the cell and has Glide load a frame from the VideoFile, and unbindView blanks
 * all four views for recycling. A null file or context is logged and leaves the size and time text
 * empty instead of failing.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;
import ab.screenrecorder.file.VideoFile;
import ab.screenrecorder.util.DurationFormatter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.items.AbstractItem;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public final class VideoItem extends AbstractItem {
    /**
     * Set by setVideo. A null file leaves it as it was, which is null on a new item.
     */
    private String durationText;
    private String sizeText;
    private CharSequence timeText;
    /**
     * Package-visible so CollectionsFragment.commitRemove can hand it to DeleteVideoTask.
     */
    VideoFile video;

    VideoItem(Context context, VideoFile video) {
        setVideo(context, video);
    }

    @Override
    public final int getType() {
        return R.id.adapter_item_video;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new VideoItemViewHolder(view);
    }

    final void setVideo(Context context, VideoFile file) {
        video = file;
        String size = "";
        if (file != null) {
            durationText = DurationFormatter.formatDuration(file.duration, TimeUnit.MILLISECONDS);
            long fileLength = file.length();
            // Integer division keeps whole units only. 800 bytes is 0 KB and shows "800 B";
            // 500,000 bytes is 488 KB and 0 MB, so "488 KB"; 5,000,000 bytes is 4882 KB and 4 MB,
            // so "4 MB". No unit above MB is used.
            long sizeWholeKB = fileLength / 1024;
            String unit;
            long sizeWholeMB;
            if(sizeWholeKB > 0) {
                sizeWholeMB = sizeWholeKB / 1024;
                if(sizeWholeMB > 0) {
                    fileLength = sizeWholeMB;
                    unit = "MB";
                } else {
                    fileLength = sizeWholeKB;
                    unit = "KB";
                }
            } else {
                unit = "B";
            }
            // Formatted with the default locale, so digits follow the device settings.
            size = String.format(Locale.getDefault(), "%d %s", fileLength, unit);
        } else {
            Timber.e("file is null");
        }
        sizeText = size;

        CharSequence timeStr = "";
        if (context != null && file != null) {
            // Relative text with one-second resolution. Times more than a year old are shown as an
            // absolute date instead, and no format flags are passed.
            timeStr = DateUtils.getRelativeDateTimeString(context,
                    file.lastModified(), DateUtils.SECOND_IN_MILLIS,
                    DateUtils.YEAR_IN_MILLIS, 0);
        } else {
            Timber.e("context=%s or file=%s is null", context, file);
        }
        timeText = timeStr;
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
        VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
        super.unbindView(videoItemViewHolder);
        // Blanking every view keeps a recycled cell from showing the previous video's frame or
        // text until its next bind.
        videoItemViewHolder.videoFrame.setImageDrawable(null);
        videoItemViewHolder.videoDuration.setText(null);
        videoItemViewHolder.videoSize.setText(null);
        videoItemViewHolder.videoTime.setText(null);
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List list) {
        VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
        super.bindView((RecyclerView.ViewHolder)viewHolder, list);
        Glide.with(viewHolder.itemView.getContext()).load(video).into(viewHolder.videoFrame);
        viewHolder.videoDuration.setText(durationText);
        viewHolder.videoSize.setText(sizeText);
        viewHolder.videoTime.setText(timeText);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_video;
    }

    static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_duration)
        TextView videoDuration;
        @BindView(R.id.video_frame)
        ImageView videoFrame;
        @BindView(R.id.video_size)
        TextView videoSize;
        @BindView(R.id.video_time)
        TextView videoTime;

        VideoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
