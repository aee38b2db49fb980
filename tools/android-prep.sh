#!/usr/bin/env bash
# Android build steps for plain Maven, no Gradle, no Android SDK (needs: unzip, python3, Debian's aapt +
# android-framework-res). Run from the module dir by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs (transitive ones too) to target/aars/main and target/aars/test.
#   classes.jar (+ libs/*.jar) of main AARs -> unpacked into target/classes   (javac, kotlinc, surefire see them)
#   classes.jar of test-only AARs           -> unpacked into target/test-classes
#   res/ of each AAR, cleaned for aapt1     -> target/aar/<name>/res          (cached per AAR file name)
#   aapt1: app res + AAR res, -I framework-res.apk (API 29) -> target/app.ap_ + target/r-txt/R.txt
#     (attr ids pinned in name order by attr_ids.py, as aapt2 gives them)
#   R.java for the app package and every AAR package that has an R.txt -> target/generated-sources/r
#   com/android/tools/test_config.properties -> target/test-classes (Robolectric binary resources)
#   src/main/java less the pom's exclude list (BUILD_EXCLUDES) -> target/src-main   (the compilers read it)
set -euo pipefail
T=target
TOOLS=$(cd "$(dirname "$0")" && pwd)
MANIFEST=src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(grep -oE 'package="[^"]+"' "$MANIFEST" | head -1 | cut -d'"' -f2)
EXTRA_APP_PKGS=${EXTRA_APP_PKGS:-}   # comma-separated extra packages that get the full app R

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
shopt -s nullglob

python3 "$TOOLS/filter_sources.py" src/main/java "$T/src-main" <<<"${BUILD_EXCLUDES:-}"

extract() {  # $1 = aar; unpacks once into target/aar/<name> (file names carry the version)
  local d=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$d/.extracted" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$1" -d "$d" -x 'jni/*' 'assets/*' lint.jar 2>/dev/null || true
    touch "$d/.extracted"
    [ -d "$d/res" ] && NEW_RES+=("$d/res")
  fi
  return 0
}
NEW_RES=()
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do extract "$aar"; done
[ ${#NEW_RES[@]} -gt 0 ] && python3 "$TOOLS/fix_aar_res.py" "${NEW_RES[@]}"

RES_ARGS=(); LIB_R=()
for aar in "$T"/aars/main/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    LIB_R+=("$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)=$d/R.txt")
  fi
done
for aar in "$T"/aars/test/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done

# the app's own res: a cleaned copy (forward @id refs, res/navigation -> res/xml)
rm -rf "$T/aar/_app" "$T/r-txt" "$T/generated-sources/r"
mkdir -p "$T/aar/_app" "$T/r-txt" "$T/generated-sources/r"
APP_RES=()
if [ -d src/main/res ]; then
  cp -r src/main/res "$T/aar/_app/res"
  python3 "$TOOLS/fix_aar_res.py" "$T/aar/_app/res"
  APP_RES=(-S "$T/aar/_app/res")
  # the package's attrs numbered in name order, as aapt2 numbers them (widgets read styleables by index)
  python3 "$TOOLS/attr_ids.py" "$T/aar/_app/res/values/public_attrs.xml" "$T/aar/_app/res" "${RES_ARGS[@]/#-S/}"
fi
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

# first -S wins: the app's res, then the AARs' (added through --auto-add-overlay)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/r-txt" --output-text-symbols "$T/r-txt" -F "$T/app.ap_"
rm -rf "$T/r-txt/${APP_PKG%%.*}"   # aapt's R.java (full of javadoc) is replaced by gen_r.py's

cat /dev/null "$T"/aar/*/r-aliases.txt > "$T/r-txt/aliases.txt" 2>/dev/null || true
python3 "$TOOLS/gen_r.py" --aliases "$T/r-txt/aliases.txt" "$T/r-txt/R.txt" "$T/generated-sources/r" \
  "$APP_PKG${EXTRA_APP_PKGS:+,$EXTRA_APP_PKGS}" "${LIB_R[@]}"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP_PKG
PROPS
