/*
 * Checks the FAQ page, where the questions for the user's country are inflated as rows into a
 * LinearLayout. The first row starts expanded, and tapping a question header toggles that row's
 * answer. A second test leaves the page before the server replies and checks that the services
 * fragment then holds the content container.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;

@RunWith(ScapeTestRunner.class)
public class FragmentFaqsTest {

    @Test
    public void faqShowsTheCountrysQuestionsWithTheFirstExpanded() {
        SignedIn.atHome("ana@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.mexico();

        SignedIn.open(main, R.string.navigation_bar_faqs);
        LinearLayout loFaqs = main.findViewById(R.id.loFaqs);
        // Rows are added only after the reply, so the test waits for some before asserting that
        // there are three.
        TestServer.await(() -> loFaqs.getChildCount() > 0);

        assertEquals(3, loFaqs.getChildCount());
        View first = loFaqs.getChildAt(0);
        View second = loFaqs.getChildAt(1);
        assertEquals("¿Qué necesito para recibir mi masaje?", ((TextView) first.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals("¿Cómo pago?", ((TextView) loFaqs.getChildAt(2).findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvAnswer).getVisibility());
        // Only the first answer starts visible.
        assertEquals(View.GONE, second.findViewById(R.id.tvAnswer).getVisibility());

        // Opening the second answer does not depend on the first one closing.
        second.findViewById(R.id.rlQuestion).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.tvAnswer).getVisibility());
        assertEquals("Sí, sin costo hasta 24 horas antes de la hora de tu cita.",
                ((TextView) second.findViewById(R.id.tvAnswer)).getText().toString());
        // Tapping the already open first question hides its answer again.
        first.findViewById(R.id.rlQuestion).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.tvAnswer).getVisibility());
    }

    @Test
    public void leavingBeforeTheAnswerKeepsTheAppRunning() throws Exception {
        MainActivity main = SignedIn.main("ana@example.com");
        SignedIn.tap(main, R.string.navigation_bar_faqs);
        SignedIn.open(main, R.string.navigation_bar_services); // before the questions answer
        // The late reply is let through while the services page is showing. The assertion passes
        // only if handling that reply neither crashed nor replaced the page.
        TestServer.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentServices);
    }
}
