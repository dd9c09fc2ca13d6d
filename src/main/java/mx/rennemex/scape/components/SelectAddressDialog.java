/*
 * Lets the user pick one of their saved addresses from a list or ask to add a new one, and reports
 * the choice through OnSelectAddressListener. The constructor inflates the layout, fills the list
 * through AddressAdapter, wires the buttons and creates the AlertDialog. show() then styles the
 * window and displays it. Selecting an address or tapping add calls the listener first and then
 * dismisses; cancel only dismisses.
 */
package mx.rennemex.scape.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;

import java.util.ArrayList;

import mx.rennemex.scape.Adapters.AddressAdapter;
import mx.rennemex.scape.R;
import mx.rennemex.scape.parse.models.ParseAddress;

public class SelectAddressDialog {

    Context context;
    ListView listView;
    TextView tvAddAddress;
    Button tvCancel;
    ParseUser user;
    ArrayList<ParseAddress> listAddress;
    AddressAdapter addressAdapter;
    AlertDialog alert;
    private String flow;

    /**
     * At most one method fires per interaction: onSelectAddress with the tapped item, or
     * onAddAddress. Cancel and back press report nothing.
     */
    public interface OnSelectAddressListener {
        void onSelectAddress(ParseAddress parseAddress);

        void onAddAddress();
    }

    public SelectAddressDialog(Context context, ArrayList<ParseAddress> addressList, String flow, OnSelectAddressListener listener) {
        this.context = context;
        this.flow = flow;
        View view = View.inflate(context, R.layout.dialog_select_address, null);
        listView = view.findViewById(R.id.lvAddresses);
        tvAddAddress = view.findViewById(R.id.tvAddAddress);
        tvCancel = view.findViewById(R.id.btnCancel);
        user = ParseUser.getCurrentUser();
        // The caller's list is stored by reference and handed straight to the adapter.
        listAddress = addressList;


        addressAdapter = new AddressAdapter(context, R.layout.item_address, listAddress);
        listView.setAdapter(addressAdapter);
        addressAdapter.notifyDataSetChanged();

        tvCancel.setOnClickListener(v -> dismiss());

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            listener.onSelectAddress(addressAdapter.getItem(position));
            // alert is only assigned at the end of the constructor. These lambdas read it when
            // clicked, and by then it is set.
            alert.dismiss();
        });

        tvAddAddress.setOnClickListener(v -> {
             listener.onAddAddress();
            alert.dismiss();
        });

        alert = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
    }

    public SelectAddressDialog setCancelable(boolean cancelable) {
        alert.setCancelable(cancelable);
        return this;
    }

    /**
     * The window feature, the SlideFromDown animation and the transparent background are applied
     * on each call, just before the dialog appears. The transparent background lets the layout's
     * own shape show through.
     */
    public SelectAddressDialog show() {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().getAttributes().windowAnimations = R.style.SlideFromDown;
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
        return this;
    }

    public void dismiss(){ alert.dismiss(); }
}
