#!/usr/bin/env bash
# Compiles src/main/res with the res/ of every AAR (unpacked by android-libs) into R.java for the app package, the
# app's own R packages and every library package, and into the resources apk that Robolectric reads
# (src/test/resources/com/android/tools/test_config.properties).
# Usage: resources.sh <app package> <R.java output dir> <resources apk>
set -euo pipefail
cd "$(dirname "$0")/.."
app_package=$1 gen=$2 apk=$3
# Packages the code imports an R from besides the app's own.
packages=(com.valmeza.android.reflexisui com.valmeza.android.rws.ess com.valmeza.android.account.managers
    build.generated.account.app app)
res=(-S src/main/res)
# Resources of the stand-ins in stubs/ (e.g. the calendar view's layout attributes).
[ -d stubs/res ] && res+=(-S stubs/res)
for aar in android-libs/target/aars/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$apk"
