#!/bin/bash
# Unpacks the aars into target/classes and links src/main/res with their resources through aapt2,
# giving each app resource the id that the committed R.java holds.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/res $T/generated-sources/r
packages=()
inputs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF'
  fi
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/res/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/res/$name.zip
    inputs+=(-R $T/res/$name.zip)
  fi
done
rm -f $T/res/app.zip
aapt2 compile --dir src/main/res -o $T/res/app.zip
awk '/static final class/ {type=$5} /public static final int / {gsub(";", "", $7); if (type == "style") sub(/^Theme_/, "Theme.", $5); printf "com.td.freelink:%s/%s = 0x%08x\n", type, $5, $7}' \
  src/main/java/com/td/freelink/R.java > $T/res/stable-ids.txt
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml -o $T/resources.ap_ -A src/main/assets \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" --auto-add-overlay \
  --stable-ids $T/res/stable-ids.txt "${inputs[@]}" -R $T/res/app.zip
rm -f $T/generated-sources/r/com/td/freelink/R.java
