"""Routes of the search API (GsApi, under /gs) and of the LocalTops backend (under /localtops).

The search logic is in plain functions (search, entry_by_id, place_suggestions, geocode) that other
route modules can import to serve the older search API from the same data (data/entries.json).
What clients post (registrations, favourites, reports, trackings) is kept in the server's STORE.
"""
import itertools, math, sys
from urllib.parse import unquote

srv = sys.modules.get('__main__')
DATA = srv.DATA.get('entries', {})
ENTRIES = DATA.get('entries', [])
PLACES = DATA.get('places', [])
IDS = itertools.count(1)


# ---- search logic, shared ----------------------------------------------------------------------

def norm(s):
    return (s or '').strip().lower()


def digits(s):
    return ''.join(c for c in (s or '') if c.isdigit())


def distance_km(lat1, lon1, lat2, lon2):
    """Great-circle distance in km."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def geocode(where):
    """Coordinates of a place name or a zip code, or None."""
    w = norm(where)
    for p in PLACES:
        if norm(p['name']) == w:
            return p['lat'], p['lon']
    for e in ENTRIES:
        if e['zip'] == where.strip():
            return e['lat'], e['lon']
    return None


def matches_what(e, what):
    w = norm(what)
    if not w:
        return True
    fields = [e['name']] + e.get('trades', []) + e.get('topics', [])
    return any(w in norm(f) for f in fields)


def matches_where(e, where):
    """A place is a city, a zip code or "city-district"."""
    w = norm(where)
    if not w or w in (norm(e['city']), e['zip']):
        return True
    city, _, district = w.partition('-')
    return city == norm(e['city']) and district == norm(e.get('district'))


def search(what=None, where=None, lat=None, lon=None, radius_km=None, phone=None, topic=None):
    """Entries that match: by phone number, or by what (name, trade, topic) and topic, in a place
    (where) or within radius_km of lat/lon (or of the place, when only where is given with a
    radius). Sorted by distance when a centre is known, else by name."""
    found = []
    centre = (lat, lon) if lat is not None and lon is not None else None
    if centre is None and where and radius_km is not None:
        centre = geocode(where)
        if centre is None:
            return []
    for e in ENTRIES:
        if phone is not None:
            if not digits(phone) or digits(e['phone']) != digits(phone):
                continue
        elif not matches_what(e, what):
            continue
        if topic and norm(topic) not in [norm(t) for t in e.get('topics', [])]:
            continue
        d = distance_km(centre[0], centre[1], e['lat'], e['lon']) if centre else None
        if radius_km is not None and centre is not None:
            if d > radius_km:
                continue
        elif where and not matches_where(e, where):
            continue
        found.append((d, e))
    found.sort(key=lambda de: (de[0] if de[0] is not None else 0, de[1]['name']))
    return [e for _, e in found]


def entry_by_id(entry_id):
    return next((e for e in ENTRIES if e['id'] == str(entry_id)), None)


def place_suggestions(prefix, number=10):
    p = norm(prefix)
    return [pl for pl in PLACES if norm(pl['name']).startswith(p)][:number]


def page(items, start, number, default_number=10):
    start = int(start or 0)
    number = int(number or default_number)
    return items[start:start + number], start, number


# ---- search API (GsApi) --------------------------------------------------------------------------

def gs_subscriber(e):
    return {
        'id': e['id'], 'anzeige_name': e['name'],
        'branche': [{'id': t, 'name': t} for t in e.get('trades', [])],
        'thema': [{'id': t, 'name': t} for t in e.get('topics', [])],
        'adresse': {'strasse': e['street'], 'hausnr': e['houseNo'], 'plz': e['zip'], 'postort': e['city'],
                    'ort': e['city'], 'anzeige_strasse': e['street'] + ' ' + e['houseNo'],
                    'anzeige_ort': e['zip'] + ' ' + e['city'],
                    'geodaten': {'koordinaten': [{'x': e['lon'], 'y': e['lat'], 'format': 'wgs84'}],
                                 'widerspruch': 'J' if e.get('mapObjection') else 'N'}},
        'kontakt': {'telefon': [{'rufnummer': e['phone'], 'rufnummer_anrufbar': digits(e['phone']),
                                 'tarifangabe': e.get('phoneTariff'), 'typ': 'tel'}]},
        'oeffnungszeiten': {'eintraege': [{'tag': {'text': o['day']}, 'von': o['from'], 'bis': o['to']}
                                          for o in e.get('openingHours', [])]},
        # an entry with reviews is marked as one that may be rated; the others leave the client's default
        'bewertung': {'bewertung_gesamt': e.get('rating'), 'bewertung_anzahl': e.get('ratingCount'),
                      **({'darf_bewertungen_haben': 'J'} if e.get('reviews') else {}),
                      'bewertung_partner': [{'partner': 'TormeTix', 'bewertung': e.get('rating'), 'max_bewertung': 5,
                                             'anzahl': len(e['reviews']),
                                             'kunden_bewertung': [{'id': r['id'], 'benutzer': r['user'], 'wert': r['value'],
                                                                   'datum': r['date'], 'text': r['text']} for r in e['reviews']]}]
                      if e.get('reviews') else None},
        'media': [{'typ': m['type'], 'url': m['url'], 'ueberschrift': m.get('title')} for m in e.get('media', [])],
    }


def gs_hitlist(req, entries):
    partners = [p for p in (req.arg('filter_transaktionspartner') or '').split(',') if p]
    entries = [e for e in entries if all(p in e.get('partners', []) for p in partners)]
    hits, start, number = page(entries, req.arg('start'), req.arg('anzahl'))
    return {'antwort': {'info': {'treffer_anzahl_gesamt': len(entries), 'treffer_anzahl': len(hits),
                                 'start_index': start, 'anzahl_pro_aufruf': number},
                        'daten': {'teilnehmer': [gs_subscriber(e) for e in hits]}}}


def gs_entry(req):
    e = entry_by_id(arg(req, 'id'))
    if e is None:
        return 404, 'application/json', '{"fehler": "Eintrag nicht gefunden"}'
    return {'antwort': {'info': {'treffer_anzahl_gesamt': 1, 'treffer_anzahl': 1, 'start_index': 0},
                        'daten': {'teilnehmer': gs_subscriber(e)}}}


def arg(req, name):
    """A path parameter, URL-decoded."""
    return unquote(req.match[name])


def is_phone_number(term):
    rest = ''.join(c for c in term if c not in ' /-+()')
    return rest.isdigit()


def gs_search_term(req):
    term = arg(req, 'term')
    if is_phone_number(term):
        return gs_hitlist(req, search(phone=term))
    return gs_hitlist(req, search(what=term))


def gs_search_where(req):
    return gs_hitlist(req, search(what=arg(req, 'term'), where=arg(req, 'where')))


def gs_search_coordinates(req):
    return gs_hitlist(req, search(what=arg(req, 'term'), lat=float(req.match['lat']), lon=float(req.match['lon']),
                                  radius_km=float(req.match['radius']) / 1000.0))


def gs_search_place_radius(req):
    return gs_hitlist(req, search(what=arg(req, 'term'), where=arg(req, 'where'),
                                  radius_km=float(req.match['radius']) / 1000.0))


def gs_places(req):
    found = place_suggestions(arg(req, 'where'), int(req.arg('anzahl') or 10))
    return {'antwort': {'info': {'treffer_anzahl_gesamt': len(found), 'treffer_anzahl': len(found)},
                        'daten': {'vorschlagsort': [{'name': p['name'], 'kgs': p['kgs']} for p in found]}}}


# ---- LocalTops --------------------------------------------------------------------------------------

def client_of(req):
    """The registered client that the token parameter names, or None."""
    token = req.arg('token')
    return next((c for c in srv.store('lt_clients') if c['token'] == token), None) if token else None


def with_client(handler):
    def wrapped(req):
        client = client_of(req)
        if client is None:
            return 401, 'application/json', '{"message": "unknown token", "status": "Unauthorized"}'
        return handler(req, client)
    return wrapped


def no_content():
    return 204, 'application/json', ''


def lt_register(req):
    body = req.json() or {}
    if not body.get('token'):
        return 400, 'application/json', '{"message": "token missing", "status": "BadRequest"}'
    clients = srv.store('lt_clients')
    client = next((c for c in clients if c['token'] == body['token']), None)
    if client is None:
        client = {'token': body['token'], 'favourites': {'directory': [], 'cinemas': [], 'fuelstations': []},
                  'acknowledged': [], 'deleted': [], 'history': [], 'attributes': {}}
        clients.append(client)
    client.update({k: body.get(k) for k in ('app', 'system', 'appVersion', 'osVersion', 'device')})
    return 201, 'application/json', '{"data": {"token": "%s"}}' % body['token']


def lt_change_token(req):
    client = next((c for c in srv.store('lt_clients') if c['token'] == req.match['token']), None)
    body = req.json() or {}
    if client is None or not body.get('token'):
        return 404, 'application/json', '{"message": "unknown token", "status": "NotFound"}'
    client['token'] = body['token']
    return {'data': {'token': client['token']}}


def lt_record(e, client=None):
    return {'record': e['id'], 'publisher': e['publisher'], 'name': e['name'], 'street': e['street'] + ' ' + e['houseNo'],
            'zip': e['zip'], 'city': e['city'], 'lat': e['lat'], 'lon': e['lon'], 'phoneNumber': e['phone'],
            'phoneTariff': e.get('phoneTariff'), 'rating': e.get('rating')}


def lt_offer(e, o, client, lat=None, lon=None):
    offer = {'id': o['id'], 'acknowledged': o['id'] in client['acknowledged'], 'publisher': e['publisher'],
             'record': e['id'], 'lat': e['lat'], 'lon': e['lon'], 'vendor': e['name'], 'headline': o['headline'],
             'message': o['message'], 'street': e['street'] + ' ' + e['houseNo'], 'zip': e['zip'], 'city': e['city'],
             'validTo': o.get('validTo')}
    if lat is not None and lon is not None:
        offer['distance'] = int(distance_km(lat, lon, e['lat'], e['lon']) * 1000)
    return offer


def offers_near(client, lat, lon, radius_km=20.0):
    found = [(distance_km(lat, lon, e['lat'], e['lon']), e, o) for e in ENTRIES for o in e.get('offers', [])]
    return [lt_offer(e, o, client, lat, lon) for d, e, o in sorted(found, key=lambda x: x[0]) if d <= radius_km]


def followed_records(client):
    return [f['record'] for f in client['favourites']['directory']]


def opt_float(req, name):
    v = req.arg(name)
    return float(v) if v not in (None, '') else None


def lt_offers_location(req, client):
    """Offers within 20 km; with backfill, also those up to 100 km away, as a second list."""
    lat, lon = float(req.match['lat']), float(req.match['lon'])
    near = offers_near(client, lat, lon)
    answer = {'data': near}
    if req.arg('backfill') == 'true':
        ids = [o['id'] for o in near]
        more = [o for o in offers_near(client, lat, lon, 100.0) if o['id'] not in ids]
        answer['backfill'] = {'umgebung': {'description': 'Weitere Angebote in der Umgebung', 'data': more}}
    return answer


def lt_offers_favourites(req, client):
    lat, lon = opt_float(req, 'lat'), opt_float(req, 'lon')
    recs = followed_records(client)
    return {'data': [lt_offer(e, o, client, lat, lon) for e in ENTRIES if e['id'] in recs for o in e.get('offers', [])]}


def lt_offers_favourites_countnew(req, client):
    recs = followed_records(client)
    n = sum(1 for e in ENTRIES if e['id'] in recs for o in e.get('offers', []) if o['id'] not in client['acknowledged'])
    return {'data': {'numberOfNewOffers': n}}


def lt_offers_record(req, client):
    e = entry_by_id(arg(req, 'record'))
    if e is None:
        return {'data': []}
    return {'data': [lt_offer(e, o, client, opt_float(req, 'lat'), opt_float(req, 'lon')) for o in e.get('offers', [])]}


def find_offer(offer_id):
    return next(((e, o) for e in ENTRIES for o in e.get('offers', []) if str(o['id']) == str(offer_id)), None)


def lt_offer_by_id(req, client):
    eo = find_offer(arg(req, 'id'))
    if eo is None:
        return 404, 'application/json', '{"message": "offer not found", "status": "NotFound"}'
    return {'data': lt_offer(eo[0], eo[1], client, opt_float(req, 'lat'), opt_float(req, 'lon'))}


def acknowledge(req, client):
    key = int(arg(req, 'id'))
    if key not in client['acknowledged']:
        client['acknowledged'].append(key)
    return no_content()


def lt_messages_for(client):
    recs = followed_records(client)
    return [m for m in DATA.get('messages', []) if m['id'] not in client['deleted'] and (not recs or m['record'] in recs)]


def lt_message(m, client):
    e = entry_by_id(m['record'])
    return {'id': m['id'], 'acknowledged': m['id'] in client['acknowledged'], 'created': m['created'],
            'headline': m['headline'], 'text': m['text'],
            'subscriber': {'record': e['id'], 'publisher': e['publisher'], 'name': e['name'], 'city': e['city']} if e else None}


def lt_messages(req, client):
    return {'data': [lt_message(m, client) for m in lt_messages_for(client)]}


def lt_messages_countnew(req, client):
    return {'data': {'numberOfNewMessages': sum(1 for m in lt_messages_for(client) if m['id'] not in client['acknowledged'])}}


def lt_message_delete(req, client):
    key = int(arg(req, 'id'))
    if not any(m['id'] == key for m in lt_messages_for(client)):
        return 404, 'application/json', '{"message": "message not found", "status": "NotFound"}'
    client['deleted'].append(key)
    return no_content()


def lt_teasers(req, client):
    lat, lon = float(req.match['lat']), float(req.match['lon'])
    near = [t for t in DATA.get('teasers', []) if distance_km(lat, lon, t['lat'], t['lon']) <= t.get('radiusKm', 25)]
    keys = ('id', 'name', 'actionType', 'action', 'image', 'actionTracking', 'viewTracking')
    return {'data': [{k: t[k] for k in keys if k in t} for t in near]}


def lt_summary(req, client):
    lat, lon = float(req.match['lat']), float(req.match['lon'])
    records = [e for e in ENTRIES if distance_km(lat, lon, e['lat'], e['lon']) <= 20.0]
    topics = sorted({t for e in records for t in e.get('topics', [])})
    return {'data': {'counter': {'offers': len(offers_near(client, lat, lon)), 'records': len(records)},
                     'quicksearches': [{'id': t, 'type': 'topic', 'title': t, 'searchword': t} for t in topics]
                     + DATA.get('quicksearches', [])}}


FAV_KINDS = {'directory': ('directory', 'record'), 'cinemas': ('cinema', 'cinema'), 'fuelstations': ('fuelstation', 'station')}


def lt_favourites(req, client):
    return {'data': client['favourites']}


def lt_favourite_add(kind):
    body_key, id_key = FAV_KINDS[kind]

    def handler(req, client):
        fav = dict((req.json() or {}).get(body_key) or {})
        if fav.get(id_key) in (None, ''):
            return 400, 'application/json', '{"message": "missing content ID", "status": "BadRequest"}'
        favs = client['favourites'][kind]
        old = next((f for f in favs if f[id_key] == fav[id_key]), None)
        if old is not None:
            fav['id'] = old['id']
            favs.remove(old)
        else:
            fav['id'] = next(IDS)
        if kind == 'directory' and fav.get('publisher') is None and entry_by_id(fav['record']):
            fav['publisher'] = entry_by_id(fav['record'])['publisher']
        favs.append(fav)
        return {'data': fav}
    return handler


def lt_favourite_delete(kind):
    def handler(req, client):
        favs = client['favourites'][kind]
        fav = next((f for f in favs if str(f['id']) == arg(req, 'id')), None)
        if fav is None:
            return 404, 'application/json', '{"message": "favourite not found", "status": "NotFound"}'
        favs.remove(fav)
        return no_content()
    return handler


def lt_records(req, client):
    ids = (req.json() or {}).get('id') or []
    return {'data': [lt_record(e) for e in ENTRIES if e['id'] in ids]}


def lt_count_registrations(req, client):
    n = sum(1 for c in srv.store('lt_clients') for f in c['favourites']['directory'] if f['record'] == arg(req, 'record'))
    return {'data': {'count': n}}


def lt_store(name):
    def handler(req, client):
        srv.store(name).append({'token': client['token'], 'body': req.json(), 'path': req.path})
        return no_content()
    return handler


def lt_conspicuities_post(req, client):
    for c in (req.json() or {}).get('conspicuities') or []:
        srv.store('lt_conspicuities').append(dict(c, token=client['token']))
    return no_content()


def lt_conspicuities_stored(req, client):
    return {'data': [c for c in srv.store('lt_conspicuities') if c['token'] == client['token']]}


def lt_tracking_action(req, client):
    body = req.json() or {}
    srv.store('lt_trackings').append({'token': client['token'], 'action': req.match['action'], 'body': body})
    e = entry_by_id(body.get('record')) if body.get('record') else None
    if e is not None:
        client['history'].append({'id': next(IDS), 'created': srv_now(), 'action': {'key': req.match['action']},
                                  'subscriber': {'record': e['id'], 'publisher': e['publisher'], 'name': e['name'], 'city': e['city']}})
    return no_content()


def srv_now():
    import datetime
    return datetime.datetime.now().replace(microsecond=0).isoformat()


def lt_history(req, client):
    return {'data': client['history']}


def lt_history_delete(req, client):
    if 'id' in req.match.groupdict():
        before = len(client['history'])
        client['history'][:] = [h for h in client['history'] if str(h['id']) != arg(req, 'id')]
        if len(client['history']) == before:
            return 404, 'application/json', '{"message": "history entry not found", "status": "NotFound"}'
    else:
        client['history'].clear()
    return no_content()


def lt_attributes(req, client):
    client['attributes'].update(req.json() or {})
    return no_content()


def lt_funnel_start(req, client):
    funnel = {'ID': str(next(IDS)), 'type': req.match['type'], 'steps': [], 'token': client['token']}
    srv.store('lt_funnels').append(funnel)
    return {'data': {'ID': funnel['ID']}}


def lt_funnel_step(req, client):
    funnel = next((f for f in srv.store('lt_funnels') if f['ID'] == arg(req, 'id') and f['token'] == client['token']), None)
    if funnel is None:
        return 404, 'application/json', '{"message": "funnel not found", "status": "NotFound"}'
    funnel['steps'].append(req.match['step'])
    return no_content()


def lt_generic_content(req, client):
    """Entries of a kind (what) within the radius (metres) around the position, nearest first."""
    lat, lon, radius = float(req.match['lat']), float(req.match['lon']), int(req.match['radius'])
    kind = arg(req, 'type')
    found = search(what=kind, lat=lat, lon=lon, radius_km=radius / 1000.0)
    return {'title': kind, 'radius': radius, 'singleItemContent': False, 'primaryKey': 'Telefon', 'data': [
        {'id': int(e['id']), 'name': e['name'], 'street': e['street'] + ' ' + e['houseNo'], 'zip': e['zip'],
         'city': e['city'], 'phone': e['phone'], 'primaryValue': e['phone'], 'lat': e['lat'], 'lon': e['lon'],
         'distance': int(distance_km(lat, lon, e['lat'], e['lon']) * 1000), 'header': ', '.join(e.get('trades', [])),
         'openingTimes': '; '.join('%s %s-%s' % (o['day'], o['from'], o['to']) for o in e.get('openingHours', []))}
        for e in found]}


def lt_data(key):
    return lambda req, client: {'data': DATA.get(key, [])}


LT = '/localtops'
GS = '/gs'
ROUTES = [
    ('GET', GS + r'/teilnehmer/mobil/1/suche/umkreis_koordinaten/(?P<term>[^/]+)/(?P<lon>[^/]+)/(?P<lat>[^/]+)/(?P<radius>[^/]+)', gs_search_coordinates),
    ('GET', GS + r'/teilnehmer/mobil/1/suche/umkreis_ort/(?P<term>[^/]+)/(?P<where>[^/]+)/(?P<radius>[^/]+)', gs_search_place_radius),
    ('GET', GS + r'/teilnehmer/mobil/1/suche/(?P<term>[^/]+)/(?P<where>[^/]+)', gs_search_where),
    ('GET', GS + r'/teilnehmer/mobil/1/suche/(?P<term>[^/]+)', gs_search_term),
    ('GET', GS + r'/teilnehmer/mobil/1/(?P<id>[^/]+)', gs_entry),
    ('GET', GS + r'/vorschlagslisten/orte/(?P<where>[^/]+)', gs_places),

    ('POST', LT + r'/clients', lt_register),
    ('POST', LT + r'/clients/attributes', with_client(lt_attributes)),
    ('GET', LT + r'/clients/consent', lambda req: {'data': DATA.get('consent')}),
    ('POST', LT + r'/clients/(?P<token>[^/]+)', lt_change_token),
    ('GET', LT + r'/favourites', with_client(lt_favourites)),
    ('POST', LT + r'/directory/records', with_client(lt_records)),
    ('GET', LT + r'/directory/records/(?P<record>[^/]+)/countregistrations', with_client(lt_count_registrations)),
    ('GET', LT + r'/offers/location/(?P<lat>[^/]+)/(?P<lon>[^/]+)', with_client(lt_offers_location)),
    ('GET', LT + r'/offers/favourites', with_client(lt_offers_favourites)),
    ('GET', LT + r'/offers/favourites/countnew', with_client(lt_offers_favourites_countnew)),
    ('GET', LT + r'/offers/directory/(?P<record>[^/]+)', with_client(lt_offers_record)),
    ('GET', LT + r'/offers/(?P<id>\d+)', with_client(lt_offer_by_id)),
    ('GET', LT + r'/offers/(?P<id>\d+)/acknowledged', with_client(acknowledge)),
    ('GET', LT + r'/messages', with_client(lt_messages)),
    ('GET', LT + r'/messages/countnew', with_client(lt_messages_countnew)),
    ('GET', LT + r'/messages/(?P<id>\d+)/(acknowledged|received)', with_client(acknowledge)),
    ('DELETE', LT + r'/messages/(?P<id>\d+)', with_client(lt_message_delete)),
    ('GET', LT + r'/history', with_client(lt_history)),
    ('DELETE', LT + r'/history', with_client(lt_history_delete)),
    ('DELETE', LT + r'/history/(?P<id>\d+)', with_client(lt_history_delete)),
    ('GET', LT + r'/teasers/startseite/location/(?P<lat>[^/]+)/(?P<lon>[^/]+)', with_client(lt_teasers)),
    ('GET', LT + r'/summary/location/(?P<lat>[^/]+)/(?P<lon>[^/]+)', with_client(lt_summary)),
    ('GET', LT + r'/fuelTypes', with_client(lt_data('fuelTypes'))),
    ('GET', LT + r'/genericcontent/(?P<type>[^/]+)/location/(?P<lat>[^/]+)/(?P<lon>[^/]+)/(?P<radius>\d+)', with_client(lt_generic_content)),
    ('GET', LT + r'/feedback/conspicuities', with_client(lambda req, client: no_content())),
    ('POST', LT + r'/feedback/conspicuities', with_client(lt_conspicuities_post)),
    ('GET', LT + r'/feedback/conspicuities/stored', with_client(lt_conspicuities_stored)),
    ('GET', LT + r'/feedback/trackings', with_client(lambda req, client: no_content())),
    ('POST', LT + r'/feedback/trackings/actions/(?P<action>[^/]+)', with_client(lt_tracking_action)),
    ('POST', LT + r'/feedback/trackings/search', with_client(lt_store('lt_searches'))),
    ('POST', LT + r'/feedback/funnels/(?P<type>[^/]+)', with_client(lt_funnel_start)),
    ('POST', LT + r'/feedback/funnels/(?P<type>[^/]+)/(?P<id>[^/]+)/steps/(?P<step>[^/]+)', with_client(lt_funnel_step)),
    ('GET', LT + r'/feedback/user/channels', with_client(lt_data('channels'))),
    ('POST', LT + r'/feedback/user', with_client(lt_store('lt_user_feedback'))),
]
for kind in FAV_KINDS:
    ROUTES += [('POST', LT + r'/favourites/' + kind, with_client(lt_favourite_add(kind))),
               ('DELETE', LT + r'/favourites/' + kind + r'/(?P<id>\d+)', with_client(lt_favourite_delete(kind)))]
