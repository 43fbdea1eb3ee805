/*
 * Checks the GoPremiumFragment screen and its handoff to BillingActivity under Robolectric. The
 * fragment is added to a plain host activity, and the test checks its title and the strike-through
 * on the ads label. A click on go_premium must start BillingActivity for a result. That intent is
 * then used to build a real BillingActivity, which must be finishing once the looper idles, with
 * the SKU left unpurchased.
 */
package ab.screenrecorder.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.screenrecorder.R;
import ab.screenrecorder.billing.ui.activities.BillingActivity;
import ab.screenrecorder.billing.ui.fragments.GoPremiumFragment;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GoPremiumTest {

  @Test
  public void goPremiumStartsBillingWhichEndsUnpaid() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its views and the title it sets exist on
    // the next line.
    host.getFragmentManager().beginTransaction().add(android.R.id.content, new GoPremiumFragment()).commitNow();
    assertEquals(host.getString(R.string.go_premium), host.getTitle());
    TextView ads = host.findViewById(R.id.label_ads);
    assertTrue((ads.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

    host.findViewById(R.id.go_premium).performClick();
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(BillingActivity.class.getName(), started.intent.getComponent().getClassName());

    BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, started.intent).setup().get();
    // Lets the billing activity's posted work run before the test checks whether it is finishing.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(billing.isFinishing());
    // A separate c_2 built on the billing activity is asked about the SKU, and it must report the
    // SKU as not purchased.
    assertFalse(new com.a.a.a.a.c_2(billing, null, null).isPurchased(BillingActivity.SKU));
  }
}
