#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = project base dir, $2 = build dir (target)
# Inputs : target/android/aars-main.txt, aars-test.txt (AAR paths, written by dependency:build-classpath)
# Outputs: target/classes/**         classes of every runtime AAR (classes.jar + libs/*.jar)
#          target/test-classes/**    classes of test-only AARs (androidx.test:monitor, ...)
#          target/generated-sources/aapt/**/R.java   R for the app + every library package with resources
#          target/android/resources.ap_            compiled resources (app + all AAR res/), for Robolectric
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASE=$1
TARGET=$2
WORK=$TARGET/android
GEN=$TARGET/generated-sources/aapt
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Debian packages this step needs (aapt 1:10.0.0 = API 29 framework attrs).
need=()
command -v aapt  >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
[ -f "$FRAMEWORK" ]         || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-build: installing ${need[*]} with apt-get"
    { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"; } >/dev/null
  else
    echo "android-build: missing ${need[*]}; run: sudo apt-get install ${need[*]}" >&2; exit 1
  fi
fi

mkdir -p "$WORK/aar" "$TARGET/classes" "$TARGET/test-classes"
rm -rf "$GEN" "$TARGET/src-main"; mkdir -p "$GEN"

res_args=(-S "$BASE/src/main/res")
packages=()

# aapt 1 predates two resource forms that newer AARs contain; rewrite them (in the unpacked copy
# of each AAR, never in src/) to the equivalent aapt 1 syntax, same meaning for aapt2:
#  - <id name="x"/>  ->  <item type="id" name="x"/>   (lifecycle-runtime/viewmodel >= 2.3, savedstate >= 1.1)
#  - format="..." on a reference to a framework attr inside <declare-styleable>
#    (<attr format="float" name="android:alpha"/>: constraintlayout 2.x) -> dropped
normalize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id( [^>]*)/>#<item type="id"\1/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# unpack_aars LISTFILE CLASSES_DIR: unpack each AAR (once per version), copy its classes into
# CLASSES_DIR, and collect its res/ dir and package name for aapt.
unpack_aars() {
  local list=$1 classes=$2 aar dir pkg jar
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    # <last groupId segment>.<artifactId>-<version>, from .../group/artifactId/version/x.aar
    dir=$WORK/aar/$(awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}' <<<"$aar")
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      normalize_res "$dir/res"
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    # Only AARs that declare symbols need an R class; only non-empty res/ dirs go to aapt.
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      packages+=("$pkg")
    fi
  done
}
unpack_aars "$WORK/aars-main.txt" "$TARGET/classes"
# the core library (com.obteria.com.vanek_core) shares the app's resources
packages+=("com.obteria.com.vanek_core")
unpack_aars "$WORK/aars-test.txt" "$TARGET/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app_pkg" | awk '!seen[$0]++' | paste -sd: -)

# aapt 1 cannot resolve forward references (@id/x used above the @+id/x that declares it; aapt2
# can, and AGP-era layouts rely on it). Declare every @+id used anywhere in one generated values
# file, passed as the last (lowest priority) resource dir; the sources stay untouched.
ids_res=$WORK/ids-res
mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res_args[i]}" || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids_res/values/ids.xml"
res_args+=(-S "$ids_res")

extra_args=()
[ -n "$extra" ] && extra_args=(--extra-packages "$extra")

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

# One resource package for app + libraries. -S order = priority (first wins): app, then AARs in
# pom order (dependents before dependencies). R.java for the app and every library package.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$GEN" "${extra_args[@]}" \
  -F "$WORK/resources.ap_"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-build: $(( ${#res_args[@]} / 2 )) res dirs, $(( $(tr -cd ':' <<<"$extra" | wc -c) + 1 )) library R packages -> $WORK/resources.ap_"
