#!/usr/bin/env bash
# Called by Maven (maven-antrun-plugin <exec>, generate-sources, after Jetify.java). Args: <basedir> <build dir>
# 1. ensures aapt + framework-res.apk are installed (Debian packages)
# 2. unpacks the (jetified) AARs copied by maven-dependency-plugin; classes.jar (+ libs/*.jar) -> target/classes
#    (test-scoped AARs -> target/test-classes)
# 3. aapt: app res + every AAR's res -> R.java (app + --extra-packages) and resources.ap_
# 4. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=${1:?basedir}
T=${2:?build dir}
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q aapt android-framework-res unzip >/dev/null \
    || { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
fi

EX=$T/aar-exploded
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools
rm -rf "$EX" "$GEN" "$CFG"
mkdir -p "$EX" "$GEN" "$CFG" "$T/classes" "$T/test-classes"

# classes.jar and libs/*.jar of an exploded AAR -> a class output dir (META-INF dropped)
unpack_jars() {
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
}

res_args=()
pkgs=()
for aar in "$T"/aar-jetified/*.aar; do
  name=$(basename "$aar" .aar)
  d=$EX/$name
  unzip -q -o "$aar" -d "$d"
  unpack_jars "$d" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era AARs redeclare framework attrs with a format inside <declare-styleable>
    # (<attr format="dimension" name="android:translationZ"/>); aapt 1 reads that as a
    # redefinition ("Attribute android:... has already been defined") -> drop the format.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr([^>]*) format="[^"]*"([^>]*) name="android:/<attr\1\2 name="android:/g' \
      -e 's/<attr([^>]*) name="(android:[^"]*)"([^>]*) format="[^"]*"/<attr\1 name="\2"\3/g' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
done
# AARs that are only on the test classpath (e.g. androidx.test:monitor for Robolectric)
for aar in "$T"/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$T/aar/$name.aar" ] && continue
  d=$EX/test-$name
  unzip -q -o "$aar" -d "$d"
  unpack_jars "$d" "$T/test-classes"
done

# aapt2 accepts forward references (@id/x before the @+id/x that declares it, e.g. material's
# material_clock_period_toggle.xml); aapt 1 does not -> declare every id used by any AAR up front.
IDS=$T/generated-res/aar-ids
rm -rf "$IDS"; mkdir -p "$IDS/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res_args[$i]}" || true; done \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/values/ids.xml"
res_args+=(-S "$IDS")

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# -S order: first wins (aapt inserts each -S at the front of its overlay chain)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${assets[@]}" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FW" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$CFG/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
