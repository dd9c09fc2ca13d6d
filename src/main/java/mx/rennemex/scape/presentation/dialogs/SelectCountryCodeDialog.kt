/*
 * Shows a non-cancelable wheel picker of the available entries, keeps countryCode in step with the
 * wheel and, when the select button is tapped, passes it to the callback and closes.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.NumberPicker
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseLadaCatalog

class SelectCountryCodeDialog(context: Context, var countryCode:ParseLadaCatalog,
                              available:List<ParseLadaCatalog>,
                              callback:CountryCodeSelectedCallback): AlertDialog(context) {

  interface CountryCodeSelectedCallback {
    fun onCountryCodeSelected(countryCode:ParseLadaCatalog)
  }

  private val view:View

  init {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    window?.attributes?.windowAnimations = R.style.SlideFromDown
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    view = layoutInflater.inflate(R.layout.dialog_country_code, null)
    val button = view.findViewById<Button>(R.id.btnSelect)
    val picker = view.findViewById<NumberPicker>(R.id.picker)
    // Labels keep the order of available, so a wheel index maps straight back to its list entry.
    val ss = available.map { "${it.countryCode} ${it.dialCode}" }.toTypedArray()

    picker.minValue = 0
    picker.maxValue = ss.size - 1
    picker.displayedValues = ss
    picker.wrapSelectorWheel = false
    picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    // An entry missing from available gives indexOf -1, which the picker clamps to 0 because
    // wrapping is off, so the next line resets countryCode to the first entry.
    picker.value = available.indexOf(countryCode)
    countryCode = available[picker.value]

    picker.setOnValueChangedListener { picker, _, newVal ->
      countryCode = available[newVal]
    }

    button.setOnClickListener {
      callback.onCountryCodeSelected(countryCode)
      dismiss()
    }


    setView(view)
    // The back key won't close the dialog, so the user must leave through the select button.
    setCancelable(false)
  }

}
