/*
 * Shows the wallet for the country chosen in Prefs. The screen has the balance, the country flag
 * and a list of balance changes, all fetched through Cloud.Wallet. onCreate binds views, loads the
 * flag and starts a history load; onStart then reloads balance and history, so the first display
 * sends two history requests. Every history load shows its own progress dialog, and the newest one
 * is tracked so the next load or onDestroy can close it. The redeem button opens
 * ExchangeGiftDialog. Closing that dialog refreshes balance and history, unless a gift was
 * redeemed, which opens CustomizeServiceActivity instead.
 */
package mx.rennemex.scape.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.customizeService.CustomizeServiceActivity;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseChangelog;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParseWallet;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.presentation.customViews.VerticalSpaceItemDecoration;
import mx.rennemex.scape.presentation.dialogs.ExchangeGiftDialog;
import mx.rennemex.scape.wallet.adapter.ChangelogRecyclerAdapter;

public class WalletActivity extends AppCompatActivity implements
        ChangelogRecyclerAdapter.OnChangelogItemClickListener, ExchangeGiftDialog.OnCodeRedeemedListener {

    /**
     * Spacing handed to VerticalSpaceItemDecoration between changelog rows.
     */
    private static final int VERTICAL_ITEM_SPACE = 32;

    @BindView(R.id.ivCountryFlag)
    AppCompatImageView ivCountryFlag;
    @BindView(R.id.tvBalanceValue)
    TextView tvBalanceValue;
    @BindView(R.id.btnRedeem)
    Button btnRedeem;
    @BindView(R.id.changelogRecyclerView)
    RecyclerView changelogRecyclerView;

    private ChangelogRecyclerAdapter adapter;
    /**
     * Newest history progress dialog, kept so the next load or onDestroy can dismiss it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Set false once a gift is redeemed so onCloseDialog skips the reload; nothing here sets it
     * back to true.
     */
    boolean refresh=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();

            }
        });
        setupCountryFlag();
        // The layout manager and spacing must exist before the history callback attaches an
        // adapter.
        initRecyclerView();
        getHistoryBalance();
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager walletRecyclerManager = new LinearLayoutManager(this);
        changelogRecyclerView.setLayoutManager(walletRecyclerManager);
        changelogRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkWalletBalance();
        getHistoryBalance();
    }

    private void checkWalletBalance() {
        // Only the country code is sent for the balance, while the history call below passes the
        // whole country object.
        String country = Prefs.with(getApplicationContext()).getCountrySelected().getCode();
        Cloud.Wallet.checkBalance(country, new Cloud.WalletCallback() {
            @Override
            public void onSuccess(ParseWallet wallet) {
                String moneyFormat = Utils.moneyFormat(wallet.getBalance());
                tvBalanceValue.setText(moneyFormat);
            }

            @Override
            public void onError(ParseException e) {
                Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each successful load builds a new adapter over the returned list instead of updating the old
     * one.
     */
    private void initAdapter(ArrayList<ParseChangelog> list) {
        adapter = new ChangelogRecyclerAdapter(list, WalletActivity.this);
        changelogRecyclerView.setAdapter(adapter);
    }

    private void openDialog() {
        new ExchangeGiftDialog(this, this).show();
    }

    private void getHistoryBalance() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.loader_changelog_list));
        progress.show();
        // The new dialog is shown first and the previous one dismissed after, so the screen stays
        // covered between loads. Each callback dismisses its own local progress, so a late reply
        // from an older request closes only its own dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = progress;
        Cloud.Wallet.getHistoryBalance(Prefs.with(getApplicationContext()).getCountrySelected(), new Cloud.ChangelogCallback() {
            @Override
            public void onSuccess(ArrayList<ParseChangelog> list) {
                progress.dismiss();
                initAdapter(list);
            }

            @Override
            public void onError(ParseException e) {
                Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                progress.dismiss();
            }
        });
    }

    private void setupCountryFlag() {
        // Despite the variable name, this holds the flag image URL, which Picasso loads
        // asynchronously into the view.
        String countryCode = Prefs.with(getApplicationContext()).getCountrySelected().getFlagImageUrl();
        Picasso.get().load(countryCode).into(ivCountryFlag);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing progress dialog from outliving the destroyed
        // activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onChangelogSelected(ParseChangelog changelog) {
    }

    @Override
    public void onRedeemCode(ParseGift redeemed) {
        // Cleared before navigating so the dialog's close callback does not reload this screen.
        refresh=false;
        openRedeemedService(this, redeemed);
    }

    /**
     * Opens the booking locked to a redeemed service gift; the drawer's gift redeem opens it the
     * same way.
     */
    public static void openRedeemedService(Activity from, ParseGift redeemed) {
        // The duration and the gift itself go into static Utils fields, outside the Intent. Only
        // the catalog id, category and type travel as extras.
        Utils.redeemedDuuration = redeemed.getDuration();
        Utils.redeemed = redeemed;
        Intent intent = new Intent(from, CustomizeServiceActivity.class);
        intent.putExtra("EXTRA_HOME_SERVICE_CATALOG_ID", redeemed.getServiceID());
        intent.putExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY", redeemed.getCategory());
        intent.putExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE", redeemed.getType());

        from.startActivity(intent);
    }

    @Override
    public void onCloseDialog() {
        // True unless a gift was redeemed during this activity's life, because refresh is never
        // reset.
        if(refresh){
            checkWalletBalance();
            getHistoryBalance();
        }

    }
}
