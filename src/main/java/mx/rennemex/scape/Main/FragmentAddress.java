/*
 * Shows the user's saved addresses in a list, deletes a tapped address after a confirmation
 * dialog, and opens AddressActivity to add a new one. Every path that changes the data ends in
 * loadAddresses: it runs when the view is created, after a successful delete, and when
 * AddressActivity returns RESULT_OK for request 102. listAddress is the list each new adapter
 * shows and the list the row click handler indexes, so a tapped position is looked up in the same
 * list the adapter displays.
 */
package mx.rennemex.scape.Main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;

import java.util.ArrayList;

import mx.rennemex.scape.Address.AddressActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAddress;
import mx.rennemex.scape.framework.adapters.AddressAdapter;

public class FragmentAddress extends Fragment{

    @BindView(R.id.tvAddAddress) TextView tvAddAddress;
    @BindView(R.id.lvAddresses) ListView lvAddresses;
    /**
     * Refilled in place by loadAddresses; the same object is handed to each new adapter.
     */
    private ArrayList<ParseAddress> listAddress = new ArrayList<>();
    private AddressAdapter addressAdapter;

    public FragmentAddress(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_adress, container, false);
        ButterKnife.bind(this, view);

        // Tapping a row starts deletion of that row's address, but only once the dialog in
        // confirmDeletion is accepted.
        lvAddresses.setOnItemClickListener((parent, view1, position, id) -> confirmDeletion(listAddress.get(position)));

        tvAddAddress.setOnClickListener(view12 -> {
            view12.performHapticFeedback(1);
            // Request code 102 must match the check in onActivityResult, or a newly added address
            // will not trigger a reload.
            startActivityForResult(new Intent(getActivity(), AddressActivity.class), 102);
        });
        // Runs on every view creation, so coming back to this screen fetches the list again.
        loadAddresses();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only the positive button goes on to deleteCard; cancel just closes the dialog and changes
     * nothing.
     */
    public void confirmDeletion(ParseAddress address){

        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.dialog_address_delete_confirmation))
                .setPositiveButton(getString(R.string.dialog_delete_action),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            deleteCard(address);
                        })
                .setNegativeButton(getString(R.string.label_cancel), (dialogInterface, i) ->
                        dialogInterface.dismiss()).show();

    }

    /**
     * Deletes the address by its object id behind a progress dialog that outside touches cannot
     * close. On success the server's message is toasted and the list is reloaded; on error only
     * the message is shown and the list stays as it was.
     */
    public void deleteCard(ParseAddress address){
        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.loading_deleting_address));
        progress.show();
        Cloud.Address.deleteAddress(getContext(), address.getObjectId(),
                new Cloud.DoneCallback() {
                    @Override
                    public void onSuccess(String message) {
                        progress.dismiss();
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        loadAddresses();
                    }

                    @Override
                    public void onError(String code, String message) {
                        progress.dismiss();
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Fetches addresses with the arguments "appointment" and null, then replaces the list contents
     * with the result. On failure the previous list and adapter stay in place and the error text
     * is toasted.
     */
    public void loadAddresses() {


        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage(getString(R.string.loader_address_list));
        progress.show();

        Cloud.Address.getAddressFor("appointment", null,
                new Cloud.AddressCallback() {
                    @Override
                    public void onSuccess(ArrayList<ParseAddress> addresses) {
                        progress.dismiss();
                        // Clear then addAll keep the same list object, so the click handler, which
                        // reads listAddress, sees the new rows.
                        listAddress.clear();
                        listAddress.addAll(addresses);
                        addressAdapter = new AddressAdapter(getContext(), R.layout.item_address_check, listAddress);
                        lvAddresses.setAdapter(addressAdapter);
                        addressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ParseException e) {
                        progress.dismiss();
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful return from the add screen reloads; a cancelled add leaves the list
        // untouched.
        if(requestCode == 102 && resultCode == Activity.RESULT_OK){
            loadAddresses();
        }
    }
}
