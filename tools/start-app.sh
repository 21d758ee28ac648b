#!/usr/bin/env bash
# Starts the app's launcher activity (LoginActivity) under Robolectric on this machine.
# Optional argument: the server's address, e.g. http://127.0.0.1:8080/ (system property app.server.url).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile </dev/null
exec java ${1:+-Dapp.server.url=$1} -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore in.dortaren.dortaren.LaunchApp
