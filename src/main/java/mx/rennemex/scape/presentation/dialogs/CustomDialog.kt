/*
 * Builds a framework AlertDialog on a custom layout whose parts are turned on one at a time by
 * chainable setters. Each setter fills one view of the layout, makes it visible and returns the
 * same dialog, so a caller can chain several setters before show(). The close button dismisses the
 * dialog from the moment it is built, and touches outside do not close it.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import mx.rennemex.scape.R

class CustomDialog: AlertDialog {

    private val view: View

    constructor(context: Context?) : super(context){
        this.view = layoutInflater.inflate(R.layout.dialog_custom, null)
        view.findViewById<Button>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        setView(view)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    /**
     * Only makes the close button visible; its dismiss handler is already attached in the
     * constructor.
     */
    fun setCancelButton(): CustomDialog {
        view.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
        return this
    }

    /**
     * The image and the warning text are shown together; the warning's own text comes from the
     * layout.
     */
    fun setImageTitle(@DrawableRes resource: Int): CustomDialog {
        val ivImage = view.findViewById<ImageView>(R.id.ivImage)
        val tvWarning = view.findViewById<TextView>(R.id.tvWarning)
        ivImage.setImageResource(resource)
        ivImage.visibility = View.VISIBLE
        tvWarning.visibility = View.VISIBLE
        return this
    }

    fun setTitle(text: String?): CustomDialog {
        val title = view.findViewById<TextView>(R.id.tvTitle)
        title.text = text
        title.visibility = View.VISIBLE
        return this
    }

    fun setSubtitle(text: String?): CustomDialog {
        val subtitle = view.findViewById<TextView>(R.id.tvSubtitle)
        subtitle.text = text
        subtitle.visibility = View.VISIBLE
        return this
    }

    /**
     * The button does not dismiss the dialog by itself, so the listener must call dismiss when it
     * should close; it receives this dialog and 1 as the button value.
     */
    fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener): CustomDialog {
        val positiveBtn = view.findViewById<Button>(R.id.btnPositive)
        positiveBtn.text = text
        positiveBtn.visibility = View.VISIBLE
        positiveBtn.setOnClickListener {
            listener.onClick(this, 1)
        }
        return this
    }

    /**
     * Like the positive button, it stays open unless the listener dismisses it, and it passes
     * BUTTON_NEGATIVE.
     */
    fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener): CustomDialog {
        val negativeBtn = view.findViewById<Button>(R.id.btnNegative)
        negativeBtn.text = text
        negativeBtn.visibility = View.VISIBLE
        negativeBtn.setOnClickListener {
            listener.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
        return this
    }

}
