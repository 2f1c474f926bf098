#!/usr/bin/env python3
"""Stand-in for the outside hosts that the app reads: the news feed and the galleries' photo
lists and photos. Java's HTTP uses it as its proxy (JVM settings http.proxyHost=127.0.0.1 and
http.proxyPort=PORT), so each request line holds the absolute URL; it answers with the file
hosts/HOST/PATH beside this script (hosts/HOST/PATH/index.xml for a path that ends in /), or 404.

Usage: python3 stubs/server.py [PORT]   (PORT defaults to 8080)
"""
import http.server
import os
import sys
import urllib.parse

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'hosts')


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        host = url.hostname or self.headers.get('Host', '').split(':')[0]
        path = url.path + ('index.xml' if url.path.endswith('/') else '')
        name = os.path.normpath(os.path.join(ROOT, host, path.lstrip('/')))
        if not name.startswith(ROOT + os.sep) or not os.path.isfile(name):
            self.send_error(404)
            return
        with open(name, 'rb') as f:
            body = f.read()
        self.send_response(200)
        self.send_header('Content-Type', 'text/xml' if name.endswith('.xml') else 'image/png')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f'serving {ROOT} as a proxy on 127.0.0.1:{port}', flush=True)
    http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
