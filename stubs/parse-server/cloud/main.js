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


// --- J: FAQ, referral, health ---

// The FAQ of a country: FaqCatalog rows {country_code, order, question, answer}, in their order.
Parse.Cloud.define('get-faq-catalog', async req => {
  return new Parse.Query('FaqCatalog').equalTo('country_code', req.params.country_code)
    .ascending('order').find({ useMasterKey: true });
});


