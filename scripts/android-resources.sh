#!/bin/sh
# Unpacks the AAR dependencies (copied to target/aar by the build), puts their classes into
# target/classes, links the resources with Debian's aapt into target/resources.ap_ and writes R for
# the app and every R package the code or the AARs use, and writes target/classpath.txt.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-unpacked" "$T/generated-sources/r.new"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r.new" "$T/classes"
packages="com.brivivio.mo2o.common:com.appframe:com.calrilor.calendar:com.calrilor.photopicker"
resdirs=""
jars=""
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then
    (cd "$T/classes" && unzip -q -o "../aar-unpacked/$name/classes.jar" -x 'META-INF/*')
    jars="$jars:$dir/classes.jar"
  fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt links against Android 10: drop attributes it does not know and write
    # <id name=".."/> in the form it reads.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/ android:lStar="[^"]*"//g' \
      -e 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    resdirs="$resdirs -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r.new" -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets $resdirs -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" --extra-packages "$packages"
rm -rf "$T/generated-sources/r" && mv "$T/generated-sources/r.new" "$T/generated-sources/r"
echo "$(cat "$T/jar-classpath.txt")$jars" > "$T/classpath.txt"
