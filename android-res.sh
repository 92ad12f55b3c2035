#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are copied to target/aar-main and target/aar-test:
# puts each AAR's classes on the class path (main ones in target/classes, test-only ones in
# target/test-classes) and makes R for the app and each library with Debian's aapt, together with
# target/resources.ap_, the resource package that Robolectric loads.
set -euo pipefail
t=target
res=() packages=()
for a in $t/aar-main/*.aar $t/aar-test/*.aar; do
  name=$(basename "$a" .aar)
  dest=$t/classes
  if [[ $a == $t/aar-test/* ]]; then
    [[ -f $t/aar-main/$name.aar ]] && continue
    dest=$t/test-classes
  fi
  d=$t/aar/$name
  rm -rf "$d" && mkdir -p "$d" "$dest" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [[ -f $j ]] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'
  done
  if [[ $dest == $t/classes && -n $(ls -A "$d/res" 2>/dev/null) ]]; then
    # aapt 1 takes no <id name="x"/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
