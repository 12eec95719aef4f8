#!/usr/bin/env bash
# Compiles the manifest and src/main/res, with the res/ of every AAR, by Debian's aapt into the R classes
# (the app's and each library's) and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
main=$(cd "$1" && pwd)
target=$(pwd)
rm -rf aar generated-sources/r && mkdir -p aar generated-sources/r test-classes/com/android/tools
res_args=() packages=()
for f in aar-files/*.aar; do
    name=$(basename "$f" .aar)
    unzip -q -o "$f" 'res/*' AndroidManifest.xml -d "aar/$name" 2>/dev/null || true
    if [ -d "aar/$name/res" ] && [ -n "$(ls -A "aar/$name/res")" ]; then
        res_args+=(-S "aar/$name/res")
        packages+=("$(grep -o 'package="[^"]*"' "aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
    "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r --extra-packages "$extra" \
    -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.velrebex.client
PROPS
