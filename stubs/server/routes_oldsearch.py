"""Routes of the older search API (xdat2, under /xdat2/v2), of the plain ad feed (under /ads), of
the guide's lead articles for the older start screen's stage (under /cmapi), of the web pages' address
list that the older start loads (/cms/webviewurls.json) and of the web pages themselves: the app's
pages (/cms/pages), the guide's articles and the partner teasers' pages (/partner).

Answered from the same data and with the same search functions as the current search
(routes_rest.py, data/entries.json), plus the entries that only the older API holds
(data/oldstart.json "entries": Leipzig, more hits than one page). Rubric ids are trade names and
theme ids topic names.
"""
import datetime, importlib.util, json, os, sys
from xml.sax.saxutils import escape
from urllib.parse import quote, unquote, urlparse

_spec = importlib.util.spec_from_file_location('routes_rest_shared', os.path.join(os.path.dirname(__file__), 'routes_rest.py'))
rest = importlib.util.module_from_spec(_spec)
_spec.loader.exec_module(rest)
OLDSTART = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'oldstart.json'), encoding='utf-8'))
rest.ENTRIES = rest.ENTRIES + OLDSTART['entries']  # this module's own copy of the search functions

BASE = r'/xdat2/v2'
T = BASE + r'/teilnehmer/(?P<model>[^/]+)/(?P<submodel>[^/]+)'


def p(req, name):
    return unquote(req.match[name]).strip()


def ids(req, name):
    return [i.strip() for i in p(req, name).split(',') if i.strip()]


# what the detail page shows beyond the shared entries: mails, web addresses, photos, rating partners (data/olddetail.json)
DETAILS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'olddetail.json'),
                         encoding='utf-8')).get('details', {})

# the older API's day codes (OeffnungszeitenTagDTO typ); other day spans go as free text
DAY_TYPES = {'Mo': 1, 'Di': 2, 'Mi': 3, 'Do': 4, 'Fr': 5, 'Sa': 6, 'So': 7, 'Sa-So': 8, 'Mo-Fr': 9, 'Mo-Sa': 10,
             'Mo-So': 11, 'Mo-Mi': 12, 'Di-Do': 13, 'Mo-Do': 14, 'Di-Fr': 15}


def subscriber(e, centre=None):
    s = rest.gs_subscriber(e)
    s['adresse']['geodaten']['koordinaten'][0]['format'] = 'WGS84'  # the older API's KoordinatenFormatDTO
    s['adresse']['geodaten']['widerspruch'] = 'N'  # no objection to showing the position (JaNeinDTO)
    for t in s['kontakt']['telefon']:
        t['typ'] = 'tel'  # the older API's TelefontypDTO
    for o in s['oeffnungszeiten']['eintraege']:
        day = o['tag']['text']
        o['tag'] = {'typ': DAY_TYPES.get(day, 0)}
        if day not in DAY_TYPES:
            o['freitext'] = day
    s['verlag_id'] = str(e.get('publisher', ''))
    extra = DETAILS.get(str(e['id']), {})
    s['kontakt'].update({k: extra[k] for k in ('email', 'www') if k in extra})
    s.update({k: extra[k] for k in ('media', 'externe_inhalte') if k in extra})
    s['bewertung']['bewertung_partner'] = rating_partners(extra)
    s['rubrik'] = [{'id': t, 'name': t} for t in e.get('trades', [])]
    if e.get('bankGroup'):
        s['bankengruppe'] = [e['bankGroup']]  # the cash point's bank group, shown in its row
    # the older API names the coordinate format as its enum does (KoordinatenFormatDTO.WGS84)
    s['adresse']['geodaten']['koordinaten'][0]['format'] = 'WGS84'
    for t in s['kontakt']['telefon']:
        t['typ'] = 'tel'
    # distance from the search centre; 0 (not shown) for a search without one
    s['suche'] = {'entfernung_in_meter': int(rest.distance_km(centre[0], centre[1], e['lat'], e['lon']) * 1000) if centre else 0}
    return s


