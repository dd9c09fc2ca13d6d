/*
 * Shows a promotional screen for a new app version, taking the image URL, title, features text and
 * both button labels from the launching Intent's string extras. onCreate inflates the layout,
 * binds the view fields through ButterKnife and then reads the extras. The download button opens
 * this app's store listing and the skip button just closes the screen. Both buttons finish the
 * activity, so the user leaves this screen either way.
 */
package mx.rennemex.scape.appVersion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import mx.rennemex.scape.R;

public class AppVersionActivity extends AppCompatActivity {

    @BindView(R.id.ivPromotionalImage)
    AppCompatImageView ivPromotionalImage;
    @BindView(R.id.tvPromotionalTitle)
    TextView tvPromotionalTitle;
    @BindView(R.id.tvPromotionalFeatures)
    TextView tvPromotionalFeatures;
    @BindView(R.id.btnDownload)
    Button btnDownload;
    @BindView(R.id.btnSkip)
    Button btnSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_version);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because setupAppVersionDetails writes into the bound
        // view fields.
        handleIntent();
    }

    private void handleIntent() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all only a toast is shown: the views keep their layout defaults and no
        // click listeners are attached, so neither button does anything.
        if (extras != null) {
            // A key that is absent yields null from getString, and that null is passed on
            // unchanged to the views and to Picasso.
            String promotionalImageUrl = extras.getString("EXTRA_SERVICE_PROMOTIONAL_IMAGE_URL");
            String promotionalTitleText = extras.getString("EXTRA_SERVICE_SERVICE_PROMOTIONAL_TITLE");
            String downloadBtnText = extras.getString("EXTRA_SERVICE_DOWNLOAD_TITLE");
            String skipBtnText = extras.getString("EXTRA_SERVICE_SKIP_TITLE");
            String promotionalFeaturesText = extras.getString("EXTRA_SERVICE_PROMOTIONAL_FEATURES");
            setupAppVersionDetails(promotionalImageUrl, promotionalTitleText, downloadBtnText, skipBtnText, promotionalFeaturesText);
        } else {
            Toast.makeText(getApplicationContext(), R.string.service_detail_params_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void closeActivity() {
        this.finish();
    }

    private void launchGooglePlay() {
        String appPackageName = getPackageName();
        try {
            // The market: URI targets an installed store app. If no activity can handle it,
            // startActivity throws ActivityNotFoundException and the web listing URL for the same
            // package is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Runs after either launch, so returning from the store does not land back on this screen.
        this.finish();
    }

    private void setupAppVersionDetails(String promotionalImageUrl, String promotionalTitleText,
                                        String downloadBtnText, String skipBtnText, String promotionalFeaturesText) {

        tvPromotionalTitle.setText(promotionalTitleText);
        tvPromotionalFeatures.setText(promotionalFeaturesText);
        btnDownload.setText(downloadBtnText);
        btnDownload.setOnClickListener(view -> launchGooglePlay());
        btnSkip.setText(skipBtnText);
        btnSkip.setOnClickListener(view -> closeActivity());
        try {
            // An exception thrown while setting up the image load is only printed, so the text and
            // buttons stay usable without the image.
            Picasso.get().load(promotionalImageUrl).into(ivPromotionalImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
