/*
 * Shows the activity_payment_method layout and adds no behavior of its own.
 */
package mx.rennemex.scape.Card;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mx.rennemex.scape.R;

public class PaymentMethodActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);

    }
}