def rating_partners(extra):
    """The entry's rating partners, golocal's with the reviews published for the entry's golocal id
    through /golocal (routes_olddetail keeps them in the server's store), newest first."""
    ids = [c['id'] for c in extra.get('externe_inhalte', []) if c['quelle'] == 'golocal']
    published = [{'id': r['reviewId'], 'text': r['reviewText'], 'wert': r['stars'], 'benutzer': r.get('userName', ''),
                  'datum': datetime.date.fromisoformat(r['time'][:10]).strftime('%d.%m.%Y')}
                 for r in reversed(rest.srv.store('golocal_reviews')) if r['locationId'] in ids]
    partners = [dict(p) for p in extra.get('bewertung_partner', [])]
    golocal = next((p for p in partners if p['partner'] == 'golocal'), None)
    if published and golocal is None:
        golocal = {'partner': 'golocal', 'max_bewertung': 5, 'kunden_bewertung': []}
        partners.append(golocal)
    if published:
        reviews = published + golocal['kunden_bewertung']
        golocal.update(kunden_bewertung=reviews, anzahl=len(reviews), bewertung=round(sum(r['wert'] for r in reviews) / len(reviews), 1))
    return partners


def rubric_counts(entries):
    counts = {}
    for e in entries:
        for t in e.get('trades', []):
            counts[t] = counts.get(t, 0) + 1
    return [{'id': t, 'name': t, 'anzahl': n} for t, n in sorted(counts.items())]


def ad_urls(req, entries):
    """Ad places of a hit list: the result-list ads (place "0") and the sticky banner (place "1"),
    both on this server's ad routes for the terms of the search."""
    if not entries:
        return {}
    host = 'http://' + req.headers.get('Host', 'localhost:8089')
    terms = 'was=' + quote(req.match.groupdict().get('was') or entries[0]['trades'][0])
    return {'adserver_anzeige': [{'werbeplatz': '0', 'url': host + '/ads/liw?' + terms}],
            'ppa_anzeige': [{'werbeplatz': '1', 'url': host + '/ads/banner?' + terms}]}


def bank_group_counts(entries):
    """The cash-point filter's bank groups among the hits, with the app's group ids (data/oldstart.json)."""
    counts = {}
    for e in entries:
        if e.get('bankGroup'):
            counts[e['bankGroup']] = counts.get(e['bankGroup'], 0) + 1
    return [{'id': OLDSTART['bank_groups'].get(g, g), 'name': g, 'anzahl': n} for g, n in sorted(counts.items())]


def hitlist(req, entries, centre=None, with_rubrics=False):
    trades = rest.norm(unquote(req.arg('filter_branche') or '')).split(',')
    banks = [b.strip() for b in unquote(req.arg('filter_bankengruppen') or '').split(',') if b.strip()]
    found = [e for e in entries if (trades == [''] or set(trades) & {rest.norm(t) for t in e.get('trades', [])})
             and (not banks or e.get('bankGroup') in banks)]
    hits, start, number = rest.page(found, req.arg('start'), req.arg('anzahl'))
    daten = {'teilnehmer': [subscriber(e, centre) for e in hits], 'branche_filter': rubric_counts(entries),
             'anzeigen': ad_urls(req, found)}
    if bank_group_counts(entries):
        daten['bankengruppen_filter'] = bank_group_counts(entries)
    if with_rubrics:
        daten['rubrik'] = rubric_counts(entries)
    return {'antwort': {'info': {'treffer_anzahl_gesamt': len(found), 'treffer_anzahl': len(hits),
                                 'start_index': start, 'anzahl_pro_aufruf': number},
                        'daten': daten}}


def radius_km(req, default=None):
    r = req.match.groupdict().get('radius')
    return float(r) / 1000.0 if r else default


def coords(req):
    return float(req.match['y']), float(req.match['x'])


def by_rubrics(rubrics, **where):
    found = []
    for r in rubrics:
        r = OLDSTART['rubrics'].get(r, r)
        found += [e for e in rest.search(what=r, **where) if e not in found and
                  r.lower() in [t.lower() for t in e.get('trades', [])]]
    return found


def by_themes(themes, **where):
    found = []
    for t in themes:
        found += [e for e in rest.search(topic=OLDSTART['themes'].get(t, t), **where) if e not in found]
    return found


def was_wo(req):
    wo = req.match.groupdict().get('wo')
    return hitlist(req, rest.search(what=p(req, 'was'), where=p(req, 'wo') if wo else None), rest.geocode(p(req, 'wo')) if wo else None)


def umkreis_ort(req):
    centre = rest.geocode(p(req, 'wo'))
    return hitlist(req, rest.search(what=p(req, 'was'), where=p(req, 'wo'), radius_km=radius_km(req)), centre)


