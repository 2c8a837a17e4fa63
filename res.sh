#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks each AAR that copy-dependencies left in target/aars,
# puts its classes in target/classes, and links the app's resources with the AARs' through
# Debian's aapt into target/resources.ap_ and R classes under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
res=() packages=()
for aar in aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
