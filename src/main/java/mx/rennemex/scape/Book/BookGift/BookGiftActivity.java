/*
 * Runs a two-page gift-booking flow. OnGiftSelected stores the gift, moves the pager to the
 * checkout page and hands the gift to it. OnConfirm asks the user to approve the amount, then
 * createGiftPaymentApp sends a nested map describing the gift to Cloud. When the server returns a
 * payment link for one of three redirect checkouts, the order id is saved to Prefs and the link
 * opens in a custom tab; otherwise the flow goes straight to CheckoutActivity. When the activity
 * comes back to the front, checkGift uses the saved order id and payment name to ask for the
 * gift's status and finish the flow.
 */
package mx.rennemex.scape.Book.BookGift;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;

import mx.rennemex.scape.CheckoutActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.NonDestroyablePagerAdapter;

import org.json.JSONException;

public class BookGiftActivity extends AppCompatActivity implements GiftFlow{

    //region - UI variables
    //region Bindings
    @BindView(R.id.actionBar)Toolbar actionBar;
    /**
     * Pages change only through setCurrentItem calls in this class: forward in OnGiftSelected,
     * back in onBackPressed.
     */
    @BindView(R.id.viewPager)NonSwipeableViewPager vpBook;
    //endregion
    //endregion

    //region - Other variables
    NonDestroyablePagerAdapter adapter;
    /**
     * Kept as a field so OnGiftSelected can push the chosen gift into the checkout page directly
     * instead of looking it up through the adapter.
     */
    FragmentBookGiftCheckout fragmentBookGiftResume;
    /**
     * The first back press on page 0 sets this for 2000 ms; a second press while it is true
     * finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Null until OnGiftSelected runs; checkGift does nothing while it is null, and OnConfirm reads
     * its total amount.
     */
    ParseGift gift = null;
    //endregion

    //region - Lifecycle methods
    @Override
    protected void onStart() {
        super.onStart();
        // On the first start isChecked is still false, so both onStart and onResume run checkGift.
        // On later starts onResume has left it true, so this branch only resets it and onResume
        // does the check.
        if (!isChecked) {
            checkGift();
        } else {
            isChecked = false;
        }
    }

    /**
     * Set by onResume and cleared by the next onStart, so a restart skips the onStart check and
     * relies on the onResume one.
     */
    private boolean isChecked = false;

    @Override
    protected void onResume() {
        super.onResume();
        isChecked = true;
        checkGift();
    }

