/*
 * Email-and-password login screen hosted by LoginActivity, which the fragment casts its activity
 * to for the title and for the actual login call. After the views are bound, onCreateView wires
 * three listeners. The login button checks the fields through validateData, the show/hide label
 * toggles password masking using isHidden, and the reset label sends a Parse password-reset email
 * after the user confirms. The email field also receives a synthetic tap shortly after creation.
 */
package mx.rennemex.scape.Login;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseUser;

import mx.rennemex.scape.R;
import mx.rennemex.scape.framework.Utils;

public class FragmentLogin extends Fragment {

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvShowPassword)
    TextView tvShowPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvReset)
    TextView tvReset;

    /**
     * Tracks whether the password is masked; it starts true for the initially masked field and
     * flips on each toggle.
     */
    boolean isHidden = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to run before any field is touched, because every listener below relies on
        // the bound views.
        ButterKnife.bind(this, view);

        ((LoginActivity)getActivity()).setActionBarTitle(getString(R.string.init_session));

        // Dispatches a synthetic down-then-up touch at (0,0) 200 ms later, after the view has been
        // returned, so the email field is tapped as if by the user.
        etEmail.postDelayed(() -> {
            etEmail.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            etEmail.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            Log.w("ET","Clicked");
        }, 200);
        etEmail.performClick();

        btnLogin.setOnClickListener(v1 -> {
            v1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            int errorCode = validateData();

            // Codes from validateData: 0 shows the empty-fields warning, 1 shows the bad-email
            // warning, and 2 passes the raw email and password to LoginActivity.login.
            switch (errorCode) {
                case 0:
                    Toast.makeText(getActivity(), getString(R.string.login_warning_fields), Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.login_warning_email), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    ((LoginActivity)getActivity()).login(etEmail.getText().toString(), etPassword.getText().toString());
                    break;
            }
        });

        tvShowPassword.setOnClickListener(v12 -> {
            v12.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            if (isHidden) {
                tvShowPassword.setText(getString(R.string.label_hide).toUpperCase());
                // A null transformation shows the password as plain text; setting a new
                // PasswordTransformationMethod masks it again.
                etPassword.setTransformationMethod(null);
                isHidden = false;
            } else {
                tvShowPassword.setText(getString(R.string.label_show).toUpperCase());
                etPassword.setTransformationMethod(new PasswordTransformationMethod());
                isHidden = true;
            }
        });

        tvReset.setOnClickListener(v13 -> {
            v13.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            // A valid email is required because the typed address is the one the reset request is
            // sent to.
            if (etEmail.getText().toString().equals("") || !Utils.isValidEmail(etEmail.getText().toString())){
                Toast.makeText(v13.getContext(), getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
                return;
            }

            new AlertDialog.Builder(v13.getContext())
                .setMessage(getString(R.string.reset_password_hint, etEmail.getText().toString()))
                .setNegativeButton(getString(R.string.label_cancel), null)
                .setPositiveButton(getString(R.string.label_send), (dialog, which) -> {
                    // Only success is reported; when the request fails, e is non-null and nothing
                    // is shown.
                    ParseUser.requestPasswordResetInBackground(etEmail.getText().toString(), e -> {
                        if (e == null) {
                            Toast.makeText(v13.getContext(), getString(R.string.reset_password_message), Toast.LENGTH_LONG).show();
                        }
                    });
                }).create().show();

        });


        return view;
    }

    /**
     * Code 0 needs both fields empty; with only the email empty, the result depends on
     * Utils.isValidEmail for "". A valid email gives 2 even when the password is empty, since the
     * password is looked at only in the first test.
     */
    int validateData() {
        if (etEmail.getText().toString().equals("") && etPassword.getText().toString().equals("")) {
            return 0;
        } else if (!Utils.isValidEmail(etEmail.getText().toString())) {
            return 1;
        } else {
            return 2;
        }
    }
}
