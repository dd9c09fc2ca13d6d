/*
 * Exercises the cards page of the main screen against the test server: the list of the signed-in
 * user's saved cards, adding a card through CardActivity with a simulated card.io scan, scans that
 * are refused, and deletion after a confirmation dialog. setUp resets the server, signs in, opens
 * the cards drawer entry and waits for the list adapter, so each test starts from the same two
 * seeded cards. Server state is checked through cardsOfAna, which queries the Card objects in the
 * user's cards relation.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import mx.rennemex.scape.Card.CardActivity;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;

@RunWith(ScapeTestRunner.class)
public class FragmentCardsTest {

    MainActivity main;
    ListView list;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        main = SignedIn.main("ana@example.com");
        SignedIn.open(main, R.string.navigation_bar_cards);
        list = main.findViewById(R.id.lvCards);
        // The adapter is null until the cards arrive, so reading it right after opening the page
        // would fail; the wait avoids that.
        TestServer.await(() -> list.getAdapter() != null);
    }

    /**
     * Inflates a fresh row for the position through the adapter, with no recycled view, and
     * returns its child with the given id. This also works for rows that are not laid out on
     * screen.
     */
    private TextView row(int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * Builds a Parse $relatedTo query for the Card objects held in the cards relation of the _User
     * with that objectId. Tests compare its length with the two seeded cards.
     */
    private JSONArray cardsOfAna() throws Exception {
        return TestServer.find("Card", new JSONObject().put("$relatedTo", new JSONObject()
                .put("object", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", "usrAna0001"))
                .put("key", "cards")));
    }

    /** CardActivity as the drawer's add button starts it, given card.io's result for this card. */
    private CardActivity scan(String number) {
        // After setup() the activity has already asked for a scan result, which is why the next
        // started-for-result intent can be read back.
        CardActivity card = Robolectric.buildActivity(CardActivity.class, new Intent(main, CardActivity.class)).setup().get();
        Intent scanner = shadowOf(card).getNextStartedActivityForResult().intent;
        // Only the number differs between tests; the expiry and security code are fixed.
        Intent result = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard(number, 7, 2031, "123", null, "Ana López"));
        // Returning RESULT_CARD_INFO with the scan extra drives CardActivity as if card.io had
        // finished.
        shadowOf(card).receiveResult(scanner, CardIOActivity.RESULT_CARD_INFO, result);
        return card;
    }

    @Test
    public void listsTheUsersCardsWithTheirBrand() {
        // The first seeded card shows its last four digits behind a mask and its expiry through
        // the payment_expiration_date string.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("**** **** **** 4321", row(0, R.id.tvCard).getText().toString());
        assertEquals(main.getString(R.string.payment_expiration_date, "07/2030"), row(0, R.id.tvCardholder).getText().toString());
        // The second card's brand is checked by the drawable resource its image was created from.
        ImageView brand = list.getAdapter().getView(1, null, list).findViewById(R.id.ivBrand);
        assertEquals(R.drawable.master_card, shadowOf(brand.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addsAScannedCard() throws Exception {
        // The add button only starts CardActivity. The test then builds that activity itself with
        // scan, because Robolectric does not run started activities.
        main.findViewById(R.id.tvAddCard).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), add.getComponent().getClassName());
        CardActivity card = scan("4000056655665556");

        // CardActivity finishes once the card is saved, and the relation then holds three cards.
        TestServer.await(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        Intent result = shadowOf(card).getResultIntent();
        assertEquals(3, cardsOfAna().length());

        // Handing CardActivity's result back to the main activity for the same intent makes the
        // list reload, with the new card as the third row.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, result);
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("**** **** **** 5556", row(2, R.id.tvCard).getText().toString());
    }

    @Test
    public void cardRefusals() throws Exception {
        // a well-known test number: refused before any request
        CardActivity card = scan("4242424242424242");
        // The refusal is a dialog, and its positive button ends the activity with RESULT_CANCELED.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());

        // a cancelled scan
        card = Robolectric.buildActivity(CardActivity.class).setup().get();
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        // Neither case reached the server, so the user still has the two seeded cards.
        assertEquals(2, cardsOfAna().length());
    }

    @Test
    public void deletesACardAfterItsConfirmation() throws Exception {
        // Clicking a row only opens the confirmation; the card is deleted only after its positive
        // button.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deleting row 0 leaves only the second seeded card, both in the list and in the relation.
        TestServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(main.getString(R.string.payment_method_deletion_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, cardsOfAna().length());
        assertEquals("fCardAna02", cardsOfAna().getJSONObject(0).getString("objectId"));
    }
}
