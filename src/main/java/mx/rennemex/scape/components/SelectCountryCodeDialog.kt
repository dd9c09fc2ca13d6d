/*
 * Lets the user pick a country from a scrolling wheel that shows each entry's code and dial code,
 * starting at the entry passed in. Picker index i maps to entry i of the available list, so each
 * scroll updates countryCode. Pressing the select button hands the current entry to the callback
 * and closes the dialog. Back presses and outside taps cannot close it.
 */
package mx.rennemex.scape.components

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.NumberPicker
import mx.rennemex.scape.Classes.CountryCode
import mx.rennemex.scape.R

class SelectCountryCodeDialog
(context: Context, var countryCode: CountryCode, available: MutableList<CountryCode>, callback: CountryCodeSelectedCallback)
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
        view = inflater.inflate(R.layout.dialog_country_code, null)

        /// Initialize
        val btnSelect: Button = view.findViewById(R.id.btnSelect)
        val picker: NumberPicker = view.findViewById(R.id.picker);

        val data: MutableList<String> = arrayListOf()
        for (item in available)
            // Labels follow list order; for example, code MX with dial code +52 gives "MX +52".
            data.add(item.code + " " + item.dialCode)

        val values: Array<String> = data.toTypedArray()
        picker.minValue = 0
        picker.maxValue = values.size -1
        picker.displayedValues =  values
        picker.wrapSelectorWheel = false
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // labels cannot be edited from the keyboard.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        /// Set the picker
        picker.value = available.indexOf(countryCode)

        // The starting position comes from indexOf, which matches on code alone; after that, each
        // scroll stores the entry at the new index.
        picker.setOnValueChangedListener { picker, oldVal, newVal ->
            this.countryCode = available[newVal]
        }

        /// Set the Click Listeners
        btnSelect.setOnClickListener {
            /// Send the selected country code to the caller
            callback.onCountryCodeSelected(countryCode)
            dismiss()
        }

        setView(view)
        setCancelable(false)
    }

    /// Callback interface
    interface CountryCodeSelectedCallback {
        fun onCountryCodeSelected(countryCode: CountryCode)
    }
}
