#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path and makes R
# for the app and every library with one aapt run, then tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.box.lib_award:com.box.lib_common:com.box.lib_keeplive:com.box.lib_mkit_advertise:com.box.module_ganhocasual3
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/android"
extra=$APP_PACKAGES
res_args=(-S src/main/res)
for aar in "$T"/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt 1 does not know three aapt2-only forms; patch the unpacked copy.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done
# ARouter's compiler knows Fragment routes by the support library's Fragment; an AndroidX build
# jetifies the processor (as AGP's jetifier does): rewrite that name in the processor-path copy.
python3 - "$T/processors/arouter-compiler.jar" <<'PY'
import sys, zipfile, shutil
jar, old, new = sys.argv[1], b'\x00\x1fandroid.support.v4.app.Fragment', b'\x00\x1eandroidx.fragment.app.Fragment'
with zipfile.ZipFile(jar) as z:
    items = [(i, z.read(i)) for i in z.infolist()]
if any(old in d for _, d in items):
    with zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
        for i, d in items:
            z.writestr(i, d.replace(old, new))
    shutil.move(jar + '.tmp', jar)
PY
# Some AARs were built against the support library and expect an AndroidX build to jetify them (as
# AGP's jetifier does): rewrite the support classes they name in their class files to AndroidX.
python3 - "$T/classes" <<'PY'
import os, re, struct, sys
names = {b'android/support/v4/app/ActivityCompat': b'androidx/core/app/ActivityCompat',
         b'android/support/v4/app/ActivityOptionsCompat': b'androidx/core/app/ActivityOptionsCompat',
         b'android/support/v4/app/Fragment': b'androidx/fragment/app/Fragment'}
pattern = re.compile(rb'android/support/(?:annotation/|v4/app/(?:ActivityCompat|ActivityOptionsCompat|Fragment)(?![\w$]))')
def swap(m):
    return b'androidx/annotation/' if m.group(0).endswith(b'/') else names[m.group(0)]
for root, _, files in os.walk(sys.argv[1]):
    if '/androidx' in root or root.endswith('/android/support/v4'):
        continue
    for f in files:
        path = os.path.join(root, f)
        if not f.endswith('.class'):
            continue
        data = open(path, 'rb').read()
        if b'android/support/' not in data:
            continue
        out, i = bytearray(data[:10]), 10
        n, k = struct.unpack('>H', data[8:10])[0], 1
        while k < n:
            tag = data[i]
            if tag == 1:
                size = struct.unpack('>H', data[i + 1:i + 3])[0]
                text = pattern.sub(swap, data[i + 3:i + 3 + size])
                out += bytes([1]) + struct.pack('>H', len(text)) + text
                i += 3 + size
            else:
                size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
                out += data[i:i + 1 + size]
                i += 1 + size
                k += 1 if tag in (5, 6) else 0
            k += 1
        out += data[i:]
        if out != data:
            open(path, 'wb').write(out)
PY
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" -J "$T/generated-sources/aapt" --custom-package com.example.app_sdk \
  --extra-packages "$extra" -F "$T/android/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/android/resources.ap_
EOF
