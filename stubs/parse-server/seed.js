// The project's server stand-in: seeds the local Parse Server from every seed/*.json file (sorted by name).
//
// A seed file is an object: { "<ParseClass>": [ <row>, ... ], ... } ("_User" included). A row is Parse REST JSON
// with a fixed "objectId": pointers {"__type":"Pointer","className":"X","objectId":"..."}, dates
// {"__type":"Date","iso":"..."}, geo points {"__type":"GeoPoint","latitude":..,"longitude":..}, files
// {"__type":"File","name":"..."} (index.js serves the file seed/files/<name> for it), relations
// {"__op":"AddRelation","objects":[<pointer>...]}. _User rows carry username/password/email and other fields.
// Each row is seeded once, in one file.
//
//   node seed.js          upsert by objectId with the master key: create missing rows with the given objectId,
//                         else write only the fields that differ (password only when it no longer verifies).
//   node seed.js --reset  (or RESET=1) also restore seeded rows exactly: unset fields not in the seed, drop relation
//                         members not in the seed, and delete rows of the seeded classes whose objectId is not seeded.
//
// Environment: SERVER_URL (http://localhost:PORT/parse), PORT (1337), APP_ID (scape), MASTER_KEY (scape-master),
// SEED_DIR (another folder of seed files; default ./seed).
const fs = require('fs');
const path = require('path');

const SERVER_URL = process.env.SERVER_URL || `http://localhost:${process.env.PORT || 1337}/parse`;
const APP_ID = process.env.APP_ID || 'scape';
const MASTER_KEY = process.env.MASTER_KEY || 'scape-master';
const RESET = process.argv.includes('--reset') || process.env.RESET === '1';
const SEED_DIR = process.env.SEED_DIR ? path.resolve(process.env.SEED_DIR) : path.join(__dirname, 'seed');
// fields never unset by --reset
const KEEP = new Set(['objectId', 'createdAt', 'updatedAt', 'ACL', 'username', 'email', 'emailVerified', 'authData', 'sessionToken']);

async function api(method, route, body) {
  const res = await fetch(SERVER_URL + route, {
    method,
    headers: { 'X-Parse-Application-Id': APP_ID, 'X-Parse-Master-Key': MASTER_KEY, 'Content-Type': 'application/json' },
    body: body === undefined ? undefined : JSON.stringify(body),
  });
  const json = await res.json().catch(() => ({}));
  if (!res.ok) throw Object.assign(new Error(`${method} ${route} -> ${res.status} ${JSON.stringify(json)}`), { code: json.code });
  return json;
}

// every row of a class matching `where`, paged by objectId
async function findAll(cls, where = {}) {
  const rows = [];
  for (let last = null; ;) {
    const w = last ? { $and: [where, { objectId: { $gt: last } }] } : where;
    const q = new URLSearchParams({ where: JSON.stringify(w), order: 'objectId', limit: '1000' });
    const { results } = await api('GET', `/classes/${cls}?${q}`);
    rows.push(...results);
    if (results.length < 1000) return rows;
    last = results[results.length - 1].objectId;
  }
}

// comparable form of a REST value (key order, date precision and file urls do not matter)
function norm(v) {
  if (Array.isArray(v)) return v.map(norm);
  if (!v || typeof v !== 'object') return v;
  if (v.__type === 'Date') return { __type: 'Date', iso: new Date(v.iso).toISOString() };
  if (v.__type === 'File') return { __type: 'File', name: v.name };
  return Object.fromEntries(Object.keys(v).sort().map(k => [k, norm(v[k])]));
}
const same = (a, b) => JSON.stringify(norm(a)) === JSON.stringify(norm(b));
const pointer = (className, objectId) => ({ __type: 'Pointer', className, objectId });

function loadSeed() {
  const data = {}; // class -> Map(objectId -> row)
  const files = fs.readdirSync(SEED_DIR).filter(f => f.endsWith('.json')).sort();
  for (const f of files) {
    let doc;
    try { doc = JSON.parse(fs.readFileSync(path.join(SEED_DIR, f), 'utf8')); } catch (e) { throw new Error(`seed/${f}: ${e.message}`); }
    for (const [cls, rows] of Object.entries(doc)) {
      if (!Array.isArray(rows)) throw new Error(`seed/${f}: ${cls} must be an array of rows`);
      const byId = data[cls] || (data[cls] = new Map());
      for (const row of rows) {
        if (!row || typeof row.objectId !== 'string' || !row.objectId) throw new Error(`seed/${f}: a ${cls} row has no objectId`);
        byId.set(row.objectId, row);
      }
    }
  }
  return { files, data };
}

async function main() {
  const { files, data } = loadSeed();
  const n = { created: 0, updated: 0, deleted: 0 };
  for (const [cls, rows] of Object.entries(data)) {
    const existing = new Map((await findAll(cls)).map(r => [r.objectId, r]));
    for (const [id, row] of rows) {
      const cur = existing.get(id);
      if (!cur) { await api('POST', `/classes/${cls}`, row); n.created++; continue; }
      const { objectId, password, ...fields } = row;
      const body = {};
      let touched = false;
      for (const [k, v] of Object.entries(fields)) {
        if (v && v.__op === 'AddRelation') { // add missing members; with --reset also drop unlisted ones
          const target = v.objects.length ? v.objects[0].className : null;
          if (!target) continue;
          const members = new Set((await findAll(target, { $relatedTo: { object: pointer(cls, id), key: k } })).map(m => m.objectId));
          const missing = v.objects.filter(o => !members.has(o.objectId));
          if (missing.length) body[k] = { __op: 'AddRelation', objects: missing };
          const keep = new Set(v.objects.map(o => o.objectId));
          const extra = [...members].filter(m => !keep.has(m)).map(m => pointer(target, m));
          if (RESET && extra.length) { await api('PUT', `/classes/${cls}/${id}`, { [k]: { __op: 'RemoveRelation', objects: extra } }); touched = true; }
        } else if ((v && v.__op) || !same(v, cur[k])) {
          body[k] = v;
        }
      }
      if (RESET) {
        for (const [k, v] of Object.entries(cur)) {
          if (!(k in fields) && !KEEP.has(k) && !(v && v.__type === 'Relation')) body[k] = { __op: 'Delete' };
        }
      }
      // setting a password revokes the user's sessions: only when the seeded one no longer works
      if (cls === '_User' && password !== undefined) {
        const q = new URLSearchParams({ username: cur.username, password });
        const ok = await api('GET', `/verifyPassword?${q}`).then(() => true, () => false);
        if (!ok) body.password = password;
      }
      if (Object.keys(body).length) { await api('PUT', `/classes/${cls}/${id}`, body); touched = true; }
      if (touched) n.updated++;
    }
    if (RESET) {
      for (const id of existing.keys()) {
        if (!rows.has(id)) { await api('DELETE', `/classes/${cls}/${id}`); n.deleted++; }
      }
    }
  }
  console.log(`seed${RESET ? ' --reset' : ''} (${files.join(', ')}): ${n.created} created, ${n.updated} updated, ${n.deleted} deleted`);
}

main().catch(e => { console.error('seed failed:', e.message); process.exit(1); });
