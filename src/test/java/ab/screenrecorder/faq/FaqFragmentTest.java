/*
 * Adds FaqFragment to a bare activity and walks its RecyclerView to check the question list and
 * how an answer expands and collapses. Several rows share the same ids, so views are gathered by a
 * depth-first scan with collect and find. The test first expects eight collapsed questions and
 * header margins above the question that starts each section. Tapping the second question's row
 * must then insert one answer row and change its expand icon, and a second tap must remove the
 * answer again.
 */
package ab.screenrecorder.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.fragments.FaqFragment;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {

  /**
   * Visits the parent before its children and the children in index order, so the results follow
   * the order of the laid-out rows.
   */
  private static void collect(View view, int id, List<View> out) {
    if (view.getId() == id) out.add(view);
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
      }
    }
  }

  private static List<View> find(View root, int id) {
    List<View> out = new ArrayList<>();
    collect(root, id, out);
    return out;
  }

  @Test
  public void questionTapShowsAndHidesItsAnswer() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.getFragmentManager().beginTransaction().add(android.R.id.content, new FaqFragment()).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = activity.findViewById(R.id.recycler_view);

    assertEquals(activity.getString(R.string.faq), activity.getTitle());
    List<View> questions = find(list, R.id.question);
    // find sees only rows the RecyclerView has laid out, so all eight questions must be on screen
    // here.
    assertEquals(8, questions.size());
    assertEquals(activity.getString(R.string.why_cant_I_open_app), ((TextView) questions.get(0)).getText().toString());
    assertTrue(find(list, R.id.answer).isEmpty());
    // the three sections: room for a header above the first question of each
    int[] offsets = new int[8];
    for (int i = 0; i < 8; i++) {
      // Reads the top margin of each question's parent row; -1 marks a row without margin params,
      // and that value fails both checks below.
      offsets[i] = ((View) questions.get(i).getParent()).getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams
          ? ((android.view.ViewGroup.MarginLayoutParams) ((View) questions.get(i).getParent()).getLayoutParams()).topMargin : -1;
    }
    // Sections therefore start at indexes 0, 1 and 3, while index 2 continues the second section
    // with no margin.
    assertTrue(offsets[0] > 0 && offsets[1] > 0 && offsets[3] > 0);
    assertEquals(0, offsets[2]);

    // Index 1 of expand_status is the second question's icon, taken before the tap so it can be
    // compared afterwards.
    Drawable down = ((ImageView) find(list, R.id.expand_status).get(1)).getDrawable();
    ((View) questions.get(1).getParent()).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    List<View> answers = find(list, R.id.answer);
    assertEquals(1, answers.size());
    assertEquals(activity.getString(R.string.screen_rec_is_heavy), ((TextView) answers.get(0)).getText().toString());
    // Eight questions plus one answer make nine, so the answer is inserted as its own row and no
    // question row is replaced.
    assertEquals(9, find(list, R.id.question).size() + answers.size());
    Drawable up = ((ImageView) find(list, R.id.expand_status).get(1)).getDrawable();
    // After expanding, the icon must be created from a different drawable resource.
    assertNotEquals(shadowOf(down).getCreatedFromResId(), shadowOf(up).getCreatedFromResId());

    ((View) find(list, R.id.question).get(1).getParent()).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Tapping the same row again collapses it, and the answer row disappears.
    assertTrue(find(list, R.id.answer).isEmpty());
  }
}
