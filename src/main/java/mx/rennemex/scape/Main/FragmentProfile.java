/*
 * Shows the signed-in user's profile: name, phone, email, selected country, count of completed
 * services, avatar and wallet balance. onCreateView fills the fields and wires the click handlers
 * only when a current user exists. onStart then asks the cloud for the wallet balance of the
 * stored country each time the fragment starts. Tapping the avatar opens the image picker;
 * onActivityResult shrinks the chosen picture, uploads it as the user's avatar, fetches the user
 * again and reloads the image. Other taps open country selection, the wallet, the system app
 * settings page, a phone change dialog, or a two-step delete account message.
 */
package mx.rennemex.scape.Main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.country.CountriesSelectionActivity;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.domain.models.parse.ParseWallet;
import mx.rennemex.scape.domain.models.parse.User;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.presentation.dialogs.ChangePhoneDialog;
import mx.rennemex.scape.wallet.WalletActivity;

public class FragmentProfile extends Fragment implements ChangePhoneDialog.OnPhoneChangeListener {

    @BindView(R.id.tvDeleteAccount)
    TextView tvDeleteAccount;

    @BindView(R.id.tvServiceCompleted)
    TextView tvServiceCompleted;

    @BindView(R.id.tvUsername)
    TextView tvUsername;

    @BindView(R.id.tvWallet)
    TextView tvWallet;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.tvCountry)
    TextView tvCountry;

    @BindView(R.id.containerCountry)
    ViewGroup containerCountry;

    @BindView(R.id.containerWallet)
    ViewGroup containerWallet;

    @BindView(R.id.containerSettings)
    ConstraintLayout containerSettings;

    @BindView(R.id.containerPhone)
    ConstraintLayout containerPhone;

    /**
     * Set once in onCreateView and reused by the avatar upload in onActivityResult. It is null
     * when nobody is signed in, and then no listeners are set.
     */
    User user;
    /**
     * Request code that links the picker result back to the avatar upload.
     */
    private static final int SELECT_PHOTO = 55;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        user = Utils.getCurrentUser();
        if (user != null) {
            Log.w("COMPLETED", String.valueOf(user.getInt("completedServices")));
            int completedServices = user.getInt("completedServices");

            tvUsername.setText(user.getUnmaskedName());
            tvPhone.setText(user.getString("phone"));
            tvEmail.setText(user.getUsername());
            updateCountry();

            // The plural resource picks its wording from the count and also receives the count as
            // the format argument; for example, 1 gives the singular form showing "1".
            tvServiceCompleted.setText(getResources().getQuantityString(R.plurals.completed_services,
                    completedServices, completedServices));
            containerCountry.setOnClickListener(getView -> launchSelectCountry());
            containerWallet.setOnClickListener(getView -> launchWalletBalance());



            try {
                ParseFile photoFile = user.getParseFile("avatar");
                // The avatar URL is rewritten to https before loading and then cropped to a
                // circle. If no avatar file is stored, the null reference throws, the exception is
                // caught and nothing is loaded.
                Picasso.get()
                        .load(photoFile.getUrl().replace("http://", "https://"))
                        .transform(new CropCircleTransformation())
                        .into(ivAvatar);
            } catch (Exception e){
                e.printStackTrace();
            }

            ivAvatar.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // The picker result comes back to onActivityResult under SELECT_PHOTO.
                Intent photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photo.setType("image/*");
                startActivityForResult(photo, SELECT_PHOTO);
            });

            tvDeleteAccount.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // Asks for confirmation first; a yes answer then opens a second message dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.warning_delete_account))
                        .setPositiveButton(getString(R.string.label_yes), (dialog, which) -> new AlertDialog.Builder(getContext())
                                .setMessage(getString(R.string.message_delete_account))
                                .setPositiveButton(getString(R.string.label_ok), (dialogInterface, i) -> {
                                })
                                .show())
                        .setNegativeButton(getString(R.string.label_no), (dialog, which) -> {
                        })
                        .show();



            });

            containerSettings.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Opens this app's page in the system settings. The flags start it in a new task
                // and keep it out of history and out of the recent apps list.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getContext().startActivity(intent);
            });

            containerPhone.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // This fragment is passed to the dialog as its OnPhoneChangeListener.
                new ChangePhoneDialog(getContext(), getActivity(), this).show();
            });
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the balance is refreshed after returning from the wallet screen.
        checkWalletBalance();
    }

    private void checkWalletBalance(){
        // Reads the stored country each time rather than keeping it in a field, so a newly
        // selected country applies on the next start.
        String countryCode = Prefs.with(getContext()).getCountrySelected().getCode();
        Cloud.Wallet.checkBalance(countryCode, new Cloud.WalletCallback() {
            @Override
            public void onSuccess(ParseWallet parseWallet) {
                String formatted = Utils.moneyFormat(parseWallet.getBalance());
                // The reply can arrive after the fragment has detached; this check keeps
                // getActivity() from being null when the format string is read.
                if (getActivity() == null) return;
                tvWallet.setText(String.format(getActivity().getString(R.string.format_wallet_balance), formatted));
            }

            @Override
            public void onError(ParseException e) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void updateCountry(){
        ParseCountry parseCountry = Prefs.with(getContext()).getCountrySelected();
        // Shows the stored country's name; it is called once while the view is built.
        tvCountry.setText(parseCountry.getName());
    }

    private void launchSelectCountry(){
        Intent intent = new Intent(getContext(), CountriesSelectionActivity.class);
        startActivity(intent);
    }

    private void launchWalletBalance(){
        Intent intent = new Intent(getContext(), WalletActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if(requestCode == SELECT_PHOTO) {
            if (requestCode == SELECT_PHOTO && resultCode != Activity.RESULT_OK) {
                return;
            }
        }
        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled pick or a result without data falls through with no change.
                if (resultCode == Activity.RESULT_OK && null!=imageReturnedIntent) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    try {
                        // Loads the full-size image. An unreadable Uri throws IOException, which
                        // is only logged.
                        Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);

                        // Shrinks the picture before compressing it, so the upload is at most 200
                        // pixels wide.
                        Bitmap imgBmp = resizeImage(bm);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Quality 100 keeps all the detail of the already shrunk image.
                        imgBmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] image = stream.toByteArray();

                        // Create the ParseFile
                        ParseFile file = new ParseFile("avatar.jpeg", image);
                        // Upload the image into Parse Cloud
                        user.put("avatar", file);
                        // Save errors are shown only while the fragment is still attached.
                        user.saveInBackground(e -> {
                            if (e != null) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                                return;
                            }
                            // After a successful save, the user is fetched again so the avatar URL
                            // comes from the saved copy. The image is then reloaded and
                            // MainActivity is asked to update its user.
                            user.fetchInBackground((object, e1) -> {
                                try {
                                    ParseFile photoFile = user.getParseFile("avatar");
                                    Picasso.get()
                                            .load(photoFile.getUrl().replace("http://", "https://"))
                                            .transform(new CropCircleTransformation())
                                            .into(ivAvatar);
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                if (getActivity() != null) {
                                    ((MainActivity)getActivity()).updateUser();
                                }
                            });
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Queries the Uri for its DATA column and returns the value from the first row.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Scales down only images wider than 200 pixels, keeping the aspect ratio: 800 x 600 becomes
     * 200 x 150, while 150 x 300 is returned unchanged. Math.max keeps the height at least 1 for
     * very wide images; for 4000 x 10 the formula alone would give 0.
     */
    private Bitmap resizeImage(Bitmap bm){
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = 200;
        if (width > newWidth) {
            int scaleWidth = newWidth;
            // keep the aspect ratio
            int scaleHeight = Math.max(1, height * newWidth / width);

            // resize the bit map
            return Bitmap.createScaledBitmap(bm, scaleWidth, scaleHeight, false);
        }
        return bm;
    }

    @Override
    public void onPhoneChange(String phone) {
        tvPhone.setText(phone);
    }
}
