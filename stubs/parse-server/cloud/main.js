// The project's server stand-in: cloud code for the local Parse Server (parse-server 9).
// `Parse` is a global here (initialised with the app id and master key); define functions with
// Parse.Cloud.define('name', async req => ...), in the section of its area below. Login and password
// reset are plain REST.
const crypto = require('crypto');
const MK = { useMasterKey: true };
const byId = async (cls, id) => (id ? new Parse.Query(cls).equalTo('objectId', id).first(MK) : undefined);
const expired = o => o.get('expirationDate') && o.get('expirationDate') < new Date();

// Errors in the shapes the app parses: a plain message; JSON text {http_code?, details: [{message}]} (the app
// reads details[0].message, e.g. Cloud.createAppointment); JSON text {status} (validatePromocode).
const failText = message => { throw new Parse.Error(Parse.Error.SCRIPT_FAILED, message); };
const jsonError = (message, httpCode) => new Parse.Error(Parse.Error.SCRIPT_FAILED,
  JSON.stringify(httpCode ? { http_code: httpCode, details: [{ message }] } : { details: [{ message }] }));
const fail = message => { throw jsonError(message, 400); };
const failStatus = status => { throw new Parse.Error(Parse.Error.SCRIPT_FAILED, JSON.stringify({ status })); };
// the logged-in user; without one, needUser fails as checkout does, sessionUser as an invalid session
const needUser = req => req.user || fail('Inicia sesión para continuar.');
const sessionUser = req => {
  if (!req.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Inicia sesión para continuar');
  return req.user;
};


// --- main screen (home, countries, app version) ---
// Countries and cities the app serves: Country rows with enabled true, by `order`.
Parse.Cloud.define('get-countries-catalog', async () => {
  const q = new Parse.Query('Country');
  q.equalTo('enabled', true);
  q.ascending('order');
  return q.find(MK);
});

// The enabled Location rows (cities) of a country ({country: code}), or of every country ({}).
Parse.Cloud.define('get-locations', async req => {
  const q = new Parse.Query('Location');
  q.equalTo('enabled', true);
  if (req.params.country) q.equalTo('country', req.params.country);
  q.ascending('order');
  return q.find(MK);
});

// The home cards of a location ({location: country code, locationId?}); with no locationId, those
// of the country's main location. An unknown locationId is an error.
Parse.Cloud.define('get-home-catalog', async req => {
  const { location: country, locationId } = req.params;
  let place;
  if (locationId) {
    place = await new Parse.Query('Location').get(locationId, MK).catch(() => null);
    if (!place) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `La ubicación ${locationId} no existe`);
  } else {
    place = await new Parse.Query('Location').equalTo('country', country).equalTo('mainSelected', true)
      .first(MK);
    if (!place) return [];
  }
  const q = new Parse.Query('HomeCatalog');
  q.equalTo('location', place);
  q.equalTo('enabled', true);
  q.ascending('order');
  return q.find(MK);
});

// The services of a country ({country}), grouped by category, in `order` within each.
Parse.Cloud.define('get-services-by-category', async req => {
  const q = new Parse.Query('Service');
  q.equalTo('country', req.params.country);
  q.ascending('category');
  q.addAscending('order');
  return q.find(MK);
});

// The newest AppVersion of the platform ({clientVersion, platform}) when it is newer than the
// client's, else {} (up to date).
Parse.Cloud.define('check-latest-version', async req => {
  const { clientVersion, platform } = req.params;
  const parts = v => String(v || '0').split('.').map(n => parseInt(n, 10) || 0);
  const cmp = (a, b) => {
    const x = parts(a), y = parts(b);
    for (let i = 0; i < Math.max(x.length, y.length); i++) if ((x[i] || 0) !== (y[i] || 0)) return (x[i] || 0) - (y[i] || 0);
    return 0;
  };
  const versions = await new Parse.Query('AppVersion').equalTo('platform', platform).find(MK);
  const latest = versions.sort((a, b) => cmp(b.get('versionName'), a.get('versionName')))[0];
  return latest && cmp(latest.get('versionName'), clientVersion) > 0 ? latest : {};
});


// --- sign up, Google sign-in, profile ---
// FragmentSignup: {name, lastname, email, password, phone, lada} -> the new _User (the app then logs in).
Parse.Cloud.define('create-client-account', async req => {
  const p = req.params;
  for (const k of ['name', 'lastname', 'email', 'password', 'phone']) {
    if (!p[k]) throw new Parse.Error(Parse.Error.VALIDATION_ERROR, `Falta el dato: ${k}`);
  }
  const email = String(p.email).trim().toLowerCase();
  const user = new Parse.User();
  user.set({ username: email, email, password: String(p.password), name: String(p.name), lastname: String(p.lastname),
    phone: `${p.lada || ''}${p.phone}`, completedServices: 0 });
  await user.save(null, MK); // a taken email: "Account already exists for this username."
  return new Parse.Query(Parse.User).get(user.id, MK); // as stored (no password)
});

// LoginActivity.googleSign: {authData: {id, id_token}} -> {user} with a sessionToken the app becomes.
// Google's signature on the id token is not checked here (no Google); its claims are read as they are:
// sub must be the account id; email, given_name and family_name make a new user.
Parse.Cloud.define('linkWithGoogle', async req => {
  const { id, id_token: idToken } = req.params.authData || {};
  let claims = null;
  try { claims = JSON.parse(Buffer.from(String(idToken).split('.')[1], 'base64url').toString('utf8')); } catch (e) { claims = null; }
  if (!id || !claims || String(claims.sub) !== String(id)) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'No se pudo verificar tu cuenta de Google');
  }
  const email = claims.email ? String(claims.email).toLowerCase() : null;
  let user = await new Parse.Query(Parse.User).equalTo('googleId', String(id)).first(MK);
  if (!user && email) user = await new Parse.Query(Parse.User).equalTo('username', email).first(MK);
  if (!user) {
    user = new Parse.User();
    user.set({ username: email || `google-${id}`, password: crypto.randomBytes(24).toString('hex'),
      name: claims.given_name || 'Google', lastname: claims.family_name || 'Google', completedServices: 0 });
    if (email) user.set('email', email);
  }
  user.set('googleId', String(id));
  await user.save(null, MK);
  const sessionToken = `r:${crypto.randomBytes(16).toString('hex')}`;
  await new Parse.Object('_Session').save({ sessionToken, user, restricted: false, installationId: '',
    createdWith: { action: 'login', authProvider: 'google' }, expiresAt: new Date(Date.now() + 365 * 864e5) }, MK);
  const stored = await new Parse.Query(Parse.User).get(user.id, MK);
  return { user: { ...stored.toJSON(), sessionToken, __type: 'Object', className: '_User' } };
});

