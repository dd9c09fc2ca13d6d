// The project's server stand-in: a local Parse Server (9, on PostgreSQL) for the app's tests and development.
// parse-server is mounted at /parse; our own small API is an express Router at /v1 (routes in v1/*.js).
//
// Environment: PORT (1337), DATABASE_URI, SERVER_URL (http://localhost:PORT/parse, also publicServerURL),
// APP_ID (scape), CLIENT_KEY (scape-client), MASTER_KEY (scape-master), FILES_SUBDIR (files/<it>; '' = files/),
// ALLOW_CLIENT_CLASS_CREATION ('true' to let clients create classes).
const fs = require('fs');
const path = require('path');

process.chdir(__dirname); // ./files (FS adapter) and a relative cloud path are resolved against cwd
// No winston log files (parse-server's default is ./logs): stdout/stderr go to the start script's log.
// Must be set before parse-server is required (its default logger is built at require time).
if (process.env.PARSE_SERVER_LOGS_FOLDER === undefined) process.env.PARSE_SERVER_LOGS_FOLDER = 'null';

const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const PORT = Number(process.env.PORT || 1337);
const SERVER_URL = process.env.SERVER_URL || `http://localhost:${PORT}/parse`;
const APP_ID = process.env.APP_ID || 'scape';
const CLIENT_KEY = process.env.CLIENT_KEY || 'scape-client';
const MASTER_KEY = process.env.MASTER_KEY || 'scape-master';
const DATABASE_URI = process.env.DATABASE_URI || 'postgres://parse:parsepw@127.0.0.1:5432/parsedb';
const APP_NAME = process.env.APP_NAME || 'Scape';

// In-process stand-in for the mail service: keeps every mail parse-server sends (password reset,
// e-mail verification); tests read them at GET /v1/test/mails. Nothing leaves the process.
const sentMails = [];
const emailAdapter = {
  sendMail(mail) { // { to, subject, text }
    sentMails.push({ to: mail.to, subject: mail.subject, text: mail.text, at: new Date().toISOString() });
    return Promise.resolve();
  },
};

async function main() {
  const parseServer = new ParseServer({
    appId: APP_ID,
    clientKey: CLIENT_KEY, // the Android SDK sends X-Parse-Client-Key
    masterKey: MASTER_KEY,
    databaseURI: DATABASE_URI,
    cloud: path.join(__dirname, 'cloud/main.js'),
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    appName: APP_NAME,
    emailAdapter,
    allowCustomObjectId: true, // seed rows carry fixed objectIds
    // the default files adapter is GridFS (MongoDB) even with a postgres URI: must be set
    filesAdapter: new FSFilesAdapter({ filesSubDirectory: process.env.FILES_SUBDIR || '' }),
    logsFolder: null,
    allowClientClassCreation: process.env.ALLOW_CLIENT_CLASS_CREATION === 'true',
  });
  await parseServer.start(); // v9: must be awaited before mounting

  const app = express();
  // seeded files (seed/files/<name>) are served at the url parse-server gives a File row of that name
  app.use(`/parse/files/${APP_ID}`, express.static(path.join(__dirname, 'seed/files')));
  app.use('/parse', parseServer.app);

  // /v1: our own API. The JSON body parser is scoped to it. Every v1/*.js file (loaded in name order)
  // exports `(router, ctx) => { router.get('/x', ...) }` — add a file per feature instead of editing this one.
  const v1 = express.Router();
  v1.use(express.json());
  const ctx = { parseServer, sentMails, config: { APP_ID, CLIENT_KEY, MASTER_KEY, SERVER_URL, PORT } };
  const v1Dir = path.join(__dirname, 'v1');
  for (const f of fs.readdirSync(v1Dir).filter(n => n.endsWith('.js')).sort()) {
    require(path.join(v1Dir, f))(v1, ctx);
  }
  app.use('/v1', v1);

  app.listen(PORT, () => console.log(`parse-server stand-in running on ${SERVER_URL} (pid ${process.pid})`));
  // a stand-in: stop at once (a graceful close would wait for idle keep-alive connections)
  for (const sig of ['SIGTERM', 'SIGINT']) process.on(sig, () => process.exit(0));
}

main().catch(err => { console.error('startup failed', err); process.exit(1); });
