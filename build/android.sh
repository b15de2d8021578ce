#!/bin/bash
# Android part of the Maven build: unpacks the AARs (their classes into target/classes),
# makes R for the app and every library with resources, and the resource apk, with Debian's aapt.
set -e
T="$1"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
if [ ! -f "$T/aar/.done" ] || [ "$ROOT/pom.xml" -nt "$T/aar/.done" ]; then
    rm -rf "$T/aar"; mkdir -p "$T/aar"
    for a in "$T"/aars/*.aar; do
        d="$T/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -q -o "$j" -d "$T/aar/classes" -x 'META-INF/*' 2>/dev/null || true
        done
        # aapt 10 does not know <id name="x"/> in values files
        find "$d/res" -name 'values*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    done
    touch "$T/aar/.done"
fi
cp -r "$T/aar/classes/." "$T/classes/"
RES=(-S "$ROOT/src/main/res"); PKGS=()
for d in "$T"/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.androoapps.snaploder
P
