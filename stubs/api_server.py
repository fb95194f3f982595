#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had: serves stubs/data.json on 127.0.0.1 at
the port of base_url (8089) or the one given. GET /store/info: the account's store;
GET /dynamic/list?type=T: the dynamics of filter T ("" or all, attention, video)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
FILTERS = {
    "": lambda d, data: True,
    "all": lambda d, data: True,
    "attention": lambda d, data: d["author"] in data["following"],
    "video": lambda d, data: d.get("video"),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        with open(DATA, encoding="utf-8") as f:
            data = json.load(f)
        url = urlparse(self.path)
        kind = parse_qs(url.query).get("type", [""])[0]
        if url.path == "/store/info":
            body = data["store"]
        elif url.path == "/dynamic/list" and kind in FILTERS:
            body = [d for d in data["dynamics"] if FILTERS[kind](d, data)]
        else:
            return self.send_error(404)
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int((sys.argv[1:] or [8089])[0])), Handler).serve_forever()
