/*
 * FastAdapter item that shows a FAQ category title, inflated from item_category.
 * StickyHeaderAdapter reuses its view holder for the sticky headers, so both depend on the same
 * layout and the R.id.category text view. title and identifier are package fields with no
 * constructor or setter here; identifier serves as the header id.
 */
package ab.screenrecorder.faq;

import ab.screenrecorder.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;
import java.util.List;

public final class CategoryItem extends AbstractItem {

    String title;
    long identifier;

    static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        CategoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.category);
        }
    }

    @Override
    public final int getType() {
        // This view type id keeps category rows apart from question and answer rows when views are
        // recycled.
        return R.id.adapter_item_category;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new CategoryViewHolder(view);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_category;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // The base item binds first, then the title text is set.
        super.bindView(viewHolder, payloads);

        viewHolder.titleView.setText(title);
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        super.unbindView(viewHolder);

        // Clearing the text keeps a recycled holder from briefly showing the previous category's
        // title before it is bound again.
        viewHolder.titleView.setText(null);
    }

}
