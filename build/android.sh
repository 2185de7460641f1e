#!/usr/bin/env bash
# Android part of the build, run by the pom before compilation:
# Jetifier for the support-library AARs, each AAR's classes onto the class path, R and the resource APK by aapt.
set -euo pipefail
jetifier_cp="$1"
T=target
rm -rf $T/app-src   # the compile set is copied afresh after this step
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -f $T/aars.done ]; then
  rm -rf $T/aars && mkdir -p $T/aars $T/classes $T/test-classes
  # the Tangram family and SmartRefreshLayout are built on the old support library
  args=()
  for f in $T/aar/tangram-*.aar $T/aar/vlayout-*.aar $T/aar/ultraviewpager-*.aar $T/aar/virtualview-*.aar $T/aar/refresh-layout-kernel-*.aar; do
    args+=("$f" "$f.jetified")
  done
  java -cp "$jetifier_cp" build/Jetify.java "${args[@]}"
  for f in $T/aar/*.jetified; do mv "$f" "${f%.jetified}"; done
  for f in $T/aar/*.aar; do
    name=$(basename "$f" .aar)
    d=$T/aars/$name
    unzip -q -o "$f" -d "$d"
    out=$T/classes
    case "$name" in monitor-*) out=$T/test-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    # aapt v1 takes no <id name="x"/> in values files
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">\s*</id>#<item type="id" name="\1"/>#g' {} +
      # nor an @id/ that a later view of the layout declares
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch $T/aars.done
fi

res_args=(-S src/main/res)
packages=(com.tencent.qcloud.tuikit.tuichat)   # the chat kit's own R, used by its classes in the tree
for d in $T/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets=()
if [ -d src/main/assets ]; then
  # aapt v1 takes ASCII file names only: the others (the signing SDK's CA file, named with no-break
  # spaces) stay out of its copy and are added to the APK after it
  rm -rf $T/assets && cp -r src/main/assets $T/assets && LC_ALL=C find $T/assets -maxdepth 1 -name '*[! -~]*' -delete
  assets=(-A $T/assets)
fi
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F $T/resources.apk
[ -d src/main/assets ] && python3 -c 'import os,sys,zipfile; z=zipfile.ZipFile(sys.argv[1],"a"); [z.write("src/main/assets/"+n,"assets/"+n) for n in os.listdir("src/main/assets") if not n.isascii()]; z.close()' $T/resources.apk
# R is compiled here, so that both compilers read it from the class path
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.briverex.hrb.ecity
PROPS
