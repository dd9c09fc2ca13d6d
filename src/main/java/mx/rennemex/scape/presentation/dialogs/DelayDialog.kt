/*
 * Wraps a full-screen appcompat AlertDialog holding a single accept button. The init block
 * inflates the layout and builds the dialog; show() then applies the slide animation and a
 * transparent background and makes it non-cancelable before displaying it. Pressing accept calls
 * DelayListener.delay() and then dismisses the dialog.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import mx.rennemex.scape.R

class DelayDialog(context: Context, listener: DelayListener) {
    var listener: DelayListener
    var btnAcept: TextView
    var context: Context
    var alert: AlertDialog
    fun show(): DelayDialog? {
        // Overrides the builder's cancelable setting, so only the accept button closes the dialog
        // once shown.
        alert.setCancelable(false)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    fun dismiss() {
        alert.dismiss()
    }

    interface DelayListener {
        fun delay()
    }

    init {
        this.context = context
        this.listener = listener
        val dialog = View.inflate(context, R.layout.dialog_delay, null)
        btnAcept = dialog.findViewById(R.id.btnAcept)
        btnAcept.setOnClickListener {
            // The listener runs before the dismiss, so it still sees the dialog showing.
            this.listener.delay()
            dismiss()
        }
        val alert = AlertDialog.Builder(this.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            .setView(dialog)
            .setCancelable(true)
        this.alert = alert.create()
        this.alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
