package mx.rennemex.scape.Login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.parse.ParseUser;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;

/**
 * The program's start: the splash and login options (FragmentSelectLogin), the login form and the
 * sign-up form. With a session kept it goes straight on to MainActivity. Started for a result, it
 * answers RESULT_OK once a user is logged in.
 */
public class LoginActivity extends AppCompatActivity {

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

    public void googleSign() {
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
