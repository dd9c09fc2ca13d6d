// The project's server stand-in: cloud code for the local Parse Server (parse-server 9).
// `Parse` is a global here (initialised with the app id and master key); define functions with
// Parse.Cloud.define('name', async req => ...). Put each one in the section of its area below,
// right under the marker, so additions in different sections merge cleanly.
// Section A has no functions yet: login and password reset are plain REST.

// --- A: start and account ---


// --- B: main screen (home, countries, app version) ---


// --- C: sign up, Google sign-in, profile ---


// --- D: customise a service ---
// The shopping cart and the add-ons come from the seeded catalogs: ServiceCatalog (one per category and
// country, with its sections and flags), Service (its services), PriceCatalog (prices per catalog, type
// "single"/"couple" and duration; per service when the catalog calculates prices; a row with a location
// overrides the country-wide row for that location), Location (country code), Addons + PriceCatalogAddons.
{
  const money = n => `$${Number(n).toLocaleString('es-MX', { maximumFractionDigits: 0 })} MXN`;
  const icon = (name, file) => ({ state: { name, url: file ? file.url() : '' } });
  const fail = message => { throw new Parse.Error(Parse.Error.SCRIPT_FAILED, message); };
  const all = (query) => query.limit(1000).find({ useMasterKey: true });

  const GENDERS = [['Female', 'Mujer'], ['Male', 'Hombre'], ['Both', 'Indistinto']]
    .map(([value, title], index) => ({ index, objectId: value, title, value }));
  const TYPES = [['single', 'Individual'], ['couple', 'En pareja']]
    .map(([value, title], index) => ({ index, objectId: value, title, value }));

  // the location asked for, else the country's main one, else its first
  async function cartLocation(countryCode, locationId) {
    const locations = await all(new Parse.Query('Location').equalTo('country', countryCode).ascending('area'));
    if (!locations.length) fail(`No hay ciudades disponibles para ${countryCode}`);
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
      .equalTo('category', category).first({ useMasterKey: true });
    if (!catalog) fail(`No hay servicios de ${category} disponibles`);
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
    if (!priceCatalogSelected) fail('No hay precios para este servicio en tu ciudad');

    const type = couple ? 'couple' : 'single';
    const cartService = s => ({
      objectId: s.id, name: s.get('name'), shortDescription: s.get('short_description'),
      largeDescription: s.get('large_description'), imageUrl: icon(s.get('name'), s.get('image')),
      prices: calculatePrices ? ofType(type).filter(r => r.get('service') && r.get('service').id === s.id).map(cartPrice) : [],
      benefits: s.get('benefits') || [], brands: s.get('brands') || [], collabs: s.get('collabs') || [],
    });
    const service1Options = services.map(cartService);
    if (!service1Options.length) fail(`No hay servicios de ${category} disponibles`);
    const second = couple || category === 'bundle';
    const service2Options = second ? services.map(cartService) : [];

    const offersCouple = coupleOptions.length > 0;
    return {
      serviceCatalog: { objectId: catalog.id, category: catalog.get('category'), name: catalog.get('name') },
      calculatePrices,
      addonsEnabled: catalog.get('addonsEnabled') === true,
      singleSections: catalog.get('singleSections') || [],
      coupleSections: catalog.get('coupleSections') || [],
      serviceTypeSelected: TYPES[couple ? 1 : 0],
      serviceTypeOptions: offersCouple ? TYPES : [TYPES[0]],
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
}


// --- E: booking summary and checkout ---


// --- F: addresses and cards ---


// --- G: legacy booking ---


// --- H: gifts, wallet, redeem ---


// --- I: appointments ---


// --- J: FAQ, referral, health ---


