#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# the AARs' classes onto the class path, R and binary resources from Debian's aapt,
# native-lib for the host, and the test config that hands resources and manifest to Robolectric.
# Arguments: framework-res.apk, JAVA_HOME, the config URL that native-lib returns.
set -euo pipefail
FRAMEWORK=$1 JDK=$2 CONFIG_URL=$3
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"
res_args=() packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -qo "$aar" -d "$dir"
  case "$name" in androidx.test.*) dest="$T/test-classes" ;; *) dest="$T/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -DCONFIG_URL="\"$CONFIG_URL\"" \
  src/main/cpp/native-lib.c -o "$T/native/libnative-lib.so"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sax.player.saxvideoplayer
PROPS
