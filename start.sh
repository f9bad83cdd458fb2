#!/usr/bin/env bash
# Starts the app here: the stand-in server (stubs/server.py) on 127.0.0.1 with a data file, then
# the launcher under Robolectric, pointed at that server; prints what the Home screen shows.
#   ./start.sh [data.json]   (default: stubs/sample.json)
set -e
cd "$(dirname "$0")"
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
python3 stubs/server.py "$port" "${1:-stubs/sample.json}" 2>/dev/null &
trap 'kill $!' EXIT
mvn -B -q test-compile
mvn -B -q surefire:test -Dtest=Launcher -Dszbjieshuo.server="http://127.0.0.1:$port/renren-api/"
