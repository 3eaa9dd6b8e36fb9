#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin copied every AAR to
# <aars>/main/*.aar (compile+runtime scope) and <aars>/test/*.aar (test scope):
#  1. unzips each AAR and puts its classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes)
#  2. runs Debian's aapt (v1) once over the app's res + assets + every AAR's res, linked against Debian's
#     framework-res.apk: R.java for the app and for every AAR package with resources, and resources.ap_,
#     which Robolectric loads (src/test/resources/com/android/tools/test_config.properties)
set -euo pipefail
MANIFEST=$1 APP_RES=$2 AARS=$3 FRAMEWORK=$4 RDIR=$5 APK=$6 CLASSES=$7 TEST_CLASSES=$8 ASSETS=$9

extract_classes() { # $1 = copied-AARs dir, $2 = destination class dir
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    rm -rf "${a%.aar}"; unzip -q -o "$a" -d "${a%.aar}"
  done
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
    done
  done
  return 0
}
extract_classes "$AARS/main" "$CLASSES"
extract_classes "$AARS/test" "$TEST_CLASSES"

# aapt v1 and the API 29 framework cannot read some things that current AARs contain; rewrite the unzipped copies:
#  - <id name="x"/>                                  -> <item type="id" name="x"/>
#  - <attr format=".." name="android:foo"/>          -> <attr name="android:foo"/>
#  - framework attributes newer than API 29 (lStar)  -> dropped
for f in "$AARS"/main/*/res/values*/*.xml "$AARS"/main/*/res/color*/*.xml; do
  [ -f "$f" ] || continue
  perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
                s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
                s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
                s{<attr\s+name="android:lStar"\s*/>}{}g;
                s{\s+android:lStar="[^"]*"}{}g;
                s{<item\s+name="android:lStar">[^<]*</item>}{}g;' "$f"
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
S_ARGS=(-S "$APP_RES")
PKGS=()
for d in "$AARS"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$RDIR"; mkdir -p "$RDIR" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -A "$ASSETS" \
  -J "$RDIR" -F "$APK" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  "${S_ARGS[@]}"
