#!/usr/bin/env python3
"""Stand-in for the vendor's HTTP servers (API host, feedback host, app-update host, image hosts).

Not the vendor's service: a small server written from what the app sends and reads.
Usage: python3 stubs/vendor_server.py PORT DATA_FILE
DATA_FILE is JSON with "ads", "lives", "config" and "bootstrap"; any other path is served as a
file from the folder that holds DATA_FILE. A request that arrives as a proxy request (an absolute
url in the request line) is served by its path, so the other vendor hosts reach it through
http.proxyHost/http.proxyPort.
"""
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

KEPT_PATHS = ("/v4/stats/log.json", "/send.json")


class State:
    def __init__(self, data_file):
        with open(data_file, encoding="utf-8") as f:
            self.data = json.load(f)
        self.folder = os.path.dirname(os.path.abspath(data_file))
        self.lock = threading.Lock()
        self.next_ad = 0
        self.received = []

    def boot_ad(self):
        ads = self.data.get("ads", [])
        if not ads:
            return {"success": False}
        with self.lock:
            ad = ads[self.next_ad % len(ads)]
            self.next_ad += 1
        return {"success": True, "waquAdvert": ad}


class Handler(BaseHTTPRequestHandler):
    state = None

    def do_GET(self):
        url = urlsplit(self.path)
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        host = url.netloc or self.headers.get("Host", "")
        data = self.state.data
        if url.path == "/v4/recommv5/waquBootAd.json":
            self.send_json(self.state.boot_ad())
        elif url.path == "/v4/recommv5/postlive_recomm.json":
            lsid = params.get("lsid")
            self.send_json({"lives": [l for l in data.get("lives", []) if l.get("lsid") != lsid]})
        elif url.path == "/v4/config/appconfig.json":
            self.send_json(data.get("config", {}))
        elif url.path == "/v4/bootstrap/general.json":
            self.send_json(data.get("bootstrap", {}))
        elif url.path in KEPT_PATHS:
            with self.state.lock:
                self.state.received.append({"host": host, "path": url.path, "params": params})
            self.send_json({"success": True})
        elif url.path == "/received":
            with self.state.lock:
                self.send_json({"received": list(self.state.received)})
        else:
            self.send_file(url.path)

    def send_json(self, obj):
        self.send_body(json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def send_file(self, path):
        root = os.path.realpath(self.state.folder)
        full = os.path.realpath(os.path.join(root, path.lstrip("/")))
        if not full.startswith(root + os.sep) or not os.path.isfile(full):
            self.send_error(404)
            return
        with open(full, "rb") as f:
            self.send_body(f.read(), "application/octet-stream")

    def send_body(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write("vendor-stub: " + (fmt % args) + "\n")


def main():
    if len(sys.argv) != 3:
        sys.exit("usage: vendor_server.py PORT DATA_FILE")
    Handler.state = State(sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("vendor-stub listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
