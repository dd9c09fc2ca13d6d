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
// Addresses are Address rows with a `user` pointer (`active`, `objectCreatedFrom` "appointment" or
// "gift"); deleting one only sets `active` false, since appointments keep pointing at it. Cards are
// Card rows in the user's `cards` relation (the app saves them after conektaAddCard); deleting one
// sets `active` false and unlinks it. ConektaCard keeps the payment service's side of a card.
const fUser = req => {
  if (!req.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Inicia sesión para continuar');
  return req.user;
};
// createAddress and conektaAddCard errors: the app parses the message as JSON
const fJsonError = (details, httpCode) => new Parse.Error(Parse.Error.SCRIPT_FAILED,
  JSON.stringify(httpCode ? { http_code: httpCode, details: [{ message: details }] } : { details: [{ message: details }] }));
const fId = prefix => prefix + require('crypto').randomBytes(8).toString('hex');

Parse.Cloud.define('get-user-address', async req => {
  const q = new Parse.Query('Address');
  q.equalTo('user', fUser(req));
  q.equalTo('active', true);
  if (req.params.selectedFor) q.equalTo('objectCreatedFrom', req.params.selectedFor);
  q.include('location');
  q.ascending('createdAt');
  q.addAscending('objectId');
  return q.find({ useMasterKey: true });
});

Parse.Cloud.define('createAddress', async req => {
  if (!req.user) throw fJsonError('Inicia sesión para guardar una dirección', 401);
  const p = req.params;
  const required = { street: 'la calle y número', suburb: 'la colonia', postalCode: 'el código postal', city: 'la ciudad', country: 'el país' };
  for (const [key, what] of Object.entries(required)) {
    if (!p[key] || !String(p[key]).trim()) throw fJsonError(`Falta ${what} del domicilio`, 400);
  }
  if (!p.location || !p.location.id) throw fJsonError('Elige en el mapa el punto del domicilio', 400);
  const location = await new Parse.Query('Location').equalTo('enabled', true)
    .get(p.location.id, { useMasterKey: true }).catch(() => null);
  if (!location) throw fJsonError('Aún no tenemos servicio en esa zona', 404);
  const gift = p.objectCreatedFrom === 'gift';
  const address = new Parse.Object('Address');
  for (const key of ['street', 'interior', 'suburb', 'postalCode', 'city', 'state', 'country', 'references', 'parking', 'deliveryToName']) {
    if (p[key] !== undefined && p[key] !== null) address.set(key, String(p[key]));
  }
  address.set('name', gift ? p.deliveryToName : p.locationType);
  address.set('objectCreatedFrom', gift ? 'gift' : 'appointment');
  address.set('location', location);
  address.set('locationId', location.id);
  address.set('area', p.location.area || location.get('area'));
  if (typeof p.location.latitude === 'number' && typeof p.location.longitude === 'number') {
    address.set('geoPoint', new Parse.GeoPoint(p.location.latitude, p.location.longitude));
  }
  address.set('origin', p.origin);
  address.set('user', req.user);
  address.set('active', true);
  address.setACL(new Parse.ACL(req.user));
  return address.save(null, { useMasterKey: true });
});

Parse.Cloud.define('delete-address-user', async req => {
  const address = await new Parse.Query('Address').equalTo('user', fUser(req)).equalTo('active', true)
    .get(req.params.idAddress || '', { useMasterKey: true }).catch(() => null);
  if (!address) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'La dirección no existe');
  address.set('active', false);
  await address.save(null, { useMasterKey: true });
  return { deleted: address.id };
});

Parse.Cloud.define('get-user-cards', async req => {
  const q = fUser(req).relation('cards').query();
  q.equalTo('active', true);
  if (req.params.country_code) q.equalTo('country', req.params.country_code);
  q.ascending('createdAt');
  q.addAscending('objectId');
  return q.find({ useMasterKey: true });
});

Parse.Cloud.define('delete-user-card', async req => {
  const user = fUser(req);
  const card = await user.relation('cards').query().equalTo('active', true)
    .get(req.params.idCard || '', { useMasterKey: true }).catch(() => null);
  if (!card) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'La tarjeta no existe');
  card.set('active', false);
  await card.save(null, { useMasterKey: true });
  user.relation('cards').remove(card);
  await user.save(null, { useMasterKey: true });
  return { deleted: card.id };
});

// The payment service's side: the token (made by the app's payment stand-in, tok_test_<brand>_<last
// four>) becomes a card of the user's payment customer. The app then saves the Card and links it.
Parse.Cloud.define('conektaAddCard', async req => {
  if (!req.user) throw fJsonError('Inicia sesión para agregar una tarjeta');
  const token = /^tok_test_([a-z_]+)_(\d{4})$/.exec(req.params.token || '');
  if (!token) throw fJsonError('El token de la tarjeta no es válido');
  const [, brand, last4] = token;
  if (!['visa', 'mastercard', 'american_express'].includes(brand)) {
    throw fJsonError('Solo aceptamos tarjetas Visa, Mastercard y American Express');
  }
  let customer = req.params.customer || req.user.get('conektaId');
  if (!customer) {
    customer = fId('cus_');
    req.user.set('conektaId', customer);
    await req.user.save(null, { useMasterKey: true });
  }
  const card = new Parse.Object('ConektaCard');
  card.set({ cardId: fId('card_'), customer, brand, last4, token: req.params.token, user: req.user });
  await card.save(null, { useMasterKey: true });
  return { id: card.get('cardId'), object: 'card', brand, last4 };
});


// --- G: legacy booking ---


// --- H: gifts, wallet, redeem ---


// --- I: appointments ---


// --- J: FAQ, referral, health ---


