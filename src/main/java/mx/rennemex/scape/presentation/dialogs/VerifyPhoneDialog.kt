/*
 * Wraps a custom layout in an AlertDialog that asks for a verification code. The dialog is built
 * in init but appears only when show() is called. Confirm passes a non-empty trimmed code to the
 * listener and leaves the dialog open, so the caller decides when to call dismiss(). Cancel just
 * dismisses it.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import mx.rennemex.scape.R

class VerifyPhoneDialog(context: Context, listener: OnVerifyCodeListener) {

    var context: Context
    var listener: OnVerifyCodeListener
    lateinit var btnConfirm: Button
    lateinit var btnCancel: Button
    lateinit var tiVerifycode: EditText
    lateinit var alert: AlertDialog

    init {
        this.context = context
        this.listener = listener

        val view = View.inflate(context, R.layout.dialog_validate_phone, null)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        btnCancel = view.findViewById(R.id.btnCancel)
        tiVerifycode = view.findViewById(R.id.tiVerifycode)

        btnConfirm.setOnClickListener { validateCode() }
        btnCancel.setOnClickListener { dismiss() }

        alert = AlertDialog.Builder(context)
                .setView(view).setCancelable(true).create()
    }

    private fun validateCode() {
        // The trim drops leading and trailing spaces and control characters, so "  1234\n" becomes
        // "1234".
        val code = tiVerifycode.text.toString().trim { it <= ' ' }
        if (code == "")
            return Toast.makeText(context, R.string.verify_code_insert, Toast.LENGTH_LONG).show()
        listener.onVerifyCode(code)
    }

    /**
     * Overrides the builder's default of cancelable true and returns this so calls can be chained
     * before show().
     */
    fun setCancelable(cancelable: Boolean): VerifyPhoneDialog {
        alert.setCancelable(cancelable)
        return this
    }

    fun show(): VerifyPhoneDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        // The transparent background lets the inflated layout draw its own shape instead of the
        // default dialog frame.
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return this
    }

    fun dismiss() {
        alert.dismiss()
    }

    interface OnVerifyCodeListener {
        fun onVerifyCode(typed: String?)
    }
}
