#!/usr/bin/env bash
# Starts the app on this machine: builds it if needed, starts the backend stand-in on a free localhost
# port, points the app at it and runs the app under Robolectric from its launcher activity. Each screen
# is printed; type commands (screen, tap, type, enter, scroll, refresh, drag, back, wait, quit) on stdin.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -f target/test-classes/com/bravirix/beibei/host/StartHost.class ] || [ -n "$(find src stubs pom.xml -newer target/test-classes/com/bravirix/beibei/host/StartHost.class -type f | head -1)" ]; then
  mvn -B -q test-compile
  touch target/test-classes/com/bravirix/beibei/host/StartHost.class
fi
[ -f target/test-classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx2g --add-opens java.base/java.io=ALL-UNNAMED \
  "$@" -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.bravirix.beibei.host.StartHost
