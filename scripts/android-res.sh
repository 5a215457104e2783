#!/usr/bin/env bash
# Build step run by Maven (initialize phase): unpacks the AARs that the build copied to
# target/aar and puts their classes in target/classes, since Maven puts no AAR on a class path;
# relocates the Kotlin android-extensions compiler plugin for kotlin-maven-plugin; and runs
# Debian's aapt over src/main/res and every AAR's res/ to write R.java for the app and each R
# package the code imports, the resource apk, and the test_config.properties through which
# Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.albetra.baby
# R packages that the code imports besides the app's own
CODE_PACKAGES=com.albetra.ui:com.lorretix.calendar.analysis:com.lorretix.calendar.res:com.lorretix.calendar.resource:com.lorretix.common.resources:com.lorretix.module.calendar:com.lorretix.tool.weight

rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android-test-config/com/android/tools"
res_args=()
packages=$CODE_PACKAGES
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar")
  dir="$T/aars/${name%.aar}"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$packages"

# the android-extensions compiler plugin, for kotlin-maven-plugin's unshaded compiler
P="$T/kotlin-plugins"
java -cp "$P/asm.jar:$P/asm-commons.jar" scripts/Relocate.java "$P/kotlin-android-extensions-embeddable.jar" "$P/kotlin-android-extensions.jar"

cat > "$T/android-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
