// age-service.js - local stand-in for the online age/gender-detection web
// service that FaceDetectionTask posts photos to (POST /Home/Analyze with the
// raw JPEG bytes). Faces, ages and genders are found for real with face-api
// (wasm backend); the answer is shaped the way FaceDetectionTask parses it.
//
// Start: node age-service.js   (listens on 127.0.0.1:1338, env AGE_PORT overrides)

'use strict';

const http = require('http');
const path = require('path');
const zlib = require('zlib');
const tf = require('@tensorflow/tfjs');
const wasm = require('@tensorflow/tfjs-backend-wasm');
const faceapi = require('@vladmandic/face-api/dist/face-api.node-wasm.js');
const jpeg = require('jpeg-js');

const HOST = '127.0.0.1';
const PORT = parseInt(process.env.AGE_PORT || '1338', 10);
const MODELS = path.join(path.dirname(require.resolve('@vladmandic/face-api/package.json')), 'model');
const WASM_DIR = path.join(path.dirname(require.resolve('@tensorflow/tfjs-backend-wasm/package.json')), 'dist') + path.sep;

async function loadModels() {
  wasm.setWasmPaths(WASM_DIR);
  await tf.setBackend('wasm');
  await tf.ready();
  await faceapi.nets.ssdMobilenetv1.loadFromDisk(MODELS);
  await faceapi.nets.ageGenderNet.loadFromDisk(MODELS);
}

// Returns the list of faces, or throws if the bytes are not a decodable JPEG.
async function analyze(bytes) {
  const img = jpeg.decode(bytes, { formatAsRGBA: false });
  const tensor = tf.tensor3d(img.data, [img.height, img.width, 3], 'int32');
  try {
    const results = await faceapi.detectAllFaces(tensor).withAgeAndGender();
    return results.map((r) => {
      const box = r.detection.box;
      return {
        faceRectangle: {
          left: Math.round(box.x),
          top: Math.round(box.y),
          width: Math.round(box.width),
          height: Math.round(box.height),
        },
        attributes: {
          gender: r.gender === 'male' ? 'Male' : 'Female',
          age: Math.round(r.age * 10) / 10,
        },
      };
    });
  } finally {
    tensor.dispose();
  }
}

// Like a web server, answers gzip-compressed when the request accepts gzip.
function send(req, res, status, type, text) {
  let body = Buffer.from(text, 'utf8');
  const headers = { 'Content-Type': type };
  if (/\bgzip\b/i.test(req.headers['accept-encoding'] || '')) {
    body = zlib.gzipSync(body);
    headers['Content-Encoding'] = 'gzip';
  }
  headers['Content-Length'] = body.length;
  res.writeHead(status, headers);
  res.end(body);
}

const server = http.createServer((req, res) => {
  const start = Date.now();
  const urlPath = req.url.split('?')[0];
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', async () => {
    const bytes = Buffer.concat(chunks);
    let note;
    if (req.method !== 'POST' || urlPath !== '/Home/Analyze') {
      send(req, res, 404, 'text/plain', 'Not found');
      note = '404';
    } else {
      let faces;
      try {
        faces = await analyze(bytes);
      } catch (e) {
        send(req, res, 400, 'text/plain', 'Bad image: ' + e.message);
        note = '400 ' + e.message;
      }
      if (faces) {
        // A JSON string whose text is an object whose "Faces" is itself a JSON string.
        const answer = JSON.stringify(JSON.stringify({ Faces: JSON.stringify(faces) }));
        send(req, res, 200, 'application/json', answer);
        note = '200 faces=' + faces.length;
      }
    }
    console.log(`${new Date().toISOString()} ${req.method} ${req.url} bytes=${bytes.length} -> ${note} (${Date.now() - start} ms)`);
  });
});

loadModels().then(() => {
  server.listen(PORT, HOST, () => console.log(`age-service listening on http://${HOST}:${PORT}/Home/Analyze`));
}).catch((e) => {
  console.error('Could not load models:', e);
  process.exit(1);
});
