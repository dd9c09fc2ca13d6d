/*
 * Asks the backend which service times are free on a given date, lets the user pick one, and
 * reports the chosen moment back. All the work starts in the constructor: a blocking progress
 * dialog appears, and a request goes out with the device time zone and the formatted date. When
 * the request succeeds, the JSON is parsed into Availability, the schedules for that date fill a
 * number picker, and an alert is shown. Pressing select merges the picked hour and minute into the
 * original date and passes the result to OnSelectTimeListener.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.Cloud
import mx.rennemex.scape.framework.Availability
import mx.rennemex.scape.framework.Utils
import org.json.JSONObject

class SelectTimeDialog(context: Context, date: Date, listener: OnSelectTimeListener) {

    var context: Context

    init {
        this.context = context

        // The progress dialog can't be cancelled, so it stays up until one of the two callbacks
        // dismisses it.
        val progress = ProgressDialog(context)
        progress.setMessage(context.getString(R.string.loading_schedule))
        progress.setCancelable(false)
        progress.show()

        val data = HashMap<String, Any>()
        data["timeZoneId"] = Utils.getCurrentTimeZoneId()
        data["dateTime"] = Utils.timeSchedulesFormatted(date)
        Cloud.getServicesAvailability(data, object : Cloud.DoneObjectCallback {
            override fun onSuccess(`object`: JSONObject) {
                Log.i("Response", `object`.toString())
                progress.dismiss()

                // Gson maps the response's JSON field names onto the Availability fields.
                val availability = Gson().fromJson(`object`.toString(), Availability::class.java)
                val schedules = availability.getAvailable(date)

                val view = View.inflate(this@SelectTimeDialog.context, R.layout.dialog_time, null)
                val npTime: NumberPicker = view.findViewById(R.id.npTime)
                val full = Utils.populateNumberPicker(npTime, schedules)//true if there are schedules to select
                // With nothing to pick, a toast replaces the dialog and the listener is never
                // called.
                if (!full)
                    return Toast.makeText(this@SelectTimeDialog.context, this@SelectTimeDialog.context.getString(R.string.no_schedules_available), Toast.LENGTH_LONG).show()

                val alert = AlertDialog.Builder(this@SelectTimeDialog.context)
                    .setCancelable(true)
                    .setView(view)
                    .setPositiveButton(this@SelectTimeDialog.context.getString(R.string.label_select)) { _: DialogInterface, _: Int ->
                        val calendar = Utils.getCalendarInstance()
                        // Starting from the given date keeps its day, seconds and milliseconds,
                        // and only hour and minute are replaced: 10:00:30 with a 14:30 schedule
                        // gives 14:30:30.
                        calendar.time = date
                        // The picker's current value is used as an index, so its values must be
                        // zero-based positions in schedules.
                        val schedule = schedules[npTime.value]
                        calendar[Calendar.HOUR_OF_DAY] = schedule.hour
                        calendar[Calendar.MINUTE] = schedule.minute
                        listener.onSelectTime(calendar.time)
                    }
                    .create()
                show(alert)
            }

            // On error only the message is shown in a toast; the listener is not called.
            override fun onError(code: String, message: String) {
                progress.dismiss()
                Log.i("SelectTimeDialog error", message)
                Toast.makeText(this@SelectTimeDialog.context, message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The title feature is removed before show() because window features can't be requested once
     * content is added.
     */
    fun show(alert: AlertDialog) {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.show()
    }

    interface OnSelectTimeListener {
        fun onSelectTime(date: Date)
    }
}
