/*
 * Shows a list of frequently asked questions grouped under sticky category headers. A static table
 * maps each category string resource to an ordered map of question resources to answer resources.
 * onCreateView walks that table in insertion order and builds one question item per entry, with a
 * single answer item as its sub-item. It adds the questions to a chain of wrapped adapters on a
 * RecyclerView. The sticky-header decoration reads from the outermost adapter, and an observer on
 * that adapter refreshes the decoration when it reports a change.
 */
package ab.screenrecorder.fragments;

import ab.screenrecorder.R;
import ab.screenrecorder.faq.AnswerItem;
import ab.screenrecorder.faq.QuestionItem;
import ab.screenrecorder.faq.StickyHeaderAdapter;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class FaqFragment extends Fragment {
  private RecyclerView recyclerView;
  /**
   * Maps each category title resource to its question-to-answer resource map; LinkedHashMap keeps
   * the order of the put calls, and the items are added to the list in that order.
   */
  private static final Map<Integer, Map<Integer, Integer>> sections = new LinkedHashMap<>();
  static {
    Map<Integer, Integer> miscFaq = new LinkedHashMap<>();
    miscFaq.put(R.string.why_cant_I_open_app, R.string.app_needs_overlay_permission);
    sections.put(R.string.miscellaneous, miscFaq);

    Map<Integer, Integer> crashFaq = new LinkedHashMap<>();
    crashFaq.put(R.string.why_did_rec_stop, R.string.screen_rec_is_heavy);
    crashFaq.put(R.string.why_system_ui_crash, R.string.you_may_get_system_ui_crash);
    sections.put(R.string.crashes_and_errors, crashFaq);

    Map<Integer, Integer> videoFaq = new LinkedHashMap<>();
    videoFaq.put(R.string.why_cant_rec_internal_sound, R.string.does_not_support_internal_sound);
    videoFaq.put(R.string.why_videos_look_smaller, R.string.videos_will_appear_smaller_if);
    videoFaq.put(R.string.why_do_i_get_blank_videos, R.string.cant_rec_copy_protected_content);
    videoFaq.put(R.string.why_cant_i_play_video, R.string.video_might_get_corrupted);
    videoFaq.put(R.string.why_are_videos_ruined_after_sharing, R.string.whatsapp_compression_issue);
    sections.put(R.string.video_and_audio, videoFaq);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs each time the host activity finishes creating, so the title is reapplied after the
    // fragment is recreated.
    getActivity().setTitle(getString(R.string.faq));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_faq, container, false);
    // findViewById returns null if the layout has no view with this id, and the next call would
    // then throw.
    recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Create our FastAdapter - which will manage everything
    FastAdapter<IItem> questionFastAdapter = new FastAdapter<>();
    // With position-based state off, the library keeps item state such as selection on the items
    // themselves rather than keyed by adapter position.
    questionFastAdapter.positionBasedStateManagement = false;
    questionFastAdapter.withSelectable(true);

    ItemAdapter<IItem> questionItemAdapter = new ItemAdapter<>();
    final StickyHeaderAdapter headerAdapter = new StickyHeaderAdapter();
    HeaderAdapter<IItem> questionAnswerAdapter = new HeaderAdapter<>();
    final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(
        headerAdapter);
    recyclerView.addItemDecoration(decoration);
    // The RecyclerView sees the sticky header adapter outermost, then the item adapter that holds
    // the questions, then the header adapter, all around the FastAdapter; the decoration built
    // above reads headers from that same outermost adapter.
    recyclerView.setAdapter(
        headerAdapter.wrap(questionItemAdapter.wrap(questionAnswerAdapter.wrap(questionFastAdapter))));

    final FastAdapter.OnClickListener questionClickListener = new FastAdapter.OnClickListener() {
      @Override
      public boolean onClick(View view, IAdapter adapter, IItem item, int position) {
        // Rebinds the clicked row so its new state is drawn; returning false leaves the click
        // unconsumed, so the library's own click handling still runs.
        adapter.getFastAdapter().notifyAdapterItemChanged(position);
        return false;
      }
    };

    Iterator<Entry<Integer, Map<Integer, Integer>>> categoryEntries = sections.entrySet().iterator();
    while (categoryEntries.hasNext()) {
      Entry<Integer, Map<Integer, Integer>> categoryEntry = categoryEntries.next();

      int categoryResId = categoryEntry.getKey();
      // Resolved once per category; the title text and its resource id both go to every question
      // and answer in that category.
      String categoryTitle = getString(categoryResId);

      Map<Integer, Integer> questionMap = categoryEntry.getValue();
      Iterator<Entry<Integer, Integer>> questionAnswerEntries = questionMap.entrySet().iterator();
      while (questionAnswerEntries.hasNext()) {
        Entry<Integer, Integer> questionAnswerEntry = questionAnswerEntries.next();

        int questionResId = questionAnswerEntry.getKey();
        QuestionItem question = new QuestionItem(getString(questionResId), categoryTitle,
            categoryResId);
        question.withOnItemClickListener(questionClickListener);

        int answerResId = questionAnswerEntry.getValue();
        AnswerItem answer = new AnswerItem(getString(answerResId), categoryTitle, categoryResId);
        // The answer keeps a link back to the question that owns it.
        answer.question = question;

        // Each question gets its own one-element list, so its answer is its only sub-item.
        List<AnswerItem> visibleAnswerWrapperList = new ArrayList<>();
        visibleAnswerWrapperList.add(answer);
        question.withSubItems(visibleAnswerWrapperList);
        questionItemAdapter.add(question);
      }
    }

    // keep the sticky headers in sync with adapter data changes
    headerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      // Only the whole-data onChanged callback is handled here; RecyclerView delivers range
      // updates such as item changes through its separate onItemRange callbacks.
      @Override public void onChanged() {
        super.onChanged();
        decoration.a.a();
      }
    });
    return v;
  }
}
