#!/usr/bin/env bash
# Starts the app under Robolectric (src/test/java/org/valnoria/medialibrary/StartApp.kt) against the stand-in
# servers of stubs/server, started for the run: prints what each screen shows and saves its screenshot to
# target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
rm -f target/server.log
python3 -u stubs/server/standin_server.py 0 > target/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
until [ -s target/server.log ]; do sleep 0.2; done
url=$(head -1 target/server.log)
mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dmedialibrary.configBaseUrl="$url" "$@" \
  | sed -n '/^== /,/^\[INFO\] Tests run/p'
