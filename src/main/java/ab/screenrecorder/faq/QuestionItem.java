/*
 * Expandable FastAdapter item for one FAQ question, inflated from item_question; its children are
 * AnswerItem entries. bindView shows the question text and an arrow icon chosen from the expanded
 * state inherited from AbstractExpandableItem and tinted through TintedDrawables. unbindView
 * clears both. StickyHeaderAdapter reads label and identifier to pick and title the header.
 */
package ab.screenrecorder.faq;

import ab.screenrecorder.R;
import ab.screenrecorder.util.TintedDrawables;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.commons.items.AbstractExpandableItem;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuestionItem extends AbstractExpandableItem {

    /**
     * Both boolean keys are filled in the static block, so a lookup by expanded always finds an
     * icon: a down arrow when collapsed, an up arrow when expanded.
     */
    private static final Map<Boolean, Integer> EXPAND_ICONS = new HashMap<>();
    static {
        EXPAND_ICONS.put(false, R.drawable.ic_keyboard_arrow_down_primary_dark_24dp);
        EXPAND_ICONS.put(true, R.drawable.ic_keyboard_arrow_up_primary_dark_24dp);
    }

    private final String questionText;
    final String label;
    final long identifier;

    public QuestionItem(String questionText, String label, long identifier) {
        this.questionText = questionText;
        this.label = label;
        this.identifier = identifier;
    }

    /**
     * The holder looks up the text and icon views once, so each later bind reuses them.
     */
    static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        ImageView expandIconView;

        QuestionViewHolder(View view) {
            super(view);
            this.questionView = (TextView) view.findViewById(R.id.question);
            this.expandIconView = (ImageView) view.findViewById(R.id.expand_status);
        }
    }

    @Override
    public final int getType() {
        // This view type id keeps question rows apart from answer and category rows when views are
        // recycled.
        return R.id.adapter_item_question;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new QuestionViewHolder(view);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_question;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        // The base item binds its state before the text and arrow are set.
        super.bindView(viewHolder, payloads);

        viewHolder.questionView.setText(questionText);

        // arrow icon depends on the expanded state
        Drawable drawable = TintedDrawables.getTintedIcon(viewHolder.itemView.getContext(), EXPAND_ICONS.get(expanded));
        viewHolder.expandIconView.setImageDrawable(drawable);
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        super.unbindView(viewHolder);

        viewHolder.questionView.setText(null);
        // Clearing the icon keeps a recycled holder from showing the previous question's arrow
        // direction.
        viewHolder.expandIconView.setImageDrawable(null);
    }

}
