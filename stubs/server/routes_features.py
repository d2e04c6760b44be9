"""LocalTops routes of the current features: appointment booking (companies, services, staff,
resources, slots, bookings), quote requests (templates, steps, customer, completion), support
feedback (channels, posts) and client attributes (notification centre). Data: data/features.json;
what the app posts is kept in memory for the run and listed back."""
import datetime, itertools, json, os, threading

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'features.json'), encoding='utf-8'))
LOCK = threading.Lock()
BOOKINGS, QUOTATIONS, FEEDBACK, ATTRIBUTES = [], {}, [], {}
IDS = itertools.count(1)
P = r'(?:/[^/]+)*?'  # any base path in front of the API path


def error(status, message, display=None, code=None):
    return status, 'application/json', json.dumps({'message': message, 'displayMessage': display, 'status': code})


def arg(req, *names):
    for n in names:
        v = req.arg(n)
        if v not in (None, ''):
            return v
    return None


# ---- appointment booking -------------------------------------------------------------------
def company(req):
    provider, publisher, cid = req.match.group(1), req.match.group(2), req.match.group(3)
    for c in DATA['appointment']['companies']:
        if (c['provider'], c['publisher'], c['id']) == (provider, publisher, cid):
            return c
    return None


def with_company(handler):
    def wrapped(req):
        c = company(req)
        if c is None:
            return error(404, 'unknown company', 'Dieser Anbieter ist nicht bekannt.', 'NotFound')
        if c.get('fallback'):
            return error(400, 'no online booking for this company', None, 'Fallback')
        return handler(req, c)
    return wrapped


def get_company(req, c):
    return {'data': c['company']}


def get_services(req, c):
    staff = arg(req, 'staff', 'staffId')
    offered = None
    if staff:
        offered = next((set(s.get('services', [])) for s in c['staff'] if s['id'] == staff), set())
    return {'data': [s for s in c['services'] if offered is None or s['id'] in offered]}


def get_staff(req, c):
    service = arg(req, 'service', 'serviceId')
    return {'data': [{k: v for k, v in s.items() if k != 'services'} for s in c['staff']
                     if not service or service in s.get('services', [])]}


def get_resources(req, c):
    return {'data': c['resources']}


def free_slots(c, day, staff, resource):
    """The slot times of a day that are neither past nor booked (for the same staff or resource)."""
    if day.isoweekday() not in c['weekdays']:
        return []
    now = datetime.datetime.now()
    taken = {(b['date'], b['time']) for b in BOOKINGS
             if b['company'] == c['id'] and (b.get('staff') == staff or not staff or not b.get('staff'))
             and (b.get('resource') == resource or not resource or not b.get('resource'))}
    out = []
    for t in c['times']:
        at = datetime.datetime.combine(day, datetime.time.fromisoformat(t))
        if at > now and (day.isoformat(), t) not in taken:
            out.append(at.strftime('%Y-%m-%dT%H:%M:%S'))
    return out


def get_slots(req, c):
    try:
        start = datetime.date.fromisoformat(arg(req, 'from', 'dateFrom') or datetime.date.today().isoformat())
        end = datetime.date.fromisoformat(arg(req, 'to', 'dateTo') or (start + datetime.timedelta(days=30)).isoformat())
    except ValueError:
        return error(400, 'bad date range', 'Ungültiger Zeitraum.', 'BadRequest')
    staff, resource = arg(req, 'staff', 'staffId'), arg(req, 'resource', 'resourceId')
    quantity = arg(req, 'quantity', 'count')
    if resource:
        res = next((r for r in c['resources'] if r['id'] == resource), None)
        if res is None:
            return error(404, 'unknown resource', 'Diese Auswahl ist nicht mehr verfügbar.', 'NotFound')
        if quantity and int(quantity) > res.get('capacity', 1 << 30):
            return {'data': []}
    days, day = [], start
    while day <= end:
        slots = free_slots(c, day, staff, resource)
        if slots:
            days.append({'day': day.isoformat(), 'timezone': 'Europe/Berlin', 'slots': slots})
        day += datetime.timedelta(days=1)
    return {'data': days}


