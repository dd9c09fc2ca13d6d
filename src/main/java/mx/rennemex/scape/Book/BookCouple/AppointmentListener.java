/*
 * Callback a booking screen invokes once an appointment is in place.
 */
package mx.rennemex.scape.Book.BookCouple;

public interface AppointmentListener {
    void onAppointment();
}