// ChangePhoneDialog: {} -> every LadaCatalog row (country_code, dial_code).
Parse.Cloud.define('get-lada-catalog', async () =>
  new Parse.Query('LadaCatalog').ascending('country_code').find(MK));

// ChangePhoneDialog, after the SMS code: {userId, lada, phone} -> the user, its phone now lada + phone.
Parse.Cloud.define('update-user', async req => {
  const { userId, lada, phone } = req.params;
  if (!req.user || req.user.id !== userId) throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'Solo puedes cambiar tus propios datos');
  if (!lada || !phone) throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'Falta el teléfono');
  const user = await new Parse.Query(Parse.User).get(userId, MK);
  user.set('phone', `${lada}${phone}`);
  await user.save(null, MK);
  return user;
});


// --- customise a service ---
// The shopping cart and the add-ons come from the seeded catalogs: ServiceCatalog (one per category and
// country, with its sections and flags), Service (its services), PriceCatalog (prices per catalog, type
// "single"/"couple" and duration; per service when the catalog calculates prices; a row with a location
// overrides the country-wide row for that location), Location (country code), Addons + PriceCatalogAddons.
const money = n => `$${Number(n).toLocaleString('es-MX', { maximumFractionDigits: 0 })} MXN`;
const icon = (name, file) => ({ state: { name, url: file ? file.url() : '' } });
const all = (query) => query.limit(1000).find(MK);

const GENDERS = [['Female', 'Mujer'], ['Male', 'Hombre'], ['Both', 'Indistinto']]
  .map(([value, title], index) => ({ index, objectId: value, title, value }));
const CART_TYPES = [['single', 'Individual'], ['couple', 'En pareja']]
  .map(([value, title], index) => ({ index, objectId: value, title, value }));

// the location asked for, else the country's main one, else its first
async function cartLocation(countryCode, locationId) {
  const locations = await all(new Parse.Query('Location').equalTo('country', countryCode).ascending('area'));
  if (!locations.length) failText(`No hay ciudades disponibles para ${countryCode}`);
  const selected = locations.find(l => l.id === locationId)
    || locations.find(l => l.get('mainSelected')) || locations[0];
  return { locations, selected };
}

// the catalog's prices at a location: a row for the location replaces the country-wide row it matches
function pricesAt(rows, location) {
  const key = r => [r.get('type') || '', r.get('duration'), r.get('service') ? r.get('service').id : ''].join('|');
  const local = rows.filter(r => r.get('location') && r.get('location').id === location.id);
  const localKeys = new Set(local.map(key));
  return rows.filter(r => !r.get('location') && !localKeys.has(key(r))).concat(local)
    .sort((a, b) => a.get('duration') - b.get('duration') || a.get('price') - b.get('price'));
}

const cartPrice = (row, index) => ({
  index, priceCatalogId: row.id, duration: row.get('duration'), durationTitle: `${row.get('duration')} min`,
  price: row.get('price'), priceTitle: money(row.get('price')),
  ...(row.get('bundleDiscount') != null ? { bundleDiscount: row.get('bundleDiscount') } : {}),
});

Parse.Cloud.define('create-shopping-cart', async req => {
  const { countryCode, category, locationId } = req.params;
  const couple = req.params.couple === true;
  const catalog = await new Parse.Query('ServiceCatalog').equalTo('country', countryCode)
    .equalTo('category', category).first(MK);
  if (!catalog) failText(`No hay servicios de ${category} disponibles`);
  const { locations, selected } = await cartLocation(countryCode, locationId);
  const calculatePrices = catalog.get('calculatePrices') === true;
  const rows = pricesAt(await all(new Parse.Query('PriceCatalog').equalTo('catalog', catalog)), selected);
  const services = await all(new Parse.Query('Service').equalTo('catalog', catalog).ascending('order'));

  // the duration options of a type: its own rows, or with calculated prices one per duration of the services
  const ofType = type => rows.filter(r => !r.get('type') || r.get('type') === type);
  function durationOptions(type) {
    const own = ofType(type).filter(r => calculatePrices ? r.get('service') : !r.get('service'));
    const byDuration = new Map();
    own.forEach(r => byDuration.has(r.get('duration')) || byDuration.set(r.get('duration'), r));
    return [...byDuration.values()].map(cartPrice);
  }
  const singleOptions = durationOptions('single');
  const coupleOptions = durationOptions('couple');
  const options = couple ? coupleOptions : singleOptions;
  const priceCatalogSelected = options[0] || singleOptions[0] || coupleOptions[0];
  if (!priceCatalogSelected) failText('No hay precios para este servicio en tu ciudad');

  const type = couple ? 'couple' : 'single';
  const cartService = s => ({
    objectId: s.id, name: s.get('name'), shortDescription: s.get('short_description'),
    largeDescription: s.get('large_description'), imageUrl: icon(s.get('name'), s.get('image')),
    prices: calculatePrices ? ofType(type).filter(r => r.get('service') && r.get('service').id === s.id).map(cartPrice) : [],
    benefits: s.get('benefits') || [], brands: s.get('brands') || [], collabs: s.get('collabs') || [],
  });
  const service1Options = services.map(cartService);
  if (!service1Options.length) failText(`No hay servicios de ${category} disponibles`);
  const second = couple || category === 'bundle';
  const service2Options = second ? services.map(cartService) : [];

  const offersCouple = coupleOptions.length > 0;
  return {
    serviceCatalog: { objectId: catalog.id, category: catalog.get('category'), name: catalog.get('name') },
    calculatePrices,
    addonsEnabled: catalog.get('addonsEnabled') === true,
    singleSections: catalog.get('singleSections') || [],
    coupleSections: catalog.get('coupleSections') || [],
    serviceTypeSelected: CART_TYPES[couple ? 1 : 0],
    serviceTypeOptions: offersCouple ? CART_TYPES : [CART_TYPES[0]],
    priceCatalogSelected,
    singlePriceCatalogOptions: singleOptions,
    couplePriceCatalogOptions: coupleOptions,
    service1Options,
    service1Selected: service1Options[0],
    service2Options,
    ...(second ? { service2Selected: service2Options[Math.min(1, service2Options.length - 1)] } : {}),
    gender1Options: GENDERS,
    gender1Selected: GENDERS[0],
    gender2Options: GENDERS,
    gender2Selected: GENDERS[0],
    locationOptions: locations.map(l => ({ objectId: l.id, title: l.get('area'), icon: icon(l.get('area'), l.get('icon')) })),
    locationSelected: { objectId: selected.id, title: selected.get('area'), icon: icon(selected.get('area'), selected.get('icon')) },
  };
});

