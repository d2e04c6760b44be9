#!/usr/bin/env python3
"""Local replacement server (a stand-in for the app's backends, which can't be had here).

One small HTTP server on localhost. Each part of the app adds its routes in a module
routes_<part>.py beside this file, with ROUTES = [(method, path regex, handler)];
a handler gets a Request and returns (status, content type, body[, headers]) or a dict/list (sent as JSON).
Data comes from data/*.json; what the app posts is kept in memory (STORE) for the run.
The same port answers TLS too (a connection whose first byte is a TLS handshake, with cert.pem/key.pem here,
a self-signed certificate for localhost and 127.0.0.1 that the host JVM trusts, see pom.xml), the others plain HTTP.
Start: python3 stubs/server/server.py [port]   (default 8089)
"""
import glob, gzip, importlib.util, json, os, re, socket, ssl, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {os.path.splitext(os.path.basename(p))[0]: json.load(open(p, encoding='utf-8'))
        for p in sorted(glob.glob(os.path.join(HERE, 'data', '*.json')))}
STORE = {}
LOCK = threading.Lock()


class Request:
    def __init__(self, method, path, query, headers, body, match):
        self.method, self.path, self.query, self.headers, self.body, self.match = method, path, query, headers, body, match

    def arg(self, name, default=None):
        v = self.query.get(name)
        return v[0] if v else default

    def json(self):
        return json.loads(self.body.decode('utf-8')) if self.body else None


def store(key):
    with LOCK:
        return STORE.setdefault(key, [])


ROUTES = []
for path in sorted(glob.glob(os.path.join(HERE, 'routes_*.py'))):
    spec = importlib.util.spec_from_file_location(os.path.basename(path)[:-3], path)
    mod = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(mod)
    ROUTES += [(m, re.compile(p), h) for m, p, h in mod.ROUTES]


class Handler(BaseHTTPRequestHandler):
    def _serve(self):
        url = urlparse(self.path)
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        if self.headers.get('Content-Encoding') == 'gzip':
            body = gzip.decompress(body)
        for method, regex, handler in ROUTES:
            m = regex.fullmatch(url.path)
            if m and method in (self.command, '*'):
                result = handler(Request(self.command, url.path, parse_qs(url.query), self.headers, body, m))
                if isinstance(result, tuple):
                    status, ctype, out, *headers = result
                else:
                    status, ctype, out, headers = 200, 'application/json', json.dumps(result), []
                break
        else:
            status, ctype, out, headers = 404, 'application/json', json.dumps({'error': 'no route', 'path': url.path}), []
        out = out.encode('utf-8') if isinstance(out, str) else out
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        for name, value in (headers[0] if headers else {}).items():
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = _serve

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_SERVER_LOG'):
            sys.stderr.write('stub-server: ' + fmt % args + '\n')


class Server(ThreadingHTTPServer):
    """Serves TLS to a connection that opens with a handshake record (0x16), plain HTTP to the others."""
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))

    def finish_request(self, request, client_address):  # in the connection's own thread
        conn = request
        try:
            if request.recv(1, socket.MSG_PEEK) == b'\x16':
                conn = self.tls.wrap_socket(request, server_side=True)
        except OSError:  # a reset connection, a failed handshake
            return
        super().finish_request(conn, client_address)
        if conn is not request:
            self.shutdown_request(conn)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    Server(('127.0.0.1', port), Handler).serve_forever()


if __name__ == '__main__':
    main()
