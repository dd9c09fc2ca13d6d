/*
 * Shows the services screen: three rows each open a booking activity, and three info buttons each
 * show a dialog with that service's title and description. onCreateView inflates the layout, binds
 * the annotated view fields through ButterKnife and then wires every listener, so the fields can
 * only be used after that call. Each row tap gives haptic feedback, calls App.clear() and then
 * starts its activity for a result, always with request code 35.
 */
package mx.rennemex.scape.Main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import mx.rennemex.scape.Book.BookCouple.BookCoupleActivity;
import mx.rennemex.scape.Book.BookSingle.BookSingleActivity;
import mx.rennemex.scape.Book.BookTreatment.BookTreatmentActivity;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.R;

public class FragmentServices extends Fragment {
    /**
     * The annotated fields stay null until ButterKnife.bind runs in onCreateView; btnTreatments is
     * bound there like the others but gets no listener in this class.
     */
    @BindView(R.id.loServiceSingle) LinearLayout loServiceSingle;
    @BindView(R.id.loServiceCouple) LinearLayout loServiceCouple;
    @BindView(R.id.loServiceFacial) LinearLayout loServiceFacial;
    @BindView(R.id.ibInfoSingle) ImageButton ibInfoSingle;
    @BindView(R.id.ibInfoCouple) ImageButton ibInfoCouple;
    @BindView(R.id.ibInfoFacial) ImageButton ibInfoFacial;

    @BindView(R.id.btnTreatments) Button btnTreatments;

    //////////////////////////////////////////////////////////////////
    //Life cycle
    //////////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        // Binding has to happen before the listener setup below, because each setOnClickListener
        // call goes through a bound field.
        ButterKnife.bind(this, view);

        loServiceSingle.setOnClickListener(v ->{
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // App.clear() runs on every row tap and always before the booking activity is
            // launched.
            App.clear();
            openSingle();
        });
        loServiceCouple.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            App.clear();
            openCouple();
        });
        loServiceFacial.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            App.clear();
            openTreatment();
        });

        ibInfoSingle.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // getContext() supplies the dialog's context. The Ok button has a null listener, so
            // tapping it only closes the dialog.
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.single_service)
                    .setMessage(getString(R.string.single_info))
                    .setPositiveButton("Ok",null)
                    .show();
        });
        ibInfoCouple.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.couple_service)
                    .setMessage(getString(R.string.couple_info))
                    .setPositiveButton("Ok",null)
                    .show();
        });
        ibInfoFacial.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.facial_service)
                    .setMessage(getString(R.string.facial_info))
                    .setPositiveButton("Ok",null)
                    .show();
        });

        return view;
    }

    /**
     * All three launchers pass the same request code 35, so the result arrives with that code
     * whichever booking activity returns. Only openSingle is public; the other two are reachable
     * only from the row listeners.
     */
    public void openSingle(){
        startActivityForResult(new Intent(getActivity(), BookSingleActivity.class), 35);
    }
    private void openCouple() {
        startActivityForResult(new Intent(getActivity(), BookCoupleActivity.class), 35);
    }
    private void openTreatment() {
        startActivityForResult(new Intent(getActivity(), BookTreatmentActivity.class), 35);
    }
}
