#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res/ to aapt),
# makes R for the app's R-style packages and the libraries with aapt, and the resource APK
# and test_config.properties that Robolectric reads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar/x
RES_ARGS=(-S src/main/res)
PKGS=com.renvonia.cmsv7baidu:net.renvonia.common:net.renvonia.cmsv7:app.res:res:resources:ocr.ids:com.renvonia.ocr.ui
for aar in $T/aar/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    # aapt 1 knows no <id> tag: write it as an id item
    [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets \
  "${RES_ARGS[@]}" -I $FRAMEWORK -F $T/resources.ap_ --extra-packages "$PKGS"
rm -f $T/generated-sources/r/com/renvonia/cmsv7baidu/Manifest.java  # the first commit holds it
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.renvonia.cmsv7baidu
PROPS
