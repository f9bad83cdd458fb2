#!/usr/bin/env python3
"""Stand-in for the app's backend (the renren-api server), which can't be had here.

Serves, on 127.0.0.1 and the port given, the endpoints that the app calls, from a JSON data file:
    python3 stubs/server.py PORT stubs/sample.json
Every answer is {"code": 0, "data": ...}, or a non-zero code with a msg.
"""
import json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

db = json.load(open(sys.argv[2], encoding="utf-8"))
LISTS = ("videoTag", "areaTag", "lists", "weeks")  # comma-separated values
TEXTS = ("name", "leadActor", "director", "releaseTime")  # matched by keyword


def match(film, key, value):
    have = str(film.get(key, ""))
    if not value:
        return True
    if key in LISTS:
        return value in have.split(",")
    if key in TEXTS:
        return value in have
    return have == value


def films(**filters):
    return [f for f in db["films"] if all(match(f, k, v) for k, v in filters.items())]


def app(package):
    return next((a for a in db["apps"] if a["packageName"] == package), None)


def answer(endpoint, q, body):
    if endpoint == "getAppInfo":
        found = app(body.get("packageName"))
        return {"code": 0, "data": {"registerCode": found["registerCode"], "id": found["id"]}} if found else None
    if endpoint == "getIsDelay":
        found = app(q("packageName"))
        return {"code": 0, "data": found["commented"]} if found else None
    if endpoint == "proxyConfig":
        url = db["docs"].get(q("type"))
        return {"code": 0, "data": url} if url else None
    if endpoint == "getVideoTag":
        key = {"video_tag": "videoTag", "area_tag": "areaTag"}.get(q("type"))
        return {"code": 0, "data": {key: db["dict"][key]}} if key else None
    if endpoint == "getLoveMovieList":
        return {"code": 0, "data": films(lists=q("type"))}
    if endpoint == "getFilmReviewList":
        return {"code": 0, "data": {"isHighQuality": films(videoTag=q("videoTag"), name=q("name"), isHighQuality="1")}}
    if endpoint == "getMovieListByWeek":
        return {"code": 0, "data": films(weeks=q("week"), name=q("name"))}
    if endpoint == "getFilmListByTags":
        found = films(**{k: q(k) for k in ("isHighQuality", "isRecommend", "videoTag", "areaTag") + TEXTS})
        limit = int(q("limit") or 20)
        start = (int(q("page") or 1) - 1) * limit
        return {"code": 0, "data": found[start:start + limit]}
    return None


class Handler(BaseHTTPRequestHandler):
    def reply(self, body):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        result = answer(url.path.rsplit("/", 1)[-1], lambda k: query.get(k, [""])[0], body)
        data = json.dumps(result or {"code": 1, "msg": "not found"}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.reply({})

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.reply(json.loads(self.rfile.read(length) or b"{}"))


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
