// Build step, run from the project folder: pins R.java's ids for aapt in target/res/ids
// (values/public.xml), and copies each file of the npm packages whose bundler name R holds
// into target/res/assets (raw or drawable, as R says).
const fs = require('fs');
const path = require('path');

const ids = new Map();
let type;
for (const line of fs.readFileSync('src/main/java/date/wiring/app/R.java', 'utf8').split('\n')) {
  const nested = line.match(/class (\w+) \{/);
  const field = line.match(/int (\w+) = (0x\w+);/);
  if (nested) type = nested[1];
  if (field) ids.set(`${type}/${field[1]}`, field[2]);
}

const entries = [...ids].map(([key, id]) => {
  const [t, name] = key.split('/');
  return `  <public type="${t}" name="${t === 'style' ? name.replace(/_/g, '.') : name}" id="${id}"/>`;
});
fs.mkdirSync('target/res/ids/values', { recursive: true });
fs.writeFileSync('target/res/ids/values/public.xml', `<resources>\n${entries.join('\n')}\n</resources>\n`);

const walk = (dir) => fs.readdirSync(dir, { withFileTypes: true }).flatMap((e) =>
  e.isDirectory() ? walk(path.join(dir, e.name)) : [path.join(dir, e.name)]);
const packages = Object.keys(JSON.parse(fs.readFileSync('package.json', 'utf8')).dependencies);
for (const file of packages.flatMap((p) => walk(path.join('node_modules', p)))) {
  const ext = path.extname(file);
  // The bundler's name: the path, extension dropped, lower-cased, '/' as '_', nothing else but [a-z0-9_].
  const name = file.slice(0, file.length - ext.length).toLowerCase().replace(/\//g, '_').replace(/[^a-z0-9_]/g, '');
  for (const t of ['raw', 'drawable']) {
    if (ids.has(`${t}/${name}`)) {
      fs.mkdirSync(`target/res/assets/${t}`, { recursive: true });
      fs.copyFileSync(file, `target/res/assets/${t}/${name}${ext}`);
    }
  }
}
