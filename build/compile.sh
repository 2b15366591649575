#!/usr/bin/env bash
# Compiles the app into OUT (default: target): links the resources with Debian's aapt, then Kotlin (with the Compose
# compiler plugin, reading the Java sources) and then Java, against android-all and the libraries of build/ivy.xml.
# Every .kt/.java file under src/main/java and stubs/ is built except those listed in build/left-out.txt.
# Usage: bash build/compile.sh [OUT] [--strict-res]
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$(realpath -m "${1:-target}")
STRICT=${2:-}
DEPS=$(bash build/deps.sh)
ANDROID_ALL=${ANDROID_ALL:-$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar}
[ -f "$ANDROID_ALL" ] || mvn -q dependency:get -Dartifact=org.robolectric:android-all:15-robolectric-14663667-2 >&2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT"
rm -rf "$OUT/gen" "$OUT/classes"; mkdir -p "$OUT/gen/r" "$OUT/classes"

# Resources: the app's res first, then each library's; R for the app and each library package.
libres=(); for d in "$DEPS"/res/*; do libres+=(-S "$d"); done
pkgs=$(paste -sd: "$DEPS/packages.txt")
link() { aapt package -f -m --auto-add-overlay --no-version-vectors -M "$1" "${@:2}" "${libres[@]}" -I "$FRAMEWORK" \
  --extra-packages "$pkgs" -J "$OUT/gen/r" -F "$OUT/resources.ap_" >"$OUT/aapt.log" 2>&1; }
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
if ! link src/main/AndroidManifest.xml -S src/main/res "${assets[@]}"; then
  grep -v '^\s*$' "$OUT/aapt.log" | head -60 >&2
  [ "$STRICT" = --strict-res ] && { echo "aapt failed" >&2; exit 1; }
  echo "WARNING: the app's resources don't link; building with the libraries' resources only" >&2
  mkdir -p "$OUT/bare"; printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.peltara.dwell"/>\n' >"$OUT/bare/AndroidManifest.xml"
  link "$OUT/bare/AndroidManifest.xml" || { cat "$OUT/aapt.log" >&2; exit 1; }
fi
rm -f "$OUT/gen/r/com/peltara/dwell/R.java"   # the app's R.java is in the tree, with its ids fixed by res/values/public.xml
# BuildConfig, as the Android build would generate it, with the version of the manifest
VC=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml); VN=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
printf 'package com.peltara.dwell;\n\npublic final class BuildConfig {\n  public static final boolean DEBUG = true;\n  public static final String APPLICATION_ID = "com.peltara.dwell";\n  public static final String BUILD_TYPE = "debug";\n  public static final int VERSION_CODE = %s;\n  public static final String VERSION_NAME = "%s";\n}\n' "$VC" "$VN" >"$OUT/gen/r/com/peltara/dwell/BuildConfig.java"

# Sources, less the left-out list (paths, or folders ending in /, relative to the project root; # starts a comment).
python3 - "$OUT" <<'PY'
import os, sys
out = sys.argv[1]
left = [l.split("#")[0].strip() for l in open(os.environ.get("LEFT_OUT", "build/left-out.txt"), encoding="utf-8")]
left = [l for l in left if l]
files = set(l for l in left if not l.endswith("/")); dirs = tuple(l for l in left if l.endswith("/"))
srcs = []
for root in ("src/main/java", "stubs", os.path.join(out, "gen/r")):
    for d, _, names in os.walk(root):
        for n in names:
            p = os.path.join(d, n)
            if n.endswith((".kt", ".java")) and p not in files and not p.startswith(dirs):
                srcs.append(p)
srcs.sort()
open(os.path.join(out, "kotlin-sources.txt"), "w").write("\n".join(srcs) + "\n")
open(os.path.join(out, "java-sources.txt"), "w").write("\n".join(s for s in srcs if s.endswith(".java")) + "\n")
PY
CP="$ANDROID_ALL:$(cat "$DEPS/classpath.txt")"
KC=$(cat "$DEPS/compiler.txt")
COMPOSE=$(tr ':' '\n' <"$DEPS/compiler.txt" | grep compose-compiler-plugin)
SERIALIZATION=$(tr ':' '\n' <"$DEPS/compiler.txt" | grep serialization-compiler-plugin)
{ echo "-d"; echo "$OUT/classes"; echo "-classpath"; echo "$CP"; echo "-jvm-target"; echo "17"; echo "-no-stdlib"; echo "-no-reflect"
  echo "-Xplugin=$COMPOSE"; echo "-Xplugin=$SERIALIZATION"; echo "-nowarn"; echo "-opt-in=org.koin.core.annotation.KoinInternalApi,androidx.compose.material3.ExperimentalMaterial3Api,androidx.compose.material.ExperimentalMaterialApi,androidx.compose.foundation.ExperimentalFoundationApi,androidx.media3.common.util.UnstableApi"; echo "-Xnullability-annotations=@android.annotation:ignore"; echo "-module-name"; echo "dwell"
  cat "$OUT/kotlin-sources.txt"; } >"$OUT/kotlinc.args"
if grep -q '\.kt$' "$OUT/kotlin-sources.txt"; then
  set +e
  java -Xmx${KOTLINC_HEAP:-4g} -Xss8m -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$OUT/kotlinc.args" >"$OUT/kotlinc.log" 2>&1
  rc=$?; set -e
  if [ $rc -ne 0 ]; then
    grep -E '(^|: )(error|exception)' "$OUT/kotlinc.log" | head -${MAX_ERRORS:-400} >&2
    echo "kotlinc failed ($(grep -cE '(^|: )error' "$OUT/kotlinc.log") errors, $OUT/kotlinc.log)" >&2; exit 1
  fi
fi
javac -d "$OUT/classes" -cp "$OUT/classes:$CP" -proc:none -nowarn -encoding UTF-8 -source 17 -target 17 -Xmaxerrs 100000 \
  -XDsuppressNotes "@$OUT/java-sources.txt" >"$OUT/javac.log" 2>&1 || { grep -E 'error:' "$OUT/javac.log" | head -${MAX_ERRORS:-400} >&2; echo "javac failed ($OUT/javac.log)" >&2; exit 1; }
echo "built $OUT/classes"
