/*
 * Builds an untitled AlertDialog with a transparent background around a custom layout, and lets
 * callers reveal and fill its parts through chained setters. The constructor inflates the layout,
 * wires the close button to dismiss and keeps the root view in a field. Every setter searches that
 * field by id. Each setter makes its view VISIBLE and returns this, so calls can be chained before
 * show().
 */
package mx.rennemex.scape.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mx.rennemex.scape.R;

public class CustomDialog extends AlertDialog{
    /**
     * Root of the inflated layout, and the same view passed to setView. The setters find their
     * children here, so changes they make show up in the displayed dialog.
     */
    private View view;

    public CustomDialog(Context context) {
        super(context);
        view = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        Button btnClose = view.findViewById(R.id.btnClose);
        // The close button is wired to dismiss even while it is hidden; setCancelButton only makes
        // it visible.
        btnClose.setOnClickListener(v -> this.dismiss());
        setView(view);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it. The close button, or a listener that calls
        // dismiss, has to do that.
        setCanceledOnTouchOutside(false);
    }


    public CustomDialog setCancelButton(){
        view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Both the image and the warning text become visible. Only the image is set; the warning keeps
     * whatever text the layout gives it.
     */
    public CustomDialog setImageTitle(int resId){
        ImageView ivImage = view.findViewById(R.id.ivImage);
        TextView tvWarning = view.findViewById(R.id.tvWarning);
        ivImage.setImageResource(resId);
        ivImage.setVisibility(View.VISIBLE);
        tvWarning.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setTitle(String title){
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setSubtitle(String subtitle) {
        TextView tvSubtitle = view.findViewById(R.id.tvSubtitle);
        tvSubtitle.setText(subtitle);
        tvSubtitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener receives this dialog and which = 1. The button does not dismiss the dialog on
     * its own, so the listener must call dismiss if the dialog should close.
     */
    public CustomDialog setPositiveButton(String text, DialogInterface.OnClickListener onClickListener){
        Button btn = view.findViewById(R.id.btnPositive);
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(v -> onClickListener.onClick(this, 1));
        return this;
    }

    public CustomDialog setNegativeButton(String text, DialogInterface.OnClickListener onClickListener){
        Button btn = view.findViewById(R.id.btnNegative);
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
        // This reports which = DialogInterface.BUTTON_NEGATIVE, so callers can tell the buttons apart.
        btn.setOnClickListener(v -> onClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE));
        return this;
    }
}
