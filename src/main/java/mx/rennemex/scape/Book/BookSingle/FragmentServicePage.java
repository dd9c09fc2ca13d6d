/*
 * Shows one service as a pager page: its title and an image loaded with Picasso, with a tap on the
 * title opening a dialog holding the service description. setService must be called before the
 * view is created; if the service is still null, the page stays empty and the title has no tap
 * action.
 */
package mx.rennemex.scape.Book.BookSingle;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.R;

public class FragmentServicePage extends Fragment {

    @BindView(R.id.tvServiceTitle)  TextView tvTitle;
    @BindView(R.id.tvInfo)          TextView tvInfo;
    @BindView(R.id.ivServiceImage)  ImageView ivImage;

    /**
     * Set by setService and read both in onCreateView and later in the title tap handler.
     */
    Service service;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_service_page, container, false);
        ButterKnife.bind(this, mView);

        if (service != null) {
            tvTitle.setText(service.getTitle());
            try {
                // Plain http image URLs are rewritten to https before loading; any exception here,
                // such as a null URL, is logged and the image stays blank.
                String imageUrl = service.getParseImageUrl().replace("http://", "https://");
                Log.w("SERVICE IMAGE", imageUrl);
                Picasso.get().load(imageUrl).into(ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTitle.setOnClickListener(btnView -> {
                btnView.performHapticFeedback(1);
                // A null positive-button listener means OK only closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle(service.getTitle())
                        .setMessage(service.getDescription())
                        .setPositiveButton(getString(R.string.label_ok), null)
                        .show();
            });

        }

        return mView;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