def umkreis_koordinaten(req):
    lat, lon = coords(req)
    return hitlist(req, rest.search(what=p(req, 'was'), lat=lat, lon=lon, radius_km=radius_km(req)), (lat, lon))


def rubriken(req):
    wo = req.match.groupdict().get('wo')
    if req.match.groupdict().get('x'):
        lat, lon = coords(req)
        return hitlist(req, by_rubrics(ids(req, 'ids'), lat=lat, lon=lon, radius_km=radius_km(req, 10.0)), (lat, lon))
    if wo and radius_km(req) is not None:
        return hitlist(req, by_rubrics(ids(req, 'ids'), where=p(req, 'wo'), radius_km=radius_km(req)), rest.geocode(p(req, 'wo')))
    return hitlist(req, by_rubrics(ids(req, 'ids'), where=p(req, 'wo') if wo else None))


def themen(req):
    wo = req.match.groupdict().get('wo')
    if req.match.groupdict().get('x'):
        lat, lon = coords(req)
        return hitlist(req, by_themes(ids(req, 'ids'), lat=lat, lon=lon, radius_km=radius_km(req, 10.0)), (lat, lon))
    return hitlist(req, by_themes(ids(req, 'ids'), where=p(req, 'wo') if wo else None))


def idn(kind):
    """Nearby search by themes or rubrics, with the rubrics found and their counts (the IDN filters)."""
    def handler(req):
        find = by_themes if kind == 'themen' else by_rubrics
        if req.match.groupdict().get('x'):
            lat, lon = coords(req)
            return hitlist(req, find(ids(req, 'ids'), lat=lat, lon=lon, radius_km=10.0), (lat, lon), True)
        return hitlist(req, find(ids(req, 'ids'), where=p(req, 'wo')), None, True)
    return handler


def entry(req):
    e = rest.entry_by_id(p(req, 'id'))
    if e is None:
        return 404, 'application/json', '{"antwort": {"fehler": {"text": "Eintrag nicht gefunden"}}}'
    centre = (float(req.match['lat']), float(req.match['lon'])) if req.match.groupdict().get('lat') else None
    if centre is None and float(req.arg('y') or 0) and float(req.arg('x') or 0):
        centre = (float(req.arg('y')), float(req.arg('x')))  # the detail search's ?x=lon&y=lat
    s = subscriber(e, centre)
    s.setdefault('suche', {'entfernung_in_meter': 0})  # the detail answer always carries its search block
    return {'antwort': {'info': {'treffer_anzahl_gesamt': 1, 'treffer_anzahl': 1, 'start_index': 0},
                        'daten': {'teilnehmer': s}}}


def branchen_vorschlaege(req):
    prefix = p(req, 'prefix').lower()
    names = sorted({t for e in rest.ENTRIES for t in e.get('trades', []) if t.lower().startswith(prefix)})
    return {'antwort': {'info': {'treffer_anzahl_gesamt': len(names), 'treffer_anzahl': len(names)},
                        'daten': {'vorschlagsbranche': [{'id': n, 'name': n} for n in names]}}}


def orte_vorschlaege(req):
    found = rest.place_suggestions(p(req, 'prefix'), int(req.arg('anzahl') or 10))
    return {'antwort': {'info': {'treffer_anzahl_gesamt': len(found), 'treffer_anzahl': len(found)},
                        'daten': {'vorschlagsort': [{'name': pl['name'], 'kgs': pl['kgs']} for pl in found]}}}


def listing(e, host):
    return {'subscriberId': e['id'], 'template': 'ppa', 'title': e['name'], 'name': e['name'],
            'clickURL': host + '/ads/click/' + e['id'],
            'description': ', '.join(e.get('trades', [])), 'freitext': ', '.join(e.get('topics', [])),
            'phone': e['phone'], 'street': e['street'], 'houseNumber': e['houseNo'], 'zip': e['zip'],
            'city': e['city'], 'lat': str(e['lat']), 'lon': str(e['lon']), 'distance': '0',
            'rating': str(e.get('rating') or 0), 'ratingCount': str(e.get('ratingCount') or 0),
            'verlag': str(e.get('publisher', '')), 'width': '320', 'height': '50'}



def ads(req):
    """Result-list ads: one ad space per matching entry (at most three), for ?was= and ?wo=."""
    found = rest.search(what=req.arg('was'), where=req.arg('wo'))[:int(req.arg('anzahl') or 3)]
    host = 'http://' + req.headers.get('Host', 'localhost:8089')
    spaces = [{'ResultSet': {'numResults': '1', 'Listing': [listing(e, host)]}} for e in found]
    return {'Results': {'AdSpaces': {'AdSpace': spaces}}}


