#!/usr/bin/env bash
# Build step run by Maven (generate-sources): explodes each AAR in target/aars into its own folder,
# puts their classes on the class path (target/classes), and makes R and the resource package
# with aapt from src/main/res plus every AAR's res.
set -e
fw="$1"
cd target
for a in aars/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "aar/$n" ]; then
    mkdir -p "aar/$n" && (cd "aar/$n" && jar xf "../../$a")
  fi
done
mkdir -p classes generated-sources/aapt aapt
if [ ! -f classes/.aars-unpacked ]; then
  for j in aar/*/classes.jar aar/*/libs/*.jar; do
    [ -f "$j" ] && (cd classes && jar xf "../$j")
  done
  rm -rf classes/META-INF
  touch classes/.aars-unpacked
fi
res=""
for r in aar/*/res; do [ -d "$r" ] && res="$res -S $r"; done
assets=""
[ -d ../src/main/assets ] && assets="-A ../src/main/assets"
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$fw" \
  -S ../src/main/res $res $assets \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:android.support.transition:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.graphics.drawable:com.bumptech.glide:pl.droidsonroids.gif \
  -J generated-sources/aapt -F aapt/resources.ap_
