/*
 * Shows a slide-in dialog built from the dialog_addons2 layout. Its add button reports to an
 * OnAddonsAddListener2, and its close icon only dismisses. The init block inflates the view, wires
 * both controls and creates a single AlertDialog, which show and dismiss then act on.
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

class AddonsPopEndDialog(var context: Context, var listener: OnAddonsAddListener2) {
    var alert: AlertDialog
    @JvmField var btnAddAddon: TextView
    @JvmField var tvClose: ImageView

    fun show(): AddonsPopEndDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Window styling is applied on each call, right before alert.show(), giving the slide
        // animation and a transparent background behind the layout.
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    interface OnAddonsAddListener2 {
        fun onAdd2()
    }

    init {
        val view = View.inflate(context, R.layout.dialog_addons2, null)


        btnAddAddon = view.findViewById(R.id.btnAddAddon)
        tvClose = view.findViewById(R.id.tvClose)

        btnAddAddon.setOnClickListener { v: View ->
            listener.onAdd2()
            dismiss()
        }

        tvClose.setOnClickListener {
            dismiss()
        }

        // Cancelable, so a back press closes it without calling the listener.
        alert = AlertDialog.Builder(this.context)
            .setView(view).setCancelable(true).create()
    }

    fun dismiss() {
        alert.dismiss()
    }
}
