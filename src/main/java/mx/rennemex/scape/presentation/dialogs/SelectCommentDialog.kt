/*
 * Presents a text field in an AlertDialog for writing a comment and hands the text back through
 * OnSelectCommentListener when Save is tapped. Cancel, back or an outside tap closes the dialog
 * without calling back, so the caller keeps its previous value. A prior comment is prefilled
 * unless it is null or matches one of two placeholder resource strings.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import mx.rennemex.scape.R

class SelectCommentDialog(contextP: Context, listener: OnSelectCommentListener,loadComment: String?) {

    lateinit var context: Context
    lateinit var alert: AlertDialog
    lateinit var tvCancel: TextView
    lateinit var tvSave: TextView
    lateinit var etComment: EditText
    var comment:String?=null


    /**
     * Callback that returns the dialog's result to the caller
     */
    interface OnSelectCommentListener {

        fun onComment(comment: String?)
    }

    init {
        this.context = contextP
        val confirmDialog: View = View.inflate(context, R.layout.dialog_select_comment, null)
        etComment = confirmDialog.findViewById(R.id.etComment)
        tvCancel = confirmDialog.findViewById(R.id.tvCancel)
        tvSave = confirmDialog.findViewById(R.id.tvSave)

       // Placeholder texts are not loaded into the field
       if(loadComment!=null && (loadComment!=context!!.getString(R.string.add_comment_to) && loadComment!=context!!.getString(R.string.add_comment_to_co))){
           // The check compares against resource strings, so it follows the current language;
           // passing either placeholder's text leaves the field empty.
           etComment.setText(loadComment)

       }

        // No callback here, so the caller's existing comment is unchanged.
        tvCancel.setOnClickListener {
            dismiss()
        }

        tvSave.setOnClickListener {
            // Editable.toString() never returns null, so an empty field is delivered as "".
            listener.onComment(etComment.text.toString())
            dismiss()
        }

        // Cancelable by default; setCancelable can change this before show is called.
        alert = AlertDialog.Builder(context)
                .setView(confirmDialog)
                .setCancelable(true)
                .create()
    }

    fun setCancelable(isCancelable: Boolean): SelectCommentDialog {
        alert.setCancelable(isCancelable)
        return this
    }

    /**
     * The title feature must be requested before show(); the animation and the transparent
     * background are applied to the dialog's window.
     */
    fun show(): SelectCommentDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    fun dismiss() {
        alert.dismiss()
    }

}
