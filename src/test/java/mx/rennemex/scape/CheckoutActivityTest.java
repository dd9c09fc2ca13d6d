package mx.rennemex.scape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Utils;

@RunWith(ScapeTestRunner.class)
public class CheckoutActivityTest {

    @After
    public void tearDown() {
        App.goToAppointments = false;
    }

    private CheckoutActivity open(String giftName) {
        // as BookGiftActivity.launchCheckoutConfirmation opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        intent.putExtra("EXTRA_GIFT_NAME", giftName);
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGiftNameThenReturnsToTheMainScreen() {
        CheckoutActivity checkout = open("Masaje Individual 60 MIN");
        TextView name = checkout.findViewById(R.id.tvGiftName);
        assertEquals("Masaje Individual 60 MIN", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());

        checkout.findViewById(R.id.btnContinue).performClick();
        Intent main = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra(Utils.EXTRA_MENU_SECTION));
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void afterABookingItReturnsToTheAppointments() {
        App.goToAppointments = true;
        CheckoutActivity checkout = open(null);
        assertEquals(View.GONE, checkout.findViewById(R.id.tvGiftName).getVisibility());

        checkout.findViewById(R.id.btnContinue).performClick();
        Intent main = shadowOf(checkout).getNextStartedActivity();
        assertEquals(Utils.SECTION_CODE_APPOINTMENTS, main.getIntExtra(Utils.EXTRA_MENU_SECTION, 0));
    }
}
