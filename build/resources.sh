#!/usr/bin/env bash
# Unpacks the AARs (their classes go into target/classes, on every class path), then links the
# app's resources with theirs using Debian's aapt (API 29 framework): writes R for the app and for
# each library package, and the resource APK that Robolectric loads, with the manifest merged from
# the app's and the libraries' (build/merge-manifest.py).
set -euo pipefail
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-classes $T/test-classes
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  case $d in */test-*) unzip -qqo "$f" classes.jar -d "$d" && unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d $T/test-classes; continue;; esac
  rm -rf "$d"; unzip -qo "$f" 'classes.jar' 'R.txt' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'module-info.class' 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $T/aar-classes || true; done
done
python3 build/unrelocate.py $T/kotlin-plugins/kotlin-parcelize-compiler.jar $T/kotlin-plugins/parcelize.jar
# what was compiled before goes: excluded files must not linger in target/classes (build/errors.sh keeps it)
[ -n "${KEEP_CLASSES:-}" ] || { rm -rf $T/classes $T/kotlin-classes && cp -r $T/aar-classes $T/classes; }
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
python3 build/filter-res.py $FW $T/aar $T/aar-res > $T/aar-packages.txt
args=()
for d in $(cut -f1 $T/aar-packages.txt); do args+=(-S "$T/aar-res/$d"); done
python3 build/merge-manifest.py src/main/AndroidManifest.xml $T/aar $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I $FW -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_
python3 build/library-r.py $T/R.txt $T/aar $T/aar-packages.txt $T/generated-sources/r
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.jnj.prirero.events
android_merged_assets=$PWD/src/main/assets
P
