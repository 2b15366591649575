#!/usr/bin/env bash
# Resolves the app's libraries and the Kotlin compiler with Apache Ivy (as Gradle would: highest version wins),
# unpacks each AAR (classes.jar, libs/*.jar, its res/ when R.txt is non-empty) and rewrites what Debian's aapt v1
# can't read in that res. Caches the result by the hash of the build files; prints the folder.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
hash=$(cat "$here/ivy.xml" "$here/ivy-compiler.xml" "$here/ivy-test.xml" "$here/deps.sh" "$here/fix_aar_res.py" | sha1sum | cut -c1-12)
DEPS=${DWELL_DEPS:-$HOME/.cache/dwell/deps-$hash}
mkdir -p "$(dirname "$DEPS")"; exec 9>"$DEPS.lock"; flock 9   # one resolver at a time
if [ -f "$DEPS/done" ]; then echo "$DEPS"; exit 0; fi
rm -rf "$DEPS"; mkdir -p "$DEPS/jars" "$DEPS/testjars" "$DEPS/res"
ivy() { java -jar /usr/share/java/ivy.jar -settings "$here/ivysettings.xml" -ivy "$1" -cachepath "$2" -confs default >"$DEPS/ivy.log" 2>&1 || { tail -40 "$DEPS/ivy.log" >&2; exit 1; }; }
ivy "$here/ivy.xml" "$DEPS/resolved.txt"
ivy "$here/ivy-compiler.xml" "$DEPS/compiler.txt"
ivy "$here/ivy-test.xml" "$DEPS/test-resolved.txt"
: >"$DEPS/packages.txt"
unpack() { # $1: resolved list, $2: jar folder, $3: keep res (yes/no)
tr ':' '\n' <"$1" | while read -r f; do
  [ -n "$f" ] || continue
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.aar)
      tmp=$(mktemp -d)
      unzip -q -o "$f" -d "$tmp"
      [ -f "$tmp/classes.jar" ] && cp "$tmp/classes.jar" "$2/$name.jar"
      for l in "$tmp"/libs/*.jar; do [ -f "$l" ] && cp "$l" "$2/$name-$(basename "$l")"; done
      if [ "$3" = yes ] && [ -s "$tmp/R.txt" ] && [ -d "$tmp/res" ] && [ ! -d "$DEPS/res/$name" ]; then
        mv "$tmp/res" "$DEPS/res/$name"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >>"$DEPS/packages.txt"
      fi
      rm -rf "$tmp";;
    *.jar) cp "$f" "$2/$name.jar";;
  esac
done; }
unpack "$DEPS/resolved.txt" "$DEPS/jars" yes
unpack "$DEPS/test-resolved.txt" "$DEPS/testjars" no
for j in "$DEPS"/testjars/*.jar; do [ -f "$DEPS/jars/$(basename "$j")" ] && rm "$j"; done
python3 "$here/fix_aar_res.py" "$DEPS/res"
ls "$DEPS"/jars/*.jar | tr '\n' ':' | sed 's/:$//' >"$DEPS/classpath.txt"
ls "$DEPS"/testjars/*.jar | tr '\n' ':' | sed 's/:$//' >"$DEPS/test-classpath.txt"
sort -u -o "$DEPS/packages.txt" "$DEPS/packages.txt"
touch "$DEPS/done"
echo "$DEPS"
