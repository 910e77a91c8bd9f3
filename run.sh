#!/usr/bin/env bash
# Starts the app under Robolectric, its host here, with the backend's stand-in (stubs/backend) beside it:
#   ./run.sh              the Visitor launcher (com.obratia.app.ui.splash.SplashActivity)
#   ./run.sh registers    the Registers launcher (com.obmeren.registers.ui.splash.SplashActivity)
# then reads commands from standard input (see README). The stand-in listens on https://127.0.0.1:8443/.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -f target/run.cp ] || [ -n "$(find src stubs pom.xml -newer target/run.cp -print -quit)" ]; then
  mvn -B -q test-compile >&2 < /dev/null
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run.cp >&2 < /dev/null
fi
stubs/backend/run.sh > target/backend.out 2>&1 < /dev/null &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
until grep -q 'listening' target/backend.out 2>/dev/null; do
  kill -0 $backend 2>/dev/null || { cat target/backend.out >&2; exit 1; }
  sleep 0.5
done
java -cp "target/test-classes:target/classes:$(cat target/run.cp)" -Drobolectric.usePreinstrumentedJars=false \
  --add-opens java.base/java.io=ALL-UNNAMED \
  -Djavax.net.ssl.trustStore=stubs/backend/target/localhost.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Djavax.net.ssl.trustStoreType=PKCS12 -Dlauncher="${1:-visitor}" org.junit.runner.JUnitCore com.obratia.app.AppRunner
