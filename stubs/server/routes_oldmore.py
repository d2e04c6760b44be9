"""Routes of the older screens (discover, offers, emergency): the offers JSON feed (offers near a
"lat,lon" position, nearest first), the pharmacies-on-duty XML service (by place name or by
coordinates within a radius, at most mr results) and the rating campaign settings.
Data: data/oldmore.json."""
import datetime, json, math, os
from xml.sax.saxutils import escape

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'oldmore.json'), encoding='utf-8'))


def distance_m(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371000 * 2 * math.asin(math.sqrt(a))


def offers_feed(req):
    try:
        lat, lon = (float(v) for v in req.arg('geo', '').split(','))
    except ValueError:
        return 400, 'application/json', json.dumps({'error': 'geo must be "lat,lon"'})
    found = []
    for offer in DATA['offers']:
        c = offer.get('company')
        olat, olon = (float(c['latitude']), float(c['longitude'])) if c else (float(offer['lat']), float(offer['lon']))
        d = distance_m(lat, lon, olat, olon) / 1000
        if d <= DATA['offers_radius_km']:
            listing = dict(offer, distance='%.1f' % d)
            if c:
                listing['company'] = dict(c, distance='%.1f' % d)
            found.append((d, listing))
    listings = [l for _, l in sorted(found, key=lambda x: x[0])]
    return {'Results': {'AdSpaces': {'AdSpace': [{'ResultSet': {'numResults': str(len(listings)), 'Listing': listings}}]}}}


def duty_times(p, now):
    fh, fm = (int(x) for x in p['duty_from'].split(':'))
    th, tm = (int(x) for x in p['duty_to'].split(':'))
    start = now.replace(hour=fh, minute=fm, second=0, microsecond=0)
    if start > now:
        start -= datetime.timedelta(days=1)
    end = (start + datetime.timedelta(days=1)).replace(hour=th, minute=tm)
    return start.strftime('%Y%m%dT%H%M'), end.strftime('%Y%m%dT%H%M')


def pharmacies(req):
    place = (req.arg('dv') or '').strip().lower()
    radius = float(req.arg('cr', '30000'))
    limit = int(req.arg('mr', '12'))
    if place:
        hits = [p for p in DATA['pharmacies'] if place in (p['city'].lower(), p['postcode'])]
        if hits:
            lat = sum(p['lat'] for p in hits) / len(hits)
            lon = sum(p['lon'] for p in hits) / len(hits)
        else:
            lat = lon = None
    else:
        try:
            lat, lon = float(req.arg('cy')), float(req.arg('cx'))
        except (TypeError, ValueError):
            return 400, 'text/xml', '<xx/>'
    found = []
    if lat is not None:
        for p in DATA['pharmacies']:
            d = distance_m(lat, lon, p['lat'], p['lon'])
            if d <= radius:
                found.append((d, p))
    found.sort(key=lambda x: x[0])
    now = datetime.datetime.now()
    out = ['<?xml version="1.0" encoding="UTF-8"?><xx>']
    for d, p in found[:limit]:
        start, end = duty_times(p, now)
        out.append('<co><na b="1">%s</na><cp>%s</cp><lo>%s</lo><ad>%s</ad><te>%s</te>'
                   '<oh><start>%s</start><end>%s</end></oh><coord><x>%s</x><y>%s</y></coord><di>%d</di></co>'
                   % (escape(p['name']), p['postcode'], escape(p['city']), escape(p['street']), p['phone'],
                      start, end, p['lon'], p['lat'], round(d)))
    out.append('</xx>')
    return 200, 'text/xml; charset=utf-8', ''.join(out)


def rating_campaign(req):
    return {'ratingcampaign': DATA['rating_campaign']}


ROUTES = [
    ('GET', r'/offers/jsonfeed', offers_feed),
    ('GET', r'/pharmacy/search', pharmacies),
    ('GET', r'/ratingcampaign\.json', rating_campaign),
]
