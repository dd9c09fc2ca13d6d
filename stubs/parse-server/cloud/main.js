// The project's server stand-in: cloud code for the local Parse Server (parse-server 9).
// `Parse` is a global here (initialised with the app id and master key); define functions with
// Parse.Cloud.define('name', async req => ...). Put each one in the section of its area below,
// right under the marker, so additions in different sections merge cleanly.
// Section A has no functions yet: login and password reset are plain REST.

// --- A: start and account ---


// --- B: main screen (home, countries, app version) ---
// Countries and cities the app serves: Country rows with enabled true, by `order`.
Parse.Cloud.define('get-countries-catalog', async () => {
  const q = new Parse.Query('Country');
  q.equalTo('enabled', true);
  q.ascending('order');
  return q.find({ useMasterKey: true });
});

// The enabled Location rows (cities) of a country ({country: code}), or of every country ({}).
Parse.Cloud.define('get-locations', async req => {
  const q = new Parse.Query('Location');
  q.equalTo('enabled', true);
  if (req.params.country) q.equalTo('country', req.params.country);
  q.ascending('order');
  return q.find({ useMasterKey: true });
});

// The home cards of a location ({location: country code, locationId?}); with no locationId, those
// of the country's main location. An unknown locationId is an error.
Parse.Cloud.define('get-home-catalog', async req => {
  const { location: country, locationId } = req.params;
  let place;
  if (locationId) {
    place = await new Parse.Query('Location').get(locationId, { useMasterKey: true }).catch(() => null);
    if (!place) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `La ubicación ${locationId} no existe`);
  } else {
    place = await new Parse.Query('Location').equalTo('country', country).equalTo('mainSelected', true)
      .first({ useMasterKey: true });
    if (!place) return [];
  }
  const q = new Parse.Query('HomeCatalog');
  q.equalTo('location', place);
  q.equalTo('enabled', true);
  q.ascending('order');
  return q.find({ useMasterKey: true });
});

// The services of a country ({country}), grouped by category, in `order` within each.
Parse.Cloud.define('get-services-by-category', async req => {
  const q = new Parse.Query('Service');
  q.equalTo('country', req.params.country);
  q.ascending('category');
  q.addAscending('order');
  return q.find({ useMasterKey: true });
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
  const versions = await new Parse.Query('AppVersion').equalTo('platform', platform).find({ useMasterKey: true });
  const latest = versions.sort((a, b) => cmp(b.get('versionName'), a.get('versionName')))[0];
  return latest && cmp(latest.get('versionName'), clientVersion) > 0 ? latest : {};
});


// --- C: sign up, Google sign-in, profile ---


// --- D: customise a service ---


// --- E: booking summary and checkout ---


// --- F: addresses and cards ---


// --- G: legacy booking ---


// --- H: gifts, wallet, redeem ---


// --- I: appointments ---


// --- J: FAQ, referral, health ---