Parse.Cloud.define('get-rates-addons', async req => {
  const query = new Parse.Query('Addons').include('priceCatalog').ascending('order');
  if (req.params.country_code) query.equalTo('country', req.params.country_code);
  return all(query);
});


// --- booking summary and checkout ---
// get-checkout-options, servicesAvailability, create-appointment-payment-app, paypal-capture-payment.
// Stored classes: CheckoutSection {country, sectionName, index, title}, PaymentButton {country, name},
// PriceRequired {country, category, addonId -> Addons, price} (charges every booking carries), Schedule {weekday
// 0-6, startHour, endHour (last start), stepMinutes, therapists}, Payment (the payment stand-in: {user, method,
// amount, status "unpaid" | "paid", orderId, paymentLink}), and the app's Card, Address, Wallet, Service,
// PriceCatalog, PriceCatalogAddons, Promocode, Gift, Appointment, Changelog.
// the offset (ms) of a time zone at an instant, and the instant of a wall-clock time in that zone
const tzOffset = (tz, t) => {
  const p = Object.fromEntries(new Intl.DateTimeFormat('en-US', { timeZone: tz, hourCycle: 'h23', year: 'numeric',
    month: 'numeric', day: 'numeric', hour: 'numeric', minute: 'numeric', second: 'numeric' })
    .formatToParts(new Date(t)).map(x => [x.type, Number(x.value)]));
  return Date.UTC(p.year, p.month - 1, p.day, p.hour, p.minute, p.second) - t;
};
const zoned = (tz, y, m, d, h, mi) => {
  const guess = Date.UTC(y, m - 1, d, h, mi);
  return new Date(guess - tzOffset(tz, guess - tzOffset(tz, guess)));
};
const validZone = tz => { try { new Intl.DateTimeFormat('en-US', { timeZone: tz }); return tz; } catch (e) { return 'UTC'; } };

// booked therapists at an instant: appointments not cancelled (5) that cover it, each from the start of its minute
// (the legacy pickers keep the current seconds); a couple takes two
const booked = (appointments, at) => appointments.filter(a => {
  const start = a.get('date').getTime() - a.get('date').getTime() % 60000, minutes = (a.get('data') || {}).duration || 60;
  return start <= at.getTime() && at.getTime() < start + minutes * 60000;
}).reduce((n, a) => n + (a.get('couple') ? 2 : 1), 0);
const appointmentsAround = async (from, to) => new Parse.Query('Appointment').greaterThan('date', new Date(from - 86400000))
  .lessThan('date', new Date(to)).notEqualTo('status', 5).limit(1000).find(MK);

// the free start times of a day: {available: [{value: "HH:mm", hour, minute}]}
const freeSlots = async (tz, y, m, d) => {
  const weekday = new Date(Date.UTC(y, m - 1, d)).getUTCDay();
  const schedules = await new Parse.Query('Schedule').equalTo('weekday', weekday).find(MK);
  const dayStart = zoned(tz, y, m, d, 0, 0).getTime();
  const taken = await appointmentsAround(dayStart, dayStart + 86400000);
  const available = [];
  for (const s of schedules) {
    for (let min = s.get('startHour') * 60; min <= s.get('endHour') * 60; min += s.get('stepMinutes') || 60) {
      const hour = Math.floor(min / 60), minute = min % 60, at = zoned(tz, y, m, d, hour, minute);
      if (at.getTime() <= Date.now() || booked(taken, at) >= (s.get('therapists') || 1)) continue;
      available.push({ value: `${String(hour).padStart(2, '0')}:${String(minute).padStart(2, '0')}`, hour, minute });
    }
  }
  return available.sort((a, b) => a.hour * 60 + a.minute - (b.hour * 60 + b.minute));
};

Parse.Cloud.define('servicesAvailability', async req => {
  const m = /^(\d{4})-(\d{2})-(\d{2})/.exec(String(req.params.dateTime || ''));
  if (!m) fail('Fecha no válida.');
  return { available: await freeSlots(validZone(req.params.timeZoneId), +m[1], +m[2], +m[3]) };
});

const addressJson = (a, index) => ({ index, addressId: a.id, name: a.get('name') || '', street: a.get('street') || '',
  interior: a.get('interior'), suburb: a.get('suburb') || '', postalCode: a.get('postalCode') || '',
  country: a.get('country') || '', locationId: a.get('locationId') || (a.get('location') ? a.get('location').id : '') });
const userAddresses = user => new Parse.Query('Address').equalTo('user', user).equalTo('active', true)
  .notEqualTo('objectCreatedFrom', 'gift').ascending('createdAt').find(MK);
