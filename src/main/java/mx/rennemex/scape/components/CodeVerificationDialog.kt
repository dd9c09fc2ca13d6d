/*
 * Shows an untitled dialog on a transparent background that asks for the verification code sent to
 * the given phone number. The init block inflates the layout, fills in the message, wires both
 * buttons and then installs the view. Back presses and outside taps cannot close it, so it closes
 * only through Cancel or through the caller. A code of exactly six characters goes to the callback
 * together with the dialog itself, and the dialog stays open so the receiver can decide when to
 * dismiss it.
 */
package mx.rennemex.scape.components

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import mx.rennemex.scape.R

class CodeVerificationDialog
    (context: Context, phone: String, callback: CodeVerificationCallback)
    :AlertDialog(context) {

    // UI
    private val view: View
    init {
        // Hide the title of the alert
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window?.attributes?.windowAnimations =
            R.style.SlideFromDown;
        window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        );

        val inflater = layoutInflater
        view = inflater.inflate(R.layout.dialog_code_verification, null)

        /// Initialize
        val tvMessage: TextView = view.findViewById(R.id.tvMessage)
        val etCode: EditText = view.findViewById(R.id.etCode)
        val btnSelect: Button = view.findViewById(R.id.btnSelect)
        val btnCancel: Button = view.findViewById(R.id.btnCancel)

        /// Set the message
        tvMessage.text = context.getString(R.string.enter_verification_code, phone)

        /// Set the Click Listeners
        btnCancel.setOnClickListener {
            dismiss()
        }
        btnSelect.setOnClickListener {
            /// The code must be 6 characters long
            if(etCode.text.toString().length == 6) {
                /// Send the entered code to the caller
                callback.onCodeVerify(this, etCode.text.toString())
            } else
                Toast.makeText(context, context.getString(R.string.warning_enter_verification_code), Toast.LENGTH_LONG).show()

        }

        /// Build the view
        setView(view)
        setCancelable(false)
    }

    /// Callback interface
    interface CodeVerificationCallback {
        fun onCodeVerify(dialog: CodeVerificationDialog, code: String)
    }
}
