/*
 * Supplies sticky section headers for the FAQ list. For each position it derives a header id from
 * the item there and binds a header view built from the category layout. Items are read through
 * the inherited getItem. The adapter reports no items of its own: its item-list methods return -1,
 * 0 or null, so it only answers header queries. Positions that return the same id share one
 * header.
 */
package ab.screenrecorder.faq;

import ab.screenrecorder.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public final class StickyHeaderAdapter extends AbstractAdapter<IItem> implements StickyRecyclerHeadersAdapter {

    @Override
    public final int getGlobalPosition(int itemPosition) {
        return -1;
    }

    @Override
    public final long getHeaderId(int position) {
        // the header id is the identifier of the item's category
        IItem itemAtPosition = getItem(position);
        // For example, if a category, its questions and its answers are all built with id 3, every
        // one of them maps to header 3 and stays under one sticky header.
        if(itemAtPosition instanceof CategoryItem) {
            CategoryItem category = (CategoryItem) itemAtPosition;
            return category.identifier;
        } else if(itemAtPosition instanceof QuestionItem) {
            QuestionItem question = (QuestionItem) itemAtPosition;
            return question.identifier;
        } else if(itemAtPosition instanceof AnswerItem) {
            AnswerItem answer = (AnswerItem) itemAtPosition;
            return answer.itemId;
        }
        // Any other item type gets -1, so all such items share that one header id.
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header reuses the category row layout, so it looks the same as an inline category.
        View view = View.inflate(parent.getContext(), R.layout.item_category, null);
        return new CategoryItem.CategoryViewHolder(view);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on the holder coming from onCreateHeaderViewHolder.
        CategoryItem.CategoryViewHolder headerHolder = (CategoryItem.CategoryViewHolder) viewHolder;

        IItem itemAtPosition = getItem(position);
        if(itemAtPosition instanceof CategoryItem) {
            // Categories supply their title, while answers and questions supply their label, so a
            // label should match its category title to keep the header text consistent. For any
            // other item type the recycled header keeps its old text.
            headerHolder.titleView.setText(((CategoryItem) itemAtPosition).title);
        } else if(itemAtPosition instanceof AnswerItem) {
            headerHolder.titleView.setText(((AnswerItem) itemAtPosition).label);
        } else if(itemAtPosition instanceof QuestionItem) {
            headerHolder.titleView.setText(((QuestionItem) itemAtPosition).label);
        }
    }

    @Override
    public final int getAdapterPosition(long id) {
        return -1;
    }

    /**
     * A count of 0 means this adapter adds no rows to the list.
     */
    @Override
    public final int getAdapterItemCount() {
        return 0;
    }

    @Override
    public final List<IItem> getAdapterItems() {
        return null;
    }

    @Override
    public final int getOrder() {
        return -1;
    }

    @Override
    public final IItem getAdapterItem(int position) {
        return null;
    }

}
