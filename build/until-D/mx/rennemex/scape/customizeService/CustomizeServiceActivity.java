package mx.rennemex.scape.customizeService;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder, only until issue D builds the real customizeService/CustomizeServiceActivity: it lets
 * Main/FragmentHome (whose cards open that screen) compile. Delete this file and its pom entry then.
 */
public class CustomizeServiceActivity extends AppCompatActivity {
}
