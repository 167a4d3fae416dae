#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path (target/classes, or
# target/test-aar-classes for test AARs), compiles the app's and the libraries' resources with
# aapt into target/resources.ap_ and the R classes, and writes Robolectric's test config.
set -euo pipefail
target=$1 app=$2 extra=$3
base=$(cd "$target/.." && pwd)
target=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes/com/android/tools" "$target/generated-sources/r"
unpack() { # $1 aar, $2 where its classes go
  local name dir
  name=$(basename "$1" .aar); dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    # aapt v1 takes no <id name=".."/> shorthand
    if [ -d "$dir/res" ]; then grep -rl "<id name=" "$dir/res" | xargs -r sed -i "s/<id name=/<item type=\"id\" name=/g" || true; fi
    touch "$dir/.done"
  fi
}
for a in "$target"/aars/*.aar; do unpack "$a" "$target/classes"; done
for a in "$target"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$target/test-aar-classes"; done
res=() pkgs=$extra
for a in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$a" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay --custom-package "$app" --extra-packages "$pkgs" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$fw" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-aar-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app
CFG
