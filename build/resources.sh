#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, makes R for
# com.selvotra.art, com.library and each AAR's package with Debian's aapt, packs the
# resources that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target A=target/aars G=target/generated-sources/r
rm -rf "$G" && mkdir -p "$G" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=(com.library)
for f in "$A"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  # pictureselector's layouts name ids that aapt v1 can't link; the app uses none of its resources
  if [ -d "$d/res" ] && [[ $d != *pictureselector* ]]; then
    # aapt v1 does not know <id name="x"/>
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$G" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.selvotra.art
PROPS
