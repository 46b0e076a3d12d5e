#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# puts each AAR's classes on the class path (target/classes), links src/main/res with the AARs'
# resources through Debian's aapt into com.quatanix.ssh.R and target/resources.ap_, tells
# Robolectric where the manifest and that resource package are, and builds the native stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

extract() { local archive; archive=$(realpath "$1"); mkdir -p "$2" && (cd "$2" && jar xf "$archive"); }

res_args=() packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar-unpacked/$(basename "$aar" .aar)"
  extract "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$out/classes"
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && extract "$lib" "$out/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 takes ids only as <item type="id">, and Android 10's framework has no android:lStar.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar only from API 31 on; it falls back to lStar.
sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
  "$out/generated-sources/r/androidx/core/R.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.quatanix.ssh
EOF

# The native library's stand-in (stubs/native), on java.library.path for the tests and the start.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$out/native/libgrpcchannel.so" stubs/native/grpc_channel.c
