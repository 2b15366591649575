#!/usr/bin/env bash
# Compiles src/test (Kotlin, then Java) into OUT/test-classes against the app, its libraries, the test libraries of
# build/ivy-test.xml and Maven's test class path; writes OUT/libraries.properties for Surefire.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$(realpath -m "${1:-target}")
DEPS=$(bash build/deps.sh)
LIBS="$(cat "$DEPS/classpath.txt"):$(cat "$DEPS/test-classpath.txt")"
echo "dwell.libraries=${LIBS//:/,}" >"$OUT/libraries.properties"   # comma-separated: one class path element each
CP="$OUT/classes:$(cat "$OUT/maven-test-classpath.txt"):$LIBS"
rm -rf "$OUT/test-classes-compiled"; mkdir -p "$OUT/test-classes"
find src/test -name '*.kt' -o -name '*.java' 2>/dev/null | sort >"$OUT/test-sources.txt" || true
if grep -q '\.kt$' "$OUT/test-sources.txt"; then
  { echo "-d"; echo "$OUT/test-classes"; echo "-classpath"; echo "$CP"; echo "-jvm-target"; echo "17"; echo "-no-stdlib"; echo "-no-reflect"
    echo "-Xplugin=$(tr ':' '\n' <"$DEPS/compiler.txt" | grep compose-compiler-plugin)"
    echo "-Xplugin=$(tr ':' '\n' <"$DEPS/compiler.txt" | grep serialization-compiler-plugin)"; echo "-nowarn"
    echo "-Xfriend-paths=$OUT/classes"; echo "-module-name"; echo "dwell"; cat "$OUT/test-sources.txt"; } >"$OUT/kotlinc-test.args"
  java -Xmx3g -cp "$(cat "$DEPS/compiler.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$OUT/kotlinc-test.args" 2>&1 | tee "$OUT/kotlinc-test.log" | grep -E '(^|: )(error|exception)' || true
  grep -qE '(^|: )(error|exception)' "$OUT/kotlinc-test.log" && exit 1
fi
if grep -q '\.java$' "$OUT/test-sources.txt"; then
  grep '\.java$' "$OUT/test-sources.txt" >"$OUT/test-java-sources.txt"
  javac -d "$OUT/test-classes" -cp "$OUT/test-classes:$CP" -proc:none -nowarn -encoding UTF-8 -source 17 -target 17 "@$OUT/test-java-sources.txt"
fi
