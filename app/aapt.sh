#!/bin/sh
# Makes R.java (the app's and each AAR's that has resources) and the resource APK that Robolectric
# loads, from src/main/res, src/main/assets and the AARs unpacked by the libs module.
# Arguments (optional): the folder for R.java and the APK's path; by default those of the build.
set -e
cd "$(dirname "$0")"
gen=${1:-target/generated-sources/r}
apk=${2:-target/resources.ap_}
mkdir -p "$gen"
set --
pkgs=
for d in ../libs/target/x/*/; do
  [ -d "$d/res" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  set -- "$@" -S "$d/res"
  pkgs="$pkgs${pkgs:+:}$p"
done
[ -d ../src/main/assets ] && set -- "$@" -A ../src/main/assets
aapt package -f -m --auto-add-overlay -J "$gen" -M ../src/main/AndroidManifest.xml -S ../src/main/res "$@" \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
cfg=target/test-config/com/android/tools
mkdir -p "$cfg"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pelnelio.enstar\n' \
  "$PWD/target/resources.ap_" "$(cd .. && pwd)/src/main/AndroidManifest.xml" > "$cfg/test_config.properties"
