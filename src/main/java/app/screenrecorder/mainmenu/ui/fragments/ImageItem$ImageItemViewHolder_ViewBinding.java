/*
 * Fills an ImageItemViewHolder's image and selection-overlay fields from its cell view when the
 * holder calls ButterKnife.bind. Both ids are required, so a layout missing either one fails
 * instead of leaving a null field.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageItem$ImageItemViewHolder_ViewBinding implements Unbinder {
    private ImageItem.ImageItemViewHolder target;

    public ImageItem$ImageItemViewHolder_ViewBinding(ImageItem.ImageItemViewHolder target, View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
        target.viewSelected = Utils.findRequiredView(source, R.id.selected, "field 'viewSelected'");
    }
}
