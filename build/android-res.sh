#!/usr/bin/env bash
# Unpacks the AARs Maven resolved and runs aapt (Debian's aapt 10, API 29 framework-res.apk).
#  - classes.jar (+ libs/*.jar) of main-scope AARs are exploded into target/classes,
#    of test-only AARs into target/test-classes (Maven puts no AAR on a class path).
#  - aapt writes R.java for the app package and for every AAR package that has resources
#    (--extra-packages), and the resource APK Robolectric loads (target/resources.ap_).
# Usage: android-res.sh <basedir> ; expects target/aar-main.txt and target/aar-test.txt
#        written by maven-dependency-plugin:build-classpath (':'-separated .aar paths, dependents first).
set -euo pipefail
base=${1:?basedir}; cd "$base"
t=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r
res_args=(); pkgs=()

# aapt 1 does not read two things that AARs built with aapt2 contain:
#  <id name="x"/> (lifecycle 2.6+, savedstate 1.2) -> <item type="id" name="x"/>
#  <attr name="android:foo" format="..."/> inside a declare-styleable (constraintlayout 2.x)
#                                          -> format dropped ("already been defined" otherwise)
#  and, in layouts etc., forward references "@id/x" to an id declared further down (material 1.4.0)
#                                          -> "@+id/x"
sanitize() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name=("[^"]*")\s*/>}{<item type="id" name=$1/>}g;
    s{<id\s+name=("[^"]*")\s*>\s*</id>}{<item type="id" name=$1/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]*")}{$1$2}g;
    s{(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
}

explode() { # $1 aar  $2 class output dir  $3 collect-res(yes/no)
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar); d=$t/aars/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    sanitize "$d"; touch "$d/.done"
  fi
  # classes.jar sits at the AAR's root; some AARs also ship libs/*.jar
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  rm -f "$out/module-info.class" "$out/META-INF/MANIFEST.MF"
  if [ "$3" = yes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
}

IFS=: read -r -a main_aars <<<"$(cat $t/aar-main.txt 2>/dev/null || true)"
IFS=: read -r -a test_aars <<<"$(cat $t/aar-test.txt 2>/dev/null || true)"
for a in "${main_aars[@]}"; do if [ -n "$a" ]; then explode "$a" $t/classes yes; fi; done
for a in "${test_aars[@]}"; do if [ -n "$a" ]; then explode "$a" $t/test-classes no; fi; done

extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J $t/generated-sources/r \
  "${extra[@]}" \
  -F $t/resources.ap_
