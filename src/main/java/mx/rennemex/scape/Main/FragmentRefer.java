/*
 * Shows the signed-in user's referral code, which is the user's object id, and offers two ways to
 * pass it on. A tap builds a plain-text message from the share_intro string with the code inserted
 * and lets the user pick an app through a chooser. A long press copies the bare code to the
 * clipboard and confirms with a toast. When no user is signed in, the code is not set and no
 * listeners are attached.
 */
package mx.rennemex.scape.Main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseUser;

import mx.rennemex.scape.R;

public class FragmentRefer extends Fragment {

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.loShare)
    LinearLayout loShare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_refer, container, false);
        ButterKnife.bind(this, view);
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            tvCode.setText(user.getObjectId());

            loShare.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                String shareBody = getString(R.string.share_intro, user.getObjectId());
                Intent msg = new Intent(android.content.Intent.ACTION_SEND);
                msg.setType("text/plain");
                // The subject is a fixed English string, while the body and the chooser title come
                // from resources.
                msg.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share my code");
                msg.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(msg, getResources().getString(R.string.share_using)));
            });

            loShare.setOnLongClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Code", user.getObjectId());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getString(R.string.saved_in_clipboard), Toast.LENGTH_LONG).show();
                // Returning true consumes the long press, so the click handler does not also start
                // a share.
                return true;
            });
        }

        return view;
    }
}
