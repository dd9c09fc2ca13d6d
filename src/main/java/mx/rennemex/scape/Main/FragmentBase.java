/*
 * Gives subclasses one shared loading dialog that outside touches cannot close: showLoader creates
 * and shows it, and dismissLoader closes it, so dismissLoader must follow a showLoader call.
 */
package mx.rennemex.scape.Main;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import mx.rennemex.scape.R;

public class FragmentBase extends Fragment {

    private ProgressDialog loaderProgressDialog;

    protected void showLoader() {
        loaderProgressDialog = new ProgressDialog(getContext());
        loaderProgressDialog.setCanceledOnTouchOutside(false);
        loaderProgressDialog.setMessage(getString(R.string.loading_services));
        loaderProgressDialog.show();
    }

    protected void dismissLoader() {
        loaderProgressDialog.dismiss();
    }

}
