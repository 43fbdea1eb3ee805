// Stand-in for sticky-headers-recyclerview StickyRecyclerHeadersDecoration: leaves room above the first item of each header id and draws that header there.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers here are never pinned: each one is drawn only in the gap above the first item of its id
 * and scrolls away with it, unlike the library, which keeps the current header stuck at the top;
 * header views stay cached by id until a.a() clears them.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    /** HeaderProvider: caches one bound header view per header id */
    public static final class a_2 {
        final Map<Long, View> headers = new HashMap<>();

        /** invalidate */
        public void a() {
            headers.clear();
        }
    }

    public final a_2 a = new a_2();
    private final StickyRecyclerHeadersAdapter adapter;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** the header view of the item, when the item starts a new header id; else null */
    public View headerFor(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        if (position < 0 || id < 0 || (position > 0 && adapter.getHeaderId(position - 1) == id)) {
            return null;
        }
        View header = a.headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(parent.getWidth(), 1), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            a.headers.put(id, header);
        }
        return header;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        View header = headerFor(parent, ((RecyclerView.LayoutParams) view.getLayoutParams()).c.getLayoutPosition());
        outRect.set(0, header != null ? header.getMeasuredHeight() : 0, 0, 0);
    }

    @Override public void b(Canvas canvas, View view, RecyclerView parent) {
        View header = headerFor(parent, ((RecyclerView.LayoutParams) view.getLayoutParams()).c.getLayoutPosition());
        if (header != null) {
            canvas.save();
            canvas.translate(0, ((View) view.getParent()).getTop() + view.getTop() - header.getHeight());
            header.draw(canvas);
            canvas.restore();
        }
    }
}
