/*
 * Shows a slide-in dialog built from the dialog_addons layout that offers an add action and two
 * ways out. Init inflates the view, binds three controls and creates the AlertDialog once; show
 * styles the window and displays it, and dismiss closes it.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import mx.rennemex.scape.R

class AddonsPopStartDialog(var context: Context, var listener: OnAddonsAddListener) {
    var alert: AlertDialog
    @JvmField var tvAdd: TextView
    @JvmField var tvCancel: TextView
    @JvmField var tvClose: ImageView

    fun show(): AddonsPopStartDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    interface OnAddonsAddListener {
        fun onAdd()
    }

    init {
        val view = View.inflate(context, R.layout.dialog_addons, null)

        tvAdd = view.findViewById(R.id.tvAdd)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvClose = view.findViewById(R.id.tvClose)

        // Only tvAdd reaches the listener, and onAdd runs before the dialog is dismissed; tvCancel
        // and tvClose just dismiss.
        tvAdd.setOnClickListener { v: View ->
            listener.onAdd()
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvClose.setOnClickListener {
            dismiss()
        }

        // setCancelable(true) also lets a back press close it without onAdd.
        alert = AlertDialog.Builder(this.context).setView(view).setCancelable(true).create()
    }

    fun dismiss() {
        alert.dismiss()
    }
}
