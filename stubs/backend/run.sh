#!/usr/bin/env bash
# Builds the backend stand-in when its classes are missing or older than its sources, then runs it
# in the foreground on https://127.0.0.1:${1:-8443}/ (Ctrl-C stops it). Log: target/backend.log.
set -euo pipefail
dir="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
port="${1:-8443}"
stamp="$dir/target/classes/backend/Server.class"
if [ ! -f "$stamp" ] || [ ! -d "$dir/target/lib" ] || [ -n "$(find "$dir/src" "$dir/pom.xml" -newer "$stamp" -print -quit)" ]; then
    mvn -q -B -f "$dir/pom.xml" package -DskipTests
fi
exec java -cp "$dir/target/classes:$dir/target/lib/*" backend.Server "$port" "$dir/data"
