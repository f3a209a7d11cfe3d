#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml): puts the AARs' classes on the class path, makes R with
# Debian's aapt, readies the Kotlin Android Extensions plugin and copies the sources that are in the build.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aarx" "$t/generated-sources/r" "$t/tools"

# AARs: classes.jar and libs/*.jar into target/classes, res/ kept for aapt
pkgs=()
resargs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar); d=$t/aarx/$name
  if [ ! -f "$d/.done" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && unzip -qo "$j" -x 'META-INF/*'); done
    if [ -d "$d/res" ]; then grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' || true; fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

# a tiny "android" package that declares attr lStar (API 31), which the API-29 framework-res lacks
if [ ! -f "$t/tools/lstar.apk" ]; then
  s=$t/tools/lstar; mkdir -p "$s/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$s/AndroidManifest.xml"
  printf '<resources>\n<attr name="lStar" format="float"/>\n<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n' > "$s/res/values/attrs.xml"
  aapt package -f -x -M "$s/AndroidManifest.xml" -S "$s/res" -F "$t/tools/lstar.apk" 2>/dev/null || true
fi

extra=$(IFS=:; echo "com.eryuyin.lovers:com.sdk:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -I "$t/tools/lstar.apk" -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --custom-package com.solsazo --extra-packages "$extra"

# Kotlin Android Extensions 1.7.22 is built for the embeddable compiler: relocate it for kotlin-maven-plugin's compiler
if [ ! -f "$t/tools/android-extensions-remapped.jar" ]; then
  java -cp "$t/tools/asm-9.7.1.jar:$t/tools/asm-commons-9.7.1.jar" "$base/build/Remap.java" \
    "$t/tools/kotlin-android-extensions-1.7.22.jar" "$t/tools/android-extensions-remapped.jar"
fi

# the sources in the build: src/main/java less the files that pom.xml's <excluded> property lists
rm -rf "$t/src" && cp -r "$base/src/main/java" "$t/src"
for f in ${EXCLUDED:-}; do rm -f "$t/src/$f"; done
