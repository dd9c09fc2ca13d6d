/*
 * Hosts the signed-in screens behind a navigation drawer. addEntries builds two parallel lists:
 * the drawer titles for NavAdapter and the Runnable each title runs, so a click at position n runs
 * action n. Most actions swap a fragment into R.id.content; others open activities or dialogs.
 * onResume reads the shared App.returnHome and App.goToAppointments flags, and updateUser fills
 * the header from the current Parse user.
 */
package mx.rennemex.scape;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.parse.ParseFile;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import mx.rennemex.scape.Book.BookGift.BookGiftActivity;
import mx.rennemex.scape.Login.LoginActivity;
import mx.rennemex.scape.Main.FragmentAddress;
import mx.rennemex.scape.Main.FragmentAppointments;
import mx.rennemex.scape.Main.FragmentCards;
import mx.rennemex.scape.Main.FragmentFaqs;
import mx.rennemex.scape.Main.FragmentHome;
import mx.rennemex.scape.Main.FragmentProfile;
import mx.rennemex.scape.Main.FragmentRefer;
import mx.rennemex.scape.Main.FragmentServices;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParsePromocode;
import mx.rennemex.scape.domain.models.parse.User;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.adapters.NavAdapter;
import mx.rennemex.scape.presentation.dialogs.SelectPromoDialog;
import mx.rennemex.scape.rook.RookOnboardingActivity;
import mx.rennemex.scape.rook.scoreView.ScoreDetailActivity;
import mx.rennemex.scape.wallet.WalletActivity;

/**
 * The main screen: a toolbar with the drawer toggle, the drawer's entries (NavAdapter rows under
 * the nav_header_main header) and R.id.content, which holds the entry's screen.
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private View navHeader;
    /**
     * Titles and actions are added in pairs by addEntry and never reordered, so index i in both
     * lists is the same drawer entry.
     */
    private final List<String> entries = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();

        // Entries must be filled before the adapter is built, since NavAdapter is given the
        // entries list.
        addEntries();
        ListView lvNav = findViewById(R.id.lvNav);
        navHeader = getLayoutInflater().inflate(R.layout.nav_header_main, lvNav, false);
        // The header cannot be selected (false), but it still takes position 0 in the list.
        lvNav.addHeaderView(navHeader, null, false);
        lvNav.setAdapter(new NavAdapter(this, R.layout.item_nav, entries));
        lvNav.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // Click positions count the header, so it is subtracted: with one header, a tap at
            // position 1 runs actions.get(0), the home entry.
            actions.get(position - lvNav.getHeaderViewsCount()).run();
        });
        updateUser();
        // Home is the first page, unless onResume is about to show the appointments
        if (savedInstanceState == null && !App.goToAppointments) {
            showFragment(new FragmentHome());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // return home
        if (App.returnHome) {
            // Cleared before showing, so the next resume does not replace the screen again.
            App.returnHome = false;
            showFragment(new FragmentHome());
        }
        // a finished booking asks for the appointments (App.clear() also resets the draft)
        if (App.goToAppointments) {
            // Unlike returnHome, goToAppointments is not cleared directly here; App.clear is the
            // only call on this path that can reset it.
            App.clear();
            showFragment(new FragmentAppointments());
        }
    }

    private void addEntries() {
        // home
        addEntry(R.string.navigation_bar_home, () -> showFragment(new FragmentHome()));

        // appointments
        addEntry(R.string.navigation_bar_appointments, () -> showFragment(new FragmentAppointments()));

        // services
        addEntry(R.string.navigation_bar_services, () -> showFragment(new FragmentServices()));

        // gift
        addEntry(R.string.navigation_bar_gift, () -> startActivity(new Intent(this, BookGiftActivity.class)));

        // profile
        addEntry(R.string.navigation_bar_profile, () -> showFragment(new FragmentProfile()));

        // addresses and cards
        addEntry(R.string.navigation_bar_addresses, () -> showFragment(new FragmentAddress()));
        addEntry(R.string.navigation_bar_cards, () -> showFragment(new FragmentCards()));

        // redeem promo code and gift
        SelectPromoDialog.OnSelectPromoListener redeemed = new SelectPromoDialog.OnSelectPromoListener() {
            // A selected promo code leads to nothing further here; only a gift opens a booking.
            @Override
            public void onSelectPromo(ParsePromocode promoCodeSelected, ParseGift giftSelected) {
                // a service gift: the booking opens as the wallet's redeem opens it
                if (giftSelected != null) WalletActivity.openRedeemedService(MainActivity.this, giftSelected);
            }

            @Override
            public void onWalletChanged() {
                Toast.makeText(MainActivity.this, R.string.wallet_success, Toast.LENGTH_LONG).show();
            }
        };
        // Both redeem entries share one listener, and only the first boolean tells the promo-code
        // entry from the gift entry.
        addEntry(R.string.navigation_bar_redeem_promo_code, () -> new SelectPromoDialog(this, true, false, redeemed).show());
        addEntry(R.string.navigation_bar_redeem_gift, () -> new SelectPromoDialog(this, false, false, redeemed).show());

        // health, FAQ, refer
        addEntry(R.string.navigation_bar_health, this::showHealth);
        addEntry(R.string.navigation_bar_faqs, () -> showFragment(new FragmentFaqs()));
        addEntry(R.string.navigation_bar_refer, () -> showFragment(new FragmentRefer()));

        addEntry(R.string.navigation_bar_logout, this::logout);
    }

    /**
     * Pairs a title with its action; the title string is resolved now, in the current locale.
     */
    private void addEntry(int title, Runnable action) {
        entries.add(getString(title));
        actions.add(action);
    }

    /**
     * replace drops the fragment in R.id.content and adds nothing to the back stack, so Back
     * leaves the activity instead of returning to the previous entry.
     */
    void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    /**
     * Shows the current user's name and avatar in the drawer's header.
     */
    public void updateUser() {
        // The cast relies on User being registered as a Parse subclass, as ScapeApplication does.
        // With nobody signed in, the header stays as inflated.
        User user = (User) ParseUser.getCurrentUser();
        if (user == null) {
            return;
        }
        ((TextView) navHeader.findViewById(R.id.textView)).setText(user.getFullname());
        // Without an avatar file the image view keeps its layout image. With one, Picasso loads
        // the file's URL asynchronously and crops it to a circle.
        ParseFile avatar = user.getParseFile("avatar");
        if (avatar != null) {
            Picasso.get().load(avatar.getUrl()).transform(new CropCircleTransformation())
                    .into((ImageView) navHeader.findViewById(R.id.imageView));
        }
    }

    /**
     * The health score; while no health app is linked, the onboarding is presented over it once a day.
     */
    private void showHealth() {
        Prefs prefs = Prefs.with(this);
        long now = System.currentTimeMillis();
        startActivity(new Intent(this, ScoreDetailActivity.class));
        // The onboarding lands on top of the score screen because it is started second. It shows
        // only while no data source is linked and the last showing is more than a day old: if
        // shown at 9:00, it can show again only after 9:00 the next day. The time is saved before
        // starting, so repeated taps within the day skip it.
        if (!prefs.getHasLinkedDataSource() && prefs.getLastPresentationDate() < now - DateUtils.DAY_IN_MILLIS) {
            prefs.setLastPresentationDate(now);
            startActivity(new Intent(this, RookOnboardingActivity.class));
        }
    }

    private void logout() {
        ParseUser.logOut();
        // Also clears the preferences obtained through Prefs.with(this, true), and finishes this
        // activity so Back cannot return to the signed-out drawer.
        Prefs.with(this, true).clear();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does Back reach the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
