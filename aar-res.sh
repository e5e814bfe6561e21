#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) in the project folder, after maven-dependency-plugin
# has copied every AAR dependency to target/aar. It unpacks each AAR's classes into target/classes (so they
# are on the compile and test class path), and links src/main/res over every AAR's res with Debian's aapt2:
# R.java for the app and for each AAR package that has resources, and the resource apk that Robolectric
# reads in binary resource mode, named in com/android/tools/test_config.properties on the test class path.
set -euo pipefail
command -v aapt2 >/dev/null || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }
t=target; res=(); pkgs=()
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -q "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$d/res.zip"; res+=(-R "$d/res.zip"); fi
  # an R class for each AAR package, unless its R.txt says it has no resources
  [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ] || pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt2 compile --dir src/main/res -o $t/app-res.zip
[ ! -d src/main/assets ] || res+=(-A src/main/assets)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids stable-ids.txt --auto-add-overlay "${res[@]}" -R $t/app-res.zip --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --java $t/generated-sources/r -o $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
