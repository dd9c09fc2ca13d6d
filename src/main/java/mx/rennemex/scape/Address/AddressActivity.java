package mx.rennemex.scape.Address;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.DeliveryAddress;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Utils;

/**
 * Adds an address: the map (FragmentAddressMap) first, then the confirm form
 * (FragmentAddressConfirm) for the point chosen, which sets the result and finishes. The flow
 * comes in the "address_flow" extra ("appointment" when absent, or "gift" with an optional
 * "EXTRA_DELIVERY_ADDRESS" to edit).
 */
public class AddressActivity extends AppCompatActivity implements AddressActions {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new FragmentAddressMap()).commit();
        }
    }

    @Override
    public void setAproxAddress(Address address) {
        DeliveryAddress deliveryAddress = getIntent().getParcelableExtra("EXTRA_DELIVERY_ADDRESS");
        FragmentAddressConfirm confirm = FragmentAddressConfirm.newInstance(
                getIntent().getStringExtra(Utils.ADDRESS_FLOW), deliveryAddress);
        App.changeFragment(this, confirm, R.anim.slide_in_right, R.anim.slide_out_left, null,
                R.anim.slide_in_left, R.anim.slide_out_right);
        // setAddress fills the form's views, which exist once the transaction has run
        getSupportFragmentManager().executePendingTransactions();
        confirm.setAddress(address);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the map asks through the activity (ActivityCompat), so its answer arrives here
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
        if (shown instanceof FragmentAddressMap) {
            shown.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