const userWallet = (user, country) => new Parse.Query('Wallet').equalTo('user', user).equalTo('country', country).first(MK);
// the app sends a therapist gender as its title (Utils.therapistGender); appointments keep its code, as the app reads them
const genderCode = title => ({ Mujer: 'Female', Hombre: 'Male', Indistinto: 'Both' })[title] || title;

Parse.Cloud.define('get-checkout-options', async req => {
  const user = needUser(req), country = req.params.countryCode || 'MX', category = req.params.category || 'massage';
  const sections = await new Parse.Query('CheckoutSection').equalTo('country', country).ascending('index').find(MK);
  const cards = await new Parse.Query('Card').equalTo('user', user).equalTo('active', true).equalTo('country', country)
    .ascending('createdAt').find(MK);
  const addresses = await userAddresses(user);
  const selected = addresses.find(a => a.id === req.params.addressId);
  const buttons = await new Parse.Query('PaymentButton').equalTo('country', country).count(MK);
  const priceRequired = await new Parse.Query('PriceRequired').equalTo('country', country).equalTo('category', category)
    .include('addonId').include('addonId.priceCatalog').find(MK);
  return {
    checkoutSections: sections.map(s => ({ sectionName: s.get('sectionName'), index: s.get('index'), title: s.get('title') })),
    creditCardOptions: cards.map((c, index) => ({ index, cardId: c.get('cardId'), cardHolder: c.get('cardHolderName'),
      expMonth: c.get('expMonth'), expYear: c.get('expYear'), brand: c.get('brand'), lastFour: c.get('lastFour'),
      paymentAppName: c.get('paymentAppName') || 'conekta' })),
    addressOptions: addresses.map(addressJson),
    addressSelected: selected ? addressJson(selected, addresses.indexOf(selected)) : null,
    wallet: (await userWallet(user, country)) || null,
    showPaymentButton: buttons > 0,
    priceRequired,
  };
});

// what the booking costs: the services' price catalogs and add-ons, less the promo code (a gift covers them),
// plus the required charges of the country and category
const priceOf = async (cls, id) => {
  const row = await byId(cls, id);
  return row ? row.get('price') || 0 : fail('Precio no encontrado.');
};

Parse.Cloud.define('create-appointment-payment-app', async req => {
  const user = needUser(req), p = req.params, country = p.country_code || 'MX', cat = p.category || {};
  const service1 = (await byId('Service', p.service1)) || fail('Servicio no encontrado.');
  const service2 = p.service2 ? (await byId('Service', p.service2)) || fail('Servicio no encontrado.') : null;
  const address = (await byId('Address', p.address)) || fail('Selecciona una dirección.');
  if ((address.get('user') || {}).id !== user.id || !address.get('active')) fail('Selecciona una dirección.');
  const date = p.date && new Date(p.date.iso || p.date);
  if (!date || isNaN(date) || date.getTime() <= Date.now()) fail('Selecciona una fecha y hora futuras.');
  const tz = validZone(p.timeZoneId);
  const local = new Date(date.getTime() + tzOffset(tz, date.getTime()));
  const free = await freeSlots(tz, local.getUTCFullYear(), local.getUTCMonth() + 1, local.getUTCDate());
  if (!free.some(s => s.hour === local.getUTCHours() && s.minute === local.getUTCMinutes()))
    fail('El horario seleccionado ya no está disponible.');

  let services = p.priceCatalogId1 ? (await priceOf('PriceCatalog', p.priceCatalogId1)) + (await priceOf('PriceCatalog', p.priceCatalogId2))
    : await priceOf('PriceCatalog', cat.price_catalog_id);
  const addonNames = async list => Promise.all((list || []).map(async a => {
    const price = (await byId('PriceCatalogAddons', a.object_id)) || fail('Complemento no encontrado.');
    services += price.get('price') || 0;
    const addon = await new Parse.Query('Addons').equalTo('priceCatalog', price).first(MK);
    return { name: addon ? addon.get('name') : '', duration: price.get('duration') || 0 };
  }));
  const addons1 = await addonNames(p.addon_list), addons2 = await addonNames(p.addon_list_service_2);
  const required = (await new Parse.Query('PriceRequired').equalTo('country', country)
    .equalTo('category', categoryOf(service1, service2, cat, p.additional)).find(MK))
    .reduce((n, r) => n + (r.get('price') || 0), 0);

  // codes by their stored state (as validatePromocode reads them): a promo code once per user, a gift certificate once
  const promo = p.promocode ? (await byId('Promocode', p.promocode)) || fail('Código promocional no encontrado.') : null;
  if (promo && (expired(promo) || promo.get('enabled') === false)) fail('El código promocional no está disponible.');
  if (promo && (promo.get('usedBy') || []).includes(user.id)) fail('Ya usaste este código promocional.');
  const gift = p.gift ? (await byId('Gift', p.gift)) || fail('Certificado de regalo no encontrado.') : null;
  if (gift && (expired(gift) || gift.get('status') !== 0)) fail('El certificado de regalo no está disponible.');
  if (gift && gift.get('used') === true) fail('El certificado de regalo ya fue utilizado.');
  if (gift) services = 0;
  else if (promo) {
    const discount = promo.get('discount') || 0;
    services = Math.max(0, Math.ceil(discount >= 100 ? services - discount : services - services * discount / 100));
  }
  const total = services + required;

  // the payment: the wallet pays what it covers ("wallet" alone must cover all), the rest goes to the payment app
  let method = String((p.payment_app || {}).name || '');
  const useWallet = method.startsWith('wallet');
  method = method.replace(/^(wallet\+?)+/, '');
  const wallet = useWallet ? await userWallet(user, country) : null;
  if (useWallet && !wallet) fail('No tienes saldo disponible.');
  const fromWallet = wallet ? Math.min(wallet.get('balance') || 0, total) : 0;
  const rest = total - fromWallet;
  if (rest > 0 && !method) fail('Selecciona un método de pago.');
  let card = null;
  if (rest > 0 && method === 'conekta') {
    const id = (p.payment_app || {}).id;
    card = id && await Parse.Query.or(new Parse.Query('Card').equalTo('objectId', id), new Parse.Query('Card').equalTo('cardId', id))
      .equalTo('user', user).first(MK);
    if (!card) fail('Selecciona una tarjeta.');
  }

  const appointment = new Parse.Object('Appointment');
  const data = { duration: cat.duration, service_1: { service: service1.get('name'), therapist_gender: genderCode(p.gender1) } };
  if (service2) data.service_2 = { service: service2.get('name'), therapist_gender: genderCode(p.gender2 || p.gender1) };
  if (p.additional) data.extra = { service: p.additional };
  if (addons1.length) data.arrayAddonListService1 = addons1;
  if (addons2.length) data.arrayAddonListService2 = addons2;
  appointment.set({
    user, status: 0, date, timeZoneId: tz, address, service: service1, couple: !!cat.isCouple, data,
    category: categoryOf(service1, service2, cat, p.additional), id_services_catalog: cat.id_services_catalog,
    priceCatalogId: cat.price_catalog_id || p.priceCatalogId1, finalAmount: total, walletAmount: fromWallet,
    paymentName: (useWallet ? (rest > 0 ? 'wallet+' + method : 'wallet') : method || 'none'), paid: rest === 0,
    origin: p.origin || 'android',
  });
  if (p.comment) appointment.set('comment', p.comment);
  if (service2) appointment.set('service2', service2);
  if (address.get('location')) appointment.set('location', address.get('location'));
  if (promo) appointment.set('promocode', promo);
  if (gift) appointment.set('gift', gift);
  if (card) appointment.set('card', card);
  appointment.setACL(new Parse.ACL(user));
  await appointment.save(null, MK);

  let payment = null;
  if (rest > 0) {
    payment = new Parse.Object('Payment');
    const orderId = `order_${appointment.id}`;
    payment.set({ user, appointment, method, amount: rest, status: 'unpaid', orderId });
    if (card) payment.set('card', card);
    else payment.set('paymentLink', `https://payments.example/${method}/${orderId}`);
    payment.setACL(new Parse.ACL());
    await payment.save(null, MK);
    appointment.set('payment', payment);
    if (method !== 'conekta') appointment.set('paymentResponse', { order_id: orderId, payment_link: payment.get('paymentLink') });
    await appointment.save(null, MK);
  }
  if (fromWallet > 0) {
    wallet.increment('balance', -fromWallet);
    await wallet.save(null, MK);
    const log = new Parse.Object('Changelog');
    log.set({ user, country, changeText: { title: 'Pago de servicio', description: service1.get('name'), amount: -fromWallet } });
    await log.save(null, MK);
  }
  if (gift) { gift.set('used', true); await gift.save(null, MK); }
  if (promo) { promo.addUnique('usedBy', user.id); await promo.save(null, MK); }
  user.relation('appointments').add(appointment);
  await user.save(null, MK);
  return new Parse.Query('Appointment').get(appointment.id, MK);
});

