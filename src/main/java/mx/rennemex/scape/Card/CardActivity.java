/*
 * Launches the card.io scanner as soon as the screen is created, then turns the scanned card into
 * a saved payment card and reports the outcome to the caller. onActivityResult first rejects
 * numbers found in the test list. It then tokenizes the card with Conekta, asks
 * Cloud.Card.addConektaCard to create the remote card from that token, saves a ParseCard built
 * from the scan and the server reply, and adds it to the current user's "cards" relation. Each
 * step starts the next from its callback, so the order is fixed, and every failure dismisses the
 * shared progress dialog and ends through finishWithError. Where the activity closes, it goes
 * through finishActivity, which sets RESULT_OK with card id, brand and last four, or
 * RESULT_CANCELED with no extras.
 */
package mx.rennemex.scape.Card;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseRelation;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.conekta.conektasdk.Card;
import io.conekta.conektasdk.Token;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.framework.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends AppCompatActivity {

    /**
     * Request code checked in onActivityResult, so only the scanner's result drives the card flow.
     */
    int MY_SCAN_REQUEST_CODE = 1234;
    Intent scanIntent;
    /**
     * Compared by exact string equality against the full scanned number; a match stops the flow
     * before any network call.
     */
    ArrayList<String> listTestCards;
    ArrayList<CustomCard> listCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        listCards = new ArrayList<>();

        // Known test card numbers that are rejected
        listTestCards = new ArrayList<>();
        listTestCards.add("4242424242424242");
        listTestCards.add("4012888888881881");
        listTestCards.add("5555555555554444");
        listTestCards.add("5105105105105100");
        listTestCards.add("378282246310005");
        listTestCards.add("371449635398431");
        listTestCards.add("4000000000000002");
        listTestCards.add("4000000000000127");
        listTestCards.add("4111111111111111");

        // Initiate card payment activity trough card.io
        scanIntent = new Intent(this, CardIOActivity.class);
        // Name, expiry and CVV are all required here because each is passed to the Conekta Card
        // constructor later.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);

        // UI Customizations
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        // Camera scanning stays on and, below, manual entry stays allowed, so the user can enter
        // the card either way.
        scanIntent.putExtra("io.card.payment.suppressScan", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.scan_card));
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, false);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);

        // The confirmation screen stays enabled, so the user can review the scanned values before
        // they are returned.
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, false);

        // Starts the scanner right away; its result comes back to onActivityResult tagged with
        // MY_SCAN_REQUEST_CODE.
        this.startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are ignored and leave the activity open.
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            // A scan that returns no EXTRA_SCAN_RESULT falls to the else branch and finishes with
            // RESULT_CANCELED.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {

                final CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                String resultStr = "";
                if (scanResult.cardholderName != null) {
                    resultStr += "Card holder name: " + scanResult.cardholderName + "\n";
                }
                // The summary uses the redacted number, so the full card number never appears in
                // resultStr.
                resultStr += "Card Number: " + scanResult.getRedactedCardNumber() + "\n";

                // Only an exact match is caught: a number differing by one digit passes. On a
                // match, the dialog's Ok button cancels the activity, and the return ends the
                // method before the progress dialog exists.
                for (String testCard : listTestCards ) {
                    if (testCard.equals(scanResult.cardNumber)) {
                        new AlertDialog.Builder(this)
                                .setTitle("IMPORTANTE")
                                .setMessage("La tarjeta introducida no es válida.\nPor favor intenta de nuevo.")
                                .setPositiveButton("Ok", (dialog, which) -> finishWithError())
                                .create().show();
                        Log.d("CARD::DECLINED", "Card " + scanResult.cardNumber + " is in test list");
                        return;
                    }
                }

                // Expiry is added to the summary only when card.io reports it valid; the raw month
                // and year are still passed to the token below either way.
                if (scanResult.isExpiryValid()) {
                    resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }
                if (scanResult.cvv != null) {
                    // Never log or display a CVV
                    resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
                if (scanResult.postalCode != null) {
                    resultStr += "Postal Code: " + scanResult.postalCode + "\n";
                }

                String name = scanResult.cardholderName;
                String number = scanResult.cardNumber;
                String cvv    = scanResult.cvv;
                // Month and year become plain decimal strings; for example, expiryMonth 3 becomes
                // "3" with no leading zero.
                String expM   = String.valueOf(scanResult.expiryMonth);
                String expY   = String.valueOf(scanResult.expiryYear);

                // One dialog is shared by every asynchronous step below; each failure path and the
                // final success dismiss it before finishing.
                final ProgressDialog progress = new ProgressDialog(this);
                progress.setMessage("Agregando tarjeta");
                progress.show();

                // The card is tokenized only when the selected country's code is not "DO";
                // otherwise the dialog closes and the activity returns RESULT_CANCELED.
                if (!Prefs.with(this).getCountrySelected().getCode().equals("DO")) {
                    // 1 - CREAR TOKEN CONEKTA
                    Card card = new Card(name, number, cvv, expM, expY);

                    Token token = new Token(CardActivity.this);
                    // The listener is registered before token.create, so the token reply reaches
                    // this callback.
                    token.onCreateTokenListener(new Token.CreateToken() {
                        @Override
                        public void onCreateTokenReady(JSONObject data) {
                            try {
                                final ParseUser currentUser = ParseUser.getCurrentUser();
                                // 2 - CREAR TARJETA CONEKTA
                                String tk = data.getString("id");
                                Cloud.Card.addConektaCard(currentUser, tk, new Cloud.DoneObjectCallback() {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        try {
                                            //Si creamos correctamente la tarjeta conekta, creamos la tarjeta
                                            final ParseCard card = new ParseCard();
                                            card.put("cardHolderName", scanResult.cardholderName);
                                            card.put("lastFour", scanResult.getLastFourDigitsOfCardNumber());
                                            // Brand and cardId come from the cloud reply, while
                                            // holder name, last four and expiry come from the
                                            // scan; JSONObject.get throws JSONException when a key
                                            // is missing, which the catch below turns into a
                                            // cancelled result.
                                            card.put("brand", result.get("brand"));
                                            card.put("expMonth", String.valueOf(scanResult.expiryMonth));
                                            card.put("expYear", String.valueOf(scanResult.expiryYear));
                                            card.put("cardId" , result.get("id"));
                                            card.put("user", currentUser);
                                            card.put("active", true);
                                            card.put("country", "MX");

                                            Log.d("Parse", "Saving new card");
                                            // The card is saved first so that it has an object id
                                            // before it is added to the user's relation and
                                            // returned as EXTRA_CARD_ID.
                                            card.saveInBackground(new SaveCallback() {
                                                @Override
                                                public void done(com.parse.ParseException e) {
                                                    if (e != null) {
                                                        progress.dismiss();
                                                        Toast.makeText(getApplicationContext(), "Error agregando tarjeta: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                        finishWithError();
                                                        return;
                                                    }

                                                    // 3 - AGREGAR LA TARJETA AL USUARIO
                                                    ParseRelation<ParseCard> relation = currentUser.getRelation("cards");
                                                    relation.add(card);
                                                    // Saving the user persists the relation change;
                                                    // RESULT_OK is returned only after this save
                                                    // succeeds.
                                                    currentUser.saveInBackground(new SaveCallback() {
                                                        @Override
                                                        public void done(com.parse.ParseException e) {
                                                            progress.dismiss();
                                                            if (e != null) {
                                                                Toast.makeText(getApplicationContext(), "Error agregando tarjeta: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                                finishWithError();
                                                                return;
                                                            }
                                                            finishActivity(true, card.getObjectId(), card.getBrand(), card.getLastFour());
                                                        }
                                                    });
                                                }
                                            });

                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                            progress.dismiss();
                                            Toast.makeText(getApplicationContext(), "Error agregando tarjeta: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                                            finishWithError();
                                        }

                                    }

                                    @Override
                                    public void onError(String errorDetail, String errorMessage) {
                                        progress.dismiss();
                                        Toast.makeText(getApplicationContext(), "Error agregando tarjeta: " + errorMessage, Toast.LENGTH_LONG).show();
                                        finishWithError();
                                    }
                                });
                            } catch (Exception e) {
                                Log.d("Error: ", e.toString());
                                progress.dismiss();
                                Toast.makeText(getApplicationContext(), "Error agregando tarjeta: ", Toast.LENGTH_LONG).show();
                                finishWithError();
                            }
                        }
                    });
                    // Tokenization runs asynchronously; the progress dialog stays up until one of
                    // the callbacks above ends the flow.
                    token.create(card);
                } else {
                    progress.dismiss();
                    finishWithError();
                }
            }
            else {
                finishWithError();
            }
        }
    }

    /**
     * Cancels with an empty result intent; every failure path uses it.
     */
    private void finishWithError() {
        finishActivity(false, null, null, null);
    }
    
    /**
     * The three EXTRA_CARD_* extras are set only when result is true; on failure an empty intent
     * is still passed to setResult alongside RESULT_CANCELED.
     */
    private void finishActivity(boolean result, String cardId, String cardBrand, String cardLastFour) {
        Intent data = new Intent();
        if (result) {
            data.putExtra("EXTRA_CARD_ID", cardId);
            data.putExtra("EXTRA_CARD_BRAND", cardBrand);
            data.putExtra("EXTRA_CARD_LAST_FOUR", cardLastFour);
        }
        setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        finish();
    }


}
