"""Measurement hosts: config requests and event posts of the measurement library (lib: gzip+Base64
form body "ae=", iomb: a JSON array of records), stored and listed back."""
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


def _iomb_events(req):
    """A JSON array of IOMb records (di: device, si: site, ti: technical); each needs a site and an event."""
    try:
        records = req.json()
    except ValueError:
        return 400, 'application/json', json.dumps({'error': 'body is not JSON'})
    if not isinstance(records, list):
        return 400, 'application/json', json.dumps({'error': 'expected a list of records'})
    rows = []
    for record in records:
        site = (record or {}).get('si') or {}
        if not site.get('st') or not site.get('ev'):
            return 422, 'application/json', json.dumps({'error': 'record without site or event'})
        identifier, _, state = site['ev'].partition('.')
        rows.append({'site': site['st'], 'event': site['ev'], 'identifier': identifier, 'state': state,
                     'category': site.get('cp'), 'comment': site.get('co'),
                     'os': (record.get('di') or {}).get('pv'), 'sdk': (record.get('ti') or {}).get('vr'),
                     'checksum': (record.get('ti') or {}).get('cs')})
    store('measure_iomb_dispatches').append({'site': rows[0]['site'] if rows else None, 'count': len(rows)})
    store('measure_iomb_events').extend(rows)
    return {'received': len(rows)}


def _list(key, req):
    items = store(key)
    for name in ('type', 'identifier', 'state', 'offer', 'category', 'site', 'event'):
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
    ('POST', r'/measure/iomb/base\.io', _iomb_events),
    ('GET', r'/measure/iomb/events', lambda req: _list('measure_iomb_events', req)),
    ('GET', r'/measure/iomb/dispatches', lambda req: _list('measure_iomb_dispatches', req)),
]
