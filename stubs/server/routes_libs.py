"""Routes of the libraries part: the analytics tracker's track requests (stored, listed back) and
the images the image download task and the start page's teasers load."""
import struct, sys, zlib

server = sys.modules.get('server') or sys.modules['__main__']  # the running server.py (STORE, DATA)


def track(req):
    """A track request (WA: /wipe/track/track.html, WPT: /wipe/wwa.gif): its parameters are kept."""
    kind = 'WPT' if req.path.endswith('wwa.gif') else 'WA'
    params = {k: v[0] for k, v in req.query.items()}
    server.store('libs_track').append({'type': kind, 'params': params})
    if kind == 'WPT':
        return 200, 'image/gif', GIF
    return 200, 'text/html', ''


def tracked(req):
    """The stored track requests, optionally only those whose parameter `param` equals `value`."""
    items = server.store('libs_track')
    name, value = req.arg('param'), req.arg('value')
    if name:
        items = [i for i in items if i['params'].get(name) == value]
    return {'count': len(items), 'requests': items}


def png(width, height, rgb):
    row = b'\x00' + bytes(rgb) * width
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * height)) + chunk(b'IEND', b''))


def image(req):
    """An image of the data file, drawn in its colour at its size (w and h in the query override it)."""
    spec = server.DATA.get('libs', {}).get('images', {}).get(req.match.group(1))
    if spec is None:
        return 404, 'application/json', '{"error": "no such image"}'
    w = int(req.arg('w', spec['width']))
    h = int(req.arg('h', spec['height']))
    rgb = bytes.fromhex(spec['color'].lstrip('#'))
    return 200, 'image/png', png(w, h, rgb)


def sized_image(req):
    """An image of the data file by its file name, at the width and height that its path asks for (the LocalTops
    start page's teaser and topic images)."""
    spec = server.DATA.get('libs', {}).get('images', {}).get(req.match.group(1))
    if spec is None:
        return 404, 'application/json', '{"error": "no such image"}'
    return 200, 'image/png', png(int(req.match.group(2)), int(req.match.group(3)), bytes.fromhex(spec['color'].lstrip('#')))


GIF = bytes.fromhex('47494638396101000100800000000000ffffff21f90401000000002c00000000010001000002024401003b')

ROUTES = [
    ('GET', r'/wipe/(?:track/track\.html|wwa\.gif)', track),
    ('GET', r'/wipe/requests', tracked),
    ('GET', r'/libs/images/(\w+)\.png', image),
    ('GET', r'/localtops/(?:teasers|quicksearch)/images/([\w-]+)/(\d+)/(\d+)', sized_image),
]
