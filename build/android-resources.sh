#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the library AARs onto the class path, writes the
# R classes for the app and every library with Debian's aapt, and the resource package Robolectric loads.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-unpacked

unpack() { # $1 = aar folder, $2 = classes folder
  local stamp=$T/aar-unpacked/$(basename "$1").stamp list
  list=$(ls "$1" 2>/dev/null | md5sum | cut -d' ' -f1)
  [ -z "$(ls "$1" 2>/dev/null)" ] && return 0
  [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && { rm -f "$1"/*.aar; return 0; }
  rm -rf "$T/aar-unpacked/$(basename "$1")"
  for aar in "$1"/*.aar; do
    local d=$T/aar-unpacked/$(basename "$1")/$(basename "$aar" .aar)
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
    if [ -d "$d/res" ]; then # aapt v1 reads what aapt2 accepts only after these rewrites
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
  done
  echo "$list" > "$stamp"
  rm -f "$1"/*.aar
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# resources: the app's first (the first -S wins a clash), then each library's
args=(-S src/main/res) pkgs=()
for d in $T/aar-unpacked/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
rm -rf $T/r-new && mkdir -p $T/r-new
aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml "${args[@]}" \
  -J $T/r-new --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_

# compile the R classes only when they changed
sum=$(find $T/r-new -name '*.java' -print0 | sort -z | xargs -0 cat | md5sum | cut -d' ' -f1)
if [ ! -f $T/r.stamp ] || [ "$(cat $T/r.stamp)" != "$sum" ]; then
  javac -J-Xmx3g -nowarn -encoding UTF-8 --release 17 -d $T/classes $(find $T/r-new -name '*.java')
  echo "$sum" > $T/r.stamp
fi