def ad_click(req):
    """An ad's click address: redirects, as an ad server does, to the entry's address, its id as the path
    and the number that the ad's calls go through (the entry's) as ?calltracking=."""
    e = rest.entry_by_id(p(req, 'id'))
    if e is None:
        return 404, 'text/html; charset=utf-8', '<html><head><title>Nicht gefunden</title></head></html>'
    host = 'http://' + req.headers.get('Host', 'localhost:8089')
    return 302, 'text/html; charset=utf-8', '', {'Location': host + '/' + e['id'] + '?calltracking=' + quote(e['phone'].replace(' ', ''))}


def ad_target(req):
    """The page an ad's click ends on: the entry's name and address."""
    e = rest.entry_by_id(p(req, 'id'))
    if e is None:
        return 404, 'text/html; charset=utf-8', '<html><head><title>Nicht gefunden</title></head></html>'
    name, address = escape(e['name']), escape('%s %s, %s %s' % (e['street'], e['houseNo'], e['zip'], e['city']))
    return 200, 'text/html; charset=utf-8', ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>'
                                             '<body><h1>%s</h1><p>%s</p></body></html>' % (name, name, address))


def banner(req):
    """Sticky banner (MobileCreative XML) for the first entry that matches ?was=, or an empty creative."""
    found = rest.search(what=req.arg('was'))[:1]
    html = ''.join('<b>%s</b> %s, %s' % (e['name'], e['street'] + ' ' + e['houseNo'], e['city']) for e in found)
    xml = '<MobileCreative><CustomHtml>%s</CustomHtml></MobileCreative>' % escape(html) if found else '<MobileCreative/>'
    return 200, 'application/xml', xml




def teaser(req):
    """Start-screen teasers of a partner (?partner=) near ?geo=lat,lon, for an optional ?searchterm=."""
    lat, lon = (float(v) for v in (req.arg('geo') or '0,0').split(','))
    term = (req.arg('searchterm') or '').lower()
    spaces = [{'id': t['adspace'], 'ResultSet': {'numResults': '1', 'Listing': [
                  {k: t[k] for k in ('template', 'title', 'description', 'link', 'clickURL')}]}}
              for t in OLDSTART['teasers']
              if t['partner'] == req.arg('partner') and (not term or t['term'] == term)
              and rest.distance_km(lat, lon, t['lat'], t['lon']) <= OLDSTART['teaser_radius_km']]
    return {'Results': {'AdSpaces': {'AdSpace': spaces}} if spaces else {}}


def lead_articles(req):
    """The guide's lead articles for the start stage: those marked lead, newest first, at most ratgeber_lead_count."""
    leads = sorted((a for a in OLDSTART['ratgeber_articles'] if a['lead']), key=lambda a: a['published'], reverse=True)
    return [{k: a[k] for k in ('title', 'subtitle', 'background', 'targetUrl')} for a in leads[:OLDSTART['ratgeber_lead_count']]]


def webview_urls(req):
    """The addresses of the app's web pages (data/oldstart.json "web_pages"), by the keys the app reads,
    the same for phones and tablets, on this server."""
    host = 'http://' + req.headers.get('Host', 'localhost:8089')
    urls = {p['cms']: host + p['path'] for p in OLDSTART['web_pages']}
    return {'android': {'phone': urls, 'tablet': urls}}


def web_page(req):
    """A page of the app (web_pages), an article of the guide or a partner teaser's page, by its path."""
    pages = {p['path']: (p['title'], p['text']) for p in OLDSTART['web_pages']}
    pages.update({urlparse(a['targetUrl']).path: (a['title'], a['subtitle']) for a in OLDSTART['ratgeber_articles']})
    pages.update({urlparse(t['link']).path: (t['title'], t['description']) for t in OLDSTART['teasers']})
    if req.path not in pages:
        return 404, 'text/html; charset=utf-8', '<html><head><title>Nicht gefunden</title></head></html>'
    title, text = (escape(v) for v in pages[req.path])
    return 200, 'text/html; charset=utf-8', ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>'
                                             '<body><h1>%s</h1><p>%s</p></body></html>' % (title, title, text))


