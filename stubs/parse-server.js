// Local Parse server stand-in: parse-server 9.10.0 on the local PostgreSQL.
// Stands in for the hosted Parse service (api.parse.com, now gone) that the app's
// Parse Android SDK talks to. It also serves placeholder icon PNGs from ./icons
// at /icons/<file>.png and seeds the ServerParams and MoreAppsV1 rows at start.
// Started by servers.sh; output goes to the log file that script chooses.
'use strict';
const fs = require('fs');
const path = require('path');
// No log files in the current directory (the default ./logs); output goes to stdout.
process.env.PARSE_SERVER_LOGS_FOLDER = 'null';
const { ParseServer } = require('parse-server');

const HOST = '127.0.0.1';
const PORT = Number(process.env.PARSE_PORT || 1337);
const APP_ID = 'YOUR_APPLICATION_ID';
const CLIENT_KEY = 'YOUR_CLIENT_KEY';
const MASTER_KEY = process.env.PARSE_MASTER_KEY || 'agescanner-local-master-key';
const DB_URI = process.env.PARSE_DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/agescanner';
const BASE = `http://${HOST}:${PORT}`;
const ICONS = path.join(__dirname, 'icons');

// Seed data, written only when absent.
const SERVER_PARAMS = {
  priority: 10,
  url: 'http://127.0.0.1:1338/Home/Analyze?isTest=False',
  Accept: '*/*',
  AcceptEncoding: 'identity',
  AcceptLanguage: 'en-US,en;q=0.8',
  UserAgent: 'Mozilla/5.0 (Linux; Android 6.0; Nexus 5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0 Mobile Safari/537.36',
  XReqWith: 'XMLHttpRequest',
  ContentType: 'application/octet-stream',
  Origin: 'http://127.0.0.1:1338',
  Referer: 'http://127.0.0.1:1338/',
  Cookie: 'session=local-test',
};
// Deliberately not in rank order.
const MORE_APPS = [
  { name: 'Puzzle Fun', packageName: 'com.example.puzzle', iconUrl: `${BASE}/icons/green.png`, rank: 3 },
  { name: 'Age Scanner', packageName: 'com.obvelin.agescanner', iconUrl: `${BASE}/icons/red.png`, rank: 1 },
  { name: 'Weather Now', packageName: 'com.example.weather', iconUrl: `${BASE}/icons/orange.png`, rank: 4 },
  { name: 'Note Pad', packageName: 'com.example.notes', iconUrl: `${BASE}/icons/blue.png`, rank: 2 },
];

let seeded = false;

// Serves /icons/<name>.png from ./icons, and answers /parse/health with 503 until
// the seed rows are in (so "health ok" means ready); everything else goes to Parse.
function icons(req, res, next) {
  if (!seeded && req.path === '/parse/health') return res.status(503).json({ status: 'seeding' });
  const m = /^\/icons\/([A-Za-z0-9_-]+\.png)$/.exec(req.path);
  if (!m || (req.method !== 'GET' && req.method !== 'HEAD')) return next();
  fs.readFile(path.join(ICONS, m[1]), (err, data) => {
    if (err) return res.status(404).send('not found');
    res.type('image/png').send(data);
  });
}

async function rest(method, urlPath, body) {
  const res = await fetch(`${BASE}/parse${urlPath}`, {
    method,
    headers: { 'X-Parse-Application-Id': APP_ID, 'X-Parse-Master-Key': MASTER_KEY, 'Content-Type': 'application/json' },
    body: body && JSON.stringify(body),
  });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${urlPath}: ${res.status} ${JSON.stringify(json)}`);
  return json;
}

// True when a row matching `where` exists. (A plain count is not used: on
// PostgreSQL, parse-server answers an unfiltered count with an estimate.)
async function exists(className, where) {
  const q = `?limit=1&where=${encodeURIComponent(JSON.stringify(where))}`;
  return (await rest('GET', `/classes/${className}${q}`)).results.length > 0;
}

async function seed() {
  if (!(await exists('ServerParams', {}))) {
    await rest('POST', '/classes/ServerParams', SERVER_PARAMS);
    console.log('seeded ServerParams');
  }
  for (const app of MORE_APPS) {
    if (!(await exists('MoreAppsV1', { packageName: app.packageName }))) {
      await rest('POST', '/classes/MoreAppsV1', app);
      console.log('seeded MoreAppsV1', app.packageName);
    }
  }
}

async function main() {
  await ParseServer.startApp({
    databaseURI: DB_URI,
    appId: APP_ID,
    clientKey: CLIENT_KEY,
    masterKey: MASTER_KEY,
    masterKeyIps: ['127.0.0.1', '::1'],
    allowClientClassCreation: false,
    host: HOST,
    port: PORT,
    mountPath: '/parse',
    serverURL: `${BASE}/parse`,
    middleware: icons,
    logsFolder: null,
    verifyServerUrl: false,
  });
  await seed();
  seeded = true;
  console.log(`parse-server ready on ${BASE}/parse`);
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
