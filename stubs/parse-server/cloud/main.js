// The project's server stand-in: cloud code for the local Parse Server (parse-server 9).
// `Parse` is a global here (initialised with the app id and master key); define functions with
// Parse.Cloud.define('name', async req => ...). Put each one in the section of its area below,
// right under the marker, so additions in different sections merge cleanly.
// Section A has no functions yet: login and password reset are plain REST.

// --- A: start and account ---


// --- B: main screen (home, countries, app version) ---


// --- C: sign up, Google sign-in, profile ---


// --- D: customise a service ---


// --- E: booking summary and checkout ---


// --- F: addresses and cards ---


// --- G: legacy booking ---


// --- H: gifts, wallet, redeem ---


// --- I: appointments ---
// Appointments belong to a user ("user" pointer). Statuses 4 (done), 5 (cancelled) and 6 (not
// done) are completed; any other status is pending (the app offers to cancel exactly those).
const I_COMPLETED = [4, 5, 6];
const I_MK = { useMasterKey: true };

function iUser(req) {
  if (!req.user) throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'Inicia sesión para continuar');
  return req.user;
}

function iAppointments(req, completed) {
  const q = new Parse.Query('Appointment');
  q.equalTo('user', iUser(req));
  if (completed) { q.containedIn('status', I_COMPLETED); q.descending('date'); }
  else { q.notContainedIn('status', I_COMPLETED); q.ascending('date'); }
  q.include(['therapist', 'therapist2', 'address']);
  q.limit(1000);
  return q.find(I_MK);
}

// the user's own appointment, or an error
async function iOwnAppointment(req, id) {
  const user = iUser(req);
  const appointment = id ? await new Parse.Query('Appointment').get(id, I_MK).catch(() => null) : null;
  if (!appointment || !appointment.get('user') || appointment.get('user').id !== user.id) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'No encontramos la cita');
  }
  return appointment;
}

Parse.Cloud.define('get-user-pending-appointments', req => iAppointments(req, false));

Parse.Cloud.define('get-user-completed-appointments', req => iAppointments(req, true));

// an anonymous call between the client and the therapist on the way (status 2): the request is kept
Parse.Cloud.define('createDialRequest', async req => {
  const appointment = await iOwnAppointment(req, req.params.appointment_id);
  if (appointment.get('status') !== 2 || !appointment.get('therapist')) {
    throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'La llamada solo está disponible mientras tu terapeuta va en camino');
  }
  const dial = new Parse.Object('DialRequest');
  dial.set({ appointment, user: req.user, requestedBy: req.params.requested_by, status: 'requested' });
  return dial.save(null, I_MK);
});

Parse.Cloud.define('get-message-catalog', async req => {
  if (!req.params.country_code) throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'Falta el país');
  const q = new Parse.Query('MessageCatalog');
  q.equalTo('country', req.params.country_code);
  q.ascending('order');
  return q.find(I_MK);
});

// tells the appointment's therapists that the client wrote in the chat: the notice is kept
Parse.Cloud.define('send-chat-notification', async req => {
  const appointment = await iOwnAppointment(req, req.params.appointmentId);
  const recipients = ['therapist', 'therapist2'].map(k => appointment.get(k)).filter(Boolean);
  const notice = new Parse.Object('ChatNotification');
  notice.set({ appointment, sender: req.user, recipients });
  await notice.save(null, I_MK);
  return { sent: recipients.length, notificationId: notice.id };
});


// --- J: FAQ, referral, health ---