def easter(year):
    a, b, c = year % 19, year // 100, year % 100
    d, e = b // 4, b % 4
    g = (8 * b + 13) // 25
    h = (19 * a + b - d - g + 15) % 30
    i, k = c // 4, c % 4
    l = (32 + 2 * e + 2 * i - h - k) % 7
    m = (a + 11 * h + 19 * l) // 433
    month = (h + l - 7 * m + 90) // 25
    return datetime.date(year, month, (h + l - 7 * m + 33 * month + 19) % 32)


def holiday(req):
    """Holiday check for ?datum=dd.MM.yyyy in the state ?loc=: do=isFeiertag answers 1 or 0,
    do=isFeiertagInfo the flag and the holiday's title."""
    day = datetime.datetime.strptime(req.arg('datum'), '%d.%m.%Y').date()
    loc = (req.arg('loc') or '').upper()
    rules = OLDSTART['holidays']
    title = next((h['title'] for h in rules['fixed'] if h['date'] == day.strftime('%d.%m')
                  and loc in h.get('states', [loc])), None)
    title = title or next((h['title'] for h in rules['easter']
                           if easter(day.year) + datetime.timedelta(days=h['offset']) == day
                           and loc in h.get('states', [loc])), None)
    if req.arg('do') == 'isFeiertagInfo':
        return {'isFeiertag': '1' if title else '0', 'title': title or ''}
    return 1 if title else 0


ROUTES = [
    ('GET', T + r'/suche/umkreis_ort/(?P<was>[^/]+)/(?P<wo>[^/]+)/(?P<radius>\d+)/?', umkreis_ort),
    ('GET', T + r'/suche/umkreis_koordinaten/(?P<was>[^/]+)/(?P<x>[-\d.]+)/(?P<y>[-\d.]+)/(?P<radius>\d+)/?', umkreis_koordinaten),
    ('GET', T + r'/suche/rubriken/(?P<ids>[^/]+)/(?P<x>[-\d.]+)/(?P<y>[-\d.]+)/(?P<radius>\d+)/?', rubriken),
    ('GET', T + r'/suche/rubriken/(?P<ids>[^/]+)(?:/(?P<wo>[^/]+)(?:/(?P<radius>\d+))?)?/?', rubriken),
    ('GET', T + r'/suche/themen/(?P<ids>[^/]+)/(?P<x>[-\d.]+)/(?P<y>[-\d.]+)/(?P<radius>\d+)/?', themen),
    ('GET', T + r'/suche/themen/(?P<ids>[^/]+)(?:/(?P<wo>[^/]+))?/?', themen),
    ('GET', T + r'/suche/idn_themen/(?P<ids>[^/]+)/(?P<x>[-\d.]+)/(?P<y>[-\d.]+)/idn/?', idn('themen')),
    ('GET', T + r'/suche/idn_themen/(?P<ids>[^/]+)/(?P<wo>[^/]+)/?', idn('themen')),
    ('GET', T + r'/suche/idn_rubriken/(?P<ids>[^/]+)/(?P<x>[-\d.]+)/(?P<y>[-\d.]+)/idn/?', idn('rubriken')),
    ('GET', T + r'/suche/idn_rubriken/(?P<ids>[^/]+)/(?P<wo>[^/]+)/?', idn('rubriken')),
    ('GET', T + r'/suche/(?P<was>[^/]+)(?:/(?P<wo>[^/]+))?/?', was_wo),
    ('GET', T + r'/(?P<id>[^/]+)/(?P<lon>[-\d.]+)/(?P<lat>[-\d.]+)/geo\s*', entry),
    ('GET', T + r'/(?P<id>[^/]+?)\s*', entry),
    ('GET', BASE + r'/vorschlagslisten/branchen/(?P<prefix>[^/]+)/?', branchen_vorschlaege),
    ('GET', BASE + r'/vorschlagslisten/orte/(?P<prefix>[^/]+)/?', orte_vorschlaege),
    ('GET', r'/ads/liw', ads),
    ('GET', r'/ads/click/(?P<id>\d+)', ad_click),
    ('GET', r'/(?P<id>\d+)', ad_target),
    ('GET', r'/ads/teaser', teaser),
    ('GET', r'/ads/banner', banner),
    ('GET', r'/feiertag/api\.php', holiday),
    ('GET', r'/cmapi/themenwelt/lead-articles', lead_articles),
    ('GET', r'/cms/webviewurls\.json', webview_urls),
    ('GET', r'/cms/pages/[^/]+', web_page),
    ('GET', r'/partner/.+', web_page),
]
