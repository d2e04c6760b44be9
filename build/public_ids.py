#!/usr/bin/env python3
"""Pins the numeric resource ids that the first commit's R sources hold (R.java with nested classes, R$type.java)
so that aapt gives those resources the same values. Writes <out>/values/public.xml for the resources that
src/main/res defines (a pin of an undefined resource is an aapt error), and ids.xml declaring the pinned ids."""
import glob, os, re, sys
root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src/main/java')
SKIP = {'de/melrorex/tracking/mobile/android/R.java'}  # non-final library R: not pinned
pins = {}
def add(typ, name, val):
    v = int(val, 0)
    if (typ, name) in pins and pins[(typ, name)] != v:
        print(f'public_ids: {typ}/{name} has two values', file=sys.stderr)
    pins[(typ, name)] = v
for path in glob.glob(src + '/**/R.java', recursive=True) + glob.glob(src + '/**/R$*.java', recursive=True):
    rel = os.path.relpath(path, src)
    if rel in SKIP: continue
    text = open(path, encoding='utf-8').read()
    m = re.search(r'R\$(\w+)\.java$', path)
    if m:
        for n, v in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
            add(m.group(1), n, v)
    else:
        for cls, body in re.findall(r'class (\w+)\s*\{([^{}]*)\}', text):
            for n, v in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
                add(cls, n, v)
# what src/main/res defines
defined = set()
res = os.path.join(root, 'src/main/res')
for d in glob.glob(res + '/*'):
    base = os.path.basename(d).split('-')[0]
    for f in glob.glob(d + '/*'):
        if base == 'values':
            t = open(f, encoding='utf-8').read()
            for typ, name in re.findall(r'<(string|color|dimen|bool|integer|style|attr|array|string-array|integer-array|plurals|declare-styleable|drawable)\s[^>]*name="([^"]+)"', t):
                typ = {'string-array': 'array', 'integer-array': 'array'}.get(typ, typ)
                defined.add((typ, name.replace('.', '_')))
            for typ, name in re.findall(r'<item\s[^>]*type="(\w+)"[^>]*name="([^"]+)"', t) + [(b, a) for a, b in re.findall(r'<item\s[^>]*name="([^"]+)"[^>]*type="(\w+)"', t)]:
                defined.add((typ, name))
        else:
            defined.add((base, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
        if base in ('layout', 'menu', 'xml'):
            for name in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8', errors='replace').read()):
                defined.add(('id', name))
seen = {}
lines = []
ids = []
for (typ, name), v in sorted(pins.items(), key=lambda kv: kv[1]):
    if typ in ('styleable', 'attr') or (typ, name) not in defined and typ != 'id':  # aapt v1 needs attr as type 1: not pinned
        continue
    if v in seen:
        print(f'public_ids: {typ}/{name} and {seen[v]} share {v:#x}', file=sys.stderr); continue
    seen[v] = f'{typ}/{name}'
    lines.append(f'    <public type="{typ}" name="{name}" id="{v:#010x}" />')
    if typ == 'id':
        ids.append(f'    <item type="id" name="{name}" />')
os.makedirs(os.path.join(out, 'values'), exist_ok=True)
open(os.path.join(out, 'values/public.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
open(os.path.join(out, 'values/pinned_ids.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(ids) + '\n</resources>\n')
