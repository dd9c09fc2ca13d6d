/*
 * Collects a free-text comment in a dialog and hands it to OnSelectCommentListener when the user
 * saves. The constructor inflates the layout, prefills the edit box with an existing comment,
 * wires cancel and save, and builds the AlertDialog. show() styles the window and displays it.
 * Save passes the current text and then dismisses; cancel closes without calling the listener.
 */
package mx.rennemex.scape.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import mx.rennemex.scape.R;

public class SelectCommentDialog {

    Context context;
    EditText etComment;
    TextView tvCancel, tvSave;
    String comment;
    AlertDialog alert;

    public interface OnSelectCommentListener {
        void onComment(String comment);
    }

    /**
     * comment is the caller's current text, which may be the add_comment_to placeholder or null;
     * in either case the edit box starts empty.
     */
    public SelectCommentDialog(Context context, OnSelectCommentListener listener, String comment) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_select_comment, null);
        etComment = view.findViewById(R.id.etComment);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSave = view.findViewById(R.id.tvSave);

        // Prefill only a real comment, not the placeholder text
        if (comment != null && !comment.equals(context.getString(R.string.add_comment_to))){
            etComment.setText(comment);
        }

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvSave.setOnClickListener(v -> {
            // The text is passed exactly as typed, without trimming. An empty box gives "" rather
            // than null.
            listener.onComment(etComment.getText().toString());
            alert.dismiss();
        });

        alert = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
    }

    /**
     * Passing false stops back press and outside taps from closing the dialog, which leaves cancel
     * and save as the only exits.
     */
    public SelectCommentDialog setCancelable(boolean cancelable) {
        alert.setCancelable(cancelable);
        return this;
    }

    public SelectCommentDialog show() {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().getAttributes().windowAnimations = R.style.SlideFromDown;
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
        return this;
    }

    public void dismiss(){ alert.dismiss(); }

}
