/*
 * FastAdapter list item for one FAQ answer, inflated from item_answer and shown as a child of a
 * QuestionItem. The adapter links the parent through withParent, which stores it in question;
 * getParent returns it. StickyHeaderAdapter reads label and itemId to pick and title the sticky
 * header this answer sits under.
 */
package ab.screenrecorder.faq;

import ab.screenrecorder.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;

import com.mikepenz.fastadapter.items.AbstractItem;
import java.util.List;

public final class AnswerItem extends AbstractItem implements ISubItem {

    private final String answerText;
    final String label;
    final long itemId;
    public QuestionItem question;

    public AnswerItem(String answerText, String label, long itemId) {
        this.answerText = answerText;
        this.label = label;
        this.itemId = itemId;
    }

    static final class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView answerView;

        AnswerViewHolder(View view) {
            super(view);
            answerView = (TextView) view.findViewById(R.id.answer);
        }
    }

    @Override
    public final int getType() {
        // This view type id keeps answer rows apart from question and category rows when views are
        // recycled.
        return R.id.adapter_item_answer;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new AnswerViewHolder(view);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_answer;
    }

    @Override
    public final Object withParent(IItem parent) {
        // The cast throws ClassCastException for any parent that is not a QuestionItem. The method
        // returns this so calls can be chained.
        this.question = (QuestionItem) parent;
        return this;
    }

    @Override
    public final IItem getParent() {
        return question;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
        // The base item binds its own state before the answer text is set.
        super.bindView(viewHolder, payloads);

        viewHolder.answerView.setText(answerText);
    }

}
