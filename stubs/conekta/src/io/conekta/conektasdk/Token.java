// Stand-in for the Conekta Android SDK (a payment service; not served by any registry here; stubs/conekta): card tokenising.
package io.conekta.conektasdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the token here, with no network: {@code tok_test_<brand>_<last four>}, the form of the
 * payment service's test tokens, so that the server stand-in's {@code conektaAddCard} can tell the
 * brand. A card whose number, expiry or code is not well formed gets an error object instead (no
 * {@code id}), as the service answers. The answer comes on the main thread.
 */
public class Token {

    public interface CreateToken {
        void onCreateTokenReady(JSONObject data);
    }

    private final Activity activity;
    private CreateToken listener;

    public Token(Activity activity) {
        this.activity = activity;
    }

    public void onCreateTokenListener(CreateToken listener) {
        this.listener = listener;
    }

    public void create(Card card) {
        final JSONObject answer = new JSONObject();
        try {
            String number = card.number == null ? "" : card.number.replaceAll("[ -]", "");
            if (!luhn(number) || !card.expMonth.matches("\\d{1,2}") || !card.expYear.matches("\\d{2,4}")
                    || card.cvc == null || !card.cvc.matches("\\d{3,4}")) {
                answer.put("object", "error");
                answer.put("type", "parameter_validation_error");
                answer.put("message_to_purchaser", "Los datos de la tarjeta no son válidos.");
            } else {
                answer.put("object", "token");
                answer.put("id", "tok_test_" + brand(number) + "_" + number.substring(number.length() - 4));
                answer.put("livemode", false);
                answer.put("used", false);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final CreateToken target = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onCreateTokenReady(answer);
                }
            }
        });
    }

    private static String brand(String number) {
        if (number.startsWith("4")) {
            return "visa";
        }
        if (number.matches("5[1-5].*") || number.matches("2(22[1-9]|2[3-9]\\d|[3-6]\\d\\d|7[01]\\d|720).*")) {
            return "mastercard";
        }
        if (number.matches("3[47].*")) {
            return "american_express";
        }
        return "other";
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
