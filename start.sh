#!/usr/bin/env bash
# The start command: builds if needed, then runs the app under Robolectric against the stand-in
# backend, reading console commands from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -o -DskipTests test-compile </dev/null 2>/dev/null || mvn -q -B -DskipTests test-compile </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$HOME/.m2/repository" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.taldarex.wuye.console.Launcher
