/*
 * Collects a new client's details and creates the account only after the phone number is proven by
 * an SMS code. The signup button runs validateData. On success, verifyPhone asks Firebase to send
 * the code, onCodeSent opens CodeVerificationDialog, and checkCode signs in with the typed code.
 * Only then does signup call Cloud.createClientAccount and pass the email and password to
 * LoginActivity.login. countryCode is shared by the country button and verifyPhone, while signup
 * reads the dial code from the button label that the picker keeps in step with it.
 */
package mx.rennemex.scape.Login;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.rennemex.scape.Classes.CountryCode;
import mx.rennemex.scape.R;
import mx.rennemex.scape.components.CodeVerificationDialog;
import mx.rennemex.scape.components.SelectCountryCodeDialog;
import mx.rennemex.scape.databinding.FragmentSignupBinding;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.framework.Utils;

/**
 * Sign-up form hosted by LoginActivity. The phone is checked first with a code sent by SMS
 * (Firebase phone auth); then create-client-account makes the account and the new user logs in as
 * from the login form.
 */
public class FragmentSignup extends Fragment {

    FragmentSignupBinding binding;
    /**
     * True while the password is masked; the show/hide tap reads it before flipping it.
     */
    boolean isHidden = true;
    List<CountryCode> countryCodes;
    /** The dial code the phone is under; btnCountry shows it. */
    CountryCode countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSignupBinding.inflate(inflater, container, false);
        ((LoginActivity) getActivity()).setActionBarTitle(getString(R.string.label_signup));

        binding.tvShowPassword.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The label names what the next tap will do. While the password is hidden the label
            // switches to hide, and the transformation is set to null so the text shows plainly.
            // The flag is flipped last because both lines read its old value.
            binding.tvShowPassword.setText(getString(isHidden ? R.string.label_hide : R.string.label_show).toUpperCase());
            binding.etPassword.setTransformationMethod(isHidden ? null : new PasswordTransformationMethod());
            isHidden = !isHidden;
        });

        // the first entry of countries.json (México) until another one is picked
        countryCodes = CountryCode.Companion.available(getContext());
        // The list must hold at least one entry, since get(0) throws on an empty list.
        countryCode = countryCodes.get(0);
        binding.btnCountry.setText(countryCode.getDialCode());
        // The dialog gets the current choice and the list. Its callback replaces countryCode and
        // the button label together, so the dial code shown stays the one verifyPhone uses.
        binding.btnCountry.setOnClickListener(v -> new SelectCountryCodeDialog(getContext(), countryCode, countryCodes, selected -> {
            countryCode = selected;
            binding.btnCountry.setText(selected.getDialCode());
        }).show());

        binding.btnSignup.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // A non-null warning stops here with a toast, so nothing is sent to Firebase until
            // every check passes.
            String warning = validateData();
            if (warning != null) {
                Toast.makeText(getActivity(), warning, Toast.LENGTH_LONG).show();
                return;
            }
            verifyPhone();
        });

        return binding.getRoot();
    }

    /**
     * The first missing or malformed field's message, null when the form is complete.
     */
    String validateData() {
        // Checks run in form order and the first failure wins: with a blank last name and a bad
        // email, only the name message is shown. Fields are trimmed first, so spaces alone count
        // as empty.
        if (text(binding.etName).isEmpty() || text(binding.etLastname).isEmpty()) {
            return getString(R.string.signup_warning_name);
        }
        if (!Utils.isValidEmail(text(binding.etEmail))) {
            return getString(R.string.login_warning_email);
        }
        // Six characters is the least accepted, counted after trimming; for example, abc12 (5
        // characters) fails.
        if (text(binding.etPassword).length() < 6) {
            return getString(R.string.signup_warning_password);
        }
        // Only the length is checked, at least 10 characters, not which characters they are; the
        // dial code is not part of this field.
        if (text(binding.etPhone).length() < 10) {
            return getString(R.string.signup_warning_phone);
        }
        return null;
    }

    /**
     * Sends a code by SMS to the phone, then asks for it; the account is made once it is right.
     */
    private void verifyPhone() {
        // The dial code and the typed digits are joined as they are, with no separator added.
        String phone = countryCode.getDialCode() + text(binding.etPhone);
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(phone)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(getActivity())
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        // The verification id from this callback is captured for checkCode. Each
                        // sent code opens a new dialog that reports the typed code back.
                        new CodeVerificationDialog(getContext(), phone,
                                (dialog, code) -> checkCode(dialog, verificationId, code)).show();
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // A failure to send shows Firebase's own message and leaves the form as it
                        // was, so the user can try again.
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                })
                .build();
        // Starts the send. The callbacks above arrive later, bound to the hosting activity, with a
        // 60-second timeout.
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    private void checkCode(CodeVerificationDialog dialog, String verificationId, String code) {
        // The verification id and the typed code make a phone credential, and signing in with it
        // succeeds only when the code matches. On failure the dialog stays open, so another code
        // can be typed.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code))
                .addOnSuccessListener(result -> {
                    dialog.dismiss();
                    // Only a verified phone reaches signup.
                    signup();
                })
                .addOnFailureListener(e -> Toast.makeText(getActivity(), getString(R.string.signup_warning_code), Toast.LENGTH_LONG).show());
    }

    private void signup() {
        // The email is lower-cased, so the account and the login that follows use the same form of
        // it; the password is sent only trimmed.
        String email = text(binding.etEmail).toLowerCase();
        String password = text(binding.etPassword);
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", text(binding.etName));
        params.put("lastname", text(binding.etLastname));
        params.put("email", email);
        params.put("password", password);
        params.put("phone", text(binding.etPhone));
        // lada is taken from the button's label, which the country picker keeps equal to
        // countryCode's dial code.
        params.put("lada", binding.btnCountry.getText().toString());

        // Disabled while the request is out. Success leaves it disabled because login moves on;
        // onError enables it again.
        binding.btnSignup.setEnabled(false);
        Cloud.createClientAccount(params, new Cloud.ParseCallback() {
            @Override
            public void onSuccess(ParseObject parseObject) {
                ((LoginActivity) getActivity()).login(email, password);
            }

            @Override
            public void onError(ParseException error) {
                binding.btnSignup.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private static String text(TextView view) {
        // Every field is read trimmed, so validation and the values sent agree.
        return view.getText().toString().trim();
    }
}
