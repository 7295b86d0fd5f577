#!/usr/bin/env bash
# Turns the AAR dependencies that Maven copied into target/aar-main and target/aar-test into
# classes and resources, then runs Debian's aapt (see ../shared/android-build.md):
# R.java into target/generated-sources/r, the resource apk into target/resources.ap_, and
# Robolectric's test_config.properties into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.lannonex.hbuilderhello.mall
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in $T/aar-$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out
    done
  done
  rm -rf $out/META-INF
done
# aapt 10 cannot read some newer forms in the libraries' resources: patch the unpacked copies.
find $T/aar/main -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find $T/aar/main -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

res=(-S src/main/res)
[ -d stubs/libs/res ] && res+=(-S stubs/libs/res)
pkgs=()
for d in $T/aar/main/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# stand-ins in stubs/libs that read their own package's R
for f in $(grep -rlE '\bR\.(styleable|attr|id|layout)' stubs/libs/java 2>/dev/null); do
  pkgs+=("$(sed -n 's/^package \(.*\);/\1/p' "$f")")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# The app's R keeps constant ids (switch cases, @BindView); each library R only points at it.
appR=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$appR"
classes=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$appR")
for r in $(find $T/generated-sources/r -name R.java ! -path "*/${APP//.//}/R.java"); do
  pkg=$(sed -n 's/^package \(.*\);/\1/p' "$r")
  { echo "package $pkg;"; echo "public final class R {"
    for c in $classes; do echo "    public static final class $c extends $APP.R.$c {}"; done
    echo "}"; } > "$r"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
