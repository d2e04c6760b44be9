"""Measurement hosts: config requests and event posts of the measurement library (lib: gzip+Base64
form body "ae=", iomb: JSON), stored and listed back."""
import base64, gzip, json, os, threading
from urllib.parse import parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'measure.json'), encoding='utf-8'))
STORE = {}
LOCK = threading.Lock()


def store(key):
    with LOCK:
        return STORE.setdefault(key, [])


def _lib_config(req):
    kind = req.match.group(1)
    body = req.json() or {}
    store('measure_lib_config').append({'type': kind, 'request': body})
    config = DATA['lib_config'].get(kind)
    if config is None:
        return 404, 'application/json', json.dumps({'error': 'unknown type'})
    return config


def _lib_events(req):
    kind = req.match.group(1)
    form = parse_qs(req.body.decode('utf-8'))
    if 'ae' not in form:
        return 400, 'application/json', json.dumps({'status': ['E2']})
    try:
        payload = json.loads(gzip.decompress(base64.b64decode(form['ae'][0])).decode('utf-8'))
    except (ValueError, OSError):
        return 400, 'application/json', json.dumps({'status': ['E7']})
    offer = (payload.get('library') or {}).get('offerIdentifier')
    if not offer:
        return {'status': ['E9'], 'received': 0}
    events = payload.get('events') or []
    store('measure_lib_dispatches').append({'type': kind, 'offer': offer, 'count': len(events)})
    stored = store('measure_lib_events')
    for event in events:
        stored.append(dict(event, type=kind, offer=offer))
    return {'status': ['N3'], 'received': len(events)}


def _list(key, req):
    items = store(key)
    for name in ('type', 'identifier', 'state', 'offer', 'category'):
        value = req.arg(name)
        if value is not None:
            items = [i for i in items if str(i.get(name)) == value]
    return items


ROUTES = [
    ('POST', r'/measure/lib/(szm|oewa)/appcfg\.php', _lib_config),
    ('POST', r'/measure/lib/(szm|oewa)/tx\.io', _lib_events),
    ('GET', r'/measure/lib/events', lambda req: _list('measure_lib_events', req)),
    ('GET', r'/measure/lib/dispatches', lambda req: _list('measure_lib_dispatches', req)),
    ('GET', r'/measure/lib/configs', lambda req: _list('measure_lib_config', req)),
]