def post_appointment(req, c):
    b = req.json() or {}
    missing = [k for k in ('firstName', 'lastName', 'mail', 'date', 'time') if not b.get(k)]
    if missing:
        return error(400, 'missing ' + ','.join(missing), 'Bitte füllen Sie alle Pflichtfelder aus.', 'BadRequest')
    try:
        day = datetime.date.fromisoformat(b['date'])
    except ValueError:
        return error(400, 'bad date', 'Ungültiges Datum.', 'BadRequest')
    with LOCK:
        wanted = day.isoformat() + 'T' + b['time'][:5] + ':00'
        if wanted not in free_slots(c, day, b.get('staff'), b.get('resource')):
            return error(409, 'slot not available', 'Dieser Termin ist leider nicht mehr frei. Bitte wählen Sie einen anderen.', 'SlotTaken')
        booking = dict(b, id='apt-%d' % next(IDS), company=c['id'], time=b['time'][:5])
        BOOKINGS.append(booking)
    return {'data': {'id': booking['id']}}


def list_appointments(req, c):
    return {'data': [b for b in BOOKINGS if b['company'] == c['id']]}


# ---- quote requests ------------------------------------------------------------------------
Q = DATA['quotation']


def template(tid):
    return next((t for t in Q['templates'] if t['id'] == tid), None)


def step_of(rfq, number):
    """Step `number` (1-based) of the request; one past the questions is the customer-data step."""
    t = template(rfq['template'])
    base = {'requestForQuotationID': rfq['id'], 'oneToMany': rfq['oneToMany'],
            'previousStep': number - 1 if number > 1 else None, 'links': Q['links'], 'serviceInfo': Q['serviceInfo']}
    if number <= len(t['steps']):
        return dict(base, question=t['steps'][number - 1]['question'], nextStep=number + 1,
                    answer=rfq['answers'].get(t['steps'][number - 1]['question']['questionID']))
    return dict(base, question=None, nextStep=None, legalText=Q['legalText'])


def new_request(tid, one_to_many, record=None):
    with LOCK:
        rfq = {'id': 'rfq-%d' % next(IDS), 'template': tid, 'oneToMany': one_to_many, 'record': record,
               'answers': {}, 'customer': None, 'completed': False}
        QUOTATIONS[rfq['id']] = rfq
    return {'data': step_of(rfq, 1)}


def get_templates(req):
    return {'data': [{'id': t['id'], 'name': t['name']} for t in Q['templates']]}


def get_template(req):
    if template(req.match.group(1)) is None:
        return error(404, 'unknown template', 'Diese Anfrage gibt es nicht mehr.', 'NotFound')
    return new_request(req.match.group(1), True)


def get_record(req):
    return new_request(Q['templates'][0]['id'], False, req.match.group(1))


def rfq_of(req):
    return QUOTATIONS.get(req.match.group(1))


def post_step(req):
    rfq = rfq_of(req)
    if rfq is None:
        return error(404, 'unknown request', 'Diese Anfrage ist abgelaufen.', 'NotFound')
    number = int(req.match.group(2))
    body = req.json() or {}
    steps = template(rfq['template'])['steps']
    asked = next((s['question'] for s in steps if s['question']['questionID'] == body.get('questionID')), None)
    if asked is None or not 1 < number <= len(steps) + 1:
        return error(400, 'unknown question or step', 'Unbekannte Frage.', 'BadRequest')
    answer = [a for a in (body.get('answer') or []) if a not in (None, '')]
    if asked.get('mandatory') and not answer:
        return error(400, 'answer missing', 'Bitte beantworten Sie die Frage.', 'AnswerMissing')
    values = {c['value'] for c in asked.get('choices', [])}
    if values and any(a not in values and a not in {c['label'] for c in asked['choices']} for a in answer):
        return error(400, 'answer not a choice', 'Bitte wählen Sie eine der Antworten.', 'BadRequest')
    if asked['questionType'] == 'radio' and len(answer) > 1:
        return error(400, 'one answer only', 'Bitte wählen Sie nur eine Antwort.', 'BadRequest')
    with LOCK:
        rfq['answers'][asked['questionID']] = answer
    return {'data': step_of(rfq, number)}


