#!/bin/sh
# Compiles every file of src/main/java, the leave-out list ignored, and prints every error: Kotlin's,
# then javac's. javac sees the Kotlin classes of this run (those that compile), then those of the
# last normal build (app/target/classes). Output goes to a folder of its own (argument 1, else a new one
# under /tmp), so that several runs can go at once. Needs one normal build first (README).
set -u
cd "$(dirname "$0")"
out=${1:-$(mktemp -d /tmp/enstar-all.XXXXXX)}
rm -rf "$out" && mkdir -p "$out/r" "$out/kotlin" "$out/java"
sh aapt.sh "$out/r" "$out/resources.ap_" || echo "aapt failed"
cp=$(cat target/classpath.txt)
m=$HOME/.m2/repository
kc=$m/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.0/kotlin-compiler-embeddable-2.2.0.jar
for j in org/jetbrains/kotlin/kotlin-stdlib/2.2.0/kotlin-stdlib-2.2.0.jar \
    org/jetbrains/kotlin/kotlin-script-runtime/2.2.0/kotlin-script-runtime-2.2.0.jar \
    org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
    org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.0/kotlin-daemon-embeddable-2.2.0.jar \
    org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar \
    org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
    org/jetbrains/annotations/13.0/annotations-13.0.jar; do kc=$kc:$m/$j; done
echo "== Kotlin"
# The whole set first; where it fails, again without the files that had errors, so that javac
# still sees the Kotlin classes that do compile.
find "$(cd ../src/main/java && pwd)" -name "*.kt" | sort > "$out/kt"
: > "$out/kotlin.log"
for pass in 1 2 3 4 5; do
  [ -s "$out/kt" ] || break
  rm -rf "$out/kotlin" && mkdir -p "$out/kotlin"
  java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:warn -cp "$cp" -Xjava-source-roots=../src/main/java,"$out/r" -d "$out/kotlin" $(cat "$out/kt") 2>&1 \
    | grep -v '^warning:' > "$out/kotlin.$pass.log"
  [ "$pass" = 1 ] && cp "$out/kotlin.$pass.log" "$out/kotlin.log"
  grep -q ': error:' "$out/kotlin.$pass.log" || break
  grep -o '^[^ ]*\.kt:[0-9]*:[0-9]*: error' "$out/kotlin.$pass.log" | sed 's/:[0-9]*:[0-9]*: error$//' | sort -u > "$out/bad"
  grep -vxFf "$out/bad" "$out/kt" > "$out/kt.next"; mv "$out/kt.next" "$out/kt"
  echo "Kotlin pass $pass: $(wc -l < "$out/bad") files with errors left out"
done
grep -c ': error:' "$out/kotlin.log" | sed 's/^/Kotlin errors: /'
cat "$out/kotlin.log"
echo "== javac"
find ../src/main/java "$out/r" -name '*.java' > "$out/files"
javac -J-Xmx3g -Xmaxerrs 100000 -nowarn -encoding UTF-8 --release 17 -proc:none -d "$out/java" \
  -cp "$out/kotlin:target/classes:$cp" @"$out/files" > "$out/javac.log" 2>&1
grep -c ': error:' "$out/javac.log" | sed 's/^/javac errors: /'
cat "$out/javac.log"
echo "== output in $out"
