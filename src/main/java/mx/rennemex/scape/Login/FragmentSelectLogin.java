/*
 * Entry screen of the login flow, offering signup, email login, Google sign-in and links to legal
 * pages. While App.splash is set, the options layout appears only after a one-second timer that
 * also clears the flag; otherwise it appears at once, so creations after the timer finishes skip
 * the delay. The login and signup buttons swap in a new fragment through App.changeFragment with
 * slide animations and a tag. Google sign-in goes to LoginActivity.googleSign, so the host must be
 * a LoginActivity.
 */
package mx.rennemex.scape.Login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.SignInButton;

import mx.rennemex.scape.R;
import mx.rennemex.scape.framework.App;

public class FragmentSelectLogin extends Fragment {

    @BindView(R.id.btnSignup)
    Button btnSignup;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.loFacebookLogin)
    LinearLayout loFacebookLogin;
    @BindView(R.id.tvLegal)
    TextView tvLegal;
    @BindView(R.id.signInButton)
    SignInButton signInButton;
    @BindView(R.id.loLoginOptions)
    LinearLayout loLoginOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_login, container, false);
        ButterKnife.bind(this, view);
        ((LoginActivity)getActivity()).getSupportActionBar().setTitle("");

        if (App.splash) {
            // Ticks every 500 ms, but onTick is empty; only onFinish after 1000 ms has an effect.
            new CountDownTimer(1000, 500) {
                @Override
                public void onTick(long millis) {

                }

                @Override
                public void onFinish() {
                    loLoginOptions.setVisibility(View.VISIBLE);
                    // Clearing the shared flag here makes any later creation of this fragment show
                    // the options immediately.
                    App.splash = false;
                }
            }.start();
        } else {
            loLoginOptions.setVisibility(View.VISIBLE);
        }

        btnLogin.setOnClickListener(v1 -> {
            v1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // A fresh fragment is built on each click; signup uses the same four animations with
            // the tag "Signup" instead of "Login".
            FragmentLogin loginFragment = new FragmentLogin();
            App.changeFragment((AppCompatActivity)getActivity(), loginFragment, R.anim.slide_in_right, R.anim.slide_out_left, "Login", R.anim.slide_in_left, R.anim.slide_out_right);
        });

        btnSignup.setOnClickListener(v12 -> {
            v12.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            FragmentSignup signupFragment = new FragmentSignup();
            App.changeFragment((AppCompatActivity)getActivity(), signupFragment, R.anim.slide_in_right, R.anim.slide_out_left, "Signup", R.anim.slide_in_left, R.anim.slide_out_right);
        });

        tvLegal.setOnClickListener(v13-> {
            // Cancelable dialog whose two buttons each open a legal page in whatever app handles
            // ACTION_VIEW for that address.
            new AlertDialog.Builder(v13.getContext())
                .setCancelable(true)
                .setNegativeButton(getString(R.string.view_terms), (dialog, which) -> {
                    v13.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Uri termsUri = Uri.parse("https://legal.example/terms.html");
                    Intent termsIntent = new Intent(Intent.ACTION_VIEW, termsUri);
                    startActivity(termsIntent);
                })
                .setPositiveButton(getString(R.string.view_privacy), (dialog, which) -> {
                    v13.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Uri termsUri = Uri.parse("https://legal.example/privacy.html");
                    Intent termsIntent = new Intent(Intent.ACTION_VIEW, termsUri);
                    startActivity(termsIntent);
                }).create().show();
        });

        signInButton.setOnClickListener(v14-> ((LoginActivity)getActivity()).googleSign());

        return view;
    }

}