// the booking's category: a facial with a massage of another category (or a massage added to it) is a bundle,
// else the service's own
const categoryOf = (service1, service2, cat, additional) => {
  const c1 = service1.get('category') || 'massage';
  return additional || service2 && !cat.isCouple && service2.get('category') !== c1 ? 'bundle' : c1;
};

// PayPal: the order is captured once the payment stand-in says it is paid
Parse.Cloud.define('paypal-capture-payment', async req => {
  const user = needUser(req);
  const payment = await new Parse.Query('Payment').equalTo('orderId', req.params.orderId).equalTo('user', user)
    .include('appointment').first(MK);
  if (!payment) fail('Orden no encontrada.');
  if (payment.get('status') !== 'paid') fail('El pago no se ha completado.');
  const appointment = payment.get('appointment');
  appointment.set('paid', true);
  await appointment.save(null, MK);
  return new Parse.Query('Appointment').get(appointment.id, MK);
});


// --- addresses and cards ---
// Addresses are Address rows with a `user` pointer (`active`, `objectCreatedFrom` "appointment" or
// "gift"); deleting one only sets `active` false, since appointments keep pointing at it. Cards are
// Card rows in the user's `cards` relation (the app saves them after conektaAddCard); deleting one
// sets `active` false and unlinks it. ConektaCard keeps the payment service's side of a card.
// createAddress and conektaAddCard fail with jsonError: the app parses the message as JSON
const randomId = prefix => prefix + crypto.randomBytes(8).toString('hex');

Parse.Cloud.define('get-user-address', async req => {
  const q = new Parse.Query('Address');
  q.equalTo('user', sessionUser(req));
  q.equalTo('active', true);
  if (req.params.selectedFor) q.equalTo('objectCreatedFrom', req.params.selectedFor);
  q.include('location');
  q.ascending('createdAt');
  q.addAscending('objectId');
  return q.find(MK);
});

Parse.Cloud.define('createAddress', async req => {
  if (!req.user) throw jsonError('Inicia sesión para guardar una dirección', 401);
  const p = req.params;
  const required = { street: 'la calle y número', suburb: 'la colonia', postalCode: 'el código postal', city: 'la ciudad', country: 'el país' };
  for (const [key, what] of Object.entries(required)) {
    if (!p[key] || !String(p[key]).trim()) throw jsonError(`Falta ${what} del domicilio`, 400);
  }
  if (!p.location || !p.location.id) throw jsonError('Elige en el mapa el punto del domicilio', 400);
  const location = await new Parse.Query('Location').equalTo('enabled', true)
    .get(p.location.id, MK).catch(() => null);
  if (!location) throw jsonError('Aún no tenemos servicio en esa zona', 404);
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
  return address.save(null, MK);
});

Parse.Cloud.define('delete-address-user', async req => {
  const address = await new Parse.Query('Address').equalTo('user', sessionUser(req)).equalTo('active', true)
    .get(req.params.idAddress || '', MK).catch(() => null);
  if (!address) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'La dirección no existe');
  address.set('active', false);
  await address.save(null, MK);
  return { deleted: address.id };
});

