// The project's server stand-in: the health-data API (Rook) that rook/RetrofitClient calls, on stored rows.
//   RookDataSource   {name, description, image, authorizationUrl, order}   the apps a user can connect
//   RookConnection   {user: Pointer _User, dataSource: <RookDataSource name>}   one row per connected app
//   RookHealthScore  {user: Pointer _User, datetime: Date, global_score, activity_score, readiness_score, sleep_score}
// GET  /v1/rook/authorizers?user_id=       -> {client_name, data_sources: [{name, description, image, connected,
//                                             authorization_url (null once connected)}], is_connection_page_active, theme}
// POST /v1/rook/authorizers/revoke {user_id, service_name} -> "revoked" (a JSON string); 404 {error} if not connected
// GET  /v1/rook/user/healthscore?user_id=&to=  -> [ScoreData] up to `to` (all when omitted), newest first, 30 at most
const Parse = require('parse/node'); // the instance parse-server initialised (app id, master key, server URL)

const MASTER = { useMasterKey: true };
const PAGE = 30;

const userPointer = id => Parse.User.createWithoutData(id);
const iso6 = d => d.toISOString().replace(/Z$/, '000Z'); // "2024-01-15T14:30:45.123000Z", the app's pattern

function connections(userId) {
  return new Parse.Query('RookConnection').equalTo('user', userPointer(userId)).find(MASTER);
}

module.exports = (router) => {
  router.get('/rook/authorizers', async (req, res) => {
    const userId = req.query.user_id;
    if (!userId) return res.status(400).json({ error: 'user_id is required' });
    const sources = await new Parse.Query('RookDataSource').ascending('order').find(MASTER);
    const connected = new Set((await connections(userId)).map(c => c.get('dataSource')));
    res.json({
      client_name: 'Scape',
      data_sources: sources.map(s => ({
        name: s.get('name'),
        description: s.get('description'),
        image: s.get('image'),
        connected: connected.has(s.get('name')),
        authorization_url: connected.has(s.get('name'))
          ? null : `${s.get('authorizationUrl')}?user_id=${encodeURIComponent(userId)}`,
      })),
      is_connection_page_active: true,
      theme: 'light',
    });
  });

  router.post('/rook/authorizers/revoke', async (req, res) => {
    const { user_id: userId, service_name: name } = req.body || {};
    if (!userId || !name) return res.status(400).json({ error: 'user_id and service_name are required' });
    const rows = (await connections(userId)).filter(c => c.get('dataSource') === name);
    if (!rows.length) return res.status(404).json({ error: `${name} is not connected` });
    await Parse.Object.destroyAll(rows, MASTER);
    res.json('revoked');
  });

  router.get('/rook/user/healthscore', async (req, res) => {
    const userId = req.query.user_id;
    if (!userId) return res.status(400).json({ error: 'user_id is required' });
    const query = new Parse.Query('RookHealthScore').equalTo('user', userPointer(userId)).descending('datetime').limit(PAGE);
    if (req.query.to) {
      const to = new Date(req.query.to);
      if (isNaN(to)) return res.status(400).json({ error: 'to is not a date' });
      query.lessThanOrEqualTo('datetime', to);
    }
    const rows = await query.find(MASTER);
    res.json(rows.map(r => ({
      user_id: userId,
      datetime: iso6(r.get('datetime')),
      global_score: r.get('global_score'),
      activity: { activity_score: r.get('activity_score') ?? null },
      readiness: { readiness_score: r.get('readiness_score') ?? null },
      sleep: { sleep_score: r.get('sleep_score') ?? null },
    })));
  });
};
