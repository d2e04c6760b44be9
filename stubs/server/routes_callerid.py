"""Routes of the caller-ID SDK's web service (base path /cdws/): contact by number, by category and
location, by id; the spam-number list; event posts.

Data: data/callerid.json. A contact's directory "PARTNER" stands for the partner app's own directory:
it answers for whichever directory the app asks for other than the spam directory, and is reported
under that name. Raw contact payloads are sent Base64-encoded, as the SDK expects.
"""
import base64, json, math, os, re, threading

SPAM_DIR = 'EVLAVO_SPAM'
DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'callerid.json'), encoding='utf-8'))
EVENTS = []
LOCK = threading.Lock()


def contacts():
    return DATA['contacts']


def digits(number):
    d = re.sub(r'\D', '', number or '')
    if d.startswith('00'):
        d = d[2:]
    elif d.startswith('0'):
        d = '49' + d[1:]
    return d


def directory_name(contact, asked):
    """Directory name the contact answers under for the asked directories, or None."""
    if contact['directory'] == 'PARTNER':
        return next((d for d in asked if d and d != SPAM_DIR), None)
    return contact['directory'] if contact['directory'] in asked else None


def to_ao(contact, dir_name):
    ao = {k: v for k, v in contact.items() if k not in ('id', 'directory', 'raw')}
    ao['directory'] = {'id': contact['id'], 'type': dir_name}
    if 'raw' in contact:
        ao['directory']['raw'] = base64.b64encode(json.dumps(contact['raw'], ensure_ascii=False).encode('utf-8')).decode('ascii')
    return ao


def distance_km(a, lat, lon):
    loc = a.get('location')
    if not loc:
        return float('inf')
    p1, p2 = math.radians(lat), math.radians(loc['latitude'])
    dp, dl = p2 - p1, math.radians(loc['longitude'] - lon)
    h = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(h))


def find_contact(req):
    find_by, query = req.arg('findBy'), req.arg('query', '')
    if find_by == 'number':
        asked = (req.arg('directories') or '').split(',')
        wanted = digits(query)
        out = []
        for c in contacts():
            name = directory_name(c, asked)
            if name and wanted and digits(c['phoneNumber']) == wanted:
                out.append(to_ao(c, name))
        return out
    if find_by == 'id':
        asked = [req.arg('directory')]
        for c in contacts():
            name = directory_name(c, asked)
            if name and c['id'] == query:
                return to_ao(c, name)
        return 404, 'application/json', json.dumps({'error': 'not found', 'id': query})
    if find_by == 'category':
        asked = [req.arg('directory')]
        wanted = set(filter(None, query.split(',')))
        lat, lon = float(req.arg('latitude', '0')), float(req.arg('longitude', '0'))
        limit = int(req.arg('limit', '10'))
        hits = [c for c in contacts() if directory_name(c, asked)
                and wanted & {cat['id'] for cat in c.get('categories', [])}]
        hits.sort(key=lambda c: distance_km(c, lat, lon))
        return [to_ao(c, directory_name(c, asked)) for c in hits[:limit]]
    return 400, 'application/json', json.dumps({'error': 'unknown findBy', 'findBy': find_by})


def spam_list(req):
    line_type = req.arg('lineType')
    out = []
    for c in contacts():
        if c['directory'] != SPAM_DIR:
            continue
        mobile = re.match(r'491[5-7]', digits(c['phoneNumber'])) is not None
        if line_type == 'MOBILE' and not mobile or line_type == 'LANDLINE' and mobile:
            continue
        out.append({'normalizedPhone': c['phoneNumber']})
    return out


def post_event(req):
    event = req.json()
    if not isinstance(event, dict) or not event.get('category'):
        return 400, 'application/json', json.dumps({'error': 'event needs a category'})
    with LOCK:
        EVENTS.append(event)
    return 201, 'application/json', json.dumps(event)


def list_events(req):
    with LOCK:
        return list(EVENTS)


ROUTES = [
    ('GET', r'/cdws/contact', find_contact),
    ('GET', r'/cdws/spam', spam_list),
    ('POST', r'/cdws/event', post_event),
    ('GET', r'/cdws/event', list_events),
]