Parse.Cloud.define('get-user-cards', async req => {
  const q = sessionUser(req).relation('cards').query();
  q.equalTo('active', true);
  if (req.params.country_code) q.equalTo('country', req.params.country_code);
  q.ascending('createdAt');
  q.addAscending('objectId');
  return q.find(MK);
});

Parse.Cloud.define('delete-user-card', async req => {
  const user = sessionUser(req);
  const card = await user.relation('cards').query().equalTo('active', true)
    .get(req.params.idCard || '', MK).catch(() => null);
  if (!card) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'La tarjeta no existe');
  card.set('active', false);
  await card.save(null, MK);
  user.relation('cards').remove(card);
  await user.save(null, MK);
  return { deleted: card.id };
});

// The payment service's side: the token (made by the app's payment stand-in, tok_test_<brand>_<last
// four>) becomes a card of the user's payment customer. The app then saves the Card and links it.
Parse.Cloud.define('conektaAddCard', async req => {
  if (!req.user) throw jsonError('Inicia sesión para agregar una tarjeta');
  const token = /^tok_test_([a-z_]+)_(\d{4})$/.exec(req.params.token || '');
  if (!token) throw jsonError('El token de la tarjeta no es válido');
  const [, brand, last4] = token;
  if (!['visa', 'mastercard', 'american_express'].includes(brand)) {
    throw jsonError('Solo aceptamos tarjetas Visa, Mastercard y American Express');
  }
  let customer = req.params.customer || req.user.get('conektaId');
  if (!customer) {
    customer = randomId('cus_');
    req.user.set('conektaId', customer);
    await req.user.save(null, MK);
  }
  const card = new Parse.Object('ConektaCard');
  card.set({ cardId: randomId('card_'), customer, brand, last4, token: req.params.token, user: req.user });
  await card.save(null, MK);
  return { id: card.get('cardId'), object: 'card', brand, last4 };
});


// --- gifts, wallet, redeem ---
// Wallet: one row per user and country (balance); Changelog: its movements (changeText {title,
// description, amount[, expirationDate]}). Codes: Promocode (title, discount: >= 100 money, else
// percent; enabled, country, expirationDate, usedBy [user ids]), Gift (code, details, status 0 = paid,
// isBatch, promocode, country, expirationDate, redeemed, redeemedBy, used), GiftCard (code, amount,
// enabled, country, expirationDate, redeemed, redeemedBy). Redeemed promocodes and gifts join the
// user's `promocodes` / `gifts` relations. validatePromocode fails with a JSON message {status}.
async function ensureWallet(user, country) {
  const found = await new Parse.Query('Wallet').equalTo('user', user).equalTo('country', country).first(MK);
  if (found) return found;
  const wallet = new Parse.Object('Wallet');
  wallet.set({ user, country, balance: 0 });
  return wallet.save(null, MK);
}

// Adds amount (negative to spend) to the user's wallet in country and writes the movement.
async function walletMove(user, country, amount, title, description) {
  const wallet = await ensureWallet(user, country);
  wallet.increment('balance', amount);
  await wallet.save(null, MK);
  const entry = new Parse.Object('Changelog');
  entry.set({ user, country, changeText: { title, description, amount } });
  return entry.save(null, MK);
}

Parse.Cloud.define('check-balance', async req => ensureWallet(sessionUser(req), req.params.country_code));

Parse.Cloud.define('history-balance', async req => {
  const size = req.params.page_size || 50;
  return new Parse.Query('Changelog')
    .equalTo('user', sessionUser(req))
    .equalTo('country', req.params.country_code)
    .descending('createdAt')
    .skip(((req.params.current_page || 1) - 1) * size)
    .limit(size)
    .find(MK);
});

const otherCountry = (o, cc) => cc && o.get('country') && o.get('country') !== cc;
const linked = (user, key, o) => user.relation(key).query().equalTo('objectId', o.id).first(MK);

async function link(user, key, o) {
  user.relation(key).add(o);
  await user.save(null, MK);
}

Parse.Cloud.define('get-user-available-promocodes', async req => {
  const user = sessionUser(req);
  const list = await user.relation('promocodes').query().find(MK);
  return list.filter(p => !expired(p) && p.get('enabled') !== false && !(p.get('usedBy') || []).includes(user.id));
});

Parse.Cloud.define('get-user-available-gifts', async req => {
  const list = await sessionUser(req).relation('gifts').query().find(MK);
  return list.filter(g => !expired(g) && g.get('used') !== true);
});

