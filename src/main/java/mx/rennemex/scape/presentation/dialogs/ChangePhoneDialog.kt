/*
 * Lets the user change their phone number in a custom alert dialog. A country dial-code catalog is
 * requested from Cloud at construction, and the country saved in Prefs is preselected. Continue
 * starts Firebase phone verification for the dial code plus typed number. When the code is sent, a
 * VerifyPhoneDialog opens and reports the typed code back here. A valid code signs in with
 * Firebase, then updates the user through Cloud and passes the new number to the listener. The
 * Firebase verification ID is shared between these steps through Prefs, and the open
 * VerifyPhoneDialog is held in a field.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.TimeUnit
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.Cloud
import mx.rennemex.scape.domain.models.parse.ParseLadaCatalog
import mx.rennemex.scape.framework.Prefs
import mx.rennemex.scape.framework.Utils

/**
 * Serves as the callback for both child dialogs, so country picks and typed codes come back to
 * this instance.
 */
class ChangePhoneDialog(
    var context: Context,
    var activity: Activity,
    var listener: OnPhoneChangeListener) : SelectCountryCodeDialog.CountryCodeSelectedCallback,
    VerifyPhoneDialog.OnVerifyCodeListener {

    private var ladaCatalogArrayList: ArrayList<ParseLadaCatalog> = ArrayList()
    lateinit var btnContinue: Button
    lateinit var btnCancel: Button
    lateinit var btnCountry: Button
    lateinit var etPhone: EditText
    lateinit var alert: AlertDialog
    /**
     * Stays null until the catalog loads with a matching country or the user picks one, and
     * Continue does nothing while it is null.
     */
    var selectedCountry: ParseLadaCatalog? = null
    var dialog: VerifyPhoneDialog? = null

    init {
        val dialogView = View.inflate(context, R.layout.dialog_change_phone, null)
        btnContinue = dialogView.findViewById(R.id.btnContinue)
        btnCancel = dialogView.findViewById(R.id.btnCancel)
        btnCountry = dialogView.findViewById(R.id.btnCountry)
        etPhone = dialogView.findViewById(R.id.etPhone)

        // The dial code and typed text are joined with no separator: a dial code of +52 and typed
        // 5512345678 give +525512345678.
        btnContinue.setOnClickListener { selectedCountry?.let { verifyNumber("${it.dialCode}${etPhone.text}") } }
        btnCancel.setOnClickListener { dismiss() }
        alert = AlertDialog.Builder(context).setView(dialogView).setCancelable(true).create()
        // Runs at construction, so the country button gets its label and click handler only after
        // this request returns.
        getLadaCatalog()
    }

    private fun getLadaCatalog() {
        Cloud.LadaCatalog.getLadaCatalog(object : Cloud.LadaCatalogArrayCallback {
            override fun onSuccess(response: ArrayList<ParseLadaCatalog>) {
                ladaCatalogArrayList = response
                setupLadaCatalog()
            }

            override fun onError(error: ParseException) {
                Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun setupLadaCatalog() {
        val prefs = Prefs.with(context).countrySelected
        val code = prefs.code
        // The loop never breaks, so if several entries share the saved code, the last one is
        // selected.
        for (catalog in ladaCatalogArrayList) {
            if (catalog.countryCode == code) {
                selectedCountry = catalog
            }
        }
        btnCountry.text = "${selectedCountry!!.countryCode} ${selectedCountry!!.dialCode}"

        // Passes this instance as the callback, so a pick lands in onCountryCodeSelected and
        // relabels the button.
        btnCountry.setOnClickListener { SelectCountryCodeDialog(context, selectedCountry!!, ladaCatalogArrayList, this).show() }
    }

    private fun verifyNumber(number: String) {
        val mCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                // Save verification ID so it can be used when the code is entered
                Log.e("entro al code sent", verificationId)
                // The ID is stored under "verify_code" so that checkcode can read it back, and
                // each new send overwrites it.
                Prefs.with(context).saveRaw("verify_code", verificationId)
                // A fresh VerifyPhoneDialog is created for every sent code and replaces any
                // earlier one in the field.
                dialog = VerifyPhoneDialog(context, this@ChangePhoneDialog)
                dialog!!.show()
            }

            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
            }

            override fun onVerificationFailed(e: FirebaseException) {
                Toast.makeText(context, e.localizedMessage, Toast.LENGTH_LONG).show()
            }
        }

        // Firebase gets 60 seconds and binds its callbacks to the given activity.
        val options0 = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
            .setPhoneNumber(number)       // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(activity)                 // Activity for callback binding
            .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options0)
    }

    fun setCancelable(cancelable: Boolean): ChangePhoneDialog {
        alert.setCancelable(cancelable)
        return this
    }

    /**
     * Hides the title, applies the slide animation and a transparent background before showing. It
     * always returns null, so no call can be chained after it.
     */
    fun show(): ChangePhoneDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val wlp: WindowManager.LayoutParams? = alert.window?.attributes
        wlp!!.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()

        return null
    }

    fun dismiss(){
        alert.dismiss()
    }

    interface OnPhoneChangeListener {
        fun onPhoneChange(phone: String)
    }

    override fun onCountryCodeSelected(countryCode: ParseLadaCatalog) {
        selectedCountry = countryCode
        btnCountry.text = "${selectedCountry!!.countryCode} ${selectedCountry!!.dialCode}"
    }

    /**
     * A null code is ignored, so the verify dialog stays open.
     */
    override fun onVerifyCode(typed: String?) {
        if (typed != null) {
            checkcode(typed)
        }
    }

    private fun checkcode(typed: String) {
        // Pairs the stored verification ID with the typed code. Both must belong to the same send,
        // or sign-in fails.
        val credential = PhoneAuthProvider.getCredential(Prefs.with(context).loadRaw("verify_code"), typed)

        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnSuccessListener { task ->
                Log.d("evento", "signInWithCredential:success")
                // Cloud is only called after Firebase sign-in succeeds. Cloud gets the dial code
                // and number separately, while the local user gets them joined under "phone".
                Cloud.updateUser(selectedCountry!!.dialCode, etPhone.text.toString(), Utils.getCurrentUser().objectId, object : Cloud.UserCallback{
                    override fun onSuccess(parseUser: ParseUser) {
                        Utils.getCurrentUser().put("phone", "${selectedCountry!!.dialCode}${etPhone.text}")
                        listener.onPhoneChange("${selectedCountry!!.dialCode}${etPhone.text}")
                        dialog!!.dismiss()
                        alert.dismiss()
                    }

                    // On a Cloud error both dialogs close and the listener is not called.
                    override fun onError(error: ParseException) {
                        Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
                        dialog!!.dismiss()
                        alert.dismiss()
                    }
                })
            }
            .addOnFailureListener { exception: java.lang.Exception ->
                // Sign in failed, display a message and update the UI
                Log.w("evento", "signInWithCredential:failure", exception)
                // Only invalid-code failures get handled here. The code dialog closes and
                // verifyNumber runs again, which sends a new code and opens a new dialog. Other
                // failures are only logged.
                if (exception is FirebaseAuthInvalidCredentialsException) {
                    // The verification code entered was invalid
                    Toast.makeText(context, activity.getString(R.string.invalid_code), Toast.LENGTH_LONG).show()
                    dialog!!.dismiss()
                    verifyNumber("${selectedCountry!!.dialCode}${etPhone.text}")
                }
            }
    }
}