def post_customer(req):
    rfq = rfq_of(req)
    if rfq is None:
        return error(404, 'unknown request', 'Diese Anfrage ist abgelaufen.', 'NotFound')
    customer = (req.json() or {}).get('customer') or {}
    missing = [k for k in ('firstName', 'name', 'email') if not customer.get(k)]
    if missing or '@' not in customer.get('email', ''):
        return error(400, 'customer data incomplete: ' + ','.join(missing or ['email']),
                     'Bitte geben Sie Vorname, Nachname und eine gültige E-Mail-Adresse an.', 'BadRequest')
    with LOCK:
        rfq['customer'] = customer
    return 204, 'application/json', ''


def post_completed(req):
    rfq = rfq_of(req)
    if rfq is None:
        return error(404, 'unknown request', 'Diese Anfrage ist abgelaufen.', 'NotFound')
    open_q = [s['question']['questionID'] for s in template(rfq['template'])['steps']
              if s['question'].get('mandatory') and not rfq['answers'].get(s['question']['questionID'])]
    if rfq['customer'] is None or open_q:
        return error(400, 'request incomplete', 'Die Anfrage ist noch nicht vollständig.', 'Incomplete')
    with LOCK:
        rfq['completed'] = True
    return 204, 'application/json', ''


def get_request(req):
    rfq = rfq_of(req)
    return {'data': rfq} if rfq else error(404, 'unknown request', None, 'NotFound')


def list_requests(req):
    return {'data': list(QUOTATIONS.values())}


# ---- support feedback ----------------------------------------------------------------------
def get_channels(req):
    return {'data': DATA['feedback']['channels']}


def post_feedback(req):
    fb = (req.json() or {}).get('feedback') or {}
    if not fb.get('subject') or '@' not in (fb.get('email') or ''):
        return error(400, 'subject and e-mail required', 'Bitte geben Sie Betreff und E-Mail-Adresse an.', 'BadRequest')
    if fb.get('channel') and fb['channel'] not in {c['id'] for c in DATA['feedback']['channels']}:
        return error(400, 'unknown channel', 'Unbekannte Kategorie.', 'BadRequest')
    with LOCK:
        post = dict(fb, id='fb-%d' % next(IDS))
        FEEDBACK.append(post)
    return {'data': {'id': post['id']}}


def list_feedback(req):
    return {'data': FEEDBACK}


# ---- client attributes (notification centre and the other switches) -----------------------
def client(req):
    return req.headers.get('Authorization') or req.headers.get('X-Client-Id') or 'anonymous'


LAST = ['anonymous']  # the client that posted last: what a caller without its own header reads


def post_attributes(req):
    body = req.json() or {}
    if not isinstance(body, dict):
        return error(400, 'attributes must be an object', None, 'BadRequest')
    with LOCK:
        LAST[0] = client(req)
        attrs = ATTRIBUTES.setdefault(LAST[0], {})
        attrs.update({k: v for k, v in body.items() if v is not None})
        return {'data': dict(attrs)}


def get_attributes(req):
    key = client(req)
    return {'data': ATTRIBUTES.get(LAST[0] if key == 'anonymous' else key, {})}


A = P + r'/proxy/appointment/([^/]+)/companies/([^/]+)/([^/]+)'
R = P + r'/proxy/requestforquotation'
ROUTES = [
    ('GET', A, with_company(get_company)),
    ('GET', A + r'/services', with_company(get_services)),
    ('GET', A + r'/staff', with_company(get_staff)),
    ('GET', A + r'/resources', with_company(get_resources)),
    ('GET', A + r'/slots', with_company(get_slots)),
    ('POST', A + r'/appointments', with_company(post_appointment)),
    ('GET', A + r'/appointments', with_company(list_appointments)),
    ('GET', R + r'/templates', get_templates),
    ('GET', R + r'/templates/([^/]+)', get_template),
    ('GET', R + r'/records/([^/]+)', get_record),
    ('POST', R + r'/(?:quotation/)?([^/]+)/steps/(\d+)', post_step),
    ('POST', R + r'/(?:quotation/)?([^/]+)/customer', post_customer),
    ('POST', R + r'/(?:quotation/)?([^/]+)/completed', post_completed),
    ('GET', R, list_requests),
    ('GET', R + r'/([^/]+)', get_request),
    ('GET', P + r'/feedback/user/channels', get_channels),
    ('POST', P + r'/feedback/user', post_feedback),
    ('GET', P + r'/feedback/user', list_feedback),
    ('POST', P + r'/clients/attributes', post_attributes),
    ('GET', P + r'/clients/attributes', get_attributes),
]
