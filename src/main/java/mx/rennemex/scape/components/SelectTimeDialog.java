/*
 * Asks the server which times are free on a given day and lets the user pick one. The constructor
 * sends the device time zone id and the formatted date to getServicesAvailability behind a
 * progress dialog. The reply is parsed with Gson into Availability, filtered to the given date,
 * and loaded into a NumberPicker inside an AlertDialog. Pressing select combines the chosen
 * schedule's hour and minute with the original date and passes the result to the listener.
 */
package mx.rennemex.scape.components;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mx.rennemex.scape.Classes.Availability;
import mx.rennemex.scape.Classes.Utils;
import mx.rennemex.scape.R;
import mx.rennemex.scape.parse.Cloud;

import org.json.JSONObject;

public class SelectTimeDialog {

    Context context;

    public interface OnSelectTimeListener {
        void onSelectTime(Date date);
    }

    /**
     * Nothing appears until the reply arrives, and no picker appears at all if no schedule fits
     * the date.
     */
    public SelectTimeDialog(Context context, Date date, OnSelectTimeListener onSelectTimeListener) {
        this.context = context;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading_schedule));
        // The user cannot cancel the wait; the success and error callbacks both dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("timeZoneId", Utils.getCurrentTimeZoneId());
        params.put("dateTime", Utils.timeSchedulesFormatted(date));

        Cloud.getServicesAvailability(params, new Cloud.DoneObjectCallback() {

            @Override
            public void onSuccess(JSONObject result) {
                Log.i("Response", result.toString());
                progressDialog.dismiss();

                Availability availability = new Gson().fromJson( result.toString(), Availability.class);

                List<Availability.Schedule> schedules = availability.getAvailable(date);

                View view = View.inflate(context, R.layout.dialog_time, null);

                NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.npTime);
                // A false result means there is nothing to pick, so only a toast is shown and the
                // listener is never called.
                if(!Utils.populateNumberPicker(numberPicker, schedules)) {
                    Toast.makeText(context, context.getString(R.string.no_schedules_available), Toast.LENGTH_LONG).show();
                    return;
                }

                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCancelable(true)
                        .setView(view)
                        .setPositiveButton(context.getString(R.string.label_select), (dialogInterface, i) -> {
                            Calendar calendar = Utils.getCalendarInstance();
                            calendar.setTime(date);

                            // getValue is used directly as an index into schedules, so the
                            // picker's entries must be numbered from zero in schedule order.
                            Availability.Schedule schedule = schedules.get(numberPicker.getValue());

                            // Only hour and minute change. For example, a date at 10:15:30 with a
                            // 17:00 schedule yields 17:00:30 on the same day, because seconds and
                            // milliseconds carry over from date.
                            calendar.set(Calendar.HOUR_OF_DAY, schedule.getHour());
                            calendar.set(Calendar.MINUTE, schedule.getMinute());

                            onSelectTimeListener.onSelectTime(calendar.getTime());
                        })
                        .create();

                show(dialog);
            }

            // On error the failure is logged and its message is shown in a toast. No dialog is
            // shown, and the listener is not called.
            @Override
            public void onError(String status, String message) {
                progressDialog.dismiss();
                Log.i("SelectTimeDialog error", message);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes the title and sets the slide-from-down animation before showing; unlike
     * SelectPromoDialog, the window background is left unchanged.
     */
    public void show(AlertDialog alert) {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().getAttributes().windowAnimations = R.style.SlideFromDown;
        alert.show();
    }
}
