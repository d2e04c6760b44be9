"""Liveness route of the local replacement server."""
ROUTES = [('GET', r'/health', lambda req: {'status': 'ok'})]
