#!/bin/sh
# The start: the stand-in server (stubs/server) on 127.0.0.1:8321, then the app as Android would
# start it, under Robolectric (src/test/java/com/pelnelio/enstar/AppStart.java): the launcher
# activity, the activities it starts, then the screen shown with its texts, and its picture in
# app/target/start.png. Run the README's build (mvn -B test) first.
cd "$(dirname "$0")"
java -cp stubs/server/target/classes com.pelnelio.enstar.server.StandInServer 8321 > app/target/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v '^\s*at \|^Caused by\|\.\.\. [0-9]* more\|Exception\|^\[Robolectric\] WARN'
