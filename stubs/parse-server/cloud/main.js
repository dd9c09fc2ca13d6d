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
// get-checkout-options, servicesAvailability, create-appointment-payment-app, paypal-capture-payment.
// Stored classes: CheckoutSection {country, sectionName, index, title}, PaymentButton {country, name},
// PriceRequired {country, category, addonId -> Addons, price} (charges every booking carries), Schedule {weekday
// 0-6, startHour, endHour (last start), stepMinutes, therapists}, Payment (the payment stand-in: {user, method,
// amount, status "unpaid" | "paid", orderId, paymentLink}), and the app's Card, Address, Wallet, Service,
// PriceCatalog, PriceCatalogAddons, Promocode, Gift, Appointment, Changelog.
{
  const MK = { useMasterKey: true };
  const ptr = (className, objectId) => ({ __type: 'Pointer', className, objectId });
  // errors the app parses: JSON text with details[0].message (Cloud.createAppointment)
  const fail = message => { throw new Parse.Error(141, JSON.stringify({ http_code: 400, details: [{ message }] })); };
  const needUser = req => req.user || fail('Inicia sesión para continuar.');
  const byId = async (cls, id) => (id ? new Parse.Query(cls).equalTo('objectId', id).first(MK) : undefined);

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

  // booked therapists at an instant: appointments not cancelled (5) that cover it; a couple takes two
  const booked = (appointments, at) => appointments.filter(a => {
    const start = a.get('date').getTime(), minutes = (a.get('data') || {}).duration || 60;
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
  const userWallet = (user, country) => new Parse.Query('Wallet').equalTo('user', user).equalTo('country', country)
    .ascending('objectId').first(MK);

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
      .equalTo('category', categoryOf(service1, service2, cat)).find(MK))
      .reduce((n, r) => n + (r.get('price') || 0), 0);

    const promo = p.promocode ? (await byId('Promocode', p.promocode)) || fail('Código promocional no encontrado.') : null;
    if (promo && promo.get('expirationDate') && promo.get('expirationDate') < new Date()) fail('El código promocional expiró.');
    const gift = p.gift ? (await byId('Gift', p.gift)) || fail('Certificado de regalo no encontrado.') : null;
    if (gift && gift.get('redeemed')) fail('El certificado de regalo ya fue utilizado.');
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
    const data = { duration: cat.duration, service_1: { service: service1.get('name'), therapist_gender: p.gender1 } };
    if (service2) data.service_2 = { service: service2.get('name'), therapist_gender: p.gender2 || p.gender1 };
    if (addons1.length) data.arrayAddonListService1 = addons1;
    if (addons2.length) data.arrayAddonListService2 = addons2;
    appointment.set({
      user, status: 0, date, timeZoneId: tz, address, service: service1, couple: !!cat.isCouple, data,
      category: categoryOf(service1, service2, cat), id_services_catalog: cat.id_services_catalog,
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
      log.set({ user, country, wallet, changeText: { title: 'Pago de servicio', description: service1.get('name'), amount: -fromWallet } });
      log.setACL(new Parse.ACL(user));
      await log.save(null, MK);
    }
    if (gift) { gift.set('redeemed', true); await gift.save(null, MK); }
    user.relation('appointments').add(appointment);
    await user.save(null, MK);
    return new Parse.Query('Appointment').get(appointment.id, MK);
  });

  // the booking's category: a facial with a massage of another category is a bundle, else the service's own
  const categoryOf = (service1, service2, cat) => {
    const c1 = service1.get('category') || 'massage';
    return service2 && !cat.isCouple && service2.get('category') !== c1 ? 'bundle' : c1;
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
}


// --- F: addresses and cards ---


// --- G: legacy booking ---


// --- H: gifts, wallet, redeem ---


// --- I: appointments ---


// --- J: FAQ, referral, health ---

// The FAQ of a country: FaqCatalog rows {country_code, order, question, answer}, in their order.
Parse.Cloud.define('get-faq-catalog', async req => {
  return new Parse.Query('FaqCatalog').equalTo('country_code', req.params.country_code)
    .ascending('order').find({ useMasterKey: true });
});


