#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, compiles the app's and their resources with
# Debian's aapt into target/resources.ap_, writes one R class per library package and Robolectric's
# test_config.properties. The app's R and recyclerview's R are committed and not written here.
set -euo pipefail
T=$PWD/target
rm -rf "$T/generated-sources/r" "$T/aapt" && mkdir -p "$T/generated-sources/r" "$T/aapt" "$T/test-config/com/android/tools"

res=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # Three idioms that aapt v1 rejects.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  # Material overrides what it shares with the libraries it builds on.
  if [ -d "$d/res" ]; then case $d in */material-*) res=(-S "$d/res" "${res[@]}") ;; *) res+=(-S "$d/res") ;; esac; fi
done

aapt package -f --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -m -J "$T/aapt" --output-text-symbols "$T/aapt" -F "$T/resources.ap_"

# Each library's R holds the names of its own R.txt, with the ids that aapt gave them.
for d in "$T"/aar/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$d/R.txt" ] || continue
  case $pkg in com.ixravo.tv | androidx.recyclerview) continue ;; esac
  out="$T/generated-sources/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    ($2 " " $3) in v { out[$2] = out[$2] "    public static int" ($1 == "int[]" ? "[]" : "") " " $3 " = " v[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in out) print "  public static final class " t " {\n" out[t] "  }"
      print "}"
    }' "$T/aapt/R.txt" "$d/R.txt" > "$out"
done

cat > "$T/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixravo.tv
EOF
