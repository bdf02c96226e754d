#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (against the framework of android-framework-res) into
# the resource apk that Robolectric loads, writes the libraries' R classes, and unpacks the AARs' classes.
# Called by Maven at generate-sources with the folder that copy-dependencies filled.
set -euo pipefail
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/lib" "$out/r" "$out/test-classpath"
mkdir -p "$out/lib" "$out/r" target/classes "$out/test-classpath/com/android/tools"
resources=(-S src/main/res -S stubs/res)
packages=br.com.sapereaude.maskedEditText
for aar in "$out"/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/lib/$name"
  unzip -qo "$aar" -d "$dir"
  # Test-scope AARs (androidx.test) give classes to the tests only, and nothing to the resource table.
  dest="$out/test-classpath"
  if [ -f "$out/aar-main/$name.aar" ]; then
    dest=target/classes
    if [ -d "$dir/res" ]; then
      # aapt wants <item type="id"> where some libraries write <id>.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
      resources+=(-S "$dir/res")
      package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ "$package" = androidx.appcompat ] || packages="$packages:$package"
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" -I "$framework" \
  -m -J "$out/r" --custom-package androidx.appcompat --extra-packages "$packages" -F "$out/resources.apk"
cat > "$out/test-classpath/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evneto.pbbpadang
PROPS
