package mx.rennemex.scape.Login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.parse.ParseUser;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;

/**
 * The program's start: the splash and login options (FragmentSelectLogin), the login form and the
 * sign-up form. With a session kept it goes straight on to MainActivity. Started for a result, it
 * answers RESULT_OK once a user is logged in.
 */
public class LoginActivity extends AppCompatActivity {

    private static final int RC_GOOGLE_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (ParseUser.getCurrentUser() != null && getCallingActivity() == null) {
            onLoggedIn();
            return;
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new FragmentSelectLogin())
                    .commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void login(String email, String password) {
        ParseUser.logInInBackground(email, password, (user, e) -> {
            if (e != null) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            onLoggedIn();
        });
    }

    /**
     * Google's account picker; the account it hands back (its id and id token) is linked to a
     * Parse user by linkWithGoogle, whose session then becomes the current one.
     */
    public void googleSign() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_GOOGLE_SIGN_IN) {
            return;
        }
        GoogleSignInAccount account;
        try {
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            // cancelled or refused by Google: the login options stay
            Log.w("googleSign", "Google sign-in failed: " + e.getStatusCode());
            return;
        }
        Cloud.LoginGoogle(account.getId(), account.getIdToken(), new Cloud.GoogleLoginCallback() {
            @Override
            public void onSuccess(ParseUser user) {
                ParseUser.becomeInBackground(user.getSessionToken(), (current, e) -> {
                    if (e != null) {
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    onLoggedIn();
                });
            }

            @Override
            public void onError(String error) {
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    void onLoggedIn() {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
