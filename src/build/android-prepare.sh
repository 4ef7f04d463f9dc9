#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  0. stages src/main/java into target/generated-sources/app, leaving out the files that
#     src/build/left-out.txt names (so that neither javac nor kotlinc can pull them in);
#  1. unpacks every AAR dependency: classes.jar (+ libs/*.jar) of compile-scope AARs into
#     target/classes, of test-only AARs into target/test-classes;
#  2. runs Debian's aapt once over the app's res/ plus every AAR's res/, giving R.java for the
#     app package and for each library package that has resources, and the resource apk that
#     Robolectric loads (test_config.properties: android_resource_apk).
# Usage: android-prepare.sh BASEDIR BUILDDIR APK_NAME
set -euo pipefail
BASE=$1
OUT=$2
APK=$OUT/$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

STAGED=$OUT/generated-sources/app
rm -rf "$STAGED"
mkdir -p "$STAGED"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$OUT/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/src/build/left-out.txt" | sort -u > "$OUT/left-out-files.txt"
comm -23 "$OUT/all-sources.txt" "$OUT/left-out-files.txt" > "$OUT/staged-sources.txt"
(cd "$BASE/src/main/java" && xargs -r -d '\n' cp --parents -t "$STAGED" < "$OUT/staged-sources.txt")

# The lists are written by maven-dependency-plugin:build-classpath (':'-separated, classpath order).
mapfile -t MAIN_AARS < <(tr ':' '\n' < "$OUT/aar-main.txt" | sed '/^$/d')
mapfile -t ALL_AARS < <(tr ':' '\n' < "$OUT/aar-all.txt" | sed '/^$/d')

rm -rf "$OUT/aars" "$OUT/generated-sources/r"
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"

RES_ARGS=(-S "$BASE/src/main/res")
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
i=0
unpack() { # $1=aar $2=class output dir $3=link resources (1/0)
  local aar=$1 dest=$2 dir
  i=$((i + 1))
  dir="$OUT/aars/$(printf %02d $i)-$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$3" = 1 ] || return 0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  # A library whose R.txt is non-empty has code that reads its own <package>.R at run time.
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "${MAIN_AARS[@]}"; do unpack "$aar" "$OUT/classes" 1; done
for aar in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $aar "*) ;; *) unpack "$aar" "$OUT/test-classes" 0 ;; esac
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
CMD=("$AAPT" package -f -m --auto-add-overlay --no-crunch
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -J "$OUT/generated-sources/r"
  --extra-packages "$EXTRA"
  -F "$APK")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"
echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
