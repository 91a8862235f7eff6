#!/bin/bash
# Build step (generate-sources): unpacks the AARs that copy-dependencies put in target/aar, puts their
# classes into target/classes, and runs Debian's aapt once over the app's and the AARs' resources, giving
# the R classes (target/generated-sources/r), target/resources.ap_ and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes/com/android/tools" "$T/generated-sources/r"
res=()
pkgs=xyz.doikki.videocontroller:cn.torrerio.baselibs
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  # the project owns the forked DKVideoPlayer classes: the published copies stay out
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' \
    'xyz/doikki/videoplayer/player/VideoView.class' 'xyz/doikki/videoplayer/player/VideoView$*' \
    'xyz/doikki/videocontroller/StandardVideoController.class' 'xyz/doikki/videocontroller/StandardVideoController$*' \
    'xyz/doikki/videoplayer/controller/IControlComponent.class' 2> >(grep -v 'excluded filename not matched' >&2)
  if [ -d "$d/res" ]; then
    # Debian's aapt rejects <id name="x"/> in values
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.belvinex
PROPS