    /**
     * A stored order id marks a redirect payment still in progress. The server is asked for the
     * gift's status, and status 0 moves on to confirmation. Any other status, or an error, only
     * dismisses the loader. This reads this.gift, so nothing is checked before OnGiftSelected has
     * run in this instance.
     */
    private void checkGift() {
        String lastGiftOrderId = Prefs.with(this).getOrderId();
        // Example: a saved order id plus a selected gift leads to the status request; a null or
        // empty order id shows nothing.
        boolean isGiftPaid = gift != null && lastGiftOrderId != null && !lastGiftOrderId.isEmpty();
        if (isGiftPaid) {
            final ProgressDialog progress = new ProgressDialog(this);
            // The loader cannot be dismissed by touching outside it, so the user waits for the
            // status reply.
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage(getString(R.string.loader_payment_status));
            progress.show();
            String paymentName = Prefs.with(this).getPaymentName();
            // The payment name is saved only when createGiftPaymentApp receives a non-empty app
            // name, so both values must come from that redirect path before the server is asked.
            if (paymentName != null && !paymentName.equals("")) {
                // Queries by objectId, which createGiftPaymentApp copies from the created server
                // gift onto the gift it was given.
                Cloud.getGiftInfo(gift.getObjectId(), new Cloud.QueryGiftCallback() {
                    @Override
                    public void onSuccess(ParseGift parseGift) {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }

                        int giftStatus = (int) parseGift.get("status");
                        switch (giftStatus) {
                            case 0:
                                // Uses the name from this.gift rather than the server copy;
                                // launchCheckoutConfirmation also ends this activity.
                                launchCheckoutConfirmation(gift.getGiftName());
                                break;
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorDescription) {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);

        // Replaces the app-wide App.gift with a new empty ParseGift each time this activity is
        // created, so values from an earlier booking do not carry over.
        App.gift = new ParseGift();

        setSupportActionBar(actionBar);
        // The title is left empty; the arrow is routed to onBackPressed through
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
        getSupportActionBar().setTitle("");

        fragmentBookGiftResume = new FragmentBookGiftCheckout();
        adapter = new NonDestroyablePagerAdapter(getSupportFragmentManager());
        // Adapter order sets the page indices: info is page 0 and resume (checkout) is page 1.
        adapter.addFragment(new FragmentBookGiftPersonalInfo(), "info");
        adapter.addFragment(fragmentBookGiftResume, "resume");
        vpBook.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in OnGiftSelected makes the system call this again, which inflates
        // the same menu.
        getMenuInflater().inflate(R.menu.next_able, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.next:
                // The next item is consumed here without any further action.
                return true;
            case android.R.id.home:
                // The toolbar arrow behaves like the back button, including the double-press exit
                // on page 0.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast, and a press at 1.5 s finishes. A press at 2.5 s
        // finds the flag reset and shows the toast again.
        if (vpBook.getCurrentItem() == 0) {
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_exit_book), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        } else {
            // On the checkout page, back returns to the info page instead of leaving.
            vpBook.setCurrentItem(vpBook.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //endregion

    //region - Implementation methods
    @Override
    public void OnGiftSelected(ParseGift gift) {
        this.gift = gift;
        // From page 0 this moves to page 1, the checkout page.
        vpBook.setCurrentItem(vpBook.getCurrentItem() + 1);
        invalidateOptionsMenu();
        fragmentBookGiftResume.updateUi(gift);
    }

    @Override
    public void OnConfirm(ParseGift gift) {
        StringBuilder message = new StringBuilder();
        // The total comes from this.gift, set in OnGiftSelected, while the delivery check below
        // uses the argument.
        message.append(getString(R.string.confirmation_message, Utils.moneyFormat(this.gift.getTotalAmount())));
        if (gift.isDelivery()) {
            message.append(" ").append(getString(R.string.format_physical_gift_resume));
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.label_confirm), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // An empty app name makes createGiftPaymentApp use the payment app from the
                    // gift's card, and the redirect branch is never taken.
                    createGiftPaymentApp(gift, "");
                })
                .setNegativeButton(getString(R.string.label_cancel), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    @Override
    public void createGiftPaymentApp(ParseGift parseGift, final String appPaymentName) {
        // Both Cloud callbacks dismiss this loader before doing anything else.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.message_charging));
        progress.show();

        HashMap<String, Object> docGift = new HashMap<>();
        docGift.put("country_code", Prefs.with(this).getCountrySelected().getCode());
        docGift.put("checkoutVersion", 5);
        HashMap<String, Object> docCategory = new HashMap<>();
        docCategory.put("id_services_catalog",  parseGift.getServiceCatalogId());
        docCategory.put("price_catalog_id", parseGift.getPriceCatalogId());
        docCategory.put("isCouple",  parseGift.isCouple());
        docCategory.put("duration", parseGift.getDuration());
        docGift.put("category", docCategory);

        HashMap<String, Object> docPaymentApp = new HashMap<>();
        // An empty name means card payment, sending the card's payment app name and objectId. A
        // non-empty name is sent alone and saved to Prefs, where checkGift later requires it.
        if (appPaymentName.isEmpty()) {
            docPaymentApp.put("name", parseGift.getParseCard().getPaymentAppName());
            docPaymentApp.put("id", parseGift.getParseCard().getObjectId());
        } else {
            docPaymentApp.put("name", appPaymentName);
            Prefs.with(this).savePaymentName(appPaymentName);
        }

        docGift.put("payment_app", docPaymentApp);
        docGift.put("origin", "android");
        // A missing promocode is sent as an explicit null under the key.
        docGift.put("promocode", parseGift.getParsePromocode() != null? parseGift.getParsePromocode().getObjectId() : null);
        docGift.put("message", parseGift.getMessage());

        HashMap<String, Object> docFrom = new HashMap<>();
        docFrom.put("name", parseGift.getNameFrom());
        docFrom.put("email", parseGift.getEmailFrom());
        docGift.put("from", docFrom);

        HashMap<String, Object> docTo = new HashMap<>();
        docTo.put("name", parseGift.getNameTo());
        docTo.put("email", parseGift.getEmailTo());
        docGift.put("to", docTo);

        if (parseGift.isDelivery()) {
            HashMap<String, Object> docPhysicalCertificate = new HashMap<>();
            docPhysicalCertificate.put("id_gift_catalog", parseGift.getGiftCatalog().getObjectId());
            // Mexico and the Dominican Republic get the full address; other countries get the
            // semi-full form.
            String deliveryAddress = Prefs.with(this).isMex() || Prefs.with(this).isDominicanRepublic() ? parseGift.getDeliveryAddress().getFullAddress(): parseGift.getDeliveryAddress().getSemiFullAddress();
            // Example: empty references add nothing; any other value appends ". " followed by the
            // formatted references.
            deliveryAddress += parseGift.getDeliveryAddress().getReferences().equals("")? "" : ". " + parseGift.getDeliveryAddress().getReferencesFormatted();
            docPhysicalCertificate.put("deliveryAddress", deliveryAddress);
            docPhysicalCertificate.put("deliveryToName", parseGift.getDeliveryAddress().getDeliveryToName());
            docGift.put("physical_certificate", docPhysicalCertificate);
        }

        Cloud.Gift.createGiftPaymentApp(docGift, new Cloud.ParseCallback() {
            @Override
            public void onSuccess(ParseObject object) {
                progress.dismiss();
                ParseGift createdGift = (ParseGift) object;
                try {
                    if (createdGift.getJSONObject("paymentResponse") != null) {
                        // Only names containing one of these three strings lead to the external
                        // payment page. The empty name from OnConfirm contains none of them, so it
                        // goes to confirmation.
                        if (appPaymentName.contains("mercadopagoCheckout") || appPaymentName.contains("wompiCheckoutNew")|| appPaymentName.contains("stripeCheckout")) {
                            // The order id is stored before leaving the app, so checkGift can ask
                            // for the status when the activity resumes after the custom tab.
                            parseGift.setOrderId(createdGift.getJSONObject("paymentResponse").getString("order_id"));
                            parseGift.setObjectId(createdGift.getObjectId());
                            Prefs.with(BookGiftActivity.this).saveOrderId(createdGift.getJSONObject("paymentResponse").getString("order_id"));
                            launchCustomTabForPayment(createdGift.getJSONObject("paymentResponse").getString("payment_link"));
                        } else {
                            launchCheckoutConfirmation(parseGift.getGiftName());
                        }
                    } else {
                        // Without a paymentResponse no redirect is needed, so confirmation follows
                        // directly.
                        launchCheckoutConfirmation(parseGift.getGiftName());
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the loader is already gone and the user
                    // stays on this screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ParseException e) {
                progress.dismiss();
                // The error dialog cannot be cancelled, and the user stays on the checkout page
                // afterwards.
                new AlertDialog.Builder(BookGiftActivity.this)
                        .setCancelable(false)
                        .setMessage(e.getMessage())
                        .setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }
        });
    }

    private void launchCustomTabForPayment(String paymentLink) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // This activity stays in the back stack while the tab is open, so returning triggers
        // onResume and checkGift.
        customTabsIntent.launchUrl(BookGiftActivity.this, Uri.parse(paymentLink));
    }

    private void launchCheckoutConfirmation(String giftName) {
        // Stored payment info is cleared before leaving.
        Prefs.with(this).removePaymentInfo();
        Intent intentToCheckout = new Intent(this, CheckoutActivity.class);
        intentToCheckout.putExtra("EXTRA_GIFT_NAME", giftName);
        startActivity(intentToCheckout);
        // finish removes this activity, so back from CheckoutActivity does not return to the
        // booking pages.
        finish();
    }
    //endregion
}
