#!/usr/bin/env bash
# Makes R for the app and each support library AAR, and the resource apk that Robolectric reads.
set -e
mkdir -p target/generated-sources/r target/classes target/aar-x
args=""; pk=""
for a in target/aar/*.aar; do n=$(basename "$a" .aar); d=target/aar-x/$n; mkdir -p $d; (cd $d && jar xf ../../../$a)
  [ -f $d/classes.jar ] && (cd target/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then args="$args -S $d/res"; pk="$pk:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi; done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $args --extra-packages ${pk#:} -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
(cd target/monitor && jar xf monitor.aar classes.jar)
