package mx.rennemex.scape.Main;

import mx.rennemex.scape.ScapeTestRunner;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.framework.Prefs;

@RunWith(ScapeTestRunner.class)
public class FragmentFaqsTest {

    @Test
    public void faqShowsTheCountrysQuestionsWithTheFirstExpanded() {
        SignedIn.atHome("ana@example.com");
        // the country as CountriesSelectionActivity stores it
        List<ParseCountry> countries = new ArrayList<>();
        ParseQuery.<ParseCountry>getQuery("Country").whereEqualTo("code", "MX")
                .findInBackground((result, e) -> countries.addAll(result));
        TestServer.await(() -> !countries.isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs.with(main).saveCountrySelected(countries.get(0));

        SignedIn.open(main, R.string.navigation_bar_faqs);
        LinearLayout loFaqs = main.findViewById(R.id.loFaqs);
        TestServer.await(() -> loFaqs.getChildCount() > 0);

        assertEquals(3, loFaqs.getChildCount());
        View first = loFaqs.getChildAt(0);
        View second = loFaqs.getChildAt(1);
        assertEquals("¿Qué necesito para recibir mi masaje?", ((TextView) first.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals("¿Cómo pago?", ((TextView) loFaqs.getChildAt(2).findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvAnswer).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tvAnswer).getVisibility());

        second.findViewById(R.id.rlQuestion).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.tvAnswer).getVisibility());
        assertEquals("Sí, sin costo hasta 24 horas antes de la hora de tu cita.",
                ((TextView) second.findViewById(R.id.tvAnswer)).getText().toString());
        first.findViewById(R.id.rlQuestion).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.tvAnswer).getVisibility());
    }
}
