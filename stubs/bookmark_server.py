#!/usr/bin/env python3
"""Stand-in for the bookmark server: python3 stubs/bookmark_server.py PORT NAME [NAME ...]
holds the named directories (ids 1, 2, ...), keeps bookmarks in memory and prints each one stored."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DIRECTORIES = [{"id": i + 1, "name": name} for i, name in enumerate(sys.argv[2:])]
BOOKMARKS = []


def insert(bookmark):
    if not bookmark.get("title") or not bookmark.get("url"):
        return {"code": 400, "msg": "标题和网址不能为空"}
    if bookmark.get("directory") not in [directory["id"] for directory in DIRECTORIES]:
        return {"code": 404, "msg": "目录不存在"}
    BOOKMARKS.append(bookmark)
    print("stored bookmark", json.dumps(bookmark, ensure_ascii=False), flush=True)
    return {"code": 200, "msg": "ok"}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        if self.path == "/yg-api/common/adShow/selectBookmarkDirectory":
            answer = {"code": 200, "msg": "ok", "data": DIRECTORIES}
        elif self.path == "/yg-api/common/adShow/insertBookmark":
            answer = insert(body)
        else:
            self.send_error(404)
            return
        data = json.dumps(answer, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


ThreadingHTTPServer(("", int(sys.argv[1])), Handler).serve_forever()
