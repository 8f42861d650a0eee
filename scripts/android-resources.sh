#!/usr/bin/env bash
# Puts the AARs' classes on the class path (unzipped into target/classes), links the app's and the
# AARs' resources with Debian's aapt into R classes and a resource package, and tells Robolectric
# where they are. Run by Maven in generate-sources, after dependency:build-classpath wrote target/aars.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars="$target/aars"
gen="$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
for aar in $(tr ':' '\n' < "$target/aars.txt"); do
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"; done
    # Forms that only aapt2 reads: <id name="x"/> and android: attributes redeclared with a format.
    for values in "$dir"/res/values*/*.xml; do
      [ -f "$values" ] || continue
      sed -i -E 's#<id name="([^"]*)"( */)?>(</id>)?#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' "$values"
    done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"

# Each library package gets its own R with the app's values, as the Android build gives it.
python3 - "$target/R.txt" "$gen" "$aars" <<'EOF'
import os, re, sys
app_txt, gen, aars = sys.argv[1:]
values = {}
for line in open(app_txt, encoding='utf-8'):
    kind, cls, name, value = line.rstrip('\n').split(' ', 3)
    values[(cls, name)] = (kind, value)
for lib in sorted(os.listdir(aars)):
    txt = os.path.join(aars, lib, 'R.txt')
    manifest = os.path.join(aars, lib, 'AndroidManifest.xml')
    if not os.path.isfile(txt) or os.path.getsize(txt) == 0 or not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if package == 'com.lanberio.ldkb':
        continue
    classes = {}
    for line in open(txt, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 3 or (parts[1], parts[2]) not in values:
            continue
        kind, value = values[(parts[1], parts[2])]
        classes.setdefault(parts[1], []).append('public static %s %s = %s;' % ('int[]' if kind == 'int[]' else 'int', parts[2], value.replace(' ', '') if kind == 'int[]' else value))
    out = os.path.join(gen, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\npublic final class R {\n' % package)
        for cls, fields in sorted(classes.items()):
            f.write('  public static final class %s {\n    %s\n  }\n' % (cls, '\n    '.join(fields)))
        f.write('}\n')
EOF

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.lanberio.ldkb
EOF
