// The project's server stand-in: cloud code for the local Parse Server (parse-server 9).
// `Parse` is a global here (initialised with the app id and master key); define functions with
// Parse.Cloud.define('name', async req => ...). Put each one in the section of its area below,
// right under the marker, so additions in different sections merge cleanly.
// Section A has no functions yet: login and password reset are plain REST.

// --- A: start and account ---


// --- B: main screen (home, countries, app version) ---


// --- C: sign up, Google sign-in, profile ---
const crypto = require('crypto');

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
  await user.save(null, { useMasterKey: true }); // a taken email: "Account already exists for this username."
  return new Parse.Query(Parse.User).get(user.id, { useMasterKey: true }); // as stored (no password)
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
  let user = await new Parse.Query(Parse.User).equalTo('googleId', String(id)).first({ useMasterKey: true });
  if (!user && email) user = await new Parse.Query(Parse.User).equalTo('username', email).first({ useMasterKey: true });
  if (!user) {
    user = new Parse.User();
    user.set({ username: email || `google-${id}`, password: crypto.randomBytes(24).toString('hex'),
      name: claims.given_name || 'Google', lastname: claims.family_name || 'Google', completedServices: 0 });
    if (email) user.set('email', email);
  }
  user.set('googleId', String(id));
  await user.save(null, { useMasterKey: true });
  const sessionToken = `r:${crypto.randomBytes(16).toString('hex')}`;
  await new Parse.Object('_Session').save({ sessionToken, user, restricted: false, installationId: '',
    createdWith: { action: 'login', authProvider: 'google' }, expiresAt: new Date(Date.now() + 365 * 864e5) },
  { useMasterKey: true });
  const stored = await new Parse.Query(Parse.User).get(user.id, { useMasterKey: true });
  return { user: { ...stored.toJSON(), sessionToken, __type: 'Object', className: '_User' } };
});

// FragmentProfile (and WalletActivity): {country_code} -> the user's Wallet in that country (made at 0 the first time).
Parse.Cloud.define('check-balance', async req => {
  if (!req.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Inicia sesión para ver tu saldo');
  const code = String(req.params.country_code || '');
  let wallet = await new Parse.Query('Wallet').equalTo('user', req.user).equalTo('country_code', code).first({ useMasterKey: true });
  if (!wallet) {
    wallet = new Parse.Object('Wallet');
    wallet.setACL(new Parse.ACL(req.user));
    await wallet.save({ user: req.user, country_code: code, balance: 0 }, { useMasterKey: true });
  }
  return wallet;
});

// ChangePhoneDialog: {} -> every LadaCatalog row (country_code, dial_code).
Parse.Cloud.define('get-lada-catalog', async () =>
  new Parse.Query('LadaCatalog').ascending('country_code').find({ useMasterKey: true }));

// ChangePhoneDialog, after the SMS code: {userId, lada, phone} -> the user, its phone now lada + phone.
Parse.Cloud.define('update-user', async req => {
  const { userId, lada, phone } = req.params;
  if (!req.user || req.user.id !== userId) throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'Solo puedes cambiar tus propios datos');
  if (!lada || !phone) throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'Falta el teléfono');
  const user = await new Parse.Query(Parse.User).get(userId, { useMasterKey: true });
  user.set('phone', `${lada}${phone}`);
  await user.save(null, { useMasterKey: true });
  return user;
});


// --- D: customise a service ---


// --- E: booking summary and checkout ---


// --- F: addresses and cards ---


// --- G: legacy booking ---


// --- H: gifts, wallet, redeem ---


// --- I: appointments ---


// --- J: FAQ, referral, health ---


