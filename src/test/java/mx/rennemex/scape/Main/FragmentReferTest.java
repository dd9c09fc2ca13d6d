/*
 * Checks the refer page. The referral code shown is the signed-in user's objectId. Tapping share
 * opens a chooser around a send intent whose text embeds that code, and a long tap copies the code
 * to the clipboard and shows a toast. With no user signed in, the code is empty and share starts
 * nothing.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;

@RunWith(ScapeTestRunner.class)
public class FragmentReferTest {

    @Test
    public void referShowsSharesAndCopiesTheCode() {
        SignedIn.atHome("ana@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.open(main, R.string.navigation_bar_refer);

        // The code shown is the user's objectId.
        assertEquals("usrAna0001", ((TextView) main.findViewById(R.id.tvCode)).getText().toString());

        main.findViewById(R.id.loShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the test unwraps it to check
        // the shared text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_intro, "usrAna0001"), send.getStringExtra(Intent.EXTRA_TEXT));

        // The long tap copies rather than shares, so only the clipboard and the toast change.
        main.findViewById(R.id.loShare).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("usrAna0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.saved_in_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referWithNoUserShowsNoCode() {
        SignedIn.atHome(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.open(main, R.string.navigation_bar_refer);

        // With no user the code field is left empty.
        assertEquals("", ((TextView) main.findViewById(R.id.tvCode)).getText().toString());
        main.findViewById(R.id.loShare).performClick();
        // With no code, share does not start the chooser.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
