#!/usr/bin/env bash
# Brings the Android libraries and resources into the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs' classes into target/classes (test-only AARs into target/test-classes), jetifies the
# support-library ones, links all resources with aapt2 into target/resources.ap_ and R.java, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/android
mkdir -p $W/libs $W/res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

bytecode() { # the class files of a jar or AAR, as one stream
  if [[ $1 == *.aar ]]; then unzip -p "$1" classes.jar > $W/tmp.jar; unzip -p $W/tmp.jar; else unzip -p "$1"; fi
}
jetify_if_needed() { # $1 a jar or AAR; prints the path to use
  local out=$W/libs/jetified-$(basename "$1")
  if [ "$(bytecode "$1" | grep -c 'android/support/' || true)" != 0 ] && [ "$(bytecode "$1" | grep -c 'androidx/' || true)" = 0 ]; then
    java -cp "$T/jetifier/*" tools/Jetify.java "$1" "$out" >&2
    echo "$out"
  else
    echo "$1"
  fi
}

if [ ! -f $W/libs.done ]; then
  : > $W/libs.list; : > $W/packages.list
  for aar in $T/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$T/test-classes
    [ -f "$T/aars/main/$name.aar" ] && dest=$T/classes
    src=$(jetify_if_needed "$aar")
    x=$W/libs/$name
    rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$src" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    [ "$dest" = "$T/classes" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -f "$x/classes.jar" ] && [ "$(unzip -p "$x/classes.jar" | grep -c "${pkg//.//}/R\\$" || true)" != 0 ]; then
      echo "$pkg" >> $W/packages.list
    fi
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # API 29's framework lacks android:lStar (API 31): a local attr keeps core's R field name.
      grep -rl 'name="android:lStar"' "$x/res" | xargs -r sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' || true
      aapt2 compile --dir "$x/res" -o "$W/res/$name.zip"
      echo "$W/res/$name.zip" >> $W/libs.list
    fi
  done
  # Glide 3 is a plain jar built on the support library.
  g=$(ls ~/.m2/repository/com/github/bumptech/glide/glide/3.7.0/glide-3.7.0.jar)
  unzip -q -o "$(jetify_if_needed "$g")" -d $T/classes
  touch $W/libs.done
fi

aapt2 compile --dir ${RES_DIR:-src/main/res} -o $W/app.zip
RES=()
while read -r z; do RES+=(-R "$z"); done < $W/libs.list
PKGS=$(sort -u $W/packages.list | paste -sd: -)
link() {
  aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${RES[@]}" -R $W/app.zip \
    -o $T/resources.ap_ --java $T/generated-sources/r --custom-package com.obratia.app --extra-packages "$PKGS" "$@"
}
link --emit-ids $W/ids.txt
# PagerSlidingTabStrip's classes hold its styleable indices as constants: give its attrs ids in its R.txt order.
python3 - $W/ids.txt $W/libs/pagerslidingtabstrip-1.0.1/R.txt > $W/stable-ids.txt <<'PY'
import sys, re
ids = dict(l.strip().split(' = ') for l in open(sys.argv[1]) if ' = ' in l)
order = [m.group(1) for m in sorted((re.match(r'int attr (\w+) (0x\w+)', l) for l in open(sys.argv[2])), key=lambda m: m and int(m.group(2), 16) or 0) if m]
keys = [k for k in ids if k.split('/')[-1] in order and ':attr/' in k]
vals = sorted(ids[k] for k in keys)
for k, v in zip(sorted(keys, key=lambda k: order.index(k.split('/')[-1])), vals):
    ids[k] = v
# The code's numeric id 2131362195 (0x7f0a0193) is icon_back: ids take type 0x0a (the interpolators 0x08), icon_back entry 0x0193.
for k in ids:
    for kind, t in ((':id/', '0a'), (':interpolator/', '08')):
        if kind in k:
            ids[k] = ids[k][:4] + t + ids[k][6:]
back = 'com.obratia.app:id/icon_back'
held = next(k for k in ids if ids[k] == '0x7f0a0193')
ids[back], ids[held] = ids[held], ids[back]
print('\n'.join('%s = %s' % kv for kv in ids.items()))
PY
link --stable-ids $W/stable-ids.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obratia.app
PROPS