Parse.Cloud.define('validatePromocode', async req => {
  const user = sessionUser(req);
  const { code, country_code: cc, version } = req.params;
  const country = cc || user.get('country') || 'MX';

  const promo = await new Parse.Query('Promocode').equalTo('title', code).first(MK);
  if (promo) {
    if (promo.get('enabled') === false || otherCountry(promo, cc)) failStatus('NOT_AVAILABLE');
    if (expired(promo)) failStatus('EXPIRED');
    if ((promo.get('usedBy') || []).includes(user.id)) failStatus('ALREADY_USED');
    if (await linked(user, 'promocodes', promo)) failStatus('ALREADY_REDEEMED');
    const discount = promo.get('discount');
    if (discount >= 100 && version === 1) {
      await walletMove(user, country, discount, 'Código promocional', `Código ${code} abonado a tu monedero`);
      promo.addUnique('usedBy', user.id);
      await promo.save(null, MK);
    }
    await link(user, 'promocodes', promo);
    return { objectId: promo.id, type: 'promocode', discount };
  }

  const gift = await new Parse.Query('Gift').equalTo('code', code).first(MK);
  if (gift) {
    if (gift.get('status') !== 0 || otherCountry(gift, cc)) failStatus('NOT_AVAILABLE');
    if (expired(gift)) failStatus('EXPIRED');
    if (gift.get('used') === true) failStatus('ALREADY_USED');
    const service = gift.get('isBatch') === true || gift.get('promocode') != null;
    if (gift.get('isBatch') ? await linked(user, 'gifts', gift) : gift.get('redeemed')) failStatus('ALREADY_REDEEMED');
    if (!service && version === 1) {
      const price = (gift.get('details') || {}).price || 0;
      await walletMove(user, country, price, 'Certificado de regalo', `Certificado ${code} abonado a tu monedero`);
    } else {
      await link(user, 'gifts', gift);
    }
    if (!gift.get('isBatch')) {
      gift.set({ redeemed: true, redeemedBy: user });
      await gift.save(null, MK);
    }
    return { objectId: gift.id, type: 'gift' };
  }

  const card = await new Parse.Query('GiftCard').equalTo('code', code).first(MK);
  if (card) {
    if (card.get('enabled') === false || otherCountry(card, cc)) failStatus('NOT_AVAILABLE');
    if (expired(card)) failStatus('EXPIRED');
    if (card.get('redeemed')) failStatus('ALREADY_REDEEMED');
    await walletMove(user, country, card.get('amount'), 'Tarjeta de regalo', `Tarjeta ${code} abonada a tu monedero`);
    card.set({ redeemed: true, redeemedBy: user });
    await card.save(null, MK);
    return { objectId: card.id, type: 'giftcard' };
  }
  failStatus('NOT_FOUND');
});

// Gift purchase (BookGiftActivity). services-catalog and get-rates-services read the cart's ServiceCatalog and
// PriceCatalog rows (a row without type is "single"; one rate per duration, the cheapest, a row of the location
// replacing the country-wide one). gifts-catalog: GiftCatalog rows (printed certificates: key_name, name, type,
// price, image, longDescription, enabled, order). create-gift-payment-app stores the Gift (status 1 until paid,
// 0 once paid; a printed one with its GiftCatalog, delivery amount and address) and its Payment row of the payment
// stand-in (status "unpaid"; only a test's call, POST /v1/test/payments/paid, marks it and the gift paid).
const TYPE_NAMES = { single: 'Individual', couple: 'Pareja' };
const REDIRECTS = ['mercadopagoCheckout', 'wompiCheckoutNew', 'stripeCheckout'];

async function rates(catalog, type, locationId) {
  const rows = await new Parse.Query('PriceCatalog').equalTo('catalog', catalog).ascending('duration')
    .addAscending('price').limit(1000).find(MK);
  const byDuration = new Map();
  for (const r of rows) {
    const location = r.get('location');
    if ((r.get('type') || 'single') !== type || (location && location.id !== locationId)) continue;
    const current = byDuration.get(r.get('duration'));
    if (!current || (location && !current.get('location'))) byDuration.set(r.get('duration'), r);
  }
  return [...byDuration.values()];
}
const rateJson = r => ({ objectId: r.id, duration: r.get('duration'), price: r.get('price') });

// {platform, country} -> the country's catalogs, each with its types and their rates (price key price<scapeSuffix>)
Parse.Cloud.define('services-catalog', async req => {
  const code = req.params.country;
  const country = await new Parse.Query('Country').equalTo('code', code).first(MK);
  const key = 'price' + ((country && country.get('scapeSuffix')) || '');
  const catalogs = await new Parse.Query('ServiceCatalog').equalTo('country', code).ascending('order').find(MK);
  const result = [];
  for (const [index, catalog] of catalogs.entries()) {
    const types = [];
    for (const type of Object.keys(TYPE_NAMES)) {
      const rows = await rates(catalog, type);
      if (rows.length) types.push({ type, name: TYPE_NAMES[type], services: rows.map(r => ({ duration: r.get('duration'), [key]: r.get('price') })) });
    }
    if (types.length) {
      result.push({ objectId: catalog.id, category: catalog.get('category'), name: catalog.get('name'), order: catalog.get('order') || index + 1, types });
    }
  }
  return result;
});

// {servicesCatalogId, country, locationId?, appointments (2: couple), duration?} -> the rates, or the one of that duration
Parse.Cloud.define('get-rates-services', async req => {
  const p = req.params;
  const catalog = await new Parse.Query('ServiceCatalog').equalTo('objectId', p.servicesCatalogId).equalTo('country', p.country).first(MK);
  if (!catalog) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Servicio no encontrado');
  const list = (await rates(catalog, p.appointments === 2 ? 'couple' : 'single', p.locationId)).map(rateJson);
  if (!p.duration) return list;
  const one = list.find(r => r.duration === p.duration);
  if (!one) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'No hay precio para esa duración');
  return one;
});

Parse.Cloud.define('gifts-catalog', async req => {
  const query = new Parse.Query('GiftCatalog').notEqualTo('enabled', false).ascending('order');
  if (req.params.type) query.equalTo('type', req.params.type);
  return query.find(MK);
});

