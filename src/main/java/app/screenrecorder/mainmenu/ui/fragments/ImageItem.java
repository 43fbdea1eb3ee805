/*
 * Represents one image file in the image grid, with Glide loading the File into the cell. bindView
 * loads the image and shows the selection overlay only while the item is selected. unbindView
 * clears the drawable so a recycled cell does not show the previous image. The view holder binds
 * its views once, when it is created, and is then reused across items.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.items.AbstractItem;
import java.io.File;
import java.util.List;

/**
 * A grid cell that shows one image file. getType() returns adapter_item_image and getLayoutRes() returns the
 * item_image layout.
 */
final class ImageItem extends AbstractItem {
    /**
     * The image shown; set once at construction.
     */
    final File file;

    ImageItem(File file) {
        this.file = file;
    }

    @Override
    public final int getType() {
        return R.id.adapter_item_image;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ImageItemViewHolder(view);
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
        ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
        super.unbindView(imageItemViewHolder);
        imageItemViewHolder.imageView.setImageDrawable(null);
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List list) {
        ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;
        super.bindView((RecyclerView.ViewHolder)viewHolder, list);
        Glide.with(viewHolder.itemView.getContext()).load(file).into(viewHolder.imageView);
        // Selection is read on every bind, so a change in selection shows only after the cell is
        // rebound.
        viewHolder.viewSelected.setVisibility(isSelected()? View.VISIBLE: View.GONE);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_image;
    }

    static class ImageItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;
        @BindView(R.id.selected)
        View viewSelected;

        ImageItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
