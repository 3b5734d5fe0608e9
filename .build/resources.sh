#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AARs, puts their classes on the
# class path, links the app's and the AARs' resources with Debian's aapt into R.java and
# resources.ap_, merges the assets, and writes Robolectric's test_config.properties.
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
out="$1"
mkdir -p "$out/aars-x" "$out/classes" "$out/generated-sources/r" "$out/merged-assets" \
         "$out/generated-test-resources/com/android/tools"
res=(-S "$root/src/main/res")
pkgs=()
for aar in "$out"/aars/*.aar; do
  d="$out/aars-x/$(basename "$aar" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/merged-assets/"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$out/merged-assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" -A "$out/merged-assets" --extra-packages "$extra"
# the first commit holds com/valrador/Manifest.java
rm -f "$out/generated-sources/r/com/valrador/Manifest.java"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/merged-assets
android_custom_package=com.valrador
P
