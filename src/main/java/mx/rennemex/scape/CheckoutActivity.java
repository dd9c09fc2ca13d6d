/*
 * Confirms a finished purchase and leads back to MainActivity. onCreate picks the message and the
 * gift-name line from whether the starting intent carries a gift name. The continue button calls
 * backToMain, which reuses the running MainActivity and asks it for the appointments section when
 * the shared App.goToAppointments flag is set.
 */
package mx.rennemex.scape;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Utils;

/**
 * The purchase confirmation. With Utils.ExtraParam.GIFT_NAME it confirms a gift certificate and
 * shows its name; either way it leads back to MainActivity, at the appointments when
 * App.goToAppointments is set.
 */
public class CheckoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        String giftName = getIntent().getStringExtra(Utils.ExtraParam.GIFT_NAME);
        TextView tvGiftName = findViewById(R.id.tvGiftName);
        tvGiftName.setText(giftName);
        // Without a gift name the name line is GONE rather than INVISIBLE, so it takes no space,
        // and the general message replaces the gift one.
        tvGiftName.setVisibility(giftName == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tvCheckoutMessage))
                .setText(giftName == null ? R.string.checkout_message : R.string.checkout_gift_message);
        findViewById(R.id.btnContinue).setOnClickListener(v -> backToMain());
    }

    private void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes everything above an existing MainActivity and hands
        // that activity this intent instead of stacking a second copy. The checkout is finished
        // right after.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (App.goToAppointments) {
            intent.putExtra(Utils.EXTRA_MENU_SECTION, Utils.SECTION_CODE_APPOINTMENTS);
        }
        startActivity(intent);
        finish();
    }
}