Parse.Cloud.define('create-gift-payment-app', async req => {
  const user = needUser(req);
  const p = req.params, cat = p.category || {}, from = p.from || {}, to = p.to || {}, physical = p.physical_certificate;
  const catalog = (await byId('ServiceCatalog', cat.id_services_catalog)) || fail('Servicio no encontrado.');
  const rate = await byId('PriceCatalog', cat.price_catalog_id);
  if (!rate || rate.get('catalog').id !== catalog.id) fail('Precio no encontrado.');
  if (!to.name || !from.name) fail('Escribe el nombre de quien recibe y el de quien regala.');
  if (!physical && !/^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(to.email || '')) fail('Escribe un correo válido de quien recibe el regalo.');

  // the price less the promo code (>= 100 money, else percent), plus the printed certificate's delivery
  let amount = rate.get('price');
  const promo = p.promocode ? (await byId('Promocode', p.promocode)) || fail('Código promocional no encontrado.') : null;
  if (promo && (promo.get('enabled') === false || expired(promo))) fail('El código promocional no está disponible.');
  if (promo && (promo.get('usedBy') || []).includes(user.id)) fail('Ya usaste este código promocional.');
  if (promo) {
    const discount = promo.get('discount') || 0;
    amount = Math.max(0, Math.floor(discount >= 100 ? amount - discount : amount - amount * discount / 100));
  }
  let giftCatalog = null;
  if (physical) {
    giftCatalog = (await byId('GiftCatalog', physical.id_gift_catalog)) || fail('Selecciona un certificado impreso.');
    if (!physical.deliveryAddress) fail('Ingresa la dirección de entrega del certificado.');
  }
  const delivery = giftCatalog ? giftCatalog.get('price') || 0 : 0;

  const method = String((p.payment_app || {}).name || '');
  let card = null;
  if (!REDIRECTS.includes(method)) {
    if (!method) fail('Selecciona un método de pago.');
    card = await new Parse.Query('Card').equalTo('objectId', (p.payment_app || {}).id).equalTo('user', user)
      .equalTo('active', true).first(MK);
    if (!card) fail('Selecciona una tarjeta.');
  }

  const isCouple = cat.isCouple === true, duration = rate.get('duration');
  const gift = new Parse.Object('Gift');
  gift.set({
    code: 'REGALO-' + crypto.randomBytes(4).toString('hex').toUpperCase(),
    status: 1, isBatch: false, country: p.country_code || 'MX', user,
    gift_name: `${catalog.get('name')} ${isCouple ? 'en Pareja' : 'Individual'} ${duration} MIN`,
    nameFrom: from.name, nameTo: to.name, emailFrom: from.email, emailTo: to.email, messsage: p.message || '',
    details: { from, to, isCouple, category: catalog.get('category'), id_services_catalog: catalog.id,
      price_catalog_id: rate.id, price: rate.get('price'), duration },
    isDelivery: !!giftCatalog, totalAmount: amount + delivery, paymentName: method, origin: p.origin || 'android',
    expirationDate: new Date(Date.now() + 365 * 86400000),
  });
  if (giftCatalog) {
    gift.set({ giftCatalog, deliveryAmount: delivery, deliveryAddress: physical.deliveryAddress, deliveryToName: physical.deliveryToName });
  }
  if (promo) gift.set('discountPromocode', promo);
  const acl = new Parse.ACL();
  acl.setReadAccess(user.id, true);
  gift.setACL(acl);
  await gift.save(null, MK);

  const orderId = `gift_${gift.id}`;
  const payment = new Parse.Object('Payment');
  payment.set({ user, gift, method, amount: amount + delivery, status: 'unpaid', orderId });
  if (card) payment.set('card', card);
  else payment.set('paymentLink', `https://payments.example/${method}/${orderId}`);
  payment.setACL(new Parse.ACL());
  await payment.save(null, MK);
  gift.set('payment', payment);
  if (!card) gift.set('paymentResponse', { order_id: orderId, payment_link: payment.get('paymentLink') });
  await gift.save(null, MK);
  if (promo) {
    promo.addUnique('usedBy', user.id);
    await promo.save(null, MK);
  }
  return new Parse.Query('Gift').get(gift.id, MK);
});


// --- appointments ---
// Appointments belong to a user ("user" pointer). Statuses 4 (done), 5 (cancelled) and 6 (not
// done) are completed; any other status is pending (the app offers to cancel exactly those).
const COMPLETED = [4, 5, 6];
const appointmentsUser = req => req.user || failText('Inicia sesión para continuar');

function userAppointments(req, completed) {
  const q = new Parse.Query('Appointment');
  q.equalTo('user', appointmentsUser(req));
  if (completed) { q.containedIn('status', COMPLETED); q.descending('date'); }
  else { q.notContainedIn('status', COMPLETED); q.ascending('date'); }
  q.include(['therapist', 'therapist2', 'address']);
  q.limit(1000);
  return q.find(MK);
}

// the user's own appointment, or an error
async function ownAppointment(req, id) {
  const user = appointmentsUser(req);
  const appointment = id ? await new Parse.Query('Appointment').get(id, MK).catch(() => null) : null;
  if (!appointment || !appointment.get('user') || appointment.get('user').id !== user.id) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'No encontramos la cita');
  }
  return appointment;
}

Parse.Cloud.define('get-user-pending-appointments', req => userAppointments(req, false));

Parse.Cloud.define('get-user-completed-appointments', req => userAppointments(req, true));

// an anonymous call between the client and the therapist on the way (status 2): the request is kept
Parse.Cloud.define('createDialRequest', async req => {
  const appointment = await ownAppointment(req, req.params.appointment_id);
  if (appointment.get('status') !== 2 || !appointment.get('therapist')) {
    failText('La llamada solo está disponible mientras tu terapeuta va en camino');
  }
  const dial = new Parse.Object('DialRequest');
  dial.set({ appointment, user: req.user, requestedBy: req.params.requested_by, status: 'requested' });
  return dial.save(null, MK);
});

Parse.Cloud.define('get-message-catalog', async req => {
  if (!req.params.country_code) failText('Falta el país');
  const q = new Parse.Query('MessageCatalog');
  q.equalTo('country', req.params.country_code);
  q.ascending('order');
  return q.find(MK);
});

// tells the appointment's therapists that the client wrote in the chat: the notice is kept
Parse.Cloud.define('send-chat-notification', async req => {
  const appointment = await ownAppointment(req, req.params.appointmentId);
  const recipients = ['therapist', 'therapist2'].map(k => appointment.get(k)).filter(Boolean);
  const notice = new Parse.Object('ChatNotification');
  notice.set({ appointment, sender: req.user, recipients });
  await notice.save(null, MK);
  return { sent: recipients.length, notificationId: notice.id };
});


// --- FAQ, referral, health ---

// The FAQ of a country: FaqCatalog rows {country_code, order, question, answer}, in their order.
Parse.Cloud.define('get-faq-catalog', async req => {
  return new Parse.Query('FaqCatalog').equalTo('country_code', req.params.country_code)
    .ascending('order').find(MK);
});


