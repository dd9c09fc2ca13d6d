/*
 * Lists the user's payment cards, deletes a tapped card after confirmation, and opens CardActivity
 * to add one. loadCards runs when the view is created, after a successful delete, and when
 * CardActivity returns RESULT_OK for request 101. Each successful run replaces listCards with a
 * new list, which a new CardAdapter shows and the row click handler indexes.
 */
package mx.rennemex.scape.Main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import mx.rennemex.scape.Card.CardActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.framework.adapters.CardAdapter;

public class FragmentCards extends Fragment{

    @BindView(R.id.tvAddCard) TextView tvAddCard;
    @BindView(R.id.lvCards) ListView lvCards;
    private CardAdapter cardAdapter;
    /**
     * Replaced, not refilled, on each successful load; the click handler reads this field at tap
     * time, so it indexes the newest list.
     */
    private ArrayList<ParseCard> listCards = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cards, container, false);
        ButterKnife.bind(this, view);
        loadCards();

        lvCards.setOnItemClickListener((parent, view1, position, id) -> confirmDeletion(listCards.get(position)));
        tvAddCard.setOnClickListener(v -> {
            v.performHapticFeedback(1);
            // Request code 101 must match the check in onActivityResult for a new card to trigger
            // a reload.
            startActivityForResult(new Intent(getActivity(),CardActivity.class),101);
        });
        return view;
    }

    /**
     * Only the positive button goes on to deleteCard; cancel closes the dialog and changes
     * nothing.
     */
    public void confirmDeletion(ParseCard card){

        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.dialog_payment_method_delete_confirmation))
                .setPositiveButton(getString(R.string.dialog_delete_action),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            deleteCard(card);
                        })
                .setNegativeButton(getString(R.string.label_cancel), (dialogInterface, i) ->
                        dialogInterface.dismiss()).show();

    }

    /**
     * Deletes the card by object id behind a progress dialog that outside touches cannot close. On
     * success the server's message is toasted and the list is reloaded; on error only the message
     * is shown.
     */
    public void deleteCard(ParseCard card){

        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.loading_deleting_payment_method));
        progress.show();

        Cloud.Card.deleteCard(getContext(), card.getObjectId(), new Cloud.DoneCallback() {
            @Override
            public void onSuccess(String message) {
                progress.dismiss();
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                loadCards();
            }

            @Override
            public void onError(String code, String message) {
                progress.dismiss();
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }



    public void loadCards() {
        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.loading_payment_method));
        progress.show();


        Cloud.Card.getCards(null, new Cloud.CardCallback() {
            @Override
            public void onSuccess(ArrayList<ParseCard> cards) {

                progress.dismiss();


                // The list is emptied before the null check, so a null result leaves listCards
                // empty with no new adapter set.
                listCards.clear();

                if (cards != null) {

                    // A copy of the result becomes the new list, so later changes to the cards
                    // list do not reach the adapter.
                    listCards = new ArrayList<>(cards);
                    cardAdapter = new CardAdapter(getContext(), R.layout.item_card_check, listCards);
                    lvCards.setAdapter(cardAdapter);
                    cardAdapter.notifyDataSetChanged();

                    Log.w("PERSONAL", "Loaded " + listCards.size() + " cards");

                }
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

        // Only a successful return from the add screen reloads; the call is passed on to the
        // superclass in every case.
        if(requestCode == 101 && resultCode == Activity.RESULT_OK){
            loadCards();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
